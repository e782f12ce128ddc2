/*
 * Turns the screen's three requests into subscriptions on DataManager's observables and hands each
 * non-null result to the matching View callback. Every subscription goes through addSubscribe.
 * Every error is passed to handleError, printed, and then reported to onFailer. A null response is
 * dropped silently, so the view gets no callback at all for that request.
 */
package com.melrofen.persimmon.ui.party.detail;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.CollectInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements
        ProductDetailContract.Presenter {
    /**
     * mView holds the same view that was given to the base class; the callbacks below use this
     * field.
     */
    public Activity mActivity;
    public ProductDetailContract.View mView;
    public ProductDetailPresenter(Activity activity, ProductDetailContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getGoodDetail(String id) {
        addSubscribe(DataManager.getInstance().getGoodDetail(id).subscribe(new Action1<GoodsDetailInfo>() {
            @Override
            public void call(GoodsDetailInfo goodsDetailInfo) {
                if (goodsDetailInfo != null) {
                    mView.onGoodDetail(goodsDetailInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }

        }));
    }

    @Override
    public void getCommentList(String type, String id, String page, String limit) {
        // type, page and limit are passed through as strings; the activity sends "2", "1" and "2"
        // to get the first two comments for an item.
        addSubscribe(DataManager.getInstance().getStopDetailCommitList(type, id, page, limit).subscribe(new Action1<ShopCommentListInfo>() {
            @Override
            public void call(ShopCommentListInfo shopCommentListInfo) {
                if(shopCommentListInfo != null) {
                    mView.onCommentList(shopCommentListInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void setCollectAdd(String id) {
        // The response, not this method, decides the collected state that the view then shows.
        addSubscribe(DataManager.getInstance().addCollect(id).subscribe(new Action1<CollectInfo>() {
            @Override
            public void call(CollectInfo collectInfo) {
                if (collectInfo != null) {
                    mView.setCollectAdd(collectInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

}
