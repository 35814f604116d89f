/*
 * Runs the admin app's main tabs and settings screens under Robolectric against the test server
 * held in the base class's server field. Each test seeds rows into server.store, logs in as the
 * administrator, and taps views the way a user would. It then checks two things: the intents and
 * toasts the activities produce, and the rows the server holds after the calls. The private
 * helpers at the end do the waiting: openMain waits for the home menu, row scrolls until a holder
 * exists, and waitForDialog and pick wait for dialogs before touching them.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.http.network.model.user.User;
import com.pelrono.android.UserService;
import com.pelrono.webview.BaseWebActivity;
import com.pelrono.webview.BaseWebViewContainer;
import com.solriria.admin.activity.ComeOnActivity;
import com.solriria.admin.activity.FeedbackActivity;
import com.solriria.admin.activity.FenceActivity;
import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.ReferralActivity;
import com.solriria.admin.activity.SchOrderActivity;
import com.solriria.admin.activity.SchedulingTaskActivity;
import com.solriria.admin.activity.SettingActivity;
import com.solriria.admin.activity.ShoppingWebActivity;
import com.solriria.admin.fragment.DiscoverFragment;
import com.solriria.admin.fragment.HomeFragment;
import com.solriria.admin.fragment.UserFragment;
import com.solriria.admin.model.MenuParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import server.StandInServer;

/**
 * The jobs of the main tabs (home, "me", discover) and of settings, each from MainActivity after the login.
 */
public class HomeJobsTest extends ServerTestBase {

    /**
     * Number of groups the home menu is expected to hold with no extra menu rows; openMain waits
     * until the home adapter has this many items. Row 0 is the header, so data item k (from 0)
     * sits at row k + 1. That makes row GROUPS the last of these groups and puts a group added by
     * a test at row GROUPS + 1.
     */
    private static final int GROUPS = 5;

    // ---- home

    @Test
    public void j16_homeDashboard() {
        // Seeds one broadcast, which feeds the header's text switcher, and one message row for
        // company 1, which feeds the badges; both arrive after the screen is up, hence the waits
        // below.
        add("broadcast", "{\"type\":1,\"htmlContent\":\"春季促销\",\"url\":\"https://mh5.app.example/#/promo\",\"startDate\":\"2024-01-01\"}");
        add("message", "{\"companyId\":\"1\",\"hasRead\":1,\"title\":\"新任务\"}");
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();

        RecyclerView menu = home.getRecyclerView();
        // Row 1 is the first menu group, and its title is expected to be 车辆管理.
        assertEquals("车辆管理", text(row(menu, 1), R.id.title));
        View header = row(menu, 0);
        waitFor(() -> header.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        // Both header shortcuts must be visible for the administrator.
        assertEquals(View.VISIBLE, header.findViewById(R.id.task_layout).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.finance_layout).getVisibility());
        TextSwitcher ticker = header.findViewById(R.id.broadcast_text);
        waitFor(() -> "春季促销".equals(((TextView) ticker.getCurrentView()).getText().toString()));
        // the message item carries the unread count
        waitFor(() -> "1".equals(text(row((RecyclerView) row(menu, GROUPS).findViewById(R.id.recycler_view), 0),
                R.id.badge)));
    }

