/*
 * Shows a searchable, paged list of scheduling tasks for a date range and lets the user open a
 * task's detail screen. The date field, the search box, the search-type picker and pull gestures
 * all reset or advance mOffset and then call requestData, which sends a ListSchedulingReq.
 * onResult then fills or extends the adapter, and it ignores list replies that are not the latest
 * request. Other successful replies either trigger a full reload or start a share. When the detail
 * screen returns Constants.ReloadCode, the list reloads and the same code is passed back to this
 * screen's caller.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingTaskAdapter;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetSharePathResp;
import com.work.api.open.model.ListSchedulingReq;
import com.work.api.open.model.ListSchedulingResp;
import com.work.api.open.model.SetGrabingReq;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.client.OpenScheduling;
import com.work.api.open.model.client.OpenShare;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SchedulingTaskSearchActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Row offset of the page being requested; 0 means a fresh list, and each pull-up adds LENGTH.
     */
    private int mOffset;
    private EditText mSearch;
    private TextView mStartDate;
    private TextView mEndDate;
    private TextView mSearchType;
    /**
     * Page size; a reply with fewer rows than this marks the end of the data.
     */
    private static final int LENGTH = 20;
    private SchedulingTaskAdapter mAdapter;
    /**
     * The last list request sent; onResult compares replies against it by reference to drop stale
     * ones.
     */
    private ListSchedulingReq mListReq;

    /**
     * Opens the task detail screen; a ReloadCode result reloads from the first page and forwards
     * ReloadCode so the caller can refresh as well.
     */
    private final ActivityResultLauncher<Intent> mTaskLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Constants.ReloadCode) {
                    this.mOffset = 0;
                    requestData(true);
                    setResult(Constants.ReloadCode);
                }
            });

    public SchedulingTaskSearchActivity() {
        this.mOffset = 0;
    }

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingtasksearch;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        this.setTitleName(R.string.activity_schedulingtasksearch);
        this.mSearch = this.findViewById(R.id.search);
        this.mSearchType = this.findViewById(R.id.search_type);
        this.mStartDate = this.findViewById(R.id.s_date);
        this.mEndDate = this.findViewById(R.id.e_date);
        this.findViewById(R.id.select_date_layout).setOnClickListener(this);
        LinearLayout container = this.findViewById(R.id.container);
        container.addView(this.createRefreshRecyclerView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        RecyclerView mRecyclerView = this.getRecyclerView();
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        this.mAdapter = new SchedulingTaskAdapter(this, null);
        mAdapter.setTaskLauncher(this.mTaskLaunch);
        this.mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(this.mAdapter);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        this.mSearch.addTextChangedListener(this);
        this.mSearch.setOnEditorActionListener(this);
        this.mSearchType.setOnClickListener(this);
        // One date, keyed by this class's simple name, serves as both start and end, so the first
        // search covers a single day; the listeners are attached before this first request.
        String date = this.getIntent().getStringExtra(SchedulingTaskSearchActivity.class.getSimpleName());
        this.mStartDate.setText(date);
        this.mEndDate.setText(date);
        requestData(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Reuses the text-change handler to reload from offset 0 without a progress dialog; the
        // Editable argument is never read there.
        this.afterTextChanged(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // If this page fails, onResult subtracts LENGTH again, so the next pull-up asks for the
        // same page.
        this.mOffset += SchedulingTaskSearchActivity.LENGTH;
        this.requestData(false);
    }

    /**
     * z chooses whether a blocking progress dialog is shown; typing and pulling pass false. At
     * offset 0 the adapter is cleared before the reply arrives.
     */
    private void requestData(boolean z) {
        if (this.mOffset == 0) {
            this.mAdapter.clear();
        }
        ListSchedulingReq listSchedulingReq = new ListSchedulingReq();
        // Stored before sending so any older list reply still in flight is discarded in onResult.
        this.mListReq = listSchedulingReq;
        listSchedulingReq.setFromDate(this.mStartDate.getText().toString());
        listSchedulingReq.setToDate(this.mEndDate.getText().toString());
        listSchedulingReq.setOffset(this.mOffset);
        listSchedulingReq.setLength(SchedulingTaskSearchActivity.LENGTH);
        // The search text goes into exactly one field: stopName when the type label is the
        // start-stop option, keyword otherwise.
        if (this.mSearchType.getText().equals(this.getString(R.string.label_start_stop))) {
            listSchedulingReq.setStopName(this.mSearch.getText().toString().trim());
        } else {
            listSchedulingReq.setKeyword(this.mSearch.getText().toString().trim());
        }
        listSchedulingReq.setSortKey("SCHEDULING_STATUS");
        listSchedulingReq.setSortType("ASC");
        if (z) {
            this.showProgressLoading(false, false);
        }
        listSchedulingReq.setTableName("schedulingMobile");
        Solriria.getSession().listScheduling(listSchedulingReq, this);
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.select_date_layout) {
            KeyboardUtils.hideSoftInput(this);
            // Posted so the keyboard hide can take effect first; the check below skips showing a
            // dialog once the activity is finishing or destroyed.
            view.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A date that cannot be parsed (result <= 0) falls back to the current time, so
                // the picker always opens with a valid range.
                long j = DateUtil.getLongTime(this.mStartDate.getText().toString());
                if (j <= 0) {
                    j = System.currentTimeMillis();
                }
                long j2 = DateUtil.getLongTime(this.mEndDate.getText().toString());
                if (j2 <= 0) {
                    j2 = System.currentTimeMillis();
                }
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(j);
                // MaterialDatePicker selections are UTC-midnight millis, so the local calendar day
                // is copied field by field into a UTC calendar at 00:00:00.000; passing local
                // millis directly could show the wrong day.
                Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                instance2.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                instance2.set(Calendar.MILLISECOND, 0);
                final long timeInMillis = instance2.getTimeInMillis();
                instance.setTimeInMillis(j2);
                instance2.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                instance2.set(Calendar.MILLISECOND, 0);
                long timeInMillis2 = instance2.getTimeInMillis();
                MaterialDatePicker<Pair<Long, Long>> build = MaterialDatePicker.Builder.dateRangePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(new Pair<>(timeInMillis, timeInMillis2)).build();
                build.addOnPositiveButtonClickListener(datePair -> {
                    Long l3 = datePair.first;
                    Long l4 = datePair.second;
                    if (!(l3 == null || l4 == null)) {
                        // Read back in UTC to match the picker's values. Calendar.MONTH is
                        // zero-based, so 1 is added: month index 0 becomes 1.
                        Calendar instance3 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                        instance3.setTimeInMillis(l3);
                        String YYYMMDDForStr = DateUtil.getYYYMMDDForStr(instance3.get(Calendar.YEAR), instance3.get(Calendar.MONTH) + 1, instance3.get(Calendar.DAY_OF_MONTH));
                        instance3.setTimeInMillis(l4);
                        String YYYMMDDForStr2 = DateUtil.getYYYMMDDForStr(instance3.get(Calendar.YEAR), instance3.get(Calendar.MONTH) + 1, instance3.get(Calendar.DAY_OF_MONTH));
                        this.mStartDate.setText(YYYMMDDForStr);
                        this.mEndDate.setText(YYYMMDDForStr2);
                        // A new range always restarts at the first page with the progress dialog
                        // shown.
                        this.mOffset = 0;
                        requestData(true);
                        KeyboardUtils.hideSoftInput(this.mSearch);
                    }
                });
                build.show(getSupportFragmentManager(), "DATE_PICKER");
            });
        } else if (view.getId() == R.id.search_type) {
            // Index i from the popup selects the label in the same order as this array.
            final String[] strArr = {getString(R.string.label_scheduling_status_127), getString(R.string.label_start_stop)};
            this.showPickerPopup(strArr, (quickAdapter, adapterView, i, j) -> {
                this.mSearchType.setText(strArr[i]);
                // With empty search text, neither stopName nor keyword carries anything, so
                // changing the type would not change the results and no request is sent.
                if (!TextUtils.isEmpty(this.mSearch.getText().toString().trim())) {
                    this.mOffset = 0;
                    this.requestData(true);
                    KeyboardUtils.hideSoftInput(this.mSearch);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Fires on every edit, so each keystroke restarts the search from offset 0 without a
        // progress dialog.
        this.mOffset = 0;
        this.requestData(false);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            this.mOffset = 0;
            this.requestData(true);
            KeyboardUtils.hideSoftInput(this.mSearch);
            // Both branches return false, so the editor still gets its default handling after the
            // search starts.
            return false;
        }
        return false;
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        // Only the most recent list request may change the rows; earlier replies are ignored.
        if (requestWork instanceof ListSchedulingReq && requestWork != this.mListReq) {
            return;
        }
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListSchedulingResp) {
                ListSchedulingResp listSchedulingResp = (ListSchedulingResp) responseWork;
                // Offset 0 replaces the rows and a later page appends them. Column heads are
                // updated on every page.
                List<OpenScheduling> list = listSchedulingResp.getData().getItems();
                this.mAdapter.setHeads(listSchedulingResp.getData().getHeads());
                if (this.mOffset == 0) {
                    this.mAdapter.setNewData(list);
                } else {
                    this.mAdapter.addData(list);
                }
                // More pages are assumed only when a full page came back: 20 rows enables pull-up,
                // while 13 rows or null disables it.
                this.setMore(list != null && list.size() >= SchedulingTaskSearchActivity.LENGTH);
            } else if (requestWork instanceof SetGrabingReq || requestWork instanceof UpdateStatusReq) {
                // A successful grab or status update can change row order, since rows are sorted
                // by status, so the list reloads from the first page.
                this.mOffset = 0;
                this.requestData(true);
            } else if (responseWork instanceof GetSharePathResp) {
                final OpenShare openShare = ((GetSharePathResp) responseWork).getData();
                ShareWxFactory.getInstance(this).shareWxAppOrderDetail(openShare.getPath(), openShare.getTitle());
            }
        } else {
            // Rolls back the pull-up advance, so a failure at offset 40 returns to 20; offset 0
            // stays unchanged.
            if (requestWork instanceof ListSchedulingReq && this.mOffset > 0) {
                this.mOffset -= SchedulingTaskSearchActivity.LENGTH;
            }
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter quickAdapter, final View view, final int i) {
        final OpenScheduling openScheduling = this.mAdapter.getItem(i);
        if (openScheduling != null) {
            // Launched through mTaskLaunch so a ReloadCode result refreshes this list; the extra
            // is keyed by the detail class's simple name.
            this.mTaskLaunch.launch(
                    new Intent(this, SchedulingTaskDetailActivity.class)
                            .putExtra(SchedulingTaskDetailActivity.class.getSimpleName(), openScheduling.getId())
            );
        }
    }

    @Override
    protected void handleOnBackPressed() {
        super.handleOnBackPressed();
    }

}
