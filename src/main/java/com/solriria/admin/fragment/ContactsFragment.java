/*
 * Shows four entries on the contacts page and opens a separate list screen for drivers, contacts,
 * customers or vehicles when one is tapped.
 */
package com.solriria.admin.fragment;

import android.content.Intent;
import android.view.View;

import com.solriria.admin.R;
import com.solriria.admin.activity.ContactListActivity;
import com.solriria.admin.activity.CustomerListActivity;
import com.solriria.admin.activity.DriverListActivity;
import com.solriria.admin.activity.VehicleListActivity;

public class ContactsFragment extends BaseHomeFragment {

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        // This fragment is the click listener for all four rows, and onClick tells them apart by
        // view id.
        findViewById(R.id.driver).setOnClickListener(this);
        findViewById(R.id.contacts).setOnClickListener(this);
        findViewById(R.id.customer).setOnClickListener(this);
        findViewById(R.id.car).setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each id opens its own list screen. Any id not listed here gets only the superclass
        // handling.
        switch (v.getId()) {
            case R.id.driver:
                startActivity(new Intent(activity, DriverListActivity.class));
                break;
            case R.id.customer:
                startActivity(new Intent(activity, CustomerListActivity.class));
                break;
            case R.id.car:
                startActivity(new Intent(activity, VehicleListActivity.class));
                break;
            case R.id.contacts:
                startActivity(new Intent(activity, ContactListActivity.class));
                break;
        }
    }
}
