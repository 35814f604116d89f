/*
 * Drives one screen for creating a new scheduling task, editing an existing one, or copying one
 * into a new task. onInitView maps the binding's views onto the inherited form fields, and
 * onInitValue wires the clicks and then picks a mode: with a scheduling id it loads the detail,
 * otherwise it offers the last saved draft. Every network reply comes back through onResult and is
 * routed by request or response type. The order-type, assign-type and city lists and the custom
 * fields are fetched for the selected group code, and are fetched again through resetChangeData
 * when the group changes, with a bit mask tracking which lists are still owed a reply. LLM text
 * recognition parks its values in pending fields and applies them once group matching is done.
 * Dirty tracking compares a string snapshot of the form with a stored baseline, so leaving a
 * changed new task offers to save a draft.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.databinding.ActivitySchedulingtaskaddBinding;
import com.solriria.admin.dialog.FilterDialog;
import com.solriria.admin.dialog.GptSettlementSelectDialog;
import com.solriria.admin.dialog.MyGroupSettingDialog;
import com.solriria.admin.dialog.OptimizeWaypointsDialog;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.viewmodel.SchedulingTaskAddViewModel;
import com.solriria.photopicker.PhotoInfo;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenGroup;
import com.http.network.model.client.OpenStop;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddSchedulingReq;
import com.work.api.open.model.DeleteDraftReq;
import com.work.api.open.model.GetDraftReq;
import com.work.api.open.model.GetDraftResp;
import com.work.api.open.model.GetSchedulingFromIdResp;
import com.work.api.open.model.GptGenSchedulingReq;
import com.work.api.open.model.GptGenSchedulingResp;
import com.work.api.open.model.ListCityReq;
import com.work.api.open.model.ListCustomerReq;
import com.work.api.open.model.ListCustomerResp;
import com.work.api.open.model.ListCustomizeReq;
import com.work.api.open.model.ListCustomizeResp;
import com.work.api.open.model.ListGroupResp;
import com.work.api.open.model.ListNoticeResp;
import com.work.api.open.model.ListOrderTypeReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.api.open.model.ListSchAssignTypesReq;
import com.work.api.open.model.SaveDraftReq;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenNotice;
import com.work.api.open.model.client.OpenOrderType;
import com.work.api.open.model.client.OpenScheduling;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.base.adapter.CountryAdapter;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.ClickUtils;
import com.work.util.EncryptUtils;
import com.work.util.KeyboardUtils;
import com.work.util.LanguageUtils;
import com.work.util.SharedUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchedulingTaskAddActivity extends SchedulingTaskAddKnockOffActivity {
    public static final int SETTLED_NAME = 4;
    /**
     * Bits 0x2 (city), 0x4 (order type) and 0x8 (assign type) combined, which is 14.
     * resetChangeData copies this into mPendingGroupChangeListMask, and each list handler clears
     * only its own bit when its reply arrives.
     */
    private static final int FLAG_ORDER_ASSIGN_CITY_ALL = 2 | 4 | 8;
    /**
     * Intent extra keys written by launcherAddTask and read back in schedulingAddTask to pre-fill
     * the date fields and the first driver row.
     */
    private static final String DATE = "date";
    private static final String DRIVER = "driver";
    /**
     * Prefix of the SharedUtils key that getMyGroupSettingKey builds per company and account to
     * store the group-change reset flags.
     */
    private static final String KEY_MY_GROUP_SETTING_PREFIX = "my_group_setting";
    /**
     * Intent extra that is true when an existing scheduling is opened as a copy. It sends
     * addScheduling instead of updateScheduling, keeps custom-field re-fetching enabled, and is
     * echoed back in the result intent.
     */
    public static final String COPY = "copy_data";

    /**
     * Holds the value, image and relName of one custom field before a group switch fetches the
     * field list again, so restoreCustomizeSnapshot can re-apply them to fields with the same id.
     */
    private static final class CustomizeSnapshot {
        private String value;
        private String image;
        private String relName;
    }
    private ActivitySchedulingtaskaddBinding mBinding;
    /**
     * Read from the extra keyed by the base class's simple name. A non-empty value means edit or
     * copy mode, which hides the draft button and the LLM area and skips draft handling on back
     * press.
     */
    private String mSchedulingId;
    private boolean isCopy;
    /**
     * LLM results parked until applyLlmFields runs, which happens only after any group named by
     * the LLM has been matched. Each field is cleared once applied.
     */
    private String mPendingContactsName, mPendingContactsPhone, mPendingContactsAddress;
    private String mPendingRemark;
    private String mPendingStartDate, mPendingStartTime, mPendingEndDate, mPendingEndTime;
    private String mPendingStartName, mPendingEndName;
    /**
     * LLM names for order type, city and assign type. They are matched against list replies, and
     * the list handlers clear them after trying.
     */
    private String mPendingOrderType, mPendingCityName, mPendingAssignType;
    /**
     * Settlement lookup built from the LLM reply. applyLlmFields sends it with the group code
     * current at that point, then drops it.
     */
    private ListCustomerReq mPendingSettlementReq;
    /**
     * Order-type list from the last reply. resetChangeData nulls it so a stale list is never
     * matched, and applyLlmFields uses it to match an order type without a new request.
     */
    private List<OpenOrderType> mOrderTypeList;
    /**
     * List last passed to addCustomizeEditor. It is read by the dirty snapshot, the group-switch
     * cache, LLM custom-field application and requestCustomIfEmpty.
     */
    private List<OpenCustomize> mLastCustomizeList;
    /**
     * LLM custom fields that arrived before any custom-field list existed. They are applied by
     * name and cleared on the next addCustomizeEditor.
     */
    private final Map<String, String> mPendingCustomFields = new HashMap<>();
    private Map<String, CustomizeSnapshot> mCustomizeSnapshot;
    /**
     * Set by the first touch or key event. After that, list and custom-field replies stop moving
     * the dirty baseline, and resetChangeData may clear data of a loaded scheduling.
     */
    private boolean mUserInteracted = false;
    /**
     * Dirty baseline produced by getSnapshot. While it is null, isDirty reports false.
     */
    private String mLastSavedSnapshot;
    private FilterDialog mFilter;
    private CountryDialog mCountry;

    /**
     * Group list requested only when the LLM names a group and no list is cached yet, then kept
     * for later LLM replies.
     */
    private List<OpenGroup> mAllGroupList;
    /**
     * Group names from the LLM waiting for the ListGroupResp reply. They are matched and cleared
     * when it arrives.
     */
    private String mPendingMyGroupsName;
    /**
     * Set while a draft or detail fills the form, so text watchers firing resetChangeData do
     * nothing. It is always reset in a finally block.
     */
    private boolean mIgnoreGroupChange = false;
    /**
     * Reset flags given to the last resetChangeData. The list handlers test them together with the
     * pending list mask.
     */
    private int mPendingGroupChangeFlags;
    /**
     * Bits of lists still awaiting a reply after a group change, using the bit values of
     * FLAG_ORDER_ASSIGN_CITY_ALL.
     */
    private int mPendingGroupChangeListMask;

    private SchedulingTaskAddViewModel mViewModel;

    /**
     * Id or value kept from a draft that had no display name, matched when the corresponding list
     * arrives.
     */
    private String mPendingCityId;
    private String mPendingOrderTypeId;
    private String mPendingAssignTypeVal;

    /**
     * True when a driver arrived through the intent. Group-change resets then keep the
     * driver/vehicle list even when their flag is set.
     */
    private boolean isFromAddVehicleDriver = false;

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Any user touch or key marks the form as touched. This ends automatic baseline syncing
        // and unlocks resetChangeData for loaded schedulings.
        mUserInteracted = true;
    }

    /**
     * Picker launchers: each callback acts only when the result carries data, and the result code
     * is not checked.
     */
    private final ActivityResultLauncher<Intent> mCustomerNameLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null != result.getData()) {
            handleCustomerNameResult(result.getData());
        }
    });

    private final ActivityResultLauncher<Intent> mContactNameLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null != result.getData()) {
            handleContactsNameResult(result.getData());
        }
    });

    private final ActivityResultLauncher<Intent> mCityNameLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null != result.getData()) {
            handleCityNameResult(result.getData());
        }
    });

    private final ActivityResultLauncher<Intent> mAssignTypeLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null != result.getData()) {
            handleAssignTypeResult(result.getData());
        }
    });

    private final ActivityResultLauncher<Intent> mSmsModalLaunch =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (null != result.getData()) {
            handleSmsModalResult(result.getData());
        }
    });

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingtaskadd;
    }

    @Override
    public void onInitView() throws Exception {
        // The binding and the view model are created first because bindBaseViews and initLLMViews
        // both read them.
        mBinding = ActivitySchedulingtaskaddBinding.bind(findViewById(R.id.task_root));
        mViewModel = new SchedulingTaskAddViewModel();

        // The inherited view fields are assigned before super.onInitView is called, and the LLM
        // views are wired after it.
        bindBaseViews();
        super.onInitView();
        initLLMViews();
    }

    /**
     * Copies the binding's views into the inherited form fields. The start and end point inputs
     * are switched to multi-line with at most three lines so long addresses wrap.
     */
    private void bindBaseViews() {
        // 基本输入控件
        mContainer = mBinding.container;
        mCustomerName = mBinding.customerName;
        mContactsName = mBinding.contactsName;
        mContactsPhone = mBinding.contactPhone;
        mContactsAddress = mBinding.contactsAddress;
        mCityName = mBinding.cityName;
        mOrderType = mBinding.orderType;
        mAssignType = mBinding.schAssignType;
        mStartPoint = mBinding.startPoint;
        if (null != mStartPoint.getInputEditText()) {
            mStartPoint.getInputEditText().setSingleLine(false);
            mStartPoint.getInputEditText().setMaxLines(3);
        }
        mStartWeather = mBinding.startWeather;
        mEndPoint = mBinding.endPoint;
        if (null != mEndPoint.getInputEditText()) {
            mEndPoint.getInputEditText().setSingleLine(false);
            mEndPoint.getInputEditText().setMaxLines(3);
        }
        mEndWeather = mBinding.endWeather;
        mStartDate = mBinding.sDate;
        mStartTime = mBinding.sTime;
        mEndDate = mBinding.eDate;
        mEndTime = mBinding.eTime;
        mDriverMessage = mBinding.driverMessage;
        mVehicleDriverView = mBinding.driverVehicleView;
        mFileView = mBinding.fileView;
        mSettlementName = mBinding.settlementName;
        mJobFee = mBinding.jobFee;
        mDriverFee = mBinding.driverFee;
        mSMSModal = mBinding.smsModal;
        mRemark = mBinding.remark;
    }

    private void initLLMViews () {
        // 大语言模型识别
        mBinding.llm.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                llmSubmitEnabled(mViewModel.isLLMSubmitEnabled(mBinding.llm.getValue()));
            }
        });
        // The button starts disabled until the text passes the view model's check.
        llmSubmitEnabled(false);
    }

    /**
     * Changes the colours and the enabled state together, so the button's look always matches
     * whether it can be pressed.
     */
    private void llmSubmitEnabled (boolean isEnabled) {
        if (isEnabled) {
            mBinding.llmSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2da0f0));
            mBinding.llmSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBinding.llmSubmit.setStrokeColorResource(R.color.color_2da0f0);
            mBinding.llmSubmit.setEnabled(true);
        } else {
            mBinding.llmSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mBinding.llmSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc));
            mBinding.llmSubmit.setStrokeColorResource(R.color.color_cccccc);
            mBinding.llmSubmit.setEnabled(false);
        }
    }

    @Override
    public void onInitValue() throws Exception {
        // Order: click listeners, then the mode decision and its requests, then intent pre-fill,
        // then the first baseline. Replies that arrive later move the baseline again through
        // syncBaseline or syncBaselineIfClean.
        super.onInitValue();
        initClickListeners();
        onEditor();
        schedulingAddTask();
        syncBaseline();
    }

    /**
     * Stores the current form snapshot as the reference that isDirty compares against.
     */
    private void syncBaseline() {
        // 记录当前表单快照作为基线，用于判断页面是否 dirty
        mLastSavedSnapshot = getSnapshot();
    }

    /**
     * Used after asynchronous fills such as auto-selected lists or custom fields, so that
     * programmatic values do not count as user changes. Once the user has interacted, the baseline
     * stays put.
     */
    private void syncBaselineIfClean() {
        // 只在用户尚未产生交互时同步基线
        if (mUserInteracted) {
            return;
        }
        syncBaseline();
    }

    /**
     * Builds one string from every form value in a fixed order, separated by "|". A null value
     * appends the text "null", so null and empty differ. The result is compared whole, so adding a
     * field here changes what counts as dirty.
     */
    private String getSnapshot() {
        StringBuilder sb = new StringBuilder();
        sb.append(mCustomerName.getValue()).append("|")
                .append(mContactsName.getValue()).append("|")
                .append(mContactsPhone.getValue()).append("|")
                .append(mContactsAddress.getValue()).append("|")
                .append(mCityName.getValue()).append("|")
                .append(mOrderType.getValue()).append("|")
                .append(mAssignType.getValue()).append("|")
                .append(mStartPoint.getValue()).append("|")
                .append(mEndPoint.getValue()).append("|")
                .append(mStartDate.getValue()).append("|")
                .append(mStartTime.getValue()).append("|")
                .append(mEndDate.getValue()).append("|")
                .append(mEndTime.getValue()).append("|")
                .append(mDriverMessage.getValue()).append("|")
                .append(mSettlementName.getValue()).append("|")
                .append(mJobFee.getValue()).append("|")
                .append(mDriverFee.getValue()).append("|")
                .append(mRemark.getValue()).append("|")
                .append(mBinding.llm.getValue()).append("|")
                .append(getCustomerAllName()).append("|")
                .append(mBinding.myGroup.getValue()).append("|");

        // 航路点，保留顺序（不做排序，每次 append 顺序一致）
        if (null != mWaysLayout) {
            // Only children whose tag is an OpenStop count. Each one adds address_lat_lng followed
            // by a comma, in layout order, so reordering waypoints makes the form dirty.
            for (int i = 0; i < mWaysLayout.getChildCount(); i++) {
                View v = mWaysLayout.getChildAt(i);
                Object tag = v.getTag();
                if (tag instanceof OpenStop) {
                    OpenStop st = (OpenStop) tag;
                    sb.append(st.getAddress()).append("_")
                            .append(st.getLat()).append("_")
                            .append(st.getLng()).append(",");
                }
            }
        }
        sb.append("|");

        // 司机/车辆
        if (null != mAddDriverVehicleAdapter) {
            // Each driver row adds id_vehicleId; null rows are skipped.
            List<OpenDriver> list = mAddDriverVehicleAdapter.getData();
            for (OpenDriver d : list) {
                if (null == d) continue;
                sb.append(d.getId()).append("_").append(d.getVehicleId()).append(",");
            }
        }
        sb.append("|");

        // 附件（按顺序）
        if (null != mFileView && null != mFileView.getAdapter() && mFileView.getAdapter() instanceof ListFileAdapter) {
            ListFileAdapter fa = (ListFileAdapter) mFileView.getAdapter();
            List<OpenFile> files = fa.getData();
            for (OpenFile f : files) {
                if (null != f) sb.append(f.getOssUrl()).append(",");
            }
        }
        sb.append("|");

        // 自定义字段（按列表顺序输出 id:value:image）
        if (null != mLastCustomizeList) {
            // Custom fields add id:value:image; followed by a semicolon, taken from the last list
            // given to addCustomizeEditor.
            for (OpenCustomize c : mLastCustomizeList) {
                if (null != c) {
                    sb.append(c.getId()).append(":").append(c.getValue()).append(":").append(c.getImage()).append(";");
                }
            }
        }

        return sb.toString();
    }

    private void initClickListeners() {
        // 基本信息
        mCustomerName.setOnJumpClickListener(this::onClick);
        mContactsName.setOnJumpClickListener(this::onClick);
        mContactsPhone.setOnJumpClickListener(this::onClick);
        mBinding.myGroup.setOnJumpClickListener(this::onClick);
        mBinding.llmSubmit.setOnClickListener(this);
        mSMSModal.setOnJumpClickListener(this::onClick);
        mCityName.setOnJumpClickListener(this::onClick);
        mAssignType.setOnJumpClickListener(this::onClick);
        // 其他控件
        mBinding.myGroupSetting.setOnClickListener(this);
        mBinding.submitDraft.setOnClickListener(this);
        // Clearing the customer text also drops the customer id tag and the full name, so a name
        // typed later is not sent with a stale customerId.
        mCustomerName.getInputEditText().addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mCustomerName.setTag(null);
                    setCustomerAllName(null);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * Registered only in new mode or after a detail has loaded. Emptying the group text clears the
     * group code and the filter's selection, then resets dependent data using the stored flags.
     */
    private void initMyGroup () {
        mBinding.myGroup.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mMyGroupCode = null;
                    if (null != mFilter) mFilter.cleanSelect("listMyGroup");
                    resetChangeData(getMyGroupSettingFlags());
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    private void onEditor() {
        setTitleName(R.string.activity_schedulingtaskadd);
        // The scheduling id comes from the extra keyed by the base class's simple name. An empty
        // id means a new task.
        mSchedulingId = getIntent().getStringExtra(SchedulingTaskAddKnockOffActivity.class.getSimpleName());
        if (!TextUtils.isEmpty(mSchedulingId)) {
            // With an id, COPY decides between copy mode (add title kept) and edit mode.
            isCopy = getIntent().getBooleanExtra(COPY, false);
            if (!isCopy) {
                setTitleName(R.string.activity_schedulingtaskeditor);
            }
            // Edit and copy skip drafts. A loading indicator covers the detail request, and the
            // list handling follows the detail reply.
            mBinding.submitDraft.setVisibility(View.GONE);
            showProgressLoading();
            requestDetail();
            // Editor mode does not use LLM.
            mBinding.llmLayout.setVisibility(View.GONE);
        } else {
            // New task: the group watcher is attached now, and the draft request decides whether
            // the lists are fetched directly or after the draft prompt.
            initMyGroup();
            // 新建调度，拉取上次保存的草稿
            requestDraft();
            // LLM 仅在中文设备语言下可见；其他语言不只“禁用”，而是直接不显示。
            if (!"zh".equalsIgnoreCase(LanguageUtils.getCurrentLocale(this).getLanguage())) {
                mBinding.llmLayout.setVisibility(View.GONE);
            }
            mBinding.myGroupSetting.setVisibility(View.GONE);
        }
        // The country dialog must exist before updateCountry, which reads its selection while no
        // scheduling is loaded.
        mCountry = new CountryDialog().setItemClickListener(this);
        updateCountry();
    }

    private void requestDraft () {
        GetDraftReq req = new GetDraftReq();
        // The same table name is used by deleteDraft after a successful add, so both calls address
        // the same stored draft.
        req.setTableName("android_manager_scheduling");
        Solriria.getSession().getDraft(req, this);
    }

    private boolean isNewOrUnloadedScheduling() {
        // True until a scheduling with an id is present. A contact pick can create mOpenScheduling
        // without an id, so the form still counts as new.
        return null == mOpenScheduling || TextUtils.isEmpty(mOpenScheduling.getId());
    }

    private void requestOrderAssignCityData() {
        // 顺序：orderType -> schAssignType -> city
        requestOrderTypeList();
        requestSchAssignTypes();
        requestCityList();
    }

    private void requestOrderTypeList() {
        ListOrderTypeReq req = new ListOrderTypeReq();
        // Order types are requested with use type 1 for the current group code.
        req.setUseType(1);
        req.setGroupCode(mMyGroupCode);
        Solriria.getSession().listOrderType(req, this);
        // 刷新“只选车”模式
        updateOnlyVehicleFlag();
    }

    private void updateOnlyVehicleFlag() {
        if (null != mAddDriverVehicleAdapter) {
            // Pushes the only-vehicle mode from isOnlySelectVehicle into the driver/vehicle
            // adapter. The full refresh rebinds every row so the mode takes effect on rows already
            // shown.
            mAddDriverVehicleAdapter.setOnlyVehicle(isOnlySelectVehicle());
            // 切换“只选车/可选司机”交互与展示规则，必须刷新 adapter 以更新 holder 的事件/布局
            mAddDriverVehicleAdapter.notifyDataSetChanged();
        }
    }

    private void requestSchAssignTypes() {
        ListSchAssignTypesReq req = new ListSchAssignTypesReq();
        req.setGroupCode(mMyGroupCode);
        Solriria.getSession().listSchAssignTypes(req, this);
    }

    private void requestCityList() {
        ListCityReq req = new ListCityReq();
        req.setGroupCode(mMyGroupCode);
        Solriria.getSession().listCity(req, this);
    }

    /**
     * Picks the country from the dialog's selection when no scheduling object exists, otherwise
     * from mOpenScheduling, and shows the label built by the view model as the phone hint.
     */
    private void updateCountry () {
        String countryName, countryCode;
        if (null == mOpenScheduling) {
            OpenCountry select = mCountry.getSelectCountry(this);
            countryName = select.getName();
            countryCode = select.getNumber();
        } else {
            countryName = mOpenScheduling.getCountryName();
            countryCode = mOpenScheduling.getCountryNumber();
        }
        String hint = mViewModel.getCountryLabel(countryName, countryCode,
                getString(R.string.text_country_code), getString(R.string.label_phone_code));
        mContactsPhone.setHint(hint);
    }

    private void schedulingAddTask() {
        // Pre-fills from launcherAddTask extras. A date fills both the start and end date, and a
        // driver becomes the first row and marks the form as coming from a driver.
        OpenDriver item = IntentCompat.getSerializableExtra(getIntent(), DRIVER, OpenDriver.class);
        String date = getIntent().getStringExtra(DATE);
        if (!TextUtils.isEmpty(date)) {
            mStartDate.setValue(date);
            mEndDate.setValue(date);
        }
        if (null != item) {
            isFromAddVehicleDriver = true;
            mAddDriverVehicleAdapter.addData(item);
            // updateDriverVehicleStatus is given the new row's id and vehicle id.
            updateDriverVehicleStatus(item.getId(), item.getVehicleId());
        }
    }

    private void requestCustom() {
        // A loaded scheduling that is not a copy keeps its own custom fields, so no list is
        // requested for it.
        if (!isCopy && null != mOpenScheduling && !TextUtils.isEmpty(mOpenScheduling.getId())) return;
        showProgressLoading(false, false);
        // 切换公司的时候不清空已填写的内容 — 缓存快照，加载后回填
        cacheCustomizeSnapshot();
        ListCustomizeReq req = new ListCustomizeReq();
        req.setGroupCode(mMyGroupCode);
        Solriria.getSession().listCustomize(req, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.llm_submit) {
            // isFastClick guards against double taps so only one recognition request is sent.
            if (!ClickUtils.isFastClick(view)) handleLLMSubmit();
        } else if (id == R.id.customer_name) {
            // The customer picker gets the group code and a WEIGHT/ASC ordering, and its result
            // goes to handleCustomerNameResult.
            CustomerActivity.launcherCustomerActivity(this, 1,
                    mMyGroupCode, "WEIGHT", "ASC", mCustomerNameLaunch);
        } else if (id == R.id.contacts_name) {
            // The contact picker gets the current customer name and id tag so it can filter by
            // customer.
            CustomerActivity.launcherContactActivity(this,
                    mCustomerName.getValue(), (String) mCustomerName.getTag(), mMyGroupCode, mContactNameLaunch);
        } else if (id == R.id.city_name) {
            // City and assign-type pickers receive the group code under the "GroupActivity" extra.
            mCityNameLaunch.launch(
                    new Intent(this, CityListActivity.class).putExtra("GroupActivity", mMyGroupCode));
        } else if (id == R.id.sch_assign_type) {
            mAssignTypeLaunch.launch(
                    new Intent(this, SchedulingAssignTypeActivity.class).putExtra("GroupActivity", mMyGroupCode));
        } else if (id == R.id.sms_modal) {
            mSmsModalLaunch.launch(new Intent(this, SmsModalActivity.class));
        } else if (id == R.id.contact_phone) {
            // Tapping the phone input's jump area opens the country dialog, whose item clicks come
            // back through onItemClick.
            mCountry.show(getSupportFragmentManager(), "country");
        } else if (id == R.id.my_group) {
            handleMyGroupClick();
        } else if (id == R.id.my_group_setting) {
            // The dialog starts from the saved flags and writes the confirmed flags under the
            // per-account key. They are read at the next reset.
            new MyGroupSettingDialog().setFlags(getMyGroupSettingFlags()).setOnConfirmListener((flags) ->
                    SharedUtils.putData(getMyGroupSettingKey(), flags)).show(getSupportFragmentManager(), "my_group_setting");
        } else if (id == R.id.optimize_waypoints) {
            handleOptimizeWaypointsClick();
        } else if (id == R.id.submit_draft) {
            if (!ClickUtils.isFastClick(view)) addSaveDraftTask(false);
        }
    }

    /**
     * Creates the multi-select group filter once and reuses it. On confirm, each group's code goes
     * through EncryptUtils.uInt64, non-zero results are OR-combined, and the names are joined with
     * full-width commas. For example, groups yielding 1 and 4 give code "5", and the trailing
     * comma is removed from the display text.
     */
    private void handleMyGroupClick() {
        if (null == mFilter) {
            mFilter = new FilterDialog();
            mFilter.setMethodData(new String[] { "listMyGroup" });
            mFilter.setMultiSelectMethods(new String[] { "listMyGroup" });
            mFilter.setOnConfirmListener(view -> {
                Map<String, Object> tag = (Map<String, Object>) view.getTag();
                Object listMyGroup = tag.get("listMyGroup");
                if (null != listMyGroup) {
                    List<OpenGroup> mulActivity = (List<OpenGroup>) listMyGroup;
                    long myGroups = 0;
                    StringBuilder myGroupsName = new StringBuilder();
                    for (OpenGroup group: mulActivity) {
                        long group256 = EncryptUtils.uInt64(String.valueOf(group.getCode()));
                        if (group256 != 0) myGroups |= group256;
                        myGroupsName.append(group.getGroupName()).append("，");
                    }
                    // 如果选择的相同则不处理
                    if (!TextUtils.isEmpty(mMyGroupCode) && TextUtils.equals(String.valueOf(myGroups), mMyGroupCode)) return;
                    mMyGroupCode = String.valueOf(myGroups);
                    mBinding.myGroup.setValue(myGroupsName.substring(0, myGroupsName.length() - 1));
                    // 重置我的公司数据
                    resetChangeData(getMyGroupSettingFlags());
                } else {
                    // A confirm with no group entry clears the display and the code without
                    // resetting dependent data.
                    mBinding.myGroup.setValue(null);
                    mMyGroupCode = null;
                }
            });
        }
        // The dialog opens preset to the current code so earlier choices appear selected.
        mFilter.setInitialGroupCode(mMyGroupCode);
        mFilter.show(getSupportFragmentManager(), "filter_dialog");
    }

    private void handleOptimizeWaypointsClick() {
        // Optimisation needs start and end coordinates, at least two waypoints, and coordinates on
        // every waypoint. Each failed check shows its own toast and stops.
        OpenStop start = getStartStop();
        OpenStop end = getEndStop();
        if (null == start || null == end
                || TextUtils.isEmpty(start.getLat()) || TextUtils.isEmpty(start.getLng())
                || TextUtils.isEmpty(end.getLat()) || TextUtils.isEmpty(end.getLng())) {
            ToastUtil.info(this, R.string.toast_optimize_waypoints_need_start_end);
            return;
        }

        List<OpenStop> ways = getWaysStops();
        // A single waypoint has no order to rearrange, so at least two are required.
        if (ways.size() <= 1) {
            ToastUtil.info(this, R.string.toast_optimize_waypoints_need_more_ways);
            return;
        }
        for (OpenStop w : ways) {
            if (null == w || TextUtils.isEmpty(w.getLat()) || TextUtils.isEmpty(w.getLng())) {
                ToastUtil.info(this, R.string.toast_optimize_waypoints_need_latlng);
                return;
            }
        }

        // 起点 + 途经点 + 终点
        java.util.List<OpenStop> points = new java.util.ArrayList<>();
        points.add(start);
        points.addAll(ways);
        points.add(end);
        new OptimizeWaypointsDialog()
                .setOldRoutePoints(points, ways)
                .setOnApplyListener(this::replaceWaysStops)
                .show(getSupportFragmentManager(), "optimize_waypoints");
    }

    private void handleLLMSubmit() {
        // Sends the raw text for recognition, then locks the input and the button and shows the
        // in-progress label. Both the success and the error handler unlock them.
        GptGenSchedulingReq req = new GptGenSchedulingReq();
        req.setRawText(mBinding.llm.getValue());
        Solriria.getSession().gptGenScheduling(req, this);
        mBinding.llmSubmit.setText(R.string.label_recognition_1);
        llmSubmitEnabled(false);
        mBinding.llm.setEnabled(false);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void addSaveTask(boolean isDraft) {
        // Validation stops the save before anything is uploaded.
        super.addSaveTask(isDraft);
        if (!validateBasicInputs()) return;
        String localCustomize = extendCustomize(isDraft, null);
        // The "customize_upload" string means an upload was started and the save will be driven
        // again from its callback, so this pass stops. The same holds for the file list.
        if ("customize_upload".equals(localCustomize)) return;
        String fileList = getFileList(isDraft);
        if ("customize_upload".equals(fileList)) return;
        AddSchedulingReq req = buildAddSchedulingReq(isDraft, localCustomize, fileList);
        sendSchedulingRequest(req, isDraft);
    }

    /**
     * The view model decides validity. On failure, only the first empty field, in the order
     * contact name, phone, start, end, has its hint shown. If none of them is empty, false is
     * still returned without a toast.
     */
    @Override
    protected boolean validateBasicInputs() {
        String contactsName = mContactsName.getValue();
        // requireNonNull throws if the phone input returns null instead of an empty string.
        String contactsPhone = Objects.requireNonNull(mContactsPhone.getValue());
        String starName = mStartPoint.getValue();
        String endName = mEndPoint.getValue();

        if (mViewModel.validateBasicInputs(contactsName, contactsPhone, starName, endName)) {
            return true;
        } else {
            if (TextUtils.isEmpty(contactsName)) {
                ToastUtil.warning(this, Objects.requireNonNull(mContactsName.getHint()).toString());
            } else if (TextUtils.isEmpty(contactsPhone)) {
                ToastUtil.warning(this, Objects.requireNonNull(mContactsPhone.getHint()).toString());
            } else if (TextUtils.isEmpty(starName)) {
                ToastUtil.warning(this, Objects.requireNonNull(mStartPoint.getHint()).toString());
            } else if (TextUtils.isEmpty(endName)) {
                ToastUtil.warning(this, Objects.requireNonNull(mEndPoint.getHint()).toString());
            }
            return false;
        }
    }

    /**
     * Gathers every form value into one request. City and order type send the id from their
     * OpenOrderType tag, and assign type sends its value. An empty display text sends an empty
     * string even when a tag exists.
     */
    private AddSchedulingReq buildAddSchedulingReq(boolean isDraft, String localCustomize, String fileList) {
        String customerName = mCustomerName.getValue();
        String contactsName = mContactsName.getValue();
        String contactsPhone = Objects.requireNonNull(mContactsPhone.getValue());
        String cityId = "";
        if (!TextUtils.isEmpty(mCityName.getValue())) {
            OpenOrderType city = (OpenOrderType) mCityName.getTag();
            if (null != city) cityId = city.getId();
        }
        String orderTypeId = "";
        if (!TextUtils.isEmpty(mOrderType.getValue())) {
            OpenOrderType ot = (OpenOrderType) mOrderType.getTag();
            // 订单类型提交的是 OpenOrderType.id（而非 value）
            if (null != ot) orderTypeId = ot.getId();
        }
        String schAssignType = "";
        if (!TextUtils.isEmpty(mAssignType.getValue())) {
            OpenOrderType at = (OpenOrderType) mAssignType.getTag();
            // schAssignType 提交 value
            if (null != at) schAssignType = at.getValue();
        }
        String startName = mStartPoint.getValue();
        String endName = mEndPoint.getValue();
        String startDate = mStartDate.getValue();
        String startTime = mStartTime.getValue();
        String endDate = mEndDate.getValue();
        String endTime = mEndTime.getValue();
        String driverMessage = mDriverMessage.getValue();
        List<OpenDriver> listDriver = mAddDriverVehicleAdapter.getData();
        StringBuilder vehicleId = new StringBuilder();
        StringBuilder driverId = new StringBuilder();
        // For each row the vehicle id is always appended, while the driver id falls back from id
        // to driverId and is skipped when both are empty. Rows (id d1, v1) and (driverId d2, v2)
        // give vehicle "v1,v2" and driver "d1,d2". A row with no driver keeps the vehicle list
        // longer than the driver list.
        for (OpenDriver data: listDriver) {
            vehicleId.append(data.getVehicleId()).append(",");
            // 司机取值：优先 id，否则回退 driverId
            String did = data.getId();
            if (TextUtils.isEmpty(did)) did = data.getDriverId();
            if (!TextUtils.isEmpty(did)) driverId.append(did).append(",");
        }
        // The trailing comma is trimmed. No rows gives empty strings.
        String vehicle = vehicleId.length() > 0 ? vehicleId.substring(0, vehicleId.length() - 1) : "";
        String driver = driverId.length() > 0 ? driverId.substring(0, driverId.length() - 1) : "";
        String settlementName = mSettlementName.getValue();
        String jobFee = mJobFee.getValue();
        String driverFee = mDriverFee.getValue();
        String remark = mRemark.getValue();

        AddSchedulingReq req = new AddSchedulingReq();
        req.setCustomerName(customerName);
        // customerId：仅当名称非空且 tag 有值时发送，否则置 null
        Object customerTag = mCustomerName.getTag();
        String customerTagId = (String) customerTag;
        if (TextUtils.isEmpty(customerName) || TextUtils.isEmpty(customerTagId)) {
            req.setCustomerId(null);
        } else {
            req.setCustomerId(customerTagId);
        }
        req.setContactsName(contactsName);
        // contactsId：仅当联系人名称非空且 tag 有值时发送，否则置 null
        Object contactsTag = mContactsName.getTag();
        String contactsTagId = (String) contactsTag;
        if (TextUtils.isEmpty(contactsName) || TextUtils.isEmpty(contactsTagId)) {
            req.setContactsId(null);
        } else {
            req.setContactsId(contactsTagId);
        }
        req.setContactsPhone(contactsPhone);
        req.setContactsAddress(mContactsAddress.getValue());
        String countryCode, countryName, countryNumber;
        // Without a loaded scheduling the country comes from the dialog, otherwise from
        // mOpenScheduling. A contact pick creates mOpenScheduling and so switches this source.
        if (null == mOpenScheduling) {
            OpenCountry countrySelect = mCountry.getSelectCountry(this);
            countryCode = countrySelect.getCode();
            countryName = countrySelect.getName();
            countryNumber = countrySelect.getNumber();
        } else {
            countryCode = mOpenScheduling.getCountryCode();
            countryName = mOpenScheduling.getCountryName();
            countryNumber = mOpenScheduling.getCountryNumber();
        }
        req.setCountryCode(countryCode);
        req.setCountryName(countryName);
        req.setCountryNumber(countryNumber);
        req.setOrderTypeId(orderTypeId);
        req.setCityId(cityId);
        req.setSchAssignType(schAssignType);
        // startName/startLat/startLng：仅当有名称且 tag 有 OpenStop 时发送坐标，否则置 null
        req.setStartName(startName);
        // Coordinates are sent only when the point has a name and an OpenStop tag. A name typed
        // without a pick sends null coordinates.
        OpenStop startStop = (OpenStop) mStartPoint.getTag();
        if (TextUtils.isEmpty(startName) || null == startStop) {
            req.setStartLat(null);
            req.setStartLng(null);
        } else {
            req.setStartLat(startStop.getLat());
            req.setStartLng(startStop.getLng());
        }
        // endName/endLat/endLng：仅当有名称且 tag 有 OpenStop 时发送坐标，否则置 null
        req.setEndName(endName);
        OpenStop endStop = (OpenStop) mEndPoint.getTag();
        if (TextUtils.isEmpty(endName) || null == endStop) {
            req.setEndLat(null);
            req.setEndLng(null);
        } else {
            req.setEndLat(endStop.getLat());
            req.setEndLng(endStop.getLng());
        }
        req.setStartDate(startDate);
        req.setStartTime(startTime);
        req.setEndDate(endDate);
        req.setEndTime(endTime);
        req.setDriverMessage(driverMessage);
        req.setExtend(localCustomize);
        req.setFile(fileList);
        req.setDriverId(driver);
        req.setVehicleId(vehicle);
        req.setSettlementName(settlementName);
        // settleId：仅当结算名称非空且 tag 有值时发送，否则置 null
        Object settleTag = mSettlementName.getTag();
        String settleTagId = (String) settleTag;
        if (TextUtils.isEmpty(settlementName) || TextUtils.isEmpty(settleTagId)) {
            req.setSettleId(null);
        } else {
            req.setSettleId(settleTagId);
        }
        req.setJobFee(jobFee);
        // routeJsonData supplies the route payload; applyDraftWayPoints reads wayPoints, estMile,
        // estTime and price back from it.
        req.setRouteJson(routeJsonData());
        req.setDriverFee(driverFee);
        // The isDraft argument is sent as needSplit.
        req.setNeedSplit(isDraft);
        req.setRequestGroupCode(mMyGroupCode);
        // Notice id comes from the tag when text is present. With text but no tag, no notice id is
        // set.
        if (!TextUtils.isEmpty(mSMSModal.getValue())) {
            OpenNotice on = (OpenNotice) mSMSModal.getTag();
            if (null != on) {
                req.setNoticeId(on.getId());
            }
        } else {
            req.setNoticeId(null);
        }
        req.setRemark(remark);
        // Display names, the full driver JSON and the LLM text are also sent, so a saved draft can
        // refill the form without any lookups.
        req.setMyGroupName(mBinding.myGroup.getValue());
        req.setCityName(mCityName.getValue());
        req.setOrderTypeName(mOrderType.getValue());
        req.setSchAssignTypeName(mAssignType.getValue());
        req.setCustomerAllName(getCustomerAllName());
        req.setDriverVehicleJson(ObjectMapperFactory.getObjectMapper().model2JsonStr(listDriver));
        req.setNoticeName(mSMSModal.getValue());
        req.setLlmRawText(mBinding.llm.getValue());
        return req;
    }

    private void sendSchedulingRequest(AddSchedulingReq req, boolean isDraft) {
        // Update only applies to edit mode. Copy mode and new tasks both add, so copying never
        // overwrites the source scheduling.
        showProgressLoading(false, false);
        if (!TextUtils.isEmpty(mSchedulingId) && !isCopy) {
            req.setId(mSchedulingId);
            Solriria.getSession().updateScheduling(req, this, isDraft);
        } else {
            Solriria.getSession().addScheduling(req, this, isDraft);
        }
    }

    /**
     * Builds the draft the same way as a real save but without validation, and with needSplit
     * false. The whole request is serialised into the keyword. Upload callbacks call this method
     * again until no upload is pending, and isFinish travels with the request to
     * handleSaveDraftResp.
     */
    private void addSaveDraftTask (boolean isFinish) {
        String localCustomize = extendCustomize(false, () -> addSaveDraftTask(isFinish));
        if ("customize_upload".equals(localCustomize)) return;
        String fileList = getFileListDraft(isFinish);
        if ("customize_upload".equals(fileList)) return;
        AddSchedulingReq req = buildAddSchedulingReq(false, localCustomize, fileList);
        SaveDraftReq save = new SaveDraftReq();
        save.setKeyword(ObjectMapperFactory.getObjectMapper().model2JsonStr(req));
        showProgressLoading(false, false);
        Solriria.getSession().saveDraft(save, this, isFinish);
    }

    /**
     * Uploads at most one local file per pass: the first entry whose ossUrl does not start with
     * "http" is uploaded, its path is replaced with the returned path, and the draft save
     * restarts. The result is {"data":[...]} once every file is remote, or "" when there are no
     * files or JSON building fails.
     */
    private String getFileListDraft(boolean isFinish) {
        ListFileAdapter fileAdapter = (ListFileAdapter) mFileView.getAdapter();
        if (null != fileAdapter && fileAdapter.getItemCount() > 0) {
            List<OpenFile> fileList = fileAdapter.getData();
            for (int index = 0; index < fileList.size(); index++) {
                OpenFile file = fileList.get(index);
                if (!file.getOssUrl().startsWith("http")) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(file.getOssUrl());
                    onUploadImage(photo, false, () -> {
                        file.setOssUrl(photo.getPhotoPath());
                        addSaveDraftTask(isFinish);
                    }, false);
                    return "customize_upload";
                }
            }
            try {
                JSONObject file = new JSONObject();
                file.put("data", new JSONArray(ObjectMapperFactory.getObjectMapper().model2JsonStr(fileList)));
                return file.toString();
            } catch (JSONException e) {
                e.printStackTrace(System.err);
                return "";
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void resetChangeData(int flags) {
        // Draft and detail fills set mIgnoreGroupChange so their own text changes do not clear
        // what they just filled.
        if (mIgnoreGroupChange) return;
        // 用户未交互且不是新建/未加载调度，禁止重置
        if (!mUserInteracted && !isNewOrUnloadedScheduling()) {
            return;
        }
        mPendingGroupChangeFlags = flags;
        // 订单类型/调度类型/城市列表均视为待重置
        mPendingGroupChangeListMask = FLAG_ORDER_ASSIGN_CITY_ALL;
        // 本次切换会重拉 orderTypeList，清掉旧缓存
        mOrderTypeList = null;
        // 勾选时才清理
        if ((flags & 0x1) == 0x1) {
            // 客户
            mCustomerName.setValue(null);
            mCustomerName.setTag(null);
            // 客户联系人
            mContactsName.setValue(null);
            mContactsName.setTag(null);
            mContactsPhone.setValue(null);
            mContactsAddress.setValue(null);
        }
        // Flag bit 0x20 clears the settlement name and its id.
        if ((flags & 0x20) == 0x20) {
            // 结算名称
            mSettlementName.setValue(null);
            mSettlementName.setTag(null);
        }
        // 司机/车辆：由外部带入时不清理
        if ((flags & 0x10) == 0x10 && null != mAddDriverVehicleAdapter && !isFromAddVehicleDriver) {
            mAddDriverVehicleAdapter.clear();
        }
        // 订单类型/调度类型/城市：无条件重拉
        requestOrderAssignCityData();
        // 自定义字段：重拉
        requestCustom();
        // Custom-field views, recognised by an OpenCustomize tag, are removed back to front so
        // child indexes stay valid while removing. This happens only for new or copied tasks, the
        // same cases in which requestCustom sends a request.
        if (isNewOrUnloadedScheduling() || isCopy) {
            for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
                View view = mContainer.getChildAt(i);
                Object tag = view.getTag();
                if (tag instanceof OpenCustomize) {
                    mContainer.removeView(view);
                }
            }
        }
    }

    private int getMyGroupSettingFlags() {
        // Flags default to 0, so with no saved setting a group change clears no fields and only
        // fetches the lists and custom fields again.
        return SharedUtils.getInt(getMyGroupSettingKey(), 0);
    }

    private String getMyGroupSettingKey() {
        // Phone is preferred over user name, and missing parts become "default". Company "c1" with
        // an empty phone and user name "u" gives "my_group_setting_c1_u".
        String companyId = null != getCurrentUser() ? getCurrentUser().getCompanyId() : null;
        String phone = null != getCurrentUser() ? getCurrentUser().getPhone() : null;
        String userName = null != getCurrentUser() ? getCurrentUser().getUserName() : null;
        String account = TextUtils.isEmpty(phone) ? userName : phone;
        String companyKey = TextUtils.isEmpty(companyId) ? "default" : companyId;
        String accountKey = TextUtils.isEmpty(account) ? "default" : account;
        return KEY_MY_GROUP_SETTING_PREFIX + "_" + companyKey + "_" + accountKey;
    }

    private void cacheCustomizeSnapshot() {
        // A loaded scheduling that is not a copy drops any snapshot, since its fields are never
        // fetched again.
        if (null != mOpenScheduling && !TextUtils.isEmpty(mOpenScheduling.getId()) && !isCopy) {
            mCustomizeSnapshot = null;
            return;
        }
        // With no current list the existing snapshot is kept, so an earlier cache survives a
        // switch made before the fields loaded.
        if (null == mLastCustomizeList || mLastCustomizeList.isEmpty()) {
            return;
        }
        if (null == mCustomizeSnapshot) {
            mCustomizeSnapshot = new HashMap<>();
        }
        for (OpenCustomize customize : mLastCustomizeList) {
            if (null == customize) continue;
            CustomizeSnapshot snapshot = new CustomizeSnapshot();
            snapshot.value = customize.getValue();
            snapshot.image = customize.getImage();
            snapshot.relName = customize.getRelName();
            int type = customize.getType();
            // 附件/图片类型：以适配器中当前的图片列表为准写入快照
            if (type == 7 || type == 9 || type == 12) {
                Object obj = customize.getObj();
                if (obj instanceof OtherImageAdapter) {
                    OtherImageAdapter ia = (OtherImageAdapter) obj;
                    List<PhotoInfo> list = ia.getImageDataList();
                    snapshot.value = null;
                    snapshot.image = joinPhotoPaths(list);
                }
            }
            String customizeId = customize.getId();
            // Only fields with an id are cached, under "id:" plus the id. Later fields with the
            // same id overwrite earlier ones.
            if (!TextUtils.isEmpty(customizeId)) {
                mCustomizeSnapshot.put("id:" + customizeId, snapshot);
            }
        }
    }

    /**
     * Copies the cached value, image and relName onto fields of the new list whose id matches. The
     * image is trimmed to the field's getMaxPicCount: "a;;b;c" with a maximum of 2 becomes "a;b".
     * A maximum of 0 or less keeps the image unchanged. The trimmed string is also written back
     * into the snapshot.
     */
    private void restoreCustomizeSnapshot(List<OpenCustomize> list) {
        if (null == mCustomizeSnapshot || null == list || list.isEmpty()) return;
        for (OpenCustomize customize : list) {
            if (null == customize) continue;
            CustomizeSnapshot snapshot = null;
            String customizeId = customize.getId();
            if (!TextUtils.isEmpty(customizeId)) {
                snapshot = mCustomizeSnapshot.get("id:" + customizeId);
            }
            if (null == snapshot) continue;
            customize.setValue(snapshot.value);
            try {
                if (!TextUtils.isEmpty(snapshot.image) && customize.getMaxPicCount() > 0) {
                    String[] items = snapshot.image.split(";");
                    List<String> pics = new ArrayList<>();
                    for (String item : items) {
                        if (!TextUtils.isEmpty(item)) {
                            pics.add(item);
                        }
                    }
                    if (pics.size() > customize.getMaxPicCount()) {
                        snapshot.image = TextUtils.join(";", pics.subList(0, customize.getMaxPicCount()));
                    } else {
                        snapshot.image = TextUtils.join(";", pics);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            customize.setImage(snapshot.image);
            customize.setRelName(snapshot.relName);
        }
    }

    /**
     * Joins non-empty photo paths with ";", skipping null entries. Returns null rather than ""
     * when nothing is left, so the snapshot's image stays unset.
     */
    private static String joinPhotoPaths(List<PhotoInfo> list) {
        if (null == list || list.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (PhotoInfo p : list) {
            if (null == p) continue;
            String path = p.getPhotoPath();
            if (TextUtils.isEmpty(path)) continue;
            if (sb.length() > 0) sb.append(";");
            sb.append(path);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * The picker returns an OpenContacts under the StickyRecyclerActivity simple name. The
     * customer id goes into the tag, the cursor moves to the end, and the parent name becomes the
     * full name or clears it.
     */
    private void handleCustomerNameResult(Intent data) {
        OpenContacts result = IntentCompat.getSerializableExtra(data,
                StickyRecyclerActivity.class.getSimpleName(), OpenContacts.class);
        if (null == result) return;
        mCustomerName.setValue(result.getCustomerName());
        mCustomerName.setTag(result.getId());
        mCustomerName.getInputEditText().setSelection(mCustomerName.getValue().length());
        if (!TextUtils.isEmpty(result.getParentName())) {
            setCustomerAllName(result.getParentName());
        } else {
            setCustomerAllName(null);
        }
    }

    /**
     * One contact pick fills name, phone and address with the contact id as tag, and moves each
     * cursor to the end.
     */
    private void handleContactsNameResult(Intent data) {
        OpenContacts result = IntentCompat.getSerializableExtra(data,
                StickyRecyclerActivity.class.getSimpleName(), OpenContacts.class);
        if (null != result) {
            mContactsName.setValue(result.getContactsName());
            mContactsName.getInputEditText().setSelection(mContactsName.getValue().length());
            mContactsName.setTag(result.getId());
            mContactsPhone.setValue(result.getPhone());
            mContactsPhone.getInputEditText().setSelection(mContactsPhone.getValue().length());
            mContactsAddress.setValue(result.getAddress());
            mContactsAddress.getInputEditText().setSelection(mContactsAddress.getValue().length());
            // 同步联系人的国家信息，刷新电话提示
            if (null == mOpenScheduling) {
                mOpenScheduling = new OpenScheduling();
            }
            mOpenScheduling.setCountryCode(result.getCountryCode());
            mOpenScheduling.setCountryNumber(result.getCountryNumber());
            updateCountry();

            // 客户名称回填
            mCustomerName.setValue(result.getCustomerName());
            mCustomerName.setTag(result.getCustomerId());
            mCustomerName.getInputEditText().setSelection(mCustomerName.getValue().length());
            setCustomerAllName(null);
            if (!TextUtils.isEmpty(result.getCustomerId())) {
                ListCustomerReq req = new ListCustomerReq();
                req.setCustomerId(result.getCustomerId());
                Solriria.getSession().listCustomer(req, this);
            }
            // 结算名称低优先：仅当用户尚未填写时才覆盖
            if (TextUtils.isEmpty(mSettlementName.getValue())) {
                mSettlementName.setValue(result.getSettlementName());
                mSettlementName.setTag(result.getSettleId());
                mSettlementName.getInputEditText().setSelection(mSettlementName.getValue().length());
            }
        }
    }

    private void handleCityNameResult(Intent data) {
        // City results come under the literal "CityListActivity" key. The whole OpenOrderType is
        // kept as tag because the request later reads its id.
        OpenOrderType result = IntentCompat.getSerializableExtra(data, "CityListActivity",
                OpenOrderType.class);
        if (null == result) return;
        mCityName.setValue(result.getCityName());
        mCityName.setTag(result);
    }

    private void handleAssignTypeResult(Intent data) {
        OpenOrderType result = IntentCompat.getSerializableExtra(data,
                SchedulingAssignTypeActivity.class.getSimpleName(), OpenOrderType.class);
        if (null == result) return;
        mAssignType.setValue(result.getName());
        mAssignType.setTag(result);
        // Changing the assign type can change the only-vehicle mode, so the driver adapter is
        // refreshed.
        updateOnlyVehicleFlag();
    }

    private void handleSmsModalResult(Intent data) {
        OpenNotice result = IntentCompat.getSerializableExtra(data,
                SmsModalActivity.class.getSimpleName(), OpenNotice.class);
        if (null != result) {
            // The notice is kept as tag so buildAddSchedulingReq can send its id.
            mSMSModal.setValue(result.getNoticeName());
            mSMSModal.setTag(result);
        }
    }

    /**
     * Starts the screen with request code 0, passing the driver and date that schedulingAddTask
     * applies.
     */
    public static void launcherAddTask (BaseActivity context, OpenDriver driver, String date) {
        context.startActivityForResult(new Intent(context, SchedulingTaskAddActivity.class)
                .putExtra(DRIVER, driver).putExtra(DATE, date), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        // Country picks close the dialog and store the choice. If a scheduling object exists its
        // country is overwritten too, since updateCountry reads from it. Other adapters go to the
        // base class.
        if (adapter instanceof CountryAdapter) {
            OpenCountry item = ((CountryAdapter) adapter).getItem(position);
            if (null != item) {
                mCountry.dismiss();
                mCountry.setSelectCountry(item);
                if (null != mOpenScheduling) {
                    mOpenScheduling.setCountryNumber(item.getNumber());
                    mOpenScheduling.setCountryCode(item.getCode());
                    mOpenScheduling.setCountryName(item.getName());
                }
                updateCountry();
            }
        } else {
            super.onItemClick(adapter, itemView, position);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        // The base class sees every reply first; success and error are then dispatched by type
        // here.
        super.onResult(request, response);
        if (response.isSuccess()) {
            handleSuccessResponse(request, response);
        } else {
            handleErrorResponse(response);
        }
    }

    /**
     * The order of checks matters. Assign-type and city replies are ListOrderTypeResp as well, so
     * they are identified by request type before the generic order-type branch; otherwise they
     * would be treated as order types.
     */
    private void handleSuccessResponse(RequestWork request, ResponseWork response) {
        if (response instanceof ListCustomizeResp) {
            List<OpenCustomize> list = ((ListCustomizeResp) response).getData();
            // The cached values are restored before the editors are built, so the rebuilt views
            // show what was typed under the previous group.
            restoreCustomizeSnapshot(list);
            addCustomizeEditor(list, false);
            // 自定义字段异步回填，回填后同步基线，避免误判 dirty
            syncBaselineIfClean();
        } else if (request instanceof AddSchedulingReq) {
            handleAddSchedulingResp(response);
        } else if (request instanceof SaveDraftReq) {
            handleSaveDraftResp(response);
        } else if (response instanceof GetDraftResp) {
            handleGetDraftResp((GetDraftResp) response);
        } else if (response instanceof ListNoticeResp) {
            handleListNoticeResp((ListNoticeResp) response);
        } else if (response instanceof GetSchedulingFromIdResp) {
            handleGetSchedulingFromIdResp();
            // 延迟 200ms 再同步基线，等待详情回填后的 setValue 完成
            mBinding.taskRoot.postDelayed(this::syncBaseline, 200);
        } else if (request instanceof ListSchAssignTypesReq) {
            handleListSchAssignTypesResp((ListOrderTypeResp) response);
        } else if (request instanceof ListCityReq) {
            handleListCityResp((ListOrderTypeResp) response);
        } else if (response instanceof ListOrderTypeResp) {
            handleListOrderTypeResp((ListOrderTypeResp) response);
        } else if (response instanceof ListGroupResp) {
            // The list is cached for later LLM replies, and any group names waiting for it are
            // matched now.
            mAllGroupList = ((ListGroupResp) response).getData();
            if (!TextUtils.isEmpty(mPendingMyGroupsName)) {
                matchMyGroups(mAllGroupList, mPendingMyGroupsName);
                mPendingMyGroupsName = null;
            }
        } else if (response instanceof GptGenSchedulingResp) {
            handleGptGenSchedulingResp((GptGenSchedulingResp) response);
        } else if (response instanceof ListCustomerResp) {
            List<OpenContacts> listCustomer = ((ListCustomerResp) response).getData().getItems();
            // A keyword marks the LLM settlement lookup: more than one match opens a chooser,
            // otherwise the view model picks the contact whose settlement fills the field. Without
            // a keyword this is the customerId lookup from a contact pick, and the first item's
            // parent name becomes the full name.
            if (!TextUtils.isEmpty(((ListCustomerReq) request).getKeyword())) {
                if (null != listCustomer && listCustomer.size() > 1) {
                    getGptSettlementSelectDialog(listCustomer).show(getSupportFragmentManager(), "settlement_select");
                } else {
                    OpenContacts llm = mViewModel.processSettlementLookup(listCustomer);
                    if (null != llm) {
                        mSettlementName.setValue(llm.getSettlementName());
                        mSettlementName.setTag(llm.getSettleId());
                        mSettlementName.getInputEditText().setSelection(mSettlementName.getValue().length());
                    }
                }
            } else if (null != listCustomer && !listCustomer.isEmpty()) {
                setCustomerAllName(listCustomer.get(0).getParentName());
            }
        }
    }

    /**
     * The chooser writes the chosen settlement name and id into the settlement field and moves the
     * cursor to the end.
     */
    private GptSettlementSelectDialog getGptSettlementSelectDialog(List<OpenContacts> listCustomer) {
        GptSettlementSelectDialog dialog = new GptSettlementSelectDialog();
        dialog.setData(listCustomer);
        dialog.setOnSettlementSelectedListener(item -> {
            mSettlementName.setValue(item.getSettlementName());
            mSettlementName.setTag(item.getSettleId());
            mSettlementName.getInputEditText().setSelection(mSettlementName.getValue().length());
        });
        return dialog;
    }

    private void handleErrorResponse(ResponseWork response) {
        // A failed recognition unlocks the input and resets the button label so the text can be
        // sent again.
        if (response instanceof GptGenSchedulingResp) {
            mBinding.llmSubmit.setText(R.string.label_recognition_2);
            mBinding.llm.setEnabled(true);
            llmSubmitEnabled(mViewModel.isLLMSubmitEnabled(mBinding.llm.getValue()));
        } else if (response instanceof GetDraftResp) {
            // 拉取草稿失败：按新建调度补齐字典数据与自定义字段
            requestOrderAssignCityData();
            requestCustom();
        }
    }

    private void handleAddSchedulingResp(ResponseWork response) {
        // The stored draft is deleted only for a new task, since edit and copy never loaded one.
        // No listener is passed.
        if (TextUtils.isEmpty(mSchedulingId)) {
            DeleteDraftReq req = new DeleteDraftReq();
            req.setTableName("android_manager_scheduling");
            Solriria.getSession().deleteDraft(req, null);
        }
        // The boolean carried as the reply's first position parameter chooses between the two
        // success messages.
        boolean isResend = (boolean) response.getPositionParams(0);
        String startDateStr = mStartDate.getValue();
        // The caller receives the reload code, the start date and the copy flag.
        setResult(Constants.ReloadCode, new Intent()
                .putExtra(
                        SchedulingTaskAddActivity.class.getSimpleName(),
                        startDateStr)
                .putExtra(COPY,
                        getIntent().getBooleanExtra(COPY, false)));
        // New and copied tasks show a dialog whose cancel button goes back to the list. Edit mode
        // finishes at once.
        if (TextUtils.isEmpty(getIntent().
                getStringExtra(SchedulingTaskAddKnockOffActivity.class.getSimpleName()))) {
            ConfirmDialog dialog = new ConfirmDialog()
                    .setContent(isResend ? R.string.text_add_scheduling_success_need_split
                            : R.string.text_add_scheduling_success)
                    .setCancelTextResId(R.string.label_back_list)
                    .setConfirmTextResId(R.string.label_scheduling_create);
            dialog.setOnCancelListener(view -> {
                dialog.dismiss();
                finish();
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show(getSupportFragmentManager(), "save");
        } else {
            finish();
        }
    }

    private void handleSaveDraftResp(ResponseWork response) {
        ToastUtil.success(this, R.string.toast_save_draft_success);
        // 保存草稿成功后同步基线
        syncBaseline();
        // isFinish is the flag passed to saveDraft. It is true when saving from the back-press
        // dialog, which then closes the screen.
        boolean isFinish = (boolean) response.getPositionParams(0);
        if (isFinish) {
            finish();
        }
    }

    /**
     * A stored draft is parsed back into an AddSchedulingReq and the user is asked whether to load
     * it. Declining, an empty draft, an unparsable draft and an exception all fall back to the
     * new-task requests for the lists and custom fields.
     */
    private void handleGetDraftResp(GetDraftResp response) {
        if (null != response.getData()
                && !TextUtils.isEmpty(response.getData().getKeyword())) {
            String keyword = response.getData().getKeyword();
            try {
                AddSchedulingReq req = ObjectMapperFactory.getObjectMapper()
                        .json2Model(keyword, AddSchedulingReq.class);
                if (null != req) {
                    ConfirmDialog dialog = new ConfirmDialog()
                            .setContent(R.string.text_draft_load_confirm)
                            .setCancelTextResId(R.string.label_cancel)
                            .setConfirmTextResId(R.string.label_load_draft);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnConfirmListener(view -> applyDraft(req));
                    dialog.setOnCancelListener(view -> {
                        // 不加载草稿：补齐新建调度必要的拉取
                        requestOrderAssignCityData();
                        requestCustom();
                        // 用户选择不加载草稿，直接同步基线
                        syncBaseline();
                    });
                    dialog.show(getSupportFragmentManager(), "load_draft");
                } else {
                    // 解析不出草稿，按新建调度处理
                    requestOrderAssignCityData();
                    requestCustom();
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
                requestOrderAssignCityData();
                requestCustom();
            }
        } else {
            // 新建调度：无草稿时也要补齐字典数据（orderType/schAssignType/city）
            requestOrderAssignCityData();
            requestCustom();
        }
    }

    /**
     * Refills every field from the draft while group-change resets are suppressed, and always
     * lifts the suppression in the finally block. A group code only replaces the current one when
     * the draft has one.
     */
    private void applyDraft(AddSchedulingReq req) {
        if (null == req) return;
        mIgnoreGroupChange = true;
        try {
        // 公司：恢复 requestGroupCode
        if (!TextUtils.isEmpty(req.getRequestGroupCode())) {
            mMyGroupCode = req.getRequestGroupCode();
            mBinding.myGroup.setValue(req.getMyGroupName());
        }

        // 客户信息（customerId/customerAllName 随草稿回填）
        mCustomerName.setValue(req.getCustomerName());
        // Ids are restored as tags so a re-save sends the same customer and contact ids.
        mCustomerName.setTag(req.getCustomerId());
        setCustomerAllName(req.getCustomerAllName());

        // 联系人
        mContactsName.setValue(req.getContactsName());
        mContactsName.setTag(req.getContactsId());
        mContactsPhone.setValue(req.getContactsPhone());
        mContactsAddress.setValue(req.getContactsAddress());
        mBinding.llm.setValue(req.getLlmRawText());

        // 国家信息（草稿中包含 countryCode/countryName/countryNumber，用于回填电话国家）
        if (!TextUtils.isEmpty(req.getCountryCode()) && !TextUtils.isEmpty(req.getCountryName())) {
            OpenCountry c = new OpenCountry();
            c.setCode(req.getCountryCode());
            c.setName(req.getCountryName());
            c.setNumber(req.getCountryNumber());
            mCountry.setSelectCountry(c);
            if (null != mOpenScheduling) {
                mOpenScheduling.setCountryCode(req.getCountryCode());
                mOpenScheduling.setCountryName(req.getCountryName());
                mOpenScheduling.setCountryNumber(req.getCountryNumber());
            }
            updateCountry();
        }

        // 时间
        if (!TextUtils.isEmpty(req.getStartDate())) mStartDate.setValue(req.getStartDate());
        if (!TextUtils.isEmpty(req.getStartTime())) mStartTime.setValue(req.getStartTime());
        if (!TextUtils.isEmpty(req.getEndDate())) mEndDate.setValue(req.getEndDate());
        if (!TextUtils.isEmpty(req.getEndTime())) mEndTime.setValue(req.getEndTime());

        // 路线点
        if (!TextUtils.isEmpty(req.getStartName())) {
            mStartPoint.setValue(req.getStartName());
            // A point gets an OpenStop tag and a weather lookup only when a latitude was saved;
            // otherwise it keeps only its text.
            if (!TextUtils.isEmpty(req.getStartLat())) {
                OpenStop st = new OpenStop();
                st.setStopName(req.getStartName());
                st.setLat(req.getStartLat());
                st.setLng(req.getStartLng());
                mStartPoint.setTag(st);
                getWeather(mStartPoint);
            }
        }
        if (!TextUtils.isEmpty(req.getEndName())) {
            mEndPoint.setValue(req.getEndName());
            if (!TextUtils.isEmpty(req.getEndLat())) {
                OpenStop st = new OpenStop();
                st.setStopName(req.getEndName());
                st.setLat(req.getEndLat());
                st.setLng(req.getEndLng());
                mEndPoint.setTag(st);
                getWeather(mEndPoint);
            }
        }

        // 司机留言/费用/结算
        mDriverMessage.setValue(req.getDriverMessage());
        mSettlementName.setValue(req.getSettlementName());
        mSettlementName.setTag(req.getSettleId());
        mJobFee.setValue(req.getJobFee());
        mDriverFee.setValue(req.getDriverFee());
        mRemark.setValue(req.getRemark());

        // 短信模版：写入展示文本与 id
        if (!TextUtils.isEmpty(req.getNoticeName())) {
            mSMSModal.setValue(req.getNoticeName());
            if (!TextUtils.isEmpty(req.getNoticeId())) {
                OpenNotice on = new OpenNotice();
                on.setId(req.getNoticeId());
                on.setNoticeName(req.getNoticeName());
                mSMSModal.setTag(on);
            }
        }

        // 城市/订单类型/调度类型：有名称时直接显示，否则记下 id/value 待列表返回后匹配
        if (!TextUtils.isEmpty(req.getCityName())) {
            mCityName.setValue(req.getCityName());
            mCityName.setVisibility(View.VISIBLE);
            OpenOrderType tag = new OpenOrderType();
            tag.setId(req.getCityId());
            tag.setCityName(req.getCityName());
            mCityName.setTag(tag);
        } else if (!TextUtils.isEmpty(req.getCityId())) {
            mPendingCityId = req.getCityId();
        }
        if (!TextUtils.isEmpty(req.getOrderTypeName())) {
            mOrderType.setValue(req.getOrderTypeName());
            mOrderType.setVisibility(View.VISIBLE);
            OpenOrderType tag = new OpenOrderType();
            tag.setId(req.getOrderTypeId());
            tag.setTypeName(req.getOrderTypeName());
            mOrderType.setTag(tag);
        } else if (!TextUtils.isEmpty(req.getOrderTypeId())) {
            mPendingOrderTypeId = req.getOrderTypeId();
        }
        if (!TextUtils.isEmpty(req.getSchAssignTypeName())) {
            mAssignType.setValue(req.getSchAssignTypeName());
            mAssignType.setVisibility(View.VISIBLE);
            // The assign-type tag keeps the value, because buildAddSchedulingReq submits the value
            // and shouldKeepAssignTypeSelection compares by value or id.
            OpenOrderType tag = new OpenOrderType();
            tag.setValue(req.getSchAssignType());
            tag.setName(req.getSchAssignTypeName());
            mAssignType.setTag(tag);
        } else if (!TextUtils.isEmpty(req.getSchAssignType())) {
            mPendingAssignTypeVal = req.getSchAssignType();
        }

        // 自定义字段
        applyDraftExtend(req.getExtend());

        // routeJson -> waysPoints（顺序保持）
        applyDraftWayPoints(req.getRouteJson());

        // fileList：file 为 {"data":[{ossUrl...}]}
        if (!TextUtils.isEmpty(req.getFile())) {
            try {
                JSONObject fileObj = new JSONObject(req.getFile());
                JSONArray arr = fileObj.optJSONArray("data");
                if (null != arr) {
                    List<OpenFile> files = ObjectMapperFactory.getObjectMapper().json2List(arr.toString(), OpenFile.class);
                    if (null != files && mFileView.getAdapter() instanceof ListFileAdapter) {
                        ListFileAdapter fa = (ListFileAdapter) mFileView.getAdapter();
                        fa.setNewData(files);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }

        // 司机/车辆：优先使用 driverVehicleJson，否则由 driverId/vehicleId 拼装
        if (!TextUtils.isEmpty(req.getDriverVehicleJson())) {
            List<OpenDriver> list = ObjectMapperFactory.getObjectMapper().json2List(req.getDriverVehicleJson(), OpenDriver.class);
            if (null != list && !list.isEmpty()) {
                mAddDriverVehicleAdapter.setNewData(list);
            }
        } else if (!TextUtils.isEmpty(req.getDriverId()) || !TextUtils.isEmpty(req.getVehicleId())) {
            String[] driverArr = !TextUtils.isEmpty(req.getDriverId()) ? req.getDriverId().split(",") : new String[0];
            String[] vehicleArr = !TextUtils.isEmpty(req.getVehicleId()) ? req.getVehicleId().split(",") : new String[0];
            List<OpenDriver> list = new ArrayList<>();
            int max = Math.max(driverArr.length, vehicleArr.length);
            for (int i = 0; i < max; i++) {
                OpenDriver d = new OpenDriver();
                if (i < driverArr.length) d.setId(driverArr[i]);
                if (i < vehicleArr.length) d.setVehicleId(vehicleArr[i]);
                list.add(d);
            }
            mAddDriverVehicleAdapter.setNewData(list);
        }

            // Fees are recomputed from the refilled fields, then the baseline is taken last so the
            // listeners fired during the refill do not count as edits.
            schedulingAllComputeFee();

            // 本次回填动作已触发监听器，最后再同步一次基线确保不会误判
            syncBaseline();
        } finally {
            mIgnoreGroupChange = false;
        }
    }

    /**
     * Reads waypoints from "wayPoints", falling back to "waysPoints", as an array or as an
     * embedded JSON string. They replace the current ones in order, numbered from 1. Any parse
     * error leaves the route as it was, with only the stack trace printed.
     */
    private void applyDraftWayPoints(String routeJson) {
        if (TextUtils.isEmpty(routeJson)) return;
        try {
            String cleanJson = mViewModel.cleanJson(routeJson);
            JSONObject obj = new JSONObject(cleanJson);
            Object wayPointsObj = obj.opt("wayPoints");
            if (null == wayPointsObj) wayPointsObj = obj.opt("waysPoints");
            JSONArray arr = null;
            if (wayPointsObj instanceof JSONArray) {
                arr = (JSONArray) wayPointsObj;
            } else if (wayPointsObj instanceof String) {
                arr = new JSONArray((String) wayPointsObj);
            }
            if (null != arr && arr.length() > 0) {
                List<OpenStop> ways = ObjectMapperFactory.getObjectMapper().json2List(arr.toString(), OpenStop.class);
                if (null != ways && !ways.isEmpty()) {
                    // 清空再插入，保持草稿顺序
                    mWaysLayout.removeAllViews();
                    for (int i = 0; i < ways.size(); i++) {
                        OpenStop st = ways.get(i);
                        if (null == st) continue;
                        st.setPosition(i + 1);
                        appendWays(st);
                    }
                }
            }

            // 路线里程/时长/费用：routeJson.estMile/estTime/price
            float estMile = (float) obj.optDouble("estMile", 0d);
            float estTime = (float) obj.optDouble("estTime", 0d);
            String price = obj.optString("price");
            // Distance, duration and fee are shown only for positive values or a non-empty price,
            // and the same texts are passed to the route map.
            if (estMile > 0 || estTime > 0) {
                mRoutePathLayout.setVisibility(View.VISIBLE);
                if (estMile > 0) {
                    mRouteDistance.setVisibility(View.VISIBLE);
                    mRouteDistance.setText(distance(this, estMile));
                    mRouteMap.setDistance(mRouteDistance.getText().toString());
                }
                if (estTime > 0) {
                    mRouteDuration.setVisibility(View.VISIBLE);
                    mRouteDuration.setText(duration(this, estTime));
                    mRouteMap.setDuration(mRouteDuration.getText().toString());
                }
                if (!TextUtils.isEmpty(price)) {
                    mRouteFee.setVisibility(View.VISIBLE);
                    mRouteFee.setText(getString(R.string.text_route_fee_all, price));
                    mRouteMap.setJobFee(price);
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Rebuilds custom fields from the draft's "customize" array, given as an array or a string. An
     * empty extend, a missing or empty array, an empty parsed list or a parse error all fall back
     * to requesting the field list, unless one is already shown.
     */
    private void applyDraftExtend(String extend) {
        // extend 为空时，主动补齐自定义字段
        if (TextUtils.isEmpty(extend)) {
            requestCustomIfEmpty();
            return;
        }
        try {
            // 清理 JSON 后再解析
            String cleanJson = mViewModel.cleanJson(extend);
            JSONObject obj = new JSONObject(cleanJson);
            Object customizeObj = obj.opt("customize");
            JSONArray arr = null;
            if (customizeObj instanceof JSONArray) {
                arr = (JSONArray) customizeObj;
            } else if (customizeObj instanceof String) {
                arr = new JSONArray((String) customizeObj);
            }
            if (null == arr || arr.length() <= 0) {
                requestCustomIfEmpty();
                return;
            }
            List<OpenCustomize> customizeList = ObjectMapperFactory.getObjectMapper()
                    .json2List(arr.toString(), OpenCustomize.class);
            // 草稿自定义字段为空时补齐
            if (null == customizeList || customizeList.isEmpty()) {
                requestCustomIfEmpty();
                return;
            }
            addCustomizeEditor(customizeList, false);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            // 解析异常同样补偿
            requestCustomIfEmpty();
        }
    }

    private void requestCustomIfEmpty() {
        // The fetch is skipped when fields already exist, so the draft's values are not replaced
        // by a blank list.
        if (null != mLastCustomizeList && !mLastCustomizeList.isEmpty()) return;
        requestCustom();
    }

    /**
     * Selects the first notice flagged as default. An empty or missing list leaves the field as it
     * is.
     */
    private void handleListNoticeResp(ListNoticeResp response) {
        List<OpenNotice> list = response.getData();
        if (null == list || list.isEmpty()) return;
        for (OpenNotice item: list) {
            if (item.isIsDefault()) {
                mSMSModal.setValue(item.getNoticeName());
                mSMSModal.setTag(item);
                break;
            }
        }
    }

    /**
     * Applies the group name and notice from the loaded scheduling with resets suppressed. The
     * group watcher is attached only after the group text is set, so loading does not fire a
     * reset.
     */
    private void handleGetSchedulingFromIdResp() {
        if (null == mOpenScheduling) return;
        mIgnoreGroupChange = true;
        try {
            mBinding.myGroup.setValue(mOpenScheduling.getGroupName());
            if (!TextUtils.isEmpty(mOpenScheduling.getNoticeId())) {
                mSMSModal.setValue(mOpenScheduling.getNoticeName());
                OpenNotice notice = new OpenNotice();
                notice.setId(mOpenScheduling.getNoticeId());
                notice.setNoticeName(mOpenScheduling.getNoticeName());
                mSMSModal.setTag(notice);
            }
            initMyGroup();
            updateCountry();
            updateOnlyVehicleFlag();
        } finally {
            mIgnoreGroupChange = false;
        }
    }

    private void handleListSchAssignTypesResp(ListOrderTypeResp response) {
        // The old selection counts as belonging to the previous group only when the list is still
        // owed after a group change and the saved flags include bit 0x8.
        boolean isPending = isPendingGroupChangeFor(0x8) && (mPendingGroupChangeFlags & 0x8) == 0x8;
        List<OpenOrderType> data = response.getData();
        // An empty list hides the field and clears its value and tag.
        if (null == data || data.isEmpty()) {
            clearAndHide(mAssignType);
            markPendingGroupChangeHandled(0x8);
            return;
        }

        boolean handledPending = false;
        // A pending LLM name takes priority over a draft value, and whichever is tried is cleared
        // whether it matched or not.
        if (!TextUtils.isEmpty(mPendingAssignType)) {
            handledPending = matchAssignType(data, mPendingAssignType);
            mPendingAssignType = null;
        } else if (!TextUtils.isEmpty(mPendingAssignTypeVal)) {
            handledPending = matchAssignTypeVal(data, mPendingAssignTypeVal);
            mPendingAssignTypeVal = null;
        }

        // A single option is always selected and shown, overriding any earlier match, and the
        // baseline follows if the user has not interacted.
        if (data.size() == 1) {
            clearAndHide(mAssignType);
            OpenOrderType item = data.get(0);
            mAssignType.setTag(item);
            mAssignType.setValue(item.getName());
            mAssignType.setVisibility(View.VISIBLE);
            markPendingGroupChangeHandled(0x8);
            updateOnlyVehicleFlag();
            syncBaselineIfClean();
            return;
        }

        // Without a pending match, the old selection survives only outside a group change and only
        // if it still appears in the new list.
        if (!handledPending) {
            boolean shouldKeep = !isPending && shouldKeepAssignTypeSelection(data);
            if (!shouldKeep) {
                clearAndHide(mAssignType);
            }
        }
        mAssignType.setVisibility(View.VISIBLE);
        markPendingGroupChangeHandled(0x8);
        updateOnlyVehicleFlag();
    }

    private void handleListCityResp(ListOrderTypeResp response) {
        // Same rules as for assign types, using bit 0x2, LLM names before draft ids, and
        // auto-selection of a single city.
        boolean isPending = isPendingGroupChangeFor(0x2) && (mPendingGroupChangeFlags & 0x2) == 0x2;
        List<OpenOrderType> data = response.getData();
        if (null == data || data.isEmpty()) {
            clearAndHide(mCityName);
            markPendingGroupChangeHandled(0x2);
            return;
        }

        boolean handledPending = false;
        if (!TextUtils.isEmpty(mPendingCityName)) {
            handledPending = matchCityName(data, mPendingCityName);
            mPendingCityName = null;
        } else if (!TextUtils.isEmpty(mPendingCityId)) {
            handledPending = matchCityId(data, mPendingCityId);
            mPendingCityId = null;
        }

        if (data.size() == 1) {
            clearAndHide(mCityName);
            OpenOrderType item = data.get(0);
            mCityName.setValue(item.getCityName());
            mCityName.setTag(item);
            mCityName.setVisibility(View.VISIBLE);
            markPendingGroupChangeHandled(0x2);
            syncBaselineIfClean();
            return;
        }

        if (!handledPending) {
            boolean shouldKeep = !isPending && shouldKeepCitySelection(data);
            if (!shouldKeep) {
                clearAndHide(mCityName);
            }
        }
        mCityName.setVisibility(View.VISIBLE);
        markPendingGroupChangeHandled(0x2);
    }

    private void handleListOrderTypeResp(ListOrderTypeResp response) {
        // Order types follow the same pattern with bit 0x4, but also cache the list for later LLM
        // matching and mark the field as required whenever the list is not empty.
        boolean isPending = isPendingGroupChangeFor(0x4) && (mPendingGroupChangeFlags & 0x4) == 0x4;
        List<OpenOrderType> data = response.getData();
        mOrderTypeList = data;
        if (null == data || data.isEmpty()) {
            clearAndHide(mOrderType);
            markPendingGroupChangeHandled(0x4);
            return;
        }

        boolean handledPending = false;
        if (!TextUtils.isEmpty(mPendingOrderType)) {
            handledPending = matchOrderType(data, mPendingOrderType);
            mPendingOrderType = null;
        } else if (!TextUtils.isEmpty(mPendingOrderTypeId)) {
            handledPending = matchOrderTypeId(data, mPendingOrderTypeId);
            mPendingOrderTypeId = null;
        }

        if (data.size() == 1) {
            clearAndHide(mOrderType);
            OpenOrderType item = data.get(0);
            mOrderType.setValue(item.getTypeName());
            mOrderType.setTag(item);
            mOrderType.setVisibility(View.VISIBLE);
            mOrderType.setIsRequired(true);
            markPendingGroupChangeHandled(0x4);
            updateOnlyVehicleFlag();
            syncBaselineIfClean();
            return;
        }

        // When nothing pending matched, a group change clears the selection. A tagged selection is
        // kept only if its id is still listed, and an untagged field is cleared only when empty,
        // so untagged text stays.
        boolean hasTag = mOrderType.getTag() instanceof OpenOrderType;
        boolean emptyValue = TextUtils.isEmpty(mOrderType.getValue());
        if (!handledPending) {
            if (isPending) {
                clearAndHide(mOrderType);
            } else if (hasTag) {
                if (!shouldKeepOrderTypeSelection(data)) {
                    clearAndHide(mOrderType);
                }
            } else if (emptyValue) {
                clearAndHide(mOrderType);
            }
        }

        mOrderType.setVisibility(View.VISIBLE);
        mOrderType.setIsRequired(true);
        markPendingGroupChangeHandled(0x4);
        updateOnlyVehicleFlag();
    }

    /**
     * Tests whether a list's bit is still set in the mask left by the last group change.
     */
    private boolean isPendingGroupChangeFor(int flag) {
        return (mPendingGroupChangeListMask & flag) == flag;
    }

    /**
     * Clears one bit: a mask of 14 with 0x4 handled becomes 10. Once the mask is 0, later
     * refreshes keep still-valid selections.
     */
    private void markPendingGroupChangeHandled(int flag) {
        if ((mPendingGroupChangeListMask & flag) == flag) {
            mPendingGroupChangeListMask &= ~flag;
        }
    }

    /**
     * The selection is kept when its tag's value or id equals an entry in the new list; an empty
     * text or a tag that is not an OpenOrderType never counts as a match.
     */
    private boolean shouldKeepAssignTypeSelection(List<OpenOrderType> data) {
        // 仅当当前选择仍存在于新列表中时保留原值
        if (TextUtils.isEmpty(mAssignType.getValue())) return false;
        Object tag = mAssignType.getTag();
        if (!(tag instanceof OpenOrderType)) return false;
        OpenOrderType selected = (OpenOrderType) tag;
        String selectedValue = selected.getValue();
        String selectedId = selected.getId();
        if (TextUtils.isEmpty(selectedValue) && TextUtils.isEmpty(selectedId)) return false;
        for (OpenOrderType data0 : data) {
            if (null == data0) continue;
            if (!TextUtils.isEmpty(selectedValue) && TextUtils.equals(selectedValue, data0.getValue())) return true;
            if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, data0.getId())) return true;
        }
        return false;
    }

    /**
     * City and order-type selections are kept only by id equality with an entry in the new list.
     */
    private boolean shouldKeepCitySelection(List<OpenOrderType> data) {
        if (TextUtils.isEmpty(mCityName.getValue())) return false;
        Object tag = mCityName.getTag();
        if (!(tag instanceof OpenOrderType)) return false;
        OpenOrderType selected = (OpenOrderType) tag;
        String selectedId = selected.getId();
        if (TextUtils.isEmpty(selectedId)) return false;
        for (OpenOrderType data0 : data) {
            if (null == data0) continue;
            if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, data0.getId())) return true;
        }
        return false;
    }

    private boolean shouldKeepOrderTypeSelection(List<OpenOrderType> data) {
        if (TextUtils.isEmpty(mOrderType.getValue())) return false;
        Object tag = mOrderType.getTag();
        if (!(tag instanceof OpenOrderType)) return false;
        OpenOrderType selected = (OpenOrderType) tag;
        String selectedId = selected.getId();
        if (TextUtils.isEmpty(selectedId)) return false;
        for (OpenOrderType data0 : data) {
            if (null == data0) continue;
            if (!TextUtils.isEmpty(selectedId) && TextUtils.equals(selectedId, data0.getId())) return true;
        }
        return false;
    }

    /**
     * Hiding, dropping the tag and emptying the text together ensure a hidden field submits
     * nothing.
     */
    private static void clearAndHide(CommonInputLayout inputLayout) {
        // 语义：清空并隐藏
        inputLayout.setVisibility(View.GONE);
        inputLayout.setTag(null);
        inputLayout.setValue("");
    }

    /**
     * Unlocks the LLM input, asks the view model to map the reply, and parks every returned field.
     * Keys absent from the reply leave earlier pending values as they were.
     */
    private void handleGptGenSchedulingResp(GptGenSchedulingResp response) {
        ToastUtil.success(this, R.string.text_llm_success);
        mBinding.llmSubmit.setText(R.string.label_recognition_2);
        mBinding.llm.setEnabled(true);
        llmSubmitEnabled(mViewModel.isLLMSubmitEnabled(mBinding.llm.getValue()));

        Map<String, Object> apiMap = response.getData();
        SchedulingTaskAddViewModel.LlmMappingResult result = mViewModel.processLlmResponse(apiMap);
        Map<String, String> fieldMap = result.fieldUpdates;

        // 保存待处理的 LLM 数据，稍后统一应用
        if (fieldMap.containsKey("contactsName")) mPendingContactsName = fieldMap.get("contactsName");
        if (fieldMap.containsKey("contactsPhone")) mPendingContactsPhone = fieldMap.get("contactsPhone");
        if (fieldMap.containsKey("contactsAddress")) mPendingContactsAddress = fieldMap.get("contactsAddress");
        if (fieldMap.containsKey("remark")) mPendingRemark = fieldMap.get("remark");
        if (fieldMap.containsKey("startDate")) mPendingStartDate = fieldMap.get("startDate");
        if (fieldMap.containsKey("startTime")) mPendingStartTime = fieldMap.get("startTime");
        if (fieldMap.containsKey("endDate")) mPendingEndDate = fieldMap.get("endDate");
        if (fieldMap.containsKey("endTime")) mPendingEndTime = fieldMap.get("endTime");
        if (fieldMap.containsKey("startName")) mPendingStartName = fieldMap.get("startName");
        if (fieldMap.containsKey("endName")) mPendingEndName = fieldMap.get("endName");
        if (fieldMap.containsKey("orderType")) mPendingOrderType = fieldMap.get("orderType");
        if (fieldMap.containsKey("cityName")) mPendingCityName = fieldMap.get("cityName");
        if (fieldMap.containsKey("schAssignType")) mPendingAssignType = fieldMap.get("schAssignType");
        mPendingSettlementReq = result.settlementLookupReq;

        // 我的公司需要先匹配再应用其他字段
        if (fieldMap.containsKey("myGroupsName")) {
            String myGroupsName = fieldMap.get("myGroupsName");
            if (null != mAllGroupList) {
                matchMyGroups(mAllGroupList, myGroupsName);
            } else {
                mPendingMyGroupsName = myGroupsName;
                Solriria.getSession().listMyGroup(this);
            }
        } else {
            applyLlmFields();
        }

        // Custom fields go straight into the current list when one exists, otherwise they wait for
        // the next addCustomizeEditor.
        if (!result.customFields.isEmpty()) {
            if (null != mLastCustomizeList) {
                applyCustomFields(mLastCustomizeList, result.customFields);
            } else {
                mPendingCustomFields.putAll(result.customFields);
            }
        }
        schedulingAllComputeFee();
    }

    /**
     * Writes each non-empty parked value into its field and clears it. The contact tag is dropped
     * because a recognised name has no contact id.
     */
    private void applyLlmFields() {
        if (!TextUtils.isEmpty(mPendingContactsName)) {
            mContactsName.setValue(mPendingContactsName);
            mContactsName.setTag(null);
            mPendingContactsName = null;
        }
        if (!TextUtils.isEmpty(mPendingContactsPhone)) {
            mContactsPhone.setValue(mPendingContactsPhone);
            mPendingContactsPhone = null;
        }
        if (!TextUtils.isEmpty(mPendingContactsAddress)) {
            mContactsAddress.setValue(mPendingContactsAddress);
            mPendingContactsAddress = null;
        }
        if (!TextUtils.isEmpty(mPendingRemark)) {
            mRemark.setValue(mPendingRemark);
            mPendingRemark = null;
        }
        if (!TextUtils.isEmpty(mPendingStartDate)) {
            mStartDate.setValue(mPendingStartDate);
            mPendingStartDate = null;
        }
        if (!TextUtils.isEmpty(mPendingStartTime)) {
            mStartTime.setValue(mPendingStartTime);
            mPendingStartTime = null;
        }
        if (!TextUtils.isEmpty(mPendingEndDate)) {
            mEndDate.setValue(mPendingEndDate);
            mPendingEndDate = null;
        }
        if (!TextUtils.isEmpty(mPendingEndTime)) {
            mEndTime.setValue(mPendingEndTime);
            mPendingEndTime = null;
        }
        // The OpenStop tag is dropped and getWeather is called before the recognised name is set,
        // so no old coordinates stay with the new text.
        if (!TextUtils.isEmpty(mPendingStartName)) {
            mStartPoint.setTag(null);
            getWeather(mStartPoint);
            mStartPoint.setValue(mPendingStartName);
            mPendingStartName = null;
        }
        if (!TextUtils.isEmpty(mPendingEndName)) {
            mEndPoint.setTag(null);
            getWeather(mEndPoint);
            mEndPoint.setValue(mPendingEndName);
            mPendingEndName = null;
        }
        // Order types can be matched from the cached list. Without a cache, the parked name waits
        // for the order-type reply.
        if (null != mOrderTypeList && !TextUtils.isEmpty(mPendingOrderType)) {
            matchOrderType(mOrderTypeList, mPendingOrderType);
            mPendingOrderType = null;
        }
        // 城市/调度类型没有缓存列表，未在重拉时主动请求，由列表返回后匹配
        if (!TextUtils.isEmpty(mPendingCityName) && !isPendingGroupChangeFor(0x2)) {
            requestCityList();
        }
        if (!TextUtils.isEmpty(mPendingAssignType) && !isPendingGroupChangeFor(0x8)) {
            requestSchAssignTypes();
        }
        // 应用待处理的结算查询
        if (null != mPendingSettlementReq) {
            // The settlement lookup uses the group code that is current after group matching, so
            // it searches the newly selected group.
            mPendingSettlementReq.setGroupCode(mMyGroupCode);
            Solriria.getSession().listCustomer(mPendingSettlementReq, this);
            mPendingSettlementReq = null;
        }
    }

    /**
     * Splits the names on ASCII or full-width commas, trims each one, and takes the first group
     * whose name matches exactly. Codes from EncryptUtils.uInt64 are OR-combined only when
     * non-zero. For example, "A, B" with A giving 1 and B giving 2 yields "3". A reset happens
     * only when the code changes, and applyLlmFields runs whether or not any group matched.
     */
    private void matchMyGroups(List<OpenGroup> allGroups, String myGroupsName) {
        if (TextUtils.isEmpty(myGroupsName) || null == allGroups) return;
        String[] names = myGroupsName.split("[,，]");
        long myGroups = 0;
        StringBuilder groupNameStr = new StringBuilder();
        boolean found = false;
        for (String name: names) {
            String trimmed = name.trim();
            for (OpenGroup group: allGroups) {
                if (trimmed.equals(group.getGroupName())) {
                    long group256 = EncryptUtils.uInt64(String.valueOf(group.getCode()));
                    if (group256 != 0) {
                        myGroups |= group256;
                        groupNameStr.append(group.getGroupName()).append("，");
                        found = true;
                    }
                    break;
                }
            }
        }
        if (found) {
            String newGroupCode = String.valueOf(myGroups);
            if (!TextUtils.equals(newGroupCode, mMyGroupCode)) {
                mMyGroupCode = newGroupCode;
                mBinding.myGroup.setValue(groupNameStr.substring(0, groupNameStr.length() - 1));
                resetChangeData(getMyGroupSettingFlags());
            }
        }
        // 匹配完我的公司后回填其他字段，确保无论是否找到都会执行
        applyLlmFields();
    }

    /**
     * Each match helper selects the first entry whose field equals the given text exactly, shows
     * it with the entry as tag, and reports whether one was found.
     */
    private boolean matchCityId(List<OpenOrderType> list, String cityId) {
        if (TextUtils.isEmpty(cityId)) return false;
        for (OpenOrderType ot: list) {
            if (cityId.equals(ot.getId())) {
                mCityName.setValue(ot.getCityName());
                mCityName.setTag(ot);
                mCityName.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    private boolean matchAssignTypeVal(List<OpenOrderType> list, String assignTypeVal) {
        if (TextUtils.isEmpty(assignTypeVal)) return false;
        for (OpenOrderType ot: list) {
            if (assignTypeVal.equals(ot.getValue())) {
                mAssignType.setValue(ot.getName());
                mAssignType.setTag(ot);
                mAssignType.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    private boolean matchOrderTypeId(List<OpenOrderType> list, String orderTypeId) {
        if (TextUtils.isEmpty(orderTypeId)) return false;
        for (OpenOrderType ot: list) {
            if (orderTypeId.equals(ot.getId())) {
                mOrderType.setValue(ot.getTypeName());
                mOrderType.setTag(ot);
                mOrderType.setVisibility(View.VISIBLE);
                mOrderType.setIsRequired(true);
                updateOnlyVehicleFlag();
                return true;
            }
        }
        return false;
    }

    private boolean matchCityName(List<OpenOrderType> list, String cityName) {
        if (TextUtils.isEmpty(cityName)) return false;
        for (OpenOrderType ot: list) {
            if (cityName.equals(ot.getCityName())) {
                mCityName.setValue(ot.getCityName());
                mCityName.setTag(ot);
                mCityName.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    private boolean matchAssignType(List<OpenOrderType> list, String assignType) {
        if (TextUtils.isEmpty(assignType)) return false;
        for (OpenOrderType ot: list) {
            if (assignType.equals(ot.getName())) {
                mAssignType.setValue(ot.getName());
                mAssignType.setTag(ot);
                mAssignType.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * Order types match on type name, name or short name, but always display the type name, and
     * they refresh the only-vehicle mode.
     */
    private boolean matchOrderType(List<OpenOrderType> list, String orderType) {
        if (TextUtils.isEmpty(orderType)) return false;
        for (OpenOrderType ot: list) {
            if (orderType.equals(ot.getTypeName())
                    || orderType.equals(ot.getName())
                    || orderType.equals(ot.getShortName())) {
                mOrderType.setValue(ot.getTypeName());
                mOrderType.setTag(ot);
                mOrderType.setVisibility(View.VISIBLE);
                mOrderType.setIsRequired(true);
                updateOnlyVehicleFlag();
                return true;
            }
        }
        return false;
    }

    /**
     * Custom fields are matched by name; each matched field gets the new value and its view is
     * refreshed through updateCustomizeView.
     */
    private void applyCustomFields(List<OpenCustomize> customizeList, Map<String, String> customFields) {
        for (OpenCustomize customize: customizeList) {
            if (customFields.containsKey(customize.getName())) {
                customize.setValue(customFields.get(customize.getName()));
                updateCustomizeView(customize);
            }
        }
    }

    @Override
    protected void updateViewValue(View itemView, OpenCustomize value) {
        // Type 13 refreshes its group selector from value and relName, type 14 goes to the base
        // class, and any other type writes into the customize_editor input if the view has one.
        if (value.getType() == 13) {
            GroupSelectorAdapter<OpenCustomize> adapter = getGroupSelectorAdapter(value);
            setCustom13Adapter(value.getValue(), value.getRelName(), adapter);
            return;
        }
        if (value.getType() == 14) {
            // 类型 14 交由父类处理
            super.updateViewValue(itemView, value);
            return;
        }
        CommonInputLayout editor = itemView.findViewById(R.id.customize_editor);
        if (null != editor) {
            editor.setValue(value.getValue());
        }
    }

    @Override
    protected void addCustomizeEditor(List<OpenCustomize> list, boolean isNotifyData) {
        // Parked LLM values are copied by name onto the incoming list before the editors are
        // built, then cleared so they apply only once.
        if (!mPendingCustomFields.isEmpty()) {
            for (OpenCustomize customize: list) {
                if (mPendingCustomFields.containsKey(customize.getName())) {
                    customize.setValue(mPendingCustomFields.get(customize.getName()));
                }
            }
            mPendingCustomFields.clear();
        }
        super.addCustomizeEditor(list, isNotifyData);
        // The list is recorded after the editors are built, so snapshots and later LLM updates see
        // the objects that back the views.
        mLastCustomizeList = list;
    }

    @Override
    protected void handleOnBackPressed() {
        // Only a new task with changes prompts on exit. Confirming saves a draft and closes after
        // it succeeds, cancelling closes at once, and edit or copy mode uses the default back
        // behaviour.
        if (TextUtils.isEmpty(mSchedulingId) && isDirty()) {
            ConfirmDialog dialog = new ConfirmDialog()
                    .setContent(R.string.text_save_draft_confirm)
                    .setCancelTextResId(R.string.label_quit)
                    .setConfirmTextResId(R.string.label_save_draft);
            dialog.setOnCancelListener(view -> finish());
            dialog.setOnConfirmListener(view -> addSaveDraftTask(true));
            dialog.show(getSupportFragmentManager(), "exit_draft");
        } else {
            super.handleOnBackPressed();
        }
    }

    private boolean isDirty() {
        if (null == mLastSavedSnapshot) return false;
        // The view model compares the baseline with a fresh snapshot. A null baseline counts as
        // clean.
        return mViewModel.isDirty(mLastSavedSnapshot, getSnapshot());
    }

}
