package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.client.OpenGroup;
import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;

import java.util.List;

/**
 * Grid of vehicle icons, each with its name.
 */
public class VehicleIconAdapter extends BaseQuickAdapter<OpenGroup, BaseViewHolder> {

    public VehicleIconAdapter(List<OpenGroup> data) {
        super(R.layout.adapter_vehicle_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenGroup item) {
        helper.setText(R.id.name, item.getName());
        SimpleDraweeView icon = helper.getView(R.id.icon);
        // The url may hold several entries separated by ";"; the first is the icon.
        String url = item.getUrl();
        ImageHelper.getInstance().loadImageWork(icon, url == null ? null : url.split(";")[0]);
    }
}
