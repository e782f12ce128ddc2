/*
 * Fetches the shop info for the verification screen through DataManager and passes the result to
 * the view. A non-null response goes to onShopInfo; an error is printed, sent to onFailer and then
 * given to handleError from the base presenter.
 */
package com.melrofen.persimmon.ui.store.auth;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class StoreAuthPresenter extends BasePresenter<StoreAuthContract.View> implements StoreAuthContract.Presenter {
    public Activity mActivity;
    public StoreAuthContract.View mView;
    public StoreAuthPresenter(Activity activity, StoreAuthContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }


    @Override
    public void getShopInfo() {
        // The subscription is handed to addSubscribe of BasePresenter rather than kept in this
        // class.
        addSubscribe(DataManager.getInstance()
                .getShopInfo()
                .subscribe(new Action1<StoreUpdataInfo>() {
                    @Override
                    public void call(StoreUpdataInfo storeUpdataInfo) {
                        // A null response is dropped, so the view gets neither callback.
                        if (storeUpdataInfo!=null) {
                            mView.onShopInfo(storeUpdataInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        handleError(throwable);
                    }
                }));
    }
}
