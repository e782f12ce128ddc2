package com.melrofen.persimmon;

import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.net.DataManager;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import shopserver.ShopServer;

/**
 * One stand-in server for the whole test run, started on 127.0.0.1 before the first application is
 * created; the app finds it through the persimmon.api.url setting. Also waits for requests the
 * way the app receives them: on the main looper.
 */
public final class TestServer {
    public static final String USER_PHONE = "13800000001";
    public static final String MERCHANT_PHONE = "13800000002";
    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer get() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("persimmon.api.url", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper until the server's reply has been delivered; returns it. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(result::set, error::set);
        idleUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    /**
     * Idles the main looper (network replies run on other threads) until the condition holds; the
     * looper's clock moves on as the wait goes on, so delayed tasks come due as on a phone.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server");
            }
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in by SMS as the app does and stores the token; returns the login data. */
    public static LoginInfo.DataBean login(String phone) {
        DataManager dm = DataManager.getInstance();
        String smsId = await(dm.getSmsCode(phone, "login")).getData().getId();
        LoginInfo info = await(dm.getLogin(phone, smsId, get().smsCode(phone, "login")));
        SharedPreferencesUtils.setParam(AppApplication.getAppContext(), "login_token", info.getData().getToken());
        return info.getData();
    }
}
