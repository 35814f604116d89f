/*
 * Resets an account password by phone: the user picks a country, asks for a verification code by
 * text or by voice, then submits the code with a new password typed twice. Requesting a code is a
 * two-step chain through onResult: a server timestamp reply is signed and turned into the code
 * request, and a successful code reply starts a 60-second countdown that runnable drives on
 * mHandler. The submit button is enabled only while all four inputs hold text, and onDestroy
 * cancels any pending countdown tick.
 */
package com.solriria.admin.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.google.android.material.button.MaterialButton;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.Solriria;
import com.work.api.open.model.ForgetPasswordReq;
import com.work.api.open.model.GetNowTimestampResp;
import com.work.api.open.model.GetSmsCodeReq;
import com.work.api.open.model.GetSmsCodeResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenNowTimestamp;
import com.work.base.adapter.CountryAdapter;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.EncryptUtils;
import com.work.util.KeyboardUtils;
import com.work.util.ToastUtil;

public class ForgetActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, BaseQuickAdapter.OnItemClickListener {

    /**
     * Country picker, and the source of the selected country whose code goes into both the code
     * request and the reset request.
     */
    private CountryDialog mCountry;
    private MaterialButton mSubmit;
    private Handler mHandler;
    private CommonInputLayout mSmsCodeLayout, mPhoneLayout, mPasswordLayout, mConfirmPasswordLayout;

    /**
     * Seconds left in the countdown; the value 60 means idle, so any other value blocks a new code
     * request until runnable restores 60.
     */
    private int mTimer = 60;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_forget;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mSubmit = findViewById(R.id.submit);
        mSmsCodeLayout = findViewById(R.id.sms_code_layout);
        mPhoneLayout = findViewById(R.id.phone_layout);
        mPasswordLayout = findViewById(R.id.password_layout);
        mConfirmPasswordLayout = findViewById(R.id.confirm_password_layout);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();

        setTitleName(R.string.label_forget);
        // Submit starts disabled; onTextChanged enables it once every field has text.
        setSubEnable(false);

        mPhoneLayout.setOnJumpClickListener((v) -> mCountry.show(getSupportFragmentManager(), "country"));
        mSmsCodeLayout.setOnJumpClickListener((v) -> {
            // A countdown is running, so the tap is ignored.
            if (mTimer != 60) return;
            String phone = mPhoneLayout.getValue();
            if (TextUtils.isEmpty(phone)) {
                mPhoneLayout.setError(getString(R.string.hint_phone));
                return;
            }
            // Position 0 asks for a text code and position 1 for a voice code; the boolean
            // position == 1 travels with the timestamp request and comes back in onResult as the
            // response's first position parameter.
            showPickerPopup(
                    new String[]{getString(R.string.hint_sms_code) , getString(R.string.hint_voice_code)},
                    (parent, view, position, id) -> {
                        mSmsCodeLayout.setSuffixText(getString(R.string.text_sending));
                        // The suffix stays disabled while the request is in flight; onResult
                        // enables it again after a failure or when the countdown ends.
                        mSmsCodeLayout.getSuffixTextView().setEnabled(false);
                        Solriria.getSession().getNowTimestamp(this, position == 1);
                    });
        });
        mSubmit.setOnClickListener(this);

        // All four inputs share one watcher, so any edit re-evaluates the submit state.
        mSmsCodeLayout.getInputEditText().addTextChangedListener(this);
        mPhoneLayout.getInputEditText().addTextChangedListener(this);
        mPasswordLayout.getInputEditText().addTextChangedListener(this);
        mConfirmPasswordLayout.getInputEditText().addTextChangedListener(this);

        // Bound to the main looper so the countdown updates views on the UI thread.
        mHandler = new Handler(this.getMainLooper());

