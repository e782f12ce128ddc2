/*
 * Runs the user journeys of the "mine" tab under Robolectric against TestServer. Each test
 * registers a fresh user through DataManager, prepares server data by direct calls (payments,
 * verification, rewarded orders), then drives the real screens. It checks what those screens show,
 * which activities they start, and what ends up stored on the server. The static helpers serve
 * other tests too: User registers and logs in a random number; pay and verify prepare data; the
 * view helpers find views, tap dialog text, answer permission requests, drain started intents and
 * drag SmartRefreshLayout. Every MainActivity built by startMain is recorded in MAINS and
 * destroyed by closeMains after each test.
 */
package com.melrofen.persimmon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.mine.MineFragment;
import com.melrofen.persimmon.ui.party.mine.about.AboutActivity;
import com.melrofen.persimmon.ui.party.mine.account.AccountActivity;
import com.melrofen.persimmon.ui.party.mine.auth.AuthInfoActivity;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.ui.party.mine.help.HelpActivity;
import com.melrofen.persimmon.ui.party.mine.reward_detail.RewardDetailActivity;
import com.melrofen.persimmon.ui.party.mine.setting.SettingActivity;
import com.melrofen.persimmon.ui.party.mine.shizi.ShiziAccountActivity;
import com.melrofen.persimmon.ui.party.mine.wait_reward.WaitRewardActivity;
import com.melrofen.persimmon.ui.pay.CashOutActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Jobs R1–R10 of the "mine" tab (issue 9), from the screen each starts on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Package-visible so other tests in the package reach the same DataManager instance.
     */
    static final DataManager DM = DataManager.getInstance();
    /**
     * Source of the random phone numbers in User.create.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Used by verify and by the direct verification test.
     */
    static final String ID_CARD = "610102199001011234";
    /**
     * Static, so it outlives single tests; closeMains empties it after each one.
     */
    private static final List<ActivityController<MainActivity>> MAINS = new ArrayList<>();

    @After
    public void closeTheApp() {
        // Runs after every test, including failing ones, so no MainActivity carries over into the
        // next test.
        closeMains();
    }

    // ---- R1 ----

    @Test
    public void mineTabShowsProfileRefreshesCallsAndLogsOut() {
        User user = User.create();
        // Paid before the main screen starts, so the first load already counts one waiting order.
        pay("10");
        MainActivity main = startMain().get();
        main.findViewById(R.id.rb_mine).performClick();
        View mine = fragment(main, MineFragment.class).getView();
        // The phone is 11 characters and substring(7) keeps the last four, so for a number ending
        // 5678 the default name is the fixed prefix plus 5678.
        TestServer.idleUntil(() -> text(mine, R.id.tv_username).equals("用户" + user.phone.substring(7)));
        assertEquals(user.phone, text(mine, R.id.tv_mobile));
        assertEquals("1", text(mine, R.id.tv_wait_order));
        assertEquals("0", text(mine, R.id.tv_already_order));
        assertEquals("0.00", text(mine, R.id.tv_balance));
        assertEquals("0", text(mine, R.id.tv_shizi_num));

        // refresh: a change made elsewhere shows after a pull
        TestServer.await(DM.setUpdataNickName("刷新后的名字"));
        // A positive distance drags downward, which triggers the refresh.
        pull(mine.findViewById(R.id.refreshLayout), 600);
        TestServer.idleUntil(() -> text(mine, R.id.tv_username).equals("刷新后的名字"));

        // the service line: asked for the call permission, the fragment dials once it is granted
        mine.findViewById(R.id.rl_service).performClick();
        click(dialog(), "确定");
        // Here the dialog is confirmed before the permission answer, and the dial intent is only
        // checked after the grant.
        grantLastRequest(main);
        Intent dial = lastStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-6688", dial.getDataString());

        // log out
        for (String key : new String[]{"is_examine", "save_location_address", "save_location_lon",
                "save_location_lat", "user_type"}) {
            SharedPreferencesUtils.setParam(main, key, "x");
        }
        mine.findViewById(R.id.btn_exit_login).performClick();
        click(dialog(), "退出");
        for (String key : new String[]{"login_token", "is_examine", "save_location_address", "save_location_lon",
                "save_location_lat", "user_type"}) {
            // The key is the assertion message, so a failure names the key that survived logout.
            assertEquals(key, "", SharedPreferencesUtils.getParam(main, key, ""));
        }
        Intent login = lastStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the login intent fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineTabRowsOpenTheirScreens() {
        User.create();
        MainActivity main = startMain().get();
        main.findViewById(R.id.rb_mine).performClick();
        View mine = fragment(main, MineFragment.class).getView();
        TestServer.idleUntil(() -> !text(mine, R.id.tv_username).isEmpty());
        // Pairs each row's view id with the activity class that the row must start.
        Object[][] rows = {{R.id.rl_balance, AccountActivity.class}, {R.id.ll_shizi, ShiziAccountActivity.class},
                {R.id.rl_auth, AuthInfoActivity.class}, {R.id.rl_band_card, BandBankActivity.class},
                {R.id.rl_about, AboutActivity.class}, {R.id.rl_help, HelpActivity.class},
                {R.id.ll_wait_reward, WaitRewardActivity.class}, {R.id.iv_setting, SettingActivity.class}};
        for (Object[] row : rows) {
            mine.findViewById((Integer) row[0]).performClick();
            // lastStarted drains the queue, so each iteration only sees the intent of its own tap.
            assertEquals(((Class<?>) row[1]).getName(), lastStarted(main).getComponent().getClassName());
        }
        mine.findViewById(R.id.ll_finish_reward).performClick();
        // Only the type extra is checked for this row, not the target class.
        assertEquals("2", lastStarted(main).getStringExtra("type"));
    }

    @Test
    public void deniedCallPermissionReachesTheFragment() {
        User.create();
        MainActivity main = startMain().get();
        View mine = fragment(main, MineFragment.class).getView();
        TestServer.idleUntil(() -> !text(mine, R.id.tv_username).isEmpty());
        mine.findViewById(R.id.rl_service).performClick();
        click(dialog(), "确定");
        // The request is taken before answering, and the lastStarted call that follows empties the
        // queue, so the null at the end proves nothing was started after the denial.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        lastStarted(main);
        // The permission is not granted on the application here, unlike grantLastRequest, so the
        // screen's checks stay denied.
        answer(main, request, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("请允许拨号权限后再试"));
        assertNull(lastStarted(main));
    }

    // ---- R2 ----

    @Test
    public void verificationIsSubmittedThenLockedAndEdited() {
        User.create();
        AuthInfoActivity auth = Robolectric.buildActivity(AuthInfoActivity.class).setup().get();
        // The button label appearing marks the load as finished, before the empty submit is tried.
        TestServer.idleUntil(() -> text(auth, R.id.btn_sub).equals("提交"));
        // mistake: an empty field
        auth.findViewById(R.id.btn_sub).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.tv_rela_name, "李四");
        type(auth, R.id.tv_rela_id, ID_CARD);
        auth.findViewById(R.id.btn_sub).performClick();
        // The screen finishes on success, which is the signal that the server answered.
        TestServer.idleUntil(auth::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());

        // verified: shown locked, the edit link unlocks it
        AuthInfoActivity again = Robolectric.buildActivity(AuthInfoActivity.class).setup().get();
        // The edit link becomes visible only once the stored verification has loaded.
        TestServer.idleUntil(() -> again.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(again, R.id.tv_rela_name));
        assertEquals(View.GONE, again.findViewById(R.id.btn_sub).getVisibility());
        // Locked fields are not focusable; tapping the edit link makes them focusable again.
        assertFalse(again.findViewById(R.id.tv_rela_name).isFocusable());
        again.findViewById(R.id.tv_edit).performClick();
        assertEquals("修改", text(again, R.id.btn_sub));
        assertTrue(again.findViewById(R.id.tv_rela_name).isFocusable());
        type(again, R.id.tv_rela_name, "李四四");
        again.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(again::isFinishing);
        // Confirms the edited name reached the server, not just the screen.
        assertEquals("李四四", TestServer.await(DM.getUserIdInfo()).getData().getRealname());
    }

    // ---- R3 ----

    @Test
    public void bankCardBoundFromTheWheelReachesTheAskingScreen() {
        User user = User.create();
        // Verification comes before the reward, so the cash-out screen opens without redirecting
        // to verification.
        verify();
        String order = user.rewarded(1).get(0);
        CashOutActivity cashOut = Robolectric.buildActivity(CashOutActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        TestServer.idleUntil(() -> !text(cashOut, R.id.tv_cash_out_price).isEmpty());
        cashOut.findViewById(R.id.rb_card).performClick();
        // With no card bound, choosing card payout shows the empty-card layout.
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_empty_card).getVisibility());
        cashOut.findViewById(R.id.tv_empty_card).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(cashOut).getNextStartedActivityForResult();
        assertEquals(BandBankActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Built from the same intent that the cash-out screen asked for, so the result can be
        // handed back against that request.
        BandBankActivity band = Robolectric.buildActivity(BandBankActivity.class, asked.intent).setup().get();
        TestServer.idleUntil(() -> text(band, R.id.btn_sub).equals("提交"));
        band.findViewById(R.id.tv_bank_name).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View wheel = dialog().findViewById(R.id.wheel_view_wv);
        // Index 2 is the third row of the bank wheel, whose name is asserted after confirming.
        pickWheelRow(wheel, 2);
        click(dialog(), "确定");
        assertEquals("中国银行", text(band, R.id.tv_bank_name));
        type(band, R.id.et_name, "王五");
        type(band, R.id.et_bank_num, "6222020200998877665");
        band.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(band::isFinishing);
        // The screen returns code 1, which is not Activity.RESULT_OK (-1); the code and intent are
        // passed on unchanged below.
        assertEquals(1, shadowOf(band).getResultCode());

        shadowOf(cashOut).receiveResult(asked.intent, shadowOf(band).getResultCode(), shadowOf(band).getResultIntent());
        assertEquals("中国银行", text(cashOut, R.id.tv_bank_name));
        assertEquals("王五", text(cashOut, R.id.tv_card_name));
        assertEquals("6222020200998877665", text(cashOut, R.id.tv_card_num));
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_card_view).getVisibility());
    }

    // ---- R4 ----

    @Test
    public void avatarAndNicknameAreChanged() throws Exception {
        User.create();
        MineUserInfo.DataBean before = TestServer.await(DM.getMineUserInfo()).getData();
        // The current thumb and nickname are passed as extras, so the screen starts from the
        // server's values.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent()
                .putExtra("thumb", before.getThumb()).putExtra("nickname", before.getNickname())).setup().get();
        assertEquals(before.getNickname(), text(setting, R.id.tv_nick_name));

        setting.findViewById(R.id.ll_nick_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) find(edit.getWindow().getDecorView(), v -> v instanceof EditText)).setText("新昵称");
        click(edit, "确定");
        assertEquals("新昵称", text(setting, R.id.tv_nick_name));
        // The server call is asynchronous; its success toast marks completion before the server is
        // read.
        TestServer.idleUntil(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", TestServer.await(DM.getMineUserInfo()).getData().getNickname());

        setting.findViewById(R.id.iv_header).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File photo = new File(setting.getCacheDir(), "picked.png");
        // A real 8 by 8 PNG is written, so the picker result points to a decodable image.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Each poll fetches the user info again, until the thumb differs from the one read before.
        TestServer.idleUntil(() -> !TestServer.await(DM.getMineUserInfo()).getData().getThumb().equals(before.getThumb()));
        assertTrue(TestServer.await(DM.getMineUserInfo()).getData().getThumb().contains("uploads/"));
    }

    // ---- R5 ----

    @Test
    public void accountListsArePagedAndAppendedRowsOpen() {
        User user = User.create();
        verify();
        // Eleven rewarded orders and, below, eleven recharges each overflow a first page of ten.
        user.rewarded(11);
        for (int i = 0; i < 11; i++) {
            // Each recharge needs its own fresh SMS code.
            String code = user.smsCode("recharge");
            assertEquals(200, TestServer.await(DM.getRecharge("", code, "2", "1.00", "a@b.cn")).getStatus());
        }
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestServer.idleUntil(() -> text(account, R.id.tv_balance).equals("44.00"));
        assertEquals("0.00", text(account, R.id.tv_frozen));

        ViewPager pager = account.findViewById(R.id.viewpager);
        RecyclerView orderList = pageList(pager, 0);
        // Ten rows make the first page; after a load-more the list must hold eleven.
        TestServer.idleUntil(() -> count(orderList) == 10);
        loadMore(orderList);
        TestServer.idleUntil(() -> count(orderList) == 11);
        // Position 10 is the eleventh row, the first one the second page brought in.
        clickRow(orderList, 10);
        Intent detail = lastStarted(account);
        assertEquals(RewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(TestServer.await(DM.getRewardList("1", "2", "10")).getData().getList().get(0).getId(),
                detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));

        // Switching tabs before pageList makes sure the second page's fragment and list exist.
        pager.setCurrentItem(1);
        RecyclerView cashOuts = pageList(pager, 1);
        TestServer.idleUntil(() -> count(cashOuts) == 10);
        loadMore(cashOuts);
        TestServer.idleUntil(() -> count(cashOuts) == 11);
    }

    // ---- R6 ----

    @Test
    public void rewardDetailWithdrawGoesToVerificationThenToCashOut() {
        User user = User.create();
        // This user is not verified, so the first withdraw tap must lead to verification.
        String order = user.rewarded(1).get(0);
        Intent intent = new Intent().putExtra("id", order).putExtra("type", "2");
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> !text(detail, R.id.tv_order_num).isEmpty());
        assertEquals("立即提现", text(detail, R.id.tv_sign_out_up));
        detail.findViewById(R.id.tv_sign_out_up).performClick();
        // peek waits without consuming; lastStarted then takes the intent.
        TestServer.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(AuthInfoActivity.class.getName(), lastStarted(detail).getComponent().getClassName());

        // Verifying through the API lets the second tap go on to cash-out.
        verify();
        detail.findViewById(R.id.tv_sign_out_up).performClick();
        TestServer.idleUntil(detail::isFinishing);
        Intent cashOut = lastStarted(detail);
        assertEquals(CashOutActivity.class.getName(), cashOut.getComponent().getClassName());
        assertEquals(order, cashOut.getStringExtra("orderId"));
    }

    @Test
    public void rewardDetailLeavesTheQueueCallsAndShowsTheMap() {
        User.create();
        pay("30");
        String order = TestServer.await(DM.getRewardList("3", "1", "10")).getData().getList().get(0).getId();
        Intent intent = new Intent().putExtra("id", order).putExtra("type", "3");
        // the detail does not come: the address tapped has no place to show
        TestServer.get().failNext("order/view");
        RewardDetailActivity unloaded = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        unloaded.findViewById(R.id.tv_location).performClick();
        assertNull(lastStarted(unloaded));
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> !text(detail, R.id.tv_order_num).isEmpty());
        // The queue text must be a number between the two fixed characters.
        assertTrue(text(detail, R.id.tv_line_up).matches("第\\d+位"));

        detail.findViewById(R.id.tv_play_mobile).performClick();
        // On this screen the permission is granted before the confirm dialog, the reverse of the
        // mine tab.
        grantLastRequest(detail);
        click(dialog(), "确定");
        assertEquals("tel:" + text(detail, R.id.tv_mobile), lastStarted(detail).getDataString());
        detail.findViewById(R.id.ll_service).performClick();
        click(dialog(), "确定");
        assertEquals("tel:400-800-6688", lastStarted(detail).getDataString());

        detail.findViewById(R.id.tv_location).performClick();
        Intent map = lastStarted(detail);
        assertEquals(LoactionMapActivity.class.getName(), map.getComponent().getClassName());
        // A longitude above 100 shows that a real coordinate arrived; a missing extra would read
        // as 0.
        assertTrue(map.getDoubleExtra("lon", 0) > 100);

        detail.findViewById(R.id.tv_sign_out_up).performClick();
        dialog().findViewById(R.id.tv_ensure).performClick();
        TestServer.idleUntil(detail::isFinishing);
        assertEquals("已退出排队", TestServer.await(DM.getRecordDetail(order)).getData().getStatus_name());
        // The score is read after leaving the queue for the 30.00 order.
        assertEquals(30, TestServer.await(DM.getMineUserInfo()).getData().getScore());
    }

    // ---- R7 ----

    @Test
    public void coinAccountShowsPagedIncomeAndSpendingAndGoesToTheMall() throws Exception {
        User.create();
        // Each round pays and takes the newest queued order out, giving eleven income rows.
        for (int i = 0; i < 11; i++) {
            pay("100");
            String order = TestServer.await(DM.getRewardList("3", "1", "10")).getData().getList().get(0).getId();
            assertEquals(200, TestServer.await(DM.setOutOrder(order)).getStatus());
        }
        String address = TestServer.await(DM.setAddressAdd("", "张三", "13900000000", "科技路 1 号", "610000", "610100", "610113", "1")).getMsg();
        assertNotNull(address);
        String addressId = TestServer.await(DM.getDefaultAddress()).getData().getId();
        // One goods order to the default address gives the single spending row.
        assertEquals(200, TestServer.await(DM.addGoodsOrder("1", addressId, "1", "")).getStatus());
        int coins = TestServer.await(DM.getMineUserInfo()).getData().getScore();

        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        ShiziAccountActivity shizi = Robolectric.buildActivity(ShiziAccountActivity.class,
                new Intent().putExtra("shizi", coins)).setup().get();
        // The shown count has a trailing space after the number.
        TestServer.idleUntil(() -> text(shizi, R.id.tv_shizi_num).equals(coins + " "));
        ViewPager pager = shizi.findViewById(R.id.viewpager);
        RecyclerView income = pageList(pager, 0);
        // Page 1's fragment exists without switching, because a ViewPager keeps the page next to
        // the current one by default.
        RecyclerView spending = pageList(pager, 1);
        TestServer.idleUntil(() -> count(income) == 10 && count(spending) == 1);
        // a load-more that fails: the next one still brings that page
        TestServer.get().failNext("user/score-details");
        loadMore(income);
        TestServer.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(income);
        TestServer.idleUntil(() -> count(income) == 11);
        // past the last page nothing more is asked for
        loadMore(income);
        // After the last page no visible ProgressBar may be found anywhere under the pager.
        assertNull(find(pager, v -> v instanceof ProgressBar && v.getVisibility() == View.VISIBLE));
        assertEquals("+100", text(row(income, 0), R.id.tv_score));
        assertTrue(text(row(spending, 0), R.id.tv_score).startsWith("-"));

        shizi.findViewById(R.id.ll_go_exchange).performClick();
        Intent back = lastStarted(shizi);
        assertTrue(shizi.isFinishing());
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The launch mode is read from the manifest entry of the intent's target.
        ActivityInfo info = main.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // singleTask: the running MainActivity gets the intent, no second one is made
        mainController.newIntent(back);
        // The intent must switch the main screen to tab index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    // ---- R8, R9 ----

    @Test
    public void helpArticleOpensWithItsTitle() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recycleview);
        TestServer.idleUntil(() -> count(list) > 0);
        clickRow(list, 0);
        Intent article = lastStarted(help);
        assertEquals(H5DetailActivity.class.getName(), article.getComponent().getClassName());
        H5DetailActivity page = Robolectric.buildActivity(H5DetailActivity.class, article).setup().get();
        assertEquals("帮助中心", text(page, R.id.tv_toolbar));
        TestServer.idleUntil(() -> !text(page, R.id.tv_title).isEmpty());
        // The article page must show the title of the row that was tapped.
        assertEquals(text(row(list, 0), R.id.tv_title), text(page, R.id.tv_title));
    }

    @Test
    public void aboutPageShowsTheServersText() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        WebView web = about.findViewById(R.id.webview);
        // Waits until the WebView was given HTML through loadDataWithBaseURL; the loaded data must
        // contain the fixed heading.
        TestServer.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("关于柿子优选"));
    }

    // ---- R10 ----

    @Test
    public void waitingAndFinishedRewardsOpenTheirDetailAndFinishedOnesArePaged() {
        User user = User.create();
        user.rewarded(11);
        // Paid after the rewards, so exactly one order is still waiting.
        pay("10");
        // the stand-in's queue is never longer than its seed one (each payment rewards its head): no second page
        WaitRewardActivity waiting = Robolectric.buildActivity(WaitRewardActivity.class,
                new Intent().putExtra("type", "3")).setup().get();
        RecyclerView list = waiting.findViewById(R.id.rv_recyclerView);
        TestServer.idleUntil(() -> count(list) == 1);
        clickRow(list, 0);
        Intent detail = lastStarted(waiting);
        assertEquals(RewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("type"));
        assertEquals(TestServer.await(DM.getRewardList("3", "1", "10")).getData().getList().get(0).getId(),
                detail.getStringExtra("id"));

        WaitRewardActivity finished = Robolectric.buildActivity(WaitRewardActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        RecyclerView done = finished.findViewById(R.id.rv_recyclerView);
        // Eleven finished orders: ten on the first page, the eleventh after a load-more.
        TestServer.idleUntil(() -> count(done) == 10);
        // a load-more that fails: the next one still brings that page
        TestServer.get().failNext("order/order-list");
        loadMore(done);
        TestServer.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(done);
        TestServer.idleUntil(() -> count(done) == 11);
        clickRow(done, 10);
        Intent eleventh = lastStarted(finished);
        assertEquals("2", eleventh.getStringExtra("type"));
        assertEquals(TestServer.await(DM.getRewardList("2", "2", "10")).getData().getList().get(0).getId(),
                eleventh.getStringExtra("id"));
    }

    // ---- helpers, shared with RecordJobsTest ----

    /** A freshly registered user (as the register screen does it), logged in. */
    static final class User {
        /**
         * Registered number; smsCode requests codes for it.
         */
        final String phone;
        /**
         * Login token from registration; use writes it where the app reads login_token.
         */
        final String token;

        private User(String phone, String token) {
            this.phone = phone;
            this.token = token;
        }

        static User create() {
            // Always 11 digits: the number is zero-padded to eight, so nextInt 42 gives 00000042
            // after the 139 prefix.
            String phone = "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
            // The SMS id comes from the request, while the code itself is read from TestServer.
            String smsId = TestServer.await(DM.getSmsCode(phone, "register")).getData().getId();
            RegisterInfo info = TestServer.await(DM.getRegister(phone, smsId, TestServer.get().smsCode(phone, "register"), "0"));
            User user = new User(phone, info.getData().getToken());
            // The new user becomes the logged-in one for every later DataManager call and screen.
            user.use();
            return user;
        }

        void use() {
            SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "login_token", token);
        }

        /** Pays n orders of 10.00 and has another user pay until all of them are rewarded; their ids, oldest first. */
        List<String> rewarded(int n) {
            for (int i = 0; i < n; i++) {
                pay("10");
            }
            // Up to 100 queued orders are read after paying, so all n are included when fewer than
            // 100 are queued.
            List<RewardListInfo.DataBean.ListBean> queued = TestServer.await(DM.getRewardList("3", "1", "100")).getData().getList();
            List<String> ids = new ArrayList<>();
            for (RewardListInfo.DataBean.ListBean o : queued) {
                ids.add(o.getId());
            }
            // With nothing queued, no other user is created and the finished list is returned
            // directly.
            if (!ids.isEmpty()) {
                RecordDetailInfo last = TestServer.await(DM.getRecordDetail(ids.get(ids.size() - 1)));
                // The last order's queue index sets how many further payments are made; a
                // non-numeric index throws NumberFormatException.
                int ahead = Integer.parseInt(last.getData().getStay().getIndex());
                // Creating the second user switches the token to that user, so the payments below
                // are made by someone else.
                User.create();
                for (int i = 0; i < ahead; i++) {
                    pay("1");
                }
                // Switches back to this user; without it, the list below and the caller's later
                // calls would run as the other user.
                use();
            }
            List<String> all = new ArrayList<>();
            for (RewardListInfo.DataBean.ListBean o : TestServer.await(DM.getRewardList("2", "1", "100")).getData().getList()) {
                // Inserting each id at the front reverses the order in which the server lists
                // them.
                all.add(0, o.getId());
            }
            return all;
        }

        /**
         * Asks the server to send a code of this type, then reads it back from TestServer.
         */
        String smsCode(String type) {
            TestServer.await(DM.getSmsCode(phone, type));
            return TestServer.get().smsCode(phone, type);
        }
    }

    /** Pays a store order (store 1) as the current user; the gateway's notice is the stand-in's. */
    static void pay(String price) {
        // The order number returned links the created order to the payment notice below.
        String num = TestServer.await(DM.setScanAddOrder("1", price)).getData().getOrder_num();
        // The notice must be accepted, otherwise the order is never paid.
        assertTrue(TestServer.get().paymentNotify(num));
    }

    static void verify() {
        // Verifies the current user with a fixed name and ID_CARD; the call must return status
        // 200.
        assertEquals(200, TestServer.await(DM.setUpdataUserInfo("张三", ID_CARD)).getStatus());
    }

    /**
     * Returns the first fragment of the type, or fails the test if none is attached.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Both overloads cast to TextView and throw ClassCastException on any other view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * The dialog shown last, which may already be closed.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first, parent before children; returns the first match, or null when none matches.
     */
    static View find(View root, Predicate<View> which) {
        if (which.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text in the dialog, as a user taps a dialog's button. */
    static void click(Dialog dialog, String label) {
        // hasOnClickListeners skips plain labels with the same text, and contentEquals also
        // compares styled CharSequence text.
        View button = find(dialog.getWindow().getDecorView(),
                v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners());
        assertNotNull(label, button);
        button.performClick();
        // Runs the posted work of the click before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    /** The user allows what the activity asked for last. */
    static void grantLastRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // Granted on the application before the callback, so checks the activity makes inside its
        // callback also see the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        // One result per requested permission, all granted.
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        answer(activity, request, granted);
    }

    /** The system's permission dialog closes with these answers; the activity's request ends. */
    static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int[] results) {
        // Clears Activity's pending-request flag, so later requestPermissions calls from the same
        // activity are not refused as a second concurrent request.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs whatever the callback posted, such as a dial intent or a toast.
        ShadowLooper.idleMainLooper();
    }

    /** The intent started last; the earlier ones are dropped. */
    static Intent lastStarted(Activity activity) {
        // Takes the intent that getNextStartedActivity gives first and empties the rest of the
        // queue, so the next call only sees later starts; null when nothing was started.
        Intent last = shadowOf(activity).getNextStartedActivity();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop older ones
        }
        return last;
    }

    /** The app started as on a phone whose user has already allowed location and storage. */
    static ActivityController<MainActivity> startMain() {
        // Granted before the activity is built, so its startup permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recorded so closeMains can destroy it after the test.
        MAINS.add(main);
        return main;
    }

    /** Closes the MainActivities a test started, so that their tabs leave the EventBus. */
    static void closeMains() {
        for (ActivityController<MainActivity> main : MAINS) {
            // Walks the lifecycle down in platform order: pause, stop, then destroy.
            main.pause().stop().destroy();
        }
        MAINS.clear();
    }

    static RecyclerView pageList(ViewPager pager, int page) {
        FragmentActivity activity = (FragmentActivity) pager.getContext();
        // This is the tag format that FragmentPagerAdapter gives its fragments; the page must
        // already be created.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        assertNotNull(f);
        // Every paged list screen used here keeps its list under the id rv_recyclerView.
        return f.getView().findViewById(R.id.rv_recyclerView);
    }

    static int count(RecyclerView list) {
        // Returns -1 before an adapter is set, so waits for a row count keep waiting instead of
        // throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        // Scroll, exact measure and layout together make RecyclerView bind a holder for the
        // position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The user scrolls the list to its end, then pulls up: the layout asks for the next page. */
    static void loadMore(RecyclerView list) {
        // Scrolls to the last row and then far past it, idling in between, so the list sits at its
        // end before the upward drag.
        list.scrollToPosition(count(list) - 1);
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
        View layout = (View) list.getParent();
        // Climbs parents until a SmartRefreshLayout, which the list must have as an ancestor.
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        // A negative distance drags upward, which asks for the next page.
        pull(layout, -600);
    }

    /** The user pulls the list down: the layout reloads it from the first page. */
    static void refresh(RecyclerView list) {
        // Finds the enclosing SmartRefreshLayout the same way loadMore does.
        View layout = (View) list.getParent();
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        pull(layout, 600);
    }

    /** A finger drag over the view: positive pulls down (refresh), negative pulls up (load more). */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // Downward drags start near the top and upward ones near the bottom. For dy 600 the finger
        // goes 10, 160, 610; for -600 it goes 900, 750, 300.
        float y = dy > 0 ? 10 : 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Lets the layout handle the release before the caller waits or checks.
        ShadowLooper.idleMainLooper();
    }

    /** Turns the wheel to a row and lets go; the wheel settles there. */
    static void pickWheelRow(View wheel, int index) {
        // Rows are taken as 40 dp high, so at density 2 a row is 80 px and index 2 scrolls to 160.
        int rowHeight = Math.round(40 * wheel.getResources().getDisplayMetrics().density);
        wheel.scrollTo(0, index * rowHeight);
        long t = SystemClock.uptimeMillis();
        // A down and up with no movement releases the wheel where it was scrolled to.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // Gives the settle animation 200 ms of main looper time.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
