/*
 * Checks the launch path: the splash screen starts nothing at first, then after one second of
 * main-looper time starts the login screen and finishes itself, and the login screen then shows
 * its phone field and submit button.
 */
package com.solriria.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solriria.admin.activity.LoginActivity;
import com.solriria.admin.activity.WelcomeAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class AppStartTest extends ServerTestBase {

    @Test
    public void j01_splashThenLogin() {
        WelcomeAppActivity splash = Robolectric.buildActivity(WelcomeAppActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advancing the looper clock by 1000 ms runs the splash's delayed hand-off; before this,
        // no intent has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.phone_layout).isShown());
        View submit = login.findViewById(R.id.submit);
        assertTrue(submit.isShown());
    }
}
