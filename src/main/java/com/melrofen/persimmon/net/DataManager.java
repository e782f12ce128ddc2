package com.melrofen.persimmon.net;

import android.text.TextUtils;

import com.melrofen.persimmon.bean.AboutInfo;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.bean.BankInfo;
import com.melrofen.persimmon.bean.BankListInfo;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.CollectInfo;
import com.melrofen.persimmon.bean.CollectListInfo;
import com.melrofen.persimmon.bean.DefaultAddressInfo;
import com.melrofen.persimmon.bean.ExRecordDetailInfo;
import com.melrofen.persimmon.bean.ExRecordListInfo;
import com.melrofen.persimmon.bean.GoodCateInfo;
import com.melrofen.persimmon.bean.GoodsAddOrderInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.bean.H5DetailInfo;
import com.melrofen.persimmon.bean.HotWordsInfo;
import com.melrofen.persimmon.bean.IsRechargeInfo;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.bean.MakePayOrderInfo;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.NewPayOrderInfo;
import com.melrofen.persimmon.bean.OrderMonthCountInfo;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.RecordListInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.bean.ScanAddOrderInfo;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.bean.ShopDetailInfo;
import com.melrofen.persimmon.bean.SignInfo;
import com.melrofen.persimmon.bean.SiteShopViewInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.bean.SortIndexInfo;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreCommentListInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.bean.UpdataPicInfo;
import com.melrofen.persimmon.bean.UpdataVersionInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.bean.UserSignInfo;
import com.melrofen.persimmon.net.api.ApiService;
import com.melrofen.persimmon.net.api.ControlApiFactory;
import com.melrofen.persimmon.net.api.SchedulersCompat;

import java.util.ArrayList;

import rx.Observable;

/**
 * Single access point for server requests. Each public method forwards its arguments unchanged and
 * in the same order to the matching ApiService call, then applies
 * SchedulersCompat.applySchedulers(), so callers get an Observable already composed with that
 * transformer. Apart from the id test in setAddressAdd, no argument is checked or defaulted here;
 * nulls and empty strings reach ApiService as given.
 */
public class DataManager {

    /**
     * Private so that the only instance is the one created by DataManagerHolder.
     */
    private DataManager() {
    }

    //声明一个代理类子
    private volatile ApiService mControlApi;

    /**
     * Builds the ApiService proxy on the calling thread, so a request made as soon as this has
     * returned finds it. Each call replaces the proxy with the shared one from ControlApiFactory.
     */
    public void initService() {
        mControlApi = ControlApiFactory.getControlApi();
    }

