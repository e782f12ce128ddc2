/*
 * Sends the version check through the DataManager singleton's Rx observable. Results go back to
 * the view: a non-null reply to onUpdataVersion, and any error to onFailer. The subscription is
 * handed to BasePresenter through addSubscribe.
 */
package com.melrofen.persimmon.ui.party;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.UpdataVersionInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    public MainPresenter(Activity activity, MainContract.View view) {
        super(activity, view);
    }

    @Override
    public void updateVersion(String edition_number, String type) {
        Subscription subscribe = DataManager.getInstance().getUpdataVersion(edition_number,type).subscribe(new Action1<UpdataVersionInfo>() {
            @Override
            public void call(UpdataVersionInfo updataVersionInfo) {
                // A null emission is dropped, so the view's update handler is only called with an
                // actual reply.
                if (updataVersionInfo!=null){
                    mView.onUpdataVersion(updataVersionInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are printed and then passed to the view. The subscribe call supplies this
                // error action.
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        });
        // Registers the subscription with BasePresenter, which keeps hold of it through
        // addSubscribe.
        addSubscribe(subscribe);
    }

    @Override
    public void switchFragment() {

    }
}
