/*
 * Collects driver and vehicle pairs for one scheduling task and saves them to the server in a
 * single assignDriver call. Tapping the footer opens SchedulingDriverActivity with the task's time
 * window and order type. The chosen driver comes back through mSelectDriverVehicleLaunch and is
 * appended to the list unless its id is already there. The title-bar save button joins the
 * entries' vehicle ids and driver ids into comma-separated strings for AssignDriverReq. A
 * successful reply returns Constants.ReloadCode to the caller and closes the screen. Callers enter
 * through launcherAssignDriver, whose intent extras the other methods read back.
 */
package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.SchedulingDriverVehicleAdapter;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AssignDriverReq;
import com.work.api.open.model.client.OpenDriver;
import com.work.util.ToastUtil;

import java.util.List;

public class SchedulingAssignDriverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. A result without data or
     * without an OpenDriver under the "SchedulingDriverActivity" key is ignored.
     */
    private final ActivityResultLauncher<Intent> mSelectDriverVehicleLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                public void onActivityResult(ActivityResult result) {
                    OpenDriver driver;
                    Intent intent = result.getData();
                    if (intent != null && (driver = (OpenDriver) IntentCompat.getSerializableExtra(intent, "SchedulingDriverActivity", OpenDriver.class)) != null) {
                        for (OpenDriver openDriver : mAddDriverVehicleAdapter.getData()) {
                            // A returned driver with a null id never matches, so such drivers are
                            // always appended. A match shows a notice and leaves the list
                            // unchanged.
                            if (driver.getId() != null && driver.getId().equals(openDriver.getId())) {
                                ToastUtil.info(SchedulingAssignDriverActivity.this, R.string.text_select_scheduling_driver_already);
                                return;
                            }
                        }
                        SchedulingAssignDriverActivity.this.mAddDriverVehicleAdapter.addData(driver);
                    }
                }
            });
    protected SchedulingDriverVehicleAdapter mAddDriverVehicleAdapter;

    public boolean isPullDownLoad() {
        return false;
    }

    public boolean isPullUpLoad() {
        return false;
    }

    public int onCustomContentId() {
        return R.layout.activity_schedulingassigndriver;
    }

    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_schedulingassigndriver);
        RecyclerView recyclerView = findViewById(R.id.driver_vehicle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows. The footer holding the add control stays below the
        // rows.
        this.mAddDriverVehicleAdapter = new SchedulingDriverVehicleAdapter((List) null);
        recyclerView.setAdapter(this.mAddDriverVehicleAdapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.background_color).build());
        View inflate = LayoutInflater.from(this).inflate(R.layout.footer_scheduling_driver_vehicle, recyclerView, false);
        inflate.findViewById(R.id.add_driver_vehicle_layout).setOnClickListener(this);
        this.mAddDriverVehicleAdapter.addFooterView(inflate);
    }

    public void onInitValue() throws Exception {
        super.onInitValue();
    }

    public View onCustomTitleRight(TextView title_right_tv) {
        // The title-bar text becomes the save label, and tapping it runs onRightClickListener.
        title_right_tv.setText(R.string.label_save);
        return title_right_tv;
    }

    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        List<OpenDriver> drivers = this.mAddDriverVehicleAdapter.getData();
        // With no entries, saving does nothing: no request and no message.
        if (!drivers.isEmpty()) {
            StringBuilder vehicleIds = new StringBuilder();
            StringBuilder driverIds = new StringBuilder();
            for (OpenDriver driver : drivers) {
                vehicleIds.append(driver.getVehicleId());
                vehicleIds.append(",");
                String driverId = driver.getId();
                // Driver id falls back to getDriverId when getId is empty. Entries with neither
                // are left out of driverIds but still add a vehicle id, so the two lists can
                // differ in length. Example: (id "d1", vehicle "v1") and (id "", driverId "d2",
                // vehicle "v2") give "d1,d2" and "v1,v2".
                if (TextUtils.isEmpty(driverId)) {
                    driverId = driver.getDriverId();
                }
                if (!TextUtils.isEmpty(driverId)) {
                    driverIds.append(driverId);
                    driverIds.append(",");
                }
            }
            // Strips the trailing comma, or yields "" when nothing was appended.
            String vehicle_ids = vehicleIds.length() > 0 ? vehicleIds.substring(0, vehicleIds.length() - 1) : "";
            String driver_ids = driverIds.length() > 0 ? driverIds.substring(0, driverIds.length() - 1) : "";
            AssignDriverReq req = new AssignDriverReq();
            // The task id travels under the key equal to this class's simple name, set by
            // getAssignDriverIntent.
            req.setId(getIntent().getStringExtra("SchedulingAssignDriverActivity"));
            req.setDriverId(driver_ids);
            req.setVehicleId(vehicle_ids);
            showProgressLoading(false, false);
            Solriria.getSession().assignDriver(req, this);
        }
    }

    /**
     * Only the footer's add layout registers this listener. The time window and order type extras
     * are forwarded, and the pick returns through mSelectDriverVehicleLaunch.
     */
    public void onClick(View v) {
        SchedulingDriverActivity.launcherScheduling(this, getIntent().getStringExtra("s_date"), getIntent().getStringExtra("s_time"), null, null, getIntent().getStringExtra("e_date"), getIntent().getStringExtra("e_time"), getIntent().getStringExtra("orderType"), this.mSelectDriverVehicleLaunch, null);
    }

    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            // assignDriver is the only request this class sends. On success the caller receives
            // ReloadCode so it can refresh.
            setResult(Constants.ReloadCode);
            finish();
            return;
        }
        ToastUtil.warning(this, responseWork.getMessage());
    }

    /**
     * With a launcher, the ReloadCode result reaches the caller. With null, a plain startActivity
     * is used and the result code is not delivered.
     */
    public static void launcherAssignDriver(Context context, String id, String s_date, String s_time, String e_date, String e_time, String orderType, ActivityResultLauncher<Intent> mSchedulingTaskLaunch) {
        Intent intent = getAssignDriverIntent(context, id, s_date, s_time, e_date, e_time, orderType);
        if (mSchedulingTaskLaunch != null) {
            mSchedulingTaskLaunch.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    private static Intent getAssignDriverIntent(Context context, String id, String s_date, String s_time, String e_date, String e_time, String orderType) {
        Intent intent = new Intent(context, SchedulingAssignDriverActivity.class);
        // These extra keys must match the ones read in onClick and onRightClickListener.
        intent.putExtra("SchedulingAssignDriverActivity", id);
        intent.putExtra("s_date", s_date);
        intent.putExtra("s_time", s_time);
        intent.putExtra("e_date", e_date);
        intent.putExtra("e_time", e_time);
        intent.putExtra("orderType", orderType);
        return intent;
    }
}
