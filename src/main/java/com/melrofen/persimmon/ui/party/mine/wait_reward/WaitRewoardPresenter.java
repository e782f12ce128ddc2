/*
 * Fetches one page of reward records through DataManager.getInstance() and reports the outcome to
 * the view. The subscription is handed to addSubscribe. A non-null result goes to
 * onRewardListInfo. An error first goes to handleError, is printed, and then reaches onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.wait_reward;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class WaitRewoardPresenter extends BasePresenter<WaitRewardContract.View> implements WaitRewardContract.Presenter {

    public Activity mActivity;
    public WaitRewardContract.View mView;

    public WaitRewoardPresenter(Activity activity, WaitRewardContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void onRewardList(String type, String page_no, String page_size) {
        addSubscribe(DataManager.getInstance().getRewardList(type, page_no, page_size)
                .subscribe(new Action1<RewardListInfo>() {
                    @Override
                    public void call(RewardListInfo rewardListInfo) {
                        // A null result calls neither view method, so nothing on the view is
                        // updated.
                        if (rewardListInfo != null) {
                            mView.onRewardListInfo(rewardListInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                }));
    }
}
