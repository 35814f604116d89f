/*
 * Shows one form that either creates a customer or edits an existing one. Edit mode is chosen when
 * the launching intent carries a customer id under the "CustomerAddActivity" key. In edit mode
 * onEditor asks the session for the record and onResult fills the form from the reply. The parent
 * customer is kept as a display name plus an id stored in the parent input's tag; it is set from
 * the passed tree node, the loaded record, or the picker behind mParentCustomerLauncher.
 * Submitting builds one AddCustomerReq and sends it to addCustomer or updateCustomer. A successful
 * reply sets Constants.ReloadCode as the result so the caller can refresh.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import com.solriria.admin.R;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddCustomerReq;
import com.work.api.open.model.GetCustomerFromIdReq;
import com.work.api.open.model.GetCustomerFromIdResp;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenCustomerTree;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;
import com.work.util.ToastUtil;

/**
 *    desc   : 添加客户 / 客户修改
 */
public class CustomerAddActivity extends GroupBaseActivity {

    /**
     * The tree node, when given, becomes the default parent, and a non-empty id switches the
     * screen to edit mode; the result arrives through the caller's launcher.
     */
    public static void launcherCustomerAdd(Context context, OpenCustomerTree tree, String id, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, CustomerAddActivity.class);
        if (tree != null) {
            intent.putExtra(CUSTOMER_TREE, tree);
        }
        // 传入客户 id 时进入编辑模式
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("CustomerAddActivity", id);
        }
        launcher.launch(intent);
    }

    /**
     * Same extras as the launcher overload, but started with request code 0, so the result arrives
     * in the calling activity's onActivityResult.
     */
    @Deprecated
    public static void launcherCustomerAdd(Activity activity, OpenCustomerTree tree, String id) {
        Intent intent = new Intent(activity, CustomerAddActivity.class);
        if (tree != null) {
            intent.putExtra(CUSTOMER_TREE, tree);
        }
        // 传入客户 id 时进入编辑模式
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("CustomerAddActivity", id);
        }
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Extra key for the OpenCustomerTree node; the customer id travels under the separate key
     * "CustomerAddActivity".
     */
    private static final String CUSTOMER_TREE = "customer_tree";
    private CommonInputLayout mCustomerNameLayout;
    /**
     * Shows the parent name, while the parent id sits in its edit text's tag, which onClick sends
     * as parentId; each place that sets one also sets the other.
     */
    private CommonInputLayout mParentNameLayout;
    /**
     * The 0-based checked index maps to the 1-based customer type, both when sending and when
     * loading (index 0 is type 1).
     */
    private CommonSelectionLayout mDepTypeRow;
    /**
     * Shown only in edit mode; its checked state is sent as the request's update flag.
     */
    private CommonSelectionLayout mUpdateAllRow;
    private CommonInputLayout mInvoiceLayout;
    private CommonInputLayout mCustomerAddressLayout;
    private CommonInputLayout mWeightLayout;
    private CommonInputLayout mRemarkLayout;

    /**
     * Node passed by the caller, or null; onEditor reads it to prefill the parent.
     */
    private OpenCustomerTree mOpenCustomerTree;

    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * starts. The picked OpenContacts comes back in the "StickyRecyclerActivity" extra; if there
     * is no data or no contact, the current parent is left as it is.
     */
    private final ActivityResultLauncher<Intent> mParentCustomerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null) {
            OpenContacts contacts = IntentCompat.getSerializableExtra(result.getData(), "StickyRecyclerActivity", OpenContacts.class);
            if (contacts != null) {
                mParentNameLayout.setValue(contacts.getCustomerName());
                mParentNameLayout.getInputEditText().setTag(contacts.getId());
            }
        }
    });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_customeradd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mParentNameLayout = findViewById(R.id.parent_name_layout);
        mCustomerNameLayout = findViewById(R.id.customer_name_layout);
        mDepTypeRow = findViewById(R.id.dep_type_row);
        mUpdateAllRow = findViewById(R.id.update_all_row);
        mInvoiceLayout = findViewById(R.id.invoice_layout);
        mCustomerAddressLayout = findViewById(R.id.customer_address_layout);
        mWeightLayout = findViewById(R.id.weight_layout);
        mRemarkLayout = findViewById(R.id.remark_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Tapping the parent field opens CustomerActivity, and the choice is written back into
        // this field by mParentCustomerLauncher.
        mParentNameLayout.setOnJumpClickListener(view -> CustomerActivity.launcherCustomerActivity(CustomerAddActivity.this, 1, null, null, null, mParentCustomerLauncher));
        findViewById(R.id.submit).setOnClickListener(this);

        // Must run before onEditor, which uses this node to prefill the parent.
        mOpenCustomerTree = IntentCompat.getSerializableExtra(getIntent(), CUSTOMER_TREE, OpenCustomerTree.class);
        onEditor();
    }

    private void onEditor() {
        // A non-empty id means edit mode; the same extra is read again in onClick.
        String customerId = getIntent().getStringExtra("CustomerAddActivity");
        if (!TextUtils.isEmpty(customerId)) {
            GetCustomerFromIdReq req = new GetCustomerFromIdReq();
            req.setId(customerId);
            showProgressLoading();
            // The reply is handled asynchronously in onResult's GetCustomerFromIdResp branch,
            // which fills the form.
            Solriria.getSession().getCustomerFromId(req, this);
            setTitleName(R.string.activity_customereditor);

            mUpdateAllRow.setVisibility(View.VISIBLE);
            mUpdateAllRow.setCheckedIndex(0);

        } else {
            setTitleName(R.string.activity_customeradd);

            // New customers start with type 1 (index 0) preselected.
            mDepTypeRow.setCheckedIndex(0);
        }

        if (mOpenCustomerTree != null) {
            // In add mode the passed node becomes the new customer's parent; in edit mode the node
            // is the customer itself, so its own parent is used. For node A with parent P, add
            // shows A and edit shows P. A later server reply can overwrite this.
            mParentNameLayout.setValue(TextUtils.isEmpty(customerId) ? mOpenCustomerTree.getCustomerName() : mOpenCustomerTree.getParentName());
            mParentNameLayout.getInputEditText().setTag(TextUtils.isEmpty(customerId) ? mOpenCustomerTree.getId() : mOpenCustomerTree.getParentId());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.submit) {
            // Only the name is validated; the other fields are sent as entered, possibly empty.
            if (mCustomerNameLayout.validate()) {
                AddCustomerReq req = new AddCustomerReq();
                req.setCustomerName(mCustomerNameLayout.getValue());
                int index = mDepTypeRow.getCheckedIndex();
                // Index -1 (nothing checked) leaves the type unset; otherwise index 2, for
                // example, is sent as type 3.
                if (index != -1) req.setCustomerType(index + 1);
                req.setInvoice(mInvoiceLayout.getValue());
                req.setAddress(mCustomerAddressLayout.getValue());
                req.setWeight(mWeightLayout.getValue());
                req.setRemark(mRemarkLayout.getValue());
                req.setGroupCode(getGroupCode());
                // Null when neither the tree node, the loaded record nor the picker set a tag.
                req.setParentId((String) mParentNameLayout.getInputEditText().getTag());

                showProgressLoading(false, false);
                String customerId = getIntent().getStringExtra("CustomerAddActivity");
                if (TextUtils.isEmpty(customerId)) {
                    Solriria.getSession().addCustomer(req, this);
                } else {
                    // Updates reuse AddCustomerReq with the id set, and onResult relies on that id
                    // to tell an update from an add.
                    req.setId(customerId);
                    req.setUpdate(mUpdateAllRow.isChecked());
                    Solriria.getSession().updateCustomer(req, this);
                }
            }
        }
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            // Both add and update replies land here because both send an AddCustomerReq.
            if (requestWork instanceof AddCustomerReq) {
                // CustomerDetailActivity's edit launcher refetches its data when it sees this
                // code.
                setResult(Constants.ReloadCode);

                if (mCustomerNameLayout != null) mCustomerNameLayout.setValue(null);

                // An empty id means the add path shows a dialog; an update just finishes.
                if (TextUtils.isEmpty(((AddCustomerReq) requestWork).getId())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog()
                            .setContent(R.string.text_add_scheduling_success)
                            .setCancelTextResId(R.string.label_back_list)
                            .setConfirmTextResId(R.string.label_scheduling_create);
                    // Cancelling closes the dialog and leaves the screen; the result code set
                    // above already applies.
                    confirmDialog.setOnCancelListener(v -> {
                        confirmDialog.dismiss();
                        finish();
                    });
                    // Touching outside does not dismiss the dialog, so the user has to pick a
                    // button.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show(getSupportFragmentManager(), "save");
                } else {
                    finish();
                }
            } else if (responseWork instanceof GetCustomerFromIdResp) {
                OpenContacts contacts = ((GetCustomerFromIdResp) responseWork).getData();
                if (contacts != null) {

                    // Only a non-empty parent name replaces the parent that onEditor prefilled
                    // from the tree node.
                    if (mParentNameLayout != null && !TextUtils.isEmpty(contacts.getParentName())) {
                        mParentNameLayout.setValue(contacts.getParentName());
                        mParentNameLayout.getInputEditText().setTag(contacts.getParentId());
                    }
                    if (mCustomerNameLayout != null) mCustomerNameLayout.setValue(contacts.getCustomerName());
                    // A type of 0 or less keeps the current selection; type 3 selects index 2.
                    if (mDepTypeRow != null && contacts.getCustomerType() > 0) mDepTypeRow.setCheckedIndex(contacts.getCustomerType() - 1);
                    if (mInvoiceLayout != null) mInvoiceLayout.setValue(contacts.getInvoice());
                    if (mCustomerAddressLayout != null) mCustomerAddressLayout.setValue(contacts.getAddress());
                    if (mWeightLayout != null) mWeightLayout.setValue(contacts.getWeight());
                    if (mRemarkLayout != null) mRemarkLayout.setValue(contacts.getRemark());

                    // Passes the record's group code to the inherited requestGroup.
                    requestGroup(contacts.getGroupCode());
                }
            }
        } else {
            // A failure of any request shows the server message and leaves the form unchanged.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
