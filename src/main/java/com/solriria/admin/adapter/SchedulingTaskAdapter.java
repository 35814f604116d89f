/*
 * Renders a list of scheduling records in one of six row layouts, chosen by a single adapter-wide
 * mode rather than by each item. convert sends every row to a bind method for that mode, which
 * fills text, builds nested lists (drivers, waypoints, per-date sub-schedulings, images) and
 * dynamic header or extend fields, then wires the row's buttons. Button clicks open screens
 * through launchIntent, open web pages, or show confirm dialogs whose confirm sends a request
 * through the session with the activity as callback and records an activity log entry. The mode,
 * mDate, mHeads, the checkbox flag and the selection list are shared by all rows and read at bind
 * time, so callers set them before rows bind.
 */
package com.solriria.admin.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.SchedulingAssignDriverActivity;
import com.solriria.admin.activity.SchedulingCargoAddActivity;
import com.solriria.admin.activity.SchedulingCargoDriverActivity;
import com.solriria.admin.activity.SchedulingCargoGoodsEditorActivity;
import com.solriria.admin.activity.SchedulingCargoGoodsListActivity;
import com.solriria.admin.activity.SchedulingKnockOffActivity;
import com.solriria.admin.activity.SchedulingTaskAddActivity;
import com.solriria.admin.activity.SchedulingTaskDetailActivity;
import com.solriria.admin.dialog.GoodsSpliceDialog;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.utils.SchedulingStatusHelper;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.client.OpenStop;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetSharePathReq;
import com.work.api.open.model.SetGrabingReq;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenHeads;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Each row keeps state inside its recycled holder (nested adapters in view tags, button state), so
 * every bind resets or overwrites what the previous item left behind.
 */
public class SchedulingTaskAdapter extends BaseMultiItemQuickAdapter<OpenScheduling, BaseViewHolder> {

    /**
     * These values are both the view types registered in the constructor and the modes passed to
     * setSchedulingItemType; driver and vehicle modes share one layout and are told apart inside
     * bindDriverVehicleItem.
     */
    public static final int SCHEDULING_TYPE = 0; // 普通排班
    public static final int SCHEDULING_DRIVER_TYPE = 1; // 司机视图
    public static final int SCHEDULING_VEHICLE_TYPE = 2; // 车辆视图
    public static final int SCHEDULING_CARGO = 3; // 货运排班
    public static final int SCHEDULING_CARGO_GOODS = 4; // 货运-商品
    public static final int SCHEDULING_CARGO_ORDER = 5; // 货运-订单

    /**
     * Created once from the activity and used to inflate the header and extend field rows added by
     * hand into LinearLayouts.
     */
    private final LayoutInflater mInflater;
    private final BaseActivity mActivity;
    /**
     * Returned for every position by getDefItemViewType, so all rows use the same layout at once.
     */
    private int mSchedulingItemType = SCHEDULING_TYPE;
    /**
     * Key used to pick the sub-schedulings of one day from each item's map in driver and vehicle
     * modes; also handed to the add-task screen. Stays null until setDate is called.
     */
    private String mDate;
    /**
     * Optional; when set, screens opened through launchIntent return their result to the owner of
     * this launcher.
     */
    private ActivityResultLauncher<Intent> mTaskLauncher;

    /**
     * Registers the layout for each mode; no row can bind before these calls, since the base
     * adapter looks up the layout by view type.
     */
    public SchedulingTaskAdapter(BaseActivity activity, List<OpenScheduling> data) {
        super(data);
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        addItemType(SCHEDULING_TYPE, R.layout.adapter_task_scheduling);
        addItemType(SCHEDULING_DRIVER_TYPE, R.layout.adapter_task_scheduling_driver_vehicle);
        addItemType(SCHEDULING_VEHICLE_TYPE, R.layout.adapter_task_scheduling_driver_vehicle);
        addItemType(SCHEDULING_CARGO, R.layout.adapter_task_scheduling_cargo);
        addItemType(SCHEDULING_CARGO_GOODS, R.layout.adapter_task_scheduling_cargo_goods);
        addItemType(SCHEDULING_CARGO_ORDER, R.layout.adapter_task_scheduling_cargo_order);
    }

    /**
     * Set before any row is clicked; clicks that happen earlier fall back to plain startActivity
     * and deliver no result.
     */
    public void setTaskLauncher(ActivityResultLauncher<Intent> taskLauncher) {
        this.mTaskLauncher = taskLauncher;
    }

    /**
     * Prefers the result launcher so the caller can refresh after the opened screen finishes; if
     * both launcher and activity are null, the intent is dropped without a launch.
     */
    private void launchIntent(Intent intent) {
        if (mTaskLauncher != null) {
            mTaskLauncher.launch(intent);
        } else if (mActivity != null) {
            mActivity.startActivity(intent);
        }
    }

    /**
     * Switches on the adapter-wide mode, not on a type stored in the item; an unknown mode leaves
     * the row unbound with its layout's default content.
     */
    @Override
    protected void convert(BaseViewHolder holder, OpenScheduling openScheduling) {
        int itemType = getSchedulingItemType();
        switch (itemType) {
            case SCHEDULING_TYPE:
                bindSchedulingItem(holder, openScheduling);
                break;
            case SCHEDULING_DRIVER_TYPE:
            case SCHEDULING_VEHICLE_TYPE:
                bindDriverVehicleItem(holder, openScheduling, itemType);
                break;
            case SCHEDULING_CARGO:
                bindCargoItem(holder, openScheduling);
                break;
            case SCHEDULING_CARGO_GOODS:
                bindCargoGoodsItem(holder, openScheduling);
                break;
            case SCHEDULING_CARGO_ORDER:
                bindCargoOrderItem(holder, openScheduling);
                break;
            default:
                break;
        }
    }

