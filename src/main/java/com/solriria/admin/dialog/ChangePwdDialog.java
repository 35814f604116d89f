/*
 * A dialog resets the password of either a driver or a contact, whichever was set; if both are
 * set, the driver takes precedence. It shows that person's username and phone. On confirm it
 * checks the new password and its confirmation, then sends the matching update request with the
 * person's id. A progress indicator, shown only when an activity was set, stays up until the
 * result arrives.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.AppLoginReq;
import com.work.api.open.Solriria;
import com.work.api.open.model.client.OpenContacts;
import com.work.api.open.model.client.OpenDriver;
import com.work.base.dialog.BaseDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.ToastUtil;

/**
 * setOpenDriver or setOpenContacts, and optionally setActivity, must be called before the dialog
 * is shown, since onInitView fills the username and phone from them.
 */
public class ChangePwdDialog extends BaseDialog implements View.OnClickListener, OnResultDataListener {

    private OpenDriver mOpenDriver;

    private OpenContacts mOpenContacts;

    private BaseActivity mActivity;

    private CommonInputLayout mPasswordLayout, mPasswordConfirmLayout;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_changpwd;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        EditText usernameView = findViewById(R.id.username);
        EditText phoneView = findViewById(R.id.phone);

        mPasswordLayout = findViewById(R.id.password_layout);
        mPasswordConfirmLayout = findViewById(R.id.password_confirm_layout);

        if (mOpenDriver != null) {
            usernameView.setText(mOpenDriver.getUserName());
            phoneView.setText(mOpenDriver.getPhone());
        } else if (mOpenContacts != null) {
            usernameView.setText(mOpenContacts.getUserName());
            phoneView.setText(mOpenContacts.getPhone());
        }

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    public void setOpenDriver(OpenDriver openDriver) {
        mOpenDriver = openDriver;
    }

    public void setOpenContacts(OpenContacts openContacts) {
        mOpenContacts = openContacts;
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            submit();
        } else if (v.getId() == R.id.cancel || v.getId() == R.id.close) {
            dismiss();
        }
    }

    /**
     * The checks run in order and the first failure stops the submit: an empty password, then a
     * mismatch with the confirmation, then the format rule.
     */
    private void submit() {
        String password = mPasswordLayout.getValue();
        String confirmPwd = mPasswordConfirmLayout.getValue();
        if (TextUtils.isEmpty(password)) {
            // If the field has no hint, the error toast shows an empty string.
            String hintPwd = "";
            if (mPasswordLayout.getHint() != null) {
                hintPwd = mPasswordLayout.getHint().toString();
            }
            ToastUtil.error(getDialogContext(), hintPwd);
            return;
        }
        if (!password.equals(confirmPwd)) {
            ToastUtil.error(getDialogContext(), R.string.toast_password_not_match);
            return;
        }
        // 密码必须包含大小写字母和数字的组合，不能使用特殊字符，长度在 8-16 之间。
        String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,16}$";
        // For example, "Abc12345" passes; "abc12345" fails because it has no uppercase letter;
        // "Abc_1234" fails because of the underscore; "Ab1" fails because it is too short.
        if (!password.matches(regex)) {
            ToastUtil.error(getDialogContext(), R.string.toast_password_format_error);
            return;
        }

        AppLoginReq req = new AppLoginReq();
        if (mOpenDriver != null) {
            req.setId(mOpenDriver.getId());
        } else if (mOpenContacts != null) {
            req.setId(mOpenContacts.getId());
        }
        req.setPassword(password);

        if (mActivity != null) {
            mActivity.showProgressLoading();
        }
        // The endpoint follows the same driver-first choice used to fill the id.
        if (mOpenDriver != null) {
            Solriria.getSession().updateDriverPassWord(req, this);
        } else if (mOpenContacts != null) {
            Solriria.getSession().updateContactsPassword(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        // The progress indicator is dismissed before checking the outcome, so it closes on failure
        // too; a failure leaves the dialog open so the user can try again.
        if (mActivity != null) {
            mActivity.dismissProgress();
        }
        if (response.isSuccess()) {
            ToastUtil.success(getDialogContext(), R.string.toast_handle_success);
            dismiss();
        } else {
            ToastUtil.error(getDialogContext(), response.getMessage());
        }
    }
}
