package com.solriria.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.http.network.ApiClient;
import com.http.network.model.user.AppLoginReq;
import com.http.network.model.user.AppLoginResp;
import com.http.network.model.user.User;
import com.http.network.model.user.UserApi;
import com.pelrono.android.UserService;
import com.solriria.admin.activity.MainActivity;
import com.work.api.open.Solriria;

import server.StandInServer;
import server.StandInTestRunner;

/**
 * Base of the job tests: the server stand-in runs in-process on a free port of 127.0.0.1 and the app's one setting
 * (system property solriria.host) points at it; each test starts from the stand-in's start data.
 */
@RunWith(StandInTestRunner.class)
public abstract class ServerTestBase {
    protected static final String ADMIN_PHONE = "13800000000";
    protected static final String ADMIN_PASSWORD = "123456";
    /** Started by the runner before the Application, which already sends a call in onCreate. */
    protected static final StandInServer server = StandInTestRunner.SERVER;

    @Before
    public void resetServer() throws Exception {
        letCallsAnswer(); // the Application's own start sends a call too
        server.reset();
        // the saved user and its token outlive a test in memory
        UserService.getInstance().remove();
        ((UserApi) ApiClient.getApiConfig().getParamObj()).setToken(null);
        // as in a new process, no MainActivity is alive yet (the sandbox keeps statics from test to test)
        java.lang.reflect.Field count = MainActivity.class.getDeclaredField("sInstanceCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        // nor has a FileProvider read its roots, which lie in each test's own data dir
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Lets the app's calls (the older screens' ones too) still in flight answer, so that none reaches the next test's
     * fresh store.
     */
    @After
    public void letCallsAnswer() {
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(ApiClient.class.getName())
                        || f.getClassName().startsWith("com.solriria.admin.network."))));
    }

    /** Logs the seed's administrator in as LoginActivity does on success: the user saved and its token in use. */
    protected static User loginAsAdmin() {
        AppLoginReq req = new AppLoginReq();
        req.setCountryCode("CHN");
        req.setPhone(ADMIN_PHONE);
        req.setPassword(ADMIN_PASSWORD);
        AppLoginResp[] resp = new AppLoginResp[1];
        Solriria.getSession().appLogin(req, (rq, rs) -> resp[0] = (AppLoginResp) rs);
        waitFor(() -> resp[0] != null);
        if (!resp[0].isSuccess()) {
            throw new AssertionError(resp[0].getMessage());
        }
        UserService.getInstance().save(resp[0].getData());
        ((UserApi) ApiClient.getApiConfig().getParamObj()).setToken(resp[0].getData().getToken());
        return resp[0].getData();
    }

    /** Runs the main looper until the condition holds (the app's HTTP calls answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that this one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Lets the main looper run a frame, so views are measured and laid out. */
    protected static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitShown(Activity activity, String text) {
        waitShown(activity.getWindow().getDecorView(), text);
    }

    protected static void waitShown(View root, String text) {
        try {
            waitFor(() -> {
                frame();
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts + "; toast: "
                    + ShadowToast.getTextOfLatestToast());
        }
    }

    protected static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first shown text view that contains the text. */
    protected static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
