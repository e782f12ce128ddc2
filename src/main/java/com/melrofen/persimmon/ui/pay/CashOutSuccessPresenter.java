/*
 * Holds the activity and view it is built with and passes both to BasePresenter; it adds no
 * requests, matching its empty contract interface.
 */
package com.melrofen.persimmon.ui.pay;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;

public class CashOutSuccessPresenter extends BasePresenter<CashOutSuccessContract.View> implements CashOutSuccessContract.Presenter {
    public   Activity mActivity;
    public CashOutSuccessContract.View mView;


    public CashOutSuccessPresenter(Activity context, CashOutSuccessContract.View view) {
        super(context, view);
        mActivity = context;
        mView  = view;
    }
}
