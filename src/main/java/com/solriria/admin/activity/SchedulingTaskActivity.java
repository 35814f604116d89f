/*
 * Shows one day's scheduling list under a five-day date tab strip, with paged pull-to-refresh
 * loading and status, approval, filter and grouping controls in a list header. Most control
 * changes end in restData, which clears the adapter, resets the offset and calls requestData.
 * requestData reads the selected tab's date, builds a request through the view model from the
 * adapter's item type, the header approval text and the offset, and sends it to one of the
 * session's list calls with this activity as the callback. onResult accepts a list response only
 * while its from-date still matches the selected tab, then replaces or appends rows through
 * setData and rewrites the count header. The view model holds the shared query state (date,
 * status, filters), and the two result launchers route the reload code back into restData or a
 * date jump.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingTaskAdapter;
import com.solriria.admin.databinding.ActivitySchedulingtaskBinding;
import com.solriria.admin.databinding.HeaderSchedulingTaskBinding;
import com.solriria.admin.dialog.ExpenseReportDialog;
import com.solriria.admin.dialog.FilterDialog;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.model.FilterData;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.viewmodel.SchedulingTaskViewModel;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.tabs.TabLayout;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.pullrefresh.ILoadingLayout;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetSharePathResp;
import com.work.api.open.model.ListSchedulingReq;
import com.work.api.open.model.ListSchedulingResp;
import com.work.api.open.model.SetGrabingReq;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.client.OpenScheduling;
import com.work.api.open.model.client.OpenShare;
import com.work.api.open.model.client.OpenTotal;
import com.work.util.KeyboardUtils;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * One instance listens for clicks, tab changes, the bottom grouping radio group and list item
 * clicks, so the header views, the tab strip, the type selector and the adapter all report back
 * here.
 */
