/*
 * Shows the bill list as month groups that always stay expanded, loaded 20 records at a time
 * through the pull-to-refresh base. A pull-down resets the offset and clears the adapter, and a
 * pull-up moves the offset on by 20. Both send a request whose reply arrives in onResult, where
 * each record gets a yyyyMM group key and is added to the adapter. Tapping a bill opens its
 * detail, the right-hand icon opens the add screen and the search bar opens the search screen. A
 * result code of 100 from a screen started here reloads from the first page.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseListAdapter;
import com.solriria.admin.network.RequestParams;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.DateUtil;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:账单列表
 */

public class ExpenseListActivity extends BasePullRefreshActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private ExpandableListView mListView;
    private ExpenseListAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        RelativeLayout layout = findViewById(R.id.container);
        // The ExpandableListView is wrapped by createRefreshListView and the wrapper fills the
        // container; the cast below relies on getListView returning this inner list.
        layout.addView(createRefreshListView(new ExpandableListView(this)), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        mListView = (ExpandableListView) getListView();
        mListView.setGroupIndicator(null);//去掉分组前的下拉图标
        mListView.setChildIndicator(null);//去掉子项前的下拉图标
        mListView.setOnGroupClickListener(this);//分组点击事件
        mListView.setOnChildClickListener(this);//子项点击事件
        mListView.setChildDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.background_color)));

        mAdapter = new ExpenseListAdapter(this);
        mListView.setAdapter(mAdapter);

        findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExpenseListActivity.this, ExpenseSearchActivity.class));
            }
        });
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName("账单");
        doPullRefreshing();

        ImageView view = new ImageView(this);
        view.setImageResource(R.mipmap.icon_add);
        // 40 dp is converted to pixels and used for both the width and the height of the add icon.
        int space = SysUtil.dipToPixel(this, 40);
        view.setLayoutParams(new RelativeLayout.LayoutParams(space, space));
        customViewRight(view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);

        offset = 0;
        // Clearing before the request makes the first page start from empty groups instead of
        // merging with the old rows.
        mAdapter.clear();
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);

        // The offset counts records: the first pull-up asks for offset 20, the next for 40.
        offset += 20;
        requestData();
    }

    private int offset = 0;

    private void requestData() {
        requestGet(Event.listExpense(offset), null);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray array = (JSONArray) params.get("data");
            JSONObject object;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                String day = object.getString("date");
                long dateLong = DateUtil.getLongTime(day);
                // The group key is the year and month of the original date as an int, so March 2024
                // becomes 202403.
                int key = Integer.parseInt(new SimpleDateFormat("yyyyMM", Locale.US).format(new Date(dateLong)));
                // The key is computed from the raw date first, because this line overwrites the
                // same field with the text that is shown.
                object.put("date", DateUtil.getSelectMonthDay(day));
                mAdapter.addData(key, object);
            }
            // Only an empty page turns paging off; a page with fewer than 20 records still leaves
            // pull-up enabled.
            setMore(array.length() == 0 ? false : true);
            mAdapter.notifyDataSetChanged();
            // Expanding is posted to the list's queue so it runs after the adapter change is
            // processed, and it covers every group, including groups from earlier pages.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        mListView.expandGroup(i);
                    }
                }
            });
        } else if (offset > 0) {
            // On failure the offset steps back so the next pull-up asks for the same page again;
            // at offset 0 there is nothing to undo.
            offset -= 20;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap on a group header, so groups cannot be collapsed.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        JSONObject object = mAdapter.getChild(groupPosition, childPosition);

        Intent intent = new Intent(this, ExpenseDetailActivity.class);
        try {
            intent.putExtra("id", object.getString("id"));
            // Request code 0 is also used for the add screen; onActivityResult looks only at the
            // result code.
            startActivityForResult(intent, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100, from either the detail or the add screen, reloads from the first
        // page; any other code leaves the list as it is.
        if (resultCode == 100) {
            doPullRefreshing();
        }
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        startActivityForResult(new Intent(this, ExpenseAddActivity.class), 0);
    }
}
