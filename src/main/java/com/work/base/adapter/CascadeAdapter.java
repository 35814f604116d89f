/*
 * Renders one level of a cascading list of OpenCombineCombo entries. The row whose name matches
 * the selected name is highlighted, and rows with children show a "more" marker. setSelectedName
 * redraws every row, and setNewData resets the animation watermark so a fresh list fades in again
 * from the top.
 */
package com.work.base.adapter;

import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.network.model.client.OpenCombineCombo;
import com.work.base.R;

import java.util.List;

public class CascadeAdapter extends BaseQuickAdapter<OpenCombineCombo, BaseViewHolder> {

    /**
     * Matched against item names exactly; null or empty means no row is highlighted.
     */
    private String mSelectedName;
    /**
     * Highest adapter position that has already run its entrance animation; -1 means none, so
     * position 0 still qualifies.
     */
    private int mLastAnimatedPosition = -1;

    public CascadeAdapter(List<OpenCombineCombo> data) {
        super(R.layout.adapter_cascade, data);
    }

    public void setSelectedName(String selectedName) {
        this.mSelectedName = selectedName;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<OpenCombineCombo> data) {
        mLastAnimatedPosition = -1;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCombineCombo item) {
        boolean selected = !TextUtils.isEmpty(mSelectedName) && mSelectedName.equals(item.getName());
        boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();

        helper.setText(R.id.name, item.getName());
        helper.setTextColor(R.id.name, ContextCompat.getColor(mContext, selected ? R.color.color_2da0f0 : R.color.color_333333));
        helper.setVisible(R.id.iv_check, selected);
        helper.setVisible(R.id.more, hasChildren);

        // 简单的出现动画，每个位置只播放一次
        int position = helper.getAdapterPosition();
        // Only positions beyond the watermark animate, so rows rebound while scrolling back up
        // appear without animation. -1 is RecyclerView's no-position value and is excluded.
        if (position > mLastAnimatedPosition && position != -1) {
            helper.itemView.setAlpha(0f);
            helper.itemView.setTranslationY(50f);

            // The start delay grows with position up to row 10: row 5 waits 100 ms and row 50 waits 200 ms.
            helper.itemView.animate()
                     .alpha(1f)
                     .translationY(0f)
                     .setDuration(400)
                     .setStartDelay(Math.min(position, 10) * 20L) // 交错时间
                     .setInterpolator(new DecelerateInterpolator(1.5f))
                     .start();
            mLastAnimatedPosition = position;
        }

    }

}
