/*
 * Change-password form. onInitView finds the views. onInitValue sets the title and click handler,
 * and puts a "token" extra, when present, on the shared request parameters. onClick checks that
 * the new and confirm fields match, then sends changePassword with the old password in code and
 * disables the button until onResult answers. On success the screen closes; on failure the server
 * message is shown and the button works again.
 */
package com.solriria.admin.activity;

import android.text.TextUtils;
import android.view.View;

import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.http.network.ApiClient;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.UserApi;
import com.work.api.open.Solriria;
import com.work.api.open.model.ForgetPasswordReq;
import com.work.base.view.CommonInputLayout;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

/**
 * Changes the password. Opened from settings, or from login with the extra "token" when the
 * server demands a change before the user is saved; that token then goes with the call.
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    private MaterialButton mSubmit;
    private CommonInputLayout mOldPasswordLayout, mPasswordLayout, mConfirmPasswordLayout;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_changepwd;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mSubmit = findViewById(R.id.submit);
        mOldPasswordLayout = findViewById(R.id.old_password_layout);
        mPasswordLayout = findViewById(R.id.password_layout);
        mConfirmPasswordLayout = findViewById(R.id.confirm_password_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName(R.string.label_change_pwd);
        mSubmit.setOnClickListener(this);

        String token = getIntent().getStringExtra("token");
        if (!TextUtils.isEmpty(token)) {
            // The same UserApi object supplies every request, so calls from any screen carry this
            // token until BaseActivity.setUserApi puts the saved user's token back.
            UserApi userApi = (UserApi) ApiClient.getApiConfig().getParamObj();
            userApi.setToken(token);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            KeyboardUtils.hideSoftInput(this);

            String newPassword = mPasswordLayout.getValue();
            String confirmPassword = mConfirmPasswordLayout.getValue();
            // Only equality is checked here; length and content rules are left to the server.
            if (!newPassword.equals(confirmPassword)) {
                ToastUtil.error(this, R.string.toast_password_not_match);
                return;
            }

            // ForgetPasswordReq has no field of its own for the old password. It goes in code,
            // the field that proves the user in forgetPassword.
            ForgetPasswordReq req = new ForgetPasswordReq();
            req.setCode(mOldPasswordLayout.getValue());
            req.setPassword(newPassword);
            // Disabled to block repeated submits while the call is in flight; onResult enables it
            // again.
            mSubmit.setEnabled(false);
            Solriria.getSession().changePassword(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        // Only the change-password answer is handled here. Other answers get only the base
        // handling, including the return to login when the session has expired.
        if (request instanceof ForgetPasswordReq) {
            mSubmit.setEnabled(true);
            if (response.isSuccess()) {
                ToastUtil.success(this, R.string.toast_handle_success);
                finish();
                return;
            }
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
