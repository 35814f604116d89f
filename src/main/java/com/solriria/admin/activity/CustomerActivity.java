/*
 * Lists either contacts (tab 0) or customer units (tab 1) on top of StickyRecyclerActivity's
 * search, paging, selection and batch delete. Choosing a tab clears the list and starts a pull
 * refresh. requestListData then builds a request for the selected tab, with filters taken from
 * intent extras, and onResult puts the page into the list. An int extra under this class's simple
 * name fixes the tab and hides the tab bar. A boolean extra under StickyRecyclerActivity's simple
 * name turns on picker mode, where item clicks don't open detail screens and batch delete is off.
 * The static helpers build the intents for these modes. Add and detail screens are started through
 * result launchers that refresh the list on certain result codes.
 */
package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.CustomerAdapter;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.google.android.material.tabs.TabLayout;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListContactsReq;
import com.work.api.open.model.ListContactsResp;
import com.work.api.open.model.ListCustomerReq;
import com.work.api.open.model.ListCustomerResp;
import com.work.api.open.model.RemoveContactReq;
import com.work.api.open.model.RemoveCustomerReq;
import com.work.api.open.model.client.OpenContacts;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 客户通讯录
 */
public class CustomerActivity extends StickyRecyclerActivity<OpenContacts, CustomerAdapter> implements TabLayout.OnTabSelectedListener {

  /**
   * Intent extra keys that the static intent builders write and requestListData reads.
   */
  public static final String CUSTOMER_ID = "customerId";
  public static final String CUSTOMER_NAME = "customerName";
  public static final String CUSTOMER_TYPE = "customerType";
  public static final String SORT_KEY = "SortKey";
  public static final String SORT_TYPE = "SortType";

  /**
   * Created in onInitView. getHeaderCountIcon, getResCount, requestListData and onItemClick read
   * its selected position without a null check.
   */
  private TabLayout mTabLayout;
  private PopMenuHelper mMenu;

  @Override
  protected boolean enableBatchDelete() {
    // Batch delete is offered only when no tab is fixed by an extra and neither picker flag is
    // true.
    return !getIntent().hasExtra(CustomerActivity.class.getSimpleName()) && !getIntent().getBooleanExtra("StickyRecyclerAdapter", false) &&
      !getIntent().getBooleanExtra(StickyRecyclerActivity.class.getSimpleName(), false);
  }

  @Override
  protected String getItemSelectId(OpenContacts item) {
    // A null item gives an empty id.
    if (item != null) {
      return item.getId();
    }
    return "";
  }

  @Override
  protected String getItemSelectName(OpenContacts item) {
    if (item == null) {
      return "";
    }
    // Unit rows may have no contact name, so the customer name is used instead.
    if (!TextUtils.isEmpty(item.getContactsName())) {
      return item.getContactsName();
    }
    return item.getCustomerName();
  }

  @Override
  protected void onBatchDeleteConfirmed(List<String> ids, int count) {
    showProgressLoading(false, false);
    // The ids are joined with commas, for example ["a","b"] becomes "a,b". Tab 0 deletes contacts;
    // any other tab, or a null tab bar, deletes customer units.
    String join = TextUtils.join(",", ids);
    if (mTabLayout != null && mTabLayout.getSelectedTabPosition() == 0) {// 联系人
      RemoveContactReq req = new RemoveContactReq();
      req.setIds(join);
      Solriria.getSession().removeContacts(req, this);
    } else {
      RemoveCustomerReq req = new RemoveCustomerReq();
      req.setIds(join);
      Solriria.getSession().removeCustomer(req, this);
    }
  }

