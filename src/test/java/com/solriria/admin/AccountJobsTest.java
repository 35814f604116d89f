/*
 * Robolectric tests that drive the account screens as a user would, by clicking views by id, then
 * check the result on screen, in UserService and in the server's store, which tests also seed
 * before acting. @Before clears the saved user, so each test starts logged out. Tests that need
 * the form reach it through startLogin, openLoginForm and passChoice, which accept consent and
 * step past the phone-or-WeChat choice. A screen that another screen starts is rebuilt from the
 * Intent that nextStarted returns, so it gets the extras the first screen put in.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.http.network.model.user.User;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;
import com.solriria.admin.activity.ChangePwdActivity;
import com.solriria.admin.activity.ForgetActivity;
import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.QuestionListActivity;
import com.solriria.admin.activity.RegisterActivity;
import com.solriria.admin.activity.SettingActivity;
import com.solriria.admin.adapter.ContactServiceAdapter;
import com.solriria.admin.dialog.ContactServiceDialog;
import com.solriria.admin.dialog.LogoutDialog;
import com.solriria.admin.dialog.NormalDialog;
import com.solriria.admin.utils.Constants;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.view.CommonInputLayout;
import com.work.util.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Account jobs J02-J10: login, one-tap and WeChat sign-in, registration, passwords, consent, customer service and
 * the expired session, each from the screen a user starts it on, with the server stand-in answering.
 */
public class AccountJobsTest extends ServerTestBase {

    @Before
    public void loggedOut() {
        // the saved user outlives a test in UserService's memory
        UserService.getInstance().remove();
    }

    @Test
    public void j02_loginWithPassword() {
        LoginActivity login = openLoginForm();
        // pwd_type is tapped before password_input_layout is used, here and in j06 and j07; the
        // SMS-code tests skip it.
        login.findViewById(R.id.pwd_type).performClick();
        type(login, R.id.phone_layout, ADMIN_PHONE);
        type(login, R.id.password_input_layout, "wrong");
        login.findViewById(R.id.submit).performClick();
        CommonInputLayout password = login.findViewById(R.id.password_input_layout);
        // A wrong password is expected back as an error on the password field itself, formatted
        // from text_password_error with the argument 9; the same screen then takes the second try.
        waitFor(() -> password.getError() != null);
        assertEquals(login.getString(R.string.text_password_error, 9), password.getError().toString());

        type(login, R.id.password_input_layout, ADMIN_PASSWORD);
        login.findViewById(R.id.submit).performClick();
        // Success is checked twice: MainActivity is the next start, and UserService now holds a
        // user with the typed phone.
        assertStarted(MainActivity.class, nextStarted(login));
        assertEquals(ADMIN_PHONE, UserService.getInstance().getUser().getPhone());

        // logged out, "log in with phone number" opens the form with the phone that logged in
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LogoutDialog logout = new LogoutDialog().setActivity(settings);
        logout.show(settings.getSupportFragmentManager(), "logout_app");
        // show only commits a fragment transaction, so the dialog's view appears later; waiting
        // for getView keeps requireView from throwing.
        waitFor(() -> logout.getView() != null);
        logout.requireView().findViewById(R.id.logout).performClick();
        // The next LoginActivity is built from the Intent the logout started, so it sees whatever
        // the logout put in it.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, nextStarted(settings)).setup().get();
        again.findViewById(R.id.checked_xy).performClick();
        again.findViewById(R.id.select_phone).performClick();
        // Unlike passChoice, where no phone is remembered and RegisterActivity opens, select_phone
        // is now expected to start nothing, hide the choice layout and prefill phone_layout.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.findViewById(R.id.select_layout).isShown());
        assertEquals(ADMIN_PHONE, ((CommonInputLayout) again.findViewById(R.id.phone_layout)).getValue());
    }

    @Test
    public void j02_loginWithSmsCode() {
        LoginActivity login = openLoginForm();
        type(login, R.id.phone_layout, ADMIN_PHONE);
        // The code the server issued is typed back, so this covers the whole request-and-submit
        // round trip.
        type(login, R.id.sms_code_layout, requestCode(login));
        login.findViewById(R.id.submit).performClick();
        assertStarted(MainActivity.class, nextStarted(login));
        assertEquals(ADMIN_PHONE, UserService.getInstance().getUser().getPhone());
    }

