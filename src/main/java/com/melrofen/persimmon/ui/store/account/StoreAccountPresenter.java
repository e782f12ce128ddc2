/*
 * Loads the store info and pages of recharge records through the shared DataManager, and hands
 * each result to the account view. Each subscription is passed to addSubscribe. Each failure is
 * reported to the view and also passed to handleError. Separate failure callbacks let the view
 * tell a failed record page, which must undo its page step, from a failed store info load.
 */
package com.melrofen.persimmon.ui.store.account;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class StoreAccountPresenter extends BasePresenter<StoreAccountContract.View> implements StoreAccountContract.Presenter {
    public StoreAccountContract.View mView;
    public Activity mActivity;

    public StoreAccountPresenter(Activity activity, StoreAccountContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getShoreInfo() {
        addSubscribe(DataManager.getInstance().getStoreInfo().subscribe(new Action1<StoreInfo>() {
            @Override
            public void call(StoreInfo dataBean) {
                // A null result reaches neither onShoreInfo nor onFailer, so the tip dialog shown
                // in onResume is not dismissed.
                if (dataBean != null) {
                    mView.onShoreInfo(dataBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                throwable.printStackTrace();
                // onFailer runs before handleError, so the view dismisses its dialog first.
                mView.onFailer(throwable);
                handleError(throwable);
            }
        }));
    }

    @Override
    public void getRechargeList(String pageNo, String pageSize) {
        // Page values are passed on exactly as the view built them, for example "2" and "10".
        addSubscribe(DataManager.getInstance().getRechargeList(pageNo, pageSize).subscribe(new Action1<RechargeListInfo>() {
            @Override
            public void call(RechargeListInfo dataBean) {
                // A null response reaches neither onRechargeList nor onRechargeListFailer.
                if (dataBean != null) {
                    mView.onRechargeList(dataBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onRechargeListFailer(throwable);
            }
        }));
    }
}
