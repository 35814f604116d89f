/*
 * Binds Customer objects to sticky letter-sectioned rows: onBindData shows name and address, and
 * getSortLetters passes each customer's sort letters to LetterSectionAdapter, which uses their
 * first letter as the section header.
 */
package com.solriria.admin.adapter.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.LetterSectionAdapter;
import com.solriria.admin.model.Customer;

import java.util.List;

/**
 * Customers sorted by letter, in sections headed by the letter (CustomerListActivity).
 */
public class CustomerAdapter extends LetterSectionAdapter {

    public CustomerAdapter(Context context, List<Customer> list) {
        super(context, list);
    }

    @Override
    public Customer get(int position) {
        // Narrows the element type, so the methods below read Customer fields without a cast; the
        // list must hold only Customers.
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
    protected String getSortLetters(int position) {
        // Null or empty letters put the customer under the "#" header.
        return get(position).getSortLetters();
    }
}
