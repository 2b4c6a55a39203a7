/*
 * Checks that the launcher splash, WelcomeActivity, stores the lookup lists in the "user"
 * preferences and fills the province and city tables, then finishes and opens MainActivity.
 */
package com.peltaza.driver;

import com.peltaza.driver.activity.WelcomeActivity;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashTest extends AppTestBase {

    @Test
    public void splashCachesTheLookupListsThenOpensMain() {
        WelcomeActivity splash = start(WelcomeActivity.class);
        // Only area, cats_type and the city table are waited on, so car_type and car_length,
        // asserted right after without waiting, must be stored by the time these are.
        until(() -> !SharedPreferenceUtil.getSharedPreferences(app, "user", "area").isEmpty()
                && !SharedPreferenceUtil.getSharedPreferences(app, "user", "cats_type").isEmpty()
                && !new DatabaseUtil(app).queryAllcity().isEmpty());
        assertTrue(SharedPreferenceUtil.getSharedPreferences(app, "user", "car_type").contains("category_name"));
        assertTrue(SharedPreferenceUtil.getSharedPreferences(app, "user", "car_length").contains("length"));
        DatabaseUtil db = new DatabaseUtil(app);
        assertTrue(db.queryAllpro().size() > 1);
        assertEquals("杭州市", db.querycityById(330100).getAddr());
        // The next activity is read only once the splash is finishing, so the hand-off has been
        // recorded by then.
        until(() -> splash.isFinishing());
        assertEquals(".activity.MainActivity", next(splash));
    }
}
