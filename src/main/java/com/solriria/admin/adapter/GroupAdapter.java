/*
 * Lists groups by name, each with a checkbox that mirrors whether the group is in a selection
 * list. Tapping the checkbox adds or removes the group, and the list can be read or replaced from
 * outside.
 */
package com.solriria.admin.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.http.network.model.client.OpenGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<OpenGroup, BaseViewHolder> {

    private List<OpenGroup> mSelectGroups = new ArrayList<>();

    public GroupAdapter(@Nullable List<OpenGroup> data) {
        super(R.layout.adapter_group, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenGroup item) {
        holder.setText(R.id.name, item.getGroupName());
        final AppCompatCheckBox mCheckedView = holder.getView(R.id.checked);
        // The checked state is rebuilt from the list on every bind, so recycled rows show their
        // own item's state.
        mCheckedView.setChecked(mSelectGroups.contains(item));
        // Only membership is toggled: the checkbox has already changed its own state on click, so
        // no row is redrawn and nothing is notified.
        mCheckedView.setOnClickListener(v -> {
            final List<OpenGroup> selectGroups = mSelectGroups;
            if (selectGroups.contains(item)) {
                selectGroups.remove(item);
            } else {
                selectGroups.add(item);
            }
        });
    }

    public List<OpenGroup> getSelectGroups() {
        return mSelectGroups;
    }

    /**
     * Replaces the list by reference; checkboxes reflect the new list only as rows are next bound.
     */
    public void setSelectGroups(List<OpenGroup> selectGroups) {
        mSelectGroups = selectGroups;
    }
}