  @Override
  public void onInitView() throws Exception {
    super.onInitView();
    setTitleName(R.string.label_customer_people);
    ConstraintLayout parent = findViewById(R.id.search_layout);
    // The tab bar is inflated into the search_layout ConstraintLayout and given a generated id,
    // because ConstraintSet ties views together by id.
    mTabLayout = (TabLayout) LayoutInflater.from(this).inflate(R.layout.header_customer_tab, parent, false);
    mTabLayout.setId(View.generateViewId());
    TabLayout.Tab tab = mTabLayout.newTab();
    tab.setText(R.string.label_customer_people);
    mTabLayout.addTab(tab);
    tab = mTabLayout.newTab();
    tab.setText(R.string.label_customer_unit);
    mTabLayout.addTab(tab);
    parent.addView(mTabLayout);
    ConstraintSet constraintSet = new ConstraintSet();
    // The set is cloned after addView so it includes the new tab bar. It places the bar 10dp below
    // header_info_container and stretches it to both edges of the parent.
    constraintSet.clone(parent);
    constraintSet.connect(mTabLayout.getId(), ConstraintSet.TOP, R.id.header_info_container, ConstraintSet.BOTTOM, SizeUtils.dp2px(this, 10));
    constraintSet.connect(mTabLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
    constraintSet.connect(mTabLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
    constraintSet.applyTo(parent);
    // Added after the tabs, so selections made while they are being added do not reach
    // onTabSelected.
    mTabLayout.addOnTabSelectedListener(this);

    if (getIntent().hasExtra(CustomerActivity.class.getSimpleName())) {
      // 0 selects contacts and 1 selects units, as getContactIntent and getCustomerIntent write
      // them. A missing extra reads as 0.
      int value = getIntent().getIntExtra(CustomerActivity.class.getSimpleName(), 0);
      mTabLayout.setVisibility(View.GONE);
      selectTab(value);
    } else {
      selectTab(0);
    }
  }

  @Override
  public View onCustomTitleRight(TextView view) {
    // The title-right view is shown when no tab is fixed, or when the "StickyRecyclerAdapter" flag
    // is true; otherwise there is none.
    if (!getIntent().hasExtra(CustomerActivity.class.getSimpleName()) || getIntent().getBooleanExtra("StickyRecyclerAdapter", false)) {
      return super.onCustomTitleRight(view);
    }
    return null;
  }

  @Override public void onRightClickListener(View view) {
    // With the flag set, only the superclass action runs. In selection mode the click leaves
    // selection mode. Otherwise it opens the add menu.
    if (getIntent().getBooleanExtra("StickyRecyclerAdapter", false)) {
      super.onRightClickListener(view);
    } else if (mAdapter != null && mAdapter.isChecked()) {
      exitSelectMode();
    } else {
      super.onRightClickListener(view);
      if (mMenu == null) {
        mMenu = new PopMenuHelper(R.menu.customer, view, item -> {
          int menuItemId = item.getItemId();
          if (menuItemId == R.id.new_contact) {   // 新建联系人
            mAddLauncher.launch(new Intent(this, ContactAddActivity.class));
            // Switches to the tab that matches the new item, so the refresh after the add screen
            // returns shows that kind of item.
            selectTab(0);
          } else if (menuItemId == R.id.new_customer) {  // 新建客户单位
            mAddLauncher.launch(new Intent(this, CustomerAddActivity.class));
            selectTab(1);
          }
          return false;
        });
      }
      mMenu.showMenu(this);
    }
  }

  private void selectTab(int index) {
    // An index outside the tabs gives null, and then nothing is selected.
    TabLayout.Tab tab = mTabLayout.getTabAt(index);
    if (tab != null) {
      tab.select();
    }
  }

  @Override
  protected void requestListData(String keyword) {
    super.requestListData(keyword);
    showProgressLoading(false, null, 0, false);
    // Keyword and customer name are set only when non-empty. Customer id and group code are copied
    // from the extras even when null.
    if (mTabLayout.getSelectedTabPosition() == 0) {   // 请求联系人
      ListContactsReq req = new ListContactsReq();
      if (!TextUtils.isEmpty(keyword)) {
        req.setKeyword(keyword);
      }
      String customerName = getIntent().getStringExtra(CustomerActivity.CUSTOMER_NAME);
      if (!TextUtils.isEmpty(customerName)) {
        req.setCustomerName(customerName);
      }
      req.setCustomerId(getIntent().getStringExtra(CustomerActivity.CUSTOMER_ID));
      req.setLength(getLength());
      req.setOffset(getOffset());
      req.setGroupCode(getIntent().getStringExtra("GroupActivity"));
      Solriria.getSession().listContacts(req, this);
    } else {
      ListCustomerReq req = new ListCustomerReq();
      if (!TextUtils.isEmpty(keyword)) {
        req.setKeyword(keyword);
      }
      // -1 means the extra is absent or set to no type, and then no type filter is sent.
      int anInt = getIntent().getIntExtra(CUSTOMER_TYPE, -1);
      if (anInt != -1) {
        req.setCustomerType(anInt);
      }
      String key = getIntent().getStringExtra(SORT_KEY);
      if (!TextUtils.isEmpty(key)) {
        req.setSortKey(key);
      }
      String type = getIntent().getStringExtra(SORT_TYPE);
      if (!TextUtils.isEmpty(type)) {
        req.setSortType(type);
      }
      // Offset and length come from the paging base, with length fixed to 100 by getLength.
      req.setLength(getLength());
      req.setOffset(getOffset());
      req.setGroupCode(getIntent().getStringExtra("GroupActivity"));
      Solriria.getSession().listCustomer(req, this);
    }
  }

  @Override
  public void onResult(RequestWork request, ResponseWork response) throws Exception {
    super.onResult(request, response);
    // Delete results are handled before the success check, so the progress is dismissed whether
    // the delete worked or not. Success leaves selection mode and reloads.
    if (request instanceof RemoveContactReq || request instanceof RemoveCustomerReq) {
      dismissProgress();
      if (response.isSuccess()) {
        ToastUtil.success(this, R.string.toast_delete_success);
        exitSelectMode();
        doPullRefreshing();
      } else {
        ToastUtil.warning(this, response.getMessage());
      }
    } else if (response.isSuccess()) {
      if (response instanceof ListContactsResp) {
        if (request instanceof ListContactsReq) {
          String keyword = mSearch.getText().toString();
          String requestKey = ((ListContactsReq) request).getKeyword();
          // Drops results for an old search: if the box shows "ab" but the response is for "a",
          // the list is cleared. An empty box accepts any response.
          if (TextUtils.isEmpty(keyword) || keyword.equals(requestKey)) {
            OpenContacts data = ((ListContactsResp) response).getData();
            List<OpenContacts> items = data.getItems();
            setNewData(items);
            // More pages are requested only while the last page had items.
            setMore(!items.isEmpty());
            updateCount(data.getTotal());
          } else {
            clearData();
          }
        }
      } else if (response instanceof ListCustomerResp) {
        // Unit results are not compared with the current search text.
        OpenContacts data = ((ListCustomerResp) response).getData();
        List<OpenContacts> items = data.getItems();
        setNewData(items);
        setMore(!items.isEmpty());
        updateCount(data.getTotal());
      }
    } else {
      ToastUtil.warning(this, response.getMessage());
    }
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // The tab's text becomes the screen title. The header is updated because its icon and count
    // text depend on the selected tab.
    if (tab.getText() != null) {
      setTitleName(tab.getText().toString());
    }
    clearData();
    updateHeader();
    doPullRefreshing();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  protected int getSearchHint() {
    return R.string.hint_customer_search;
  }

  @Override
  protected int getHeaderCountIcon() {
    if (mTabLayout.getSelectedTabPosition() == 0) {
      return R.mipmap.icon_cheguan;
    }
    return R.mipmap.tongji_danwei;
  }

  @Override
  protected int getResCount() {
    if (mTabLayout.getSelectedTabPosition() == 0) {
      return R.string.text_customer_people_count;
    }
    return R.string.text_customer_unit_count;
  }

  @Override
  protected CustomerAdapter getAdapter() {
    // The adapter gets the tab bar itself, not a position, so it can read the selected tab later.
    return new CustomerAdapter(null, mTabLayout);
  }

  @Override
  protected int getLength() {
    return 100;
  }

  /**
   * Registered in a field initializer, so registration happens while the activity is being
   * constructed. Results of 273, ReloadCode or RESULT_FIRST_USER reload the list, and any other
   * code is ignored.
   */
  private final ActivityResultLauncher<Intent> mAddLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
    if (result.getResultCode() == 273 || result.getResultCode() == Constants.ReloadCode || result.getResultCode() == RESULT_FIRST_USER) {
      doPullRefreshing();
    }
  });

  public static void launcherCustomerActivity(Context context, ActivityResultLauncher<Intent> launcher) {
    // Opens units in picker mode with no type filter, group or sort.
    launcherCustomerActivity(context, -1, null, null, null, launcher);
  }

  public static void launcherCustomerActivity(Context context, int customerType, String groupCode, String sortKey, String sortType, ActivityResultLauncher<Intent> launcher) {
    launcher.launch(getCustomerIntent(context, customerType, groupCode, sortKey, sortType));
  }

  public static void launcherContactActivity(Context context, String customerName, String customerId, String groupCode, ActivityResultLauncher<Intent> launcher) {
    launcher.launch(getContactIntent(context, customerName, customerId, groupCode));
  }

  private static Intent getCustomerIntent(Context context, int customerType, String groupCode, String sortKey, String sortType) {
    Intent intent = new Intent(context, CustomerActivity.class);
    // Picker mode with the units tab fixed; null sort values leave sorting unset in
    // requestListData.
    intent.putExtra(StickyRecyclerActivity.class.getSimpleName(), true);
    intent.putExtra(CustomerActivity.class.getSimpleName(), 1);
    intent.putExtra(CUSTOMER_TYPE, customerType);
    intent.putExtra(SORT_KEY, sortKey);
    intent.putExtra(SORT_TYPE, sortType);
    intent.putExtra("GroupActivity", groupCode);
    return intent;
  }

  /**
   * Refreshes the list when a detail screen returns the same codes the add launcher accepts, such
   * as ReloadCode after a contact is deleted.
   */
  private final ActivityResultLauncher<Intent> mDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
    result -> {
    if (result.getResultCode() == 273 || result.getResultCode() == Constants.ReloadCode || result.getResultCode() == RESULT_FIRST_USER) {
      doPullRefreshing();
    }
  });

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemClick(adapter, view, position);
    // In picker mode or selection mode, a click only runs the superclass behaviour.
    if (getIntent().getBooleanExtra(StickyRecyclerActivity.class.getSimpleName(), false) || mAdapter.isChecked()) {
      return;
    }
    OpenContacts data = mAdapter.getItem(position);
    if (data != null) {
      Intent intent = new Intent();
      if (mTabLayout.getSelectedTabPosition() == 0) {
        intent.setClass(this, ContactDetailActivity.class);
        // The id is stored under the detail class's simple name, which is the key the detail
        // screen reads.
        intent.putExtra(ContactDetailActivity.class.getSimpleName(), data.getId());
      } else {
        intent.setClass(this, CustomerDetailActivity.class);
        intent.putExtra(CustomerDetailActivity.class.getSimpleName(), data.getId());
      }
      mDetailLauncher.launch(intent);
    }
  }

  /**
   * Picker mode with the contacts tab fixed, filtered by customer name when non-empty and by
   * customer id and group.
   */
  public static Intent getContactIntent(Context context, String customerName, String customerId, String groupCode) {
    Intent intent = new Intent(context, CustomerActivity.class);
    intent.putExtra(StickyRecyclerActivity.class.getSimpleName(), true);
    intent.putExtra(CustomerActivity.class.getSimpleName(), 0);
    intent.putExtra(CustomerActivity.CUSTOMER_NAME, customerName);
    intent.putExtra(CustomerActivity.CUSTOMER_ID, customerId);
    intent.putExtra("GroupActivity", groupCode);
    return intent;
  }
}
