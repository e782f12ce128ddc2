/*
 * Robolectric tests drive the records tab, the record detail screen and the withdrawal screen
 * against the in-process TestServer, using the shared helpers from MineJobsTest to create users,
 * pay, reward and tap views. Each test seeds server state through those helpers or direct DM
 * calls, builds the screen, then waits with TestServer.idleUntil until the expected text appears
 * before asserting. Navigation is checked through the intent each screen last started rather than
 * by running the target. The two private helpers find a pager page's list inside the records
 * fragment and answer a permission request the way a real device would.
 */
package com.melrofen.persimmon.jobs;

import static com.melrofen.persimmon.jobs.MineJobsTest.DM;
import static com.melrofen.persimmon.jobs.MineJobsTest.User;
import static com.melrofen.persimmon.jobs.MineJobsTest.answer;
import static com.melrofen.persimmon.jobs.MineJobsTest.click;
import static com.melrofen.persimmon.jobs.MineJobsTest.clickRow;
import static com.melrofen.persimmon.jobs.MineJobsTest.count;
import static com.melrofen.persimmon.jobs.MineJobsTest.dialog;
import static com.melrofen.persimmon.jobs.MineJobsTest.fragment;
import static com.melrofen.persimmon.jobs.MineJobsTest.grantLastRequest;
import static com.melrofen.persimmon.jobs.MineJobsTest.lastStarted;
import static com.melrofen.persimmon.jobs.MineJobsTest.loadMore;
import static com.melrofen.persimmon.jobs.MineJobsTest.pay;
import static com.melrofen.persimmon.jobs.MineJobsTest.refresh;
import static com.melrofen.persimmon.jobs.MineJobsTest.row;
import static com.melrofen.persimmon.jobs.MineJobsTest.startMain;
import static com.melrofen.persimmon.jobs.MineJobsTest.text;
import static com.melrofen.persimmon.jobs.MineJobsTest.type;
import static com.melrofen.persimmon.jobs.MineJobsTest.verify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.RecordListInfo;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.mall.evaluate.EvaluateActivity;
import com.melrofen.persimmon.ui.party.record.RecordHistoryFragment;
import com.melrofen.persimmon.ui.party.record.detail.RecordDetailActivity;
import com.melrofen.persimmon.ui.pay.CashOutActivity;
import com.melrofen.persimmon.ui.pay.CashOutSuccessActivity;
import com.previewlibrary.GPreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Jobs R11 (records tab and record detail) and R12 (user withdrawal) of issue 9. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    /**
     * Inline PNG data URI uploaded as the evaluation image in the detail test, so the detail
     * screen has exactly one picture to list.
     */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @After
    public void closeTheApp() {
        // Cleanup goes through the MineJobsTest helper so that main activities opened by startMain
        // do not carry into the next test.
        MineJobsTest.closeMains();
    }

    // ---- R11 ----

    @Test
    public void recordsTabShowsTotalsAndPagedListsAndKeepsWorkingAfterItsViewIsRemade() {
        // Eleven rewards plus one payment of 7 give twelve consumption records: with the
        // ten-per-page list that is ten on the first page and two after loading more.
        User user = User.create();
        user.rewarded(11);
        pay("7");
        MainActivity main = startMain().get();
        main.findViewById(R.id.rb_record).performClick();
        RecordHistoryFragment records = fragment(main, RecordHistoryFragment.class);
        View view = records.getView();
        // The totals arrive asynchronously, so the test pumps the server until they show; 55.00
        // matches eleven rewards at the 5.00 each seen on the rewards page.
        TestServer.idleUntil(() -> text(view, R.id.tv_history_price).equals("117.00"));
        assertEquals("55.00", text(view, R.id.tv_record_price));

        // consumption: one day per row, its records inside; the newest is still queued
        RecyclerView days = childList(records, 0);
        // One day row is expected because every record is created during this test.
        TestServer.idleUntil(() -> count(days) == 1);
        RecyclerView today = row(days, 0).findViewById(R.id.recyclerView);
        assertEquals(10, count(today));
        // Row 0 is the newest record, the 7.00 payment, which still shows its queue position; the
        // rewarded ones below show the reward label instead.
        assertTrue(text(row(today, 0), R.id.tv_line_up).matches("排号第\\d+位"));
        assertEquals("7.00", text(row(today, 0), R.id.tv_price));
        assertEquals("已奖励", text(row(today, 1), R.id.tv_line_up));
        loadMore(days);
        TestServer.idleUntil(() -> count(days) == 2);
        RecyclerView more = row(days, 1).findViewById(R.id.recyclerView);
        assertEquals(2, count(more));
        // Row 1 of the second page is opened, and its id is compared below with the same entry
        // fetched straight from the server for page "2".
        clickRow(more, 1);
        Intent detail = lastStarted(main);
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));
        List<RecordListInfo.DataBean.ListBean> page2 = TestServer.await(DM.getRecordOrderList("1", "2", "10")).getData().getList();
        assertEquals(page2.get(0).getDate_list().get(1).getId(), detail.getStringExtra("id"));

        // rewards: no queue line, the reward with a plus
        ((ViewPager) view.findViewById(R.id.viewpager)).setCurrentItem(1);
        view.findViewById(R.id.rl_reward).performClick();
        RecyclerView rewards = childList(records, 1);
        TestServer.idleUntil(() -> count(rewards) == 1);
        // Each day row holds its own nested RecyclerView, so the first reward is row 0 of the
        // inner list of day 0.
        View reward = row(row(rewards, 0).findViewById(R.id.recyclerView), 0);
        assertEquals(View.GONE, reward.findViewById(R.id.tv_line_up).getVisibility());
        assertEquals("+5.00", text(reward, R.id.tv_price));

        // away to another tab and back; the pager drops and remakes the page's view
        main.findViewById(R.id.rb_home).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        // Detach then attach destroys and recreates the fragment's view, so getView below returns
        // a new view that must reload totals and still refresh.
        fm.beginTransaction().detach(records).commitNow();
        fm.beginTransaction().attach(records).commitNow();
        main.findViewById(R.id.rb_record).performClick();
        View remade = records.getView();
        TestServer.idleUntil(() -> text(remade, R.id.tv_history_price).equals("117.00"));
        // Paying 3 after the remake means a successful pull-to-refresh must raise the history
        // total by 3.00, from 117.00 to 120.00.
        pay("3");
        RecyclerView again = childList(records, 0);
        TestServer.idleUntil(() -> count(again) > 0);
        refresh(again);
        TestServer.idleUntil(() -> text(remade, R.id.tv_history_price).equals("120.00"));
    }

    @Test
    public void recordDetailShowsTheCommentAndOffersEvaluateMapCallAndCashOut() {
        User.create();
        verify();
        // Two payments give two records on the first page: entry 0 gets a comment and entry 1
        // stays uncommented.
        pay("20");
        pay("30");
        List<RecordListInfo.DataBean.ListBean.DateListBean> mine =
                TestServer.await(DM.getRecordOrderList("1", "1", "10")).getData().getList().get(0).getDate_list();
        String commented = mine.get(0).getId();
        String plain = mine.get(1).getId();
        // The upload returns a list of stored images; the first id is passed as the evaluation's
        // picture.
        String image = TestServer.await(DM.uploadpic(PNG)).getData().get(0).getId();
        // wire order: type, oid, starts, content, thumb
        assertEquals(200, TestServer.await(DM.addEvaluate("1", commented, "4", "很好吃", image)).getStatus());

        // the detail does not come: the location tapped has no place to show
        TestServer.get().failNext("order/view");
        RecordDetailActivity unloaded = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("id", commented)).setup().get();
        // The failed load shows a network-error toast; with no detail loaded, tapping the location
        // must start nothing, so lastStarted stays null.
        TestServer.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        unloaded.findViewById(R.id.tv_location).performClick();
        assertNull(lastStarted(unloaded));

        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("id", commented)).setup().get();
        TestServer.idleUntil(() -> text(detail, R.id.tv_content).equals("很好吃"));
        assertEquals("消费记录详情", text(detail, R.id.tv_toolbar));
        // A commented record shows the comment block and hides the bottom bar that holds the
        // evaluate action.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_view).getVisibility());
        RecyclerView images = detail.findViewById(R.id.recyclerView);
        assertEquals(1, count(images));
        // Tapping the single image opens the preview activity.
        clickRow(images, 0);
        assertEquals(GPreviewActivity.class.getName(), lastStarted(detail).getComponent().getClassName());
        assertTrue(text(detail, R.id.tv_line_up).matches("第\\d+位"));

        detail.findViewById(R.id.tv_location).performClick();
        assertEquals(LoactionMapActivity.class.getName(), lastStarted(detail).getComponent().getClassName());
        detail.findViewById(R.id.ll_record_service).performClick();
        // Calling needs the phone permission to be granted first; the confirm button of the dialog
        // that follows then starts a tel: intent.
        grantLastRequest(detail);
        click(dialog(), "确定");
        assertEquals("tel:400-800-6688", lastStarted(detail).getDataString());

        RecordDetailActivity other = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent().putExtra("type", "1").putExtra("id", plain)).setup().get();
        // A non-empty order number marks the detail as loaded; the uncommented record shows the
        // bottom bar so it can be evaluated.
        TestServer.idleUntil(() -> !text(other, R.id.tv_order_num).isEmpty());
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_bottom_view).getVisibility());
        other.findViewById(R.id.tv_evaluate).performClick();
        Intent evaluate = lastStarted(other);
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluate screen receives the record's id as orderId and the same type 1 the detail
        // was opened with.
        assertEquals(plain, evaluate.getStringExtra("orderId"));
        assertEquals("1", evaluate.getStringExtra("type"));
    }

    @Test
    public void rewardRecordDetailCashesOut() {
        User user = User.create();
        verify();
        String order = user.rewarded(1).get(0);
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                new Intent().putExtra("type", "2").putExtra("id", order)).setup().get();
        TestServer.idleUntil(() -> text(detail, R.id.tv_record_price).equals("5.00"));
        assertEquals("奖励详情", text(detail, R.id.tv_toolbar));
        detail.findViewById(R.id.btn_cash_out).performClick();
        // Cash out finishes the detail screen and starts CashOutActivity with the same order id.
        TestServer.idleUntil(detail::isFinishing);
        Intent cashOut = lastStarted(detail);
        assertEquals(CashOutActivity.class.getName(), cashOut.getComponent().getClassName());
        assertEquals(order, cashOut.getStringExtra("orderId"));
    }

    // ---- R12 ----

    @Test
    public void withdrawalToAlipayAfterTheShare() {
        User user = User.create();
        verify();
        String order = user.rewarded(1).get(0);
        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_cash_out_price).equals("5.00"));
        // With the 2% fee shown, 5.00 × 0.02 = 0.10 is deducted, leaving 4.90 to be paid out.
        assertEquals("4.90元", text(cashOut, R.id.tv_actual_price));
        assertEquals("2%", text(cashOut, R.id.tv_process));
        assertEquals("张三", text(cashOut, R.id.tv_real_name));

        cashOut.findViewById(R.id.rb_ali).performClick();
        type(cashOut, R.id.et_ali_account, "pay@example.cn");
        // mistake: no code
        cashOut.findViewById(R.id.btn_sub).performClick();
        // With the account filled in but no code typed, submitting stops at the empty-code toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        cashOut.findViewById(R.id.tv_get_code).performClick();
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_get_code).startsWith("重新发送"));
        // The server hands out the code it sent for this phone and the "recharge" purpose, which
        // the screen then accepts.
        type(cashOut, R.id.et_code, TestServer.get().smsCode(user.phone, "recharge"));
        cashOut.findViewById(R.id.btn_sub).performClick();
        // Submitting asks for permissions; they are answered before the method dialog appears, and
        // item 0 is chosen there.
        allowWhatAPhoneAllows(cashOut);
        AlertDialog board = (AlertDialog) dialog();
        shadowOf(board).clickOnItem(0);
        TestServer.idleUntil(cashOut::isFinishing);
        Intent done = lastStarted(cashOut);
        assertEquals(CashOutSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen is built from the intent the cash-out screen started, so it shows
        // what was passed along.
        CashOutSuccessActivity success = Robolectric.buildActivity(CashOutSuccessActivity.class, done).setup().get();
        assertEquals("5.00元", text(success, R.id.tv_money));
        assertEquals("pay@example.cn", text(success, R.id.tv_bank_name));
        // Reading the record back from the server confirms the withdrawal changed its status, not
        // only the screens.
        assertEquals("已提现", TestServer.await(DM.getRecordDetail(order)).getData().getStatus_name());
    }

    @Test
    public void withdrawalMethodBranches() {
        User user = User.create();
        verify();
        String order = user.rewarded(1).get(0);
        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_cash_out_price).equals("5.00"));
        // A code is typed up front so the empty-code check cannot be the toast seen; each submit
        // below then fails on its own method's check.
        type(cashOut, R.id.et_code, "123456");

        // Alipay without an account
        cashOut.findViewById(R.id.rb_ali).performClick();
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_ali_view).getVisibility());
        cashOut.findViewById(R.id.btn_sub).performClick();
        assertEquals("支付宝账户不能为空", ShadowToast.getTextOfLatestToast());

        // card, none bound
        cashOut.findViewById(R.id.rb_card).performClick();
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_empty_card).getVisibility());
        cashOut.findViewById(R.id.btn_sub).performClick();
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        // card, bound: the withdrawal goes to it
        // wire order: type, name, card, cid
        assertEquals(200, TestServer.await(DM.setBandBank("1", "张三", "6222020200112233445", "1")).getStatus());
        // A new screen is built after binding because the card is loaded at setup, and the first
        // instance loaded before any card existed.
        CashOutActivity bound = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        TestServer.idleUntil(() -> text(bound, R.id.tv_card_num).equals("6222020200112233445"));
        bound.findViewById(R.id.rb_card).performClick();
        assertEquals(View.VISIBLE, bound.findViewById(R.id.ll_card_view).getVisibility());
        type(bound, R.id.et_code, user.smsCode("recharge"));
        bound.findViewById(R.id.btn_sub).performClick();
        grantLastRequest(bound);
        // Item 1 of the method dialog is chosen here, unlike item 0 in the Alipay test; the
        // started intent carries the bank and the card's last four digits as the account, with
        // type 1.
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        TestServer.idleUntil(bound::isFinishing);
        Intent done = lastStarted(bound);
        assertEquals("中国工商银行(3445)", done.getStringExtra("account"));
        assertEquals("1", done.getStringExtra("type"));
    }

    /** The user allows every permission asked; those no app can hold at run time stay denied. */
    private static void allowWhatAPhoneAllows(Activity activity) {
        // The results array runs parallel to requestedPermissions, one grant or denial per
        // requested name in the same order.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // These permissions cannot be granted to an app through a run-time request, so they are
        // answered as denied.
        List<String> never = Arrays.asList(Manifest.permission.READ_LOGS, Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_APN_SETTINGS);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean allowed = !never.contains(request.requestedPermissions[i]);
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (allowed) {
                // Granting on the application shadow makes later permission checks pass as well,
                // not only this callback.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // The MineJobsTest helper delivers the built results to the activity as the answer to its
        // request.
        answer(activity, request, results);
    }

    private static RecyclerView childList(RecordHistoryFragment records, int page) {
        ViewPager pager = records.getView().findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so a page
        // is found only after the pager has created it; the assert fails otherwise.
        Fragment f = records.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        assertNotNull(f);
        return f.getView().findViewById(R.id.rv_recyclerView);
    }
}
