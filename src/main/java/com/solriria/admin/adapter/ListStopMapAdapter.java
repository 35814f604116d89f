package com.solriria.admin.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.network.model.client.OpenStop;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.solriria.admin.R;

import java.util.List;

/**
 * Places found around the map centre. The selected one shows a check mark; the selection stays
 * when new data comes in, even if the new rows no longer hold it.
 */
public class ListStopMapAdapter extends BaseQuickAdapter<OpenStop, BaseViewHolder> {

    private OpenStop mSelectData;

    public ListStopMapAdapter(List<OpenStop> data) {
        super(R.layout.adapter_list_stop_map_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenStop item) {
        helper.setText(R.id.name, item.getStopName());
        helper.setText(R.id.address, item.getAddress());
        MaterialMenuView checked = helper.getView(R.id.checked);
        checked.setState(MaterialMenuDrawable.IconState.CHECK);
        checked.setVisibility(item.equals(mSelectData) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null until a row is chosen.
     */
    public OpenStop getSelectData() {
        return mSelectData;
    }

    /**
     * Selects the stop and redraws, so the check mark moves to it.
     */
    public void setSelectData(OpenStop selectData) {
        this.mSelectData = selectData;
        notifyDataSetChanged();
    }
}
