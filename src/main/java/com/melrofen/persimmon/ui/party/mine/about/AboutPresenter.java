/*
 * Fetches the about content from DataManager and passes either the result or the error to the
 * view; the subscription is registered with the base presenter through addSubscribe.
 */
package com.melrofen.persimmon.ui.party.mine.about;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AboutInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

public class AboutPresenter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {
    public AboutContract.View mView;
    public Activity mActivity;

    public AboutPresenter(Activity mActivity, AboutContract.View mView) {
        super(mActivity, mView);
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void getAbout() {
        Subscription s = DataManager.getInstance()
                .getAbout()
                .subscribe(new Action1<AboutInfo>() {//解析
                    @Override
                    public void call(AboutInfo entity) {
                        // A null result calls neither callback, so the view's loading dialog stays
                        // open.
                        if (entity != null) {
                            mView.onSuccess(entity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error goes to handleError first, is printed, and is then reported to
                        // the view, which closes its dialog.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });
        addSubscribe(s);
    }
}
