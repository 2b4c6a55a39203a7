package com.peltaza.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltaza.driver.activity.WelcomeActivity;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the app's tests: the API stand-in seeded afresh, nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The access token of the seeded driver (13800138000, password 123456). */
    protected static final String TOKEN = "seed-driver-1-token";
    protected Application app;

    @Before
    public void startApi() throws Exception {
        ApiServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.islogin = false;
        MyApplication.can_pick = false;
    }

    @After
    public void apiCallsWentOverHttps() {
        assertEquals("API calls over plain http", 0, ApiServer.plainCalls);
    }

    /** The seeded driver logged in, as the login screens leave it. */
    protected void login() {
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", TOKEN);
        MyApplication.islogin = true;
        MyApplication.can_pick = true;
    }

    /** Runs the main looper until the condition holds, bounded by a count of rounds. */
    protected static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("waited for a reply that did not come", done.getAsBoolean());
    }

    /** Runs the main looper until a reply has come and been shown as a toast. */
    protected static String untilToast() {
        until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity that the given one started last, or null. */
    protected static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    protected String pref(String key) {
        return SharedPreferenceUtil.getSharedPreferences(app, "user", key);
    }

    /** The splash run first, as the driver does: areas in prefs and cities in SQLite. */
    protected void splash() {
        start(WelcomeActivity.class);
        until(() -> !new DatabaseUtil(app).queryAllcity().isEmpty());
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
