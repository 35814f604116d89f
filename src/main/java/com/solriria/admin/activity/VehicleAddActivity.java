/*
 * Edits one vehicle record: it creates a new one, or, when the launching intent carries a vehicle
 * id under this class's simple name, it loads and updates an existing one. onInitView binds the
 * form views, onInitValue wires listeners, pickers and image lists, and onEditor then either
 * requests the stored vehicle or sets defaults. Server replies come back through onResult, which
 * fills the form and chains follow-up requests for group, columns and attached files. Submitting
 * runs saveData, which uploads local images and files one at a time, re-entering itself after each
 * upload until every path is remote, then sends an add or update request. mOpenVehicle is shared
 * state: it holds the loaded vehicle or the picked driver's phone and country, and it steers the
 * country code, the phone hint and the archives map.
 */
package com.solriria.admin.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.CarTypeAdapter;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.dialog.VehicleIconDialog;
import com.solriria.admin.factory.AllCapTransformationMethod;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.model.CarType;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.PhotoInfo;
import com.solriria.photopicker.PhotoPickerManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddVehicleReq;
import com.work.api.open.model.GenericTypesListResp;
import com.work.api.open.model.GetVehicleFromIdReq;
import com.work.api.open.model.GetVehicleFromIdResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.adapter.CountryAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.BaseDialog;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.CountryDialog;
import com.work.base.factory.GalleryImageFactory;
import com.work.base.view.CommonBoxContainer;
import com.work.base.view.CommonInputLayout;
import com.work.base.view.CommonSelectionLayout;
import com.work.util.KeyboardUtils;
import com.work.util.SLog;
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
 * Implements three listener roles: item clicks from the country dialog list, dismissal of the
 * vehicle icon dialog, and text changes in the IMEI field. All three are registered in
 * onInitValue.
 */
public class VehicleAddActivity extends GroupBaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseDialog.OnDismissListener, TextWatcher {