    /**
     * Returns the same instance on every call. It does not call initService, so the proxy still
     * has to be set up separately.
     */
    public static DataManager getInstance() {
        return DataManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom. INSTANCE is built when this class is first loaded, which happens on the first
     * getInstance() call, and class initialisation guarantees that creation runs once even across
     * threads.
     */
    public static class DataManagerHolder {
        private static final DataManager INSTANCE = new DataManager();
    }

    /**
     * 登录
     *
     * @return
     */
    public Observable<LoginInfo> getLogin(String phone, String smsid, String verify) {
        // The explicit <LoginInfo> type argument binds the transformer to this Observable's
        // element type. Every method below repeats the pattern with its own result type, and a
        // mismatch would not compile.
        return mControlApi.getLogin(phone, smsid, verify)
                .compose(SchedulersCompat.<LoginInfo>applySchedulers());
    }

    /**
     * 注册
     *
     * @param phone
     * @param smsid
     * @param verify
     * @param type
     * @return
     */
    public Observable<RegisterInfo> getRegister(String phone, String smsid, String verify, String type) {
        // Arguments go out in the order phone, smsid, verify, type. All are String, so swapped
        // arguments still compile but send the wrong fields.
        return mControlApi.getRegister(phone, smsid, verify, type)
                .compose(SchedulersCompat.<RegisterInfo>applySchedulers());
    }

    /**
     * 验证码
     *
     * @query type : login登录  register注册  recharge提现
     */
    public Observable<SmsCodeInfo> getSmsCode(String phone, String type) {
        return mControlApi.getSmsCode(phone, type)
                .compose(SchedulersCompat.<SmsCodeInfo>applySchedulers());
    }


    /**
     * 申请老板-上传图片
     *
     * @return
     */
    public Observable<UploadPicInfo> uploadpic(String pic) {
        return mControlApi.uploadpic(pic)
                .compose(SchedulersCompat.<UploadPicInfo>applySchedulers());
    }

    /**
     * The list is forwarded as-is, and the result type is the same as for a single upload.
     */
    public Observable<UploadPicInfo> uploadMorePic(ArrayList<String> pic) {
        return mControlApi.uploadMorePic(pic)
                .compose(SchedulersCompat.<UploadPicInfo>applySchedulers());
    }

    /**
     * @param cate
     * @param name
     * @param nick
     * @param phone
     * @param realname
     * @param card
     * @param license
     * @param user_card
     * @param user_license
     * @param area
     * @param address
     * @param imgs
     * @param description
     * @param lon
     * @param lat            申请老板-提交申请
     * @return
     */

    public Observable<AllBean> uploadStoreInfo(String cate, String name, String nick,
                                               String phone, String realname, String card, String license,
                                               String user_card, String user_license, String area, String address,
                                               String imgs, String description, String lon,
                                               String lat) {
        // Fifteen String arguments are passed by position. Keep this order identical to
        // ApiService.uploadStoreInfo: a swap, such as lon with lat, still compiles and
        // silently sends the wrong value.
        return mControlApi.uploadStoreInfo(cate, name, nick, phone, realname,
                card, license, user_card, user_license, area, address, imgs, description,
                lon, lat)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 获取1级省份
     *
     * @return
     */
    public Observable<ProvinceAndCityInfo> getProvincesList() {
        return mControlApi.getProvincesList()
                .compose(SchedulersCompat.<ProvinceAndCityInfo>applySchedulers());
    }

    /**
     * 获取2级市区
     *
     * @return
     */

    public Observable<ProvinceAndCityInfo> getProvincesToCity(String id) {
        return mControlApi.getProvincesToCity(id)
                .compose(SchedulersCompat.<ProvinceAndCityInfo>applySchedulers());
    }

    /**
     * 首页
     *
     * @return
     */
    public Observable<SortIndexInfo> getSortIndex() {
        return mControlApi.getSortIndex()
                .compose(SchedulersCompat.<SortIndexInfo>applySchedulers());
    }

    /**
     * 广告
     *
     * @param cate
     * @return
     */
    public Observable<BannerAdInfo> getBannerAd(String cate) {
        return mControlApi.getBannerAd(cate)
                .compose(SchedulersCompat.<BannerAdInfo>applySchedulers());
    }

    /**
     * 首页商家列表
     *
     * @param cate
     * @param isTui
     * @param page
     * @param pagesize
     * @param lon
     * @param lat
     * @param keyword
     * @return
     */
    public Observable<StoreListInfo> getStoreList(String cate, String isTui, String page, String pagesize, String lon, String lat, String
            keyword) {
        // Coordinates go out as lon then lat. Page and pagesize are passed as strings with no
        // default applied here.
        return mControlApi.getStoreList(cate, isTui, page, pagesize, lon, lat, keyword)
                .compose(SchedulersCompat.<StoreListInfo>applySchedulers());
    }

    /**
     * 首页分类商家列表
     *
     * @return
     */
    public Observable<StoreCateListInfo> getStoreCate() {
        return mControlApi.getStoreCate()
                .compose(SchedulersCompat.<StoreCateListInfo>applySchedulers());
    }

    /**
     * 商家详情
     *
     * @param id
     * @param longitude 经度
     * @param latitude  纬度
     * @return
     */
    public Observable<ShopDetailInfo> getStopDetail(String id, String longitude, String latitude) {
        // Longitude comes before latitude here, as in getSiteShopView.
        return mControlApi.getStopDetail(id, longitude, latitude)
                .compose(SchedulersCompat.<ShopDetailInfo>applySchedulers());
    }

    /**
     * 商家详情-留言列表
     *
     * @param type
     * @param id
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<ShopCommentListInfo> getStopDetailCommitList(String type, String id, String page, String pagesize) {
        return mControlApi.getStopDetailCommitList(type, id, page, pagesize)
                .compose(SchedulersCompat.<ShopCommentListInfo>applySchedulers());
    }

    /**
     * 商品分类列表
     *
     * @return
     */
    public Observable<GoodCateInfo> getGoodCate() {
        return mControlApi.getGoodCate()
                .compose(SchedulersCompat.<GoodCateInfo>applySchedulers());
    }

    /**
     * 商品列表
     *
     * @param catid
     * @param score
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<GoodsListInfo> getGoodList(String catid, String score, String page, String pagesize) {
        return mControlApi.getGoodList(catid, score, page, pagesize)
                .compose(SchedulersCompat.<GoodsListInfo>applySchedulers());
    }

    /**
     * 签到详情
     *
     * @return
     */
    public Observable<SignInfo> getSignInfo() {
        return mControlApi.getSignInfo()
                .compose(SchedulersCompat.<SignInfo>applySchedulers());
    }

    /**
     * 签到
     *
     * @return
     */
    public Observable<UserSignInfo> setSignIn() {
        return mControlApi.setSignIn()
                .compose(SchedulersCompat.<UserSignInfo>applySchedulers());
    }

    /**
     * 商品详情
     *
     * @param id
     * @return
     */
    public Observable<GoodsDetailInfo> getGoodDetail(String id) {
        return mControlApi.getGoodDetail(id)
                .compose(SchedulersCompat.<GoodsDetailInfo>applySchedulers());
    }

    /**
     * 添加收藏
     *
     * @param id
     * @return
     */
    public Observable<CollectInfo> addCollect(String id) {
        return mControlApi.addCollect(id)
                .compose(SchedulersCompat.<CollectInfo>applySchedulers());
    }

    /**
     * 默认地址
     *
     * @return
     */
    public Observable<DefaultAddressInfo> getDefaultAddress() {
        return mControlApi.getDefaultAddress()
                .compose(SchedulersCompat.<DefaultAddressInfo>applySchedulers());
    }

    /**
     * 添加商品订单
     *
     * @param id
     * @param address
     * @param goodsNum
     * @param remark
     * @return
     */
    public Observable<GoodsAddOrderInfo> addGoodsOrder(String id, String address, String goodsNum, String remark) {
        return mControlApi.addGoodsOrder(id, address, goodsNum, remark)
                .compose(SchedulersCompat.<GoodsAddOrderInfo>applySchedulers());
    }

    /**
     * 收货地址列表
     *
     * @return
     */
    public Observable<AddressListInfo> getAddressList() {
        return mControlApi.getAddressList()
                .compose(SchedulersCompat.<AddressListInfo>applySchedulers());
    }

    /**
     * 删除收货地址
     *
     * @param id
     * @return
     */
    public Observable<AllBean> getAddressDelete(String id) {
        return mControlApi.getAddressDelete(id)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 添加收货地址
     *
     * @param name
     * @param mobile
     * @param address
     * @param province
     * @param city
     * @param area
     * @param isdefault
     * @return isdefault 是 int 是否默认 1 是 0 否
     */
    public Observable<AllBean> setAddressAdd(String id, String name, String mobile, String address, String province, String city,
                                             String area, String isdefault) {
        // TextUtils.isEmpty is true for both null and "", and either one means a new address, sent
        // without an id. Any other id, for example "12", edits that record through
        // setUpdateressAdd instead.
        if (TextUtils.isEmpty(id)) {
            return mControlApi.setAddressAdd(name, mobile, address, province, city, area, isdefault)
                    .compose(SchedulersCompat.<AllBean>applySchedulers());
        } else {
            // The update call takes id as its first argument, ahead of the same seven fields the
            // add call uses.
            return mControlApi.setUpdateressAdd(id, name, mobile, address, province, city, area, isdefault)
                    .compose(SchedulersCompat.<AllBean>applySchedulers());
        }
    }

    /**
     * 预付款
     *
     * @param order_num
     * @param paytype     1 微信 2 支付宝
     * @return
     */
    public Observable<MakePayOrderInfo> getOrderMakePay(String order_num, String paytype) {
        return mControlApi.getOrderMakePay(order_num, paytype)
                .compose(SchedulersCompat.<MakePayOrderInfo>applySchedulers());
    }

    /**
     * 收藏列表
     *
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<CollectListInfo> getCollectList(String page, String pagesize) {
        return mControlApi.getCollectList(page, pagesize)
                .compose(SchedulersCompat.<CollectListInfo>applySchedulers());
    }

    /**
     * 积分兑换记录-列表
     *
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<ExRecordListInfo> getExRecordList(String page, String pagesize) {
        return mControlApi.getExRecordList(page, pagesize)
                .compose(SchedulersCompat.<ExRecordListInfo>applySchedulers());
    }

    /**
     * 积分兑换记录-详情
     *
     * @param id
     * @return
     */
    public Observable<ExRecordDetailInfo> getExRecordDetail(String id) {
        return mControlApi.getExRecordDetail(id)
                .compose(SchedulersCompat.<ExRecordDetailInfo>applySchedulers());
    }

    /**
     * 评价
     *
     * @param type
     * @param oid
     * @param starts
     * @param content
     * @param thumb
     * @return
     */
    public Observable<AllBean> addEvaluate(String type, String oid, String starts, String content, String thumb) {
        return mControlApi.addEvaluate(type, oid, starts, content, thumb)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 我的页面
     *
     * @return
     */
    public Observable<MineUserInfo> getMineUserInfo() {
        return mControlApi.getMineUserInfo()
                .compose(SchedulersCompat.<MineUserInfo>applySchedulers());
    }

    /**
     * 交易记录列表-我的账单订单或店铺全部账单订单
     *
     * @param type     类型 1 消费 2 奖励
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<RecordListInfo> getRecordOrderList(String type, String page, String pagesize) {
        return mControlApi.getRecordOrderList(type, page, pagesize)
                .compose(SchedulersCompat.<RecordListInfo>applySchedulers());
    }

    /**
     * 交易记录详情
     *
     * @param id
     * @return
     */
    public Observable<RecordDetailInfo> getRecordDetail(String id) {
        return mControlApi.getRecordDetail(id)
                .compose(SchedulersCompat.<RecordDetailInfo>applySchedulers());
    }

    /**
     * 交易-统计数字
     */
    public Observable<OrderMonthCountInfo> getOrderCount() {
        return mControlApi.getOrderCount()
                .compose(SchedulersCompat.<OrderMonthCountInfo>applySchedulers());
    }

    /**
     * 佣金列表
     *
     * @param limit    默认20条
     * @param type     1 待提现 2 已奖励 3 待奖励
     */
    public Observable<RewardListInfo> getRewardList(String type, String page, String limit) {
        return mControlApi.getRewardList(type, page, limit)
                .compose(SchedulersCompat.<RewardListInfo>applySchedulers());
    }

    /**
     * 出局
     *
     * @return
     */
    public Observable<AllBean> setOutOrder(String id) {
        return mControlApi.setOutOrder(id)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 是否充值
     *
     * @param id true  充值过，就显示提现按钮
     * @return
     */
    public Observable<IsRechargeInfo> getIsRechargeInfo(String id) {
        return mControlApi.getIsRechargeInfo(id)
                .compose(SchedulersCompat.<IsRechargeInfo>applySchedulers());
    }

    /**
     * 提现页面数据
     *
     * @param oid
     */

    public Observable<CashOutDataInfo> getCashOutData(String oid) {
        return mControlApi.getCashOutData(oid)
                .compose(SchedulersCompat.<CashOutDataInfo>applySchedulers());
    }

    /**
     * 查询当前用户身份证&获取用户返回银行id取第一项数据的id
     *
     * @return
     */
    public Observable<UserIdInfo> getUserIdInfo() {
        return mControlApi.getUserIdInfo()
                .compose(SchedulersCompat.<UserIdInfo>applySchedulers());
    }

    /**
     * 允许绑定的银行列表
     *
     * @return
     */
    public Observable<BankListInfo> getBankList(String id) {
        return mControlApi.getBankList(id)
                .compose(SchedulersCompat.<BankListInfo>applySchedulers());
    }

    /**
     * 绑定银行卡
     *
     * @param type
     * @param name
     * @param card
     * @param cid
     * @return
     */
    public Observable<BankInfo> setBandBank(String type, String name, String card, String cid) {
        return mControlApi.setBandBank(type, name, card, cid)
                .compose(SchedulersCompat.<BankInfo>applySchedulers());
    }

    /**
     * 获取绑定银行卡信息
     *
     * @return
     */
    public Observable<BankInfo> getBankInfo() {
        return mControlApi.getBankInfo()
                .compose(SchedulersCompat.<BankInfo>applySchedulers());
    }

    /**
     * 提现/充值
     *
     * @param order_id
     * @param code
     * @param type 提现方式：1银行卡 2支付宝
     * @return
     */
    public Observable<CashOutInfo> getRecharge(String order_id, String code, String type, String money, String account) {
        return mControlApi.getRecharge(order_id, code, type, money, account)
                .compose(SchedulersCompat.<CashOutInfo>applySchedulers());
    }

    /**
     * 账户余额
     *
     * @return
     */
    public Observable<AccountInfo> getAccount() {
        return mControlApi.getAccount()
                .compose(SchedulersCompat.<AccountInfo>applySchedulers());
    }

    /**
     * 充值提现列表
     *
     * @param page
     * @param limit
     * @return
     */
    public Observable<RechargeListInfo> getRechargeList(String page, String limit) {
        return mControlApi.getRechargeList(page, limit)
                .compose(SchedulersCompat.<RechargeListInfo>applySchedulers());
    }

    /**
     * 积分明细
     *
     * @param category 是 int 1 增加 -1 支出 0 全部
     * @param page     是 int 页数
     * @param limit    是 int 默认20条
     * @return
     */

    public Observable<ScoreDetailListInfo> getScoreDetailist(String category, String page, String limit) {
        return mControlApi.getScoreDetailist(category, page, limit)
                .compose(SchedulersCompat.<ScoreDetailListInfo>applySchedulers());
    }

    /**
     * 更新用户数据
     *
     * @param realname
     * @param card
     * @return
     */
    public Observable<AllBean> setUpdataUserInfo(String realname, String card) {
        return mControlApi.setUpdataUserInfo(realname, card)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }


    /**
     * 关于我们
     *
     * @return
     */
    public Observable<AboutInfo> getAbout() {
        return mControlApi.getAbout()
                .compose(SchedulersCompat.<AboutInfo>applySchedulers());
    }

    /**
     * 文章列表
     *
     * @param type
     * @param page
     * @param limit
     * @return
     */
    public Observable<ArticleListInfo> getArticleList(String type, String page, String limit) {
        return mControlApi.getArticleList(type, page, limit)
                .compose(SchedulersCompat.<ArticleListInfo>applySchedulers());
    }

    /**
     * 获取H5内容
     *
     * @param id
     * @return
     */
    public Observable<H5DetailInfo> getArticleView(String id) {
        return mControlApi.getArticleView(id)
                .compose(SchedulersCompat.<H5DetailInfo>applySchedulers());
    }

    /**
     * 热搜关键词
     *
     * @return
     */
    public Observable<HotWordsInfo> getHotwords() {
        return mControlApi.getHotwords()
                .compose(SchedulersCompat.<HotWordsInfo>applySchedulers());
    }

    /**
     * 我的店铺
     *
     * @return
     */
    public Observable<StoreInfo> getStoreInfo() {
        return mControlApi.getStoreInfo()
                .compose(SchedulersCompat.<StoreInfo>applySchedulers());
    }

    /**
     * 店铺订单记录列表
     *
     * @param type     类型 1 今日 2 本月 3 全部
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<StoreList> getStoreRecordList(String type, String page, String pagesize, String start, String end) {
        // Forwards to the five-argument ApiService.getStoreList, not the seven-argument one used
        // by getStoreList above. Both overloads take only Strings, so the argument count alone
        // picks the endpoint; keep it at five.
        return mControlApi.getStoreList(type, page, pagesize, start, end)
                .compose(SchedulersCompat.<StoreList>applySchedulers());
    }

    /**
     * 最新订单数量
     *
     * @return
     */
    public Observable<StoreList> getStoreNewList() {
        // Shares the StoreList result type with getStoreRecordList.
        return mControlApi.getStoreNewList()
                .compose(SchedulersCompat.<StoreList>applySchedulers());
    }

    /**
     * 最新付款订单
     *
     * @return
     */
    public Observable<NewPayOrderInfo> getNewPayOrder() {
        return mControlApi.getNewPayOrder()
                .compose(SchedulersCompat.<NewPayOrderInfo>applySchedulers());
    }

    /**
     * 获取商家信息
     *
     * @return
     */
    public Observable<StoreUpdataInfo> getShopInfo() {
        return mControlApi.getShopInfo()
                .compose(SchedulersCompat.<StoreUpdataInfo>applySchedulers());
    }

    /**
     * 保存商家信息
     *
     * @param name
     * @param nickname
     * @param phone
     * @param area
     * @param address
     * @param imgs
     * @param description
     * @return
     */
    public Observable<AllBean> storeUpdata(String name, String nickname, String phone, String area, String address,
                                           String imgs, String description) {
        return mControlApi.storeUpdata(name, nickname, phone, area, address, imgs, description)
                .compose(SchedulersCompat.<AllBean>applySchedulers());

    }

    /**
     * 留言
     *
     * @param type
     * @param page
     * @param pagesize
     * @return
     */
    public Observable<StoreCommentListInfo> getShopCommentList(String type, String page, String pagesize) {
        return mControlApi.getShopCommentList(type, page, pagesize)
                .compose(SchedulersCompat.<StoreCommentListInfo>applySchedulers());
    }

    /**
     * 回复留言
     *
     * @param id
     * @param reply
     * @return
     */
    public Observable<AllBean> replyComment(String id, String reply) {
        return mControlApi.replyComment(id, reply)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 客服电话
     *
     * @return
     */
    public Observable<ServiceTelInfo> getServiceTel() {
        return mControlApi.getServiceTel()
                .compose(SchedulersCompat.<ServiceTelInfo>applySchedulers());
    }

    /**
     * 扫码添加订单
     *
     * @param id
     * @param money
     * @return
     */
    public Observable<ScanAddOrderInfo> setScanAddOrder(String id, String money) {
        return mControlApi.setScanAddOrder(id, money)
                .compose(SchedulersCompat.<ScanAddOrderInfo>applySchedulers());
    }

    /**
     * 根据id获取商家信息
     *
     * @param id
     * @param longitude
     * @param latitude
     * @return
     */
    public Observable<SiteShopViewInfo> getSiteShopView(String id, String longitude, String latitude) {
        // Longitude comes before latitude, matching getStopDetail.
        return mControlApi.getSiteShopView(id, longitude, latitude)
                .compose(SchedulersCompat.<SiteShopViewInfo>applySchedulers());
    }

    /**
     * 上传头像
     *
     * @return
     */
    public Observable<UpdataPicInfo> setUpdataPic(String pic) {

        return mControlApi.setUpdataPic(pic)
                .compose(SchedulersCompat.<UpdataPicInfo>applySchedulers());
    }

    /**
     * 保存个人信息-&店铺
     *
     * @param nickName
     * @return
     */
    public Observable<AllBean> setUpdataNickName(String nickName) {

        return mControlApi.setUpdataNickName(nickName)
                .compose(SchedulersCompat.<AllBean>applySchedulers());
    }

    /**
     * 升级提示
     *
     * @param version
     * @param type
     * @return
     */
    public Observable<UpdataVersionInfo> getUpdataVersion(String version, String type) {
        return mControlApi.getUpdataVersion(version, type)
                .compose(SchedulersCompat.<UpdataVersionInfo>applySchedulers());
    }

}
