/*
 * Lets the user search for points of interest by keyword within a city through the AMap POI search
 * service, then returns the row they pick to the caller. onInitValue prefills the city field from
 * AMapManager. Tapping submit checks the keyword, shows progress and starts an asynchronous query,
 * and onPoiSearched then fills or refreshes the list adapter. Tapping a row puts that PoiItem
 * under the "address" extra and finishes with result code 10.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solriria.admin.R;
import com.solriria.admin.adapter.SearchListAdapter;
import com.solriria.admin.factory.AMapManager;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import java.util.List;

public class SearchAddressActivity extends BaseHomeActivity implements PoiSearch.OnPoiSearchListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private PoiSearch mPoiSearch;
    private EditText mAddress;
    private EditText mCity;
    private ListView mList;
    private SearchListAdapter mAdapter;


    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mCity = (EditText) findViewByIds(R.id.city);
        mAddress = (EditText) findViewByIds(R.id.address);
        mList = (ListView) findViewByIds(R.id.search_list);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mList.setOnItemClickListener(this);
        // The search object starts with no query, and onSearchAddress sets a fresh one before each
        // search. The listener is registered here, before the first submit can happen.
        mPoiSearch = new PoiSearch(this, null);
        mPoiSearch.setOnPoiSearchListener(this);
        findViewByIds(R.id.submit).setOnClickListener(this);
        mCity.setText(AMapManager.getInstance(this).getCity());
        setTitleName("站点搜索");
    }

    private void onSearchAddress(String address, String city) {
        PoiSearch.Query query = new PoiSearch.Query(address, "", city);
        // Only the first page of up to 20 results is requested, and nothing asks for later pages.
        query.setPageSize(20);
        query.setPageNum(1);
        mPoiSearch.setQuery(query);
        mPoiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dismissProgress();
        // A failing rCode and a null result are handled like an empty list, so each of them ends
        // in the nothing-found toast. Progress is dismissed first in every case.
        List<PoiItem> poiItems = (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) ? result.getPois() : null;
        if (poiItems != null && poiItems.size() > 0) {
            // The adapter is built on the first non-empty result and reused after that, so later
            // searches only swap its items.
            if (mAdapter == null) {
                mAdapter = new SearchListAdapter(this, poiItems);
                mList.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(poiItems);
            }
        } else {
            ToastUtil.show(this, "什么也没找到。");
        }
    }

    @Override
    public void onClick(View v) {
        SysUtil.hideSoftInput(this, v);
        String address = mAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            // The field's hint serves as the message when the keyword is empty.
            ToastUtil.show(this, mAddress.getHint().toString());
            return;
        }
        String city = mCity.getText().toString();
        if (TextUtils.isEmpty(city)) {
            // An empty city field falls back to the city code reported by AMapManager.
            city = AMapManager.getInstance(this).getCityCode();
        }
        showProgressLoading(true);
        onSearchAddress(address, city);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the adapter, because rows only exist once
        // onPoiSearched has set mAdapter.
        PoiItem ponItem = (PoiItem) mAdapter.get(position);
        Intent data = new Intent();
        data.putExtra("address", ponItem);
        setResult(10, data);
        finish();
    }
}