    private CommonInputLayout mPlateNo;
    private CommonInputLayout mVehicleName;
    private SimpleDraweeView mVehicleIcon;
    private VehicleIconDialog mVehicleIconDialog;
    private CommonSelectionLayout mTypeSelection;
    private CommonInputLayout mVehicleModel;
    private CommonInputLayout mVehicleCapacity;
    private CommonSelectionLayout mStateSelection;
    private CommonInputLayout mDriverName;
    private CommonInputLayout mPhone;
    private CommonInputLayout mOilType;
    private CommonInputLayout mDateOfPurchase;
    private CommonInputLayout mVehicleIdentity;
    private CommonInputLayout mEngineNo;
    /**
     * Holds the loaded vehicle in edit mode. In add mode it stays null until a driver is picked;
     * after that it carries only that driver's phone and country fields. Once it is non-null,
     * getArchivesMap returns its map instead of the base one.
     */
    private OpenVehicle mOpenVehicle;
    /**
     * The view tag holds the code matched to the chosen menu title. saveData sends that tag rather
     * than the displayed text.
     */
    private CommonInputLayout mVio;
    private RecyclerView mCarType;
    private CommonInputLayout mImei;
    private CommonInputLayout mSpeed;
    private CommonInputLayout mOilCostRef;
    private CommonInputLayout mStopLimit;
    private CommonInputLayout mDegreeMin;
    private CommonInputLayout mDegreeMax;
    private View mShoppingLayout;
    private CommonInputLayout mFatigue;
    private RecyclerView mOtherRecyclerView;
    private RecyclerView mFileView;
    private CommonInputLayout mRemark;
    private CommonBoxContainer mVehicleIconLayout;
    private CommonBoxContainer mOtherImgContainer;
    private CommonBoxContainer mFileViewContainer;
    private CommonBoxContainer mDrivingLicenseContainer;
    private CommonBoxContainer mVehiclePictureContainer;
    private CommonBoxContainer mOperatingLicenseContainer;
    private RecyclerView mDriverLicenseView;
    private RecyclerView mVehiclePictureView;
    private RecyclerView mOperatingLicenseView;
    private CommonInputLayout mWeight;
    private CountryDialog mCountry;
    private PopMenuHelper mVioMenu;
    /**
     * Intent extra key for a plate number that is prefilled into the form when the activity opens.
     */
    private static final String PLATE_NO = "plateNO";
    /**
     * Limit on extra pictures. It matches the literal 3 passed when more extra pictures are picked
     * in onClick.
     */
    private static final int MAX_OTHER_IMG = 3;
    /**
     * Snapshot of the extra-picture list taken on submit. saveData reads up to its first three
     * paths, and its upload callbacks overwrite those entries with remote URLs so that the next
     * pass sees them as done.
     */
    private List<PhotoInfo> mOthers;
    /**
     * Created on the first upload and reused after that. Each upload replaces its single listener,
     * which works only because saveData starts one upload at a time and waits for it to finish.
     */
    private OSSHelper mOSSHelper;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_vehicleadd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mPlateNo = findViewById(R.id.plate_no);
        mVehicleName = findViewById(R.id.vehicle_name);
        mVehicleIcon = findViewById(R.id.vehicle_icon);
        mTypeSelection = findViewById(R.id.type_selection);
        mVehicleModel = findViewById(R.id.vehicle_model);
        mVehicleCapacity = findViewById(R.id.vehicle_capacity);
        mStateSelection = findViewById(R.id.state_selection);
        mDriverName = findViewById(R.id.driver_name);
        mPhone = findViewById(R.id.phone);
        mOilType = findViewById(R.id.oil_type);
        mDateOfPurchase = findViewById(R.id.date_of_purchase);
        mVehicleIdentity = findViewById(R.id.vehicle_identity);
        mEngineNo = findViewById(R.id.engine_no);
        mOilCostRef = findViewById(R.id.oil_cost_ref);
        mVio = findViewById(R.id.vio);
        mCarType = findViewById(R.id.car_type_view);
        mStopLimit = findViewById(R.id.stop_limit);
        mDegreeMin = findViewById(R.id.degree_min);
        mDegreeMax = findViewById(R.id.degree_max);
        mImei = findViewById(R.id.imei);
        mShoppingLayout = findViewById(R.id.shopping_layout);
        mSpeed = findViewById(R.id.speed);
        mWeight = findViewById(R.id.weight);
        mFatigue = findViewById(R.id.fatigue);
        mOtherRecyclerView = findViewById(R.id.other_recycler_view);
        mFileView = findViewById(R.id.file_view);
        mRemark = findViewById(R.id.remark);
        mVehicleIconLayout = findViewById(R.id.vehicle_icon_layout);
        mOtherImgContainer = findViewById(R.id.other_img_container);
        mFileViewContainer = findViewById(R.id.file_view_container);
        mDrivingLicenseContainer = findViewById(R.id.driving_license_container);
        mVehiclePictureContainer = findViewById(R.id.vehicle_picture_container);
        mOperatingLicenseContainer = findViewById(R.id.driving_operating_license_container);
        mDriverLicenseView = findViewById(R.id.driving_license_view);
        mVehiclePictureView = findViewById(R.id.vehicle_picture_view);
        mOperatingLicenseView = findViewById(R.id.operating_license_view);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_vehicleadd);
        // Every IMEI edit, including values set in code when a vehicle loads, runs onTextChanged,
        // which enables or disables the limit fields.
        mImei.getInputEditText().addTextChangedListener(this);
        mVehicleIconDialog = new VehicleIconDialog();
        mVehicleIconDialog.setActivity(this);
        mVehicleIconDialog.setOnDismissListener(this);
        mImei.setEndIconDrawable(R.mipmap.icon_scan_code);
        mImei.setEndIconVisible(true);
        // The scanner's result comes back through mScanCodeLaunch and is written into this same
        // IMEI field.
        mImei.setEndIconOnClickListener(v -> {
            ScanQRCodeActivity.start(VehicleAddActivity.this, mScanCodeLaunch);
        });
        // The phone field's jump action opens the country dialog. Picks from it arrive in
        // onItemClick.
        mPhone.setOnJumpClickListener(v -> {
            mCountry.show(getSupportFragmentManager(), "country");
        });
        mVehicleIconLayout.setOnClickListener(this);
        // Each container's add button gets its own id here, so the shared onClick can tell which
        // list the user wants to add to.
        bindBottomAction(mFileViewContainer, R.id.add_file);
        bindBottomAction(mOtherImgContainer, R.id.add_other_img);
        bindBottomAction(mDrivingLicenseContainer, R.id.add_driving_license);
        bindBottomAction(mVehiclePictureContainer, R.id.add_vehicle_picture);
        bindBottomAction(mOperatingLicenseContainer, R.id.add_operating_license);
        mVehicleModel.setOnJumpClickListener(v -> mVehicleModelLaunch.launch(new Intent(VehicleAddActivity.this, VehicleModelActivity.class)));
        mShoppingLayout.setOnClickListener(this);
        mPlateNo.getInputEditText().setTransformationMethod(new AllCapTransformationMethod());
        // A missing extra passes null, which leaves the plate field for the user to fill in.
        mPlateNo.setValue(getIntent().getStringExtra(PLATE_NO));
        mDriverName.setOnJumpClickListener(v -> {
            // The driver list is opened with the "StickyRecyclerActivity" flag, and mDriverLaunch
            // reads the picked driver back under that same key.
            mDriverLaunch.launch(new Intent(VehicleAddActivity.this, DriverActivity.class)
                    .putExtra("StickyRecyclerActivity", true));
        });
        mDateOfPurchase.setOnJumpClickListener(v -> {
            // The keyboard is hidden first and the picker is posted to run later. The
            // finishing/destroyed guard covers the case where the activity closes before the
            // posted task runs, when showing a dialog would fail.
            KeyboardUtils.hideSoftInput(this);
            v.post(() -> {
                if (isFinishing() || isDestroyed()) return;
                long time = DateUtil.getLongTime(mDateOfPurchase.getValue());
                // An empty or unparsable field (getLongTime at or below 0) falls back to the
                // current time, so the picker always opens on a real day.
                if (time <= 0) time = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time);
                // The picker's selection is read as midnight UTC, so the local calendar fields are
                // copied onto a UTC calendar. A local date of year Y, month M, day D thus becomes
                // Y-M-D 00:00 UTC, and the picker highlights the same day the field shows,
                // whatever the device's offset.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.set(cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DATE),
                        0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                        .setTitleText(R.string.label_select_date)
                        .setSelection(calendar.getTimeInMillis())
                        .build();
                picker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    // The selection is read back in UTC so the day does not shift. The month gets
                    // +1 because Calendar months count from 0, so a picked March (2) is written as
                    // 3.
                    Calendar temp = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    temp.setTimeInMillis(selection);
                    mDateOfPurchase.setValue(DateUtil.getYYYMMDDForStr(temp.get(Calendar.YEAR),
                            temp.get(Calendar.MONTH) + 1,
                            temp.get(Calendar.DAY_OF_MONTH)));
                });
                picker.show(getSupportFragmentManager(), "DATE_PICKER");
            });
        });

        mVio.setOnJumpClickListener(v -> {
            // The popup menu is built once on first use and reused on later taps.
            if (mVioMenu == null) {
                mVioMenu = new PopMenuHelper(R.menu.vehicle_type, mVio.getInputEditText(), item -> {
                    CharSequence title = item.getTitle();
                    // A blank menu title is consumed without touching the current value or tag.
                    if (TextUtils.isEmpty(title)) {
                        return true;
                    }
                    mVio.setValue(title.toString());
                    // A title that matches none of the four labels still sets the displayed text,
                    // but its tag becomes an empty code.
                    String code = "";
                    if (title.equals(getString(R.string.label_vehicle_type_01))) {
                        code = "01";
                    } else if (title.equals(getString(R.string.label_vehicle_type_02))) {
                        code = "02";
                    } else if (title.equals(getString(R.string.label_vehicle_type_51))) {
                        code = "51";
                    } else if (title.equals(getString(R.string.label_vehicle_type_52))) {
                        code = "52";
                    }
                    mVio.setTag(code);
                    return true;
                });
            }
            mVioMenu.showMenu(this);
        });

        findViewById(R.id.submit).setOnClickListener(this);
        // The three single-image lists (driving license, vehicle picture, operating license) each
        // take at most one picture.
        setupImageRecyclerView(mDrivingLicenseContainer, mDriverLicenseView);
        setupImageRecyclerView(mVehiclePictureContainer, mVehiclePictureView);
        setupImageRecyclerView(mOperatingLicenseContainer, mOperatingLicenseView);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mOtherRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Color 0 makes the dividers transparent 10dp gaps between the horizontal thumbnails.
        mOtherRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(0).sizeResId(R.dimen.dp_10).build());
        // The extra-picture list accepts up to MAX_OTHER_IMG items.
        OtherImageAdapter adapter = GalleryImageFactory.onSelectMultiImage(MAX_OTHER_IMG, null, false, false);
        mOtherRecyclerView.setAdapter(adapter);
        // Inserts and removals both recompute the state from the current item count: the
        // container's empty state, and whether the list is shown or hidden.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mOtherImgContainer.setEmpty(adapter.getItemCount() == 0);
                mOtherRecyclerView.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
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
        adapter.registerAdapterDataObserver(adapterDataObserver);
        // Runs once right away so the empty state is correct before any data arrives.
        adapterDataObserver.onChanged();

        // The country dialog reports row clicks to this activity's onItemClick.
        mCountry = new CountryDialog().setItemClickListener(this);

        mFileView.setLayoutManager(new LinearLayoutManager(this));
        // The file list starts empty. Files come from mSelectFileLaunch (local paths) or from a
        // ListFileResp (stored files).
        ListFileAdapter fileAdapter = new ListFileAdapter(null, this);
        mFileView.setAdapter(fileAdapter);
        bindFileViewContainer(fileAdapter);

        // onEditor must run after the adapters above exist, because loaded vehicle data is pushed
        // straight into them.
        onEditor();
    }

    /**
     * Keeps the file container's empty state and the list's visibility in step with the adapter.
     * It is also used from onResult when the adapter has to be created there.
     */
    private void bindFileViewContainer(ListFileAdapter adapter) {
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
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
        adapter.registerAdapterDataObserver(adapterDataObserver);
        adapterDataObserver.onChanged();
    }

    /**
     * Gives a container's bottom action view this activity as its click listener, plus a distinct
     * id that onClick switches on. A null container or a container with no action view is left
     * untouched.
     */
    private void bindBottomAction(CommonBoxContainer container, int actionViewId) {
        if (container == null) return;
        if (container.getBottomActionView() != null) {
            container.getBottomActionView().setOnClickListener(this);
            container.getBottomActionView().setId(actionViewId);
        }
    }

    /**
     * Sets up a horizontal one-image list. When a container is given, it keeps that container's
     * empty state synced with the adapter's item count, starting with an immediate check.
     */
    private void setupImageRecyclerView(CommonBoxContainer container, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(VehicleAddActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        OtherImageAdapter adapter = GalleryImageFactory.onSelectMultiImage(1, null, false, false);
        recyclerView.setAdapter(adapter);
        if (container != null) {
            RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    container.setEmpty(adapter.getItemCount() == 0);
                    recyclerView.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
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
            adapter.registerAdapterDataObserver(adapterDataObserver);
            adapterDataObserver.onChanged();
        }
    }



    /**
     * Builds the car type grid and then picks the mode. With a vehicle id it retitles the screen,
     * shows progress and requests the vehicle, and the reply lands in onResult. Without an id it
     * loads entity columns and selects the first option of both selection groups.
     */
    private void onEditor() {
        String vehicleId = getIntent().getStringExtra(VehicleAddActivity.class.getSimpleName());
        // Car type options are laid out in three columns, with transparent 5dp gaps in both
        // directions.
        mCarType.setLayoutManager(new GridLayoutManager(this, 3));
        mCarType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_5)
                .colorResId(R.color.transparent)
                .build());
        mCarType.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_5)
                .colorResId(R.color.transparent)
                .build());
        // Each option pairs a label with a value, and the values are distinct powers of two.
        // CarTypeAdapter turns the user's choice into the value sent in saveData and restores it
        // from a loaded vehicle.
        List<CarType> list = new ArrayList<>();
        list.add(new CarType(R.string.car_type_1, 1));
        list.add(new CarType(R.string.car_type_2, 2));
        list.add(new CarType(R.string.car_type_4, 4));
        list.add(new CarType(R.string.car_type_8, 8));
        list.add(new CarType(R.string.car_type_16, 16));
        list.add(new CarType(R.string.car_type_64, 64));
        list.add(new CarType(R.string.car_type_128, 128));
        list.add(new CarType(R.string.car_type_32, 32));
        CarTypeAdapter adapter = new CarTypeAdapter(list);
        mCarType.setAdapter(adapter);
        if (!TextUtils.isEmpty(vehicleId)) {
            setTitleName(R.string.activity_vehicleditor);
            GetVehicleFromIdReq req = new GetVehicleFromIdReq();
            req.setId(vehicleId);
            showProgressLoading();
            Solriria.getSession().getVehicleFromId(req, this);
        } else {
            // In add mode, columns are requested right away. In edit mode the same call is made
            // only after the vehicle has loaded.
            listEntityColumn(1);
            mTypeSelection.setCheckedIndex(0);
            mStateSelection.setCheckedIndex(0);
        }
        // At this point mOpenVehicle is still null, so the hint comes from the country dialog's
        // current selection.
        updateCountry();
    }

    /**
     * Launchers are registered as field initializers, which guarantees registration happens before
     * the activity starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mScanCodeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    mImei.setValue(result.getData().getStringExtra(ScanQRCodeActivity.class.getSimpleName()));
                }
            });

    private final ActivityResultLauncher<Intent> mVehicleModelLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    // Only the picked group's name is copied into the model field. A missing extra
                    // leaves the field unchanged.
                    OpenGroup openGroup = IntentCompat.getSerializableExtra(result.getData(), VehicleModelActivity.class.getSimpleName(), OpenGroup.class);
                    if (openGroup != null) {
                        mVehicleModel.setValue(openGroup.getName());
                    }
                }
            });

    private final ActivityResultLauncher<Intent> mDriverLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    // The picked driver's name and phone fill the form. Their phone and country
                    // are also stored on mOpenVehicle, which is created if needed, so saveData and
                    // updateCountry use this driver's country rather than the dialog selection.
                    OpenDriver openDriver = IntentCompat.getSerializableExtra(result.getData(), "StickyRecyclerActivity", OpenDriver.class);
                    if (openDriver != null) {
                        mDriverName.setValue(openDriver.getUserName());
                        mPhone.setValue(openDriver.getPhone());
                        if (mOpenVehicle == null) {
                            mOpenVehicle = new OpenVehicle();
                        }
                        mOpenVehicle.setDriverPhone(openDriver.getPhone());
                        mOpenVehicle.setCountryCode(openDriver.getCountryCode());
                        mOpenVehicle.setCountryNumber(openDriver.getCountryNumber());
                        // Clearing the name makes updateCountry build the hint from the country
                        // number alone.
                        mOpenVehicle.setCountryName(null);
                        updateCountry();
                    }
                }
            });

    /**
     * Routes clicks on the submit button, the icon row, the shopping row and the ids assigned by
     * bindBottomAction.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.submit) {
            // The extra pictures are captured into mOthers before saveData runs, because the
            // upload passes update those entries in place.
            OtherImageAdapter adapter = (OtherImageAdapter) mOtherRecyclerView.getAdapter();
            if (adapter != null) {
                mOthers = adapter.getImageDataList();
            }
            saveData();
        } else if (viewId == R.id.vehicle_icon_layout) {
            mVehicleIconDialog.show(getSupportFragmentManager(), "vehicle_icon");
        } else if (viewId == R.id.shopping_layout) {
            ShoppingWebActivity.launcherShopping(this, 0, "GPS");
        } else if (viewId == R.id.add_other_img) {
            // Extra pictures allow up to three; the three single-image lists allow one each.
            triggerRecyclerViewAdd(mOtherRecyclerView, 3);
        } else if (viewId == R.id.add_driving_license) {
            triggerRecyclerViewAdd(mDriverLicenseView, 1);
        } else if (viewId == R.id.add_vehicle_picture) {
            triggerRecyclerViewAdd(mVehiclePictureView, 1);
        } else if (viewId == R.id.add_operating_license) {
            triggerRecyclerViewAdd(mOperatingLicenseView, 1);
        } else if (viewId == R.id.add_file) {
            // On API 33 (TIRAMISU) and above, the three media-read permissions are requested;
            // below that, the single external-storage read permission is requested instead.
            onPermissionChecker(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new PermissionsResultAction(){
                        @Override
                        public void onGranted() {
                            // A granted request opens the system picker for any openable content
                            // type. The chosen item comes back through mSelectFileLaunch.
                            mSelectFileLaunch.launch(new Intent(Intent.ACTION_GET_CONTENT)
                                    .setType("*/*")
                                    .addCategory(Intent.CATEGORY_OPENABLE));
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.warning(VehicleAddActivity.this, R.string.tips_permissions);
                        }
                    });
        }
    }

    /**
     * Reopens the picker for a list, keeping pictures that are already remote. Entries with empty
     * paths are dropped. Remote paths (starting "http") are kept aside, and local paths are handed
     * to the picker as its preselection. For example, maxSize 3 with one remote and one local
     * picture gives the picker a limit of 2, with the local one preselected.
     */
    private void triggerRecyclerViewAdd(RecyclerView recyclerView, int maxSize) {
        OtherImageAdapter adapter = (OtherImageAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            List<PhotoInfo> remainingList = new ArrayList<>();
            List<PhotoInfo> history = new ArrayList<>();
            for (PhotoInfo info : adapter.getData()) {
                if (TextUtils.isEmpty(info.getPhotoPath())) continue;
                if (info.getPhotoPath().startsWith("http")) {
                    history.add(info);
                } else {
                    remainingList.add(info);
                }
            }
            PhotoPickerManager.openGalleryMulti(VehicleAddActivity.this, 200, maxSize - history.size(), remainingList, false, new PhotoPickerManager.Callback() {
                @Override
                public void onSuccess(int requestCode, List<PhotoInfo> result) {
                    // The remote pictures come first, followed by the picker's result, which
                    // replaces every earlier local pick.
                    List<PhotoInfo> newData = new ArrayList<>(history);
                    newData.addAll(result);
                    adapter.setNewData(newData);
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {
                    ToastUtil.error(VehicleAddActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * Returns the first image path of a single-image list, or "" when the adapter is null or holds
     * no images.
     */
    private String getAdapterImageUrl(OtherImageAdapter adapter) {
        if (adapter != null && !adapter.getImageDataList().isEmpty()) {
            return adapter.getImageDataList().get(0).getPhotoPath();
        }
        return "";
    }

    /**
     * Replaces a single-image list with one entry for the given URL. An empty URL leaves the list
     * as it was, so a loaded vehicle without that image does not clear it.
     */
    private void setSingleImageToAdapter(RecyclerView recyclerView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OtherImageAdapter adapter = (OtherImageAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(url);
            List<PhotoInfo> list = new ArrayList<>();
            list.add(info);
            adapter.setNewData(list);
        }
    }

    /**
     * Runs on submit and again after every successful upload. Each pass checks, in a fixed order,
     * the driving license, vehicle picture, operating license, pics 1 to 3, and then the files. It
     * uploads the first local path it finds and returns. Only a pass that finds every path remote
     * or empty builds the request. For example, a local license, a remote vehicle picture and two
     * local extra pictures take three uploads and four passes.
     */
    private void saveData() {
        // The plate is the only field validated. A failure returns before the progress indicator
        // is shown.
        if (!mPlateNo.validate()) return;
        String plateNo = mPlateNo.getValue();
        String vehicleName = mVehicleName.getValue();
        // Selection index 0 maps to 1 and any other index maps to 2; onResult applies the reverse
        // mapping. The status value below follows the same rule.
        int vehicleType = mTypeSelection.getCheckedIndex() == 0 ? 1 : 2;
        String vehicleModel = mVehicleModel.getValue();
        String vehicleCapacity = mVehicleCapacity.getValue();
        int vehicleStatus = mStateSelection.getCheckedIndex() == 0 ? 1 : 2;
        String driverName = mDriverName.getValue();
        String phone = mPhone.getValue();
        String oilType = mOilType.getValue();
        String dateOfPurchase = mDateOfPurchase.getValue();
        String vin = mVehicleIdentity.getValue();
        String engineNo = mEngineNo.getValue();
        String imei = mImei.getValue();
        String speed = mSpeed.getValue();
        String fatigue = mFatigue.getValue();
        // Progress is shown on every pass, including the re-entries that follow uploads. It is
        // dismissed only on errors or by whatever handles the final reply.
        showProgressLoading(false, false);
        // Local files are uploaded one at a time; each successful upload calls saveData again.
        String drivingLicenseUrl = getAdapterImageUrl((OtherImageAdapter) mDriverLicenseView.getAdapter());
        // A path not starting with "http" is treated as a local file. Its upload success puts the
        // remote URL back into the list, so the next pass reads a remote value here.
        if (!TextUtils.isEmpty(drivingLicenseUrl) && !drivingLicenseUrl.startsWith("http")) {
            onUploadImage(drivingLicenseUrl, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    setSingleImageToAdapter(mDriverLicenseView, url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }

        // Same upload-then-return step for the vehicle picture, reached only once the license is
        // remote or empty.
        String vehiclePictureUrl = getAdapterImageUrl((OtherImageAdapter) mVehiclePictureView.getAdapter());
        if (!TextUtils.isEmpty(vehiclePictureUrl) && !vehiclePictureUrl.startsWith("http")) {
            onUploadImage(vehiclePictureUrl, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    setSingleImageToAdapter(mVehiclePictureView, url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }

        // Same step for the operating license, reached only after both earlier images are done.
        String operatingLicenseUrl = getAdapterImageUrl((OtherImageAdapter) mOperatingLicenseView.getAdapter());
        if (!TextUtils.isEmpty(operatingLicenseUrl) && !operatingLicenseUrl.startsWith("http")) {
            onUploadImage(operatingLicenseUrl, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    setSingleImageToAdapter(mOperatingLicenseView, url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }

        // Empty slots stay "". With two extra pictures, for example, pic3 is sent as an empty
        // string.
        String pic1 = "";
        String pic2 = "";
        String pic3 = "";
        if (mOthers != null && !mOthers.isEmpty()) {
            pic1 = mOthers.get(0).getPhotoPath();
            if (mOthers.size() > 1) {
                pic2 = mOthers.get(1).getPhotoPath();
            }
            if (mOthers.size() > 2) {
                pic3 = mOthers.get(2).getPhotoPath();
            }
        }
        if (!TextUtils.isEmpty(pic1) && !pic1.startsWith("http")) {
            onUploadImage(pic1, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    // Writes the remote URL into the shared snapshot entry, so the next pass reads
                    // it as pic1 and moves on to pic2.
                    mOthers.get(0).setPhotoPath(url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(pic2) && !pic2.startsWith("http")) {
            onUploadImage(pic2, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    mOthers.get(1).setPhotoPath(url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(pic3) && !pic3.startsWith("http")) {
            onUploadImage(pic3, new OSSHelper.OnOSSUploadFileListener() {
                @Override
                public void onSuccess(String url, String ext) {
                    mOthers.get(2).setPhotoPath(url);
                }

                @Override
                public void onError(String ext) {
                    ToastUtil.error(VehicleAddActivity.this,
                            getString(R.string.toast_file_upload_error) + ">" + ext);
                }
            });
            return;
        }

        String file = "";
        ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            List<OpenFile> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                OpenFile openFile = list.get(i);
                // Only the first local file is uploaded per pass. The next pass loops from the
                // start again, skipping entries whose URL is already remote.
                if (!openFile.getOssUrl().startsWith("http")) {
                    onUploadImage(openFile.getOssUrl(), new OSSHelper.OnOSSUploadFileListener() {
                        @Override
                        public void onSuccess(String url, String ext) {
                            openFile.setOssUrl(url);
                        }

                        @Override
                        public void onError(String ext) {
                            ToastUtil.error(VehicleAddActivity.this,
                                    getString(R.string.toast_file_upload_error) + ">" + ext);
                        }
                    });
                    return;
                }
            }
            // The file list is serialized as an object holding the array under "data". If
            // conversion fails, file stays "" and the request is still sent.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", new JSONArray(ObjectMapperFactory.getObjectMapper().model2JsonStr(list)));
                file = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace(System.err);
            }
        }
        AddVehicleReq req = new AddVehicleReq();
        req.setPlateNo(plateNo);
        req.setVehicleName(vehicleName);
        // The icon value comes from the dialog's current group, which onResult sets when a vehicle
        // is loaded.
        req.setVehicleIcon(mVehicleIconDialog.getVehicleIcon().getValue());
        req.setVehicleType(vehicleType);
        req.setVehicleModel(vehicleModel);
        req.setCapacity(vehicleCapacity);
        req.setVehicleStatus(vehicleStatus);
        req.setDriverName(driverName);
        req.setDriverPhone(phone);
        if (mCarType.getAdapter() instanceof CarTypeAdapter) {
            req.setCarType(((CarTypeAdapter) mCarType.getAdapter()).getCarType());
        }
        // When mOpenVehicle has a driver phone (from a loaded vehicle or a picked driver), its
        // country code is sent; otherwise the dialog's selection is used.
        if (mOpenVehicle != null && !TextUtils.isEmpty(mOpenVehicle.getDriverPhone())) {
            req.setCountryCode(mOpenVehicle.getCountryCode());
        } else {
            req.setCountryCode(mCountry.getSelectCountry(this).getCode());
        }
        req.setOilType(oilType);
        req.setDateOfPurchase(dateOfPurchase);
        // The code tag is sent only when a type label is shown. With an empty label, the vio type
        // is not set at all.
        if (!TextUtils.isEmpty(mVio.getValue())) {
            req.setVioType((String) mVio.getTag());
        }
        req.setVin(vin);
        req.setEngineNo(engineNo);
        req.setOilCostRef(mOilCostRef.getValue());
        req.setImei(imei);
        req.setStopLimit(mStopLimit.getValue());
        req.setDegreeMin(mDegreeMin.getValue());
        req.setDegreeMax(mDegreeMax.getValue());
        req.setSpeedLimit(speed);
        req.setFatigueLimit(fatigue);
        // The three single-image URLs are remote or "" by this point, since each earlier block
        // returns until its upload is done.
        req.setDrivingLicense(drivingLicenseUrl);
        req.setVehiclePicture(vehiclePictureUrl);
        req.setOperatingLicense(operatingLicenseUrl);
        req.setPic1(pic1);
        req.setPic2(pic2);
        req.setPic3(pic3);
        req.setWeight(mWeight.getValue());
        req.setGroupCode(getGroupCode());
        req.setFile(file);
        req.setRemark(mRemark.getValue());
        // The column values map is sent as one element in an array under "data".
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
        // The same request type serves both add and update; an update differs only by carrying the
        // id, which onResult uses to tell the two apart.
        String vehicleId = getIntent().getStringExtra(VehicleAddActivity.class.getSimpleName());
        if (TextUtils.isEmpty(vehicleId)) {
            Solriria.getSession().addVehicle(req, this);
        } else {
            req.setId(vehicleId);
            Solriria.getSession().updateVehicle(req, this);
        }
    }

    /**
     * Uploads one local path. The wrapper listener first lets the caller swap in the remote URL
     * and then calls saveData again, which drives the sequential chain. On failure it logs,
     * dismisses progress and shows an error, and the chain stops there.
     */
    private void onUploadImage(String imageUrl, OSSHelper.OnOSSUploadFileListener listener) {
        if (mOSSHelper == null) {
            mOSSHelper = new OSSHelper(this);
        }
        mOSSHelper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String url, String ext) {
                if (listener != null) {
                    listener.onSuccess(url, ext);
                }
                saveData();
            }

            @Override
            public void onError(String ext) {
                SLog.e(ext);
                dismissProgress();
                ToastUtil.error(VehicleAddActivity.this,
                        getString(R.string.toast_file_upload_error) + ">" + ext);
            }
        });
        mOSSHelper.asyncPut(imageUrl);
    }

    /**
     * Handles server replies. A successful add or update sets the reload result. The other
     * successful replies fill the icon preview, the form and the file list. Any failure dismisses
     * progress and shows the server message.
     */
    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            if (requestWork instanceof AddVehicleReq) {
                setResult(Constants.ReloadCode);
                mPlateNo.setValue(null);
                // An empty id means this was an add. The confirm dialog's cancel button closes it
                // and finishes the screen. An update finishes at once.
                if (TextUtils.isEmpty(((AddVehicleReq) requestWork).getId())) {
                    ConfirmDialog dialog = new ConfirmDialog()
                            .setContent(R.string.text_add_scheduling_success)
                            .setCancelTextResId(R.string.label_back_list)
                            .setConfirmTextResId(R.string.label_scheduling_create);
                    dialog.setOnCancelListener(v -> {
                        dialog.dismiss();
                        finish();
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show(getSupportFragmentManager(), "save");
                } else {
                    finish();
                }
            } else if (responseWork instanceof GenericTypesListResp) {
                String vehicleId = getIntent().getStringExtra(VehicleAddActivity.class.getSimpleName());
                // Only in add mode: the icon preview shows the first ';'-separated URL of the
                // dialog's current icon.
                if (TextUtils.isEmpty(vehicleId)) {
                    OpenGroup openGroup = mVehicleIconDialog.getVehicleIcon();
                    ImageHelper.getInstance().loadImageWork(mVehicleIcon, openGroup.getUrl().split(";")[0]);
                }
            } else if (responseWork instanceof GetVehicleFromIdResp) {
                // A successful reply with no vehicle data returns at once, leaving the form as it
                // was.
                mOpenVehicle = ((GetVehicleFromIdResp) responseWork).getData();
                if (mOpenVehicle == null) {
                    return;
                }
                if (mPlateNo != null) {
                    mPlateNo.setValue(mOpenVehicle.getPlateNo());
                }
                if (mVehicleName != null) {
                    mVehicleName.setValue(mOpenVehicle.getVehicleName());
                }
                // The stored icon is rebuilt as a group so the dialog starts from it and saveData
                // sends its value unchanged unless the user picks another icon.
                OpenGroup openGroup = new OpenGroup();
                openGroup.setName(mOpenVehicle.getVehicleIconName());
                openGroup.setUrl(mOpenVehicle.getVehicleIconUrl());
                openGroup.setValue(mOpenVehicle.getVehicleIcon());
                mVehicleIconDialog.setVehicleIcon(openGroup);
                if (mVehicleIcon != null) {
                    String iconUrl = openGroup.getUrl();
                    // A null icon URL loads null; otherwise only the part before the first ';' is
                    // used.
                    ImageHelper.getInstance().loadImageWork(mVehicleIcon, iconUrl == null ? null : iconUrl.split(";")[0]);
                }
                if (mTypeSelection != null) {
                    // Reverses saveData's mapping: a stored 1 selects index 0, and any other value
                    // selects index 1.
                    mTypeSelection.setCheckedIndex(mOpenVehicle.getVehicleType() == 1 ? 0 : 1);
                }
                if (mVehicleCapacity != null) {
                    mVehicleCapacity.setValue(mOpenVehicle.getCapacity());
                }
                if (mVehicleModel != null) {
                    mVehicleModel.setValue(mOpenVehicle.getVehicleModel());
                }
                if (mStateSelection != null) {
                    mStateSelection.setCheckedIndex(mOpenVehicle.getVehicleStatus() == 1 ? 0 : 1);
                }
                if (mDriverName != null) {
                    mDriverName.setValue(mOpenVehicle.getDriverName());
                }
                if (mPhone != null) {
                    mPhone.setValue(mOpenVehicle.getDriverPhone());
                }
                // Runs after the phone is set, so the hint reflects the loaded vehicle's country
                // whenever it has a driver phone.
                updateCountry();
                if (mDateOfPurchase != null) {
                    mDateOfPurchase.setValue(mOpenVehicle.getDateOfPurchase());
                }
                if (mOilType != null) {
                    mOilType.setValue(mOpenVehicle.getOilType());
                }
                if (mVehicleIdentity != null) {
                    mVehicleIdentity.setValue(mOpenVehicle.getVin());
                }
                if (mEngineNo != null) {
                    mEngineNo.setValue(mOpenVehicle.getEngineNo());
                }
                if (mOilCostRef != null) {
                    mOilCostRef.setValue(mOpenVehicle.getOilCostRef());
                }
                // Restores the label and tag from the stored code. An unknown or null code clears
                // both, so the type is then not sent on save.
                String vioType = mOpenVehicle.getVioType();
                if (mVio != null) {
                    if ("01".equals(vioType)) {
                        mVio.setValue(getString(R.string.label_vehicle_type_01));
                        mVio.setTag("01");
                    } else if ("02".equals(vioType)) {
                        mVio.setValue(getString(R.string.label_vehicle_type_02));
                        mVio.setTag("02");
                    } else if ("51".equals(vioType)) {
                        mVio.setValue(getString(R.string.label_vehicle_type_51));
                        mVio.setTag("51");
                    } else if ("52".equals(vioType)) {
                        mVio.setValue(getString(R.string.label_vehicle_type_52));
                        mVio.setTag("52");
                    } else {
                        mVio.setValue("");
                        mVio.setTag("");
                    }
                }
                if (mCarType != null && mCarType.getAdapter() instanceof CarTypeAdapter) {
                    CarTypeAdapter adapter = (CarTypeAdapter) mCarType.getAdapter();
                    adapter.setCarType(mOpenVehicle.getCarType());
                }

                if (mImei != null) {
                    mImei.setValue(mOpenVehicle.getImei());
                }

                if (mShoppingLayout != null) {
                    // The shopping row is hidden when the app runs in car-OA mode or when the
                    // vehicle already has an IMEI.
                    mShoppingLayout.setVisibility(SolririaApplication.isCarOA()
                            || !TextUtils.isEmpty(mOpenVehicle.getImei()) ? View.GONE : View.VISIBLE);
                }
                if (mStopLimit != null) {
                    mStopLimit.setValue(mOpenVehicle.getStopLimit());
                }
                if (mDegreeMin != null) {
                    mDegreeMin.setValue(mOpenVehicle.getDegreeMin());
                }
                if (mDegreeMax != null) {
                    mDegreeMax.setValue(mOpenVehicle.getDegreeMax());
                }
                if (mSpeed != null) {
                    mSpeed.setValue(mOpenVehicle.getSpeedLimit());
                }
                if (mFatigue != null) {
                    mFatigue.setValue(mOpenVehicle.getFatigueLimit());
                }
                if (mRemark != null) {
                    mRemark.setValue(mOpenVehicle.getRemark());
                }
                if (mWeight != null) {
                    mWeight.setValue(mOpenVehicle.getWeight());
                }
                // Images loaded from the server are remote URLs, so saveData will not try to
                // upload them again.
                setSingleImageToAdapter(mDriverLicenseView, mOpenVehicle.getDrivingLicense());
                setSingleImageToAdapter(mVehiclePictureView, mOpenVehicle.getVehiclePicture());
                setSingleImageToAdapter(mOperatingLicenseView, mOpenVehicle.getOperatingLicense());
                OtherImageAdapter adapter = (OtherImageAdapter) mOtherRecyclerView.getAdapter();
                if (adapter != null) {
                    List<PhotoInfo> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(mOpenVehicle.getPic1())) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPhotoPath(mOpenVehicle.getPic1());
                        list.add(photoInfo);
                    }
                    if (!TextUtils.isEmpty(mOpenVehicle.getPic2())) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPhotoPath(mOpenVehicle.getPic2());
                        list.add(photoInfo);
                    }
                    if (!TextUtils.isEmpty(mOpenVehicle.getPic3())) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPhotoPath(mOpenVehicle.getPic3());
                        list.add(photoInfo);
                    }
                    adapter.setNewData(list);
                }
                // Follow-up requests: the vehicle's group, its entity columns, and its attached
                // files, which come back as a ListFileResp.
                requestGroup(mOpenVehicle.getGroupCode());
                listEntityColumn(1);
                ListFileReq fileReq = new ListFileReq();
                fileReq.setId(mOpenVehicle.getId());
                fileReq.setTableName("vehicle");
                fileReq.setType(109);
                Solriria.getSession().listFile(fileReq, this);
            } else if (responseWork instanceof ListFileResp) {
                // Fills the file list. If no adapter exists yet, one is created and its container
                // observer is attached.
                ListFileAdapter adapter = (ListFileAdapter) mFileView.getAdapter();
                if (adapter != null) {
                    adapter.setNewData(((ListFileResp) responseWork).getData());
                } else {
                    adapter = new ListFileAdapter(((ListFileResp) responseWork).getData(), this);
                    mFileView.setAdapter(adapter);
                    bindFileViewContainer(adapter);
                }
            }
        } else {
            // Every failed reply takes this path, including failed uploads-complete saves and
            // loads.
            dismissProgress();
            ToastUtil.error(this, responseWork.getMessage());
        }
    }

    /**
     * Returns the loaded or driver-built vehicle's archives map when one exists; otherwise falls
     * back to the base behavior.
     */
    @Override
    public Map<String, String> getArchivesMap() {
        if (mOpenVehicle != null) {
            return mOpenVehicle.getArchivesMap();
        }
        return super.getArchivesMap();
    }

    /**
     * Converts the picked URI to a file and appends it to the file list. The local absolute path
     * is stored as the OSS URL, so saveData sees that it does not start with "http" and uploads
     * it. Conversion errors are shown as an upload error toast.
     */
    private final ActivityResultLauncher<Intent> mSelectFileLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    try {
                        File file = UriUtils.uri2File(VehicleAddActivity.this, result.getData().getData());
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
                        ToastUtil.error(VehicleAddActivity.this,
                                getString(R.string.toast_file_upload_error) + ">" + e.getMessage());
                    }
                }
            });

    /**
     * Builds the phone field's hint from a country name, if there is one, followed by the
     * formatted country number. It uses mOpenVehicle when that has a driver phone, and the
     * dialog's selection otherwise.
     */
    private void updateCountry() {
        String key = "";
        if (mOpenVehicle != null && !TextUtils.isEmpty(mOpenVehicle.getDriverPhone())) {
            String name = mOpenVehicle.getCountryName();
            if (!TextUtils.isEmpty(name)) {
                key += name;
            }
            key += getString(R.string.text_country_code, mOpenVehicle.getCountryNumber());
        } else {
            OpenCountry country = mCountry.getSelectCountry(this);
            String name = country.getName();
            if (!TextUtils.isEmpty(name)) {
                key += name;
            }
            key += getString(R.string.text_country_code, country.getNumber());
        }
        mPhone.setHint(getString(R.string.label_phone_code, key));
    }

    /**
     * A country row click closes the dialog and records the choice. When mOpenVehicle exists, its
     * number, code and name are overwritten too, so saveData sends this country even for a loaded
     * vehicle.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CountryAdapter) {
            OpenCountry country = ((CountryAdapter)adapter).getItem(position);
            if (country != null) {
                mCountry.dismiss();
                mCountry.setSelectCountry(country);
                if (mOpenVehicle != null) {
                    mOpenVehicle.setCountryNumber(country.getNumber());
                    mOpenVehicle.setCountryCode(country.getCode());
                    mOpenVehicle.setCountryName(country.getName());
                }
                updateCountry();
            }
        }
    }

    /**
     * After the icon dialog closes, the preview reloads from the first ';'-separated URL of the
     * chosen icon, if any.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        OpenGroup openGroup = mVehicleIconDialog.getVehicleIcon();
        if (openGroup != null) {
            ImageHelper.getInstance().loadImageWork(mVehicleIcon, openGroup.getUrl().split(";")[0]);
        }
    }

    @Override
    protected void handleOnBackPressed() {
        super.handleOnBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A blank or whitespace-only IMEI disables the speed, fatigue, stop-limit and degree
        // fields; any other text enables them.
        boolean editable = !TextUtils.isEmpty(s.toString().trim());
        mSpeed.setEnabled(editable);
        mFatigue.setEnabled(editable);
        mStopLimit.setEnabled(editable);
        mDegreeMin.setEnabled(editable);
        mDegreeMax.setEnabled(editable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
