/*
 * Binds a menu entry to a grid cell with its title, a remote icon, a count badge shown only for
 * positive counts, and a reminder marker.
 */
package com.solriria.admin.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.view.BadgeView;
import com.solriria.photopicker.ImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMenu;
import com.work.util.SizeUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<OpenMenu, BaseViewHolder> {

    /**
     * Pixel size of the badge's horizontal margin. It is computed on the first bind, because
     * converting dp needs the adapter's context; 0 means not computed yet.
     */
    private int badgeMarginH;

    public HomeAdapter(@Nullable List<OpenMenu> data) {
        super(R.layout.adapter_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenMenu item) {
        holder.setText(R.id.title, item.getName());

        SimpleDraweeView vehicleIv = holder.getView(R.id.icon);
        ImageHelper.getInstance().loadImageWork(vehicleIv, item.getIcon());

        BadgeView mBadgeView = holder.getView(R.id.badge);
        // The badge is hidden first on every bind so a recycled cell does not keep its previous
        // count. It is shown again only for counts above 0, so a count of 0 leaves it hidden.
        mBadgeView.hide(false);
        mBadgeView.setBadgePosition(2);
        if (badgeMarginH == 0) {
            badgeMarginH = SizeUtils.dp2px(getContext(), 25);
        }
        mBadgeView.setBadgeMargin(badgeMarginH, 0);
        if (item.getCount() > 0) {
            mBadgeView.setText(String.valueOf(item.getCount()));
            mBadgeView.show(true);
        }

        // The remind flag switches the marker between VISIBLE and GONE, so a hidden marker takes
        // no space.
        holder.getView(R.id.remind).setVisibility(item.getRemind() ? View.VISIBLE : View.GONE);
    }

}
