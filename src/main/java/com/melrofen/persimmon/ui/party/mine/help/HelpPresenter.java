/*
 * Loads the article list through DataManager and hands the result to the view. getHelpList
 * subscribes to the request and registers the subscription through addSubscribe. A result goes to
 * onHelpInfo, while an error goes through handleError, is printed, and then reaches onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.help;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class HelpPresenter extends BasePresenter<HelpContract.View> implements HelpContract.Presenter {

    /**
     * Public copies of the constructor arguments; the callbacks below report through mView.
     */
    public Activity mActivity;
    public HelpContract.View mView;

    public HelpPresenter(Activity activity, HelpContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getHelpList(String type, String page, String limit) {
        addSubscribe(DataManager.getInstance().getArticleList(type,page,limit)
                .subscribe(new Action1<ArticleListInfo>() {
                    @Override
                    public void call(ArticleListInfo info) {
                        // A null result reaches neither callback, so the view's loading dialog is
                        // left open.
                        if (info != null){
                            mView.onHelpInfo(info);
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
