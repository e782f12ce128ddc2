/*
 * Base presenter holding a view and the host activity. Request subscriptions are collected into
 * one CompositeSubscription through addSubscribe, and detachView clears the view and unsubscribes
 * them all. handleError turns network failures into toasts, and on a 401 it sends the user back to
 * login.
 */
package com.melrofen.persimmon.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T extends IView> implements IPresenter {

    protected CompositeSubscription mCompositeSubscription;
    protected T mView;

    public Activity mActivity;

    public BasePresenter(Activity activity, T view) {
        mView = view;
        mActivity = activity;
    }




    /**
     * HttpException is checked before IOException, so an HTTP error status is handled by its code
     * rather than as a connection failure.
     */
    protected void handleError(Throwable e){
        if (e instanceof HttpException) {  //访问服务器
            HttpException httpE = (HttpException) e;
            // Code 500 shows a toast and 401 returns to login. Other codes give no feedback here.
            int httpCODE = httpE.response().code();
            if (httpCODE==500){
                Toast.makeText(mActivity,"网络异常",Toast.LENGTH_SHORT).show();
            } else if (httpCODE==401){
                // Session expired: go back to login and drop the stored token
                Intent intent = new Intent(mActivity,LoginActivity.class);
                mActivity.startActivity(intent);
                // The token is removed so that the login screen starts without the expired
                // session.
                SharedPreferencesUtils.remove(mActivity, "login_token");
                Toast.makeText(mActivity,"登录已过期，请重新登录！",Toast.LENGTH_SHORT).show();
            }


        } else if (e instanceof SSLHandshakeException) {

        } else if (e instanceof IOException) {
            // No answer at all (no network, a time-out): told as a network fault too.
            Toast.makeText(mActivity,"网络异常",Toast.LENGTH_SHORT).show();
        }
    }

    protected void handIdentityExpired(){
    }




    /**
     * After unsubscribe, RxJava's CompositeSubscription also unsubscribes anything added later, so
     * a detached presenter cannot start new work through addSubscribe.
     */
    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * The container is created on the first add and is shared by all of the presenter's requests.
     */
    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void detachView() {
        // The view is nulled before cancelling, so that callbacks running during teardown find no
        // view to update.
        mView = null;
        unSubscribe();
    }
}
