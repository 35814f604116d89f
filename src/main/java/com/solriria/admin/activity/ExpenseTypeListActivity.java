/*
 * Lists the income and expense types and lets the caller pick one: tapping a row returns the
 * type's id and name with result code Event.GetCode and closes the screen. The list is fetched
 * when the screen opens. It is fetched again when a screen started from here returns 100 or
 * Constants.ReloadCode. Each successful reply replaces the adapter, and a failed reply shows the
 * server message as a toast.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ExpenseTypeListAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.utils.Constants;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:收支类型列表
 */

public class ExpenseTypeListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mListView = getListView();
        mListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_d2d2d2)));
        // The divider between rows is 1 dp converted to pixels.
        mListView.setDividerHeight(SysUtil.dipToPixel(this, 1));
        mListView.setOnItemClickListener(this);
    }


    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName("收支类型");

        ImageView view = new ImageView(this);
        view.setImageResource(R.mipmap.icon_add);
        int space = SysUtil.dipToPixel(this, 40);
        view.setLayoutParams(new RelativeLayout.LayoutParams(space, space));
        customViewRight(view);

        // The loading indicator is shown before the request; the same pair of calls is repeated on
        // reload.
        showProgressLoading();
        requestGet(Event.listExpenseType(), null);
    }


    @Override
    public View customContentView() {
        // The type list is loaded once, with no pull-down or pull-up. Reloads happen only after a
        // result of 100 or ReloadCode.
        setLoad(false);//去掉上拉加载
        setRefresh(false);//去掉下拉刷新
        return createRefreshListView();
    }


    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Request code 0; onActivityResult checks only the result code.
        startActivityForResult(new Intent(this, ExpenseTypeAddActivity.class), 0);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            JSONArray array = (JSONArray) params.get("data");
            // A new adapter for each reply replaces the whole list, so a reload never keeps old
            // rows.
            mListView.setAdapter(new ExpenseTypeListAdapter(this, array));
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject object = (JSONObject) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        // The caller's int extra "id" is sent back as "vid", or -1 if it is absent, while the
        // outgoing "id" carries the picked type's id as a string.
        intent.putExtra("vid", getIntent().getIntExtra("id", -1));
        try {
            intent.putExtra("id", object.getString("id"));
            intent.putExtra("name", object.getString("typeName"));
            setResult(Event.GetCode, intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 from the add screen, or ReloadCode from the detail after a delete, reloads the
        // whole type list.
        if (resultCode == 100 || resultCode == Constants.ReloadCode) {
            showProgressLoading();
            requestGet(Event.listExpenseType(), null);
        }
    }
}
