/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps one relative path to
 * an rx Observable of a response bean. GET methods send their String arguments as query
 * parameters, and POST methods marked @FormUrlEncoded send them as form fields. ControlClient
 * turns the interface into a working implementation against its base URL, ControlApiFactory keeps
 * that one instance, and response bodies go through the Gson converter factory that ControlClient
 * installs. Retrofit leaves out any query or form parameter whose argument is null, so optional
 * filters and paging values can be passed as null. The Observables are cold: a request is sent
 * only when something subscribes, and each new subscription sends it again.
 */
package com.melrofen.persimmon.net.api;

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

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Method names do not follow the HTTP verb, so check the annotation rather than the prefix. For
 * example, getAddressDelete, getLogin and getRecharge are all form POSTs. One path can back more
 * than one method: site/shop-view is parsed as ShopDetailInfo in one method and SiteShopViewInfo
 * in another. login/uploadpic takes either a single image field or an image[] list, and Retrofit
 * sends the list as one repeated image[] pair per element. getStoreList is overloaded, and its two
 * versions use different paths (shop/list and site/shop-list), different parameters and different
 * result types.
 */
public interface ApiService {

    //地址列表
    @GET("address/list")
    Observable<AddressListInfo> getAddressList();

    /**
     * 删除地址
     */
    @POST("address/delete")
    @FormUrlEncoded
    Observable<AllBean> getAddressDelete(@Field("id") String id);

    /**
     * 添加地址
     */
    @POST("address/add")
    @FormUrlEncoded
    Observable<AllBean> setAddressAdd(@Field("name") String name, @Field("phone") String phone
            , @Field("address") String address, @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("area") String area, @Field("is_default") String isDefault);

    /**
     * 修改地址
     */
    @POST("address/update")
    @FormUrlEncoded
    Observable<AllBean> setUpdateressAdd(@Field("id") String id, @Field("name") String name, @Field("phone") String phone
            , @Field("address") String address,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("area") String area, @Field("is_default") String isDefault);

    /**
     * 默认地址
     */
    @GET("address/default")
    Observable<DefaultAddressInfo> getDefaultAddress();

    //获取省
    @GET("site/provinces")
    Observable<ProvinceAndCityInfo> getProvincesList();

    //获取市
    @GET("site/citys")
    Observable<ProvinceAndCityInfo> getProvincesToCity(@Query("id") String id);

    /**
     * 订单统计
     */
    @GET("order/order-count")
    Observable<OrderMonthCountInfo> getOrderCount();

    /**
     * 奖励订单列表
     */
    @GET("order/order-list")
    Observable<RewardListInfo> getRewardList(@Query("type") String type, @Query("page") String page,
                                             @Query("limit") String limit);

    /**
     * 最新支付订单
     */
    @GET("shop/new-pay-order")
    Observable<NewPayOrderInfo> getNewPayOrder();

    //    订單詳情
    @GET("order/view")
    Observable<RecordDetailInfo> getRecordDetail(@Query("id") String id);

    //    订单列表
    @GET("order/list")
    Observable<RecordListInfo> getRecordOrderList(@Query("type") String type,
                                                  @Query("page") String page, @Query("limit") String limit);

    /**
     * Parameterless GET of order/account, parsed as AccountInfo. Like every call here, it carries
     * the token header that the shared OkHttpClient adds, and that header is the only
     * caller-specific data the request holds.
     */
    @GET("order/account")
    Observable<AccountInfo> getAccount();

    /**
     * 文章详情
     */
    @GET("article/view")
    Observable<H5DetailInfo> getArticleView(@Query("id") String id);

    /**
     * As in the other paged lists, page and limit go as strings and are left out when null.
     */
    @GET("article/list")
    Observable<ArticleListInfo> getArticleList(@Query("type") String type, @Query("page") String page,
                                               @Query("limit") String limit);

    /**
     * 商店列表
     */
    @GET("shop/list")
    Observable<StoreList> getStoreList(@Query("type") String type, @Query("page") String page,
                                       @Query("limit") String limit,
                                       @Query("start") String start, @Query("end") String end);

    /**
     * 广告图
     *
     * @param cate 分类Id
     */
    @GET("site/ad")
    Observable<BannerAdInfo> getBannerAd(@Query("cate") String cate);


    /**
     * Returns the same StoreList bean as getStoreList(type, page, limit, start, end), but from
     * shop/new-list and with no type, paging or date-range parameters.
     */
    @GET("shop/new-list")
    Observable<StoreList> getStoreNewList();

    /**
     * Parameterless GET of site/index, parsed as SortIndexInfo. Unlike most other site/ reads it
     * takes no query, so its URL is always the same.
     */
    @GET("site/index")
    Observable<SortIndexInfo> getSortIndex();


