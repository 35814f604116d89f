/*
 * Shows one of three reports, chosen by the "vid" extra matched against R.id.scheduling,
 * R.id.expense or R.id.travel, as a list for a date range and a grouping. The range lives as
 * "yyyy-MM-dd" strings in the tags of mFromDate and mToDate, and the grouping lives as an int from
 * 1 to 5 in the tag of the right-hand mMore icon. The month buttons, the date pickers and the
 * popup only change these tags, and requestReport reads them to send the request. onResult then
 * builds a fresh ReportListAdapter from the "data" array and re-enables mMore, which stays greyed
 * and disabled while a request is pending.
 */
package com.solriria.admin.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ReportListAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;
import com.solriria.admin.view.DrawableTextView;
import com.megawave.picker.TimePickerView;
import com.popup.controll.PopupController;
import com.popup.controll.PopupDirection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class ReportListActivity extends BaseHomeActivity implements View.OnClickListener {

    private ListView mListView;
    private TextView mPreMonth;
    private TextView mCurrentMonth;
    private TextView mName;
    private TextView mSelectDate;
    private ImageView mMore;
    private TextView mOk;
    private TextView mFromDate;
    private TextView mToDate;
    private View mSelectTimeLayout;

    /**
     * Report kind from the "vid" extra, compared against layout ids in every switch below; it is
     * -1 when the extra is missing.
     */
    private int mVid;
    /**
     * Current year, set only by onSetCurrentMonth; both date pickers limit their range to this
     * year and the one before, so onSetCurrentMonth must run before a picker opens.
     */
    private int year;
    /**
     * Built on the first tap of the right icon and reused after that, so the option listeners and
     * hidden rows are set up only once.
     */
    private PopupController mPopupController;
    /**
     * Shared by both picker callbacks, so picked dates get the same yyyy-MM-dd form as the tags
     * set by the month helpers.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The popup row that currently shows the select icon; when another row is picked, this row's
     * icon is turned back into an arrow.
     */
    private DrawableTextView mSelectType;

    @Override
    public View customContentView() {
        return getLayoutInflater().inflate(R.layout.activity_report_list, null);
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = (ListView) findViewByIds(R.id.report_list_view);
        mPreMonth = (TextView) findViewByIds(R.id.prev_month);
        mCurrentMonth = (TextView) findViewByIds(R.id.current_month);
        mOk = (TextView) findViewByIds(R.id.ok);
        mFromDate = (TextView) findViewByIds(R.id.from_date);
        mToDate = (TextView) findViewByIds(R.id.to_date);
        mSelectTimeLayout = findViewByIds(R.id.select_time_layout);
        mSelectDate = (TextView) findViewByIds(R.id.select_date);
        mName = (TextView) findViewByIds(R.id.name);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mVid = getIntent().getIntExtra("vid", -1);
        mPreMonth.setOnClickListener(this);
        mCurrentMonth.setOnClickListener(this);
        mOk.setOnClickListener(this);
        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mSelectTimeLayout.setOnClickListener(this);
        findViewByIds(R.id.select_time).setOnClickListener(this);
        // mMore must exist and carry tag 1 before requestReport casts its tag, and
        // onSetCurrentMonth must fill the date tags before requestReport reads them, so these
        // calls must keep this order.
        mMore = new ImageView(this);
        initRight();
        onSetCurrentMonth();
        requestReport();
        // The remark view is shown only for the scheduling report.
        findViewByIds(R.id.remark).setVisibility(mVid == R.id.scheduling ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化右侧视图控件
     */
    private void initRight() {
        mMore.setImageResource(R.mipmap.icon_more_h);
        int size = SysUtil.dipToPixel(this, 40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        mMore.setLayoutParams(params);
        customViewRight(mMore);
        // Tag 1 means grouping by date; the popup handlers compare against this number and replace
        // it, and requestReport sends it as the grouping argument.
        mMore.setTag(1);
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        if (mPopupController == null) {
            //PopupController初始化
            mPopupController = new PopupController(this, R.layout.pupop_report_scheduling);
            mPopupController.setPopupBackgroundColor(Color.WHITE);
            mPopupController.setEdgePadding(5, 5, 5, 5);
            mPopupController.setEdgeRoundedRadius(1);
            mPopupController.setPopupShadowRadius(5);
            mPopupController.setShadowColor(Color.GRAY);
            final DrawableTextView mDate = (DrawableTextView) mPopupController.getView().findViewById(R.id.date);
            final DrawableTextView mDriver = (DrawableTextView) mPopupController.getView().findViewById(R.id.driver);
            final DrawableTextView mVehicle = (DrawableTextView) mPopupController.getView().findViewById(R.id.vehicle);
            final DrawableTextView mCustomer = (DrawableTextView) mPopupController.getView().findViewById(R.id.customer);
            final DrawableTextView mClassify = (DrawableTextView) mPopupController.getView().findViewById(R.id.classify);

            mDate.setRightImage(R.mipmap.icon_select);
            mDate.setRightImageSize(R.dimen.right_image_size_select);
            // Marks the date row as selected, matching the starting tag 1, unless a row is already
            // recorded.
            if (mSelectType == null) mSelectType = mDate;

            mDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先关闭
                    mPopupController.dismissPopup();
                    // Picking the row that is already active only closes the popup and sends no
                    // new request.
                    if ((int) mMore.getTag() == 1) return;
                    mSelectType.setRightImage(R.mipmap.icon_right_arrows);
                    mSelectType.setRightImageSize(R.dimen.right_image_size);
                    mDate.setRightImage(R.mipmap.icon_select);
                    mDate.setRightImageSize(R.dimen.right_image_size_select);
                    // The tag is changed before requestReport because requestReport reads it as
                    // the grouping value; mName then relabels the list header to match.
                    mMore.setTag(1);
                    mSelectType = mDate;
                    requestReport();
                    mName.setText("日期");
                }

            });

            mDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先关闭
                    mPopupController.dismissPopup();
                    // Same steps as the date row, with grouping value 2.
                    int position = (int) mMore.getTag();
                    if (position == 2) return;
                    mSelectType.setRightImage(R.mipmap.icon_right_arrows);
                    mSelectType.setRightImageSize(R.dimen.right_image_size);
                    mDriver.setRightImage(R.mipmap.icon_select);
                    mDriver.setRightImageSize(R.dimen.right_image_size_select);
                    mMore.setTag(2);
                    mSelectType = mDriver;
                    requestReport();
                    mName.setText("司机");
                }

            });

            mVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先关闭
                    mPopupController.dismissPopup();
                    // Same steps, with grouping value 3.
                    int position = (int) mMore.getTag();
                    if (position == 3) return;
                    mSelectType.setRightImage(R.mipmap.icon_right_arrows);
                    mSelectType.setRightImageSize(R.dimen.right_image_size);
                    mVehicle.setRightImage(R.mipmap.icon_select);
                    mVehicle.setRightImageSize(R.dimen.right_image_size_select);
                    mMore.setTag(3);
                    mSelectType = mVehicle;
                    requestReport();
                    mName.setText("车牌号码");
                }

            });

            mCustomer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先关闭
                    mPopupController.dismissPopup();
                    // Same steps, with grouping value 4.
                    int position = (int) mMore.getTag();
                    if (position == 4) return;
                    mSelectType.setRightImage(R.mipmap.icon_right_arrows);
                    mSelectType.setRightImageSize(R.dimen.right_image_size);
                    mCustomer.setRightImage(R.mipmap.icon_select);
                    mCustomer.setRightImageSize(R.dimen.right_image_size_select);
                    mMore.setTag(4);
                    mSelectType = mCustomer;
                    requestReport();
                    mName.setText("客户单位");
                }

            });

            mClassify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先关闭
                    mPopupController.dismissPopup();
                    // Same steps, with grouping value 5.
                    int position = (int) mMore.getTag();
                    if (position == 5) return;
                    mSelectType.setRightImage(R.mipmap.icon_right_arrows);
                    mSelectType.setRightImageSize(R.dimen.right_image_size);
                    mClassify.setRightImage(R.mipmap.icon_select);
                    mClassify.setRightImageSize(R.dimen.right_image_size_select);
                    mMore.setTag(5);
                    mSelectType = mClassify;
                    requestReport();
                    mName.setText("类型");
                }

            });

            // Scheduling hides the classify row, travel hides the customer and classify rows, and
            // expense keeps all five rows.
            switch (mVid) {
                case R.id.scheduling:
                    mClassify.setVisibility(View.GONE);
                    break;
                case R.id.expense:

                    break;
                case R.id.travel:
                    mCustomer.setVisibility(View.GONE);
                    mClassify.setVisibility(View.GONE);
                    break;
            }
        }
        mPopupController.popupFromView(mMore, PopupDirection.Down, true, -SysUtil.dipToPixel(this, 30), 0);
    }

    private void requestReport() {
        // Hides the custom range panel and disables the grouping icon until onResult runs, so the
        // grouping cannot change while a request is in flight.
        mSelectTimeLayout.setVisibility(View.GONE);
        mMore.setEnabled(false);
        mMore.setColorFilter(ContextCompat.getColor(this, R.color.color_999999));
        showProgressLoading();
        // Both labels are rewritten from the tags, and mSelectDate shows the two values joined as
        // a start-to-end range.
        String start = (String) mFromDate.getTag();
        String end = (String) mToDate.getTag();
        mSelectDate.setText(start + "至" + end);
        mFromDate.setText(start);
        mToDate.setText(end);
        // Each report kind sets its own title and asks Event for its own request, using the same
        // start, end and grouping arguments.
        switch (mVid) {
            case R.id.scheduling:
                requestGet(Event.getSchedulingReport(start, end, (int) mMore.getTag()), null);
                setTitleName("排班报表");
                break;
            case R.id.expense:
                setTitleName("财务结算报表");
                requestGet(Event.getExpenseReport(start, end, (int) mMore.getTag()), null);
                break;
            case R.id.travel:
                setTitleName("车辆行程报表");
                requestGet(Event.getTravelReport(start, end, (int) mMore.getTag()), null);
                break;
        }
    }


    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        // Re-enabled on both success and failure, which undoes the grey filter set in
        // requestReport.
        mMore.setEnabled(true);
        mMore.setColorFilter(ContextCompat.getColor(this, R.color.white));
        if (params.isSuccess()) {
            JSONArray mData = (JSONArray) params.get("data");
            // A new adapter is built for every response; mVid tells it which report kind the rows
            // belong to.
            ReportListAdapter mAdapter = new ReportListAdapter(this, mData, mVid);
            mListView.setAdapter(mAdapter);
        } else {
            // On failure the old list stays in place and only the message is shown.
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_month:
                //上个月
                onSetPrevMonth();
                requestReport();
                break;
            case R.id.current_month:
                //本月
                onSetCurrentMonth();
                requestReport();
                break;
            case R.id.select_time:
                mSelectTimeLayout.setVisibility(View.VISIBLE);
                break;
            // Tapping the panel background hides it without sending a request.
            case R.id.select_time_layout:
                mSelectTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.ok:
                // Sends whatever range the pickers left in the tags.
                requestReport();
                break;
            case R.id.from_date:
                TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                pvTime.setCancelable(true);
                pvTime.setTitle("选择开始日期");
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Only updates the label and tag; nothing is fetched until OK is pressed.
                        String startDate = simpleDateFormat.format(date);
                        mFromDate.setText(startDate);
                        mFromDate.setTag(startDate);
                    }
                });
                // Limits the choice to last year and this year; the picker opens on today, not on
                // the current start tag.
                pvTime.setRange(year - 1, year);
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.show();
                break;
            case R.id.to_date:
                TimePickerView pvTime1 = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                pvTime1.setCancelable(true);
                pvTime1.setTitle("选择结束日期");
                pvTime1.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        String startDate = simpleDateFormat.format(date);
                        mToDate.setText(startDate);
                        // Like the start picker, this stores the date and waits for OK.
                        mToDate.setTag(startDate);
                    }
                });
                pvTime1.setRange(year - 1, year);
                pvTime1.setTime(new Date());
                pvTime1.setCyclic(false);
                pvTime1.show();
                break;
        }
    }

    /**
     * 设置当前月
     */
    private void onSetCurrentMonth() {
        // The range runs from the first of the current month to today. Calendar.MONTH is
        // zero-based, so index 2 becomes 3, and values below 10 get a leading zero: month 3 and
        // day 7 give "-03-01" to "-03-07" after the year.
        Calendar mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        String startDate = year + "-" + ((month < 10) ? "0" + month : month) + "-01";
        String endDate = year + "-" + ((month < 10) ? "0" + month : month) + "-" + ((day < 10) ? "0" + day : day);
        mFromDate.setTag(startDate);
        mToDate.setTag(endDate);
    }

    /**
     * 查询上个月
     */
    private void onSetPrevMonth() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        // The result is always relative to today, so tapping this button twice gives the same
        // range. Subtracting a month in January also moves back the year, and setting day 1 then
        // gives the first day of the previous month.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        String firstDate = f.format(c.getTime());
        c = Calendar.getInstance();
        // The lenient Calendar treats day 0 as the day before the 1st, which is the last day of
        // the previous month: in month 3 it becomes day 28 or 29 of month 2.
        c.set(Calendar.DAY_OF_MONTH, 0);
        String lastDate = f.format(c.getTime());
        mFromDate.setTag(firstDate);
        mToDate.setTag(lastDate);
    }
}
