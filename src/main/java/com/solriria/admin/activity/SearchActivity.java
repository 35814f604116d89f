/*
 * Searches the scheduling list by keyword within a date range and pages through the results ten at
 * a time. A header above the list holds the search box and the start and end date labels, whose
 * tags keep the range as strings. Each text change or search-key press, and each date choice made
 * while the keyword is non-empty, resets offset to 0 and calls requestSearch; pulling up adds 10
 * to offset instead. onResult replaces the adapter for the first page and appends rows for later
 * pages, and tapping a row opens OrderDetailActivity with that row's id.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.OrderAdapter;
import com.solriria.admin.factory.CalendarDialog;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BasePullRefreshActivity implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    private ListView mListView;

    /**
     * Row offset of the next page to fetch; it stays a multiple of 10, matching the page size of
     * 10 sent in requestSearch.
     */
    private int offset = 0; //翻页

    /**
     * Replaced by a new adapter whenever a first page arrives; later pages are appended to it.
     */
    private OrderAdapter mAdapter;
    private EditText mSearch;

    private TextView mStartDate;
    private TextView mEndDate;

    /**
     * A single dialog is reused for both dates, so each use resets its selected date, minimum date
     * and listener.
     */
    private CalendarDialog mCalendarDialog;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = getListView();
        getPullToRefreshBase().setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        mListView.setDividerHeight(0);
        View v = LayoutInflater.from(this).inflate(R.layout.header_search_date, null);
        mSearch = v.findViewById(R.id.search);
        mStartDate = v.findViewById(R.id.start_date);
        mEndDate = v.findViewById(R.id.end_date);
        mSearch.addTextChangedListener(this);
        mSearch.setOnEditorActionListener(this);
        mSearch.requestFocus();
        // The header takes list position 0, which onItemClick skips and subtracts.
        mListView.addHeaderView(v);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mListView.setOnItemClickListener(this);
        mStartDate.setOnClickListener(this);
        mEndDate.setOnClickListener(this);
        mAdapter = new OrderAdapter(this, new JSONArray());
        mListView.setAdapter(mAdapter);
        // Both ends start at the "date" extra, so the first search covers only that day.
        String state = getIntent().getStringExtra("date");
        mStartDate.setText(getString(R.string.start_date, state));
        mStartDate.setTag(state);
        mEndDate.setText(getString(R.string.end_date, state));
        mEndDate.setTag(state);
        mCalendarDialog = new CalendarDialog(this); //初始化功能
        setTitleName("搜索排班列表");
    }

    @Override
    public View customContentView() {
        setRefresh(false);
        return createRefreshListView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Moves on to the next page of 10; onResult undoes this step if the request fails.
        offset += 10;
        requestSearch();
    }

    @Override
    public void onClick(View v) {
        // These values are captured when a label is tapped; the listeners below compare against
        // them, not against the tags as they are at selection time.
        final String endDate = (String) mEndDate.getTag();
        final String startDate = (String) mStartDate.getTag();
        switch (v.getId()) {
            case R.id.start_date:
                //选择开始时间
                mCalendarDialog.setSelectDate(new Date(DateUtil.getLongTime(startDate)));
                // Clears any minimum date left on the shared dialog by an earlier end-date pick.
                mCalendarDialog.setMinDate(null);
                mCalendarDialog.setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
                    @Override
                    public void onSelected(Calendar calendar) {
                        mCalendarDialog.dismiss();
                        // Calendar.MONTH is zero-based, and month and day are zero-padded to match
                        // the tag format: index 0 and day 5 give "-01-05".
                        int month = calendar.get(Calendar.MONTH) + 1;
                        String m = month < 10 ? "0" + month : String.valueOf(month);

                        String startTime;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String d = day < 10 ? "0" + day : String.valueOf(day);

                        startTime = calendar.get(Calendar.YEAR) + "-" + m + "-" + d;
                        // A start later than the end swaps the two: with the end on the 10th,
                        // picking the 15th gives a start on the 10th and an end on the 15th.
                        if (DateUtil.getLongTime(startTime) > DateUtil.getLongTime(endDate)) { //开始大于结束 那么开始=结束 结束=开始
                            mStartDate.setTag(endDate);
                            mStartDate.setText(getString(R.string.start_date, endDate));
                            mEndDate.setTag(startTime);
                            mEndDate.setText(getString(R.string.end_date, startTime));
                        } else {
                            mStartDate.setTag(startTime);
                            mStartDate.setText(getString(R.string.start_date, startTime));
                        }
                        // A new range restarts from the first page, but it only fetches when a
                        // keyword is present.
                        offset = 0;
                        if (!TextUtils.isEmpty(mSearch.getText().toString().trim()))
                            requestSearch();
                    }
                });
                mCalendarDialog.show();
                break;
            case R.id.end_date:
                mCalendarDialog.setSelectDate(new Date(DateUtil.getLongTime(endDate)));
                // Sets the end picker's minimum date to the current start.
                mCalendarDialog.setMinDate(new Date(DateUtil.getLongTime(startDate)));
                mCalendarDialog.setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
                    @Override
                    public void onSelected(Calendar calendar) {
                        mCalendarDialog.dismiss();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        String m = month < 10 ? "0" + month : String.valueOf(month);
                        String startTime;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String d = day < 10 ? "0" + day : String.valueOf(day);
                        startTime = calendar.get(Calendar.YEAR) + "-" + m + "-" + d;
                        mEndDate.setTag(startTime);
                        mEndDate.setText(getString(R.string.end_date, startTime));
                        offset = 0;
                        if (!TextUtils.isEmpty(mSearch.getText().toString().trim()))
                            requestSearch();
                    }
                });
                mCalendarDialog.show();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit restarts from the first page, including one that empties the box; in that
        // case requestSearch clears the list without sending a request.
        offset = 0;
        requestSearch();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            offset = 0;
            requestSearch();
        }
        // Returning false leaves the action to the default handling.
        return false;
    }

    private void requestSearch() {
        // Clearing the adapter first drops the old rows even if the new request then fails.
        if (offset == 0) mAdapter.removeAll();
        String start = (String) mStartDate.getTag();
        String end = (String) mEndDate.getTag();
        String keyword = mSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword detaches the adapter and completes any pending pull-up, so no
            // loading indicator is left running.
            mListView.setAdapter(null);
            mSearch.requestFocus();
            getPullToRefreshBase().onPullUpRefreshComplete();
        } else {
            // Sorted by ID in descending order; the page size 10 here must match the step used for
            // offset.
            requestGet(Event.listScheduling(start, end, keyword, 10, "ID", "DESC", offset), null);
        }
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray mData = (JSONArray) params.get("data");
            // For a first page, a fresh adapter in search mode replaces the cleared or detached
            // one, and loading more is turned back on.
            if (offset == 0) {
                mAdapter = new OrderAdapter(this, mData);
                mAdapter.setSearch(true);
                mAdapter.setListView(mListView);
                mListView.setAdapter(mAdapter);
                setMore(getPullToRefreshBase(), true);
            } else {
                for (int i = 0; i < mData.length(); i++) {
                    mAdapter.addItem(mData.getJSONObject(i));
                }
                mAdapter.notifyDataSetChanged();
                // An empty later page turns off loading more.
                setMore(getPullToRefreshBase(), mData.length() != 0);
            }
        } else if (offset > 0) {
            // A failed later page steps offset back, so the next pull-up asks for the same page
            // again.
            offset -= 10;
        }
        // Keeps focus in the search box after the adapter has been swapped.
        mSearch.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the header are ignored; the one header shifts every item position by 1.
        if (position < mListView.getHeaderViewsCount()) return;
        JSONObject j = (JSONObject) mAdapter.get(position - 1);
        Intent mIntent = new Intent(this, OrderDetailActivity.class);
        try {
            mIntent.putExtra("id", j.getString("id"));
            startActivityForResult(mIntent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