    /**
     * 企业列表
     */
    @GET("site/shop-list")
    Observable<StoreListInfo> getStoreList(@Query("cate") String cate, @Query("is_tui") String isTui,
                                           @Query("page") String page,
                                           @Query("limit") String limit, @Query("long") String lon,
                                           @Query("lat") String lat, @Query("keywords") String keywords);

    /**
     * 热搜词
     */
    @GET("site/gethot")
    Observable<HotWordsInfo> getHotwords();

    /**
     * 获取企业分类
     */
    @GET("site/shop-cate")
    Observable<StoreCateListInfo> getStoreCate();

    /**
     * 企业详情
     */
    @GET("site/shop-view")
    Observable<ShopDetailInfo> getStopDetail(@Query("id") String id, @Query("long") String aLong, @Query("lat") String lat);

    /**
     * 企业评论列表
     */
    @GET("site/comment-list")
    Observable<ShopCommentListInfo> getStopDetailCommitList(@Query("type") String type, @Query("id") String id, @Query("page") String page, @Query("limit") String limit);

    /**
     * Parameterless GET of goods/goods-cate, parsed as GoodCateInfo. These goods categories come
     * from a different path and bean than the shop categories that getStoreCate reads from
     * site/shop-cate.
     */
    @GET("goods/goods-cate")
    Observable<GoodCateInfo> getGoodCate();

    @FormUrlEncoded
    @POST("order/add-goods-order")
    Observable<GoodsAddOrderInfo> addGoodsOrder(@Field("id") String id
            , @Field("address") String address, @Field("goods_num") String goodsNum
            , @Field("remark") String remark);

    /**
     * 兑换记录列表
     */
    @GET("order/goods-list")
    Observable<ExRecordListInfo> getExRecordList(@Query("page") String page, @Query("limit") String limit);

    /**
     * 兑换记录详情
     */
    @GET("order/goods-view")
    Observable<ExRecordDetailInfo> getExRecordDetail(@Query("id") String id);

    /**
     * 积分商城
     */
    @GET("goods/goods-list")
    Observable<GoodsListInfo> getGoodList(@Query("cate_id") String cate_id, @Query("score") String score,
                                          @Query("page") String page, @Query("limit") String limit);

    /**
     * 商品详情
     */
    @GET("goods/goods-view")
    Observable<GoodsDetailInfo> getGoodDetail(@Query("id") String id);

    /**
     * 企业注册图片上传
     */
    @FormUrlEncoded
    @POST("login/uploadpic")
    Observable<UploadPicInfo> uploadpic(@Field("image") String image);

    /**
     * 企业注册图片上传 多
     *
     * @param image 图片数组
     */
    @FormUrlEncoded
    @POST("login/uploadpic")
    Observable<UploadPicInfo> uploadMorePic(@Field("image[]") ArrayList<String> image);

    /**
     * 修改用户信息上传
     */
    @FormUrlEncoded
    @POST("user/updata-user")
    Observable<AllBean> setUpdataUserInfo(@Field("realname") String realname, @Field("card") String card);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("users/updata-user")
    Observable<AllBean> setUpdataNickName(@Field("nickname") String nickname);

    /**
     * 企业注册上传 营业执照、正面、反面
     */
    @FormUrlEncoded
    @POST("user/updata")
    Observable<AllBean> uploadStoreInfo(@Field("cate") String cate, @Field("name") String name, @Field("nickname") String nick
            , @Field("phone") String phone, @Field("realname") String realname, @Field("card") String card
            , @Field("license") String license, @Field("user_card") String user_card, @Field("user_license") String user_license
            , @Field("area") String area, @Field("address") String address, @Field("imgs") String imgs
            , @Field("description") String description, @Field("long") String aLong, @Field("lat") String lat);

    /**
     * 扫一扫商家
     */
    @GET("site/shop-view")
    Observable<SiteShopViewInfo> getSiteShopView(@Query("id") String id, @Query("long") String aLong, @Query("lat") String lat);

    /**
     * 是否充值过
     */
    @GET("user/is-recharge")
    Observable<IsRechargeInfo> getIsRechargeInfo(@Query("type") String type);

    /**
     * 扫码下单
     *
     * @param sid   商家ID
     * @param money 金额
     */
    @POST("scan/add-order")
    @FormUrlEncoded
    Observable<ScanAddOrderInfo> setScanAddOrder(@Field("sid") String sid, @Field("money") String money);

    /**
     * 登录
     *
     * @param mobile 手机号
     * @param smsid  短信ID
     * @param verify 验证码
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<LoginInfo> getLogin(@Field("mobile") String mobile, @Field("smsid") String smsid,
                                   @Field("verycode") String verify);

    /**
     * 注册获取账号
     *
     * @param mobile 手机号
     * @param smsid  短信ID
     * @param verify 验证码
     */
    @FormUrlEncoded
    @POST("login/register")
    Observable<RegisterInfo> getRegister(@Field("mobile") String mobile, @Field("smsid") String smsid,
                                         @Field("verycode") String verify, @Field("type") String type);

