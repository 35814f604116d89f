/*
 * Form for creating or editing one vehicle model, holding name, weight and remark inputs. If the
 * intent carries an id under this class's simple name, the screen switches to edit mode: it
 * retitles itself, fetches the current record and fills the inputs from the response. Submit sends
 * an add request without an id, or an update request with it. Both are built as a
 * GenericTypesAddReq tagged with table "vehicle" and column "model". A successful add or update
 * ends the screen with ReloadCode so the opener refreshes.
 */
package com.solriria.admin.activity;

import android.text.TextUtils;

import com.solriria.admin.R;
import com.solriria.admin.utils.Constants;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.GenericTypesAddReq;
import com.work.api.open.model.GenericTypesGetResp;
import com.work.api.open.model.GenericTypesListReq;
import com.work.base.view.CommonInputLayout;
import com.work.util.ToastUtil;

public class VehicleModelAddActivity extends BaseActivity {

    private CommonInputLayout mName;
    private CommonInputLayout mWeight;
    private CommonInputLayout mRemark;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_vehiclemodeladd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_vehiclemodeladd);

        mName = findViewById(R.id.name);
        mWeight = findViewById(R.id.weight);
        mRemark = findViewById(R.id.remark);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Only the name is validated; weight and remark are sent as entered, even if empty.
            if (!mName.validate()) return;

            GenericTypesAddReq req = new GenericTypesAddReq();
            req.setName(mName.getValue());
            req.setWeight(mWeight.getValue());
            req.setRemark(mRemark.getValue());
            req.setRelatedTable("vehicle");// 车型
            req.setColumnName("model");
            showProgressLoading(false, false);
            // The id is read again at submit time rather than cached. A null or empty id means
            // create, and anything else means update that id.
            String vehicleModelId = getIntent().getStringExtra(VehicleModelAddActivity.class.getSimpleName());
            if(TextUtils.isEmpty(vehicleModelId))
                Solriria.getSession().genericTypesAdd(req, this);
            else{
                req.setId(vehicleModelId);
                Solriria.getSession().genericTypesUpdate(req, this);
            }
        });
        onEditor();
    }

    /**
     * 处理编辑页面
     */
    private void onEditor(){
        // This is the same key the detail screen uses when it launches this form for editing.
        String vehicleModelId = getIntent().getStringExtra(VehicleModelAddActivity.class.getSimpleName());
        if(!TextUtils.isEmpty(vehicleModelId)){
            setTitleName(R.string.label_editor);
            GenericTypesListReq req = new GenericTypesListReq();
            req.setId(vehicleModelId);
            showProgressLoading();
            Solriria.getSession().genericTypesGet(req, this);
        }
    }

    @Override
    public void onResult(RequestWork client, ResponseWork responseWork) throws Exception {
        super.onResult(client, responseWork);
        if (responseWork.isSuccess()) {
            // Reached only in edit mode, since onEditor is the only sender of the get request
            // here. The stored values overwrite whatever is in the inputs.
            if (responseWork instanceof GenericTypesGetResp) {
                GenericTypesGetResp resp = (GenericTypesGetResp)responseWork;
                OpenGroup group = resp.getData();
                mName.setValue(group.getName());
                mWeight.setValue(group.getWeight());
                mRemark.setValue(group.getRemark());
            }else if(client instanceof GenericTypesAddReq){
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            ToastUtil.warning(this, responseWork.getMessage());
        }
    }
}
