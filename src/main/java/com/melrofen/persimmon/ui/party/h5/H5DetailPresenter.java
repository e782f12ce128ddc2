/*
 * Requests an article by id from DataManager and hands a non-null result to the view's onSuccess.
 * On error it prints the stack trace, calls the view's onFailer, then passes the error to
 * handleError from BasePresenter. The subscription is registered through addSubscribe.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.H5DetailInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class H5DetailPresenter extends BasePresenter<H5DetailContract.View> implements H5DetailContract.Presenter {

    public Activity mActivity;
    public H5DetailContract.View mView;

    public H5DetailPresenter(Activity activity, H5DetailContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getNewsDetail(String id) {
       addSubscribe( DataManager.getInstance().getArticleView(id).subscribe(new Action1<H5DetailInfo>() {
           @Override
           public void call(H5DetailInfo h5DetailInfo) {
               // A null result is dropped without calling either view method.
               if(h5DetailInfo!=null){
                   mView.onSuccess(h5DetailInfo);
               }
           }
       }, new Action1<Throwable>() {
           @Override
           public void call(Throwable throwable) {
               throwable.printStackTrace();
               mView.onFailer(throwable);
               handleError(throwable);
           }
       }));
    }
}
