/*
 * Shows a read-only detail screen for one vehicle and offers menu actions to edit, delete or open
 * related web pages for it. The vehicle id comes from the launching Intent, and requestData asks
 * the session for that vehicle, with this activity as the callback. onResult handles every reply:
 * a vehicle reply fills the views and starts the group, column and file requests; a delete reply
 * closes the screen; a file-list reply fills the attachment list. The loaded vehicle is kept in
 * mOpenVehicle, and the menu, the click handlers and getArchivesMap all read it, doing nothing or
 * falling back until it is set. An edit screen that returns the reload code triggers a fresh
 * fetch.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.adapter.CarTypeAdapter;
import com.solriria.admin.adapter.DetailImageAdapter;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.model.CarType;
import com.solriria.admin.utils.Constants;
import com.solriria.admin.utils.DateUtil;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.activity.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetVehicleFromIdReq;
import com.work.api.open.model.GetVehicleFromIdResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.RemoveVehiclesReq;
import com.work.api.open.model.client.OpenFile;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Editing is turned off through isEditor, so the inherited group screen behaves as a viewer, and
 * all changes go through the menu's edit screen.
 */
public class VehicleDetailActivity extends GroupBaseActivity {

    private TextView mPlateNo;
    private TextView mVehicleName;
    private SimpleDraweeView mVehicleIcon;
    private TextView mTypeGroup;
    private TextView mVehicleModel;
    private TextView mVehicleCapacity;

    private TextView mStateGroup;
    private TextView mDriverName;
    private TextView mPhone;
    private TextView mOilType;
    private TextView mDateOfPurchase;
    private TextView mMaintenanceInterval;
    private TextView mTotalTravel;
    private TextView mInitMiles;
    private TextView mVehicleIdentity;
    private TextView mEngineNo;
    private TextView mOilCostRef;
    private TextView mVio;
    private TextView mElectric;
    private TextView mWeight;

    /**
     * Built lazily on the first right-title click and then reused, so the menu resource is chosen
     * only once per activity instance.
     */
    private PopMenuHelper mMenu;
    private RecyclerView mCarType;

    private TextView mRemark;

    private TextView mImei;
    private TextView mShopping;

    private TextView mValidity;
    private TextView mValidityDate;
    private View mValidityLayout;

    private TextView mStopLimit;
    private TextView mSpeed;
    private TextView mFatigue;
    private TextView mDegreeMin;
    private TextView mDegreeMax;

    private SimpleDraweeView mDriverLicense;
    private View mDriverLicenseLayout;

    private SimpleDraweeView mVehiclePicture;
    private View mVehiclePictureLayout;

    private SimpleDraweeView mDriverOperatingLicense;
    private View mDriverOperatingLicenseLayout;

    private RecyclerView mOtherRecyclerView;
    private View mOtherLayout;

    /**
     * Null until the first successful vehicle reply; the menu, onClick and getArchivesMap check it
     * before use.
     */
    private OpenVehicle mOpenVehicle;

    private RecyclerView mFileView;
    private View mFileViewLayout;
    @Override
    public int onCustomContentId() {
        return R.layout.activity_vehicledetail;
    }

    /**
     * Only binds the view fields; onInitValue configures them afterwards, so it relies on this
     * method having run first.
     */
    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mPlateNo = findViewById(R.id.plate_no);
        mVehicleName = findViewById(R.id.vehicle_name);
        mVehicleIcon = findViewById(R.id.vehicle_icon);

        mTypeGroup = findViewById(R.id.vehicle_type);

        mVehicleModel = findViewById(R.id.vehicle_model);

        mVehicleCapacity = findViewById(R.id.vehicle_capacity);

        mStateGroup = findViewById(R.id.vehicle_state);

