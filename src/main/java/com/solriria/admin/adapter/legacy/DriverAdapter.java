package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.model.Driver;
import com.solriria.admin.view.listview.StickyListHeadersAdapter;

import java.util.List;

/**
 * Drivers sorted by letter, in sections headed by the letter (DriverListActivity).
 */
public class DriverAdapter extends BaseHomeAdapter implements StickyListHeadersAdapter {

    public DriverAdapter(Context context, List<Driver> list) {
        super(context, list);
    }

    @Override
    public Driver get(int position) {
        return (Driver) super.get(position);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_legacy_driver, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView plateNo = obtainView(R.id.plate_no);
        TextView phone = obtainView(R.id.phone);

        Driver driver = get(position);
        name.setText(driver.getName());
        plateNo.setText(driver.getPlateNo());
        phone.setText(driver.getPhone());
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_contact, parent, false);
            holder = new HeaderHolder();
            holder.mTitle = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        holder.mTitle.setText(String.valueOf((char) getHeaderId(position)));
        return convertView;
    }

    /**
     * The first letter of the driver's sort letters; "#" when it has none.
     */
    @Override
    public long getHeaderId(int position) {
        String letters = get(position).getSortLetters();
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    /**
     * Position of the first driver under the letter, or -1 when none is.
     */
    public int getSectionPosition(char letter) {
        for (int i = 0; i < getCount(); i++) {
            if (getHeaderId(i) == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Held as the tag of each section header view.
     */
    public static class HeaderHolder {
        public TextView mTitle;
    }
}
