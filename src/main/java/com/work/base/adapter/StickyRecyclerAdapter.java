/*
 * Backs a multi-select list in which vehicles, drivers and contacts can be selected. Selection is
 * kept as two parallel lists of ids and display names, seeded from comma-separated Intent extras
 * and read back as comma-joined strings. The name is the plate number for a vehicle, the user name
 * for a driver, and the contact name (falling back to customer name) for a contact. Checkbox
 * clicks go through toggleSelectAtPosition, which updates the lists, refreshes the row and
 * notifies the listener; selectAll and clearSelects change the lists without refreshing or
 * notifying.
 */
package com.work.base.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.network.model.base.ClientModel;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.R;
import com.work.base.inter.OnSelectDataChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 粘性选择器数据适配器
 *
 * @param <T>
 */
public class StickyRecyclerAdapter<T extends ClientModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Intent extra keys read by setChecked, each holding a comma-separated string.
     */
    public final static String _ID = "select_ids";
    public final static String _NAME = "select_names";

    /**
     * When false, convert hides every checkbox and the selection lists are left as they are.
     */
    private boolean isChecked;

    private OnSelectDataChangeListener mOnSelectDataChangeListener;

    /**
     * Kept index-aligned with mSelectNames: the name at index i belongs to the id at index i. Null
     * until it is first seeded or touched.
     */
    protected List<String> mSelectIds = null;

    protected List<String> mSelectNames = null;

    public StickyRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnSelectDataChangeListener(OnSelectDataChangeListener onSelectDataChangeListener) {
        mOnSelectDataChangeListener = onSelectDataChangeListener;
    }

    /**
     * Selection is only replaced when checked is true and extras are given, so calling with false
     * hides checkboxes without clearing the earlier selection. Example: ids "7,9" with names "A,B"
     * give [7, 9] and [A, B].
     */
    public void setChecked(boolean checked, Intent extra) {
        isChecked = checked;

        if (checked && extra != null) {
            String ids = extra.getStringExtra(_ID);
            String names = extra.getStringExtra(_NAME);

            if (!TextUtils.isEmpty(ids)) {
                // 相当于 array 不能操作，这里创建一个
                mSelectIds = new ArrayList<>(Arrays.asList(ids.split(",")));
            } else {
                mSelectIds = new ArrayList<>();
            }

            if (!TextUtils.isEmpty(names)) {
                // 相当于 array 不能操作，这里创建一个
                mSelectNames = new ArrayList<>(Arrays.asList(names.split(",")));
            } else {
                mSelectNames = new ArrayList<>();
            }
        }
    }


    /**
     * Returns "" when nothing is selected, otherwise ids joined by commas, e.g. [7, 9] gives
     * "7,9", the same format setChecked reads.
     */
    public String getSelectIds() {
        if (mSelectIds == null || mSelectIds.isEmpty()) {
            return "";
        }
        // 使用 String.join 创建以逗号分隔的 ID 字符串
        return String.join(",", mSelectIds);
    }


    /**
     * 获取已选择的 vid 列表
     *
     * @return vid 列表
     */
    public List<String> getSelectIdsList() {
        if (mSelectIds == null) {
            mSelectIds = new ArrayList<>();
        }
        // Returns the live list, so edits made by the caller change the selection directly.
        return mSelectIds;
    }

    /**
     * 获取已选择项目的数量
     *
     * @return 已选择的数量
     */
    public int getSelectCount() {
        return mSelectIds != null ? mSelectIds.size() : 0;
    }

    /**
     * Empty ids are ignored, and a null name is stored as "" so the two lists stay aligned.
     */
    public void toggleSelect(String vid, String name) {
        if (mSelectIds == null) {
            mSelectIds = new ArrayList<>();
        }
        if (mSelectNames == null) {
            mSelectNames = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(vid)) {
            // 更新选择状态：如果已选择则取消选择，否则选择
            int index = mSelectIds.indexOf(vid);
            if (index == -1) {
                mSelectIds.add(vid);
                mSelectNames.add(name == null ? "" : name);
            } else {
                mSelectIds.remove(index);
                // The names list can be shorter when the extras held fewer names than ids.
                // Example: with ids "7,9" and names "A", toggling 9 removes only the id.
                if (index < mSelectNames.size()) {
                    mSelectNames.remove(index);
                }
            }
        }
    }

    public void selectAll(List<T> list) {
        if (mSelectIds == null) {
            mSelectIds = new ArrayList<>();
        }
        if (mSelectNames == null) {
            mSelectNames = new ArrayList<>();
        }

        // Replaces any earlier selection rather than adding to it. Items of other types are
        // skipped, and the caller must refresh rows itself.
        mSelectIds.clear();
        mSelectNames.clear();

        if (list != null) {
            for (T data : list) {
                if (data instanceof OpenVehicle) {
                    mSelectIds.add(((OpenVehicle) data).getId());
                    mSelectNames.add(((OpenVehicle) data).getPlateNo());
                } else if (data instanceof OpenDriver) {
                    mSelectIds.add(((OpenDriver) data).getId());
                    mSelectNames.add(((OpenDriver) data).getUserName());
                } else if (data instanceof OpenContacts) {
                    mSelectIds.add(((OpenContacts) data).getId());
                    // 优先使用 contactsName，为空时使用 customerName
                    String contactsName = ((OpenContacts) data).getContactsName();
                    mSelectNames.add(TextUtils.isEmpty(contactsName) ? ((OpenContacts) data).getCustomerName() : contactsName);
                }
            }
        }
    }

    public void clearSelects() {
        if (mSelectIds != null) {
            mSelectIds.clear();
        }
        if (mSelectNames != null) {
            mSelectNames.clear();
        }
    }

    /**
     * 根据当前相对位置切换选择状态并触发更新
     *
     * @param position 数据的位置项
     * @param data 数据
     */
    public void toggleSelectAtPosition(int position, T data) {
        String vid = null;
        String name = null;
        if (data != null) {
            if (data instanceof OpenVehicle) {
                vid = ((OpenVehicle) data).getId();
                name = ((OpenVehicle) data).getPlateNo();
            } else if (data instanceof OpenDriver) {
                vid = ((OpenDriver) data).getId();
                name = ((OpenDriver) data).getUserName();
            } else if (data instanceof OpenContacts) {
                vid = ((OpenContacts) data).getId();
                // 优先使用 contactsName，为空时使用 customerName
                String contactsName = ((OpenContacts) data).getContactsName();
                name = TextUtils.isEmpty(contactsName) ? ((OpenContacts) data).getCustomerName() : contactsName;
            }
        }

        // Items without an id leave the selection, the row and the listener untouched.
        if (!TextUtils.isEmpty(vid)) {
            toggleSelect(vid, name);
            // Only this row is rebound, so its checkbox reflects the new state.
            notifyItemChanged(position);

            if (mOnSelectDataChangeListener != null) {
                mOnSelectDataChangeListener.onChange();
            }
        }
    }

    public String getSelectNames() {
        if (mSelectNames == null || mSelectNames.isEmpty()) {
            return "";
        }
        return String.join(",", mSelectNames);
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        CheckBox checkBox = helper.getView(R.id.checked);

        if (isChecked) {
            if (checkBox != null) {
                // Select status is based on the unique ID (vid)
                String vid = null;
                String name = null;

                if (item instanceof OpenVehicle) {
                    OpenVehicle vehicle = (OpenVehicle) item;
                    vid = vehicle.getId();
                    name = vehicle.getPlateNo();
                } else if (item instanceof OpenDriver) {
                    OpenDriver driver = (OpenDriver) item;
                    vid = driver.getId();
                    name = driver.getUserName();
                } else if (item instanceof OpenContacts) {
                    OpenContacts contacts = (OpenContacts) item;
                    vid = contacts.getId();
                    // 优先使用 contactsName，为空时使用 customerName
                    String contactsName = contacts.getContactsName();
                    name = TextUtils.isEmpty(contactsName) ? contacts.getCustomerName() : contactsName;
                }

                final boolean hasId = !TextUtils.isEmpty(vid);
                // A row is checked only when its id is non-empty and present in mSelectIds; before
                // any selection exists every row shows unchecked.
                checkBox.setChecked(hasId && mSelectIds != null && mSelectIds.contains(vid));

                checkBox.setVisibility(View.VISIBLE);
                // A new listener is set on every bind and captures this row's item, so a recycled
                // view acts on the row it currently shows.
                checkBox.setOnClickListener(v -> {
                    // 使用"选择状态"切换所有不同类型项目的统一逻辑
                    // 调用 toggleSelectAtPosition 以保证代码统一
                    toggleSelectAtPosition(helper.getLayoutPosition(), item);
                    // A CheckBox flips its own state before this listener runs, so rows without an
                    // id are forced back to unchecked, since the toggle ignored them.
                    if (!hasId) {
                        checkBox.setChecked(false);
                    }
                });

            }
        } else {
            if (checkBox != null) {
                // The click listener from an earlier bind stays attached but cannot fire while the
                // box is gone.
                checkBox.setVisibility(View.GONE);
            }
        }
    }

}
