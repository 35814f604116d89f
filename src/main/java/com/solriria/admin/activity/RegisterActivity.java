/*
 * Registers a new manager account by phone and verification code, or, when started with a WeChat
 * code, binds a phone number to that WeChat login. Sending a code takes two requests:
 * getNowTimestamp returns signing fields, then onResult signs them and sends getSmsCode. A
 * successful send starts a countdown, posted on mHandler by runnable, that blocks resends. Text
 * changes on the required fields keep submit enabled only while they are filled. An AddManagerResp
 * success saves the user and clears the task into MainActivity.
 */
package com.solriria.admin.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.Constants;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.User;
import com.umeng.analytics.MobclickAgent;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddManagerReq;
import com.work.api.open.model.AddManagerResp;
import com.work.api.open.model.GetNowTimestampResp;
import com.work.api.open.model.GetSmsCodeReq;
import com.work.api.open.model.GetSmsCodeResp;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenNowTimestamp;
import com.work.base.adapter.CountryAdapter;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.EncryptUtils;
import com.work.util.ToastUtil;
import com.pelrono.android.UserService;
import com.pelrono.view.MaterialMenuDrawable;
import com.pelrono.view.MaterialMenuView;
import com.pelrono.webview.BaseWebActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher,
        BaseQuickAdapter.OnItemClickListener {
    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    /**
     * Intent extra key for the WeChat authorization code. A non-empty value switches the screen
     * into phone-binding mode.
     */
    private final static String WX_CODE = "wx_code";

    private MaterialButton mSubmit;
    private CommonInputLayout mCompanyLayout;
    private CommonInputLayout mNicknameLayout;
    private CommonInputLayout mSmsCodeLayout;
    private CommonInputLayout mPhoneLayout;
    private CommonInputLayout mReferralLayout;
    private View mMyReferral;
    private CountryDialog mCountry;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_register;
    }

    /**
     * Countdown seconds. Exactly 60 means no countdown is running, which onSendSmsClick checks
     * before allowing a request; runnable restores 60 when the count ends.
     */
    private int mTimer = 60;
    private Handler mHandler;
    private String mWxCode;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        // In the CarOA variant the activity finishes before any view is bound.
        if (SolririaApplication.isCarOA()) {
            finish();
            return;
        }
        mSubmit = findViewById(R.id.submit);
        mCompanyLayout = findViewById(R.id.company_layout);
        mNicknameLayout = findViewById(R.id.nickname_layout);
        mSmsCodeLayout = findViewById(R.id.sms_code_layout);
        mPhoneLayout = findViewById(R.id.phone_layout);
        mReferralLayout = findViewById(R.id.referral_layout);
        mMyReferral = findViewById(R.id.my_referral);

        MaterialMenuView mMenuView = findViewById(R.id.back);
        mMenuView.setState(MaterialMenuDrawable.IconState.ARROW);
        mMenuView.setOnClickListener(this);

        findViewById(R.id.add_manager).setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.conceal).setOnClickListener(this);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        setSubEnable(false);
        mMyReferral.setOnClickListener(this);
        // The phone field's jump action opens the country picker, and its selection comes back
        // through onItemClick.
        mPhoneLayout.setOnJumpClickListener(view -> mCountry.show(getSupportFragmentManager(), "country"));
        mSmsCodeLayout.setOnJumpClickListener(view -> onSendSmsClick());
        findViewById(R.id.wx_login).setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mSmsCodeLayout.getInputEditText().addTextChangedListener(this);
        mPhoneLayout.getInputEditText().addTextChangedListener(this);
        mCompanyLayout.getInputEditText().addTextChangedListener(this);
        mNicknameLayout.getInputEditText().addTextChangedListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.contact_service).setOnClickListener(this);

        // Bound to the main looper because the countdown runnable updates views.
        mHandler = new Handler(getMainLooper());
        // The dialog must exist before updateCountry, which reads its selected country to build
        // the phone hint.
        mCountry = new CountryDialog().setItemClickListener(this);
        updateCountry();

        mWxCode = getIntent().getStringExtra(WX_CODE);
        // Binding mode hides company and nickname. Both are later skipped by submit validation and
        // by the enable check in onTextChanged, so only phone and code are needed.
        if (!TextUtils.isEmpty(mWxCode)) {
            mCompanyLayout.setVisibility(View.GONE);
            mNicknameLayout.setVisibility(View.GONE);
            findViewById(R.id.login_layout).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(R.id.title)).setText(R.string.label_bind_phone);
            mSubmit.setText(R.string.label_complete);
        }
    }

    private void onSendSmsClick() {
        // While a countdown runs, mTimer is below 60 and taps are ignored. After a failed send it
        // is still 60, so a retry is allowed.
        if (mTimer != 60) {
            return;
        }
        if (TextUtils.isEmpty(mPhoneLayout.getValue())) {
            mPhoneLayout.setError(getString(R.string.hint_phone));
            return;
        }
        // Picker index 0 asks for an SMS code and index 1 for a voice code. position == 1 becomes
        // the voice flag passed to getNowTimestamp and read back in onResult.
        String[] modeArray = {getString(R.string.hint_sms_code), getString(R.string.hint_voice_code)};
        showPickerPopup(modeArray, (adapter, view, position, id) -> {
            mSmsCodeLayout.setSuffixText(getString(R.string.text_sending));
            // Disabling the suffix view blocks repeat taps until the send succeeds or fails.
            if (mSmsCodeLayout.getSuffixTextView() != null) {
                mSmsCodeLayout.getSuffixTextView().setEnabled(false);
            }
            Solriria.getSession().getNowTimestamp(this, position == 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user goes straight to MainActivity, and the cleared task removes this screen
        // from the back stack.
        if (isLogin()) {
            startActivity(new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending countdown before teardown keeps it from updating views of a
        // destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    private void updateCountry() {
        OpenCountry openCountry = mCountry.getSelectCountry(this);
        // The hint shows the country name followed by the dial code in parentheses, formatted
        // through text_country_code.
        String info = openCountry.getName() + "("
                + getString(R.string.text_country_code, openCountry.getNumber()) + ")";
        mPhoneLayout.setHint(info);
    }

    private void setSubEnable(boolean enable) {
        mSubmit.setEnabled(enable);
        // Half opacity marks the disabled state. The submit handler disables the button without
        // changing this alpha.
        mSubmit.setAlpha(enable ? 1f : 0.5f);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login) {
            // Hands Constants.GetCode back as the result code to the starting activity before
            // closing.
            setResult(Constants.GetCode);
            finish();
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.contact_service) {
            ContactServiceDialog.open(this);
        } else if (id == R.id.my_referral) {
            mReferralLayout.setVisibility(View.VISIBLE);
            mMyReferral.setVisibility(View.GONE);
        } else if (id == R.id.submit) {
            // The checks run left to right and stop at the first failure. A non-empty WeChat code
            // skips the company and nickname checks, and the referral field is never validated.
            boolean valid = mPhoneLayout.validate()
                    && mSmsCodeLayout.validate()
                    && (!TextUtils.isEmpty(mWxCode) || (mCompanyLayout.validate() && mNicknameLayout.validate()));
            if (valid) {
                AddManagerReq req = new AddManagerReq();
                req.setCode(mSmsCodeLayout.getValue());
                req.setCompanyName(mCompanyLayout.getValue());
                req.setNickname(mNicknameLayout.getValue());
                req.setCountryCode(mCountry.getSelectCountry(this).getCode());
                req.setPhone(mPhoneLayout.getValue());
                req.setReferral(mReferralLayout.getValue());
                // Disabled to block a second submission; the AddManagerResp branch of onResult
                // enables it again.
                mSubmit.setEnabled(false);

                showProgressLoading();
                // With a WeChat code the request also carries the app id and that code and goes to
                // addOrLoginFrom3rdParty; otherwise it goes to addManager.
                if (!TextUtils.isEmpty(mWxCode)) {
                    req.setAppid(getString(R.string.wx_app_id));
                    req.setWxCode(mWxCode);
                    Solriria.getSession().addOrLoginFrom3rdParty(req, this);
                } else {
                    Solriria.getSession().addManager(req, this);
                }
            }
        } else if (id == R.id.add_manager) {
            BaseWebActivity.startWebView(this, getString(R.string.add_manager_web), null, true);
        } else if (id == R.id.agreement) {
            BaseWebActivity.startWebView(this, getString(R.string.user_agreement), null, true);
        } else if (id == R.id.conceal) {
            BaseWebActivity.startWebView(this, getString(R.string.user_conceal), null, true);
        } else if (id == R.id.wx_login) {
            ShareWxFactory.getInstance(this).wxLogin();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Normal mode needs all four fields non-empty, and binding mode needs only phone and code.
        // Only these four inputs carry this watcher, so the referral field never affects the
        // button.
        if (TextUtils.isEmpty(mWxCode)) {
            boolean enable = !TextUtils.isEmpty(mCompanyLayout.getValue())
                    && !TextUtils.isEmpty(mNicknameLayout.getValue())
                    && !TextUtils.isEmpty(mPhoneLayout.getValue())
                    && !TextUtils.isEmpty(mSmsCodeLayout.getValue());
            setSubEnable(enable);
        } else {
            boolean enable = !TextUtils.isEmpty(mPhoneLayout.getValue())
                    && !TextUtils.isEmpty(mSmsCodeLayout.getValue());
            setSubEnable(enable);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response instanceof GetNowTimestampResp) {
            String appId = null;
            String nonce = null;
            String timestamp = null;
            String sign = null;
            if (response.isSuccess()) {
                OpenNowTimestamp data = ((GetNowTimestampResp) response).getData();
                appId = data.getAppId();
                nonce = data.getNonce();
                timestamp = data.getTimestamp();
                // The signature is the SHA-256 of the fields joined as appId, timestamp, nonce and
                // appSecret, in that fixed order.
                String originText = "appId=" + data.getAppId()
                        + "&timestamp=" + data.getTimestamp()
                        + "&nonce=" + data.getNonce()
                        + "&appSecret=" + data.getAppSecret();
                sign = EncryptUtils.getSHA256(originText);
            }
            // Reads back the voice flag passed to getNowTimestamp. If the timestamp call failed,
            // the signing fields stay null but the code request is still sent.
            Boolean isVoice = (Boolean) response.getPositionParams(0);
            GetSmsCodeReq req = new GetSmsCodeReq();
            req.setNonce(nonce);
            req.setTimestamp(timestamp);
            req.setAppId(appId);
            req.setSign(sign);
            req.setPhone(mPhoneLayout.getValue());
            req.setVoice(isVoice);
            // SMS type 1 is used for normal registration and 0 in binding mode.
            req.setSmsType(TextUtils.isEmpty(mWxCode) ? 1 : 0);
            req.setCountryCode(mCountry.getSelectCountry(this).getCode());
            Solriria.getSession().getSmsCode(req, this);
        } else if (response instanceof GetSmsCodeResp) {
            if (response.isSuccess()) {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_success));
                // Starts the countdown. The first tick runs one second later and shows 59.
                mHandler.postDelayed(runnable, 1000);
                mSmsCodeLayout.getInputEditText().requestFocus();
            } else {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_fail));
                // After a failed send the suffix shows the failure for one second, then offers a
                // retry and re-enables the suffix view. mTimer is unchanged, so a resend is
                // allowed.
                mSmsCodeLayout.postDelayed(() -> {
                    mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                    if (mSmsCodeLayout.getSuffixTextView() != null) {
                        mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                    }
                }, 1000);
                ToastUtil.warning(RegisterActivity.this, response.getMessage());
            }
        } else if (response instanceof AddManagerResp) {
            dismissProgress();
            mSubmit.setEnabled(true);
            if (response.isSuccess()) {
                User user = ((AddManagerResp) response).getData();
                // The user is saved first, then setUserApi and push setup run. The sign-in is
                // recorded, and the task is cleared into MainActivity.
                UserService.getInstance().save(user);
                setUserApi();
                ((SolririaApplication) getApplication()).pushDataInit();
                MobclickAgent.onProfileSignIn(user.getPhone(), "Phone");
                startActivity(new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                ToastUtil.warning(RegisterActivity.this, response.getMessage());
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers the count and reposts itself. Starting from 60, sixty ticks show 59
            // down to 0. The next tick, at 0, restores the retry text, re-enables the suffix and
            // resets mTimer to 60, about 61 seconds after the send.
            if (mTimer > 0) {
                --mTimer;
                mSmsCodeLayout.setSuffixText(getString(R.string.text_sms_timer, mTimer));
                if (mSmsCodeLayout.getSuffixTextView() != null) {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(false);
                }
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(this);
                mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                if (mSmsCodeLayout.getSuffixTextView() != null) {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                }
                mTimer = 60;
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CountryAdapter) {
            OpenCountry item = ((CountryAdapter) adapter).getItem(position);
            if (item != null) {
                // Only a non-null country item is applied. The dialog is dismissed, the choice
                // stored, and the phone hint rebuilt.
                mCountry.dismiss();
                mCountry.setSelectCountry(item);
                updateCountry();
            }
        }
    }

    /**
     * A null or empty wxCode starts normal registration, and a non-empty one opens binding mode.
     */
    public static void launcherRegister(Activity activity, String wxCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(WX_CODE, wxCode);
        activity.startActivity(intent);
    }
}
