/*
 * Shows one scheduling task loaded by id and offers the actions that fit its state through a popup
 * menu on the title bar. onInitValue reads the id and calls requestData. When the detail reply
 * arrives, onResult fills every section, places custom fields with addCustomize, rebuilds the menu
 * from the view model's action codes, and then requests approval steps (only when a close draft id
 * exists) and the attached files. Menu actions either send remove, status, grab or share requests,
 * whose replies come back through onResult, or open other screens whose ReloadCode result reloads
 * or closes this one. mOpenScheduling holds the last loaded task, and every handler reads it.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.solriria.admin.R;
import com.solriria.admin.adapter.DetailImageAdapter;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.adapter.SchedulingDriverVehicleAdapter;
import com.solriria.admin.adapter.SchedulingTaskAdapterDriverAdapter;
import com.solriria.admin.adapter.WeatherAdapter;
import com.solriria.admin.databinding.ActivitySchedulingtaskdetailBinding;
import com.solriria.admin.dialog.RouteMapDialog;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.view.ApprovalStepRenderer;
import com.solriria.admin.viewmodel.SchedulingTaskDetailViewModel;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenPoint;
import com.http.network.model.client.OpenRoute;
import com.http.network.model.client.OpenStop;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetApprovalReq;
import com.work.api.open.model.GetApprovalResp;
import com.work.api.open.model.GetSchedulingFromIdReq;
import com.work.api.open.model.GetSchedulingFromIdResp;
import com.work.api.open.model.GetSharePathReq;
import com.work.api.open.model.GetSharePathResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.RemoveSchedulingReq;
import com.work.api.open.model.SetGrabingReq;
import com.work.api.open.model.UpdateStatusReq;
import com.work.api.open.model.client.OpenApproval;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenPath;
import com.work.api.open.model.client.OpenScheduling;
import com.work.api.open.model.client.OpenShare;
import com.work.api.open.model.client.OpenStep;
import com.work.api.open.model.client.OpenWeather;
import com.work.api.open.model.client.OpenWorkflowUser;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.EditorDialog;
import com.work.base.utils.TableRenderHelper;
import com.work.util.PhoneUtils;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 排班任务详情
 *
 */
