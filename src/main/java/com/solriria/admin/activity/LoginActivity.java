/*
 * Runs the phone login screen: SMS-code or password sign-in, plus shortcuts to one-tap number
 * auth, the Wx login factory and registration. Both the SMS request and the login go through two
 * steps. First a server timestamp is requested under a string tag ("smsCode" or "login"). Then
 * onResult signs it and sends the real request, whose response comes back to onResult too. Shared
 * state covers the selected country dialog, the SMS countdown counter with its main-thread
 * Handler, and the lazily built auth helper. The helper cannot open until an AliPhoneResp has
 * filled mAliAuthSdkInfo.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.factory.ShareWxFactory;
import com.solriria.admin.utils.Constants;
import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;
import com.http.network.ApiClient;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.user.AppLoginReq;
import com.http.network.model.user.AppLoginResp;
import com.http.network.model.user.User;
import com.http.network.model.user.UserApi;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.analytics.MobclickAgent;
import com.work.api.open.Solriria;
import com.work.api.open.model.AliPhoneResp;
import com.work.api.open.model.GetNowTimestampResp;
import com.work.api.open.model.GetSmsCodeReq;
import com.work.api.open.model.GetSmsCodeResp;
import com.work.api.open.model.RegAndLoginReq;
import com.work.api.open.model.client.OpenCountry;
import com.work.api.open.model.client.OpenNowTimestamp;
import com.work.base.adapter.CountryAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.dialog.CountryDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.AppUtils;
import com.work.util.EncryptUtils;
import com.work.util.KeyboardUtils;
import com.work.util.SLog;
import com.work.util.SharedUtils;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Preference key holding whether SMS mode was last chosen; read on start (default true) and
     * rewritten by onCheckedChanged.
     */
    private static final String LOGIN_TYPE_SMS = "login_type_sms";
    private RadioGroup mLoginGroup;
    private RadioButton mSmsLogin, mPwdLogin;
    private CommonInputLayout mPasswordLayout, mSmsCodeLayout, mPhoneLayout;
    private MaterialButton mSubmit;
    private CountryDialog mCountry;
    private CheckBox mCheckedXY;
    private Handler mHandler;
    private TextView mForget;
    /**
     * Wall-clock millis of the last accepted openAliAuthPage call, used to drop repeat taps within
     * two seconds.
     */
    private long mLastAliAuthTime;
    private View mXyLayout, mSelectLayout;
    private PhoneNumberAuthHelper mPhoneNumAuth;
    /**
     * Auth SDK info from the latest successful AliPhoneResp; while empty, openAliAuthPage requests
     * it instead of opening.
     */
    private String mAliAuthSdkInfo;

    /**
     * The info string last passed to setAuthSDKInfo, so the helper is reconfigured only when the
     * received value changes.
     */
    private String mAppliedAliSdkInfo;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_login;
    }


    @Override
    public void onInitView() throws Exception {
        // Binds views only; listeners and restored values are attached later in onInitValue, which
        // uses these fields.
        super.onInitView();
        mLoginGroup = findViewById(R.id.login_group);
        mSmsLogin = findViewById(R.id.sms_type);
        mPwdLogin = findViewById(R.id.pwd_type);
        mPasswordLayout = findViewById(R.id.password_input_layout);
        mSmsCodeLayout = findViewById(R.id.sms_code_layout);
        mSubmit = findViewById(R.id.submit);
        mPhoneLayout = findViewById(R.id.phone_layout);
        mSelectLayout = findViewById(R.id.select_layout);
        mCheckedXY = findViewById(R.id.checked_xy);
        mForget = findViewById(R.id.forget);
        TextView version = findViewById(R.id.version);
        // The version label is left untouched when app info cannot be read.
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(this);
        if (null != appInfo) {
            version.setText(getString(R.string.text_version, appInfo.getVersionName()));
        }
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Sets the initial disabled state before any text watcher is attached.
        setSubEnable();
        mForget.setOnClickListener(this);
        mLoginGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.conceal).setOnClickListener(this);
        // Opens the country picker; the chosen country comes back through onItemClick.
        mPhoneLayout.setOnJumpClickListener(v -> mCountry.show(getSupportFragmentManager(), "country"));
        mSmsCodeLayout.setOnJumpClickListener(v -> {
            // mTimer equals 60 only when no countdown is running, so taps during a countdown are
            // ignored.
            if (mTimer != 60) {
                return;
            }
            if (TextUtils.isEmpty(mPhoneLayout.getValue())) {
                mPhoneLayout.setError(getString(R.string.hint_phone));
                return;
            }
            String[] items = {getString(R.string.hint_sms_code), getString(R.string.hint_voice_code)};
            // Position 0 asks for a text code and position 1 for a voice code; that flag travels
            // with the timestamp request and is read back as positional param 1.
            showPickerPopup(items, (parent, view, position, id) -> {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_sending));
                mSmsCodeLayout.getSuffixTextView().setEnabled(false);
                // The suffix is disabled and shows a sending state until onResult handles the
                // GetSmsCodeResp.
                Solriria.getSession().getNowTimestamp(this, "smsCode", position == 1);
            });
        });
        findViewById(R.id.wx_login).setOnClickListener(this);
        findViewById(R.id.select_wx).setOnClickListener(this);
        findViewById(R.id.select_phone).setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mSmsCodeLayout.getInputEditText().addTextChangedListener(this);
        mPhoneLayout.getInputEditText().addTextChangedListener(this);
        mPasswordLayout.getInputEditText().addTextChangedListener(this);
        // Unchecking the agreement box disables submit even when all fields are filled.
        mCheckedXY.setOnCheckedChangeListener((buttonView, isChecked) -> setSubEnable());
        findViewById(R.id.phone_one_key_login).setOnClickListener(this);
        View socialLoginLayout = findViewById(R.id.social_login_layout), contact_service = findViewById(R.id.contact_service), register = findViewById(R.id.register);
        // In isCarOA mode the contact, register, social login, select and agreement views are
        // hidden and the logo is swapped. The agreement box is also pre-checked further down, so
        // submit depends only on the fields.
        if (SolririaApplication.isCarOA()) {
            contact_service.setVisibility(View.GONE);
            register.setVisibility(View.GONE);
            socialLoginLayout.setVisibility(View.GONE);
            mSelectLayout.setVisibility(View.GONE);
            findViewById(R.id.user_agreement).setVisibility(View.GONE);
            ImageView logo = findViewById(R.id.logo);
            if (null != logo) {
                logo.setImageResource(R.mipmap.logo_caroa);
            }
        }
        // Listeners are set even when these views are hidden, so hidden views simply never fire.
        contact_service.setOnClickListener(this);
        register.setOnClickListener(this);
        mHandler = new Handler(getMainLooper());
        mCountry = new CountryDialog().setItemClickListener(this);
        // Pre-fills the phone last stored by a successful login under the "LoginActivity" key.
        mPhoneLayout.setValue(SharedUtils.getString("LoginActivity"));
        // Calling check fires onCheckedChanged, which sets the visible input layout and saves the
        // same mode again.
        mLoginGroup.check(SharedUtils.getBoolean(LOGIN_TYPE_SMS, true) ? R.id.sms_type : R.id.pwd_type);
        if (SolririaApplication.isCarOA()) {
            mCheckedXY.setChecked(true);
        } else {
            // The session info fetch starts right away only once XY_KEY shows the dialog was
            // accepted earlier; otherwise the overlay must be confirmed first.
            if (SharedUtils.getBoolean("XY_KEY", false)) {
                checkPermission();
            } else {
                showXy();
            }
        }
    }


    /**
     * Shows the in-page agreement overlay, tints the status bar to match, and turns the two named
     * terms inside the text into links. Cancel only hides the overlay. Confirm saves acceptance,
     * checks the box and starts the session info fetch.
     */
    private void showXy() {
        mXyLayout = findViewById(R.id.xy_layout);
        mXyLayout.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).statusBarColorInt(ContextCompat.getColor(this, R.color.gray_translucent)).init();
        String xy = getString(R.string.text_xy_dialog);
        List<String> xyList = new ArrayList<>();
        xyList.add(getString(R.string.text_agreement));
        xyList.add(getString(R.string.text_conceal));
        TextView contentTv = findViewById(R.id.content);
        // Each clickable span carries its term as a tag, so the handler compares the tag with the
        // agreement string to choose which page to open.
        contentTv.setText(StringUtils.getClickSpan(xy, xyList, action -> {
            String value = (String) action.getTag();
            if (getString(R.string.text_agreement).equals(value)) {
                BaseWebActivity.startWebView(this, getString(R.string.user_agreement), null, true);
            } else {
                BaseWebActivity.startWebView(this, getString(R.string.user_conceal), null, true);
            }
        }, ContextCompat.getColor(this, R.color.color_2da0f0)));
        // Without LinkMovementMethod the spans would render but not react to taps; the transparent
        // highlight hides the press tint.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

        findViewById(R.id.cancel).setOnClickListener(v -> {
            mXyLayout.setVisibility(View.GONE);
            updateStatusBarNormal();
        });
        findViewById(R.id.confirm).setOnClickListener(v -> {
            SharedUtils.putData("XY_KEY", true);
            mCheckedXY.setChecked(true);
            checkPermission();
            mXyLayout.setVisibility(View.GONE);
            updateStatusBarNormal();
            // Resumes analytics only after acceptance.
            MobclickAgent.onResume(this);
        });
    }

    private void updateStatusBarNormal() {
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true).init();
    }

    /**
     * Requests the session info; a successful AliPhoneResp in onResult stores it and opens the
     * auth page.
     */
    private void checkPermission() {
        setImei();
        Solriria.getSession().getSInfo(this);
    }

    private void updateCountry() {
        // Builds a hint of name plus formatted dial code; the same selected country supplies the
        // country code for both SMS and login requests.
        OpenCountry country = mCountry.getSelectCountry(this);
        String value = country.getName() + "(" + getString(R.string.text_country_code, country.getNumber()) + ")";
        mPhoneLayout.setHint(value);
    }

    private void setSubEnable() {
        // SMS mode needs phone and code; password mode needs phone and password; both also need
        // the agreement box. For example, SMS mode with a phone but an empty code gives false, so
        // the button shows at alpha 0.5.
        boolean enable = (mLoginGroup.getCheckedRadioButtonId() == R.id.sms_type ? (!TextUtils.isEmpty(mSmsCodeLayout.getValue()) && !TextUtils.isEmpty(mPhoneLayout.getValue())) : (!TextUtils.isEmpty(mPasswordLayout.getValue()) && !TextUtils.isEmpty(mPhoneLayout.getValue()))) && mCheckedXY.isChecked();
        mSubmit.setEnabled(enable);
        mSubmit.setAlpha(enable ? 1f : 0.5f);
    }


    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change in any of the three watched inputs, so the button state follows
        // typing.
        setSubEnable();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            KeyboardUtils.hideSoftInput(this);
            // The loading view stays up until an AppLoginResp calls dismissProgress.
            showProgressLoading();
            // Only fetches a timestamp; the signed login request is built in onResult from the
            // "login" tag.
            Solriria.getSession().getNowTimestamp(this, "login");
        } else if (id == R.id.contact_service) {
            // Contact service opens only when the select layout is not on screen.
            if (!mSelectLayout.isShown()) {
                ContactServiceDialog.open(this);
            }
        } else if (id == R.id.select_wx || id == R.id.wx_login) {
            if (!mCheckedXY.isChecked()) {
                ToastUtil.info(this, R.string.toast_bottom_xy);
                return;
            }
            ToastUtil.info(this, R.string.toast_to_wx_login);
            ShareWxFactory.getInstance(this).wxLogin();
        } else if (id == R.id.phone_one_key_login) {
            if (!mCheckedXY.isChecked()) {
                ToastUtil.info(this, R.string.toast_bottom_xy);
                return;
            }
            openAliAuthPage();
        } else if (id == R.id.register) {
            mRegisterLauncher.launch(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.select_phone) {
            if (!mCheckedXY.isChecked()) {
                ToastUtil.info(this, R.string.toast_bottom_xy);
                return;
            }
            // With no phone saved from a previous login, registration opens; otherwise the select
            // layout is hidden to reveal the login form.
            String key = SharedUtils.getString("LoginActivity");
            if (TextUtils.isEmpty(key)) {
                mRegisterLauncher.launch(new Intent(this, RegisterActivity.class));
            } else {
                mSelectLayout.setVisibility(View.GONE);
            }
        }  else if (id == R.id.agreement) {
            BaseWebActivity.startWebView(this, getString(R.string.user_agreement), null, true);
        } else if (id == R.id.conceal) {
            BaseWebActivity.startWebView(this, getString(R.string.user_conceal), null, true);
        }else if (id == R.id.forget) {
            startActivity(new Intent(this, ForgetActivity.class));
        }
    }

    /**
     * Registration that returns Constants.GetCode hides the select layout so the login form shows.
     * Other result codes change nothing.
     */
    private final ActivityResultLauncher<Intent> mRegisterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> {
        if (res.getResultCode() == Constants.GetCode) {
            mSelectLayout.setVisibility(View.GONE);
        }
    });

    @Override
    protected void onResume() {
        super.onResume();
        // A session that is already logged in skips this screen, and the flags clear the task so
        // Back cannot return here.
        if (isLogin()) {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // Refreshes the hint after each resume; mCountry must already be set in onInitValue.
            updateCountry();
        }
    }

    private void setImei() {
        // Reaches the shared parameter object of the API config and resets its uniq value before
        // the session info request.
        UserApi userApi = (UserApi) ApiClient.getApiConfig().getParamObj();
        userApi.setUniq("");
    }

    /**
     * Countdown counter; 60 means idle, and the runnable moves it down to 0 before restoring 60.
     */
    private int mTimer = 60;

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);
        if (response instanceof GetNowTimestampResp) {
            // On a failed timestamp response these stay null, and the follow-up request below is
            // still sent with them unset.
            String nonce = null, timestamp = null, appId = null, sign = null;
            if (response.isSuccess()) {
                OpenNowTimestamp now = ((GetNowTimestampResp) response).getData();
                nonce = now.getNonce();
                timestamp = now.getTimestamp();
                appId = now.getAppId();
                // The signature is the SHA-256 of the fields joined in this fixed order (appId,
                // timestamp, nonce, appSecret). The secret itself is not copied onto the request.
                String text = "appId=" + now.getAppId() + "&timestamp=" + now.getTimestamp() + "&nonce=" + now.getNonce() + "&appSecret=" + now.getAppSecret();
                sign = EncryptUtils.getSHA256(text);
            }
            // Positional param 0 is the tag given to getNowTimestamp and selects which request to
            // send next.
            String key = (String) response.getPositionParams(0);
            if ("smsCode".equals(key)) {
                GetSmsCodeReq req = new GetSmsCodeReq();
                req.setNonce(nonce);
                req.setTimestamp(timestamp);
                req.setAppId(appId);
                req.setSign(sign);
                req.setPhone(mPhoneLayout.getValue());
                req.setSmsType(2);
                req.setVoice((Boolean) response.getPositionParams(1));
                req.setCountryCode(mCountry.getSelectCountry(this).getCode());
                Solriria.getSession().getSmsCode(req, this);
            } else if ("login".equals(key)) {
                AppLoginReq req = new AppLoginReq();
                // Only the credential for the current mode is set; the other field stays unset.
                if (mLoginGroup.getCheckedRadioButtonId() == R.id.sms_type) {
                    req.setCode(mSmsCodeLayout.getValue());
                } else {
                    req.setPassword(mPasswordLayout.getValue());
                }
                req.setNonce(nonce);
                req.setTimestamp(timestamp);
                req.setAppId(appId);
                req.setSign(sign);
                req.setPhone(mPhoneLayout.getValue());
                req.setCountryCode(mCountry.getSelectCountry(this).getCode());
                Solriria.getSession().appLogin(req, this);
            }
        } else if (response instanceof GetSmsCodeResp) {
            if (response.isSuccess()) {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_success));
                // Starts the countdown one second later; the first tick shows 59.
                mHandler.postDelayed(runnable, 1000);
                mSmsCodeLayout.getInputEditText().requestFocus();
            } else if (((GetSmsCodeResp) response).getCode() == 106) {
                ToastUtil.info(this, response.getMessage());
                mSmsCodeLayout.setSuffixText(getString(R.string.text_get_sms_code));
                if (null != mSmsCodeLayout.getSuffixTextView()) {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                }
                mRegisterLauncher.launch(new Intent(this, RegisterActivity.class));
            } else {
                mSmsCodeLayout.setSuffixText(getString(R.string.text_send_fail));
                // The failure text stays for one second before the retry label comes back and the
                // suffix is enabled again.
                mSmsCodeLayout.postDelayed(() -> {
                    mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                    if (null != mSmsCodeLayout.getSuffixTextView()) {
                        mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                    }
                }, 1000);
                ToastUtil.warning(this, response.getMessage());
            }
        } else if (response instanceof AppLoginResp) {
            dismissProgress();
            AppLoginResp resp = (AppLoginResp) response;
            User user = resp.getData();
            if (response.isSuccess()) {
                // A value of 1 or 2 means the user is not saved; the dialog only opens
                // ChangePwdActivity with the token, leaving this screen as it is.
                if (user.getNeedChangePasswd() == 1 || user.getNeedChangePasswd() == 2) {
                    new ConfirmDialog().setContent(R.string.text_password_need_change_pwd).setOnConfirmListener(v ->
                            startActivity(new Intent(this, ChangePwdActivity.class).putExtra("token", user.getToken()))
                    ).show(getSupportFragmentManager(), "change_pwd");
                } else {
                    UserService.getInstance().save(user);
                    // Stores the phone so the next launch pre-fills it and select_phone skips
                    // registration.
                    SharedUtils.putData("LoginActivity", user.getPhone());
                    setUserApi();
                    ((SolririaApplication) getApplication()).pushDataInit();
                    MobclickAgent.onProfileSignIn(user.getPhone(), "Phone");
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            } else {
                int code = resp.getCode();
                OpenExtend extend = resp.getExtend();
                // For codes 204 and 205 the mode is switched to password or SMS. The post then
                // writes back the mode saved before the switch, so the forced switch does not
                // change the stored preference.
                if (code == 204 || code == 205) {
                    final int t = code;
                    new ConfirmDialog().setContent(response.getMessage()).setCanceledOnTouchOutside(false).setHiddenCancel(true).setOnConfirmListener(v -> {
                        boolean smsType = SharedUtils.getBoolean(LOGIN_TYPE_SMS, true);
                        if (t == 204) {
                            mLoginGroup.check(R.id.pwd_type);
                        } else {
                            mLoginGroup.check(R.id.sms_type);
                        }
                        mLoginGroup.post(() -> SharedUtils.putData(LOGIN_TYPE_SMS, smsType));
                    }).show(getSupportFragmentManager(), "login_error");
                } else if (extend != null && code == 107) {
                    // The hint shows 10 minus the failed count; after 3 failures it shows 7.
                    mPasswordLayout.setError(getString(R.string.text_password_error, 10 - extend.getFailedLoginTimes()));
                } else if (code == 103) {
                    // Code 103 offers registration with the phone, country code and openid from
                    // the response data. It also closes any open auth page so the dialog is
                    // visible.
                    new ConfirmDialog().setContent(R.string.toast_register_103).setConfirmTextResId(R.string.label_register).setOnConfirmListener(v -> {
                        RegAndLoginReq login = new RegAndLoginReq();
                        login.setPhone(user.getPhone());
                        login.setCountryCode(user.getCountryCode());
                        login.setOpenid(user.getOpenid());
                        login.setCheckDupRegister(2);
                        showProgressLoading(false,false);
                        Solriria.getSession().regAndLogin(login, this);
                    }).setCanceledOnTouchOutside(false).show(getSupportFragmentManager(), "register_login");
                    if (null != mPhoneNumAuth) {
                        mPhoneNumAuth.quitLoginPage();
                    }
                }
                // Every failure also shows the server message, and any auth page loading spinner
                // is stopped.
                ToastUtil.warning(this, response.getMessage());
                if (null != mPhoneNumAuth) {
                    mPhoneNumAuth.hideLoginLoading();
                }
            }
        } else if (response instanceof AliPhoneResp) {
            // A response arriving while the activity is finishing is dropped, so no auth page
            // opens.
            if (response.isSuccess() && !isFinishing()) {
                mAliAuthSdkInfo = ((AliPhoneResp) response).getData();
                openAliAuthPage();
            }
        }
    }

    /**
     * Ticks once a second on mHandler. Each tick lowers mTimer and shows it with the suffix
     * disabled. When it reaches 0 the next tick stops posting, shows retry, enables the suffix and
     * resets to 60. A full run shows 59 down to 0 over about 61 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mTimer > 0) {
                mTimer--;
                mSmsCodeLayout.setSuffixText(getString(R.string.text_sms_timer, mTimer));
                if (null != mSmsCodeLayout.getSuffixTextView()) {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(false);
                }
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.removeCallbacks(this);
                mSmsCodeLayout.setSuffixText(getString(R.string.text_retry_sms));
                if (null != mSmsCodeLayout.getSuffixTextView()) {
                    mSmsCodeLayout.getSuffixTextView().setEnabled(true);
                }
                mTimer = 60;
            }
        }
    };

    /**
     * Opens the one-tap auth page. With no SDK info it fetches that first and returns; the page
     * opens when the info arrives. A second call within 2000 ms of the last accepted one is
     * dropped, e.g. taps at 0 ms and 1500 ms open it once.
     */
    private void openAliAuthPage() {
        if (TextUtils.isEmpty(mAliAuthSdkInfo)) {
            checkPermission();
            return;
        }
        if (System.currentTimeMillis() - mLastAliAuthTime < 2 * 1000) {
            return;
        }
        mLastAliAuthTime = System.currentTimeMillis();
        if (mPhoneNumAuth == null) {
            // Built once and reused; the listener turns a successful token into a regAndLogin
            // request whose result comes back to onResult.
            mPhoneNumAuth = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
                @Override
                public void onTokenSuccess(String s) {
                    SLog.d("onTokenSuccess>", s);
                    TokenRet ret = TokenRet.fromJson(s);
                    // Result code 600000 carries the token to send. Code 600024 requests a token
                    // again with the same 80_000 argument; other codes are only logged.
                    if ("600000".equals(ret.getCode())) {
                        String token = ret.getToken();
                        RegAndLoginReq req = new RegAndLoginReq();
                        req.setAccessToken(token);
                        Solriria.getSession().regAndLogin(req, LoginActivity.this);
                    } else if ("600024".equalsIgnoreCase(ret.getCode())) {
                        mPhoneNumAuth.getLoginToken(LoginActivity.this, 80_000);
                    }
                }

                @Override
                public void onTokenFailed(String s) {
                    SLog.e("onTokenFailed>", s);
                    // Hides the spinner and closes the page before showing the message; parse
                    // errors are printed rather than thrown.
                    if (null != mPhoneNumAuth) {
                        mPhoneNumAuth.hideLoginLoading();
                        try {
                            mPhoneNumAuth.quitLoginPage();
                            TokenRet ret = TokenRet.fromJson(s);
                            ToastUtil.warning(LoginActivity.this, ret.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace(System.err);
                        }
                    }
                }
            });
            mPhoneNumAuth.getReporter().setLoggerEnable(false);
        }
        // Calls setAuthSDKInfo on the first open and again only when a newer response changed the
        // value.
        if (!mAliAuthSdkInfo.equals(mAppliedAliSdkInfo)) {
            mPhoneNumAuth.setAuthSDKInfo(mAliAuthSdkInfo);
            mAppliedAliSdkInfo = mAliAuthSdkInfo;
        }
        String carrier = mPhoneNumAuth.getCurrentCarrierName();
        String sloganText = null;
        // Three recognised carrier names each choose their own slogan text; any other carrier
        // leaves the slogan null.
        if ("CMCC".equals(carrier)) {
            sloganText = getString(R.string.text_phone_auth_cmcc);
        } else if ("CUCC".equals(carrier)) {
            sloganText = getString(R.string.text_phone_auth_cucc);
        } else if ("CTCC".equals(carrier)) {
            sloganText = getString(R.string.text_phone_auth_ctcc);
        }
        AuthUIConfig authUIConfig = new AuthUIConfig.Builder()
                .setLogoHidden(false)
                .setSloganText(sloganText)
                .setLogBtnText(getString(R.string.text_phone_auth_btn))
                .setSwitchAccText(getString(R.string.text_phone_auth_switch))
                .setStatusBarHidden(true)
                .setLogoImgDrawable(ContextCompat.getDrawable(this, R.mipmap.logo))
                .setLogoScaleType(ImageView.ScaleType.MATRIX)
                .create();
        mPhoneNumAuth.setAuthUIConfig(authUIConfig);
        mPhoneNumAuth.getLoginToken(this, 80_000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only country list clicks are handled; a null item leaves the dialog open and the
        // selection unchanged.
        if (adapter instanceof CountryAdapter) {
            OpenCountry country = ((CountryAdapter) adapter).getItem(position);
            if (null != country) {
                mCountry.dismiss();
                mCountry.setSelectCountry(country);
                updateCountry();
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The active tab text is 24sp and the other 18sp. Only the active input layout is shown,
        // and forget is visible only in password mode. The choice is saved so the next launch
        // restores it.
        if (checkedId == R.id.sms_type) {
            mSmsLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            mPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mPasswordLayout.setVisibility(View.GONE);
            mSmsCodeLayout.setVisibility(View.VISIBLE);
            mForget.setVisibility(View.GONE);
            SharedUtils.putData(LOGIN_TYPE_SMS, true);
        } else if (checkedId == R.id.pwd_type) {
            mPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            mSmsLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mPasswordLayout.setVisibility(View.VISIBLE);
            mSmsCodeLayout.setVisibility(View.GONE);
            mForget.setVisibility(View.VISIBLE);
            SharedUtils.putData(LOGIN_TYPE_SMS, false);
        }
        // Re-checks the button because the other mode requires a different field.
        setSubEnable();
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so none run after destroy.
        if (null != mHandler) {
            mHandler.removeCallbacks(runnable);
        }
        // Any exception from closing the auth page is swallowed so teardown always finishes.
        try {
            if (null != mPhoneNumAuth) {
                mPhoneNumAuth.quitLoginPage();
            }
        } catch (Exception e) {
            // ignore it
        }
    }

    @Override
    public int getInsetsStatusColor() {
        return Color.TRANSPARENT;
    }
}
