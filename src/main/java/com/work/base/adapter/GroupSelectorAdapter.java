/*
 * Displays groups of any type. The label comes from OpenCustomize's name, from OpenGroup's group
 * name with its name as fallback, or from toString for anything else. In editor mode each row
 * shows a delete button that removes the row and then tells the optional listener. setEditor
 * switches the mode and rebinds any existing rows.
 */
package com.work.base.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenGroup;
import com.work.base.R;

import java.util.List;

public class GroupSelectorAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private View.OnClickListener mListener;
    private boolean isEditor;

    public GroupSelectorAdapter(List<T> data, boolean isEditor) {
        super(R.layout.adapter_group_selector, data);

        this.isEditor = isEditor;
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Stays empty for a null item, so that row shows no text.
        String groupName = "";

        if (item instanceof OpenCustomize) {
            groupName =  ((OpenCustomize) item).getName();
        } else if (item instanceof OpenGroup) {
            groupName = ((OpenGroup) item).getGroupName();
            if (TextUtils.isEmpty(groupName)) {
                groupName = ((OpenGroup) item).getName();
            }
        } else if (item != null) {
            groupName = item.toString();
        }

        helper.setText(R.id.name, groupName);

        View delete = helper.getView(R.id.delete);
        if (isEditor) {
            delete.setOnClickListener(v -> {
                // The layout position is read at click time, so the row removed is the one
                // currently shown even after earlier removals shifted it. The listener runs
                // afterwards and sees the updated data.
                remove(helper.getLayoutPosition());
                if(mListener != null){
                    mListener.onClick(delete);
                }
            });
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
    }


    public void setEditor(boolean editor) {
        isEditor = editor;

        if (!getData().isEmpty()) {
            notifyDataSetChanged();
        }
    }
}
