/*
 * Shows the customer units as a list grouped by the first letter of each name's pinyin, with
 * sticky headers that collapse, a letter side bar for jumping and a search box as the first list
 * row. The list is loaded with requestGet; onResult parses the reply, filledData tags and sorts
 * it, a new adapter is built, and the full list is kept in the list view's tag. Typing bumps
 * mSearchSeq and filters that tag list on a worker thread, and mHandler applies a result on the
 * main thread only if its sequence is still current. Tapping a row returns the customer to the
 * caller in select mode, otherwise it opens the detail screen; a ReloadCode result from detail or
 * add reloads the list.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.legacy.CustomerAdapter;
import com.solriria.admin.model.Customer;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.CharacterParser;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.PinyinComparator;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.view.ClearEditText;
import com.solriria.admin.view.OnQuickSideBarTouchListener;
import com.solriria.admin.view.QuickSideBarTipsView;
import com.solriria.admin.view.QuickSideBarView;
import com.solriria.admin.view.listview.ExpandableStickyListHeadersListView;
import com.solriria.admin.view.listview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener
        , StickyListHeadersListView.OnStickyHeaderOffsetChangedListener
        , StickyListHeadersListView.OnStickyHeaderChangedListener
        , StickyListHeadersListView.OnHeaderClickListener
        , View.OnClickListener
        , OnQuickSideBarTouchListener
        , TextWatcher {

    protected ExpandableStickyListHeadersListView mListView;

    protected CustomerAdapter mAdapter;

    protected ClearEditText mClearEditText;

    protected Handler mHandler;

    /**
     * Search generation counter, written and read on the main thread; a SearchTask copies it when
     * created so its result can later be matched against it.
     */
    private int mSearchSeq;

    protected CharacterParser mCharacterParser;

    protected PinyinComparator mPinyinComparator;

    protected QuickSideBarView mQuickSideBarView;

    protected QuickSideBarTipsView mQuickSideBarTipsView;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = (ExpandableStickyListHeadersListView) findViewByIds(R.id.list_view);
        mQuickSideBarView = (QuickSideBarView) findViewByIds(R.id.side_bar);
        mQuickSideBarTipsView = (QuickSideBarTipsView) findViewByIds(R.id.side_bar_tips);
        // The search box is inflated as a list header row, so list positions are offset by
        // getHeaderViewsCount() wherever they are turned into adapter indexes.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        mClearEditText = headerView.findViewById(R.id.search);
        mClearEditText.setHint("请输入单位名");
        mListView.addHeaderView(headerView);

        // Any scroll while the search box has focus hides the keyboard and hands focus to the side
        // bar through onKeyBoardChange(false).
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mClearEditText.hasFocus()) {
                    SysUtil.hideSoftInput(CustomerListActivity.this, mClearEditText);
                    onKeyBoardChange(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    @SuppressWarnings("all")
    public void onInitValue() throws Exception {
        super.onInitValue();

        // Bound to the main looper so search results built on worker threads reach the adapter on
        // the UI thread.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A result whose sequence is older than mSearchSeq comes from an earlier keystroke
                // or a cleared box and is dropped, so a slow search cannot overwrite a newer one.
                if (msg.arg1 != mSearchSeq) {
                    return;
                }
                List<Customer> list = (List<Customer>) msg.obj;
                mAdapter.replaceAll(list);
            }
        };

        mListView.setOnHeaderClickListener(this);
        mListView.setOnStickyHeaderChangedListener(this);
        mListView.setOnStickyHeaderOffsetChangedListener(this);
        mListView.setDrawingListUnderStickyHeader(true);
        mListView.setAreHeadersSticky(true);
        mListView.setOnItemClickListener(this);

        mQuickSideBarView.setOnQuickSideBarTouchListener(this);

        mClearEditText.addTextChangedListener(this);
        mClearEditText.setShake(false);
        mClearEditText.setShowClearIcon(false);

        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = new PinyinComparator();

        showProgressLoading();

        // The reply comes back through onResult, which builds the adapter; until then mAdapter is
        // null, which onTextChanged and onLetterChanged check for.
        requestGet(Event.listCustomer(), null);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.icon_add);
        int length = SysUtil.dipToPixel(this, 40);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(length, length);
        imageView.setLayoutParams(lp);
        customViewRight(imageView);
        setTitleName("客户单位列表");
    }

    @Override
    @SuppressWarnings("all")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the search header row: with one header, tapping position 3 reads adapter item
        // 2.
        Customer customer = (Customer) mAdapter.get(position - mListView.getHeaderViewsCount());
        Intent intent = new Intent(this, CustomerDetailActivity.class);
        intent.putExtra("id", customer.getId());
        intent.putExtra("data", customer);
        // Passes on the caller's own "id" extra, or -1 when the caller sent none.
        intent.putExtra("vid", getIntent().getIntExtra("id", -1));
        // In select mode the customer goes back to the caller with Event.GetCode and this screen
        // closes; otherwise the detail screen opens and may answer with ReloadCode.
        if (getIntent().getBooleanExtra("select", false)) {
            setResult(Event.GetCode, intent);
            finish();
        } else {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail and the add screen are started with request code 0, so only the result
        // code decides whether to reload.
        if (resultCode == Event.ReloadCode) {
            requestGet(Event.listCustomer(), null);
        }
    }

    @Override
    public void onClick(View view) {
        mListView.setSelection(0);
        mQuickSideBarView.setChoose(0);
    }

    @Override
    public void onKeyBoardChange(boolean isShow) {
        if (!isShow) {
            mQuickSideBarView.setFocusable(true);
            mQuickSideBarView.setFocusableInTouchMode(true);
            mQuickSideBarView.requestFocus();
            mQuickSideBarView.requestFocusFromTouch();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Bumped before branching, so any search still running goes stale even when the box is
        // cleared.
        mSearchSeq++;
        if (s.length() > 0) {
            new Thread(new SearchTask(s.toString())).start();
        } else {
            if (mAdapter != null) {
                // The tag holds the full sorted list from the last successful load, so clearing
                // the box restores every row.
                List<Customer> data = (List<Customer>) mListView.getTag();
                mAdapter.replaceAll(data);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        header.setAlpha(1.0f);
        // Each sticky header view carries the adapter's HeaderHolder as its tag; its title letter
        // is mirrored into the side bar.
        CustomerAdapter.HeaderHolder headerHolder = (CustomerAdapter.HeaderHolder) header.getTag();
        mQuickSideBarView.setTitleLetter(headerHolder.mTitle.getText().toString());
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        // Fades the header as it is pushed: with a measured height of 100 px and an offset of 25,
        // alpha is 0.75.
        header.setAlpha(1.0f - (offset / (float) header.getMeasuredHeight()));
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
        if (mListView.isHeaderCollapsed(headerId)) {
            mListView.expand(headerId);
        } else {
            mListView.collapse(headerId);
        }
    }

    /**
     * Sets pinyin and a sort letter on each customer in place, then sorts and returns the same
     * list object. The letter is the first pinyin character upper-cased, so "zhang" gives "Z" and
     * a pinyin starting with a digit gives "#".
     */
    protected List<Customer> filledData(List<Customer> e) {
        for (Customer customer : e) {
            String pinyin = mCharacterParser.getSelling(customer.getCustomerName());
            try {
                customer.setPinyin(pinyin);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                if (sortString.matches("[A-Z]")) {
                    customer.setSortLetters(sortString.toUpperCase());
                } else {
                    customer.setSortLetters("#");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Collections.sort(e, mPinyinComparator);
        return e;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        SysUtil.hideSoftInput(this, view);
        mClearEditText.clearFocus();
        // The add screen shares request code 0, so a ReloadCode from it reloads the list through
        // onActivityResult.
        startActivityForResult(new Intent(this, CustomerAddActivity.class), 0);
    }

    @Override
    public void onLetterChanged(String letter, int position, int y) {
        mQuickSideBarTipsView.setText(letter, position, y);
        // Side bar entry 0 scrolls to the very top, including the search row.
        if (position == 0) {
            mListView.setSelection(0);
        } else if (mAdapter != null) {
            // Gives the adapter index of the first item in that letter's section, or -1 if no
            // section has it.
            int section = mAdapter.getSectionPosition(letter.charAt(0));
            // Only a found section is shifted past the header rows: with one header, section 5
            // becomes row 6; -1 is passed on unshifted.
            if (section != -1) {
                section += mListView.getHeaderViewsCount();
            }
            mListView.setSelection(section);
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        mQuickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @SuppressWarnings("all")
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray data = (JSONArray) params.get("data");
            List<Customer> list = new ArrayList<>();
            // A missing or empty array yields an empty list, which still replaces the adapter and
            // clears any earlier rows.
            if (null != data && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    Customer customer = new Customer();
                    // getString throws JSONException when a key is absent, which leaves onResult
                    // before the adapter is replaced.
                    customer.setExtend(object.getString("extend"));
                    customer.setAddress(object.getString("address"));
                    customer.setRemark(object.getString("remark"));
                    customer.setInvoice(object.getString("invoice"));
                    customer.setId(object.getString("id"));
                    customer.setCustomerName(object.getString("customerName"));
                    list.add(customer);
                }
            }

            list = filledData(list);
            mAdapter = new CustomerAdapter(this, list);
            mListView.setAdapter(mAdapter);
            // Kept as the source for search and for restoring the list when the box is emptied.
            mListView.setTag(list);
        }
    }

    private class SearchTask implements Runnable {

        private String key;

        /**
         * Captured when the task is built on the main thread, right after onTextChanged has bumped
         * the counter.
         */
        private final int seq = mSearchSeq;

        public SearchTask(String key) {
            this.key = key;
        }

        @Override
        @SuppressWarnings("all")
        public void run() {
            // Null when no load has finished yet, in which case nothing is posted.
            List<Customer> data = (List<Customer>) mListView.getTag();
            if (data == null) {
                return;
            }
            List<Customer> list = new ArrayList<>();
            for (Customer customer : data) {
                String name = customer.getCustomerName();
                String pinyin = customer.getPinyin();
                // Plain case-sensitive substring match on the Chinese name or its pinyin, e.g. key
                // "zh" matches pinyin "zhangsan".
                if (name.contains(key) || pinyin.contains(key)) {
                    list.add(customer);
                }
            }
            Message message = new Message();
            message.obj = list;
            message.arg1 = seq;
            // The message carries this task's sequence in arg1 so the handler can discard it if
            // newer typing has happened.
            mHandler.sendMessage(message);
        }
    }

}
