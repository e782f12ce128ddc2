/*
 * Starts the search, store-list, message and web-page screens directly with the intents the home
 * tab or pay screen would build, then drives them against the local test server. Rows are read
 * through HomeJobsTest's helpers, paging goes through loadMore, which scrolls to the end and waits
 * on the refresh layout's spinners, and refreshes go through pull. TestServer.failNext makes the
 * next request to a path fail, so the tests can check that a failed page is asked for again. Some
 * tests also call screen callbacks with hand-made Gson replies that lack fields.
 */
package com.melrofen.persimmon.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.db.HistorySearchDao;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.h5.H5DemoActivity;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.list.StoreListActivity;
import com.melrofen.persimmon.ui.party.list.StoreListTabFragment;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.msg.MsgListActivity;
import com.melrofen.persimmon.ui.party.pay.PayCodeSuccessActivity;
import com.melrofen.persimmon.ui.party.search.HistorySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.melrofen.persimmon.jobs.HomeJobsTest.find;
import static com.melrofen.persimmon.jobs.HomeJobsTest.pull;
import static com.melrofen.persimmon.jobs.HomeJobsTest.row;
import static com.melrofen.persimmon.jobs.HomeJobsTest.rowCount;
import static com.melrofen.persimmon.jobs.HomeJobsTest.storeAt;
import static com.melrofen.persimmon.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs H2, H3, H5, H9: search, stores by category, messages and the web pages, each screen started
 * as the home tab (or the pay screen) starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsJobsTest {

    @Test
    public void searchByKeywordPagesTheResultsAndKeepsTheKeywordForNextTime() {
        // A null intent makes launch build a plain one for the class.
        HistorySearchActivity search = launch(HistorySearchActivity.class, null);
        // A first reply without a list leaves the later results' rows usable.
        search.getSearchData(new Gson().fromJson("{\"status\":200,\"data\":{\"page_info\":{\"page_num\":0}}}", StoreListInfo.class));
        ((EditText) search.findViewById(R.id.et_keywords)).setText("便民");
        // Searching saves the keyword and loads page one, which holds ten rows.
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = search.findViewById(R.id.recycleview_search);
        TestServer.idleUntil(() -> rowCount(results) == 10);

        // The second page fails once; the next load-more asks for it again.
        TestServer.get().failNext("site/shop-list");
        loadMore(search.findViewById(R.id.refreshLayout), results);
        assertEquals(10, rowCount(results));
        loadMore(search.findViewById(R.id.refreshLayout), results);
        // The retry gets the second page, which holds one more result: 10 + 1 = 11.
        assertEquals(11, rowCount(results));
        // Row 10, added by paging, must open its own store; the expected id is read from the
        // adapter's data.
        row(results, 10).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(storeAt(results, 10).getId(), detail.getStringExtra("id"));

        // A fresh screen reads history from the database, so the keyword saved above appears as
        // row 0 and the history block is visible.
        HistorySearchActivity again = launch(HistorySearchActivity.class, null);
        RecyclerView history = again.findViewById(R.id.rcv_search);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals("便民", text(row(history, 0), R.id.tv_title));
    }

    @Test
    public void searchWithAnEmptyKeywordIsRefused() {
        HistorySearchActivity search = launch(HistorySearchActivity.class, null);
        // Counted first, to show that a refused search saves nothing.
        long saved = dao().count();
        ((EditText) search.findViewById(R.id.et_keywords)).setText("   ");
        // A keyword of only spaces counts as empty.
        search.findViewById(R.id.tv_search).performClick();

        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, dao().count());
        // No result adapter is set, so no search was run.
        assertNull(((RecyclerView) search.findViewById(R.id.recycleview_search)).getAdapter());
    }

    @Test
    public void hotWordsAndHistoryRowsSearchAgainAndTheHistoryClears() {
        HistorySearchActivity first = launch(HistorySearchActivity.class, null);
        long saved = dao().count();
        ViewGroup hot = first.findViewById(R.id.flowlayout);
        // Waits for the six hot words from the server reply.
        TestServer.idleUntil(() -> hot.getChildCount() == 6);
        // Tapping a hot word searches it at once; unlike a typed search it adds nothing to
        // history, as the unchanged count shows.
        find(hot, "泡馍").performClick();
        RecyclerView results = first.findViewById(R.id.recycleview_search);
        TestServer.idleUntil(() -> rowCount(results) == 1);
        assertEquals("老西安泡馍馆", text(row(results, 0), R.id.tv_name));
        assertEquals(saved, dao().count());

        ((EditText) first.findViewById(R.id.et_keywords)).setText("KTV");
        first.findViewById(R.id.tv_search).performClick();
        // The typed search was saved, so the next screen lists it in history; tapping that row
        // searches it again.
        HistorySearchActivity next = launch(HistorySearchActivity.class, null);
        row(next.findViewById(R.id.rcv_search), 0).performClick();
        RecyclerView again = next.findViewById(R.id.recycleview_search);
        TestServer.idleUntil(() -> rowCount(again) == 1);
        assertEquals("不夜城量贩KTV", text(row(again, 0), R.id.tv_name));

        // Clearing hides the history block and empties the table; a fresh launch confirms nothing
        // was left.
        next.findViewById(R.id.tv_delete).performClick();
        assertEquals(View.GONE, next.findViewById(R.id.ll_history_view).getVisibility());
        assertEquals(0, dao().count());
        assertEquals(View.GONE, launch(HistorySearchActivity.class, null).findViewById(R.id.ll_history_view).getVisibility());
    }

    @Test
    public void storesByCategoryArePagedAndARowAddedByPagingOpensItsStore() {
        // As the home tab's last category cell ("其他") starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class)
                .putExtra("position", 7).putExtra("id", "8");
        StoreListActivity list = launch(StoreListActivity.class, intent);
        TabLayout tabs = list.findViewById(R.id.tablayout);
        // The eight category tabs come from the server; the one at the intent's position 7 must
        // end up selected.
        TestServer.idleUntil(() -> tabs.getTabCount() == 8);
        assertEquals("其他", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // tabFor waits for the fragment whose arguments carry category id "8"; its page view holds
        // the list and refresh layout.
        View page = tabFor(list, "8").getView();
        RecyclerView stores = page.findViewById(R.id.rv_recyclerView);
        TestServer.idleUntil(() -> rowCount(stores) == 10);

        // Pulled down to refresh first, then scrolled to the end for the second page.
        // The first try at the second page fails; the next one shows it.
        pull(page.findViewById(R.id.refreshLayout), 400);
        // Waits for the refresh to finish so the load-more below does not overlap it.
        awaitIndicators(page.findViewById(R.id.refreshLayout));
        TestServer.get().failNext("site/shop-list");
        loadMore(page.findViewById(R.id.refreshLayout), stores);
        assertEquals(10, rowCount(stores));
        loadMore(page.findViewById(R.id.refreshLayout), stores);
        // The second page adds two rows: 10 + 2 = 12.
        assertEquals(12, rowCount(stores));

        row(stores, 11).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(storeAt(stores, 11).getId(), detail.getStringExtra("id"));

        // A store of that page sent without coordinates opens the map on the user's own location.
        tabFor(list, "8").onStoreList(new Gson().fromJson("{\"status\":200,\"data\":{\"page_info\":{\"page_num\":2},\"list\":[{\"id\":\"99\"}]}}", StoreListInfo.class));
        // The hand-made reply is appended after the 12 existing rows, so its store is at index 12.
        row(stores, 12).findViewById(R.id.tv_location).performClick();
        Intent own = shadowOf(list).getNextStartedActivity();
        assertEquals(LoactionMapActivity.class.getName(), own.getComponent().getClassName());
        assertFalse(own.hasExtra("lon"));
    }

    @Test
    public void messagesArePagedToTheirEndAndOpenTheArticle() {
        // The first request fails and the next reply has no data: the empty view shows until a
        // pull brings the list.
        TestServer.get().failNext("article/list");
        // failNext before launch makes the screen's first load fail.
        MsgListActivity msgs = launch(MsgListActivity.class, null);
        RecyclerView rows = msgs.findViewById(R.id.rv_recyclerView);
        msgs.onSuccess(new Gson().fromJson("{\"status\":200}", ArticleListInfo.class));
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.rl_empty).getVisibility());
        pull(msgs.findViewById(R.id.refreshLayout), 400);
        // The pull reloads page one: three messages.
        TestServer.idleUntil(() -> rowCount(rows) == 3);

        // Scrolled to the end it asks for page 2, past the last page: nothing is added.
        loadMore(msgs.findViewById(R.id.refreshLayout), rows);
        // Three rows remain; the page past the end adds none, while loadMore still required its
        // spinner to show and then clear.
        assertEquals(3, rowCount(rows));

        @SuppressWarnings("unchecked")
        ArticleListInfo.DataBean.ListBean article =
                ((BaseQuickAdapter<ArticleListInfo.DataBean.ListBean, ?>) rows.getAdapter()).getData().get(0);
        // The row's title must match the adapter's data.
        assertEquals(article.getTitle(), text(row(rows, 0), R.id.tv_title));
        row(rows, 0).performClick();
        Intent open = shadowOf(msgs).getNextStartedActivity();
        // The article id travels as the id extra; the detail screen loads the article from the
        // server with it.
        assertEquals(article.getId(), open.getStringExtra("id"));

        H5DetailActivity detail = launch(H5DetailActivity.class, open);
        TextView title = detail.findViewById(R.id.tv_title);
        // The title arrives with the server reply; time and body are checked once it shows.
        TestServer.idleUntil(() -> article.getTitle().equals(title.getText().toString()));
        assertEquals(article.getCreate_time(), ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The body goes in through loadDataWithBaseURL; containing a tag is enough to show HTML
        // arrived, and the html itself is the failure message.
        assertTrue(html, html.contains("<"));
    }

    @Test
    public void luckyDrawAndBannerPagesLoadTheirUrl() {
        // The luck URL is built from the server's base URL, as the pay screen receives it after
        // payment.
        String luck = TestServer.get().baseUrl().replace("v1/", "pages/luck.html?order=P1");
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), PayCodeSuccessActivity.class)
                .putExtra("shopName", "老西安泡馍馆").putExtra("luck_url", luck).putExtra("price", "25.50");
        PayCodeSuccessActivity success = launch(PayCodeSuccessActivity.class, paid);
        success.findViewById(R.id.btn_luck_draw).performClick();
        // The lucky-draw screen is built from the intent the button started.
        H5DemoActivity draw = launch(H5DemoActivity.class, shadowOf(success).getNextStartedActivity());
        assertEquals(luck, shadowOf((WebView) draw.findViewById(R.id.webview)).getLastLoadedUrl());
        // That screen's WebView refuses HTTP content inside an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) draw.findViewById(R.id.webview)).getSettings().getMixedContentMode());

        // As a banner of type 3 opens its link.
        String link = TestServer.get().baseUrl().replace("v1/", "pages/activity.html");
        H5LuckActivity banner = launch(H5LuckActivity.class, new Intent(RuntimeEnvironment.getApplication(), H5LuckActivity.class)
                .putExtra("url", link).putExtra("type", "banner"));
        assertEquals(link, shadowOf((WebView) banner.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opened as a banner, the page shows its fixed toolbar title.
        assertEquals("活动详情", ((TextView) banner.findViewById(R.id.tv_toolbar)).getText().toString());
    }

    // ---- helpers ----

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // With no intent given, a plain explicit intent for the class is used.
        Intent start = intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, start).setup().get();
    }

    private static HistorySearchDao dao() {
        // History rows live in the app's database session, reached through the application.
        return AppApplication.getDaoInstant().getHistorySearchDao();
    }

    private static StoreListTabFragment tabFor(StoreListActivity list, String cateId) {
        List<StoreListTabFragment> found = new ArrayList<>();
        // Polls the fragment manager until a tab fragment whose arguments carry this category id
        // is added; found collects it because the lambda cannot return it.
        TestServer.idleUntil(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof StoreListTabFragment && cateId.equals(f.getArguments().getString("id"))) {
                    found.add((StoreListTabFragment) f);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    /** Scrolls the list to its end, which asks for the next page, and waits for the answer. */
    static void loadMore(View refreshLayout, RecyclerView list) {
        // Lays the list out first so it has a size and bound rows for scrollBy to move through.
        row(list, 0);
        // 100000 px is far past any end, so the list reaches its last row and the layout asks for
        // the next page.
        list.scrollBy(0, 100000);
        awaitIndicators(refreshLayout);
    }

    /** A refresh or load-more was started (its spinner shows); waits until it has finished. */
    static void awaitIndicators(View refreshLayout) {
        List<ProgressBar> spinners = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) refreshLayout).getChildCount(); i++) {
            View child = ((ViewGroup) refreshLayout).getChildAt(i);
            // Collects the refresh layout's direct ProgressBar children.
            if (child instanceof ProgressBar) spinners.add((ProgressBar) child);
        }
        // Fails at once if no spinner shows, meaning the drag or scroll asked for nothing.
        assertTrue("nothing was asked for", spinners.stream().anyMatch(p -> p.getVisibility() == View.VISIBLE));
        // A failed request must hide its spinner too, or this wait times out after TestServer's
        // ten seconds.
        TestServer.idleUntil(() -> spinners.stream().allMatch(p -> p.getVisibility() == View.GONE));
    }
}
