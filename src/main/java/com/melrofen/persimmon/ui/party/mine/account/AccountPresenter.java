/*
 * Forwards the account screen's three data requests to DataManager and hands each result to the
 * view. Each method registers its subscription with addSubscribe and passes a non-null result to
 * the matching view callback. An error goes through handleError, a printed stack trace and then
 * the view's onFailer. onFailer is shared by all three requests, so the view gets the same
 * callback whichever one failed.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {
    /**
     * The view that every result and error below is delivered to.
     */
    public AccountContract.View mView;
    public Activity mActivity;

    public AccountPresenter(Activity activity, AccountContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }


    @Override
    public void getAccount() {

        addSubscribe(
                DataManager.getInstance().getAccount()
                        .subscribe(new Action1<AccountInfo>() {
                            @Override
                            public void call(AccountInfo userInfo) {
                                // A null result calls no view callback at all.
                                if (userInfo != null) {
                                    mView.onAccount(userInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                                throwable.printStackTrace();
                                mView.onFailer(throwable);
                            }
                        })
        );
    }

    @Override
    public void getRechargeList(String page_no,String page_size) {

        addSubscribe(
                DataManager.getInstance().getRechargeList(page_no,page_size)
                        .subscribe(new Action1<RechargeListInfo>() {
                            @Override
                            public void call(RechargeListInfo userInfo) {
                                if (userInfo != null) {
                                    mView.onRechargeList(userInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                                throwable.printStackTrace();
                                mView.onFailer(throwable);
                            }
                        })
        );
    }

    @Override
    public void getCashoutOrderList(String type, String page_no, String page_size) {

        addSubscribe(
                DataManager.getInstance().getRewardList(type,page_no,page_size)
                        .subscribe(new Action1<RewardListInfo>() {
                            @Override
                            public void call(RewardListInfo userInfo) {
                                if (userInfo != null) {
                                    mView.onRewardListInfo(userInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                                throwable.printStackTrace();
                                mView.onFailer(throwable);
                            }
                        })
        );
    }
}