    /**
     * The title label is chosen in two steps: whether drivers are assigned sets text, background
     * and color, then an approval status replaces text and background but keeps the color set
     * before it.
     */
    private void bindSchedulingItem(BaseViewHolder holder, OpenScheduling item) {
        int status = item.getSchedulingStatus();
        renderHeadsView(item, holder.getView(R.id.extend_view));
        holder.setText(R.id.customer_name, item.getContactsName());
        holder.setText(R.id.customer_phone, item.getContactsPhone());
        holder.setText(R.id.start_point, item.getStartStop());
        holder.setText(R.id.end_point, item.getEndStop());
        // The date line joins start date, start time, the separator and the end date and time; the
        // same separator and a gray color are also passed to StringUtils.getTextHeight along with
        // the full text.
        holder.setText(R.id.date, StringUtils.getTextHeight(DateUtil.getMM_dd(item.getStartDate()) + " " + item.getStartTime() + " 至 " + DateUtil.getMM_dd(item.getEndDate()) + " " + item.getEndTime(), "至", ContextCompat.getColor(mContext, R.color.color_999999)));
        TextView labelTitle = holder.getView(R.id.title_status);
        // A null or empty driver list counts as unassigned; the red style is used for that case.
        if (item.getSons() == null || item.getSons().isEmpty()) {
            labelTitle.setText(R.string.label_scheduling_report_type_1);
            labelTitle.setBackgroundResource(R.drawable.shape_bg_fffcfc_border_feb7b7_r_2);
            labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.red_error));
        } else {
            labelTitle.setText(R.string.label_scheduling_status);
            labelTitle.setBackgroundResource(R.drawable.shape_bg_f1f9ff_border_2da0f0_r_2);
            labelTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_2da0f0));
        }
        if (SchedulingStatusHelper.isApprovalStatus(status)) {
            labelTitle.setText(R.string.text_approval_status_1);
            labelTitle.setBackgroundResource(R.drawable.shape_bg_fffcfc_border_feb7b7_r_2);
        }
        // Called on every bind, even with no drivers, so a recycled row never shows the previous
        // item's drivers; the helper hides the view when the list is empty.
        setupDriverRecyclerView(holder.getView(R.id.driver_view), item.getSons(), holder);
        RecyclerView wayRV = holder.getView(R.id.ways_view);
        // The waypoint list is shown when both the route detail and its waypoint list are
        // non-null; an empty but non-null list still makes the view visible.
        if (item.getRouteDetail() != null && item.getRouteDetail().getWaysPoints() != null) {
            setupWaypointsRecyclerView(wayRV, item.getRouteDetail().getWaysPoints(), holder);
            wayRV.setVisibility(View.VISIBLE);
        } else {
            wayRV.setVisibility(View.GONE);
        }

        TextView groupSchId = holder.getView(R.id.group_sch_id);
        // Both an empty group id and the value "0" mean no group, so the label is hidden in either
        // case.
        if (TextUtils.isEmpty(item.getGroupSchId()) || "0".equals(item.getGroupSchId())) {
            groupSchId.setVisibility(View.GONE);
        } else {
            groupSchId.setVisibility(View.VISIBLE);
            groupSchId.setText(mContext.getString(R.string.text_sch_group, item.getGroupSchId()));
        }

        // Missing fees are replaced by "0" before formatting, so the fee line shows 0 rather than
        // an empty slot.
        String jobFee = TextUtils.isEmpty(item.getJobFee()) ? "0" : item.getJobFee();
        String driverFee = TextUtils.isEmpty(item.getDriverFee()) ? "0" : item.getDriverFee();
        holder.setText(R.id.job_fee_driver, mContext.getString(R.string.text_fee_job_driver, jobFee, driverFee));
        // The listener is set again on every bind and captures the current item, so a recycled row
        // opens the expense page of the scheduling it now shows.
        holder.getView(R.id.job_fee_layout).setOnClickListener(view -> {
            BaseWebActivity.startWebView(mActivity,  "https://h5.fleet-office.example/#/report/expense/expense" + "?schedulingId=" + item.getId());
            Solriria.getSession().activityLog("普通排班", "费用明细");
        });
        bindSchedulingActions(holder, item, status);
    }

    /**
     * Later checks overwrite the text and enabled state set by earlier ones, so order decides the
     * result: grab state is handled after all status checks and wins. For example, a status for
     * which canViewTrack holds with isGrab 1 ends with the left button enabled and showing the
     * grab notice text.
     */
    private void bindSchedulingActions(BaseViewHolder holder, OpenScheduling item, int status) {
        LinearLayout lLayout = holder.getView(R.id.btn_l_layout);
        LinearLayout rLayout = holder.getView(R.id.btn_r_layout);
        LinearLayout sLayout = holder.getView(R.id.btn_s_layout);
        TextView lText = holder.getView(R.id.btn_l);
        TextView rText = holder.getView(R.id.btn_r);
        TextView sText = holder.getView(R.id.btn_s);
        // All three buttons are reset to the default texts, visibility and disabled left button
        // first; without this a recycled row would keep the previous item's button state.
        lLayout.setVisibility(View.VISIBLE);
        rLayout.setVisibility(View.VISIBLE);
        lLayout.setEnabled(false);
        lText.setText(R.string.text_scheduling_notice_driver);
        rText.setText(R.string.text_scheduling_editor);
        if (SchedulingStatusHelper.isApprovalStatus(status)) {
            lLayout.setVisibility(View.GONE);
        } else if (SchedulingStatusHelper.canNoticeDriver(status)) {
            lLayout.setEnabled(true);
        }
        if (SchedulingStatusHelper.isDriverNoticed(status)) {
            lText.setText(R.string.text_scheduling_already_notice_driver);
        }
        if (SchedulingStatusHelper.canCompleteTask(status)) {
            lLayout.setEnabled(true);
            lText.setText(R.string.text_scheduling_complete_task);
        }
        if (SchedulingStatusHelper.canViewTrack(status)) {
            lLayout.setEnabled(true);
            lText.setText(R.string.text_scheduling_viewing_path);
            // A positive closed count selects the closed variant of the knock-off text.
            rText.setText(item.getClosed() > 0 ? R.string.text_scheduling_knock_off_closed : R.string.text_scheduling_knock_off);
            String needApprovedForArrange = mActivity.getCurrentUser().getNeedApprovedForArrange();
            // With status 0 and the user flag "2" the right button keeps the editor text;
            // otherwise it is hidden when bit 0x40 of the status is clear. For example, status 0
            // with flag "1" gives 0 & 0x40 = 0, so the right button is hidden.
            if (status == 0 && "2".equals(needApprovedForArrange)) {
                rText.setText(R.string.text_scheduling_editor);
            } else if ((status & 0x40) == 0) {
                rLayout.setVisibility(View.GONE);
            }
        }

        // isGrab 1 enables the left button for grab actions; isGrab 4 shows the in-progress text
        // and disables it; other values leave the state from the status checks above.
        int isGrab = item.getIsGrab();
        if (isGrab == 1) {
            lLayout.setEnabled(true);
            lText.setText(R.string.text_scheduling_notice_grab);
            if ("2".equals(mActivity.getCurrentUser().getUseGrab())) {
                lText.setText(R.string.text_scheduling_use_grab);
                // With the grab setting "2", a status-0 scheduling under approval flag "1" hides
                // the left button entirely.
                if (status == 0 && "1".equals(mActivity.getCurrentUser().getNeedApprovedForArrange())) {
                    lLayout.setVisibility(View.GONE);
                }
            } else {
               // Without that grab setting, status-0 rows keep the grab text but cannot be
               // clicked.
               if (status == 0) {
                   lLayout.setEnabled(false);
               }
            }
        } else if (isGrab == 4) {
            lText.setText(R.string.text_scheduling_grab_ing);
            lLayout.setEnabled(false);
        }

        // The planned start is parsed from date and time and compared with the current time; the
        // car-hailing option appears only for a future start, user flag "1" and status exactly 1,
        // and "more" otherwise.
        long startTime = DateUtil.getLongTime(item.getStartDate() + " " + item.getStartTime());
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (startTime > nowTime && "1".equals(mActivity.getCurrentUser().getUseCarHailing()) && status == 1) {
            sText.setText(R.string.label_car_hailing);
        } else {
            sText.setText(R.string.label_more);
        }

        // The listeners capture status and isGrab as read in this bind, so a click acts on the
        // values the row was drawn with.
        lLayout.setOnClickListener(view -> handleLeftButtonClick(item, status, isGrab));
        rLayout.setOnClickListener(view -> handleRightButtonClick(item, status));
        // The third button passes its current text; handleSButtonClick picks its branch by
        // comparing that text with the car-hailing string, which keeps label and action in step.
        sLayout.setOnClickListener(view -> handleSButtonClick(item, sText.getText().toString()));
    }

    /**
     * Rows without an id are placeholders that show a fixed "no id" label for the mode; the status
     * label is hidden first and only shown again for rows that have an id.
     */
    private void bindDriverVehicleItem(BaseViewHolder holder, OpenScheduling item, int itemType) {
        TextView statusTV = holder.getView(R.id.item_status);
        statusTV.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.getId())) {
            holder.setText(R.id.driver_name, itemType == SCHEDULING_DRIVER_TYPE ? R.string.text_scheduling_type_driver_no_id : R.string.text_scheduling_type_vehicle_no_id);
        } else {
            holder.setText(R.id.driver_name, itemType == SCHEDULING_DRIVER_TYPE ? item.getDriverName() : item.getPlateNo());
            renderDriverVehicleStatus(holder, item, itemType);
        }

        // The secondary line is hidden first and shown only when it has text. Driver mode shows
        // plate and vehicle name, for example plate "A1" and name "Van" give "A1-Van"; vehicle
        // mode shows driver name and phone the same way.
        holder.setVisible(R.id.default_vehicle, false);
        if (itemType == SCHEDULING_DRIVER_TYPE) {
            String defaultInfo = item.getPlateNo();
            if (!TextUtils.isEmpty(item.getVehicleName())) {
                defaultInfo = defaultInfo + "-" + item.getVehicleName();
            }
            if (!TextUtils.isEmpty(defaultInfo)) {
                holder.setText(R.id.default_vehicle, defaultInfo);
                holder.setVisible(R.id.default_vehicle, true);
            }
        } else {
            String vInfo = item.getDriverName();
            if (!TextUtils.isEmpty(item.getDriverPhone())) {
                vInfo = vInfo + "-" + item.getDriverPhone();
            }
            if (!TextUtils.isEmpty(vInfo)) {
                holder.setText(R.id.default_vehicle, vInfo);
                holder.setVisible(R.id.default_vehicle, true);
            }
        }
        // The add button works on placeholder rows as well; handleAddSubScheduling decides whether
        // to prefill the new task.
        setupSubSchedulingRecyclerView(holder.getView(R.id.recycler_view), item);
        holder.getView(R.id.add).setOnClickListener(view -> handleAddSubScheduling(item, itemType));
    }

    /**
     * Picked and not-picked counts use the same format resource, each filled with its own count.
     */
    private void bindCargoItem(BaseViewHolder holder, OpenScheduling item) {
        setupCargoDriverRecyclerView(holder.getView(R.id.driver_view), item.getSons(), holder);
        holder.setText(R.id.s_date, DateUtil.getMM_dd(item.getStartDate()));
        holder.setText(R.id.s_time,  item.getStartTime());
        holder.setText(R.id.e_date,  DateUtil.getMM_dd(item.getEndDate()));
        holder.setText(R.id.e_time, item.getEndTime());
        holder.setText(R.id.goods_number, item.getTaskNumber());
        holder.setText(R.id.picked_count, mContext.getString(R.string.label_picked_count_val, item.getPickedCount()));
        holder.setText(R.id.not_picked_count, mContext.getString(R.string.label_picked_count_val, item.getNotPickedCount()));
        holder.setText(R.id.remark, item.getRemark());
        bindCargoActions(holder, item);
    }

    /**
     * The checkbox only appears in selection mode; its checked state is rebuilt from mSelectData
     * on every bind so recycled rows match the current selection.
     */
    private void bindCargoGoodsItem(BaseViewHolder holder, OpenScheduling item) {
        CheckBox checkBox = holder.getView(R.id.checked);
        checkBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            checkBox.setChecked(mSelectData != null && mSelectData.contains(item));
            checkBox.setOnClickListener(v -> handleCargoGoodsSelection(item, checkBox));
        }

        LinearLayout taskExtendLayout = holder.getView(R.id.task_extend_view);
        // Two separate extend blocks: one from the task's extend data at the top and one from the
        // goods' own extend data further down.
        renderExtendView(item.getTaskOpenExtend(), taskExtendLayout);
        holder.setText(R.id.customer_name, item.getCustomerName());
        holder.setText(R.id.date, item.getDate());
        holder.setText(R.id.start_point, item.getStartName());
        holder.setText(R.id.end_point, item.getEndName());
        holder.setText(R.id.goods_name, item.getGoodsName());
        holder.setText(R.id.goods_quantity_weight, mContext.getString(R.string.text_goods_quantity_weight, item.getQuantity(), item.getWeight()));
        holder.setText(R.id.goods_code, item.getGoodsCode());
        holder.setText(R.id.remark, item.getRemark());
        setupCargoGoodsDriverRecyclerView(holder.getView(R.id.driver_view), item, holder);
        LinearLayout layout = holder.getView(R.id.extend_view);
        renderExtendView(item.getOpenExtend(), layout);
        bindCargoGoodsActions(holder, item);
    }

    /**
     * Both buttons open screens keyed by the item id, each using the opened activity's simple
     * class name as the extra key.
     */
    private void bindCargoOrderItem(BaseViewHolder holder, OpenScheduling item) {
        holder.setText(R.id.customer_name, item.getCustomerName());
        holder.setText(R.id.customer_phone, item.getContactsPhone());
        holder.setText(R.id.date, item.getStartDate());
        holder.setText(R.id.goods_number,  item.getTaskNumber());
        holder.setText(R.id.picked_count, mContext.getString(R.string.label_picked_count_val, item.getPickedCount()));
        holder.setText(R.id.not_picked_count, mContext.getString(R.string.label_picked_count_val, item.getNotPickedCount()));
        holder.setText(R.id.remark, item.getRemark());
        TextView lableStatus = holder.getView(R.id.title_status);
        // The status text comes from the static helper on the driver adapter, fed with the task
        // status.
        lableStatus.setText(SchedulingTaskAdapterDriverAdapter.getCargoStatus(item.getTaskStatus()));
        holder.getView(R.id.btn_l_layout).setOnClickListener(v -> {
            launchIntent(new Intent(mActivity, SchedulingCargoGoodsListActivity.class)
                    .putExtra(SchedulingCargoGoodsListActivity.class.getSimpleName(), item.getId()));
            Solriria.getSession().activityLog("货运排班", "查看商品");
        });
        holder.getView(R.id.btn_r_layout).setOnClickListener(v -> {
            launchIntent(new Intent(mActivity, SchedulingCargoAddActivity.class)
                    .putExtra(SchedulingCargoAddActivity.class.getSimpleName(), item.getId()));
            Solriria.getSession().activityLog("货运排班", "编辑");
        });
    }

    /**
     * A null layout manager marks the first bind of this nested list, so layout and spacing
     * decoration are added only once; adding the decoration on every bind would stack the spacing.
     */
    private void setupDriverRecyclerView(RecyclerView driverView, List<OpenDriver> sons, BaseViewHolder holder) {
        if (driverView.getLayoutManager() == null) {
            driverView.setLayoutManager(new LinearLayoutManager(mContext));
            driverView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.dp_10)
                    .build());
        }

        // The nested adapter is kept in the view tag and reused with setNewData on later binds
        // instead of creating a new one each time.
        SchedulingTaskAdapterDriverAdapter adapter = (SchedulingTaskAdapterDriverAdapter) driverView.getTag();
        if (adapter == null) {
            adapter = new SchedulingTaskAdapterDriverAdapter(sons);
            driverView.setAdapter(adapter);
            driverView.setTag(adapter);
            // A click on any driver is forwarded as a click on the outer row, with a null view and
            // the row position minus header count; the nested position is ignored.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // The holder is captured when the nested adapter is created; since the nested list
                // lives inside that holder's item view, getLayoutPosition at click time gives the
                // row it currently shows.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SchedulingTaskAdapter.this,
                            null, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        } else {
            adapter.setNewData(sons);
        }
        // Hidden for both a null and an empty list, so rows without drivers take no space.
        driverView.setVisibility(sons == null || sons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Here the existing adapter is found through getAdapter instead of the view tag; the touch
     * listener passes every touch on the waypoints to the row view and returns its result, so taps
     * on the waypoint area act on the row.
     */
    private void setupWaypointsRecyclerView(RecyclerView wayRV, List<OpenStop> waysStops, BaseViewHolder holder) {
        SchedulingWaysAdapter adapter = (SchedulingWaysAdapter) wayRV.getAdapter();
        if (adapter == null) {
            wayRV.setLayoutManager(new LinearLayoutManager(mContext));
            wayRV.setAdapter(new SchedulingWaysAdapter(waysStops));
            wayRV.setOnTouchListener((v, event) -> holder.itemView.onTouchEvent(event));
        } else {
            adapter.setNewData(waysStops);
        }
    }

    /**
     * getSchedulings maps a date key to that day's sub-schedulings; a null map gives an empty
     * list, and a map without an entry for mDate gives null, and both hide the list.
     */
    private void setupSubSchedulingRecyclerView(RecyclerView recyclerView, OpenScheduling item) {
        List<OpenScheduling> subScheduling = item.getSchedulings() != null
                ? (List<OpenScheduling>) item.getSchedulings().get(mDate) : new ArrayList<>(); // 获取某个日期下的排班数据
        if (subScheduling == null || subScheduling.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);

        // Layout manager and decoration are added only on the first bind of this list, as in
        // setupDriverRecyclerView.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.dp_4)
                    .build());
        }
        SchedulingItemAdapter adapter = (SchedulingItemAdapter) recyclerView.getTag();
        if (adapter == null) {
            adapter = new SchedulingItemAdapter(subScheduling);
            // The date is passed to the nested adapter on both the creating and the reusing path,
            // so a reused adapter always sees the current mDate.
            adapter.setDate(mDate);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
            // Opens the detail screen for the tapped sub-scheduling through launchIntent; an item
            // that is null at that position is ignored.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                OpenScheduling openScheduling = adapter1.getItem(position);
                if (openScheduling != null) {
                    launchIntent(new Intent(mActivity, SchedulingTaskDetailActivity.class)
                            .putExtra(SchedulingTaskDetailActivity.class.getSimpleName(), openScheduling.getId()));
                }
            });
        } else {
            adapter.setDate(mDate);
            adapter.setNewData(subScheduling);
        }
    }

    /**
     * Only the value "1" counts as a set flag. Vehicle rows with both restriction and maintenance
     * set show "restriction/maintenance" in dark text with both words passed in red to
     * StringUtils.getTextHeight; a single flag shows that word alone in red. Driver rows only
     * react to the leave flag; with no flag set the label stays hidden by the caller.
     */
    private void renderDriverVehicleStatus(BaseViewHolder holder, OpenScheduling item, int itemType) {
         TextView statusTV = holder.getView(R.id.item_status);
         if (itemType == SCHEDULING_VEHICLE_TYPE) { // 车辆任务单
             String onStr = mContext.getString(R.string.label_on_restriction);
             String offStr = mContext.getString(R.string.label_on_maintenance);
             int redColor = ContextCompat.getColor(mContext, R.color.red_error);
             if ("1".equals(item.getIsRestriction()) && "1".equals(item.getIsOnMaintenance())) {
                 statusTV.setVisibility(View.VISIBLE);
                 String status = onStr + "/" + offStr;
                 statusTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                 statusTV.setText(StringUtils.getTextHeight(status, new String[]{onStr, offStr}, new int[]{redColor, redColor}));
             } else if ("1".equals(item.getIsRestriction())) { // 限行
                 statusTV.setVisibility(View.VISIBLE);
                 statusTV.setText(onStr);
                 statusTV.setTextColor(redColor);
             } else if ("1".equals(item.getIsOnMaintenance())) { // 保养
                 statusTV.setVisibility(View.VISIBLE);
                 statusTV.setText(offStr);
                 statusTV.setTextColor(redColor);
             }
         } else { // 请假
             if ("1".equals(item.getIsOnLeave())) {
                 statusTV.setVisibility(View.VISIBLE);
                 statusTV.setText(R.string.label_on_leave);
             }
         }
    }

    /**
     * Needs both the item's JSON map and a non-empty head list. Each head's value is first looked
     * up in the map by the head's key; for heads with isCustomize 0 it is replaced by the item's
     * own field read by reflection. Null or empty-string values are skipped, so only heads with
     * data get a row.
     */
    private void renderHeadsView(OpenScheduling openScheduling, LinearLayout view) {
        Map<String, Object> jsonObject = openScheduling.getJsonObject();
        if (jsonObject == null || mHeads == null || mHeads.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // The container is reused across binds, so old rows are removed before rebuilding.
        view.removeAllViews();
        for (OpenHeads heads : mHeads) {
            Object val = jsonObject.get(heads.getValue());
            if (heads.getIsCustomize() == 0) {
                val = getReflectedFieldValue(openScheduling, heads.getValue());
            }
            if (val == null || "".equals(val)) {
                continue;
            }
            View headsView = inflateHeadsItem(heads, val, view);
            view.addView(headsView);
        }
    }

    // 按字段名通过反射读取排班的内置字段，读取失败返回 null
    private Object getReflectedFieldValue(OpenScheduling scheduling, String fieldName) {
        // createName is answered through its getter before reflection. getDeclaredField only looks
        // at fields declared in the runtime class itself, not its superclasses, so any inherited
        // field ends in the catch and yields null, as does any access failure.
        if ("createName".equals(fieldName)) {
            return scheduling.getCreateName();
        }
        try {
            Field field = scheduling.getClass().getDeclaredField(fieldName);
            // Required to read private fields; without it field.get throws and the value comes
            // back null.
            field.setAccessible(true);
            return field.get(scheduling);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Types 7, 9 and 12 use the image row and need val to be a List<String>, since it is cast
     * without a check; type 12 marks the list as video. All other types show val.toString(), with
     * type 8 in blue.
     */
    private View inflateHeadsItem(OpenHeads heads, Object val, ViewGroup parent) {
        View itemView;
        if (heads.getType() == 7 || heads.getType() == 9 || heads.getType() == 12) {
            itemView = mInflater.inflate(R.layout.extend_item_img, parent, false);
            RecyclerView recyclerView = itemView.findViewById(R.id.other_recycler_view);
            setupImageList(recyclerView, (List<String>) val, heads.getType() == 12);
        } else {
            itemView = mInflater.inflate(R.layout.extend_item_text, parent, false);
            TextView valTV = itemView.findViewById(R.id.value);
            valTV.setText(val.toString());
            if (heads.getType() == 8) {
                valTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_44A2FF));
            }
        }
        TextView nameTV = itemView.findViewById(R.id.name);
        nameTV.setText(heads.getName());
        return itemView;
    }

    /**
     * Decides whether an extend entry has anything to show. Type 14 counts as empty when its value
     * is empty or, after trimming, "[]" or "null" in any case, for example " [] " trims to "[]"
     * and is empty. Type 13 is empty only when both value and relName are empty; every other type
     * when both value and image are empty.
     */
    private boolean isCustomizeEmpty(OpenCustomize customize) {
        if (customize == null) {
            return true;
        }

        if (customize.getType() == 14) {
            String jsonValue = customize.getValue();
            return TextUtils.isEmpty(jsonValue) ||
                    "[]".equalsIgnoreCase(jsonValue.trim()) ||
                    "null".equalsIgnoreCase(jsonValue.trim());
        }

        if (customize.getType() == 13) {
            return TextUtils.isEmpty(customize.getValue()) && TextUtils.isEmpty(customize.getRelName());
        }

        return TextUtils.isEmpty(customize.getValue()) && TextUtils.isEmpty(customize.getImage());
    }

    /**
     * A null extend or a null field list hides the block. Otherwise rows are removed and rebuilt
     * for every non-empty entry, and the block is shown only if at least one row was added.
     */
    private void renderExtendView(OpenExtend extend, LinearLayout extendLayout) {
        if (extend == null || extend.getCustomize() == null) {
            extendLayout.setVisibility(View.GONE);
            return;
        }

        extendLayout.removeAllViews();
        for (OpenCustomize customize : extend.getCustomize()) {
            if (isCustomizeEmpty(customize)) {
                continue;
            }

            View extendItemView;
            // Image entries split the image string on ";", for example "a.jpg;b.jpg" gives two
            // items. An entry whose image is empty still gets a row with its name but no list.
            if (customize.getType() == 7 || customize.getType() == 9 || customize.getType() == 12) { // 图片
                extendItemView = mInflater.inflate(R.layout.extend_item_img, extendLayout, false);
                String img = customize.getImage();
                if (!TextUtils.isEmpty(img)) {
                    RecyclerView recyclerView = extendItemView.findViewById(R.id.other_recycler_view);
                    List<String> imgList = new ArrayList<>(Arrays.asList(img.split(";")));
                    setupImageList(recyclerView, imgList, customize.getType() == 12);
                }
            } else {
                extendItemView = mInflater.inflate(R.layout.extend_item_text, extendLayout, false);
                TextView valTV = extendItemView.findViewById(R.id.value);
                // Type 14 shows a fixed fee-detail link in place of its value; tapping opens the
                // table preview read-only with the whole entry as an extra, through startActivity
                // rather than the result launcher.
                if (customize.getType() == 14) {
                    valTV.setText(R.string.text_fee_detail);
                    valTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_2da0f0));

                    extendItemView.setOnClickListener(view -> {
                        Intent intent = new Intent(mActivity, SchedulingTablePreviewActivity.class);
                        intent.putExtra("customize_data", customize);
                        intent.putExtra("is_read_only", true);
                        mActivity.startActivity(intent);
                    });
                } else {
                    // Type 13 shows relName, others show value; type 8 is blue and the rest dark
                    // gray.
                    String val = customize.getType() == 13 ? customize.getRelName() : customize.getValue();
                    valTV.setText(val);
                    if (customize.getType() == 8) {
                        valTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_44A2FF));
                    } else {
                        valTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    }
                }
            }
            TextView nameTV = extendItemView.findViewById(R.id.name);
            nameTV.setText(customize.getName());
            extendLayout.addView(extendItemView);
        }

        extendLayout.setVisibility(extendLayout.getChildCount() != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A null list leaves the RecyclerView untouched. The third argument of LinearLayoutManager
     * reverses the layout, so items are laid out from the end side. Layout manager and decoration
     * are set on every call, which relies on the caller passing a freshly inflated view each time.
     */
    private void setupImageList(RecyclerView recyclerView, List<String> imgList, boolean isVideo) {
        if (imgList == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_10)
                .build());
        // The video flag is set before attaching the adapter so items bind with it.
        DetailImageAdapter extendImageAdapter = new DetailImageAdapter(R.layout.adapter_detail_image_small, imgList);
        extendImageAdapter.setVideo(isVideo);
        recyclerView.setAdapter(extendImageAdapter);
    }

    /**
     * Checks run in this order: grab state 1, then complete, then notice driver, then view track;
     * the first match decides the action and the others are ignored.
     */
    private void handleLeftButtonClick(OpenScheduling item, int status, int grabStatus) {
        if (grabStatus == 1) {
            if ("2".equals(mActivity.getCurrentUser().getUseGrab())) { // 抢单
                // With the grab setting "2" the left button opens driver assignment with the
                // planned times, order type and the result launcher.
                SchedulingAssignDriverActivity.launcherAssignDriver(mActivity, item.getId(), item.getStartDate(), item.getStartTime(),
                        item.getEndDate(), item.getEndTime(), item.getOrderType(), this.mTaskLauncher); // 指派司机
            } else {
                // Otherwise a confirm dialog asks before notifying drivers to grab; on confirm a
                // progress indicator is shown and the request is sent with the activity as
                // callback.
                new ConfirmDialog().setContent(R.string.text_scheduling_notice_grab_content)
                        .setOnConfirmListener(view -> {
                            SetGrabingReq setGrabingReq = new SetGrabingReq();
                            setGrabingReq.setSchedulingId(item.getId());
                            mActivity.showProgressLoading(false, false);
                            Solriria.getSession().setGrabing(setGrabingReq, mActivity);
                            Solriria.getSession().activityLog("普通排班", "通知抢单");
                        })
                        .show(mActivity.getSupportFragmentManager(), "grab");
            }
        } else if (SchedulingStatusHelper.canCompleteTask(status)) {
            new ConfirmDialog().setContent(R.string.text_scheduling_complete_task_content)
                    .setOnConfirmListener(view -> {
                        UpdateStatusReq req = new UpdateStatusReq();
                        req.setIds(item.getId());
                        // 64 is the same bit that bindSchedulingActions tests as 0x40.
                        req.setSchedulingStatus(64);
                        mActivity.showProgressLoading(false, false);
                        Solriria.getSession().updateStatus(req, mActivity);
                        Solriria.getSession().activityLog("普通排班", "完成任务");
                    })
                    .show(mActivity.getSupportFragmentManager(), "complete");
        } else if (SchedulingStatusHelper.canNoticeDriver(status)) {
            new ConfirmDialog().setContent(R.string.text_scheduling_notice_driver_content)
                    .setOnConfirmListener(view -> {
                        UpdateStatusReq req = new UpdateStatusReq();
                        req.setIds(item.getId());
                        // Notifying the driver sends status 4 through the same update request as
                        // completing a task.
                        req.setSchedulingStatus(4);
                        mActivity.showProgressLoading(false, false);
                        Solriria.getSession().updateStatus(req, mActivity);
                        Solriria.getSession().activityLog("普通排班", "通知司机");
                    })
                    .show(mActivity.getSupportFragmentManager(), "notice");
        } else if (SchedulingStatusHelper.canViewTrack(status)) {
            // Falls through to the track view only when no earlier branch matched.
            handleViewTrack(item);
        }
    }

    /**
     * Actual start and end times, when present, replace the planned ones and are split into date
     * and time parts for the track page.
     */
    private void handleViewTrack(OpenScheduling item) {
        String startDate = item.getStartDate();
        String endDate = item.getEndDate();
        String startTime = item.getStartTime();
        String endTime = item.getEndTime();
        if (!TextUtils.isEmpty(item.getActualStart())) {
            startDate = DateUtil.getYYYY_MM_DD(item.getActualStart());
            startTime = DateUtil.getHHmm(item.getActualStart());
        }
        if (!TextUtils.isEmpty(item.getActualEnd())) {
            endDate = DateUtil.getYYYY_MM_DD(item.getActualEnd());
            endTime = DateUtil.getHHmm(item.getActualEnd());
        }
        // Copied into final locals because the picker callback below captures them.
        final String trackStartDate = startDate;
        final String trackStartTime = startTime;
        final String trackEndDate = endDate;
        final String trackEndTime = endTime;
        List<OpenDriver> driverList = item.getSons();
        // One driver opens its track directly; several show a picker labeled "plate(name)" and
        // open the chosen vehicle's track. An empty list gives a picker with no entries, and a
        // null list opens nothing.
        if (driverList != null && driverList.size() == 1) {
            OpenDriver driver = driverList.get(0);
            String playBackUrl = "https://h5.fleet-office.example/#/pages/maps/range?" +
                    "vehicleId=" + driver.getVehicleId() + "&startDate=" + trackStartDate + "&" +
                    "sTime=" + trackStartTime + "&endDate=" + trackEndDate + "&eTime=" + trackEndTime + "&schedulingId=" + item.getId();
            BaseWebActivity.startWebView(mActivity, playBackUrl);
        } else if (driverList != null) {
            List<String> vehicleList = new ArrayList<>();
            for (OpenDriver driver : driverList) {
                vehicleList.add(driver.getPlateNo() + "(" + driver.getDriverName() + ")");
            }
            mActivity.showPickerPopup(vehicleList, (view, v, position, id) -> {
                OpenDriver driver = driverList.get(position);
                String playBackUrl = "https://h5.fleet-office.example/#/pages/maps/range?" +
                        "vehicleId=" + driver.getVehicleId() + "&startDate=" + trackStartDate + "&" +
                        "sTime=" + trackStartTime + "&endDate=" + trackEndDate + "&eTime=" + trackEndTime + "&schedulingId=" + item.getId();
                BaseWebActivity.startWebView(mActivity, playBackUrl);
            });
        }
        // Logged on every call, including when no page was opened.
        Solriria.getSession().activityLog("普通排班", "查看轨迹");
    }

    /**
     * Status 0, or any status without track viewing, opens the edit screen; all other statuses
     * open knock-off. Both put the item id under the same extra key.
     */
    private void handleRightButtonClick(OpenScheduling item, int status) {
        if (status == 0 || !SchedulingStatusHelper.canViewTrack(status)) {
            launchIntent(new Intent(mActivity, SchedulingTaskAddActivity.class)
                    .putExtra("SchedulingTaskAddKnockOffActivity", item.getId()));
            Solriria.getSession().activityLog("普通排班", "编辑排班");
        } else {
            launchIntent(new Intent(mActivity, SchedulingKnockOffActivity.class)
                    .putExtra("SchedulingTaskAddKnockOffActivity", item.getId()));
            Solriria.getSession().activityLog("普通排班", "收车");
        }
    }

    /**
     * Builds the "more" menu from the string array. Scheduling type 5 inserts approval history at
     * index 1, shifting the array's later entries down; a close draft id appends close-approval
     * history; an add-expense entry is appended when status is neither 0 nor 128 and isDeleted is
     * "1".
     */
    private void handleSButtonClick(OpenScheduling item, String buttonText) {
        if (buttonText.equals(mContext.getString(R.string.label_car_hailing))) {
            String carHailingUrl = "https://h5.fleet-office.example/#/scheduling/car-hailing/add?id=" + item.getId();
            BaseWebActivity.startWebView(mActivity, carHailingUrl, null, true);
            Solriria.getSession().activityLog("普通排班", "派网约车");
        } else {
            String[] schMore = mContext.getResources().getStringArray(R.array.sch_more);
            ArrayList<String> moreList = new ArrayList<>(Arrays.asList(schMore));
            if (item.getSchedulingType() == 5) {
                moreList.add(1, mContext.getString(R.string.label_approval_history));
            }

            if (!TextUtils.isEmpty(item.getCloseDraftId())) {
                moreList.add(mContext.getString(R.string.label_close_approval_history));
            }
            if (item.getSchedulingStatus() != 0 && "1".equals(item.getIsDeleted()) && item.getSchedulingStatus() != 128) {
                moreList.add(mContext.getString(R.string.text_add_expense));
            }

            // The array is captured by the picker callback so the chosen position maps back to its
            // text.
            String[] items = moreList.toArray(new String[0]);
            mActivity.showPickerPopup(items, (view, v, position, id) -> handleMoreAction(item, items[position]));
        }
    }

    /**
     * Actions are matched by text, not by position, so the entry inserted at index 1 does not
     * shift the mapping. The first five array entries are compared in turn, which needs the array
     * to have at least five entries. Text that matches none of the known entries falls to the last
     * branch, add expense.
     */
    private void handleMoreAction(OpenScheduling item, String action) {
        String[] schMore = mContext.getResources().getStringArray(R.array.sch_more);
        if (action.equals(schMore[0])) {
            // Progress is shown before the share request; the activity, given as callback, handles
            // the response.
            mActivity.showProgressLoading(false, false);
            GetSharePathReq req = new GetSharePathReq();
            req.setSchedulingId(item.getId());
            Solriria.getSession().getSharePath(req, mActivity);
            Solriria.getSession().activityLog("普通排班", "分享");
        } else if (action.equals(schMore[1])) { // 操作历史
            String url = "https://h5.fleet-office.example/#/module/history/history" + "?id=" + item.getId() + "&type=1";
            BaseWebActivity.startWebView(mActivity, url);
        } else if (action.equals(schMore[2])) {
            BaseWebActivity.startWebView(mActivity, "https://h5.fleet-office.example/#/report/billing" + "?schedulingId=" + item.getId());
        } else if (action.equals(schMore[3])) {
            String checkUrl = "https://h5.fleet-office.example/#/report/inspection/list?type=1&schedulingId=" + item.getId();
            BaseWebActivity.startWebView(mActivity, checkUrl);
        } else if (action.equals(schMore[4])) {
            String taskUrl = "https://h5.fleet-office.example/#/scheduling/scheduling/generate?ids=" + item.getId();
            BaseWebActivity.startWebView(mActivity, taskUrl);
        } else if (action.equals(mContext.getString(R.string.label_approval_history))) {
            BaseWebActivity.startWebView(mActivity, "https://h5.fleet-office.example/#/module/history/history?id=" + item.getId() + "&type=4"); // 审批历史
        } else if (action.equals(mContext.getString(R.string.label_close_approval_history))) {
            BaseWebActivity.startWebView(mActivity, "https://h5.fleet-office.example/#/module/history/history?id=" + item.getCloseDraftId() + "&type=13"); // 收车审批
        } else {
            BaseWebActivity.startWebView(mActivity, "https://h5.fleet-office.example/#/report/expense/add?schedulingId=" + item.getId()); // 新增费用
        }
    }

    /**
     * In driver mode the row id is the driver id and the vehicle comes from the item; vehicle mode
     * is the reverse. When neither id is known, or the row has no id, the add screen opens without
     * a preset driver.
     */
    private void handleAddSubScheduling(OpenScheduling item, int itemType) {
        if (!TextUtils.isEmpty(item.getId())) {
            OpenDriver openDriver = new OpenDriver();
            String driverID = (itemType == SCHEDULING_DRIVER_TYPE ? item.getId() : item.getDriverId());
            String vehicleID = (itemType == SCHEDULING_VEHICLE_TYPE ? item.getId() : item.getVehicleId());
            if (TextUtils.isEmpty(driverID) && TextUtils.isEmpty(vehicleID)) {
                SchedulingTaskAddActivity.launcherAddTask(mActivity, null, mDate);
                return;
            }
            // Copies the row's vehicle, driver and availability flags so the add screen starts
            // prefilled.
            openDriver.setVehicleName(item.getVehicleName());
            openDriver.setVehicleModel(item.getVehicleModel());
            openDriver.setPlateNo(item.getPlateNo());
            openDriver.setDriverName(item.getDriverName());
            openDriver.setDriverPhone(item.getDriverPhone());
            openDriver.setId(driverID);
            openDriver.setVehicleId(vehicleID);
            openDriver.setIsOnLeave(item.getIsOnLeave());
            openDriver.setIsOnMaintenance(item.getIsOnMaintenance());
            openDriver.setIsRestriction(item.getIsRestriction());
            SchedulingTaskAddActivity.launcherAddTask(mActivity, openDriver, mDate);
        } else {
            SchedulingTaskAddActivity.launcherAddTask(mActivity, null, mDate);
        }
    }

    /**
     * Each test (taskStatus & n) == taskStatus holds only when taskStatus has no bits outside n,
     * which for these single-bit n means taskStatus is 0 or n. Traced: 1 enables left with notice
     * text and enables right and third; 2 shows notice-sent text with left disabled and right and
     * third enabled; 8 shows only the done marker; 0 passes all three, showing the done marker and
     * notice-sent text with only left enabled.
     */
    private void bindCargoActions(BaseViewHolder holder, OpenScheduling item) {
        LinearLayout lLayout = holder.getView(R.id.btn_l_layout);
        LinearLayout rLayout = holder.getView(R.id.btn_r_layout);
        LinearLayout sLayout = holder.getView(R.id.btn_s_layout);
        TextView tvL = holder.getView(R.id.btn_l);
        View btnLayout = holder.getView(R.id.btn_layout);
        View alreadyTaskView = holder.getView(R.id.already_task);
        // Everything is reset to disabled and hidden first so a recycled row does not keep the
        // previous item's state.
        tvL.setText(R.string.text_scheduling_notice_driver);
        lLayout.setEnabled(false);
        rLayout.setEnabled(false);
        sLayout.setEnabled(false);
        btnLayout.setVisibility(View.GONE);
        alreadyTaskView.setVisibility(View.GONE);
        int taskStatus = item.getTaskStatus();
        if ((taskStatus & 1) == taskStatus) {
            btnLayout.setVisibility(View.VISIBLE);
            lLayout.setEnabled(true);
        }
        if ((taskStatus & 2) == taskStatus) {
            btnLayout.setVisibility(View.VISIBLE);
            tvL.setText(R.string.text_scheduling_already_notice_driver);
        }
        if ((taskStatus & 8) == taskStatus) {
            alreadyTaskView.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.VISIBLE);
            rLayout.setEnabled(true);
            sLayout.setEnabled(true);
        }

        // The click checks the same condition again, so a disabled-looking button never sends the
        // update; on confirm it sets task status 2.
        lLayout.setOnClickListener(v -> {
            if ((taskStatus & 1) == taskStatus) {
                new ConfirmDialog().setContent(R.string.text_scheduling_notice_driver_content).setOnConfirmListener(view -> {
                    UpdateStatusReq req = new UpdateStatusReq();
                    req.setIds(item.getId());
                    req.setTaskStatus(2);
                    mActivity.showProgressLoading(false, false);
                    Solriria.getSession().updateTaskStatus(req, mActivity);
                    Solriria.getSession().activityLog("货运排班", "通知司机");
                }).show(mActivity.getSupportFragmentManager(), "update_task");
            }
        });
        rLayout.setOnClickListener(v -> SchedulingCargoDriverActivity.launcherCargoDriver(mActivity, item.getId()));
        // Completing sets task status 8; both dialogs share the "update_task" tag.
        sLayout.setOnClickListener(v -> new ConfirmDialog().setContent(R.string.text_scheduling_complete_task_content).setOnConfirmListener(view -> {
            UpdateStatusReq req = new UpdateStatusReq();
            req.setIds(item.getId());
            req.setTaskStatus(8);
            mActivity.showProgressLoading(false, false);
            Solriria.getSession().updateTaskStatus(req, mActivity);
            Solriria.getSession().activityLog("货运排班", "完成任务");
        }).show(mActivity.getSupportFragmentManager(), "update_task"));
    }

    /**
     * Only goods with status 1 can be selected; a tap toggles the item in mSelectData, created on
     * first use, with membership checked by the list's contains. Any other status unchecks the box
     * right away and shows a toast.
     */
    private void handleCargoGoodsSelection(OpenScheduling item, CheckBox checkBox) {
        if (item.getGoodsStatus() == 1) {
            if (mSelectData == null) {
                mSelectData = new ArrayList<>();
            }
            if (mSelectData.contains(item)) {
                mSelectData.remove(item);
            } else {
                mSelectData.add(item);
            }
        } else {
            checkBox.setChecked(false);
            ToastUtil.info(mContext, R.string.toast_goods_select_error);
        }
    }

    /**
     * One dialog instance is reused across clicks; the activity is set once when created and the
     * scheduling on every click.
     */
    private GoodsSpliceDialog mGoodsSpliceDialog;
    private void bindCargoGoodsActions(BaseViewHolder holder, OpenScheduling item) {
        LinearLayout btnLLayout = holder.getView(R.id.btn_l_layout);
        LinearLayout btnRLayout = holder.getView(R.id.btn_r_layout);
        LinearLayout btnSLayout = holder.getView(R.id.btn_s_layout);
        // 待指派可以选择
        btnLLayout.setEnabled((item.getGoodsStatus() & 1) == item.getGoodsStatus());
        // 数量不为1时可用
        btnSLayout.setEnabled(!"1".equals(item.getQuantity()));
        // The button is enabled when goods status is 0 or 1, by the same subset test as in
        // bindCargoActions, and disabled when quantity is "1" for the splice button. In selection
        // mode a click toggles the row's checkbox through performClick instead of opening
        // assignment; otherwise a one-item list is sent to the cargo driver screen.
        btnLLayout.setOnClickListener(view -> {
            // 去指派司机
            if (btnLLayout.isEnabled()) {
                if (isChecked) {
                    holder.getView(R.id.checked).performClick();
                    return;
                }
                List<OpenScheduling> dataList = new ArrayList<>();
                dataList.add(item);
                SchedulingCargoDriverActivity.launcherCargoDriver(mActivity, dataList);
            }
        });

        // The editor opens through launchIntent so the caller can refresh after editing.
        btnRLayout.setOnClickListener(view -> launchIntent(new Intent(mActivity, SchedulingCargoGoodsEditorActivity.class)
                .putExtra(SchedulingCargoGoodsEditorActivity.class.getSimpleName(), item.getId())));

        // Shows the splice dialog for the tapped goods item.
        btnSLayout.setOnClickListener(view -> {
            if (mGoodsSpliceDialog == null) {
                mGoodsSpliceDialog = new GoodsSpliceDialog();
                mGoodsSpliceDialog.setActivity(mActivity);
            }
            mGoodsSpliceDialog.setScheduling(item);
            mGoodsSpliceDialog.show(mActivity.getSupportFragmentManager(), "splice");
        });
    }

    /**
     * Same caching as setupDriverRecyclerView, but the nested adapter is flagged for cargo and
     * task status; the flags are set only when the adapter is created, and this list's visibility
     * is never changed here.
     */
    private void setupCargoDriverRecyclerView(RecyclerView driverView, List<OpenDriver> sons, BaseViewHolder holder) {
        if (driverView.getLayoutManager() == null) {
            driverView.setLayoutManager(new LinearLayoutManager(mContext));
            driverView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.dp_10)
                    .build());
        }

        SchedulingTaskAdapterDriverAdapter adapter = (SchedulingTaskAdapterDriverAdapter) driverView.getTag();
        if (adapter == null) {
            adapter = new SchedulingTaskAdapterDriverAdapter(sons);
            adapter.setCargo(true);
            adapter.setTaskStatus(true);
            driverView.setAdapter(adapter);
            driverView.setTag(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SchedulingTaskAdapter.this,
                            null, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        } else {
            adapter.setNewData(sons);
        }
    }

    /**
     * When the item has no driver list but has a driver name, a one-driver list is built from that
     * name with the goods status as its task status; a non-null empty list is kept as is and hides
     * the view.
     */
    private void setupCargoGoodsDriverRecyclerView(RecyclerView driverView, OpenScheduling item, BaseViewHolder holder) {
        if (driverView.getLayoutManager() == null) {
            driverView.setLayoutManager(new LinearLayoutManager(mContext));
            driverView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.dp_10)
                    .build());
        }
        List<OpenDriver> sons = item.getSons();
        if (sons == null && !TextUtils.isEmpty(item.getDriverName())) {
            OpenDriver openDriver = new OpenDriver();
            openDriver.setDriverName(item.getDriverName());
            openDriver.setTaskStatus(item.getGoodsStatus());
            sons = new ArrayList<>();
            sons.add(openDriver);
        }
        SchedulingTaskAdapterDriverAdapter adapter = (SchedulingTaskAdapterDriverAdapter) driverView.getTag();
        if (adapter == null) {
            adapter = new SchedulingTaskAdapterDriverAdapter(sons);
            adapter.setCargo(true);
            driverView.setAdapter(adapter);
            driverView.setTag(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(SchedulingTaskAdapter.this,
                            null, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        } else {
            adapter.setNewData(sons);
        }
        driverView.setVisibility(sons == null || sons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Every position gets the current mode, so after changing the mode the data must be rebound
     * for rows to switch layout.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mSchedulingItemType;
    }

    public int getSchedulingItemType() {
        return mSchedulingItemType;
    }

    /**
     * Does not trigger a rebind itself.
     */
    public void setSchedulingItemType(int schedulingItemType) {
        mSchedulingItemType = schedulingItemType;
    }

    /**
     * Read at bind time by the sub-scheduling lists and by the add-task action; does not trigger a
     * rebind.
     */
    public void setDate(String date) {
        this.mDate = date;
    }

    /**
     * Selection mode flag for cargo goods rows: shows checkboxes and turns the assign button into
     * a select toggle.
     */
    private boolean isChecked;

    /**
     * Rebinding happens on the next layout pass, after the clear below, so every checkbox comes up
     * unchecked in the new mode.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyDataSetChanged();
        if (mSelectData != null) {
            mSelectData.clear();
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Null until the first selection; the getter returns the adapter's own list, so callers see
     * later changes.
     */
    private List<OpenScheduling> mSelectData;
    public List<OpenScheduling> getSelectData() {
        return mSelectData;
    }

    /**
     * Read at bind time by renderHeadsView; a null or empty list hides the header block on every
     * row.
     */
    private List<OpenHeads> mHeads;
    public void setHeads(List<OpenHeads> heads) {
        this.mHeads = heads;
    }
}
