/*
 * main hands the run method to JUnit, and run drives the app through the Robolectric main looper.
 * ApiServer is started before any activity exists. The launcher activity is looked up from the
 * package manager rather than named. run builds that activity, steps the looper until it starts
 * another one, builds the started activity the same way, lets it settle, and then prints what it
 * holds.
 */
package com.peltaza.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltaza.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app on its host, Robolectric, against the API stand-in. It launches the
 * manifest's launcher activity, waits out the 2 s splash and prints the screen then shown.
 * Run it with `mvn -B -q test-compile exec:exec`. It is not a test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner set up the Android environment;
        // calling run() directly would leave RuntimeEnvironment without an application.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits 0 only when run passed; the traces of any failures were printed above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ApiServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Up to 300 rounds, each a 10 ms real sleep plus 10 ms of looper time, cover about 3 s of
        // splash delay. The loop stops early once a start is recorded; peek leaves that start
        // queued for the get below.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // If nothing was started within the 300 rounds, next is null and the next line throws
        // NullPointerException, failing run.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // idle() runs the main-thread tasks already posted without moving the clock. The real
        // sleeps give other threads time to post their results.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        for (String list : new String[]{"area", "car_type", "car_length", "cats_type"}) {
            // Only lengths are printed. A missing key reads as "" and shows as 0 chars.
            System.out.println("Cached " + list + ": " + shown.getSharedPreferences("user", 0).getString(list, "").length() + " chars");
        }
        print(shown.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. A view that is not shown is skipped together with its whole
     * subtree. Each TextView with non-empty text, buttons included, prints on its own line,
     * indented two spaces.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