        mDriverName = findViewById(R.id.driver_name);
        mPhone = findViewById(R.id.phone);
        mOilType = findViewById(R.id.oil_type);
        mDateOfPurchase = findViewById(R.id.date_of_purchase);
        mMaintenanceInterval = findViewById(R.id.maintenance_interval);
        mTotalTravel = findViewById(R.id.total_travel);
        mInitMiles = findViewById(R.id.init_miles);
        mVehicleIdentity = findViewById(R.id.vehicle_identity);
        mEngineNo = findViewById(R.id.engine_no);
        mOilCostRef = findViewById(R.id.oil_cost_ref);
        mVio = findViewById(R.id.vio);
        mElectric = findViewById(R.id.vehicle_electric);

        mCarType = findViewById(R.id.car_type_view);

        mStopLimit = findViewById(R.id.stop_limit);
        mDegreeMin = findViewById(R.id.degree_min);
        mDegreeMax = findViewById(R.id.degree_max);

        mValidityLayout = findViewById(R.id.validity_layout);
        mValidity = findViewById(R.id.validity);
        mValidityDate = findViewById(R.id.validity_date);
        mImei = findViewById(R.id.imei);
        mShopping = findViewById(R.id.shopping);

        mSpeed = findViewById(R.id.speed);
        mFatigue = findViewById(R.id.fatigue);

        mDriverLicense = findViewById(R.id.driving_license);
        mDriverLicenseLayout = findViewById(R.id.driving_license_layout);

        mVehiclePicture = findViewById(R.id.vehicle_picture);
        mVehiclePictureLayout = findViewById(R.id.vehicle_picture_layout);

        mDriverOperatingLicense = findViewById(R.id.driving_operating_license);
        mDriverOperatingLicenseLayout = findViewById(R.id.driving_operating_license_layout);

        mOtherRecyclerView = findViewById(R.id.other_recycler_view);
        mOtherLayout = findViewById(R.id.other_layout);

        mFileView = findViewById(R.id.file_view);
        mFileViewLayout = findViewById(R.id.file_view_layout);

        mRemark = findViewById(R.id.remark);

