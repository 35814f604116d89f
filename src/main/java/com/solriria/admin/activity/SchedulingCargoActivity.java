/*
 * Cargo scheduling screen built on SchedulingTaskActivity's list, header binding, status dialog
 * and paging offset. The adapter's scheduling item type picks the query. Type 3, the starting
 * type, and types other than 3 and 4 call listGoodsTask with task type 2 or 1. Type 4 calls
 * listGoods. Replies fill the list page by page. In type 4 the menu's driver entry turns on
 * multi-select with a bottom bar, and confirm hands the selected items to
 * SchedulingCargoDriverActivity. Typing in the search box reloads through restData, while
 * switching tabs clears the box without triggering that reload. Add and detail screens report back
 * with Constants.ReloadCode, which either re-selects the order tab or goes to handleTaskResult.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.model.MenuParam;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListGoodsReq;
import com.work.api.open.model.ListGoodsResp;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SchedulingCargoActivity extends SchedulingTaskActivity implements TextWatcher {
    private View mBottomLayout;
    /**
     * After a successful add, type 5 passes the returned intent to handleTaskResult. Every other
     * type switches the radio group to the scheduling_order tab. Other result codes are ignored.
     */
    private final ActivityResultLauncher<Intent> mCargoAddLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Constants.ReloadCode) {
                        if (SchedulingCargoActivity.this.mAdapter.getSchedulingItemType() != 5) {
                            SchedulingCargoActivity.this.mBinding.schedulingTypeLayout.check(R.id.scheduling_order);
                        } else {
                            SchedulingCargoActivity.this.handleTaskResult(result.getData());
                        }
                    }
                }
            });
    /**
     * Shared by the goods detail and goods list screens opened from onItemClick. Only a ReloadCode
     * result reaches handleTaskResult.
     */
    private final ActivityResultLauncher<Intent> mCargoDetailLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Constants.ReloadCode) {
                        SchedulingCargoActivity.this.handleTaskResult(result.getData());
                    }
                }
            });
    /**
     * True only while onCheckedChanged clears the search box, so afterTextChanged skips restData
     * during that clear.
     */
    private boolean mIsResetting = false;

    public int onCustomContentId() {
        return R.layout.activity_schedulingcargo;
    }

    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingcargo);
        this.mBottomLayout = findViewById(R.id.bottom_menu);
        TextView cancel = findViewById(R.id.cancel);
        TextView confirm = findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void onInitValue() throws Exception {
        super.onInitValue();
        setMore(true);
        // Starts on type 3.
        this.mAdapter.setSchedulingItemType(3);
        this.mHeaderBinding.search.addTextChangedListener(this);
        this.mHeaderBinding.search.setHint(R.string.hint_search_cargo_task);
        // Task count and status filter are hidden from this screen's header.
        this.mHeaderBinding.taskCountLayout.setVisibility(View.GONE);
        this.mHeaderBinding.schedulingFilter.setVisibility(View.GONE);
    }

    public View onCustomTitleRight(TextView title_right_tv) {
        ImageView addImageView = new ImageView(this);
        // The icon is kept in mRightView because the pop menu uses it as its anchor.
        this.mRightView = addImageView;
        addImageView.setImageResource(R.mipmap.nav_add);
        return this.mRightView;
    }

    public void onRightClickListener(View v) {
        // The pop menu is built once on first tap and reused afterwards.
        if (this.mMenu == null) {
            this.mMenu = new PopMenuHelper(R.menu.cargo, this.mRightView, item -> {
                // Logs the chosen item's title under a fixed category. Any exception, including a
                // null title from requireNonNull, is swallowed so logging never blocks the menu
                // action.
                try {
                    Solriria.getSession().activityLog("货运排班", Objects.requireNonNull(item.getTitle()).toString());
                } catch (Exception ignored) {
                }

                int itemId = item.getItemId();
                if (itemId == R.id.add) {
                    // Leaves selection mode before opening the add screen, whose result arrives in
                    // mCargoAddLaunch.
                    SchedulingCargoActivity.this.mBottomLayout.setVisibility(View.GONE);
                    SchedulingCargoActivity.this.mAdapter.setChecked(false);
                    SchedulingCargoActivity.this.mCargoAddLaunch.launch(new Intent(SchedulingCargoActivity.this, SchedulingCargoAddActivity.class));
                } else if (itemId == R.id.driver) {
                    // Multi-select for driver assignment is offered only in type 4. Other types
                    // get an explanatory dialog with just the acknowledge button.
                    if (SchedulingCargoActivity.this.mAdapter.getSchedulingItemType() == 4) {
                        SchedulingCargoActivity.this.mAdapter.setChecked(true);
                        SchedulingCargoActivity.this.mBottomLayout.setVisibility(View.VISIBLE);
                        ToastUtil.info(SchedulingCargoActivity.this, R.string.toast_goods_select);
                    } else {
                        new ConfirmDialog().setContent(R.string.text_goods_select).setConfirmTextResId(R.string.label_know).setHiddenCancel(true).show(SchedulingCargoActivity.this.getSupportFragmentManager(), "'goods_select'");
                    }
                }
                return false;
            });
        }
        this.mMenu.showMenu(this);
    }

    public void onCheckedChanged(RadioGroup radioGroup, int arg1) {
        // The flag is set before the search box is cleared and reset right after, so the clear
        // does not reach restData. The keyboard is hidden before the superclass handles the tab
        // change.
        this.mIsResetting = true;
        this.mHeaderBinding.search.setText((CharSequence) null);
        this.mIsResetting = false;
        KeyboardUtils.hideSoftInput(this.mHeaderBinding.search);
        super.onCheckedChanged(radioGroup, arg1);
    }

    protected void requestData() {
        // Only a first-page load (offset 0) leaves selection mode. Loading later pages keeps the
        // current selection and bottom bar.
        if (this.mOffset == 0) {
            this.mAdapter.setChecked(false);
            this.mBottomLayout.setVisibility(View.GONE);
        }
        ListGoodsReq req = new ListGoodsReq();
        req.setOffset(this.mOffset);
        // The same getYmd day is both the from and to date, so each query covers one day.
        String ymd = getYmd();
        req.setFromDate(ymd);
        req.setToDate(ymd);
        req.setKeyword(this.mHeaderBinding.search.getText().toString().trim());
        String goods_status = this.mSelectStatusDialog.value();
        req.setGoodsStatus(goods_status);
        // The status chosen in the dialog goes out as the goods status and, for task queries, also
        // as the task status. Type 3 uses task type 2, type 4 lists goods directly, and every
        // other type uses task type 1.
        if (this.mAdapter.getSchedulingItemType() == 3) {
            req.setTaskType(2);
            req.setTaskStatus(goods_status);
            Solriria.getSession().listGoodsTask(req, this);
        } else if (this.mAdapter.getSchedulingItemType() == 4) {
            Solriria.getSession().listGoods(req, this);
        } else {
            req.setTaskType(1);
            req.setTaskStatus(goods_status);
            Solriria.getSession().listGoodsTask(req, this);
        }
    }

    protected List<MenuParam> getMenuParams() {
        ArrayList<MenuParam> menuParams = new ArrayList<>();
        if (this.mAdapter.getSchedulingItemType() == 4) {
            // Type 4's first value "127" equals 1+2+4+8+16+32+64, the sum of the other values
            // listed.
            menuParams.add(new MenuParam(R.string.label_scheduling_status_127, "127"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_1, "1"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_2, "2"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_4, "4"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_8, "8"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_32, "32"));
            menuParams.add(new MenuParam(R.string.label_scheduling_cargo_16, "16"));
            menuParams.add(new MenuParam(R.string.label_scheduling_status_64, "64"));
        } else {
            // This list reuses the label of the "127" entry but sends "15", which equals 1+2+4+8,
            // the sum of the values below it.
            menuParams.add(new MenuParam(R.string.label_scheduling_status_127, "15"));
            menuParams.add(new MenuParam(R.string.label_select_scheduling_cargo_1, "1"));
            menuParams.add(new MenuParam(R.string.label_select_scheduling_cargo_2, "2"));
            menuParams.add(new MenuParam(R.string.label_select_scheduling_cargo_4, "4"));
            menuParams.add(new MenuParam(R.string.label_select_scheduling_cargo_8, "8"));
        }
        return menuParams;
    }

    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof ListGoodsResp) {
                List<OpenScheduling> openScheduling = ((ListGoodsResp) responseWork).getData();
                // Offset 0 replaces the rows; a later page is appended.
                if (this.mOffset == 0) {
                    this.mAdapter.setNewData(openScheduling);
                } else {
                    this.mAdapter.addData(openScheduling);
                }
                // An empty page turns off further loading. Any non-empty page keeps it on.
                setMore(!openScheduling.isEmpty());
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Cancel leaves selection mode without sending anything.
        if (id == R.id.cancel) {
            this.mBottomLayout.setVisibility(View.GONE);
            this.mAdapter.setChecked(false);
        } else if (id == R.id.confirm) {
            List<OpenScheduling> selects = this.mAdapter.getSelectData();
            // A null or empty selection only shows a hint and stays in selection mode. Otherwise
            // the driver screen opens and selection mode ends.
            if (selects == null || selects.isEmpty()) {
                ToastUtil.info(this, R.string.toast_goods_select);
                return;
            }
            SchedulingCargoDriverActivity.launcherCargoDriver(this, selects);
            this.mBottomLayout.setVisibility(View.GONE);
            this.mAdapter.setChecked(false);
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        OpenScheduling openScheduling = (OpenScheduling) this.mAdapter.getItem(position);
        if (openScheduling != null) {
            if (this.mAdapter.getSchedulingItemType() == 4) {
                // In type 4 a tap opens the goods detail screen only outside selection mode.
                if (!this.mAdapter.isChecked()) {
                    this.mCargoDetailLaunch.launch(new Intent(this, SchedulingCargoGoodsDetailActivity.class).putExtra("SchedulingCargoGoodsDetailActivity", openScheduling.getId()));
                }
            } else {
                // Every other type opens the goods list for the tapped scheduling id.
                this.mCargoDetailLaunch.launch(new Intent(this, SchedulingCargoGoodsListActivity.class).putExtra("SchedulingCargoGoodsListActivity", openScheduling.getId()));
            }
        }
    }

    protected void handleOnBackPressed() {
        // While in selection mode, back only leaves that mode and stays on this screen.
        if (this.mAdapter.isChecked()) {
            this.mBottomLayout.setVisibility(View.GONE);
            this.mAdapter.setChecked(false);
            return;
        }
        super.handleOnBackPressed();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Each edit of the search box reloads from the start through restData, except the clear
        // made by onCheckedChanged.
        if (!this.mIsResetting) {
            restData();
        }
    }

    protected boolean isSearch() {
        return true;
    }
}
