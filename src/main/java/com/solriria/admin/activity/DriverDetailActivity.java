/*
 * Shows one driver's record and offers edit, delete and change-password actions from a popup menu
 * in the title bar. The record is fetched by the id passed in the launching Intent under the key
 * "DriverDetailActivity". onInitValue calls requestData, and onResult fills the text views from
 * the reply, then asks for group data, entity columns and the driver's attached files. The files
 * reply shows or hides the file section. mOpenDriver holds the loaded driver and is read by the
 * menu actions and getArchivesMap. An edit that returns a reload code, or a successful delete,
 * hands the reload code back to this screen's caller.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.ListFileAdapter;
import com.solriria.admin.dialog.ChangePwdDialog;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetDriverFromIdReq;
import com.work.api.open.model.GetDriverFromIdResp;
import com.work.api.open.model.ListFileReq;
import com.work.api.open.model.ListFileResp;
import com.work.api.open.model.RemoveDriversReq;
import com.work.api.open.model.client.OpenDriver;
import com.work.api.open.model.client.OpenFile;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

import java.util.List;
import java.util.Map;

//司机详情
public class DriverDetailActivity extends GroupBaseActivity {

    private TextView mDriverName;
    private TextView mNickname;
    private TextView mTypeGroup;
    private TextView mStateGroup;
    private TextView mDriverPhone;
    private TextView mShortPhone;
    private TextView mPlateNo;
    private TextView mEmail;
    private TextView mTimezone;
    private TextView mIdNo;
    private TextView mLicenseNo;
    private TextView mDateOfJoin;
    private TextView mEmergencyContact;
    private TextView mEmergencyPhone;
    private TextView mHomeAddress;
    private TextView mWeight;
    private RecyclerView mFileView;
    private View mFileViewLayout;
    private TextView mRemark;

    /**
     * Null until the first successful load; the menu handler checks it before using any driver
     * data.
     */
    private OpenDriver mOpenDriver;

    /**
     * Built on the first title-bar click and reused afterwards, so the item listener is created
     * only once per activity.
     */
    private PopMenuHelper mMenu;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_driverdetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mDriverName = findViewById(R.id.username);
        mNickname = findViewById(R.id.nickname);
        mDriverPhone = findViewById(R.id.phone);
        mShortPhone = findViewById(R.id.short_phone);
        mTimezone = findViewById(R.id.timezone);
        mEmail = findViewById(R.id.email);
        mTypeGroup = findViewById(R.id.driver_type);
        mStateGroup = findViewById(R.id.driver_state);
        mPlateNo = findViewById(R.id.plate_no);
        mIdNo = findViewById(R.id.id_no);
        mLicenseNo = findViewById(R.id.license_no);
        mDateOfJoin = findViewById(R.id.data_of_join);
        mEmergencyContact = findViewById(R.id.emergency_contact);
        mEmergencyPhone = findViewById(R.id.emergency_phone);
        mHomeAddress = findViewById(R.id.home_address);
        mWeight = findViewById(R.id.weight);
        mFileView = findViewById(R.id.file_view);
        mFileViewLayout = findViewById(R.id.file_view_layout);
        mRemark = findViewById(R.id.remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setTitleName(R.string.activity_driverdetail);

        // The layout manager is set here, before onResult can attach a file adapter.
        mFileView.setLayoutManager(new LinearLayoutManager(this));

        requestData();
    }

    @Override
    public View onCustomTitleRight(TextView v) {
        ImageView imageView = new ImageView(this);
        // 15dp on the left and 10dp top and bottom; there is no right padding, so the icon sits
        // against the title bar's edge.
        imageView.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0,
                SizeUtils.dp2px(this, 10));
        imageView.setImageResource(R.mipmap.nav_caozuo_more);
        return imageView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        if (mMenu == null) {
            mMenu = new PopMenuHelper(R.menu.change_pwd, v, item -> {
                // The menu can be opened before the driver has loaded; without this check, getId
                // on a null driver would throw.
                if (mOpenDriver == null) {
                    ToastUtil.error(this, R.string.toast_menu_editor_fail);
                    return false;
                }

                // The id is captured now, so the delete confirmation acts on the driver shown when
                // the menu was used, even if a later reload replaces mOpenDriver.
                String id = mOpenDriver.getId();

                int itemId = item.getItemId();
                if (itemId == R.id.editor) {
                    // The editor receives only the driver id, under the key "DriverAddActivity";
                    // its result comes back through mEditorLauncher.
                    mEditorLauncher.launch(new Intent(this,
                            DriverAddActivity.class).putExtra("DriverAddActivity", id));
                } else if (itemId == R.id.delete) {
                    new ConfirmDialog().setContent(R.string.text_delete_driver)
                            .setOnConfirmListener(dialogView -> {
                                RemoveDriversReq req = new RemoveDriversReq();
                                req.setIds(id);
                                showProgressLoading(false, false);
                                // The removal reply arrives in onResult, which recognises it by
                                // the request type.
                                Solriria.getSession().removeDriver(req, this);
                            })
                            .show(getSupportFragmentManager(), "delete");
                }else if (itemId == R.id.password) {
                    ChangePwdDialog dialog = new ChangePwdDialog();
                    dialog.setActivity(this);
                    // The password dialog gets the whole driver object rather than just its id.
                    dialog.setOpenDriver(mOpenDriver);
                    dialog.show(getSupportFragmentManager(), "password");
                }

                return false;
            });
        }
        mMenu.showMenu(this);
    }

    private void requestData() {
        showProgressLoading();

        GetDriverFromIdReq req = new GetDriverFromIdReq();
        // getStringExtra gives null when the extra is absent, and that null is sent as the id.
        req.setId(getIntent().getStringExtra("DriverDetailActivity"));
        Solriria.getSession().getDriverFromId(req, this);
    }

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the activity is started. Only Constants.ReloadCode or the literal 1 count as a change; any
     * other code, such as a cancel, is ignored.
     */
    private final ActivityResultLauncher<Intent> mEditorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Constants.ReloadCode || result.getResultCode() == 1) {
                    // Forwarding the same code tells this screen's caller that the driver changed,
                    // while requestData refreshes this screen.
                    setResult(result.getResultCode());
                    requestData();
                }
            });

    @Override
    protected boolean isEditor() {
        return false;
    }

    @Override
    public Map<String, String> getArchivesMap() {
        // Until the driver has loaded, the base class's map is used.
        if (mOpenDriver != null) {
            return mOpenDriver.getArchivesMap();
        }
        return super.getArchivesMap();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (response instanceof GetDriverFromIdResp) {
                mOpenDriver = ((GetDriverFromIdResp) response).getData();

                mDriverName.setText(mOpenDriver.getUserName());
                mNickname.setText(mOpenDriver.getNickname());
                // The country number and the phone are both passed into one format string
                // resource.
                mDriverPhone.setText(getString(R.string.label_phone_label_code, mOpenDriver.getCountryNumber(),
                        mOpenDriver.getPhone()));
                mShortPhone.setText(mOpenDriver.getShortNumber());
                mTimezone.setText(mOpenDriver.getTimezone());
                mEmail.setText(mOpenDriver.getEmail());
                // userType 2 selects the type-2 label; every other value, not only 4, shows the
                // type-4 label.
                mTypeGroup.setText(mOpenDriver.getUserType() == 2 ? R.string.label_driver_type_2 : R.string.label_driver_type_4);

                // A status other than 1, 2 or 4 leaves the view untouched, so after a reload any
                // earlier text stays.
                if (mOpenDriver.getUserStatus() == 1) {
                    mStateGroup.setText(R.string.label_vehicle_state_1);
                } else if (mOpenDriver.getUserStatus() == 2) {
                    mStateGroup.setText(R.string.label_driver_state_2);
                } else if (mOpenDriver.getUserStatus() == 4) {
                    mStateGroup.setText(R.string.label_driver_state_4);
                }
                mPlateNo.setText(mOpenDriver.getPlateNo());
                mIdNo.setText(mOpenDriver.getIdNo());
                mLicenseNo.setText(mOpenDriver.getLicenseNo());
                mDateOfJoin.setText(mOpenDriver.getDateOfJoin());
                mEmergencyContact.setText(mOpenDriver.getEmergencyContact());
                mEmergencyPhone.setText(mOpenDriver.getEmergencyPhone());
                mHomeAddress.setText(mOpenDriver.getHomeAddress());
                mWeight.setText(mOpenDriver.getWeight());
                mRemark.setText(mOpenDriver.getRemark());

                // These two calls are inherited from GroupBaseActivity; their argument values are
                // passed as they stand.
                requestGroup(mOpenDriver.getGroupCode());
                listEntityColumn(2);

                // The file request is sent only after the driver reply, because it needs the
                // driver's id. It asks for table "user" with type 103.
                ListFileReq req = new ListFileReq();
                req.setId(mOpenDriver.getId());
                req.setTableName("user");
                req.setType(103);
                Solriria.getSession().listFile(req, this);
            } else if (request instanceof RemoveDriversReq) {
                setResult(Constants.ReloadCode);
                finish();
            } else if (response instanceof ListFileResp) {
                List<OpenFile> openFileList = ((ListFileResp) response).getData();
                // An empty list hides the whole file section instead of showing an empty list.
                if (!openFileList.isEmpty()) {
                    mFileViewLayout.setVisibility(View.VISIBLE);
                    // setReadonly(true) shows the files without edit controls on this detail
                    // screen.
                    mFileView.setAdapter(new ListFileAdapter(openFileList, this).setReadonly(true));
                } else {
                    mFileViewLayout.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
