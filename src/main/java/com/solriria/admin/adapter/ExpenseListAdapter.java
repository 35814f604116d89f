/*
 * Backs a two-level expandable list of expense records, where each group is a year-month number
 * and its children are the JSON records added under it. addData fills a month order list and a
 * per-month record list together, so every month in the order list has a list in the SparseArray,
 * and the count and child lookups read that list without a null check. Groups appear in the order
 * their month was first added, and children in the order they were added within that month.
 * addData does not notify the view, while clear empties both structures and then notifies.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solriria.admin.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ExpenseListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group order: position n maps to the nth distinct month passed to addData. Because this is a
     * LinkedList, get(position) walks the list and contains is a linear scan.
     */
    private LinkedList<Integer> mMonths;
    /**
     * Records per month, keyed by the same integers stored in mMonths; a list exists here for
     * every key in mMonths.
     */
    private SparseArray<List<JSONObject>> mData;

    public ExpenseListAdapter(Context context) {
        mContext = context;
        mMonths = new LinkedList<>();
        mData = new SparseArray<>();
    }

    @Override
    public int getGroupCount() {
        return mMonths.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on addData having created this month's list. A position outside the group count
        // throws from mMonths.get.
        return mData.get(mMonths.get(groupPosition)).size();
    }

    @Override
    public Integer getGroup(int groupPosition) {
        return mMonths.get(groupPosition);
    }

    @Override
    public JSONObject getChild(int groupPosition, int childPosition) {
        return mData.get(mMonths.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group ids are group positions and child ids are positions within the group, so child ids
        // restart at 0 in each month.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MonthHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_expense_month, null);
            holder = new MonthHolder();
            holder.mMonth = convertView.findViewById(R.id.month);
            // The holder is stored as the tag so that a recycled row skips the findViewById
            // lookups in the branch below.
            convertView.setTag(holder);
        } else {
            holder = (MonthHolder) convertView.getTag();
        }
        // The group value is the year and month (202403); the month number is shown followed by 月.
        holder.mMonth.setText(getGroup(groupPosition) % 100 + "月");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_expense_item, null);
            holder = new ViewHolder();
            holder.mTypeName = convertView.findViewById(R.id.type_name);
            holder.mDateTime = convertView.findViewById(R.id.date_time);
            holder.mAmount = convertView.findViewById(R.id.amount);
            holder.mSettled = convertView.findViewById(R.id.is_settled);
            holder.mName = convertView.findViewById(R.id.name);
            holder.mNameVal = convertView.findViewById(R.id.name_val);
            holder.mPlateNo = convertView.findViewById(R.id.plate_no);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject object = getChild(groupPosition, childPosition);
        holder.mTypeName.setText(object.optString("typeName"));
        holder.mDateTime.setText(object.optString("date"));
        int inOut = object.optInt("inOut");
        double amount = object.optDouble("amount", 0);
        // optDouble keeps fractions, so only a zero amount gets "+". A missing inOut or
        // amount reads as 0, which also gives "+". The text itself comes from the raw string, so
        // decimals such as 0.5 are kept.
        if (inOut == 1 || inOut == 4 || amount == 0) {
            holder.mAmount.setText("+" + object.optString("amount"));
        } else {
            // Example: a record with inOut 2 and amount 35 lands here and shows -35, while the
            // same record with inOut 1 or 4 shows +35.
            holder.mAmount.setText("-" + object.optString("amount"));
        }

        int isSettled = object.optInt("isSettled");
        // An isSettled of 1 selects the first label and red_error; 0, a missing key or any other
        // value selects the second label and holo_blue_dark.
        holder.mSettled.setText(isSettled == 1 ? "未结清" : "已结清");
        holder.mSettled.setTextColor(ContextCompat.getColor(mContext, isSettled == 1 ? R.color.red_error : R.color.holo_blue_dark));
        String driverName = object.optString("driverName");
        String contacts = object.optString("contactsName");
        // payTo 1 shows the contacts label with contactsName and payTo 2 shows the driver label
        // with driverName. Any other value, or a missing key (optInt gives 0), shows the third
        // label and clears the value text, which a recycled row would otherwise keep.
        switch (object.optInt("payTo")) {
            case 1:
                holder.mName.setText("联系人");
                holder.mNameVal.setText(contacts);
                break;
            case 2:
                holder.mName.setText("司机");
                holder.mNameVal.setText(driverName);
                break;
            default:
                holder.mName.setText("无");
                holder.mNameVal.setText(null);
                break;
        }
        holder.mPlateNo.setText(object.optString("plateNo"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Appends object under month and creates the month's group at the end of the order the first
     * time that month is seen. For example, adding 202403, 202402 and then 202403 yields groups
     * 202403 and 202402, with the first holding two records. Does not call notifyDataSetChanged.
     */
    public void addData(int month, JSONObject object) {
        if (!mMonths.contains(month)) {
            mMonths.add(month);
            mData.put(month, new ArrayList<JSONObject>());
        }
        mData.get(month).add(object);
    }

    public void clear() {
        // Both structures are cleared together so that every month left in mMonths is still backed
        // by a list.
        mData.clear();
        mMonths.clear();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView mTypeName;
        TextView mDateTime;
        TextView mAmount;
        TextView mSettled;
        TextView mName;
        TextView mNameVal;
        TextView mPlateNo;
    }

    private class MonthHolder {
        TextView mMonth;
    }

}
