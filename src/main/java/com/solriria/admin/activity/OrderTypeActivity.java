/*
 * Lists the available order types and returns the one the user taps to the screen that opened it.
 * A single listOrderType request fills OrderTypeAdapter. The item click listener is attached only
 * after that data arrives. The tap then sends the type name, the type id and the caller's "id"
 * back as the activity result.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solriria.admin.adapter.OrderTypeAdapter;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private OrderTypeAdapter mAdapter;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = getListView();
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        showProgressLoading();
        // No event code is passed, so onResult treats any successful response as the type list.
        requestGet(Event.listOrderType(), null);
    }

    @Override
    public View customContentView() {
        return createRefreshListView();
    }

    @Override
    public void onResult(RequestParams requestParams) throws Exception {
        super.onResult(requestParams);
        if (requestParams.isSuccess()) {
            // The response "data" is expected to be a JSON array; each element is an object with
            // "typeName" and "id".
            JSONArray array = (JSONArray) requestParams.get("data");
            mAdapter = new OrderTypeAdapter(this, array);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        } else {
            ToastUtil.show(this, requestParams.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter position maps straight to the array element that is read back below.
        JSONObject object = (JSONObject) mAdapter.get(i);
        Intent intent = new Intent();
        try {
            intent.putExtra("data", object.getString("typeName"));
            intent.putExtra("orderTypeId", object.getString("id"));
            // The caller's integer "id" extra is echoed back as "vid", or -1 when it was absent,
            // so the caller can tell which of its entries the type belongs to.
            intent.putExtra("vid", getIntent().getIntExtra("id", -1));
            // Event.GetCode is the result code callers check; if a key is missing the exception is
            // only logged and the screen stays open.
            setResult(Event.GetCode, intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
