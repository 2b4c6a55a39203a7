/*
 * Robolectric tests cover the home shell: tab switching and the login redirect, the verify prompt
 * on the centre tab and storing the device position. They also cover the service call,
 * back-to-exit, the messages list, the voice service track upload and push channel reporting. The
 * static LoginActivity.channel_id is saved before each test and restored after it, because
 * starting the home screen stores a channel there. deviceAt stubs the last GPS fix, click returns
 * the intent a click started, and back sends a full key press.
 */
package com.peltaza.driver;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.ColorUtils;
import com.peltaza.driver.activity.LoginActivity;
import com.peltaza.driver.activity.LoginCountActivity;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.activity.NotifyActivity;
import com.peltaza.driver.service.VoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.security.Permission;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTestBase {

    private String channelId;

    @Before
    public void keepChannel() {
        channelId = LoginActivity.channel_id;
    }

    @After
    public void restoreChannel() {
        LoginActivity.channel_id = channelId;
    }

    /**
     * Makes the shadow LocationManager report this fix as the last known GPS position.
     */
    private void deviceAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Returns null when the click started nothing.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsShowTheirFragmentAndTitleAndSendALoggedOutUserToLogin() {
        MainActivity main = start(MainActivity.class);
        TextView title = main.findViewById(R.id.tv_title);
        // Parallel arrays: the tab, the expected page_type on the login intent, the fragment index
        // and the title.
        int[] tabs = {R.id.tab_rb_b, R.id.tab_rb_d, R.id.tab_rb_e};
        int[] pages = {1, 3, 4};
        int[] fragments = {1, 3, 4};
        String[] titles = {"快速找货", "运单", "我"};
        for (int i = 0; i < tabs.length; i++) {
            // When logged out, each of these tabs still switches the fragment and title, but it
            // also toasts and starts login with its page_type; the notice bar shows only on the
            // home tab.
            Intent login = click(main, tabs[i]);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(pages[i], login.getIntExtra("page_type", -1));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(titles[i], title.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.fragments.get(fragments[i]).isVisible());
            assertEquals(View.GONE, main.findViewById(R.id.ll_main_topbar_notice).getVisibility());
        }
        // The centre tab sends page_type 2, while the home tab needs no login and starts nothing.
        assertEquals(2, click(main, R.id.tab_rb_c).getIntExtra("page_type", -1));
        assertNull(click(main, R.id.tab_rb_a));
        assertEquals("首页", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.fragments.get(0).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_topbar_notice).getVisibility());
        // Tapping the notice bar while logged out opens login without any page_type.
        Intent login = click(main, R.id.ll_main_topbar_notice);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.hasExtra("page_type"));
    }

    @Test
    public void centreButtonAsksAnUnverifiedDriverToVerify() {
        login();
        // With can_pick false the centre tab starts nothing and shows a verify dialog instead.
        MyApplication.can_pick = false;
        MainActivity main = start(MainActivity.class);
        assertNull(click(main, R.id.tab_rb_c));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先进行认证", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(main.getResources().getColor(R.color.white),
                ((TextView) dialog.findViewById(R.id.message)).getCurrentTextColor());
        // The filter on the dialog panel's background must equal the filter ColorUtils builds from
        // black, compared value by value in the matrix.
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) dialog.findViewById(R.id.parentPanel).getBackground().getColorFilter()).getColorMatrix(shown);
        ColorMatrix black = new ColorMatrix();
        ((ColorMatrixColorFilter) ColorUtils.getColorFilter(main.getResources().getColor(R.color.black))).getColorMatrix(black);
        assertArrayEquals(black.getArray(), shown.getArray(), 0f);
        // The positive button opens PersonalAuthActivity and closes the dialog; with can_pick true
        // the centre tab opens OrderVoiceActivity instead.
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(".activity.PersonalAuthActivity", next(main));
        assertFalse(dialog.isShowing());
        MyApplication.can_pick = true;
        assertEquals(".activity.OrderVoiceActivity", click(main, R.id.tab_rb_c).getComponent().getShortClassName());
    }

    @Test
    public void startStoresTheDevicePositionAndAddress() {
        deviceAt(30.25, 120.16);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路90号");
        // Only created, not started, so the geocoder inside locationClient can be stubbed through
        // reflection before the start runs.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(main.get(), "locationClient"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        main.start().resume().visible();
        // The wait is on lat; once it is stored, the other fields are expected to be stored too.
        until(() -> !pref("lat").isEmpty());
        assertEquals("浙江省", pref("province"));
        assertEquals("杭州市", pref("city_poi"));
        assertEquals("浙江省杭州市西湖区文三路90号", pref("addr"));
        assertEquals("30.25", pref("lat"));
        assertEquals("120.16", pref("lon"));
    }

    @Test
    public void serviceIconCallsCustomerServiceOnceCallPhoneIsGranted() {
        MainActivity main = start(MainActivity.class);
        // Without CALL_PHONE the click starts nothing; once the permission is granted it starts
        // ACTION_CALL.
        assertNull(click(main, R.id.ll_main_topbar_servicce));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = click(main, R.id.ll_main_topbar_servicce);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:88888888", call.getDataString());
    }

    @Test
    public void backTwiceToastsThenStopsTheVoiceServiceAndExits() {
        MainActivity main = start(MainActivity.class);
        // The first press only toasts and stops nothing.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStoppedService());
        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns it into a SecurityException
        // that carries the status. checkPermission allows everything else, including restoring the
        // old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            fail("the second press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        // The voice service stop is recorded even though the exit was interrupted, so the stop
        // request comes before the exit call.
        assertEquals(VoiceService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void messagesIconListsTheDriversMessages() {
        login();
        MainActivity main = start(MainActivity.class);
        Intent notify = click(main, R.id.ll_main_topbar_notice);
        assertEquals(NotifyActivity.class.getName(), notify.getComponent().getClassName());
        ListView list = start(NotifyActivity.class, notify).findViewById(R.id.lv_notify);
        // The adapter is set once the messages reply arrives.
        until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("接单成功：宁波市→苏州市 五金配件", ((TextView) row.findViewById(R.id.tv_notify_title)).getText().toString());
        assertEquals("2025-06-25 09:30", ((TextView) row.findViewById(R.id.tv_notify_time)).getText().toString());
        assertEquals("2025-06-28  江苏省苏州市工业园区星湖街328号", ((TextView) row.findViewById(R.id.tv_notify_info)).getText().toString());
    }

    @Test
    public void voiceServiceUploadsTheTrackAndKeepsThePositionSent() {
        login();
        deviceAt(30.25, 120.16);
        // xUtils debug mode is switched on so the log line the test waits for can be written, and
        // the old setting is restored afterwards.
        boolean debug = x.isDebug();
        x.Ext.setDebug(true);
        try {
            ServiceController<VoiceService> service = Robolectric.buildService(VoiceService.class).create();
            // The service is destroyed after the upload log appears, and the uploaded position is
            // then read back from preferences.
            until(() -> ShadowLog.getLogs().stream().anyMatch(log -> "位置已上传".equals(log.msg)));
            service.destroy();
        } finally {
            x.Ext.setDebug(debug);
        }
        assertEquals("30.25", pref("lat_location_upload"));
        assertEquals("120.16", pref("lon_location_upload"));
    }

    @Test
    public void pushChannelIsStoredAndReportedAfterLogin() {
        start(MainActivity.class);
        // Starting the home screen stores a channel id both in preferences and in
        // LoginActivity.channel_id.
        until(() -> !pref("channel_id").isEmpty());
        assertEquals(pref("channel_id"), LoginActivity.channel_id);
        LoginCountActivity login = start(LoginCountActivity.class);
        ((EditText) login.findViewById(R.id.et_login_acount_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_acount_check)).setText("123456");
        // A successful code login reports the channel, marks is_first_channel as 1 and finishes
        // the login screen.
        login.findViewById(R.id.btn_login_acount_start).performClick();
        until(() -> "1".equals(pref("is_first_channel")));
        assertTrue(login.isFinishing());
    }
}
