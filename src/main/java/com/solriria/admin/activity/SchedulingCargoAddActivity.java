/*
 * Builds and submits a cargo transport task made of a customer, start and end date and time,
 * task-level custom fields, and one or more goods rows. Each goods row has its own fields, stops,
 * fees and copy of the goods custom-field template. On start the screen requests the goods
 * template (use type 2) and, for a new task only, the task template (use type 3); the goods
 * template response then either adds a blank row or loads the existing task by id, and that
 * response fills the form and rebuilds its rows. Each row is bound to an OpenGoods held as the row
 * view's tag and kept current by text watchers, while child screens return through launchers that
 * find their target through mGoodsIndex, mCustomizeTempView or mTableCustomize. Saving validates
 * the form, uploads local images one at a time and re-runs itself after each upload, then sends an
 * add or update request whose result either shows a confirmation or closes the screen.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.photopicker.PhotoInfo;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.client.OpenStop;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddGoodsTaskMultiReq;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.GoodsReq;
import com.work.api.open.model.ListCustomizeReq;
import com.work.api.open.model.ListCustomizeResp;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenGoods;
import com.work.api.open.model.client.OpenOrderType;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.activity.SchedulingTableEditorActivity;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.MaterialActionSheetDialog;
import com.work.base.utils.ScheduleCustomizeHelper;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the ScheduleCustomizeHelper host: the helper builds custom-field views for the task and
 * for each goods row, and calls back here to open signature, scan, table and group-selection
 * screens and to redraw updated fields.
 */
public class SchedulingCargoAddActivity extends BaseActivity implements View.OnClickListener, ScheduleCustomizeHelper.CustomizeHost {

