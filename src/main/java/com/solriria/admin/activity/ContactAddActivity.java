/*
 * Provides a form screen that either creates a contact or edits an existing one, chosen by whether
 * the launching intent carries a contact id under the "ContactAddActivity" extra. onInitView binds
 * the views, then onInitValue wires the pickers, the department list and submit, and ends in
 * onEditor, which creates the country dialog and either shows defaults or fetches the contact.
 * Server replies all arrive in onResult, which dispatches on request or response type: loading a
 * contact fills the form and, for a leader, triggers a department fetch. Customer, department and
 * country choices come back through two result launchers and onItemClick. Submit reads the whole
 * form into one AddContactsReq that goes to add or update depending on the same intent extra.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.DepSelectorAdapter;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddContactsReq;
import com.work.api.open.model.GetContactsFromIdReq;
import com.work.api.open.model.GetContactsFromIdResp;
import com.work.api.open.model.GetTimezoneListResp;
import com.work.api.open.model.ListDepartmentReq;
import com.work.api.open.model.ListDepartmentResp;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenTimezone;
import com.work.base.adapter.CountryAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactAddActivity extends GroupBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private CommonBoxContainer mDepBox;
    private RecyclerView mDepView;
    private CommonSelectionLayout mLeaderRow;
    private CommonSelectionLayout mBookingRow;
    private CommonSelectionLayout mRegularRow;
    private CommonSelectionLayout mNeedApprovalRow;
    private CommonSelectionLayout mApprovalRow;
    private CommonSelectionLayout mNeedBehalfBookRow;
    private CommonSelectionLayout mCanBehalfBookRow;
    private CommonInputLayout mInvoiceLayout;
    private CommonInputLayout mCustomerAddressLayout;
    private CommonInputLayout mCustomerNameLayout;
    private CommonInputLayout mRemarkLayout;
    private CommonInputLayout mAddressLayout;
    private CommonInputLayout mEmailLayout;
    private CommonInputLayout mTimezoneLayout;
    private CommonInputLayout mShortPhoneLayout;
    private CommonInputLayout mPhoneLayout;
    private CommonInputLayout mRegularCodeLayout;
    private CommonInputLayout mNicknameLayout;
    private CommonInputLayout mUsernameLayout;
    /**
     * Country picker shared by the phone field, the hint text and submit; created in onEditor, so
     * the phone jump listener only dereferences it when clicked, after creation.
     */
    private CountryDialog mCountry;
    /**
     * Contact returned by the server in edit mode; stays null in add mode, and requestDep relies
     * on it being set first.
     */
    private OpenContacts mOpenContacts;

    /**
     * Handles the customer picker result without checking the result code, only that data is
     * present. The customer id is stored as the input field's tag rather than its text, and submit
     * later reads that tag back as the customer id.
     */
    private final ActivityResultLauncher<Intent> mCustomerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    OpenContacts contacts = IntentCompat.getSerializableExtra(result.getData(), "StickyRecyclerActivity", OpenContacts.class);
                    if (contacts != null) {
                        mCustomerNameLayout.setValue(contacts.getCustomerName());
                        mCustomerNameLayout.getInputEditText().setTag(contacts.getId());
                        mCustomerNameLayout.setHelperText(contacts.getParentName());
                        mCustomerAddressLayout.setValue(contacts.getAddress());
                        mInvoiceLayout.setValue(contacts.getInvoice());
                    }
                }
            });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_contactadd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mUsernameLayout = findViewById(R.id.username_layout);
        mNicknameLayout = findViewById(R.id.nickname_layout);
        mRegularCodeLayout = findViewById(R.id.regular_code_layout);
        mPhoneLayout = findViewById(R.id.phone_layout);
        mShortPhoneLayout = findViewById(R.id.short_phone_layout);
        mTimezoneLayout = findViewById(R.id.timezone_layout);
        mEmailLayout = findViewById(R.id.email_layout);
        mAddressLayout = findViewById(R.id.address_layout);
        mCustomerNameLayout = findViewById(R.id.customer_name_layout);
        mCustomerAddressLayout = findViewById(R.id.customer_address_layout);
        mInvoiceLayout = findViewById(R.id.invoice_layout);
        mRemarkLayout = findViewById(R.id.remark_layout);
        mLeaderRow = findViewById(R.id.leader_row);
        mRegularRow = findViewById(R.id.regular_row);
        mBookingRow = findViewById(R.id.booking_row);
        mApprovalRow = findViewById(R.id.approval_row);
        mNeedApprovalRow = findViewById(R.id.need_approval_row);
        mCanBehalfBookRow = findViewById(R.id.can_behalf_book_row);
        mNeedBehalfBookRow = findViewById(R.id.need_behalf_book_row);
        mDepBox = findViewById(R.id.dep_box);
        mDepView = findViewById(R.id.dep_view);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // The phone field's jump action opens the country dialog; its selection returns through
        // onItemClick.
        mPhoneLayout.setOnJumpClickListener(v -> mCountry.show(getSupportFragmentManager(), "country"));
        // Timezones are fetched on each click; the list arrives in onResult as
        // GetTimezoneListResp, which opens the picker.
        mTimezoneLayout.setOnJumpClickListener(v -> {
            showProgressLoading();
            Solriria.getSession().getTimezoneList(this);
        });
        mCustomerNameLayout.setOnJumpClickListener(v ->
                CustomerActivity.launcherCustomerActivity(this, mCustomerLauncher));
        // Index 1 of the leader row means leader; only then is the department box shown, matching
        // submit, which sends departments only when the leader index is 1.
        mLeaderRow.setOnSelectionChangedListener((selectionRow, checkedIndex, fromUser) ->
                mDepBox.setVisibility(checkedIndex == 1 ? View.VISIBLE : View.GONE));

        // Starts with no data, so the observer's first call below reports an empty box and hides
        // the list.
        DepSelectorAdapter depSelectorAdapter = new DepSelectorAdapter(null, true);
        mDepView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDepView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_8)
                .build());
        mDepView.setAdapter(depSelectorAdapter);


        if (mDepBox != null) {
            // The box's bottom action view is given the select_dep id so onClick can route it to
            // openSelectDep.
            if (mDepBox.getBottomActionView() != null) {
                mDepBox.getBottomActionView().setOnClickListener(this);
                mDepBox.getBottomActionView().setId(R.id.select_dep);
            }

            // Keeps the list visibility and the box's empty state in step with the adapter's item
            // count; inserts and removals are funnelled to onChanged so every data change updates
            // both.
            RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    int count = depSelectorAdapter.getItemCount();
                    if (mDepView != null) {
                        mDepView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                    mDepBox.setEmpty(count == 0);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            };
            depSelectorAdapter.registerAdapterDataObserver(observer);
            // Called once by hand because registering does not fire the observer, so the initial
            // empty state is applied now.
            observer.onChanged();
            // Tapping the box itself opens the selector only while nothing is selected; with items
            // present, selection goes through the bottom action view instead.
            mDepBox.setOnClickListener(v -> {
                if (depSelectorAdapter.getItemCount() == 0) {
                    openSelectDep();
                }
            });
        }
        findViewById(R.id.submit).setOnClickListener(this);
        // Must run last: it creates mCountry and may start the contact fetch, whose reply fills
        // the views bound above.
        onEditor();
    }

    /**
     * Rebuilds the department list from two parallel comma lists returned by the picker. Names are
     * matched to ids by position, and empty ids are skipped without shifting that index; for
     * example ids "7,,9" with names "A,B,C" yield (7,A) and (9,C). A missing or shorter name list
     * leaves later items without a name.
     */
    private final ActivityResultLauncher<Intent> mDepLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            String selectIds = data.getStringExtra("select_ids");
            String selectNames = data.getStringExtra("select_names");
            List<OpenContacts> selectedItems = new ArrayList<>();
            if (!TextUtils.isEmpty(selectIds)) {
                String[] ids = selectIds.split(",");
                String[] names = TextUtils.isEmpty(selectNames) ? new String[0] : selectNames.split(",");

                for (int i = 0; i < ids.length; i++) {
                    if (!TextUtils.isEmpty(ids[i])) {
                        OpenContacts group = new OpenContacts();
                        group.setId(ids[i]);
                        if (i < names.length) {
                            group.setCustomerName(names[i]);
                        }
                        selectedItems.add(group);
                    }
                }
            }

            DepSelectorAdapter depAdapter = (DepSelectorAdapter) mDepView.getAdapter();
            if (depAdapter != null) {
                // Replacing the data fires the observer registered in onInitValue, which refreshes
                // visibility and the empty state.
                depAdapter.setNewData(selectedItems);
            }
        }
    });

    /**
     * Sends the current selection to the customer picker as comma-joined ids and names, so the
     * picker can show what is already chosen. Items that are null or have no id are skipped, and a
     * comma is only written once something has been appended, so there is never a leading
     * separator. For example items (3,"Sales") and (5, no names) give "3,5" and "Sales,".
     */
    private void openSelectDep() {
        DepSelectorAdapter depAdapter = (DepSelectorAdapter) mDepView.getAdapter();
        StringBuilder selectIds = new StringBuilder();
        StringBuilder selectNames = new StringBuilder();

        if (depAdapter != null && !depAdapter.getData().isEmpty()) {
            List<OpenContacts> selectedItems = depAdapter.getData();
            for (int i = 0; i < selectedItems.size(); i++) {
                OpenContacts item = selectedItems.get(i);
                if (item == null || TextUtils.isEmpty(item.getId())) {
                    continue;
                }

                if (selectIds.length() > 0) {
                    selectIds.append(",");
                    selectNames.append(",");
                }
                selectIds.append(item.getId());
                // Prefers the customer name, falls back to the contacts name, and writes an empty
                // string when both are missing so the name list keeps the same count as the id
                // list.
                selectNames.append(!TextUtils.isEmpty(item.getCustomerName())
                        ? item.getCustomerName() : item.getContactsName() == null ? "" : item.getContactsName());
            }
        }

        Intent intent = new Intent(this, CustomerActivity.class);
        intent.putExtra("StickyRecyclerAdapter", true);
        intent.putExtra("CustomerActivity", 1);
        intent.putExtra("customerType", 1);
        intent.putExtra("select_ids", selectIds.toString());
        intent.putExtra("select_names", selectNames.toString());
        mDepLauncher.launch(intent);
    }

    /**
     * Builds the phone hint from the selected country's name, when non-empty, followed by its
     * formatted country number; with no name only the number part appears.
     */
    private void updateCountry() {
        OpenCountry country = mCountry.getSelectCountry(this);
        String name = country.getName();
        StringBuilder buffer = new StringBuilder();
        if (name != null && !name.isEmpty()) {
            buffer.append(name);
        }
        buffer.append(getString(R.string.text_country_code, country.getNumber()));
        if (mPhoneLayout != null) {
            mPhoneLayout.setHint(getString(R.string.label_phone_code, buffer.toString()));
        }
    }

    private void onEditor() {
        mCountry = new CountryDialog().setItemClickListener(this);
        // An empty or missing id means add mode; otherwise the id is the contact to edit, and the
        // reply is handled in onResult as GetContactsFromIdResp.
        String id = getIntent().getStringExtra("ContactAddActivity");
        if (id == null || id.isEmpty()) {
            setTitleName(R.string.activity_contactadd);
            // In add mode the hint shows the dialog's default country; in edit mode it is
            // refreshed after the contact's country is loaded.
            updateCountry();
        } else {
            setTitleName(R.string.activity_contacteditor);
            GetContactsFromIdReq req = new GetContactsFromIdReq();
            req.setId(id);
            showProgressLoading();
            Solriria.getSession().getContactsFromId(req, this);
        }
    }

    /**
     * Asks for the departments of the loaded contact; called only from onResult after
     * mOpenContacts has been set, with a leader value of 1.
     */
    private void requestDep() {
        ListDepartmentReq req = new ListDepartmentReq();
        req.setContactsId(mOpenContacts.getId());
        Solriria.getSession().listDepartment(req, this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then this method routes the submit button and the
        // department action view by id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.submit) {
            // Only username and phone are validated; every other field is sent as read, possibly
            // empty.
            if (mUsernameLayout.validate()
                    && mPhoneLayout.validate()) {
                AddContactsReq req = new AddContactsReq();
                req.setUserName(mUsernameLayout.getValue());
                req.setPhone(mPhoneLayout.getValue());
                req.setNickname(mNicknameLayout.getValue());
                req.setRegularCode(mRegularCodeLayout.getValue());
                req.setAddress(mAddressLayout.getValue());
                req.setShortNumber(mShortPhoneLayout.getValue());
                req.setTimezone(mTimezoneLayout.getValue());
                req.setEmail(mEmailLayout.getValue());
                req.setCustomerName(mCustomerNameLayout.getValue());
                req.setCustomerAddress(mCustomerAddressLayout.getValue());
                req.setInvoice(mInvoiceLayout.getValue());
                req.setRemark(mRemarkLayout.getValue());
                // The leader row's checked index is sent as is, while the other rows below map
                // index 0 to 1 and anything else to 2.
                req.setIsLeader(mLeaderRow.getCheckedIndex());
                if (req.getIsLeader() == 1) {
                    DepSelectorAdapter depAdapter = (DepSelectorAdapter) mDepView.getAdapter();
                    if (depAdapter != null && !depAdapter.getData().isEmpty()) {
                        StringBuilder buffer = new StringBuilder();
                        for (OpenContacts contacts : depAdapter.getData()) {
                            // Each id is followed by a comma and the last one is then cut, so ids
                            // 4 and 8 give "4,8,", which is sent as "4,8". The list is known to be
                            // non-empty, so there is always a comma to remove.
                            buffer.append(contacts.getId()).append(",");
                        }
                        req.setDepartment(buffer.substring(0, buffer.length() - 1));
                    }
                }
                req.setIsRegular(mRegularRow.getCheckedIndex() == 0 ? 1 : 2);
                req.setIsBooking(mBookingRow.getCheckedIndex() == 0 ? 1 : 2);
                req.setCanApprove(mApprovalRow.getCheckedIndex() == 0 ? 1 : 2);
                req.setNeedApprove(mNeedApprovalRow.getCheckedIndex() == 0 ? 1 : 2);
                req.setCanBehalfBook(mCanBehalfBookRow.getCheckedIndex() == 0 ? 1 : 2);
                req.setNeedBehalfBook(mNeedBehalfBookRow.getCheckedIndex() == 0 ? 1 : 2);
                // The tag holds the id set by the customer picker or by a loaded contact; an unset
                // or empty tag sends no customer id.
                String customerId = (String) mCustomerNameLayout.getInputEditText().getTag();
                if (customerId != null && !customerId.isEmpty()) {
                    req.setCustomerId(customerId);
                }
                req.setGroupCode(getGroupCode());
                showProgressLoading(false, false);
                // The same intent extra as in onEditor decides add or update, and update sets the
                // request id, which onResult later uses to tell the two apart.
                String contactId = getIntent().getStringExtra("ContactAddActivity");
                // Sends the code of whichever country is currently selected, the dialog's default
                // if the user never picked one.
                req.setCountryCode(mCountry.getSelectCountry(this).getCode());
                if (contactId == null || contactId.isEmpty()) {
                    Solriria.getSession().addContacts(req, this);
                } else {
                    req.setId(contactId);
                    Solriria.getSession().updateContacts(req, this);
                }
            }
        } else if (id == R.id.select_dep) {
            openSelectDep();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Any failed reply, of any request type, is only shown as a warning toast.
        if (response.isSuccess()) {
            // Both add and update send AddContactsReq, so this branch covers both. Setting
            // Constants.ReloadCode as the result lets the calling screen reload.
            if (request instanceof AddContactsReq) {
                setResult(Constants.ReloadCode);
                if (mUsernameLayout != null) {
                    mUsernameLayout.setValue(null);
                }
                if (mPhoneLayout != null) {
                    mPhoneLayout.setValue(null);
                }
                AddContactsReq addReq = (AddContactsReq) request;
                // An add has no id, so it shows a dialog whose cancel button closes the screen; an
                // update carries the contact id and closes straight away.
                if (addReq.getId() == null || addReq.getId().isEmpty()) {
                    ConfirmDialog dialog = new ConfirmDialog()
                            .setContent(R.string.text_add_scheduling_success)
                            .setCancelTextResId(R.string.label_back_list)
                            .setConfirmTextResId(R.string.label_scheduling_create);
                    dialog.setOnCancelListener(v1 -> {
                        dialog.dismiss();
                        finish();
                    });
                    // Touching outside is blocked so the dialog can only be left through its
                    // buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show(getSupportFragmentManager(), "save");
                } else {
                    finish();
                }
            } else if (response instanceof GetContactsFromIdResp) {
                mOpenContacts = ((GetContactsFromIdResp) response).getData();
                if (mOpenContacts != null) {
                    if (mUsernameLayout != null) {
                        mUsernameLayout.setValue(mOpenContacts.getUserName());
                    }
                    if (mPhoneLayout != null) {
                        mPhoneLayout.setValue(mOpenContacts.getPhone());
                    }
                    if (mNicknameLayout != null) {
                        mNicknameLayout.setValue(mOpenContacts.getNickname());
                    }
                    if (mRegularCodeLayout != null) {
                        mRegularCodeLayout.setValue(mOpenContacts.getRegularCode());
                    }
                    // Only the code and number from the contact are put into the dialog's
                    // selection, so the hint built by updateCountry here can lack a country name.
                    OpenCountry country = new OpenCountry();
                    country.setCode(mOpenContacts.getCountryCode());
                    country.setNumber(mOpenContacts.getCountryNumber());
                    mCountry.setSelectCountry(country);
                    updateCountry();
                    if (mShortPhoneLayout != null) {
                        mShortPhoneLayout.setValue(mOpenContacts.getShortNumber());
                    }
                    if (mTimezoneLayout != null) {
                        mTimezoneLayout.setValue(mOpenContacts.getTimezone());
                    }
                    if (mEmailLayout != null) {
                        mEmailLayout.setValue(mOpenContacts.getEmail());
                    }
                    if (mAddressLayout != null) {
                        mAddressLayout.setValue(mOpenContacts.getAddress());
                    }
                    if (mLeaderRow != null) {
                        // Any leader value other than 0 checks index 1, yet the department fetch
                        // below runs only for exactly 1.
                        mLeaderRow.setCheckedIndex(mOpenContacts.getIsLeader() == 0 ? 0 : 1);
                    }
                    //有部门
                    if (mOpenContacts.getIsLeader() == 1) {
                        requestDep();
                    }
                    if (mRegularRow != null) {
                        // The reverse of the submit mapping: a stored 1 checks index 0 and any
                        // other value checks index 1, and the five rows below follow the same
                        // rule.
                        mRegularRow.setCheckedIndex(mOpenContacts.getIsRegular() == 1 ? 0 : 1);
                    }
                    if (mBookingRow != null) {
                        mBookingRow.setCheckedIndex(mOpenContacts.getIsBooking() == 1 ? 0 : 1);
                    }
                    if (mApprovalRow != null) {
                        mApprovalRow.setCheckedIndex(mOpenContacts.getCanApprove() == 1 ? 0 : 1);
                    }
                    if (mNeedApprovalRow != null) {
                        mNeedApprovalRow.setCheckedIndex(mOpenContacts.getNeedApprove() == 1 ? 0 : 1);
                    }
                    if (mCanBehalfBookRow != null) {
                        mCanBehalfBookRow.setCheckedIndex(mOpenContacts.getCanBehalfBook() == 1 ? 0 : 1);
                    }
                    if (mNeedBehalfBookRow != null) {
                        mNeedBehalfBookRow.setCheckedIndex(mOpenContacts.getNeedBehalfBook() == 1 ? 0 : 1);
                    }
                    if (mCustomerNameLayout != null) {
                        mCustomerNameLayout.setValue(mOpenContacts.getCustomerName());
                        // Restores the customer id as the field's tag so that saving without
                        // picking again keeps the same customer.
                        mCustomerNameLayout.getInputEditText().setTag(mOpenContacts.getCustomerId());
                        mCustomerNameLayout.setHelperText(mOpenContacts.getCustomerAllName());
                    }
                    if (mCustomerAddressLayout != null) {
                        mCustomerAddressLayout.setValue(mOpenContacts.getCustomerAddress());
                    }
                    if (mInvoiceLayout != null) {
                        mInvoiceLayout.setValue(mOpenContacts.getInvoice());
                    }
                    if (mRemarkLayout != null) {
                        mRemarkLayout.setValue(mOpenContacts.getRemark());
                    }
                    // Hands the contact's group code to the inherited requestGroup.
                    requestGroup(mOpenContacts.getGroupCode());
                }
            } else if (response instanceof ListDepartmentResp) {
                // Fills the department list for a leader being edited and sets the box's empty
                // state right away. The observer added here also keeps that state current on later
                // changes, alongside the one registered in onInitValue.
                DepSelectorAdapter adapter = (DepSelectorAdapter) mDepView.getAdapter();
                if (adapter != null) {
                    adapter.setNewData(((ListDepartmentResp) response).getData());
                    mDepBox.setEmpty(adapter.getItemCount() == 0);
                    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            mDepBox.setEmpty(adapter.getItemCount() == 0);
                        }

                        @Override
                        public void onItemRangeInserted(int positionStart, int itemCount) {
                            onChanged();
                        }

                        @Override
                        public void onItemRangeRemoved(int positionStart, int itemCount) {
                            onChanged();
                        }
                    });
                }
            } else if (response instanceof GetTimezoneListResp) {
                List<OpenTimezone> timezoneList = ((GetTimezoneListResp) response).getData();
                if (timezoneList != null && !timezoneList.isEmpty()) {
                    List<String> menu = new ArrayList<>();
                    for (OpenTimezone timezone : timezoneList) {
                        // Each menu entry shows the zone name and its timezone joined by a dash,
                        // in the same order as the server list, so the picked position indexes
                        // back into it.
                        menu.add(timezone.getName() + "-" + timezone.getTimezone());
                    }
                    showPickerPopup(menu, (parent, view, position, id) -> {
                        OpenTimezone timezone = timezoneList.get(position);
                        String timeZone = timezone.getTimezone();
                        // Only the timezone part is written into the field, not the display label.
                        mTimezoneLayout.setValue(timeZone);
                    });
                }
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only country adapter clicks are handled; these come from mCountry, whose item listener
        // was set to this activity in onEditor. The dialog is closed and the hint refreshed with
        // the new country.
        if (adapter instanceof CountryAdapter) {
            OpenCountry country = ((CountryAdapter) adapter).getItem(position);
            if (country != null) {
                mCountry.dismiss();
                mCountry.setSelectCountry(country);
                updateCountry();
            }
        }
    }
}
