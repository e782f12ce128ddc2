/*
 * Fetches the mall data for the exchange screen and hands each result to the view. Every request
 * method follows one pattern: it subscribes to the matching DataManager observable and registers
 * the subscription through addSubscribe. A non-null result goes to its View callback. On error it
 * calls handleError, prints the stack trace and reports to onFailer.
 */
package com.melrofen.persimmon.ui.party.mall;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.GoodCateInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.bean.SignInfo;
import com.melrofen.persimmon.bean.UserSignInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ExChangePresenter extends BasePresenter<ExChangeContract.View> implements ExChangeContract.Presenter {

    /**
     * Kept alongside the copies passed to the superclass; the callbacks below reach the view
     * through this field.
     */
    public ExChangeContract.View mView;
    public Activity mActivity;

    /**
     * The view given here receives every result, so it must be ready for callbacks as soon as any
     * request is made.
     */
    public ExChangePresenter(Activity activity,ExChangeContract.View view) {
        super(activity,view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getBannerAd(String type) {
        addSubscribe(DataManager.getInstance().getBannerAd(type).subscribe(new Action1<BannerAdInfo>() {
            @Override
            public void call(BannerAdInfo bannerAdInfo) {
                // A null reply is dropped with no View callback at all, neither the success one
                // nor onFailer.
                if (bannerAdInfo != null)
                    mView.onBannerAdData(bannerAdInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // handleError runs first, then the view hears of the failure through onFailer.
                handleError(throwable); throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getGoodCate() {
        // The category request takes no parameters; the fragment calls it on load, on refresh and
        // whenever the search toggle changes.
        addSubscribe(DataManager.getInstance().getGoodCate().subscribe(new Action1<GoodCateInfo>() {
            @Override
            public void call(GoodCateInfo goodCateInfo) {
                if (goodCateInfo != null)
                    mView.onGoodCate(goodCateInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable); throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getGoodsList(String cate_id, String score, int page, int limit) {
        // The numbers are turned into strings for the request. For example, page 2 and limit 10
        // are sent as "2" and "10".
        addSubscribe(DataManager.getInstance().getGoodList(cate_id,score,page+"",limit+"").subscribe(new Action1<GoodsListInfo>() {
            @Override
            public void call(GoodsListInfo goodsListInfo) {
                if (goodsListInfo != null)
                    mView.onGoodListInfo(goodsListInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable); throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getSignInfo() {
        addSubscribe(DataManager.getInstance().getSignInfo().subscribe(new Action1<SignInfo>() {
            @Override
            public void call(SignInfo signInfo) {
                if(signInfo != null)
                    mView.onSignInfo(signInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable); throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void signIn() {
        // The sign-in itself is sent through setSignIn; the fragment asks for fresh sign info only
        // after this reply arrives, by way of its handler.
        addSubscribe(DataManager.getInstance().setSignIn().subscribe(new Action1<UserSignInfo>() {
            @Override
            public void call(UserSignInfo userSignInfo) {
                if (userSignInfo != null)
                    mView.onSignIn(userSignInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable); throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }
}