public class SchedulingTaskDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built together with the title-bar icon in onCustomTitleRight; onResult asks it for a fresh
     * menu on each detail load, and onRightClickListener shows it.
     */
    private PopMenuHelper mMenu;

    /**
     * Bound in onInitView, so every view access in the later callbacks relies on onInitView having
     * run first.
     */
    private ActivitySchedulingtaskdetailBinding mBinding;

    /**
     * Supplies weather lists, duration text, grab label codes and the action codes that decide
     * which menu items appear; one instance lives as long as the activity.
     */
    private SchedulingTaskDetailViewModel mViewModel;

    /**
     * Task id sent with every detail request; approval row clicks also compare against it so that
     * a row pointing at this same task does not open a second copy.
     */
    private String mId;

    /**
     * Read-only list of driver and vehicle entries from the loaded task; its delete buttons are
     * turned off when it is created.
     */
    private SchedulingDriverVehicleAdapter mAddDriverVehicleAdapter;

    /**
     * Created on the first load that carries route detail and reused after that; it stays null
     * while no route detail has arrived, which is why onClick checks it before showing.
     */
    private RouteMapDialog mRouteMap;

    /**
     * Last loaded task, null until the first detail reply succeeds. Menu handlers read it without
     * checks; this holds because menu items are only added inside onResult after it is assigned.
     */
    private OpenScheduling mOpenScheduling;

    /**
     * 派单
     */
    private final ActivityResultLauncher<Intent> mAssignDriverLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only ReloadCode from the assign screen triggers work; any other result code, including a
        // plain back press, leaves this screen unchanged.
        if (result.getResultCode() == Constants.ReloadCode) {
            //派单成功， 刷新列表，刷新该状态
            setResult(Constants.ReloadCode);
            // setResult above passes the reload on to whoever opened this screen; the new detail
            // reply then rebuilds the sections and the menu for the new status.
            showProgressLoading();
            requestData();
        }
    });

    /**
     * 编辑、回单、复制 提交成功后
     */
    private final ActivityResultLauncher<Intent> mTaskLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Shared by the edit, knock-off and copy screens; any result code other than ReloadCode is
        // ignored.
        if (result.getResultCode() == Constants.ReloadCode) {
            setResult(Constants.ReloadCode);
            Intent data = result.getData();
            // copy_data true in the returned intent means the copy screen saved a new task, so
            // this screen finishes instead of reloading the task it shows. A null intent or a
            // missing flag falls through to a reload.
            if (data != null && data.getBooleanExtra("copy_data", false)) {
                finish();
            } else {
                // Edit and knock-off change this same task, so it is fetched again and the reply
                // repaints every section.
                showProgressLoading(false, false);
                requestData();
            }
        }
    });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingtaskdetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        // The layout comes from onCustomContentId through the base class, so the binding attaches
        // to the already inflated root found by id.
        mBinding = ActivitySchedulingtaskdetailBinding.bind(findViewById(R.id.detail_root));
        mViewModel = new SchedulingTaskDetailViewModel();
        // The view model is created here rather than in onInitValue so it exists before the first
        // request is sent.
        setTitleName(R.string.activity_schedulingtaskdetail);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        // The file list gets its adapter only when the file reply arrives.
        mBinding.fileView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping the route row opens the map dialog through onClick.
        mBinding.routeLayoutPath.setOnClickListener(this);

        mBinding.driverVehicleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled with the task's driver and vehicle list on every detail load.
        mAddDriverVehicleAdapter = new SchedulingDriverVehicleAdapter(null);
        mAddDriverVehicleAdapter.setShowDelete(false);
        mBinding.driverVehicleView.setAdapter(mAddDriverVehicleAdapter);
        mBinding.driverVehicleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());

        // The id is first read from an extra keyed by this class's simple name, which is how the
        // approval row click opens this screen; when that is empty, a plain id string from the
        // extras bundle is used instead.
        mId = getIntent().getStringExtra(SchedulingTaskDetailActivity.class.getSimpleName());
        if (TextUtils.isEmpty(mId)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mId = extras.getString("id");
            }
        }

        // First load; everything else on the screen, including the popup menu items, is filled
        // from its reply in onResult.
        showProgressLoading();
        requestData();
    }

    /**
     * 加载数据
     */
    private void requestData() {
        // The reply arrives in onResult as GetSchedulingFromIdResp, because this activity is
        // passed as the callback for every request it sends.
        GetSchedulingFromIdReq req = new GetSchedulingFromIdReq();
        req.setId(mId);
        Solriria.getSession().getSchedulingFromId(req, this);
    }

    @Override
    public View onCustomTitleRight(TextView title) {
        // The icon is returned to the base class as the title's right view, and mMenu is anchored
        // to it.
        ImageView view = new ImageView(this);
        view.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0, SizeUtils.dp2px(this, 10));
        view.setImageResource(R.mipmap.nav_caozuo_more);
        // One listener handles every menu item by id. Items exist only after onResult has added
        // them, so mOpenScheduling is set whenever this runs.
        mMenu = new PopMenuHelper(view, item -> {
            // Logs the title of the tapped item; any failure here, including a null title, is
            // swallowed so logging never blocks the action itself.
            try {
                Solriria.getSession().activityLog("排班详情", Objects.requireNonNull(item.getTitle()).toString());
            } catch (Exception ignored) {
            }
            int itemId = item.getItemId();
            if (itemId == R.id.chain) {
                //地址链接
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/scheduling/car-hailing/add?id=" + mOpenScheduling.getId(), null, true);
            } else if (itemId == R.id.editor) {
                //编辑
                Intent intent = new Intent(SchedulingTaskDetailActivity.this, SchedulingTaskAddActivity.class);
                // The task id goes under SchedulingTaskAddKnockOffActivity's simple name as key;
                // the copy branch below sends the same key plus copy_data.
                intent.putExtra(SchedulingTaskAddKnockOffActivity.class.getSimpleName(), mOpenScheduling.getId());
                // The result comes back through mTaskLauncher, which reloads this task.
                mTaskLauncher.launch(intent);
            } else if (itemId == R.id.delete) {
                //删除
                EditorDialog dialog = new EditorDialog().setTitleResId(R.string.text_delete_scheduling).setEditorHintResId(R.string.text_del_reason);
                dialog.setMaxLength(-1);
                dialog.setInputType(InputType.TYPE_CLASS_TEXT);
                // On confirm the dialog closes first and then a remove request for this task is
                // sent; its success in onResult sets ReloadCode and finishes this screen.
                dialog.setOnConfirmListener(view1 -> {
                    dialog.dismiss();
                    RemoveSchedulingReq req = new RemoveSchedulingReq();
                    req.setIds(mOpenScheduling.getId());
                    // The typed reason arrives as the clicked view's tag; when there is no tag, an
                    // empty reason string is sent.
                    if (view1.getTag() != null) {
                        req.setDelReason(view1.getTag().toString());
                    } else {
                        req.setDelReason("");
                    }
                    showProgressLoading(false, false);
                    Solriria.getSession().removeScheduling(req, SchedulingTaskDetailActivity.this);
                });
                dialog.show(getSupportFragmentManager(), "remove");
            } else if (itemId == R.id.complete) {
                //完成
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setContent(R.string.text_scheduling_complete_content);
                // Sends status 64 through updateStatus; the reply goes through the UpdateStatusReq
                // branch of onResult, which reloads the task.
                dialog.setOnConfirmListener(v -> updateStatus(64));
                dialog.show(getSupportFragmentManager(), "complete");
            } else if (itemId == R.id.customer_name) {
                //通知客户
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setContent(R.string.text_scheduling_customer_content);
                // Sends status 32 in the same way, with the same reload on success.
                dialog.setOnConfirmListener(v -> updateStatus(32));
                dialog.show(getSupportFragmentManager(), "customer");
            } else if (itemId == R.id.driver) {
                // Grab mode: when the current user's useGrab is "2", the assign screen opens and
                // its ReloadCode result reloads this task; any other value asks for confirmation
                // and then sends a grab request for this task.
                if (mOpenScheduling.getIsGrab() == 1) {
                    //抢单
                    if ("2".equals(getCurrentUser().getUseGrab())) {
                        //派单页面
                        SchedulingAssignDriverActivity.launcherAssignDriver(
                                SchedulingTaskDetailActivity.this,
                                mOpenScheduling.getId(),
                                mOpenScheduling.getStartDate(),
                                mOpenScheduling.getStartTime(),
                                mOpenScheduling.getEndDate(),
                                mOpenScheduling.getEndTime(),
                                mOpenScheduling.getOrderType(),
                                mAssignDriverLauncher);
                    } else {
                        //设置抢单
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setContent(R.string.text_scheduling_notice_grab_content);
                        dialog.setOnConfirmListener(view12 -> {
                            SetGrabingReq req = new SetGrabingReq();
                            req.setSchedulingId(mOpenScheduling.getId());
                            showProgressLoading(false, false);
                            // A successful grab reply is handled by the SetGrabingReq branch of
                            // onResult, which toasts and reloads.
                            Solriria.getSession().setGrabing(req, SchedulingTaskDetailActivity.this);
                        });
                        dialog.show(getSupportFragmentManager(), "grab");
                    }
                } else {
                    // Without grab mode, the action of this same item depends on the current
                    // status bits.
                    int status = mOpenScheduling.getSchedulingStatus();
                    // (2 & status) == status holds only for status 0 or 2. For example, status 2
                    // gives 2 & 2 = 2 and passes, while status 6 gives 2 and fails. Both passing
                    // values send status 4.
                    if ((2 & status) == status) {
                        //通知司机
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.setContent(R.string.text_scheduling_notice_driver_content);
                        dialog.setOnConfirmListener(v -> updateStatus(4));
                        dialog.show(getSupportFragmentManager(), "driver");
                    } else {
                        // Reached for any status other than 0 and 2. The test holds when status
                        // has no bits outside 0x38, that is any mix of 8, 16 and 32; for example
                        // 24 passes (24 & 56 = 24) but 12 fails (12 & 56 = 8). Any other status
                        // makes the item do nothing.
                        if ((status & 0x38) == status) {
                            //标记完成
                            ConfirmDialog dialog = new ConfirmDialog();
                            dialog.setContent(R.string.text_scheduling_complete_content);
                            dialog.setOnConfirmListener(v -> updateStatus(64));
                            dialog.show(getSupportFragmentManager(), "complete");
                        }
                    }
                }
            } else if (itemId == R.id.close) {
                //回单
                Intent intent = new Intent(SchedulingTaskDetailActivity.this, SchedulingKnockOffActivity.class);
                // Same id key as the edit screen; the result returns through mTaskLauncher.
                intent.putExtra(SchedulingTaskAddKnockOffActivity.class.getSimpleName(), mOpenScheduling.getId());
                mTaskLauncher.launch(intent);
            } else if (itemId == R.id.range) {
                //查看路径
                OpenScheduling scheduling = mOpenScheduling;
                // Time bounds for the path page start from the planned dates and times; each end
                // is replaced below when an actual timestamp exists.
                String sDate = scheduling.getStartDate();
                String eDate = scheduling.getEndDate();
                String sTime = scheduling.getStartTime();
                String eTime = scheduling.getEndTime();

                String actualStart = scheduling.getActualStart();
                String actualEnd = scheduling.getActualEnd();
                // Start and end are replaced independently, so a task with an actual start but no
                // actual end uses the actual start and the planned end; DateUtil splits each
                // timestamp into a date part and an HH:mm part.
                if (!TextUtils.isEmpty(actualStart)) {
                    sDate = DateUtil.getYYYY_MM_DD(actualStart);
                    sTime = DateUtil.getHHmm(actualStart);
                }
                if (!TextUtils.isEmpty(actualEnd)) {
                    eDate = DateUtil.getYYYY_MM_DD(actualEnd);
                    eTime = DateUtil.getHHmm(actualEnd);
                }
                List<OpenDriver> vehicles = scheduling.getSons();
                // A single vehicle opens the path page directly; with more, the user picks one
                // from labels built as plate number with the driver name in parentheses.
                if (vehicles.size() == 1) {
                    String vehicleId = vehicles.get(0).getVehicleId();
                    // The query carries the chosen vehicle, the two date and time bounds and this
                    // task's id.
                    String url = "https://h5.vehicle-office.example/#/pages/maps/range?vehicleId=" + vehicleId +
                        "&startDate=" + sDate + "&sTime=" + sTime +
                        "&endDate=" + eDate + "&eTime=" + eTime + "&schedulingId=" + scheduling.getId();
                    BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, url);
                } else {
                    List<String> names = new ArrayList<>();
                    for (OpenDriver vehiclesBean : vehicles) {
                        names.add(vehiclesBean.getPlateNo() + "(" + vehiclesBean.getDriverName() + ")");
                    }
                    // sDate, sTime, eDate and eTime are reassigned above, so they are not
                    // effectively final; these copies let the picker lambda capture them.
                    final String pickStartDate = sDate;
                    final String pickStartTime = sTime;
                    final String pickEndDate = eDate;
                    final String pickEndTime = eTime;
                    // position indexes vehicles directly because names was built from that list in
                    // the same order.
                    showPickerPopup(names, (parent, view1, position, id) -> {
                        String url = "https://h5.vehicle-office.example/#/pages/maps/range?vehicleId=" + vehicles.get(position).getVehicleId() +
                            "&startDate=" + pickStartDate + "&sTime=" + pickStartTime +
                            "&endDate=" + pickEndDate + "&eTime=" + pickEndTime + "&schedulingId=" + scheduling.getId();
                        BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, url);
                    });
                }
            } else if (itemId == R.id.executed) {
                //已执行
                String url = "https://h5.vehicle-office.example/#/module/history/history?id=" + mOpenScheduling.getId() + "&type=1";
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, url);
            } else if (itemId == R.id.copy) {
                //复制
                Intent intent = new Intent(SchedulingTaskDetailActivity.this, SchedulingTaskAddActivity.class);
                intent.putExtra(SchedulingTaskAddKnockOffActivity.class.getSimpleName(), mOpenScheduling.getId());
                // Marks a copy; on success mTaskLauncher finishes this screen instead of reloading
                // it.
                intent.putExtra("copy_data", true);
                mTaskLauncher.launch(intent);
            } else if (itemId == R.id.share_manager) {
                //管理端分享
                showProgressLoading(false, false);
                GetSharePathReq req = new GetSharePathReq();
                req.setSchedulingId(mOpenScheduling.getId());
                Solriria.getSession().getSharePath(req, SchedulingTaskDetailActivity.this);
            } else if (itemId == R.id.sms_code) {
                //短信记录
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/report/billing?schedulingId=" + mOpenScheduling.getId());
            } else if (itemId == R.id.vehicle_type) {
                //车辆点验
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/report/inspection/list?type=1&schedulingId=" + mOpenScheduling.getId());
            } else if (itemId == R.id.approval_history) {
                //审批历史
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/module/history/history?id=" + mOpenScheduling.getId() + "&type=4");
            } else if (itemId == R.id.close_approval_history) {
                //关闭审批历史
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/module/history/history?id=" + mOpenScheduling.getCloseDraftId() + "&type=13");
            } else if (itemId == R.id.expense_settled) {
                //添加费用
                BaseWebActivity.startWebView(SchedulingTaskDetailActivity.this, "https://h5.vehicle-office.example/#/report/expense/add?type=1&schedulingId=" + mOpenScheduling.getId());
            }
            return false;
        });
        return view;
    }

    /**
     * 更新排班状态
     *
     * @param status 目标状态
     */
    private void updateStatus(int status) {
        // Sends this task's id with the target status; success in onResult shows a toast, sets
        // ReloadCode and reloads, so the menu is rebuilt for the new status, while failure shows
        // the server message.
        UpdateStatusReq req = new UpdateStatusReq();
        req.setIds(mOpenScheduling.getId());
        req.setSchedulingStatus(status);
        showProgressLoading(false, false);
        Solriria.getSession().updateStatus(req, this);
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Before the first menu has been created, a tap on the right title view does nothing.
        if (mMenu != null && mMenu.getMenu() != null) {
            mMenu.getMenu().show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The phone listener is attached in onResult, so mOpenScheduling is set by the time this
        // fires.
        if (id == R.id.contact_phone) {
            //拨打电话
            PhoneUtils.dial(this, mOpenScheduling.getContactsPhone());
        } else if (id == R.id.route_layout_path) {
            // The dialog exists only after a load with route detail, and the route row is visible
            // only when path points were present.
            if (mRouteMap != null) {
                mRouteMap.show(getSupportFragmentManager(), "route_map");
            }
        }
    }

    @Override
    protected void handleOnBackPressed() {
        // Opens the main screen before the normal back handling runs.
        MainActivity.launcherNeedMainActivity(this);
        super.handleOnBackPressed();
    }

    /**
     * Places custom fields in two passes. The first pass (isContinue false) removes views left by
     * the last load and appends each field whose managerPos matches no known row, or whose row is
     * missing, to customLayout; fields anchored to a row are set aside. A recursive second pass
     * (isContinue true) inflates those again and inserts each right after its anchor row in
     * layout1 to layout4.
     */
    private void addCustomize(List<OpenCustomize> customize, boolean isContinue) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The tag holds every view this method created during the last load, so the next load can
        // detach them even when they sit inside layout1 to layout4.
        @SuppressWarnings("unchecked")
        List<View> list = (List<View>) mBinding.customLayout.getTag();
        List<OpenCustomize> temps;
        // The second pass keeps the list handed over through the tag by the first pass and only
        // adds to it; temps is not used then.
        if (isContinue) {
            temps = null;
        } else {
            temps = new ArrayList<>();
            // An absent or empty list is replaced by a new one; a non-empty one is emptied after
            // its views leave their parents. Views with a null parent, such as those inflated for
            // set-aside fields in the first pass, are skipped.
            if (list != null && !list.isEmpty()) {
                for (View view : list) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent != null) {
                        parent.removeView(view);
                    }
                }
                list.clear();
            } else {
                list = new ArrayList<>();
            }
        }
        for (OpenCustomize item : customize) {
            View view;
            // Types 7, 9 and 12 show a horizontal list of media items; type 12 is flagged as video
            // for the adapter.
            if (item.getType() == 7
                    || item.getType() == 9
                    || item.getType() == 12) {
                // 图片，视频
                view = inflater.inflate(R.layout.scheduling_customize_detail_img, mBinding.customLayout, false);
                String image = item.getImage();
                List<String> urls;
                // image holds several entries joined by semicolons; when it is empty the single
                // value is used instead, and with both empty the list stays empty. Example: "a;b"
                // gives two entries.
                if (!TextUtils.isEmpty(image)) {
                    String[] split = image.split(";");
                    // Copied into an ArrayList because Arrays.asList returns a fixed-size view, so
                    // the adapter gets a resizable list.
                    urls = new ArrayList<>(Arrays.asList(split));
                } else {
                    urls = new ArrayList<>();
                    String value = item.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        urls.add(value);
                    }
                }
                DetailImageAdapter adapter = new DetailImageAdapter(urls).setVideo(item.getType() == 12);
                RecyclerView recyclerView = view.findViewById(R.id.other_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).color(Color.TRANSPARENT).sizeResId(R.dimen.dp_10).build());
                recyclerView.setAdapter(adapter);
            } else if (item.getType() == 14) {
                // Type 14 reuses the table layout in read-only form: the add-row control and the
                // fixed action column with its shadow are hidden.
                view = inflater.inflate(R.layout.scheduling_customize_table, mBinding.customLayout, false);
                // 隐藏添加行按钮容器
                View addRowContainer = view.findViewById(R.id.add_row_container);
                addRowContainer.setVisibility(View.GONE);
                LinearLayout tableContainer = view.findViewById(R.id.table_container);
                // 隐藏固定列
                LinearLayout fixedActionContainer = view.findViewById(R.id.fixed_action_container);
                View actionColumnShadow = view.findViewById(R.id.action_column_shadow);
                TextView rowCount = view.findViewById(R.id.tv_row_count);
                View ivPreview = view.findViewById(R.id.iv_preview);
                if (fixedActionContainer != null) fixedActionContainer.setVisibility(View.GONE);
                if (actionColumnShadow != null) actionColumnShadow.setVisibility(View.GONE);
                // 渲染表格
                TableRenderHelper.renderTable(this, tableContainer, null, null, rowCount, item, null);
                // 预览按钮直接跳转预览页面
                if (ivPreview != null) {
                    // The preview button appears only when the field has a value; it opens the
                    // preview screen read-only with the whole field object.
                    ivPreview.setVisibility(TextUtils.isEmpty(item.getValue()) ? View.GONE : View.VISIBLE);
                    ivPreview.setOnClickListener(v -> {
                        Intent intent = new Intent(this, SchedulingTablePreviewActivity.class);
                        intent.putExtra("customize_data", item);
                        intent.putExtra("is_read_only", true);
                        startActivity(intent);
                    });
                }
            } else {
                // Every other type is shown as plain text; type 13 shows relName instead of value.
                view = inflater.inflate(R.layout.scheduling_customize_text, mBinding.customLayout, false);
                TextView value = view.findViewById(R.id.value);
                if (item.getType() == 13) {
                    value.setText(item.getRelName());
                } else {
                    value.setText(item.getValue());
                }
            }
            // Layouts without a name view simply skip the label.
            TextView name = view.findViewById(R.id.name);
            if (name != null) {
                name.setText(item.getName());
            }
            // customizeLayout and index name the section and the row the field belongs after;
            // index stays -1 when managerPos matches no case or the anchor row is not a child of
            // that section.
            LinearLayout customizeLayout = null;
            int index = -1;
            // Each case looks up the parent of a fixed field view, that is its whole row, inside
            // its section; paired keys such as startStop and startName share one anchor.
            switch (item.getManagerPos()) {
                case "startStop":
                case "startName": {
                    //开始地点
                    index = mBinding.layout2.indexOfChild((View) mBinding.startPoint.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "endStop":
                case "endName": {
                    //结束地点
                    index = mBinding.layout2.indexOfChild((View) mBinding.endPoint.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "startDate": {
                    //开始日期
                    index = mBinding.layout2.indexOfChild((View) mBinding.sDate.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "startTime": {
                    //开始时间
                    index = mBinding.layout2.indexOfChild((View) mBinding.sTime.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "actualStart": {
                    //开始实际时间
                    index = mBinding.layout2.indexOfChild((View) mBinding.actualStart.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "endDate": {
                    //结束日期
                    index = mBinding.layout2.indexOfChild((View) mBinding.eDate.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "endTime": {
                    //结束时间
                    index = mBinding.layout2.indexOfChild((View) mBinding.eTime.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "actualEnd": {
                    //结束实际时间
                    index = mBinding.layout2.indexOfChild((View) mBinding.actualEnd.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "cityName": {
                    //所在城市
                    index = mBinding.layout2.indexOfChild((View) mBinding.cityName.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "orderType": {
                    //订单类型
                    index = mBinding.layout2.indexOfChild((View) mBinding.orderType.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "mileage": {
                    //里程
                    index = mBinding.layout2.indexOfChild((View) mBinding.mileage.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "driverMessage": {
                    //司机留言
                    index = mBinding.layout2.indexOfChild((View) mBinding.driverMessage.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                // Contact, customer and phone fields anchor in layout1, fees and settlement in
                // layout3, notice and remark in layout4, and the rest of the cases in layout2.
                case "contactsAddress": {
                    //联系地址
                    index = mBinding.layout1.indexOfChild((View) mBinding.contactsAddress.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout1;
                    }
                    break;
                }
                case "settlementName": {
                    //结算方式
                    index = mBinding.layout3.indexOfChild((View) mBinding.settlementName.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout3;
                    }
                    break;
                }
                case "customerName": {
                    //客户
                    index = mBinding.layout1.indexOfChild((View) mBinding.customerName.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout1;
                    }
                    break;
                }
                case "schAssignType": {
                    //派单方式
                    index = mBinding.layout2.indexOfChild((View) mBinding.schAssignType.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout2;
                    }
                    break;
                }
                case "contactsName": {
                    //联系人
                    index = mBinding.layout1.indexOfChild((View) mBinding.contactsName.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout1;
                    }
                    break;
                }
                case "countryNumber":
                case "contactsPhone": {
                    //联系电话
                    index = mBinding.layout1.indexOfChild((View) mBinding.contactPhone.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout1;
                    }
                    break;
                }
                case "driverFee": {
                    //司机费用
                    index = mBinding.layout3.indexOfChild((View) mBinding.driverFee.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout3;
                    }
                    break;
                }
                case "noticeName": {
                    //通知方式
                    index = mBinding.layout4.indexOfChild((View) mBinding.smsModal.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout4;
                    }
                    break;
                }
                case "jobFee": {
                    //任务费用
                    index = mBinding.layout3.indexOfChild((View) mBinding.jobFee.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout3;
                    }
                    break;
                }
                case "remark": {
                    //备注留言
                    index = mBinding.layout4.indexOfChild((View) mBinding.remark.getParent());
                    if (index != -1) {
                        customizeLayout = mBinding.layout4;
                    }
                    break;
                }
            }
            // Unanchored fields always go to customLayout. In the first pass anchored fields are
            // only remembered; in the second they go right below their anchor row. Every created
            // view is tracked in list either way.
            if (index == -1) {
                mBinding.customLayout.addView(view);
            } else if (isContinue) {
                if (customizeLayout != null) {
                    customizeLayout.addView(view, index + 1);
                }
            } else {
                temps.add(item);
            }
            list.add(view);
        }
        // Saved before the recursive call so the second pass finds and appends to this same list.
        mBinding.customLayout.setTag(list);
        if (!isContinue && !temps.isEmpty()) {
            // Each insert goes to index + 1 and pushes earlier inserts down, so the list is
            // reversed to keep the server order. Example: A then B both after the start date row
            // at index 3; reversed, B lands at 4, then A at 4, leaving A, B.
            Collections.reverse(temps);
            addCustomize(temps, true);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        // Dispatches by type. Approval, detail, file and share replies are matched on the response
        // class; remove, status and grab replies are matched on the request class. Any
        // unsuccessful reply shows its message as a warning toast.
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetApprovalResp) {
                handleGetApprovalResp((GetApprovalResp) response);
            } else if (response instanceof GetSchedulingFromIdResp) {
                GetSchedulingFromIdResp resp = (GetSchedulingFromIdResp) response;
                // A successful reply without data changes nothing on screen and skips the approval
                // and file requests.
                if (resp.getData() == null) {
                    return;
                }
                mOpenScheduling = resp.getData();
                //请求审批
                if (mOpenScheduling != null && !TextUtils.isEmpty(mOpenScheduling.getCloseDraftId())) {
                    GetApprovalReq req = new GetApprovalReq();
                    req.setType(32);
                    req.setTypeId(mOpenScheduling.getCloseDraftId());
                    req.setIsWorkFlow(true);
                    Solriria.getSession().getApproval(req, this);
                } else {
                    mBinding.approvalDetailTitleLayout.setVisibility(View.GONE);
                }
                // The route section is hidden by default; only scheduling type 1 shows it,
                // together with the route name.
                mBinding.routeLayout.setVisibility(View.GONE);
                switch (mOpenScheduling.getSchedulingType()) {
                    case 1: {
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_1);
                        mBinding.routeLayout.setVisibility(View.VISIBLE);
                        mBinding.routeName.setText(mOpenScheduling.getRouteName());
                        break;
                    }
                    case 2:
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_2);
                        break;
                    case 3:
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_3);
                        break;
                    case 4:
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_4);
                        break;
                    case 5:
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_5);
                        break;
                    default:
                        mBinding.schedulingType.setText(R.string.text_scheduling_type_none);
                        break;
                }
                mBinding.customerAllName.setText(mOpenScheduling.getCustomerAllName());
                mBinding.customerName.setText(mOpenScheduling.getCustomerName());
                mBinding.contactsName.setText(mOpenScheduling.getContactsName());
                mBinding.contactsNickname.setText(mOpenScheduling.getContactsNickName());
                mBinding.contactPhone.setText(mOpenScheduling.getContactsPhone());
                // The phone field becomes tappable only here, after mOpenScheduling is set, which
                // onClick depends on.
                mBinding.contactPhone.setOnClickListener(this);
                mBinding.contactsAddress.setText(mOpenScheduling.getContactsAddress());
                String cityName = mOpenScheduling.getCityName();
                // Optional rows are hidden, not removed, when empty; custom fields anchored to
                // them are still inserted after them by addCustomize.
                if (TextUtils.isEmpty(cityName)) {
                    mBinding.cityNameLayout.setVisibility(View.GONE);
                } else {
                    mBinding.cityNameLayout.setVisibility(View.VISIBLE);
                    mBinding.cityName.setText(cityName);
                }
                mBinding.orderNumber.setText(mOpenScheduling.getOrderNumber());
                if (TextUtils.isEmpty(mOpenScheduling.getOrderType())) {
                    mBinding.orderTypeLayout.setVisibility(View.GONE);
                } else {
                    mBinding.orderTypeLayout.setVisibility(View.VISIBLE);
                    mBinding.orderType.setText(mOpenScheduling.getOrderType());
                }
                String schAssignTypeName = mOpenScheduling.getSchAssignTypeName();
                if (TextUtils.isEmpty(schAssignTypeName)) {
                    mBinding.schAssignTypeLayout.setVisibility(View.GONE);
                } else {
                    mBinding.schAssignTypeLayout.setVisibility(View.VISIBLE);
                    mBinding.schAssignType.setText(schAssignTypeName);
                }
                mBinding.startPoint.setText(mOpenScheduling.getStartStop());
                if (TextUtils.isEmpty(mOpenScheduling.getActualStartName())) {
                    mBinding.actualStartPointLayout.setVisibility(View.GONE);
                } else {
                    mBinding.actualStartPointLayout.setVisibility(View.VISIBLE);
                    mBinding.actualStartPoint.setText(mOpenScheduling.getActualStartName());
                }
                OpenWeather startWeather = mOpenScheduling.getStartWeather();
                // The adapter and its two-column grid are created on the first load that has
                // weather and are updated in place after that; without weather, any existing
                // adapter is cleared instead.
                if (startWeather != null) {
                    List<OpenWeather> weatherList = mViewModel.getWeatherList(startWeather);
                    WeatherAdapter adapter = (WeatherAdapter) mBinding.startWeather.getAdapter();
                    if (adapter == null) {
                        adapter = new WeatherAdapter(weatherList);
                        mBinding.startWeather.setLayoutManager(new GridLayoutManager(SchedulingTaskDetailActivity.this, 2));
                        mBinding.startWeather.setAdapter(adapter);
                    } else {
                        adapter.setNewData(weatherList);
                    }
                } else {
                    WeatherAdapter adapter = (WeatherAdapter) mBinding.startWeather.getAdapter();
                    if (adapter != null) {
                        adapter.clear();
                    }
                }
                mBinding.endPoint.setText(mOpenScheduling.getEndStop());
                if (TextUtils.isEmpty(mOpenScheduling.getActualEndName())) {
                    mBinding.actualEndPointLayout.setVisibility(View.GONE);
                } else {
                    mBinding.actualEndPointLayout.setVisibility(View.VISIBLE);
                    mBinding.actualEndPoint.setText(mOpenScheduling.getActualEndName());
                }
                OpenWeather endWeather = mOpenScheduling.getEndWeather();
                // End weather follows the same create-once, update-later and clear-when-absent
                // handling as start weather.
                if (endWeather != null) {
                    List<OpenWeather> weatherList = mViewModel.getWeatherList(endWeather);
                    WeatherAdapter adapter = (WeatherAdapter) mBinding.endWeather.getAdapter();
                    if (adapter == null) {
                        adapter = new WeatherAdapter(weatherList);
                        mBinding.endWeather.setLayoutManager(new GridLayoutManager(SchedulingTaskDetailActivity.this, 2));
                        mBinding.endWeather.setAdapter(adapter);
                    } else {
                        adapter.setNewData(weatherList);
                    }
                } else {
                    WeatherAdapter adapter = (WeatherAdapter) mBinding.endWeather.getAdapter();
                    if (adapter != null) {
                        adapter.clear();
                    }
                }
                mBinding.sDate.setText(mOpenScheduling.getStartDate());
                mBinding.sTime.setText(mOpenScheduling.getStartTime());
                mBinding.actualStart.setText(mOpenScheduling.getActualStart());
                mBinding.eDate.setText(mOpenScheduling.getEndDate());
                mBinding.eTime.setText(mOpenScheduling.getEndTime());
                mBinding.actualEnd.setText(mOpenScheduling.getActualEnd());
                // Both durations are formatted by the view model from the task's minute counts.
                mBinding.minute.setText(mViewModel.formatDuration(mOpenScheduling.getMinute()));
                mBinding.rangeMinute.setText(mViewModel.formatDuration(mOpenScheduling.getRangeMinute()));
                mBinding.mileage.setText(mOpenScheduling.getMileage());
                mBinding.driverMessage.setText(mOpenScheduling.getDriverMessage());

                // Runs after the fixed fields are filled and rebuilds all custom field views on
                // every load.
                addCustomize(mOpenScheduling.getOpenExtend().getCustomize(), false);
                // The child count includes only fields placed in customLayout; anchored fields sit
                // in layout1 to layout4, so the custom section and its title hide when every field
                // found an anchor.
                mBinding.customLayout.setVisibility(mBinding.customLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                mBinding.customTitleLayout.setVisibility(mBinding.customLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

                List<OpenDriver> vehicles = mOpenScheduling.getSons();
                mAddDriverVehicleAdapter.setNewData(vehicles);
                // Both driver and vehicle sections follow the adapter's count, so an empty list
                // hides them.
                mBinding.vehicleDriverLayout.setVisibility(mAddDriverVehicleAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                mBinding.vehicleDriverDetailLayout.setVisibility(mAddDriverVehicleAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

                mBinding.settlementName.setText(mOpenScheduling.getSettlementName());
                mBinding.jobFee.setText(mOpenScheduling.getJobFee());
                mBinding.driverFee.setText(mOpenScheduling.getDriverFee());

                mBinding.smsModal.setText(mOpenScheduling.getNoticeName());

                mBinding.remark.setText(mOpenScheduling.getRemark());

                String star = mOpenScheduling.getStar();
                String content = mOpenScheduling.getContent();
                // No star value hides the rating block. Otherwise five 20dp stars are drawn, the
                // first starInt filled; for example "3" gives three filled and two plain, and any
                // value above 5 fills all five.
                if (TextUtils.isEmpty(star)) {
                    mBinding.starCommentTitleLayout.setVisibility(View.GONE);
                    mBinding.starCommentLayout.setVisibility(View.GONE);
                } else {
                    // A non-numeric star makes parseInt throw after the comment text is set; the
                    // exception is swallowed and the rating rows keep the visibility they had
                    // before.
                    try {
                        mBinding.comment.setText(content);
                        int starInt = Integer.parseInt(star);
                        mBinding.starLayout.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 20),
                                SizeUtils.dp2px(this, 20));
                        for (int i = 0; i < 5; i++) {
                            ImageView view = new ImageView(this);
                            view.setLayoutParams(params);
                            if (i < starInt) {
                                view.setImageResource(R.mipmap.icon_star);
                            } else {
                                view.setImageResource(R.mipmap.icon_star_normal);
                            }
                            mBinding.starLayout.addView(view);
                        }
                        mBinding.starCommentTitleLayout.setVisibility(View.VISIBLE);
                        mBinding.starCommentLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        //无操作
                    }
                }
                int status = mOpenScheduling.getSchedulingStatus();
                int isGrab = mOpenScheduling.getIsGrab();
                // The status text comes from the driver adapter's static mapping.
                mBinding.schedulingStatus.setText(SchedulingTaskAdapterDriverAdapter.getStatus(status));
                // Codes 0, 1, 2, 4 and 8 pick the grab label; 0 clears it, and any other code
                // leaves the text from the previous load.
                int grabStatus = mViewModel.getGrabStatusResId(isGrab, status);
                if (grabStatus == 0) {
                    mBinding.grabStatus.setText(null);
                } else if (grabStatus == 2) {
                    mBinding.grabStatus.setText(R.string.text_scheduling_no_notice_grab);
                } else if (grabStatus == 4) {
                    mBinding.grabStatus.setText(R.string.text_scheduling_grab_ing);
                } else if (grabStatus == 8) {
                    mBinding.grabStatus.setText(R.string.text_scheduling_grab_already);
                } else if (grabStatus == 1) {
                    mBinding.grabStatus.setText(R.string.text_scheduling_can_notice_grab);
                }

                // A new menu is created on each load so its items reflect the latest status; mMenu
                // comes from onCustomTitleRight, which has to have run before this reply.
                PopupMenu menuPopup = mMenu.createMenu(this);

                // Planned start as epoch millis, which the view model compares with the current
                // time when choosing actions.
                long startTime = DateUtil.getLongTime(mOpenScheduling.getStartDate() + " " + mOpenScheduling.getStartTime());
                Iterable<Integer> actions = mViewModel.getAvailableActions(status, isGrab, getCurrentUser().getNeedApprovedForArrange(), getCurrentUser().getUseCarHailing(), startTime,
                        Calendar.getInstance().getTimeInMillis(), getCurrentUser().getUseGrab(), mOpenScheduling.getSchedulingType());
                // Each action code adds one item; codes 1 and 9 both map to the driver item, whose
                // handler branches on isGrab. Codes without a case add nothing. All items use
                // order 0, so they keep the order of the action list.
                for (Integer action : actions) {
                    switch (action) {
                        case 6:
                            menuPopup.getMenu().add(0, R.id.chain, 0, R.string.label_car_hailing);
                            break;
                        case 4:
                            menuPopup.getMenu().add(0, R.id.editor, 0, R.string.text_scheduling_editor);
                            break;
                        case 5:
                            menuPopup.getMenu().add(0, R.id.delete, 0, R.string.label_delete);
                            break;
                        case 2:
                            menuPopup.getMenu().add(0, R.id.complete, 0, R.string.text_scheduling_complete_task);
                            break;
                        case 3:
                            menuPopup.getMenu().add(0, R.id.customer_name, 0, R.string.text_scheduling_notice_customer);
                            break;
                        case 1:
                            if (isGrab == 1) {
                                menuPopup.getMenu().add(0, R.id.driver, 0, R.string.text_scheduling_notice_grab);
                            } else {
                                menuPopup.getMenu().add(0, R.id.driver, 0, R.string.text_scheduling_notice_driver);
                            }
                            break;
                        case 7:
                            menuPopup.getMenu().add(0, R.id.close, 0, R.string.text_scheduling_knock_off);
                            break;
                        case 8:
                            menuPopup.getMenu().add(0, R.id.range, 0, R.string.text_scheduling_viewing_path);
                            break;
                        case 9:
                            menuPopup.getMenu().add(0, R.id.driver, 0, R.string.text_scheduling_use_grab);
                            break;
                        case 12:
                            menuPopup.getMenu().add(0, R.id.executed, 0, R.string.text_scheduling_history);
                            break;
                        case 11:
                            menuPopup.getMenu().add(0, R.id.copy, 0, R.string.text_scheduling_copy);
                            break;
                        case 10:
                            menuPopup.getMenu().add(0, R.id.share_manager, 0, R.string.label_share);
                            break;
                        case 13:
                            menuPopup.getMenu().add(0, R.id.sms_code, 0, R.string.text_scheduling_sms_record);
                            break;
                        case 14:
                            menuPopup.getMenu().add(0, R.id.vehicle_type, 0, R.string.text_scheduling_vehicle_inspection);
                            break;
                        case 15:
                            menuPopup.getMenu().add(0, R.id.approval_history, 0, R.string.label_approval_history);
                            break;
                    }
                }
                // The close approval history item depends only on a close draft id, not on the
                // action list.
                if (mOpenScheduling != null && !TextUtils.isEmpty(mOpenScheduling.getCloseDraftId())) {
                    menuPopup.getMenu().add(0, R.id.close_approval_history, 0, R.string.label_close_approval_history);
                }

                // The expense item needs a non-zero status other than 128 together with an
                // isDeleted value of "1".
                if (mOpenScheduling.getSchedulingStatus() != 0
                        && "1".equals(mOpenScheduling.getIsDeleted())
                        && mOpenScheduling.getSchedulingStatus() != 128) {
                    menuPopup.getMenu().add(0, R.id.expense_settled, 0, R.string.text_add_expense);
                }

                OpenRoute routeDetail = mOpenScheduling.getRouteDetail();
                // Stop rows are rebuilt from scratch on every load, even when the new reply has no
                // route detail.
                mBinding.waysLayout.removeAllViews();
                if (routeDetail != null) {
                    List<OpenPoint> pathPoints = routeDetail.getPathPoints();
                    float mile = routeDetail.getEstMile();
                    float time = routeDetail.getEstTime();
                    // The dialog instance is kept across reloads; new data is pushed into it
                    // below.
                    if (mRouteMap == null) {
                        mRouteMap = new RouteMapDialog();
                    }

                    List<OpenStop> stops = routeDetail.getWaysPoints();
                    // Each stop becomes a row. The arrival line joins date and time and is trimmed
                    // so a missing half leaves no stray space; it hides only when both halves are
                    // empty.
                    if (null != stops && !stops.isEmpty()) {
                        StringBuilder waysPos = new StringBuilder();
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (OpenStop item : stops) {
                            View itemView = inflater.inflate(R.layout.item_ways_detail, mBinding.waysLayout, false);
                            TextView address = itemView.findViewById(R.id.ways_address);
                            TextView dateTime = itemView.findViewById(R.id.ways_date_time);
                            TextView remark = itemView.findViewById(R.id.ways_remark);
                            address.setText(item.getAddress());
                            if (TextUtils.isEmpty(item.getArrDate()) && TextUtils.isEmpty(item.getArrTime())) {
                                dateTime.setVisibility(View.GONE);
                            } else {
                                dateTime.setVisibility(View.VISIBLE);
                                dateTime.setText((item.getArrDate() + " " + item.getArrTime()).trim());
                            }
                            if (TextUtils.isEmpty(item.getArrRemark())) {
                                remark.setVisibility(View.GONE);
                            } else {
                                remark.setVisibility(View.VISIBLE);
                                remark.setText(item.getArrRemark());
                            }
                            mBinding.waysLayout.addView(itemView);

                            // Only stops with both coordinates go to the map, written as lng,lat
                            // pairs each ending in a semicolon; the last semicolon is cut below.
                            // Example: stops (lng 1, lat 2) and (lng 3, lat 4) give "1,2;3,4".
                            if (!TextUtils.isEmpty(item.getLat()) && !TextUtils.isEmpty(item.getLng())) {
                                waysPos.append(item.getLng());
                                waysPos.append(",");
                                waysPos.append(item.getLat());
                                waysPos.append(";");
                            }
                        }
                        // If no stop had coordinates, the dialog receives no stops at all, and the
                        // substring call is never reached with an empty buffer.
                        if (waysPos.length() > 0) {
                            mRouteMap.waysPos(waysPos.substring(0, waysPos.length() - 1));
                        }
                    }

                    if (null != pathPoints && !pathPoints.isEmpty()) {
                        // The start and target markers are the first and last path points; with a
                        // single point both are the same.
                        mRouteMap.startPos(new LatLng(pathPoints.get(0).getLat(), pathPoints.get(0).getLng()));
                        mRouteMap.targetPos(new LatLng(pathPoints.get(pathPoints.size() - 1).getLat(),
                                pathPoints.get(pathPoints.size() - 1).getLng()));
                        // All points are also packed into one polyline for the dialog's route
                        // drawing.
                        OpenPath openPath = getOpenPath(pathPoints);
                        mRouteMap.setDriveRouteResult(openPath);

                        // Distance and duration are formatted by the knock-off screen's static
                        // helpers, and the shown text is copied into the dialog so both read the
                        // same.
                        mBinding.distance.setText(SchedulingTaskAddKnockOffActivity.distance(this, mile));
                        mRouteMap.setDistance(mBinding.distance.getText().toString());
                        mBinding.distance.setVisibility(View.VISIBLE);

                        mBinding.duration.setText(SchedulingTaskAddKnockOffActivity.duration(this, time));
                        mRouteMap.setDuration(mBinding.duration.getText().toString());
                        mBinding.duration.setVisibility(View.VISIBLE);

                        mBinding.routeLayoutPath.setVisibility(View.VISIBLE);

                        // The fee row is hidden first and shown only when the route has a price,
                        // so a fee from an earlier load does not stay visible.
                        mBinding.routeFee.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(routeDetail.getPrice())) {
                            mBinding.routeFee.setText(getString(R.string.text_route_fee_all, routeDetail.getPrice()));
                            mBinding.routeFee.setVisibility(View.VISIBLE);
                            mRouteMap.setFee(mBinding.routeFee.getText().toString());
                        }
                    } else {
                        // Without path points the route row is hidden, so the map dialog cannot be
                        // opened even if an instance exists.
                        mBinding.routeLayoutPath.setVisibility(View.GONE);
                    }
                }
                // Files are requested only after the detail is shown, keyed by the task id and the
                // table name "scheduling".
                ListFileReq fileReq = new ListFileReq();
                fileReq.setId(mOpenScheduling.getId());
                fileReq.setTableName("scheduling");
                Solriria.getSession().listFile(fileReq, this);
            } else if (response instanceof ListFileResp) {
                List<OpenFile> data = ((ListFileResp) response).getData();
                // A new read-only adapter replaces the old one on each reply; an empty list hides
                // the file section.
                if (!data.isEmpty()) {
                    mBinding.fileViewLayout.setVisibility(View.VISIBLE);
                    ListFileAdapter adapter = new ListFileAdapter(data, this).setReadonly(true);
                    mBinding.fileView.setAdapter(adapter);
                } else {
                    mBinding.fileViewLayout.setVisibility(View.GONE);
                }
            } else if (request instanceof RemoveSchedulingReq) {
                //删除 返回
                setResult(Constants.ReloadCode);
                // Closing with ReloadCode lets the opener refresh its list, since this task has
                // just been removed.
                finish();
            } else if (request instanceof UpdateStatusReq || request instanceof SetGrabingReq) {
                //更新排班状态
                setResult(Constants.ReloadCode);
                ToastUtil.success(SchedulingTaskDetailActivity.this, R.string.toast_handle_success);
                showProgressLoading(false, false);
                // The reload rebuilds the menu, so the available items match the new status.
                requestData();
            } else if (response instanceof GetSharePathResp) {
                OpenShare share = ((GetSharePathResp) response).getData();
                // A reply without share data does nothing.
                if (null != share) {
                    //分享管理端
                    ShareWxFactory.getInstance(this).shareWxAppOrderDetail(share.getPath(), share.getTitle());
                }
            }
        } else {
            // Failures of every request type end here, including the detail load, which then
            // leaves the screen as it was.
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Turns path points into a one-step path object: every point is written as lng,lat and joined
     * by semicolons into a single polyline, wrapped in one step inside another step. The list must
     * be non-empty, since the trailing-semicolon cut needs at least one point; the caller checks
     * this. Example: points (lat 2, lng 1) and (lat 4, lng 3) give "1,2;3,4".
     */
    private static OpenPath getOpenPath(List<OpenPoint> pathPoints) {
        StringBuilder pathPos = new StringBuilder();
        for (OpenPoint item : pathPoints) {
            pathPos.append(item.getLng());
            pathPos.append(",");
            pathPos.append(item.getLat());
            pathPos.append(";");
        }
        OpenStep step = new OpenStep();
        step.setTmc_polyline(pathPos.substring(0, pathPos.length() - 1));
        List<OpenStep> tmcs = new ArrayList<>();
        tmcs.add(step);
        OpenStep step1 = new OpenStep();
        step1.setTmcs(tmcs);
        List<OpenStep> steps = new ArrayList<>();
        steps.add(step1);
        OpenPath openPath = new OpenPath();
        openPath.setSteps(steps);
        return openPath;
    }

    /**
     * Set by the last approval reply; row clicks index into it by position.
     */
    private List<OpenApproval> mApprovalList;

    // 审批步骤渲染（委托给ApprovalStepRenderer共享辅助类）
    private void handleGetApprovalResp(GetApprovalResp response) {
        // A null or empty list hides both approval views; otherwise the rows are built from the
        // approvals and rendered with mApprovalDetailAction, so taps come back to onRowClick.
        mApprovalList = response.getData();
        if (mApprovalList != null && !mApprovalList.isEmpty()) {
            mBinding.approvalDetailTitleLayout.setVisibility(View.VISIBLE);
            mBinding.approvalDetailLayout.setVisibility(View.VISIBLE);
            List<OpenWorkflowUser> items = ApprovalStepRenderer.fromApprovals(this, mApprovalList);
            ApprovalStepRenderer.render(this, mBinding.approvalDetailLayout, items, false, false, mApprovalDetailAction);
        } else {
            mBinding.approvalDetailTitleLayout.setVisibility(View.GONE);
            mBinding.approvalDetailLayout.setVisibility(View.GONE);
        }
    }

    // 审批行点击：仅处理approval_detail列表行点击
    private final ApprovalStepRenderer.Action mApprovalDetailAction = new ApprovalStepRenderer.Action() {
        // Returning true routes row taps to onRowClick.
        @Override public boolean handlesRowClick() { return true; }

        @Override public void onRowClick(OpenWorkflowUser user, int position) {
            // Positions outside the stored list, or a click before any approval reply, are
            // ignored.
            if (mApprovalList == null || position < 0 || position >= mApprovalList.size()) return;
            OpenApproval approval = mApprovalList.get(position);
            // The row's own typeId is preferred; when it is empty, the current task's close draft
            // id is used, or an empty string if no task is loaded.
            String typeId = !TextUtils.isEmpty(approval.getTypeId())
                    ? approval.getTypeId()
                    : (mOpenScheduling != null ? mOpenScheduling.getCloseDraftId() : "");
            // Opens another detail screen only for a non-empty id that differs from mId, so a row
            // pointing back at this task does not stack a duplicate screen.
            if (!TextUtils.isEmpty(typeId) && !typeId.equals(mId)) {
                Intent intent = new Intent(SchedulingTaskDetailActivity.this, SchedulingTaskDetailActivity.class);
                intent.putExtra(SchedulingTaskDetailActivity.class.getSimpleName(), typeId);
                startActivity(intent);
            }
        }
    };

}
