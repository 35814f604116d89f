/*
 * Creates an income or expense type from a name, a direction and a remark, and closes with result
 * 100 once the server accepts it. onClick validates the input and sends the request; onResult
 * handles the reply.
 */
package com.solriria.admin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.solriria.admin.R;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.work.util.ToastUtil;

/**
 * 功能:新增收支类型，保存成功返回 100
 */

public class ExpenseTypeAddActivity extends BaseHomeActivity implements View.OnClickListener {
    private EditText mTypeName;
    private RadioGroup mInOut;
    private EditText mRemark;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();

        mTypeName = (EditText) findViewByIds(R.id.type_name);
        mInOut = (RadioGroup) findViewByIds(R.id.in_out);
        mRemark = (EditText) findViewByIds(R.id.remark);
        // The save button is the only view registered, so onClick needs no id check.
        findViewByIds(R.id.save).setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName("新增收支类型");
    }

    @Override
    public void onClick(View v) {
        String typeName = mTypeName.getText().toString().trim();
        if (android.text.TextUtils.isEmpty(typeName)) {
            ToastUtil.show(this, "请输入类型名称");
            mTypeName.requestFocus();
            return;
        }
        // 收入类为 4，支出类为 8
        int inOut = mInOut.getCheckedRadioButtonId() == R.id.in_out_4 ? 4 : 8;
        String remark = mRemark.getText().toString().trim();

        showProgressLoading();
        requestGet(Event.addExpenseType(typeName, inOut, remark), null);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if (params.isSuccess()) {
            // Result 100 lets the caller reload its type list.
            setResult(100);
            finish();
        } else {
            ToastUtil.show(this, params.getMsg());
        }
    }
}