    /**
     * Visibility last applied by the expand/collapse-all button. It starts as VISIBLE, so the
     * first tap collapses every row (GONE) and the next tap expands them again.
     */
    private int isExpend = View.VISIBLE;
    protected CommonInputLayout mContactsName;
    protected CommonInputLayout mStartDate;
    protected CommonInputLayout mStartTime;
    protected CommonInputLayout mEndDate;
    protected CommonInputLayout mEndTime;
    protected LinearLayout mCustomLayout;
    private LinearLayout mGoodsLayout;
    protected CommonInputLayout mRemark;
    private Button mSave;
    private Button mSaveNew;
    private ConfirmDialog mConfirm;
    /**
     * Goods custom-field template from the use-type 2 response. Every blank goods row gets a deep
     * copy of it, so rows can only be added after that response has arrived.
     */
    private List<OpenCustomize> mCustomizeData;
    /**
     * Id of the task being edited, read from the launch intent. When it is empty the task is new:
     * no record is loaded and saving sends an add request instead of an update.
     */
    private String mId;
    private LayoutInflater mInflater;
    private OSSHelper mOSSHelper;
    /**
     * Created lazily by goodsJobFee with the pattern #.00 and then reused.
     */
    private DecimalFormat mDecimalFee;
    /**
     * Set just before a row's pick button launches a child screen and read when that screen's
     * result arrives, so the result lands in the row that asked for it.
     */
    private int mGoodsIndex = -1; /*商品的操作所在子项的角标，非数据角标*/
    /**
     * 自定义字段处理工具
     */
    private final ScheduleCustomizeHelper mCustomizeHelper = new ScheduleCustomizeHelper(this);
    /**
     * Each launcher is a field initializer, so it is registered before the activity starts, as the
     * Activity Result API requires. The contact result stores the picked OpenContacts as the name
     * field's tag; addSaveTask reads only that tag, so a name that is typed without ever being
     * picked cannot be saved.
     */
    private final ActivityResultLauncher<Intent> mContactsNameLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // The picked contact comes back as a Serializable extra under the
                // StickyRecyclerActivity key.
                OpenContacts ot = IntentCompat.getSerializableExtra(data, "StickyRecyclerActivity", OpenContacts.class);
                mContactsName.setValue(ot.getContactsName());
                mContactsName.setTag(ot);
                mContactsName.getInputEditText().setSelection(mContactsName.getValue().length());
            });
    private final ActivityResultLauncher<Intent> mOrderTypeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                OpenOrderType ot =
                        IntentCompat.getSerializableExtra(data, "SchedulingOrderTypeActivity", OpenOrderType.class);
                // The type name is shown on screen and its id is written straight into the row's
                // OpenGoods, because the order-type field has no text watcher to copy it over.
                if (mGoodsIndex != -1) {
                    View goodsItemView = mGoodsLayout.getChildAt(mGoodsIndex);
                    CommonInputLayout orderType = goodsItemView.findViewById(R.id.order_type);
                    orderType.setValue(ot.getTypeName());
                    OpenGoods goods = (OpenGoods) goodsItemView.getTag();
                    goods.setOrderTypeId(ot.getId());
                    mGoodsIndex = -1;
                }
            });

    private final ActivityResultLauncher<Intent> mStartStopLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // Stop pickers return the chosen OpenStop under ways_dialog_extra_stop; a missing
                // stop leaves the row unchanged.
                OpenStop stop = IntentCompat.getSerializableExtra(data, "ways_dialog_extra_stop", OpenStop.class);
                if (stop == null) {
                    return;
                }
                if (mGoodsIndex != -1) {
                    View goodsItemView = mGoodsLayout.getChildAt(mGoodsIndex);
                    CommonInputLayout start = goodsItemView.findViewById(R.id.start_point);
                    // setStartData tags the field with the stop and sets its text, and the
                    // start-point watcher then copies the stop's name and coordinates into the
                    // row's OpenGoods.
                    setStartData(start, stop);
                    mGoodsIndex = -1;
                }
            });
    private final ActivityResultLauncher<Intent> mEndStopLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                OpenStop stop = IntentCompat.getSerializableExtra(data, "ways_dialog_extra_stop", OpenStop.class);
                if (stop == null) {
                    return;
                }
                if (mGoodsIndex != -1) {
                    View goodsItemView = mGoodsLayout.getChildAt(mGoodsIndex);
                    CommonInputLayout end = goodsItemView.findViewById(R.id.end_point);
                    // Same path as the start result, but it goes through setEndData and the
                    // destination watcher.
                    setEndData(end, stop);
                    mGoodsIndex = -1;
                }
            });
    private final ActivityResultLauncher<Intent> mScanCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // The scanned text is written into the row's code field, and that field's watcher
                // stores it on OpenGoods.
                String code = data.getStringExtra("ScanQRCodeActivity");
                if (mGoodsIndex != -1) {
                    View goodsItemView = mGoodsLayout.getChildAt(mGoodsIndex);
                    CommonInputLayout stop = goodsItemView.findViewById(R.id.goods_code);
                    stop.setValue(code);
                    stop.getInputEditText().setSelection(stop.getValue().length());
                }
            });
    /**
     * View of the custom field whose scan, signature or group-selection screen is open. It is set
     * in the matching onLaunch method and cleared once its result is applied; a result that does
     * not match the view's type leaves it untouched.
     */
    private View mCustomizeTempView;
    // The table entry that the editor, preview or a row delete works on. Goods rows share field
    // ids, so their entry and view are found by this object instead.
    private OpenCustomize mTableCustomize;
    private final ActivityResultLauncher<Intent> mScanCodeCustomLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                // A cancelled screen returns no data, so the pending view is kept.
                if (data == null || mCustomizeTempView == null) return;
                if (mCustomizeTempView instanceof CommonInputLayout) {
                    String code = data.getStringExtra("ScanQRCodeActivity");
                    ((CommonInputLayout) mCustomizeTempView).setValue(code);
                    ((CommonInputLayout) mCustomizeTempView).getInputEditText().setSelection(((CommonInputLayout) mCustomizeTempView).getValue().length());
                    mCustomizeTempView = null;
                }
            });
    private final ActivityResultLauncher<Intent> mSignCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null || mCustomizeTempView == null) return;
                if (mCustomizeTempView instanceof RecyclerView) {
                    // The signature screen's image location becomes a new PhotoInfo in the field's
                    // image adapter. extendCustomize uploads it at save time unless the location
                    // starts with http.
                    String imageUri = data.getStringExtra("SignatureActivity");
                    if (((RecyclerView) mCustomizeTempView).getAdapter() instanceof OtherImageAdapter) {
                        OtherImageAdapter adapter = ((OtherImageAdapter) ((RecyclerView) mCustomizeTempView).getAdapter());
                        PhotoInfo info = new PhotoInfo();
                        info.setPhotoPath(imageUri);
                        adapter.addData(info);
                    }
                    mCustomizeTempView = null;
                }
            });

    /* 自定义控件：人员、车辆 多选 */
    private final ActivityResultLauncher<Intent> mCustomType13Launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (data == null || mCustomizeTempView == null) {
                    return;
                }
                // Group-selection fields are RecyclerViews tagged with their OpenCustomize. The
                // returned ids become the field value and the returned names its display names,
                // with a missing extra treated as empty, and the helper then rebuilds the adapter
                // from the two strings.
                RecyclerView rlv = (RecyclerView) mCustomizeTempView;
                RecyclerView.Adapter<?> adapter = rlv.getAdapter();
                if (!(adapter instanceof GroupSelectorAdapter)) return;

                GroupSelectorAdapter groupSelectorAdapter = (GroupSelectorAdapter) adapter;
                /* 选择完成人员信息 */
                String ids = data.getStringExtra("select_ids");
                String names = data.getStringExtra("select_names");
                ids = (ids == null) ? "" : ids;
                names = (names == null) ? "" : names;
                /* 设置数据内容和显示内容 */
                OpenCustomize cusItem = (OpenCustomize) rlv.getTag();
                cusItem.setValue(ids);
                cusItem.setRelName(names);
                /* 设置外观用户显示内容 */
                mCustomizeHelper.setCustom13Adapter(ids, names, groupSelectorAdapter);
                mCustomizeTempView = null;
            }
    );

    /**
     * Replaces the entry with the same id in the task list, or else the goods row entry that the
     * table editor or preview was opened for.
     */
    private void updateCustomizeData(OpenCustomize updated) {
        // 1. 更新主列表中的数据
        List<OpenCustomize> mainList = ScheduleCustomizeHelper.getCustomizes(mCustomLayout);
        // Task fields are matched by id, because each appears once in the task list. Goods rows
        // hold copies of one template that share ids, so in the rows the entry is matched by
        // reference to mTableCustomize. The first match is replaced and its view redrawn, and then
        // the search stops; when nothing matches, nothing changes.
        if (mainList != null) {
            for (int i = 0; i < mainList.size(); i++) {
                if (mainList.get(i).getId().equals(updated.getId())) {
                    mainList.set(i, updated);
                    updateCustomizeView(updated); // 同步更新主列表的View
                    return;
                }
            }
        }
        // 2. 更新商品列表中的数据
        for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
            View goodsItemView = mGoodsLayout.getChildAt(i);
            OpenGoods openGoods = (OpenGoods) goodsItemView.getTag();
            if (openGoods != null && openGoods.getCustomizes() != null) {
                List<OpenCustomize> goodsList = openGoods.getCustomizes();
                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j) == mTableCustomize) {
                        goodsList.set(j, updated);
                        updateCustomizeView(updated); // 同步更新子列表的View
                        return;
                    }
                }
            }
        }
    }

    /**
     * 根据自定义字段ID更新对应的UI显示
     */
    protected void updateCustomizeView(OpenCustomize updated) {
        // Only the first view tagged with a matching id (in goods rows, tagged with
        // mTableCustomize) is refreshed, and its tag is swapped for the updated object.
        if (updated == null || TextUtils.isEmpty(updated.getId())) return;

        // 1. 遍历主列表 (mCustomLayout)
        if (mCustomLayout != null) {
            // The task container is searched by id first, and the goods rows are searched only
            // when no task field matched.
            for (int i = 0; i < mCustomLayout.getChildCount(); i++) {
                View item = mCustomLayout.getChildAt(i);
                Object tag = item.getTag();
                if (tag instanceof OpenCustomize && updated.getId().equals(((OpenCustomize) tag).getId())) {
                    // 同步更新主列表的 View 数据
                    item.setTag(updated);
                    // 刷新 UI
                    updateViewValue(item, updated);
                    return;
                }
            }
        }

        // 2. 遍历货物详情列表 (mGoodsLayout 及其内部的自定义容器)
        if (mGoodsLayout != null) {
            for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
                View goodsItem = mGoodsLayout.getChildAt(i);
                // 从货物行布局中查找其内部的自定义字段容器
                LinearLayout goodsCustomLayout = goodsItem.findViewById(R.id.custom_layout);
                if (goodsCustomLayout != null) {
                    for (int j = 0; j < goodsCustomLayout.getChildCount(); j++) {
                        View item = goodsCustomLayout.getChildAt(j);
                        Object tag = item.getTag();
                        // Reference equality singles out one row's copy among fields that share
                        // the same id.
                        if (tag == mTableCustomize) {
                            // 同步更新货物详情的 View 数据
                            item.setTag(updated);
                            // 刷新 UI
                            updateViewValue(item, updated);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 将数据真正刷新到控件上
     */
    protected void updateViewValue(View item, OpenCustomize customize) {
        // Type 14 views keep a Runnable under tag_refresh_ui that redraws them from their data.
        // Every other type is refreshed by writing the value into its customize_editor input, and
        // a view without that input is left as it is.
        if (customize.getType() == 14) {

            Object updateUi = item.getTag(R.id.tag_refresh_ui);
            if (updateUi instanceof Runnable) {
                ((Runnable) updateUi).run();
            }

        } else {    /*更新编辑框控件*/
            CommonInputLayout editor = item.findViewById(R.id.customize_editor);
            if (editor != null) {
                editor.setValue(customize.getValue());
            }
        }
    }


    /* 自定义控件：打开表格预览界面 */
    protected final ActivityResultLauncher<Intent> mTablePreviewLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a RESULT_OK result carrying an OpenCustomize under customize_data changes
                // anything; cancelling leaves the field as it was.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    // A preview result, like an editor result, replaces the data entry and its view.
                    OpenCustomize updated = IntentCompat.getSerializableExtra(data, "customize_data", OpenCustomize.class);
                    if (updated != null) {
                        updateCustomizeData(updated);
                    }
                }
            });

    /* 自定义控件：打开表格编辑界面 */
    protected final ActivityResultLauncher<Intent> mTableEditorLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // The editor result goes through the same replacement as the preview result,
                // guided by the mTableCustomize that onLaunchTableEditor set.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    OpenCustomize updated = IntentCompat.getSerializableExtra(data, "customize_data", OpenCustomize.class);
                    if (updated != null) {
                        updateCustomizeData(updated);
                    }
                }
            });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingcargoadd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingcargoadd);
        mContactsName = findViewById(R.id.contacts_name);
        mStartDate = findViewById(R.id.s_date);
        mStartTime = findViewById(R.id.s_time);
        mEndDate = findViewById(R.id.e_date);
        mEndTime = findViewById(R.id.e_time);
        mCustomLayout = findViewById(R.id.custom_layout);
        mGoodsLayout = findViewById(R.id.goods_layout_view);

        TextView addContentText = findViewById(R.id.add_content_text);
        // The shared add button is relabelled here for adding goods.
        addContentText.setText(R.string.text_add_goods_btn);

        mRemark = findViewById(R.id.remark);
        mSave = findViewById(R.id.submit);
        mSaveNew = findViewById(R.id.submit_new);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // The date and time fields open their pickers through onClick, which dispatches on the
        // field's view id.
        mStartDate.setOnJumpClickListener(this::onClick);
        mStartTime.setOnJumpClickListener(this::onClick);
        mEndDate.setOnJumpClickListener(this::onClick);
        mEndTime.setOnJumpClickListener(this::onClick);
        //设置默认开始时间和结束时间
        String now = DateUtil.getYYYY_MM_DD(System.currentTimeMillis());
        String nowTime = DateUtil.getHHmm(System.currentTimeMillis());
        mStartDate.setValue(now);
        mStartTime.setValue(nowTime);
        mEndDate.setValue(now);
        mSaveNew.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mContactsName.setOnJumpClickListener(this::onClick);
        findViewById(R.id.add_driver_vehicle_layout).setOnClickListener(this);

        findViewById(R.id.expend_collapse_goods_all).setOnClickListener(this);

        mInflater = LayoutInflater.from(this);

        // 获取编辑的任务id
        mId = getIntent().getStringExtra("SchedulingCargoAddActivity");
        // 获取货物自定义字段
        showProgressLoading(false, false);
        requestGoodsCustom();
        if (!TextUtils.isEmpty(mId)) {
            setTitleName(R.string.activity_schedulingcargogoodslisteditor);
        } else {
            // 任务自定义字段
            requestCustom();
        }
    }

    /**
     * 请求自定义字段
     */
    private void requestCustom() {
        showProgressLoading(false, false);
        ListCustomizeReq req = new ListCustomizeReq();
        // Use type 3 returns the task-level custom fields, and onResult tells the two template
        // responses apart by this string.
        req.setUseType(String.valueOf(3));
        Solriria.getSession().listCustomize(req, this);
    }

    private void requestGoodsCustom() {
        showProgressLoading(false, false);
        ListCustomizeReq req = new ListCustomizeReq();
        // Use type 2 returns the goods template, which addGoods copies into each row.
        req.setUseType(String.valueOf(2));
        Solriria.getSession().listCustomize(req, this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.add_driver_vehicle_layout) {
            // Each tap adds a blank row backed by a fresh OpenGoods.
            addGoods(new OpenGoods());
        } else if (viewId == R.id.contacts_name) {
            CustomerActivity.launcherContactActivity(SchedulingCargoAddActivity.this, null, null, null, mContactsNameLaunch);
        } else if (viewId == R.id.s_date) {
            // The keyboard is hidden first. The picker work is posted to run afterwards and is
            // dropped if the activity is finishing or destroyed.
            KeyboardUtils.hideSoftInput(this);
            view.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                // A value of 0 or less from an unparseable field falls back to now.
                // MaterialDatePicker expects midnight UTC of the chosen day, so the local year,
                // month and day are copied into a UTC calendar; passing the local millisecond
                // value could preselect a neighbouring day in zones away from UTC.
                long defaultTime = DateUtil.getLongTime(mStartDate.getValue());
                if (defaultTime <= 0) defaultTime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(defaultTime);
                Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utcCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                utcCal.set(Calendar.MILLISECOND, 0);

                MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(utcCal.getTimeInMillis())
                        .build();

                datePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    // The selection is read back in UTC for the same reason, and Calendar months
                    // are 0-based, hence the +1.
                    Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    result.setTimeInMillis(selection);
                    String yyyMMddForStr = DateUtil.getYYYMMDDForStr(result.get(Calendar.YEAR), result.get(Calendar.MONTH) + 1, result.get(Calendar.DAY_OF_MONTH));
                    mStartDate.setValue(yyyMMddForStr);
                    long startTime = DateUtil.getLongTime(yyyMMddForStr);
                    long endTime = DateUtil.getLongTime(mEndDate.getValue());
                    // Moving the start date past the end date moves the end date to the same day,
                    // so the range never becomes reversed.
                    if (endTime < startTime) {
                        mEndDate.setValue(yyyMMddForStr);
                    }
                });
                datePicker.show(getSupportFragmentManager(), "s_date");
            });

        } else if (viewId == R.id.s_time) {
            KeyboardUtils.hideSoftInput(this);
            showMaterialTimePicker(mStartTime, getString(R.string.label_add_scheduling_travel_s_time));

        } else if (viewId == R.id.e_date) {
            KeyboardUtils.hideSoftInput(this);
            view.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                long defaultTime = DateUtil.getLongTime(mEndDate.getValue());
                if (defaultTime <= 0) defaultTime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(defaultTime);
                Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                utcCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                utcCal.set(Calendar.MILLISECOND, 0);

                MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(utcCal.getTimeInMillis())
                        .build();

                datePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    result.setTimeInMillis(selection);
                    long oldStartDate = DateUtil.getLongTime(mStartDate.getValue());
                    String yyyMMddForStr = DateUtil.getYYYMMDDForStr(result.get(Calendar.YEAR), result.get(Calendar.MONTH) + 1, result.get(Calendar.DAY_OF_MONTH));
                    long regStartDate = DateUtil.getLongTime(yyyMMddForStr);
                    // An end date earlier than the start date is dropped without a message, and
                    // the previous end date stays.
                    if (regStartDate >= oldStartDate) {
                        mEndDate.setValue(yyyMMddForStr);
                    }
                });
                datePicker.show(getSupportFragmentManager(), "e_date");
            });
        } else if (viewId == R.id.e_time) {
            KeyboardUtils.hideSoftInput(this);
            showMaterialTimePicker(mEndTime, getString(R.string.label_add_scheduling_travel_e_time));
        } else if (viewId == R.id.expend_collapse_goods_all) {
            // 收缩 展开商品信息
            if (mGoodsLayout.getChildCount() > 0) {
                // For example, from the initial VISIBLE the first tap gives GONE, which hides
                // every row's details and shows its more-params toggle, and a second tap reverses
                // this. With no rows the tap does nothing and the state is not flipped.
                isExpend = (isExpend == View.GONE) ? View.VISIBLE : View.GONE;
                View itemView;
                View expendCollapseLayout;
                View moreParams;
                for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
                    // 每项货物
                    itemView = mGoodsLayout.getChildAt(i);
                    // 收缩布局
                    expendCollapseLayout = itemView.findViewById(R.id.expend_collapse_layout);
                    expendCollapseLayout.setVisibility(isExpend);
                    // 更多属性
                    moreParams = itemView.findViewById(R.id.more_goods_params);
                    // 展开状态下不显示
                    moreParams.setVisibility((isExpend == View.GONE) ? View.VISIBLE : View.GONE);
                }
            }
        } else if (viewId == R.id.submit) {
            addSaveTask(false);
        } else if (viewId == R.id.submit_new) {
            addSaveTask(true);
        }
    }

    protected void addSaveTask(boolean isNew) {
        // Runs the whole save and is entered again after each successful upload, so every step
        // before the request runs again on each pass. The contact is required and is read from the
        // field's tag, not from its text.
        OpenContacts openContacts = (OpenContacts) mContactsName.getTag();
        if (openContacts == null) {
            ToastUtil.error(this, mContactsName.getHint());
            return;
        }
        // Task fields are processed first. If one holds a local image, extendCustomize starts its
        // upload and returns the customize_upload marker, this pass ends, and the upload callback
        // calls this method again.
        List<OpenCustomize> customizes = ScheduleCustomizeHelper.getCustomizes(mCustomLayout);
        String extend = "";
        if (customizes != null) {
            extend = extendCustomize(customizes, isNew);
            if (extend.equals("customize_upload")) {
                return;
            }
        }
        // 判断是否有货物信息
        if (mGoodsLayout.getChildCount() == 0) {
            ToastUtil.error(this, R.string.toast_goods_error);
            return;
        }
        List<GoodsReq> goods = new ArrayList<>();
        //遍历货物信息
        View itemView;
        OpenGoods openGoods;
        for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
            itemView = mGoodsLayout.getChildAt(i);
            // Values come from the row's OpenGoods, which the text watchers keep current, and not
            // from the views.
            openGoods = (OpenGoods) itemView.getTag();
            // 货物名称、数量、起始位置、目的地 不能为空
            if (TextUtils.isEmpty(openGoods.getGoodsName()) ||
                    TextUtils.isEmpty(openGoods.getQuantity()) ||
                    TextUtils.isEmpty(openGoods.getStartName()) ||
                    TextUtils.isEmpty(openGoods.getEndName())
            ) {
                // The message carries the 1-based row number, so a failing third row reports 3.
                // Nothing is sent, even though earlier rows passed the check.
                ToastUtil.error(SchedulingCargoAddActivity.this, getString(R.string.toast_goods_error_fail, (i + 1)));
                return;
            }
            GoodsReq gq = new GoodsReq();
            gq.setId(openGoods.getId());
            gq.setGoodsName(openGoods.getGoodsName());
            gq.setGoodsCode(openGoods.getGoodsCode());
            gq.setSpec(openGoods.getSpec());
            gq.setQuantity(openGoods.getQuantity());
            gq.setWeight(openGoods.getWeight());
            gq.setPrice(openGoods.getPrice());
            gq.setOrderTypeId(openGoods.getOrderTypeId());
            gq.setStartName(openGoods.getStartName());
            gq.setStartLat(openGoods.getStartLat());
            gq.setStartLng(openGoods.getStartLng());
            gq.setEndName(openGoods.getEndName());
            gq.setEndLat(openGoods.getEndLat());
            gq.setEndLng(openGoods.getEndLng());
            gq.setJobFee(openGoods.getJobFee());
            gq.setDriverFee(openGoods.getDriverFee());
            gq.setRemark(openGoods.getRemark());

            //属性
            String startPredicate = extendCustomize(openGoods.getCustomizes(), isNew);
            if (startPredicate.equals("customize_upload")) {
                return;
            }
            gq.setExtend(startPredicate);
            // 添加货物属性
            goods.add(gq);
        }
        // 新增货物任务
        AddGoodsTaskMultiReq addReq = new AddGoodsTaskMultiReq();
        // 客户id
        addReq.setContactsId(openContacts.getId());
        // 开始日期
        addReq.setStartDate(mStartDate.getValue());
        // 开始时间
        addReq.setStartTime(mStartTime.getValue());
        // 结束日期
        addReq.setEndDate(this.mEndDate.getValue());
        // 结束时间
        addReq.setEndTime(mEndTime.getValue());

        addReq.setRemark(mRemark.getValue());
        addReq.setExtend(extend);
        // 运输 货物清单
        GoodsReq goodsReq = new GoodsReq();
        // The goods list travels wrapped in a single GoodsReq.
        goodsReq.setGoods(goods);
        addReq.setGoods(goodsReq);
        // 新增运输任务
        addReq.setTaskType(1);

        // 提交后台
        showProgressLoading(false, false);
        // An empty mId sends an add request; otherwise the id is set on the request and it is sent
        // as an update. isNew goes along with the call, and onResult reads position parameter 0 of
        // the response as this flag.
        if (TextUtils.isEmpty(mId)) {
            Solriria.getSession().addGoodsTaskMulti(addReq, this, isNew);
        } else {
            addReq.setId(mId);
            Solriria.getSession().updateGoodsTaskMulti(addReq, this, isNew);
        }
    }

    /**
     * Opens a 24-hour clock picker preset from the field's current text and writes the chosen time
     * back as HH:mm.
     */
    private void showMaterialTimePicker(CommonInputLayout target, String title) {
        KeyboardUtils.hideSoftInput(this);
        target.post(() -> {
            if (isFinishing() || isDestroyed()) return;

            // 1. 解析当前时间字符串 (如 "14:45")
            int[] hhmm = parseHHmm(target.getValue());
            int hour = hhmm[0];
            int minute = hhmm[1];

            // 2. 构造唯一的 Tag，确保 Fragment 管理正确
            // 同时放在 if 判断中，防止快速点击导致重复 show
            String tag = "material_time_picker_" + target.getId();
            // The tag is built from the field's id, so a second tap on the same field while its
            // picker is showing finds the existing fragment and opens nothing.
            if (getSupportFragmentManager().findFragmentByTag(tag) != null) return;

            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setHour(hour)
                    .setMinute(minute)
                    .setTitleText(title)
                    .build();

            picker.addOnPositiveButtonClickListener(v -> {
                target.setValue(formatHHmm(picker.getHour(), picker.getMinute()));
            });

            picker.show(getSupportFragmentManager(), tag);
        });
    }

    // 解析时间字符串，返回包含时、分两个值的数组
    private static int[] parseHHmm(String time) {
        // For example, "9:5" gives {9, 5} and "25:70" is clamped to {23, 59}. "7", an empty value
        // and "ab:cd" give {0, 0}. A failure on the minute keeps the hour already parsed, so
        // "10:xx" gives {10, 0}, and extra parts such as "10:30:15" are ignored.
        int hour = 0;
        int minute = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] parts = time.trim().split(":");
            if (parts.length >= 2) {
                try {
                    hour = Integer.parseInt(parts[0]);
                    minute = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    // 解析失败则使用默认值
                }
            }
        }
        // 范围校验
        hour = Math.max(0, Math.min(23, hour));
        minute = Math.max(0, Math.min(59, minute));
        return new int[]{hour, minute};
    }

    // 最终保存的格式
    private static String formatHHmm(int hour, int minute) {
        // Both parts are zero-padded, so 9 and 5 become 09:05.
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * Prepares a field list for sending and returns its serialised form, or the marker
     * customize_upload when it started an upload instead.
     */
    protected String extendCustomize(List<OpenCustomize> customizes, boolean isNew) {
        for (OpenCustomize customize : customizes) {
            // Types 7, 9 and 12 keep an OtherImageAdapter in getObj(). Their image list becomes
            // one string of paths joined by ';', and a field with no image gets an empty image and
            // an empty value.
            if (customize.getType() == 7
                    || customize.getType() == 9
                    || customize.getType() == 12) {
                StringBuilder urlPaths = new StringBuilder();
                PhotoInfo info;
                for (Object obj : ((OtherImageAdapter) customize.getObj()).getImageDataList()) {
                    info = (PhotoInfo) obj;
                    String photoPath = info.getPhotoPath();
                    if (TextUtils.isEmpty(photoPath)) {
                        continue;
                    }
                    // 判断是否上传到服务器
                    if (photoPath.startsWith("http")) {
                        urlPaths.append(photoPath).append(";");
                    } else {
                        // 上传到OSS
                        onUploadImage(info, isNew, customize.getType() == 12);
                        return "customize_upload";
                    }
                }
                // Empty paths were skipped, and the trailing separator is removed, so paths A and
                // B give "A;B".
                if (urlPaths.length() > 0) {
                    urlPaths.deleteCharAt(urlPaths.length() - 1);
                    customize.setImage(urlPaths.toString());
                } else {
                    customize.setImage("");
                    customize.setValue("");
                }
            }
            /* 常规移除不需要上传到服务端的数据 */
            try {
                String extendStr = customize.getExtend();
                // For every type except 14, complexFormula is cleared from the extend JSON before
                // sending. A parse or write failure leaves the extend as it was.
                if (!TextUtils.isEmpty(extendStr) && customize.getType() != 14) {
                    OpenExtend extend = ObjectMapperFactory.getObjectMapper().json2Model(extendStr, OpenExtend.class);
                    extend.setComplexFormula(null);
                    String extendJson = ObjectMapperFactory.getObjectMapper().model2JsonStr(extend);
                    customize.setExtend(extendJson);
                }
            } catch (Exception e) {
                /* quiet */
            }
        }
        // Serialisation of the prepared list is handed to
        // SchedulingTaskAddKnockOffActivity.getExtendStr.
        return SchedulingTaskAddKnockOffActivity.getExtendStr(customizes);
    }

    protected void addCustomizeEditor(List<OpenCustomize> customizes) {
        // Used both for the task template of a new task and for the saved task fields of a loaded
        // one.
        mCustomizeHelper.build(customizes);
    }

    private void onUploadImage(PhotoInfo photoInfo, boolean isNew, boolean isTable) {
        // One OSSHelper is created lazily and reused, and the listener is set again on every call
        // so the callbacks act on this PhotoInfo and this isNew.
        if (mOSSHelper == null) {
            mOSSHelper = new OSSHelper(SchedulingCargoAddActivity.this);
        }
        mOSSHelper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String path, String fileName) {
                // The returned path replaces the local one. If it starts with http, the next pass
                // sends it instead of uploading it again.
                photoInfo.setPhotoPath(path);
                // 重新保存任务
                addSaveTask(isNew);
            }

            @Override
            public void onError(String state) {
                // On error the message is shown and loading is dismissed, which ends the save.
                ToastUtil.error(SchedulingCargoAddActivity.this, getString(R.string.toast_file_upload_error) + ">" + state);
                dismissProgress();
            }
        });
        String filePath = photoInfo.getPhotoPath();
        showProgressLoading(false, false);
        // isTable is true for type 12 fields and is passed on to the upload.
        mOSSHelper.asyncPut(filePath, isTable);
    }

    /*
     * 跳转到选择站点
     * */
    private void selectMapStop(ActivityResultLauncher<Intent> launcher) {
        // Both choices return through the given launcher, so start and end differ only in which
        // launcher is passed in.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.activity_liststop));
        items.add(getString(R.string.label_map_point));

        // 创建 MaterialActionSheetDialog
        MaterialActionSheetDialog.newInstance(null, items)
                .setOnItemClickListener((position, item) -> {
                    if (position == 0) {
                        launcher.launch(new Intent(SchedulingCargoAddActivity.this, ListStopActivity.class).putExtra("StickyRecyclerActivity", true));
                    } else {
                        ListStopMapActivity.start(SchedulingCargoAddActivity.this, launcher);
                    }
                })
                .show(getSupportFragmentManager(), "select_map_stop");
    }

    private void setStartData(CommonInputLayout startLayout, OpenStop openStop) {
        if (openStop == null || startLayout == null) return;
        // Marking the stop as unprocessed before setting the text makes the start watcher treat
        // the coming change as a new pick and copy the stop into OpenGoods.
        openStop.setClearLatLng(false);//设置数据未被处理
        startLayout.getInputEditText().setTag(openStop);

        String name = openStop.getStopName();
        if (TextUtils.isEmpty(name)) {
            name = openStop.getAddress();
        }
        // The shown text falls back to the address when the stop has no name, and it gets the icon
        // prefix only when both coordinates are present.
        if (!TextUtils.isEmpty(openStop.getLat()) && !TextUtils.isEmpty(openStop.getLng())) {
            startLayout.setValue(pointLatLng(name));
        } else {
            startLayout.setValue(name);
        }
        // The cursor goes to the end of the shown text, and the icon prefix counts as two
        // characters.
        startLayout.getInputEditText().setSelection(startLayout.getValue().length());
    }

    private void setEndData(CommonInputLayout endLayout, OpenStop openStop) {
        if (openStop == null || endLayout == null) return;
        // Mirrors setStartData for the destination field and its watcher.
        openStop.setClearLatLng(false);//设置数据未被处理
        endLayout.getInputEditText().setTag(openStop);

        String name = openStop.getStopName();
        if (TextUtils.isEmpty(name)) {
            name = openStop.getAddress();
        }

        if (!TextUtils.isEmpty(openStop.getLat()) && !TextUtils.isEmpty(openStop.getLng())) {
            endLayout.setValue(pointLatLng(name));
        } else {
            endLayout.setValue(name);
        }
        endLayout.getInputEditText().setSelection(endLayout.getValue().length());
    }

    private CharSequence pointLatLng(String stopName) {
        // Returns two spaces followed by the name, with the first space replaced by a 14 dp square
        // icon aligned to the baseline; at density 3 the icon is 42 px. An empty name yields an
        // empty string with no icon.
        if (TextUtils.isEmpty(stopName)) return "";

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("  ").append(stopName);

        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tab_jiankong_s);
        if (drawable != null) {
            int size = (int) (14 * getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public ViewGroup getMainContainer() {
        return null;
    }

    @Override
    public ViewGroup getCustomizeContainer() {
        return mCustomLayout;
    }

    @Override
    public void onLaunchSignature(OpenCustomize customize, View customizeView) {
        // The field view is remembered so that mSignCodeLaunch can add the returned image to its
        // adapter.
        mCustomizeTempView = customizeView;
        mSignCodeLaunch.launch(BaseWebActivity.getIntent(this, "https://sign.example/#/module/sign/sign"));
    }

    @Override
    public void onLaunchScan(OpenCustomize customize, View view) {
        // The view is remembered so that mScanCodeCustomLaunch can write the scanned code into it.
        mCustomizeTempView = view;
        ScanQRCodeActivity.start(this, mScanCodeCustomLaunch);
    }

    @Override
    public void onLaunchTableEditor(OpenCustomize customize, int rowIndex) {
        // 打开编辑界面
        mTableCustomize = customize;
        // mTableCustomize is set before launching so the result can find this exact entry, even
        // inside a goods row. The row index goes along under row_index.
        Intent intent = new Intent(this, SchedulingTableEditorActivity.class);
        intent.putExtra("customize_data", customize);
        intent.putExtra("row_index", rowIndex);
        mTableEditorLaunch.launch(intent);
    }

    @Override
    public void onLaunchTablePreview(OpenCustomize customize) {
        // The entry is remembered for the same lookup that the editor result uses.
        mTableCustomize = customize;
        Intent intent = new Intent(this, SchedulingTablePreviewActivity.class);
        intent.putExtra("customize_data", customize);
        mTablePreviewLaunch.launch(intent);
    }

    @Override
    public void onLaunchGroupSelect(OpenCustomize customize, View customTypeItemView) {
        /* 按关联类型打开车辆、司机或客户选择界面 */
        Class<?> cls;
        // Relation type 1 opens vehicles, 2 opens drivers, and 6 opens customers with the extra
        // CustomerActivity set to 0. The current ids and names are passed under select_ids and
        // select_names, the same keys the result is read from.
        Intent intent = new Intent();
        /* 组布局类型：车辆 */
        if (customize.getRelType() == 1) {
            cls = VehicleActivity.class;
            intent.setClass(SchedulingCargoAddActivity.this, cls);
        } else if (customize.getRelType() == 2) {    /* 组布局类型：司机 */
            cls = DriverActivity.class;
            intent.setClass(SchedulingCargoAddActivity.this, cls);
        } else if (customize.getRelType() == 6) {    /* 组布局类型：客户 */
            cls = CustomerActivity.class;
            intent.setClass(SchedulingCargoAddActivity.this, cls);
            intent.putExtra("CustomerActivity", 0);
        }
        try {
            intent.putExtra("StickyRecyclerAdapter", true);
            intent.putExtra("select_ids", customize.getValue());
            intent.putExtra("select_names", customize.getRelName());
            // The item view is stored just before launching, so the result can reach it through
            // mCustomizeTempView.
            mCustomizeTempView = customTypeItemView;
            mCustomType13Launch.launch(intent);
        } catch (Exception e) {
            // A failure while launching is only printed.
            e.printStackTrace(System.err);
        }
    }

    /**
     * 请求联动字段接口，列表行样式 自定义字段更新
     *
     * @param customize 点击项字段、联动字段请求
     */
    @Override
    public void refreshCustomize(OpenCustomize customize) {
        // Setting mTableCustomize to the entry itself lets updateCustomizeView find the goods-row
        // view tagged with this object; task fields are found by id instead.
        mTableCustomize = customize;
        updateCustomizeView(customize);
    }

    @Override
    public int resolveInsertionIndex(String parentId) {
        return -1;
    }

    private void addGoods(OpenGoods goods) {
        // 添加货物选项
        View itemView = mInflater.inflate(R.layout.scheduling_goods_item, mGoodsLayout, false);

        // 默认展开首项
        int itemNumber = mGoodsLayout.getChildCount();
        // Rows after the first show the divider. A blank new row also collapses every existing
        // row, while a loaded row, which has an id, leaves them open.
        if (itemNumber > 0) {
            // 首个选项 不显示水平线
            itemView.findViewById(R.id.horizontal).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(goods.getId())) {
                View itemViewIn;
                View expendCollapseLayout;
                View moreParams;
                for (int i = 0; i < mGoodsLayout.getChildCount(); i++) {
                    itemViewIn = mGoodsLayout.getChildAt(i);
                    // 收缩布局
                    expendCollapseLayout = itemViewIn.findViewById(R.id.expend_collapse_layout);
                    expendCollapseLayout.setVisibility(View.GONE);
                    // 更多属性
                    moreParams = itemViewIn.findViewById(R.id.more_goods_params);
                    moreParams.setVisibility(View.VISIBLE);
                }
            }
        }
        // 删除
        itemView.findViewById(R.id.delete_layout).setOnClickListener(v -> mGoodsLayout.removeView(itemView));

        // 收缩布局
        View expendCollapseLayout = itemView.findViewById(R.id.expend_collapse_layout);
        // 收缩属性
        View moreParamsLayout = itemView.findViewById(R.id.more_goods_params);
        // Toggles this row only: the details and the more-params toggle always end up in opposite
        // states, because the second line reads the state the first line has just set.
        View.OnClickListener listenerDown = v -> {
            // 收缩属性展开 状态
            expendCollapseLayout.setVisibility((expendCollapseLayout.isShown()) ? View.GONE : View.VISIBLE);
            moreParamsLayout.setVisibility((expendCollapseLayout.isShown()) ? View.GONE : View.VISIBLE);
        };
        // 收缩
        itemView.findViewById(R.id.expend_collapse_goods).setOnClickListener(listenerDown);
        // 更多货物属性
        moreParamsLayout.setOnClickListener(listenerDown);

        // 货物名称输入框
        CommonInputLayout goodsName = itemView.findViewById(R.id.goods_name);
        goodsName.getValue();
        // The inner input is given the field's resource id, which addGoodsTextWatcher switches on.
        // Every row reuses the same ids, so rows are found through tags and child positions rather
        // than by id.
        goodsName.getInputEditText().setId(R.id.goods_name);
        goodsName.setValue(goods.getGoodsName());
        addGoodsTextWatcher(goodsName.getInputEditText(), goods);

        // 货物编号，条码等，扫码识别
        CommonInputLayout mGoodsCode = itemView.findViewById(R.id.goods_code);
        //设置ID
        mGoodsCode.getInputEditText().setId(R.id.goods_code);
        //设置数据
        mGoodsCode.setValue(goods.getGoodsCode());
        addGoodsTextWatcher(mGoodsCode.getInputEditText(), goods);
        // Records this row's position before scanning, so mScanCodeLaunch fills this row.
        mGoodsCode.setOnJumpClickListener(view -> {
            // 获取输入选项所在角标
            mGoodsIndex = mGoodsLayout.indexOfChild(itemView);
            KeyboardUtils.hideSoftInput(SchedulingCargoAddActivity.this);
            ScanQRCodeActivity.start(SchedulingCargoAddActivity.this, mScanCodeLaunch);
        });

        // 货物规格
        CommonInputLayout goodsSpec = itemView.findViewById(R.id.goods_spec);
        goodsSpec.getInputEditText().setId(R.id.goods_spec);
        goodsSpec.setValue(goods.getSpec());
        addGoodsTextWatcher(goodsSpec.getInputEditText(), goods);

        // 货物数量
        CommonInputLayout goodsQuantity = itemView.findViewById(R.id.goods_quantity);
        goodsQuantity.getInputEditText().setId(R.id.goods_quantity);
        goodsQuantity.setValue(goods.getQuantity());
        addGoodsTextWatcher(goodsQuantity.getInputEditText(), goods);

        // 收款金额
        CommonInputLayout jobFee = itemView.findViewById(R.id.job_fee);
        jobFee.getInputEditText().setId(R.id.job_fee);
        jobFee.setValue(goods.getJobFee());
        addGoodsTextWatcher(jobFee.getInputEditText(), goods);

        // 货物重量
        CommonInputLayout goodsWeight = itemView.findViewById(R.id.goods_weight);
        goodsWeight.getInputEditText().setId(R.id.goods_weight);
        goodsWeight.setValue(goods.getWeight());
        // 因为重量变化，收款金额也变化
        addGoodsTextWatcher(goodsWeight.getInputEditText(), goods, jobFee.getInputEditText());

        // 货物单价
        CommonInputLayout goodsPrice = itemView.findViewById(R.id.goods_price);
        goodsPrice.getInputEditText().setId(R.id.goods_price);
        goodsPrice.setValue(goods.getPrice());
        // 因为单价变化，收款金额也变化
        addGoodsTextWatcher(goodsPrice.getInputEditText(), goods, jobFee.getInputEditText());

        // 订单类型
        CommonInputLayout orderType = itemView.findViewById(R.id.order_type);
        // The order type id is kept as the field's tag and on OpenGoods, and only its name is
        // shown.
        orderType.setTag(goods.getOrderTypeId());
        orderType.setValue(goods.getOrderType());
        orderType.setOnJumpClickListener(view -> {
            //获取点击编辑键所在角标
            mGoodsIndex = mGoodsLayout.indexOfChild(itemView);
            // Opens the order-type list with extra value 2; the result is applied to the row at
            // mGoodsIndex.
            mOrderTypeLaunch.launch(new Intent(this, SchedulingOrderTypeActivity.class).putExtra("SchedulingOrderTypeActivity", 2));
        });

        // 起始位置
        CommonInputLayout mStartPoint = itemView.findViewById(R.id.start_point);
        mStartPoint.getInputEditText().setId(R.id.start_point);
        mStartPoint.setValue(goods.getStartName());
        addGoodsTextWatcher(mStartPoint.getInputEditText(), goods);
        // The stop tag is set only when a stop is picked, so text typed without a pick is stored
        // as a name with no coordinates.
        mStartPoint.setOnJumpClickListener(view -> {
            //获取点击编辑键所在角标
            mGoodsIndex = mGoodsLayout.indexOfChild(itemView);
            selectMapStop(mStartStopLaunch);
        });

        // 目的地
        CommonInputLayout mEndPoint = itemView.findViewById(R.id.end_point);
        mEndPoint.getInputEditText().setId(R.id.end_point);
        mEndPoint.setValue(goods.getEndName());
        addGoodsTextWatcher(mEndPoint.getInputEditText(), goods);
        mEndPoint.setOnJumpClickListener(view -> {
            //获取点击编辑键所在角标
            mGoodsIndex = mGoodsLayout.indexOfChild(itemView);
            selectMapStop(mEndStopLaunch);
        });

        // 司机运输费用
        CommonInputLayout driverFee = itemView.findViewById(R.id.driver_fee);
        driverFee.getInputEditText().setId(R.id.driver_fee);
        driverFee.setValue(goods.getDriverFee());
        addGoodsTextWatcher(driverFee.getInputEditText(), goods);

        // 备注
        CommonInputLayout remark = itemView.findViewById(R.id.remark);
        remark.getInputEditText().setId(R.id.remark);
        remark.setValue(goods.getRemark());
        addGoodsTextWatcher(remark.getInputEditText(), goods);

        // 自定义字段
        LinearLayout customLayout = itemView.findViewById(R.id.custom_layout);

        /*
         * 自定义字段
         * 货物已有自定义字段则使用货物的，否则使用货物自定义字段模板
         * */
        List<OpenCustomize> customizes = (goods.getOpenExtend() == null
                || goods.getOpenExtend().getCustomize() == null) ? copyCustomizes(mCustomizeData) : new ArrayList<>(goods.getOpenExtend().getCustomize());
        // A loaded goods with saved fields gets its own list of them; otherwise the template is
        // deep-copied, so filling a field in one row does not change another row or the template.
        // The list is stored on OpenGoods before the helper builds views from it, and addSaveTask
        // later reads it from there.
        goods.setCustomizes(customizes);
        mCustomizeHelper.buildInto(customLayout, customizes);

        // 本地缓存货物数据信息
        itemView.setTag(goods);
        // The OpenGoods tag is set before the row is added, because results and the save find a
        // row's data through this tag.
        mGoodsLayout.addView(itemView);

        // 新增项弹出键盘
        mGoodsLayout.post(() -> {
            // Only a blank row added after the first opens the keyboard, on its start point; the
            // first row and loaded rows do not. Posting the call lets the new row be laid out
            // first.
            if (!TextUtils.isEmpty(goods.getId()) || itemNumber <= 0) {
                return;
            }
            KeyboardUtils.showSoftInput(mStartPoint.getInputEditText());
        });
    }

    // 复制模板字段，每个货物行持有独立的字段对象
    private static List<OpenCustomize> copyCustomizes(List<OpenCustomize> source) {
        // Each entry is deep-copied by writing it to a byte stream with Java serialization and
        // reading it back. An entry that cannot be serialised is added as the same object, so that
        // one entry is shared with the template.
        List<OpenCustomize> copy = new ArrayList<>(source.size());
        for (OpenCustomize customize : source) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(customize);
                oos.close();
                ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
                copy.add((OpenCustomize) ois.readObject());
            } catch (Exception e) {
                copy.add(customize);
            }
        }
        return copy;
    }

    // 货物信息监听输入
    private void addGoodsTextWatcher(EditText mView, OpenGoods goods, EditText... mView2) {
        // Fills the input from OpenGoods before the watcher is attached, so the initial text does
        // not trigger it, and a loaded row keeps its saved job fee instead of recomputing it.
        // After that, each edit is trimmed and written back to the field that matches the input's
        // id.
        int resId = mView.getId();
        if (resId == R.id.goods_name) {
            mView.setText(goods.getGoodsName());
        } else if (resId == R.id.goods_code) {
            mView.setText(goods.getGoodsCode());
        } else if (resId == R.id.goods_spec) {
            mView.setText(goods.getSpec());
        } else if (resId == R.id.goods_quantity) {
            mView.setText(goods.getQuantity());
        } else if (resId == R.id.goods_weight) {
            mView.setText(goods.getWeight());
        } else if (resId == R.id.goods_price) {
            mView.setText(goods.getPrice());
        } else if (resId == R.id.start_point) {
            mView.setText(goods.getStartName());
        } else if (resId == R.id.end_point) {
            mView.setText(goods.getEndName());
        } else if (resId == R.id.job_fee) {
            mView.setText(goods.getJobFee());
        } else if (resId == R.id.driver_fee) {
            mView.setText(goods.getDriverFee());
        } else if (resId == R.id.remark) {
            mView.setText(goods.getRemark());
        }
        mView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The id is read again at edit time; addGoods set it before calling this method.
                int resId = mView.getId();
                if (resId == R.id.goods_name) {
                    goods.setGoodsName(s.toString().trim());
                } else if (resId == R.id.goods_code) {
                    goods.setGoodsCode(s.toString().trim());
                } else if (resId == R.id.goods_spec) {
                    goods.setSpec(s.toString().trim());
                } else if (resId == R.id.goods_quantity) {
                    goods.setQuantity(s.toString().trim());
                } else if (resId == R.id.goods_weight) {
                    // A weight or price change recomputes the fee into mView2[0]. Setting that
                    // text fires the job-fee watcher, which stores the new fee on OpenGoods.
                    goods.setWeight(s.toString().trim());
                    // 货物单价 X 货物重量
                    goodsJobFee(goods, mView2[0]);
                } else if (resId == R.id.goods_price) {
                    goods.setPrice(s.toString().trim());
                    // 货物单价 X 货物重量
                    goodsJobFee(goods, mView2[0]);
                } else if (resId == R.id.start_point) {
                    // The stop tag decides how the text is read. Without a tag the text is a typed
                    // name with no coordinates. An unprocessed tag means the change came from
                    // setStartData, so the stop's own name (or its address) and coordinates are
                    // stored and the tag is marked processed. A processed tag means the user is
                    // editing.
                    OpenStop openStop = (OpenStop) mView.getTag();
                    if (openStop == null) {
                        goods.setStartName(s.toString().trim());
                        goods.setStartLat(null);
                        goods.setStartLng(null);
                    } else {
                        if (openStop.isClearLatLng()) {
                            //数据已被处理
                            String startLat = openStop.getLat();
                            String startLng = openStop.getLng();
                            // Editing text that came from a map point clears the whole field.
                            // Coordinates and name are removed from the stop first, so the nested
                            // watcher call raised by setText(null) takes the other branch and
                            // stores an empty name, after which the name is set to null. For a
                            // stop without coordinates, the typed text is kept as the name.
                            if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLng)) {
                                openStop.setLat(null);
                                openStop.setLng(null);
                                openStop.setStopName(null);
                                mView.setText(null);
                                goods.setStartName(null);
                            } else {
                                //说明用户手动输入站点信息
                                goods.setStartName(s.toString().trim());
                            }
                            goods.setStartLat(null);
                            goods.setStartLng(null);
                        } else {//新选择的站点
                            // The goods stores the stop's own name, or its address when it has
                            // none, not the displayed text with its icon and leading spaces.
                            goods.setStartName(TextUtils.isEmpty(openStop.getStopName()) ? openStop.getAddress() : openStop.getStopName());
                            goods.setStartLat(openStop.getLat());
                            goods.setStartLng(openStop.getLng());
                            openStop.setClearLatLng(true);
                        }
                    }
                } else if (resId == R.id.end_point) {
                    // Uses the same three cases as the start point, applied to the end fields.
                    OpenStop end = (OpenStop) mView.getTag();
                    if (end == null) {
                        goods.setEndName(s.toString().trim());
                        goods.setEndLat(null);
                        goods.setEndLng(null);
                    } else {
                        if (end.isClearLatLng()) {
                            //数据已被处理
                            String endLat = end.getLat();
                            String endLng = end.getLng();
                            if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLng)) {
                                end.setLat(null);
                                end.setLng(null);
                                end.setStopName(null);
                                mView.setText(null);
                                goods.setEndName(null);
                            } else {
                                //说明用户手动输入站点信息
                                goods.setEndName(s.toString().trim());
                            }
                            goods.setEndLat(null);
                            goods.setEndLng(null);
                        } else {//新选择的站点
                            goods.setEndName(TextUtils.isEmpty(end.getStopName()) ? end.getAddress() : end.getStopName());
                            goods.setEndLat(end.getLat());
                            goods.setEndLng(end.getLng());
                            end.setClearLatLng(true);
                        }
                    }
                } else if (resId == R.id.job_fee) {
                    goods.setJobFee(s.toString().trim());
                } else if (resId == R.id.driver_fee) {
                    goods.setDriverFee(s.toString().trim());
                } else if (resId == R.id.remark) {
                    goods.setRemark(s.toString().trim());
                }
            }
        });
    }

    /**
     * The job fee is weight times price, formatted with #.00. Weight 2.5 and price 4 give 10.00,
     * and 0.5 times 1 gives .50, because the pattern requires no integer digit. An empty or
     * unparseable value clears the fee.
     */
    private void goodsJobFee(OpenGoods openGoods, EditText moneyEdit) {
        //重量
        String weight = openGoods.getWeight();
        //单价
        String price = openGoods.getPrice();
        if (TextUtils.isEmpty(weight) || TextUtils.isEmpty(price)) {
            moneyEdit.setText(null);
            return;
        }
        try {
            // 金额
            double w = Double.parseDouble(weight);
            double p = Double.parseDouble(price);
            DecimalFormat mDecimalFee;
            if (this.mDecimalFee == null) {
                mDecimalFee = this.mDecimalFee = new DecimalFormat("#.00");
            } else {
                mDecimalFee = this.mDecimalFee;
            }
            moneyEdit.setText(mDecimalFee.format((w * p)));
        } catch (Exception e) {
            moneyEdit.setText(null);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // A failed response only shows its message.
        if (!response.isSuccess()) {
            ToastUtil.warning(this, response.getMessage());
            return;
        }
        // Add and update both come back as AddGoodsTaskMultiReq, and ReloadCode is set as the
        // activity result in either case. Save-and-new shows a confirmation built once and reused,
        // and the screen stays open without clearing the form; a plain save closes the screen.
        if (request instanceof AddGoodsTaskMultiReq) {
            boolean isNew = (boolean) response.getPositionParams(0);
            setResult(Constants.ReloadCode);
            if (isNew) {
                if (mConfirm == null) {
                    mConfirm = new ConfirmDialog().setContent(R.string.text_add_scheduling_success).setHiddenCancel(true);
                }
                mConfirm.show(getSupportFragmentManager(), "save");
            } else {
                finish();
            }
        } else if (response instanceof GetGoodFromIdResp) {
            // The loaded task fills the header fields and, when it has a saved extend, rebuilds
            // its task fields from it. The contact tag is a new OpenContacts holding only the id,
            // which is all addSaveTask reads.
            GetGoodFromIdResp goodFromIdResp = (GetGoodFromIdResp) response;
            OpenGoods openGoods = goodFromIdResp.getData();
            mContactsName.setValue(openGoods.getContactsName());
            mStartDate.setValue(openGoods.getStartDate());
            mStartTime.setValue(openGoods.getStartTime());
            mEndDate.setValue(openGoods.getEndDate());
            mEndTime.setValue(openGoods.getEndTime());
            if (openGoods.getOpenExtend() != null) addCustomizeEditor(openGoods.getOpenExtend().getCustomize());
            OpenContacts oc = new OpenContacts();
            oc.setId(openGoods.getContactsId());
            mContactsName.setTag(oc);
            mRemark.setValue(openGoods.getRemark());
            // Each saved goods becomes a row; since each carries an id, adding it collapses
            // nothing and opens no keyboard.
            goodFromIdResp.getData().getGoods().forEach(this::addGoods);
            // When editing, only the plain save is offered, and the save button loses its margins.
            if (mSaveNew != null) {
                mSaveNew.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSave.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mSave.setLayoutParams(params);
        } else if (response instanceof ListCustomizeResp) {
            ListCustomizeReq reqIn = (ListCustomizeReq) request;
            // Rows need the goods template, so a new task gets its blank row here, and an edited
            // task starts loading its record here.
            if ("2".equals(reqIn.getUseType())) {
                mCustomizeData = ((ListCustomizeResp) response).getData();
                if (TextUtils.isEmpty(mId)) {
                    addGoods(new OpenGoods());
                } else {
                    showProgressLoading(false, false);
                    // 根据id获取货物
                    GetGoodFromIdReq req = new GetGoodFromIdReq();
                    req.setId(mId);
                    Solriria.getSession().getGoodsTaskFromId(req, this);
                }
            } else if ("3".equals(reqIn.getUseType())) {
                // The task template, which is requested only for a new task, builds the task-level
                // field views.
                addCustomizeEditor(((ListCustomizeResp) response).getData());
            }
        }
    }
}
