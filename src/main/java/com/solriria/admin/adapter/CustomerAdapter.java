/*
 * Binds contacts to sticky-header rows in one of two layouts, chosen by the TabLayout passed in.
 * With no tab layout or the first tab selected, a row shows the contact name, a tappable phone
 * line and the customer name. On any other tab it shows the customer name with the parent name
 * greyed below it and no phone. In selection mode, selected rows get a highlighted card. Both
 * layouts share recycled views, so the customer-name view's original text colours are kept in a
 * view tag before greying and put back on the first-tab path.
 */
package com.solriria.admin.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.adapter.StickyRecyclerAdapter;
import com.work.util.PhoneUtils;

import java.util.List;

public class CustomerAdapter extends StickyRecyclerAdapter<OpenContacts> {

    private final TabLayout mTabLayout;

    public CustomerAdapter(List<OpenContacts> data, TabLayout tabLayout) {
        super(R.layout.adapter_customer, data);
        mTabLayout = tabLayout;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenContacts item) {
        super.convert(holder, item);

        MaterialCardView cardView = (MaterialCardView)holder.getView(R.id.card_view);
        if(cardView != null){
            if(isChecked() && mSelectIds != null && mSelectIds.contains(item.getId())){
                cardView.setStrokeColor(0xFF2da0f0);
                cardView.setCardBackgroundColor(0xFFF0F9FF);
            }else{
                cardView.setStrokeColor(0xFFF1F5F9);
                cardView.setCardBackgroundColor(0xFFFFFFFF);
            }
        }

        TextView phoneView = holder.getView(R.id.phone);
        // The selected tab is read only at bind time, so switching tabs changes the rows only
        // after the list is rebound.
        if(mTabLayout == null || mTabLayout.getSelectedTabPosition() == 0){
            phoneView.setVisibility(View.VISIBLE);
            holder.setText(R.id.contacts_name, item.getContactsName());
            String phone = item.getPhone();
            // The phone line is built from the country number and the phone through a string
            // resource, even when the phone is empty.
            phoneView.setText(getContext().getString(R.string.label_phone_label_code, item.getCountryNumber(), phone));
            if(!TextUtils.isEmpty(item.getPhone())){
                phoneView.setOnClickListener(v -> PhoneUtils.dial(getContext(), phone));
            }else{
                // Clearing the listener and clickability stops a recycled row from dialling the
                // previous contact's number.
                phoneView.setOnClickListener(null);
                phoneView.setClickable(false);
            }

            String parentName = item.getCustomerName();
            TextView customerView = holder.getView(R.id.customer_name);
            // Restores the colours saved by the other tab's branch so that a recycled row does not
            // keep the grey text.
            if(customerView.getTag(R.id.customer_name) instanceof ColorStateList){
                customerView.setTextColor((ColorStateList) customerView.getTag(R.id.customer_name));
            }
            if(TextUtils.isEmpty(parentName)){
                holder.getView(R.id.customer_name).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.customer_name).setVisibility(View.VISIBLE);
                holder.setText(R.id.customer_name, parentName);
            }
        }else{
            phoneView.setVisibility(View.GONE);
            holder.setText(R.id.contacts_name, item.getCustomerName());
            String parentName = item.getParentName();
            if(TextUtils.isEmpty(parentName)){
                holder.getView(R.id.customer_name).setVisibility(View.GONE);
            }else{
                holder.getView(R.id.customer_name).setVisibility(View.VISIBLE);
                holder.setText(R.id.customer_name, parentName);
                TextView customerView = holder.getView(R.id.customer_name);
                // Saves the original colours only once, before the first greying, so a later bind
                // never stores the grey as the original.
                if(customerView.getTag(R.id.customer_name) == null){
                    customerView.setTag(R.id.customer_name, customerView.getTextColors());
                }
                holder.setTextColor(R.id.customer_name, ContextCompat.getColor(getContext(), R.color.color_999999));
            }
        }
    }
}
