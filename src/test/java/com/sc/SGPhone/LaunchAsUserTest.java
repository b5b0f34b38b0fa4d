/*
 * Walks the app from its launcher entry the way a user would and records each screen rather than
 * asserting on it. A queue of intents drives the walk: each polled intent is built into an
 * activity, settle moves the activities it starts onto the tail of the queue, and the screen is
 * printed as a view tree and saved as a PNG. The backend runs for the length of each test, and its
 * URL reaches the app only through the sgphone.server system property, so the @Before step must
 * finish before any activity starts.
 */
package com.sc.SGPhone;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.sc.SGPhone.AYActivicy.LoginActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import sgserver.BackendServer;

/**
 * The start (not part of the normal test run): starts the replacement backend on localhost, points
 * sgphone.server at it, asks the package manager for the LAUNCHER intent, starts it, follows every
 * activity it starts (logging in as the seeded user on the log-in screen), prints each screen's
 * views and saves a PNG under target/screens/.
 * Run: mvn -q test -Dtest=LaunchAsUserTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAsUserTest {
    /**
     * Started fresh for each test and stopped after it; only the URL it reports is passed on to
     * the app.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so its real address is read back through
        // url().
        server = BackendServer.start(0);
        System.setProperty("sgphone.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test in the same JVM from reaching a stopped server.
        System.clearProperty("sgphone.server");
    }

    @Test
    public void launcherAndWhatItStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher entry there is nothing to walk, so the test stops here.
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        boolean loggedIn = false;
        // Screens waiting to be visited, breadth first: poll takes from the head while settle
        // appends at the tail.
        Deque<Intent> todo = new ArrayDeque<Intent>();
        todo.add(launch);
        // At most eight screens are visited, so two screens that keep starting each other cannot
        // loop forever.
        for (int n = 1; !todo.isEmpty() && n <= 8; n++) {
            Intent intent = todo.poll();
            System.out.println("== screen " + n + ": " + intent.getComponent().flattenToShortString());
            Activity a = start(intent);
            settle(a, todo);
            // The log-in screen is filled and submitted only once; if it comes back later it is
            // handled like any other screen.
            if (a instanceof LoginActivity && !loggedIn) {
                // the seeded user of stubs/sgserver/data.xml logs in, as a user types it
                loggedIn = true;
                ((EditText) a.findViewById(R.id.edt_login_phone)).setText(System.getProperty("sgphone.user", "13800000001"));
                ((EditText) a.findViewById(R.id.edt_login_password)).setText(System.getProperty("sgphone.password", "123456"));
                // Taken before the click, so the picture shows the typed fields rather than what
                // follows the log-in.
                screenshot(a, n + "-" + a.getClass().getSimpleName());
                System.out.println(dump(a.getWindow().getDecorView(), ""));
                System.out.println("-- log in as " + System.getProperty("sgphone.user", "13800000001"));
                a.findViewById(R.id.btn_login).performClick();
                // A second settle collects whatever the log-in starts; continue skips the lines
                // below, which would record the same screen again.
                settle(a, todo);
                continue;
            }
            screenshot(a, n + "-" + a.getClass().getSimpleName());
            System.out.println(dump(a.getWindow().getDecorView(), ""));
        }
    }

    /** Runs the main looper while background requests answer, collecting the activities started. */
    private static void settle(Activity a, Deque<Intent> todo) throws InterruptedException {
        // Makes up to 60 rounds, each advancing the main looper by 500 ms and sleeping 50 ms of
        // real time so background threads can post their answers. It returns at the first round
        // that yields started intents, or once the activity is finishing after at least six
        // rounds; otherwise it returns silently after about three seconds of real sleep.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            Intent next;
            boolean any = false;
            // Drains every intent started so far, so one round can queue several screens.
            while ((next = shadowOf(a).getNextStartedActivity()) != null) {
                todo.add(next);
                any = true;
            }
            // The i > 4 check gives a finishing activity a few extra rounds in case it starts
            // something on its way out.
            if (any || (a.isFinishing() && i > 4)) {
                return;
            }
        }
    }

    /**
     * Loads the intent's component class by reflection, so any activity named in an intent can be
     * built; setup takes it through creation to a resumed, visible state.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Draws the window's decor view into a bitmap and writes it to target/screens under the
     * caller's name, for example 3-MainActivity.png.
     */
    private static void screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        // A view that was never laid out reports zero size; it is then measured and laid out at a
        // fixed 480 by 800 so draw has something to paint.
        if (w == 0 || h == 0) {
            w = 480;
            h = 800;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + f.getPath());
    }

    /**
     * Builds one line per view with its class name, resource entry name, text and hidden flag,
     * then recurses into children with two more spaces of indent per level, so the output reads as
     * the view tree.
     */
    private static String dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id that has no resource entry makes the lookup throw; the line then simply goes
            // without the id.
            try {
                sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Both INVISIBLE and GONE count as hidden.
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(" (hidden)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append('\n').append(dump(g.getChildAt(i), indent + "  "));
            }
        }
        return sb.toString();
    }
}
