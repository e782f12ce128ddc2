/*
 * Requests order records from DataManager, passing type, page and limit through unchanged as
 * strings, and reports the result to the list view. Non-null results reach onOrderRecordList, and
 * null results are dropped with no callback. On error, the inherited handleError runs first, then
 * the stack trace is printed and onFailer is called.
 */
package com.melrofen.persimmon.ui.party.record;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.RecordListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

/**
 * Loads one page of order records of a given type.
 */
public class RecordListPresenter extends BasePresenter<RecordListContract.View> implements RecordListContract.Presenter {
    public Activity mActivity;
    public RecordListContract.View mView;

    public RecordListPresenter(Activity activity, RecordListContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void onOrderRecordList(String type, String page, String limit) {
        // The subscription is passed to the inherited addSubscribe rather than kept in a field
        // here.
        addSubscribe(DataManager.getInstance().getRecordOrderList(type, page, limit)
                .subscribe(new Action1<RecordListInfo>() {
                    @Override
                    public void call(RecordListInfo recordListInfo) {
                        if (recordListInfo != null) {
	                        mView.onOrderRecordList(recordListInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                        e.printStackTrace();
                        mView.onFailer(e);
                    }
                })
        );
    }
}
