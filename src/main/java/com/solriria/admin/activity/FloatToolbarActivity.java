/*
 * Abstract base for report-style screens: a full-screen list sits under a floating toolbar whose
 * background fades in as the list scrolls. onInitView builds the list, asks the subclass for its
 * adapter and header view, and wires any date range and report-type controls found in that header.
 * onInitValue then creates the report-type dialog when the subclass offers menu options, and makes
 * the first requestData call. A new report type from the dialog, or a new range from the date
 * picker, clears the adapter, shows progress and calls requestData again. Subclasses read the
 * current filters through getStartDate, getEndDate and getReportType.
 */
package com.solriria.admin.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.dialog.ExpenseReportDialog;
import com.solriria.admin.inter.OnMenuParamCallbackListener;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.utils.DateUtil;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.gyf.immersionbar.ImmersionBar;
import com.work.util.KeyboardUtils;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 浮动菜单处理
 */
public abstract class FloatToolbarActivity<T extends BaseQuickAdapter> extends BaseActivity implements View.OnClickListener, OnMenuParamCallbackListener {

    /**
     * Created by onAdapter in onInitView; resetAdapter and getAdapter assume that has already run.
     */
    private T mAdapter;
    private TextView mTitle;
    protected TextView mEndDate;
    protected TextView mStartDate;
    /**
     * Only set when the header contains date views, since loadHeaderView returns early otherwise.
     */
    private TextView mReportType;
    /**
     * Only created when getMenuParam returns non-null, so the report-type click is ignored without
     * it.
     */
    private ExpenseReportDialog mExpenseReport;

    @CallSuper
    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        FrameLayout container = findViewById(R.id.container);
        // Index 0 puts the list beneath the floating toolbar in the same container.
        container.addView(createRefreshRecyclerView(), 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The layout manager must be a LinearLayoutManager because the scroll listener casts it to
        // one.
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 初始化适配器
        mAdapter = onAdapter();
        // 处理头信息，Header
        View headerView = onHeaderView();
        // 头部装载
        loadHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);

