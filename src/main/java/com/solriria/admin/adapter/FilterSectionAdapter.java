/*
 * Shows one filter section's options as checkable chips and writes the selection back into the
 * shared FilterData. Selection is stored as indexes into the FilterData's full data list, not as
 * adapter positions, so it stays valid while only a filtered subset is shown. In single-select
 * mode, a chip with a sort key cycles on repeated taps from descending to ascending to unselected,
 * and an arrow suffix shows the current order.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.FilterData;
import com.http.network.model.client.OpenGroup;

import java.util.List;

public class FilterSectionAdapter extends BaseQuickAdapter<OpenGroup, BaseViewHolder> {

    private final FilterData filterData;

    public FilterSectionAdapter(FilterData filterData) {
        super(R.layout.adapter_filter_section, filterData.getData());
        this.filterData = filterData;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenGroup item) {
        CheckBox select = holder.getView(R.id.name);

        // The item is found by identity (==) in the full list, so equal but distinct objects are
        // not confused. The index stays -1 when the item is not in that list.
        int curPos = -1;
        List<OpenGroup> source = filterData.getData();
        if (source != null) {
            for (int i = 0; i < source.size(); i++) {
                if (source.get(i) == item) {
                    curPos = i;
                    break;
                }
            }
        }
        // Copied into an effectively final local so the click lambda can capture it.
        int itemPosition = curPos;
        if (filterData.isMultiSelect()) {
            // For example, positions [0, 2] check the first and third options of the full list,
            // even when filtering shows them at adapter positions 0 and 1.
            select.setChecked(filterData.getPositions().contains(itemPosition));
        } else {
            select.setChecked(filterData.getPosition() == itemPosition);
        }
        String text = item.getGroupName();
        if (TextUtils.isEmpty(text)) {
            text = item.getName();
        }
        final String sortType = item.getSortType();
        // The arrow reflects the item's current sort type, which the click handler below changes
        // before redrawing.
        if ("DESC".equals(sortType)) { // 降序
            text += "↓";
        } else if ("ASC".equals(sortType)) { // 升序
            text += "↑";
        }
        select.setText(text);
        // The layout position is read at click time because the row may have moved since binding;
        // notifyItemChanged then rebinds it with the new state.
        select.setOnClickListener(v -> {
            int layoutPosition = holder.getLayoutPosition();
            if (filterData.isMultiSelect()) {
                if (filterData.getPositions().contains(itemPosition)) {
                    // Integer.valueOf forces remove(Object); a plain int would call remove(int)
                    // and delete by index.
                    filterData.getPositions().remove(Integer.valueOf(itemPosition));
                } else {
                    filterData.getPositions().add(itemPosition);
                }
                notifyItemChanged(layoutPosition);
            } else {
                // Tapping the already selected chip: DESC becomes ASC and the chip stays selected.
                // Anything else (ASC or no sort) clears the sort type and sets the position to -1.
                if (filterData.getPosition() == itemPosition) {
                    if ("DESC".equals(sortType)) { // 降序
                        item.setSortType("ASC");
                        notifyItemChanged(layoutPosition);
                    } else {
                        item.setSortType(null);
                        filterData.setPosition(-1);
                        notifyItemChanged(layoutPosition);
                    }
                } else {
                    // Selecting a different chip: the old index is kept so the previous chip's row
                    // can be cleared and redrawn.
                    int cur = filterData.getPosition();
                    filterData.setPosition(itemPosition);
                    if (!TextUtils.isEmpty(item.getSortKey())) { // 排序枚举，降序点击排序
                        item.setSortType("DESC");
                    }
                    if (cur != -1) {
                        // The previous item is found by index in the full list, then by identity
                        // among the shown items. If it is filtered out, its sort type is left as
                        // is and no row is refreshed.
                        OpenGroup lastItem = filterData.getData().get(cur);
                        List<OpenGroup> data = getData();
                        int itemPos = -1;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) == lastItem) {
                                itemPos = i;
                                break;
                            }
                        }
                        if (itemPos != -1) {
                            lastItem.setSortType(null);
                            notifyItemChanged(itemPos);
                        }
                    }
                    notifyItemChanged(layoutPosition);
                }
            }
        });
    }

    /**
     * Ignored in multi-select mode. It does not redraw anything; FilterAdapter calls it right
     * after setNewData, before the chips bind.
     */
    public void setSelectPosition(int position) {
        if (!filterData.isMultiSelect()) {
            filterData.setPosition(position);
        }
    }

    public void setSelectPositions(List<Integer> positions) {
        if (filterData.isMultiSelect()) {
            filterData.setPositions(positions);
        }
    }
}
