package com.solriria.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): the server stand-in runs, the launcher activity starts under Robolectric as a phone
 * would start it, and each screen it opens is followed to the first real one, whose title and visible texts are
 * printed; its picture goes to target/start-screen.png. Not a test of the suite (surefire runs *Test classes).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTestBase {

    /**
     * Nothing is asserted here, so it fails only when a step throws. For example, if no launcher
     * activity resolves, get(0) on the empty list throws IndexOutOfBoundsException.
     */
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app's own activities, and the first match is taken
        // as the launcher screen.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // An explicit component is required because open loads the screen's class by the name in
        // getComponent().
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);

        Activity screen = open(launch);
        // At most five hops, so a pair of screens that start each other cannot loop forever. The
        // loop stops earlier once a screen has started nothing after its 1.5 s of looper time.
        for (int hops = 0; hops < 5; hops++) {
            // idleFor advances Robolectric's clock by 1.5 s and runs everything posted within it.
            // A start delayed longer than that is missed, and the current screen is reported as
            // the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
        // A further half second lets the last screen's posted updates run before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("== screen: " + screen.getClass().getName());
        System.out.println("== title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the picture is skipped when
        // the window was never laid out.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target directory does not exist there.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture: target/start-screen.png");
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned screen
     * has its views. An intent without an explicit component makes getComponent() null, and the
     * first line throws a NullPointerException.
     */
    private static Activity open(Intent intent) throws Exception {
        System.out.println("-> " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * isShown requires this view and all its ancestors to be visible, so a hidden subtree is
     * skipped whole. An empty EditText prints its hint in parentheses, and an empty TextView
     * prints nothing.
     */
    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("[field] " + (e.length() > 0 ? e.getText() : "(" + e.getHint() + ")"));
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
