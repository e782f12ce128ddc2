/*
 * Stand-in for the app's server (the API behind net/api/ApiService, base .../v1/). A small working
 * replacement on the JDK's HttpServer with Gson: in-memory state fresh from seed.json per server,
 * envelope {"status","msg","data"}, 200 ok, 422 with a message for a refused request, HTTP 401
 * when a user-bound path has a missing or unknown `token` header. It also stands in for the SMS
 * gateway (codes printed on the console, readable through smsCode) and for the pay gateway's
 * notification (paymentNotify).
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    /** One API call: its query or form fields, and the account of its token. */
    static class Req {
        Map<String, List<String>> params = new LinkedHashMap<>();
        Data.Account user;
        String msg = "success";

        /** A field's first value, trimmed; "" when absent. */
        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
        }

        List<String> all(String key) {
            List<String> v = params.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        /** A field that must not be empty. */
        String need(String key, String message) {
            refuseIf(p(key).isEmpty(), message);
            return p(key);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    /** A refused request: answered with status 422 and this message. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static Refused refuse(String msg) {
        return new Refused(msg);
    }

    static void refuseIf(boolean refused, String msg) {
        if (refused) {
            throw refuse(msg);
        }
    }

    private static final List<String> USER_BOUND =
            Arrays.asList("address/", "order/", "user/", "users/", "shop/", "scan/", "collect/");

    final Data data;
    final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    final AccountApi accountApi;
    private final OrderApi orderApi;

    private ShopServer(int port) throws IOException {
        data = Data.load();
        new SiteApi(this);
        accountApi = new AccountApi(this);
        orderApi = new OrderApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with a fresh state from the seed on 127.0.0.1; port 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/v1/";
    }

    /** The last SMS code made for this phone and type, or null. */
    public synchronized String smsCode(String mobile, String type) {
        return accountApi.lastCode(mobile, type);
    }

    /**
     * Stands in for the pay gateway telling the server that an order was paid: a store order enters
     * the reward queue, an exchange order is marked paid. False when there is no such unpaid order.
     */
    public synchronized boolean paymentNotify(String orderNum) {
        return orderApi.paid(orderNum);
    }

    /** Only tests call this: the next request to this path fails with HTTP 500, as a broken server does. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in shop server at " + s.baseUrl());
    }

    /** An absolute URL on this server for a stored path such as "uploads/12.jpg". */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return "http://127.0.0.1:" + getPort() + "/" + path;
    }

    String uploadUrl(int id) {
        Data.Upload u = data.upload(id);
        return u == null ? "" : url(u.path);
    }

    /** A comment as the comment lists show it. */
    Map<String, Object> commentRow(Data.Comment c) {
        Data.Account a = data.account(c.accountId);
        List<String> thumbs = new ArrayList<>();
        for (int id : c.thumbs) {
            thumbs.add(uploadUrl(id));
        }
        boolean replied = c.reply != null && !c.reply.isEmpty();
        return Data.obj("id", "" + c.id, "user_name", a == null ? "" : a.nickname,
                "user_thumb", a == null ? "" : url(a.thumb), "starts", c.starts,
                "starts_name", Data.starName(c.starts), "content", c.content, "time", Data.dateTime(c.time),
                "is_reply", replied ? "1" : "0", "reply", replied ? c.reply : "",
                "reply_time", replied ? Data.dateTime(c.replyTime) : "", "thumb", thumbs);
    }

    // ---- HTTP ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1/")) {
                api(ex, path.substring(4));
            } else if (path.startsWith("/uploads/")) {
                Data.Upload u;
                synchronized (this) {
                    u = data.upload(Data.parse(path.substring(9).replaceAll("\\..*", ""), -1));
                }
                if (u == null || u.bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, u.mime, u.bytes);
                }
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/pages/") && data.pages.containsKey(path.substring(7))) {
                send(ex, 200, "text/html; charset=UTF-8",
                        data.pages.get(path.substring(7)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                send(ex, 200, "application/octet-stream", new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(ex, 500, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.params);
        }
        Handler h = routes.get(path);
        if (h == null) {
            envelope(ex, 404, 404, "no such path: " + path, null);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Object result;
        synchronized (this) {
            Integer uid = token == null ? null : data.tokens.get(token);
            r.user = uid == null ? null : data.account(uid);
            boolean bound = false;
            for (String prefix : USER_BOUND) {
                bound |= path.startsWith(prefix);
            }
            if (failing.remove(path)) {
                envelope(ex, 500, 500, "server error", null);
                return;
            }
            if (bound && r.user == null) {
                envelope(ex, 401, 401, "请先登录", null);
                return;
            }
            try {
                result = h.handle(r);
            } catch (Refused e) {
                envelope(ex, 200, 422, e.getMessage(), null);
                return;
            }
        }
        envelope(ex, 200, 200, r.msg, result);
    }

    private void envelope(HttpExchange ex, int httpCode, int status, String msg, Object data)
            throws IOException {
        Map<String, Object> body = Data.obj("status", status, "msg", msg);
        if (data != null) {
            body.put("data", data);
        }
        send(ex, httpCode, "application/json; charset=UTF-8",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Adds the fields of a query string or urlencoded form; repeated keys keep every value. */
    private static void parseForm(String raw, Map<String, List<String>> into)
            throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** A 48x48 PNG of one solid colour picked from the name, for the seed's placeholder images. */
    static byte[] png(String name) {
        int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0xA1887F,
                0x7986CB, 0xDCE775};
        int rgb = palette[(name.hashCode() & 0x7fffffff) % palette.length];
        int size = 48;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16 & 255);
                    raw.write(rgb >> 8 & 255);
                    raw.write(rgb & 255);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
