/*
 * Binds OpenOrderType items to adapter_city_list rows, each showing only the city name.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenOrderType;

import java.util.List;

/**
 * City names to pick from.
 */
public class CityListAdapter extends BaseQuickAdapter<OpenOrderType, BaseViewHolder> {

    public CityListAdapter(List<OpenOrderType> data) {
        super(R.layout.adapter_city_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenOrderType item) {
        // BaseQuickAdapter calls this for each row with its item.
        helper.setText(R.id.city_name, item.getCityName());
    }
}