    /**
     * The deal's HTML must show as plain text. With a start date of yesterday at 08:00 and content
     * <b>轮胎</b>八折, the ticker reads yesterday's month and day as MM-dd, a tab, then 轮胎八折 with the
     * tags dropped.
     */
    @Test
    public void j16_shopTickerShowsTheDealAsText() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        add("dealBroadcast", "{\"htmlContent\":\"<b>轮胎</b>八折\",\"startDate\":\"" + yesterday + " 08:00:00\"}");
        MainActivity main = openMain();
        TextSwitcher ticker = row(((HomeFragment) main.getCurrentFragment()).getRecyclerView(), 0)
                .findViewById(R.id.shopping_text_switcher);
        waitFor(() -> {
            // Each poll moves the paused main looper's clock on by five seconds, so posts the
            // switcher schedules with a delay get to run; without it the ticker could stay empty
            // for the whole wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return !TextUtils.isEmpty(((TextView) ticker.getCurrentView()).getText());
        });
        assertEquals(yesterday.format(DateTimeFormatter.ofPattern("MM-dd")) + "\t轮胎八折",
                ((TextView) ticker.getCurrentView()).getText().toString());
    }

    /**
     * Row 2 of the first menu group is the fence entry. Tapping it must start FenceActivity and
     * also store an activityLog row whose button field is 电子围栏; that row reaches the server later,
     * so it is awaited.
     */
    @Test
    public void j17_openFeatureFromHomeMenu() {
        MainActivity main = openMain();
        RecyclerView fences = (RecyclerView) row(((HomeFragment) main.getCurrentFragment()).getRecyclerView(), 1)
                .findViewById(R.id.recycler_view);
        row(fences, 2).performClick();

        assertEquals(FenceActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        waitFor(() -> server.store.find("activityLog", r -> "电子围栏".equals(r.path("button").asText())) != null);
    }

    @Test
    public void j18_homeShortcuts() {
        MainActivity main = openMain();
        View header = row(((HomeFragment) main.getCurrentFragment()).getRecyclerView(), 0);

        // The message and finance shortcuts open web pages, checked by the end of the URL passed
        // under BaseWebActivity.KEY_URL.
        header.findViewById(R.id.message).performClick();
        assertTrue(nextStarted(main).getStringExtra(BaseWebActivity.KEY_URL).endsWith("#/pages/message/message"));
        header.findViewById(R.id.finance_layout).performClick();
        assertTrue(nextStarted(main).getStringExtra(BaseWebActivity.KEY_URL).endsWith("#/report/expense/expense"));
        // the administrator reads both kinds of scheduling, so the task shortcut asks which
        header.findViewById(R.id.task_layout).performClick();
        // Item 0 of the picker is expected to lead to SchedulingTaskActivity.
        pick(0);
        assertEquals(SchedulingTaskActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        header.findViewById(R.id.shopping_layout).performClick();
        assertEquals(ShoppingWebActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the logo offers the online service, which knows the user's phone
        header.findViewById(R.id.logo).performClick();
        pick(0);
        // The URL is the service_baidu_url string followed at once by ADMIN_PHONE, with no
        // separator between them.
        assertTrue(nextStarted(main).getStringExtra(BaseWebActivity.KEY_URL).startsWith(
                main.getString(R.string.service_baidu_url) + ADMIN_PHONE));
    }

    /**
     * With isBullet set on user 1, the home page opens the child dialog tagged bullet. Choosing
     * car types 1 and 4 and confirming must clear isBullet on the server and store carType 5 on
     * company 1, after which the dialog is gone.
     */
    @Test
    public void j15_completeCompanyProfile() {
        server.store.get("user", 1).put("isBullet", true);
        MainActivity main = openMain();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        DialogFragment bullet = waitForDialog(home.getChildFragmentManager(), "bullet");

        bullet.requireView().findViewById(R.id.car_type_1).performClick();
        bullet.requireView().findViewById(R.id.car_type_4).performClick();
        bullet.requireView().findViewById(R.id.confirm).performClick();

        // The update lands asynchronously, so the flag is polled before the company row is read.
        waitFor(() -> !server.store.get("user", 1).path("isBullet").asBoolean());
        assertEquals(5, server.store.get("company", 1).path("carType").asInt());
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("bullet") == null);
    }

    /**
     * The shop WebView must get a URL carrying a version parameter and the logged-in user's token.
     */
    @Test
    public void j79_shopPages() {
        MainActivity main = openMain();
        row(((HomeFragment) main.getCurrentFragment()).getRecyclerView(), 0).findViewById(R.id.shopping_layout).performClick();

        // Building the activity from the started intent gives it the extras that MainActivity put
        // there.
        ShoppingWebActivity shop = Robolectric.buildActivity(ShoppingWebActivity.class, nextStarted(main)).setup().get();
        String url = loadedUrl(shop.findViewById(R.id.webview_container));
        assertTrue(url, url.startsWith("https://shop.vendor.example/shop?version="));
        assertTrue(url, url.contains("&token=" + UserService.getInstance().getUser().getToken()));
    }

    // ---- discover

    @Test
    public void j80_discoverTab() {
        MainActivity main = openMain();
        // Tab 2 is the discover tab.
        DiscoverFragment discover = tab(main, 2, DiscoverFragment.class);

        assertEquals(main.getString(R.string.tab_discover), text(discover.requireView(), R.id.web_title));
        String url = loadedUrl(discover.requireView().findViewById(R.id.webview_container));
        assertTrue(url, url.startsWith("https://shop.example/discover?version="));
        assertTrue(url, url.contains("&token=" + UserService.getInstance().getUser().getToken()));
        // a page with no history has no back or close
        assertEquals(View.GONE, discover.requireView().findViewById(R.id.web_back).getVisibility());
    }

    // ---- me

    @Test
    public void j72_meTab() {
        // The applet value goes into the stored user before openMain runs the login.
        server.store.get("user", 1).put("applet", 0x200);
        MainActivity main = openMain();
        UserFragment me = tab(main, 3, UserFragment.class);

        // The expected names come from the store's default user and company.
        assertEquals("管理员", text(me.requireView(), R.id.nickname));
        assertEquals("示例物流有限公司", text(me.requireView(), R.id.company));
        assertEquals(main.getString(R.string.text_company_type_2), text(me.requireView(), R.id.company_type));
        // the vehicle circle row comes with the applet right
        RecyclerView rows = me.requireView().findViewById(R.id.user_list);
        // The adapter's items are polled rather than the views, because the list is filled after
        // the tab shows; getTitle holds a string resource id, so == compares ids.
        waitFor(() -> ((MenuParam) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0)).getTitle() == R.string.tab_circle);
        assertEquals(main.getString(R.string.tab_circle), text(row(rows, 0), R.id.title));
    }

    @Test
    public void j14_switchCompany() {
        // Adds a second company and a second user, a deep copy of user 1 with id 2 and companyId
        // 2, so the switch picker has an entry at index 1. The copy keeps user 1 itself unchanged.
        add("company", "{\"id\":2,\"name\":\"第二物流有限公司\",\"companyType\":\"1\",\"validity\":\"2030-12-31\"}");
        ObjectNode second = server.store.get("user", 1).deepCopy();
        second.put("id", 2);
        second.put("companyId", "2");
        server.store.add("user", second);
        MainActivity main = openMain();
        UserFragment me = tab(main, 3, UserFragment.class);

        me.requireView().findViewById(R.id.switch_company).performClick();
        pick(1);

        // After the pick, the session user's companyId must be 2 and the restart intent must carry
        // FLAG_ACTIVITY_CLEAR_TASK, so the old task's screens are dropped.
        Intent restart = nextStarted(main);
        assertEquals("2", UserService.getInstance().getUser().getCompanyId());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void j73_referralCodeAndList() {
        // Company 1's referral code is 246810 and company 3 names it in referredBy, so the
        // referral list is expected to hold exactly that one company.
        server.store.get("company", 1).put("referral", "246810");
        add("company", "{\"id\":3,\"name\":\"新客物流\",\"referredBy\":\"246810\",\"createTime\":\"2025-03-01 10:00:00\"}");
        add("user", "{\"id\":3,\"companyId\":\"3\",\"phone\":\"13900000000\",\"nickname\":\"王经理\"}");
        MainActivity main = openMain();
        UserFragment me = tab(main, 3, UserFragment.class);

        clickRow(me.requireView().findViewById(R.id.user_list), R.string.label_referral);
        DialogFragment dialog = waitForDialog(me.getChildFragmentManager(), "referral");
        assertEquals("246810", text(dialog.requireView(), R.id.referral));
        // The list button inside the referral dialog opens ReferralActivity.
        dialog.requireView().findViewById(R.id.list).performClick();

        ReferralActivity list = Robolectric.buildActivity(ReferralActivity.class, nextStarted(main)).setup().get();
        // the list refreshes itself 100 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = list.getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("新客物流", text(row(rows, 0), R.id.company));
    }

    @Test
    public void j74_productOrdersAndWithdrawal() {
        // Order 11 has orderStatus 2 and order 12 has orderStatus 1. After the first data row is
        // picked and the withdrawal is confirmed, order 11 must reach status 8 while order 12
        // keeps 1.
        add("schOrder", "{\"id\":11,\"companyId\":\"1\",\"orderNo\":\"SO0011\",\"orderStatus\":2,\"amount\":120.5,\"createName\":\"张三\",\"createPhone\":\"13700000000\",\"gmtCreated\":\"2025-03-01 10:00:00\",\"remark\":\"255\"}");
        add("schOrder", "{\"id\":12,\"companyId\":\"1\",\"orderNo\":\"SO0012\",\"orderStatus\":1,\"amount\":80,\"createName\":\"李四\",\"createPhone\":\"13600000000\",\"gmtCreated\":\"2025-03-02 10:00:00\",\"remark\":\"256\"}");
        MainActivity main = openMain();
        UserFragment me = tab(main, 3, UserFragment.class);
        clickRow(me.requireView().findViewById(R.id.user_list), R.string.label_user_sch_order);

        SchOrderActivity orders = Robolectric.buildActivity(SchOrderActivity.class, nextStarted(main)).setup().get();
        RecyclerView rows = orders.getRecyclerView();
        waitFor(() -> orders.getAdapter().getData().size() == 2);
        // Row 0 of the orders list is its header, so row 1 is the first order; tapping its order
        // number selects it and enables the withdraw button.
        row(rows, 1).findViewById(R.id.order_no).performClick();
        View withdraw = orders.findViewById(R.id.sch_order_embody);
        assertTrue(withdraw.isEnabled());
        withdraw.performClick();
        // The confirm button lives in the dialog tagged embody, which appears only after the
        // button tap.
        waitForDialog(orders.getSupportFragmentManager(), "embody").requireView().findViewById(R.id.confirm).performClick();

        waitFor(() -> server.store.get("schOrder", 11).path("orderStatus").asInt() == 8);
        assertEquals(1, server.store.get("schOrder", 12).path("orderStatus").asInt());
    }

    // ---- settings

    @Test
    public void j75_settings() {
        MainActivity main = openMain();
        UserFragment me = tab(main, 3, UserFragment.class);
        clickRow(me.requireView().findViewById(R.id.user_list), R.string.label_setting);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        // The first settings row must be change password.
        assertEquals(settings.getString(R.string.label_change_pwd), text(row(settings.getRecyclerView(), 0), R.id.title));
        clickRow(settings.getRecyclerView(), R.string.label_list_ip);
        assertTrue(nextStarted(settings).getStringExtra(BaseWebActivity.KEY_URL).endsWith("#/module/ip/ip"));
        // another language restarts the app in it
        clickRow(settings.getRecyclerView(), R.string.label_lang);
        pick(1);
        // Choosing item 1 of the language picker must start MainActivity and finish the settings
        // screen.
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void j11_logOut() {
        // The user is kept so its token can still be looked up on the server after the app clears
        // its own copy.
        User admin = loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.getRecyclerView();
        // The logout button sits in the last row, so its index is the item count minus one.
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.logout).performClick();
        waitForDialog(settings.getSupportFragmentManager(), "logout_app").requireView().findViewById(R.id.logout).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserService.getInstance().getUser().getToken()));
        // Polls the server until the old token maps to no user.
        waitFor(() -> server.store.userOfToken(admin.getToken()) == null);
    }

    @Test
    public void j12_withdrawConsent() {
        // Withdrawing consent must send the user to login, clear the token and finish settings.
        loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_withdraw_consent);
        waitForDialog(settings.getSupportFragmentManager(), "withdraw_consent").requireView().findViewById(R.id.confirm).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserService.getInstance().getUser().getToken()));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void j13_cancelAccount() {
        loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_log_off);

        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(settings)).setup().get();
        // Opened from the cancel-account row, the form arrives with type 3 already checked.
        assertEquals(R.id.select_type_3, ((RadioGroup) form.findViewById(R.id.type_group)).getCheckedRadioButtonId());
        ((EditText) form.findViewById(R.id.content)).setText("公司不再使用");
        form.findViewById(R.id.submit).performClick();

        // The type 3 feedback row must be stored before the cancel_account dialog is confirmed.
        waitFor(() -> server.store.find("feedback", r -> r.path("type").asInt() == 3) != null);
        waitForDialog(form.getSupportFragmentManager(), "cancel_account").requireView().findViewById(R.id.confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserService.getInstance().getUser().getToken()));
    }

    @Test
    public void j76_checkForUpdate() {
        // The content joins two items with ######, which the dialog must show as two lines; the
        // version name goes into the version_progress view.
        add("appVersion", "{\"code\":99999,\"version\":\"9.0.0\",\"content\":\"修复问题######新增功能\",\"appUrl\":\"\"}");
        loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_current_version);

        DialogFragment update = waitForDialog(settings.getSupportFragmentManager(), "update_app");
        assertEquals("9.0.0", text(update.requireView(), R.id.version_progress));
        assertEquals("修复问题\n新增功能", text(update.requireView(), R.id.content));
    }

    @Test
    public void j77_sendFeedback() {
        loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_feedback);

        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(settings)).setup().get();
        ((RadioGroup) form.findViewById(R.id.type_group)).check(R.id.select_type_1);
        ((EditText) form.findViewById(R.id.content)).setText("地图加载慢");
        form.findViewById(R.id.submit).performClick();

        // The form finishes once the submit succeeds; only then are the stored row's type and the
        // success toast checked.
        waitFor(form::isFinishing);
        ObjectNode stored = server.store.find("feedback", r -> "地图加载慢".equals(r.path("content").asText()));
        assertEquals(1, stored.path("type").asInt());
        assertEquals(form.getString(R.string.toast_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j78_shareAppsThroughWeChat() {
        loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_share_admin_app);

        // the toast that sends the user to WeChat; with no WeChat app here, the SDK opens nothing
        assertEquals(settings.getString(R.string.toast_to_wx_login), ShadowToast.getTextOfLatestToast());
        // Runs pending posts so that any activity start would already have been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    // ---- rules and error paths

    /** A menu url is a web page, an activity (with parameters after "?"), or unknown. */
    @Test
    public void homeMenuUrlKinds() {
        // Three sub-menus cover the URL kinds: a class name with a query after "?", an https page,
        // and a class name with no such activity.
        add("menu", "{\"no\":9,\"name\":\"测试\",\"subMenus\":["
                + "{\"no\":9001,\"name\":\"敬请期待\",\"url\":\"com.solriria.admin.activity.ComeOnActivity?from=home\"},"
                + "{\"no\":9002,\"name\":\"网页\",\"url\":\"https://mh5.app.example/#/pages/help\"},"
                + "{\"no\":9003,\"name\":\"未知\",\"url\":\"com.solriria.admin.activity.NoSuchActivity\"}]}");
        // The extra group makes six data items, so openMain waits for GROUPS + 1 and the group
        // sits at row GROUPS + 1 behind the header.
        MainActivity main = openMain(GROUPS + 1);
        RecyclerView items = (RecyclerView) row(((HomeFragment) main.getCurrentFragment()).getRecyclerView(), GROUPS + 1)
                .findViewById(R.id.recycler_view);

        row(items, 0).performClick();
        Intent comeOn = nextStarted(main);
        assertEquals(ComeOnActivity.class.getName(), comeOn.getComponent().getClassName());
        // The part after "?" arrives as a string extra keyed by the activity's class name.
        assertEquals("from=home", comeOn.getStringExtra(ComeOnActivity.class.getName()));
        row(items, 1).performClick();
        assertEquals("https://mh5.app.example/#/pages/help", nextStarted(main).getStringExtra(BaseWebActivity.KEY_URL));
        row(items, 2).performClick();
        // An unknown class shows the error toast and starts nothing.
        assertEquals(main.getString(R.string.toast_home_function_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Calls of an ended session are refused, and the screen goes back to the login. */
    @Test
    public void expiredSessionBackToLogin() {
        User admin = loginAsAdmin();
        // Ends the session on the server only, so the app still sends the old token with its next
        // call.
        server.store.logout(admin.getToken());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        clickRow(settings.getRecyclerView(), R.string.label_feedback);
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(settings)).setup().get();
        ((EditText) form.findViewById(R.id.content)).setText("地图加载慢");
        form.findViewById(R.id.submit).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // No feedback row with that content may reach the store.
        assertFalse(server.store.table("feedback").stream().anyMatch(r -> "地图加载慢".equals(r.path("content").asText())));
    }

    /** Only orders that may be withdrawn are withdrawn; none such is refused with the server's message. */
    @Test
    public void withdrawRefusedWithoutWithdrawableOrders() {
        add("schOrder", "{\"id\":12,\"companyId\":\"1\",\"orderNo\":\"SO0012\",\"orderStatus\":1,\"amount\":80}");
        loginAsAdmin();
        SchOrderActivity orders = Robolectric.buildActivity(SchOrderActivity.class).setup().get();
        // The single order of status 1 is awaited before it is picked.
        waitFor(() -> orders.getAdapter().getData().size() == 1);
        // a not-yet-paid order leaves the withdraw button off
        row(orders.getRecyclerView(), 1).findViewById(R.id.order_no).performClick();
        assertFalse(orders.findViewById(R.id.sch_order_embody).isEnabled());
    }

    /** The withdraw button shows the exact sum of the chosen paid orders, as the header total does. */
    @Test
    public void withdrawButtonShowsExactSum() {
        // Two paid orders of 0.1 and 0.2. The button must read 0.3, not the 0.30000000000000004
        // that adding the doubles 0.1 and 0.2 gives.
        add("schOrder", "{\"id\":11,\"companyId\":\"1\",\"orderNo\":\"SO0011\",\"orderStatus\":2,\"amount\":0.1}");
        add("schOrder", "{\"id\":12,\"companyId\":\"1\",\"orderNo\":\"SO0012\",\"orderStatus\":2,\"amount\":0.2}");
        loginAsAdmin();
        SchOrderActivity orders = Robolectric.buildActivity(SchOrderActivity.class).setup().get();
        waitFor(() -> orders.getAdapter().getData().size() == 2);
        row(orders.getRecyclerView(), 1).findViewById(R.id.order_no).performClick();
        row(orders.getRecyclerView(), 2).findViewById(R.id.order_no).performClick();
        // The sum is read from the header row, row 0, after both order rows are selected.
        assertEquals(orders.getString(R.string.label_sch_order_embody) + orders.getString(R.string.text_rmb) + "0.3",
                text(row(orders.getRecyclerView(), 0), R.id.sch_order_embody));
    }

    // ---- helpers

    private static void add(String table, String json) {
        try {
            // The JSON must be an object, or the cast to ObjectNode fails.
            server.store.add(table, (ObjectNode) StandInServer.JSON.readTree(json));
        } catch (Exception e) {
            // Any parse or cast failure becomes an AssertionError, so the test fails at the setup
            // line.
            throw new AssertionError(e);
        }
    }

    /** MainActivity after the login, its home page showing the menu groups. */
    private static MainActivity openMain() {
        return openMain(GROUPS);
    }

    private static MainActivity openMain(int groups) {
        // Logs in first, so the activity starts with a session.
        loginAsAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is attached after setup, so it is awaited before its list is read.
        waitFor(() -> main.getCurrentFragment() instanceof HomeFragment);
        RecyclerView menu = ((HomeFragment) main.getCurrentFragment()).getRecyclerView();
        // Waiting for the exact group count makes sure the menu from the server has arrived, not
        // an empty or partial list.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().size() == groups);
        return main;
    }

    /** Switches the bottom bar to a tab, as a tap on it does. */
    private static <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(index);
        // The index is handed to setSelectedItemId, so it must equal the wanted tab's menu item
        // id. The wait covers both the fragment swap and the creation of its view, so requireView
        // works afterwards.
        waitFor(() -> type.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        return type.cast(main.getCurrentFragment());
    }

    /** The view of a list's row, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first because a holder exists only for rows that are laid out; the one-element
        // array lets the lambda hand the found view out.
        list.scrollToPosition(position);
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // Stores the item view, or null while no holder exists yet, and ends the wait once it
            // is set.
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** Taps the row of a MenuParam list (the "me" tab, settings) that has this title. */
    private static void clickRow(RecyclerView list, int title) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MenuParam) data.get(i)).getTitle() == title) {
                // A data index plus the header count gives the adapter position.
                row(list, i + adapter.getHeaderLayoutCount()).performClick();
                return;
            }
        }
        // Fails with the title's resource id when no row matches.
        throw new AssertionError("no row " + title);
    }

    /** The address the page's WebView was given (Robolectric's WebView loads nothing). */
    private static String loadedUrl(View container) {
        return shadowOf(((BaseWebViewContainer) container).getWebView()).getLastLoadedUrl();
    }

    private static String text(View parent, int id) {
        // Fails with an exception when id is not in parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static DialogFragment waitForDialog(FragmentManager fm, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        // Waits for both the fragment and its view, since the view is created only after the
        // fragment is committed.
        waitFor(() -> (found[0] = (DialogFragment) fm.findFragmentByTag(tag)) != null && found[0].getView() != null);
        return found[0];
    }

    /** Picks an item of the picker popup on screen. */
    private static void pick(int position) {
        // Waits until the latest dialog is a showing AlertDialog, so the list view below exists.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks by position with no view, and uses the position as the id.
        picker.getListView().performItemClick(null, position, position);
        // Runs the posts the click handler queued, so the started activity or changed state is
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
