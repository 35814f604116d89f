/*
 * Runs an abstract Android form for creating or editing a scheduling task: customer and contact
 * fields, start, end and waypoint stops, times, fees, driver and vehicle rows, attached files and
 * server-defined customize fields. Picking stops or reordering waypoints leads to a route request
 * (calDriving); its response sets the distance, the duration and the arrival time, and then asks
 * for a route fee (computeFee). All server calls report back through onResult, which sends each
 * response type to its own handler. Most form state lives in view tags: OpenStop on the stop
 * fields and waypoint rows, OpenOrderType on the order and assign type fields, and OpenCustomize
 * on customize views. Subclasses can override addSaveTask and validateBasicInputs, which do
 * nothing here; upload callbacks call addSaveTask again so that a save can go on after a file is
 * uploaded.
 */
package com.solriria.admin.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ImageSpan;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.adapter.SchedulingDriverVehicleAdapter;
import com.solriria.admin.adapter.WeatherAdapter;
import com.solriria.admin.dialog.RouteMapDialog;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.viewmodel.SchedulingTaskAddKnockOffViewModel;
import com.solriria.photopicker.PhotoInfo;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.client.OpenPoint;
import com.http.network.model.client.OpenRoute;
import com.http.network.model.client.OpenStop;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.CalDrivingReq;
import com.work.api.open.model.CalDrivingResp;
import com.work.api.open.model.ComputeFeeReq;
import com.work.api.open.model.ComputeFeeResp;
import com.work.api.open.model.GetFenceFromIdReq;
import com.work.api.open.model.GetPathFenceFromIdResp;
import com.work.api.open.model.GetSchedulingFromIdReq;
import com.work.api.open.model.GetSchedulingFromIdResp;
import com.work.api.open.model.GetWeatherByLngLatReq;
import com.work.api.open.model.GetWeatherByLngLatResp;
import com.work.api.open.model.ListCityReq;
import com.work.api.open.model.ListDriverReq;
import com.work.api.open.model.ListDriverResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.ListVehicleReq;
import com.work.api.open.model.ListVehicleResp;
import com.work.api.open.model.client.OpenCalDriving;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFence;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenOrderType;
import com.work.api.open.model.client.OpenPath;
import com.work.api.open.model.client.OpenScheduling;
import com.work.api.open.model.client.OpenStep;
import com.work.api.open.model.client.OpenVehicle;
import com.work.api.open.model.client.OpenWeather;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.activity.SchedulingTableEditorActivity;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.MaterialActionSheetDialog;
import com.work.base.dialog.WaysDialog;
import com.work.base.model.ScheduleCustomizeRole;
import com.work.base.utils.ScheduleCustomizeHelper;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.util.ClickUtils;
import com.work.util.GuideOverlay;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.work.util.UriUtils;
import com.pelrono.permission.PermissionsResultAction;
import com.pelrono.webview.BaseWebActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the item click listener for the driver and vehicle list, and
 * as the host that ScheduleCustomizeHelper asks for containers, insertion indexes and launches of
 * sign, scan, table and group pickers.
 */
public abstract class SchedulingTaskAddKnockOffActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, ScheduleCustomizeHelper.CustomizeHost {
    /**
     * Marker string returned by getFileList and extendCustomize in place of the payload when a
     * local file still has to be uploaded, which tells the caller to stop the current save.
     */
    protected static final String CUSTOMIZE_UPLOAD = "customize_upload";
    /**
     * Prefixes of the keys handed to GuideOverlay; company and phone are appended, so each user of
     * each company gets a separate key per guide.
     */
    private static final String GUIDE_OPTIMIZE_WAYPOINTS_PREFIX = "guide_optimize_waypoints";
    private static final String GUIDE_WAYS_SORT_PREFIX = "guide_ways_sort";
    protected SchedulingDriverVehicleAdapter mAddDriverVehicleAdapter;
    /**
     * 分配类型
     */
    protected CommonInputLayout mAssignType;
    protected SchedulingTaskAddKnockOffViewModel mBaseViewModel;
    /**
     * 城市
     */
    protected CommonInputLayout mCityName;
    /**
     * 联系人地址
     */
    protected CommonInputLayout mContactsAddress;
    /**
     * 联系人姓名
     */
    protected CommonInputLayout mContactsName;
    /**
     * 联系人电话
     */
    protected CommonInputLayout mContactsPhone;
    protected LinearLayout mContainer;
    protected LinearLayout mCustomLayout;
    /**
     * 客户
     */
    protected CommonInputLayout mCustomerName;
    /**
     * The customize view that launched a scan, signature or group picker; the matching result
     * callback writes into it and, for scan and signature, clears it.
     */
    private View mCustomizeTempView;
    /**
     * Set by a long press on a waypoint row and cleared on drop or drag end, so a cancelled drag
     * can still find the row and put it back.
     */
    private View mDraggingWaysView;
    /**
     * 司机费用
     */
    protected CommonInputLayout mDriverFee;
    /**
     * 司机留言
     */
    protected CommonInputLayout mDriverMessage;
    /**
     * The waypoint row being edited in mWaysDialog, or null when the dialog adds a new waypoint;
     * the confirm listener uses it to choose between editing and inserting.
     */
    private View mEditingWaysView;
    /**
     * 到达时间
     */
    protected CommonInputLayout mEndDate;
    protected CommonInputLayout mEndPoint;
    private View mEndPointLayout;
    /**
     * 到达时分
     */
    protected CommonInputLayout mEndTime;
    protected RecyclerView mEndWeather;
    protected RecyclerView mFileView;
    protected CommonBoxContainer mFileViewContainer;
    /**
     * 业务费用
     */
    protected CommonInputLayout mJobFee;
    /**
     * 里程
     */
    protected CommonInputLayout mMileage;
    protected String mMyGroupCode;
    /**
     * Created on the first upload and then reused; each upload replaces its listener, so only the
     * callback of the latest upload is active.
     */
    private OSSHelper mOSSHelper;
    /**
     * The scheduling loaded by requestDetail; when set, its id is sent with fee calculations.
     */
    protected OpenScheduling mOpenScheduling;
    private GuideOverlay.Controller mOptimizeWaypointsGuideController;
    /**
     * 业务类型
     */
    protected CommonInputLayout mOrderType;
    /**
     * 备注
     */
    protected CommonInputLayout mRemark;
    protected TextView mRouteDistance;
    protected TextView mRouteDuration;
    protected TextView mRouteFee;
    /**
     * Holds the last route result (path, start, target, waypoints, distance, duration, fee);
     * routeJsonData reads it back when the route is serialized.
     */
    protected RouteMapDialog mRouteMap;
    protected View mRoutePathLayout;
    /**
     * 通知短信
     */
    protected CommonInputLayout mSMSModal;
    private Button mSave;
    private Button mSaveNew;
    /**
     * 结算账号
     */
    protected CommonInputLayout mSettlementName;
    /**
     * 出发时间
     */
    protected CommonInputLayout mStartDate;
    protected CommonInputLayout mStartPoint;
    private View mStartPointLayout;
    /**
     * 出发时分
     */
    protected CommonInputLayout mStartTime;
    protected RecyclerView mStartWeather;
    protected RecyclerView mVehicleDriverView;
    private WaysDialog mWaysDialog;
    /**
     * Last touch-down or move point on a waypoint row, used to anchor the drag shadow under the
     * finger; the row check makes sure the point belongs to the row that is being dragged.
     */
    private View mWaysDragTouchView;
    private float mWaysDragTouchX;
    private float mWaysDragTouchY;
    protected LinearLayout mWaysLayout;
    private GuideOverlay.Controller mWaysSortGuideController;
    /**
     * Formats kilometres with at most two decimals and no trailing zeros, for example 15000 m
     * gives "15" and 12300 m gives "12.3".
     */
    protected final DecimalFormat distanceFormat = new DecimalFormat("0.##");
    /**
     * Launchers are registered at field initialisation because registerForActivityResult must be
     * called before the activity is started; preview and editor results both replace the matching
     * customize by id.
     */
    protected final ActivityResultLauncher<Intent> mTablePreviewLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    OpenCustomize customize = IntentCompat.getSerializableExtra(result.getData(), "customize_data",
                            OpenCustomize.class);
                    if (customize != null) {
                        updateCustomizeData(customize);
                    }
                }
            });
    protected final ActivityResultLauncher<Intent> mTableEditorLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    OpenCustomize customize = IntentCompat.getSerializableExtra(result.getData(), "customize_data",
                            OpenCustomize.class);
                    if (customize != null) {
                        updateCustomizeData(customize);
                    }
                }
            });
    /**
     * Builds the customize editors through the CustomizeHost methods below; it is created with
     * this activity, so those methods must keep working before onInitView has bound every field.
     */
    private final ScheduleCustomizeHelper mCustomizeHelper = new ScheduleCustomizeHelper(this);
    protected final ActivityResultLauncher<Intent> mOrderTypeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    handleOrderTypeResult(result.getData());
                }
            });
    /**
     * A picked stop becomes the start stop and the route is recalculated; the same flow is used
     * for the end stop below.
     */
    protected final ActivityResultLauncher<Intent> mStartStopLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    setStartData(IntentCompat.getSerializableExtra(result.getData(), "ways_dialog_extra_stop", OpenStop.class));
                    schedulingAllComputeFee();
                }
            });
    protected final ActivityResultLauncher<Intent> mEndStopLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    setEndData(IntentCompat.getSerializableExtra(result.getData(), "ways_dialog_extra_stop", OpenStop.class));
                    schedulingAllComputeFee();
                }
            });
    /**
     * Writes the scanned text into the waiting input and moves the cursor to its end; a result is
     * ignored when no input is waiting.
     */
    protected final ActivityResultLauncher<Intent> mScanCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    Intent data = result.getData();
                    if (mCustomizeTempView instanceof CommonInputLayout) {
                        CommonInputLayout input = (CommonInputLayout) mCustomizeTempView;
                        input.setValue(data.getStringExtra("ScanQRCodeActivity"));
                        input.getInputEditText().setSelection(input.getValue().length());
                        mCustomizeTempView = null;
                    }
                }
            });
    /**
     * The returned signature path is added as a new photo to the waiting image list; it is
     * uploaded later by extendCustomize because the path does not start with "http".
     */
    protected final ActivityResultLauncher<Intent> mSignCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    Intent data = result.getData();
                    if (mCustomizeTempView instanceof RecyclerView) {
                        String signPath = data.getStringExtra("SignatureActivity");
                        RecyclerView.Adapter imageAdapter = ((RecyclerView) mCustomizeTempView).getAdapter();
                        if (imageAdapter instanceof OtherImageAdapter) {
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(signPath);
                            ((OtherImageAdapter) imageAdapter).addData(info);
                        }
                        mCustomizeTempView = null;
                    }
                }
            });
    /**
     * Converts the picked content URI to a local file and stores its absolute path as the OSS URL;
     * getFileList treats any URL not starting with "http" as local and uploads it before saving.
     */
    protected final ActivityResultLauncher<Intent> mSelectFileLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    try {
                        File file = UriUtils.uri2File(this, result.getData().getData());
                        if (file != null) {
                            OpenFile openFile = new OpenFile();
                            openFile.setOssUrl(file.getAbsolutePath());
                            openFile.setFileName(file.getName());
                            ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
                            if (adapter != null) {
                                adapter.addData(openFile);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace(System.err);
                    }
                }
            });
    protected final ActivityResultLauncher<Intent> mPathCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    handlePathCodeResult(result.getData());
                }
            });
    protected final ActivityResultLauncher<Intent> mSelectDriverVehicleLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    handleSelectDriverVehicleResult(result.getData());
                }
            });
    protected final ActivityResultLauncher<Intent> mSelectDriverVehicleTypeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    handleSelectDriverVehicleTypeResult(result.getData());
                }
            });
    protected final ActivityResultLauncher<Intent> mSettledNameLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    handleSettledNameResult(result.getData());
                }
            });
    /**
     * Number of weather requests still in flight; getWeather raises it, onResult lowers it and
     * clamps it at zero, and guides are not shown while it is above zero.
     */
    protected int mWeatherRequestCount = 0;
    /**
     * Row index that a driver or vehicle picker result should replace; -1 means the result is
     * added as a new row.
     */
    protected int mEditDriverVehiclePosition = -1;
    /**
     * Stores the picked ids and names on the OpenCustomize held in the view tag and rebuilds the
     * chips; missing extras become empty strings, so a clearing result empties the selection.
     */
    private final ActivityResultLauncher<Intent> mCustomType13Launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data != null && mCustomizeTempView != null) {
                    RecyclerView view = (RecyclerView) mCustomizeTempView;
                    RecyclerView.Adapter adapter = view.getAdapter();
                    if (adapter instanceof GroupSelectorAdapter) {
                        String selectIds = data.getStringExtra("select_ids");
                        String selectNames = data.getStringExtra("select_names");
                        if (selectIds == null) {
                            selectIds = "";
                        }
                        if (selectNames == null) {
                            selectNames = "";
                        }
                        OpenCustomize customize = (OpenCustomize) view.getTag();
                        customize.setValue(selectIds);
                        customize.setRelName(selectNames);
                        setCustom13Adapter(selectIds, selectNames, (GroupSelectorAdapter<OpenCustomize>) adapter);
                    }
                }
            });
    /**
     * Index the dragged waypoint row had before the drag started, restored when the drag ends
     * without a drop.
     */
    private int mDraggingWaysOriginalIndex = -1;

    /**
     * Replaces the element with the same id in the list returned by getCustomizes and refreshes
     * its view; nothing happens when no id matches.
     */
    private void updateCustomizeData(OpenCustomize customize) {
        List<OpenCustomize> customizes = ScheduleCustomizeHelper.getCustomizes(mCustomLayout);
        if (customizes != null) {
            for (int i = 0; i < customizes.size(); i++) {
                if (customizes.get(i).getId().equals(customize.getId())) {
                    customizes.set(i, customize);
                    updateCustomizeView(customize);
                    return;
                }
            }
        }
    }

    /**
     * Searches the customize layout first and then the main container, and the first child whose
     * tag has the same id gets the new object as its tag; a null customize or one without an id is
     * ignored.
     */
    protected void updateCustomizeView(OpenCustomize customize) {
        if (customize == null || TextUtils.isEmpty(customize.getId())) {
            return;
        }
        if (mCustomLayout != null) {
            for (int i = 0; i < mCustomLayout.getChildCount(); i++) {
                View child = mCustomLayout.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof OpenCustomize && customize.getId().equals(((OpenCustomize) tag).getId())) {
                    child.setTag(customize);
                    updateViewValue(child, customize);
                    return;
                }
            }
        }
        if (mContainer != null) {
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View child = mContainer.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof OpenCustomize && customize.getId().equals(((OpenCustomize) tag).getId())) {
                    child.setTag(customize);
                    updateViewValue(child, customize);
                    return;
                }
            }
        }
    }

    /**
     * Only table-type customizes (type 14) refresh their view here; other types keep the view as
     * it is.
     */
    protected void updateViewValue(View view, OpenCustomize customize) {
        // table-type customize views keep a refresh callback in their tag
        if (customize.getType() == 14) {
            Object refresh = view.getTag(R.id.tag_refresh_ui);
            if (refresh instanceof Runnable) {
                ((Runnable) refresh).run();
            }
        }
    }

    /**
     * Binds views only; listeners, defaults and adapters are set up afterwards in onInitValue.
     */
    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mBaseViewModel = new SchedulingTaskAddKnockOffViewModel();
        mContainer = findViewById(R.id.container);
        initCustomerViews();
        initRouteViews();
        initTimeViews();
        initFeeViews();
        initOtherViews();
        mSave = findViewById(R.id.submit);
        mSaveNew = findViewById(R.id.submit_new);
    }

    private void initCustomerViews() {
        mCustomerName = findViewById(R.id.customer_name);
        mContactsName = findViewById(R.id.contacts_name);
        mContactsPhone = findViewById(R.id.contact_phone);
        mContactsAddress = findViewById(R.id.contacts_address);
        mCityName = findViewById(R.id.city_name);
        mOrderType = findViewById(R.id.order_type);
        mAssignType = findViewById(R.id.sch_assign_type);
        mMileage = findViewById(R.id.mileage);
    }

    protected void setCustomerAllName(String allName) {
        if (mCustomerName != null) {
            mCustomerName.setHelperText(allName);
        }
    }

    protected String getCustomerAllName() {
        if (mCustomerName != null && mCustomerName.getHelperText() != null) {
            return mCustomerName.getHelperText().toString();
        }
        return "";
    }

    private void initRouteViews() {
        mStartPoint = findViewById(R.id.start_point);
        // Start and end stop fields wrap long addresses over up to three lines instead of one
        // scrolling line.
        if (mStartPoint != null && mStartPoint.getInputEditText() != null) {
            mStartPoint.getInputEditText().setSingleLine(false);
            mStartPoint.getInputEditText().setMaxLines(3);
        }
        mStartWeather = findViewById(R.id.start_weather);
        mStartPointLayout = findViewById(R.id.start_point_layout);
        mEndPoint = findViewById(R.id.end_point);
        if (mEndPoint != null && mEndPoint.getInputEditText() != null) {
            mEndPoint.getInputEditText().setSingleLine(false);
            mEndPoint.getInputEditText().setMaxLines(3);
        }
        mEndWeather = findViewById(R.id.end_weather);
        mEndPointLayout = findViewById(R.id.end_point_layout);
        mWaysLayout = findViewById(R.id.ways_layout);
        mRoutePathLayout = findViewById(R.id.route_layout_path);
        mRouteDistance = findViewById(R.id.distance);
        mRouteDuration = findViewById(R.id.duration);
        mRouteFee = findViewById(R.id.route_fee);
    }

    private void initTimeViews() {
        mStartDate = findViewById(R.id.s_date);
        mStartTime = findViewById(R.id.s_time);
        mEndDate = findViewById(R.id.e_date);
        mEndTime = findViewById(R.id.e_time);
    }

    private void initFeeViews() {
        mSettlementName = findViewById(R.id.settlement_name);
        mJobFee = findViewById(R.id.job_fee);
        mDriverFee = findViewById(R.id.driver_fee);
        // Fee inputs accept only digits and '.', whatever keyboard is shown.
        if (mJobFee != null && mJobFee.getInputEditText() != null) {
            mJobFee.getInputEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
        if (mDriverFee != null && mDriverFee.getInputEditText() != null) {
            mDriverFee.getInputEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        }
    }

    private void initOtherViews() {
        mDriverMessage = findViewById(R.id.driver_message);
        mCustomLayout = findViewById(R.id.custom_layout);
        mVehicleDriverView = findViewById(R.id.driver_vehicle_view);
        mFileView = findViewById(R.id.file_view);
        mFileViewContainer = findViewById(R.id.file_view_container);
        mSMSModal = findViewById(R.id.sms_modal);
        mRemark = findViewById(R.id.remark);
    }

    /**
     * Watchers are added before initDefaults fills in dates, and initDefaults creates mRouteMap,
     * which schedulingAllComputeFee needs before any stop or waypoint can change.
     */
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        initTextWatchers();
        initClickListeners();
        initDefaults();
        initRecyclerViews();
        initWaysDragAndDrop();
        initWaysDialog();
    }

    /**
     * Builds the waypoint dialog once; addWays and appendWays call it too, so it exists even if
     * they run before onInitValue.
     */
    private void initWaysDialog() {
        if (mWaysDialog != null) {
            return;
        }
        mWaysDialog = new WaysDialog().setAddressActivityClass(ListStopActivity.class)
                .setMapActivityClass(ListStopMapActivity.class)
                .setAddressTitle(R.string.activity_liststop)
                .setMapTitle(R.string.label_map_point)
                .setAddressIconRes(R.mipmap.tab_jiankong_s)
                .setPopupPicker((list, click) -> showPickerPopup(list, click));
        // Rebuilds the waypoint list from the row tags, applies the confirmed stop, then
        // re-inflates every row with positions 1..n and recalculates the route.
        mWaysDialog.setOnConfirmListener(stop -> {
            View editingView = mEditingWaysView;
            List<OpenStop> stops = new ArrayList<>();
            for (int i = 0; i < mWaysLayout.getChildCount(); i++) {
                stops.add((OpenStop) mWaysLayout.getChildAt(i).getTag());
            }
            if (editingView != null) {
                int editIndex = -1;
                for (int i = 0; i < stops.size(); i++) {
                    // Matched by identity, because the dialog was given the very OpenStop held in
                    // the edited row's tag.
                    if (stops.get(i) == editingView.getTag()) {
                        editIndex = i;
                        break;
                    }
                }
                // The dialog's position is 1-based; for stops [A,B,C], editing C with position 1
                // gives target 0, so C moves from index 2 to 0 and the order becomes [C,A,B].
                int targetIndex = stop.getPosition() - 1;
                if (editIndex != -1) {
                    OpenStop editing = stops.get(editIndex);
                    editing.setAddress(stop.getAddress());
                    editing.setArrDate(stop.getArrDate());
                    editing.setArrTime(stop.getArrTime());
                    editing.setArrRemark(stop.getArrRemark());
                    editing.setLat(stop.getLat());
                    editing.setLng(stop.getLng());
                    editing.setPosition(stop.getPosition());
                    // An out-of-range or unchanged position keeps the edited stop where it was.
                    if (targetIndex >= 0 && targetIndex < stops.size() && editIndex != targetIndex) {
                        stops.add(targetIndex, stops.remove(editIndex));
                    }
                }
            } else {
                // A new stop goes to its 1-based position if that is within 1..size+1, otherwise
                // it is appended.
                int insertIndex = stop.getPosition() - 1;
                if (insertIndex >= 0 && insertIndex <= stops.size()) {
                    stops.add(insertIndex, stop);
                } else {
                    stops.add(stop);
                }
            }
            // All rows are re-created, so each stop's position is renumbered to its new index plus
            // one.
            mWaysLayout.removeAllViews();
            for (int i = 0; i < stops.size(); i++) {
                OpenStop item = stops.get(i);
                item.setPosition(i + 1);
                appendWays(item);
            }
            schedulingAllComputeFee();
            mEditingWaysView = null;
        });
    }

    @Override
    protected void handleOnBackPressed() {
        super.handleOnBackPressed();
    }

    /**
     * Typing in the customer or contact name clears the tag that held the picked id, so a
     * hand-typed name no longer carries a stale id; code that fills these fields sets the tag
     * after the text for that reason.
     */
    private void initTextWatchers() {
        mCustomerName.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCustomerName.setTag(null);
            }
        });
        mContactsName.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mContactsName.setTag(null);
            }
        });
        setStartEndStopWatcher(mStartPoint);
        setStartEndStopWatcher(mEndPoint);
    }

    /**
     * Input layouts report their jump clicks to onClick, so one id-based dispatcher serves both
     * plain views and input layouts.
     */
    private void initClickListeners() {
        mOrderType.setOnJumpClickListener(this::onClick);
        mSettlementName.setOnJumpClickListener(this::onClick);
        mRoutePathLayout.setOnClickListener(this);
        View addCustomize = findViewById(R.id.add_customize);
        addCustomize.setOnClickListener(this);
        // The add-customize entry is hidden when SolririaApplication.isCarOA() is true.
        if (SolririaApplication.isCarOA()) {
            addCustomize.setVisibility(View.GONE);
        }
        mStartPoint.setOnJumpClickListener(this::onClick);
        mEndPoint.setOnJumpClickListener(this::onClick);
        mStartDate.setOnJumpClickListener(this::onClick);
        mStartTime.setOnJumpClickListener(this::onClick);
        mEndDate.setOnJumpClickListener(this::onClick);
        mEndTime.setOnJumpClickListener(this::onClick);
        if (mSaveNew != null) {
            mSaveNew.setOnClickListener(this);
        }
        mSave.setOnClickListener(this);
        findViewById(R.id.add_ways).setOnClickListener(this);
        if (mFileViewContainer != null && mFileViewContainer.getBottomActionView() != null) {
            mFileViewContainer.getBottomActionView().setOnClickListener(this);
            // The file container's bottom action gets the add_file id so that onClick can route it
            // like the other buttons.
            mFileViewContainer.getBottomActionView().setId(R.id.add_file);
        }
        findViewById(R.id.sort_point).setOnClickListener(this);
        View optimizeWaypoints = findViewById(R.id.optimize_waypoints);
        if (optimizeWaypoints != null) {
            optimizeWaypoints.setOnClickListener(this);
        }
        findViewById(R.id.add_path_fence).setOnClickListener(this);
        tryShowGuides();
    }

    /**
     * The optimize button is shown only when there are at least two waypoints; that is also the
     * only case in which its guide may be shown.
     */
    private void updateOptimizeWaypointsView() {
        View optimizeWaypoints = findViewById(R.id.optimize_waypoints);
        if (optimizeWaypoints != null) {
            boolean enabled = mWaysLayout.getChildCount() > 1;
            optimizeWaypoints.setEnabled(enabled);
            optimizeWaypoints.setVisibility(enabled ? View.VISIBLE : View.GONE);
            if (enabled) {
                maybeShowOptimizeWaypointsGuide(optimizeWaypoints);
            }
        }
    }

    /**
     * Shows the guide only with two or more waypoints, no weather request in flight and no other
     * guide on screen; the overlay callback clears the controller when the guide goes away.
     */
    private void maybeShowOptimizeWaypointsGuide(View anchor) {
        if (mWaysLayout == null || mWaysLayout.getChildCount() < 2 || mWeatherRequestCount > 0 ||
                mWaysSortGuideController != null || mOptimizeWaypointsGuideController != null) {
            return;
        }
        String companyId = getCurrentUser() != null ? getCurrentUser().getCompanyId() : null;
        String phone = getCurrentUser() != null ? getCurrentUser().getPhone() : null;
        String userName = getCurrentUser() != null ? getCurrentUser().getUserName() : null;
        if (TextUtils.isEmpty(phone)) {
            phone = userName;
        }
        // For example companyId "c1" and an empty phone with user name "u" give
        // "guide_optimize_waypoints_c1_u"; empty values become "default".
        String guideKey = GUIDE_OPTIMIZE_WAYPOINTS_PREFIX + "_" + (TextUtils.isEmpty(companyId) ? "default" : companyId) + "_" +
                (TextUtils.isEmpty(phone) ? "default" : phone);
        mOptimizeWaypointsGuideController = GuideOverlay.show(
                this, guideKey, false, anchor,
                GuideOverlay.Shape.RECTANGLE, 10f, 4f,
                R.layout.guide_optimize_waypoints, 0, 20,
                () -> mOptimizeWaypointsGuideController = null
        );
    }

    /**
     * Runs after layout through post, so anchors have a size; the optimize guide is tried first
     * and the sort guide only when no guide is showing.
     */
    protected void tryShowGuides() {
        if (mWaysLayout == null) {
            return;
        }
        mWaysLayout.post(() -> {
            updateOptimizeWaypointsView();
            if (mWaysLayout.getChildCount() >= 2 && mWeatherRequestCount <= 0 && mWaysSortGuideController == null
                    && mOptimizeWaypointsGuideController == null) {
                maybeShowWaysSortGuide();
            }
        });
    }

    /**
     * Start and end dates default to today and the start time to now; the end time stays empty
     * until a route duration fills it.
     */
    private void initDefaults() {
        String today = DateUtil.getYYYY_MM_DD(System.currentTimeMillis());
        String now = DateUtil.getHHmm(System.currentTimeMillis());
        mStartDate.setValue(today);
        mStartTime.setValue(now);
        mEndDate.setValue(today);
        mRouteMap = new RouteMapDialog();
    }

    /**
     * The driver list gets a footer with the add button through newAdapter; the file list's
     * observer keeps the container's empty state in sync from the start.
     */
    private void initRecyclerViews() {
        mVehicleDriverView.setLayoutManager(new LinearLayoutManager(this));
        mAddDriverVehicleAdapter = newAdapter();
        mAddDriverVehicleAdapter.setOnItemClickListener(this);
        mVehicleDriverView.setAdapter(mAddDriverVehicleAdapter);
        mVehicleDriverView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.background_color).build());
        mFileView.setLayoutManager(new LinearLayoutManager(this));
        ListFileAdapter adapter = new ListFileAdapter(null, this);
        mFileView.setAdapter(adapter);
        bindFileViewContainer(adapter);
    }

    /**
     * Keeps the OpenStop in the field's tag in step with typed text, and drops its coordinates
     * once the user edits by hand.
     */
    private void setStartEndStopWatcher(final CommonInputLayout pointLayout) {
        pointLayout.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                OpenStop stop = (OpenStop) pointLayout.getTag();
                if (stop == null) {
                    return;
                }
                stop.setStopName(editable.toString().trim());
                // The first change after a stop was picked only sets clearLatLng; later edits
                // remove lat/lng and the icon text, then recalculate the route and weather without
                // coordinates.
                if (stop.isClearLatLng()) {
                    // manual edits invalidate the picked coordinates
                    if (!TextUtils.isEmpty(stop.getLat()) && !TextUtils.isEmpty(stop.getLng())) {
                        stop.setLat(null);
                        stop.setLng(null);
                        pointLayout.setValue(null);
                    }
                    schedulingAllComputeFee();
                    getWeather(pointLayout);
                    return;
                }
                stop.setClearLatLng(true);
            }
        });
    }

    /**
     * Fetches the scheduling named by the intent extra; the response is handled in
     * handleGetSchedulingFromIdResp.
     */
    protected void requestDetail() {
        String schedulingId = getIntent().getStringExtra("SchedulingTaskAddKnockOffActivity");
        // In copy mode the id extra is removed from the intent after it has been read, so later
        // reads of the intent see no id.
        if (getIntent().getBooleanExtra("copy_data", false)) {
            getIntent().removeExtra("SchedulingTaskAddKnockOffActivity");
        }
        GetSchedulingFromIdReq request = new GetSchedulingFromIdReq();
        request.setId(schedulingId);
        Solriria.getSession().getSchedulingFromId(request, this);
    }

    /**
     * Pairs comma-separated ids and names by index; for ids "a,b,c" and names "x,y", "c" has no
     * name, so two chips are shown; empty ids give an empty list.
     */
    protected void setCustom13Adapter(String ids, String names, GroupSelectorAdapter<OpenCustomize> adapter) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(ids)) {
            adapter.setNewData(new ArrayList<>());
            return;
        }
        String[] idArray = ids.split(",");
        String[] nameArray = names.split(",");
        List<OpenCustomize> list = new ArrayList<>();
        for (int i = 0; i < idArray.length; i++) {
            String id = idArray[i];
            String name;
            // A names list shorter than the ids throws when indexed; the name becomes null and
            // that pair is skipped.
            try {
                name = nameArray[i];
            } catch (Exception e) {
                e.printStackTrace(System.err);
                name = null;
            }
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                OpenCustomize customize = new OpenCustomize();
                customize.setId(id);
                customize.setName(name);
                list.add(customize);
            }
        }
        adapter.setNewData(list);
    }

    /**
     * isEdit is not used; the helper builds all editors from the list.
     */
    protected void addCustomizeEditor(List<OpenCustomize> customizes, boolean isEdit) {
        mCustomizeHelper.build(customizes);
    }

    @Override
    public ViewGroup getCustomizeContainer() {
        return mCustomLayout;
    }

    @Override
    public ViewGroup getMainContainer() {
        return mContainer;
    }

    /**
     * Maps a field key to an index in the main container, which the helper uses to place customize
     * editors next to built-in fields.
     */
    @Override
    public int resolveInsertionIndex(String field) {
        return determineViewIndex(field);
    }

    /**
     * The view is remembered so that mSignCodeLaunch can add the returned signature to it.
     */
    @Override
    public void onLaunchSignature(OpenCustomize customize, View view) {
        mCustomizeTempView = view;
        mSignCodeLaunch.launch(BaseWebActivity.getIntent(this, "https://h5.example/#/module/sign/sign"));
    }

    @Override
    public void onLaunchScan(OpenCustomize customize, View view) {
        mCustomizeTempView = view;
        ScanQRCodeActivity.start(this, mScanCodeLaunch);
    }

    @Override
    public void onLaunchTableEditor(OpenCustomize customize, int rowIndex) {
        Intent intent = new Intent(this, SchedulingTableEditorActivity.class);
        intent.putExtra("customize_data", customize);
        intent.putExtra("row_index", rowIndex);
        mTableEditorLaunch.launch(intent);
    }

    @Override
    public void onLaunchTablePreview(OpenCustomize customize) {
        Intent intent = new Intent(this, SchedulingTablePreviewActivity.class);
        intent.putExtra("customize_data", customize);
        mTablePreviewLaunch.launch(intent);
    }

    /**
     * relType 1, 2 and 6 open vehicle, driver and customer pickers; any other value launches an
     * intent with no class set, and the catch keeps that from ending the activity.
     */
    @Override
    public void onLaunchGroupSelect(OpenCustomize customize, View view) {
        Intent intent = new Intent();
        if (customize.getRelType() == 1) {
            intent.setClass(this, VehicleActivity.class);
        } else if (customize.getRelType() == 2) {
            intent.setClass(this, DriverActivity.class);
        } else if (customize.getRelType() == 6) {
            intent.setClass(this, CustomerActivity.class);
            intent.putExtra("CustomerActivity", 0);
        }
        try {
            intent.putExtra("StickyRecyclerAdapter", true);
            intent.putExtra("select_ids", customize.getValue());
            intent.putExtra("select_names", customize.getRelName());
            mCustomizeTempView = view;
            mCustomType13Launch.launch(intent);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void refreshCustomize(OpenCustomize customize) {
        updateCustomizeView(customize);
    }

    /**
     * Returns -1 for a null or unknown key, or when the view is not a direct child of mContainer.
     */
    private int determineViewIndex(String field) {
        if (field == null) {
            return -1;
        }
        switch (field) {
            case "startDate":
                return mContainer.indexOfChild(mStartDate);
            case "startName":
            case "startStop":
                return getIndexOrNext(mStartPoint, mStartPointLayout);
            case "startTime":
                return mContainer.indexOfChild(mStartTime);
            case "contactsAddress":
                return mContainer.indexOfChild(mContactsAddress);
            case "countryNumber":
            case "contactsPhone":
                return mContainer.indexOfChild(mContactsPhone);
            case "endDate":
                return mContainer.indexOfChild(mEndDate);
            case "endName":
            case "endStop":
                return getIndexOrNext(mEndPoint, mEndPointLayout);
            case "endTime":
                return mContainer.indexOfChild(mEndTime);
            case "driverMessage":
                return mContainer.indexOfChild(mDriverMessage);
            case "cityName":
                return mContainer.indexOfChild(mCityName);
            case "driverFee":
                return mContainer.indexOfChild(mDriverFee);
            case "noticeName":
                return mContainer.indexOfChild(mSMSModal);
            case "jobFee":
                return mContainer.indexOfChild(mJobFee);
            case "remark":
                return mContainer.indexOfChild(mRemark);
            case "orderType":
                return mContainer.indexOfChild(mOrderType);
            case "settlementName":
                return mContainer.indexOfChild(mSettlementName);
            case "customerName":
                return mContainer.indexOfChild(mCustomerName);
            case "mileage":
                if (mMileage == null) {
                    return -1;
                }
                // The mileage input sits inside a wrapper, so the wrapper's index in the container
                // is used.
                return mContainer.indexOfChild((View) mMileage.getParent());
            case "contactsName":
                return mContainer.indexOfChild(mContactsName);
            case "schAssignType":
                return mContainer.indexOfChild(mAssignType);
            default:
                return -1;
        }
    }

    /**
     * Falls back to the wrapping layout when the input itself is not a direct child of the
     * container.
     */
    private int getIndexOrNext(View view, View fallback) {
        int index = mContainer.indexOfChild(view);
        if (index == -1) {
            index = mContainer.indexOfChild(fallback);
        }
        return index;
    }

    /**
     * On every change the listener rebuilds comma-joined ids and names from the adapter; chips
     * (1,A) and (2,B) give value "1,2" and relName "A,B", and no chips give empty strings.
     */
    protected GroupSelectorAdapter<OpenCustomize> getGroupSelectorAdapter(final OpenCustomize customize) {
        final GroupSelectorAdapter<OpenCustomize> adapter = new GroupSelectorAdapter<>(null, true);
        adapter.setListener(view -> {
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (OpenCustomize item : adapter.getData()) {
                ids.append(item.getId()).append(",");
                names.append(item.getName()).append(",");
            }
            if (ids.length() > 0) {
                customize.setValue(ids.substring(0, ids.length() - 1));
            } else {
                customize.setValue("");
            }
            if (names.length() > 0) {
                customize.setRelName(names.substring(0, names.length() - 1));
            } else {
                customize.setRelName("");
            }
        });
        return adapter;
    }

    /**
     * Returns "" when there are no files, CUSTOMIZE_UPLOAD while a local file is still waiting for
     * upload, and otherwise JSON of the form {"data":[files]}.
     */
    protected String getFileList(final boolean isNew) {
        ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return "";
        }
        List<OpenFile> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final OpenFile file = data.get(i);
            // Only the first local file is uploaded per call; its callback stores the uploaded
            // name and calls addSaveTask again so that the next check can move on.
            if (!file.getOssUrl().startsWith("http")) {
                // upload local files first; saving resumes after the upload
                final PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(file.getOssUrl());
                onUploadImage(info, isNew, () -> {
                    file.setOssUrl(info.getPhotoPath());
                    addSaveTask(isNew);
                }, false);
                return CUSTOMIZE_UPLOAD;
            }
        }
        // Reached only when every file URL starts with "http".
        try {
            JSONObject object = new JSONObject();
            object.put("data", new JSONArray(ObjectMapperFactory.getObjectMapper().model2JsonStr(data)));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace(System.err);
            return "";
        }
    }

    /**
     * Joins image paths with ';' for image-type customizes (7, 9, 12), uploads the first local
     * image and returns CUSTOMIZE_UPLOAD; otherwise it returns the customize list as extend JSON,
     * or null when there is no list.
     */
    protected String extendCustomize(boolean isNew, UploadImageListener listener) {
        List<OpenCustomize> customizes = ScheduleCustomizeHelper.getCustomizes(mCustomLayout);
        if (customizes == null) {
            return null;
        }
        for (OpenCustomize customize : customizes) {
            if (customize.getType() == 7 || customize.getType() == 9 || customize.getType() == 12) {
                StringBuilder images = new StringBuilder();
                for (PhotoInfo info : ((OtherImageAdapter) customize.getObj()).getImageDataList()) {
                    String photoPath = info.getPhotoPath();
                    if (TextUtils.isEmpty(photoPath)) {
                        continue;
                    }
                    if (!photoPath.startsWith("http")) {
                        // Type 12 images are uploaded with compression; a null listener makes the
                        // upload call addSaveTask when it succeeds.
                        onUploadImage(info, isNew, listener, customize.getType() == 12);
                        return CUSTOMIZE_UPLOAD;
                    }
                    images.append(photoPath).append(";");
                }
                if (images.length() > 0) {
                    customize.setImage(images.substring(0, images.length() - 1));
                } else {
                    // An image field with no usable paths clears both its image and its value.
                    customize.setImage("");
                    customize.setValue("");
                }
            }
            try {
                String extend = customize.getExtend();
                // complexFormula is removed from each non-table extend before sending; extends
                // that fail to parse are left unchanged.
                if (!TextUtils.isEmpty(extend) && customize.getType() != 14) {
                    OpenExtend openExtend = ObjectMapperFactory.getObjectMapper().json2Model(extend, OpenExtend.class);
                    if (openExtend != null) {
                        openExtend.setComplexFormula(null);
                        customize.setExtend(ObjectMapperFactory.getObjectMapper().model2JsonStr(openExtend));
                    }
                }
            } catch (Exception ignored) {
                // keep the original extend when it cannot be parsed
            }
        }
        return getExtendStr(customizes);
    }

    /**
     * Wraps the list in an OpenExtend and serializes it; a null or empty list gives "".
     */
    public static String getExtendStr(List<OpenCustomize> list) {
        if (list != null && !list.isEmpty()) {
            OpenExtend extend = new OpenExtend();
            extend.setCustomize(list);
            return ObjectMapperFactory.getObjectMapper().model2JsonStr(extend);
        } else {
            return "";
        }
    }

    /**
     * On success the photo path is replaced by the uploaded file name before the callback runs, so
     * the callback reads the remote name; on error a toast is shown and the progress dialog is
     * dismissed.
     */
    protected void onUploadImage(PhotoInfo photoInfo, boolean isNew, UploadImageListener listener, boolean compress) {
        OSSHelper helper = mOSSHelper;
        if (helper == null) {
            helper = new OSSHelper(this);
            mOSSHelper = helper;
        }
        helper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String fileName, String ossPath) {
                photoInfo.setPhotoPath(fileName);
                if (listener == null) {
                    addSaveTask(isNew);
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(SchedulingTaskAddKnockOffActivity.this,
                    getString(R.string.toast_file_upload_error) + ">" + error);
                dismissProgress();
            }
        });
        helper.asyncPut(photoInfo.getPhotoPath(), compress);
    }

    /**
     * Dispatches by view id; the two submit buttons are debounced with ClickUtils.isFastClick,
     * submit_new saving with isNew true.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.order_type) {
            mOrderTypeLaunch.launch(new Intent(this, SchedulingOrderTypeActivity.class).putExtra("GroupActivity", mMyGroupCode));
        } else {
            if (id == R.id.s_date) {
                handleDateClick(mStartDate.getInputEditText(), "s_date", true);
            } else if (id == R.id.s_time) {
                handleTimeClick(mStartTime.getInputEditText(), R.string.label_add_scheduling_travel_s_time);
            } else if (id == R.id.e_date) {
                handleDateClick(mEndDate.getInputEditText(), "e_date", false);
            } else if (id == R.id.e_time) {
                handleTimeClick(mEndTime.getInputEditText(), R.string.label_add_scheduling_travel_e_time);
            } else if (id == R.id.settlement_name) {
                CustomerActivity.launcherCustomerActivity(this, 2, mMyGroupCode, "WEIGHT", "ASC", mSettledNameLaunch);
            } else if (id == R.id.add_customize) {
                BaseWebActivity.startWebView(this, getString(R.string.add_customize_web));
            } else if (id == R.id.submit_new) {
                if (!ClickUtils.isFastClick(view)) {
                    addSaveTask(true);
                }
            } else if (id == R.id.start_point) {
                selectMapStop(mStartStopLaunch);
            } else if (id == R.id.end_point) {
                selectMapStop(mEndStopLaunch);
            } else if (id == R.id.add_ways) {
                addWays(null);
            } else if (id == R.id.route_layout_path) {
                handleRoutePathLayoutClick();
            } else if (id == R.id.add_file) {
                handleAddFile();
            } else if (id == R.id.sort_point) {
                reverseOrder();
            } else if (id == R.id.add_path_fence) {
                mPathCodeLaunch.launch(new Intent(this, ListPathFenceActivity.class).putExtra("StickyRecyclerActivity", true));
            } else if (id == R.id.add_driver_vehicle_layout) {
                handleAddDriverVehicle();
            } else if (id == R.id.submit && !ClickUtils.isFastClick(view)) {
                addSaveTask(false);
            }
        }
    }

    /**
     * Posted after hiding the keyboard, and skipped if the activity is finishing; an unparseable
     * field opens the picker on today.
     */
    private void handleDateClick(final EditText dateEdit, final String pickerTag, final boolean isStart) {
        KeyboardUtils.hideSoftInput(this);
        dateEdit.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            long currentTime = DateUtil.getLongTime(dateEdit.getText().toString().trim());
            if (currentTime <= 0) {
                currentTime = System.currentTimeMillis();
            }
            Calendar localCalendar = Calendar.getInstance();
            localCalendar.setTimeInMillis(currentTime);
            // the date picker works with UTC midnight values
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCalendar.set(localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            utcCalendar.set(Calendar.MILLISECOND, 0);
            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.label_select_date)
                .setSelection(utcCalendar.getTimeInMillis())
                .build();
            picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                @Override
                public void onPositiveButtonClick(Long selection) {
                    // The picker returns UTC midnight, so the date is read in UTC to avoid
                    // slipping one day in zones west of UTC.
                    Calendar resultCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    resultCalendar.setTimeInMillis(selection);
                    String dateText = DateUtil.getYYYMMDDForStr(
                        resultCalendar.get(Calendar.YEAR),
                        resultCalendar.get(Calendar.MONTH) + 1,
                        resultCalendar.get(Calendar.DAY_OF_MONTH)
                    );
                    if (isStart) {
                        mStartDate.setValue(dateText);
                        long startTime = DateUtil.getLongTime(dateText);
                        // Picking a start date after the end date pulls the end date forward to
                        // the same day.
                        if (DateUtil.getLongTime(mEndDate.getValue()) < startTime) {
                            mEndDate.setValue(dateText);
                        }
                        getWeather(mStartPoint);
                    } else {
                        long startDateTime = DateUtil.getLongTime(mStartDate.getValue());
                        long endDateTime = DateUtil.getLongTime(dateText);
                        // An end date before the start date is ignored and the old value stays;
                        // weather and driver status are refreshed in either case.
                        if (endDateTime >= startDateTime) {
                            mEndDate.setValue(dateText);
                        }
                        getWeather(mEndPoint);
                    }
                    updateDriverVehicleAdapter();
                }
            });
            picker.show(getSupportFragmentManager(), pickerTag);
        });
    }

    /**
     * Every time pick also re-checks leave and maintenance status for the listed drivers and
     * vehicles.
     */
    private void handleTimeClick(final EditText timeEdit, final int titleRes) {
        KeyboardUtils.hideSoftInput(this);
        timeEdit.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            showMaterialTimePicker(timeEdit, getString(titleRes), this::updateDriverVehicleAdapter);
        });
    }

    /**
     * A picker already shown for this field, found by its tag, blocks a second one from rapid
     * taps.
     */
    private void showMaterialTimePicker(final EditText timeEdit, String title, final Runnable selectCallback) {
        int[] hourMinute = parseHHmm(timeEdit.getText() != null ? timeEdit.getText().toString() : null);
        String pickerTag = "material_time_picker_" + timeEdit.getId();
        if (getSupportFragmentManager().findFragmentByTag(pickerTag) != null) {
            return;
        }
        final MaterialTimePicker picker = new MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(hourMinute[0])
            .setMinute(hourMinute[1])
            .setTitleText(title)
            .build();
        picker.addOnPositiveButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeEdit.setText(formatHHmm(picker.getHour(), picker.getMinute()));
                if (selectCallback != null) {
                    selectCallback.run();
                }
            }
        });
        picker.show(getSupportFragmentManager(), pickerTag);
    }

    /**
     * Parses "H:m" and clamps to 0–23 and 0–59: "25:70" gives {23,59}, "9:5" gives {9,5}, and
     * "ab:10" leaves both at 0 because the exception hits before the minute is read.
     */
    private static int[] parseHHmm(String hhmm) {
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(hhmm)) {
            String[] split = hhmm.trim().split(":");
            if (split.length >= 2) {
                try {
                    hour = Integer.parseInt(split[0]);
                    minute = Integer.parseInt(split[1]);
                } catch (Exception e) {
                    minute = 0;
                }
            }
        }
        return new int[]{Math.max(0, Math.min(23, hour)), Math.max(0, Math.min(59, minute))};
    }

    /**
     * Zero-pads to two digits, so 9 and 5 give "09:05".
     */
    private static String formatHHmm(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    private void handleRoutePathLayoutClick() {
        if (mRouteMap != null) {
            mRouteMap.setDistance(mRouteDistance.getText().toString());
            mRouteMap.setDuration(mRouteDuration.getText().toString());
            mRouteMap.show(getSupportFragmentManager(), "route_map");
        }
    }

    /**
     * Asks for media permissions on SDK 33 and above and for storage read below that, then opens a
     * picker for any openable file.
     */
    protected void handleAddFile() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        } else {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        onPermissionChecker(permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                mSelectFileLaunch.launch(new Intent("android.intent.action.GET_CONTENT").setType("*/*").addCategory("android.intent.category.OPENABLE"));
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.warning(SchedulingTaskAddKnockOffActivity.this, R.string.tips_permissions);
            }
        });
    }

    /**
     * Sends one status check per listed row with its driver and vehicle ids.
     */
    private void updateDriverVehicleAdapter() {
        List<OpenDriver> data = mAddDriverVehicleAdapter.getData();
        if (!data.isEmpty()) {
            for (OpenDriver item : data) {
                updateDriverVehicleStatus(item.getId(), item.getVehicleId());
            }
        }
    }

    /**
     * Asks the server for driver and vehicle status in the current time window; when an end time
     * is set and the end is before the start, no request is sent.
     */
    protected void updateDriverVehicleStatus(String driverId, String vehicleId) {
        String startDate = mStartDate.getValue();
        String startTime = mStartTime.getValue();
        String endDate = mEndDate.getValue();
        String endTime = mEndTime.getValue();
        try {
            if (!TextUtils.isEmpty(endTime)) {
                long startMillis = DateUtil.getLongTime(startDate + " " + startTime);
                long endMillis = DateUtil.getLongTime(endDate + " " + endTime);
                if (endMillis < startMillis) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        if (!TextUtils.isEmpty(driverId)) {
            ListDriverReq request = new ListDriverReq();
            request.setFromDate(startDate);
            request.setFromTime(startTime);
            request.setToDate(endDate);
            request.setToTime(endTime);
            request.setDriverId(driverId);
            // handleListDriverResp and handleListVehicleResp match the replies back to rows by the
            // id carried in the request.
            Solriria.getSession().listSchedulingByDriver(request, this);
        }
        if (!TextUtils.isEmpty(vehicleId)) {
            ListVehicleReq request = new ListVehicleReq();
            request.setFromDate(startDate);
            request.setFromTime(startTime);
            request.setToDate(endDate);
            request.setToTime(endTime);
            request.setVehicleId(vehicleId);
            Solriria.getSession().listVehicleByScheduling(request, this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAddDriverVehicleAdapter) {
            handleDriverVehicleItemClick(position);
        }
    }

    /**
     * A row with no driver id or name opens the driver picker, unless only vehicles may be chosen;
     * a row with a driver but no vehicle opens the vehicle picker; a complete row does nothing.
     */
    protected void handleDriverVehicleItemClick(int position) {
        OpenDriver item = mAddDriverVehicleAdapter.getItem(position);
        if (item == null) {
            return;
        }
        String startDate = mStartDate.getValue();
        String startTime = mStartTime.getValue();
        String endDate = mEndDate.getValue();
        String endTime = mEndTime.getValue();
        String orderTypeValue = mOrderType.getValue();
        OpenStop startStop = (OpenStop) mStartPoint.getTag();
        String lat = startStop != null ? startStop.getLat() : null;
        String lng = startStop != null ? startStop.getLng() : null;
        OpenOrderType assignType = (OpenOrderType) mAssignType.getTag();
        if ((TextUtils.isEmpty(item.getId()) && TextUtils.isEmpty(item.getDriverId())) || TextUtils.isEmpty(item.getDriverName())) {
            if (isOnlySelectVehicle() || (assignType != null && ("2".equals(assignType.getValue()) || "4".equals(assignType.getValue())))) {
                return;
            }
            mEditDriverVehiclePosition = position;
            SchedulingDriverActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode, item);
        } else if (TextUtils.isEmpty(item.getVehicleId())) {
            mEditDriverVehiclePosition = position;
            SchedulingVehicleActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode, item);
        }
    }

    /**
     * Assign type values "2" and "4" allow one vehicle-only row, "8" uses the driver picker with
     * the type launcher, and vehicle-only order types also stop at one row; in every other case
     * the driver picker opens.
     */
    protected void handleAddDriverVehicle() {
        String startDate = mStartDate.getValue();
        String startTime = mStartTime.getValue();
        String endDate = mEndDate.getValue();
        String endTime = mEndTime.getValue();
        String orderTypeValue = mOrderType.getValue();
        OpenOrderType assignType = (OpenOrderType) mAssignType.getTag();
        OpenStop startStop = (OpenStop) mStartPoint.getTag();
        String lat = startStop != null ? startStop.getLat() : null;
        String lng = startStop != null ? startStop.getLng() : null;
        int itemCount = mAddDriverVehicleAdapter.getData().size();
        mEditDriverVehiclePosition = -1;
        if (assignType != null) {
            if ("2".equals(assignType.getValue()) || "4".equals(assignType.getValue())) {
                if (itemCount == 0) {
                    SchedulingVehicleActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode);
                } else {
                    ToastUtil.info(this, R.string.toast_scheduling_sch_assign_type);
                }
            } else if ("8".equals(assignType.getValue())) {
                SchedulingDriverActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleTypeLaunch, mMyGroupCode);
            } else if (isOnlySelectVehicle()) {
                if (itemCount == 1) {
                    ToastUtil.info(this, R.string.toast_scheduling_2_4_type_vehicle);
                } else {
                    SchedulingVehicleActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode);
                }
            } else {
                SchedulingDriverActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode);
            }
        } else if (isOnlySelectVehicle()) {
            if (itemCount == 1) {
                ToastUtil.info(this, R.string.toast_scheduling_2_4_type_vehicle);
            } else {
                SchedulingVehicleActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode);
            }
        } else {
            SchedulingDriverActivity.launcherScheduling(this, startDate, startTime, lat, lng, endDate, endTime, orderTypeValue, mSelectDriverVehicleLaunch, mMyGroupCode);
        }
    }

    /**
     * True when the order type's driverVehicleType or the assign type value is "2" or "4".
     */
    protected boolean isOnlySelectVehicle() {
        OpenOrderType orderType = (OpenOrderType) mOrderType.getTag();
        if (orderType != null && ("4".equals(orderType.getDriverVehicleType()) || "2".equals(orderType.getDriverVehicleType()))) {
            return true;
        }
        OpenOrderType assignType = (OpenOrderType) mAssignType.getTag();
        return assignType != null && ("2".equals(assignType.getValue()) || "4".equals(assignType.getValue()));
    }

    /**
     * A driver extra is used as is; a vehicle extra is merged into the row being edited or into a
     * new OpenDriver. Duplicate drivers or vehicles are refused only when adding.
     */
    protected void handleSelectDriverVehicleResult(Intent data) {
        OpenDriver driver = IntentCompat.getSerializableExtra(data, "SchedulingDriverActivity", OpenDriver.class);
        if (driver == null) {
            OpenVehicle vehicle = IntentCompat.getSerializableExtra(data, "SchedulingVehicleActivity", OpenVehicle.class);
            if (vehicle == null) {
                return;
            }
            if (mEditDriverVehiclePosition == -1) {
                for (OpenDriver item : mAddDriverVehicleAdapter.getData()) {
                    if (vehicle.getId().equals(item.getVehicleId())) {
                        ToastUtil.info(this, R.string.text_select_scheduling_vehicle_already);
                        return;
                    }
                }
            }
            // When editing, the vehicle fields are written onto the existing row object, so the
            // driver already on that row is kept.
            if (mEditDriverVehiclePosition != -1 && mEditDriverVehiclePosition < mAddDriverVehicleAdapter.getData().size()) {
                driver = mAddDriverVehicleAdapter.getItem(mEditDriverVehiclePosition);
            }
            if (driver == null) {
                driver = new OpenDriver();
            }
            driver.setVehicleId(vehicle.getId());
            driver.setVehicleModel(vehicle.getVehicleModel());
            driver.setPlateNo(vehicle.getPlateNo());
            driver.setVehicleName(vehicle.getVehicleName());
            driver.setIsOnMaintenance(vehicle.getIsOnMaintenance());
            driver.setIsRestriction(String.valueOf(vehicle.getIsRestriction()));
        } else if (mEditDriverVehiclePosition == -1) {
            for (OpenDriver item : mAddDriverVehicleAdapter.getData()) {
                if (!TextUtils.isEmpty(driver.getId()) && driver.getId().equals(item.getId())) {
                    ToastUtil.info(this, R.string.text_select_scheduling_driver_already);
                    return;
                }
            }
        }
        if (mEditDriverVehiclePosition != -1) {
            if (mEditDriverVehiclePosition < mAddDriverVehicleAdapter.getData().size()) {
                mAddDriverVehicleAdapter.setData(mEditDriverVehiclePosition, driver);
            }
            mEditDriverVehiclePosition = -1;
        } else {
            mAddDriverVehicleAdapter.addData(driver);
        }
        // Status is rechecked only for rows flagged as the default vehicle.
        if (driver.isDefaultVehicle()) {
            updateDriverVehicleStatus(driver.getId(), driver.getVehicleId());
        }
    }

    /**
     * Driver-and-type picks replace or append a row and always recheck status; no duplicate check
     * is done here.
     */
    protected void handleSelectDriverVehicleTypeResult(Intent data) {
        OpenDriver driver = IntentCompat.getSerializableExtra(data, "SchedulingDriverActivity", OpenDriver.class);
        if (driver != null) {
            if (mEditDriverVehiclePosition != -1) {
                mAddDriverVehicleAdapter.setData(mEditDriverVehiclePosition, driver);
                mEditDriverVehiclePosition = -1;
            } else {
                mAddDriverVehicleAdapter.addData(driver);
            }
            updateDriverVehicleStatus(driver.getId(), driver.getVehicleId());
        }
    }

    /**
     * Option 0 opens the stop list, and any other index opens the map picker, both returning to
     * the same launcher.
     */
    private void selectMapStop(final ActivityResultLauncher<Intent> launcher) {
        List options = new ArrayList<>();
        options.add(getString(R.string.activity_liststop));
        options.add(getString(R.string.label_map_point));
        MaterialActionSheetDialog.newInstance(null, options)
                .setOnItemClickListener((index, label) -> {
                    if (index == 0) {
                        launcher.launch(new Intent(this, ListStopActivity.class).putExtra("StickyRecyclerActivity", true));
                    } else {
                        ListStopMapActivity.start(this, launcher);
                    }
                })
                .show(getSupportFragmentManager(), "select_map_stop");
    }

    /**
     * A new waypoint is refused while the last row has an empty address; a null stop opens the
     * dialog, and a given stop is added directly.
     */
    protected void addWays(OpenStop stop) {
        initWaysDialog();
        int childCount = mWaysLayout.getChildCount();
        if (childCount > 0) {
            OpenStop lastTag = (OpenStop) mWaysLayout.getChildAt(childCount - 1).getTag();
            if (TextUtils.isEmpty(lastTag.getAddress())) {
                ToastUtil.error(this, R.string.toast_ways_error);
                return;
            }
        }
        if (stop == null) {
            stop = new OpenStop();
            mEditingWaysView = null;
            mWaysDialog.setStop(stop);
            mWaysDialog.setWaysCount(childCount);
            mWaysDialog.show(getSupportFragmentManager(), "way_point");
            return;
        }
        appendWays(stop);
    }

    /**
     * Inflates one waypoint row, wires edit, drag and delete, stores the stop in the view tag and
     * inserts it at its 1-based position.
     */
    protected void appendWays(OpenStop stop) {
        initWaysDialog();
        if (mInflater == null) {
            mInflater = LayoutInflater.from(this);
        }
        View view = mInflater.inflate(R.layout.item_ways, mWaysLayout, false);
        TextView addressView = view.findViewById(R.id.ways_address);
        TextView dateTimeView = view.findViewById(R.id.ways_date_time);
        TextView remarkView = view.findViewById(R.id.ways_remark);
        // Stops with coordinates show a location icon before the address.
        if (!TextUtils.isEmpty(stop.getLat()) && !TextUtils.isEmpty(stop.getLng())) {
            addressView.setText(pointLatLng(stop.getAddress()));
        } else {
            addressView.setText(stop.getAddress());
        }
        if (TextUtils.isEmpty(stop.getArrDate()) && TextUtils.isEmpty(stop.getArrTime())) {
            dateTimeView.setVisibility(View.GONE);
        } else {
            dateTimeView.setVisibility(View.VISIBLE);
            dateTimeView.setText((stop.getArrDate() + " " + stop.getArrTime()).trim());
        }
        if (TextUtils.isEmpty(stop.getArrRemark())) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(stop.getArrRemark());
        }
        // Tapping a row edits its own OpenStop in the dialog; the confirm listener finds it again
        // through mEditingWaysView.
        view.setOnClickListener(v -> {
            mEditingWaysView = view;
            mWaysDialog.setStop((OpenStop) view.getTag());
            mWaysDialog.setWaysCount(mWaysLayout.getChildCount());
            mWaysDialog.show(getSupportFragmentManager(), "way_point_edit");
        });
        // remember the touch point so the drag shadow follows the finger
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                mWaysDragTouchView = view;
                mWaysDragTouchX = event.getX();
                mWaysDragTouchY = event.getY();
            }
            return false;
        });
        // Dragging needs at least two rows; the row is lifted with elevation, and its start index
        // is saved so it can be restored.
        view.setOnLongClickListener(v -> {
            if (mWaysLayout.getChildCount() <= 1) {
                return false;
            }
            mDraggingWaysView = view;
            mDraggingWaysOriginalIndex = mWaysLayout.indexOfChild(view);
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            vibrateForWaysDragStart();
            float elevation = getResources().getDimension(R.dimen.dp_10);
            view.setElevation(elevation);
            view.setTranslationZ(elevation);
            // The row view is passed as local state, and the layout's drag listener reads it back
            // to know which row moves.
            ViewCompat.startDragAndDrop(
                    view,
                    ClipData.newPlainText("", ""),
                    mWaysDragTouchView == view
                            ? new TouchPointDragShadowBuilder(view, mWaysDragTouchX, mWaysDragTouchY)
                            : new TouchPointDragShadowBuilder(view, view.getWidth() / 2F, view.getHeight() / 2F),
                    view,
                    0
            );
            return true;
        });
        View deleteButton = view.findViewById(R.id.delete_stop);
        if (deleteButton != null) {
            // Deleting renumbers the remaining stops 1..n and recalculates the route.
            deleteButton.setOnClickListener(v -> {
                mWaysLayout.removeView(view);
                for (int i = 0; i < mWaysLayout.getChildCount(); i++) {
                    OpenStop stopTag = (OpenStop) mWaysLayout.getChildAt(i).getTag();
                    if (stopTag != null) {
                        stopTag.setPosition(i + 1);
                    }
                }
                schedulingAllComputeFee();
            });
        }
        view.setTag(stop);
        // With 2 rows, a position of 1–3 inserts at that slot; 0, -1 or 5 appends and becomes
        // position 3.
        int position = stop.getPosition();
        if (position > 0 && position <= mWaysLayout.getChildCount() + 1) {
            mWaysLayout.addView(view, position - 1);
        } else {
            stop.setPosition(mWaysLayout.getChildCount() + 1);
            mWaysLayout.addView(view);
        }
        tryShowGuides();
    }

    /**
     * Rows move live while dragging; only a drop fixes positions and recalculates the route.
     */
    private void initWaysDragAndDrop() {
        if (mWaysLayout == null) {
            return;
        }
        // Clipping is turned off on the list and its parent so that the raised row's shadow is not
        // cut off.
        enableWaysDragShadowNotClipped();
        mWaysLayout.setOnDragListener((target, event) -> {
            if (!(event.getLocalState() instanceof View)) {
                return false;
            }
            View draggingView = (View) event.getLocalState();
            switch (event.getAction()) {
                // The dragged row is moved to the slot under the finger whenever that slot differs
                // from its current index.
                case DragEvent.ACTION_DRAG_LOCATION:
                    int insertIndex = findWaysInsertIndex(event.getY(), draggingView);
                    int oldIndex = mWaysLayout.indexOfChild(draggingView);
                    if (oldIndex != -1 && insertIndex != oldIndex) {
                        if (draggingView.getParent() == mWaysLayout) {
                            mWaysLayout.removeView(draggingView);
                        }
                        mWaysLayout.addView(draggingView, insertIndex);
                        float elevation = getResources().getDimension(R.dimen.dp_10);
                        draggingView.setElevation(elevation);
                        draggingView.setTranslationZ(elevation);
                    }
                    return true;
                // Clearing the drag fields here makes the following DRAG_ENDED skip the restore.
                case DragEvent.ACTION_DROP:
                    draggingView.setElevation(0F);
                    draggingView.setTranslationZ(0F);
                    mDraggingWaysView = null;
                    mDraggingWaysOriginalIndex = -1;
                    updateWaysPositions();
                    schedulingAllComputeFee();
                    return true;
                // Without a drop the row goes back to its saved index, capped at the child count.
                case DragEvent.ACTION_DRAG_ENDED:
                    if (mDraggingWaysView != null) {
                        // a cancelled drag restores the original order
                        if (!event.getResult()) {
                            ViewParent parent = mDraggingWaysView.getParent();
                            if (parent == mWaysLayout) {
                                int currentIndex = mWaysLayout.indexOfChild(mDraggingWaysView);
                                if (currentIndex != -1 && mDraggingWaysOriginalIndex != -1 && currentIndex != mDraggingWaysOriginalIndex) {
                                    mWaysLayout.removeView(mDraggingWaysView);
                                    int originalIndex = Math.min(mDraggingWaysOriginalIndex, mWaysLayout.getChildCount());
                                    mWaysLayout.addView(mDraggingWaysView, originalIndex);
                                }
                            }
                        }
                        mDraggingWaysView.setElevation(0F);
                        mDraggingWaysView.setTranslationZ(0F);
                        mDraggingWaysView = null;
                        mDraggingWaysOriginalIndex = -1;
                    }
                    return true;
                default:
                    return true;
            }
        });
    }

    /**
     * Same rules and key scheme as the optimize guide, anchored to the first waypoint row;
     * dismissing it calls tryShowGuides again, which may then show the optimize guide.
     */
    private void maybeShowWaysSortGuide() {
        if (mWaysLayout == null || mWaysLayout.getChildCount() < 2 || mWeatherRequestCount > 0 ||
                mWaysSortGuideController != null || mOptimizeWaypointsGuideController != null) {
            return;
        }
        String companyId = getCurrentUser() != null ? getCurrentUser().getCompanyId() : null;
        String phone = getCurrentUser() != null ? getCurrentUser().getPhone() : null;
        String userName = getCurrentUser() != null ? getCurrentUser().getUserName() : null;
        if (TextUtils.isEmpty(phone)) {
            phone = userName;
        }
        String guideKey = GUIDE_WAYS_SORT_PREFIX + "_" + (TextUtils.isEmpty(companyId) ? "default" : companyId) + "_" +
                (TextUtils.isEmpty(phone) ? "default" : phone);
        mWaysSortGuideController = GuideOverlay.show(
                this, guideKey, false,
                (mWaysLayout.getChildCount() > 0 ? mWaysLayout.getChildAt(0) : mWaysLayout),
                GuideOverlay.Shape.RECTANGLE, 10f, 4f,
                R.layout.guide_ways_sort, 0, 20,
                () -> {
                    mWaysSortGuideController = null;
                    tryShowGuides();
                }
        );
    }

    /**
     * Counts the other rows whose vertical midpoint lies above targetY; with rows at tops 0, 100
     * and 200 and height 100, y=160 passes midpoints 50 and 150 and returns 2.
     */
    private int findWaysInsertIndex(float targetY, View draggingView) {
        int targetIndex = 0;
        for (int i = 0; i < mWaysLayout.getChildCount(); i++) {
            View child = mWaysLayout.getChildAt(i);
            if (child == draggingView) {
                continue;
            }
            if (targetY < child.getTop() + child.getHeight() / 2F) {
                return targetIndex;
            }
            targetIndex++;
        }
        return targetIndex;
    }

    /**
     * Makes each stop's position equal to its row index plus one.
     */
    private void updateWaysPositions() {
        for (int i = 0; i < mWaysLayout.getChildCount(); i++) {
            OpenStop stop = (OpenStop) mWaysLayout.getChildAt(i).getTag();
            if (stop != null) {
                stop.setPosition(i + 1);
            }
        }
    }

    /**
     * An 18 ms vibration, through VibratorManager on Android 12 and later, a one-shot effect on 8
     * and later, and the legacy call below that.
     */
    private void vibrateForWaysDragStart() {
        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager manager = (VibratorManager) getSystemService(VIBRATOR_MANAGER_SERVICE);
            vibrator = manager != null ? manager.getDefaultVibrator() : null;
        } else {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(18, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(18);
        }
    }

    /**
     * Shadows drawn outside the row need both the list and its direct parent to stop clipping.
     */
    private void enableWaysDragShadowNotClipped() {
        mWaysLayout.setClipChildren(false);
        mWaysLayout.setClipToPadding(false);
        if (mWaysLayout.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mWaysLayout.getParent();
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
        }
    }

    /**
     * Drag shadow that draws the row itself and keeps the grab point where the finger touched
     * instead of at the centre.
     */
    private static final class TouchPointDragShadowBuilder extends View.DragShadowBuilder {
        private final View mView;
        private final float mTouchX;
        private final float mTouchY;

        private TouchPointDragShadowBuilder(View view, float touchX, float touchY) {
            super(view);
            mView = view;
            mTouchX = touchX;
            mTouchY = touchY;
        }

        /**
         * A row not laid out yet is measured first; the touch point is clamped inside the shadow,
         * so width 300 and touchX 350 give 299.
         */
        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
            int width = mView.getWidth();
            int height = mView.getHeight();
            if (width <= 0 || height <= 0) {
                mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = mView.getMeasuredWidth();
                height = mView.getMeasuredHeight();
            }
            shadowSize.set(width, height);
            touchPoint.set(
                    clamp(Math.round(mTouchX), Math.max(0, width - 1)),
                    clamp(Math.round(mTouchY), Math.max(0, height - 1))
            );
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            mView.draw(canvas);
        }

        /**
         * Limits value to 0..max.
         */
        private static int clamp(int value, int max) {
            return Math.max(0, Math.min(max, value));
        }
    }

    /**
     * The add button lives in the list footer, so it is inflated per adapter and wired to onClick.
     */
    protected SchedulingDriverVehicleAdapter newAdapter() {
        SchedulingDriverVehicleAdapter adapter = new SchedulingDriverVehicleAdapter(null);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_scheduling_driver_vehicle, mVehicleDriverView, false);
        footer.findViewById(R.id.add_driver_vehicle_layout).setOnClickListener(this);
        adapter.addFooterView(footer);
        return adapter;
    }

    /**
     * Stores the OpenOrderType in the tag for fee calculation and vehicle-only checks, then
     * recalculates the route, which ends in a fee request.
     */
    protected void handleOrderTypeResult(Intent data) {
        OpenOrderType orderType = IntentCompat.getSerializableExtra(data, "SchedulingOrderTypeActivity", OpenOrderType.class);
        if (orderType == null) {
            return;
        }
        mOrderType.setValue(orderType.getTypeName());
        mOrderType.setTag(orderType);
        schedulingAllComputeFee();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the settlement account and, only when the customer field is empty, the customer with
     * its id and full name.
     */
    protected void handleSettledNameResult(Intent data) {
        OpenContacts contacts = IntentCompat.getSerializableExtra(data, "StickyRecyclerActivity", OpenContacts.class);
        if (contacts != null) {
            mSettlementName.setValue(contacts.getSettlementName());
            mSettlementName.setTag(contacts.getSettleId());
            mSettlementName.getInputEditText().setSelection(mSettlementName.getValue().length());
            if (TextUtils.isEmpty(mCustomerName.getValue().trim())) {
                mCustomerName.setValue(contacts.getCustomerName());
                // The tag is set after the text because any edit of the field clears the tag.
                mCustomerName.setTag(contacts.getId());
                mCustomerName.getInputEditText().setSelection(mCustomerName.getValue().length());
                if (!TextUtils.isEmpty(contacts.getParentName())) {
                    setCustomerAllName(contacts.getParentName());
                } else {
                    setCustomerAllName(null);
                }
            }
        }
    }

    /**
     * Loads the chosen path fence with its waypoints; handleGetPathFenceFromIdResp lays them out.
     */
    private void handlePathCodeResult(Intent data) {
        OpenFence fence = IntentCompat.getSerializableExtra(data, "StickyRecyclerActivity", OpenFence.class);
        if (fence != null) {
            GetFenceFromIdReq request = new GetFenceFromIdReq();
            request.setId(fence.getId());
            showProgressLoading(false, false);
            Solriria.getSession().getPathFenceFromId(request, this);
        }
    }

    /**
     * clearLatLng is reset so that the first text change after the pick keeps the coordinates; the
     * label prefers stopName over address.
     */
    private void setStartData(OpenStop stop) {
        if (stop == null) {
            return;
        }
        stop.setClearLatLng(false);
        mStartPoint.setTag(stop);
        String address = stop.getStopName();
        if (TextUtils.isEmpty(address)) {
            address = stop.getAddress();
        }
        if (!TextUtils.isEmpty(stop.getLat()) && !TextUtils.isEmpty(stop.getLng())) {
            mStartPoint.setValue(pointLatLng(address));
        } else {
            mStartPoint.setValue(address);
        }
        mStartPoint.getInputEditText().setSelection(mStartPoint.getValue().length());
        getWeather(mStartPoint);
    }

    private void setEndData(OpenStop stop) {
        if (stop == null) {
            return;
        }
        stop.setClearLatLng(false);
        mEndPoint.setTag(stop);
        String address = stop.getStopName();
        if (TextUtils.isEmpty(address)) {
            address = stop.getAddress();
        }
        if (!TextUtils.isEmpty(stop.getLat()) && !TextUtils.isEmpty(stop.getLng())) {
            mEndPoint.setValue(pointLatLng(address));
        } else {
            mEndPoint.setValue(address);
        }
        mEndPoint.getInputEditText().setSelection(mEndPoint.getValue().length());
        getWeather(mEndPoint);
    }

    /**
     * Two spaces are added and the first is replaced by a 14 dp icon, leaving one space between
     * icon and address; an empty address gives "".
     */
    private CharSequence pointLatLng(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("  ");
        span.append(address);
        Drawable icon = ContextCompat.getDrawable(this, R.mipmap.tab_jiankong_s);
        if (icon != null) {
            int size = (int) (14 * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            span.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Hides the route and clears the map before checking inputs, so stale results vanish even when
     * no request is sent.
     */
    protected void schedulingAllComputeFee() {
        tryShowGuides();
        mRoutePathLayout.setVisibility(View.GONE);
        mRouteMap.resetData();
        OpenStop start = (OpenStop) mStartPoint.getTag();
        OpenStop end = (OpenStop) mEndPoint.getTag();
        if (start == null || end == null) {
            return;
        }
        String startLat = start.getLat();
        String startLng = start.getLng();
        String endLat = end.getLat();
        String endLng = end.getLng();
        // Only the latitudes of start and end are checked before the request.
        if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(endLat)) {
            return;
        }

        int childCount = mWaysLayout.getChildCount();
        StringBuilder waypoints = new StringBuilder();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                OpenStop way = (OpenStop) mWaysLayout.getChildAt(i).getTag();
                if (!TextUtils.isEmpty(way.getAddress())) {
                    String lat = way.getLat();
                    String lng = way.getLng();
                    // A waypoint with an address but no coordinates stops the whole calculation;
                    // waypoints without an address are skipped.
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        return;
                    }
                    waypoints.append(lng).append(",").append(lat).append(";");
                }
            }
        }

        CalDrivingReq request = new CalDrivingReq();
        request.setOrginLat(startLat);
        request.setOrginLng(startLng);
        request.setDestLat(endLat);
        request.setDestLng(endLng);
        if (waypoints.length() > 0) {
            // Waypoints are sent as "lng,lat" pairs joined by ';', for example
            // "120.1,30.2;121.0,31.0".
            request.setWaypoints(waypoints.substring(0, waypoints.length() - 1));
        }
        showProgressLoading(false, false);
        Solriria.getSession().calDriving(request, this);
    }

    /**
     * Public accessors expose the stop tags and waypoint order to code outside this class.
     */
    public OpenStop getStartStop() {
        return (OpenStop) mStartPoint.getTag();
    }

    public OpenStop getEndStop() {
        return (OpenStop) mEndPoint.getTag();
    }

    public List<OpenStop> getWaysStops() {
        int count = mWaysLayout.getChildCount();
        List<OpenStop> stops = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            stops.add((OpenStop) mWaysLayout.getChildAt(i).getTag());
        }
        return stops;
    }

    /**
     * Re-creates the rows in list order with positions 1..n by index, skipping nulls, and
     * recalculates the route.
     */
    public void replaceWaysStops(List<OpenStop> stops) {
        mWaysLayout.removeAllViews();
        for (int i = 0; i < stops.size(); i++) {
            OpenStop stop = stops.get(i);
            if (stop != null) {
                stop.setPosition(i + 1);
                appendWays(stop);
            }
        }
        schedulingAllComputeFee();
    }

    /**
     * Chooses date and weather list by the field id, clears old weather, and asks for new weather
     * only when the stop has both coordinates.
     */
    protected void getWeather(View view) {
        RecyclerView weatherView;
        String date;
        if (view.getId() == R.id.start_point) {
            date = mStartDate.getValue();
            weatherView = mStartWeather;
        } else if (view.getId() == R.id.end_point) {
            date = mEndDate.getValue();
            weatherView = mEndWeather;
        } else {
            date = null;
            weatherView = null;
        }
        if (weatherView == null) {
            return;
        }
        WeatherAdapter adapter = (WeatherAdapter) weatherView.getAdapter();
        if (adapter != null) {
            adapter.clear();
        }
        OpenStop stop = (OpenStop) view.getTag();
        if (stop == null || TextUtils.isEmpty(stop.getLat()) || TextUtils.isEmpty(stop.getLng())) {
            return;
        }
        GetWeatherByLngLatReq request = new GetWeatherByLngLatReq();
        request.setLat(stop.getLat());
        request.setLng(stop.getLng());
        request.setDate(date);
        // The weather list is sent as an extra request parameter and comes back as position
        // parameter 0 of the response.
        mWeatherRequestCount++;
        Solriria.getSession().getWeatherByLngLat(request, this, weatherView);
    }

    /**
     * Needs a route distance and an order type; the fee request is tagged "auto", so its reply
     * only updates the route fee label.
     */
    protected void computeOrderType() {
        if (mRouteMap == null || mRouteMap.getDistance() == 0F) {
            return;
        }
        OpenOrderType orderType = (OpenOrderType) mOrderType.getTag();
        if (orderType == null) {
            ToastUtil.warning(this, R.string.toast_order_fee_fail);
            return;
        }
        mRouteFee.setVisibility(View.GONE);
        ComputeFeeReq request = new ComputeFeeReq();
        request.setStartDate(mStartDate.getValue());
        request.setStartTime(mStartTime.getValue());
        request.setEndDate(mEndDate.getValue());
        request.setEndTime(mEndTime.getValue());
        request.setOrderTypeId(orderType.getId());
        if (mOpenScheduling != null) {
            request.setId(mOpenScheduling.getId());
        }
        float distance = mRouteMap.getDistance();
        // Distance is in metres and mileage is sent in km, for example 12300 gives "12.3".
        request.setMileage(distanceFormat.format(distance / 1000F));
        Solriria.getSession().computeFee(request, this, "auto");
    }

    /**
     * Weather requests are counted down before the success check, so failed ones also free the
     * guides.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (request instanceof GetWeatherByLngLatReq) {
            mWeatherRequestCount--;
            if (mWeatherRequestCount <= 0) {
                mWeatherRequestCount = 0;
                tryShowGuides();
            }
        }
        if (response.isSuccess()) {
            handleSuccessResponse(request, response);
        } else {
            handleErrorResponse(request, response);
        }
    }

    /**
     * Responses are matched by type, and for driver, vehicle and route replies by request type
     * too, because their handlers read the request.
     */
    private void handleSuccessResponse(RequestWork request, ResponseWork response) {
        if (response instanceof GetPathFenceFromIdResp) {
            handleGetPathFenceFromIdResp((GetPathFenceFromIdResp) response);
        } else if (response instanceof ListDriverResp && request instanceof ListDriverReq) {
            handleListDriverResp((ListDriverReq) request, (ListDriverResp) response);
        } else if (response instanceof ListVehicleResp && request instanceof ListVehicleReq) {
            handleListVehicleResp((ListVehicleReq) request, (ListVehicleResp) response);
        } else if (response instanceof CalDrivingResp && request instanceof CalDrivingReq) {
            handleCalDrivingResp((CalDrivingReq) request, (CalDrivingResp) response);
        } else if (response instanceof GetSchedulingFromIdResp) {
            handleGetSchedulingFromIdResp((GetSchedulingFromIdResp) response);
        } else if (response instanceof ListFileResp) {
            handleListFileResp((ListFileResp) response);
        } else if (response instanceof ComputeFeeResp) {
            handleComputeFeeResp(response);
        } else if (response instanceof GetWeatherByLngLatResp) {
            handleGetWeatherByLngLatResp(response);
        }
    }

    /**
     * A failed city request hides the city field; any other failure shows the server message.
     */
    private void handleErrorResponse(RequestWork request, ResponseWork response) {
        if (request instanceof ListCityReq) {
            mCityName.setVisibility(View.GONE);
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * The first fence point is the start and the last the end; with 5 points, points 1–3 become
     * waypoints with positions 1–3.
     */
    private void handleGetPathFenceFromIdResp(GetPathFenceFromIdResp response) {
        List<OpenStop> wayPoints = response.getData().getWayPoints();
        if (wayPoints.size() < 2) {
            ToastUtil.error(this, R.string.toast_path_fence_error);
            return;
        }
        setStartData(wayPoints.get(0));
        setEndData(wayPoints.get(wayPoints.size() - 1));
        mWaysLayout.removeAllViews();
        if (wayPoints.size() > 2) {
            for (int i = 1; i < wayPoints.size() - 1; i++) {
                OpenStop stop = wayPoints.get(i);
                stop.setPosition(i);
                addWays(stop);
            }
        }
        schedulingAllComputeFee();
    }

    /**
     * Updates the leave flag of the first row whose driver id matches the request, using the first
     * returned item.
     */
    private void handleListDriverResp(ListDriverReq request, ListDriverResp response) {
        List<OpenDriver> items = response.getData().getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        String driverId = request.getDriverId();
        for (int i = 0; i < mAddDriverVehicleAdapter.getData().size(); i++) {
            OpenDriver driver = mAddDriverVehicleAdapter.getItem(i);
            if (driver != null && driverId.equals(driver.getId())) {
                driver.setIsOnLeave(items.get(0).getIsOnLeave());
                mAddDriverVehicleAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Updates restriction and maintenance of the first row whose vehicle matches the request.
     */
    private void handleListVehicleResp(ListVehicleReq request, ListVehicleResp response) {
        List<OpenVehicle> items = response.getData().getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        String vehicleId = request.getVehicleId();
        for (int i = 0; i < mAddDriverVehicleAdapter.getData().size(); i++) {
            OpenDriver driver = mAddDriverVehicleAdapter.getItem(i);
            if (driver != null && vehicleId.equals(driver.getVehicleId())) {
                driver.setIsRestriction(String.valueOf(items.get(0).getIsRestriction()));
                driver.setIsOnMaintenance(items.get(0).getIsOnMaintenance());
                mAddDriverVehicleAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Uses only the first path; distance is in metres and duration in seconds, and the arrival
     * date and time are moved to match.
     */
    private void handleCalDrivingResp(CalDrivingReq request, CalDrivingResp response) {
        OpenCalDriving routeInfo = response.getData().getRoute();
        if (routeInfo.getPaths() == null || routeInfo.getPaths().isEmpty()) {
            return;
        }
        OpenPath path = (OpenPath) routeInfo.getPaths().get(0);
        float distance = Float.parseFloat(path.getDistance());
        float duration = Float.parseFloat(path.getCost().getDuration());
        mRouteMap.setDriveRouteResult(path);
        mRouteMap.startPos(new LatLng(Double.parseDouble(request.getOrginLat()), Double.parseDouble(request.getOrginLng())));
        mRouteMap.targetPos(new LatLng(Double.parseDouble(request.getDestLat()), Double.parseDouble(request.getDestLng())));
        mRouteMap.waysPos(request.getWaypoints());
        mRouteMap.setDistance(mRouteDistance.getText().toString());
        mRouteDistance.setText(distance(this, distance));
        mRouteDistance.setVisibility(View.VISIBLE);
        mRouteMap.setDuration(mRouteDuration.getText().toString());
        mRouteDuration.setText(mBaseViewModel.formatDuration((int) duration, getString(R.string.text_hour), getString(R.string.text_minute)));
        mRouteDuration.setVisibility(View.VISIBLE);
        mRoutePathLayout.setVisibility(View.VISIBLE);
        // the arrival time follows from the start time plus the estimated duration
        long endTimeMillis = (long) (DateUtil.getLongTime(mStartDate.getValue() + " " + mStartTime.getValue()) + duration * 1000F);
        // For example a start of 08:00 and a duration of 5400 s give an arrival of 09:30, which
        // can fall on the next day.
        mEndDate.setValue(DateUtil.getYYYY_MM_DD(endTimeMillis));
        mEndTime.setValue(DateUtil.getHHmm(endTimeMillis));
        // Chains into the fee request once the new distance is known.
        computeOrderType();
    }

    /**
     * Fills the whole form from the loaded scheduling, then rebuilds the waypoints and requests
     * the attached files.
     */
    private void handleGetSchedulingFromIdResp(GetSchedulingFromIdResp response) {
        mOpenScheduling = response.getData();
        if (mOpenScheduling == null) {
            return;
        }
        mMyGroupCode = mOpenScheduling.getGroupCode();
        mCustomerName.setValue(mOpenScheduling.getCustomerName());
        // Each tag is set after its text, since editing the field clears the tag.
        mCustomerName.setTag(mOpenScheduling.getCustomerId());
        setCustomerAllName(mOpenScheduling.getCustomerAllName());
        mContactsName.setValue(mOpenScheduling.getContactsName());
        mContactsName.setTag(mOpenScheduling.getContactsId());
        mContactsPhone.setValue(mOpenScheduling.getContactsPhone());
        mContactsAddress.setValue(mOpenScheduling.getContactsAddress());
        String cityName = mOpenScheduling.getCityName();
        // City and order type fields are hidden when the scheduling has none.
        if (TextUtils.isEmpty(cityName)) {
            mCityName.setVisibility(View.GONE);
        } else {
            mCityName.setVisibility(View.VISIBLE);
            OpenOrderType city = new OpenOrderType();
            city.setId(mOpenScheduling.getCityId());
            city.setCityName(mOpenScheduling.getCityName());
            mCityName.setValue(cityName);
            mCityName.setTag(city);
        }
        if (TextUtils.isEmpty(mOpenScheduling.getOrderTypeId())) {
            mOrderType.setVisibility(View.GONE);
        } else {
            mOrderType.setVisibility(View.VISIBLE);
            mOrderType.setValue(mOpenScheduling.getOrderType());
            OpenOrderType orderType = new OpenOrderType();
            orderType.setId(mOpenScheduling.getOrderTypeId());
            orderType.setTypeName(mOpenScheduling.getOrderType());
            orderType.setDriverVehicleType(mOpenScheduling.getDriverVehicleType());
            mOrderType.setTag(orderType);
        }
        String assignTypeName = mOpenScheduling.getSchAssignTypeName();
        if (!TextUtils.isEmpty(assignTypeName)) {
            OpenOrderType assignType = new OpenOrderType();
            assignType.setName(assignTypeName);
            assignType.setValue(mOpenScheduling.getSchAssignType());
            mAssignType.setValue(assignTypeName);
            mAssignType.setTag(assignType);
        }
        if (!TextUtils.isEmpty(mOpenScheduling.getStartLat()) && !TextUtils.isEmpty(mOpenScheduling.getStartLng())) {
            OpenStop startStop = new OpenStop();
            startStop.setStopName(mOpenScheduling.getStartStop());
            startStop.setClearLatLng(false);
            startStop.setLat(mOpenScheduling.getStartLat());
            startStop.setLng(mOpenScheduling.getStartLng());
            mStartPoint.setTag(startStop);
            mStartPoint.setValue(pointLatLng(startStop.getStopName()));
        } else {
            mStartPoint.setValue(mOpenScheduling.getStartStop());
        }
        displayWeather(mStartWeather, mOpenScheduling.getStartWeather());
        if (!TextUtils.isEmpty(mOpenScheduling.getEndLat()) && !TextUtils.isEmpty(mOpenScheduling.getEndLng())) {
            OpenStop endStop = new OpenStop();
            endStop.setStopName(mOpenScheduling.getEndStop());
            endStop.setClearLatLng(false);
            endStop.setLat(mOpenScheduling.getEndLat());
            endStop.setLng(mOpenScheduling.getEndLng());
            mEndPoint.setTag(endStop);
            mEndPoint.setValue(pointLatLng(endStop.getStopName()));
        } else {
            mEndPoint.setValue(mOpenScheduling.getEndStop());
        }
        displayWeather(mEndWeather, mOpenScheduling.getEndWeather());
        mStartDate.setValue(mOpenScheduling.getStartDate());
        mStartTime.setValue(mOpenScheduling.getStartTime());
        mEndDate.setValue(mOpenScheduling.getEndDate());
        mEndTime.setValue(mOpenScheduling.getEndTime());
        mDriverMessage.setValue(mOpenScheduling.getDriverMessage());
        OpenExtend extend = mOpenScheduling.getOpenExtend();
        if (extend != null) {
            addCustomizeEditor(extend.getCustomize(), false);
        }
        List<OpenDriver> drivers = mOpenScheduling.getSons();
        // Vehicle-only mode is set after order and assign type tags are filled, because
        // isOnlySelectVehicle reads them.
        mAddDriverVehicleAdapter.setNewData(drivers);
        mAddDriverVehicleAdapter.setOnlyVehicle(isOnlySelectVehicle());
        mSettlementName.setValue(mOpenScheduling.getSettlementName());
        mSettlementName.setTag(mOpenScheduling.getSettleId());
        mJobFee.setValue(mOpenScheduling.getJobFee());
        mDriverFee.setValue(mOpenScheduling.getDriverFee());
        mRemark.setValue(mOpenScheduling.getRemark());
        if (mSave.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSave.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mSave.setLayoutParams(layoutParams);
        }
        OpenRoute route = mOpenScheduling.getRouteDetail();
        // Rows are cleared first so that loading twice does not duplicate the waypoints.
        mWaysLayout.removeAllViews();
        if (route != null) {
            displayRouteDetail(route);
        }
        ListFileReq request = new ListFileReq();
        request.setId(mOpenScheduling.getId());
        request.setTableName("scheduling");
        Solriria.getSession().listFile(request, this);
    }

    /**
     * The same weather object fills both cells of the two-column grid; a null weather clears the
     * list.
     */
    private void displayWeather(RecyclerView weatherView, OpenWeather weather) {
        if (weatherView == null) {
            return;
        }
        if (weather != null) {
            List<OpenWeather> list = new ArrayList<>();
            list.add(weather);
            list.add(weather);
            WeatherAdapter adapter = (WeatherAdapter) weatherView.getAdapter();
            if (adapter == null) {
                adapter = new WeatherAdapter(list);
                weatherView.setLayoutManager(new GridLayoutManager(this, 2));
                weatherView.setAdapter(adapter);
            } else {
                adapter.setNewData(list);
            }
        } else {
            WeatherAdapter adapter = (WeatherAdapter) weatherView.getAdapter();
            if (adapter != null) {
                adapter.clear();
            }
        }
    }

    /**
     * Restores a saved route: adds waypoint rows, builds the map path from the stored points,
     * shows distance and duration, and shows the fee only when a price was saved.
     */
    private void displayRouteDetail(OpenRoute route) {
        List<OpenPoint> pathPoints = route.getPathPoints();
        float distance = route.getEstMile();
        float duration = route.getEstTime();
        List<OpenStop> ways = route.getWaysPoints();
        if (ways != null && !ways.isEmpty()) {
            StringBuilder waypoints = new StringBuilder();
            mInflater = LayoutInflater.from(this);
            for (int i = 0; i < ways.size(); i++) {
                OpenStop way = ways.get(i);
                way.setPosition(i + 1);
                addWays(way);
                if (!TextUtils.isEmpty(way.getLat()) && !TextUtils.isEmpty(way.getLng())) {
                    waypoints.append(way.getLng()).append(",").append(way.getLat()).append(";");
                }
            }
            if (waypoints.length() > 0) {
                mRouteMap.waysPos(waypoints.substring(0, waypoints.length() - 1));
            }
        }
        // Without stored path points the route section stays hidden, even when waypoints exist.
        if (pathPoints != null && !pathPoints.isEmpty()) {
            mRouteMap.startPos(new LatLng(pathPoints.get(0).getLat(), pathPoints.get(0).getLng()));
            mRouteMap.targetPos(new LatLng(pathPoints.get(pathPoints.size() - 1).getLat(), pathPoints.get(pathPoints.size() - 1).getLng()));
            OpenPath routePath = getOpenPath(pathPoints);
            routePath.setDistance(String.valueOf(distance));
            OpenPath cost = new OpenPath();
            cost.setDuration(String.valueOf(duration));
            routePath.setCost(cost);
            mRouteMap.setDriveRouteResult(routePath);
            mRouteDistance.setText(SchedulingTaskAddKnockOffActivity.distance(this, distance));
            mRouteMap.setDistance(mRouteDistance.getText().toString());
            mRouteDistance.setVisibility(View.VISIBLE);
            mRouteDuration.setText(mBaseViewModel.formatDuration((int) duration, getString(R.string.text_hour), getString(R.string.text_minute)));
            mRouteMap.setDuration(mRouteDuration.getText().toString());
            mRouteDuration.setVisibility(View.VISIBLE);
            mRoutePathLayout.setVisibility(View.VISIBLE);
            mRouteFee.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(route.getPrice())) {
                mRouteFee.setText(getString(R.string.text_route_fee_all, route.getPrice()));
                mRouteFee.setVisibility(View.VISIBLE);
                mRouteMap.setFee(mRouteFee.getText().toString());
            }
        } else {
            mRoutePathLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the data of an existing adapter, or creates and binds a new one.
     */
    private void handleListFileResp(ListFileResp response) {
        ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
        if (adapter != null) {
            adapter.setNewData(response.getData());
        } else {
            adapter = new ListFileAdapter(response.getData(), this);
            mFileView.setAdapter(adapter);
            bindFileViewContainer(adapter);
        }
    }

    /**
     * The observer keeps the container's empty state and the list visibility in sync on change,
     * insert and remove; the direct call sets the initial state.
     */
    private void bindFileViewContainer(final ListFileAdapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mFileViewContainer.setEmpty(adapter.getItemCount() == 0);
                mFileView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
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
        adapter.registerAdapterDataObserver(observer);
        observer.onChanged();
    }

    /**
     * A reply tagged "compute" overwrites both fees and rebuilds the customize editors from the
     * server; any other tag, such as "auto", only updates the route fee.
     */
    private void handleComputeFeeResp(ResponseWork response) {
        OpenScheduling scheduling = ((ComputeFeeResp) response).getData();
        if (scheduling == null) {
            return;
        }
        if ("compute".equals(response.getPositionParams(0))) {
            mJobFee.setValue(scheduling.getJobFee());
            mDriverFee.setValue(scheduling.getDriverFee());
            ToastUtil.success(this, R.string.toast_compute_fee_success);
            // Removal runs from the end so that removing a child does not shift the indexes still
            // to be visited.
            for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
                View child = mContainer.getChildAt(i);
                if (child.getTag() instanceof OpenCustomize) {
                    mContainer.removeView(child);
                }
            }
            OpenExtend extend = scheduling.getOpenExtend();
            addCustomizeEditor(extend.getCustomize(), false);
        } else {
            mRouteFee.setText(getString(R.string.text_route_fee_all, scheduling.getJobFee()));
            mRouteFee.setVisibility(TextUtils.isEmpty(scheduling.getJobFee()) ? View.GONE : View.VISIBLE);
            mRouteMap.setFee(mRouteFee.getText().toString());
            mRouteMap.setJobFee(scheduling.getJobFee());
        }
    }

    /**
     * Puts the weather into the list passed along with the request; the same object fills both
     * grid cells.
     */
    private void handleGetWeatherByLngLatResp(ResponseWork response) {
        OpenWeather weather = ((GetWeatherByLngLatResp) response).getData();
        List<OpenWeather> list = new ArrayList<>();
        list.add(weather);
        list.add(weather);
        RecyclerView weatherView = (RecyclerView) response.getPositionParams(0);
        WeatherAdapter adapter = (WeatherAdapter) weatherView.getAdapter();
        if (adapter == null) {
            adapter = new WeatherAdapter(list);
            weatherView.setLayoutManager(new GridLayoutManager(this, 2));
            weatherView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
    }

    /**
     * Wraps the stored points into one step holding one tmc with the polyline "lng,lat;…", which
     * the route dialog draws like a live route; the list must not be empty.
     */
    private OpenPath getOpenPath(List<OpenPoint> pathPoints) {
        StringBuilder polyline = new StringBuilder();
        for (OpenPoint point : pathPoints) {
            polyline.append(point.getLng()).append(",").append(point.getLat()).append(";");
        }
        OpenStep step = new OpenStep();
        step.setTmc_polyline(polyline.substring(0, polyline.length() - 1));
        List<OpenStep> tmcs = new ArrayList<>();
        tmcs.add(step);
        OpenStep tmcStep = new OpenStep();
        tmcStep.setTmcs(tmcs);
        List<OpenStep> steps = new ArrayList<>();
        steps.add(tmcStep);
        OpenPath path = new OpenPath();
        path.setSteps(steps);
        return path;
    }

    /**
     * Serializes the route for saving: path coordinates, the waypoints that have an address,
     * estimated time and mileage from the route map, and the job fee.
     */
    protected String routeJsonData() {
        int childCount = mWaysLayout.getChildCount();
        if (mRouteMap == null) {
            return "";
        }
        String pathLats = mRouteMap.getPathLats();
        String pathLnts = mRouteMap.getPathLnts();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pathLats", pathLats);
            jsonObject.put("pathLngs", pathLnts);
            JSONArray pointsArray = new JSONArray();
            for (int i = 0; i < childCount; i++) {
                OpenStop way = (OpenStop) mWaysLayout.getChildAt(i).getTag();
                if (!TextUtils.isEmpty(way.getAddress())) {
                    pointsArray.put(new JSONObject(ObjectMapperFactory.getObjectMapper().model2JsonStr(way)));
                }
            }
            jsonObject.put("wayPoints", pointsArray);
            jsonObject.put("estTime", mRouteMap.getDuration());
            jsonObject.put("estMile", mRouteMap.getDistance());
            jsonObject.put("price", mRouteMap.getJobFee());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace(System.err);
            return "";
        }
    }

    /**
     * Distances above 1000 m are shown in km with one decimal, so 12345 gives "12.3km"; others are
     * shown in metres as floats, so 800 gives "800.0m".
     */
    public static String distance(Context context, float distance) {
        String result;
        if (distance > 1000F) {
            result = (Math.round(distance / 100F) / 10F) + "km";
        } else {
            result = distance + "m";
        }
        return context.getString(R.string.text_route_distance_all, result);
    }

    /**
     * Splits seconds into hours and zero-padded minutes, so 5400 gives "1" and "30", and 3660
     * gives "1" and "01".
     */
    public static String duration(Context context, float duration) {
        int hour = (int) Math.floor(duration / 3600F);
        int minute = (int) Math.floor((duration % 3600F) / 60F);
        return context.getString(R.string.text_route_duration_all, String.valueOf(hour), minute < 10 ? ("0" + minute) : String.valueOf(minute));
    }

    /**
     * Swaps start and end (tags when present, plain text otherwise), reverses the waypoints, logs
     * the action and recalculates the route.
     */
    public void reverseOrder() {
        OpenStop start = (OpenStop) mStartPoint.getTag();
        OpenStop end = (OpenStop) mEndPoint.getTag();
        String startName = mStartPoint.getValue();
        String endName = mEndPoint.getValue();
        // Both tags are cleared first so that the end stop's setStartData does not mix with the
        // old start state.
        mStartPoint.setTag(null);
        mEndPoint.setTag(null);
        mStartPoint.setValue("");
        mEndPoint.setValue("");
        if (end != null) {
            setStartData(end);
        } else {
            mStartPoint.setValue(endName);
        }
        getWeather(mStartPoint);
        if (start != null) {
            setEndData(start);
        } else {
            mEndPoint.setValue(startName);
        }
        getWeather(mEndPoint);
        int childCount = mWaysLayout.getChildCount();
        if (childCount > 0) {
            List<OpenStop> stops = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                OpenStop stop = (OpenStop) mWaysLayout.getChildAt(i).getTag();
                // Position -1 makes appendWays append each stop in the reversed order and renumber
                // it 1..n.
                stop.setPosition(-1);
                stops.add(stop);
            }
            Collections.reverse(stops);
            mWaysLayout.removeAllViews();
            for (OpenStop stop : stops) {
                appendWays(stop);
            }
        }
        Solriria.getSession().activityLog("排班", "顺序反转 ");
        schedulingAllComputeFee();
    }

    /**
     * Called after an upload succeeds so that the caller can continue its save.
     */
    protected interface UploadImageListener {
        void onSuccess();
    }

    /**
     * Guide overlays are removed before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mWaysSortGuideController != null) {
            mWaysSortGuideController.remove();
            mWaysSortGuideController = null;
        }
        if (mOptimizeWaypointsGuideController != null) {
            mOptimizeWaypointsGuideController.remove();
            mOptimizeWaypointsGuideController = null;
        }
        super.onDestroy();
    }

    /**
     * Hook for subclasses; it does nothing here, and upload callbacks call it again to resume a
     * save.
     */
    protected void addSaveTask(boolean isNew) {
    }

    /**
     * Uses the default role from CustomizeHost.
     */
    @Override
    public ScheduleCustomizeRole getRole() {
        return ScheduleCustomizeHelper.CustomizeHost.super.getRole();
    }

    /**
     * Accepts all input here; subclasses can add checks.
     */
    protected boolean validateBasicInputs() {
        return true;
    }
}
