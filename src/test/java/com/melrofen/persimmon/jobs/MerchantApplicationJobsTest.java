/*
 * Drives a new merchant through the application form under Robolectric. Setup grants location and
 * storage permissions, simulates a GPS location, registers and logs in a merchant, and builds
 * PerfectPersonInfoActivity from the intent the login produced. The main test fills every part of
 * the form: the category wheel, the area from ChangeAddressActivity, three single photos, two shop
 * photos and the text fields. It then checks that an unticked agreement and a failed send are both
 * rejected, reads the stored shop back from TestServer, and confirms that the next login reports
 * review. The second test checks that cancelling the wheel keeps an earlier category. Upload
 * completion is only visible through private form fields, which the helpers read by reflection.
 */
package com.melrofen.persimmon.jobs;

import static com.melrofen.persimmon.jobs.LoginJobsTest.click;
import static com.melrofen.persimmon.jobs.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.perfect_info.PerfectPersonInfoActivity;
import com.melrofen.persimmon.ui.sub_info.PerfectSubSuccessActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.melrofen.persimmon.widget.WheelViewBank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Job L4: a merchant without details fills in the application (PerfectPersonInfoActivity) and is then under review. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationJobsTest {
    /**
     * Number registered in setup; the main test logs in with it again at the end to see the review
     * state.
     */
    private String phone;
    /**
     * Built once per test in setup and used by every helper that taps or reads the form.
     */
    private PerfectPersonInfoActivity form;

    /** A new merchant logs in on the login screen, which opens the application form; the phone knows its place. */
    @Before
    public void newMerchantOpensTheForm() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application before any activity is built, so the screens' permission
        // checks already pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The longitude set here is the value the main test later waits for in shared preferences.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2317);
        here.setLongitude(108.9360);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // Clears any token an earlier test stored, so this login starts without one.
        SharedPreferencesUtils.remove(app, "login_token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = LoginJobsTest.registerMerchant();
        // The returned intent must target the form, and that same intent, with its extras, is used
        // to build the form.
        Intent next = LoginJobsTest.logIn(login, phone);
        assertEquals(PerfectPersonInfoActivity.class.getName(), next.getComponent().getClassName());
        form = Robolectric.buildActivity(PerfectPersonInfoActivity.class, next).setup().get();
    }

    @Test
    public void applicationIsSentThenUnderReview() throws Exception {
        // category from the wheel dialog (its first entry)
        assertTrue(openCategories().findViewById(R.id.tv_ensure).performClick());
        assertFalse(text(form, R.id.tv_store_cate).isEmpty());

        // area from ChangeAddressActivity: province, city, area
        click(form, R.id.tv_store_city);
        // The started intent is kept so that receiveResult below can hand the answer back against
        // the same request.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ChangeAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Robolectric does not start the picked screen itself, so it is built from the intent the
        // form asked for.
        ChangeAddressActivity area = Robolectric.buildActivity(ChangeAddressActivity.class, pick.intent).setup().get();
        // The columns are tapped in order; tapFirstRow waits for each column to fill, which lets a
        // column load after the previous one is chosen.
        tapFirstRow(area, R.id.rcv_province);
        tapFirstRow(area, R.id.rcv_city);
        tapFirstRow(area, R.id.rcv_area);
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        Intent chosen = shadowOf(area).getResultIntent();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // The expected text is the three chosen names joined by a middle dot, in province, city,
        // area order.
        assertEquals(chosen.getStringExtra("provinceValue") + "·" + chosen.getStringExtra("cityValue") + "·"
                + chosen.getStringExtra("areaValue"), text(form, R.id.tv_store_city));

        // licence, ID and the second licence photo, each picked and uploaded
        pickPhoto(R.id.tv_add_license, "mLicenseImageId");
        pickPhoto(R.id.tv_legal_id, "mLegalImageId");
        pickPhoto(R.id.tv_legal_license, "mLegalLicenseImageId");
        // two shop photos through the grid's add cell
        RecyclerView grid = form.findViewById(R.id.rcv_image);
        // Without a layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(grid);
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.performClick());
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // Two URIs in one ClipData model a multi-select result; the first item carries an empty
        // label.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(image("shop1")));
        two.addItem(new ClipData.Item(Uri.fromFile(image("shop2"))));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // The count is checked only after mMorePicUrl is set, that is after the upload and not
        // just the pick.
        TestServer.idleUntil(() -> field("mMorePicUrl") != null);
        assertEquals(3, grid.getAdapter().getItemCount());

        // the place from the location stand-in
        TestServer.idleUntil(() -> "108.936".equals(SharedPreferencesUtils.getParam(form, "save_location_lon", "")));

        // Every field is filled first, so the first submit is tested against the agreement check
        // alone.
        type(form, R.id.et_store_name, "曲江小馆");
        type(form, R.id.et_user_name, "王五");
        type(form, R.id.et_store_mobile, "029-88886666");
        type(form, R.id.et_legal_name, "王五");
        type(form, R.id.et_legal_id, "610113199001011234");
        type(form, R.id.et_store_address, "雁塔路 8 号");
        type(form, R.id.et_store_accout, "地道小吃");

        // a mistake first: the agreement not ticked
        shadowOf(form).clearNextStartedActivities();
        click(form, R.id.btn_sub);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        CheckBox agreement = form.findViewById(R.id.cb_agreement);
        agreement.performClick();
        assertTrue(agreement.isChecked());
        // the first send fails: the loading box goes and the user is told, the form stays
        TestServer.get().failNext("user/updata");
        click(form, R.id.btn_sub);
        // The loading dialog closing marks the end of the failed request, before the toast is
        // read.
        TestServer.idleUntil(() -> !form.mTipDialog.isShowing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The same form is submitted again without re-entering anything, so all earlier input must
        // have survived the failure.
        click(form, R.id.btn_sub);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        TestServer.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PerfectSubSuccessActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // the server holds the form, area and photos sent
        StoreUpdataInfo.DataBean store = TestServer.await(DataManager.getInstance().getShopInfo()).getData();
        assertEquals("曲江小馆", store.getName());
        assertEquals(chosen.getStringExtra("areaValue"), store.getArea());
        // Each stored URL must contain the upload id that the form kept, followed by a dot before
        // the file extension.
        assertTrue(store.getLicense().contains("/uploads/" + field("mLicenseImageId") + "."));
        assertTrue(store.getUser_card().contains("/uploads/" + field("mLegalImageId") + "."));
        assertTrue(store.getUser_license().contains("/uploads/" + field("mLegalLicenseImageId") + "."));
        // Two entries, matching the two shop photos picked from the grid.
        assertEquals(2, store.getThumb().size());

        // logging in again: under review
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginJobsTest.assertUnderReview(login, phone);
    }

    @Test
    public void cancellingTheWheelKeepsThePickedCategory() {
        // The categories are read straight from the server to learn the name and id of index 1
        // before touching the wheel.
        StoreCateListInfo cates = TestServer.await(DataManager.getInstance().getStoreCate());
        StoreCateListInfo.DataBean second = cates.getData().get(1);
        Dialog wheel = openCategories();
        WheelViewBank wv = wheel.findViewById(R.id.wheel_view_wv);
        // The width is exactly 600, and a spec of 0 leaves the height UNSPECIFIED, so the wheel
        // picks its own height.
        wv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        wv.layout(0, 0, wv.getMeasuredWidth(), wv.getMeasuredHeight());
        // The test relies on a scroll of a third of the measured height landing on the second row
        // once the wheel settles.
        wv.scrollTo(0, wv.getMeasuredHeight() / 3);
        wv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the main looper for 200 ms, so the wheel's settle animation can finish before
        // confirming.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(wheel.findViewById(R.id.tv_ensure).performClick());
        assertEquals(second.getName(), text(form, R.id.tv_store_cate));

        // Cancelling must leave both the shown name and the private cateId as they were after the
        // previous confirm.
        assertTrue(openCategories().findViewById(R.id.tv_cancel).performClick());
        assertEquals(second.getName(), text(form, R.id.tv_store_cate));
        assertEquals(second.getId(), field("cateId"));
    }

    /** Taps the category field and waits for the wheel dialog with the server's categories. */
    private Dialog openCategories() {
        click(form, R.id.tv_store_cate);
        // Checking for the wheel view skips any other dialog that may be the latest, so only the
        // category dialog counts.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.wheel_view_wv) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a photo field, hands the picker's result back and waits for the upload's id. */
    private void pickPhoto(int id, String idField) throws IOException {
        click(form, id);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        // Each photo field must open the system content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image(idField))));
        TestServer.idleUntil(() -> field(idField) != null);
    }

    /**
     * Reads a private field of the form; reflection failures become AssertionError, so the test
     * fails rather than errors.
     */
    private Object field(String name) {
        try {
            Field f = PerfectPersonInfoActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG file, as a photo the picker returns. */
    private static File image(String name) throws IOException {
        // A file with the same name is overwritten on each call.
        File file = new File(AppApplication.getAppContext().getCacheDir(), name + ".png");
        // An 8 by 8 RGB image with one pixel set, written as PNG.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xE57373);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Waits for a column of ChangeAddressActivity to fill and taps its first row. */
    private static void tapFirstRow(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // The column's adapter fills asynchronously; idleUntil waits for at least one row before
        // the layout pass.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performClick());
    }

    private static void layout(RecyclerView list) {
        // Both specs of 0 are UNSPECIFIED; the fixed 1080 by 1920 layout then creates holders for
        // the first visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
