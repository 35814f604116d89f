/*
 * A dialog confirms a driver's phone number by sending a one-time code, then hands the typed code
 * to a caller-supplied confirm listener. Tapping the code field's suffix opens an SMS or voice
 * menu. Sending first requests a server timestamp and nonce, signs them into a SHA-256 value, and
 * then asks for the invite code. On success, a main-looper Handler counts 60 seconds down on the
 * suffix before resending is allowed again.
 */
package com.solriria.admin.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetNowTimestampResp;
import com.work.api.open.model.GetSmsCodeReq;
import com.work.api.open.model.GetSmsCodeResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenNowTimestamp;
import com.work.base.dialog.BaseDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.EncryptUtils;
import com.work.util.ToastUtil;

/**
 * Callers must call setActivity, setPhone, setCountry and setConfirmClickListener before the
 * dialog is shown, because onInitView and onInitValue read those fields straight away.
 */
public class AddDriverDialog extends BaseDialog implements View.OnClickListener, OnResultDataListener {

    private View.OnClickListener confirmClickListener;

    private BaseActivity mActivity;

    private String phone;

    private OpenCountry mCountry;

    private CommonInputLayout mSmsCodeLayout;

    private EditText mSmsCode;

    /**
     * Holds 60 while no countdown is running; sendSms treats any other value as a countdown in
     * progress and ignores the tap.
     */
    private int mTimer = 60;

    private Handler mHandler;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_adddriver;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        EditText phoneView = findViewById(R.id.phone);
        // Shows the number as "+<country number>-<phone>", for example "+86-13800000000" when the
        // country number is 86.
        phoneView.setText("+" + mCountry.getNumber() + "-" + phone);

        mSmsCodeLayout = findViewById(R.id.sms_code_layout);

        mSmsCode = findViewById(R.id.sms_code);

        mHandler = new Handler(getDialogContext().getMainLooper());
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        mSmsCode.setText("");

        findViewById(R.id.close).setOnClickListener(this);

        findViewById(R.id.cancel).setOnClickListener(this);

        // The confirm button is wired to the caller's listener rather than to this dialog, so
        // reading the code with getCode and closing the dialog are left to the caller.
        findViewById(R.id.confirm).setOnClickListener(confirmClickListener);

        mSmsCodeLayout.setOnJumpClickListener(view -> {
            sendSms();
        });

        // Dismissing stops any pending countdown tick, so the runnable does not keep touching
        // views after the dialog is gone.
        setOnDismissListener(dialog -> {
            mHandler.removeCallbacks(runnable);
        });
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountry(OpenCountry country) {
        mCountry = country;
    }

    /**
     * Returns the typed code with surrounding spaces removed, or an empty string if nothing was
     * entered, since onInitValue clears the field.
     */
    public String getCode() {
        return mSmsCode.getText().toString().trim();
    }

    public void setConfirmClickListener(View.OnClickListener onClick) {
        confirmClickListener = onClick;
    }

    private void sendSms() {
        if (mTimer != 60) {
            return;
        }
        String[] menus = {getString(R.string.hint_sms_code), getString(R.string.hint_voice_code)};
        // Menu position 0 is the SMS entry and position 1 is the voice entry. That choice becomes
        // the boolean passed with the timestamp request. The suffix is disabled until the send
        // either succeeds or fails.
        mActivity.showPickerPopup(menus, (parent, view, position, id) -> {
            mSmsCodeLayout.setSuffixText(getString(R.string.text_sending));
            mSmsCodeLayout.getSuffixTextView().setEnabled(false);
            Solriria.getSession().getNowTimestamp(this, position == 1);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel || v.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            // The first step of the two-step send: the timestamp response supplies the values that
            // sign the code request.
            if (response instanceof GetNowTimestampResp) {
                String nonce = null;
                String timestamp = null;
                String appId = null;
                String signature = null;
                if (response.isSuccess()) {
                    OpenNowTimestamp osn = ((GetNowTimestampResp) response).getData();
                    nonce = osn.getNonce();
                    timestamp = osn.getTimestamp();
                    appId = osn.getAppId();
                    // The signature input is the query-like string appId, timestamp, nonce and
                    // appSecret, in that order, and it is hashed with SHA-256 before use.
                    signature = "appId=" + osn.getAppId() + "&timestamp=" + osn.getTimestamp() + "&nonce=" + osn.getNonce() + "&appSecret=" + osn.getAppSecret();
                    signature = EncryptUtils.getSHA256(signature);
                }
                GetSmsCodeReq req = new GetSmsCodeReq();
                req.setNonce(nonce);
                req.setTimestamp(timestamp);
                req.setAppId(appId);
                req.setSign(signature);
                // The SMS-or-voice choice is read as a Boolean from the response's first position
                // parameter; userType is fixed at 2 for this request.
                req.setVoice((Boolean) response.getPositionParams(0));
                req.setPhone(phone);
                req.setUserType(2);
                req.setCountryCode(mCountry.getCode());

                Solriria.getSession().getCodeForInvite(req, this);
                return;
            } else if (response instanceof GetSmsCodeResp) {
                if (response.isSuccess()) {
                    mSmsCodeLayout.setSuffixText(getString(R.string.text_send_success));
                    // Starts the countdown: the first tick runs after one second and shows 59.
                    mHandler.postDelayed(runnable, 1000);// 打开定时器，每秒执行一次
                    mSmsCode.requestFocus();

                    return;
                }
            }
        } else {
            ToastUtil.warning(getDialogContext(), response.getMessage());
            // On failure the timer stays at 60, so after the one-second delay the re-enabled
            // suffix lets the user retry at once.
            if (response instanceof GetSmsCodeResp || response instanceof GetNowTimestampResp) {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_fail));
                mSmsCodeLayout.postDelayed(() -> {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                    mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                }, 1000);
            }
        }
    }

    /**
     * Each tick lowers the timer by one and reposts itself one second later. A tick that finds 0
     * re-enables the suffix and sets the timer back to 60, so about 61 seconds pass from the start
     * before a resend is possible.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            if (mTimer > 0) {
                mTimer--;
                mSmsCodeLayout.setSuffixText(getString(R.string.text_sms_timer, mTimer));
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(this);
                mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                mTimer = 60;
            }
        }
    };
}
