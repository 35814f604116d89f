/*
 * Shows setting rows as check boxes backed by one bit mask, mFlags, where each item carries a flag
 * bit. An item of type 0 acts as "all" over the low six bits 0x3F. Clicking either the row or the
 * box runs toggle, which changes the mask and redraws every row, because the "all" row and the
 * single rows depend on each other. setFlags loads a mask and redraws, and getFlags reads the
 * current one back.
 */
package com.solriria.admin.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.MyGroupSetting;

import java.util.List;

public class MyGroupSettingAdapter extends BaseQuickAdapter<MyGroupSetting, BaseViewHolder> {
    private int mFlags;

    public MyGroupSettingAdapter(List<MyGroupSetting> data) {
        super(R.layout.adapter_my_group_setting_item, data);
    }

    public void setFlags(int flags) {
        mFlags = flags;

        notifyDataSetChanged();
    }

    public int getFlags() {
        return mFlags;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupSetting item) {
        AppCompatCheckBox checkBox = helper.getView(R.id.checked);
        AppCompatTextView textView = helper.getView(R.id.name);

        textView.setText(item.getLabelRes());
        if (item.getType() == 0) {
            // The "all" row is checked only when all six low bits are set. For example 0x3F checks
            // it, while 0x3E leaves it unchecked.
            checkBox.setChecked((mFlags & 0x3F) == 0x3F);
        } else {
            // A row is checked when every bit of its flag is present in the mask.
            checkBox.setChecked((item.getFlag() & mFlags) == item.getFlag());
        }

        helper.itemView.setOnClickListener(v -> toggle(item));
        checkBox.setOnClickListener(v -> toggle(item));
    }

    private void toggle(MyGroupSetting item) {
        // A flag of 0 switches between all six bits and none. 0x3F becomes 0x00, and anything
        // else, such as 0x05, becomes 0x3F.
        if (item.getFlag() == 0) {
            if((mFlags & 0x3F) == 0x3F) {
                mFlags = 0x00;
            } else {
                mFlags = 0x3F;
            }
            notifyDataSetChanged();
        } else {
            // Flips just this item's bits. With mFlags 0x05, flag 0x04 clears to 0x01, while flag
            // 0x02 sets it to 0x07.
            if ((item.getFlag() & mFlags) == item.getFlag()) {
                mFlags = mFlags & ~item.getFlag();
            } else {
                mFlags = mFlags | item.getFlag();
            }
            notifyDataSetChanged();
        }
    }
}
