/*
 * Wraps each contract request in a DataManager observable and subscribes to it, registering the
 * subscription through BasePresenter's addSubscribe. A non-null result goes to the matching view
 * callback, and a null result is dropped without any callback. Every error prints its stack trace
 * and calls the view's onFailer. The store info and store list requests also pass errors to
 * handleError, while the service number request does not. The presenter shares the view given at
 * construction with the base class and keeps its own reference in mView.
 */
package com.melrofen.persimmon.ui.store;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {

    public Activity mActivity;
    public StoreContract.View mView;

    /**
     * The activity and view go to the base class and are also kept in public fields that the
     * callbacks use.
     */
    public StorePresenter(Activity activity, StoreContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getShoreInfo() {
        addSubscribe(DataManager.getInstance().getStoreInfo()
                .subscribe(new Action1<StoreInfo>() {
                    @Override
                    public void call(StoreInfo storeInfo) {
                        // A null reply is ignored, so no view method runs for it.
                        if (storeInfo != null) {
                            mView.onShoreInfo(storeInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        // Runs after onFailer, so the view ends its loading state before the base
                        // error handling.
                        handleError(throwable);

                    }
                })
        );
    }

    @Override
    public void getShoreList(String type, String page, String pageSize) {
        // Passes type, page and pageSize through, with the last two arguments fixed as empty
        // strings.
        addSubscribe(DataManager.getInstance().getStoreRecordList(type, page, pageSize, "", "")
                .subscribe(new Action1<StoreList>() {
                    @Override
                    public void call(StoreList storeList) {
                        if (storeList != null) {
                            mView.onShoreList(storeList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        handleError(throwable);

                    }
                })
        );
    }

    @Override
    public void getServiceTel() {
        addSubscribe(DataManager.getInstance().getServiceTel()
                .subscribe(new Action1<ServiceTelInfo>() {
                    @Override
                    public void call(ServiceTelInfo serviceTelInfo) {
                        if (serviceTelInfo != null) {
                            mView.onServiceTel(serviceTelInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Only the view is told about this failure; handleError is not called
                        // here.
                        mView.onFailer(throwable);

                    }
                })
        );
    }
}
