/*
 * A multi-select dialog collects vehicle types as bit flags and submits them together with the
 * current user's company and nickname. Eight checkboxes carry the tags 1, 2, 4 up to 128. Each
 * check adds its tag to mCarType and each uncheck subtracts it, so the total is the bitwise union
 * of the selected types. Confirm sends the company update, and every result is passed back to the
 * owning fragment.
 */
package com.solriria.admin.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solriria.admin.R;
import com.solriria.admin.fragment.BaseFragment;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.UpdateCompanyInfoByRegisterReq;
import com.work.base.dialog.BaseDialog;
import com.work.util.ToastUtil;

/**
 * 车型多选，按位累加后提交公司信息
 */
public class BulletTypeDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, OnResultDataListener {

    /**
     * The fragment to set with setFragment before confirming; it supplies the user's company and
     * nickname and receives every result.
     */
    private BaseFragment mFragment;

    /**
     * Sum of the checked tags, from 0 to 255. For example, checking 1, 4 and 32 gives 37, and then
     * unchecking 4 gives 33.
     */
    private int mCarType;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_bullettype;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        CheckBox car1 = findViewById(R.id.car_type_1);
        car1.setTag(1);
        car1.setOnCheckedChangeListener(this);

        CheckBox car2 = findViewById(R.id.car_type_2);
        car2.setTag(2);
        car2.setOnCheckedChangeListener(this);

        CheckBox car4 = findViewById(R.id.car_type_4);
        car4.setTag(4);
        car4.setOnCheckedChangeListener(this);

        CheckBox car8 = findViewById(R.id.car_type_8);
        car8.setTag(8);
        car8.setOnCheckedChangeListener(this);

        CheckBox car16 = findViewById(R.id.car_type_16);
        car16.setTag(16);
        car16.setOnCheckedChangeListener(this);

        CheckBox car32 = findViewById(R.id.car_type_32);
        car32.setTag(32);
        car32.setOnCheckedChangeListener(this);

        CheckBox car64 = findViewById(R.id.car_type_64);
        car64.setTag(64);
        car64.setOnCheckedChangeListener(this);

        CheckBox car128 = findViewById(R.id.car_type_128);
        car128.setTag(128);
        car128.setOnCheckedChangeListener(this);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    public BulletTypeDialog setFragment(BaseFragment fragment) {
        mFragment = fragment;
        return this;
    }

    /**
     * Touching outside does not close the dialog; only cancel, or a successful submit, closes it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag set in onInitView is the checkbox's flag value. Because every tag is a distinct
        // power of two, adding and subtracting keeps the sum equal to the OR of the checked flags.
        int direction = (int) buttonView.getTag();
        if (isChecked) {
            mCarType = mCarType + direction;
        } else {
            mCarType = mCarType - direction;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.confirm) {
            // A total of 0 means no type is checked, so the request is not sent.
            if (mCarType == 0) {
                ToastUtil.error(getDialogContext(), R.string.toast_car_type_error);
                return;
            }

            UpdateCompanyInfoByRegisterReq req = new UpdateCompanyInfoByRegisterReq();
            req.setCompany(mFragment.getUser().getCompany());
            req.setNickName(mFragment.getUser().getNickname());
            req.setCarType(mCarType);

            Solriria.getSession().updateCompanyInfoByRegister(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        // The fragment sees the response before this dialog decides whether to close, whether it
        // succeeded or failed.
        mFragment.onResult(request, response);

        if (response.isSuccess()) {
            dismiss();
        } else {
            ToastUtil.warning(getDialogContext(), response.getMessage());
        }
    }
}
