/*
 * Lists work-time slots as "start-end" with a name, each with a checkbox backed by a selection
 * list kept on the adapter. Selection is matched by id equality rather than object identity, so
 * entries supplied through setSelectData still check the rows with the same ids.
 */
package com.solriria.admin.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.work.api.open.model.client.OpenWorkTime;

import java.util.ArrayList;
import java.util.List;

public class WorkTimeAdapter extends BaseQuickAdapter<OpenWorkTime, BaseViewHolder> {

    private List<OpenWorkTime> selectData = new ArrayList<>();

    public WorkTimeAdapter(List<OpenWorkTime> list) {
        super(R.layout.adapter_worktime, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenWorkTime item) {
        helper.setText(R.id.name, item.getStartTime() + "-" +
                item.getEndTime());
        helper.setText(R.id.week, item.getName());
        AppCompatCheckBox checkBox = helper.getView(R.id.checked);
        boolean checked = false;
        // Linear scan on each bind, so the cost grows with the number of selected entries.
        for (OpenWorkTime workTime : selectData) {
            if (workTime.getId().equals(item.getId())) {
                checked = true;
                break;
            }
        }
        checkBox.setChecked(checked);
        // A click toggles membership: it removes the selected entry with the same id, or appends
        // this item. The checkbox flips its own checked state and no rebind is requested.
        checkBox.setOnClickListener(v -> {
            OpenWorkTime checkedWorkTime = null;
            for (OpenWorkTime workTime : selectData) {
                if (workTime.getId().equals(item.getId())) {
                    checkedWorkTime = workTime;
                    break;
                }
            }
            if (checkedWorkTime != null) {
                selectData.remove(checkedWorkTime);
            } else {
                selectData.add(item);
            }
        });
    }

    /**
     * Returns the live list, so changes the caller makes to it alter the adapter's selection.
     */
    public List<OpenWorkTime> getSelectData() {
        return selectData;
    }

    /**
     * Stores the caller's list itself, so later toggles modify that list directly. Checkboxes show
     * the new selection only once rows are bound again.
     */
    public void setSelectData(List<OpenWorkTime> selectData) {
        this.selectData = selectData;
    }
}
