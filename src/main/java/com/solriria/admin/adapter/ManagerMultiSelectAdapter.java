/*
 * Shows a sticky-header list of workflow users, each row with a display name, a "customer | phone"
 * label and a check box that reflects whether the user is in a separate selection list. Selection
 * is matched by user id, not by object identity. toggleSelection asks isSelected, then either
 * removes every entry with that id or appends the user, redraws all rows and notifies the
 * listener. setSelectManager swaps in a whole list (null becomes an empty list), and
 * getSelectManager hands out that same live list.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenWorkflowUser;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.base.inter.OnSelectDataChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerMultiSelectAdapter extends StickyRecyclerAdapter<OpenWorkflowUser> {
    /**
     * Selected users, compared only by getId(). Users with a null or empty id can never be added,
     * found or removed.
     */
    private List<OpenWorkflowUser> mSelectManager = new ArrayList<>();
    private OnSelectDataChangeListener mListener;

    public ManagerMultiSelectAdapter(List<OpenWorkflowUser> data) {
        super(R.layout.adapter_manager_multi_select, data);
    }

    public boolean isSelected(OpenWorkflowUser user) {
        if (user == null || TextUtils.isEmpty(user.getId())) return false;

        for (OpenWorkflowUser select : mSelectManager) {
            if (user.getId().equals(select.getId()))
                return true;
        }

        return false;
    }

    public void removeSelected(OpenWorkflowUser user) {
        if (user == null || TextUtils.isEmpty(user.getId())) return;

        // Walks backwards so that removing index i does not shift the entries still to be checked.
        // This drops every duplicate with the same id, not just the first.
        for (int i = mSelectManager.size() - 1; i >= 0; i--) {
            if (user.getId().equals(mSelectManager.get(i).getId())) {
                mSelectManager.remove(i);
            }
        }
    }

    public void toggleSelection(OpenWorkflowUser user) {
        if (user == null || TextUtils.isEmpty(user.getId())) return;

        if (isSelected(user)) {
            removeSelected(user);
        } else {
            mSelectManager.add(user);
        }

        // Redraws every row rather than one position, because only the user is known here, not its
        // index in the data.
        notifyDataSetChanged();

        if (mListener != null) {
            mListener.onChange();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenWorkflowUser item) {
        // Falls back to the user name when the nickname is empty.
        String group_name = item.getNickname();
        if (TextUtils.isEmpty(group_name)) {
            group_name = item.getUserName();
        }
        helper.setText(R.id.username, group_name);

        // Builds the second line from whichever parts exist. Customer "A" and phone "1" give "A |
        // 1", phone alone gives "1", and neither gives an empty string.
        StringBuilder label = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCustomerName())) {
            label.append(item.getCustomerName());
        }

        if (!TextUtils.isEmpty(item.getPhone())) {
            if (label.length() > 0) {
                label.append(" | ");
            }
            label.append(item.getPhone());
        }

        helper.setText(R.id.department, label.toString());

        AppCompatCheckBox checkedTextView = helper.getView(R.id.checked);
        if (checkedTextView != null) {
            checkedTextView.setVisibility(View.VISIBLE);
            checkedTextView.setChecked(isSelected(item));
        }
    }

    public List<OpenWorkflowUser> getSelectManager() {
        return mSelectManager;
    }

    public void setSelectManager(List<OpenWorkflowUser> data) {
        // Stores the caller's list reference itself, so later edits through either side show up on
        // the next bind.
        if (data == null) data = new ArrayList<>();
        this.mSelectManager = data;
    }

    public void setListener(OnSelectDataChangeListener listener) {
        this.mListener = listener;
    }
}
