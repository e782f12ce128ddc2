/*
 * Stand-in for the app's server: catalogue and content (site/*, goods/*, article/*, login/version),
 * all read from the seed and the stand-in's state.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Data.Article;
import shopserver.Data.Goods;
import shopserver.Data.Item;
import shopserver.Data.Region;
import shopserver.Data.Store;
import shopserver.ShopServer.Req;

import static shopserver.Data.filter;
import static shopserver.Data.obj;
import static shopserver.Data.page;
import static shopserver.ShopServer.refuse;
import static shopserver.ShopServer.refuseIf;

class SiteApi {
    private final ShopServer s;
    private final Data d;

    SiteApi(ShopServer server) {
        s = server;
        d = server.data;
        Map<String, ShopServer.Handler> on = server.routes;
        on.put("site/index", r -> obj(
                "cate_list", rows(d.shopCates, c -> obj("id", c.id, "name", c.name, "thumb", s.url(c.thumb))),
                "index_shop", rows(first(listed(st -> "1".equals(st.isTui)), 3),
                        st -> obj("id", "" + st.id, "thumb", s.url(st.thumb)))));
        on.put("site/ad", r -> rows(filter(d.banners, b -> b.cate.equals(r.p("cate"))), b -> obj(
                "type", b.type, "to_id", b.toId, "link", s.url(b.link), "thumb", s.url(b.thumb))));
        on.put("site/shop-list", this::shopList);
        on.put("site/shop-view", this::shopView);
        on.put("site/comment-list", r -> page(Data.newestFirst(filter(d.comments,
                c -> c.type.equals(r.p("type")) && ("" + c.targetId).equals(r.p("id"))), c -> c.time),
                r.p("page"), r.p("limit"), s::commentRow));
        on.put("site/gethot", r -> rows(d.hotWords, w -> obj("words", w)));
        on.put("site/shop-cate", r -> rows(d.shopCates, c -> obj("id", c.id, "name", c.name)));
        on.put("site/servicetel", r -> obj("tel", d.settings.serviceTel));
        on.put("site/provinces", r -> regions(d.regions));
        on.put("site/citys", r -> {
            Region parent = d.regionById.get(r.p("id"));
            refuseIf(parent == null, "地区不存在");
            return regions(parent.children);
        });
        on.put("site/categorys", r -> {
            List<Item> items = d.categorys.get(r.p("id"));
            refuseIf(items == null, "分类不存在");
            return rows(items, i -> obj("id", i.id, "name", i.name));
        });
        on.put("goods/goods-cate", r -> rows(d.goodsCates, c -> obj("id", c.id, "name", c.name)));
        on.put("goods/goods-list", this::goodsList);
        on.put("goods/goods-view", this::goodsView);
        on.put("article/list", r -> page(Data.newestFirst(filter(d.articles,
                a -> a.type.equals(r.p("type"))), a -> a.time), r.p("page"), r.p("limit"), a -> obj(
                "id", "" + a.id, "title", a.title, "description", a.description,
                "create_time", Data.dateTime(a.time), "thumb", s.url(a.thumb))));
        on.put("article/view", r -> {
            Article a = Data.find(d.articles, x -> ("" + x.id).equals(r.p("id")));
            refuseIf(a == null, "文章不存在");
            return obj("id", "" + a.id, "name", a.title, "title", a.title, "description", a.description,
                    "content", a.content, "thumb", s.url(a.thumb), "create_time", Data.dateTime(a.time));
        });
        on.put("article/about", r -> obj("content", d.settings.about));
        on.put("login/version", r -> {
            Data.Version v = d.settings.version;
            refuseIf(Data.parse(r.p("version"), 0) >= v.versionCode, "已是最新版本");
            return obj("version_code", v.versionCode, "new_version", v.newVersion,
                    "apk_file_url", s.url(v.apkFileUrl), "update_log", v.updateLog, "constraint", v.constraint);
        });
    }

    static <T> List<Object> rows(List<T> items, java.util.function.Function<T, Object> row) {
        List<Object> out = new ArrayList<>();
        for (T t : items) {
            out.add(row.apply(t));
        }
        return out;
    }

    static <T> List<T> first(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private List<Object> regions(List<Region> list) {
        return rows(list == null ? new ArrayList<>() : list,
                g -> obj("id", g.id, "value", g.name, "label", g.id, "name", g.name));
    }

    /** Stores open to customers (reviewed), in id order. */
    private List<Store> listed(java.util.function.Predicate<Store> p) {
        return filter(d.stores, st -> st.reviewed && p.test(st));
    }

    private Object shopList(Req r) {
        String cate = r.p("cate");
        String kw = r.p("keywords");
        boolean tui = "1".equals(r.p("is_tui"));
        double lon = Data.parseMoney(r.p("long"));
        double lat = Data.parseMoney(r.p("lat"));
        List<Store> found = listed(st -> (cate.isEmpty() || cate.equals(st.cate))
                && (!tui || "1".equals(st.isTui))
                && (kw.isEmpty() || st.name.contains(kw) || st.description.contains(kw)
                || st.address.contains(kw)));
        if (!Double.isNaN(lon) && !Double.isNaN(lat)) {
            found.sort((a, b) -> Double.compare(km(a, lon, lat), km(b, lon, lat)));
        }
        return page(found, r.p("page"), r.p("limit"), st -> obj("id", "" + st.id, "name", st.name,
                "description", st.description, "tel", st.tel, "address", st.address, "thumb", s.url(st.thumb),
                "lon", "" + st.lon, "lat", "" + st.lat, "length", length(st, lon, lat)));
    }

    private Object shopView(Req r) {
        Store st = d.store(Data.parse(r.p("id"), -1));
        refuseIf(st == null || !st.reviewed, "店铺不存在");
        List<String> imgs = new ArrayList<>();
        for (int id : st.imgs) {
            imgs.add(s.uploadUrl(id));
        }
        return obj("id", "" + st.id, "name", st.name, "description", st.description, "tel", st.tel,
                "address", st.address, "thumb", s.url(st.thumb), "lon", "" + st.lon, "lat", "" + st.lat,
                "length", length(st, Data.parseMoney(r.p("long")), Data.parseMoney(r.p("lat"))),
                "imgs", imgs, "shareLink", s.url("pages/share.html?store=" + st.id));
    }

    /** Great-circle distance in km from the given point. */
    static double km(Store st, double lon, double lat) {
        double p1 = Math.toRadians(lat);
        double p2 = Math.toRadians(st.lat);
        double dp = p2 - p1;
        double dl = Math.toRadians(st.lon - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The distance shown after "距您" and before "公里"; "--" when no position was sent. */
    static String length(Store st, double lon, double lat) {
        return Double.isNaN(lon) || Double.isNaN(lat) ? "--"
                : String.format(java.util.Locale.US, "%.1f", km(st, lon, lat));
    }

    private Object goodsList(Req r) {
        String cate = r.p("cate_id");
        int score = Data.parse(r.p("score"), 0);
        List<Goods> found = filter(d.goods, g -> (cate.isEmpty() || cate.equals(g.cateId))
                && (score <= 0 || g.score <= score));
        return page(found, r.p("page"), r.p("limit"), g -> obj("id", "" + g.id, "goods_name", g.name,
                "name", g.name, "description", g.description, "thumb", s.url(g.thumbs.get(0)),
                "price", g.price, "score", g.score));
    }

    private Object goodsView(Req r) {
        Goods g = d.goods(Data.parse(r.p("id"), -1));
        refuseIf(g == null, "商品不存在");
        List<String> thumbs = new ArrayList<>();
        for (String t : g.thumbs) {
            thumbs.add(s.url(t));
        }
        boolean collected = r.user != null && r.user.collects.contains(g.id);
        boolean canBuy = r.user != null && r.user.score >= g.score && g.num > 0;
        return obj("id", "" + g.id, "name", g.name, "description", g.description, "note", g.note,
                "html_content", g.htmlContent, "is_collect", collected ? "1" : "0", "canBuy", canBuy ? "1" : "0",
                "shareLink", s.url("pages/share.html?goods=" + g.id), "express", g.express, "price", g.price,
                "fare", g.fare, "fee_ratio", g.feeRatio, "score", g.score, "thumb", thumbs, "num", g.num);
    }
}
