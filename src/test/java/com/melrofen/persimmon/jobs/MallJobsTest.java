/*
 * Tests the mall tab, goods and store detail, comments and collected goods by driving real screens
 * under Robolectric against TestServer. Most tests first register a new user through DataManager
 * and store its token, so screens and direct API calls act as that user. start keeps each screen's
 * controller in the static SCREENS list, and tearDown destroys them all. A logging handler on
 * OkHttp's logger copies request lines into requests, so paging tests can assert the exact URL a
 * load-more sends. Paging tests make the server fail once, pull up, wait for the indicators, clear
 * requests, and pull up again to check page 2 is asked for again.
 */
package com.melrofen.persimmon.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.CollectListInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.ShopDetailInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.detail.comment.AllCommentActivity;
import com.melrofen.persimmon.ui.party.mall.ExChangeMallFragment;
import com.melrofen.persimmon.ui.party.mall.MallExTabFragment;
import com.melrofen.persimmon.ui.party.mall.collect.ProductCollectActivity;
import com.melrofen.persimmon.ui.party.mall.ex_record.ExChangeRecordActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.order.ExChangeOrderActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import static com.melrofen.persimmon.TestServer.await;
import static com.melrofen.persimmon.TestServer.idleUntil;
import static com.melrofen.persimmon.jobs.HomeJobsTest.find;
import static com.melrofen.persimmon.jobs.HomeListsJobsTest.awaitIndicators;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs M1–M4: the mall tab, goods and store detail, collected goods, each from the screen it starts
 * on against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * Shared by the static helpers that make phone numbers.
     */
    private static final Random RANDOM = new Random();
    /**
     * Static because the static start helper adds to it; closeScreens empties it after every test.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();
    private final DataManager dm = DataManager.getInstance();
    /** The request lines the app's HTTP log writes ("--> GET http://…"). */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Keeps only messages starting "--> ", the request lines. The CopyOnWriteArrayList lets the
     * test thread stream the list while other threads append to it.
     */
    private final Handler requestLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            if (record.getMessage() != null && record.getMessage().startsWith("--> ")) {
                requests.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /**
     * Granting these permissions up front makes checkSelfPermission report them granted, both for
     * the screens and for answerPermissions.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The handler is attached to the logger named after OkHttpClient, whose messages carry the
        // request lines.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(requestLog);
    }

    @After
    public void tearDown() {
        // Removing the handler stops later tests' requests from landing in this instance's list.
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(requestLog);
        closeScreens();
    }

    // ---- M1 ----

    @Test
    public void m1MallTabShowsCoinsAndSignsInOnceADay() {
        // A new user starts with 0 coins. Signing in adds 10, and a second tap only shows a toast
        // and leaves the score at 10.
        freshUser();
        View mall = openMallTab();
        TextView score = mall.findViewById(R.id.tv_user_score);
        TextView signIn = mall.findViewById(R.id.tv_sign_in);
        TextView signText = mall.findViewById(R.id.tv_sign_text);
        assertEquals("0", score.getText().toString());
        assertEquals("今日签到可得10柿子", signText.getText().toString());
        assertEquals("签到", signIn.getText().toString());

        signIn.performClick();
        // The score changes only when the sign-in response arrives, so the test waits for it
        // instead of asserting at once.
        idleUntil(() -> "10".equals(score.getText().toString()));
        assertEquals("已连续签到1天", signText.getText().toString());
        assertEquals("已签到", signIn.getText().toString());
        signIn.performClick();
        assertEquals("你已经签到过，请明日再来！", ShadowToast.getTextOfLatestToast());
        assertEquals("10", score.getText().toString());
    }

    /**
     * Checks the four category tabs, opens goods from the banner and the category grid, then opens
     * the collect and exchange-record screens.
     */
    @Test
    public void m1BannerCategoriesAndGridOpenTheirScreens() {
        freshUser();
        MainActivity main = startMain();
        View mall = openMallTab(main);
        TabLayout tabs = mall.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("食品饮料", tabs.getTabAt(0).getText().toString());

        // The first mall banner (seed: type 2, goods 7) opens that goods.
        ViewPager bannerPages = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        // The pager adds its page views only when laid out, so child 0 exists to be clicked only
        // after this.
        layout(main);
        bannerPages.getChildAt(0).performClick();
        assertEquals("7", assertStarted(main, ProductDetailActivity.class).getStringExtra("id"));

        RecyclerView grid = categoryGrid(main, "1");
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        row(main, grid, 0).performClick();
        Intent detail = assertStarted(main, ProductDetailActivity.class);
        // The row's title must equal the name the server returns for the goods id in the started
        // intent.
        assertEquals(((TextView) row(main, grid, 0).findViewById(R.id.tv_title)).getText().toString(),
                await(dm.getGoodDetail(detail.getStringExtra("id"))).getData().getName());

        mall.findViewById(R.id.tv_collect).performClick();
        assertStarted(main, ProductCollectActivity.class);
        mall.findViewById(R.id.ll_exchange_note).performClick();
        assertStarted(main, ExChangeRecordActivity.class);
    }

    /**
     * One sign-in gives the user 10 coins before the main screen loads.
     */
    @Test
    public void m1AffordableFilterHoldsOnEveryPage() {
        freshUser();
        await(dm.setSignIn());
        MainActivity main = startMain();
        View mall = openMallTab(main);
        assertEquals("10", ((TextView) mall.findViewById(R.id.tv_user_score)).getText().toString());
        RecyclerView grid = categoryGrid(main, "1");
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        // 10 coins buy none of the goods, on the first page nor on the next.
        mall.findViewById(R.id.ll_seach_shizi).performClick();
        // The grid is looked up again on each check because toggling the filter may replace the
        // category page's view.
        idleUntil(() -> categoryGrid(main, "1").getAdapter() != null
                && categoryGrid(main, "1").getAdapter().getItemCount() == 0);
        RecyclerView filtered = categoryGrid(main, "1");
        assertEquals(View.VISIBLE, refreshLayoutOf(filtered).findViewById(R.id.cl_empty).getVisibility());
        // A load-more that fails (as over a broken network) is asked for again by the next one.
        TestServer.get().failNext("goods/goods-list");
        pullUp(refreshLayoutOf(filtered));
        awaitIndicators(refreshLayoutOf(filtered));
        requests.clear();
        pullUp(refreshLayoutOf(filtered));
        // The wanted URL carries both score=10 and page=2. This shows the filter holds on the next
        // page and the failed page is asked for again rather than skipped.
        idleUntil(() -> requests.stream().anyMatch(r -> r.contains("goods-list?cate_id=1&score=10&page=2")));
        assertEquals(0, filtered.getAdapter().getItemCount());

        // A second tap turns the filter off, and all 3 goods come back.
        mall.findViewById(R.id.ll_seach_shizi).performClick();
        idleUntil(() -> categoryGrid(main, "1").getAdapter() != null
                && categoryGrid(main, "1").getAdapter().getItemCount() == 3);
    }

    // ---- M2 ----

    @Test
    public void m2GoodsDetailCommentsCollectAndNotEnoughCoins() {
        freshUser();
        ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("id", "1"));
        TextView name = detail.findViewById(R.id.tv_name);
        RecyclerView comments = detail.findViewById(R.id.rcv_comment);
        idleUntil(() -> name.getText().length() > 0 && comments.getAdapter() != null);
        assertEquals("临潼石榴礼盒", name.getText().toString());
        // The detail screen shows at most 2 comments, so 5 server comments give 2 and 1 gives 1.
        assertEquals(Math.min(2, goodsComments("1")), comments.getAdapter().getItemCount());

        detail.findViewById(R.id.tv_all_comment).performClick();
        assertEquals("1", assertStarted(detail, AllCommentActivity.class).getStringExtra("id"));

        detail.findViewById(R.id.iv_collect).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect state is read back from the server's list, not from the icon.
        assertTrue(collectedIds().contains("1"));
        detail.findViewById(R.id.iv_collect).performClick();
        idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collectedIds().contains("1"));

        // The new user has 0 coins, so the exchange is refused with a toast and no order screen
        // starts.
        detail.findViewById(R.id.tv_sub).performClick();
        assertEquals("您的柿子币不足，无法兑换该商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void m2ExchangeWithEnoughCoinsOpensTheOrderScreen() {
        freshUser();
        // Gives the user coins through a paid order before the detail loads, so the exchange is
        // allowed.
        earnCoins(100);
        ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("id", "2"));
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        detail.findViewById(R.id.tv_sub).performClick();
        // The order screen receives the loaded goods as the serializable "goodInfo" extra.
        GoodsDetailInfo.DataBean info = (GoodsDetailInfo.DataBean) assertStarted(detail, ExChangeOrderActivity.class)
                .getSerializableExtra("goodInfo");
        assertEquals("2", info.getId());
    }

    @Test
    public void m2ShareOpensTheBoardAndSharesTheLink() {
        freshUser();
        ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("id", "1"));
        idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        detail.findViewById(R.id.iv_share).performClick();
        // The share tap first requests permissions; the board appears only after the result is
        // delivered.
        answerPermissions(detail);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(board).getItems().length);
        // Old log entries are cleared so only a message from this share can end the wait.
        ShadowLog.clear();
        shadowOf(board).clickOnItem(0);
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("分享成功")));
    }

    /**
     * Pages hold 10 comments. With 13 comments the list first shows 10, then 13 after the retried
     * page 2.
     */
    @Test
    public void m2AllCommentsArePaged() {
        AllCommentActivity all = start(AllCommentActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = all.findViewById(R.id.rv_recyclerView);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Math.min(10, goodsComments("1")), list.getAdapter().getItemCount());
        TestServer.get().failNext("site/comment-list");
        pullUp(all.findViewById(R.id.refreshLayout));
        awaitIndicators(all.findViewById(R.id.refreshLayout));
        requests.clear();
        pullUp(all.findViewById(R.id.refreshLayout));
        idleUntil(() -> requests.stream().anyMatch(r -> r.contains("comment-list?type=2&id=1&page=2&limit=10")));
        assertEquals(Math.min(20, goodsComments("1")), list.getAdapter().getItemCount());
    }

    // ---- M3 ----

    @Test
    public void m3StoreDetailImagesCommentsCallMapAndShare() {
        // CALL_PHONE is granted so the call confirmation can go on to start the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Store 2 (钟楼精品酒店, two images) has no merchant account that could change it.
        ShopDetailInfo.DataBean known = await(dm.getStopDetail("2", "", "")).getData();
        // Before the store has loaded (here its request failed) the location opens nothing.
        TestServer.get().failNext("site/shop-view");
        StoreDetailActivity unloaded = start(StoreDetailActivity.class, new Intent().putExtra("id", "2"));
        idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        unloaded.findViewById(R.id.tv_location).performClick();
        assertNull(shadowOf(unloaded).getNextStartedActivity());

        StoreDetailActivity store = start(StoreDetailActivity.class, new Intent().putExtra("id", "2"));
        TextView name = store.findViewById(R.id.tv_store_name);
        RecyclerView comments = store.findViewById(R.id.rcv_comment);
        idleUntil(() -> name.getText().length() > 0 && comments.getAdapter() != null);
        assertEquals("钟楼精品酒店", name.getText().toString());
        assertEquals(await(dm.getStopDetailCommitList("1", "2", "", "")).getData().getList().size(),
                comments.getAdapter().getItemCount());

        TextView now = store.findViewById(R.id.tv_now_position);
        // Before any swipe the counter reads "1/" with "2" as the total; moving the pager to index
        // 1 makes it "2/".
        assertEquals("1/", now.getText().toString());
        assertEquals("2", ((TextView) store.findViewById(R.id.tv_all_num)).getText().toString());
        ((ViewPager) ((ViewGroup) store.findViewById(R.id.banner)).getChildAt(0)).setCurrentItem(1);
        assertEquals("2/", now.getText().toString());

        store.findViewById(R.id.tv_play_mobile).performClick();
        clickDialogButton("确定");
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + known.getTel(), dial.getDataString());

        store.findViewById(R.id.tv_location).performClick();
        Intent map = assertStarted(store, LoactionMapActivity.class);
        // Coordinates are compared with a tolerance of 1e-6, since they travel as doubles.
        assertEquals(108.947, map.getDoubleExtra("lon", 0), 1e-6);
        assertEquals(34.2595, map.getDoubleExtra("lat", 0), 1e-6);

        store.findViewById(R.id.iv_share).performClick();
        answerPermissions(store);
        assertEquals(3, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }

    // ---- M4 ----

    @Test
    public void m4CollectedGoodsArePagedAndOpenTheirDetail() {
        // The collection is seeded through the API, so the list starts with exactly that one
        // goods.
        freshUser();
        await(dm.addCollect("3"));
        ProductCollectActivity collect = start(ProductCollectActivity.class, new Intent());
        RecyclerView list = collect.findViewById(R.id.rcv_record);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("洛川苹果 5斤", ((TextView) row(collect, list, 0).findViewById(R.id.tv_name)).getText().toString());
        TestServer.get().failNext("collect/list");
        pullUp(collect.findViewById(R.id.refreshLayout));
        awaitIndicators(collect.findViewById(R.id.refreshLayout));
        requests.clear();
        pullUp(collect.findViewById(R.id.refreshLayout));
        idleUntil(() -> requests.stream().anyMatch(r -> r.contains("collect/list?page=2&limit=10")));
        // The retried page 2 adds no rows, so the count stays 1.
        assertEquals(1, list.getAdapter().getItemCount());

        row(collect, list, 0).performClick();
        assertEquals("3", assertStarted(collect, ProductDetailActivity.class).getStringExtra("id"));
    }

    // ---- helpers ----

    /** Registers a new user by SMS as the app does and keeps the token; returns the phone. */
    static String freshUser() {
        DataManager dm = DataManager.getInstance();
        // Same format as LoginJobsTest.newPhone: "139" plus 8 zero-padded random digits.
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        String smsId = await(dm.getSmsCode(phone, "register")).getData().getId();
        // The last argument "0" registers a user account; the token comes from the register
        // response itself.
        String token = await(dm.getRegister(phone, smsId, TestServer.get().smsCode(phone, "register"), "0"))
                .getData().getToken();
        // With the token stored, later DataManager calls and screens act as this user.
        SharedPreferencesUtils.setParam(AppApplication.getAppContext(), "login_token", token);
        return phone;
    }

    /** Coins the way a user earns them: a paid store order that leaves the reward queue. */
    static void earnCoins(int coins) {
        DataManager dm = DataManager.getInstance();
        // Paid at store 2, which no merchant account watches.
        String orderNum = await(dm.setScanAddOrder("2", coins + "")).getData().getOrder_num();
        // paymentNotify must report success, or the order never shows up in the reward list read
        // next.
        assertTrue(TestServer.get().paymentNotify(orderNum));
        // Takes the first entry of the reward list's first page and passes its id to setOutOrder,
        // which must answer 200.
        String id = await(dm.getRewardList("3", "1", "10")).getData().getList().get(0).getId();
        assertEquals(200, await(dm.setOutOrder(id)).getStatus());
    }

    /**
     * Asks for one page of up to 100 comments, so the size is the full count only when there are
     * at most 100.
     */
    private int goodsComments(String goodsId) {
        return await(dm.getStopDetailCommitList("2", goodsId, "1", "100")).getData().getList().size();
    }

    /**
     * Reads only the first page of up to 100 collected goods.
     */
    private List<String> collectedIds() {
        List<String> ids = new ArrayList<>();
        for (CollectListInfo.DataBean.ListBean bean : await(dm.getCollectList("1", "100")).getData().getList()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /** Starts a screen as its caller does; it is destroyed again after the test (see closeScreens). */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the screen through create, start and resume before it is recorded.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(screen);
        return screen.get();
    }

    /** Takes the screen through onPause and onResume, as when the user comes back to it. */
    static void comeBackTo(Activity activity) {
        for (ActivityController<?> screen : SCREENS) {
            if (screen.get() == activity) {
                screen.pause().resume();
            }
        }
    }

    /** Destroys the screens the test started, so none stays registered on the event bus. */
    static void closeScreens() {
        // Each screen is paused, stopped and destroyed in order. The list is then cleared so the
        // next test starts with none.
        for (ActivityController<?> screen : SCREENS) {
            screen.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    static MainActivity startMain() {
        return start(MainActivity.class, new Intent());
    }

    private static View openMallTab() {
        return openMallTab(startMain());
    }

    /** Taps the mall tab and waits for the coins and the category tabs. */
    private static View openMallTab(MainActivity main) {
        // Switching tabs adds the mall fragment, whose view is read right after the click.
        main.findViewById(R.id.rb_mall).performClick();
        View mall = mallFragment(main).getView();
        idleUntil(() -> ((TextView) mall.findViewById(R.id.tv_sign_text)).getText().length() > 0
                && ((TabLayout) mall.findViewById(R.id.tablayout)).getTabCount() > 0);
        return mall;
    }

    /**
     * Fails the test with an AssertionError when no fragment of the mall type is attached.
     */
    private static ExChangeMallFragment mallFragment(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExChangeMallFragment) {
                return (ExChangeMallFragment) f;
            }
        }
        throw new AssertionError("no mall tab");
    }

    /** The goods grid of one category page of the mall tab. */
    private static RecyclerView categoryGrid(FragmentActivity main, String cateId) {
        for (Fragment f : mallFragment(main).getChildFragmentManager().getFragments()) {
            // Pages are matched by the "id" argument; a page whose view is not created yet is
            // passed over.
            if (f instanceof MallExTabFragment && cateId.equals(f.getArguments().getString("id")) && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_recyclerView);
            }
        }
        throw new AssertionError("no category page " + cateId);
    }

    /** Lays the screen out as a 1080x1920 phone would. */
    static void layout(Activity activity) {
        // An exact 1080x1920 measure and layout makes lists and pagers create their child views
        // off screen.
        layout(activity.getWindow().getDecorView());
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so layout runs
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SmartRefreshLayout refreshLayoutOf(View view) {
        // Walks up the parents until it reaches a SmartRefreshLayout, returning the view itself if
        // it is one.
        return view instanceof SmartRefreshLayout ? (SmartRefreshLayout) view : refreshLayoutOf((View) view.getParent());
    }

    /** A finger drags the list up past its end and lets go: load more. */
    static void pullUp(SmartRefreshLayout layout) {
        // The layout needs a size before touches can scroll it.
        layout(layout.getRootView());
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 800, moves to 700 and then 300, 500 px up in all, and lifts at
        // 300. Events are 10 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    static Intent assertStarted(Activity from, Class<?> screen) {
        // Consumes the next started intent, so each call checks a different start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The system's answer to the last permission request: granted where the user granted. */
    static void answerPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Taps the button with this text on the dialog shown last. */
    static void clickDialogButton(String text) {
        // find, from HomeJobsTest, searches the dialog's view tree for the view showing this text.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        found.performClick();
    }
}
