/*
 * A form for creating or editing a contact linked to a customer. A "detail" JSON extra switches it
 * to edit mode and fills the fields. A "customerId" extra loads that customer with event code 2,
 * and the user can also pick a customer from CustomerListActivity. Save checks the name and phone,
 * then sends an add or update request with code 3. On success, onResult hands the contact id,
 * customer id and invoice back to the caller with result code 2. The chosen customer's id is kept
 * as the tag of the customer name field.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.model.Customer;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsAddActivity extends BaseHomeActivity  implements View.OnClickListener {
    private EditText mContactsName;
    private EditText mContactsPhone;
    private EditText mAddress;

    private EditText mCustomerName;
    private TextView mCustomerAddress;
    private TextView mInvoice;

    private EditText mRemark;
    private Button mSave;

    /**
     * Holds the parsed "detail" extra. Null means add mode; otherwise its "id" goes into the
     * update request.
     */
    private JSONObject dataJson;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mContactsName     = (EditText) findViewByIds(R.id.contact_name);
        mContactsPhone    = (EditText) findViewByIds(R.id.contact_phone);
        mAddress          = (EditText) findViewByIds(R.id.address);

        mCustomerName    = (EditText) findViewByIds(R.id.customer_name);
        mCustomerAddress = (TextView) findViewByIds(R.id.customer_address);
        mInvoice         = (TextView) findViewByIds(R.id.invoice);

        mRemark         = (EditText) findViewByIds(R.id.remark);
        mSave           = (Button)   findViewByIds(R.id.save);

        initLabel(R.id.label1);
        initLabel(R.id.label2);
    }

    private void initLabel(int id){
        TextView label = (TextView) findViewByIds(id);
        // Rebuilds the label text through TextUtils.getTextHeight with an asterisk and opaque red
        // (ARGB 0xffff0000).
        label.setText(TextUtils.getTextHeight(label.getText().toString(), "*", 0xffff0000));
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        findViewByIds(R.id.customer_clear).setOnClickListener(this);
        mSave.setOnClickListener(this);

        // In onSetData, getString throws JSONException when any expected key is missing, and that
        // exception propagates out of onInitValue.
        String detail = getIntent().getStringExtra("detail");
        if(detail != null){
            onSetData(detail);
            setTitleName("编辑联系人");
        }

        detail = getIntent().getStringExtra("customerId");
        if(!android.text.TextUtils.isEmpty(detail)){
            // The reply comes back in onResult under event code 2, which fills the customer
            // fields.
            requestGet(Event.getCustomerFromId(detail), null, 2);
        }

        // Typing in the customer name clears the invoice and customer address, which belonged to
        // the earlier customer. The tag holding the old customer id is not touched.
        mCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInvoice.setText(null);
                mCustomerAddress.setText(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onSetData(final String detail) throws JSONException {
        dataJson = new JSONObject(detail);
        mContactsName.setText(dataJson.getString("userName"));

        final String phone = dataJson.getString("phone");

        mContactsPhone.setText(phone);
        // In edit mode the phone field cannot take focus or typing. Tapping it opens the dialer
        // with the stored number, and that same number is sent again on update.
        mContactsPhone.setFocusable(false);
        mContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        });

        mAddress.setText(dataJson.getString("address"));

        mCustomerAddress.setText(dataJson.getString("customerAddress"));
        mInvoice.setText(dataJson.getString("invoice"));
        mRemark.setText(dataJson.getString("remark"));
    }

    @Override
    public void onClick(View v) {
        DialogSetting dialogSetting = new DialogSetting();
        dialogSetting.isShowTitle = true;
        
        switch (v.getId()){
            case R.id.customer_clear:
                Intent intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("select", true);
                // Request code 0 is not checked when the picker returns; onActivityResult reacts
                // only to Event.GetCode.
                startActivityForResult(intent, 0);
                break;

            case R.id.save:
                String contactName = mContactsName.getText().toString().trim();
                String contactPhone = mContactsPhone.getText().toString().trim();
                String customerName = mCustomerName.getText().toString().trim();
                String invoice = mInvoice.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String remark = mRemark.getText().toString().trim();

                // Only the name and phone are checked. Each failure shows that field's hint as a
                // toast and focuses the field. Invoice, address, customer name and remark may be
                // sent as empty strings.
                if(android.text.TextUtils.isEmpty(contactName)){
                    ToastUtil.show(this, mContactsName.getHint().toString());
                    mContactsName.requestFocus();
                    return;
                }

                if(!SysUtil.isMobile(contactPhone)){
                    ToastUtil.show(this, mContactsPhone.getHint().toString());
                    mContactsPhone.requestFocus();
                    return;
                }

                showProgressLoading();
                // A null dataJson means add mode; otherwise the update carries the existing
                // contact id. Both requests use event code 3.
                if(dataJson == null){
                    requestGet(Event.addContacts(contactName, contactPhone, invoice, address, customerName, remark), null, 3);
                }else {
                    try {
                        requestGet(Event.updateContacts(dataJson.getString("id"), contactName, contactPhone, invoice, address, customerName, remark), null, 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);

        // If either request fails, only the server message is shown and the form stays open.
        if(params.isSuccess()){
            if(params.eventCode == 2){
                JSONObject object = (JSONObject) params.get("data");
                // Setting the name first fires the text watcher, which clears the address and
                // invoice. Both are filled again right after, so this order matters.
                mCustomerName.setText(object.getString("customerName"));
                mCustomerName.setTag(object.getString("id"));
                mCustomerAddress.setText(object.getString("address"));
                mInvoice.setText(object.getString("invoice"));
                // The invoice field is disabled only for a customer loaded from the customerId
                // extra.
                mInvoice.setEnabled(false);
            }else{
                // Any success that is not code 2 is the save reply, and its data is the contact
                // id.
                String contactId = (String) params.get("data");

                Intent intent = new Intent();
                intent.putExtra("contactsId", contactId);
                // This is null when no customer was loaded or picked, because the tag was never
                // set.
                intent.putExtra("customerId", (String) mCustomerName.getTag());
                intent.putExtra("invoice", mInvoice.getText().toString());
                setResult(2, intent);
                finish();
            }
        }else {
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Event.GetCode){
            final Customer customer = (Customer) data.getSerializableExtra("data");
            // As in onResult, the name is set before the address and invoice, so the watcher's
            // clearing does not wipe the picked values.
            mCustomerName.setText(customer.getCustomerName());
            mCustomerName.setTag(customer.getId());
            mCustomerAddress.setText(customer.getAddress());
            mInvoice.setText(customer.getInvoice());

            // Moving the cursor to the end of the name is posted to the view's queue, so it runs
            // after the current setText handling finishes.
            mCustomerName.post(new Runnable() {
                @Override
                public void run() {
                    mCustomerName.setSelection(customer.getCustomerName().length());
                }
            });
        }
    }
}
