package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenTips;

import java.util.List;

/**
 * Input tips for the fence centre: the place name, and its district with the address.
 */
public class FenceAddPoiAdapter extends BaseQuickAdapter<OpenTips, BaseViewHolder> {

    public FenceAddPoiAdapter(List<OpenTips> data) {
        super(R.layout.adapter_fence_add_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenTips item) {
        helper.setText(R.id.name, item.getName());
        // The address is added only when it is text; otherwise the district stands alone.
        String district = item.getDistrict() == null ? "" : item.getDistrict();
        if (item.getAddress() instanceof String) {
            district += item.getAddress();
        }
        helper.setText(R.id.district, district);
    }

    /**
     * Empties the list and redraws.
     */
    public void clear() {
        setNewData(null);
    }
}