    @Test
    public void j02_emptyPhoneOrCodeRefused() {
        LoginActivity login = openLoginForm();
        View submit = login.findViewById(R.id.submit);
        CommonInputLayout phone = login.findViewById(R.id.phone_layout);
        ((CommonInputLayout) login.findViewById(R.id.sms_code_layout)).getSuffixTextView().performClick();
        // Asking for a code with an empty phone is expected to set the hint as the phone field's
        // error and open no dialog, not even the SMS picker that requestCode depends on.
        assertEquals(login.getString(R.string.hint_phone), phone.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.phone_layout, ADMIN_PHONE);
        // submit is expected to be enabled only while phone and code are both filled: off with the
        // phone alone, on once a code is typed, off again when the phone is cleared.
        assertFalse(submit.isEnabled());
        type(login, R.id.sms_code_layout, "123456");
        assertTrue(submit.isEnabled());
        type(login, R.id.phone_layout, "");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void j02_unregisteredPhoneRegistersAndLogsIn() {
        LoginActivity login = openLoginForm();
        login.findViewById(R.id.pwd_type).performClick();
        type(login, R.id.phone_layout, "13900000002");
        type(login, R.id.password_input_layout, "secret");
        login.findViewById(R.id.submit).performClick();
        // The offer to register is a ConfirmDialog found by its fragment tag; clicking its confirm
        // view is the user's yes, and the checks below expect a login with the new number.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("register_login") != null);
        ((ConfirmDialog) login.getSupportFragmentManager().findFragmentByTag("register_login"))
                .findViewById(R.id.confirm).performClick();
        assertStarted(MainActivity.class, nextStarted(login));
        assertEquals("13900000002", UserService.getInstance().getUser().getPhone());
    }

    @Test
    public void j03_oneTapRefusedFallsBackToForm() {
        LoginActivity login = startLogin();
        // the overlay declined, the agreement box ticked instead: no one-tap attempt yet
        login.findViewById(R.id.cancel).performClick();
        login.findViewById(R.id.checked_xy).performClick();
        passChoice(login);

        // This test never sets a line number on TelephonyManager, unlike j03_oneTapWithSimNumber;
        // the one-tap attempt is expected to end in the toast checked below, with LoginActivity
        // still open on its form and nothing started.
        login.findViewById(R.id.phone_one_key_login).performClick();
        waitFor(() -> "本机不支持一键登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.submit).isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j03_oneTapWithSimNumber() {
        // The number is placed on Robolectric's TelephonyManager before the screen exists, and it
        // is the phone the logged-in user is expected to have.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("13900000003");
        LoginActivity login = startLogin();
        login.findViewById(R.id.cancel).performClick();
        login.findViewById(R.id.checked_xy).performClick();
        passChoice(login);

        // the carrier hands over the SIM's number; a phone new to the server is registered as it logs in
        login.findViewById(R.id.phone_one_key_login).performClick();
        assertStarted(MainActivity.class, nextStarted(login));
        assertEquals("13900000003", UserService.getInstance().getUser().getPhone());
    }

    @Test
    public void j04_loginWithWeChat() throws Exception {
        // User 1 gets an openid equal to the code weChatAnswers will send, which links this WeChat
        // answer to the account checked below by ADMIN_PHONE.
        server.store.get("user", 1).put("openid", "wx-user-1");
        // The controller is kept, unlike in startLogin, so the screen can be paused and resumed
        // around the WeChat round trip.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.confirm).performClick();
        login.findViewById(R.id.select_wx).performClick();
        assertEquals(login.getString(R.string.toast_to_wx_login), ShadowToast.getTextOfLatestToast());
        // LoginActivity stays paused while the WeChat answer arrives; the start of MainActivity is
        // expected from it only after resume.
        controller.pause();

        Activity wx = weChatAnswers("wx-user-1");
        // The entry screen is expected to save the user and finish on its own, before
        // LoginActivity comes back.
        waitFor(wx::isFinishing);
        assertEquals(ADMIN_PHONE, UserService.getInstance().getUser().getPhone());

        controller.resume();
        assertStarted(MainActivity.class, nextStarted(login));
    }

    @Test
    public void j04_unboundWeChatBindsPhone() throws Exception {
        // This code is not given to any user as an openid here, and the answer is expected to lead
        // to RegisterActivity instead of a login.
        Activity wx = weChatAnswers("wx-user-2");
        Intent bind = nextStarted(wx);
        assertStarted(RegisterActivity.class, bind);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        // Opened from that Intent, RegisterActivity is expected to show the bind title and hide
        // the company field.
        assertEquals(register.getString(R.string.label_bind_phone), ((TextView) register.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, register.findViewById(R.id.company_layout).getVisibility());
        type(register, R.id.phone_layout, ADMIN_PHONE);
        type(register, R.id.sms_code_layout, requestCode(register));
        register.findViewById(R.id.submit).performClick();
        assertStarted(MainActivity.class, nextStarted(register));
        // The bind is checked in the store: user 1's record is expected to carry the WeChat code
        // as its openid.
        assertEquals("wx-user-2", server.store.get("user", 1).path("openid").asText());
    }

    @Test
    public void j05_registerCompany() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.register).performClick();
        Intent intent = nextStarted(login);
        assertStarted(RegisterActivity.class, intent);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.company_layout, "新星运输");
        type(register, R.id.nickname_layout, "王经理");
        type(register, R.id.phone_layout, "13900000001");
        type(register, R.id.sms_code_layout, requestCode(register));
        register.findViewById(R.id.submit).performClick();
        assertStarted(MainActivity.class, nextStarted(register));

        User user = UserService.getInstance().getUser();
        assertEquals("13900000001", user.getPhone());
        // The company is found by name and the new user by phone; the user's companyId must equal
        // the company's id, which ties the two records together.
        ObjectNode company = server.store.find("company", r -> "新星运输".equals(r.path("name").asText()));
        assertEquals(company.path("id").asText(), server.store.find("user",
                r -> "13900000001".equals(r.path("phone").asText())).path("companyId").asText());
    }

