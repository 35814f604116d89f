/*
 * A screen for creating a new driver or editing an existing one, depending on whether a driver id
 * arrives in the launch intent. In edit mode it loads the driver, then the driver's attached
 * files, and fills the form; in create mode it starts with defaults. On submit it validates the
 * form, uploads any local attachments through OSSHelper one at a time, and sends a single add or
 * update request. All server replies, both successes and failures, arrive in onResult, which
 * dispatches on the request or response type. A failure with code 103 opens an SMS-code dialog
 * that resubmits the same form along with the code.
 */
package com.solriria.admin.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.dialog.AddDriverDialog;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.http.network.model.base.BaseResp;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddDriversReq;
import com.work.api.open.model.GetDriverFromIdReq;
import com.work.api.open.model.GetDriverFromIdResp;
import com.work.api.open.model.GetTimezoneListResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenTimezone;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.adapter.CountryAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;
import com.work.util.UriUtils;
import com.pelrono.permission.PermissionsResultAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the item click listener so that the country dialog can report the chosen country back
 * to this activity through onItemClick.
 */
public class DriverAddActivity extends GroupBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private CommonInputLayout mDriverNameLayout, mDriverPhoneLayout;
    private CommonInputLayout mDriverNicknameLayout, mShortPhoneLayout, mTimezoneLayout;
    private CommonInputLayout mEmailLayout, mPasswordLayout, mPasswordConfirmLayout;
    private CommonInputLayout mPlateNoLayout, mIdNoLayout, mLicenseNoLayout, mDateOfJoinLayout;
    private CommonInputLayout mEmergencyContactLayout, mEmergencyPhoneLayout, mHomeAddressLayout, mWeightLayout, mRemarkLayout;
    private CommonSelectionLayout mDriverTypeRow, mDriverStatusRow;
    private View mPasswordSection;
    private RecyclerView mFileView;
    private CommonBoxContainer mFileViewContainer;

    /**
     * Null in create mode. In edit mode it is filled by the GetDriverFromIdResp reply, and from
     * then on it backs getArchivesMap.
     */
    private OpenDriver mOpenDriver;

    /**
     * Created in onEditor, which runs at the end of onInitValue. updateCountry, addDriver and
     * onItemClick all dereference it, so they must not run before that point.
     */
    private CountryDialog mCountry;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_driveradd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mDriverNameLayout = findViewById(R.id.username_layout);
        mDriverNicknameLayout = findViewById(R.id.nickname_layout);
        mDriverPhoneLayout = findViewById(R.id.phone_layout);
        mShortPhoneLayout = findViewById(R.id.short_phone_layout);
        mTimezoneLayout = findViewById(R.id.timezone_layout);
        mEmailLayout = findViewById(R.id.email_layout);
        mPasswordLayout = findViewById(R.id.password_input_layout);
        mPasswordConfirmLayout = findViewById(R.id.password_confirm_layout);
        mPasswordSection = findViewById(R.id.password_layout);
        mDriverTypeRow = findViewById(R.id.driver_type_row);
        mDriverStatusRow = findViewById(R.id.driver_status_row);
        mPlateNoLayout = findViewById(R.id.plate_no_layout);
        mIdNoLayout = findViewById(R.id.id_no_layout);
        mLicenseNoLayout = findViewById(R.id.license_no_layout);
        mDateOfJoinLayout = findViewById(R.id.date_of_join_layout);
        mEmergencyContactLayout = findViewById(R.id.emergency_contact_layout);
        mEmergencyPhoneLayout = findViewById(R.id.emergency_phone_layout);
        mHomeAddressLayout = findViewById(R.id.home_address_layout);
        mWeightLayout = findViewById(R.id.weight_layout);
        mFileView = findViewById(R.id.file_view);
        mRemarkLayout = findViewById(R.id.remark_layout);
        mFileViewContainer = findViewById(R.id.file_view_container);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_driveradd);
        // VehicleActivity is opened in picking mode; the chosen vehicle's plate number is copied
        // back by mVehicleLauncher.
        mPlateNoLayout.setOnJumpClickListener(view ->
                mVehicleLauncher.launch(new Intent(this, VehicleActivity.class).putExtra("StickyRecyclerActivity", true))
        );
        mDateOfJoinLayout.setOnJumpClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            // Posting the work lets the soft-keyboard hide request go through first. The guard
            // skips showing the picker if the activity is finishing or destroyed by the time the
            // runnable runs.
            view.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                long time = DateUtil.getLongTime(mDateOfJoinLayout.getValue());
                // An empty or unparsable field value yields a non-positive time, so the picker
                // then opens on today.
                if (time <= 0L) time = System.currentTimeMillis();
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(time);
                // The date picker works on UTC midnight of the selected day
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The local year, month and day are copied onto a UTC calendar, so that the same
                // calendar day is preselected whatever the device's time zone.
                cal.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                        currentCalendar.get(Calendar.DATE), 0, 0, 0);
                cal.set(Calendar.MILLISECOND, 0);
                MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(cal.getTimeInMillis())
                        .build();
                picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                    @Override
                    public void onPositiveButtonClick(Long selection) {
                        // The selection is read back in UTC for the same reason. Calendar.MONTH is
                        // zero-based, so picking 5 March gives MONTH 2, and the value is written
                        // with month 3.
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                        calendar.setTimeInMillis(selection);
                        mDateOfJoinLayout.setValue(DateUtil.getYYYMMDDForStr(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
                    }
                });
                picker.show(getSupportFragmentManager(), "DATE_PICKER");
            });
        });
        mTimezoneLayout.setOnJumpClickListener(view -> {
            // The list is fetched on every tap. The reply is handled in the GetTimezoneListResp
            // branch of onResult, which shows the picker.
            showProgressLoading(false, false);
            Solriria.getSession().getTimezoneList(this);
        });
        mDriverPhoneLayout.setOnJumpClickListener(view -> mCountry.show(getSupportFragmentManager(), "country"));
        if (mFileViewContainer != null && mFileViewContainer.getBottomActionView() != null) {
            mFileViewContainer.getBottomActionView().setOnClickListener(view -> onAddFileClick());
        }
        // Submit clicks are routed to this activity's onClick override.
        findViewById(R.id.submit).setOnClickListener(this);
        mFileView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty. In edit mode the ListFileResp reply later replaces its data,
        // and new local files are appended by mFileSelectLauncher.
        ListFileAdapter listFileAdapter = new ListFileAdapter(null, this);
        mFileView.setAdapter(listFileAdapter);
        bindFileViewContainer(listFileAdapter);
        onEditor();
    }

    /**
     * Builds the phone hint from the selected country: its name, if it has one, followed by the
     * formatted dialing code. A country with an empty name gives only the code part.
     */
    private void updateCountry() {
        OpenCountry country = mCountry.getSelectCountry(this);
        String countryStr = "";
        if (!TextUtils.isEmpty(country.getName())) {
            countryStr += country.getName();
        }
        countryStr += getString(R.string.text_country_code, country.getNumber());
        mDriverPhoneLayout.setHint(getString(R.string.label_phone_code, countryStr));
    }

    private void onEditor() {
        mCountry = new CountryDialog().setItemClickListener(this);
        // A non-empty id under this extra key switches the screen into edit mode. addDriver reads
        // the same extra to choose between add and update.
        String driverId = getIntent().getStringExtra("DriverAddActivity");
        if (!TextUtils.isEmpty(driverId)) {
            setTitleName(R.string.activity_drivereditor);
            // Edit mode never sends a password, so the password inputs are hidden. The form is
            // filled when the driver reply reaches onResult.
            mPasswordSection.setVisibility(View.GONE);
            GetDriverFromIdReq idReq = new GetDriverFromIdReq();
            idReq.setId(driverId);
            showProgressLoading();
            Solriria.getSession().getDriverFromId(idReq, this);
            return;
        }
        // Create mode defaults to index 0 in both rows. On submit this maps to type 2 and status
        // 1.
        mDriverTypeRow.setCheckedIndex(0);
        mDriverStatusRow.setCheckedIndex(0);
        listEntityColumn(2);
        updateCountry();
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The vehicle comes back under the same extra key that
     * was used to request picking mode.
     */
    private final ActivityResultLauncher<Intent> mVehicleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null) {
                    OpenVehicle driver = IntentCompat.getSerializableExtra(result.getData(), "StickyRecyclerActivity", OpenVehicle.class);
                    if (driver != null) {
                        mPlateNoLayout.setValue(driver.getPlateNo());
                    }
                }
            });

    /**
     * Storage read permission was split into per-media permissions on Android 13 (TIRAMISU), so
     * the set requested depends on the SDK level.
     */
    private void onAddFileClick() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }

        onPermissionChecker(permissions,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Any MIME type may be picked. CATEGORY_OPENABLE limits the choice to
                        // content that can be opened as a stream, which is needed to copy it to a
                        // File.
                        mFileSelectLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT)
                                .setType("*/*")
                                .addCategory(Intent.CATEGORY_OPENABLE));
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtil.warning(DriverAddActivity.this, R.string.tips_permissions);
                    }
                });
    }

    /**
     * A picked file is added with its local absolute path stored as its ossUrl. That path, not
     * starting with "http", marks it as still needing upload in addDriver. A Uri that cannot be
     * turned into a File adds nothing.
     */
    private final ActivityResultLauncher<Intent> mFileSelectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                File selectedFile = UriUtils.uri2File(this, result.getData().getData());
                if (selectedFile != null) {
                    OpenFile openFile = new OpenFile();
                    openFile.setOssUrl(selectedFile.getAbsolutePath());
                    openFile.setFileName(selectedFile.getName());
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.submit) {
            // Index 0 submits straight away. Any other driver type first asks for confirmation,
            // and only the confirm button submits.
            if (mDriverTypeRow.getCheckedIndex() == 0) {
                addDriver(null);
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setContent(R.string.text_driver_type_2).setOnConfirmListener(dialogView -> addDriver(null))
                    .show(getSupportFragmentManager(), "driver_type");
        }
    }

    /**
     * code is the SMS verification code. It is null on the first submit and set when the
     * AddDriverDialog resubmits after a 103 failure. The method may run several times for one
     * submit, because each finished upload calls it again, and it repeats every check on each
     * pass.
     */
    private void addDriver(String code) {
        if (!mDriverNameLayout.validate()) {
            return;
        }
        if (!mDriverPhoneLayout.validate()) {
            return;
        }
        // The password is only read and checked when creating a driver. An update always sends an
        // empty password.
        String driverId = getIntent().getStringExtra("DriverAddActivity");
        String password = "";
        if (TextUtils.isEmpty(driverId)) {
            password = mPasswordLayout.getValue();
            // An empty password skips both checks and is sent as "".
            if (!TextUtils.isEmpty(password)) {
                // Requires 8 to 16 characters, letters and digits only, with at least one
                // lowercase letter, one uppercase letter and one digit. For example, "Abcdef12"
                // passes, while "abcdef12" (no uppercase) and "Abc12" (too short) fail.
                if (!password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,16}$")) {
                    ToastUtil.error(this, R.string.toast_password_format_error);
                    return;
                }
                if (!password.equals(mPasswordConfirmLayout.getValue())) {
                    ToastUtil.error(this, R.string.toast_password_not_match);
                    return;
                }
            }
        }
        // Maps the row index to the server's type value: index 0 becomes 2, and any other index
        // becomes 4. The load branch of onResult applies the reverse mapping.
        int driverType = mDriverTypeRow.getCheckedIndex();
        if (driverType == 0) {
            driverType = 2;
        } else {
            driverType = 4;
        }
        // Maps the status row index to the server's value: index 1 becomes 2, index 2 becomes 4,
        // and anything else, including 0, becomes 1.
        int userStatus = mDriverStatusRow.getCheckedIndex();
        if (userStatus == 1) {
            userStatus = 2;
        } else if (userStatus == 2) {
            userStatus = 4;
        } else {
            userStatus = 1;
        }
        ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
        String fileObject = "";
        if (adapter != null && adapter.getItemCount() > 0) {
            List<OpenFile> openFiles = adapter.getData();
            // Local files are uploaded one at a time; each success retries the submit
            for (int i = 0; i < openFiles.size(); i++) {
                OpenFile file = openFiles.get(i);
                // Only the first local file is uploaded on each pass. After it succeeds, its
                // ossUrl holds the uploaded uri and addDriver starts the scan over. With two local
                // files, this makes two sequential uploads and three addDriver calls, and only the
                // last call sends the request.
                if (!file.getOssUrl().startsWith("http")) {
                    onUploadImage(file.getOssUrl(), new OSSHelper.OnOSSUploadFileListener() {
                        @Override
                        public void onSuccess(String uri, String url) {
                            file.setOssUrl(uri);
                            addDriver(code);
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.error(DriverAddActivity.this, getString(R.string.toast_file_upload_error) + ">" + error);
                        }
                    });
                    // Returning here means nothing is sent until every file has an http URL. A
                    // failed upload shows a toast and leaves the submit stopped.
                    return;
                }
            }
            try {
                JSONObject jsonObject = new JSONObject();
                // The file list is serialized as {"data":[...]}. If building the JSON fails,
                // fileObject stays "" and the request is still sent.
                jsonObject.put("data", new JSONArray(ObjectMapperFactory.getObjectMapper().model2JsonStr(openFiles)));
                fileObject = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace(System.err);
            }
        }
        AddDriversReq req = new AddDriversReq();
        req.setUserName(mDriverNameLayout.getValue());
        req.setNickname(mDriverNicknameLayout.getValue());
        req.setUserType(driverType);
        req.setPassword(password);
        req.setShortNumber(mShortPhoneLayout.getValue());
        req.setTimezone(mTimezoneLayout.getValue());
        req.setEmail(mEmailLayout.getValue());
        req.setUserStatus(userStatus);
        req.setPlateNo(mPlateNoLayout.getValue());
        req.setIdNo(mIdNoLayout.getValue());
        req.setCode(code);
        req.setLicenseNo(mLicenseNoLayout.getValue());
        req.setDateOfJoin(mDateOfJoinLayout.getValue());
        req.setEmergencyContact(mEmergencyContactLayout.getValue());
        req.setEmergencyPhone(mEmergencyPhoneLayout.getValue());
        req.setHomeAddress(mHomeAddressLayout.getValue());
        req.setWeight(mWeightLayout.getValue());
        req.setFile(fileObject);
        req.setRemark(mRemarkLayout.getValue());
        req.setGroupCode(getGroupCode());
        // When present, the base class's column map is sent wrapped in the same {"data":[...]}
        // shape as the file list.
        if (mColumnMap != null) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(mColumnMap);
            try {
                jsonObject.put("data", jsonArray);
                req.setColumnValueMap(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace(System.err);
            }
        }
        req.setPhone(mDriverPhoneLayout.getValue());
        req.setCountryCode(mCountry.getSelectCountry(this).getCode());
        showProgressLoading(false, false);
        // Both paths send an AddDriversReq. Setting the id here is what lets onResult tell an
        // update apart from a create.
        if (TextUtils.isEmpty(driverId)) {
            Solriria.getSession().addDriver(req, this);
        } else {
            req.setId(driverId);
            Solriria.getSession().updateDriver(req, this);
        }
    }

    /**
     * Created lazily and reused for every upload.
     */
    private OSSHelper mOSSHelper;

    private void onUploadImage(String path, OSSHelper.OnOSSUploadFileListener listener) {
        if (mOSSHelper == null) mOSSHelper = new OSSHelper(this);
        // The listener is replaced on each call, so only the latest upload's callbacks are
        // delivered.
        mOSSHelper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String url, String uploadUrl) {
                if (listener != null) {
                    listener.onSuccess(url, uploadUrl);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(DriverAddActivity.this, getString(R.string.toast_file_upload_error) + ">" + error);
            }
        });
        mOSSHelper.asyncPut(path);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        // The base class handles the shared response work first; the branches below add behaviour
        // specific to this screen.
        super.onResult(requestWork, responseWork);
        ResponseWork result = responseWork;
        if (result.isSuccess()) {
            // This branch matches both add and update replies, because both use AddDriversReq. The
            // reload code tells the launching screen to refresh its list.
            if (requestWork instanceof AddDriversReq) {
                setResult(Constants.ReloadCode);
                if (mDriverNameLayout != null) mDriverNameLayout.setValue(null);
                if (mDriverPhoneLayout != null) mDriverPhoneLayout.setValue(null);
                // A request without an id was a create, so the user is offered a choice instead of
                // the screen closing. Only the cancel button's listener, which closes the screen,
                // is set here.
                if (TextUtils.isEmpty(((AddDriversReq) requestWork).getId())) {
                    ConfirmDialog confirmDialog = new ConfirmDialog()
                            .setContent(R.string.text_add_scheduling_success)
                            .setCancelTextResId(R.string.label_back_list)
                            .setConfirmTextResId(R.string.label_scheduling_create);
                    confirmDialog.setOnCancelListener(view -> {
                        confirmDialog.dismiss();
                        finish();
                    });
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.show(getSupportFragmentManager(), "save");
                } else {
                    finish();
                }
                return;
            } else if (result instanceof GetDriverFromIdResp) {
                mOpenDriver = ((GetDriverFromIdResp) result).getData();
                if (mOpenDriver != null) {
                    if (mDriverNameLayout != null) mDriverNameLayout.setValue(mOpenDriver.getUserName());
                    if (mDriverNicknameLayout != null) mDriverNicknameLayout.setValue(mOpenDriver.getNickname());
                    if (mDriverPhoneLayout != null) mDriverPhoneLayout.setValue(mOpenDriver.getPhone());
                    if (mShortPhoneLayout != null) mShortPhoneLayout.setValue(mOpenDriver.getShortNumber());
                    if (mTimezoneLayout != null) mTimezoneLayout.setValue(mOpenDriver.getTimezone());
                    if (mEmailLayout != null) mEmailLayout.setValue(mOpenDriver.getEmail());
                    // A country is rebuilt from the driver's stored code and number, so that the
                    // phone hint and later submits use the driver's country.
                    OpenCountry openCountry = new OpenCountry();
                    openCountry.setCode(mOpenDriver.getCountryCode());
                    openCountry.setNumber(mOpenDriver.getCountryNumber());
                    mCountry.setSelectCountry(openCountry);
                    updateCountry();
                    // Reverses the submit mapping: type 2 selects index 0, any other type selects
                    // index 1. For status, 2 selects 1, 4 selects 2, and anything else selects 0.
                    if (mDriverTypeRow != null) mDriverTypeRow.setCheckedIndex(mOpenDriver.getUserType() == 2 ? 0 : 1);
                    int userStatus = 0;
                    if (mOpenDriver.getUserStatus() == 2) {
                        userStatus = 1;
                    } else if (mOpenDriver.getUserStatus() == 4) {
                        userStatus = 2;
                    }
                    if (mDriverStatusRow != null) mDriverStatusRow.setCheckedIndex(userStatus);
                    if (mPlateNoLayout != null) mPlateNoLayout.setValue(mOpenDriver.getPlateNo());
                    if (mIdNoLayout != null) mIdNoLayout.setValue(mOpenDriver.getIdNo());
                    if (mLicenseNoLayout != null) mLicenseNoLayout.setValue(mOpenDriver.getLicenseNo());
                    if (mDateOfJoinLayout != null) mDateOfJoinLayout.setValue(mOpenDriver.getDateOfJoin());
                    if (mEmergencyContactLayout != null) mEmergencyContactLayout.setValue(mOpenDriver.getEmergencyContact());
                    if (mEmergencyPhoneLayout != null) mEmergencyPhoneLayout.setValue(mOpenDriver.getEmergencyPhone());
                    if (mHomeAddressLayout != null) mHomeAddressLayout.setValue(mOpenDriver.getHomeAddress());
                    if (mWeightLayout != null) mWeightLayout.setValue(mOpenDriver.getWeight());
                    if (mRemarkLayout != null) mRemarkLayout.setValue(mOpenDriver.getRemark());
                    requestGroup(mOpenDriver.getGroupCode());
                    listEntityColumn(2);
                    // The driver's attachments are requested only after the driver has loaded,
                    // because the request needs its id. The reply fills the list through the
                    // ListFileResp branch.
                    ListFileReq fileReq = new ListFileReq();
                    fileReq.setId(mOpenDriver.getId());
                    fileReq.setTableName("user");
                    fileReq.setType(103);
                    Solriria.getSession().listFile(fileReq, this);
                }
                return;
            } else if (result instanceof ListFileResp) {
                // setNewData replaces any files the user added before the reply arrived. The
                // fallback path creates and binds a new adapter if none is attached.
                ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
                if (adapter != null) {
                    adapter.setNewData(((ListFileResp) result).getData());
                } else {
                    adapter = new ListFileAdapter(((ListFileResp) result).getData(), this);
                    mFileView.setAdapter(adapter);
                    bindFileViewContainer(adapter);
                }
                return;
            } else if (result instanceof GetTimezoneListResp) {
                List<OpenTimezone> timezones = ((GetTimezoneListResp) result).getData();
                if (timezones != null && !timezones.isEmpty()) {
                    List<String> stringList = new ArrayList<>();
                    for (OpenTimezone item : timezones) {
                        // Each option is labelled as "name-timezone", but picking one stores only
                        // the timezone part. An empty or null list falls through and shows no
                        // picker.
                        stringList.add(item.getName() + "-" + item.getTimezone());
                    }
                    showPickerPopup(stringList, (parent, itemView, position, id) ->
                            mTimezoneLayout.setValue(timezones.get(position).getTimezone())
                    );
                    return;
                }
            }
        } else {
            // Any failed response takes the loading indicator down and is toasted first. The SMS
            // dialog below only adds to that toast.
            dismissProgress();
            ToastUtil.warning(this, result.getMessage());
            // Code 103: the phone needs SMS verification before the driver can be added
            if (((BaseResp) result).getCode() == 103) {
                // A new dialog is built on every 103 failure. Its confirm button requires a
                // non-empty code and then resubmits the whole form with that code, which goes
                // through validation and the upload checks again.
                mAddDialog = new AddDriverDialog();
                mAddDialog.setActivity(this);
                mAddDialog.setConfirmClickListener(view -> {
                    if (TextUtils.isEmpty(mAddDialog.getCode())) {
                        ToastUtil.error(this, R.string.hint_sms_code);
                        return;
                    }
                    mAddDialog.dismiss();
                    addDriver(mAddDialog.getCode());
                });
                String phone = mDriverPhoneLayout.getValue();
                mAddDialog.setPhone(phone);
                mAddDialog.setCountry(mCountry.getSelectCountry(this));
                mAddDialog.show(getSupportFragmentManager(), "add_phone");
            }
        }
    }

    /**
     * Keeps the container's empty state and the list's visibility in step with the adapter's item
     * count. The observer is run once straight away so the initial state is right. Only full
     * changes, inserts and removals are handled; per-item change notifications do not trigger the
     * toggle.
     */
    private void bindFileViewContainer(ListFileAdapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mFileViewContainer.setEmpty(adapter.getItemCount() == 0);
                mFileView.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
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

    @Override
    public Map<String, String> getArchivesMap() {
        if (mOpenDriver != null) {
            return mOpenDriver.getArchivesMap();
        }
        return super.getArchivesMap();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only CountryAdapter clicks are handled. The chosen country is stored and the phone hint
        // is refreshed, and the selection is later read by addDriver and by the SMS dialog.
        if (adapter instanceof CountryAdapter) {
            OpenCountry country = ((CountryAdapter) adapter).getItem(position);
            if (country != null) {
                mCountry.dismiss();
                mCountry.setSelectCountry(country);
                updateCountry();
            }
        }
    }

    /**
     * Holds the current SMS verification dialog so that its confirm listener can read the entered
     * code. It is replaced on each 103 failure.
     */
    private AddDriverDialog mAddDialog;

    @Override
    protected void handleOnBackPressed() {
        super.handleOnBackPressed();
    }
}
