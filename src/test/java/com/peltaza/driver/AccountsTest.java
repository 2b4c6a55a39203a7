/*
 * Robolectric tests of the sign-in screens, driven through their views: register, SMS-code login,
 * password login, password reset and logout. Each is checked by the toast shown, the screen
 * started next, the values left in the "user" preferences and the MyApplication islogin/can_pick
 * flags. Requests go to ApiServer, which AppTestBase starts afresh before each test. Waiting is
 * done by until/untilToast, which idle the main looper in 10 ms steps so replies are processed on
 * it. The helpers at the bottom type into fields, fetch a code through the countdown button, and
 * click a button expecting only a toast.
 */
package com.peltaza.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltaza.driver.activity.LoginActivity;
import com.peltaza.driver.activity.LoginCountActivity;
import com.peltaza.driver.activity.LoginFrogetPassActivity;
import com.peltaza.driver.activity.LoginRegisterActivity;
import com.peltaza.driver.activity.PersonalSettingActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.StringUtil;
import com.peltaza.stub.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends AppTestBase {

    @Test
    public void registerFetchesTheCodeCreatesTheAccountAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        // Robolectric records started intents without launching them, so the test starts the
        // register screen itself from the captured intent.
        login.findViewById(R.id.btn_login_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), open.getComponent().getClassName());
        LoginRegisterActivity reg = start(LoginRegisterActivity.class, open);
        type(reg, R.id.et_login_register_phone, "13900139000");
        // Registration needs a real fetched code; fetchCode also checks the countdown and that a
        // six-digit code appears in the field.
        fetchCode(reg, R.id.btn_login_register_yanzheng, R.id.et_login_register_check);
        type(reg, R.id.et_login_register_pass, "abc123");
        type(reg, R.id.et_login_register_sure_pass, "abc123");
        reg.findViewById(R.id.btn_login_register_start).performClick();
        // The reply is asynchronous; the screen finishing marks that it has been handled.
        until(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(".activity.MainActivity", next(reg));
        assertTrue(MyApplication.islogin);
        assertEquals("1", pref("app_isfirst"));
        String token = pref("token");
        assertFalse(token.isEmpty());
        // The new account gets its own token, different from the seeded driver's.
        assertNotEquals(TOKEN, token);

        // Clears the token so the wait below can tell when password login has written it back;
        // logging in again to the same account yields the token from registration.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "");
        LoginCountActivity count = passwordLogin("13900139000", "abc123");
        until(() -> token.equals(pref("token")));
        assertEquals(".activity.MainActivity", next(count));
    }

    @Test
    public void smsLoginStoresTheDriverAndRoutesByPageType() {
        // A code typed without fetching one is refused by the server; the loading dialog closes
        // and the screen stays open.
        LoginActivity wrong = start(LoginActivity.class);
        type(wrong, R.id.et_login_phone, "13800138000");
        type(wrong, R.id.et_login_check, "000000");
        wrong.findViewById(R.id.btn_login_start).performClick();
        assertEquals("验证码错误", untilToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wrong.isFinishing());

        // With no page_type extra, SMS login goes to MainActivity and saves the driver's profile
        // fields to preferences.
        LoginActivity login = smsLogin(new Intent(app, LoginActivity.class));
        assertEquals(".activity.MainActivity", next(login));
        assertEquals(TOKEN, pref("token"));
        assertEquals("张师傅", pref("realname"));
        assertEquals("浙B12345", pref("license_plate"));
        assertEquals("13800138000", pref("mobile"));
        assertEquals("宁波通达运输", pref("companyname"));
        assertEquals("http://dev.api.example/pics/driver1.png", pref("ico"));
        assertEquals("2", pref("deal_record_count"));
        assertEquals("1", pref("app_isfirst"));
        assertTrue(MyApplication.islogin);
        assertTrue(MyApplication.can_pick);
        // Login also starts the voice service, identified by its action string.
        assertEquals("com.peltaza.driver.service.VoiceService", shadowOf(app).getNextStartedService().getAction());

        // page_type routing: 11 opens AccountMainActivity, 2 opens OrderVoiceActivity and passes
        // the value on, and 3 or 4 start nothing, so the login screen simply finishes.
        assertEquals(".activity.AccountMainActivity", next(smsLogin(new Intent(app, LoginActivity.class).putExtra("page_type", 11))));
        Intent voice = shadowOf(smsLogin(new Intent(app, LoginActivity.class).putExtra("page_type", 2))).getNextStartedActivity();
        assertEquals(".activity.OrderVoiceActivity", voice.getComponent().getShortClassName());
        assertEquals(2, voice.getIntExtra("page_type", 0));
        assertNull(next(smsLogin(new Intent(app, LoginActivity.class).putExtra("page_type", 3))));
        assertNull(next(smsLogin(new Intent(app, LoginActivity.class).putExtra("page_type", 4))));
    }

    @Test
    public void passwordLoginIsCheckedByTheApiAndStoresTheProfile() {
        LoginActivity login = start(LoginActivity.class);
        // The password-login link opens LoginCountActivity and closes the SMS screen.
        login.findViewById(R.id.tv_login_countlogin).performClick();
        assertEquals(".activity.LoginCountActivity", next(login));
        assertTrue(login.isFinishing());

        // A wrong password leaves the token empty and starts no screen.
        LoginCountActivity count = passwordLogin("13800138000", "654321");
        assertEquals("密码错误", untilToast());
        assertEquals("", pref("token"));
        assertNull(next(count));

        // The seeded password succeeds and stores more profile fields than SMS login checks,
        // including qq, reviewed_count and is_first_channel.
        count = passwordLogin("13800138000", "123456");
        until(count::isFinishing);
        assertEquals(".activity.MainActivity", next(count));
        assertEquals(TOKEN, pref("token"));
        assertEquals("张师傅", pref("realname"));
        assertEquals("10001", pref("qq"));
        assertEquals("http://dev.api.example/pics/truck1.png", pref("ico"));
        assertEquals("1", pref("reviewed_count"));
        assertTrue(MyApplication.islogin);
        assertTrue(MyApplication.can_pick);
        assertEquals("1", pref("is_first_channel"));
    }

    @Test
    public void resetPasswordWithAnSmsCodeThenPasswordLoginWorks() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_login_forgetpass).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginFrogetPassActivity.class.getName(), open.getComponent().getClassName());
        LoginFrogetPassActivity reset = start(LoginFrogetPassActivity.class, open);
        type(reset, R.id.et_login_forgetpass_phone, "13800138000");
        // A four-character code that was never fetched is refused before any code exists.
        type(reset, R.id.et_login_forgetpass_check, "0000");
        type(reset, R.id.et_login_forgetpass_pass, "654321");
        type(reset, R.id.et_login_forgetpass_sure_pass, "654321");
        reset.findViewById(R.id.btn_login_forgetpass_start).performClick();
        assertEquals("验证码错误", untilToast());
        assertFalse(reset.isFinishing());
        assertNull(next(reset));
        fetchCode(reset, R.id.btn_login_forgetpass_yanzheng, R.id.et_login_forgetpass_check);
        // Cleared so untilToast waits for the reset reply rather than returning an earlier toast.
        ShadowToast.reset();
        reset.findViewById(R.id.btn_login_forgetpass_start).performClick();
        assertEquals("密码修改成功", untilToast());
        assertTrue(reset.isFinishing());
        assertEquals(".activity.LoginCountActivity", next(reset));

        // The new password now works for password login.
        LoginCountActivity count = passwordLogin("13800138000", "654321");
        until(count::isFinishing);
        assertEquals(".activity.MainActivity", next(count));
        assertEquals(TOKEN, pref("token"));
        // The forget-password link on the password screen reopens the reset screen.
        count.findViewById(R.id.tv_login_acount_forgetpass).performClick();
        assertEquals(".activity.LoginFrogetPassActivity", next(count));
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        // Sets the token and flags directly instead of going through the screens.
        login();
        PersonalSettingActivity settings = start(PersonalSettingActivity.class);
        // Change password reuses the reset screen.
        settings.findViewById(R.id.rll_setting_change_pass).performClick();
        assertEquals(".activity.LoginFrogetPassActivity", next(settings));
        settings.findViewById(R.id.rll_setting_quit).performClick();
        assertFalse(MyApplication.islogin);
        assertFalse(MyApplication.can_pick);
        assertEquals("", pref("token"));
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        // New task plus clear task makes the login screen replace the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mobileNumbersAreCheckedAndPasswordsHashedWithMd5() {
        // Only 11-character, all-digit strings pass, and an 11-digit string can still be refused
        // by its leading digits, as the third case shows.
        assertTrue(StringUtil.isMobileNO("13800138000"));
        assertTrue(StringUtil.isMobileNO("19912345678"));
        assertFalse(StringUtil.isMobileNO("12345678901"));
        assertFalse(StringUtil.isMobileNO("1380013800"));
        assertFalse(StringUtil.isMobileNO("138001380001"));
        assertFalse(StringUtil.isMobileNO("1380013800a"));
        assertFalse(StringUtil.isMobileNO(""));
        // Hashes come back as 32 lowercase hex digits; the first is the standard MD5 test value
        // for "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.encodeMD5("abc"));
        assertEquals("dde9637ff91961cfb0c0fb0278ae4060", StringUtil.encodeMD5("szbj123456"));
    }

    @Test
    public void accountScreensRejectHarmlessMistakesWithoutARequest() {
        // These mistakes are caught before any request: mistake idles about 300 ms so a reply, if
        // one were sent, would show, and then expects only the toast.
        String wrongPhone = app.getString(R.string.login_msg_wrong_phone);
        LoginActivity login = start(LoginActivity.class);
        // Both an empty phone and an ill-formed one are refused, and the code field stays empty.
        mistake(login, R.id.btn_login_yanzheng, wrongPhone);
        type(login, R.id.et_login_phone, "12345678901");
        mistake(login, R.id.btn_login_yanzheng, wrongPhone);
        assertEquals("", text(login, R.id.et_login_check));
        // Logging in without a fetched code is refused.
        mistake(login, R.id.btn_login_start, "请先获取验证码");
        assertFalse(login.isFinishing());

        LoginCountActivity count = start(LoginCountActivity.class);
        type(count, R.id.et_login_acount_phone, "13800138000");
        // A missing password is refused as incomplete, and no loading dialog is left showing.
        mistake(count, R.id.btn_login_acount_start, "请填写完整");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        LoginRegisterActivity reg = start(LoginRegisterActivity.class);
        mistake(reg, R.id.btn_login_register_yanzheng, wrongPhone);
        type(reg, R.id.et_login_register_phone, "12345678901");
        mistake(reg, R.id.btn_login_register_yanzheng, wrongPhone);
        assertEquals("", text(reg, R.id.et_login_register_check));
        type(reg, R.id.et_login_register_phone, "13900139000");
        type(reg, R.id.et_login_register_pass, "abc123");
        type(reg, R.id.et_login_register_sure_pass, "abc124");
        // Passwords that don't match are refused on both the register and reset screens.
        mistake(reg, R.id.btn_login_register_start, "两次密码不一致");

        LoginFrogetPassActivity reset = start(LoginFrogetPassActivity.class);
        type(reset, R.id.et_login_forgetpass_phone, "12345678901");
        mistake(reset, R.id.btn_login_forgetpass_yanzheng, wrongPhone);
        assertEquals("", text(reset, R.id.et_login_forgetpass_check));
        type(reset, R.id.et_login_forgetpass_pass, "654321");
        type(reset, R.id.et_login_forgetpass_sure_pass, "654322");
        mistake(reset, R.id.btn_login_forgetpass_start, "两次密码不一致");
        assertFalse(reset.isFinishing());
        // None of these attempts logged anyone in.
        assertEquals("", pref("token"));
        assertFalse(MyApplication.islogin);
    }

    @Test
    public void aRequestThatFailsClosesTheProgressAndSaysSo() {
        // Every field is filled so each button passes the local checks and reaches the network.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, "13800138000");
        type(login, R.id.et_login_check, "123456");
        LoginCountActivity count = start(LoginCountActivity.class);
        type(count, R.id.et_login_acount_phone, "13800138000");
        type(count, R.id.et_login_acount_check, "123456");
        LoginFrogetPassActivity reset = start(LoginFrogetPassActivity.class);
        type(reset, R.id.et_login_forgetpass_phone, "13800138000");
        type(reset, R.id.et_login_forgetpass_pass, "654321");
        type(reset, R.id.et_login_forgetpass_sure_pass, "654321");
        LoginRegisterActivity reg = start(LoginRegisterActivity.class);
        type(reg, R.id.et_login_register_phone, "13900139000");
        View[] buttons = {login.findViewById(R.id.btn_login_start), login.findViewById(R.id.btn_login_yanzheng),
                count.findViewById(R.id.btn_login_acount_start), reset.findViewById(R.id.btn_login_forgetpass_yanzheng),
                reset.findViewById(R.id.btn_login_forgetpass_start), reg.findViewById(R.id.btn_login_register_yanzheng),
                reg.findViewById(R.id.btn_login_register_start)};
        // Makes every API call fail; each button must then show the load-failure toast and close
        // its dialog.
        ApiServer.unavailable = true;
        for (View button : buttons) {
            // Reset per button, so untilToast returns this button's toast.
            ShadowToast.reset();
            button.performClick();
            assertEquals(app.getString(R.string.data_load_fail), untilToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        ApiServer.unavailable = false;
        // A failed request neither closes a screen nor stores a token.
        assertFalse(login.isFinishing() || count.isFinishing() || reset.isFinishing() || reg.isFinishing());
        assertEquals("", pref("token"));
    }

    /**
     * Starts from the given intent so page_type reaches the screen, and returns only once the
     * login has finished.
     */
    private LoginActivity smsLogin(Intent intent) {
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_login_phone, "13800138000");
        fetchCode(login, R.id.btn_login_yanzheng, R.id.et_login_check);
        login.findViewById(R.id.btn_login_start).performClick();
        until(login::isFinishing);
        return login;
    }

    private static void fetchCode(Activity screen, int button, int code) {
        Button timer = (Button) screen.findViewById(button);
        timer.performClick();
        // The first label is 5 followed by the suffix, so the countdown on these screens rounds up
        // to 5 s; idling 5 s of looper time runs the ticks to the end.
        assertFalse(timer.isEnabled());
        assertEquals("5秒后获取", timer.getText().toString());
        // The fetched code is filled into the code field as six digits.
        until(() -> text(screen, code).matches("\\d{6}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(timer.isEnabled());
        assertEquals("获取验证码", timer.getText().toString());
    }

    /**
     * Doesn't wait; callers wait for the toast or for the screen to finish.
     */
    private LoginCountActivity passwordLogin(String phone, String password) {
        LoginCountActivity count = start(LoginCountActivity.class);
        type(count, R.id.et_login_acount_phone, phone);
        type(count, R.id.et_login_acount_check, password);
        // Cleared so a later untilToast sees only this attempt's toast.
        ShadowToast.reset();
        count.findViewById(R.id.btn_login_acount_start).performClick();
        return count;
    }

    /** Clicks, lets any reply arrive, and expects the toast and no started screen. */
    private static void mistake(Activity screen, int button, String toast) {
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        // Always runs all 30 rounds of 10 ms idle plus 10 ms sleep, unlike until, which stops
        // early; this gives any reply time to arrive.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
    }

    /**
     * Sets the text directly on the view, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
