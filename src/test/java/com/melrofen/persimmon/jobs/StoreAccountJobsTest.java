/*
 * Drives the merchant's account screens end to end under Robolectric against TestServer. The first
 * test reads the balance and frozen amount, pages the withdrawal history (a failed load-more is
 * retried), withdraws to the bound card with an SMS code and checks that the refreshed history
 * lists the withdrawal first. The second test walks the withdrawal-method branches: without a card
 * the bank-binding screen opens, and the ali method is checked field by field before it succeeds.
 * Each screen is built from the Intent the previous one started, and TestServer.idleUntil holds
 * every check until the asynchronous replies reach the views.
 */
package com.melrofen.persimmon.jobs;

import static com.melrofen.persimmon.jobs.HomeListsJobsTest.loadMore;
import static com.melrofen.persimmon.jobs.StoreJobsTest.pull;
import static com.melrofen.persimmon.jobs.StoreJobsTest.storeHome;
import static com.melrofen.persimmon.jobs.StoreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.ui.pay.CashOutStoreActivity;
import com.melrofen.persimmon.ui.pay.CashOutSuccessActivity;
import com.melrofen.persimmon.ui.store.StoreActivity;
import com.melrofen.persimmon.ui.store.account.StoreAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Merchant job S4: store account, withdrawal history and a merchant withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class StoreAccountJobsTest {
    /**
     * Used to ask the server directly for the values the screens should show, so assertions
     * compare against live replies rather than fixed numbers.
     */
    private final DataManager dm = DataManager.getInstance();

    @Test
    public void storeAccountBalanceHistoryAndWithdrawalToTheBoundCard() {
        // Seeds first so the history spans two pages; otherwise the second load-more below would
        // add nothing and the paging check would prove nothing.
        withdrawUntilHistoryExceedsOnePage();
        ActivityController<StoreActivity> home = storeHome();
        home.get().findViewById(R.id.tv_balance).performClick();
        // Under Robolectric the tap only records the started Intent; the account screen is then
        // built from it by hand.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.destroy();
        ActivityController<StoreAccountActivity> accountController =
                Robolectric.buildActivity(StoreAccountActivity.class, next).setup();
        StoreAccountActivity account = accountController.get();
        RecyclerView history = account.findViewById(R.id.recyclerView);
        // Fetched after the merchant's login inside the seeding step, so it is the same store info
        // the account screen requests.
        StoreInfo.DataBean info = TestServer.await(dm.getStoreInfo()).getData();
        // The adapter check and the balance check together mean both the history and the header
        // have loaded before anything is asserted.
        TestServer.idleUntil(() -> history.getAdapter() != null && info.getBalance().equals(text(account, R.id.tv_balance)));
        assertEquals(info.getFreeze_count(), text(account, R.id.tv_freeze));
        // Ten is the page size, the same "10" passed to getRechargeList elsewhere in this file.
        assertEquals(10, history.getAdapter().getItemCount());
        // a load-more that fails ends, and the next one brings the page it missed
        TestServer.get().failNext("user/recharge-list");
        loadMore(account.findViewById(R.id.refreshLayout), history);
        // The failed request appends nothing, so the list still holds only the first page.
        assertEquals(10, history.getAdapter().getItemCount());
        loadMore(account.findViewById(R.id.refreshLayout), history);
        // Page "2" of size "10" is fetched again to learn how many rows the retried load-more
        // should append; with 13 withdrawals in all that is 10 + 3 = 13 rows.
        assertEquals(10 + TestServer.await(dm.getRechargeList("2", "10")).getData().getList().size(),
                history.getAdapter().getItemCount());

        account.findViewById(R.id.tv_cash_out).performClick();
        CashOutStoreActivity cashOut = Robolectric.buildActivity(CashOutStoreActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // A filled real-name field marks the cash-out data as loaded.
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_real_name).length() > 0);
        // The expected label wraps the user_balance from the same cash-out data request, called
        // here with an empty argument.
        assertEquals("可提现金额：" + TestServer.await(dm.getCashOutData("")).getData().getUser_balance() + "元",
                text(cashOut, R.id.tv_cash_out_price));
        ((EditText) cashOut.findViewById(R.id.et_cash_out_price)).setText("1.25");
        cashOut.findViewById(R.id.rb_card).performClick();
        // This merchant has a bound card, so choosing the card method shows the card view rather
        // than the empty-card prompt.
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_card_view).getVisibility());
        cashOut.findViewById(R.id.tv_get_code).performClick();
        // The code button's text switching to its countdown prefix shows the SMS request went
        // through.
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_get_code).startsWith("重新发送"));
        cashOut.findViewById(R.id.btn_sub).performClick();
        // Submitting with an amount but no code is rejected by this toast, before the real code is
        // typed.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) cashOut.findViewById(R.id.et_code)).setText(TestServer.get().smsCode(TestServer.MERCHANT_PHONE, "recharge"));
        cashOut.findViewById(R.id.btn_sub).performClick();
        // The screen finishes only once the server accepts the withdrawal.
        TestServer.idleUntil(cashOut::isFinishing);

        CashOutSuccessActivity success = Robolectric.buildActivity(CashOutSuccessActivity.class,
                shadowOf(cashOut).getNextStartedActivity()).setup().get();
        assertEquals("1.25元", text(success, R.id.tv_money));
        // The bank line ends with the bound card's last four digits in parentheses.
        assertTrue(text(success, R.id.tv_bank_name).endsWith("(8866)"));

        history.scrollToPosition(0);
        // The list is brought to its top first so the pull gesture below reaches the refresh
        // layout instead of scrolling the list.
        TestServer.idleUntil(() -> !history.canScrollVertically(-1));
        pull(account.findViewById(R.id.refreshLayout));
        // A refresh reloads only the first page, so the count drops back to ten; the wait also
        // needs row 0 laid out before it is read.
        TestServer.idleUntil(() -> history.getAdapter().getItemCount() == 10
                && history.getLayoutManager().findViewByPosition(0) != null);
        View first = history.getLayoutManager().findViewByPosition(0);
        assertEquals("-1.25", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // The newest entry is the withdrawal just made: a negative amount and a title naming the
        // card tail and its status.
        assertEquals("提现至银行卡尾号8866(审核中)", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        accountController.destroy();
    }

    @Test
    public void withdrawalMethodBranches() {
        // A user other than the merchant, used here as one without a bound card.
        TestServer.login("13800000005");
        CashOutStoreActivity noCard = cashOutLoaded();
        noCard.findViewById(R.id.rb_card).performClick();
        assertEquals(View.VISIBLE, noCard.findViewById(R.id.ll_empty_card).getVisibility());
        // Choosing the card method without a card shows the empty-card prompt and hides the card
        // view.
        assertEquals(View.GONE, noCard.findViewById(R.id.ll_card_view).getVisibility());
        noCard.findViewById(R.id.tv_empty_card).performClick();
        // The empty-card link starts the bank-binding screen for a result.
        assertEquals(BandBankActivity.class.getName(),
                shadowOf(noCard).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestServer.login(TestServer.MERCHANT_PHONE);
        CashOutStoreActivity ali = cashOutLoaded();
        // For the merchant the ali view is the one shown when the screen opens.
        assertEquals(View.VISIBLE, ali.findViewById(R.id.ll_ali_view).getVisibility());
        ali.findViewById(R.id.btn_sub).performClick();
        // The amount is checked first: submitting an empty form yields only this toast.
        assertEquals("提现金额不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ali.findViewById(R.id.et_cash_out_price)).setText("0.50");
        ((EditText) ali.findViewById(R.id.et_code)).setText("000000");
        ali.findViewById(R.id.btn_sub).performClick();
        // With an amount and a placeholder code filled in, the empty ali account is the check that
        // fails next.
        assertEquals("支付宝账户不能为空", ShadowToast.getTextOfLatestToast());
        ali.findViewById(R.id.tv_get_code).performClick();
        // A real code is requested only now, after the field checks above have run against the
        // placeholder.
        TestServer.idleUntil(() -> text(ali, R.id.tv_get_code).startsWith("重新发送"));
        ((EditText) ali.findViewById(R.id.et_code)).setText(TestServer.get().smsCode(TestServer.MERCHANT_PHONE, "recharge"));
        ((EditText) ali.findViewById(R.id.et_ali_account)).setText("merchant@example.com");
        ali.findViewById(R.id.btn_sub).performClick();
        TestServer.idleUntil(ali::isFinishing);
        Intent success = shadowOf(ali).getNextStartedActivity();
        // The success screen receives the ali account and type "2" in its Intent extras.
        assertEquals("merchant@example.com", success.getStringExtra("account"));
        assertEquals("2", success.getStringExtra("type"));
    }

    /** The merchant withdrawal screen with its data (real name, balance, card) loaded. */
    private static CashOutStoreActivity cashOutLoaded() {
        // Built without an Intent, as the screen needs none to load its data.
        CashOutStoreActivity cashOut = Robolectric.buildActivity(CashOutStoreActivity.class).setup().get();
        TestServer.idleUntil(() -> text(cashOut, R.id.tv_real_name).length() > 0);
        return cashOut;
    }

    /** The merchant has more than ten withdrawals, so the history has two pages. */
    private void withdrawUntilHistoryExceedsOnePage() {
        TestServer.login(TestServer.MERCHANT_PHONE);
        // First page of size ten of the withdrawal history.
        RechargeListInfo.DataBean history = TestServer.await(dm.getRechargeList("1", "10")).getData();
        // Counts existing entries, adding one when more pages exist; a full first page with a
        // second page gives 11, so the loop below is skipped.
        int total = history.getList().size() + (history.getPage_info().getPage_num() > 1 ? 1 : 0);
        // Runs from total up to 10 inclusive, leaving 11 entries; with 7 existing, i = 7..10 makes
        // 4 withdrawals.
        for (int i = total; i <= 10; i++) {
            // Each withdrawal needs a fresh SMS code, read back from TestServer after it is
            // requested.
            TestServer.await(dm.getSmsCode(TestServer.MERCHANT_PHONE, "recharge"));
            String code = TestServer.get().smsCode(TestServer.MERCHANT_PHONE, "recharge");
            // Each call that returns status 200 is counted as one more history entry.
            assertEquals(200, TestServer.await(dm.getRecharge(null, code, "1", "0.01", "")).getStatus());
        }
    }
}
