/*
 * Robolectric tests for the driver's order screens: the goods list on one main tab, the waybill
 * list on another, the voice order hall, and the order and waybill detail screens. Each test logs
 * in, starts a screen, and uses the shown helpers to pick cities, pull lists, page them and tap
 * buttons. The helpers treat the adapter's item 0 as an extra entry, so data row i sits at adapter
 * position i + 1. A load counts as finished when the list holds a new adapter instance. Some tests
 * set ApiServer.unavailable or store a bad token to drive the failure paths, then restore a
 * working state.
 */
package com.peltaza.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.activity.OrderInfoActivity;
import com.peltaza.driver.activity.OrderPickInfoActivity;
import com.peltaza.driver.activity.OrderVoiceActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.vo.Orders;
import com.peltaza.stub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTestBase {

    /**
     * Area JSON with one province and two cities. Tests store it under the "user"/"area"
     * preference before a screen starts, and pickCity later chooses from the picker it fills.
     */
    private static final String AREAS = "{\"areas\":[{\"province_id\":\"330000\",\"province_name\":\"浙江省\",\"citys\":["
            + "{\"city_id\":\"330100\",\"city_name\":\"杭州市\"},{\"city_id\":\"330200\",\"city_name\":\"宁波市\"}]}]}";
    /**
     * Compared whole with the last text the TextToSpeech shadow recorded, so any change to the
     * wording, spacing or order of the announced fields makes the voice hall test fail.
     */
    private static final String SPEECH = "发现新货源 从浙江台州到浙江宁波 泡货 50吨 请选择抢单";

    @Test
    public void findGoodsListsOpenOrdersFilteredByCityPickersAndSwap() {
        login();
        // Stored before MainActivity starts, so the goods tab's city picker has provinces to show
        // when it is opened below.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "area", AREAS);
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView goods = tab(main, R.id.tab_rb_b, R.id.lv_pick_order);
        // rows gives -1 while no adapter is set and 0 for an empty list, so this condition holds
        // only once the first page has at least one order.
        until(() -> rows(goods) > 0);
        assertEquals(5, rows(goods));
        assertEquals("鹿城区车站大道7号", text(row(goods, 0), R.id.tv_pick_order_start));
        assertEquals("白云区机场路20号", text(row(goods, 0), R.id.tv_pick_order_end));
        assertEquals("泡货", text(row(goods, 0), R.id.tv_pick_order_weight));

        // pickCity runs inside reload, so the assertions below see the list rebuilt for the chosen
        // start city rather than the list that was already shown.
        reload(goods, () -> pickCity(main.findViewById(R.id.tv_pick_order_addr_start), "浙江省", "宁波市"));
        assertEquals(2, rows(goods));
        assertEquals("镇海区临江路6号", text(row(goods, 0), R.id.tv_pick_order_start));
        assertEquals("北仑区港城大道88号", text(row(goods, 1), R.id.tv_pick_order_start));

        // The swap button exchanges start and end. The chosen city moves to the end label, the
        // start label falls back to "全国", and the list is reloaded for the new pair.
        reload(goods, () -> main.findViewById(R.id.iv_pick_order_addr_change).performClick());
        assertEquals(1, rows(goods));
        assertEquals("鄞州区天童路100号", text(row(goods, 0), R.id.tv_pick_order_end));
        assertEquals("全国", text(main, R.id.tv_pick_order_addr_start));
        assertEquals("宁波市", text(main, R.id.tv_pick_order_addr_end));
    }

    @Test
    public void choosingAGoodsRowTakesTheOrderOnTheApiAndGreysItsButton() {
        login();
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView waybills = tab(main, R.id.tab_rb_d, R.id.lv_order_info);
        // The waybill count is fixed at 1 first, so the later wait for 2 rows shows that the order
        // taken below was added to the driver's waybills.
        until(() -> rows(waybills) == 1);
        PullToRefreshListView goods = tab(main, R.id.tab_rb_b, R.id.lv_pick_order);
        until(() -> rows(goods) > 0);
        View choose = row(goods, 0).findViewById(R.id.tv_pick_order_choose);
        assertTrue(choose.isClickable());
        assertEquals("接单成功", toast(choose));
        // The row view is built again from the adapter instead of reusing the choose view, so the
        // unclickable state has to come from the adapter's data.
        assertFalse(row(goods, 0).findViewById(R.id.tv_pick_order_choose).isClickable());

        tab(main, R.id.tab_rb_d, R.id.lv_order_info);
        until(() -> rows(waybills) == 2);
        assertEquals("10", text(row(waybills, 0), R.id.tv_order_info_order_type));
        assertEquals("浙江省温州市鹿城区车站大道7号", text(row(waybills, 0), R.id.tv_order_info_start));

        // No cached areas (the splash could not load them): the city picker opens empty.
        tab(main, R.id.tab_rb_b, R.id.lv_pick_order);
        // The stored areas come only from a preference that this test never sets. No assertion
        // follows: the click and the looper idle only have to finish without an exception.
        main.findViewById(R.id.tv_pick_order_addr_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsRowOpensTheOrderDetailWhoseStarTogglesTheFavouriteShipper() {
        login();
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView goods = tab(main, R.id.tab_rb_b, R.id.lv_pick_order);
        until(() -> rows(goods) > 0);
        // Position 1 is the first data row, because item 0 of the adapter is the extra entry that
        // rows and row skip.
        goods.getRefreshableView().performItemClick(row(goods, 0), 1, 1);
        OrderPickInfoActivity info = startNext(main, OrderPickInfoActivity.class);
        // The owner line fills in only after the detail request returns, so every field check
        // waits for it first.
        until(() -> text(info, R.id.tv_pick_order_order_owner).equals("货主： 李秀英"));
        assertEquals("皮鞋", text(info, R.id.tv_order_info_owner_cargo_type));
        assertEquals("浙江省温州市鹿城区车站大道7号", text(info, R.id.tv_order_info_owner_start));
        assertEquals("广东省广州市白云区机场路20号", text(info, R.id.tv_order_info_owner_end));
        assertEquals("17.5米", text(info, R.id.tv_order_info_car_length));
        assertEquals("6吨", text(info, R.id.tv_order_info_cargo_weight));
        assertEquals(R.drawable.ic_favorite_normal, star(info));

        assertEquals("收藏成功", toast(info.findViewById(R.id.iv_order_favorite_star)));
        assertEquals(R.drawable.ic_favorite_light, star(info));
        // A second detail screen for another order from the same owner shows the star already lit,
        // which shows that the favourite belongs to the shipper, not to one order.
        OrderPickInfoActivity other = start(OrderPickInfoActivity.class,
                new Intent(app, OrderPickInfoActivity.class).putExtra("id", "103"));
        until(() -> text(other, R.id.tv_pick_order_order_owner).equals("货主： 李秀英"));
        assertEquals(R.drawable.ic_favorite_light, star(other));
        assertEquals("取消收藏成功", toast(other.findViewById(R.id.iv_order_favorite_star)));
        assertEquals(R.drawable.ic_favorite_normal, star(other));
    }

    @Test
    public void voiceHallListsOpenOrdersByCityChimesSpeaksAndTakesAnOrder() {
        login();
        // Robolectric's media player shadow rejects a data source it has no info for. This
        // registers the chime resource with a 300 ms duration and no preparation delay, so the
        // voice hall can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.dingdong),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        SharedPreferenceUtil.setSharedPreferences(app, "user", "area", AREAS);
        MainActivity main = start(MainActivity.class);
        // This tab starts OrderVoiceActivity as a new screen instead of switching a fragment, so
        // startNext picks it up from the started intents.
        main.findViewById(R.id.tab_rb_c).performClick();
        OrderVoiceActivity voice = startNext(main, OrderVoiceActivity.class);
        PullToRefreshListView orders = (PullToRefreshListView) voice.findViewById(R.id.lv_voice_order);
        until(() -> rows(orders) > 0);
        assertEquals(5, rows(orders));
        assertEquals("浙江省 温州市", text(row(orders, 0), R.id.tv_order_voice_start));
        assertEquals("广东省 广州市", text(row(orders, 0), R.id.tv_order_voice_end));

        reload(orders, () -> pickCity(voice.findViewById(R.id.tv_voice_order_addr_start), "浙江省", "宁波市"));
        assertEquals(2, rows(orders));
        assertEquals("浙江省 杭州市", text(row(orders, 0), R.id.tv_order_voice_end));

        voice.findViewById(R.id.btn_voice_order_contral).performClick();
        // The voice hall speaks through the most recent TextToSpeech instance. The wait ends only
        // when that instance exists and its last spoken text is exactly SPEECH.
        until(() -> {
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            return tts != null && SPEECH.equals(shadowOf(tts).getLastSpokenText());
        });

        // Taking an order from the voice hall removes its row. The count goes from 2 to 1, and the
        // remaining row is the other order for the chosen city.
        assertEquals("接单成功", toast(row(orders, 0).findViewById(R.id.ll_order_voice_call)));
        assertEquals(1, rows(orders));
        assertEquals("上海市 上海市", text(row(orders, 0), R.id.tv_order_voice_end));
    }

    @Test
    public void takingAnOrderAlreadyTakenToastsTheReplyAndKeepsTheRow() {
        login();
        OrderVoiceActivity voice = start(OrderVoiceActivity.class);
        PullToRefreshListView orders = (PullToRefreshListView) voice.findViewById(R.id.lv_voice_order);
        until(() -> rows(orders) > 0);
        // The row count is kept so the final check can show that a failed take leaves the list
        // unchanged.
        int shown = rows(orders);
        // The order in row 0 is taken through its detail screen. The voice hall list is not
        // reloaded, so its row still offers that order.
        OrderPickInfoActivity info = start(OrderPickInfoActivity.class,
                new Intent(app, OrderPickInfoActivity.class).putExtra("id", id(orders, 0)));
        assertEquals("接单成功", toast(info.findViewById(R.id.ll_choose_order)));

        // The API answers this second take with the already-taken reply, which is shown as a
        // toast, and the row stays in place.
        assertEquals("该货源已被接走", toast(row(orders, 0).findViewById(R.id.ll_order_voice_call)));
        assertEquals(shown, rows(orders));
    }

    @Test
    public void myWaybillsListStartedAndFinishedOrdersPageAndDialTheShipper() {
        login();
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView waybills = tab(main, R.id.tab_rb_d, R.id.lv_order_info);
        // The list opens on in-progress waybills and shows one row on its first page.
        until(() -> rows(waybills) == 1);
        assertEquals("发货时间2025-06-28", text(row(waybills, 0), R.id.tv_order_info_send_time));
        assertEquals("20", text(row(waybills, 0), R.id.tv_order_info_order_type));
        assertEquals("浙江省宁波市江北区长兴路18号", text(row(waybills, 0), R.id.tv_order_info_start));
        assertEquals("江苏省苏州市工业园区星湖街328号", text(row(waybills, 0), R.id.tv_order_info_end));
        row(waybills, 0).findViewById(R.id.ll_order_info_call).performClick();
        assertCall(main, "tel:13805740001");
        // With one row, the first page-up load already ends with the no-more toast that pageToEnd
        // expects.
        pageToEnd(waybills);

        // This button switches the list to finished waybills through a new adapter, with one row
        // of another order type.
        reload(waybills, () -> main.findViewById(R.id.ll_order_done).performClick());
        assertEquals(1, rows(waybills));
        assertEquals("30", text(row(waybills, 0), R.id.tv_order_info_order_type));
        assertEquals("浙江省杭州市西湖区天目山路160号", text(row(waybills, 0), R.id.tv_order_info_start));
        row(waybills, 0).findViewById(R.id.ll_order_info_call).performClick();
        assertCall(main, "tel:13705710003");
    }

    @Test
    public void waybillDetailShowsStatusTimelineConfirmsDeliveryAndCallsTheShipper() {
        login();
        // With ApiServer.unavailable set, the detail request fails, and the asserted toast is the
        // network failure text.
        ApiServer.unavailable = true;
        OrderInfoActivity failed = start(OrderInfoActivity.class, new Intent(app, OrderInfoActivity.class).putExtra("id", "106"));
        assertEquals("网络不可用，数据加载失败", untilToast());
        // No order was loaded, so pressing call must start nothing. next returns null when no
        // activity was started.
        failed.findViewById(R.id.ll_orderinfo_call_owner).performClick(); // no order came: nothing to dial
        assertNull(next(failed));
        ApiServer.unavailable = false;
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView waybills = tab(main, R.id.tab_rb_d, R.id.lv_order_info);
        until(() -> rows(waybills) == 1);
        waybills.getRefreshableView().performItemClick(row(waybills, 0), 1, 1);
        OrderInfoActivity info = startNext(main, OrderInfoActivity.class);
        // The state text changes only after the detail loads. The empty arrive time and the
        // invisible arrive icon mark the step that has not been reached yet.
        until(() -> text(info, R.id.tv_order_info_state).equals("货物已确认"));
        assertEquals("等待司机取货", text(info, R.id.tv_order_info_state_detail));
        assertEquals("2025-06-25 08:00", text(info, R.id.tv_order_info_place_order_time));
        assertEquals("2025-06-26 10:00", text(info, R.id.tv_order_info_sure_take_time));
        assertEquals("", text(info, R.id.tv_order_info_sure_arrive_time));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_order_info_sure_take_time).getVisibility());
        assertEquals(View.INVISIBLE, info.findViewById(R.id.iv_order_info_sure_arrive_time).getVisibility());
        info.findViewById(R.id.ll_orderinfo_call_owner).performClick();
        assertCall(info, "tel:13805740001");

        // After delivery is confirmed, the button can no longer be clicked. A new detail screen
        // for the same order shows the arrived state with a filled arrive time.
        assertEquals("确认送达成功", toast(info.findViewById(R.id.ll_orderinfo_sure_arrived)));
        assertFalse(info.findViewById(R.id.ll_orderinfo_sure_arrived).isClickable());
        OrderInfoActivity again = start(OrderInfoActivity.class, new Intent(app, OrderInfoActivity.class).putExtra("id", "106"));
        until(() -> text(again, R.id.tv_order_info_state).equals("货物已送达"));
        assertEquals("等待货主确认收货", text(again, R.id.tv_order_info_state_detail));
        assertNotEquals("", text(again, R.id.tv_order_info_sure_arrive_time));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_order_info_sure_arrive_time).getVisibility());
    }

    @Test
    public void voiceHallAfterTheLastPageOpensAndTakesTheTappedRowsOrder() {
        login();
        OrderVoiceActivity voice = start(OrderVoiceActivity.class);
        PullToRefreshListView orders = (PullToRefreshListView) voice.findViewById(R.id.lv_voice_order);
        until(() -> rows(orders) > 0);
        // Paging to the end first makes sure the tapped row comes from a later page, not only from
        // page one.
        pageToEnd(orders);
        int last = rows(orders) - 1;
        String id = id(orders, last);
        // The click position is last + 1 because of the extra item 0. The id in the started intent
        // must match the order in that data row.
        orders.getRefreshableView().performItemClick(row(orders, last), last + 1, last + 1);
        assertEquals(id, shadowOf(voice).getNextStartedActivity().getStringExtra("id"));

        assertEquals("接单成功", toast(row(orders, last).findViewById(R.id.ll_order_voice_call)));
        // Taking the order removes exactly that row: the count drops from last + 1 to last, and
        // the loop checks that no remaining row has its id.
        assertEquals(last, rows(orders));
        for (int i = 0; i < last; i++) {
            assertNotEquals(id, id(orders, i));
        }
    }

    @Test
    public void voiceHallStartsOverFromPageOneOnResumeAndCanPageAgain() {
        login();
        // Built with an ActivityController so the test can drive pause, stop, restart and resume
        // itself.
        ActivityController<OrderVoiceActivity> voice = Robolectric.buildActivity(OrderVoiceActivity.class).setup();
        PullToRefreshListView orders = (PullToRefreshListView) voice.get().findViewById(R.id.lv_voice_order);
        until(() -> rows(orders) > 0);
        int first = rows(orders);
        pageToEnd(orders);
        // Coming back to the screen replaces the adapter with page one, so the count equals the
        // first load. The following pageToEnd shows that paging starts over instead of staying at
        // the end.
        reload(orders, () -> voice.pause().stop().restart().resume());
        assertEquals(first, rows(orders));
        pageToEnd(orders);
        // The swap button also reloads from page one, as the count and the later paging show.
        reload(orders, () -> voice.get().findViewById(R.id.iv_voice_order_addr_change).performClick());
        assertEquals(first, rows(orders));
    }

    @Test
    public void failedRefreshesAndTakesEndTheirSpinnerAndDialog() {
        login();
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView goods = tab(main, R.id.tab_rb_b, R.id.lv_pick_order);
        until(() -> rows(goods) > 0);
        OrderVoiceActivity voice = start(OrderVoiceActivity.class);
        PullToRefreshListView orders = (PullToRefreshListView) voice.findViewById(R.id.lv_voice_order);
        until(() -> rows(orders) > 0);
        // The stored token is replaced with one the stub refuses, so both pulls below fail
        // authentication.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "expired-token");
        pull(goods, true);
        pull(orders, false);
        // Both spinners have to stop and no loading dialog may stay open after the failures. A
        // refresh stuck after a failed reply would keep this condition false.
        until(() -> !refreshing(goods) && !refreshing(orders) && !dialogShown());
        assertEquals("验证失败，请重新登录", toast(row(orders, 0).findViewById(R.id.ll_order_voice_call)));
        assertEquals("验证失败，请重新登录", toast(row(goods, 0).findViewById(R.id.tv_pick_order_choose)));
        assertFalse(dialogShown());
        // After logging in again, paging works, so the failed pull-up left the voice hall able to
        // load more pages.
        login();
        pageToEnd(orders);
    }

    @Test
    public void waybillsStartOverInProgressFromPageOneAndCanPageAgain() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PullToRefreshListView waybills = tab(main.get(), R.id.tab_rb_d, R.id.lv_order_info);
        until(() -> rows(waybills) == 1);
        pageToEnd(waybills);
        // A pull-down reloads the in-progress list through a new adapter, and paging to its end
        // works again afterwards.
        reload(waybills, () -> pull(waybills, true));
        pageToEnd(waybills);
        reload(waybills, () -> main.get().findViewById(R.id.ll_order_done).performClick());
        pageToEnd(waybills);

        // Restarting the activity returns the list to in-progress waybills. Type "20" is the
        // in-progress order's type, not the finished one's "30" shown just before.
        reload(waybills, () -> main.pause().stop().restart().resume());
        assertEquals("20", text(row(waybills, 0), R.id.tv_order_info_order_type));
        reload(waybills, () -> pull(waybills, true));
        assertEquals("20", text(row(waybills, 0), R.id.tv_order_info_order_type));
    }

    @Test
    public void failedWaybillPullsStopTheSpinnerAndALeftTabIgnoresItsLateReply() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PullToRefreshListView waybills = tab(main.get(), R.id.tab_rb_d, R.id.lv_order_info);
        until(() -> rows(waybills) == 1);
        ApiServer.unavailable = true;
        // A failed pull-up on the in-progress list must still end its refresh indicator.
        pull(waybills, false);
        until(() -> !refreshing(waybills));
        ApiServer.unavailable = false;
        pageToEnd(waybills);
        reload(waybills, () -> main.get().findViewById(R.id.ll_order_done).performClick());
        ApiServer.unavailable = true;
        // The same check for a failed pull-down on the finished list. Paging afterwards shows that
        // both failures left paging usable.
        pull(waybills, true);
        until(() -> !refreshing(waybills));
        ApiServer.unavailable = false;
        pageToEnd(waybills);

        // The tab is switched to in-progress and the activity destroyed right away, so any reply
        // for the tab that was left arrives with no screen. A detail screen that still loads
        // afterwards shows the app kept running.
        main.get().findViewById(R.id.ll_order_doing).performClick();
        main.pause().stop().destroy();
        OrderInfoActivity later = start(OrderInfoActivity.class, new Intent(app, OrderInfoActivity.class).putExtra("id", "106"));
        until(() -> text(later, R.id.tv_order_info_state).equals("货物已确认"));
    }

    /**
     * Idles the main looper after the click so the tab's fragment is in place before its list is
     * looked up. Looked up earlier, the view might not exist yet.
     */
    private static PullToRefreshListView tab(Activity main, int tab, int list) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PullToRefreshListView) main.findViewById(list);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue. Starting the screen with
     * that same intent passes along the extras the caller set, such as the order id.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Checks the dial intent the screen started: a direct call action with a tel: URI, not a
     * dialer that only shows the number.
     */
    private static void assertCall(Activity from, String tel) {
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(tel, call.getDataString());
    }

    /**
     * Clears the toast record first, so untilToast can only return a toast raised after this
     * click.
     */
    private static String toast(View button) {
        ShadowToast.reset();
        button.performClick();
        return untilToast();
    }

    /**
     * Returns the drawable resource the star image was inflated from, which the tests compare with
     * the normal and lit favourite drawables.
     */
    private static int star(Activity info) {
        return shadowOf(((ImageView) info.findViewById(R.id.iv_order_favorite_star)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the picker from the label and reads the newest popup window. The province is chosen
     * before the city, so the city list is looked up only after the province click.
     */
    private static void pickCity(View label, String province, String city) {
        label.performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose((ListView) pop.findViewById(R.id.lv_deliver_sheng), province);
        choose((ListView) pop.findViewById(R.id.lv_deliver_shi), city);
    }

    /**
     * Builds each row with no recycled view and matches its text, then clicks it with the same
     * value as position and id. It assumes every row view is a TextView and fails, naming the
     * label, when none matches.
     */
    private static void choose(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v).getText().toString().equals(label)) {
                list.performItemClick(v, i, i);
                return;
            }
        }
        fail(label);
    }

    private static ListAdapter adapter(PullToRefreshListView v) {
        return v.getRefreshableView().getAdapter();
    }

    /**
     * The adapter reports one extra item, so 6 items mean 5 data rows. -1 means no adapter yet,
     * which keeps "rows > 0" waits false until a list is set.
     */
    private static int rows(PullToRefreshListView v) {
        return adapter(v) == null ? -1 : adapter(v).getCount() - 1;
    }

    private static View row(PullToRefreshListView v, int i) {
        // Shifts by one past item 0, so row(v, 0) is the first data row.
        return adapter(v).getView(i + 1, null, v.getRefreshableView());
    }

    private static String id(PullToRefreshListView v, int i) {
        // Reads the order object behind data row i at the same +1 offset as row.
        return ((Orders) adapter(v).getItem(i + 1)).getId();
    }

    /**
     * The previous adapter instance is kept, and the wait ends only when the list holds a
     * different one. It works only for screens that install a new adapter on every load. A screen
     * that refilled the old adapter would never end the wait.
     */
    private static void reload(PullToRefreshListView v, Runnable action) {
        ListAdapter before = adapter(v);
        action.run();
        until(() -> adapter(v) != before);
    }

    private static void pull(PullToRefreshListView v, boolean down) {
        // For a pull-up, the last item is selected and the looper idled first, so the list sits at
        // its end and the gesture reads as loading more instead of scrolling.
        if (!down) {
            v.getRefreshableView().setSelection(adapter(v).getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drag is 100 dp converted to pixels, for example 150 px at density 1.5, starting from
        // the vertical middle of the view.
        float y = v.getHeight() / 2f, d = 100 * v.getResources().getDisplayMetrics().density;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        // The finger lifts below the start for a pull-down refresh and above it for a pull-up
        // load.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, down ? y + d : y - d, 0));
    }

    /** Whether the list shows its "正在刷新..." row. */
    private static boolean refreshing(PullToRefreshListView v) {
        // Only the direct children of the pull-to-refresh view are checked, not rows inside the
        // list.
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof TextView && v.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static boolean dialogShown() {
        // Counts only dialogs still showing among those the dialog shadow recorded, so a dismissed
        // loading dialog does not count.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    private static void pageToEnd(PullToRefreshListView v) {
        ShadowToast.reset();
        // At most five pull-ups. Each one waits until a toast appears or the row count grows, and
        // the loop stops at the first toast, so an error toast also stops it.
        for (int i = 0; i < 5 && ShadowToast.shownToastCount() == 0; i++) {
            int rows = rows(v);
            pull(v, false);
            until(() -> ShadowToast.shownToastCount() > 0 || rows(v) > rows);
        }
        // The first toast must be the no-more text. An error toast, or more than five pages, fails
        // here.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }
}
