/*
 * Drives the launcher activity's home tab end to end against the local test server, then checks
 * what it shows and which screens it opens. Each test sets device state first (granted
 * permissions, a simulated GPS fix), launches through the package's launcher intent, and polls
 * with TestServer.idleUntil until the server's replies are on screen. Permission prompts are
 * answered through the activity-result path, drags and taps go in as touch events, and started
 * intents are read back from the activity's shadow. The non-private helpers at the end are reused
 * by HomeListsJobsTest; row forces a layout so list rows exist before they are read.
 */
package com.melrofen.persimmon.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.SortIndexInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.home.HomeFragment;
import com.melrofen.persimmon.ui.party.list.StoreListActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.msg.MsgListActivity;
import com.melrofen.persimmon.ui.party.pay.PayCodeTypeActivity;
import com.melrofen.persimmon.ui.party.search.HistorySearchActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs H1, H4, H6, H7, H8 of the home tab, from the launcher activity against the stand-in server.
 * The lists, search, messages and pages are in HomeListsJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Granted all at once by launchHomeLoaded before launch.
     */
    static final String[] HOME_PERMS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void homeTabShowsServerDataAndStoresNearTheLocationGrantedAtStart() {
        // The phone stands at 曲江书城 (store 10); asked by the home tab, the user allows location only.
        locateAt(108.9770, 34.2200);
        // The fix is simulated before launch, so the first location the home tab receives is this
        // spot.
        MainActivity main = launchMain();
        // Only the two location permissions are allowed; every other permission in the prompt is
        // denied, and the assertion below checks that this denial starts no activity for a result.
        answerPermissions(main, Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));
        RecyclerView stores = main.findViewById(R.id.rcv_store);
        // Waits until the list is filled for this spot with the store at the device's position
        // first; row returns null and text returns an empty string until then, so the condition
        // can be polled before any row exists.
        TestServer.idleUntil(() -> rowCount(stores) > 0 && "曲江书城".equals(text(row(stores, 0), R.id.tv_name)));
        assertNull("the scanner opened", shadowOf(main).getNextStartedActivityForResult());

        // The device sits on the first store, so its distance text begins with a distance of 0.0.
        assertTrue(text(row(stores, 0), R.id.tv_location).startsWith("距您0.0公里"));
        // Eight category cells, one per entry in the server's category list.
        assertEquals(8, ((RecyclerView) main.findViewById(R.id.rcv_sort)).getAdapter().getItemCount());
        // A shorter category list shows only its own cells.
        home(main).onSortIndexData(new Gson().fromJson("{\"status\":200,\"data\":{\"cate_list\":[{\"id\":\"1\",\"name\":\"美食\"}]}}", SortIndexInfo.class));
        assertEquals(1, rowCount(main.findViewById(R.id.rcv_sort)));
        // Three banner pages from the server reply; bannerPager waits until the pager has an
        // adapter.
        assertEquals(3, bannerPager(main).getAdapter().getCount());
        // The granted fix is stored as a string: latitude 34.2200 is expected back as "34.22".
        assertEquals("34.22", SharedPreferencesUtils.getParam(main, "save_location_lat", ""));
    }

    @Test
    public void pullToRefreshReloadsTheHomeTab() {
        MainActivity main = launchHomeLoaded();
        RecyclerView stores = main.findViewById(R.id.rcv_store);
        // The adapter instance is captured because a refresh installs a new one; waiting on
        // identity tells the refreshed reply apart from the first load.
        RecyclerView.Adapter before = stores.getAdapter();
        // The location client in use before the refresh, read from the fragment's private field so
        // its state can be checked afterwards.
        Object located = field(home(main), "locationClient");

        // A 400 px downward drag, which the refresh layout takes as pull-to-refresh.
        pull(home(main).getView().findViewById(R.id.refreshLayout), 400);

        TestServer.idleUntil(() -> stores.getAdapter() != before);
        // The refreshed reply holds five stores for this location.
        assertEquals(5, rowCount(stores));
        // Location starts anew; the earlier client no longer runs.
        assertEquals(false, field(located, "mStarted"));
    }

    @Test
    public void bannersOpenTheirScreenByType() {
        MainActivity main = launchHomeLoaded();
        ViewPager pager = bannerPager(main);
        // Item 1 is shown without animation so the pages either side are attached as children too;
        // the loop clicks every attached child and records the intent each one starts.
        pager.setCurrentItem(1, false);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Keyed by target activity class; the assertions below look up one intent per class.
            opened.put(next.getComponent().getClassName(), next);
        }

        assertEquals("1", opened.get(StoreDetailActivity.class.getName()).getStringExtra("id"));
        assertEquals("1", opened.get(ProductDetailActivity.class.getName()).getStringExtra("id"));
        Intent page = opened.get(H5LuckActivity.class.getName());
        // The web banner's link is the server's base URL with its v1/ segment replaced by the page
        // path, and the type extra marks it as opened from a banner.
        assertEquals(TestServer.get().baseUrl().replace("v1/", "pages/activity.html"), page.getStringExtra("url"));
        assertEquals("banner", page.getStringExtra("type"));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity main = launchHomeLoaded();
        RecyclerView cates = main.findViewById(R.id.rcv_sort);
        // Waits until the eighth cell, index 7, is bound.
        TestServer.idleUntil(() -> row(cates, 7) != null);

        row(cates, 7).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen gets both the tapped cell's index and the server's category id for it:
        // index 7 carries id "8".
        assertEquals(7, list.getIntExtra("position", -1));
        assertEquals("8", list.getStringExtra("id"));

        // The first ad image opens the store with id "1".
        main.findViewById(R.id.iv_ad_01).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("1", ad.getStringExtra("id"));

        // The message and search entries each start their own screen with no extras checked.
        main.findViewById(R.id.iv_msg).performClick();
        assertEquals(MsgListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_seach).performClick();
        assertEquals(HistorySearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoreShowsOnTheMapAtItsPosition() throws Exception {
        MainActivity main = launchHomeLoaded();
        RecyclerView stores = main.findViewById(R.id.rcv_store);
        // Tapping the row's location text starts the map screen; the intent is captured and then
        // used to build that screen directly, so it receives exactly the extras the row sent.
        row(stores, 0).findViewById(R.id.tv_location).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StoreListInfo.DataBean.ListBean store = storeAt(stores, 0);

        LoactionMapActivity map = Robolectric.buildActivity(LoactionMapActivity.class, intent).setup().get();

        // markers reads the map's private list to see which markers the screen added.
        List<Marker> markers = markers(((MapView) map.findViewById(R.id.map)).getMap());
        assertEquals(1, markers.size());
        // The store's lon and lat arrive as strings; the one marker must sit at their parsed
        // values within 1e-9 degrees.
        assertEquals(Double.parseDouble(store.getLon()), markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(Double.parseDouble(store.getLat()), markers.get(0).getPosition().latitude, 1e-9);

        // A store sent without coordinates opens the map on the user's own location.
        home(main).onStoreList(new Gson().fromJson("{\"status\":200,\"data\":{\"list\":[{\"id\":\"1\"}]}}", StoreListInfo.class));
        row(stores, 0).findViewById(R.id.tv_location).performClick();
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(LoactionMapActivity.class.getName(), own.getComponent().getClassName());
        assertFalse(own.hasExtra("lon"));
    }

    @Test
    public void callingAStoreAsksForThePermissionThenConfirmsAndDials() {
        MainActivity main = launchHomeLoaded();
        RecyclerView stores = main.findViewById(R.id.rcv_store);
        // The number the dialer must receive, read from the adapter's data for row 0.
        String tel = storeAt(stores, 0).getTel();

        // Refused first: the user is told, nothing is dialled.
        row(stores, 0).findViewById(R.id.tv_play_mobile).performClick();
        // The first tap raised the prompt; answering false denies every requested permission.
        answerPermissions(main, false);
        assertEquals("用户授权失败", ShadowToast.getTextOfLatestToast());
        // Nothing is queued: answerPermissions cleared the started list before delivering the
        // answer, and the denial started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Then allowed: the grant reaches the home tab, which asks to confirm and opens the dialer.
        row(stores, 0).findViewById(R.id.tv_play_mobile).performClick();
        answerPermissions(main, true);
        // The grant alone does not dial; the confirm dialog's button must be tapped first.
        confirmLatestDialog("是否拨打商家电话？", "确定");

        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI built from the store's own number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
    }

    @Test
    public void callingTheServiceLineDialsTheServersNumber() {
        // CALL_PHONE is granted before launch, so tapping the service icon goes straight to the
        // confirm dialog with no prompt to answer.
        grant(Manifest.permission.CALL_PHONE);
        MainActivity main = launchHomeLoaded();
        HomeFragment home = home(main);
        // The service number arrives in a server reply; the tap only has something to dial once
        // the fragment's private mServiceTel field holds it.
        TestServer.idleUntil(() -> field(home, "mServiceTel") != null);

        main.findViewById(R.id.iv_service).performClick();
        confirmLatestDialog("是否拨打平台电话？", "确定");

        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number dialled is the one in the test server's reply.
        assertEquals("tel:400-800-6688", dial.getDataString());
    }

    @Test
    public void updateCheckAtStartShowsTheNewerVersion() {
        launchMain();
        // The update check runs during launch without any tap; the dialog appears once the
        // server's version reply has been handled.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Title and message both come from the server's version reply.
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("扫码付款更顺畅"));
    }

    @Test
    public void scanningAMerchantCodeOpensPayWithItsSidAndPrice() {
        MainActivity main = launchMain();
        // The scan entry asks for permissions first; allowing them all then starts the scanner for
        // a result.
        main.findViewById(R.id.ll_add).performClick();
        answerPermissions(main, true);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The scanner stand-in: the merchant's code is typed in and confirmed.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The scanner activity on the test classpath lays out a content root whose child 1 is a
        // text field and child 2 the confirm button.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("com.melrofen.persimmon,1,25.50");
        root.getChildAt(2).performClick();
        // The scanner's result code and data are handed back to MainActivity under the original
        // request intent, as the system does when the scanner finishes.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        // The scanned text splits at commas: the package prefix, then sid "1", then price "25.50".
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayCodeTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("sid"));
        assertEquals("25.50", pay.getStringExtra("price"));
    }

    @Test
    public void scannedCodeIsSplitIntoSidAndOptionalPrice() {
        // Camera and storage are granted before launch, so the scan entry starts the scanner
        // without a prompt.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launchMain();
        main.findViewById(R.id.ll_add).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Cleared so getNextStartedActivity below returns only what the scan results open.
        shadowOf(main).clearNextStartedActivities();

        // A code without an amount: the payer types it.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "com.melrofen.persimmon,2"));
        // Two fields only: sid "2" and no price extra.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals("2", pay.getStringExtra("sid"));
        assertFalse(pay.hasExtra("price"));

        // Someone else's code, or a cancelled scan: nothing opens.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://example.com/pay,2,3"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        // One check covers both results: neither the foreign prefix nor the cancelled scan queued
        // any screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers shared with HomeListsJobsTest ----

    /** The app as its launcher icon starts it. */
    static MainActivity launchMain() {
        // Resolves the launcher intent from the manifest and checks it names MainActivity, so
        // tests start the app the way the home screen does.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** The launcher with location allowed and the recommended stores shown. */
    static MainActivity launchHomeLoaded() {
        // Every home permission is granted and the fix simulated before launch, so the home tab
        // can locate with no prompt.
        grant(HOME_PERMS);
        locateAt(108.9360, 34.2317);
        MainActivity main = launchMain();
        RecyclerView stores = main.findViewById(R.id.rcv_store);
        // Ready once the first row's distance begins with 1., the value the rows show for this
        // fix.
        TestServer.idleUntil(() -> rowCount(stores) > 0 && text(row(stores, 0), R.id.tv_location).startsWith("距您1."));
        return main;
    }

    static HomeFragment home(MainActivity main) {
        // Searches the fragments currently added; the test fails if the home tab is not among
        // them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    static void grant(String... perms) {
        // Grants on the shadow application, so later permission checks from any activity see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
    }

    static void locateAt(double lon, double lat) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(lon);
        here.setLatitude(lat);
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        // Handed to the shadow LocationManager as the GPS provider's latest fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The user answers the system's permission prompt last shown over this activity. */
    static void answerPermissions(Activity activity, boolean allow) {
        // null stands for allow all, an empty list for deny all.
        answerPermissions(activity, allow ? null : Collections.<String>emptyList());
    }

    /** As above, allowing only these permissions (all of them when null). */
    static void answerPermissions(Activity activity, List<String> allowed) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission was asked for", request);
        // Cleared so getNextStartedActivity afterwards returns only what the answer itself caused.
        shadowOf(activity).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String perm = request.requestedPermissions[i];
            // Each requested permission is granted when allowed is null or lists it, otherwise
            // denied, keeping the request's order.
            results[i] = allowed == null || allowed.contains(perm) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Granted ones are also recorded on the application, so later checks agree with the
            // answer.
            if (results[i] == PackageManager.PERMISSION_GRANTED) grant(perm);
        }
        // Delivered as the system's permission screen answers, which also ends the request.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer goes through the activity-result path the framework uses for its permission
        // screen; the "@android:requestPermissions:" who string routes it to
        // onRequestPermissionsResult with the original request code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        // The condition is already true, so this only idles the main looper once more, letting
        // work posted by the permission callback run.
        TestServer.idleUntil(() -> true);
    }

    /** Taps the button on the newest shown dialog that says this message. */
    static void confirmLatestDialog(String message, String button) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips dismissed ones, so an earlier
        // dialog with the same message is not tapped again.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && find(root, message) != null) {
                find(root, button).performClick();
                return;
            }
        }
        // No showing dialog holds the message, so the test fails here.
        throw new AssertionError("no dialog says " + message);
    }

    /** A finger drag over the refresh layout: down-pull (dy > 0) refreshes, up-pull loads more. */
    static void pull(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // A down-pull starts at y = 10 and an up-pull at 10 - dy, so every y stays at or above 10.
        // Example: dy = 400 gives y = 10, 110, 410, 410; dy = -400 gives 410, 310, 10, 10.
        float y0 = dy > 0 ? 10 : 10 - dy;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y0, y0 + dy / 4, y0 + dy, y0 + dy};
        for (int i = 0; i < actions.length; i++) {
            // Events 10 ms apart at x = 10, all sharing the gesture's down time t.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static int rowCount(RecyclerView list) {
        // A list with no adapter yet counts as empty, so polling before the first reply works.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at this position, scrolled into view and laid out; null while there is none. */
    static View row(RecyclerView list, int position) {
        if (rowCount(list) <= position) return null;
        list.scrollToPosition(position);
        // Falls back to 480 by 800 when the list has no size yet, so rows can be bound and laid
        // out even before the window has measured it.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth() > 0 ? list.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight() > 0 ? list.getHeight() : 800, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        // Null when the position still has no bound holder after layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @SuppressWarnings("unchecked")
    static StoreListInfo.DataBean.ListBean storeAt(RecyclerView list, int position) {
        // The adapter's data list holds the model behind each row in row order.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<StoreListInfo.DataBean.ListBean, ?>) list.getAdapter())
                .getData().get(position);
    }

    static String text(View row, int id) {
        // A missing row reads as empty text, so idle conditions can compare it without a null
        // check.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows this text. */
    static View find(View view, String text) {
        // Uses MineJobsTest's tree search, matching a TextView whose whole text equals the given
        // text.
        return MineJobsTest.find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    static Object field(Object owner, String name) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test.
            throw new AssertionError(e);
        }
    }

    private static ViewPager bannerPager(MainActivity main) {
        // The banner widget holds a ViewPager somewhere inside; the first one found depth-first is
        // used, and its adapter is awaited because pages arrive with the server reply.
        ViewPager pager = (ViewPager) firstOf(main.findViewById(R.id.banner), ViewPager.class);
        TestServer.idleUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    private static View firstOf(View view, Class<?> type) {
        // Pre-order depth-first: the view itself, then each child's subtree in order; null when
        // nothing matches.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AMap map) throws ReflectiveOperationException {
        // Reads the map's private markers list by reflection.
        Field f = AMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }
}
