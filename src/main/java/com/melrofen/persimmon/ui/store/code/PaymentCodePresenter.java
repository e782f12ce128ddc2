/*
 * Runs the two network requests for the payment code screen through DataManager and passes the
 * results to the view. Each subscription goes to addSubscribe, which BasePresenter provides. A
 * non-null response goes to the matching view callback, and a null one is dropped. Errors go to
 * handleError, are printed and then reach onFailer.
 */
package com.melrofen.persimmon.ui.store.code;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.NewPayOrderInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class PaymentCodePresenter extends BasePresenter<PaymentCodeContract.View> implements PaymentCodeContract.Presenter {
    /**
     * Keeps its own references to the activity and view alongside the ones passed to
     * BasePresenter.
     */
    public Activity mActivity;
    public PaymentCodeContract.View mView;
    public PaymentCodePresenter(Activity context, PaymentCodeContract.View view) {
        super(context, view);
        this.mActivity = context;
        this.mView = view;
    }


    @Override
    public void storeNewList() {
        addSubscribe (DataManager.getInstance ()
                .getStoreNewList ()//请求网络
                .subscribe (new Action1<StoreList> () {
                    @Override
                    public void call(StoreList s) {
                        // A null response is ignored, so the view keeps whatever list it already
                        // shows.
                        if (s != null) {
                            mView.onStoreNewList (s);
                        }
                    }
                }, new Action1<Throwable> () {
                    @Override
                    public void call(Throwable e) {
                        // handleError is called both before and after the view is told about the
                        // failure.
                        handleError (e);
                        e.printStackTrace ();
                        mView.onFailer (e);
                        handleError (e);

                    }
                }));
    }

    @Override
    public void getNewPayOrder() {
        // Called on every two-second polling tick, so one subscription is added per tick.
        addSubscribe (DataManager.getInstance ()
                .getNewPayOrder()//请求网络
                .subscribe (new Action1<NewPayOrderInfo> () {
                    @Override
                    public void call(NewPayOrderInfo s) {
                        if (s != null) {
                            mView.onNewPayOrder (s);
                        }
                    }
                }, new Action1<Throwable> () {
                    @Override
                    public void call(Throwable e) {
                        handleError (e);
                        e.printStackTrace ();

                        mView.onFailer (e);
                    }
                }));
    }
}
