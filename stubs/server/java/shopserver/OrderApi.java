/*
 * Stand-in for the app's server: money and orders (scan/*, order/*, user/recharge*, shop/*).
 * A paid store order waits in the reward queue; each later payment rewards the oldest waiting
 * order with its share of the price (user balance), or its owner leaves the queue for coins.
 * order/makepay only hands out pay parameters; ShopServer.paymentNotify stands in for the pay
 * gateway's notice that an order was paid.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import shopserver.Data.Account;
import shopserver.Data.Address;
import shopserver.Data.Comment;
import shopserver.Data.Goods;
import shopserver.Data.GoodsOrder;
import shopserver.Data.Order;
import shopserver.Data.Store;
import shopserver.Data.Withdrawal;
import shopserver.ShopServer.Req;

import static shopserver.Data.filter;
import static shopserver.Data.find;
import static shopserver.Data.fmt;
import static shopserver.Data.money;
import static shopserver.Data.obj;
import static shopserver.Data.page;
import static shopserver.ShopServer.refuse;
import static shopserver.ShopServer.refuseIf;

class OrderApi {
    private static final String[] STATUS_NAMES = {"待支付", "排队中", "已奖励", "已提现", "已退出排队"};
    private final ShopServer s;
    private final Data d;
    private final SecureRandom random = new SecureRandom();

    OrderApi(ShopServer server) {
        s = server;
        d = server.data;
        for (Order o : filter(d.orders, o -> !"0".equals(o.status) && o.retMoney == 0)) {
            setRewards(o);
        }
        for (Account a : d.accounts) {
            Store st = d.store(a.storeId);
            a.paySeen = st == null ? 0 : paidAt(st).size();
        }
        Map<String, ShopServer.Handler> on = server.routes;
        on.put("scan/add-order", this::scanOrder);
        on.put("order/makepay", this::makePay);
        on.put("order/add-goods-order", this::goodsOrder);
        on.put("order/goods-list", r -> page(Data.newestFirst(filter(d.goodsOrders,
                o -> o.accountId == r.user.id), o -> o.createTime), r.p("page"), r.p("limit"), o -> {
            Goods g = d.goods(o.goodsId);
            return obj("id", "" + o.id, "order_no", o.orderNum, "price", o.price, "score", o.score,
                    "goods_num", o.num, "goods", obj("name", g.name, "description", g.description,
                            "thumb", s.url(g.thumbs.get(0))));
        }));
        on.put("order/goods-view", this::goodsOrderView);
        on.put("order/comment", this::comment);
        on.put("order/reply", r -> {
            Store st = myStore(r);
            Comment c = find(d.comments, x -> ("" + x.id).equals(r.p("pid")) && "1".equals(x.type)
                    && x.targetId == st.id);
            refuseIf(c == null, "评价不存在");
            refuseIf(c.reply != null && !c.reply.isEmpty(), "该评价已回复");
            c.reply = r.need("content", "请输入回复内容");
            c.replyTime = System.currentTimeMillis();
            r.msg = "回复成功";
            return null;
        });
        on.put("order/order-count", r -> {
            long month = Data.monthStart(System.currentTimeMillis());
            return obj("month_consume", money(sum(mine(r), o -> !"0".equals(o.status) && o.payTime >= month, o -> o.price)),
                    "month_income", money(sum(mine(r), o -> o.rewardTime >= month, o -> o.retMoney)));
        });
        on.put("order/order-list", this::rewardList);
        on.put("order/view", this::orderView);
        on.put("order/list", this::recordList);
        on.put("order/account", r -> obj("balance", money(r.user.balance),
                "money_frozen", money(sum(mine(r), o -> "1".equals(o.status), o -> o.retMoney))));
        on.put("order/out-order", r -> {
            Order o = myOrder(r, r.p("id"));
            refuseIf(!"1".equals(o.status), "该订单不在排队中");
            o.status = "4";
            r.user.score += o.retScore;
            d.logScore(r.user, "1", "退出排队", "订单" + o.orderNum + "退出排队，消费转为柿子", o.retScore);
            r.msg = "已退出排队，获得" + o.retScore + "柿子";
            return null;
        });
        on.put("user/recharge-info", this::cashOutData);
        on.put("user/recharge", this::cashOut);
        on.put("user/recharge-list", r -> page(Data.newestFirst(filter(d.withdrawals,
                w -> w.accountId == r.user.id), w -> w.time), r.p("page"), r.p("limit"), w -> obj(
                "id", "" + w.id, "create_time", Data.dateTime(w.time), "money", money(w.money), "type", w.type,
                "card", w.card, "status_name", w.statusName)));
        on.put("shop/view", r -> {
            Store st = myStore(r);
            long day = Data.dayStart(System.currentTimeMillis());
            long month = Data.monthStart(System.currentTimeMillis());
            String today = money(sum(paidAt(st), o -> o.payTime >= day, o -> o.price));
            return obj("id", "" + st.id, "name", st.name, "mobile", r.user.mobile, "tel", st.tel,
                    "address", st.address, "thumb", s.url(st.thumb), "today_count", today,
                    "month_count", money(sum(paidAt(st), o -> o.payTime >= month, o -> o.price)),
                    "all_count", money(sum(paidAt(st), o -> true, o -> o.price)),
                    "balance", money(storeBalance(st)), "freeze_count", today);
        });
        on.put("shop/list", this::takings);
        on.put("shop/new-list", r -> {
            List<Order> newest = SiteApi.first(paidAt(myStore(r)), 10);
            return page(newest, "", "", this::takingRow, "num", "" + newest.size(),
                    "count", money(sum(newest, o -> true, o -> o.price)));
        });
        on.put("shop/new-pay-order", r -> {
            List<Order> paid = paidAt(myStore(r));
            boolean has = paid.size() > r.user.paySeen;
            r.user.paySeen = paid.size();
            return obj("has", has ? "1" : "0", "price", has ? money(paid.get(0).price) : "0.00",
                    "order_num", has ? paid.get(0).orderNum : "");
        });
        on.put("shop/shop-info", r -> {
            Store st = myStore(r);
            String[] region = d.regionNames(st.areaId);
            List<Object> thumbs = new ArrayList<>();
            for (int id : st.imgs) {
                thumbs.add(obj("id", "" + id, "url", s.uploadUrl(id)));
            }
            return obj("name", st.name, "nickname", st.nickname, "phone", st.tel, "realname", st.realname,
                    "card", st.card, "license", s.url(st.license), "user_card", s.url(st.userCard),
                    "user_license", s.url(st.userLicense), "province", region[0], "city", region[1],
                    "area", region[2], "area_id", st.areaId, "address", st.address,
                    "description", st.description, "thumb", thumbs);
        });
        on.put("shop/updata", r -> {
            Store st = myStore(r);
            String name = r.need("name", "请输入店铺名称");
            String tel = r.need("phone", "请输入店铺电话");
            String address = r.need("address", "请输入店铺详细地址");
            st.name = name;
            st.tel = tel;
            st.address = address;
            st.nickname = r.p("nickname").isEmpty() ? st.nickname : r.p("nickname");
            st.areaId = r.p("area").isEmpty() ? st.areaId : r.p("area");
            st.description = r.p("description");
            st.imgs = d.uploadIds(r.p("imgs"));
            st.thumb = st.imgs.isEmpty() ? st.thumb : d.upload(st.imgs.get(0)).path;
            r.msg = "店铺资料已保存";
            return null;
        });
        on.put("shop/comment-list", r -> {
            Store st = myStore(r);
            boolean replied = "1".equals(r.p("type"));
            return page(Data.newestFirst(filter(d.comments, c -> "1".equals(c.type) && c.targetId == st.id
                    && replied == (c.reply != null && !c.reply.isEmpty())), c -> c.time),
                    r.p("page"), r.p("limit"), s::commentRow);
        });
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static <T> double sum(List<T> list, Predicate<T> which, ToDoubleFunction<T> value) {
        return round(list.stream().filter(which).mapToDouble(value).sum());
    }

    private List<Order> mine(Req r) {
        return filter(d.orders, o -> o.accountId == r.user.id);
    }

    private Order myOrder(Req r, String id) {
        Order o = find(d.orders, x -> ("" + x.id).equals(id) && x.accountId == r.user.id);
        refuseIf(o == null, "订单不存在");
        return o;
    }

    private Store myStore(Req r) {
        Store st = "1".equals(r.user.type) ? d.store(r.user.storeId) : null;
        refuseIf(st == null, "请先提交店铺资料");
        return st;
    }

    /** The store's paid orders, newest first. */
    private List<Order> paidAt(Store st) {
        return Data.newestFirst(filter(d.orders, o -> o.storeId == st.id && !"0".equals(o.status)),
                o -> o.payTime);
    }

    /** Takings settle the next day: opening balance plus earlier days' takings, less withdrawals. */
    private double storeBalance(Store st) {
        long day = Data.dayStart(System.currentTimeMillis());
        return round(st.openingBalance + sum(paidAt(st), o -> o.payTime < day, o -> o.price)
                - sum(d.withdrawals, w -> w.accountId == st.ownerId && w.orderId == 0, w -> w.money));
    }

    private Map<String, Object> shopRow(Store st) {
        return obj("id", "" + st.id, "name", st.name, "description", st.description, "address", st.address,
                "tel", st.tel, "thumb", s.url(st.thumb), "lon", "" + st.lon, "lat", "" + st.lat);
    }

    private int queueIndex(Order o) {
        return d.queue().indexOf(o) + 1;
    }

    // ---- paying ----
    private Object scanOrder(Req r) {
        Store st = d.store(Data.parse(r.p("sid"), -1));
        refuseIf(st == null || !st.reviewed, "商家不存在");
        double price = Data.parseMoney(r.p("money"));
        refuseIf(!(price >= 0.01 && price <= 50000), "请输入正确的付款金额");
        Order o = new Order();
        o.id = d.newId();
        o.orderNum = "S" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + o.id;
        o.accountId = r.user.id;
        o.storeId = st.id;
        o.price = round(price);
        o.createTime = System.currentTimeMillis();
        d.orders.add(o);
        return obj("order_num", o.orderNum, "price", money(o.price));
    }

    /** Pay parameters for the app's WeChat ("1") or Alipay ("2") SDK; the order stays unpaid. */
    private Object makePay(Req r) {
        String type = r.p("type");
        refuseIf(!"1".equals(type) && !"2".equals(type), "请选择支付方式");
        String num = r.need("order_num", "订单号不能为空");
        Order o = find(d.orders, x -> x.orderNum.equals(num) && x.accountId == r.user.id);
        GoodsOrder g = find(d.goodsOrders, x -> x.orderNum.equals(num) && x.accountId == r.user.id);
        refuseIf(o == null && g == null, "订单不存在");
        refuseIf(o != null ? !"0".equals(o.status) : g.paid, "订单已支付");
        String payType = "1".equals(type) ? "微信支付" : "支付宝";
        if (o != null) {
            o.payType = payType;
        } else {
            g.payType = payType;
        }
        String amount = money(o != null ? o.price : g.price);
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = "" + System.currentTimeMillis() / 1000;
        // In this stub the prepay id is made locally from the current time and random bits. In
        // WeChat Pay, the prepay id the app SDK needs comes from WeChat's own order-creation API.
        String prepay = "wx" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + Long.toHexString(random.nextLong());
        String wx = "appid=" + d.settings.wxAppid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + d.settings.wxPartnerid + "&prepayid=" + prepay + "&timestamp=" + timestamp;
        // This stub signs the Alipay order string with an uppercase MD5 hex of the string itself
        // and sends no sign_type. Alipay's app payment expects an RSA signature made with the
        // merchant's private key, with sign_type naming the algorithm.
        String ali = "app_id=" + d.settings.aliAppid + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                + "&out_trade_no=" + num + "&total_amount=" + amount + "&timestamp=" + timestamp;
        return obj("order_id", "" + (o != null ? o.id : g.id), "payment", type, "price", amount,
                "url", ali + "&sign=" + md5(ali), "appid", d.settings.wxAppid, "partnerid", d.settings.wxPartnerid,
                "prepayid", prepay, "packages", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", md5(wx + "&key=stand-in"), "sub_appid", "", "sub_mch_id", "",
                "luck_url", s.url("pages/luck.html?order=" + num));
    }

    private static String md5(String v) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a paid order gets: its reward when the queue reaches it, or coins if it leaves. */
    private void setRewards(Order o) {
        o.retMoney = round(o.price * d.settings.rewardRatio);
        o.retScore = (int) Math.floor(o.price * d.settings.scoreRatio);
    }

    /** The pay gateway's notice: see ShopServer.paymentNotify. */
    boolean paid(String orderNum) {
        long now = System.currentTimeMillis();
        GoodsOrder g = find(d.goodsOrders, x -> x.orderNum.equals(orderNum) && !x.paid);
        if (g != null) {
            g.paid = true;
            System.out.println("[PAY] exchange order " + orderNum + " paid " + money(g.price));
            return true;
        }
        Order o = find(d.orders, x -> x.orderNum.equals(orderNum) && "0".equals(x.status));
        if (o == null) {
            return false;
        }
        List<Order> queue = d.queue();
        if (!queue.isEmpty()) {
            Order head = queue.get(0);
            head.status = "2";
            head.rewardTime = now;
            Account owner = d.account(head.accountId);
            owner.balance = round(owner.balance + head.retMoney);
        }
        o.status = "1";
        o.payTime = now;
        o.payType = o.payType == null ? "微信支付" : o.payType;
        setRewards(o);
        System.out.println("[PAY] store order " + orderNum + " paid " + money(o.price));
        return true;
    }

    // ---- exchange orders ----
    private Object goodsOrder(Req r) {
        Goods g = d.goods(Data.parse(r.p("id"), -1));
        refuseIf(g == null, "商品不存在");
        Address a = find(d.addresses, x -> ("" + x.id).equals(r.p("address")) && x.accountId == r.user.id);
        refuseIf(a == null, "请选择收货地址");
        int num = Data.parse(r.p("goods_num"), 0);
        refuseIf(num < 1, "兑换数量至少为1");
        refuseIf(num > g.num, "库存不足");
        int score = g.score * num;
        refuseIf(r.user.score < score, "柿子不足，无法兑换");
        GoodsOrder o = new GoodsOrder();
        o.id = d.newId();
        o.orderNum = "G" + fmt(System.currentTimeMillis(), "yyyyMMddHHmmss") + o.id;
        o.accountId = r.user.id;
        o.goodsId = g.id;
        o.num = num;
        o.score = score;
        o.fare = round(g.fare + (num - 1) * g.fare * g.feeRatio);
        o.price = round(g.price * num + o.fare);
        o.remark = r.p("remark");
        o.address = new Address();
        o.address.name = a.name;
        o.address.phone = a.phone;
        o.address.provinceId = a.provinceId;
        o.address.cityId = a.cityId;
        o.address.areaId = a.areaId;
        o.address.address = a.address;
        o.address.isDefault = a.isDefault;
        o.createTime = System.currentTimeMillis();
        o.paid = o.price <= 0;
        d.goodsOrders.add(o);
        g.num -= num;
        r.user.score -= score;
        if (score > 0) {
            d.logScore(r.user, "2", "兑换商品", "兑换" + g.name + " ×" + num, score);
        }
        r.msg = "下单成功";
        return obj("id", "" + o.id, "order_num", o.orderNum, "price", (float) o.price,
                "create_time", Data.dateTime(o.createTime));
    }

    private Object goodsOrderView(Req r) {
        GoodsOrder o = find(d.goodsOrders, x -> ("" + x.id).equals(r.p("id")) && x.accountId == r.user.id);
        refuseIf(o == null, "订单不存在");
        Goods g = d.goods(o.goodsId);
        Address a = o.address;
        Comment c = d.comment("2", o.id);
        Map<String, Object> out = obj("id", "" + o.id, "order_no", o.orderNum,
                "create_time", Data.dateTime(o.createTime), "remark", o.remark == null ? "" : o.remark,
                "is_comment", c == null ? "0" : "1", "goods_num", "" + o.num, "fare", money(o.fare),
                "price", money(o.price), "score", "" + o.score, "is_pay", o.paid ? "1" : "0",
                "express", g.express, "express_no", o.expressNo == null ? "" : o.expressNo,
                "express_link", s.url("pages/logistics.html?order=" + o.orderNum),
                "address", obj("name", a.name, "phone", a.phone, "province", d.regionName(a.provinceId),
                        "city", d.regionName(a.cityId), "area", d.regionName(a.areaId), "address", a.address,
                        "is_default", a.isDefault),
                "goods", obj("id", "" + g.id, "name", g.name, "description", g.description,
                        "thumb", s.url(g.thumbs.get(0)), "price", "" + g.price, "score", "" + g.score));
        if (c != null) {
            out.put("comment", s.commentRow(c));
        }
        return out;
    }

    private Object comment(Req r) {
        String type = r.p("type");
        int orderId;
        int target;
        if ("1".equals(type)) {
            Order o = myOrder(r, r.p("oid"));
            refuseIf("0".equals(o.status), "订单未支付，不能评价");
            orderId = o.id;
            target = o.storeId;
        } else if ("2".equals(type)) {
            GoodsOrder o = find(d.goodsOrders, x -> ("" + x.id).equals(r.p("oid")) && x.accountId == r.user.id);
            refuseIf(o == null, "订单不存在");
            orderId = o.id;
            target = o.goodsId;
        } else {
            throw refuse("评价类型错误");
        }
        refuseIf(d.comment(type, orderId) != null, "该订单已评价");
        int starts = Data.parse(r.p("starts"), 0);
        refuseIf(starts < 1 || starts > 5, "请选择评分");
        Comment c = new Comment();
        c.content = r.need("content", "请输入评价内容");
        c.id = d.newId();
        c.type = type;
        c.orderId = orderId;
        c.targetId = target;
        c.accountId = r.user.id;
        c.starts = starts;
        c.thumbs = d.uploadIds(r.p("thumb"));
        c.time = System.currentTimeMillis();
        d.comments.add(c);
        r.msg = "评价成功";
        return null;
    }

    // ---- the user's store orders and rewards ----
    /** Reward orders: "1" to withdraw, "2" rewarded (incl. withdrawn), "3" waiting in the queue. */
    private Object rewardList(Req r) {
        String type = r.p("type");
        List<Order> list = "3".equals(type) ? filter(d.queue(), o -> o.accountId == r.user.id)
                : Data.newestFirst(filter(mine(r), o -> "2".equals(o.status)
                || "2".equals(type) && "3".equals(o.status)), o -> o.rewardTime);
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            list.clear();
        }
        return page(list, r.p("page"), r.p("limit"), o -> obj("id", "" + o.id, "order_no", o.orderNum,
                "price", money("3".equals(type) ? o.price : o.retMoney), "status", o.status,
                "status_name", STATUS_NAMES[Integer.parseInt(o.status)], "pay_time", Data.dateTime(o.payTime),
                "shop", shopRow(d.store(o.storeId))));
    }

    private Object orderView(Req r) {
        Order o = myOrder(r, r.p("id"));
        Comment c = d.comment("1", o.id);
        int index = "1".equals(o.status) ? queueIndex(o) : 0;
        Map<String, Object> out = obj("id", "" + o.id, "order_no", o.orderNum, "price", money(o.price),
                "ret_score", "" + o.retScore, "ret_money", money(o.retMoney), "serverPhone", d.settings.serviceTel,
                "pay_time", Data.dateTime(o.payTime), "pay_type", o.payType == null ? "" : o.payType,
                "status", o.status, "status_name", STATUS_NAMES[Integer.parseInt(o.status)],
                "is_comment", c == null ? "0" : "1",
                "stay", obj("index", "" + index, "ret_money", money(o.retMoney)),
                "shop", shopRow(d.store(o.storeId)));
        if (c != null) {
            out.put("comment", s.commentRow(c));
        }
        return out;
    }

    /** Consumption ("1") or reward ("2") records, paged by order and grouped by day. */
    @SuppressWarnings("unchecked")
    private Object recordList(Req r) {
        boolean rewards = "2".equals(r.p("type"));
        List<Order> list = rewards
                ? Data.newestFirst(filter(mine(r), o -> "2".equals(o.status) || "3".equals(o.status)), o -> o.rewardTime)
                : Data.newestFirst(filter(mine(r), o -> !"0".equals(o.status)), o -> o.payTime);
        Map<String, Object> out = page(list, r.p("page"), r.p("limit"), o -> o);
        List<Object> days = new ArrayList<>();
        String key = null;
        List<Object> rows = null;
        for (Object x : (List<Object>) out.get("list")) {
            Order o = (Order) x;
            long t = rewards ? o.rewardTime : o.payTime;
            if (!fmt(t, "yyyy-MM-dd").equals(key)) {
                key = fmt(t, "yyyy-MM-dd");
                rows = new ArrayList<>();
                days.add(obj("day", fmt(t, "dd"), "week", fmt(t, "EEEE"), "time", fmt(t, "yyyy-MM"),
                        "date_list", rows));
            }
            rows.add(obj("id", "" + o.id, "order_no", o.orderNum, "status", o.status,
                    "status_name", STATUS_NAMES[Integer.parseInt(o.status)],
                    "stay_index", "" + ("1".equals(o.status) ? queueIndex(o) : 0),
                    "price", money(rewards ? o.retMoney : o.price), "shop", shopRow(d.store(o.storeId))));
        }
        out.put("list", days);
        return out;
    }

    // ---- withdrawals ----
    private static String fee(double percent) {
        return percent == Math.floor(percent) ? "" + (long) percent : "" + percent;
    }

    private Object cashOutData(Req r) {
        Account a = r.user;
        double orderMoney = 0;
        if (!r.p("oid").isEmpty()) {
            Order o = myOrder(r, r.p("oid"));
            refuseIf(!"2".equals(o.status), "该订单不可提现");
            orderMoney = o.retMoney;
        }
        double balance = "1".equals(a.type) && d.store(a.storeId) != null ? storeBalance(d.store(a.storeId)) : a.balance;
        Map<String, Object> bank = obj("cate", "", "name", "", "card", "");
        Data.Item b = a.bankCid == null ? null : find(d.categorys.get("4"), x -> x.id.equals(a.bankCid));
        if (b != null) {
            bank = obj("cate", b.name, "name", a.bankName, "card", a.bankCard);
        }
        return obj("mobile", a.mobile, "realname", a.realname == null ? "" : a.realname,
                "is_bank", a.bankCard != null ? "1" : "0", "user_bank", bank,
                "order_money", money(orderMoney), "recharge_fee", fee(d.settings.rechargeFee),
                "has_money", money(orderMoney * (1 - d.settings.rechargeFee / 100)),
                "user_balance", money(balance), "share_link", s.url("pages/share.html?invite=" + a.id));
    }

    private Object cashOut(Req r) {
        Account a = r.user;
        String type = r.p("type");
        refuseIf(!"1".equals(type) && !"2".equals(type), "请选择提现方式");
        refuseIf("1".equals(type) && a.bankCard == null, "请先绑定银行卡");
        String account = "2".equals(type) ? r.need("account", "请输入支付宝账号") : "";
        double amount = Data.parseMoney(r.p("money"));
        refuseIf(!(amount >= 0.01), "请输入正确的提现金额");
        amount = round(amount);
        Order o = null;
        if (!r.p("order_id").isEmpty()) {
            o = myOrder(r, r.p("order_id"));
            refuseIf(!"2".equals(o.status), "该订单不可提现");
            refuseIf(Math.abs(amount - o.retMoney) > 0.005, "提现金额与订单奖励不符");
        } else {
            Store st = "1".equals(a.type) ? d.store(a.storeId) : null;
            refuseIf(amount > (st != null ? storeBalance(st) : a.balance), "可提现余额不足");
        }
        refuseIf("0".equals(a.type) && !AccountApi.authed(a), "请先完成实名认证");
        s.accountApi.checkRechargeCode(a, r.p("code"));
        Withdrawal w = new Withdrawal();
        w.id = d.newId();
        w.accountId = a.id;
        w.orderId = o == null ? 0 : o.id;
        w.type = type;
        w.card = "1".equals(type) ? a.bankCard.substring(a.bankCard.length() - 4) : account;
        w.money = amount;
        w.time = System.currentTimeMillis();
        w.statusName = "审核中";
        d.withdrawals.add(w);
        if (o != null) {
            o.status = "3";
            a.balance = round(a.balance - amount);
        } else if (!"1".equals(a.type)) {
            a.balance = round(a.balance - amount);
        }
        r.msg = "提现申请已提交";
        return obj("type", type, "money", money(amount), "account", "1".equals(type)
                ? bankName(a) + "(" + w.card + ")" : account);
    }

    private String bankName(Account a) {
        Data.Item b = find(d.categorys.get("4"), x -> x.id.equals(a.bankCid));
        return b == null ? "银行卡" : b.name;
    }

    // ---- the merchant's takings ----
    private Map<String, Object> takingRow(Order o) {
        Account u = d.account(o.accountId);
        return obj("id", "" + o.id, "order_num", o.orderNum, "price", money(o.price),
                "create_time", Data.dateTime(o.payTime), "time", fmt(o.payTime, "MM-dd HH:mm"),
                "user", obj("user_name", u == null ? "" : u.nickname, "user_thumb", u == null ? "" : s.url(u.thumb)));
    }

    private Object takings(Req r) {
        Store st = myStore(r);
        String type = r.p("type");
        long now = System.currentTimeMillis();
        long from = "1".equals(type) ? Data.dayStart(now) : "2".equals(type) ? Data.monthStart(now) : 0;
        long to = Long.MAX_VALUE;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        day.setLenient(false);
        try {
            if (!r.p("start").isEmpty()) {
                from = Math.max(from, day.parse(r.p("start")).getTime());
            }
            if (!r.p("end").isEmpty()) {
                to = day.parse(r.p("end")).getTime() + 24 * 3600 * 1000L;
            }
        } catch (ParseException e) {
            throw refuse("日期格式不正确");
        }
        refuseIf(to <= from, "开始日期不能晚于结束日期");
        long a = from;
        long b = to;
        List<Order> list = filter(paidAt(st), o -> o.payTime >= a && o.payTime < b);
        return page(list, r.p("page"), r.p("limit"), this::takingRow, "num", "" + list.size(),
                "count", money(sum(list, o -> true, o -> o.price)));
    }
}
