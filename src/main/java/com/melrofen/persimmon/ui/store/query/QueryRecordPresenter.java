/*
 * Requests store records for a date range through DataManager and passes the result back to the
 * view. A non-null response goes to onQueryShopList. On failure it prints the stack trace, calls
 * onFailer and then runs the base class's handleError, in that order. The subscription is handed
 * to addSubscribe, and the activity and view are also kept in public fields.
 */
package com.melrofen.persimmon.ui.store.query;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @desc: 门店查询记录
 */
public class QueryRecordPresenter extends BasePresenter<QueryRecordContract.View> implements QueryRecordContract.Presenter {

    public Activity mActivity;
    public QueryRecordContract.View mView;

    public QueryRecordPresenter(Activity activity, QueryRecordContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }


    @Override
    public void queryShopList(String type,String page,String pageSize,String startTime,String endTime) {
        // All five arguments are passed to getStoreRecordList in the same order, including any
        // empty strings the activity sends.
        Subscription subscribe = DataManager.getInstance()
                .getStoreRecordList(type,page,pageSize,startTime,endTime)
                .subscribe(new Action1<StoreList>() {
                    @Override
                    public void call(StoreList storeList) {
                        // A null response reaches neither view method, so the screen simply stays
                        // as it was.
                        if (storeList != null) {
                            mView.onQueryShopList(storeList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        handleError(throwable);
                    }
                });
        // The running subscription goes to the base class's addSubscribe once the request has been
        // started.
        addSubscribe(subscribe);
    }

}
