/*
 * Searches bills by keyword, date range, settlement status and income/expense type, and shows the
 * matches in the same month-grouped, always-expanded list as the bill list. The filters sit in a
 * list header view. Each filter keeps its query value in its view tag and shows a label as its
 * text. requestSearch reads the tags, and any change to the keyword, a date or a picker resets the
 * offset to 0 and searches again. Only the reply to the latest request is used, because
 * requestSearch records that request and onResult drops any other reply. Paging works as on the
 * list screen: a pull-up adds 20 to the offset and a failed page steps it back.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseListAdapter;
import com.solriria.admin.dialog.OnOpenItemClick;
import com.solriria.admin.factory.CalendarDialog;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:账单搜索
 */

public class ExpenseSearchActivity extends BasePullRefreshActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    private EditText mSearch;
    private ExpandableListView mListView;
    private ExpenseListAdapter mAdapter;
    private TextView mStartDate;
    private TextView mEndDate;
    private TextView mSettled;
    private TextView mInOut;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        PullToRefreshBase refreshBase = getPullToRefreshBase();
        refreshBase.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        mListView = (ExpandableListView) getListView();
        mListView.setGroupIndicator(null);//去掉分组前的下拉图标
        mListView.setChildIndicator(null);//去掉子项前的下拉图标
        mListView.setOnGroupClickListener(this);//分组点击事件
        mListView.setOnChildClickListener(this);//子项点击事件
        mListView.setChildDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.background_color)));

        mAdapter = new ExpenseListAdapter(this);
        mListView.setAdapter(mAdapter);

        // The header is inflated with no parent and then added as a list header, so the filters
        // scroll together with the results.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_search_expense, null);
        mSearch = headerView.findViewById(R.id.search);
        mStartDate = headerView.findViewById(R.id.start_date);
        mEndDate = headerView.findViewById(R.id.end_date);
        mSettled = headerView.findViewById(R.id.is_settled);
        mInOut = headerView.findViewById(R.id.select_in_out);

        mSearch.addTextChangedListener(this);
        mSearch.setOnEditorActionListener(this);
        mSearch.requestFocus();

        mListView.addHeaderView(headerView);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();


        mStartDate.setOnClickListener(this);
        mEndDate.setOnClickListener(this);
        mSettled.setOnClickListener(this);
        mInOut.setOnClickListener(this);

        // The default range is the current month up to today. On 5 March 2024 the start tag is
        // 2024-03-01 and the end tag 2024-03-05, both as yyyy-MM-dd with zero-padded month and
        // day; DateUtil.getLongTime later parses these tags.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String month_ = month < 10 ? "0" + month : String.valueOf(month);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String startDate = year + "-" + month_ + "-01";
        mStartDate.setText(getString(R.string.start_date, startDate));
        mStartDate.setTag(startDate);

        String endDate = year + "-" + month_ + "-" + (day < 10 ? "0" + day : String.valueOf(day));
        mEndDate.setText(getString(R.string.end_date, endDate));
        mEndDate.setTag(endDate);

        // 15 is 1+2+4+8, the sum of the four single values the type picker can set, and it is also
        // the value the picker's fifth item sets.
        mInOut.setTag(15);
        mInOut.setText(getString(R.string.select_in_out, "全部费用"));

        // The settlement picker stores its position plus one, so this default equals choosing its
        // third item.
        mSettled.setTag(3);
        mSettled.setText(getString(R.string.is_settled, "全部"));

        // One dialog serves both date fields; each click replaces its selected date, its minimum
        // date and its listener.
        mCalendarDialog = new CalendarDialog(this);

        setTitleName("搜索账单");
    }


    @Override
    public View customContentView() {
        // Supplies the content as an ExpandableListView inside the pull-to-refresh wrapper;
        // onInitView casts getListView() to ExpandableListView, which relies on getListView
        // returning this list.
        return createRefreshListView(new ExpandableListView(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Unlike the list screen, the adapter is not cleared here; requestSearch clears it
        // whenever the offset is 0.
        offset = 0;
        requestSearch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        offset += 20;
        requestSearch();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Returning true consumes the tap on a group header, so groups stay expanded.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        JSONObject object = mAdapter.getChild(groupPosition, childPosition);

        Intent intent = new Intent(this, ExpenseDetailActivity.class);
        try {
            intent.putExtra("id", object.getString("id"));
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    private int offset = 0;
    private RequestParams mSearchReq;

    private void requestSearch() {
        // A first-page search empties the list and turns paging back on, because an earlier empty
        // page may have turned it off.
        if (offset == 0) {
            mAdapter.clear();
            setMore(true);
        }

        String startDate = (String) mStartDate.getTag();
        String endDate = (String) mEndDate.getTag();
        String search = mSearch.getText().toString().trim();
        // The tags were stored as Integer objects, and these casts unbox them, so every tag must
        // be set, as onInitValue does, before any search runs.
        int inOut = (int) mInOut.getTag();
        int settled = (int) mSettled.getTag();
        // The returned request is kept so onResult can tell the newest search apart from earlier
        // ones that are still in flight.
        mSearchReq = requestGet(Event.listExpense(offset, search, startDate, endDate, inOut, settled), null);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable search) {
        // Every edit of the keyword, even a single character, starts a new first-page search.
        offset = 0;
        requestSearch();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            offset = 0;
            requestSearch();
        }
        // Returning false also lets the default handling of the editor action run.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both dates are read when the field is tapped, and the listeners below compare against
        // these values.
        String endDate = (String) mEndDate.getTag();
        String startDate = (String) mStartDate.getTag();
        String[] settleds;
        String[] inOuts;
        switch (v.getId()) {
            case R.id.start_date:
                mCalendarDialog.setSelectDate(new Date(DateUtil.getLongTime(startDate)));
                // The start date has no lower bound; an order that ends up reversed is corrected
                // in the listener.
                mCalendarDialog.setMinDate(null);
                mCalendarDialog.setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
                    @Override
                    public void onSelected(Calendar calendar) {
                        mCalendarDialog.dismiss();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        String month_ = month < 10 ? "0" + month : String.valueOf(month);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String day_ = day < 10 ? "0" + day : String.valueOf(day);
                        int year = calendar.get(Calendar.YEAR);
                        String selectStart = year + "-" + month_ + "-" + day_;
                        // A start later than the end swaps the two dates. With an end of
                        // 2024-03-05 and a picked start of 2024-03-20, the start becomes
                        // 2024-03-05 and the end 2024-03-20.
                        if (DateUtil.getLongTime(selectStart) > DateUtil.getLongTime(endDate)) {
                            mStartDate.setTag(endDate);
                            mStartDate.setText(getString(R.string.start_date, endDate));

                            mEndDate.setTag(selectStart);
                            mEndDate.setText(getString(R.string.end_date, selectStart));
                        } else {
                            mStartDate.setTag(selectStart);
                            mStartDate.setText(getString(R.string.start_date, selectStart));
                        }
                        offset = 0;
                        requestSearch();
                    }
                });
                mCalendarDialog.show();
                break;
            case R.id.end_date:
                mCalendarDialog.setSelectDate(new Date(DateUtil.getLongTime(endDate)));
                // The current start is passed as the earliest date the dialog offers for the end.
                mCalendarDialog.setMinDate(new Date(DateUtil.getLongTime(startDate)));
                mCalendarDialog.setOnDateSelectListener(new CalendarDialog.OnDateSelectListener() {
                    @Override
                    public void onSelected(Calendar calendar) {
                        mCalendarDialog.dismiss();
                        int month = calendar.get(Calendar.MONTH) + 1;
                        String month_ = month < 10 ? "0" + month : String.valueOf(month);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        String day_ = day < 10 ? "0" + day : String.valueOf(day);
                        int year = calendar.get(Calendar.YEAR);
                        String selectEnd = year + "-" + month_ + "-" + day_;
                        mEndDate.setTag(selectEnd);
                        mEndDate.setText(getString(R.string.end_date, selectEnd));
                        offset = 0;
                        requestSearch();
                    }
                });
                mCalendarDialog.show();
                break;
            case R.id.is_settled:
                settleds = getResources().getStringArray(R.array.settled);
                showPickerPopup(settleds, new OnOpenItemClick() {
                    @Override
                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSettled.setText(getString(R.string.is_settled, settleds[position]));
                        // Position 0 is stored as 1, position 1 as 2, and so on.
                        mSettled.setTag(position + 1);
                        offset = 0;
                        requestSearch();
                    }
                });
                break;
            case R.id.select_in_out:
                inOuts = getResources().getStringArray(R.array.in_out);
                showPickerPopup(inOuts, new OnOpenItemClick() {
                    @Override
                    public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mInOut.setText(getString(R.string.select_in_out, inOuts[position]));
                        // Positions 0 to 3 map to 1, 2, 4 and 8, and position 4 maps to 15, their
                        // sum; any other position changes the text but keeps the previous tag.
                        switch (position) {
                            case 0:
                                mInOut.setTag(1);
                                break;
                            case 1:
                                mInOut.setTag(2);
                                break;
                            case 2:
                                mInOut.setTag(4);
                                break;
                            case 3:
                                mInOut.setTag(8);
                                break;
                            case 4:
                                mInOut.setTag(15);
                                break;
                        }
                        offset = 0;
                        requestSearch();
                    }
                });
                break;
        }
    }


    /**
     * One dialog shared by both date fields; it is null until onInitValue creates it.
     */
    private CalendarDialog mCalendarDialog;

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        // Only the most recent search may change the rows; earlier replies are ignored.
        if (params != mSearchReq) {
            return;
        }
        // Replies that get past the check above are the newest search, so their rows are appended
        // to whatever that search's earlier pages already added.
        if (params.isSuccess()) {
            JSONArray array = (JSONArray) params.get("data");
            JSONObject object;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                String day = object.getString("date");
                long dateLong = DateUtil.getLongTime(day);
                // As in the bill list, the group key is the year and month of the raw date, so March
                // 2024 becomes 202403.
                int key = Integer.parseInt(new SimpleDateFormat("yyyyMM", Locale.US).format(new Date(dateLong)));
                object.put("date", DateUtil.getSelectMonthDay(day));
                mAdapter.addData(key, object);
            }
            // As on the list screen, only an empty page ends paging.
            setMore(array.length() == 0 ? false : true);
            mAdapter.notifyDataSetChanged();
            // Expanding is posted so it runs after the adapter change is processed, and it opens
            // every group, including groups from earlier pages.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mListView.expandGroup(i);
                    }
                }
            });
        } else if (offset > 0) {
            // On failure the offset steps back so a retry asks for the same page; a failed first
            // page leaves it at 0.
            offset -= 20;
        }
    }
}
