/*
 * Fetches one page of exchange records from DataManager and routes the outcome back to the view. A
 * non-null result goes to onExRecordList; an error is passed to handleError, printed and sent to
 * onFailer. Each request's subscription is handed to the base presenter's addSubscribe.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ExRecordListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

public class ExChangeRecordPresenter extends BasePresenter<ExChangeRecordContract.View> implements ExChangeRecordContract.Presenter{

    public Activity mActivity;
    /**
     * Kept alongside the copy given to the base class so the callbacks below can call the view
     * directly.
     */
    public ExChangeRecordContract.View mView;
    public ExChangeRecordPresenter(Activity activity, ExChangeRecordContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getExRecordList(String page_no, String page_size) {
        Subscription subscription = DataManager.getInstance().getExRecordList(page_no,page_size)
                .subscribe(new Action1<ExRecordListInfo>() {
                    @Override
                    public void call(ExRecordListInfo recordListInfo) {
                        // A null result calls neither view method, so the view gets no callback
                        // for it.
                        if (recordListInfo != null) {
                            mView.onExRecordList(recordListInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });
        addSubscribe(subscription);
    }
}
