/*
 * Fetches one page of articles through DataManager and passes the result to the view. A
 * successful, non-null response goes to onArticleList. A failure first runs the base class's
 * handleError, then prints the stack trace, then calls onFailer. The subscription is handed to
 * addSubscribe. The activity is also kept in public fields alongside the base class constructor
 * call.
 */
package com.melrofen.persimmon.ui.store.know;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @desc: 门店须知
 */
public class StoreKnowPresenter extends BasePresenter<StoreKnowContract.View> implements StoreKnowContract.Presenter {

    public Activity mActivity;
    public StoreKnowContract.View mView;

    public StoreKnowPresenter(Activity activity, StoreKnowContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getArticleList(String columnUid, String pageNo, String pageSize) {
        // All three arguments are passed through unchanged, so the caller's strings, such as "1"
        // and "10", reach DataManager as they are.
        Subscription subscribe = DataManager.getInstance()
                .getArticleList(columnUid, pageNo, pageSize)
                .subscribe(new Action1<ArticleListInfo>() {
                    @Override
                    public void call(ArticleListInfo articleListInfo) {
                        // A null response reaches neither view method, so nothing dismisses the
                        // view's dialog or indicators for it.
                        if (articleListInfo != null) {
                            mView.onArticleList(articleListInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });
        // The subscription goes to addSubscribe once the request has been started.
        addSubscribe(subscribe);
    }

}
