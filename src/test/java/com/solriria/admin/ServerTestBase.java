package com.solriria.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of the job tests: the server stand-in runs in-process on a free port of 127.0.0.1 and the app's one setting
 * (system property solriria.host) points at it; each test starts from the stand-in's start data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer(new File("stubs/server/seed.json")).start(0);
            System.setProperty("solriria.host", server.host());
        } else {
            server.reset();
        }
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
}
