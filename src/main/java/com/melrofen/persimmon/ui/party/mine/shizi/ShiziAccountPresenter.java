/*
 * Runs two network requests through DataManager and passes each reply to the view it was built
 * with. Both subscriptions are registered through addSubscribe. A null reply is dropped without
 * calling the view, and an error goes to handleError, is printed, then reaches onFailer. One
 * instance serves one view, so the activity and each tab fragment get only the replies to their
 * own requests.
 */
package com.melrofen.persimmon.ui.party.mine.shizi;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ShiziAccountPresenter extends BasePresenter<ShiziAccountContract.View> implements ShiziAccountContract.Presenter {
    public Activity mActivity;
    public ShiziAccountContract.View mView;

    public ShiziAccountPresenter(Activity activity, ShiziAccountContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        // The view is kept here as well as given to the base class, and the callbacks below call
        // this copy.
        this.mView = view;
    }

    @Override
    public void getUserMineInfo() {
        addSubscribe(DataManager.getInstance()
                .getMineUserInfo()
                .subscribe(new Action1<MineUserInfo>() {
                    @Override
                    public void call(MineUserInfo userInfo) {
                        if (userInfo != null) {
                            mView.onUserMineInfo(userInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // handleError runs before the view hears of the failure, so onFailer is
                        // the last step.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                }));
    }

    @Override
    public void getScoreDetailist(String type, String pageNo, String pageSize) {
        // Type, pageNo and pageSize are passed through unchanged; the tab fragment sends its type
        // argument and its page counters as decimal strings.
        addSubscribe(DataManager.getInstance()
                .getScoreDetailist(type, pageNo, pageSize)
                .subscribe(new Action1<ScoreDetailListInfo>() {
                    @Override
                    public void call(ScoreDetailListInfo info) {
                        if (info != null) {
                            mView.onScoreDetailList(info);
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