    @Test
    public void j06_resetForgottenPassword() {
        LoginActivity login = openLoginForm();
        login.findViewById(R.id.pwd_type).performClick();
        login.findViewById(R.id.forget).performClick();
        Intent intent = nextStarted(login);
        assertStarted(ForgetActivity.class, intent);

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
        type(forget, R.id.phone_layout, ADMIN_PHONE);
        type(forget, R.id.sms_code_layout, requestCode(forget));
        type(forget, R.id.password_layout, "new-secret");
        type(forget, R.id.confirm_password_layout, "new-secret");
        forget.findViewById(R.id.submit).performClick();
        // ForgetActivity finishing is the sign the reset went through; the password is then read
        // back from user 1's record.
        waitFor(forget::isFinishing);
        assertEquals("new-secret", server.store.get("user", 1).path("password").asText());
    }

    @Test
    public void j07_changePasswordWhenServerDemandsIt() {
        // Setting needChangePasswd on user 1 is expected to stop the password login at the
        // change_pwd dialog instead of MainActivity.
        server.store.get("user", 1).put("needChangePasswd", 1);
        LoginActivity login = openLoginForm();
        login.findViewById(R.id.pwd_type).performClick();
        type(login, R.id.phone_layout, ADMIN_PHONE);
        type(login, R.id.password_input_layout, ADMIN_PASSWORD);
        login.findViewById(R.id.submit).performClick();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("change_pwd") != null);
        ConfirmDialog dialog = (ConfirmDialog) login.getSupportFragmentManager().findFragmentByTag("change_pwd");
        dialog.findViewById(R.id.confirm).performClick();
        Intent intent = nextStarted(login);
        assertStarted(ChangePwdActivity.class, intent);
        // This path passes a token extra to ChangePwdActivity; j10 opens the same screen with no
        // Intent, for a logged-in user.
        assertNotNull(intent.getStringExtra("token"));

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        type(change, R.id.old_password_layout, ADMIN_PASSWORD);
        type(change, R.id.password_layout, "654321");
        type(change, R.id.confirm_password_layout, "654321");
        change.findViewById(R.id.submit).performClick();
        waitFor(change::isFinishing);
        assertEquals("654321", server.store.get("user", 1).path("password").asText());
        // A completed change is expected to clear the flag to 0 as well as store the new password.
        assertEquals(0, server.store.get("user", 1).path("needChangePasswd").asInt());
    }

    @Test
    public void j08_consentToAgreementAndPrivacy() {
        LoginActivity login = startLogin();
        assertEquals(View.VISIBLE, login.findViewById(R.id.xy_layout).getVisibility());
        login.findViewById(R.id.agreement).performClick();
        Intent page = nextStarted(login);
        assertStarted(BaseWebActivity.class, page);
        // The agreement link opens BaseWebActivity with the user_agreement string as its KEY_URL
        // extra.
        assertEquals(login.getString(R.string.user_agreement), page.getStringExtra(BaseWebActivity.KEY_URL));

        login.findViewById(R.id.confirm).performClick();
        // Confirming is expected to hide the overlay, tick checked_xy and save XY_KEY as true
        // through SharedUtils, which the next LoginActivity reads.
        assertEquals(View.GONE, login.findViewById(R.id.xy_layout).getVisibility());
        assertTrue(((CheckBox) login.findViewById(R.id.checked_xy)).isChecked());
        assertTrue(SharedUtils.getBoolean("XY_KEY", false));
        // the next start remembers it
        LoginActivity again = startLogin();
        assertEquals(View.GONE, again.findViewById(R.id.xy_layout).getVisibility());
    }

    @Test
    public void j09_contactCustomerService() {
        LoginActivity login = openLoginForm();
        login.findViewById(R.id.contact_service).performClick();
        // The dialog is a fragment found by tag once shown; its phone list is read from the
        // RecyclerView adapter's data rather than from drawn rows.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("contacts_phone") != null);
        ContactServiceDialog dialog = (ContactServiceDialog) login.getSupportFragmentManager().findFragmentByTag("contacts_phone");
        RecyclerView phones = dialog.findViewById(R.id.phone);
        List<String> shown = ((ContactServiceAdapter) phones.getAdapter()).getData();
        assertTrue(shown.contains("400-000-0000"));

        dialog.findViewById(R.id.ai_service).performClick();
        assertStarted(BaseWebActivity.class, nextStarted(login));
        // Besides opening a web page, the ai_service tap is expected to be logged: the test waits
        // for an activityLog row whose button field is the label checked here.
        waitFor(() -> server.store.find("activityLog", r -> "智能客服".equals(r.path("button").asText())) != null);
    }

    @Test
    public void j10_expiredSessionBackToLogin() {
        User admin = loginAsAdmin();
        // The admin's token is dropped from the server's store only, so the next request carries a
        // session the server no longer knows.
        server.store.logout(admin.getToken());
        // settings opens it plainly, for the logged-in user
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.old_password_layout, ADMIN_PASSWORD);
        type(change, R.id.password_layout, "654321");
        type(change, R.id.confirm_password_layout, "654321");
        change.findViewById(R.id.submit).performClick();
        Intent intent = nextStarted(change);
        // The rejected request is expected to start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK,
        // so no earlier screen stays in the task, and to finish this screen with isLogin now
        // false.
        assertStarted(LoginActivity.class, intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(change.isFinishing());
        assertFalse(change.isLogin());
    }

    @Test
    public void j10_olderScreenExpiredSessionBackToLogin() {
        // an older screen's call goes out without a valid session
        QuestionListActivity help = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        // idleFor moves the main looper's clock on by 100 ms and runs work posted with a delay up
        // to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        // This path is expected to ask first in a NormalDialog; its button is clicked by its text,
        // found by walking the dialog's decor view.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
        Intent intent = nextStarted(help);
        assertStarted(LoginActivity.class, intent);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(help.isFinishing());
    }

    // ---- helpers

    /** LoginActivity as a first start shows it: the consent overlay over the phone/WeChat choice. */
    private static LoginActivity startLogin() {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views can be clicked at once.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The login form: consent given in the overlay, then the phone choice taken. */
    private static LoginActivity openLoginForm() {
        LoginActivity login = startLogin();
        login.findViewById(R.id.confirm).performClick();
        passChoice(login);
        return login;
    }

    /**
     * Takes the phone choice: with no phone remembered it opens RegisterActivity, whose "log in" link comes back
     * with Constants.GetCode and uncovers the form.
     */
    private static void passChoice(LoginActivity login) {
        login.findViewById(R.id.select_phone).performClick();
        Intent register = nextStarted(login);
        assertStarted(RegisterActivity.class, register);
        // Hands LoginActivity the result from RegisterActivity directly, with result code
        // Constants.GetCode and no data; Robolectric matches the request code through the register
        // Intent.
        shadowOf(login).receiveResult(register, Constants.GetCode, null);
        assertFalse(login.findViewById(R.id.select_layout).isShown());
    }

    /** Taps "get code", picks an SMS, and returns the code that the stand-in issued. */
    private static String requestCode(Activity activity) {
        ((CommonInputLayout) activity.findViewById(R.id.sms_code_layout)).getSuffixTextView().performClick();
        // The code request is expected to open an AlertDialog list; item 0 is picked.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        waitFor(() -> !server.store.table("smsCode").isEmpty());
        // The first smsCode row is returned, so a test that asks for a code twice would get its
        // first code back.
        return server.store.table("smsCode").get(0).path("code").asText();
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose whole text equals text;
     * Buttons are included because they extend TextView.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Sets the text on the field's EditText directly, so text watchers fire but no key events are
     * sent; the id must belong to a CommonInputLayout or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((CommonInputLayout) activity.findViewById(id)).getInputEditText().setText(text);
    }

    /**
     * WeChat hands its auth answer to {@code <applicationId>.wxapi.WXEntryActivity} through its SDK's channel; the
     * system resolves that name to the activity it stands for.
     */
    private static Activity weChatAnswers(String code) throws Exception {
        // Builds a successful SendAuth response carrying the given string as its code and puts it
        // into the bundle that the SDK's channel sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send must report success; it starts an activity rather than calling one, so the Intent
        // is read from the application's shadow.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.solriria.admin.wxapi.WXEntryActivity", answer.getComponent().getClassName());
        // targetActivity is filled only for an activity-alias, so this relies on the wxapi name
        // being an alias; the class behind it is built with the answer Intent.
        ActivityInfo info = app.getPackageManager().getActivityInfo(answer.getComponent(), 0);
        return Robolectric.buildActivity(Class.forName(info.targetActivity).asSubclass(Activity.class), answer)
                .setup().get();
    }

    private static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        // Compares only the target class name; extras and flags are checked separately where they
        // matter, as in j07 and the j10 tests.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
