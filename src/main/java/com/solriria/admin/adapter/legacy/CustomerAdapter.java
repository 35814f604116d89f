package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.BaseHomeAdapter;
import com.solriria.admin.model.Customer;
import com.solriria.admin.view.listview.StickyListHeadersAdapter;

import java.util.List;

/**
 * Customers sorted by letter, in sections headed by the letter (CustomerListActivity).
 */
public class CustomerAdapter extends BaseHomeAdapter implements StickyListHeadersAdapter {

    public CustomerAdapter(Context context, List<Customer> list) {
        super(context, list);
    }

    @Override
    public Customer get(int position) {
        return (Customer) super.get(position);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_legacy_customer, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView address = obtainView(R.id.address);

        Customer customer = get(position);
        name.setText(customer.getCustomerName());
        address.setText(customer.getAddress());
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
     * The first letter of the customer's sort letters; "#" when it has none.
     */
    @Override
    public long getHeaderId(int position) {
        String letters = get(position).getSortLetters();
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    /**
     * Position of the first customer under the letter, or -1 when none is.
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
