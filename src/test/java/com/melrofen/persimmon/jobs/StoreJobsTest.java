/*
 * Exercises the merchant side of the app end to end under Robolectric against TestServer: login to
 * the store home, the three takings tabs with paging and refresh, a date-range order query, the
 * payment code with a set amount, gallery saving and spoken payment alerts, store notices, comment
 * replies, store info editing and the settings screen through sign-out. When a list must span two
 * pages, a test first seeds the server by registering a fresh customer who pays or comments at
 * store 1. Each screen is built from the Intent the previous one started, and TestServer.idleUntil
 * holds checks until asynchronous replies reach the views. Expected values come from the same
 * DataManager calls the screens make; storeHome, text and pull are also used by the account test.
 */
package com.melrofen.persimmon.jobs;

import static com.melrofen.persimmon.jobs.HomeJobsTest.find;
import static com.melrofen.persimmon.jobs.HomeListsJobsTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.PaymentCodeAdapter;
import com.melrofen.persimmon.adapter.StoreCommentTabAdapter;
import com.melrofen.persimmon.adapter.StoreTabAdapter;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.StoreCommentListInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.ui.store.StoreActivity;
import com.melrofen.persimmon.ui.store.auth.StoreAuthActivity;
import com.melrofen.persimmon.ui.store.code.PaymentCodeActivity;
import com.melrofen.persimmon.ui.store.comment.StoreCommentActivity;
import com.melrofen.persimmon.ui.store.reply.ReplyCommentActivity;
import com.melrofen.persimmon.ui.store.setting.SettingActivity;
import com.melrofen.persimmon.ui.store.info_updata.StoreUpdataInfoActivity;
import com.melrofen.persimmon.ui.store.know.StoreKnowActivity;
import com.melrofen.persimmon.ui.store.setting_money.SettingMoneyActivity;
import com.melrofen.persimmon.ui.store.query.QueryRecordActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Merchant jobs S1-S3, S5-S7 against the stand-in server, as the merchant runs them. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Used to ask the server directly for the values each screen is expected to show.
     */
    private final DataManager dm = DataManager.getInstance();

    @Test
    public void merchantLogsInToStoreHomeWithTakingsTabsRefreshSupportAndDoubleBack() {
        // Seeds more than ten payments so the total tab's list has a second page for the load-more
        // checks below.
        payUntilTakingsExceedOnePage();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_number)).setText(TestServer.MERCHANT_PHONE);
        login.findViewById(R.id.tv_code).performClick();
        TextView codeButton = login.findViewById(R.id.tv_code);
        // The code button's text turns to its countdown prefix once the SMS request has gone
        // through; only then is the code readable from TestServer.
        TestServer.idleUntil(() -> codeButton.getText().toString().startsWith("重新发送"));
        ((EditText) login.findViewById(R.id.et_code)).setText(TestServer.get().smsCode(TestServer.MERCHANT_PHONE, "login"));
        login.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A merchant's login hands over to the store home.
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<StoreActivity> home = Robolectric.buildActivity(StoreActivity.class, next).setup();
        StoreActivity store = home.get();
        TextView day = store.findViewById(R.id.tv_day_price);
        // The home's loading dialog closes when the store info reply arrives, so the header is
        // filled after this wait.
        TestServer.idleUntil(() -> !store.mTipDialog.isShowing());
        StoreInfo.DataBean info = TestServer.await(dm.getStoreInfo()).getData();
        assertEquals(info.getToday_count(), day.getText().toString());
        assertEquals(info.getMonth_count(), text(store, R.id.tv_month_price));
        assertEquals(info.getAll_count(), text(store, R.id.tv_all_price));

        ViewPager pager = store.findViewById(R.id.viewpager);
        // Visits every tab and returns to each, so each reload on revisit is checked too; it ends
        // on tab 2, which the lines below read.
        for (int tab : new int[]{0, 1, 2, 1, 0, 2}) {
            pager.setCurrentItem(tab);
            // tab is the loop variable, effectively final per pass, so the lambda can capture it.
            TestServer.idleUntil(() -> orderCount(store, tab) != null);
        }
        // Type "3" with page "1" and size "10" is the query behind tab 2;
        // takingsTabsShowTodayMonthAndTotal maps tab n to type n + 1.
        StoreList all = TestServer.await(dm.getStoreRecordList("3", "1", "10", "", ""));
        assertEquals("共" + all.getData().getNum() + "单", orderCount(store, 2));
        RecyclerView rows = tab(store, 2).findViewById(R.id.rv_recyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());
        // a load-more that fails, then one that brings the page it missed
        TestServer.get().failNext("shop/list");
        loadMore(tab(store, 2).findViewById(R.id.refreshLayout), rows);
        assertEquals(10, rows.getAdapter().getItemCount());
        loadMore(tab(store, 2).findViewById(R.id.refreshLayout), rows);
        // Two pages at most are loaded, so the count is capped at 20: 14 orders give 14 rows, 25
        // orders give 20.
        assertEquals(Math.min(20, Integer.parseInt(all.getData().getNum())), rows.getAdapter().getItemCount());

        // Clearing the day figure first means the wait below passes only once the pull has
        // reloaded the header.
        day.setText("");
        pull(store.findViewById(R.id.refreshLayout));
        TestServer.idleUntil(() -> day.length() > 0);

        // The call permission is granted up front; the tap is then expected to reach a dialog with
        // the confirm action.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        store.findViewById(R.id.iv_service).performClick();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Dialog dial = ShadowDialog.getLatestDialog();
        click(dial.getWindow().getDecorView(), "确定");
        Intent dialer = shadowOf(store).getNextStartedActivity();
        // The dialog's confirm opens the dialer with ACTION_DIAL rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());

        store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the exit hint and keeps the home open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!store.isFinishing());
        store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second press straight after the first finishes the home.
        assertTrue(store.isFinishing());
        home.destroy();
    }

    @Test
    public void takingsTabsShowTodayMonthAndTotal() {
        ActivityController<StoreActivity> home = storeHome();
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        // Locale.US keeps the digits ASCII so the prefix matches the server's create_time strings.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (int position = 0; position < 3; position++) {
            // A per-pass copy of the loop counter, since the lambdas below can only capture
            // effectively final locals.
            int tab = position;
            pager.setCurrentItem(tab);
            TestServer.idleUntil(() -> orderCount(home.get(), tab) != null);
            // Tab n is queried as type n + 1: tab 0 as "1", tab 1 as "2", tab 2 as "3".
            StoreList.DataBean server = TestServer.await(dm.getStoreRecordList("" + (tab + 1), "1", "10", "", "")).getData();
            assertEquals("共" + server.getNum() + "单", orderCount(home.get(), tab));
            assertEquals(server.getCount(), ((TextView) tab(home.get(), tab).findViewById(R.id.tv_all_price)).getText().toString());
            // Only tab 2 shows the calendar icon that opens the date-range query.
            assertEquals(tab == 2 ? View.VISIBLE : View.GONE, tab(home.get(), tab).findViewById(R.id.iv_calendar).getVisibility());
        }
        RecyclerView todayRows = tab(home.get(), 0).findViewById(R.id.rv_recyclerView);
        for (StoreList.DataBean.ListBean row : ((StoreTabAdapter) todayRows.getAdapter()).getData()) {
            // Every row in tab 0 must have been created on the local date formatted above.
            assertTrue(row.getCreate_time().startsWith(today));
        }
        // The header's day figure equals the count of a type "1" query made with empty paging.
        assertEquals(text(home.get(), R.id.tv_day_price), TestServer.await(dm.getStoreRecordList("1", "", "", "", "")).getData().getCount());
        home.destroy();
    }

    @Test
    public void ordersInADateRangePickedFromTheTotalTab() {
        ActivityController<StoreActivity> home = storeHome();
        ViewPager pager = home.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        TestServer.idleUntil(() -> orderCount(home.get(), 2) != null);
        // The calendar icon on tab 2 starts the date-range query screen.
        tab(home.get(), 2).findViewById(R.id.iv_calendar).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        QueryRecordActivity query = Robolectric.buildActivity(QueryRecordActivity.class, next).setup().get();

        Calendar from = Calendar.getInstance();
        // The range starts four days back and ends today.
        from.add(Calendar.DAY_OF_MONTH, -4);
        pickDate(query, R.id.ll_start_time, from);
        pickDate(query, R.id.ll_end_time, Calendar.getInstance());
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(from.getTime());
        assertEquals(start, text(query, R.id.tv_start_time));
        query.findViewById(R.id.tv_query).performClick();
        RecyclerView rows = query.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter() != null);

        // Empty type and paging with a date range is the request expected to mirror the screen's
        // query; the end date is read back from the view.
        StoreList.DataBean inRange = TestServer.await(dm.getStoreRecordList("", "", "", start,
                text(query, R.id.tv_end_time))).getData();
        assertEquals(inRange.getNum(), text(query, R.id.tv_order_num));
        assertEquals(inRange.getCount(), text(query, R.id.tv_all_price));
        // The query screen shows every row in range at once, so the item count equals the full
        // order count, not a page of ten.
        assertEquals(Integer.parseInt(inRange.getNum()), rows.getAdapter().getItemCount());
    }

    @Test
    public void dateRangeRules() {
        TestServer.login(TestServer.MERCHANT_PHONE);
        QueryRecordActivity query = Robolectric.buildActivity(QueryRecordActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        // A fixed past day with no orders, used as both ends of the range.
        day.set(2001, Calendar.MARCH, 1);
        pickDate(query, R.id.ll_start_time, day);
        pickDate(query, R.id.ll_end_time, day);
        query.findViewById(R.id.tv_query).performClick();
        TestServer.idleUntil(() -> query.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("0", text(query, R.id.tv_order_num));
        // An empty range shows the empty view with zero orders and a zero total.
        assertEquals("0.00", text(query, R.id.tv_all_price));

        pickDate(query, R.id.ll_start_time, Calendar.getInstance());
        query.findViewById(R.id.tv_query).performClick();
        // Moving the start to today puts it after the end day, so the query is refused with this
        // toast.
        TestServer.idleUntil(() -> "开始日期不能晚于结束日期".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * GalleryImageDecoder lets MediaStore.insertImage decode a file during the save below.
     */
    @Config(shadows = GalleryImageDecoder.class)
    @Test
    public void paymentCodeWithAmountPosterLatestPaymentsAndSpokenNewPayment() throws Exception {
        payUntilTakingsExceedOnePage();
        // A random price from 0.10 to 0.98 ties the spoken alert to this order; nextInt returning
        // 37 gives 10 + 37 = 47 and "0.47".
        String price = "0." + (10 + new Random().nextInt(89));
        // The order is asked to pay but not yet confirmed, so its confirmation can arrive while
        // the payment code is on screen.
        String orderNum = customerOrder(price);
        // "1" turns the spoken payment alert on.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "switch_button_style", "1");
        ActivityController<StoreActivity> home = storeHome();
        ((ViewPager) home.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        TestServer.idleUntil(() -> orderCount(home.get(), 2) != null);
        RecyclerView total = tab(home.get(), 2).findViewById(R.id.rv_recyclerView);
        total.scrollBy(0, 100000);
        // Scrolling far past the end makes the total tab load its second page, so it holds more
        // than ten rows before the new payment.
        TestServer.idleUntil(() -> total.getAdapter().getItemCount() > 10);
        ActivityController<PaymentCodeActivity> controller = openPaymentCode(home);
        PaymentCodeActivity code = controller.get();
        // With no amount set, the QR text ends with an empty amount after the last comma.
        assertEquals("com.melrofen.persimmon,1,", qrText(code));

        code.findViewById(R.id.tv_setting_amount).performClick();
        // The amount screen is started for a result, which Robolectric does not deliver by itself;
        // it is handed back with receiveResult below.
        ShadowActivity.IntentForResult forResult = shadowOf(code).getNextStartedActivityForResult();
        SettingMoneyActivity money = Robolectric.buildActivity(SettingMoneyActivity.class, forResult.intent).setup().get();
        ((EditText) money.findViewById(R.id.et_price)).setText("12.5");
        money.findViewById(R.id.btn_sub).performClick();
        assertTrue(money.isFinishing());
        shadowOf(code).receiveResult(forResult.intent, shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
        // The set amount is appended as the QR text's last field and also shown as the price.
        assertEquals("com.melrofen.persimmon,1,12.5", qrText(code));
        assertEquals("￥ 12.5", text(code, R.id.tv_price_num));

        // the gallery refuses the first entry (nothing to write it to), takes the second
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Only the ".../2" insert URI gets a stream, so the first save has nowhere to write and
        // fails, and the second writes into gallery.
        shadowOf(code.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), gallery);
        code.findViewById(R.id.tv_save_code).performClick();
        TestServer.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        code.findViewById(R.id.tv_save_code).performClick();
        TestServer.idleUntil(() -> "保存成功,请到相册中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(gallery.size() > 0);

        paidWhileCodeShows(code, orderNum);
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // With voice on, the confirmed payment is spoken with its price.
        TestServer.idleUntil(() -> voice.getSpokenTextList().contains("柿子优选到账" + price + "元"));
        for (int position : new int[]{0, 2}) {
            RecyclerView rows = tab(home.get(), position).findViewById(R.id.rv_recyclerView);
            // The new order tops both tab 0 and tab 2 once they reload.
            TestServer.idleUntil(() -> orderNum.equals(((StoreTabAdapter) rows.getAdapter()).getData().get(0).getOrder_num()));
        }
        // The reload after the payment brings tab 2 back to its first page, dropping the second
        // page loaded earlier.
        assertEquals(10, total.getAdapter().getItemCount());
        controller.destroy();
        home.destroy();
    }

    @Test
    public void newPaymentIsListedButNotSpokenWhenVoiceIsOff() {
        // A price of 0.05 and voice set to "0" before the home opens.
        String orderNum = customerOrder("0.05");
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "switch_button_style", "0");
        ActivityController<StoreActivity> home = storeHome();
        ActivityController<PaymentCodeActivity> controller = openPaymentCode(home);
        paidWhileCodeShows(controller.get(), orderNum);
        // With voice off the payment is still listed, but nothing is spoken.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().isEmpty());
        controller.destroy();
        home.destroy();
    }

    @Test
    public void storeNoticesPagedToTheArticle() {
        ActivityController<StoreActivity> home = storeHome();
        // The notices entry on the home starts the notice list screen.
        home.get().findViewById(R.id.tv_know).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        StoreKnowActivity know = Robolectric.buildActivity(StoreKnowActivity.class, next).setup().get();
        RecyclerView rows = know.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(10, rows.getAdapter().getItemCount());
        // a load-more that fails, then one that brings the page it missed
        TestServer.get().failNext("article/list");
        loadMore(know.findViewById(R.id.refreshLayout), rows);
        // The failed page appends nothing.
        assertEquals(10, rows.getAdapter().getItemCount());
        loadMore(know.findViewById(R.id.refreshLayout), rows);
        // The first item of page "2", size "10", is the eleventh row, at adapter position 10.
        ArticleListInfo.DataBean.ListBean eleventh = TestServer.await(dm.getArticleList("3", "2", "10")).getData().getList().get(0);

        rows.scrollToPosition(10);
        // Position 10 is scrolled into view so its view holder exists to be tapped.
        TestServer.idleUntil(() -> rows.findViewHolderForAdapterPosition(10) != null);
        rows.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent article = shadowOf(know).getNextStartedActivity();
        // The article screen receives the notice id as the "id" extra.
        assertEquals(eleventh.getId(), article.getStringExtra("id"));
        H5DetailActivity detail = Robolectric.buildActivity(H5DetailActivity.class, article).setup().get();
        // The detail screen loads the title of the same notice.
        TestServer.idleUntil(() -> text(detail, R.id.tv_title).equals(eleventh.getTitle()));
    }

    @Test
    public void commentsToReplyPagedRepliedThenListedAsReplied() {
        // Seeds more than ten comments awaiting a reply so tab 0 has a second page.
        commentUntilToReplyExceedsOnePage();
        ActivityController<StoreActivity> home = storeHome();
        home.get().findViewById(R.id.tv_comment).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        ActivityController<StoreCommentActivity> controller = Robolectric.buildActivity(StoreCommentActivity.class, next).setup();
        StoreCommentActivity comments = controller.get();
        // Both comment tabs must have their fragment views before their lists are read.
        TestServer.idleUntil(() -> tab(comments, 0) != null && tab(comments, 1) != null);
        RecyclerView toReply = tab(comments, 0).findViewById(R.id.rv_recyclerView);
        TestServer.idleUntil(() -> toReply.getAdapter() != null);
        assertEquals(10, toReply.getAdapter().getItemCount());
        toReply.scrollBy(0, 100000);
        // Scrolling far past the end triggers the load of the second page.
        TestServer.idleUntil(() -> toReply.getAdapter().getItemCount() > 10);
        // Status "0", page "2", size "10": its first comment is the eleventh row to reply to.
        String eleventh = TestServer.await(dm.getShopCommentList("0", "2", "10")).getData().getList().get(0).getId();

        toReply.scrollToPosition(10);
        TestServer.idleUntil(() -> toReply.findViewHolderForAdapterPosition(10) != null);
        // The reply button inside row 10 starts the reply screen for that comment.
        toReply.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tv_reply).performClick();
        Intent replyIntent = shadowOf(comments).getNextStartedActivity();
        // The reply screen gets the comment id as "pid".
        assertEquals(eleventh, replyIntent.getStringExtra("pid"));
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class, replyIntent).setup().get();
        reply.findViewById(R.id.btn_sub).performClick();
        // An empty reply is rejected before anything is sent.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        // A random suffix makes the reply unique to this run, so the replied tab check cannot
        // match an older reply.
        String answer = "谢谢光临 " + new Random().nextInt(100000);
        ((EditText) reply.findViewById(R.id.et_content)).setText(answer);
        reply.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        ViewPager pager = comments.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView replied = tab(comments, 1).findViewById(R.id.rv_recyclerView);
        TestServer.idleUntil(() -> replied.getAdapter() != null);
        // The replied tab is pulled to refresh so it lists the reply just made.
        pull(tab(comments, 1).findViewById(R.id.refreshLayout));
        TestServer.idleUntil(() -> hasReply((StoreCommentTabAdapter) replied.getAdapter(), eleventh, answer));
        controller.destroy();
    }

    @Test
    public void storeInfoWithTheCityPickedAgainSavesTheNewArea() throws IOException {
        TestServer.login(TestServer.MERCHANT_PHONE);
        // Whichever of the two area ids is not current, so saving always changes the area.
        String area = "610102".equals(TestServer.await(dm.getShopInfo()).getData().getArea_id()) ? "610103" : "610102";
        StoreUpdataInfoActivity edit = Robolectric.buildActivity(StoreUpdataInfoActivity.class).setup().get();
        TestServer.idleUntil(() -> text(edit, R.id.et_store_name).length() > 0);
        // a picked photo whose upload fails: the loading dialog closes and the failure is shown
        TestServer.get().failNext("login/uploadpic");
        RecyclerView grid = edit.findViewById(R.id.rcv_image);
        // The last grid tile is tapped as the add-photo tile, which starts the gallery for a
        // result.
        MallJobsTest.layout(edit);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(OrderJobsTest.photo())));
        TestServer.idleUntil(() -> !edit.mTipDialog.isShowing());
        // After the failed upload the loading dialog closes and the network error toast shows.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.tv_store_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        ChangeAddressActivity address = Robolectric.buildActivity(ChangeAddressActivity.class, pick.intent).setup().get();
        clickRow(address.findViewById(R.id.rcv_province), "610000");
        clickRow(address.findViewById(R.id.rcv_city), "610100");
        // Province, then city, then area must be tapped in order, as each column loads from the
        // one before; the area's name is kept for the checks below.
        String areaName = clickRow(address.findViewById(R.id.rcv_area), area);
        // Tapping the area finishes the picker with its result.
        assertTrue(address.isFinishing());
        shadowOf(edit).receiveResult(pick.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // The city line joins the picked names with "·".
        assertEquals("陕西省·西安市·" + areaName, text(edit, R.id.tv_store_city));
        edit.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(edit::isFinishing);
        StoreUpdataInfo.DataBean after = TestServer.await(dm.getShopInfo()).getData();
        // After saving, the server holds both the new area id and its name.
        assertEquals(area, after.getArea_id());
        assertEquals(areaName, after.getArea());
    }

    @Test
    public void storeSettingsVoiceStoreInfoVerificationBankCardAndSignOut() throws IOException {
        ActivityController<StoreActivity> home = storeHome();
        home.get().findViewById(R.id.iv_setting).performClick();
        Intent settingIntent = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        // Voice starts off so the first tap turns it on.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "switch_button_style", "0");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        setting.findViewById(R.id.switcher).performClick();
        // Toggling the switch writes "1" at once.
        assertEquals("1", SharedPreferencesUtils.getParam(setting, "switch_button_style", "0"));
        // A fresh screen reads the saved setting, so a checked switch shows it was stored.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        Switch voice = reopened.findViewById(R.id.switcher);
        assertTrue(voice.isChecked());
        voice.performClick();
        // The default "1" is the opposite of the expected value, so a missing key cannot pass the
        // check.
        assertEquals("0", SharedPreferencesUtils.getParam(setting, "switch_button_style", "1"));

        // Snapshot of the store info before editing, for the comparisons after the save.
        StoreUpdataInfo.DataBean before = TestServer.await(dm.getShopInfo()).getData();
        setting.findViewById(R.id.ll_store_info).performClick();
        StoreUpdataInfoActivity edit = Robolectric.buildActivity(StoreUpdataInfoActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> text(edit, R.id.et_store_name).length() > 0);
        // The city line is built from province, city and area joined by "·".
        assertEquals(before.getProvince() + "·" + before.getCity() + "·" + before.getArea(), text(edit, R.id.tv_store_city));
        String description = "百年老店 " + new Random().nextInt(100000);
        ((EditText) edit.findViewById(R.id.et_store_account)).setText(description);
        // a photo picked in each of two rounds, then the first tile deleted
        RecyclerView grid = edit.findViewById(R.id.rcv_image);
        // The activity's list of uploaded image ids, read by reflection; it grows once per
        // finished upload.
        List<?> ids = (List<?>) HomeJobsTest.field(edit, "bufStrList");
        for (int round = 1; round <= 2; round++) {
            MallJobsTest.layout(edit);
            grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
            shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(OrderJobsTest.photo())));
            // Existing photos plus one per round: with 3 before, round 1 waits for 4 ids and round
            // 2 for 5.
            int expected = before.getThumb().size() + round;
            TestServer.idleUntil(() -> ids.size() >= expected);
        }
        MallJobsTest.layout(edit);
        // Deletes the first tile, one of the photos already there.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        edit.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        StoreUpdataInfo.DataBean after = TestServer.await(dm.getShopInfo()).getData();
        assertEquals(description, after.getDescription());
        // Two added and one deleted, so one more than before: 3 becomes 5, then 4.
        assertEquals(before.getThumb().size() + 1, after.getThumb().size());
        // With the first old photo deleted, the former second photo comes first.
        assertEquals(before.getThumb().get(1).getId(), after.getThumb().get(0).getId());
        assertEquals(before.getArea_id(), after.getArea_id());
        // Area and address were not edited, so they must be unchanged.
        assertEquals(before.getAddress(), after.getAddress());

        setting.findViewById(R.id.ll_store_auth).performClick();
        StoreAuthActivity auth = Robolectric.buildActivity(StoreAuthActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The verification screen shows the real name, ID card and store name saved on the server.
        TestServer.idleUntil(() -> after.getRealname().equals(text(auth, R.id.tv_legal_name)));
        assertEquals(after.getCard(), text(auth, R.id.tv_legal_id));
        assertEquals(after.getName(), text(auth, R.id.tv_store_name));

        setting.findViewById(R.id.ll_store_bank).performClick();
        BandBankActivity bank = Robolectric.buildActivity(BandBankActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The bank screen fills the card number of the card bound to the merchant.
        TestServer.idleUntil(() -> "6225880288668866".equals(text(bank, R.id.et_bank_num)));

        setting.findViewById(R.id.btn_exit_login).performClick();
        // Sign-out asks for confirmation in a dialog before acting.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        Intent signedOut = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signedOut.getComponent().getClassName());
        // The login screen opens with NEW_TASK and CLEAR_TASK as its only flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signedOut.getFlags());
        // The stored token is cleared on sign-out, and the settings screen finishes.
        assertEquals("", SharedPreferencesUtils.getParam(setting, "login_token", ""));
        assertTrue(setting.isFinishing());
    }

    // ---- helpers ----

    /** The merchant logged in and the store home loaded (its loading dialog closes on the reply). */
    static ActivityController<StoreActivity> storeHome() {
        // Login stores the merchant's token before the home requests its data.
        TestServer.login(TestServer.MERCHANT_PHONE);
        ActivityController<StoreActivity> home = Robolectric.buildActivity(StoreActivity.class).setup();
        // The wait ends when the home's loading dialog closes on the store info reply.
        TestServer.idleUntil(() -> !home.get().mTipDialog.isShowing());
        return home;
    }

    /** Opens the date picker behind the view with id and confirms the given day. */
    private static void pickDate(Activity activity, int id, Calendar date) {
        activity.findViewById(id).performClick();
        // The tap is expected to show a DatePickerDialog as the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's listener write the date into the screen before
        // the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the QR code the activity shows in iv_code, read back with zxing. */
    private static String qrText(Activity activity) throws Exception {
        // The QR image is read from the ImageView's bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The bitmap's ARGB pixels feed zxing's RGBLuminanceSource, which HybridBinarizer turns
        // into black and white for QRCodeReader.
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // decode throws when no QR code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * The device's image decoder for a file, as MediaStore.insertImage(path) uses it: Robolectric's
     * legacy decoder reads bytes but has no file-descriptor entry for SDK 35.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class GalleryImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the file-descriptor entry: the whole descriptor is read into memory and handed
         * to the byte-array decoder.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                              ImageDecoder.Source source) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileInputStream in = new FileInputStream(fd);
            byte[] buf = new byte[8192];
            // Reads in 8 KB chunks until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            byte[] bytes = out.toByteArray();
            // Delegates to the byte-array nCreate with the full buffer, offset 0.
            return nCreate(bytes, 0, bytes.length, preferAnimation, source);
        }
    }

    /** Whether the comment list adapter holds the comment with id, showing reply. */
    private static boolean hasReply(StoreCommentTabAdapter adapter, String id, String reply) {
        // Matches both the id and the reply text, so an older reply to the same comment does not
        // count.
        for (StoreCommentListInfo.DataBean.ListBean row : adapter.getData()) {
            if (row.getId().equals(id) && reply.equals(row.getReply())) {
                return true;
            }
        }
        return false;
    }

    /** Store 1 gets more than ten comments to reply to, each from a customer's paid order. */
    private void commentUntilToReplyExceedsOnePage() {
        TestServer.login(TestServer.MERCHANT_PHONE);
        StoreCommentListInfo.DataBean first = TestServer.await(dm.getShopCommentList("0", "1", "10")).getData();
        // A second page already exists, so no seeding is needed.
        if (first.getPage_info().getPage_num() > 1) {
            return;
        }
        // Comments come from a new customer, whose token replaces the merchant's until the last
        // line.
        newCustomer();
        // Runs from the current count up to 10 inclusive; with 4 comments, i = 4..10 adds 7 for 11
        // in all.
        for (int i = first.getList().size(); i <= 10; i++) {
            String orderNum = TestServer.await(dm.setScanAddOrder("1", "0.02")).getData().getOrder_num();
            String orderId = TestServer.await(dm.getOrderMakePay(orderNum, "2")).getData().getOrder_id();
            // Each order is confirmed paid before the evaluation is added for it.
            assertTrue(TestServer.get().paymentNotify(orderNum));
            assertEquals(200, TestServer.await(dm.addEvaluate("1", orderId, "4", "味道不错 " + i, "")).getStatus());
        }
        // Logs the merchant back in, since newCustomer replaced the stored token.
        TestServer.login(TestServer.MERCHANT_PHONE);
    }

    /** A fresh customer's scan order at store 1, asked to pay, not yet confirmed by the pay gateway. */
    private String customerOrder(String price) {
        // Uses a new customer's token.
        newCustomer();
        String orderNum = TestServer.await(dm.setScanAddOrder("1", price)).getData().getOrder_num();
        TestServer.await(dm.getOrderMakePay(orderNum, "1"));
        return orderNum;
    }

    /** The payment code screen opened from the store home, which stays under it; polling from here on. */
    private ActivityController<PaymentCodeActivity> openPaymentCode(ActivityController<StoreActivity> home) {
        // The home stays alive under the payment code screen, which is built from the Intent the
        // tap started.
        home.get().findViewById(R.id.tv_payment_code).performClick();
        TestServer.await(dm.getNewPayOrder());
        return Robolectric.buildActivity(PaymentCodeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
    }

    /** The pay gateway confirms the order while the code shows; the polling reloads the latest payments. */
    private static void paidWhileCodeShows(PaymentCodeActivity code, String orderNum) {
        RecyclerView latest = code.findViewById(R.id.recyclerView);
        // The latest-payments list must be loaded before the payment is confirmed.
        TestServer.idleUntil(() -> latest.getAdapter() != null);
        assertTrue(TestServer.get().paymentNotify(orderNum));
        // The screen's polling brings the confirmed order to the top of the latest payments.
        TestServer.idleUntil(() -> orderNum.equals(((PaymentCodeAdapter) latest.getAdapter()).getData().get(0).getOrder_num()));
    }

    /** Taps the row of a ChangeAddressActivity column whose region id is label (once loaded); returns its name. */
    @SuppressWarnings("unchecked")
    private static String clickRow(RecyclerView column, String label) {
        // Waits until the column has loaded a row with that region id.
        TestServer.idleUntil(() -> indexOf(column, label) >= 0);
        int position = indexOf(column, label);
        // The row is scrolled into view so its view holder exists to be tapped.
        column.scrollToPosition(position);
        TestServer.idleUntil(() -> column.findViewHolderForAdapterPosition(position) != null);
        column.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns the row's value, its name, for the checks on the picked city line.
        return ((BaseQuickAdapter<ProvinceAndCityInfo.DataBean, ?>) column.getAdapter()).getData().get(position).getValue();
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(RecyclerView column, String label) {
        List<ProvinceAndCityInfo.DataBean> rows = ((BaseQuickAdapter<ProvinceAndCityInfo.DataBean, ?>) column.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Matches the region id against each row's label; -1 when no row matches, as with an
            // empty list.
            if (label.equals(rows.get(i).getLabel())) {
                return i;
            }
        }
        return -1;
    }

    /** Registers a fresh user (random phone) by SMS, as the app does, and keeps its token. */
    private void newCustomer() {
        // nextInt(89999999) gives 0..89999998, so the suffix is always 8 digits from 10000000 to
        // 99999998 and the number has 11 digits.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        String smsId = TestServer.await(dm.getSmsCode(phone, "register")).getData().getId();
        // Registers with the SMS id and the code read back from TestServer.
        RegisterInfo reg = TestServer.await(dm.getRegister(phone, smsId, TestServer.get().smsCode(phone, "register"), "0"));
        // Keeps the new token, so later calls run as this customer.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "login_token", reg.getData().getToken());
    }

    /** As the current user: scan store 1's code, order price, ask to pay; the pay gateway confirms. */
    private String pay(String price) {
        String orderNum = TestServer.await(dm.setScanAddOrder("1", price)).getData().getOrder_num();
        TestServer.await(dm.getOrderMakePay(orderNum, "1"));
        // paymentNotify reports true when the confirmation was accepted.
        assertTrue(TestServer.get().paymentNotify(orderNum));
        return orderNum;
    }

    /** Store 1 gets more than ten payments in all, so its total takings list has two pages. */
    private void payUntilTakingsExceedOnePage() {
        TestServer.login(TestServer.MERCHANT_PHONE);
        // Type "3" is the total takings query, as shown by the total tab.
        int num = Integer.parseInt(TestServer.await(dm.getStoreRecordList("3", "1", "10", "", "")).getData().getNum());
        if (num <= 10) {
            newCustomer();
            // Pays from num up to 10 inclusive, leaving 11; with 6 orders, i = 6..10 makes 5
            // payments.
            for (int i = num; i <= 10; i++) {
                pay("0.01");
            }
        }
    }

    static String text(Activity activity, int id) {
        // Assumes the view with that id is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pager's tab fragment at position (FragmentPagerAdapter's tag), as the activity holds it. */
    private static View tab(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags each page as "android:switcher:" + pager id + ":" + item id,
        // and the item id defaults to the position.
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        // Null until the fragment exists, or while its view is not yet created.
        return f == null ? null : f.getView();
    }

    /** The "共N单" line of the store's takings tab at position, or null while its list has not loaded. */
    private static String orderCount(FragmentActivity activity, int position) {
        View page = tab(activity, position);
        // Null until the tab exists and its list has an adapter, so callers can wait on it.
        if (page == null || ((RecyclerView) page.findViewById(R.id.rv_recyclerView)).getAdapter() == null) {
            return null;
        }
        // The tab's "共N单" order count text.
        return ((TextView) page.findViewById(R.id.tv_all_order)).getText().toString();
    }

    /** A finger pulling the layout's content down, as for pull to refresh. */
    static void pull(View layout) {
        // All four events share a down time, as one gesture must.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves down from y 10 to 200, then 400, over 100 ms, before lifting.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** Clicks the view under root showing text (a dialog's action). */
    static void click(View root, String text) {
        View found = find(root, text);
        // Fails with the missing text named when no view shows it.
        assertNotNull("no view shows " + text, found);
        found.performClick();
    }
}