        // ActionBar layout重置状态
        final ViewGroup mActionbarLayout = findViewById(R.id.action_bar_layout);
        ImmersionBar.with(this).titleBar(mActionbarLayout).init();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    int firstItemPosition = manager.findFirstVisibleItemPosition();
                    final View view = manager.findViewByPosition(firstItemPosition);
                    if (view != null) {
                        // 第一个View的距离顶部距离
                        int itemHeight = firstItemPosition * view.getHeight() - view.getTop();
                        // Clamped to 255, the largest drawable alpha, so the toolbar becomes fully
                        // opaque after 255 pixels of scroll.
                        int scrollY = Math.min(itemHeight, 255);
                        // mutate() keeps the alpha change from reaching other views that share the
                        // same background drawable.
                        mActionbarLayout.getBackground().mutate().setAlpha(scrollY);
                    } else {
                        mActionbarLayout.getBackground().mutate().setAlpha(0);
                    }
                }
            }
        });

        mTitle = findViewById(R.id.title);
        MaterialMenuView materialMenuView = findViewById(R.id.back);
        materialMenuView.setState(MaterialMenuDrawable.IconState.ARROW);
        materialMenuView.setOnClickListener(this);

        View view = findViewById(R.id.right_title);
        view.setOnClickListener(this);
    }

    @CallSuper
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        if (getMenuParam() != null) {
            mExpenseReport = new ExpenseReportDialog();
            mExpenseReport.setMenu(getMenuParam());
            mExpenseReport.setMenuParamCallback(this);
        }

        showProgressLoading();
        // Runs after onInitView, so the adapter, header views and default dates exist before the
        // first request.
        requestData();

        setMore(false);
    }

    @Override
    public void onMenuClick(MenuParam param) {
        mExpenseReport.dismiss();
        // Only the report-type dialog calls back here, and it exists only when menu params were
        // given, so mExpenseReport is set by then.
        mReportType.setText(param.getTitle());

        showProgressLoading();
        resetAdapter();

        requestData();
    }

    private void loadHeaderView(View headView) {
        mEndDate = headView.findViewById(R.id.e_date);
        mStartDate = headView.findViewById(R.id.s_date);
        // Headers without a date range skip all filter wiring, including the report-type view.
        if (mEndDate == null || mStartDate == null) {
            return;
        }

        mReportType = headView.findViewById(R.id.report_type);
        mReportType.setOnClickListener(this);
        View viewById = headView.findViewById(R.id.date_layout);
        viewById.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added, and month and day are zero-padded, e.g.
        // 5 March gives "03" and "05".
        int month = calendar.get(Calendar.MONTH) + 1;
        String m = month < 10 ? "0" + month : String.valueOf(month);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String d = day < 10 ? "0" + day : String.valueOf(day);

        // Default range runs from the first of the current month to today.
        mStartDate.setText(getResources().getString(R.string.text_expense_report_date, year, m, "01"));
        mEndDate.setText(getResources().getString(R.string.text_expense_report_date, year, m, d));
    }

    @Override
    public int onCustomContentId() {
        return R.layout.activity_float_tool_bar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            handleOnBackPressed();
        } else if (id == R.id.date_layout) {
            KeyboardUtils.hideSoftInput(this);
            // Posting defers the picker until after the keyboard-hide request is handled, and the
            // check skips it if the activity is already closing.
            v.post(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                long start = DateUtil.getLongTime(getStartDate());
                // An unparseable or empty date (result <= 0) falls back to the current time.
                long time = start <= 0 ? System.currentTimeMillis() : start;

                long end = DateUtil.getLongTime(getEndDate());
                long time1 = end <= 0 ? System.currentTimeMillis() : end;

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time);

                // MaterialDatePicker expects selections as UTC midnight, so the local calendar
                // date is copied onto a UTC calendar with the time zeroed.
                Calendar utc = Calendar.getInstance((TimeZone.getTimeZone("UTC")));
                utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                utc.set(Calendar.MILLISECOND, 0);

                long begin = utc.getTimeInMillis();

                cal.setTimeInMillis(time1);
                utc.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                utc.set(Calendar.MILLISECOND, 0);

                long finish = utc.getTimeInMillis();

                MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(new Pair<>(begin, finish))
                        .build();
                picker.addOnPositiveButtonClickListener(selection -> {
                    Long startMillis = selection.first;
                    Long endMillis = selection.second;
                    if (startMillis != null && endMillis != null) {
                        // The picker returns UTC-midnight values, so they are read back in UTC to
                        // get the same calendar day the user tapped.
                        Calendar instance = Calendar.getInstance((TimeZone.getTimeZone("UTC")));
                        instance.setTimeInMillis(startMillis);
                        String startDate = DateUtil.getYYYMMDDForStr(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
                        instance.setTimeInMillis(endMillis);
                        String endDate = DateUtil.getYYYMMDDForStr(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
                        // The list is cleared before the new dates are shown, so results from the
                        // old range are not mixed with the new ones.
                        resetAdapter();
                        mStartDate.setText(startDate);
                        mEndDate.setText(endDate);

                        showProgressLoading();
                        requestData();
                    }
                });
                picker.show(getSupportFragmentManager(), "DATE_PICKER");
            });
        } else if (id == R.id.report_type) {
            if (mExpenseReport != null) {
                mExpenseReport.show(getSupportFragmentManager(), "report");
            }
        } else if (id == R.id.right_title) {
            onRightClickListener(v);
        }
    }

    @Override
    public void setTitleName(int resId) {
        // The standard title bar is hidden (isShowTitleBar is false), so titles go to the floating
        // toolbar's own view.
        mTitle.setText(resId);
    }

    protected void resetAdapter() {
        mAdapter.clear();
    }

    /**
     * Empty hook; subclasses load their data here using the current dates and report type.
     */
    protected void requestData() {
    }

    protected String getStartDate() {
        return mStartDate.getText().toString();
    }

    protected String getEndDate() {
        return mEndDate.getText().toString();
    }

    protected String getReportType() {
        // Reads the current choice from the dialog, which exists only when getMenuParam returned
        // menu options.
        return mExpenseReport.value();
    }

    public T getAdapter() {
        return mAdapter;
    }

    protected abstract View onHeaderView();

    protected abstract T onAdapter();

    protected abstract List<MenuParam> getMenuParam();

    @Override
    public boolean isPullDownLoad() {
        return false;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @CallSuper
    @Override
    protected void handleOnBackPressed() {
        super.handleOnBackPressed();
    }

}
