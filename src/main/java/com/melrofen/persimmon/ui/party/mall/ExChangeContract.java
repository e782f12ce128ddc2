/*
 * Pairs the mall screen's data requests with the view callbacks that receive their results: each
 * Presenter request has one matching View callback, and a failed request of any kind reports to
 * onFailer instead.
 */
package com.melrofen.persimmon.ui.party.mall;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.GoodCateInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.bean.SignInfo;
import com.melrofen.persimmon.bean.UserSignInfo;

public class ExChangeContract {

    /**
     * Requests return nothing; their results arrive later through the View methods below.
     */
    interface Presenter {
        void getBannerAd(String type);
        void getGoodCate();
        /**
         * page and limit are sent to the server as decimal strings.
         */
        void getGoodsList(String cate_id, String score, int page, int limit);
        void getSignInfo();
        void signIn();
    }

    interface View extends IView {
        void onFailer(Throwable e);
        void onBannerAdData(BannerAdInfo bannerAdInfo);
        void onGoodCate(GoodCateInfo goodCateInfo);
        void onGoodListInfo(GoodsListInfo goodsListInfo);
        void onSignInfo(SignInfo signInfo);
        void onSignIn(UserSignInfo userSignInfo);
    }
}
