/*
 * Runs the two order-screen requests through DataManager and routes each outcome back to the view.
 * Each call subscribes to the DataManager observable and registers the subscription through
 * addSubscribe. Non-null results go to the matching view callback, and null results are dropped
 * without any callback. On error it calls handleError, prints the stack trace and then calls
 * onFailer.
 */
package com.melrofen.persimmon.ui.party.order;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.DefaultAddressInfo;
import com.melrofen.persimmon.bean.GoodsAddOrderInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ExChangeOrderPresenter extends BasePresenter<ExChangeOrderContract.View> implements ExChangeOrderContract.Presenter {
    /**
     * Kept here as well as passed to BasePresenter. The callbacks below use this copy.
     */
    public ExChangeOrderContract.View mView;
    public Activity mActivity;

    public ExChangeOrderPresenter(Activity activity, ExChangeOrderContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getDefaultAddress() {
        addSubscribe(DataManager.getInstance().getDefaultAddress()
                .subscribe(new Action1<DefaultAddressInfo>() {
                    @Override
                    public void call(DefaultAddressInfo defaultAddressInfo) {
                        if (defaultAddressInfo != null) {
                            mView.onDefaultAddress(defaultAddressInfo);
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
    public void addGoodsOrder(String goods_id, String addressId, String num, String remark) {
        // The four arguments are forwarded unchanged, so a null goods or address id reaches
        // DataManager as null.
        addSubscribe(DataManager.getInstance().addGoodsOrder(goods_id, addressId, num, remark)
                .subscribe(new Action1<GoodsAddOrderInfo>() {
                    @Override
                    public void call(GoodsAddOrderInfo orderInfo) {
                        if (orderInfo != null) {
                            mView.onGoodsOrder(orderInfo);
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
