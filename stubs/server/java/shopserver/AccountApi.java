/*
 * Stand-in for the app's server: accounts and what belongs to them (login/*, user/*, users/*,
 * address/*, collect/*). login/sms stands in for the SMS gateway and prints each code.
 */
package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.Data.Account;
import shopserver.Data.Address;
import shopserver.Data.Goods;
import shopserver.Data.Item;
import shopserver.Data.Sms;
import shopserver.Data.Store;
import shopserver.Data.Upload;
import shopserver.ShopServer.Req;

import static shopserver.Data.filter;
import static shopserver.Data.find;
import static shopserver.Data.obj;
import static shopserver.Data.page;
import static shopserver.ShopServer.refuse;
import static shopserver.ShopServer.refuseIf;

class AccountApi {
    private static final long SMS_VALID_MS = 10 * 60 * 1000L;
    private static final Pattern DATA_URI = Pattern.compile("data:(image/[\\w.+-]+);base64,(.*)", Pattern.DOTALL);
    private final ShopServer s;
    private final Data d;
    private final SecureRandom random = new SecureRandom();

    AccountApi(ShopServer server) {
        s = server;
        d = server.data;
        Map<String, ShopServer.Handler> on = server.routes;
        on.put("login/sms", this::sms);
        on.put("login/login", r -> {
            Account a = checkCode(r, "login");
            return session(a);
        });
        on.put("login/register", this::register);
        on.put("login/uploadpic", this::upload);
        on.put("user/view", r -> obj("nickname", r.user.nickname, "thumb", s.url(r.user.thumb),
                "mobile", r.user.mobile, "balance", Data.money(r.user.balance),
                "order_stay", "" + filter(d.orders, o -> o.accountId == r.user.id && "1".equals(o.status)).size(),
                "order_ok", "" + filter(d.orders, o -> o.accountId == r.user.id
                        && ("2".equals(o.status) || "3".equals(o.status))).size(),
                "score", r.user.score, "serverPhone", d.settings.serviceTel));
        on.put("user/get-info", r -> obj("realname", nz(r.user.realname), "card", nz(r.user.card),
                "is_auth", authed(r.user) ? "1" : "0"));
        on.put("user/updata-user", r -> {
            String name = r.need("realname", "请输入真实姓名");
            String card = r.need("card", "请输入身份证号");
            refuseIf(!card.matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            r.user.realname = name;
            r.user.card = card.toUpperCase();
            r.msg = "实名信息已保存";
            return null;
        });
        on.put("user/updata", this::applyStore);
        on.put("user/is-recharge", r -> obj("type", r.p("type"), "is_auth", authed(r.user) ? "1" : "0",
                "is_bank", r.user.bankCard != null ? "1" : "0"));
        on.put("user/bank", r -> {
            Item bank = find(d.categorys.get("4"), b -> b.id.equals(r.p("cid")));
            refuseIf(bank == null, "请选择开户银行");
            String name = r.need("name", "请输入持卡人姓名");
            String card = r.p("card").replace(" ", "");
            refuseIf(!card.matches("\\d{12,19}"), "银行卡号格式不正确");
            r.user.bankCid = bank.id;
            r.user.bankName = name;
            r.user.bankCard = card;
            r.msg = "绑定成功";
            return bankInfo(r.user);
        });
        on.put("user/bank-info", r -> bankInfo(r.user));
        on.put("user/score-details", r -> {
            String type = "-1".equals(r.p("type")) ? "2" : r.p("type");
            return page(Data.newestFirst(filter(d.scoreLogs, l -> l.accountId == r.user.id && l.type.equals(type)),
                    l -> l.time), r.p("page"), r.p("limit"), l -> obj("type_name", l.typeName,
                    "description", l.description, "score", "" + l.score, "create_time", Data.dateTime(l.time)));
        });
        on.put("user/sign-info", r -> {
            boolean signed = Data.dayStart(r.user.signTime) == Data.dayStart(System.currentTimeMillis());
            return obj("is_sign", signed ? "1" : "0", "sign_text", signed
                            ? "已连续签到" + r.user.signDays + "天" : "今日签到可得" + d.settings.signScore + "柿子",
                    "user_score", r.user.score, "sign_score", d.settings.signScore);
        });
        on.put("user/sign-in", r -> {
            Account a = r.user;
            long today = Data.dayStart(System.currentTimeMillis());
            refuseIf(Data.dayStart(a.signTime) == today, "今天已经签到过了");
            a.signDays = Data.dayStart(a.signTime + 86400000L) == today ? a.signDays + 1 : 1;
            a.signTime = System.currentTimeMillis();
            a.score += d.settings.signScore;
            d.logScore(a, "1", "签到", "每日签到奖励", d.settings.signScore);
            r.msg = "签到成功";
            return obj("sign_score", d.settings.signScore, "user_score", a.score);
        });
        on.put("users/updata-user", r -> {
            String nick = r.need("nickname", "请输入昵称");
            refuseIf(nick.length() > 20, "昵称不能超过20个字");
            r.user.nickname = nick;
            r.msg = "昵称已修改";
            return null;
        });
        on.put("users/updata-pic", r -> {
            Upload u = d.upload(Data.parse(r.p("head_pic"), -1));
            refuseIf(u == null, "头像图片无效");
            r.user.thumb = u.path;
            r.msg = "头像已修改";
            return obj("head_pic", s.url(u.path));
        });
        on.put("address/list", r -> page(addresses(r.user), "", "", this::addressRow));
        on.put("address/default", r -> {
            List<Address> list = addresses(r.user);
            refuseIf(list.isEmpty(), "请先添加收货地址");
            return addressRow(list.get(0));
        });
        on.put("address/add", r -> saveAddress(r, new Address()));
        on.put("address/update", r -> saveAddress(r, ownAddress(r)));
        on.put("address/delete", r -> {
            Address a = ownAddress(r);
            d.addresses.remove(a);
            List<Address> rest = addresses(r.user);
            if ("1".equals(a.isDefault) && !rest.isEmpty()) {
                rest.get(0).isDefault = "1";
            }
            r.msg = "删除成功";
            return null;
        });
        on.put("collect/add", r -> {
            Goods g = d.goods(Data.parse(r.p("id"), -1));
            refuseIf(g == null, "商品不存在");
            boolean had = r.user.collects.remove(Integer.valueOf(g.id));
            if (!had) {
                r.user.collects.add(g.id);
            }
            r.msg = had ? "已取消收藏" : "收藏成功";
            return obj("is_collect", had ? "0" : "1");
        });
        on.put("collect/list", r -> {
            List<Goods> list = new ArrayList<>();
            for (int id : r.user.collects) {
                Goods g = d.goods(id);
                if (g != null) {
                    list.add(0, g);
                }
            }
            return page(list, r.p("page"), r.p("limit"), g -> obj("id", "" + g.id, "name", g.name,
                    "description", g.description, "thumb", s.url(g.thumbs.get(0)), "price", g.price, "score", g.score));
        });
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    static boolean authed(Account a) {
        return a.realname != null && !a.realname.isEmpty() && a.card != null && !a.card.isEmpty();
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        refuseIf(!m.matches("1\\d{10}"), "手机号格式不正确");
        return m;
    }

    private Account byMobile(String mobile) {
        return find(d.accounts, a -> a.mobile.equals(mobile));
    }

    // ---- SMS and sessions ----
    private Object sms(Req r) {
        String mobile = mobile(r);
        String type = r.need("type", "缺少验证码类型");
        refuseIf("login".equals(type) && byMobile(mobile) == null, "该手机号还未注册");
        refuseIf("register".equals(type) && byMobile(mobile) != null, "该手机号已注册，请直接登录");
        Sms m = new Sms();
        m.id = d.newId();
        m.mobile = mobile;
        m.type = type;
        m.code = String.format("%06d", random.nextInt(1000000));
        m.time = System.currentTimeMillis();
        d.sms.add(m);
        System.out.println("[SMS] to " + mobile + " (" + type + "): code " + m.code + ", sms id " + m.id);
        r.msg = "验证码已发送";
        return obj("id", "" + m.id);
    }

    String lastCode(String mobile, String type) {
        for (int i = d.sms.size() - 1; i >= 0; i--) {
            Sms m = d.sms.get(i);
            if (m.mobile.equals(mobile) && m.type.equals(type)) {
                return m.code;
            }
        }
        return null;
    }

    /** Checks mobile, smsid and verycode of a login or registration; the account, if any. */
    private Account checkCode(Req r, String type) {
        String mobile = mobile(r);
        String code = r.need("verycode", "请输入验证码");
        Sms m = find(d.sms, x -> ("" + x.id).equals(r.p("smsid")));
        refuseIf(m == null || !m.mobile.equals(mobile) || !m.type.equals(type), "请先获取验证码");
        refuseIf(m.used || System.currentTimeMillis() - m.time > SMS_VALID_MS, "验证码已失效，请重新获取");
        refuseIf(!m.code.equals(code), "验证码错误");
        Account a = byMobile(mobile);
        refuseIf("login".equals(type) && a == null, "该手机号还未注册");
        m.used = true;
        return a;
    }

    /** Checks the last SMS code of type "recharge" sent to this account's phone. */
    void checkRechargeCode(Account a, String code) {
        refuseIf(code.isEmpty(), "请输入验证码");
        Sms m = null;
        for (Sms x : d.sms) {
            if (x.mobile.equals(a.mobile) && x.type.equals("recharge")) {
                m = x;
            }
        }
        refuseIf(m == null || m.used || System.currentTimeMillis() - m.time > SMS_VALID_MS, "请先获取验证码");
        refuseIf(!m.code.equals(code), "验证码错误");
        m.used = true;
    }

    private Map<String, Object> session(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        d.tokens.put(token, a.id);
        return obj("token", token, "type", a.type, "is_update", a.isUpdate, "is_review", a.isReview,
                "realname", nz(a.realname));
    }

    private Object register(Req r) {
        String type = r.p("type");
        refuseIf(!"0".equals(type) && !"1".equals(type), "请选择注册类型");
        refuseIf(checkCode(r, "register") != null, "该手机号已注册，请直接登录");
        Account a = new Account();
        a.id = d.newId();
        a.mobile = r.p("mobile");
        a.type = type;
        a.nickname = "用户" + a.mobile.substring(7);
        a.thumb = "img/avatar.png";
        d.accounts.add(a);
        r.msg = "注册成功";
        return session(a);
    }

    // ---- uploads ----
    private Object upload(Req r) {
        List<String> images = new ArrayList<>(r.all("image"));
        images.addAll(r.all("image[]"));
        images.removeIf(String::isEmpty);
        refuseIf(images.isEmpty(), "请选择图片");
        List<Object> out = new ArrayList<>();
        for (String image : images) {
            Matcher m = DATA_URI.matcher(image.trim());
            Upload u = new Upload();
            try {
                if (!m.matches()) {
                    throw new IllegalArgumentException();
                }
                u.bytes = Base64.getMimeDecoder().decode(m.group(2).replaceAll("\\s", ""));
            } catch (IllegalArgumentException e) {
                throw refuse("图片格式不正确");
            }
            u.mime = m.group(1);
            u.id = d.newId();
            String ext = u.mime.substring(6).replace("jpeg", "jpg");
            u.path = "uploads/" + u.id + "." + ext;
            d.uploads.add(u);
            out.add(obj("id", "" + u.id, "url", s.url(u.path)));
        }
        r.msg = "上传成功";
        return out;
    }

    private Upload needUpload(Req r, String key, String message) {
        Upload u = d.upload(Data.parse(r.p(key), -1));
        if (u == null) {
            throw refuse(message);
        }
        return u;
    }

    // ---- merchant application ----
    private Object applyStore(Req r) {
        Account a = r.user;
        refuseIf(!"1".equals(a.type), "只有商家账号可以提交店铺资料");
        refuseIf("1".equals(a.isUpdate) && !"2".equals(a.isReview), "店铺资料已提交，请勿重复提交");
        String cate = r.p("cate");
        refuseIf(find(d.shopCates, c -> c.id.equals(cate)) == null, "请选择店铺分类");
        Store st = new Store();
        st.cate = cate;
        st.name = r.need("name", "请输入店铺名称");
        st.nickname = r.need("nickname", "请输入联系人");
        st.tel = r.need("phone", "请输入店铺电话");
        st.realname = r.need("realname", "请输入法人姓名");
        st.card = r.need("card", "请输入法人身份证号");
        refuseIf(!st.card.matches("\\d{17}[\\dXx]"), "法人身份证号格式不正确");
        st.license = needUpload(r, "license", "请上传营业执照").path;
        st.userCard = needUpload(r, "user_card", "请上传法人手持身份证照片").path;
        st.userLicense = needUpload(r, "user_license", "请上传经营许可证照片").path;
        st.areaId = r.need("area", "请选择店铺所在地区");
        st.address = r.need("address", "请输入店铺详细地址");
        st.description = r.p("description");
        st.imgs = d.uploadIds(r.p("imgs"));
        st.thumb = st.imgs.isEmpty() ? st.license : d.upload(st.imgs.get(0)).path;
        double lon = Data.parseMoney(r.p("long"));
        double lat = Data.parseMoney(r.p("lat"));
        st.lon = Double.isNaN(lon) ? 0 : lon;
        st.lat = Double.isNaN(lat) ? 0 : lat;
        Store old = d.store(a.storeId);
        if (old != null) {
            d.stores.remove(old);
        }
        st.id = old != null ? old.id : d.newId();
        st.ownerId = a.id;
        d.stores.add(st);
        a.storeId = st.id;
        a.isUpdate = "1";
        a.isReview = "0";
        r.msg = "资料已提交，请等待审核";
        return null;
    }

    // ---- bank card ----
    private Map<String, Object> bankInfo(Account a) {
        Item bank = a.bankCid == null ? null : find(d.categorys.get("4"), b -> b.id.equals(a.bankCid));
        String bankName = bank == null ? "" : bank.name;
        return obj("name", nz(a.bankName), "bank_name", bankName, "cate", bankName, "card", nz(a.bankCard),
                "cid", nz(a.bankCid), "is_bank", a.bankCard != null ? "1" : "0");
    }

    // ---- addresses ----
    /** The account's addresses, the default one first. */
    private List<Address> addresses(Account a) {
        List<Address> list = filter(d.addresses, x -> x.accountId == a.id);
        Collections.sort(list, (x, y) -> y.isDefault.compareTo(x.isDefault));
        return list;
    }

    Map<String, Object> addressRow(Address a) {
        return obj("id", "" + a.id, "name", a.name, "phone", a.phone,
                "province", d.regionName(a.provinceId), "city", d.regionName(a.cityId),
                "area", d.regionName(a.areaId), "address", a.address, "is_default", a.isDefault,
                "province_id", a.provinceId, "city_id", a.cityId, "area_id", a.areaId);
    }

    private Address ownAddress(Req r) {
        Address a = find(d.addresses, x -> ("" + x.id).equals(r.p("id")) && x.accountId == r.user.id);
        refuseIf(a == null, "地址不存在");
        return a;
    }

    private Object saveAddress(Req r, Address a) {
        String name = r.need("name", "请输入收货人姓名");
        String phone = r.need("phone", "请输入收货人手机号");
        refuseIf(!phone.matches("1\\d{10}"), "手机号格式不正确");
        String province = r.need("province", "请选择所在地区");
        String address = r.need("address", "请输入详细地址");
        a.name = name;
        a.phone = phone;
        a.provinceId = province;
        a.cityId = r.p("city");
        a.areaId = r.p("area");
        a.address = address;
        boolean isNew = a.id == 0;
        if (isNew) {
            a.id = d.newId();
            a.accountId = r.user.id;
            a.isDefault = addresses(r.user).isEmpty() ? "1" : "0";
            d.addresses.add(a);
        }
        if ("1".equals(r.p("is_default"))) {
            for (Address x : addresses(r.user)) {
                x.isDefault = "0";
            }
            a.isDefault = "1";
        } else if (!isNew) {
            a.isDefault = "0";
        }
        r.msg = isNew ? "添加成功" : "修改成功";
        return obj("id", "" + a.id);
    }
}
