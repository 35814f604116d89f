/*
 * Screen for closing out a scheduled job: it loads the scheduling record, lets the user edit its
 * times, mileage, fees and points, and submits the close either directly or as a request for
 * approval. The inherited form fields are bound from the layout, and then the detail and city
 * requests go out; every server reply comes back through onResult, which sends it to a handler by
 * its response or request type. When the current user has close approval turned on, the loaded
 * record decides the approval path. A record with a close draft shows the read-only approval
 * trail. Otherwise the workflow user list is fetched and sets mApprovalMode, which both
 * renderApprovalUi and the submit path read. The approver lists mWorkflowUsers and
 * mSelectedManagers are shared by the render, edit, validation and request-building methods.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingTaskAdapterDriverAdapter;
import com.solriria.admin.databinding.ActivitySchedulingknockoffBinding;
import com.solriria.admin.factory.DataIntentMapStorage;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.admin.view.ApprovalStepRenderer;
import com.solriria.admin.viewmodel.SchedulingKnockOffViewModel;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.user.User;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.ApplyCloseApprovalResp;
import com.work.api.open.model.CloseSchedulingReq;
import com.work.api.open.model.ComputeFeeReq;
import com.work.api.open.model.GetApprovalReq;
import com.work.api.open.model.GetApprovalResp;
import com.work.api.open.model.GetRangeMileageReq;
import com.work.api.open.model.GetRangeMileageResp;
import com.work.api.open.model.GetSchedulingFromIdResp;
import com.work.api.open.model.GetWorkflowUserListReq;
import com.work.api.open.model.GetWorkflowUserListResp;
import com.work.api.open.model.ListCityReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.api.open.model.UpdateSchTimeReq;
import com.work.api.open.model.UpdateSchTimeResp;
import com.work.api.open.model.client.OpenApproval;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenOrderType;
import com.work.api.open.model.client.OpenWorkflowUser;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.pelrono.model.DialogModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Reuses the add/close task form from its parent and adds actual start and end times, route,
 * minutes, status and an approval section on top of the inherited fields.
 */
public class SchedulingKnockOffActivity extends SchedulingTaskAddKnockOffActivity {

    /**
     * No approval source has been decided yet; fetchWorkflowUserList resets to this until its
     * response arrives.
     */
    private static final int MODE_NONE = 0;
    /**
     * Approvers come from the fetched workflow list in mWorkflowUsers, which has at least one node
     * of type 1 or 8.
     */
    private static final int MODE_WORKFLOW = 1;
    /**
     * Approvers are picked by hand into mSelectedManagers because the workflow list had no node of
     * type 1 or 8.
     */
    private static final int MODE_MANUAL = 2;

