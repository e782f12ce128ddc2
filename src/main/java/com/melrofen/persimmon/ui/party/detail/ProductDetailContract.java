/*
 * Pairs the requests the screen makes with the callbacks that return their results. Each Presenter
 * method has a matching View callback, and a failure of any request goes to onFailer.
 */
package com.melrofen.persimmon.ui.party.detail;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.CollectInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.ShopCommentListInfo;

public class ProductDetailContract {
    interface Presenter {
        //商品详情
        void getGoodDetail(String id);

        //商品评论
        void getCommentList(String type, String id, String page, String limit);

        //商品收藏，取消收藏
        void setCollectAdd(String id);
    }

    interface View extends IView {
        void onFailer(Throwable e);
        void onGoodDetail(GoodsDetailInfo data);
        void onCommentList(ShopCommentListInfo data);
        void setCollectAdd(CollectInfo data);
    }
}
