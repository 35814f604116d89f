/*
 * Shows one vehicle model's name, weight and remark, fetched by the id passed under this class's
 * simple name, and offers edit and delete from a title-bar menu. requestData sends the get request
 * on start and again after a successful edit. Its response fills the text views and stores the
 * record in mOpenGroup, which the menu needs before it can act. Edit opens the add screen in edit
 * mode; when that returns ReloadCode or RESULT_FIRST_USER, this screen refreshes and forwards the
 * code to its own caller. Delete asks for confirmation, sends a remove request, and on success
 * closes with ReloadCode.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.solriria.admin.R;
import com.solriria.admin.factory.PopMenuHelper;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.GenericTypesGetResp;
import com.work.api.open.model.GenericTypesListReq;
import com.work.api.open.model.GenericTypesRemoveReq;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.SizeUtils;
import com.work.util.ToastUtil;

public class VehicleModelDetailActivity extends BaseActivity {

    private TextView mName;
    private TextView mWeight;
    private TextView mRemark;
    /**
     * Null until the first get response succeeds; the menu refuses to act while it is null.
     */
    private OpenGroup mOpenGroup;
    private PopMenuHelper mMenu;
    /**
     * Forwarding the child's code with setResult means the list screen that opened this one also
     * reloads when this screen finishes.
     */
    private final ActivityResultLauncher<Intent> mEditorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Constants.ReloadCode || RESULT_FIRST_USER == result.getResultCode()) {
                    requestData();
                    setResult(result.getResultCode());
                }
            }
    );

    @Override
    public int onCustomContentId() {
        return R.layout.activity_vehiclemodeldetail;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_vehiclemodeldetail);
        mName = findViewById(R.id.name);
        mWeight = findViewById(R.id.weight);
        mRemark = findViewById(R.id.remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        requestData();
    }

    @Override
    public View onCustomTitleRight(TextView titleName) {
        ImageView view = new ImageView(this);
        // Gives 15dp of left padding and 10dp top and bottom, converted to pixels for the display
        // density; the right padding stays zero.
        view.setPadding(SizeUtils.dp2px(this, 15), SizeUtils.dp2px(this, 10), 0, SizeUtils.dp2px(this, 10));
        view.setImageResource(R.mipmap.nav_caozuo_more);
        return view;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // The menu is built once and reused. Its listener reads mOpenGroup at click time, so it
        // sees records loaded after the menu was created.
        if (null == mMenu) {
            mMenu = new PopMenuHelper(R.menu.detail, v, item -> {
                // 菜单点击事件
                if(null == mOpenGroup){
                    ToastUtil.error(VehicleModelDetailActivity.this, R.string.toast_menu_editor_fail);
                    return false;
                }
                // Captured before the dialog is shown, so a delete confirmed later removes the id
                // that was displayed when the menu was used.
                String typeId = mOpenGroup.getId();
                int itemId = item.getItemId();
                if (itemId == R.id.editor) {
                    mEditorLauncher.launch(new Intent(VehicleModelDetailActivity.this, VehicleModelAddActivity.class)
                            .putExtra(VehicleModelAddActivity.class.getSimpleName(), typeId));
                } else if (itemId == R.id.delete) {// 删除
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.setContent(R.string.text_delete_vehicle_model);
                    confirmDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GenericTypesRemoveReq req = new GenericTypesRemoveReq();
                            req.setIds(typeId); // 删除车型
                            Solriria.getSession().genericTypesRemove(req, VehicleModelDetailActivity.this);
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "delete");
                }
                return false;
            });
        }
        mMenu.showMenu(this);
    }

    private void requestData(){
        GenericTypesListReq req = new GenericTypesListReq();
        // The id is reread from the intent on every call, so the reload after an edit fetches the
        // same record.
        String vehicleModelId = getIntent().getStringExtra(VehicleModelDetailActivity.class.getSimpleName());
        req.setId(vehicleModelId);
        Solriria.getSession().genericTypesGet(req, this);
    }

    @Override
    public void onResult(RequestWork client, ResponseWork responseWork) throws Exception {
        super.onResult(client, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GenericTypesGetResp) {
                GenericTypesGetResp resp = (GenericTypesGetResp)responseWork;
                mOpenGroup = resp.getData();
                mName.setText(mOpenGroup.getName());
                mWeight.setText(mOpenGroup.getWeight());
                mRemark.setText(mOpenGroup.getRemark());
            }else if(client instanceof GenericTypesRemoveReq){
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
