/*
 * Stand-in for the app's server (stubs/server): the in-memory state of the stand-in, loaded from
 * shopserver/seed.json on the class path, with the entities it keeps and small shared helpers.
 */
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class Data {

    static class Settings {
        String serviceTel, about;
        double rechargeFee;   // withdrawal fee in percent
        double rewardRatio;   // share of a store payment paid to its order when the queue reaches it
        double scoreRatio;    // coins per yuan when a user leaves the queue instead
        int signScore;        // coins for a daily sign-in
        Version version;
        String wxAppid, wxPartnerid, aliAppid;   // pay parameters handed out; no payment happens here
    }

    static class Version {
        int versionCode;
        String newVersion, apkFileUrl, updateLog;
        boolean constraint;
    }

    static class Region {
        String id, name;
        List<Region> children;
        transient Region parent;
    }

    /** A named item with an id: shop category, goods category or bank. */
    static class Item {
        String id, name, thumb;
    }

    static class Banner {
        String cate, type, toId, link, thumb;
    }

    static class Article {
        int id;
        String type, title, description, content, thumb;
        long time;
    }

    static class Goods {
        int id, score, num;
        String cateId, name, description, express, note, htmlContent;
        List<String> thumbs;
        double price, fare, feeRatio;
    }

    static class Upload {
        int id;
        String path;
        transient byte[] bytes;
        transient String mime;
    }

    static class Account {
        int id, score, storeId, signDays;
        String mobile, type, nickname, thumb, realname, card, bankCid, bankName, bankCard;  // type "0" user, "1" merchant
        String isUpdate = "0", isReview = "0";
        double balance;
        List<Integer> collects = new ArrayList<>();
        long signTime;
        transient int paySeen;
    }

    static class Store {
        int id, ownerId;
        String cate, name, nickname, tel, realname, card, license, userCard, userLicense, areaId, address,
                description, thumb, isTui = "0";
        double lon, lat, openingBalance;
        List<Integer> imgs = new ArrayList<>();
        boolean reviewed;
    }

    static class Address {
        int id, accountId;
        String name, phone, provinceId, cityId, areaId, address, isDefault = "0";
    }

    /** A payment to a store: "0" unpaid, "1" in the reward queue, "2" rewarded, "3" withdrawn, "4" left the queue. */
    static class Order {
        int id, accountId, storeId, retScore;
        String orderNum, payType, status = "0";
        double price, retMoney;
        long createTime, payTime, rewardTime;
    }

    /** An exchange of goods for coins (and money). */
    static class GoodsOrder {
        int id, accountId, goodsId, num, score;
        String orderNum, remark, payType, expressNo;
        double price, fare;
        Address address;
        long createTime;
        boolean paid;
    }

    /** type "1" on a store order (targetId = store), "2" on an exchange order (targetId = goods). */
    static class Comment {
        int id, targetId, orderId, accountId, starts;
        String type, content, reply;
        List<Integer> thumbs = new ArrayList<>();
        long time, replyTime;
    }

    static class ScoreLog {
        int accountId, score;
        String type, typeName, description;   // type "1" income, "2" spending
        long time;
    }

    static class Withdrawal {
        int id, accountId, orderId;
        String type, card, statusName;        // type "1" bank card, "2" Alipay
        double money;
        long time;
    }

    static class Sms {
        int id;
        String mobile, type, code;
        long time;
        boolean used;
    }

    // ---- state ----
    Settings settings;
    List<Region> regions;
    Map<String, List<Item>> categorys;
    List<Item> shopCates;
    List<Banner> banners;
    List<String> hotWords;
    Map<String, String> pages;
    List<Article> articles;
    List<Item> goodsCates;
    List<Goods> goods;
    List<Upload> uploads;
    List<Account> accounts;
    List<Store> stores;
    List<Address> addresses;
    List<Order> orders;
    List<Comment> comments;
    List<GoodsOrder> goodsOrders;
    List<ScoreLog> scoreLogs;
    List<Withdrawal> withdrawals;
    transient List<Sms> sms = new ArrayList<>();
    transient Map<String, Integer> tokens = new HashMap<>();
    transient Map<String, Region> regionById = new HashMap<>();
    transient int nextId = 1000;

    /** Reads a fresh state from the seed on the class path. */
    static Data load() {
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(long.class, new SeedTime())
                .registerTypeAdapter(Long.class, new SeedTime())
                .create();
        try (Reader in = new InputStreamReader(
                Data.class.getResourceAsStream("/shopserver/seed.json"), StandardCharsets.UTF_8)) {
            Data d = gson.fromJson(in, Data.class);
            d.index(d.regions, null);
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    private void index(List<Region> list, Region parent) {
        if (list == null) {
            return;
        }
        for (Region r : list) {
            r.parent = parent;
            regionById.put(r.id, r);
            index(r.children, r);
        }
    }

    /**
     * Seed times are written relative to the start: "D-3 10:20" is three days ago at 10:20. Times of
     * today ("D-0") are squeezed into midnight..now in the same order, so they stay today and past.
     */
    static class SeedTime extends TypeAdapter<Long> {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return in.nextLong();
            }
            String s = in.nextString().trim();
            String[] parts = s.substring(2).split(" ");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(parts[0]));
            String[] hm = (parts.length > 1 ? parts[1] : "12:00").split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long now = System.currentTimeMillis();
            long day = dayStart(now);
            if (c.getTimeInMillis() >= day) {
                return day + (long) ((now - day) * ((c.getTimeInMillis() - day) / 86400000.0));
            }
            return c.getTimeInMillis();
        }
    }

    // ---- lookups ----
    int newId() {
        return nextId++;
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    Account account(int id) {
        return find(accounts, a -> a.id == id);
    }

    Store store(int id) {
        return find(stores, s -> s.id == id);
    }

    Goods goods(int id) {
        return find(goods, g -> g.id == id);
    }

    Upload upload(int id) {
        return find(uploads, u -> u.id == id);
    }

    /** Upload ids from "a,b," (unknown ids are dropped). */
    List<Integer> uploadIds(String ids) {
        List<Integer> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Upload u = upload(parse(id, -1));
            if (u != null) {
                out.add(u.id);
            }
        }
        return out;
    }

    Comment comment(String type, int orderId) {
        return find(comments, c -> c.type.equals(type) && c.orderId == orderId);
    }

    /** Region names for an area id: province, city, area (an unknown id stands as its own name). */
    String[] regionNames(String areaId) {
        String[] names = {"", "", ""};
        Region r = areaId == null ? null : regionById.get(areaId);
        if (r == null) {
            names[2] = areaId == null ? "" : areaId;
            return names;
        }
        List<String> chain = new ArrayList<>();
        for (; r != null; r = r.parent) {
            chain.add(0, r.name);
        }
        for (int i = 0; i < chain.size() && i < 3; i++) {
            names[i] = chain.get(i);
        }
        return names;
    }

    String regionName(String id) {
        Region r = id == null ? null : regionById.get(id);
        return r != null ? r.name : (id == null ? "" : id);
    }

    /** The queue of paid store orders waiting for their reward, oldest first. */
    List<Order> queue() {
        List<Order> q = filter(orders, o -> "1".equals(o.status));
        q.sort((a, b) -> Long.compare(a.payTime, b.payTime));
        return q;
    }

    void logScore(Account a, String type, String typeName, String description, int score) {
        ScoreLog l = new ScoreLog();
        l.accountId = a.id;
        l.type = type;
        l.typeName = typeName;
        l.description = description;
        l.score = score;
        l.time = System.currentTimeMillis();
        scoreLogs.add(l);
    }

    // ---- formatting ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String fmt(long time, String pattern) {
        return time <= 0 ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    static String dateTime(long time) {
        return fmt(time, "yyyy-MM-dd HH:mm:ss");
    }

    static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long monthStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    static String starName(int starts) {
        String[] names = {"非常差", "差", "一般", "满意", "非常满意"};
        return names[Math.max(1, Math.min(5, starts)) - 1];
    }

    /**
     * One page of a list as {list, page_info{page_num}} plus any extra keys. An empty page or limit
     * means page 1 and the whole list.
     */
    static <T> Map<String, Object> page(List<T> all, String page, String limit,
                                        java.util.function.Function<T, Object> row, Object... extra) {
        int p = parse(page, 1);
        int l = parse(limit, 0);
        if (l <= 0) {
            l = Math.max(1, all.size());
        }
        p = Math.max(1, p);
        int from = Math.min(all.size(), (p - 1) * l);
        int to = Math.min(all.size(), from + l);
        List<Object> rows = new ArrayList<>();
        for (T t : all.subList(from, to)) {
            rows.add(row.apply(t));
        }
        Map<String, Object> out = obj(extra);
        out.put("list", rows);
        out.put("page_info", obj("page_num", (all.size() + l - 1) / l, "page", p, "limit", l,
                "total", all.size()));
        return out;
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static double parseMoney(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static <T> List<T> newestFirst(List<T> list, java.util.function.ToLongFunction<T> time) {
        List<T> out = new ArrayList<>(list);
        out.sort((a, b) -> Long.compare(time.applyAsLong(b), time.applyAsLong(a)));
        return out;
    }
}
