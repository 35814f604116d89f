/*
 * Shows one contact's details, looked up by an id passed in the launching intent under this
 * class's simple name. requestData asks the session for the contact, and onResult fills the text
 * views from the returned OpenContacts. It then passes the group code to requestGroup and, for
 * leaders only, loads their departments into a horizontal list. The title-right menu edits,
 * deletes or changes the password of the loaded contact, so it needs mOpenContacts to be set
 * first. An edit that returns ReloadCode reloads the contact, and a delete finishes the screen
 * with ReloadCode so the caller can refresh.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.DepSelectorAdapter;
import com.solriria.admin.dialog.ChangePwdDialog;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetContactsFromIdReq;
import com.work.api.open.model.GetContactsFromIdResp;
import com.work.api.open.model.ListDepartmentReq;
import com.work.api.open.model.ListDepartmentResp;
import com.work.api.open.model.RemoveContactReq;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

/**
 * 联系人详情
 */
public class ContactDetailActivity extends GroupBaseActivity {

  /**
   * Built on the first title-right click and reused for later clicks.
   */
  private PopMenuHelper mMenu;
  /**
   * Stays null until the first successful contact response; the menu checks it, and requestDep
   * dereferences it without a check.
   */
  private OpenContacts mOpenContacts;

  /**
   * Bound in onInitView and written in onResult, so the fetch must not finish before the views are
   * bound.
   */
  private TextView mUsername, mNickname, mRegularCode, mPhone, mShortPhone, mTimezone, mEmail, mAddress, mBooking, mLeader, mRegular, mApproval,
          mNeedApproval, mCanBehalfBook, mNeedBehalfBook, mCustomerName, mCustomerAllName, mCustomerAddress, mInvoice, mRemark;
  /**
   * Shown only when the contact's leader flag is exactly 1.
   */
  private View mDepLayout;
  /**
   * Gets its adapter, layout manager and divider on the first department response only.
   */
  private RecyclerView mDepView;

  @Override protected boolean isEditor() {
    return false;
  }

  @Override public int onCustomContentId() {
    return R.layout.activity_contactdetail;
  }

  /**
   * The ids must exist in the layout returned by onCustomContentId, or the fields stay null and
   * onResult fails.
   */
  @Override public void onInitView() throws Exception {
    super.onInitView();
    setTitleName(R.string.activity_contactdetail);
    mUsername = findViewById(R.id.username);
    mNickname = findViewById(R.id.nickname);
    mRegularCode = findViewById(R.id.regular_code);
    mPhone = findViewById(R.id.phone);
    mShortPhone = findViewById(R.id.short_phone);
    mTimezone = findViewById(R.id.timezone);
    mEmail = findViewById(R.id.email);
    mAddress = findViewById(R.id.address);
    mLeader = findViewById(R.id.leader_group);
    mDepLayout = findViewById(R.id.dep_layout);
    mDepView = findViewById(R.id.dep_view);
    mRegular = findViewById(R.id.regular_group);
    mBooking = findViewById(R.id.booking_group);
    mApproval = findViewById(R.id.approval_group);
    mNeedApproval = findViewById(R.id.need_approval_group);
    mCanBehalfBook = findViewById(R.id.can_behalf_book);
    mNeedBehalfBook = findViewById(R.id.need_behalf_book);
    mCustomerName = findViewById(R.id.customer_name);
    mCustomerAllName = findViewById(R.id.customer_all_name);
    mCustomerAddress = findViewById(R.id.customer_address);
    mInvoice = findViewById(R.id.invoice);
    mRemark = findViewById(R.id.remark);
  }

  @Override public void onInitValue() throws Exception {
    super.onInitValue();
    // Fills the views bound in onInitView, so it runs after the superclass setup.
    requestData();
  }

  private void requestData() {
    GetContactsFromIdReq req = new GetContactsFromIdReq();
    // The id comes from the extra that CustomerActivity.onItemClick puts under this class's simple
    // name; if the extra is absent, a null id is sent as is.
    req.setId(getIntent().getStringExtra(ContactDetailActivity.class.getSimpleName()));
    showProgressLoading();
    Solriria.getSession().getContactsFromId(req, this);
  }