        mWeight = findViewById(R.id.vehicle_weight);
    }

    /**
     * Sets up the car-type grid and the two lists before requestData, so the adapters and layout
     * managers exist when the reply arrives and fills them.
     */
    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName(R.string.activity_vehicledetail);

        // Two columns, with transparent five-dp dividers in both directions acting only as spacing
        // between the car-type cells.
        mCarType.setLayoutManager(new GridLayoutManager(this, 2));
        mCarType.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_5).colorResId(R.color.transparent).build());
        mCarType.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_5).colorResId(R.color.transparent).build());

        // Each value is a distinct power of two, and the list order controls display order, so 32
        // appears after 128.
        List<CarType> data = new ArrayList<>();
        data.add(new CarType(R.string.car_type_1, 1));
        data.add(new CarType(R.string.car_type_2, 2));
        data.add(new CarType(R.string.car_type_4, 4));
        data.add(new CarType(R.string.car_type_8, 8));
        data.add(new CarType(R.string.car_type_16, 16));
        data.add(new CarType(R.string.car_type_64, 64));
        data.add(new CarType(R.string.car_type_128, 128));
        data.add(new CarType(R.string.car_type_32, 32));

        CarTypeAdapter adapter = new CarTypeAdapter(data);
        // Read-only, so the grid only shows which types the vehicle has; onResult passes the
        // vehicle's car type into this same adapter.
        adapter.setReadonly(true);
        mCarType.setAdapter(adapter);
        // Both listeners route to onClick, which ignores the clicks until the vehicle has loaded.
        mShopping.setOnClickListener(this);
        mElectric.setOnClickListener(this);
        mOtherRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mOtherRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_10).build());

        // Only the layout manager is set here; the file adapter is created later, when a non-empty
        // file list arrives.
        mFileView.setLayoutManager(new LinearLayoutManager(this));

        requestData();
    }

    /**
     * Replaces the right title text with a "more" icon that has vertical padding and left padding
     * only, which widens its touch area.
     */
    @Override
    public View onCustomTitleRight(TextView rightView) {

        ImageView rightImage = new ImageView(this);
        int padding = SizeUtils.dp2px(this, 15);
        rightImage.setPadding(padding, SizeUtils.dp2px(this, 10), 0, SizeUtils.dp2px(this, 10));
        rightImage.setImageResource(R.mipmap.nav_caozuo_more);

        return rightImage;
    }

    /**
     * Opens the action menu that is anchored to the title's right view.
     */
    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // The menu resource is fixed at first use; the phone number check against the current user
        // picks the reduced menu for that account.
        if (mMenu == null) {
            int id = R.menu.vehicle;

            // This account gets a reduced menu
            if ("10000000000".equals(getCurrentUser().getPhone())) {
                id = R.menu.detail;
            }

            // The handler reads mOpenVehicle when an item is clicked, not when the menu is built,
            // so it always sees the most recently loaded vehicle.
            mMenu = new PopMenuHelper(id, view, item -> {

                // Guards clicks made before the vehicle reply arrived, when there is no id to act
                // on.
                if (this.mOpenVehicle == null) {
                    ToastUtil.error(VehicleDetailActivity.this, R.string.toast_menu_editor_fail);
                    return false;
                }

                String id2 = this.mOpenVehicle.getId();
                int menuId = item.getItemId();

                if (menuId == R.id.editor) {
                    // Uses request code 0; onActivityResult ignores the request code and reacts
                    // only to the reload result code.
                    startActivityForResult(new Intent(VehicleDetailActivity.this, VehicleAddActivity.class).putExtra(VehicleAddActivity.class.getSimpleName(), id2), 0);
                } else if (menuId == R.id.range){

                    String url = "https://mh5.fleet-admin.example/#/pages/maps/range?vehicleId=" + mOpenVehicle.getId() + "&isQueryBinding=true";
                    BaseWebActivity.startWebView(this, url);
                } else if (menuId == R.id.delete) {

                    // The delete request is sent only after confirmation; its reply comes back
                    // through onResult, which matches it by request type.
                    new ConfirmDialog().setContent(R.string.text_delete_vehicle).setOnConfirmListener(dialog -> {
                        RemoveVehiclesReq request = new RemoveVehiclesReq();
                        request.setIds(id2);
                        // The loading indicator stays up until onResult handles the delete reply.
                        showProgressLoading(false, false);
                        Solriria.getSession().removeVehicle(request, VehicleDetailActivity.this);
                    }).show(getSupportFragmentManager(), "delete");
                } else if (menuId == R.id.view) {
                    String url = "https://mh5.fleet-admin.example/#/pages/vehicle/view?id=" + mOpenVehicle.getId();
                    BaseWebActivity.startWebView(this, url);
                }
                // Returns false on every path, including after handling an item.
                return false;
            });
        }

        // Shown on every click; only its creation is cached.
        mMenu.showMenu(this);
    }

    /**
     * Handles the buy/renew link and the electric-report entry; both need the loaded vehicle, so
     * clicks before loading are dropped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (this.mOpenVehicle == null) {
            return;
        }

        if (v.getId() == R.id.shopping) {
            // No IMEI means no device yet, so the shop opens in its buying mode with a GPS
            // argument; otherwise it opens with mode 2.
            if (TextUtils.isEmpty(this.mOpenVehicle.getImei())) {
                ShoppingWebActivity.launcherShopping(this, 0, "GPS");
            } else {
                ShoppingWebActivity.launcherShopping(this, 2);
            }
        } else if (v.getId() == R.id.vehicle_electric) {

            // The vehicle id and plate number are appended to the query unencoded.
            String url = "https://mh5.fleet-admin.example/#/report/electric/list?vehicleId=" + this.mOpenVehicle.getId() + "&plateNo=" + this.mOpenVehicle.getPlateNo();
            BaseWebActivity.startWebView(VehicleDetailActivity.this, url);
        }
    }

    /**
     * Fetches the vehicle whose id the caller put in the Intent under this class's simple name;
     * the reply arrives in onResult.
     */
    private void requestData() {
        GetVehicleFromIdReq request = new GetVehicleFromIdReq();
        request.setId(getIntent().getStringExtra(VehicleDetailActivity.class.getSimpleName()));
        showProgressLoading();
        Solriria.getSession().getVehicleFromId(request, this);
    }

    /**
     * Only the reload code matters: it is passed on to this screen's caller so that caller can
     * refresh too, then the details are fetched again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.ReloadCode) {
            setResult(resultCode);
            requestData();
        }
    }

    /**
     * One callback serves all requests, so it dispatches on the reply or request type; any failure
     * only shows the server message.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof GetVehicleFromIdResp) {

                // Stored before the views are filled, because later steps and the click handlers
                // read it from the field.
                this.mOpenVehicle = ((GetVehicleFromIdResp) response).getData();

                mPlateNo.setText(this.mOpenVehicle.getPlateNo());
                mVehicleName.setText(this.mOpenVehicle.getVehicleName());

                // Only value 1 maps to the first label; any other value, including unknown ones,
                // shows the second label, and the status below works the same way.
                mTypeGroup.setText(this.mOpenVehicle.getVehicleType() == 1 ? R.string.label_vehicle_type_1 : R.string.label_vehicle_type_2);

                mVehicleCapacity.setText(this.mOpenVehicle.getCapacity());

                mVehicleModel.setText(this.mOpenVehicle.getVehicleModel());

                mStateGroup.setText(this.mOpenVehicle.getVehicleStatus() == 1 ? R.string.label_vehicle_state_1 : R.string.label_vehicle_state_2);

                mDriverName.setText(this.mOpenVehicle.getDriverName());
                // With an empty driver phone the field is cleared; otherwise the country code and
                // number go into one formatted string.
                if (TextUtils.isEmpty(this.mOpenVehicle.getDriverPhone())) {
                    mPhone.setText(null);
                }else {
                    mPhone.setText(getString(R.string.label_phone_label_code, this.mOpenVehicle.getCountryNumber(), this.mOpenVehicle.getDriverPhone()));
                }
                mDateOfPurchase.setText(this.mOpenVehicle.getDateOfPurchase());
                mOilType.setText(this.mOpenVehicle.getOilType());
                mMaintenanceInterval.setText(this.mOpenVehicle.getMaintenanceInterval());
                mTotalTravel.setText(this.mOpenVehicle.getTotalTravel());
                mInitMiles.setText(this.mOpenVehicle.getInitMiles());
                mVehicleIdentity.setText(this.mOpenVehicle.getVin());
                mEngineNo.setText(this.mOpenVehicle.getEngineNo());

                mOilCostRef.setText(this.mOpenVehicle.getOilCostRef());

                // Hidden first so that a reload for a vehicle of another type does not leave the
                // entry visible from an earlier reply.
                mElectric.setVisibility(View.GONE);

                // Types 51 and 52 also show the electric report entry
                if ("01".equals(this.mOpenVehicle.getVioType())) {
                    mVio.setText(R.string.label_vehicle_type_01);
                } else if ("02".equals(this.mOpenVehicle.getVioType())) {
                    mVio.setText(R.string.label_vehicle_type_02);
                } else if ("51".equals(this.mOpenVehicle.getVioType())) {
                    mVio.setText(R.string.label_vehicle_type_51);
                    mElectric.setVisibility(View.VISIBLE);
                } else if ("52".equals(this.mOpenVehicle.getVioType())) {
                    mVio.setText(R.string.label_vehicle_type_52);
                    mElectric.setVisibility(View.VISIBLE);
                } else {
                    mVio.setText("");
                }

                // The type check skips the call if the grid has some other adapter or none.
                if (mCarType.getAdapter() instanceof CarTypeAdapter) {
                    ((CarTypeAdapter) mCarType.getAdapter()).setCarType(this.mOpenVehicle.getCarType());
                }

                // The icon field may hold several URLs separated by semicolons; only the first is
                // loaded, so "a.png;b.png" shows a.png, and a value without semicolons is used
                // whole.
                ImageHelper.getInstance().loadImageWork(mVehicleIcon, this.mOpenVehicle.getVehicleIconUrl() == null ? null : this.mOpenVehicle.getVehicleIconUrl().split(";")[0]);

                mStopLimit.setText(this.mOpenVehicle.getStopLimit());

                mDegreeMin.setText(this.mOpenVehicle.getDegreeMin());
                mDegreeMax.setText(this.mOpenVehicle.getDegreeMax());

                mImei.setText(this.mOpenVehicle.getImei());

                // The shop link and both validity views start hidden on every reply, and only the
                // branches below reveal them.
                mShopping.setVisibility(View.GONE);

                mValidityLayout.setVisibility(View.GONE);
                mValidityDate.setVisibility(View.GONE);
                if (TextUtils.isEmpty(this.mOpenVehicle.getImei())) {
                    mShopping.setText(R.string.label_buy);
                    mShopping.setVisibility(View.VISIBLE);
                } else {
                    // Calendar.MONTH is zero-based, hence the plus one; a missing leading zero is
                    // added so month 3 and day 7 become 03 and 07, giving a yyyy-MM-dd string.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // This date string is compared with the vehicle's validity by
                    // DateUtil.getDayNumber; the renewal link appears when the result is 90 or
                    // less.
                    String time = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);

                    // Offer renewal when the device expires within 90 days
                    if (DateUtil.getDayNumber(time, this.mOpenVehicle.getValidity()) <= 90) {
                        mShopping.setVisibility(View.VISIBLE);
                        mShopping.setText(R.string.label_renew);
                        mValidityDate.setVisibility(View.VISIBLE);
                    }
                    // The validity row is shown whenever an IMEI exists, but the separate validity
                    // date view only appears inside the renewal window.
                    mValidity.setText(this.mOpenVehicle.getValidity());

                    mValidityLayout.setVisibility(View.VISIBLE);
                }

                // Applied last, so in the car OA build the shop link stays hidden whatever the
                // branches above chose.
                if (SolririaApplication.isCarOA()) {
                    mShopping.setVisibility(View.GONE);
                }

                mSpeed.setText(this.mOpenVehicle.getSpeedLimit());
                mFatigue.setText(this.mOpenVehicle.getFatigueLimit());

                // Each of the three document images follows the same pattern: an empty value hides
                // its row; otherwise the URL is stored as the view's tag, which
                // mImageClickListener reads to open the full image.
                String drivingLicense = this.mOpenVehicle.getDrivingLicense();
                if (TextUtils.isEmpty(drivingLicense)) {
                    mDriverLicenseLayout.setVisibility(View.GONE);
                } else {
                    mDriverLicenseLayout.setVisibility(View.VISIBLE);
                    mDriverLicense.setTag(drivingLicense);
                    mDriverLicense.setOnClickListener(mImageClickListener);
                    ImageHelper.getInstance().loadImageWork(mDriverLicense, drivingLicense);
                }

                String vehiclePicture = this.mOpenVehicle.getVehiclePicture();
                if (TextUtils.isEmpty(vehiclePicture)) {
                    mVehiclePictureLayout.setVisibility(View.GONE);
                } else {
                    mVehiclePictureLayout.setVisibility(View.VISIBLE);
                    mVehiclePicture.setTag(vehiclePicture);
                    mVehiclePicture.setOnClickListener(mImageClickListener);
                    ImageHelper.getInstance().loadImageWork(mVehiclePicture, vehiclePicture);
                }

                String operatingLicense = this.mOpenVehicle.getOperatingLicense();
                if (TextUtils.isEmpty(operatingLicense)) {
                    mDriverOperatingLicenseLayout.setVisibility(View.GONE);
                } else {
                    mDriverOperatingLicenseLayout.setVisibility(View.VISIBLE);
                    mDriverOperatingLicense.setTag(operatingLicense);
                    mDriverOperatingLicense.setOnClickListener(mImageClickListener);
                    ImageHelper.getInstance().loadImageWork(mDriverOperatingLicense, operatingLicense);
                }

                String pic1 = this.mOpenVehicle.getPic1();
                String pic2 = this.mOpenVehicle.getPic2();
                String pic3 = this.mOpenVehicle.getPic3();

                // Keeps only the non-empty extra pictures, in order, so pic1 empty with pic2 and
                // pic3 set gives a two-item list.
                List<String> mOthers = new ArrayList<>();

                if (!TextUtils.isEmpty(pic1)) {
                    mOthers.add(pic1);
                }

                if (!TextUtils.isEmpty(pic2)) {
                    mOthers.add(pic2);
                }

                if (!TextUtils.isEmpty(pic3)) {
                    mOthers.add(pic3);
                }

                // A new adapter is set on every reply, replacing the previous list of pictures.
                if (!mOthers.isEmpty()) {
                    mOtherLayout.setVisibility(View.VISIBLE);
                    DetailImageAdapter adapter = new DetailImageAdapter(mOthers);
                    mOtherRecyclerView.setAdapter(adapter);
                } else {
                    mOtherLayout.setVisibility(View.GONE);
                }

                mWeight.setText(this.mOpenVehicle.getWeight());

                mRemark.setText(this.mOpenVehicle.getRemark());

                // These follow-up requests are sent only after a successful vehicle reply, because
                // they need its group code and id; their results come back through the callbacks.
                requestGroup(this.mOpenVehicle.getGroupCode());
                listEntityColumn(1);
                // Asks for the vehicle's attached files, using table name "vehicle" and type 109;
                // the reply is handled in the ListFileResp branch below.
                ListFileReq req = new ListFileReq();
                req.setId(this.mOpenVehicle.getId());
                req.setTableName("vehicle");
                req.setType(109);
                Solriria.getSession().listFile(req, this);
            } else if (request instanceof RemoveVehiclesReq) {
                setResult(Constants.ReloadCode);
                finish();
                ToastUtil.success(this, response.getMessage());
            } else if (response instanceof ListFileResp) {

                // The list is used without a null check, so an empty list is the only way the file
                // section gets hidden.
                List<OpenFile> data = ((ListFileResp) response).getData();

                // A read-only adapter lists the files, replacing any earlier list on a later
                // reply.
                if (!data.isEmpty()) {

                    mFileViewLayout.setVisibility(View.VISIBLE);

                    ListFileAdapter adapter = new ListFileAdapter(data, this);
                    adapter.setReadonly(true);

                    mFileView.setAdapter(adapter);
                } else {
                    mFileViewLayout.setVisibility(View.GONE);

                }
            }
        } else {
            // Any unsuccessful reply, whatever the request was, ends here with a warning toast,
            // and the views keep their earlier content.
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Shared by the three document images; each view's tag holds the image URL set in onResult.
     */
    private final View.OnClickListener mImageClickListener = v -> {

        String url = (String) v.getTag();

        ImageActivity.launcherImageActivity(VehicleDetailActivity.this, url);

    };

    /**
     * Uses the inherited map until the vehicle has loaded, then the vehicle's own map.
     */
    @Override
    public Map<String, String> getArchivesMap() {
        return this.mOpenVehicle == null ? super.getArchivesMap() : this.mOpenVehicle.getArchivesMap();
    }

    /**
     * Always false, so the inherited group screen runs in its non-editing mode.
     */
    @Override
    protected boolean isEditor() {
        return false;
    }
}