    /**
     * 发送短信
     *
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("login/sms")
    Observable<SmsCodeInfo> getSmsCode(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * 企业信息
     */
    @GET("shop/view")
    Observable<StoreInfo> getStoreInfo();

    /**
     * 用户信息获取
     */
    @GET("user/get-info")
    Observable<UserIdInfo> getUserIdInfo();

    /**
     * 账户信息
     */
    @GET("user/view")
    Observable<MineUserInfo> getMineUserInfo();

    /**
     * 上传更换头像
     *
     * @param headpic 头像
     */
    @FormUrlEncoded
    @POST("users/updata-pic")
    Observable<UpdataPicInfo> setUpdataPic(@Field("head_pic") String headpic);


    /**
     * 账户充值
     */
    @FormUrlEncoded
    @POST("user/recharge")
    Observable<CashOutInfo> getRecharge(@Field("order_id") String order_id, @Field("code") String code, @Field("type") String type, @Field("money") String money, @Field("account") String account);

    /**
     * 充值列表
     */
    @GET("user/recharge-list")
    Observable<RechargeListInfo> getRechargeList(@Query("page") String page,
                                                 @Query("limit") String limit);

    /**
     * 充值详情
     */
    @GET("user/recharge-info")
    Observable<CashOutDataInfo> getCashOutData(@Query("oid") String oid);

    /**
     * 版本更新
     *
     * @param version 版本
     */
    @FormUrlEncoded
    @POST("login/version")
    Observable<UpdataVersionInfo> getUpdataVersion(@Field("version") String version, @Field("type") String type);

    /**
     * 企业更新信息
     *
     * @param name        商铺名称
     * @param nickname    企业联系人
     * @param phone       联系电话
     * @param address     企业地址
     * @param imgs        商铺图
     */
    @FormUrlEncoded
    @POST("shop/updata")
    Observable<AllBean> storeUpdata(@Field("name") String name, @Field("nickname") String nickname
            , @Field("phone") String phone, @Field("area") String area, @Field("address") String address
            , @Field("imgs") String imgs, @Field("description") String description);

    /**
     * Only an id is sent, and the reply is parsed as AllBean, the same status wrapper several other
     * write calls here return.
     */
    @FormUrlEncoded
    @POST("order/out-order")
    Observable<AllBean> setOutOrder(@Field("id") String id);

    /**
     * 获取企业信息
     */
    @GET("shop/shop-info")
    Observable<StoreUpdataInfo> getShopInfo();

    /**
     * 获取企业评论列表
     */
    @GET("shop/comment-list")
    Observable<StoreCommentListInfo> getShopCommentList(@Query("type") String type,
                                                        @Query("page") String page,
                                                        @Query("limit") String limit);

    /**
     * 企业回复
     */
    @FormUrlEncoded
    @POST("order/reply")
    Observable<AllBean> replyComment(@Field("pid") String pid, @Field("content") String content);

    /**
     * 订单支付
     */
    @FormUrlEncoded
    @POST("order/makepay")
    Observable<MakePayOrderInfo> getOrderMakePay(@Field("order_num") String order_num, @Field("type") String type);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("user/bank")
    Observable<BankInfo> setBandBank(@Field("type") String type, @Field("name") String name,
                                     @Field("card") String card, @Field("cid") String cid);

    /**
     * 获取我的银行卡信息
     */
    @GET("user/bank-info")
    Observable<BankInfo> getBankInfo();

    /**
     * 积分明细
     */
    @GET("user/score-details")
    Observable<ScoreDetailListInfo> getScoreDetailist(@Query("type") String type,
                                                      @Query("page") String page, @Query("limit") String limit);

    /**
     * 签到信息
     */
    @GET("user/sign-info")
    Observable<SignInfo> getSignInfo();

    /**
     * 签到
     */
    @POST("user/sign-in")
    Observable<UserSignInfo> setSignIn();

    /**
     * 关于app
     */
    @GET("article/about")
    Observable<AboutInfo> getAbout();

    /**
     * 获取银行列表
     */
    @GET("site/categorys")
    Observable<BankListInfo> getBankList(@Query("id") String id);

    /**
     * 客服电话
     */
    @GET("site/servicetel")
    Observable<ServiceTelInfo> getServiceTel();

    /**
     * 订单评价
     */
    @FormUrlEncoded
    @POST("order/comment")
    Observable<AllBean> addEvaluate(@Field("type") String type, @Field("oid") String oid,
                                    @Field("starts") String starts, @Field("content") String content, @Field("thumb") String thumb);

    /**
     * 添加收藏
     */
    @POST("collect/add")
    @FormUrlEncoded
    Observable<CollectInfo> addCollect(@Field("id") String id);

    /**
     * 收藏列表
     */
    @GET("collect/list")
    Observable<CollectListInfo> getCollectList(@Query("page") String page, @Query("limit") String limit);
}
