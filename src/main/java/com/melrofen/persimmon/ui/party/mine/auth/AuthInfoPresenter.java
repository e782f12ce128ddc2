/*
 * Runs the two identity requests through DataManager: getUserAuthInfo fetches the stored details,
 * and setUpdataUser submits a name and card number. Each subscription is registered with
 * addSubscribe. A non-null result goes to the matching view callback, and a null one is dropped.
 * Any error is passed to handleError, printed, and then sent to the view's onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.auth;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class AuthInfoPresenter extends BasePresenter<AuthInfoContract.View> implements AuthInfoContract.Presenter {
    public AuthInfoContract.View mView;
    public Activity mActivity;

    public AuthInfoPresenter(Activity activity, AuthInfoContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    /**
     * 获取用户是够认证的信息
     */
    @Override
    public void getUserAuthInfo() {
        addSubscribe(
                DataManager.getInstance().getUserIdInfo()
                        .subscribe(new Action1<UserIdInfo>() {
                            @Override
                            public void call(UserIdInfo accountInfo) {
                                // A null reply calls no callback, so AuthInfoActivity's dialog is
                                // not dismissed on this path.
                                if (accountInfo != null) {
                                    mView.onUserAuthInfo(accountInfo);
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

    /**
     * 提交身份信息
     */
    @Override
    public void setUpdataUser(String name, String idCrard) {

        addSubscribe(
                DataManager.getInstance().setUpdataUserInfo( name,  idCrard)
                        .subscribe(new Action1<AllBean>() {
                            @Override
                            public void call(AllBean userAuthInfo) {
                                if (userAuthInfo != null) {
                                    mView.onUpdataUser(userAuthInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleError(throwable);
                                throwable.printStackTrace();
                                // This is the same onFailer the fetch uses, so the view cannot
                                // tell from the callback which request failed.
                                mView.onFailer(throwable);
                            }
                        })
        );
    }

}