  @Override public View onCustomTitleRight(TextView view) {
    ImageView imageView = new ImageView(this);
    // 15dp padding on the left and 10dp on the top and bottom, with none on the right so the icon
    // sits at the edge.
    imageView.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0, SizeUtils.dp2px(this, 10));
    imageView.setImageResource(R.mipmap.nav_caozuo_more);
    return imageView;
  }

  @Override public void onRightClickListener(View view) {
    super.onRightClickListener(view);
    if (mMenu == null) {
      // Each action reads mOpenContacts when it is clicked, so it works on the most recently
      // loaded contact; before any load it only shows an error toast.
      mMenu = new PopMenuHelper(R.menu.change_pwd, view, item -> {
        String id = "";
        if (mOpenContacts == null) {
          ToastUtil.error(this, R.string.toast_menu_editor_fail);
        } else {
          id = mOpenContacts.getId();
          int menuItemId = item.getItemId();
          if (menuItemId == R.id.editor) {  // 编辑
            // The result comes back in onActivityResult, which acts on the result code only and
            // ignores this request code.
            startActivityForResult(new Intent(this, ContactAddActivity.class).putExtra(ContactAddActivity.class.getSimpleName(), id), 0);
          } else if (menuItemId == R.id.delete) {   // 删除
            // A final copy of id, because the lambda below needs an effectively final value and id
            // is reassigned above.
            final String tid = id;
            new ConfirmDialog().setContent(R.string.text_delete_contact).setOnConfirmListener(v -> {
              RemoveContactReq req = new RemoveContactReq();
              req.setIds(tid);
              showProgressLoading(false, false);
              Solriria.getSession().removeContacts(req, this);
            }).show(getSupportFragmentManager(), "delete");
          } else if (menuItemId == R.id.password) {  // 修改密码
            ChangePwdDialog fragment = new ChangePwdDialog();
            fragment.setActivity(this);
            fragment.setOpenContacts(mOpenContacts);
            fragment.show(getSupportFragmentManager(), "password");
          }
        }
        // Returns false whichever item was chosen.
        return false;
      });
    }
    mMenu.showMenu(this);
  }

  /**
   * Must run only after mOpenContacts is set; onResult calls it right after assigning the contact.
   */
  private void requestDep() {
    ListDepartmentReq req = new ListDepartmentReq();
    req.setContactsId(mOpenContacts.getId());
    Solriria.getSession().listDepartment(req, this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the editor reports ReloadCode, the code is passed on to this screen's caller so its
    // list can refresh too, and the contact is fetched again. Any other result code is ignored.
    if (resultCode == Constants.ReloadCode) {
      setResult(resultCode);
      requestData();
    }
  }

  /**
   * Sorts each finished request by its response or request type. A failure from any request shows
   * the server message as a warning.
   */
  @Override public void onResult(RequestWork request, ResponseWork response) throws Exception {
    super.onResult(request, response);
    if (response.isSuccess()) {
      if (response instanceof GetContactsFromIdResp) {
        // The data is used without a null check.
        OpenContacts data = ((GetContactsFromIdResp) response).getData();
        mOpenContacts = data;
        mUsername.setText(data.getUserName());
        mNickname.setText(mOpenContacts.getNickname());
        mRegularCode.setText(mOpenContacts.getRegularCode());
        // Joins the country number and the phone through a format string resource.
        mPhone.setText(getString(R.string.label_phone_label_code, mOpenContacts.getCountryNumber(), mOpenContacts.getPhone()));
        mShortPhone.setText(mOpenContacts.getShortNumber());
        mTimezone.setText(mOpenContacts.getTimezone());
        mEmail.setText(mOpenContacts.getEmail());
        mAddress.setText(mOpenContacts.getAddress());
        // Any value other than 0 shows the second leader label, while the department section below
        // appears only for exactly 1.
        mLeader.setText(mOpenContacts.getIsLeader() == 0 ? R.string.label_contacts_leader_0 : R.string.label_contacts_leader_1);
        // For each flag, only 1 shows allow; 0 or any other value shows not allow.
        mRegular.setText(mOpenContacts.getIsRegular() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mBooking.setText(mOpenContacts.getIsBooking() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mApproval.setText(mOpenContacts.getCanApprove() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mNeedApproval.setText(mOpenContacts.getNeedApprove() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mCanBehalfBook.setText(mOpenContacts.getCanBehalfBook() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mNeedBehalfBook.setText(mOpenContacts.getNeedBehalfBook() == 1 ? R.string.text_allow : R.string.text_not_allow);
        mCustomerName.setText(mOpenContacts.getCustomerName());
        mCustomerAllName.setText(mOpenContacts.getCustomerAllName());
        mCustomerAddress.setText(mOpenContacts.getCustomerAddress());
        mInvoice.setText(mOpenContacts.getInvoice());
        mRemark.setText(mOpenContacts.getRemark());
        requestGroup(mOpenContacts.getGroupCode());
        // Non-leaders get the section hidden and no department request.
        if (mOpenContacts.getIsLeader() == 1) {
          requestDep();
          mDepLayout.setVisibility(View.VISIBLE);
        } else {
          mDepLayout.setVisibility(View.GONE);
        }
      } else if (request instanceof RemoveContactReq) {
        setResult(Constants.ReloadCode);
        finish();
      } else if (response instanceof ListDepartmentResp) {
        DepSelectorAdapter adapter = (DepSelectorAdapter) mDepView.getAdapter();
        // The first response sets up the list. Later responses, for example after an edit triggers
        // a reload, only swap in the data, so no second divider decoration is added.
        if (adapter == null) {
          DepSelectorAdapter depSelectorAdapter = new DepSelectorAdapter(((ListDepartmentResp) response).getData(), false);
          mDepView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
          // Colour 0 is fully transparent, so the 8dp divider is only spacing between the
          // horizontal items.
          mDepView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).color(0).sizeResId(R.dimen.dp_8).build());
          mDepView.setAdapter(depSelectorAdapter);
        } else {
          adapter.setNewData(((ListDepartmentResp) response).getData());
        }
      }
    } else {
      ToastUtil.warning(this, response.getMessage());
    }
  }
}
