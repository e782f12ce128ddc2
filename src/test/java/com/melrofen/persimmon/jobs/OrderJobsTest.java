/*
 * Drives the app's order, payment, exchange-record and shipping-address screens under Robolectric
 * against the test server, checking both what the screens show and what the server has stored.
 * Each test starts from freshUser, sets up coins, addresses or orders through DataManager calls
 * wrapped in await, then opens screens with start and follows the app's own intents from one
 * screen to the next. Results passed between screens for a result are relayed by hand: the test
 * reads the result code and intent from the finishing screen and feeds them to the caller with
 * receiveResult. Payment is followed through SDK log lines, toasts and a WeChat reply intent that
 * the tests build themselves.
 */
package com.melrofen.persimmon.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.adapter.MallExTabAdapter;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.ExRecordDetailInfo;
import com.melrofen.persimmon.bean.GoodsAddOrderInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.h5.H5DemoActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.mall.evaluate.EvaluateActivity;
import com.melrofen.persimmon.ui.party.mall.ex_record.ExChangeRecordActivity;
import com.melrofen.persimmon.ui.party.mall.ex_record_detail.ExChangeRecordDetailActivity;
import com.melrofen.persimmon.ui.party.order.ExChangeOrderActivity;
import com.melrofen.persimmon.ui.party.pay.PayCodeSuccessActivity;
import com.melrofen.persimmon.ui.party.pay.PayCodeTypeActivity;
import com.melrofen.persimmon.ui.party.pay.PayTypeActivity;
import com.melrofen.persimmon.ui.party.ship_address.ShipAddressListActivity;
import com.melrofen.persimmon.ui.party.ship_address.ShipUpdateAddressActivity;
import com.melrofen.persimmon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static com.melrofen.persimmon.TestServer.await;
import static com.melrofen.persimmon.TestServer.idleUntil;
import static com.melrofen.persimmon.jobs.HomeListsJobsTest.loadMore;
import static com.melrofen.persimmon.jobs.MallJobsTest.assertStarted;
import static com.melrofen.persimmon.jobs.MallJobsTest.closeScreens;
import static com.melrofen.persimmon.jobs.MallJobsTest.comeBackTo;
import static com.melrofen.persimmon.jobs.MallJobsTest.earnCoins;
import static com.melrofen.persimmon.jobs.MallJobsTest.freshUser;
import static com.melrofen.persimmon.jobs.MallJobsTest.layout;
import static com.melrofen.persimmon.jobs.MallJobsTest.row;
import static com.melrofen.persimmon.jobs.MallJobsTest.start;
import static com.melrofen.persimmon.jobs.MallJobsTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs M5–M9: exchange orders, paying an order or a store, exchange records and evaluation, and
 * shipping addresses, each from the screen it starts on against the stand-in server. Paying goes
 * through the real WeChat and Alipay SDKs, which answer unpaid here; a WeChat result is handed back
 * the way WeChat hands it, built by the tests alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The same DataManager the screens use; tests call it directly to set up server data and to
     * read back what a screen submitted.
     */
    private final DataManager dm = DataManager.getInstance();

    /**
     * Runs before each test so that code checking these location, storage and phone-state
     * permissions finds them already granted.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * JUnit runs this after each test, whether it passed or failed, so no screen opened by one
     * test carries over into the next.
     */
    @After
    public void tearDown() {
        closeScreens();
    }

    // ---- M5 ----

    @Test
    public void m5ExchangeOrderWithPickedAddressQuantityAndRemark() {
        // Goods 2 costs 100 coins a piece, so 300 coins cover the two pieces ordered below.
        freshUser();
        earnCoins(300);
        addAddress("张默认", "1");
        addAddress("李另选", "0");
        // Only the address added with the default flag "1" is expected to show on the order at
        // first; the wait below holds until its name has loaded.
        ExChangeOrderActivity order = openOrder("2");
        TextView name = order.findViewById(R.id.tv_name);
        idleUntil(() -> "张默认".equals(name.getText().toString()));

        // From an order, a tap on an address picks it.
        order.findViewById(R.id.rl_address_normal).performClick();
        // The tap starts the address list for a result, so the list is started with that same
        // intent, and its finish and result come back to this order.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(ShipAddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        ShipAddressListActivity list = start(ShipAddressListActivity.class, pick.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Row 1 is the second address, the one that is not the default; tapping it closes the list
        // because it was opened to pick.
        row(list, rows, 1).performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result code and intent back to the order by hand, which is what updates
        // the shown name.
        shadowOf(order).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李另选", name.getText().toString());

        // Raises the quantity from 1 to 2, which sets both the price and the freight asserted on
        // the pay screen.
        order.findViewById(R.id.tv_num_add).performClick();
        ((TextView) order.findViewById(R.id.tv_remark)).setText("周末送");
        order.findViewById(R.id.tv_sub).performClick();
        // Submitting places the order and then closes this screen; the pay screen must have been
        // started before it finished.
        idleUntil(order::isFinishing);
        Intent pay = assertStarted(order, PayTypeActivity.class);
        // 2 × 9.9 + freight 6 + 6 × 0.5
        assertEquals(28.8f, pay.getFloatExtra("price", 0), 0.001f);
        // Checks the server's copy of the order against the pay screen's order number and against
        // the quantity, remark and picked address sent with it.
        ExRecordDetailInfo.DataBean placed = newestExchange();
        assertEquals(pay.getStringExtra("order_num"), placed.getOrder_no());
        assertEquals("2", placed.getGoods_num());
        assertEquals("周末送", placed.getRemark());
        assertEquals("李另选", placed.getAddress().getName());
    }

    @Test
    public void m5QuantityAndFreightAndTheMissingAddress() {
        freshUser();
        // 临潼石榴礼盒: no price, 200 coins, fare 10 with 0.5 of it for each further piece
        ExChangeOrderActivity order = openOrder("1");
        // With no address saved, the empty-address prompt shows in place of the address row.
        idleUntil(() -> order.findViewById(R.id.ll_address_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, order.findViewById(R.id.rl_address_normal).getVisibility());
        // At quantity 1 only the fare of 10 applies, and with no money price the total equals the
        // freight.
        assertEquals("10.0", text(order, R.id.tv_all_price));

        // Reducing below one is refused with a toast and the count stays at 1.
        order.findViewById(R.id.tv_reduce).performClick();
        assertEquals("兑换最少为一件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(order, R.id.tv_num));
        order.findViewById(R.id.tv_num_add).performClick();
        order.findViewById(R.id.tv_num_add).performClick();
        assertEquals("3", text(order, R.id.tv_num));
        // At quantity 3 the freight is 10 + 2 × 5 = 20, and the total follows it because there is
        // no goods price.
        assertEquals("20.0", text(order, R.id.tv_post_price));
        assertEquals("20.0", text(order, R.id.tv_all_price));
        order.findViewById(R.id.tv_reduce).performClick();
        // Back at quantity 2 the freight is 10 + 1 × 5 = 15.
        assertEquals("15.0", text(order, R.id.tv_post_price));
        assertEquals("15.0", text(order, R.id.tv_all_price));

        // Tapping the empty-address prompt also opens the address list for a result.
        order.findViewById(R.id.ll_address_empty).performClick();
        assertEquals(ShipAddressListActivity.class.getName(),
                shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void priceAndCoinsShowWhatTheGoodsCosts() {
        freshUser();
        // Coins only: the price, its unit and the plus sign are hidden.
        Activity coinsOnly = openOrder("1");
        assertEquals(View.GONE, coinsOnly.findViewById(R.id.tv_price).getVisibility());
        assertEquals(View.GONE, coinsOnly.findViewById(R.id.tv_yuan).getVisibility());
        assertEquals(View.GONE, coinsOnly.findViewById(R.id.tv_add).getVisibility());
        // Goods 1 costs coins only, so only the coin count is shown.
        assertEquals("200", text(coinsOnly, R.id.tv_score));
        // Price and coins: both, joined by the plus sign.
        Activity both = openOrder("2");
        assertEquals(View.VISIBLE, both.findViewById(R.id.tv_add).getVisibility());
        assertEquals("9.9", text(both, R.id.tv_price));
        assertEquals("100", text(both, R.id.tv_score));

        // A mall grid row first shows coins-only goods, then is reused for goods with both.
        List<GoodsListInfo.DataBean.ListBean> goods = await(dm.getGoodList("1", "0", "1", "10")).getData().getList();
        MallExTabAdapter grid = new MallExTabAdapter(goods, R.layout.item_mall_ex_tab);
        // A RecyclerView with a layout manager serves as the parent for creating the holder
        // outside any screen.
        RecyclerView list = new RecyclerView(both);
        list.setLayoutManager(new LinearLayoutManager(both));
        // One holder is bound to position 0 and then to position 1, so the second bind must show
        // again the views the first bind hid.
        BaseViewHolder row = grid.onCreateViewHolder(list, grid.getItemViewType(0));
        grid.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.getView(R.id.tv_price).getVisibility());
        grid.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.tv_price).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.tv_add).getVisibility());
        assertEquals("9.9", ((TextView) row.getView(R.id.tv_price)).getText().toString());
    }

    // ---- M6 ----

    @Test
    public void m6PayAnOrderByWeChatOrAlipayThenWeChatReportsPaid() {
        freshUser();
        earnCoins(100);
        // Places one piece of goods 2 with an empty remark; the returned order number, price and
        // creation time are what the order screen passes to the pay screen.
        GoodsAddOrderInfo.DataBean placed = await(dm.addGoodsOrder("2", addAddress("王五", "1"), "1", "")).getData();
        PayTypeActivity pay = start(PayTypeActivity.class, new Intent().putExtra("order_num", placed.getOrder_num())
                .putExtra("price", placed.getPrice()).putExtra("create_time", placed.getCreate_time()));
        // 9.9 for one piece plus freight 6, with no further pieces to add to it.
        assertEquals("15.9", text(pay, R.id.tv_price));

        // Clearing the log first means the "sendReq failed" line waited for below can only come
        // from this attempt.
        ShadowLog.clear();
        pay.findViewById(R.id.rl_weichat).performClick();
        pay.findViewById(R.id.tv_sub).performClick();
        // The WeChat SDK is handed the request and, with no WeChat here, does not pay.
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_sub).performClick();
        // The Alipay SDK answers unpaid here, so the screen shows the failure toast and stays
        // open.
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // After the two failed attempts the server still answers a direct payment request for the
        // same order with status 200.
        assertEquals(200, await(dm.getOrderMakePay(placed.getOrder_num(), "1")).getStatus());

        // A WeChat result with errCode 0 closes the pay screen with the success toast.
        start(WXPayEntryActivity.class, weChatPayResult(0));
        idleUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payMethodBranches() {
        freshUser();
        // The order screen leaves the choice to the server, which refuses a payment with none.
        PayTypeActivity order = start(PayTypeActivity.class, new Intent().putExtra("order_num", "G0").putExtra("price", 1f));
        order.findViewById(R.id.tv_sub).performClick();
        idleUntil(() -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));

        // The store screen checks the amount, then the method, before any request.
        PayCodeTypeActivity store = start(PayCodeTypeActivity.class, new Intent().putExtra("sid", "2"));
        store.findViewById(R.id.btn_sub).performClick();
        // With the amount still empty the amount check fails first, before the method is looked
        // at.
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) store.findViewById(R.id.et_price)).setText("12");
        store.findViewById(R.id.btn_sub).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // A WeChat result other than paid leaves both screens open.
        start(WXPayEntryActivity.class, weChatPayResult(-2));
        assertFalse(order.isFinishing());
        assertFalse(store.isFinishing());
        // The store screen starts nothing, in particular no success screen.
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    // ---- M7 ----

    @Test
    public void m7PayAStoreByItsCodeThenTheLuckyDraw() {
        freshUser();
        PayCodeTypeActivity pay = start(PayCodeTypeActivity.class, new Intent().putExtra("sid", "2"));
        // The store name comes from the server, so the test waits for it before paying.
        idleUntil(() -> "付款给钟楼精品酒店".equals(text(pay, R.id.tv_stop_name)));
        ((TextView) pay.findViewById(R.id.et_price)).setText("25");
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.btn_sub).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        ShadowLog.clear();
        pay.findViewById(R.id.rl_weichat).performClick();
        pay.findViewById(R.id.btn_sub).performClick();
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The WeChat reply with errCode 0 makes the store screen finish and start the success
        // screen with the amount typed above.
        start(WXPayEntryActivity.class, weChatPayResult(0));
        idleUntil(pay::isFinishing);
        Intent success = assertStarted(pay, PayCodeSuccessActivity.class);
        assertEquals("25", success.getStringExtra("price"));

        // The success screen is started with the intent the store screen built, so it shows the
        // store name and the amount with the currency sign.
        PayCodeSuccessActivity paid = start(PayCodeSuccessActivity.class, success);
        assertEquals("付款给钟楼精品酒店", text(paid, R.id.tv_stop_name));
        assertEquals("￥25", text(paid, R.id.tv_price));
        paid.findViewById(R.id.btn_luck_draw).performClick();
        Intent draw = assertStarted(paid, H5DemoActivity.class);
        // The lucky draw opens an H5 page whose URL carries an order parameter.
        assertTrue(draw.getStringExtra("url").contains("/pages/luck.html?order="));
    }

    @Test
    public void m7AFixedAmountIsPaidWithTheOrderMadeAtStart() {
        freshUser();
        // A price extra fixes the amount: the amount field is hidden and the price shows as given.
        PayCodeTypeActivity pay = start(PayCodeTypeActivity.class, new Intent().putExtra("sid", "2").putExtra("price", "30"));
        assertEquals(View.GONE, pay.findViewById(R.id.et_price).getVisibility());
        assertEquals("30", text(pay, R.id.tv_price));
        // Waits for the store name to load before paying, as in the open-amount test above.
        idleUntil(() -> text(pay, R.id.tv_stop_name).length() > 0);
        ShadowLog.clear();
        pay.findViewById(R.id.rl_weichat).performClick();
        pay.findViewById(R.id.btn_sub).performClick();
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        start(WXPayEntryActivity.class, weChatPayResult(0));
        idleUntil(pay::isFinishing);
        assertEquals("30", assertStarted(pay, PayCodeSuccessActivity.class).getStringExtra("price"));
    }

    // ---- M8 ----

    @Test
    public void m8ExchangeRecordDetailLogisticsAndEvaluation() throws IOException {
        freshUser();
        earnCoins(100);
        // Places one order for goods 6 with a new default address; its order number is matched on
        // the detail screen.
        String orderNum = await(dm.addGoodsOrder("6", addAddress("钱七", "1"), "1", "")).getData().getOrder_num();
        ExChangeRecordActivity records = start(ExChangeRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rcv_record);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("快充数据线", ((TextView) row(records, list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the only row starts the detail screen, which the test then opens with that same
        // intent.
        row(records, list, 0).performClick();

        ExChangeRecordDetailActivity detail = start(ExChangeRecordDetailActivity.class,
                assertStarted(records, ExChangeRecordDetailActivity.class));
        idleUntil(() -> orderNum.equals(text(detail, R.id.tv_order_num)));
        assertEquals("钱七", text(detail, R.id.tv_name));
        // Logistics opens H5LuckActivity with the order number in its URL and a type extra set to
        // "logistics".
        detail.findViewById(R.id.tv_logistics).performClick();
        Intent logistics = assertStarted(detail, H5LuckActivity.class);
        assertTrue(logistics.getStringExtra("url").contains("/pages/logistics.html?order=" + orderNum));
        assertEquals("logistics", logistics.getStringExtra("type"));

        detail.findViewById(R.id.tv_evaluate).performClick();
        EvaluateActivity evaluate = start(EvaluateActivity.class, assertStarted(detail, EvaluateActivity.class));
        // Submitting with no text is refused before any request is made.
        evaluate.findViewById(R.id.btn_sub).performClick();
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());

        // A touch on the fourth star sets the rating to 4, which the label beside the bar
        // reflects.
        touchStar(evaluate.findViewById(R.id.rating_bar), 4);
        assertEquals("满意", text(evaluate, R.id.tv_star_detail));
        ((TextView) evaluate.findViewById(R.id.et_advice)).setText("线很结实");
        // The first cell of the image grid starts the system content picker; the test answers it
        // with a PNG file URI.
        row(evaluate, evaluate.findViewById(R.id.rcv_image), 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(evaluate).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // Waits until the screen's tip dialog has closed before submitting the evaluation.
        idleUntil(() -> !evaluate.mTipDialog.isShowing());
        evaluate.findViewById(R.id.btn_sub).performClick();
        idleUntil(evaluate::isFinishing);

        // Back on the detail screen, the comment section shows the text just sent and the evaluate
        // button is hidden.
        comeBackTo(detail);
        idleUntil(() -> detail.findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        assertEquals("线很结实", text(detail, R.id.tv_comment_detail));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate).getVisibility());
        ExRecordDetailInfo.DataBean.CommentBean comment = newestExchange().getComment();
        // The server keeps the star count as the string "4" and one thumbnail for the one photo
        // picked.
        assertEquals("4", comment.getStarts());
        assertEquals(1, comment.getThumb().size());
    }

    @Test
    public void m8ExchangeRecordsAreAskedAgainAfterAFailedPage() {
        freshUser();
        // Eleven orders of goods 6 are placed, so records fill one ten-row page and one row of a
        // second page.
        earnCoins(880);
        String address = addAddress("孙八", "1");
        for (int i = 0; i < 11; i++) {
            await(dm.addGoodsOrder("6", address, "1", ""));
        }
        ExChangeRecordActivity records = start(ExChangeRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rcv_record);
        View refresh = records.findViewById(R.id.refreshLayout);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(10, list.getAdapter().getItemCount());

        // The second page fails to come, as over a broken network; the next load-more brings it.
        TestServer.get().failNext("order/goods-list");
        loadMore(refresh, list);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The failure shows the network toast and leaves the ten rows as they were.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(refresh, list);
        // The second load-more asks for page two again and adds its one row, so the failed attempt
        // did not skip that page.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    // ---- M9 ----

    @Test
    public void m9AddressesFromMineAreManagedNotPicked() {
        freshUser();
        addAddress("甲", "1");
        MainActivity main = startMain();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rl_location).performClick();
        // Opened from the Mine tab, the list is started with a plain intent rather than for a
        // result, which is why tapping a row below does not close it.
        ShipAddressListActivity list = start(ShipAddressListActivity.class, assertStarted(main, ShipAddressListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        // Add, as the new default, with the region from the picker; an empty name is refused first.
        list.findViewById(R.id.tv_add).performClick();
        ShipUpdateAddressActivity add = start(ShipUpdateAddressActivity.class, assertStarted(list, ShipUpdateAddressActivity.class));
        add.findViewById(R.id.tv_sub).performClick();
        // The form checks the name first, before the mobile, detail or region.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("赵六");
        ((TextView) add.findViewById(R.id.et_mobile)).setText("13911112222");
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("长安路 8 号");
        add.findViewById(R.id.tv_sub).performClick();
        // With name, mobile and detail filled in, the missing region is the next refusal.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        pickRegion(add);
        // The picked province, city and area are joined with "·" in the region field.
        assertEquals("陕西省·西安市·新城区", text(add, R.id.tv_address));
        ((CheckBox) add.findViewById(R.id.cb_normal_address)).setChecked(true);
        add.findViewById(R.id.tv_sub).performClick();
        idleUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        comeBackTo(list);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("赵六", ((TextView) row(list, rows, 0).findViewById(R.id.tv_name)).getText().toString());
        // The new default is listed first and is the only row with the default marker; the earlier
        // address lost its marker.
        assertEquals(View.VISIBLE, row(list, rows, 0).findViewById(R.id.iv_is_default).getVisibility());
        assertEquals(View.GONE, row(list, rows, 1).findViewById(R.id.iv_is_default).getVisibility());
        row(list, rows, 0).performClick();
        // From Mine, tapping a row picks nothing and the list stays open.
        assertFalse(list.isFinishing());

        // Edit.
        row(list, rows, 0).findViewById(R.id.tv_edit).performClick();
        // The edit form opens filled in with the row's saved name.
        ShipUpdateAddressActivity edit = start(ShipUpdateAddressActivity.class, assertStarted(list, ShipUpdateAddressActivity.class));
        assertEquals("赵六", text(edit, R.id.et_name));
        ((TextView) edit.findViewById(R.id.et_name)).setText("赵六六");
        edit.findViewById(R.id.tv_sub).performClick();
        idleUntil(edit::isFinishing);
        comeBackTo(list);
        // The list reloads when the test returns to it, and shows the new name in the same first
        // row.
        idleUntil(() -> "赵六六".equals(((TextView) row(list, rows, 0).findViewById(R.id.tv_name)).getText().toString()));

        // Delete.
        row(list, rows, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the first row removes it at once from the list and leaves the address added at
        // the start as the only one on the server.
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getItemCount() == 1);
        assertEquals("甲", await(dm.getAddressList()).getData().getList().get(0).getName());
    }

    // ---- helpers ----

    /** Adds a shipping address through the app's own call; returns its id. */
    private String addAddress(String name, String isDefault) {
        // The id argument is empty and the region is given as fixed codes; only the name, mobile,
        // detail and default flag vary between tests.
        assertEquals(200, await(dm.setAddressAdd("", name, "13900000000", "科技路 1 号", "610000", "610100",
                "610113", isDefault)).getStatus());
        // The call returns no id, so the list is searched by name; with duplicate names the first
        // match in the list's order is returned.
        for (AddressListInfo.DataBean.ListBean a : await(dm.getAddressList()).getData().getList()) {
            if (name.equals(a.getName())) {
                return a.getId();
            }
        }
        // Fails the calling test when the server lists no address with that name.
        throw new AssertionError("address not saved");
    }

    /** The order screen as goods detail opens it, with the goods the server describes. */
    private ExChangeOrderActivity openOrder(String goodsId) {
        // Fetches the goods from the server and passes them as the serializable "goodInfo" extra,
        // so the screen shows the server's price, coins and fare.
        GoodsDetailInfo.DataBean goods = await(dm.getGoodDetail(goodsId)).getData();
        return start(ExChangeOrderActivity.class, new Intent().putExtra("goodInfo", goods));
    }

    /**
     * Takes the first row of the first ten-row page as the latest order; the M5 and M8 tests check
     * it against the order they just placed.
     */
    private ExRecordDetailInfo.DataBean newestExchange() {
        String id = await(dm.getExRecordList("1", "10")).getData().getList().get(0).getId();
        return await(dm.getExRecordDetail(id)).getData();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing from the screen or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The intent WeChat sends back to the app's WXPayEntryActivity with a pay result: built with the
     * SDK's own message channel and marked with WeChat's token, as only WeChat would send it.
     */
    private static Intent weChatPayResult(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response writes its fields, errCode among them, into the bundle the SDK's message
        // channel carries.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The send starts the target activity in the app, which Robolectric records instead of
        // running; the test fails if the SDK refuses to send.
        assertTrue(MMessageActV2.send(app, args));
        // The recorded intent is taken back out of the application's started-activity queue and
        // returned for the test to start itself.
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** A finger on the n-th of the five stars. */
    private static void touchStar(View bar, int n) {
        // Lays the screen out first so the bar has a real width; without it the x position would
        // be computed from a width of 0.
        layout((Activity) bar.getContext());
        // Aims at the middle of star n within the padded width: for n = 4 that is 3.5 / 5 = 0.7 of
        // the inner width, past the left padding.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, 10 ms apart and 5 px from the top, form one tap on that
        // star.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** A photo in the phone's storage, as the system picker hands it back. */
    static File photo() throws IOException {
        // Always the same file in the app's cache directory, overwritten on each call; static and
        // not private, so other tests in the package can use it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40 × 40 bitmap in one solid colour is enough for a picker result; PNG is lossless, so
        // the quality 100 has no effect.
        bitmap.eraseColor(0xFF4DB6AC);
        // The try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Province, city and area picked in ChangeAddressActivity and handed back. */
    private static void pickRegion(ShipUpdateAddressActivity form) {
        form.findViewById(R.id.tv_address).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChangeAddressActivity.class.getName(), request.intent.getComponent().getClassName());
        ChangeAddressActivity picker = start(ChangeAddressActivity.class, request.intent);
        // Picks the first row of the province, then the city, then the area column, in that order,
        // waiting each time for the column to fill before tapping.
        for (int level : new int[]{R.id.rcv_province, R.id.rcv_city, R.id.rcv_area}) {
            RecyclerView column = picker.findViewById(level);
            idleUntil(() -> column.getAdapter().getItemCount() > 0);
            row(picker, column, 0).performClick();
        }
        // The picker closes itself after the area is picked; its result is then relayed to the
        // form, which fills in the region field.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
