/*
 * Robolectric tests for the driver's own screens: the "me" tab, profile editing, real-name and
 * truck verification, favourite shippers and their orders, sharing and feedback. Each test logs
 * in, either through login or through the login form, and drives the screens against the ApiServer
 * stub. Changes are then checked on a newly started screen, which shows the API kept them. answer
 * hands back the edit screens started for a result, and pickPhoto goes through the gallery and
 * crop requests. width reads a loaded picture's bitmap width, so a photo of a chosen size can be
 * followed from upload back to display. The failure paths use ApiServer.unavailable, a token the
 * stub refuses, or input the screens reject before any request.
 */
package com.peltaza.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.activity.EditAuthActivity;
import com.peltaza.driver.activity.EditPersonalInfoActivity;
import com.peltaza.driver.activity.FeedBackActivity;
import com.peltaza.driver.activity.LoginCountActivity;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.activity.PersonalAuthActivity;
import com.peltaza.driver.activity.PersonalFavShipperOrderActivity;
import com.peltaza.driver.activity.PersonalFavoriteActivity;
import com.peltaza.driver.activity.PersonalInfoActivity;
import com.peltaza.driver.activity.PersonalSettingActivity;
import com.peltaza.driver.activity.WelcomeActivity;
import com.peltaza.driver.adapter.FavoriteAdapter;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.vo.Fav_Shippers;
import com.peltaza.stub.ApiServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends AppTestBase {

    /**
     * Holds the PNG files pickPhoto writes. JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void meTabShowsTheStoredNameRightAfterALogin() {
        LoginCountActivity login = start(LoginCountActivity.class);
        ((EditText) login.findViewById(R.id.et_login_acount_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_acount_check)).setText("123456");
        login.findViewById(R.id.btn_login_acount_start).performClick();
        // The login request finishes asynchronously, so the test waits for the flag before
        // checking that MainActivity was started.
        until(() -> MyApplication.islogin);
        assertEquals(".activity.MainActivity", next(login));
        MainActivity main = meTab();
        assertEquals("张师傅", text(main, R.id.tv_me_name));
        assertEquals("浙B12345", text(main, R.id.tv_me_license));
        assertEquals("2", text(main, R.id.tv_me_contced_num));
        assertEquals("2", text(main, R.id.tv_me_complete));
        assertEquals("1", text(main, R.id.tv_me_evaluate));
    }

    @Test
    public void meTabRefreshesNamePlateAndAvatarFromTheApi() {
        login();
        // A first MainActivity opens the me tab and is then destroyed, so the second one below is
        // a fresh screen that starts from the placeholder name.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.tab_rb_e).performClick();
        left.get().getSupportFragmentManager().executePendingTransactions();
        left.pause().stop().destroy();
        MainActivity main = meTab();
        // The placeholder name shows first, and the name from the API replaces it once the request
        // returns. The avatar check waits for a 64-px-wide bitmap.
        assertEquals("未填写姓名", text(main, R.id.tv_me_name));
        until(() -> "张师傅".equals(text(main, R.id.tv_me_name)));
        assertEquals("浙B12345", text(main, R.id.tv_me_license));
        until(() -> width(main, R.id.iv_me_pic) == 64);
    }

    @Test
    public void profileChangesAreSavedOnTheApiAndShown() throws Exception {
        login();
        start(WelcomeActivity.class);
        // WelcomeActivity sets three "isfirst_*" preferences to "1". The test waits for all three
        // before opening the profile, whose city and vehicle fields are checked right after.
        until(() -> "1".equals(pref("isfirst_pro_city")) && "1".equals(pref("isfirst_car_type"))
                && "1".equals(pref("isfirst_car_length")));
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        until(() -> "宁波市".equals(text(info, R.id.tv_personal_info_driver_QQ)));
        assertEquals("厢式货车", text(info, R.id.tv_personal_info_car_type));

        info.findViewById(R.id.rl_personal_info_car_type).performClick();
        GridView grid = (GridView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_deliver_cats);
        // Item 1 of the popup grid is chosen. The label changes at once, and the success toast
        // follows the API reply.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("平板车", text(info, R.id.tv_personal_info_car_type));
        assertEquals("修改成功", untilToast());

        ShadowToast.reset();
        ApiServer.unavailable = true;
        info.findViewById(R.id.rl_personal_info_car_length).performClick();
        grid = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gv_deliver_cats);
        // This length change fails with ApiServer.unavailable set. It must toast the failure and
        // close its dialog, and the reopened screen later shows the length the API still holds.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("修改失败", untilToast());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ApiServer.unavailable = false;

        info.findViewById(R.id.rl_personal_info_car_license).performClick();
        answer(info, EditPersonalInfoActivity.class, R.id.et_edit_personal_info, "浙B88888", R.id.tv_sure);
        assertEquals("浙B88888", text(info, R.id.tv_personal_info_car_license));

        ShadowToast.reset();
        // Uploads a 24-px square. The reopened screen checks that the same width is served back as
        // the avatar.
        pickPhoto(info, R.id.rl_personal_info_driver_pic, 24);
        assertEquals("修改成功", untilToast());

        PersonalInfoActivity again = start(PersonalInfoActivity.class);
        until(() -> "浙B88888".equals(text(again, R.id.tv_personal_info_car_license)));
        assertEquals("平板车", text(again, R.id.tv_personal_info_car_type));
        assertEquals("9.6米", text(again, R.id.tv_personal_info_car_length));
        until(() -> width(again, R.id.iv_personal_info_driver_pic) == 24);
    }

    @Test
    public void realNameVerificationIsSubmittedWithTheLicencePhoto() throws Exception {
        login();
        PersonalAuthActivity auth = start(PersonalAuthActivity.class);
        until(() -> "审核状态：未提交认证".equals(text(auth, R.id.tv_auth_status_msg)));
        assertEquals("重新提交", text(auth, R.id.btn_personal_renzheng));
        auth.findViewById(R.id.rl_auth_people_name).performClick();
        answer(auth, EditAuthActivity.class, R.id.et_personal_auth_name, "李明", R.id.btn_personal_auth_commit);
        auth.findViewById(R.id.rl_auth_people_id).performClick();
        answer(auth, EditAuthActivity.class, R.id.et_personal_auth_name, "330102199001011234", R.id.btn_personal_auth_commit);
        assertEquals("李明", text(auth, R.id.tv_personal_auth_name));
        pickPhoto(auth, R.id.rl_auth_personal_front, 20);
        // The first submit uses a refused token. It toasts the auth failure and closes its dialog,
        // and after logging in the same filled form can be submitted again.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "expired-token");
        auth.findViewById(R.id.btn_personal_renzheng).performClick();
        assertEquals("验证失败，请重新登录", untilToast());
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        login();
        ShadowToast.reset();
        auth.findViewById(R.id.btn_personal_renzheng).performClick();
        assertEquals("提交成功，请等待审核", untilToast());
        // The submit button's label changes after a successful submit. The reopened screen reads
        // the reviewing state back from the API.
        assertEquals("提交审核成功", text(auth, R.id.btn_personal_renzheng));

        PersonalAuthActivity again = start(PersonalAuthActivity.class);
        until(() -> "审核状态：审核中".equals(text(again, R.id.tv_auth_status_msg)));
        assertEquals("李明", text(again, R.id.tv_personal_auth_name));
        assertEquals("330102199001011234", text(again, R.id.tv_personal_auth_id));
        assertEquals("审核中", text(again, R.id.btn_personal_renzheng));
        until(() -> width(again, R.id.iv_auth_personal_front) == 20);

        // Switching to the car tab and back reloads the people tab, and the reviewing state and
        // name must survive that reload.
        again.findViewById(R.id.tv_personal_tab_car).performClick();
        again.findViewById(R.id.tv_personal_tab_people).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("审核状态：审核中", text(again, R.id.tv_auth_status_msg));
        assertEquals("李明", text(again, R.id.tv_personal_auth_name));
        assertEquals("审核中", text(again, R.id.btn_personal_renzheng));
    }

    @Test
    public void truckVerificationSendsThePlateAndBothPhotos() throws Exception {
        login();
        PersonalAuthActivity auth = carTab(start(PersonalAuthActivity.class));
        assertEquals("审核状态：未提交认证", text(auth, R.id.tv_auth_status_msg));
        // On the car tab the name row takes the plate number. Both photos must be given before the
        // submit succeeds.
        auth.findViewById(R.id.rl_auth_people_name).performClick();
        answer(auth, EditAuthActivity.class, R.id.et_personal_auth_name, "浙B88888", R.id.btn_personal_auth_commit);
        pickPhoto(auth, R.id.rl_auth_personal_front, 20);
        pickPhoto(auth, R.id.rl_auth_personal_back, 20);
        auth.findViewById(R.id.btn_personal_renzheng).performClick();
        assertEquals("提交完成请等待审核", untilToast());
        assertEquals("提交审核成功", text(auth, R.id.btn_personal_renzheng));

        PersonalAuthActivity again = carTab(start(PersonalAuthActivity.class));
        assertEquals("审核状态：审核中", text(again, R.id.tv_auth_status_msg));
        assertEquals("浙B88888", text(again, R.id.tv_personal_auth_name));
        // Both pictures are checked by width, 20 px each, so the front and the back each have to
        // come back from the API.
        until(() -> width(again, R.id.iv_auth_personal_front) == 20 && width(again, R.id.iv_auth_personal_back) == 20);
    }

    @Test
    public void theStarRemovesAFavouriteShipperAfterConfirming() {
        login();
        MainActivity main = meTab();
        main.findViewById(R.id.rll_collect_owner).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        PersonalFavoriteActivity fav = start(PersonalFavoriteActivity.class, opened);
        // One favourite makes the list count 2, one row plus the extra item.
        ListView list = favourites(fav, 1);
        // A pull-up gets the favourites again (no page is sent) and its indicator stops.
        PullToRefreshListView pull = fav.findViewById(R.id.lv_favorite);
        ShadowToast.reset();
        // A hand-made pull-up of 100 dp converted to pixels, like pull in the order tests. The
        // reload toasts success, keeps the count and hides child 1 of the pull view again.
        float y = pull.getHeight() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y - 100 * app.getResources().getDisplayMetrics().density, 0));
        assertEquals("获取成功", untilToast());
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, pull.getChildAt(1).getVisibility());
        // A row that showed a shipper's picture, reused for a shipper without one, shows none.
        Fav_Shippers none = new Fav_Shippers();
        none.setIs_personal_auth("0");
        none.setIs_company_auth("0");
        // The adapter gets the loaded shipper and one with both auth flags "0". The view built for
        // the first is then reused for the second.
        FavoriteAdapter rows = new FavoriteAdapter(Arrays.asList((Fav_Shippers) list.getAdapter().getItem(1), none), null, fav);
        View reused = rows.getView(0, null, list);
        ImageView pic = reused.findViewById(R.id.iv_fav_shipper_pic);
        // The first shipper's picture has to load before the reuse. Otherwise the no-picture check
        // below could pass only because nothing had loaded yet.
        until(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.ic_no_pic);
        rows.getView(1, reused, list);
        // A reused row for a shipper without a picture must fall back to ic_no_pic instead of
        // keeping the previous shipper's image.
        assertEquals(R.drawable.ic_no_pic, shadowOf(pic.getDrawable()).getCreatedFromResId());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("货主: 王建国", ((TextView) row.findViewById(R.id.tv_fav_shipper_name)).getText().toString());
        ShadowToast.reset();
        row.findViewById(R.id.iv_fav_star).performClick();
        // Pressing the star only opens a confirm dialog. The favourite is removed after its first
        // button is pressed, which leaves the count at 1, the extra item only.
        ShadowDialog.getLatestDialog().findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.button1).performClick();
        assertEquals("取消收藏成功", untilToast());
        assertEquals(1, list.getCount());

        ShadowToast.reset();
        // A new favourites screen with no rows shows the empty toast.
        favourites(start(PersonalFavoriteActivity.class), 0);
        assertEquals("暂无收藏", untilToast());
    }

    @Test
    public void favouritesThatFailToLoadSaySoAndCloseTheLoadingDialog() {
        // No login here: the stored token is refused, so the list fails, toasts the failure and
        // must close its loading dialog.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "expired");
        start(PersonalFavoriteActivity.class);
        assertEquals("加载失败！", untilToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFavouriteShippersOrdersOpenAndOneIsTaken() {
        login();
        PersonalFavoriteActivity fav = start(PersonalFavoriteActivity.class);
        ListView favs = favourites(fav, 1);
        // Opening a shipper finishes the favourites screen and starts the shipper's orders with
        // the intent it queued.
        favs.performItemClick(favs.getAdapter().getView(1, null, favs), 1, 0);
        assertTrue(fav.isFinishing());
        Intent opened = shadowOf(fav).getNextStartedActivity();
        PersonalFavShipperOrderActivity shipper = start(PersonalFavShipperOrderActivity.class, opened);
        assertEquals("王建国", text(shipper, R.id.tv_fav_shipper_name));
        assertEquals("宁波港通物流有限公司", text(shipper, R.id.tv_fav_shipper_company));
        ListView orders = orders(shipper);
        View first = orders.getAdapter().getView(1, null, orders);
        assertEquals("浙江省宁波市镇海区临江路6号", ((TextView) first.findViewById(R.id.tv_order_voice_start)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_order_voice_hight_price).getVisibility());

        // Tapping the first data row opens the order detail for that order's id.
        orders.performItemClick(first, 1, 0);
        Intent detail = shadowOf(shipper).getNextStartedActivity();
        assertEquals(".activity.OrderPickInfoActivity", detail.getComponent().getShortClassName());
        assertEquals("102", detail.getStringExtra("id"));

        ShadowToast.reset();
        orders.getAdapter().getView(2, null, orders).findViewById(R.id.ll_order_voice_call).performClick();
        assertEquals("接单成功", untilToast());
        // The taken row's call area can no longer be clicked. The reopened screen shows the same
        // state, so it comes from the API and not only from the old adapter.
        assertFalse(orders.getAdapter().getView(2, null, orders).findViewById(R.id.ll_order_voice_call).isClickable());

        ListView reopened = orders(start(PersonalFavShipperOrderActivity.class, opened));
        assertTrue(reopened.getAdapter().getView(1, null, reopened).findViewById(R.id.ll_order_voice_call).isClickable());
        assertFalse(reopened.getAdapter().getView(2, null, reopened).findViewById(R.id.ll_order_voice_call).isClickable());

        // Refused or failed requests close the wait dialog and say why.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "replaced-by-a-later-login");
        ShadowToast.reset();
        // The take request and the list request are each refused with the replaced token. Each
        // toasts the auth failure and closes its wait dialog, and so does the network failure
        // after it.
        reopened.getAdapter().getView(1, null, reopened).findViewById(R.id.ll_order_voice_call).performClick();
        assertEquals("验证失败，请重新登录", untilToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        start(PersonalFavShipperOrderActivity.class, opened);
        assertEquals("验证失败，请重新登录", untilToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login();
        ApiServer.unavailable = true;
        ShadowToast.reset();
        start(PersonalFavShipperOrderActivity.class, opened);
        assertEquals("网络不可用，数据加载失败", untilToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inviteAFriendSharesTheInviteText() {
        login();
        MainActivity main = meTab();
        main.findViewById(R.id.rll_invite_friend).performClick();
        // The share is started as a chooser. The text is read from the send intent inside it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("hello umeng"));
        // The toast is already present right after the click, so it is read directly without
        // waiting.
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsRefusedByTheApi() {
        login();
        PersonalSettingActivity settings = start(PersonalSettingActivity.class);
        settings.findViewById(R.id.rll_setting_feedback).performClick();
        FeedBackActivity feedback = start(FeedBackActivity.class, shadowOf(settings).getNextStartedActivity());
        // An empty submit only toasts and leaves the screen open. With text entered, the reply
        // toast comes and the screen finishes.
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("请填写反馈内容", untilToast());
        assertFalse(feedback.isFinishing());
        ShadowToast.reset();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多一些回程货源");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("感谢您的反馈", untilToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aShortIdNumberAndEmptyFieldsAreRefusedWithoutARequest() {
        login();
        PersonalAuthActivity auth = start(PersonalAuthActivity.class);
        until(() -> "审核状态：未提交认证".equals(text(auth, R.id.tv_auth_status_msg)));
        auth.findViewById(R.id.rl_auth_people_id).performClick();
        // The id editor is started by hand from the queued for-result intent. Its result is never
        // returned to the verification screen.
        EditAuthActivity id = start(EditAuthActivity.class, shadowOf(auth).getNextStartedActivityForResult().intent);
        ((EditText) id.findViewById(R.id.et_personal_auth_name)).setText("33010219900101123");
        id.findViewById(R.id.btn_personal_auth_commit).performClick();
        assertEquals("身份证格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());

        // Both tabs refuse to submit with empty fields, toasting before any request.
        auth.findViewById(R.id.btn_personal_renzheng).performClick();
        assertEquals("信息请选择完整", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        carTab(auth).findViewById(R.id.btn_personal_renzheng).performClick();
        assertEquals("信息请选择完整", ShadowToast.getTextOfLatestToast());

        // Change type "3" refuses an empty value, and change type "6" refuses an 11-digit weight.
        // Neither editor finishes.
        EditPersonalInfoActivity edit = start(EditPersonalInfoActivity.class,
                new Intent(app, EditPersonalInfoActivity.class).putExtra("change_type", "3"));
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        EditPersonalInfoActivity weight = start(EditPersonalInfoActivity.class,
                new Intent(app, EditPersonalInfoActivity.class).putExtra("change_type", "6"));
        ((EditText) weight.findViewById(R.id.et_edit_personal_info)).setText("30000000000");
        weight.findViewById(R.id.tv_sure).performClick();
        assertEquals("载重格式不对", ShadowToast.getTextOfLatestToast());
        assertFalse(weight.isFinishing());

        // Nothing was submitted, so a new screen still shows the unsubmitted state on both tabs.
        PersonalAuthActivity again = start(PersonalAuthActivity.class);
        until(() -> "审核状态：未提交认证".equals(text(again, R.id.tv_auth_status_msg)));
        assertEquals("审核状态：未提交认证", text(carTab(again), R.id.tv_auth_status_msg));
    }

    /**
     * Runs pending fragment transactions right after the tab click, so the tab's views exist when
     * the caller reads them.
     */
    private MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_rb_e).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /**
     * The first wait passes once the people status has loaded past the bare prefix. After the tab
     * switch, the status reads the prefix followed by "null" until the car data arrives, and the
     * second wait lasts until then.
     */
    private static PersonalAuthActivity carTab(PersonalAuthActivity auth) {
        until(() -> !"审核状态：".equals(text(auth, R.id.tv_auth_status_msg)));
        auth.findViewById(R.id.tv_personal_tab_car).performClick();
        until(() -> !"审核状态：null".equals(text(auth, R.id.tv_auth_status_msg)));
        return auth;
    }

    /**
     * Waits for an adapter holding exactly rows data rows plus the extra item, so a favourites
     * screen with no rows needs a count of 1.
     */
    private static ListView favourites(Activity screen, int rows) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_favorite)).getRefreshableView();
        until(() -> list.getAdapter() != null && list.getCount() == rows + 1);
        return list;
    }

    private static ListView orders(Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lv_fav_shipper_order)).getRefreshableView();
        // Count 3 is two data rows plus the extra item, the fixed number of orders these tests
        // expect for the favourite shipper.
        until(() -> list.getAdapter() != null && list.getCount() == 3);
        return list;
    }

    /** Drives the screen that from started for a result and hands its result back. */
    private static void answer(Activity from, Class<? extends Activity> type, int field, String value, int button) {
        // The queued for-result intent is taken and its target checked before the screen is
        // started with it.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        Activity screen = start(type, asked.intent);
        ((EditText) screen.findViewById(field)).setText(value);
        screen.findViewById(button).performClick();
        until(screen::isFinishing);
        // The result goes back through the same intent, so the shadow can match it to its request
        // code, with the edit screen's result code and data.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks a square picture of the given size from the gallery and hands back its crop. */
    private void pickPhoto(Activity screen, int row, int size) throws Exception {
        // A solid red square of size × size is saved as a PNG, so the screen's later bitmap width
        // equals size.
        File file = temp.newFile();
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(row).performClick();
        // The picture row opens a dialog. Its camera_phone button starts the gallery request
        // answered below.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_phone).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The screen must ask to crop the exact file that the gallery reply returned.
        assertEquals(Uri.fromFile(file), crop.intent.getData());
        // The crop reply carries the bitmap decoded from the file in the "data" extra.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(file.getPath())));
    }

    private static int width(Activity screen, int id) {
        Drawable d = ((ImageView) screen.findViewById(id)).getDrawable();
        // Returns -1 when the image holds no BitmapDrawable, so width waits stay false until a
        // loaded bitmap is set.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }
}
