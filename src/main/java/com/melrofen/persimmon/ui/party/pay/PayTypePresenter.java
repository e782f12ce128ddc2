/*
 * Sends the pay screen's server requests through DataManager and reports the results to the view.
 * Each method subscribes to one DataManager call and passes a non-null reply to the matching view
 * callback. On error it runs handleError, prints the stack trace and then calls onFailer. Each
 * subscription is handed to addSubscribe from BasePresenter.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.MakePayOrderInfo;
import com.melrofen.persimmon.bean.ScanAddOrderInfo;
import com.melrofen.persimmon.bean.SiteShopViewInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class PayTypePresenter extends BasePresenter<PayTypeContract.View> implements PayTypeContract.Presenter{
    public Activity mContext;
    public PayTypeContract.View mView;

    /**
     * The context and view go both to BasePresenter and into these public fields; the callbacks
     * below use mView.
     */
    public PayTypePresenter(Activity context, PayTypeContract.View mView) {
        super(context, mView);
        mContext = context;
        this.mView = mView;
    }
    @Override
    public void getOrderMakePay(String orderNum, String payType) {
        addSubscribe(DataManager.getInstance().getOrderMakePay(orderNum,payType).subscribe(new Action1<MakePayOrderInfo>() {
            @Override
            public void call(MakePayOrderInfo makePayOrderInfo) {
                // A null reply is dropped without any callback, so the view is never told about
                // it.
                if (makePayOrderInfo != null){
                    mView.onOrderMakePay(makePayOrderInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Shared error handling runs first, and only then does the view's onFailer get
                // called.
                handleError(throwable);//错误信息处理
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void setScanAddOrder(String sid, String money) {
        addSubscribe(DataManager.getInstance().setScanAddOrder(sid,money).subscribe(new Action1<ScanAddOrderInfo>() {
            @Override
            public void call(ScanAddOrderInfo scanAddOrderInfo) {
                if (scanAddOrderInfo != null){
                    mView.onScanAddOrder(scanAddOrderInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);//错误信息处理
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void setScanAddOrder02(String sid, String money) {
        // Sends the same DataManager request as setScanAddOrder; only the view callback that
        // receives the reply is different.
        addSubscribe(DataManager.getInstance().setScanAddOrder(sid,money).subscribe(new Action1<ScanAddOrderInfo>() {
            @Override
            public void call(ScanAddOrderInfo scanAddOrderInfo) {
                if (scanAddOrderInfo != null){
                    mView.onScanAddorder02(scanAddOrderInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);//错误信息处理
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getSiteShopView(String id, String longitude, String latitude) {
        // Longitude and latitude are passed on unchanged as text.
        addSubscribe(DataManager.getInstance().getSiteShopView(id,longitude,latitude).subscribe(new Action1<SiteShopViewInfo>() {
            @Override
            public void call(SiteShopViewInfo siteShopViewInfo) {
                if (siteShopViewInfo != null){
                    mView.onSiteShopView(siteShopViewInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);//错误信息处理
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }
}
