/*
 * Drives LoginActivity and the screens it starts through Robolectric, with TestServer answering
 * the app's requests. Logging in or registering repeats the same steps: type the phone, tap
 * tv_code, wait for the countdown, read the issued code from TestServer.smsCode, type it, tap
 * btn_sub. TestServer.idleUntil then runs the looper until the async answer shows as a toast,
 * dialog or started activity. The "login_token" preference is the state the tests share. Each test
 * starts with it removed, login or registration must set it, and an expired session must clear it
 * back to "".
 */
package com.melrofen.persimmon.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.TestServer;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.login.PerfectInfoActivity;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.perfect_info.PerfectPersonInfoActivity;
import com.melrofen.persimmon.ui.store.StoreActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Jobs L1–L3 and L5: log in, register, the agreement, session expiry; from LoginActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs before each test, so a token left by an earlier test cannot carry a logged-in session
     * into this one.
     */
    @Before
    public void loggedOut() {
        SharedPreferencesUtils.remove(AppApplication.getAppContext(), "login_token");
    }

    // ---- L1 log in ----

    @Test
    public void userLogsInToMain() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = logIn(login, TestServer.USER_PHONE);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // the token is stored and later requests carry it
        MineUserInfo mine = TestServer.await(DataManager.getInstance().getMineUserInfo());
        assertEquals(200, mine.getStatus());
    }

    /**
     * Each case builds a new LoginActivity because logIn consumes the started intent and a
     * successful login may finish the screen. A merchant still lacking details goes to
     * PerfectPersonInfoActivity and leaves login open.
     */
    @Test
    public void loginRoutesMerchantsByDetailsAndReview() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(StoreActivity.class.getName(), logIn(login, TestServer.MERCHANT_PHONE).getComponent().getClassName());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String fresh = registerMerchant();
        assertEquals(PerfectPersonInfoActivity.class.getName(), logIn(login, fresh).getComponent().getClassName());
        assertFalse(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertUnderReview(login, "13800000005");
    }

    /**
     * Checks run in order: an empty account is refused first, then an empty code, and only then is
     * a wrong code sent to the server.
     */
    @Test
    public void loginMistakesAreToasted() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_sub);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_number, TestServer.USER_PHONE);
        click(login, R.id.btn_sub);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        sendCode(login, TestServer.USER_PHONE);
        String sent = TestServer.get().smsCode(TestServer.USER_PHONE, "login");
        // The typed code always differs from the one sent: if the server sent "000000" the test
        // types "111111", otherwise "000000".
        type(login, R.id.et_code, "000000".equals(sent) ? "111111" : "000000");
        click(login, R.id.btn_sub);
        // showedToast matches any toast shown so far, not only the latest, so both toasts of the
        // failed login can be checked after waiting for one.
        TestServer.idleUntil(() -> ShadowToast.showedToast("登录失败"));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- L2 register ----

    @Test
    public void registerAsUserAndAsMerchant() {
        assertEquals(MainActivity.class.getName(), register(R.id.ll_type_person).getComponent().getClassName());
        assertEquals(PerfectPersonInfoActivity.class.getName(), register(R.id.ll_type_store).getComponent().getClassName());
    }

    // ---- L3 agreement ----

    @Test
    public void agreementOpensInH5Luck() {
        // A "type" extra of "0" starts LoginActivity in register mode, where the agreement row is
        // visible.
        Intent registerMode = new Intent().putExtra("type", "0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, registerMode).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_agreement).getVisibility());
        click(login, R.id.tv_agreement);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(H5LuckActivity.class.getName(), page.getComponent().getClassName());

        // The H5 screen is built from the exact intent LoginActivity started, so its "url" extra
        // reaches the WebView.
        H5LuckActivity h5 = Robolectric.buildActivity(H5LuckActivity.class, page).setup().get();
        assertEquals("服务协议", ((TextView) h5.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- L5 session expiry ----

    @Test
    public void expiredTokenReturnsToLogin() {
        // The main screen starts with a token the server refuses. peekNextStartedActivity waits
        // without consuming the intent that getNextStartedActivity then checks.
        SharedPreferencesUtils.setParam(AppApplication.getAppContext(), "login_token", "expired-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getParam(main, "login_token", ""));
        assertEquals("登录已过期，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    // ---- rules ----

    @Test
    public void smsCountdownReenablesAfterAMinute() {
        // A tap with no phone typed only shows a toast. After a send, the looper is advanced 30 s
        // and then 31 s more, 61 s in all. The button must still be disabled at 30 s and enabled
        // again, with its first label, by 61 s.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.tv_code);
        click(login, R.id.tv_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        sendCode(login, TestServer.USER_PHONE);
        assertFalse(code.isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(code.isEnabled());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }

    /**
     * The code request is refused, so no countdown starts; the button stays enabled and keeps its
     * first label.
     */
    @Test
    public void refusedCodeRequestLeavesTheButtonUsable() {
        // a login code for a number that has no account: the server answers 422
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_number, newPhone());
        click(login, R.id.tv_code);
        TestServer.idleUntil(() -> ShadowToast.showedToast("该手机号还未注册"));
        TextView code = login.findViewById(R.id.tv_code);
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }

    // ---- helpers ----

    /** Goes through PerfectInfoActivity's choice back to the login screen and registers a new number. */
    private static Intent register(int choice) {
        // The controller is kept so the intent returning from PerfectInfoActivity can be delivered
        // to this same LoginActivity.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        click(login, R.id.tv_register);
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(PerfectInfoActivity.class.getName(), chooser.getComponent().getClassName());
        PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class, chooser).setup().get();
        click(info, choice);
        Intent back = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the returned intent to the existing activity instead of a new one; the
        // changed btn_sub label shows it switched to register mode.
        controller.newIntent(back);
        assertEquals("注册", ((TextView) login.findViewById(R.id.btn_sub)).getText().toString());

        String phone = newPhone();
        type(login, R.id.et_number, phone);
        sendCode(login, phone);
        // Registration asks for codes with the "register" purpose; logIn uses "login".
        type(login, R.id.et_code, TestServer.get().smsCode(phone, "register"));
        click(login, R.id.btn_sub);
        // Peeking waits for the started screen without consuming it, so the final
        // getNextStartedActivity can return it to the caller.
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertFalse(((String) SharedPreferencesUtils.getParam(login, "login_token", "")).isEmpty());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in by SMS code on the login screen; the screen it opens. */
    static Intent logIn(LoginActivity login, String phone) {
        type(login, R.id.et_number, phone);
        sendCode(login, phone);
        type(login, R.id.et_code, TestServer.get().smsCode(phone, "login"));
        click(login, R.id.btn_sub);
        // The token check runs only after a screen has started, so it sees what the login response
        // stored.
        TestServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(((String) SharedPreferencesUtils.getParam(login, "login_token", "")).isEmpty());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in a merchant whose application waits for review: the review dialog, no next screen. */
    static void assertUnderReview(LoginActivity login, String phone) {
        type(login, R.id.et_number, phone);
        sendCode(login, phone);
        type(login, R.id.et_code, TestServer.get().smsCode(phone, "login"));
        click(login, R.id.btn_sub);
        // The dialog is matched by its iv_delete view, so any other dialog shown first does not
        // end the wait.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_delete) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Taps "get code" and waits until the countdown runs. */
    static void sendCode(LoginActivity login, String phone) {
        type(login, R.id.et_number, phone);
        click(login, R.id.tv_code);
        TextView code = login.findViewById(R.id.tv_code);
        // Returns only once the label shows the countdown, so the code request has been answered
        // before callers read the code from TestServer.
        TestServer.idleUntil(() -> code.getText().toString().startsWith("重新发送"));
    }

    /** A new merchant account registered straight through the server. */
    static String registerMerchant() {
        // Registers without the UI, through DataManager. The last argument is "1", where
        // MallJobsTest.freshUser passes "0" for a user.
        String phone = newPhone();
        DataManager dm = DataManager.getInstance();
        String smsId = TestServer.await(dm.getSmsCode(phone, "register")).getData().getId();
        assertEquals(200, TestServer.await(dm.getRegister(phone, smsId, TestServer.get().smsCode(phone, "register"), "1")).getStatus());
        return phone;
    }

    /**
     * Builds an 11-character number: "139" plus nextInt(100000000) zero-padded to 8 digits, so
     * 4521 gives "13900004521".
     */
    static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /**
     * Sets the text directly; no key events or IME are involved.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick returns true only when the view has a click listener, so the assertion fails on
     * a view that ignores taps.
     */
    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }
}
