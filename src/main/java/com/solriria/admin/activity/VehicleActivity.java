/*
 * Shows a paged, searchable vehicle list whose filter and sort choices come from a lazily built
 * dialog and are held in the activity's fields. The confirm listener writes those fields and
 * triggers a reload, and requestListData copies them into each ListVehicleReq. Both the list
 * request and the batch-delete request report back to onResult, which branches on the request
 * type. Add and detail screens are opened through result launchers, and the list reloads when they
 * return one of a fixed set of result codes. Two boolean intent extras switch off batch delete,
 * adding and opening details.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.admin.adapter.VehicleAdapter;
import com.solriria.admin.dialog.FilterDialog;
import com.solriria.admin.model.FilterData;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.ListVehicleReq;
import com.work.api.open.model.ListVehicleResp;
import com.work.api.open.model.RemoveVehiclesReq;
import com.work.api.open.model.client.OpenVehicle;
import com.work.base.activity.StickyRecyclerActivity;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 车辆信息 activity
 */
public class VehicleActivity extends StickyRecyclerActivity<OpenVehicle,VehicleAdapter> {

    /**
     * Created on the first tap of the filter label and then reused, so the dialog and its listener
     * are built only once per activity.
     */
    private FilterDialog mFilter;

    /**
     * Filter and sort state shared by the confirm listener, which writes it, and requestListData,
     * which reads it. Null means no constraint for that field.
     */
    private String mSortKey, mSortType, mGroupCode,mCarType,mVehicleType,mVioType,mVehicleModel;
    /**
     * Registered during field initialization, which runs before the activity starts, as result
     * registration requires. Any of the listed result codes reloads the list; other codes leave it
     * unchanged.
     */
    private final ActivityResultLauncher<Intent> mAddVehicleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode || result.getResultCode() == 273 || result.getResultCode() == 1 || result.getResultCode() == -1) {
            doPullRefreshing();
        }
    });

    /**
     * Uses the same reload rule as the add launcher, so changes made on the detail screen show up
     * on return.
     */
    private final ActivityResultLauncher<Intent> mDetailVehicleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Constants.ReloadCode || result.getResultCode() == 273 || result.getResultCode() == 1 || result.getResultCode() == -1) {
            doPullRefreshing();
        }
    });

    /**
     * The default sort, weight ascending, matches the first sort option that the filter dialog
     * marks at position 0.
     */
    public VehicleActivity() {
        super();
        mSortKey = "WEIGHT";
        mSortType = "ASC";
    }

    @Override
    protected boolean enableBatchDelete() {
        // Batch delete is off when either extra is true. Those same extras also change what the
        // right button and item clicks do below.
        boolean isSticky = getIntent().getBooleanExtra("StickyRecyclerAdapter", false)
            || getIntent().getBooleanExtra("StickyRecyclerActivity", false);
        return !isSticky;
    }

    @Override
    protected String getItemSelectId(OpenVehicle item) {
        // A null item yields an empty id instead of throwing.
        return item != null ? item.getId() : "";
    }

    @Override
    protected String getItemSelectName(OpenVehicle item) {
        return item != null ? item.getPlateNo() : "";
    }

    @Override
    protected void onBatchDeleteConfirmed(List<String> selectedIds, int selectedCount) {
        showProgressLoading(false, false);
        RemoveVehiclesReq request = new RemoveVehiclesReq();
        // Ids are sent as one comma-joined string, for example ["a","b"] becomes "a,b".
        request.setIds(TextUtils.join(",", selectedIds));
        // The reply arrives in onResult's RemoveVehiclesReq branch, which closes the progress
        // shown above.
        Solriria.getSession().removeVehicle(request, this);
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_vehicle);
        // 筛选
        TextView query = findViewById(R.id.query);
        query.setVisibility(View.VISIBLE);
        query.setText(R.string.label_filter);
        query.setTextColor(ContextCompat.getColor(this,R.color.color_2da0f0));
        query.setOnClickListener(v -> {
            if (mFilter == null) {
                mFilter = new FilterDialog();
                List<FilterData> dataList = new ArrayList<>();

                List<OpenGroup> sortDataList = new ArrayList<>();
                OpenGroup groupData = new OpenGroup();
                groupData.setGroupName(getString(R.string.label_sort_weight));
                groupData.setSortKey("WEIGHT");
                groupData.setSortType("ASC");
                sortDataList.add(groupData);
                OpenGroup groupDataName = new OpenGroup();
                groupDataName.setGroupName(getString(R.string.label_plate_no));
                groupDataName.setSortKey("PLATE_NO");
                sortDataList.add(groupDataName);
                // The sort section is keyed "sortDataApp" and starts at position 0. The
                // plate-number option sets no sort type, so picking it leaves mSortType null and
                // requestListData sends only the sort key.
                FilterData sortData = new FilterData(getString(R.string.label_sort), sortDataList, "sortDataApp").setPosition(0);
                dataList.add(sortData);
                // Registers the sort section's key with position 0 and no value, matching the
                // default sort set in the constructor.
                mFilter.setCacheMap(sortData.getMethod(), null, sortData.getPosition());

                // 车辆类型
                List<OpenGroup> listCarType= new ArrayList<>();
                OpenGroup carTypedata = new OpenGroup();
                carTypedata.setGroupName(getString(R.string.car_type_1));
                // Each option's code is later sent as its decimal string, for example code 8
                // becomes carType "8".
                carTypedata.setCode(1L);
                listCarType.add(carTypedata);

                OpenGroup carTypedata2 = new OpenGroup();
                carTypedata2.setGroupName(getString(R.string.car_type_2));
                carTypedata2.setCode(2L);
                listCarType.add(carTypedata2);

                OpenGroup carTypedata3 = new OpenGroup();
                carTypedata3.setGroupName(getString(R.string.car_type_4));
                carTypedata3.setCode(4L);
                listCarType.add(carTypedata3);

                OpenGroup carTypedata4 = new OpenGroup();
                carTypedata4.setGroupName(getString(R.string.car_type_8));
                carTypedata4.setCode(8L);
                listCarType.add(carTypedata4);

                OpenGroup carTypedata5 = new OpenGroup();
                carTypedata5.setGroupName(getString(R.string.car_type_16));
                carTypedata5.setCode(16L);
                listCarType.add(carTypedata5);

                OpenGroup carTypedata6 = new OpenGroup();
                carTypedata6.setGroupName(getString(R.string.car_type_32));
                carTypedata6.setCode(32L);
                listCarType.add(carTypedata6);

                OpenGroup carTypedata7 = new OpenGroup();
                carTypedata7.setGroupName(getString(R.string.car_type_64));
                carTypedata7.setCode(64L);
                listCarType.add(carTypedata7);

                OpenGroup carTypedata8 = new OpenGroup();
                carTypedata8.setGroupName(getString(R.string.car_type_128));
                carTypedata8.setCode(128L);
                listCarType.add(carTypedata8);

                FilterData carType = new FilterData(getString(R.string.label_vehicle_car_type), listCarType, "carType");
                dataList.add(carType);

                List<OpenGroup> listVehicleType= new ArrayList<>();
                OpenGroup vehicleTypedata = new OpenGroup();
                vehicleTypedata.setGroupName(getString(R.string.label_vehicle_type_1));
                vehicleTypedata.setCode(1L);
                listVehicleType.add(vehicleTypedata);

                OpenGroup vehicleTypedata2 = new OpenGroup();
                vehicleTypedata2.setGroupName(getString(R.string.label_vehicle_type_2));
                vehicleTypedata2.setCode(2L);
                listVehicleType.add(vehicleTypedata2);
                FilterData vehicleType = new FilterData(getString(R.string.label_vehicle_type), listVehicleType, "vehicleType");
                dataList.add(vehicleType);

                List<OpenGroup> listVio= new ArrayList<>();
                OpenGroup vioTypedata = new OpenGroup();
                vioTypedata.setGroupName(getString(R.string.label_vehicle_all));
                // Code 0 is the "all" choice. The confirm listener turns codes of 0 or less into
                // null, so no vioType is sent for it.
                vioTypedata.setCode(0L);
                listVio.add(vioTypedata);

                OpenGroup vioTypedata2 = new OpenGroup();
                vioTypedata2.setGroupName(getString(R.string.label_vehicle_type_51_52));
                vioTypedata2.setCode(1L);
                listVio.add(vioTypedata2);
                FilterData vioType = new FilterData(getString(R.string.label_vehicle_vio), listVio, "vioType");
                dataList.add(vioType);

                mFilter.setInitData(dataList);
                // The dialog fills these two sections itself. Its picks are read back under these
                // exact keys in the confirm listener.
                mFilter.setMethodData(new String[]{"genericTypes.list.vehicle","listMyGroup"});

                mFilter.setOnConfirmListener(view -> {
                    // The tag maps each section key to the chosen option. A missing key means
                    // nothing was picked, and the matching field is cleared to null.
                    Map<String, OpenGroup> map = (Map<String, OpenGroup>) view.getTag();
                    OpenGroup listMyGroup =  map.get("listMyGroup");
                    if (listMyGroup == null) {
                        mGroupCode = null;
                    } else {
                        mGroupCode = String.valueOf(listMyGroup.getCode());
                    }
                    OpenGroup carTypedata9 = map.get("carType");
                    if (carTypedata9 == null) {
                        mCarType = null;
                    } else {
                        mCarType = String.valueOf(carTypedata9.getCode());
                    }
                    OpenGroup vehicleTypedata9 = map.get("vehicleType");
                    if (vehicleTypedata9 == null) {
                        mVehicleType = null;
                    } else {
                        mVehicleType = String.valueOf(vehicleTypedata9.getCode());
                    }

                    OpenGroup vehicleModle= map.get("genericTypes.list.vehicle");
                    if (vehicleModle == null) {
                        mVehicleModel = null;
                    } else {
                        // The vehicle model is filtered by the option's name, not by its code like
                        // the other sections.
                        mVehicleModel = vehicleModle.getName();
                        if (!TextUtils.isEmpty(mVehicleModel)){
                            query.setTextColor(ContextCompat.getColor(this,R.color.color_2da0f0));
                        } else {
                            query.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                        }
                    }

                    OpenGroup vioTypedata9 = map.get("vioType");
                    // Trace: choosing "all" (code 0) gives mVioType null; choosing code 1 gives
                    // "1".
                    if (vioTypedata9 == null || vioTypedata9 .getCode()  <= 0L) {
                        mVioType = null;
                    } else {
                        mVioType = String.valueOf(vioTypedata9 .getCode() );
                    }


                    OpenGroup openApp = map.get("sortDataApp");
                    // With no sort picked, both fields are cleared, and requestListData then omits
                    // sort key and type.
                    if (openApp == null) {
                        mSortKey = null;
                        mSortType = null;
                    } else {
                        mSortType = openApp.getSortType();
                        mSortKey = openApp.getSortKey();
                    }
                    // 判断下所有筛选条件是否都是空的，若都是空的，判断下筛选颜色，
                    if (TextUtils.isEmpty(mSortType)&&TextUtils.isEmpty(mGroupCode)
                            &&TextUtils.isEmpty(mCarType)&&TextUtils.isEmpty(mVehicleType)&&TextUtils.isEmpty(mVehicleModel)
                            &&TextUtils.isEmpty(mVioType)) {
                        query.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
                    }else {
                        query.setTextColor(ContextCompat.getColor(this,R.color.color_2da0f0));
                    }
                    // Reloads the list so the new filter fields take effect in the next request.
                    doPullRefreshing();
                });
            }
            // Runs on every tap, including the first one right after the dialog is built.
            mFilter.show(getSupportFragmentManager(), "filter_data");
        });
    }

    @Override
    protected void requestListData(String search) {
        super.requestListData(search);
        ListVehicleReq request = new ListVehicleReq();
        // An empty or null search leaves the keyword unset rather than sending an empty string.
        if (!TextUtils.isEmpty(search)) {
            request.setKeyword(search);
        }
        // Paging uses getLength (100 here) and the base class's offset.
        request.setLength(getLength());
        request.setOffset(getOffset());
        // These fields are passed even when null, while the sort fields below are only set when
        // they are non-empty.
        request.setGroupCode(mGroupCode);
        request.setCarType(mCarType);
        request.setVehicleType(mVehicleType);
        request.setVehicleModel(mVehicleModel);
        request.setVioType(mVioType);
        if (!TextUtils.isEmpty(mSortKey)) { // 排序字段
            request.setSortKey(mSortKey);
        }
        if (!TextUtils.isEmpty(mSortType)) { // 排序类型
            request.setSortType(mSortType);
        }
        Solriria.getSession().listVehicle(request, this);
    }

    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        super.onResult(work, response);
        // Delete results return early, so they never reach the list handling below.
        if (work instanceof RemoveVehiclesReq) {
            dismissProgress();
            if (response.isSuccess()) {
                ToastUtil.success(this, R.string.toast_delete_success);
                // Selection mode is left before reloading, so the refreshed list shows no stale
                // checkmarks.
                exitSelectMode();
                doPullRefreshing();
            } else {
                ToastUtil.warning(this, response.getMessage());
            }
            return;
        }
        if (response.isSuccess()) {
            // Only ListVehicleResp is handled on success. Other successful responses are ignored
            // here.
            if (response instanceof ListVehicleResp) {
                OpenVehicle data = ((ListVehicleResp) response).getData();
                List<OpenVehicle> items = data.getItems();
                setNewData(items);
                // More pages are requested while the last page had items. The first empty page
                // stops paging.
                setMore(!items.isEmpty());
                // The total arrives as a string. A non-numeric value throws NumberFormatException
                // out of onResult.
                updateCount(Integer.parseInt(data.getTotal()));
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    protected int getResCount() {
        return R.string.text_vehicle_count;
    }

    @Override
    protected int getHeaderCountIcon() {
        return R.mipmap.icon_cheliang;
    }

    @Override
    protected int getSearchHint() {
        return R.string.hint_vehicle_search;
    }

    @Override
    protected VehicleAdapter getAdapter() {
        // The adapter starts with no data. Rows arrive later through setNewData in onResult.
        return new VehicleAdapter(null);
    }

    @Override
    public void onRightClickListener(View v) {
        // When opened with this extra, the right button keeps the base class behavior and never
        // opens the add screen.
        if (getIntent().getBooleanExtra("StickyRecyclerAdapter", false)) {
            super.onRightClickListener(v);
            return;
        }
        // During selection, the right button ends selection mode instead of opening the add
        // screen.
        if (mAdapter != null && mAdapter.isChecked()) {
            exitSelectMode();
            return;
        }
        Intent intent = new Intent(this, VehicleAddActivity.class);
        mAddVehicleLauncher.launch(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The base class handles the click first. The detail screen is skipped when opened with
        // the StickyRecyclerActivity extra or while items are being selected.
        if (getIntent().getBooleanExtra("StickyRecyclerActivity", false) || mAdapter.isChecked()) {
            return;
        }
        OpenVehicle item = mAdapter.getItem(position);
        if (item != null) {
            Intent intent = new Intent(this, VehicleDetailActivity.class);
            // The vehicle id is passed under the key "VehicleDetailActivity", so the detail screen
            // must read that same key.
            intent.putExtra("VehicleDetailActivity", item.getId());
            mDetailVehicleLauncher.launch(intent);
        }
    }

    @Override
    protected int getLength() {
        // Fixed page size used for the length of every list request.
        return 100;
    }
}
