/*
 * Holds the bank screen's activity and view in public fields next to the base presenter's own; it
 * issues no requests.
 */
package com.melrofen.persimmon.ui.store.band;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;

public class StoreBandBankPresenter extends BasePresenter<StoreBandBankContract.View> implements StoreBandBankContract.Presenter {
    public Activity mActivity;
    public StoreBandBankContract.View mView;

    public StoreBandBankPresenter(Activity activity, StoreBandBankContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }
}
