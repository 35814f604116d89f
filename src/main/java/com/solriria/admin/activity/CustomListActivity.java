/*
 * Shows the comma-separated "listValue" extra as a plain list titled by the "name" extra. Tapping
 * an item returns that string under "value" with result code Event.ValueCode and finishes the
 * activity.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solriria.admin.adapter.CustomListAdapter;
import com.solriria.admin.util.Event;

import java.util.Arrays;
import java.util.List;

public class CustomListActivity extends BasePullRefreshActivity implements AdapterView.OnItemClickListener {
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // split keeps inner empty items but drops trailing ones, so "a,,b," yields a, an empty
        // item, and b.
        List<String> list = Arrays.asList(getIntent().getStringExtra("listValue").split(","));
        getListView().setAdapter(new CustomListAdapter(this, list));
        getListView().setOnItemClickListener(this);
        setTitleName(getIntent().getStringExtra("name"));
    }

    @Override
    public View customContentView() {
        // Loading and refreshing are turned off before the list view is created.
        setLoad(false);
        setRefresh(false);
        return createRefreshListView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String item = (String) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent();
        intent.putExtra("value", item);
        setResult(Event.ValueCode, intent);
        finish();
    }
}
