package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.http.network.model.user.User;
import com.pelrono.android.UserService;
import com.solriria.admin.model.MenuParam;
import com.pelrono.webview.BaseWebActivity;
import com.pelrono.webview.BaseWebFragment;
import com.pelrono.webview.BaseWebViewContainer;
import com.pelrono.webview.JsBridgeManager;
import com.solriria.admin.activity.ListStopMapActivity;
import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.MainActivity;
import com.solriria.admin.activity.SettingActivity;
import com.solriria.admin.fragment.DiscoverFragment;
import com.solriria.admin.utils.Constants;
import com.work.util.SharedUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Platform jobs J81-J93: in-app web pages and their JS bridge, usage logging and install statistics, each from
 * where a user starts it, with the server stand-in answering.
 */
public class PlatformJobsTest extends ServerTestBase {

    @Test
    public void j81_webPage() {
        User admin = loginAsAdmin();
        BaseWebActivity web = openPage("https://h5.example/page?id=7");
        BaseWebViewContainer container = web.findViewById(R.id.webview_container);
        WebView view = container.getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals("https://h5.example/page?id=7&token=" + admin.getToken() + "&lang=en", url);

        // the page's title shows above it; a page with no history has no close button
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Bills");
        assertEquals("Bills", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.web_close).getVisibility());

        // an outside scheme is handed on to the system
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        // back with no history closes the page
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void j82_jsBridge() {
        loginAsAdmin();
        BaseWebActivity web = openPage("https://h5.example/stops");
        JsBridgeManager bridge = bridge(web);

        // window.solriria.chooseLocation opens the stop picker; a malformed argument opens nothing
        bridge.chooseLocation("not json");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getNextStartedActivity());
        bridge.chooseLocation("{\"keyword\":\"depot\",\"callback\":\"onPick\"}");
        Intent pick = nextStarted(web);
        assertEquals(ListStopMapActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("depot", pick.getStringExtra("ListStopMapActivity"));

        // window.solriria.navigateBack with refresh closes the page and asks the opener to reload
        bridge.navigateBack("{\"refresh\":true}");
        waitFor(web::isFinishing);
        assertEquals(Constants.ReloadCode, shadowOf(web).getResultCode());

        // a malformed argument still goes back, with no reload asked
        BaseWebActivity other = openPage("https://h5.example/stops");
        bridge(other).navigateBack("{refresh");
        waitFor(other::isFinishing);
        assertNotEquals(Constants.ReloadCode, shadowOf(other).getResultCode());
    }

    @Test
    public void j82_sessionExpired() {
        loginAsAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(2);
        waitFor(() -> main.getCurrentFragment() instanceof DiscoverFragment && main.getCurrentFragment().getView() != null);
        BaseWebViewContainer container = main.getCurrentFragment().requireView().findViewById(R.id.webview_container);

        ((JsBridgeManager) shadowOf(container.getWebView()).getJavascriptInterface("solriria")).sessionExpired();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(android.text.TextUtils.isEmpty(UserService.getInstance().getUser().getToken()));
    }

    @Test
    public void j89_usageLog() {
        User admin = loginAsAdmin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = settings.getRecyclerView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        List<?> data = adapter.getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (((MenuParam) data.get(i)).getTitle() == R.string.label_list_ip) {
                position = i + adapter.getHeaderLayoutCount();
            }
        }
        rows.scrollToPosition(position);
        int p = position;
        waitFor(() -> rows.findViewHolderForAdapterPosition(p) != null);
        rows.findViewHolderForAdapterPosition(p).itemView.performClick();

        String button = settings.getString(R.string.label_list_ip);
        waitFor(() -> server.store.find("activityLog", r -> button.equals(r.path("button").asText())) != null);
        ObjectNode log = server.store.find("activityLog", r -> button.equals(r.path("button").asText()));
        assertEquals("设置", log.path("activityName").asText());
        assertEquals(admin.getCompanyId(), log.path("companyId").asText());
    }

    @Test
    public void j90_installStatistics() {
        // a first start of the app sends the phone's model once; later starts send nothing
        SolririaApplication app = (SolririaApplication) RuntimeEnvironment.getApplication();
        SharedUtils.putData("statistics_installation", false);
        app.onCreate();
        waitFor(() -> !server.store.table("installation").isEmpty());
        assertEquals(android.os.Build.MODEL, server.store.table("installation").get(0).path("appModels").asText());

        app.onCreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, server.store.table("installation").size());
    }

    @Test
    public void j92_firstUseGuide() {
        loginAsAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(80));
            return decor.findViewById(R.id.confirm) != null;
        });
        TextView got = decor.findViewById(R.id.confirm);
        assertEquals(main.getString(R.string.label_know), got.getText().toString());
        got.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.confirm));

        // shown once: the next start of the home page has no guide
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(again.getWindow().getDecorView().findViewById(R.id.confirm));
    }

    private static BaseWebActivity openPage(String url) {
        Intent intent = BaseWebActivity.getIntent(RuntimeEnvironment.getApplication(), url);
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        waitFor(() -> web.findViewById(R.id.webview_container) != null);
        return web;
    }

    /** The object a page reaches as window.solriria. */
    private static JsBridgeManager bridge(BaseWebActivity web) {
        BaseWebViewContainer container = web.findViewById(R.id.webview_container);
        return (JsBridgeManager) shadowOf(container.getWebView()).getJavascriptInterface("solriria");
    }
}
