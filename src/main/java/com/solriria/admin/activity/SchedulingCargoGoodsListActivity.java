/*
 * Shows one cargo task: its number, status, time window, contacts, remark, custom fields and a
 * card per goods item, plus the driver and vehicle list when drivers are assigned. The task id
 * comes from an intent extra keyed by this class's simple name. requestData fetches the task, and
 * onResult fills every view and stores the task in mGoods. The title-bar menu depends on that
 * state: with no drivers, a lazily built menu offers assigning drivers, editing and deleting; with
 * drivers, onResult builds a replacement menu whose items follow the task status bits. A
 * successful status change reloads the task, a successful delete finishes with
 * Constants.ReloadCode, and the header toggle expands or collapses every goods card.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingDriverVehicleAdapter;
import com.solriria.admin.adapter.SchedulingTaskAdapterDriverAdapter;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.ScheduleCustomizeDetailHelper;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.RemoveGoodsTaskReq;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenGoods;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SchedulingCargoGoodsListActivity extends BaseActivity implements View.OnClickListener {
    private PopMenuHelper mMenu;
    private ImageView mMore;
    private TextView mTaskNumber;
    /**
     * Task from the last successful fetch. Its goods list, drivers and id drive both menus, and
     * the title button does nothing until it is set.
     */
    private OpenGoods mGoods;

    private TextView mContactsName;
    private TextView mContactsPhone;
    private LinearLayout mGoodsLayout;
    private TextView mRemark;
    private TextView mSchedulingStatus;
    private SchedulingDriverVehicleAdapter mAddDriverVehicleAdapter;

    private TextView mStartDate;
    private TextView mStartTime;
    private TextView mEndDate;
    private TextView mEndTime;

    private LinearLayout mCustomLayout;
    /**
     * Set in onInitValue before the first request, because addGoodsList inflates the goods cards
     * with it when the response arrives.
     */
    private LayoutInflater mInflater;

    /**
     * Shown only when the task has drivers; the contacts title and body are shown in the opposite
     * case.
     */
    private View mDriverVehicleLayout, mVehicleDriverDetailLayout;
    private View mContactsLayout;
    private View mContactsTitleLayout;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingcargogoodslist;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingcargogoodslist);

        mTaskNumber = findViewById(R.id.task_number);
        mContactsTitleLayout = findViewById(R.id.contacts_user_title_layout);
        mContactsLayout = findViewById(R.id.contacts_user_layout);

        mContactsName = findViewById(R.id.contacts_name);
        mContactsPhone = findViewById(R.id.contact_phone);

        mGoodsLayout = findViewById(R.id.goods_layout_view);
        mRemark = findViewById(R.id.remark);
        mSchedulingStatus = findViewById(R.id.scheduling_status);

        mStartDate = findViewById(R.id.s_date);
        mStartTime = findViewById(R.id.s_time);
        mEndDate = findViewById(R.id.e_date);
        mEndTime = findViewById(R.id.e_time);
        mCustomLayout = findViewById(R.id.custom_layout);
        mDriverVehicleLayout = findViewById(R.id.vehicle_driver_layout);
        mVehicleDriverDetailLayout = findViewById(R.id.vehicle_driver_detail_layout);

        RecyclerView vehicleDriverView = findViewById(R.id.driver_vehicle_view);
        vehicleDriverView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled with the task's drivers in onResult. Delete buttons are
        // hidden, so the list is display-only here.
        mAddDriverVehicleAdapter = new SchedulingDriverVehicleAdapter(null);
        mAddDriverVehicleAdapter.setShowDelete(false);
        mAddDriverVehicleAdapter.setCargo(true);
        vehicleDriverView.setAdapter(mAddDriverVehicleAdapter);
        vehicleDriverView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color)
                .build());

        // The header toggle is handled by onClick below, which sets every goods card at once.
        findViewById(R.id.expend_collapse_goods_all).setOnClickListener(this);
    }
    
    @Override
    public View onCustomTitleRight(TextView ignoredTextView) {
        mMore = new ImageView(this);
        mMore.setPadding(SizeUtils.dp2px(this, 15f), SizeUtils.dp2px(this, 10f), 0, SizeUtils.dp2px(this, 10f));
        mMore.setImageResource(R.mipmap.nav_caozuo_more);
        return mMore;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // Both menus read mGoods, so taps before the first successful fetch are ignored.
        if (this.mGoods == null) return;

        // Built only while mMenu is still null. Once a fetch returns drivers, onResult replaces
        // mMenu with the status-based menu, and this branch no longer runs.
        if (this.mMenu == null) {
            this.mMenu = new PopMenuHelper(R.menu.detail_cargo, this.mMore, item -> {
                int id = item.getItemId();
                if (id == R.id.driver) {
                    List<OpenScheduling> goodsReqs = new ArrayList<>();
                    // Every goods item must have status 1 before drivers can be assigned. The loop
                    // stops at the first item that fails: for example, with goods A at 1 and goods
                    // B at 2, it shows a notice naming B and launches nothing. Otherwise each item
                    // is copied as id, name and code into the list handed to the driver screen.
                    for (OpenGoods req : this.mGoods.getGoods()) {
                        if (req.getGoodsStatus() != 1) {
                            ConfirmDialog confirmDialog = new ConfirmDialog()
                                    .setContent(getString(R.string.text_goods_driver_error, req.getGoodsName()))
                                    .setHiddenCancel(true);
                            confirmDialog.show(getSupportFragmentManager(), "driver_goods");
                            return false;
                        }
                        OpenScheduling value = new OpenScheduling();
                        value.setId(req.getId());
                        value.setGoodsName(req.getGoodsName());
                        value.setGoodsCode(req.getGoodsCode());
                        goodsReqs.add(value);
                    }
                    SchedulingCargoDriverActivity.launcherCargoDriver(this, goodsReqs);
                } else if (id == R.id.editor) {
                    List<OpenDriver> drivers = mGoods.getSons();
                    // Null and empty driver lists are treated alike. Without drivers, the task is
                    // reopened in the add screen using the intent's task id; once drivers exist,
                    // editing goes to the driver screen using the task's own id.
                    if (drivers == null || drivers.isEmpty()) {
                        mEditorLauncher.launch(new Intent(this, SchedulingCargoAddActivity.class)
                                .putExtra(SchedulingCargoAddActivity.class.getSimpleName(), getIntent().getStringExtra(SchedulingCargoGoodsListActivity.class.getSimpleName()))
                        );
                    } else {
                        SchedulingCargoDriverActivity.launcherCargoDriver(this, this.mGoods.getId());
                    }
                } else if (id == R.id.delete) {
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.setContent(R.string.text_delete_goods_task)
                            .setOnConfirmListener(v -> {
                                RemoveGoodsTaskReq req = new RemoveGoodsTaskReq();
                                // This delete sends task type 1 with the id from the intent,
                                // whereas the driver menu in onResult sends type 2 with mGoods'
                                // id.
                                req.setIds(getIntent().getStringExtra(SchedulingCargoGoodsListActivity.class.getSimpleName()));
                                req.setTaskType(1);
                                showProgressLoading(false, false);
                                Solriria.getSession().removeGoodsTask(req, this);
                            })
                            .show(getSupportFragmentManager(), "delete");
                }
                return false;
            });
        }
        this.mMenu.showMenu(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        this.mInflater = LayoutInflater.from(this);
        requestData();
    }

    private void requestData() {
        showProgressLoading(false, false);
        GetGoodFromIdReq req = new GetGoodFromIdReq();
        req.setId(getIntent().getStringExtra(SchedulingCargoGoodsListActivity.class.getSimpleName()));
        Solriria.getSession().getGoodsTaskFromId(req, this);
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Both accepted codes, Constants.ReloadCode and 1, are passed on to the
     * caller as Constants.ReloadCode, and then the task is fetched again.
     */
    private final ActivityResultLauncher<Intent> mEditorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode || result.getResultCode() == 1) {
            setResult(Constants.ReloadCode);
            requestData();
        }
    });

    private void addGoodsList() {
        List<OpenGoods> listGoods = this.mGoods.getGoods();
        // Cleared first so that a reload after editing or a status change replaces the cards
        // instead of adding duplicates.
        mGoodsLayout.removeAllViews();
        for (OpenGoods req : listGoods) {
            View goodsView = mInflater.inflate(R.layout.scheduling_goods_detail_list, mGoodsLayout, false);
            // The child count is read before this card is added, so the divider line appears on
            // every card except the first.
            if (mGoodsLayout.getChildCount() != 0) {
                goodsView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }
            View expendCollapseLayout = goodsView.findViewById(R.id.expend_collapse_layout);
            View more = goodsView.findViewById(R.id.more_goods_params);
            // Each card starts with its extra parameters collapsed. Tapping more reveals them and
            // hides the button itself, for that card only.
            goodsView.findViewById(R.id.more_goods_params).setOnClickListener(v -> {
                expendCollapseLayout.setVisibility(View.VISIBLE);
                more.setVisibility(View.GONE);
            });
            ((TextView)(goodsView.findViewById(R.id.goods_name))).setText(req.getGoodsName());
            ((TextView)(goodsView.findViewById(R.id.goods_code))).setText(req.getGoodsCode());
            ((TextView)(goodsView.findViewById(R.id.goods_spec))).setText(req.getSpec());
            ((TextView)(goodsView.findViewById(R.id.goods_quantity))).setText(req.getQuantity());
            ((TextView)(goodsView.findViewById(R.id.goods_weight))).setText(req.getWeight());
            ((TextView)(goodsView.findViewById(R.id.goods_price))).setText(req.getPrice());
            ((TextView)(goodsView.findViewById(R.id.order_type))).setText(req.getOrderType());
            ((TextView)(goodsView.findViewById(R.id.start_point))).setText(req.getStartName());
            ((TextView)(goodsView.findViewById(R.id.end_point))).setText(req.getEndName());
            ((TextView)(goodsView.findViewById(R.id.job_fee))).setText(req.getJobFee());
            ((TextView)(goodsView.findViewById(R.id.driver_fee))).setText(req.getDriverFee());
            ((TextView)(goodsView.findViewById(R.id.remark))).setText(req.getRemark());
            // Per-item custom fields come from that item's own extension block and are rendered
            // into the card's own custom layout, not the task-level one.
            List<OpenCustomize> openCustomizeReq = req.getOpenExtend().getCustomize();
            ScheduleCustomizeDetailHelper.renderDetailCustomizes(this, goodsView.findViewById(R.id.custom_layout), openCustomizeReq);
            mGoodsLayout.addView(goodsView);
        }
    }

    private void addCustomize(List<OpenCustomize> openExtend) {
        ScheduleCustomizeDetailHelper.renderDetailCustomizes(this, mCustomLayout, openExtend);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            // The fetch is recognised by its response type; the removal and status updates below
            // are recognised by their request types.
            if (responseWork instanceof GetGoodFromIdResp) {
                this.mGoods = ((GetGoodFromIdResp) responseWork).getData();
                mTaskNumber.setText(this.mGoods.getTaskNumber());
                mContactsName.setText(mGoods.getContactsName());
                mContactsPhone.setText(mGoods.getContactsPhone());
                mRemark.setText(mGoods.getRemark());
                // The status is kept because it decides the menu items below when drivers exist.
                int status = mGoods.getTaskStatus();
                mSchedulingStatus.setText(SchedulingTaskAdapterDriverAdapter.getCargoStatus(status));
                addGoodsList();
                List<OpenDriver> drivers = this.mGoods.getSons();

                mStartDate.setText(mGoods.getStartDate());
                mStartTime.setText(mGoods.getStartTime());
                mEndDate.setText(mGoods.getEndDate());
                mEndTime.setText(mGoods.getEndTime());

                addCustomize(this.mGoods.getOpenExtend().getCustomize());

                // Null and empty driver lists are treated alike: the contacts block is shown and
                // the driver and vehicle blocks are hidden. With drivers, the visibility swaps and
                // the adapter receives the list.
                if (drivers == null || drivers.size() == 0) {
                    mDriverVehicleLayout.setVisibility(View.GONE);
                    mVehicleDriverDetailLayout.setVisibility(View.GONE);
                    mContactsTitleLayout.setVisibility(View.VISIBLE);
                    mContactsLayout.setVisibility(View.VISIBLE);
                } else {
                    mDriverVehicleLayout.setVisibility(View.VISIBLE);
                    mVehicleDriverDetailLayout.setVisibility(View.VISIBLE);
                    mContactsTitleLayout.setVisibility(View.GONE);
                    mContactsLayout.setVisibility(View.GONE);
                    mAddDriverVehicleAdapter.setNewData(drivers);
                    // Every fetch that finds drivers replaces any earlier menu, so the items match
                    // the latest status. Notify sends task status 2, complete sends 8, and delete
                    // removes the task with task type 2. Each confirmed action shows the spinner
                    // until onResult handles the reply.
                    this.mMenu = new PopMenuHelper(this.mMore, item -> {
                        int id = item.getItemId();
                        if (id == R.id.driver) {
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setContent(R.string.text_scheduling_notice_driver_content)
                                    .setOnConfirmListener(v -> {
                                        UpdateStatusReq req = new UpdateStatusReq();
                                        req.setIds(mGoods.getId());
                                        req.setTaskStatus(2);
                                        showProgressLoading(false, false);
                                        Solriria.getSession().updateTaskStatus(req, this);
                                    })
                                    .show(getSupportFragmentManager(), "update_task");
                        } else if (id == R.id.editor) {
                            SchedulingCargoDriverActivity.launcherCargoDriver(this, mGoods.getId());
                        } else if (id == R.id.delete) {
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setContent(R.string.text_delete_goods_task)
                                    .setOnConfirmListener(v -> {
                                        RemoveGoodsTaskReq req = new RemoveGoodsTaskReq();
                                        req.setIds(mGoods.getId());
                                        req.setTaskType(2);
                                        showProgressLoading(false, false);
                                        Solriria.getSession().removeGoodsTask(req, this);
                                    })
                                    .show(getSupportFragmentManager(), "delete");
                        } else if (id == R.id.complete) {
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setContent(R.string.text_scheduling_complete_task_content)
                                    .setOnConfirmListener(v -> {
                                        UpdateStatusReq req = new UpdateStatusReq();
                                        req.setIds(mGoods.getId());
                                        req.setTaskStatus(8);
                                        showProgressLoading(false, false);
                                        Solriria.getSession().updateTaskStatus(req, this);
                                    })
                                    .show(getSupportFragmentManager(), "update_task");
                        }
                            return false;
                    });


                    // Items are added to the created menu here instead of coming from a menu
                    // resource, so the offered actions are decided on each fetch.
                    PopupMenu menu = this.mMenu.createMenu(this);

                    // Menu entries depend on the task status bits.
                    if ((status & 1) == status) {
                        menu.getMenu().add(0, R.id.driver, 0, R.string.text_scheduling_notice_driver);
                    }
                    // Complete and edit are left out only when status is exactly 0 or 8: 8 & 8 = 8
                    // equals 8 and 0 & 8 = 0 equals 0, while 1 & 8 = 0 differs from 1, so status 1
                    // gets them. Delete is added for every status.
                    if ((status & 8) != status) {
                        menu.getMenu().add(0, R.id.complete, 0, R.string.text_scheduling_complete_task);
                        menu.getMenu().add(0, R.id.editor, 0, R.string.text_scheduling_editor);
                    }
                    menu.getMenu().add(0, R.id.delete, 0, R.string.label_delete);
                }
            } else if (requestWork instanceof RemoveGoodsTaskReq) {
                // A deleted task closes this screen with the reload result so the caller
                // refreshes.
                setResult(Constants.ReloadCode);
                finish();
            } else if (requestWork instanceof UpdateStatusReq) {
                // A status change keeps the screen open and fetches again, which rebuilds the menu
                // for the new status.
                setResult(Constants.ReloadCode);
                requestData();
            }
        } else {
            // A failure of any request only shows the server message; the views and mGoods keep
            // their previous values.
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }

    // Visibility applied to the expanded part of every goods item.
    private int isExpend = 0;
    /**
     * Does nothing until goods cards exist. isExpend starts at 0, which is View.VISIBLE, and
     * alternates with View.GONE on each tap. The first tap sets GONE, which hides every card's
     * expanded part and shows its more button; the next tap sets 0, which shows the expanded parts
     * and hides the buttons. Cards expanded one at a time through more are overridden as well.
     */
    @Override
    public void onClick(View view) {
        if (mGoodsLayout.getChildCount() > 0) {
            this.isExpend = this.isExpend == 0 ? View.GONE : 0;
            for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
                View childView = mGoodsLayout.getChildAt(i);
                childView.findViewById(R.id.expend_collapse_layout).setVisibility(this.isExpend);
                childView.findViewById(R.id.more_goods_params).setVisibility(this.isExpend == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
