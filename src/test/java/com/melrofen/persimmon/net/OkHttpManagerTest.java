/*
 * Runs a JDK HttpServer on a free local port around each test, records the token header of each
 * request, and sends requests through OkHttpManager's shared client to check that the header
 * tracks the login_token preference, turning into an empty string once the preference is removed.
 */
package com.melrofen.persimmon.net;

import static org.junit.Assert.assertEquals;

import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.net.api.OkHttpManager;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

/** The shared client sends the stored login token as the `token` header of every request. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {
    private HttpServer server;
    /**
     * Set on the server's handler thread and read on the test thread; holds the latest request's
     * header, or null when the header was absent.
     */
    private final AtomicReference<String> seen = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which tokenSent reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders().getFirst("token"));
            // Length -1 means no response body, so the exchange can close at once.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String tokenSent() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/user/view";
        // execute returns only after the response, which the handler sends after recording the
        // header, so seen is current when read.
        try (Response ignored = OkHttpManager.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            return seen.get();
        }
    }

    @Test
    public void tokenHeaderFollowsTheStoredLoginToken() throws Exception {
        SharedPreferencesUtils.setParam(AppApplication.getAppContext(), "login_token", "tok-1");
        assertEquals("tok-1", tokenSent());
        SharedPreferencesUtils.remove(AppApplication.getAppContext(), "login_token");
        assertEquals("", tokenSent());
    }
}
