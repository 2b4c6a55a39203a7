/*
 * Robolectric tests drive the ledger screens by clicking views in activities and in popup windows.
 * They then check the texts and list rows those screens show once the stub ApiServer has replied.
 * A bill is opened with newBill, edited in the same write-info popup and then finished, after
 * which the screen reopens that popup empty. Expense, debt, profit and history lists are read
 * through rows and row. The static ApiServer.unavailable flag is shared by all tests, and every
 * place that sets it clears it again. Checks wait with until rather than assert at once, because
 * replies arrive asynchronously.
 */
package com.peltaza.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltaza.driver.activity.AccountAddActivity;
import com.peltaza.driver.activity.AccountHistoryBillActivity;
import com.peltaza.driver.activity.AccountMainActivity;
import com.peltaza.driver.activity.AccountPayActivity;
import com.peltaza.driver.activity.AccountProfitActivity;
import com.peltaza.driver.activity.MainActivity;
import com.peltaza.driver.storage.SharedPreferenceUtil;
import com.peltaza.stub.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LedgerTest extends AppTestBase {

    @Test
    public void openBillIsCreatedShownEditedAndFinished() {
        splash();
        login();
        MainActivity main = start(MainActivity.class);
        // With a user logged in, the accounting entry on the home screen opens
        // AccountMainActivity; next gives the short class name of the activity that was started.
        main.findViewById(R.id.ll_special_accounting).performClick();
        assertEquals(".activity.AccountMainActivity", next(main));

        AccountMainActivity acc = start(AccountMainActivity.class);
        assertEquals("记账本", text(acc, R.id.tv_title));
        // Right after login there is no open bill, so the write-info popup comes up by itself, and
        // newBill fills it in and confirms it.
        newBill(acc, "李四");
        toast("账单已创建");
        // Confirming closes the popup: pop finds no shown window that still holds its sure button.
        assertNull(pop(acc, R.id.btn_account_write_info_sure));
        // This instance shows the owner after 货主 with no colon, while a freshly started screen
        // shows 货主: with a colon, so each check matches its own form.
        assertEquals("货主李四", text(acc, R.id.tv_account_owner_name));
        assertEquals("5000", text(acc, R.id.tv_account_total));
        assertEquals("杭州市", text(acc, R.id.tv_account_start));

        // The test picks the second city (index 1) and then cancels, so the pick must be
        // discarded: the reopened popup is confirmed unchanged and the start stays 杭州市.
        acc.findViewById(R.id.iv_account_modify).performClick();
        pop(acc, R.id.tv_account_write_start).performClick();
        ((ListView) pop(acc, R.id.lv_deliver_sheng)).performItemClick(null, 0, 0);
        ((ListView) pop(acc, R.id.lv_deliver_shi)).performItemClick(null, 1, 1);
        pop(acc, R.id.iv_account_write_cancle).performClick();
        acc.findViewById(R.id.iv_account_modify).performClick();
        pop(acc, R.id.btn_account_write_info_sure).performClick();
        toast("账单已修改");
        assertEquals("杭州市", text(acc, R.id.tv_account_start));
        // Clears the toast so that the wait below cannot be met by the identical edit toast that
        // is already shown.
        ShadowToast.reset();

        acc.findViewById(R.id.iv_account_modify).performClick();
        // The reopened popup is prefilled with the owner; this time the total and the city are
        // changed and confirmed, and the total label updates at once.
        assertEquals("李四", text(pop(acc, R.id.et_account_write_owner)));
        ((EditText) pop(acc, R.id.et_account_write_total)).setText("6000");
        pop(acc, R.id.tv_account_write_start).performClick();
        ((ListView) pop(acc, R.id.lv_deliver_sheng)).performItemClick(null, 0, 0);
        ((ListView) pop(acc, R.id.lv_deliver_shi)).performItemClick(null, 1, 1);
        pop(acc, R.id.btn_account_write_info_sure).performClick();
        toast("账单已修改");
        assertEquals("6000", text(acc, R.id.tv_account_total));

        // A second instance loads the bill from the server, which shows the edit was saved.
        // Province 0, city 1 is 宁波市, the pay keeps the 2000 from newBill, and the date is the one
        // newBill picked.
        AccountMainActivity again = start(AccountMainActivity.class);
        until(() -> "货主:李四".equals(text(again, R.id.tv_account_owner_name)));
        assertEquals("6000", text(again, R.id.tv_account_total));
        assertEquals("2000", text(again, R.id.tv_account_pay));
        assertEquals("宁波市", text(again, R.id.tv_account_start));
        assertEquals("2025-06-16", text(again, R.id.tv_account_time_start));

        // Finishing the bill from the first instance leaves no open bill, so that screen reopens
        // the write-info popup with the owner field cleared.
        acc.findViewById(R.id.ll_account_finish).performClick();
        toast("账单已完成");
        until(() -> pop(acc, R.id.btn_account_write_info_sure) != null);
        assertEquals("", text(pop(acc, R.id.et_account_write_owner)));
        // Adding an expense needs an open bill: only a toast appears and no activity starts.
        acc.findViewById(R.id.ll_account_add).performClick();
        assertEquals("请先新建账单", ShadowToast.getTextOfLatestToast());
        assertNull(next(acc));
        newBill(acc, "赵六");
        toast("账单已创建");
        // Another fresh instance picks up the second bill from the server.
        AccountMainActivity open = start(AccountMainActivity.class);
        until(() -> "货主:赵六".equals(text(open, R.id.tv_account_owner_name)));

        // open shows the bill, and then acc finishes it, so open still holds the old bill until it
        // reloads.
        open.findViewById(R.id.iv_account_modify).performClick();
        pop(open, R.id.iv_account_write_cancle).performClick();
        acc.findViewById(R.id.ll_account_finish).performClick();
        toast("账单已完成");
        until(() -> pop(acc, R.id.btn_account_write_info_sure) != null);
        pop(acc, R.id.iv_account_write_cancle).performClick();
        // Switching to the debts tab and back makes open reload. It then finds no open bill and
        // shows the empty write-info popup, and its add button refuses with the toast.
        open.findViewById(R.id.tab_rb_b).performClick();
        open.findViewById(R.id.tab_rb_a).performClick();
        until(() -> pop(open, R.id.btn_account_write_info_sure) != null);
        assertEquals("", text(pop(open, R.id.et_account_write_owner)));
        pop(open, R.id.iv_account_write_cancle).performClick();
        open.findViewById(R.id.ll_account_add).performClick();
        assertEquals("请先新建账单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expensesAreAddedAndChangedOnTheOpenBill() {
        splash();
        login();
        // Built with a controller so that pause and resume can later make the screen refresh its
        // figures.
        ActivityController<AccountMainActivity> ctl = Robolectric.buildActivity(AccountMainActivity.class).setup();
        AccountMainActivity acc = ctl.get();
        newBill(acc, "李四");
        toast("账单已创建");

        acc.findViewById(R.id.ll_account_add).performClick();
        // Starts the add screen with the intent that acc issued.
        AccountAddActivity add = start(AccountAddActivity.class, shadowOf(acc).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_account_money)).setText("300");
        // The oil checkbox sets the type that the list shows as 油费.
        add.findViewById(R.id.cb_account_oil).performClick();
        ((EditText) add.findViewById(R.id.et_account_remark)).setText("加油");
        commitFailingFirst(add, "记账成功");
        // Pausing and resuming makes the screen reload its used total and expense list, which the
        // wait then checks.
        ctl.pause().resume();
        until(() -> "300".equals(text(acc, R.id.tv_account_used)));
        ListView list = ((PullToRefreshListView) acc.findViewById(R.id.lv_account_used)).getRefreshableView();
        // Two rows: the header at position 0 plus the one expense.
        assertEquals(2, list.getCount());
        assertEquals("油费", text(row(list, 1), R.id.tv_account_used_type));
        assertEquals("-￥ 300", text(row(list, 1), R.id.tv_account_used_money));

        // Clicking the expense row opens the add screen again with its amount and remark filled
        // in, for editing.
        list.performItemClick(row(list, 1), 1, 1);
        add = start(AccountAddActivity.class, shadowOf(acc).getNextStartedActivity());
        assertEquals("300", text(add, R.id.et_account_money));
        assertEquals("加油", text(add, R.id.et_account_remark));
        ((EditText) add.findViewById(R.id.et_account_money)).setText("350");
        // Ticking the meal box moves the expense to 餐费. The row count stays 2, so the edit
        // replaced the expense rather than adding one.
        add.findViewById(R.id.cb_account_eat).performClick();
        commitFailingFirst(add, "修改成功");
        ctl.pause().resume();
        until(() -> "350".equals(text(acc, R.id.tv_account_used)));
        ListView changed = ((PullToRefreshListView) acc.findViewById(R.id.lv_account_used)).getRefreshableView();
        assertEquals(2, changed.getCount());
        assertEquals("餐费", text(row(changed, 1), R.id.tv_account_used_type));
        assertEquals("-￥ 350", text(row(changed, 1), R.id.tv_account_used_money));

        // Finishing the bill empties the expense list down to its header row, read through the
        // same ListView.
        acc.findViewById(R.id.ll_account_finish).performClick();
        toast("账单已完成");
        until(() -> pop(acc, R.id.btn_account_write_info_sure) != null);
        assertEquals(1, changed.getCount());
    }

    @Test
    public void profitAndHistoryFilterByMonthAndPaidFreightOpens() {
        login();
        AccountMainActivity acc = start(AccountMainActivity.class);
        // Both intents are caught now and started later, so the history and profit screens receive
        // the intents the main screen built.
        acc.findViewById(R.id.tv_sure).performClick();
        Intent history = shadowOf(acc).getNextStartedActivity();
        acc.findViewById(R.id.ll_accunt_profit).performClick();
        Intent profit = shadowOf(acc).getNextStartedActivity();
        // The freight-paid entry opens AccountPayActivity, which must not close itself on start.
        acc.findViewById(R.id.rl_accunt_pay).performClick();
        assertEquals(".activity.AccountPayActivity", next(acc));
        assertFalse(start(AccountPayActivity.class).isFinishing());

        AccountHistoryBillActivity hist = start(AccountHistoryBillActivity.class, history);
        assertEquals("历史账单", text(hist, R.id.tv_title));
        // With no filter two bills show; the first month button leaves one bill, and the third
        // brings back two.
        rows(hist, R.id.lv_account_bill, 2);
        hist.findViewById(R.id.btn_bill_one).performClick();
        ListView bills = rows(hist, R.id.lv_account_bill, 1);
        assertEquals("货主陈志强", text(row(bills, 1), R.id.tv_account_debt_name));
        assertEquals("利润：6000", text(row(bills, 1), R.id.tv_account_debt_money));
        hist.findViewById(R.id.btn_bill_three).performClick();
        rows(hist, R.id.lv_account_bill, 2);
        // With the API down the failure toast shows and the loading dialog must not stay up.
        ApiServer.unavailable = true;
        hist.findViewById(R.id.btn_bill_two).performClick();
        toast("请求失败，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ApiServer.unavailable = false;
        // With the stored token set to expired, the test only needs the loading dialog to close.
        // It then logs in again so later requests carry a valid token.
        SharedPreferenceUtil.setSharedPreferences(app, "user", "token", "expired");
        hist.findViewById(R.id.btn_bill_two).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        login();

        // The profit screen filters the same way; under the wider filter, the second profit row
        // reads 3420.
        AccountProfitActivity prof = start(AccountProfitActivity.class, profit);
        assertEquals("利润", text(prof, R.id.tv_title));
        rows(prof, R.id.lv_account_profit, 2);
        prof.findViewById(R.id.btn_prifit_one).performClick();
        ListView profits = rows(prof, R.id.lv_account_profit, 1);
        assertEquals("利润：4350", text(row(profits, 1), R.id.tv_account_debt_money));
        prof.findViewById(R.id.btn_prifit_three).performClick();
        profits = rows(prof, R.id.lv_account_profit, 2);
        assertEquals("利润：3420", text(row(profits, 2), R.id.tv_account_debt_money));
    }

    @Test
    public void debtsAreListedReducedByAReceivableAndFilteredByMonths() {
        login();
        AccountMainActivity acc = start(AccountMainActivity.class);
        acc.findViewById(R.id.tab_rb_b).performClick();
        // Two debts, each listed with its owner and amount; rows counts one extra row for the
        // header.
        ListView debts = rows(acc, R.id.lv_account_debts, 2);
        assertEquals("货主陈志强", text(row(debts, 1), R.id.tv_account_debt_name));
        assertEquals("欠款1500", text(row(debts, 1), R.id.tv_account_debt_money));
        assertEquals("欠款500", text(row(debts, 2), R.id.tv_account_debt_money));

        // Receiving 500 against the first debt of 1500 leaves 1000. row rebuilds the view from the
        // adapter, so it shows the updated figure.
        row(debts, 1).findViewById(R.id.tv_account_debt_sure).performClick();
        ((EditText) pop(acc, R.id.et_pop_debt_number)).setText("500");
        pop(acc, R.id.btn_pop_debt_sure).performClick();
        toast("收款成功");
        // A successful receipt closes the amount popup.
        assertNull(pop(acc, R.id.btn_pop_debt_sure));
        assertEquals("欠款1000", text(row(debts, 1), R.id.tv_account_debt_money));

        // Each filter choice closes the filter popup and reloads the list: one month keeps one
        // debt, three months two, one month again one, and six months two.
        acc.findViewById(R.id.iv_filter).performClick();
        pop(acc, R.id.tv_account_filter_one).performClick();
        assertNull(pop(acc, R.id.tv_account_filter_one));
        debts = rows(acc, R.id.lv_account_debts, 1);
        assertEquals("欠款1000", text(row(debts, 1), R.id.tv_account_debt_money));
        acc.findViewById(R.id.iv_filter).performClick();
        pop(acc, R.id.tv_account_filter_three).performClick();
        debts = rows(acc, R.id.lv_account_debts, 2);
        assertEquals("欠款500", text(row(debts, 2), R.id.tv_account_debt_money));
        acc.findViewById(R.id.iv_filter).performClick();
        pop(acc, R.id.tv_account_filter_one).performClick();
        rows(acc, R.id.lv_account_debts, 1);
        acc.findViewById(R.id.iv_filter).performClick();
        pop(acc, R.id.tv_account_filter_six).performClick();
        rows(acc, R.id.lv_account_debts, 2);
    }

    @Test
    public void ledgerMistakesAreToastedAndSendNothing() {
        // Without a login the accounting entry only toasts and sends the user to login with
        // page_type 11.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ll_special_accounting).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.LoginActivity", intent.getComponent().getShortClassName());
        assertEquals(11, intent.getIntExtra("page_type", -1));

        login();
        AccountMainActivity acc = start(AccountMainActivity.class);
        // With no open bill the write-info popup opens, and both add and finish then refuse with
        // the same toast.
        until(() -> pop(acc, R.id.btn_account_write_info_sure) != null);
        acc.findViewById(R.id.ll_account_add).performClick();
        assertEquals("请先新建账单", ShadowToast.getTextOfLatestToast());
        assertNull(next(acc));
        // The reset shows that the finish toast comes from the finish click and not from the
        // earlier add click.
        ShadowToast.reset();
        acc.findViewById(R.id.ll_account_finish).performClick();
        assertEquals("请先新建账单", ShadowToast.getTextOfLatestToast());

        acc.findViewById(R.id.tab_rb_b).performClick();
        ListView debts = rows(acc, R.id.lv_account_debts, 2);
        row(debts, 1).findViewById(R.id.tv_account_debt_sure).performClick();
        // Confirming with no amount toasts, keeps the popup open and leaves the debt at 1500.
        pop(acc, R.id.btn_pop_debt_sure).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNotNull(pop(acc, R.id.btn_pop_debt_sure));
        assertEquals("欠款1500", text(row(debts, 1), R.id.tv_account_debt_money));
    }

    @Test
    public void leavingTheLedgerBeforeItsRepliesCrashesNothing() {
        login();
        ActivityController<AccountMainActivity> ctl = Robolectric.buildActivity(AccountMainActivity.class).setup();
        ctl.get().findViewById(R.id.tab_rb_b).performClick();
        ctl.get().findViewById(R.id.tab_rb_a).performClick();
        // The first instance is destroyed while its tab requests may still be pending. A late
        // reply must not crash, and a new instance still lists both debts.
        ctl.pause().stop().destroy();
        AccountMainActivity again = start(AccountMainActivity.class);
        again.findViewById(R.id.tab_rb_b).performClick();
        rows(again, R.id.lv_account_debts, 2);
    }

    @Test
    public void recycledRowsShowNoStalePictureAndDecimalDebtsAreReduced() {
        splash();
        login();
        AccountMainActivity acc = start(AccountMainActivity.class);
        newBill(acc, "李四");
        toast("账单已创建");
        // A total of 5000.5 with the pay of 2000 from newBill gives a debt of 3000.5. Receiving
        // 500 below leaves 2500.5, so the decimal must survive the subtraction.
        acc.findViewById(R.id.iv_account_modify).performClick();
        ((EditText) pop(acc, R.id.et_account_write_total)).setText("5000.5");
        pop(acc, R.id.btn_account_write_info_sure).performClick();
        toast("账单已修改");

        acc.findViewById(R.id.tab_rb_b).performClick();
        // The new bill adds a third debt row, owned by 李四, beside the two from the server.
        ListView debts = rows(acc, R.id.lv_account_debts, 3);
        int mine = noStalePicture(debts);
        row(debts, mine).findViewById(R.id.tv_account_debt_sure).performClick();
        ((EditText) pop(acc, R.id.et_pop_debt_number)).setText("500");
        pop(acc, R.id.btn_pop_debt_sure).performClick();
        toast("收款成功");
        assertEquals("欠款2500.5", text(row(debts, mine), R.id.tv_account_debt_money));

        // The profit list and, once the bill is finished, the history list also hold 李四's row, and
        // they must clear the picture in the same way.
        noStalePicture(rows(start(AccountProfitActivity.class), R.id.lv_account_profit, 3));
        acc.findViewById(R.id.ll_account_finish).performClick();
        toast("账单已完成");
        noStalePicture(rows(start(AccountHistoryBillActivity.class), R.id.lv_account_bill, 3));
    }

    /** Binds a row with a shipper's picture, then recycles its view for 李四's row, which has none; returns that row. */
    private static int noStalePicture(ListView list) {
        // Both indexes default to 1. The loop skips the header at 0, stores 李四's row in none and
        // the last other row in pic.
        int pic = 1, none = 1;
        for (int i = 1; i < list.getCount(); i++) {
            if ("货主李四".equals(text(row(list, i), R.id.tv_account_debt_name))) none = i; else pic = i;
        }
        // A null convert view makes the adapter inflate a fresh row view.
        View v = list.getAdapter().getView(pic, null, list);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_account_debt_pic);
        // Waits until the shipper picture has replaced the ic_no_pic placeholder in that view.
        until(() -> shadowOf(iv.getDrawable()).getCreatedFromResId() != R.drawable.ic_no_pic);
        // Passing v back as the convert view makes the adapter rebind the same view for 李四's row.
        // iv still points into it, so its drawable must be the placeholder again.
        list.getAdapter().getView(none, v, list);
        assertEquals(R.drawable.ic_no_pic, shadowOf(iv.getDrawable()).getCreatedFromResId());
        return none;
    }

    /** Fills the write-info popup that opens with no open bill: 杭州市 → 全国, 2025-06-16, 5000/2000. */
    private static void newBill(Activity acc, String owner) {
        // The popup appears only after the screen finds no open bill, hence the wait.
        until(() -> pop(acc, R.id.btn_account_write_info_sure) != null);
        ((EditText) pop(acc, R.id.et_account_write_owner)).setText(owner);
        ((EditText) pop(acc, R.id.et_account_write_total)).setText("5000");
        ((EditText) pop(acc, R.id.et_account_write_pay)).setText("2000");
        pop(acc, R.id.tv_account_write_start).performClick();
        ListView provinces = (ListView) pop(acc, R.id.lv_deliver_sheng);
        // Province 0 and then city 0 give 杭州市, which is asserted on the start field.
        provinces.performItemClick(null, 0, 0);
        ((ListView) pop(acc, R.id.lv_deliver_shi)).performItemClick(null, 0, 0);
        assertEquals("杭州市", text(pop(acc, R.id.tv_account_write_start)));
        pop(acc, R.id.tv_account_write_end).performClick();
        // The end is set to the whole-country option.
        pop(acc, R.id.tv_pop_find_car_country).performClick();
        // DatePicker months are zero-based, so 5 is the sixth month.
        pop(acc, R.id.iv_account_write_date_pick).performClick();
        ((DatePicker) pop(acc, R.id.cdp_account_pick_data)).updateDate(2025, 5, 16);
        pop(acc, R.id.btn_account_pick_sure).performClick();
        pop(acc, R.id.btn_account_write_info_sure).performClick();
    }

    /** The view of that id in the latest shown popup (or other window) holding one, or null. */
    private static View pop(Activity a, int id) {
        // Every view the activity's window manager holds, in the order they were added, popups
        // included.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        // Scanning from the end returns the view from the newest window; isShown skips views that
        // are hidden.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The list under that pull-to-refresh id once it shows n rows (plus its header). */
    private static ListView rows(Activity a, int id, int n) {
        // Checks that the view exists first; n + 1 counts the header row that the pull-to-refresh
        // list adds at position 0.
        until(() -> a.findViewById(id) != null
                && ((PullToRefreshListView) a.findViewById(id)).getRefreshableView().getCount() == n + 1);
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * Binds a new view for the position from the adapter, so it reads the current data rather than
     * a stale view on screen. Position 0 is the header, so items start at 1.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Commits with the API down (the screen stays and says so), then again with it up. */
    private static void commitFailingFirst(AccountAddActivity add, String ok) {
        // With the API down the screen must show the failure toast and must not finish.
        ApiServer.unavailable = true;
        add.findViewById(R.id.btn_account_commit).performClick();
        toast("请求失败，请稍后重试");
        assertFalse(add.isFinishing());
        // The second commit, with the API up, must show ok and finish the screen.
        ApiServer.unavailable = false;
        add.findViewById(R.id.btn_account_commit).performClick();
        toast(ok);
        assertTrue(add.isFinishing());
    }

    /**
     * Waits for the latest toast to read text. An earlier toast with the same text also satisfies
     * it, which is why tests reset ShadowToast between equal toasts.
     */
    private static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Works for EditText too, since EditText is a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