    private CommonInputLayout mSchedulingStatus;
    private CommonInputLayout mApprovalPerson;
    private CommonBoxContainer mApprovalContainer;
    private LinearLayout mApprovalSteps;
    private View mApprovalSection;
    private CommonInputLayout mActualStart;
    private CommonInputLayout mActualEnd;
    private CommonInputLayout mRouteName;
    private CommonInputLayout mMinute;
    private ActivitySchedulingknockoffBinding mBinding;
    private SchedulingKnockOffViewModel mKnockOffViewModel;
    /**
     * True only when the current user's close-approve flag equals "1"; it switches submit from
     * closing directly to applying for close approval.
     */
    private boolean mIsCloseApprove;
    /**
     * Null unless the workflow response has an actionable node; it is cleared again on each fetch.
     */
    private List<OpenWorkflowUser> mWorkflowUsers;
    /**
     * Approvers picked by hand; it is replaced with a copy from the picker result and cleared on
     * each workflow fetch, but never set to null.
     */
    private List<OpenWorkflowUser> mSelectedManagers = new ArrayList<>();
    private int mApprovalMode = MODE_NONE;
    /**
     * Set once the record already has a close draft or an approval trail has loaded; it hides the
     * editable approver area and stops order-type changes from refetching the workflow.
     */
    private boolean mInApprovalProgress = false;

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires.
     */
    private final ActivityResultLauncher<Intent> mSelectApprovalManagerLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The picker passes its selection back through the shared storage under the
                    // same key startManagerMultiSelect writes, not through the result Intent.
                    @SuppressWarnings("unchecked")
                    List<OpenWorkflowUser> result2 = (List<OpenWorkflowUser>)
                            DataIntentMapStorage.getInstance().getData("ManagerMultiSelectActivity");
                    // A missing entry keeps the previous selection, so a picker that returns OK
                    // without storing data does not wipe the approvers.
                    if (result2 != null) {
                        mSelectedManagers = new ArrayList<>(result2);
                    }
                    // Clearing the key after reading keeps a stale list from being read on a later
                    // return.
                    DataIntentMapStorage.getInstance().clear("ManagerMultiSelectActivity");
                    renderApprovalUi();
                }
            });

    /**
     * Callbacks from the rendered approval steps; each one edits the approver lists in place and
     * redraws through renderApprovalUi.
     */
    private final ApprovalStepRenderer.Action mApprovalAction = new ApprovalStepRenderer.Action() {
        @Override
        public void onRemoveNode(OpenWorkflowUser node) {
            removeApprovalNode(node);
        }

        @Override
        public void onRemoveOrUser(OpenWorkflowUser node, int index) {
            removeOrUser(node, index);
        }

        @Override
        public void onPickOrUser(OpenWorkflowUser node) {
            showOrUserPicker(node, node.getOrUsers());
        }
    };

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingknockoff;
    }

    @Override
    public void onInitView() throws Exception {
        // Binds to the task_root view inside the layout returned by onCustomContentId.
        mBinding = ActivitySchedulingknockoffBinding.bind(findViewById(R.id.task_root));
        mKnockOffViewModel = new SchedulingKnockOffViewModel();

        // View fields, including the inherited ones, are assigned before the parent's onInitView
        // runs so they are set by then.
        bindBaseViews();

        super.onInitView();
        User user = getCurrentUser();
        // A null user counts as no close approval.
        mIsCloseApprove = user != null && "1".equals(user.getIsOpenCloseApprove());
        if (mIsCloseApprove) {
            setTitleName(R.string.label_knock_off_approval);
            mBinding.submit.setText(R.string.label_knock_off_approval);
            // Draws the empty approver area at once; the workflow fetch redraws it later once the
            // record loads.
            renderApprovalUi();
        } else {
            setTitleName(R.string.activity_schedulingknockoff);
        }
    }

    private void bindBaseViews() {
        mActualStart = mBinding.actualStart;
        mActualEnd = mBinding.actualEnd;
        mRouteName = mBinding.routeName;
        mMinute = mBinding.minute;
        mSchedulingStatus = mBinding.schedulingStatus;
        mApprovalPerson = mBinding.approvalPerson;
        mApprovalContainer = mBinding.approvalContainer;
        mApprovalSteps = mBinding.approvalSteps;
        mApprovalSection = mBinding.approvalSection;
        mCustomerName = mBinding.customerName;
        mContactsName = mBinding.contactsName;
        mContactsPhone = mBinding.contactPhone;
        mContactsAddress = mBinding.contactsAddress;
        mCityName = mBinding.cityName;
        mOrderType = mBinding.orderType;
        mAssignType = mBinding.schAssignType;
        mStartPoint = mBinding.startPoint;
        mEndPoint = mBinding.endPoint;
        mStartDate = mBinding.sDate;
        mStartTime = mBinding.sTime;
        mEndDate = mBinding.eDate;
        mEndTime = mBinding.eTime;
        mDriverMessage = mBinding.driverMessage;
        mVehicleDriverView = mBinding.driverVehicleView;
        mSettlementName = mBinding.settlementName;
        mJobFee = mBinding.jobFee;
        mDriverFee = mBinding.driverFee;
        mSMSModal = mBinding.smsModal;
        mRemark = mBinding.remark;
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Both actual-time fields route through onClick, which tells them apart by view id.
        mActualStart.setOnJumpClickListener(this::onClick);
        mActualEnd.setOnJumpClickListener(this::onClick);
        // Minutes, mileage and fees each have a jump action that asks the server to recompute that
        // value from the current form.
        mMinute.setOnJumpClickListener(view -> handleUpdateSchTime());
        mMileage.setOnJumpClickListener(view -> handleGetRangeMileage());
        mJobFee.setOnJumpClickListener(view -> computeFee());
        mDriverFee.setOnJumpClickListener(view -> computeFee());
        showProgressLoading();
        // The detail response fills mOpenScheduling, which the later requests and the submit path
        // depend on.
        requestDetail();
        Solriria.getSession().listCity(new ListCityReq(), this);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own fields first; only the two actual-time ids are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.actual_start) {
            handleActualStartClick();
        } else if (id == R.id.actual_end) {
            handleActualEndClick();
        }
    }

    private void handleActualStartClick() {
        KeyboardUtils.hideSoftInput(this);
        showActualDateTimePicker(
                mActualStart.getInputEditText(),
                getString(R.string.label_add_scheduling_actual_start));
    }

    private void handleActualEndClick() {
        KeyboardUtils.hideSoftInput(this);
        showActualDateTimePicker(
                mActualEnd.getInputEditText(),
                getString(R.string.label_add_scheduling_actual_end));
    }

    /**
     * Opens a date picker and then a time picker, and writes the combined value back into the
     * field as "yyyy-MM-dd HH:mm:ss".
     */
    private void showActualDateTimePicker(EditText editText, String titleText) {
        KeyboardUtils.hideSoftInput(this);
        // Posting defers the dialog until after the current event; the guard drops it if the
        // activity has begun finishing in the meantime.
        editText.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // The field's current text seeds both pickers; if the text is empty or unparseable,
            // the current time is used.
            Calendar current = parseDateTime(editText.getText() != null ? editText.getText().toString() : null);
            // A parsed value at or before the epoch is treated as unset and replaced with now.
            if (current.getTimeInMillis() <= 0) {
                current.setTimeInMillis(System.currentTimeMillis());
            }
            // The date picker works with UTC midnight of the selected day
            Calendar selectedUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            selectedUtc.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                    current.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            selectedUtc.set(Calendar.MILLISECOND, 0);
            MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.label_select_date)
                    .setSelection(selectedUtc.getTimeInMillis())
                    .build();
            // The selection is read with a UTC calendar to match how it was built; in UTC-5, for
            // example, UTC midnight is 19:00 of the previous day locally, so a local calendar
            // would return the day before.
            datePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                Calendar selectedDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                selectedDate.setTimeInMillis(selection);
                // Calendar months are zero-based, so 1 is added here and subtracted again when the
                // final value is built; March travels as 2, then 3, then back to 2.
                showMaterialTimePickerForDate(editText, titleText,
                        selectedDate.get(Calendar.YEAR),
                        selectedDate.get(Calendar.MONTH) + 1,
                        selectedDate.get(Calendar.DAY_OF_MONTH),
                        current.get(Calendar.HOUR_OF_DAY),
                        current.get(Calendar.MINUTE));
            });
            datePicker.show(getSupportFragmentManager(), "actual_date_" + editText.getId());
        });
    }

    private void showMaterialTimePickerForDate(EditText editText, String titleText,
                                               int year, int month, int day, int hour, int minute) {
        KeyboardUtils.hideSoftInput(this);
        editText.post(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            String tag = "actual_time_" + editText.getId();
            // Skips opening when a time picker for this field is already showing, for example
            // after two quick confirmations.
            if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
                return;
            }
            MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setHour(Math.max(0, Math.min(23, hour)))
                    .setMinute(Math.max(0, Math.min(59, minute)))
                    .setTitleText(titleText)
                    .build();
            timePicker.addOnPositiveButtonClickListener(v -> {
                // Built in the default time zone, unlike the UTC date selection, because the
                // written value is local wall time.
                Calendar selected = Calendar.getInstance();
                selected.set(Calendar.YEAR, year);
                selected.set(Calendar.MONTH, month - 1);
                selected.set(Calendar.DAY_OF_MONTH, day);
                selected.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                selected.set(Calendar.MINUTE, timePicker.getMinute());
                selected.set(Calendar.SECOND, 0);
                selected.set(Calendar.MILLISECOND, 0);
                editText.setText(DateUtil.getYYYY_MM_dd_HH_mm_ss(selected.getTime()));
            });
            timePicker.show(getSupportFragmentManager(), tag);
        });
    }

    /**
     * Tries the format with seconds first and then without seconds; if both fail, the Calendar
     * still holds the current time rather than null.
     */
    private static Calendar parseDateTime(String value) {
        Calendar c = Calendar.getInstance();
        if (TextUtils.isEmpty(value)) {
            return c;
        }
        String trimmed = value.trim();
        try {
            // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(trimmed);
            if (parsed != null) {
                c.setTime(parsed);
                return c;
            }
        } catch (Exception ignored) {
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(trimmed);
            if (parsed != null) {
                c.setTime(parsed);
            }
        } catch (Exception ignored) {
        }
        return c;
    }

    /**
     * Sends the edited actual start and end; the reply's data replaces the minutes field in
     * handleSuccessResponse.
     */
    private void handleUpdateSchTime() {
        UpdateSchTimeReq req = new UpdateSchTimeReq();
        req.setActualEnd(mActualEnd.getValue());
        req.setActualStart(mActualStart.getValue());
        req.setId(mOpenScheduling.getId());
        showProgressLoading(false, false);
        Solriria.getSession().updateSchTime(req, this);
    }

    /**
     * Sends the planned start and end date and time; the reply's data replaces the mileage field.
     */
    private void handleGetRangeMileage() {
        GetRangeMileageReq req = new GetRangeMileageReq();
        req.setStartDate(mStartDate.getValue());
        req.setStartTime(mStartTime.getValue());
        req.setEndDate(mEndDate.getValue());
        req.setEndTime(mEndTime.getValue());
        req.setId(mOpenScheduling.getId());
        showProgressLoading(false, false);
        Solriria.getSession().getRangeMileage(req, this);
    }

    private void computeFee() {
        // extendCustomize returns the marker "customize_upload" when it has not produced the
        // extend data yet; the method then stops and hands itself over as the callback argument.
        String extend = extendCustomize(false, this::computeFee);
        if ("customize_upload".equals(extend)) {
            return;
        }
        ComputeFeeReq req = new ComputeFeeReq();
        req.setStartDate(mStartDate.getValue());
        req.setStartTime(mStartTime.getValue());
        req.setEndDate(mEndDate.getValue());
        req.setEndTime(mEndTime.getValue());
        req.setOrderTypeId(mOpenScheduling.getOrderTypeId());
        req.setMileage(mMileage.getValue());
        if (mOpenScheduling != null) {
            req.setId(mOpenScheduling.getId());
        }
        req.setExtend(extend);
        showProgressLoading(false, false);
        // The extra "compute" argument tags this request, unlike the other session calls here.
        Solriria.getSession().computeFee(req, this, "compute");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 carries the settlement contact picked in the list screen.
        if ((data == null) || (requestCode != 4)) {
            return;
        }
        OpenContacts customers = IntentCompat.getSerializableExtra(
                data, "StickyRecyclerActivity", OpenContacts.class);
        if (customers == null) {
            return;
        }
        mSettlementName.setValue(customers.getSettlementName());
        // The settle id rides on the view tag; buildCloseSchedulingReq reads it back and sends it
        // only when the name is also non-empty.
        mSettlementName.setTag(customers.getSettleId());
        // Moves the cursor to the end of the filled-in name.
        mSettlementName.getInputEditText().setSelection(mSettlementName.getValue().length());
    }

    @Override
    protected void addSaveTask(boolean accessToDraft) {
        // The parent's save logic runs first; this override then builds and sends the close
        // request itself.
        super.addSaveTask(accessToDraft);
        if (mOpenScheduling == null) {
            ToastUtil.error(this, R.string.toast_menu_editor_fail);
            return;
        }
        if (!validateInputs()) {
            return;
        }
        // Either marker return means an upload or customization step has taken over, so nothing is
        // sent yet; the extend data is checked before the file list.
        String extend = extendCustomize(accessToDraft, null);
        if ("customize_upload".equals(extend)) {
            return;
        }
        String file = getFileList(accessToDraft);
        if ("customize_upload".equals(file)) {
            return;
        }
        sendCloseSchedulingReq(buildCloseSchedulingReq(extend, file));
    }

    /**
     * Checks the start and end points through the view model and shows the hint of the first empty
     * one; then checks approvers by mode.
     */
    private boolean validateInputs() {
        if (!mKnockOffViewModel.validateInputs(mStartPoint.getValue(), mEndPoint.getValue())) {
            if (TextUtils.isEmpty(mStartPoint.getValue())) {
                ToastUtil.error(this, Objects.requireNonNull(mStartPoint.getHint()).toString());
            } else if (TextUtils.isEmpty(mEndPoint.getValue())) {
                ToastUtil.error(this, Objects.requireNonNull(mEndPoint.getHint()).toString());
            }
            return false;
        }
        // MODE_NONE also lands here, so a submit before the workflow reply arrives needs at least
        // one manager picked by hand.
        if (mIsCloseApprove && mApprovalMode != MODE_WORKFLOW) {
            if (mSelectedManagers == null || mSelectedManagers.isEmpty()) {
                ToastUtil.error(this, R.string.toast_select_approval_person);
                return false;
            }
        }
        if (mIsCloseApprove && mApprovalMode == MODE_WORKFLOW && !isWorkflowApprovalReady()) {
            ToastUtil.error(this, R.string.toast_select_approval_person);
            return false;
        }
        return true;
    }

    /**
     * Returns true for an empty or missing list; otherwise it returns false as soon as any node
     * still needs a manager picked.
     */
    private boolean isWorkflowApprovalReady() {
        if (mWorkflowUsers == null || mWorkflowUsers.isEmpty()) {
            return true;
        }
        for (OpenWorkflowUser node : mWorkflowUsers) {
            if (ApprovalStepRenderer.needsPickManager(node)) {
                return false;
            }
        }
        return true;
    }

    private CloseSchedulingReq buildCloseSchedulingReq(String extend, String file) {
        String startDate = mStartDate.getValue();
        String startTime = mStartTime.getValue();
        String endDate = mEndDate.getValue();
        String endTime = mEndTime.getValue();
        String driverMessage = mDriverMessage.getValue();
        List<OpenDriver> selectedVehicleDrivers = mAddDriverVehicleAdapter.getData();
        // Vehicle and driver ids are joined with commas and the trailing comma is cut; vehicles
        // "7" and "9" give "7,9,", which becomes "7,9", and an empty list gives "".
        StringBuilder vehicleIdList = new StringBuilder();
        StringBuilder driverIdList = new StringBuilder();
        for (OpenDriver driver : selectedVehicleDrivers) {
            vehicleIdList.append(driver.getVehicleId()).append(",");
            String id = driver.getId();
            // Falls back to the driver id field when the entry's own id is empty.
            if (TextUtils.isEmpty(id)) {
                id = driver.getDriverId();
            }
            driverIdList.append(id).append(",");
        }
        vehicleIdList = new StringBuilder(vehicleIdList.length() > 0
                ? vehicleIdList.substring(0, vehicleIdList.length() - 1)
                : "");
        driverIdList = new StringBuilder(driverIdList.length() > 0
                ? driverIdList.substring(0, driverIdList.length() - 1)
                : "");
        String orderTypeValue = "";
        // The order type id comes from the OpenOrderType stored on the field's tag, and is "" when
        // the field is empty or has no tag.
        if (!TextUtils.isEmpty(mOrderType.getValue())) {
            OpenOrderType orderType = (OpenOrderType) mOrderType.getTag();
            orderTypeValue = orderType != null ? orderType.getId() : "";
        }
        String jobFee = mJobFee.getValue();
        String driverFee = mDriverFee.getValue();
        String remark = mRemark.getValue();
        String startPoint = mStartPoint.getValue();
        String endPoint = mEndPoint.getValue();
        CloseSchedulingReq req = new CloseSchedulingReq();
        req.setId(mOpenScheduling.getId());
        req.setOrderTypeId(mOpenScheduling.getOrderTypeId());
        req.setSettlementName(mSettlementName.getValue());
        String settleId = (String) mSettlementName.getTag();
        // Sends a settle id only when both the settlement name and the tagged id are non-empty, so
        // clearing the name also drops the id.
        if (!TextUtils.isEmpty(mSettlementName.getValue()) && !TextUtils.isEmpty(settleId)) {
            req.setSettleId(settleId);
        } else {
            req.setSettleId(null);
        }
        req.setVehicleId(vehicleIdList.toString());
        req.setDriverId(driverIdList.toString());
        req.setContactsId(mOpenScheduling.getContactsId());
        req.setStartName(startPoint);
        req.setStartDate(startDate);
        req.setStartTime(startTime);
        req.setActualStart(mActualStart.getValue());
        req.setEndName(endPoint);
        req.setEndDate(endDate);
        req.setEndTime(endTime);
        req.setActualEnd(mActualEnd.getValue());
        req.setMinute(mMinute.getValue());
        req.setMileage(mMileage.getValue());
        req.setJobFee(jobFee);
        req.setRouteJson(routeJsonData());
        req.setDriverFee(driverFee);
        req.setDriverMessage(driverMessage);
        req.setRemark(remark);
        req.setSchedulingType(mOpenScheduling.getSchedulingType());
        req.setExtend(extend);
        req.setFile(file);
        req.setOrderTypeId(orderTypeValue);
        return req;
    }

    /**
     * Seeds the shared storage with a copy of the current selection so the picker can show it
     * preselected; the result callback reads the same key.
     */
    private void startManagerMultiSelect() {
        DataIntentMapStorage.getInstance().setData(
                "ManagerMultiSelectActivity",
                new ArrayList<>(mSelectedManagers));
        Intent intent = new Intent(this, ManagerMultiSelectActivity.class);
        mSelectApprovalManagerLaunch.launch(intent);
    }


    /**
     * Chooses between three states: read-only approval in progress, the workflow steps, or the
     * manual list with an add action. The container null checks let it run when the layout lacks
     * that view.
     */
    private void renderApprovalUi() {
        if (!mIsCloseApprove) {
            mApprovalSection.setVisibility(View.GONE);
            return;
        }
        mApprovalSection.setVisibility(View.VISIBLE);
        // While approval is in progress, only the approval person field shows; the steps drawn
        // from the approval trail are left in place.
        if (mInApprovalProgress) {
            mApprovalPerson.setVisibility(View.VISIBLE);
            if (mApprovalContainer != null) {
                mApprovalContainer.setVisibility(View.GONE);
            }
            return;
        }
        mApprovalPerson.setVisibility(View.GONE);
        if (mApprovalContainer != null) {
            mApprovalContainer.setVisibility(View.VISIBLE);
        }
        // Steps are cleared and rebuilt on every call, so the step views always match the lists.
        mApprovalSteps.removeAllViews();
        // Workflow steps are drawn non-removable and with manager pickers enabled, and no add
        // action is offered.
        if (mApprovalMode == MODE_WORKFLOW && mWorkflowUsers != null && !mWorkflowUsers.isEmpty()) {
            if (mApprovalContainer != null) {
                mApprovalContainer.setEmpty(false);
                mApprovalContainer.setOnClickListener(null);
                mApprovalContainer.setBottomText(null);
            }
            ApprovalStepRenderer.render(this, mApprovalSteps, mWorkflowUsers,
                    false, true, mApprovalAction);
            return;
        }
        if (mApprovalContainer != null) {
            mApprovalContainer.setBottomText(getString(R.string.text_add_approval_person));
            View bottom = mApprovalContainer.getBottomActionView();
            if (bottom != null) {
                bottom.setOnClickListener(v -> startManagerMultiSelect());
            }
        }
        // Hand-picked managers are drawn removable; with none, the whole empty container opens the
        // picker instead.
        if (!mSelectedManagers.isEmpty()) {
            if (mApprovalContainer != null) {
                mApprovalContainer.setEmpty(false);
                mApprovalContainer.setOnClickListener(null);
            }
            ApprovalStepRenderer.render(this, mApprovalSteps, mSelectedManagers,
                    true, false, mApprovalAction);
        } else if (mApprovalContainer != null) {
            mApprovalContainer.setPlaceholder(getString(R.string.text_approval_empty_hint));
            mApprovalContainer.setEmpty(true);
            mApprovalContainer.setOnClickListener(v -> startManagerMultiSelect());
        }
    }

    private void removeApprovalNode(OpenWorkflowUser item) {
        // Works by list index so only the first equal entry is removed; nothing is redrawn when
        // the node is not in the list.
        int idx = mSelectedManagers.indexOf(item);
        if (idx >= 0) {
            mSelectedManagers.remove(idx);
            renderApprovalUi();
        }
    }

    /**
     * Removes one alternate candidate from a node; when the last one goes, the node itself is
     * dropped. A node with two candidates keeps one after the first removal and vanishes after the
     * second.
     */
    private void removeOrUser(OpenWorkflowUser parent, int index) {
        List<OpenWorkflowUser> list = parent.getOrUsers();
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        list.remove(index);
        if (list.isEmpty()) {
            int idx = mSelectedManagers.indexOf(parent);
            if (idx >= 0) {
                mSelectedManagers.remove(idx);
            }
        }
        renderApprovalUi();
    }

    /**
     * Lists each candidate as the display name, followed by two spaces and the phone when there is
     * one.
     */
    private void showOrUserPicker(OpenWorkflowUser parent, List<OpenWorkflowUser> candidates) {
        if (candidates == null || candidates.isEmpty()) {
            return;
        }
        String[] labels = new String[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) {
            OpenWorkflowUser c = candidates.get(i);
            String display = ApprovalStepRenderer.displayName(c);
            String phone = ApprovalStepRenderer.displayPhone(c);
            if (!TextUtils.isEmpty(phone)) {
                display = display + "  " + phone;
            }
            labels[i] = display;
        }
        DialogModel dialogModel = new DialogModel();
        dialogModel.setTitle(getString(R.string.text_select_approval_people));
        dialogModel.setItems(labels);
        showPickerPopup(dialogModel, (parentView, view2, which, id) -> {
            // The picked candidate's identity fields are copied onto the parent node, so the node
            // now stands for that person; its candidate list is kept for a later re-pick.
            OpenWorkflowUser picked = candidates.get(which);
            parent.setId(picked.getId());
            parent.setManagerId(picked.getId());
            parent.setName(picked.getName());
            parent.setPhone(picked.getPhone());
            parent.setCustomerName(picked.getCustomerName());
            parent.setNickname(picked.getNickname());
            parent.setManagerName(picked.getManagerName());
            parent.setManagerPhone(picked.getManagerPhone());
            parent.setCopyName(picked.getCopyName());
            parent.setCopyPhone(picked.getCopyPhone());
            renderApprovalUi();
        });
    }

    /**
     * With close approval on, the chosen approvers are merged into the extend JSON and the request
     * goes to the apply-for-approval call; otherwise it closes the scheduling directly.
     */
    private void sendCloseSchedulingReq(CloseSchedulingReq req) {
        showProgressLoading(false, false);
        if (mIsCloseApprove) {
            // Merge the chosen approvers into the extend JSON before applying for approval
            try {
                String existing = req.getExtend();
                OpenExtend extend = null;
                // An empty or unparsable extend starts from a new OpenExtend, so existing custom
                // fields survive only when they parse.
                if (!TextUtils.isEmpty(existing)) {
                    extend = ObjectMapperFactory.getObjectMapper().json2Model(existing, OpenExtend.class);
                }
                if (extend == null) {
                    extend = new OpenExtend();
                }
                if (mApprovalMode == MODE_WORKFLOW
                        && mWorkflowUsers != null && !mWorkflowUsers.isEmpty()) {
                    extend.setApproval(mWorkflowUsers);
                } else if (mSelectedManagers != null && !mSelectedManagers.isEmpty()) {
                    List<Map<String, Object>> approvals = new ArrayList<>();
                    for (OpenWorkflowUser m : mSelectedManagers) {
                        String managerId = m.getManagerId();
                        if (TextUtils.isEmpty(managerId)) {
                            managerId = m.getId();
                        }
                        if (TextUtils.isEmpty(managerId)) {
                            continue;
                        }
                        Map<String, Object> one = new HashMap<>();
                        one.put("managerId", managerId);
                        approvals.add(one);
                    }
                    extend.setApproval(approvals);
                }
                req.setExtend(ObjectMapperFactory.getObjectMapper().model2JsonStr(extend));
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            Solriria.getSession().applyCloseApproval(req, this);
        } else {
            Solriria.getSession().closeScheduling(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Failed responses stop here after the parent has handled them.
        if (!response.isSuccess()) {
            return;
        }
        handleSuccessResponse(request, response);
    }

    /**
     * Dispatches by response class, except for the close and city calls, which are matched by
     * their request type.
     */
    private void handleSuccessResponse(RequestWork request, ResponseWork response) {
        if (response instanceof GetSchedulingFromIdResp) {
            handleGetSchedulingFromIdResp((GetSchedulingFromIdResp) response);
        } else if (response instanceof GetApprovalResp) {
            List<OpenApproval> approvals = ((GetApprovalResp) response).getData();
            if (approvals != null && !approvals.isEmpty()) {
                // Shows the trail from an existing approval read-only; an empty trail still marks
                // the approval as in progress.
                mApprovalSection.setVisibility(View.VISIBLE);
                mApprovalPerson.setVisibility(View.GONE);
                if (mApprovalContainer != null) {
                    mApprovalContainer.setVisibility(View.VISIBLE);
                    mApprovalContainer.setEmpty(false);
                    mApprovalContainer.setBottomText(null);
                    mApprovalContainer.setOnClickListener(null);
                }
                mApprovalSteps.setVisibility(View.VISIBLE);
                List<OpenWorkflowUser> nodes = ApprovalStepRenderer.fromApprovals(this, approvals);
                ApprovalStepRenderer.render(this, mApprovalSteps, nodes, false, false, null);
            }
            mInApprovalProgress = true;
        } else if (response instanceof ApplyCloseApprovalResp) {
            // Either way of closing ends the screen with the reload code, so the caller can
            // refresh.
            setResult(Constants.ReloadCode);
            finish();
        } else if (request instanceof CloseSchedulingReq) {
            setResult(Constants.ReloadCode);
            finish();
        } else if (response instanceof GetWorkflowUserListResp) {
            List<OpenWorkflowUser> users = ((GetWorkflowUserListResp) response).getData();
            if (users != null) {
                // Copies each id into managerId because the request building and approver checks
                // read managerId.
                for (OpenWorkflowUser u : users) {
                    u.setManagerId(u.getId());
                }
            }
            List<OpenWorkflowUser> nodes = null;
            boolean hasActionableNode = false;
            if (users != null) {
                for (OpenWorkflowUser u : users) {
                    // Only nodes of type 1 or 8 make the workflow usable; a list without them
                    // falls back to manual selection and is not kept.
                    if (u.getType() == 1 || u.getType() == 8) {
                        hasActionableNode = true;
                        break;
                    }
                }
            }
            if (hasActionableNode) {
                nodes = users;
                mApprovalMode = MODE_WORKFLOW;
            } else {
                mApprovalMode = MODE_MANUAL;
            }
            mWorkflowUsers = nodes;
            renderApprovalUi();
        } else if (request instanceof ListCityReq) {
            // The city reply is cast to ListOrderTypeResp here.
            handleListCityResp((ListOrderTypeResp) response);
        } else if (response instanceof UpdateSchTimeResp) {
            // The recomputed minutes and mileage replace the field values, and a success toast
            // confirms it.
            mMinute.setValue(((UpdateSchTimeResp) response).getData());
            ToastUtil.success(this, R.string.toast_update_data_success);
        } else if (response instanceof GetRangeMileageResp) {
            mMileage.setValue(((GetRangeMileageResp) response).getData());
            ToastUtil.success(this, R.string.toast_update_data_success);
        }
    }

    private void handleGetSchedulingFromIdResp(GetSchedulingFromIdResp response) {
        mOpenScheduling = response.getData();
        // A non-empty close draft id means a close request already awaits approval, so submit is
        // disabled and the approval trail is loaded instead of the workflow list.
        if (mOpenScheduling != null && !TextUtils.isEmpty(mOpenScheduling.getCloseDraftId())) {
            mBinding.submit.setEnabled(false);
            mBinding.submit.setText(R.string.text_scheduling_knock_off_in_approval);
            mInApprovalProgress = true;
            renderApprovalUi();
            ToastUtil.warning(this, R.string.toast_order_in_close_approval);
            GetApprovalReq approvalReq = new GetApprovalReq();
            approvalReq.setType(32);
            approvalReq.setTypeId(mOpenScheduling.getCloseDraftId());
            approvalReq.setIsWorkFlow(true);
            Solriria.getSession().getApproval(approvalReq, this);
        } else if (mIsCloseApprove) {
            fetchWorkflowUserList();
        }

        // Status, route, actual times, mileage and minutes are filled from the record after the
        // approval branch has run.
        mSchedulingStatus.setValue(getString(SchedulingTaskAdapterDriverAdapter.getStatus(mOpenScheduling.getSchedulingStatus())));
        if (TextUtils.isEmpty(mOpenScheduling.getRouteName())) {
            mRouteName.setVisibility(View.GONE);
        } else {
            mRouteName.setVisibility(View.VISIBLE);
            mRouteName.setValue(mOpenScheduling.getRouteName());
        }
        mActualStart.setValue(mOpenScheduling.getActualStart());
        mActualEnd.setValue(mOpenScheduling.getActualEnd());
        mAssignType.setVisibility(!TextUtils.isEmpty(mOpenScheduling.getSchAssignTypeName()) ? View.VISIBLE : View.GONE);
        mMileage.setValue(mOpenScheduling.getMileage());
        mMinute.setValue(mOpenScheduling.getMinute());

        // The country code from the record is formatted into the phone field's hint.
        String content = getString(R.string.text_country_code, mOpenScheduling.getCountryNumber());
        String formatText = getString(R.string.label_phone_code, content);
        mContactsPhone.setHint(formatText);
        mAddDriverVehicleAdapter.setOnlyVehicle(isOnlySelectVehicle());

        if (!TextUtils.isEmpty(mOpenScheduling.getNoticeName())) {
            mSMSModal.setValue(mOpenScheduling.getNoticeName());
        }
    }

    @Override
    protected void handleOrderTypeResult(Intent data) {
        super.handleOrderTypeResult(data);
        // A new order type can map to a different workflow, so the list is fetched again unless
        // approval is already in progress.
        if (mIsCloseApprove && !mInApprovalProgress) {
            fetchWorkflowUserList();
        }
    }

    /**
     * Asks for the workflow users with the order type picked on the form, or else the record's own
     * order type.
     */
    private void fetchWorkflowUserList() {
        GetWorkflowUserListReq req = new GetWorkflowUserListReq();
        req.setType("32");
        if (mOpenScheduling != null) {
            req.setGroupCode(mOpenScheduling.getGroupCode());
        }
        String orderTypeId = "";
        if (mOrderType != null && mOrderType.getTag() instanceof OpenOrderType) {
            OpenOrderType selected = (OpenOrderType) mOrderType.getTag();
            if (selected != null) {
                orderTypeId = selected.getId();
            }
        }
        if (TextUtils.isEmpty(orderTypeId) && mOpenScheduling != null) {
            orderTypeId = mOpenScheduling.getOrderTypeId();
        }
        req.setTypeId(orderTypeId);
        // Clears the old approvers and mode before the request, so a selection made for another
        // order type cannot be submitted while the reply is pending.
        mWorkflowUsers = null;
        mSelectedManagers.clear();
        mApprovalMode = MODE_NONE;
        showProgressLoading(false, false);
        Solriria.getSession().getWorkflowUserList(req, this);
    }

    private void handleListCityResp(ListOrderTypeResp response) {
        // Hides the city field when the server returns no cities.
        if (response.getData().isEmpty()) {
            mCityName.setVisibility(View.GONE);
        }
    }
}
