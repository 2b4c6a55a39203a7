/*
 * Robolectric tests of the home screen and the frequent-routes screens: the ad carousel, the
 * nearby and repair tiles, POI search handing off to a map app, and adding, editing and deleting
 * routes. They also check DatabaseUtil and DateUtil directly. Route tests first run splash() so
 * provinces and cities are loaded, then log in and reach the route list through the Me tab;
 * swipe() sends raw touch events to reveal a row's delete menu. Screens the app starts are started
 * by the test from the captured intent, and API replies are awaited with until.
 */
package com.peltaza.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jorge.circlelibrary.ImageCycleView;
import com.peltaza.driver.activity.AdsWebViewActivity;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.activity.OftenRouteActivity;
import com.peltaza.driver.activity.OftenRouteAddActivity;
import com.peltaza.driver.activity.PoiSearchActivity;
import com.peltaza.driver.activity.RepairActivity;
import com.peltaza.driver.db.DatabaseUtil;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.driver.util.DateUtil;
import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Car_Length;
import com.peltaza.driver.vo.Car_Type;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeRoutesTest extends AppTestBase {

    @Test
    public void homeCarouselShowsTheApiAdsAndATapLoadsTheAdUrl() {
        MainActivity main = start(MainActivity.class);
        ImageCycleView cycle = main.findViewById(R.id.cycleView);
        // Child 0 of the carousel is its ViewPager and child 1 the title text; the wait covers the
        // ads reply filling the pager.
        ViewPager pager = (ViewPager) cycle.getChildAt(0);
        until(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Two ads are shown.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("新司机注册送油卡", ((TextView) cycle.getChildAt(1)).getText().toString());
        // Tapping the first page opens AdsWebViewActivity, whose web view loads that ad's URL.
        pager.getChildAt(0).performClick();
        AdsWebViewActivity page = start(AdsWebViewActivity.class, shadowOf(main).getNextStartedActivity());
        WebView web = page.findViewById(R.id.wv_ads);
        assertEquals("http://dev.api.example/ads/1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nearbyTileSearchesItsKeywordInTheLastCityWithTheMapApp() {
        // city_poi holds the last known city; the nearby tile passes it along with the tile's
        // keyword.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "city_poi", "宁波市");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_normal_station).performClick();
        Intent poi = shadowOf(main).getNextStartedActivity();
        assertEquals("加油站", poi.getStringExtra("key"));
        assertEquals("宁波市", poi.getStringExtra("city_poi"));
        PoiSearchActivity search = start(PoiSearchActivity.class, poi);
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // PoiSearchActivity at once fires a VIEW intent for a geo: query of city and keyword, then
        // finishes.
        assertEquals("geo:0,0?q=宁波市 加油站", Uri.decode(map.getDataString()));
        assertTrue(search.isFinishing());
    }

    @Test
    public void poiSearchWithoutAKnownCitySearchesTheKeywordAlone() {
        // Both an empty city and the literal text "null" count as no city, so the query is the
        // keyword alone.
        for (String city : new String[]{"", "null"}) {
            Intent intent = new Intent(app, PoiSearchActivity.class).putExtra("key", "银行").putExtra("city_poi", city);
            Intent map = shadowOf(start(PoiSearchActivity.class, intent)).getNextStartedActivity();
            assertEquals("geo:0,0?q=银行", Uri.decode(map.getDataString()));
        }
    }

    @Test
    public void repairTileOpensRepairTitled() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_special_repair).performClick();
        RepairActivity repair = start(RepairActivity.class, shadowOf(main).getNextStartedActivity());
        // The repair tile opens the repair screen with its own title.
        assertEquals("一键抢修", text(repair, R.id.tv_title));
    }

    @Test
    public void frequentRoutesListCityNamesAnAddedRouteJoinsThemAndQuickDeletesRemoveEachRow() {
        // openRoutes leaves the list showing one route.
        ActivityController<OftenRouteActivity> routes = openRoutes();
        ListView list = routes.get().findViewById(R.id.listView);
        assertEquals("宁波市 → 上海市", row(list, 0));
        routes.get().findViewById(R.id.ll_driver_route_add).performClick();
        OftenRouteAddActivity add = start(OftenRouteAddActivity.class, shadowOf(routes.get()).getNextStartedActivity());
        assertEquals("新增路线", text(add, R.id.tv_title));
        // pick takes province and city indexes into the popup lists.
        pick(add, R.id.ll_driver_route_add_start, 0, 0);
        pick(add, R.id.ll_driver_route_add_end, 2, 0);
        // The add screen shows province and city together, while the list row shows cities only.
        assertEquals("浙江省杭州市", text(add, R.id.tv_driver_route_add_start));
        assertEquals("江苏省南京市", text(add, R.id.tv_driver_route_add_end));
        add.findViewById(R.id.tv_sure).performClick();
        until(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list reloads on resume, which pause().resume() triggers.
        routes.pause().resume();
        until(() -> list.getChildCount() == 2);
        assertEquals("杭州市 → 南京市", row(list, 1));

        // Both rows deleted before either reply (back closes the loading dialog): each reply removes its own row.
        swipe(list, 0).performClick();
        // Cancelling the loading dialog, as Back does, lets the second delete go out before the
        // first reply; each reply removes its own row, so the count reaches zero.
        ShadowDialog.getLatestDialog().cancel();
        swipe(list, 1).performClick();
        until(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void aRouteTapOpensItPrefilledToSaveInPlaceAndALeftSwipeDeletesIt() {
        ActivityController<OftenRouteActivity> routes = openRoutes();
        ListView list = routes.get().findViewById(R.id.listView);
        // Tapping a row opens the editor titled for editing, with both ends filled in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        OftenRouteAddActivity edit = start(OftenRouteAddActivity.class, shadowOf(routes.get()).getNextStartedActivity());
        assertEquals("编辑路线", text(edit, R.id.tv_title));
        assertEquals("宁波市", text(edit, R.id.tv_driver_route_add_start));
        assertEquals("上海市", text(edit, R.id.tv_driver_route_add_end));
        // Only the end changes; the start keeps its filled-in value.
        pick(edit, R.id.ll_driver_route_add_end, 2, 0);
        edit.findViewById(R.id.tv_sure).performClick();
        until(edit::isFinishing);
        // The old adapter is remembered so the wait can detect the reload's new one. A count of 1
        // afterwards shows the edit replaced the route rather than adding one.
        ListAdapter listed = list.getAdapter();
        routes.pause().resume();
        until(() -> list.getAdapter() != listed && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("宁波市 → 南京市", row(list, 0));

        TextView delete = swipe(list, 0);
        assertEquals("删除", delete.getText().toString());
        // The delete item's text is white.
        assertEquals(routes.get().getResources().getColor(R.color.white), delete.getCurrentTextColor());
        ShadowToast.reset();
        delete.performClick();
        assertEquals("删除成功", untilToast());
        // The row is removed locally as soon as the reply arrives.
        assertEquals(0, list.getAdapter().getCount());
        ListAdapter before = list.getAdapter();
        // Reloading confirms the deletion persisted on the server.
        routes.pause().resume();
        until(() -> list.getAdapter() != before);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRouteWithoutBothEndsToastsAndSendsNothing() {
        splash();
        login();
        OftenRouteAddActivity add = start(OftenRouteAddActivity.class);
        // Nothing picked, and then only a start picked, are both refused locally.
        add.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.ll_driver_route_add_start, 0, 1);
        ShadowToast.reset();
        add.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择起点和终点", ShadowToast.getTextOfLatestToast());
        // The one-element array lets the lambda count rounds; until then idles about 50 rounds so
        // any stray request could finish.
        int[] rounds = {0};
        until(() -> ++rounds[0] > 50);
        assertFalse(add.isFinishing());
        ListView list = start(OftenRouteActivity.class).findViewById(R.id.listView);
        until(() -> list.getAdapter() != null);
        // Still only the route the list started with, so nothing was saved.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void databaseUtilStoresAndLooksUpPlacesAndTruckKinds() {
        DatabaseUtil db = new DatabaseUtil(app);
        // Each insert reports success as true.
        assertTrue(db.Insertaddr(addr("浙江省", "330000")));
        assertTrue(db.Insertcitys(addr("宁波市", "330200")));
        Car_Type type = new Car_Type();
        type.setId("2");
        type.setCategory_name("平板车");
        assertTrue(db.Insertcar_type(type));
        Car_Length length = new Car_Length();
        length.setId("4");
        length.setLength("9.6");
        assertTrue(db.Insertcar_length(length));

        // Lookups take int ids although the ids are stored as text.
        assertEquals("浙江省", db.queryaddrById(330000).getAddr());
        assertEquals("330000", db.queryaddrByname("浙江省").getAddr_id());
        assertEquals("宁波市", db.querycityById(330200).getAddr());
        assertEquals("330200", db.querycityByname("宁波市").getAddr_id());
        // A missing id returns an object with a null name, not null.
        assertNull(db.querycityById(310100).getAddr());
        // Only one province was inserted here, so the list has one entry.
        assertEquals(1, db.queryAllpro().size());
        assertEquals("平板车", db.querycar_typebyid(2).getCategory_name());
        assertEquals("9.6", db.querycar_lengthbyid(4).getLength());
    }

    @Test
    public void dateUtilParsesDaysAndFormats() {
        // data2s parses a yyyy-MM-dd day to local midnight in milliseconds.
        assertEquals(new GregorianCalendar(2025, Calendar.JULY, 1).getTimeInMillis(), DateUtil.data2s("2025-07-01"));
        assertEquals(new GregorianCalendar(2025, Calendar.JULY, 1, 8, 30).getTime(),
                DateUtil.getDateByFormat("2025-07-01 08:30", "yyyy-MM-dd HH:mm"));
        // Text that doesn't fit the pattern gives null rather than an exception.
        assertNull(DateUtil.getDateByFormat("七月一日", "yyyy-MM-dd"));
    }

    /** The splash run as the app starts, filling prefs area and the citys table; then Me → 常跑路线 with the first row shown. */
    private ActivityController<OftenRouteActivity> openRoutes() {
        splash();
        login();
        MainActivity main = start(MainActivity.class);
        // tab_rb_e is the Me tab; the wait covers its page appearing with the routes row.
        main.findViewById(R.id.tab_rb_e).performClick();
        until(() -> main.findViewById(R.id.rll_often_route) != null);
        main.findViewById(R.id.rll_often_route).performClick();
        // Keeps the controller so tests can pause and resume the list to make it reload.
        ActivityController<OftenRouteActivity> routes =
                Robolectric.buildActivity(OftenRouteActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView list = routes.get().findViewById(R.id.listView);
        // Waits for the route list to load with exactly one row.
        until(() -> list.getChildCount() == 1);
        return routes;
    }

    private void pick(Activity add, int field, int province, int city) {
        // The field click opens a popup; the province item click fills the city list, then the
        // city item click completes the choice. A null view is passed because only positions are
        // used.
        add.findViewById(field).performClick();
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((ListView) pop.findViewById(R.id.lv_deliver_sheng)).performItemClick(null, province, province);
        ((ListView) pop.findViewById(R.id.lv_deliver_shi)).performItemClick(null, city, city);
    }

    /** A left swipe over the row, which shows its menu; returns the menu's first item. */
    private static TextView swipe(ListView list, int position) {
        // Presses 10 px from the list's right edge and releases 10 px from its left edge on the
        // row's middle line, 100 ms later; child 1 of the row is its menu.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        int y = row.getTop() + row.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        return (TextView) menu.getChildAt(0);
    }

    private static Addr addr(String name, String id) {
        // Sets only the name and id; lat and lon stay null.
        Addr addr = new Addr();
        addr.setAddr(name);
        addr.setAddr_id(id);
        return addr;
    }

    private static String row(ListView list, int position) {
        // A row's first child holds its text.
        return ((TextView) ((ViewGroup) list.getChildAt(position)).getChildAt(0)).getText().toString();
    }
}
