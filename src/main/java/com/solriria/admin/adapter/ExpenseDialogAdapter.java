/*
 * Renders selectable menu options, drawing the row at position selected in the active style:
 * filled background, selected icon, white title and check mark. All other rows use the inactive
 * background, text colour and icon. setSelected only stores the index, so the caller must notify
 * the adapter before the rows redraw.
 */
package com.solriria.admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.MenuParam;

import java.util.List;

public class ExpenseDialogAdapter extends BaseQuickAdapter<MenuParam, BaseViewHolder> {

    /**
     * 选中位置
     */
    private int selected = 0;

    public ExpenseDialogAdapter(List<MenuParam> data) {
        super(R.layout.adapter_expense_inout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuParam item) {
        RelativeLayout relativeLayout = (RelativeLayout)holder.getView(R.id.bg_layout);
        TextView titleView = holder.getView(R.id.title);
        ImageView iconView = holder.getView(R.id.icon);
        ImageView checkedView = holder.getView(R.id.checked);
        // A positive title is used as a string resource id; otherwise the row falls back to the
        // plain string from getSTitle.
        if(item.getTitle() > 0) {
            titleView.setText(item.getTitle());
        }else{
            titleView.setText(item.getSTitle());
        }
        // Compares layout positions, so the default of 0 highlights the first row until
        // setSelected is called.
        if(holder.getLayoutPosition() == getSelected()){
            relativeLayout.setBackgroundResource(R.drawable.shape_bg_2da0f0_radius_40);
            // Icons follow the same rule, where a non-positive resource id hides the icon view
            // instead of leaving a recycled image in place.
            if(item.getSicon() > 0) {
                iconView.setImageResource(item.getSicon());
                iconView.setVisibility(View.VISIBLE);
            }else{
                iconView.setVisibility(View.GONE);
            }
            titleView.setTextColor(0xFFFFFFFF);
            checkedView.setVisibility(View.VISIBLE);
        }else{
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5f6f7f));
            relativeLayout.setBackgroundResource(R.drawable.shape_bg_eef5f9_radius_40);
            if(item.getIcon() > 0) {
                iconView.setImageResource(item.getIcon());
                iconView.setVisibility(View.VISIBLE);
            }else{
                iconView.setVisibility(View.GONE);
            }
            checkedView.setVisibility(View.GONE);
        }
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getSelected(){
        return selected;
    }
}