        mCountry = new CountryDialog().setItemClickListener(this);
        // Shows the stored country in the phone hint right away.
        updateCountry();
    }

    /**
     * Tint and enabled state change together, so the colour always matches whether taps are
     * accepted.
     */
    private void setSubEnable(boolean status) {
        if (status) {
            mSubmit.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_2da0f0));
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.color_dbe7ef));
            mSubmit.setEnabled(false);
        }
    }

    private void updateCountry() {
        OpenCountry country = mCountry.getSelectCountry(this);
        String phoneHint = country.getName() + "(" + getString(R.string.text_country_code, country.getNumber()) + ")";
        mPhoneLayout.setHint(phoneHint);
    }

    @Override
    public void onClick(View v) {
        String phone = mPhoneLayout.getValue();
        if (v.getId() == R.id.submit) {
            KeyboardUtils.hideSoftInput(this);

            String newPassword = mPasswordLayout.getValue();
            String confirmPassword = mConfirmPasswordLayout.getValue();
            // A mismatch stops before any request is built and leaves the button enabled.
            if (!newPassword.equals(confirmPassword)) {
                ToastUtil.error(this, R.string.toast_no_password);
                return;
            }

            String smsCode = mSmsCodeLayout.getValue();

            ForgetPasswordReq req = new ForgetPasswordReq();
            req.setCode(smsCode);
            req.setPassword(newPassword);
            req.setCountryCode(mCountry.getSelectCountry(this).getCode());
            req.setPhone(phone);
            // Disabled until the reply arrives so repeated taps can't send duplicate requests;
            // onResult enables it again on success and on failure.
            mSubmit.setEnabled(false);
            Solriria.getSession().forgetPassword(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response instanceof GetNowTimestampResp) {
            // If the timestamp call fails these stay null and the code request is still sent with
            // them.
            String nonce = null;
            String timestamp = null;
            String appId = null;
            String sign = null;

            if (response.isSuccess()) {
                OpenNowTimestamp now = ((GetNowTimestampResp) response).getData();
                nonce = now.getNonce();
                timestamp = now.getTimestamp();
                appId = now.getAppId();

                // The signature input joins appId, timestamp, nonce and appSecret as key=value
                // pairs separated by & in this fixed order, then hashes it with SHA-256; changing
                // the order or any key name changes the hash.
                StringBuilder builder = new StringBuilder();
                builder.append("appId=").append(now.getAppId());
                builder.append("&timestamp=").append(now.getTimestamp());
                builder.append("&nonce=").append(now.getNonce());
                builder.append("&appSecret=").append(now.getAppSecret());
                sign = EncryptUtils.getSHA256(builder.toString());
            }

            GetSmsCodeReq req = new GetSmsCodeReq();
            req.setNonce(nonce);
            req.setTimestamp(timestamp);
            req.setAppId(appId);
            req.setSign(sign);

            req.setPhone(mPhoneLayout.getValue());
            req.setSmsType(9);
            // Reads back the voice flag passed to getNowTimestamp; the cast expects a Boolean
            // there.
            req.setVoice((Boolean) response.getPositionParams(0));
            req.setCountryCode(mCountry.getSelectCountry(this).getCode());
            Solriria.getSession().getSmsCode(req, this);
            return;
        }

        if (response instanceof GetSmsCodeResp) {
            if (response.isSuccess()) {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_success));
                // The first tick runs after one second and turns 60 into 59.
                mHandler.postDelayed(runnable, 1000);
                mSmsCodeLayout.getInputEditText().requestFocus();
                return;
            }
            mSmsCodeLayout.setSuffixText(getString(R.string.text_send_fail));
            // After one second on the failure text, the suffix shows the retry text and is
            // tappable again; mTimer is still 60, so a new request is allowed.
            mSmsCodeLayout.postDelayed(() -> {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                mSmsCodeLayout.getSuffixTextView().setEnabled(true);
            }, 1000);
            ToastUtil.warning(this, response.getMessage());
            return;
        }

        // Matched on the request type, unlike the two branches above, which match on the response
        // type.
        if (request instanceof ForgetPasswordReq) {
            mSubmit.setEnabled(true);
            if (response.isSuccess()) {
                this.finish();
                ToastUtil.success(this, response.getMessage());
                return;
            }
            ToastUtil.warning(this, response.getMessage());
        }
    }

    /**
     * Ticks once a second: from 60 it shows 59, 58 and so on down to 0, and the next run, seeing
     * 0, shows the retry text, enables the suffix and resets to 60, so one cycle takes 61 runs.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTimer > 0) {
                mTimer--;
                mSmsCodeLayout.setSuffixText(getString(R.string.text_sms_timer, mTimer));
                mSmsCodeLayout.getSuffixTextView().setEnabled(false);
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(this);
                mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                mTimer = 60;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops a pending tick so runnable doesn't touch views after the activity is gone.
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each flag checks one of the four fields; submit is enabled only when all four are
        // non-empty, and this runs on every change to any of them.
        boolean phone = !TextUtils.isEmpty(mPasswordLayout.getValue());
        boolean sms = !TextUtils.isEmpty(mConfirmPasswordLayout.getValue());
        boolean password = !TextUtils.isEmpty(mPhoneLayout.getValue());
        boolean sure = !TextUtils.isEmpty(mSmsCodeLayout.getValue());
        setSubEnable(phone && sms && password && sure);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CountryAdapter) {
            OpenCountry c = ((CountryAdapter) adapter).getItem(position);
            // A null item leaves the dialog open and the selection unchanged.
            if (c != null) {
                mCountry.dismiss();
                mCountry.setSelectCountry(c);
                updateCountry();
            }
        }
    }
}
