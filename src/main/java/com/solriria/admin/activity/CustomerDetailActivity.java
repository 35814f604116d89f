/*
 * Displays one customer, fetched by the id passed in the "CustomerDetailActivity" extra, and
 * offers edit and delete through a title-bar menu. requestData sends the fetch and onResult fills
 * the text views. The fetch repeats whenever the edit screen returns Constants.ReloadCode or 1.
 * Edit opens CustomerAddActivity in edit mode. Delete asks for confirmation, calls removeCustomer
 * and, on success, finishes with Constants.ReloadCode. Reload and delete results are passed on
 * through setResult so the screen that opened this one can refresh too.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetCustomerFromIdReq;
import com.work.api.open.model.GetCustomerFromIdResp;
import com.work.api.open.model.RemoveCustomerReq;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

/**
 *    desc   : 客户详情
 */
public class CustomerDetailActivity extends GroupBaseActivity {

    /**
     * Row wrapping the parent name; hidden when the customer has no parent.
     */
    private View mParentNameLayout;
    private TextView mParentName;
    private TextView mCustomerName;
    private TextView mDepType;
    private TextView mInvoice;
    private TextView mCustomerAddress;
    private TextView mWeight;
    private TextView mRemark;

    /**
     * Created on the first title-bar click and reused afterwards.
     */
    private PopMenuHelper mMenu;
    /**
     * Last loaded record; null until the first fetch succeeds, and the menu checks this before
     * acting.
     */
    private OpenContacts mOpenContacts;

    /**
     * Codes 1 and Constants.ReloadCode trigger a refetch and are forwarded unchanged to this
     * screen's own caller; any other code is ignored.
     */
    private final ActivityResultLauncher<Intent> mEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode
                || result.getResultCode() == 1) {
            setResult(result.getResultCode());
            requestData();
        }
    });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_customerdetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mParentNameLayout = findViewById(R.id.parent_name_layout);
        mParentName = findViewById(R.id.parent_name);
        mCustomerName = findViewById(R.id.customer_name);
        mDepType = findViewById(R.id.dep_type);
        mInvoice = findViewById(R.id.invoice);
        mCustomerAddress = findViewById(R.id.customer_address);
        mWeight = findViewById(R.id.weight);
        mRemark = findViewById(R.id.remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_customerdetail);
        requestData();

    }

    private void requestData() {
        GetCustomerFromIdReq req = new GetCustomerFromIdReq();
        // A missing extra sends a null id.
        req.setId(getIntent().getStringExtra("CustomerDetailActivity"));
        showProgressLoading();
        Solriria.getSession().getCustomerFromId(req, this);
    }

    @Override
    public View onCustomTitleRight(TextView right) {
        ImageView rightImg = new ImageView(this);
        // Padding of 15dp on the left and 10dp top and bottom, none on the right.
        rightImg.setPadding(SizeUtils.dp2px(this,15), SizeUtils.dp2px(this,10), 0, SizeUtils.dp2px(this,10));
        rightImg.setImageResource(R.mipmap.nav_caozuo_more);
        return rightImg;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        if (mMenu == null) {
            // The listener reads mOpenContacts on each click, so it sees the latest record even
            // though the menu is built only once.
            mMenu = new PopMenuHelper(R.menu.detail, view, menuItem -> {
                if (mOpenContacts == null) {
                    ToastUtil.error(CustomerDetailActivity.this, R.string.toast_menu_editor_fail);
                    return false;
                }
                final String id = mOpenContacts.getId();
                final int itemId = menuItem.getItemId();
                if (itemId == R.id.editor) {
                    // The id extra puts CustomerAddActivity into edit mode, and its ReloadCode
                    // result returns through mEditLauncher.
                    mEditLauncher.launch(new Intent(this, CustomerAddActivity.class).putExtra("CustomerAddActivity", id));
                } else if (itemId == R.id.delete) {
                    new ConfirmDialog().setContent(R.string.text_delete_customer).setOnConfirmListener(v -> {
                        RemoveCustomerReq req = new RemoveCustomerReq();
                        // The single id captured at click time is the only one sent.
                        req.setIds(id);
                        showProgressLoading(false, false);
                        Solriria.getSession().removeCustomer(req, CustomerDetailActivity.this);
                    }).show(getSupportFragmentManager(), "delete");
                }
                return false;
            });
        }
        mMenu.showMenu(CustomerDetailActivity.this);
    }

    /**
     * Handles screens started with startActivityForResult; here only ReloadCode triggers a refetch
     * and is passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.ReloadCode) {
            setResult(resultCode);
            requestData();
        }
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {

            if (responseWork instanceof GetCustomerFromIdResp) {
                mOpenContacts = ((GetCustomerFromIdResp) responseWork).getData();

                // A null or empty parent name hides the whole parent row.
                boolean noParent = TextUtils.isEmpty(mOpenContacts.getParentName());
                mParentNameLayout.setVisibility(noParent ? View.GONE : View.VISIBLE);
                if (!noParent)
                    mParentName.setText(mOpenContacts.getParentName());

                mCustomerName.setText(mOpenContacts.getCustomerName());
                mInvoice.setText(mOpenContacts.getInvoice());
                mCustomerAddress.setText(mOpenContacts.getAddress());
                mWeight.setText(mOpenContacts.getWeight());
                mRemark.setText(mOpenContacts.getRemark());

                // Types outside 1 to 3 leave the type text unchanged.
                switch (mOpenContacts.getCustomerType()) {
                case 1:
                    mDepType.setText(R.string.label_dep_type_1);
                    break;
                case 2:
                    mDepType.setText(R.string.label_dep_type_2);
                    break;
                case 3:
                    mDepType.setText(R.string.label_dep_type_3);
                    break;
                }

                // Passes the record's group code to the inherited requestGroup.
                requestGroup(mOpenContacts.getGroupCode());
            } else if (requestWork instanceof RemoveCustomerReq) {
                // A successful delete tells the caller to reload before this screen closes.
                setResult(Constants.ReloadCode);

                finish();
            }

        } else {
            // A failed fetch or delete shows the server message and keeps the screen open.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    @Override
    protected boolean isEditor() {
        return false;
    }
}
