/*
 * Fetches the user's profile for the profile screen and passes each result to the view.
 * getUserMineInfo subscribes to the DataManager request and hands the subscription to
 * addSubscribe. A non-null reply goes to onUserMineInfo. An error goes to handleError, is printed,
 * and is then passed to onFailer.
 */
package com.melrofen.persimmon.ui.party.mine;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    public Activity mActivity;
    public MineContract.View mView;

    public MinePresenter(Activity activity, MineContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    //获取用户信息
    @Override
    public void getUserMineInfo() {
        addSubscribe(DataManager.getInstance().getMineUserInfo().subscribe(new Action1<MineUserInfo>() {
            @Override
            public void call(MineUserInfo mineUserInfo) {
                // A null reply is dropped, so in that case the view's refresh spinner is never
                // stopped.
                if (mineUserInfo != null) {
                    mView.onUserMineInfo(mineUserInfo);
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