public class SchedulingTaskActivity extends BaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener,
        RadioGroup.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Page size. Each request asks for 20 rows starting at mOffset, and a page with fewer than 20
     * rows turns load-more off in setData.
     */
    protected final static int LENGTH = 20;

    protected ActivitySchedulingtaskBinding mBinding;

    protected SchedulingTaskAdapter mAdapter;

    protected ExpenseReportDialog mSelectStatusDialog;
    /**
     * Set when the custom-columns web page is opened from the more menu, which has no result
     * callback. The next onResume reloads once and clears the flag.
     */
    private boolean mRefreshData = false;

    protected HeaderSchedulingTaskBinding mHeaderBinding;
    /**
     * Created on the first filter tap and reused afterwards. mVehicleFilter serves only the
     * vehicle grouping (item type 2); mFilter serves all the others.
     */
    private FilterDialog mFilter;
    private FilterDialog mVehicleFilter;

    /**
     * Captured once in onInitValue. onCreateTab compares each tab's date against it to label
     * "today", so the label stays on that day even if the screen stays open past midnight.
     */
    private Calendar mCalendar;
    /**
     * Indexed with DAY_OF_WEEK - 1 in onCreateTab. Calendar.SUNDAY is 1, so the array's first
     * entry is used for Sunday.
     */
    private String[] mWeeks;

    protected PopMenuHelper mMenu;
    protected ImageView mRightView;
    protected SchedulingTaskViewModel mViewModel;
    /**
     * Row offset of the next page. restData resets it to 0 and pull-up raises it by LENGTH.
     * setData treats 0 as "replace the list" and any other value as "append".
     */
    protected int mOffset = 0;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mBinding = ActivitySchedulingtaskBinding.bind(findViewById(R.id.container));
        mViewModel = new SchedulingTaskViewModel();

        setTitleName(R.string.activity_schedulingtask);

        // The refresh list is inserted at child index 0 and ends above the bottom type selector,
        // so the list never runs under the selector.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ABOVE, R.id.scheduling_type_layout);
        mBinding.container.addView(createRefreshRecyclerView(), 0, params);

        // Inflated with the container only for layout params and not attached. The adapter adds it
        // as a header, so the date tabs and filters scroll with the rows.
        mHeaderBinding = HeaderSchedulingTaskBinding.inflate(getLayoutInflater(), mBinding.container, false);

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; rows arrive only through setData after a response.
        mAdapter = new SchedulingTaskAdapter(this, null);
        // Results the adapter's launches return with the reload code go to handleTaskResult, the
        // same path as the add, search and detail screens.
        mAdapter.setTaskLauncher(mTaskLaunch);
        mAdapter.addHeaderView(mHeaderBinding.getRoot());
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mHeaderBinding.selectDate.setOnClickListener(this);

        // isSearch is false here, so the search box is a non-focusable button that opens the
        // search screen. A subclass returning true keeps it as a normal text field without this
        // click handler.
        if (!isSearch()) {
            mHeaderBinding.search.setOnClickListener(this);
            mHeaderBinding.search.setFocusable(false);
        }
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        String[] strings = getResources().getStringArray(R.array.scheduling_approval);
        // The approval filter starts on the array's first entry. requestData later sends the shown
        // text together with the whole array to the view model.
        mHeaderBinding.schedulingApprovalType.setText(strings[0]);
        mHeaderBinding.schedulingApprovalType.setOnClickListener(this);

        mBinding.schedulingTypeLayout.setOnCheckedChangeListener(this);

        mHeaderBinding.schedulingStatusValue.setOnClickListener(this);
        mHeaderBinding.schedulingFilter.setOnClickListener(this);

        mWeeks = getResources().getStringArray(R.array.week_tab);
        mCalendar = Calendar.getInstance();

        // The header shows a count of 0 until the first list response arrives.
        onSetCount(0);

        List<MenuParam> params = getMenuParams();

        mSelectStatusDialog = new ExpenseReportDialog()
                .setMenu(params)
                .setTitle(R.string.label_select_scheduling_status);
        // Picking a status stores the option in the view model, relabels the header from the
        // dialog's current choice, and reloads from page one.
        mSelectStatusDialog.setMenuParamCallback(param -> {
            mSelectStatusDialog.dismiss();
            mViewModel.setSelectedStatus(param);
            setStatus();

            restData();
        });

        // The first call finds no tabs (getYmd returns null), so it always builds the strip around
        // today, and that triggers the first load.
        onSetTabDate(Calendar.getInstance());
        // The filter label starts in the accent colour. The filter confirm handler later turns it
        // grey when every filter value is empty.
        mHeaderBinding.schedulingFilter.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
    }

    @Override
    protected void handleOnBackPressed() {
        MainActivity.launcherNeedMainActivity(this);
        super.handleOnBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mRefreshData) {
            restData();
            mRefreshData = false;
        }
    }

    /**
     * Labels the header from whatever menuParam the status dialog currently holds and records it
     * in the session activity log. mSelectStatusDialog must already exist.
     */
    private void setStatus() {
        mHeaderBinding.schedulingStatusValue.setText(mSelectStatusDialog.menuParam().getTitle());
        Solriria.getSession().activityLog("排班", mHeaderBinding.schedulingStatusValue.getText().toString());
    }

    /**
     * Each option pairs a label with the code string that is passed to the view model when that
     * option is picked; list order is display order. Because the method is protected, subclasses
     * can supply their own options. onCheckedChanged reloads this list into the dialog for the
     * cargo, goods and order groupings.
     */
    protected List<MenuParam> getMenuParams() {
        List<MenuParam> params = new ArrayList<>();

        params.add(new MenuParam(R.string.label_scheduling_status_127, "127"));
        params.add(new MenuParam(R.string.label_scheduling_status_1, "1"));
        params.add(new MenuParam(R.string.label_scheduling_status_2, "2"));
        params.add(new MenuParam(R.string.label_scheduling_status_4, "4"));
        params.add(new MenuParam(R.string.label_scheduling_status_8, "8"));
        params.add(new MenuParam(R.string.label_scheduling_status_32, "32"));
        params.add(new MenuParam(R.string.label_scheduling_status_16, "16"));
        params.add(new MenuParam(R.string.label_scheduling_status_63, "63"));
        params.add(new MenuParam(R.string.label_scheduling_status_64, "64"));
        params.add(new MenuParam(R.string.label_scheduling_closed_1, "-1"));
        params.add(new MenuParam(R.string.label_scheduling_closed_2, "-2"));

        return params;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);

        restData();
    }

    @Override
    public void onPullDownToRefreshing(float scale, ILoadingLayout.State state) {
        super.onPullDownToRefreshing(scale, state);

        int alpha = (int) (scale * 255);
        if (alpha > 255) {
            alpha = 255;
        }

        if (state == ILoadingLayout.State.REFRESHING) {
            alpha = 255;
        }

        mHeaderBinding.searchLayout.getBackground().mutate().setAlpha(255 - alpha);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);

        mOffset += LENGTH;

        requestData();
    }

    @Override
    public View onCustomTitleRight(TextView titleView) {
        View rightView = LayoutInflater.from(this).inflate(R.layout.add_more_view, null);
        mRightView = rightView.findViewById(R.id.right_add);
        mRightView.setOnClickListener((v) -> {
            mTaskLaunch.launch(new Intent(SchedulingTaskActivity.this, SchedulingTaskAddActivity.class));
        });

        ImageView more = rightView.findViewById(R.id.right_more);
        more.setOnClickListener((v) -> {
            if (mMenu == null) {
                mMenu = new PopMenuHelper(R.menu.car_hailing, mRightView, (item) -> {
                    if (item.getItemId() == R.id.order_no) {
                        // Opened without a result callback, so no reload follows this page.
                        BaseWebActivity.startWebView(this, "https://h5.app.example/#/scheduling/car-hailing/car-hailing");
                        Solriria.getSession().activityLog("普通排班", "网约车订单");
                    } else if (item.getItemId() == R.id.customize_line) {
                        // This page also has no result callback, so mRefreshData defers a reload
                        // to the next onResume.
                        BaseWebActivity.startWebView(this, "https://h5.app.example/#/scheduling/scheduling/column-in-rule");
                        mRefreshData = true;
                        Solriria.getSession().activityLog("普通排班", "自定义表头");
                    } else if (item.getItemId() == R.id.smart_pin) {
                        // Opened through mWebLaunch, so a reload result refreshes the list
                        // directly.
                        Intent intent = BaseWebActivity.getIntent(this, "https://h5.app.example/#/scheduling/scheduling/pin?backClient=true", null, false);
                        mWebLaunch.launch(intent);
                        Solriria.getSession().activityLog("普通排班", "智能拼单");
                    }
                    // Returns false for every item, including ids not handled above.
                    return false;
                });
            }
            mMenu.showMenu(this);
        });

        return rightView;
    }

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingtask;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
    }

    /**
     * Sends one page request for the current state. Responses arrive in onResult.
     */
    protected void requestData() {
        // Called for its side effect: it copies the selected tab's date into the view model before
        // the request is built. Its return value is not used here.
        getYmd();

        String[] strings = getResources().getStringArray(R.array.scheduling_approval);
        String approval = mHeaderBinding.schedulingApprovalType.getText().toString();

        ListSchedulingReq req = mViewModel.buildRequest(mAdapter.getSchedulingItemType(), approval, strings, mOffset, LENGTH);
        // Item types 0, 1 and 2 pick the task, driver and vehicle list calls respectively. All
        // three report back to this activity.
        switch (mAdapter.getSchedulingItemType()) {
            case 0:
                Solriria.getSession().listScheduling(req, this);
                break;
            case 1:
                Solriria.getSession().listSchedulingByDriver(req, this);
                break;
            case 2:
                Solriria.getSession().listSchedulingByVehicle(req, this);
                break;
        }
    }

    /**
     * Formats the task count string and passes it with the bare number and the accent colour to
     * StringUtils.getTextHeight for display.
     */
    private void onSetCount(int count) {
        String text = getString(R.string.text_scheduling_task_count, count);
        String value = String.valueOf(count);

        mHeaderBinding.taskCount.setText(StringUtils.getTextHeight(
                text,
                value,
                ContextCompat.getColor(this, R.color.color_2da0f0)));
    }

    /**
     * Either reloads the shown day or rebuilds the strip around a new day. For example, picking
     * the 10th builds tabs for the 9th to the 13th and selects the 10th at index 1.
     */
    private void onSetTabDate(Calendar calendar) {
        String date = DateUtil.getYYYMMDDForStr(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

        // getYmd on the next line also writes the currently selected tab's date into the view
        // model, replacing this value. The new date is written again when requestData calls getYmd
        // after the new tab is selected.
        mViewModel.setCurrentYmd(date);

        // If the date is already the selected tab's date, the tabs stay as they are and only the
        // list reloads.
        if (date.equals(getYmd())) {
            restData();
            return;
        }

        // The listener is removed first, so clearing and adding tabs cannot trigger a reload for
        // every tab that gets selected along the way.
        mHeaderBinding.tabLayout.removeOnTabSelectedListener(this);
        mHeaderBinding.tabLayout.removeAllTabs();

        // Works on a clone, so the caller's calendar keeps its date.
        Calendar cal = (Calendar) calendar.clone();

        // The first tab is the day before, and each later add moves one day forward, giving five
        // consecutive days.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        mHeaderBinding.tabLayout.addTab(onCreateTab(cal));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        mHeaderBinding.tabLayout.addTab(onCreateTab(cal));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        mHeaderBinding.tabLayout.addTab(onCreateTab(cal));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        mHeaderBinding.tabLayout.addTab(onCreateTab(cal));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        mHeaderBinding.tabLayout.addTab(onCreateTab(cal));

        // Posted, so the selection happens after the new tabs are attached. The listener is
        // re-added only after tab 1 is selected, and the single explicit restData then loads that
        // day once.
        mHeaderBinding.tabLayout.post(() -> {
            TabLayout.Tab tab = mHeaderBinding.tabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }

            mHeaderBinding.tabLayout.addOnTabSelectedListener(this);

            restData();
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        restData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the already selected tab does not reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds one date tab from the tab_date layout. If the layout gives no custom view, the tab is
     * returned bare and without a date tag.
     */
    private TabLayout.Tab onCreateTab(Calendar calendar) {
        TabLayout.Tab tab = mHeaderBinding.tabLayout.newTab();
        tab.setCustomView(R.layout.tab_date);

        View tabView = tab.getCustomView();
        if (tabView == null) {
            return tab;
        }

        TextView week = tabView.findViewById(R.id.tab_week);
        TextView day = tabView.findViewById(R.id.tab_day);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        // Only the day matching mCalendar shows the "today" label; every other tab shows its
        // weekday name.
        if (mCalendar.get(Calendar.YEAR) == year
                && mCalendar.get(Calendar.MONTH) == month
                && mCalendar.get(Calendar.DATE) == date) {
            week.setText(R.string.today);
        } else {
            int index = calendar.get(Calendar.DAY_OF_WEEK);
            week.setText(mWeeks[index - 1]);
        }

        // Calendar.MONTH counts from 0, so the month is shifted to 1-12 before padding and
        // tagging. For example, March 5 becomes "03" and "05".
        month = month + 1;
        String monthStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }
        String dateStr;
        if (date < 10) {
            dateStr = "0" + date;
        } else {
            dateStr = String.valueOf(date);
        }

        day.setText(getString(R.string.text_mm_dd, monthStr, dateStr));
        // The tag holds the tab's full date string in the same format as onSetTabDate, and getYmd
        // reads it back.
        tabView.setTag(DateUtil.getYYYMMDDForStr(year, month, date));

        return tab;
    }

    /**
     * Returns the selected tab's date tag and stores it in the view model. Returns null while no
     * tab is selected or the tab has no custom view; in that case the view model is left
     * unchanged.
     */
    protected String getYmd() {
        TabLayout.Tab tab = mHeaderBinding.tabLayout.getTabAt(mHeaderBinding.tabLayout.getSelectedTabPosition());
        if (tab != null && tab.getCustomView() != null) {
            String ymd = (String) tab.getCustomView().getTag();

            mViewModel.setCurrentYmd(ymd);

            return ymd;
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scheduling_approval_type) {
            String[] strings = getResources().getStringArray(R.array.scheduling_approval);
            // The chosen approval text replaces the header label, and the list refreshes through
            // doPullRefreshing.
            showPickerPopup(strings, (parent, view, position, id1) -> {
                mHeaderBinding.schedulingApprovalType.setText(strings[position]);
                doPullRefreshing();
            });
        } else if (id == R.id.select_date) {
            KeyboardUtils.hideSoftInput(this);

            // Posted after hiding the keyboard. The guard skips the picker if the screen is
            // finishing or destroyed by the time the post runs.
            v.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // A non-positive time for the selected date falls back to the current time.
                long dateLong = DateUtil.getLongTime(getYmd());
                if (dateLong <= 0) {
                    dateLong = System.currentTimeMillis();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dateLong);

                // the date picker selects by UTC midnight
                TimeZone timeZone = TimeZone.getTimeZone("UTC");

                // Copies the local year, month and day into a UTC calendar at exactly midnight.
                // Passing the local timestamp directly would show the previous day whenever the
                // device zone is ahead of UTC.
                Calendar cal = Calendar.getInstance(timeZone);
                cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
                        0, 0, 0);
                cal.set(Calendar.MILLISECOND, 0);

                MaterialDatePicker<Long> dayPicker =
                        MaterialDatePicker.Builder.datePicker()
                                .setTitleText(R.string.label_select_date)
                                .setSelection(cal.getTimeInMillis())
                                .build();

                // Reads the picked day in UTC and sets only year, month and day on a local
                // calendar (its time of day stays the current time). The tab strip is then rebuilt
                // around that day.
                dayPicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    Calendar cal1 = Calendar.getInstance(timeZone);
                    cal1.setTimeInMillis(selection);

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.set(cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DATE));

                    onSetTabDate(calendar1);
                });
                dayPicker.show(getSupportFragmentManager(), "DATE_PICKER");
            });

        } else if (id == R.id.scheduling_status_value) {
            mSelectStatusDialog.show(getSupportFragmentManager(), "status");
        } else if (id == R.id.scheduling_filter) {
            // The vehicle grouping only offers the vehicle-type choice.
            if (mAdapter.getSchedulingItemType() == 2) {
                if (mVehicleFilter == null) {
                    mVehicleFilter = new FilterDialog();
                    mVehicleFilter.setMethodData(new String[]{"genericTypes.list.vehicle"});

                    mVehicleFilter.setOnConfirmListener((view) -> {
                        // The dialog's tag is a map from method name to selection. No selection
                        // clears the vehicle model filter.
                        OpenGroup vehicleGroup = (OpenGroup) ((Map<?, ?>) view.getTag()).get("genericTypes.list.vehicle");
                        if (vehicleGroup != null) {
                            mViewModel.setVehicleModel(vehicleGroup.getName());
                        } else {
                            mViewModel.setVehicleModel(null);
                        }

                        restData();
                    });
                }

                mVehicleFilter.show(getSupportFragmentManager(), "filter_vehicle");
            } else {
                // The other groupings combine local sort and type options with server-driven order
                // type, assign type and group lists.
                if (mFilter == null) {
                    mFilter = new FilterDialog();

                    List<FilterData> filterData = new ArrayList<>();

                    List<OpenGroup> schedulingStatus = new ArrayList<>();

                    OpenGroup schedulingStatus0 = new OpenGroup();
                    schedulingStatus0.setGroupName(getString(R.string.label_add_scheduling_status_title));
                    // Only this first sort option carries a sort type; the other three set just a
                    // sort key.
                    schedulingStatus0.setSortKey("SCHEDULING_STATUS");
                    schedulingStatus0.setSortType("ASC");
                    schedulingStatus.add(schedulingStatus0);

                    OpenGroup schedulingStatus1 = new OpenGroup();
                    schedulingStatus1.setGroupName(getString(R.string.label_add_scheduling_travel_s_date));
                    schedulingStatus1.setSortKey("START_DATE");
                    schedulingStatus.add(schedulingStatus1);

                    OpenGroup schedulingStatus2 = new OpenGroup();
                    schedulingStatus2.setGroupName(getString(R.string.label_customer_people));
                    schedulingStatus2.setSortKey("CONTACTS_ID");
                    schedulingStatus.add(schedulingStatus2);

                    OpenGroup schedulingStatus3 = new OpenGroup();
                    schedulingStatus3.setGroupName(getString(R.string.label_driver_name));
                    schedulingStatus3.setSortKey("DRIVER_NAME");
                    schedulingStatus.add(schedulingStatus3);

                    // The sort list is registered in the dialog's cache at position 0.
                    FilterData filterData0 = new FilterData(getString(R.string.label_sort), schedulingStatus, "sortDataApp").setPosition(0);
                    filterData.add(filterData0);
                    mFilter.setCacheMap(filterData0.getMethod(), null, filterData0.getPosition());

                    List<OpenGroup> schedulingTypes = new ArrayList<>();

                    OpenGroup schedulingType0 = new OpenGroup();
                    schedulingType0.setGroupName(getString(R.string.text_scheduling_type_1));
                    // These codes are later sent as sch_prop_ext in string form.
                    schedulingType0.setCode(1L);
                    schedulingTypes.add(schedulingType0);

                    OpenGroup schedulingType1 = new OpenGroup();
                    schedulingType1.setGroupName(getString(R.string.text_scheduling_type_2));
                    schedulingType1.setCode(2L);
                    schedulingTypes.add(schedulingType1);

                    OpenGroup schedulingType2 = new OpenGroup();
                    schedulingType2.setGroupName(getString(R.string.text_scheduling_type_4));
                    schedulingType2.setCode(4L);
                    schedulingTypes.add(schedulingType2);

                    OpenGroup schedulingType3 = new OpenGroup();
                    schedulingType3.setGroupName(getString(R.string.text_scheduling_type_5));
                    schedulingType3.setCode(5L);
                    schedulingTypes.add(schedulingType3);

                    filterData.add(new FilterData(getString(R.string.text_scheduling_type), schedulingTypes, "schedulingType"));

                    mFilter.setInitData(filterData);
                    mFilter.setMethodData(new String[]{"listOrderType", "listSchAssignTypes", "listMyGroup"});
                    // Order type is multi-select, so its map value is a list, while every other
                    // method maps to a single OpenGroup.
                    mFilter.setMultiSelectMethods(new String[]{"listOrderType"});

                    // Collects each selection into the view model's filter fields; a missing
                    // selection becomes null. Then the filter label is recoloured and the list
                    // reloads.
                    mFilter.setOnConfirmListener((view) -> {
                        Map<?, ?> map = (Map<?, ?>) view.getTag();
                        String sch_prop_ext = null;
                        OpenGroup schedulingTypeGroup = (OpenGroup) map.get("schedulingType");
                        if (schedulingTypeGroup != null) {
                            sch_prop_ext = String.valueOf(schedulingTypeGroup.getCode());
                        }

                        List<OpenGroup> listOrderType = (List<OpenGroup>) map.get("listOrderType");
                        String order_type_ids = null;
                        // Joins the chosen ids with commas and drops the trailing one, so ids a
                        // and b become "a,b". An empty list stays null.
                        if (listOrderType != null && !listOrderType.isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            for (OpenGroup item : listOrderType) {
                                sb.append(item.getId()).append(",");
                            }

                            order_type_ids = sb.substring(0, sb.length() - 1);
                        }

                        OpenGroup listSchAssignTypesGroup = (OpenGroup) map.get("listSchAssignTypes");
                        String assign_type = null;
                        if (listSchAssignTypesGroup != null) {
                            assign_type = listSchAssignTypesGroup.getId();
                        }

                        OpenGroup listMyGroup = (OpenGroup) map.get("listMyGroup");
                        String group_id = null;
                        if (listMyGroup != null) {
                            group_id = String.valueOf(listMyGroup.getCode());
                        }

                        String sort_col = null;
                        String sort_type = null;
                        OpenGroup sortDataApp = (OpenGroup) map.get("sortDataApp");
                        if (sortDataApp != null) {
                            sort_type = sortDataApp.getSortType();
                            sort_col = sortDataApp.getSortKey();
                        }

                        mViewModel.setFilter(sch_prop_ext, order_type_ids, assign_type, group_id, sort_col, sort_type);

                        // The label turns grey only when the sort type and all four filter values
                        // are empty; otherwise it keeps the accent colour.
                        if (TextUtils.isEmpty(sort_type) && TextUtils.isEmpty(assign_type) && TextUtils.isEmpty(group_id) && TextUtils.isEmpty(sch_prop_ext) && TextUtils.isEmpty(order_type_ids)) {
                            mHeaderBinding.schedulingFilter.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                        } else {
                            mHeaderBinding.schedulingFilter.setTextColor(ContextCompat.getColor(this, R.color.color_2da0f0));
                        }

                        restData();
                    });
                }

                mFilter.show(getSupportFragmentManager(), "filter_sch");
            }
        } else if (id == R.id.search) {
            // Passes the selected tab's date to the search screen. Its reload result comes back
            // through mTaskLaunch.
            mTaskLaunch.launch(new Intent(SchedulingTaskActivity.this, SchedulingTaskSearchActivity.class)
                    .putExtra("SchedulingTaskSearchActivity", getYmd()));
            Solriria.getSession().activityLog("普通排班", "搜索");
        }
    }

    /**
     * Restarts paging for the current state. The offset must be 0 before requestData, so that
     * setData replaces the rows instead of appending.
     */
    protected void restData() {
        mAdapter.clear();
        mOffset = 0;

        Editable editable = mHeaderBinding.search.getText();
        // The loading indicator appears only when the search text is empty.
        if (editable != null && TextUtils.isEmpty(editable.toString())) {
            showProgressLoading(false, false);
        }
        // Load-more is re-enabled here; setData turns it off again after a short page.
        setMore(true);

        requestData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.scheduling_task) {
            mAdapter.setSchedulingItemType(0);
            // The task grouping shows both the filter and the approval selector. The driver
            // grouping hides both, and the vehicle grouping keeps only the filter.
            mHeaderBinding.schedulingFilter.setVisibility(View.VISIBLE);
            Solriria.getSession().activityLog("普通排班", "任务排序");
            mHeaderBinding.schedulingApprovalType.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.scheduling_driver) {
            mAdapter.setSchedulingItemType(1);
            mHeaderBinding.schedulingFilter.setVisibility(View.GONE);
            Solriria.getSession().activityLog("普通排班", "司机排序");
            mHeaderBinding.schedulingApprovalType.setVisibility(View.GONE);
        } else if (checkedId == R.id.scheduling_vehicle) {
            mAdapter.setSchedulingItemType(2);
            mHeaderBinding.schedulingFilter.setVisibility(View.VISIBLE);
            Solriria.getSession().activityLog("普通排班", "车辆排序");
            mHeaderBinding.schedulingApprovalType.setVisibility(View.GONE);
        } else if (checkedId == R.id.scheduling_cargo) {
            mHeaderBinding.search.setHint(R.string.hint_search_cargo_task);

            mAdapter.setSchedulingItemType(3);
            // The cargo, goods and order groupings change the search hint, reload the status
            // options into the dialog and relabel the header from the dialog's current choice.
            mSelectStatusDialog.resetData(getMenuParams());
            setStatus();
        } else if (checkedId == R.id.scheduling_goods) {
            mHeaderBinding.search.setHint(R.string.hint_search_cargo_goods);

            mAdapter.setSchedulingItemType(4);
            mSelectStatusDialog.resetData(getMenuParams());
            setStatus();
        } else if (checkedId == R.id.scheduling_order) {
            mHeaderBinding.search.setHint(R.string.hint_search_cargo_order);

            mAdapter.setSchedulingItemType(5);
            mSelectStatusDialog.resetData(getMenuParams());
            setStatus();
        }

        restData();
    }

    /**
     * Replaces the rows on the first page and appends on later pages. Load-more stays on only
     * after a full page: 20 rows keep it on, 7 rows or null turn it off.
     */
    private void setData(List<OpenScheduling> items) {
        if (mOffset == 0) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }

        setMore(items != null && items.size() >= LENGTH);
    }

    /**
     * A returned date extra moves the tab strip to that day, which also reloads. Without it, or
     * with no intent at all, the current day is reloaded.
     */
    protected void handleTaskResult(Intent data) {
        if (data != null) {
            String ymd = data.getStringExtra("SchedulingTaskAddActivity");
            if (!TextUtils.isEmpty(ymd)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(DateUtil.getLongTime(ymd));
                onSetTabDate(calendar);
            } else {
                restData();
            }
        } else {
            restData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == Constants.ReloadCode) {
            handleTaskResult(data);
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. A reload result refreshes the current day.
     */
    private final ActivityResultLauncher<Intent> mWebLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (result) -> {
                if (result.getResultCode() == Constants.ReloadCode) {
                    restData();
                }
            });

    /**
     * Shared by the add, search and detail screens and by the adapter. A reload result can move
     * the strip to a returned date.
     */
    protected final ActivityResultLauncher<Intent> mTaskLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), (result) -> {
                if (result.getResultCode() == Constants.ReloadCode) {
                    handleTaskResult(result.getData());
                }
            });

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OpenScheduling item = mAdapter.getItem(position);
        if (item != null) {
            if (mAdapter.getSchedulingItemType() == 0) {
                mTaskLaunch.launch(new Intent(this, SchedulingTaskDetailActivity.class)
                        .putExtra("SchedulingTaskDetailActivity", item.getId()));
            }
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof ListSchedulingResp) {
                String fromDate = ((ListSchedulingReq) request).getFromDate();
                // A response whose from-date no longer matches the selected tab is dropped. This
                // keeps an answer for a previous date from overwriting the current list.
                if (fromDate.equals(getYmd())) {
                    setData(((ListSchedulingResp) response).getData().getItems());
                    mAdapter.setDate(fromDate);

                    mAdapter.setHeads(((ListSchedulingResp) response).getData().getHeads());

                    if (mAdapter.getSchedulingItemType() == 0) {
                        onSetCount(((ListSchedulingResp) response).getData().getTotal());
                    } else if (mAdapter.getSchedulingItemType() == 2) {
                        // The "total" entry holds whole-fleet vehicle counts, and the entry keyed
                        // by the from-date holds that day's scheduling counts. Either entry may be
                        // absent, and its numbers then stay 0.
                        Map<String, OpenTotal> summary = ((ListSchedulingResp) response).getData().getSummary();
                        OpenTotal total = summary.get("total");

                        int totalSch = 0;
                        int totalExt = 0;
                        int totalOwn = 0;
                        if (total != null) {
                            totalSch = total.getTotalVehicle();
                            totalOwn = total.getTotalOwnVehicle();
                            totalExt = total.getTotalExtVehicle();
                        }

                        OpenTotal openTotal = summary.get(fromDate);
                        int ownVehicleQty = 0;
                        int extVehicleQty = 0;
                        int status0 = 0;

                        if (openTotal != null) {
                            ownVehicleQty = openTotal.getTotalOwnScheduling();
                            extVehicleQty = openTotal.getTotalExtScheduling();
                            status0 = openTotal.getTotalUnAssignScheduling();
                        }

                        mHeaderBinding.taskCount.setText(getString(R.string.text_scheduling_task_vehicle,
                                totalSch, totalOwn, totalExt, ownVehicleQty, extVehicleQty, status0));
                    } else {
                        // Groupings other than task and vehicle show totalSch as the count.
                        onSetCount(((ListSchedulingResp) response).getData().getTotalSch());
                    }
                }
            } else if (request instanceof SetGrabingReq || request instanceof UpdateStatusReq) {
                // After a grab or status update succeeds, the current day reloads from page one.
                restData();
            } else if (response instanceof GetSharePathResp) {
                OpenShare data = ((GetSharePathResp) response).getData();
                // Passes the returned path and title to ShareWxFactory for sharing.
                ShareWxFactory.getInstance(this).shareWxAppOrderDetail(data.getPath(), data.getTitle());
            }
        } else {
            // Any failed response only shows its message as a warning; the list is left unchanged.
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Subclasses override this to keep the header search box editable instead of opening the
     * search screen.
     */
    protected boolean isSearch() {
        return false;
    }
}
