/*
 * Requests one page of articles through DataManager.getInstance() and passes the outcome to the
 * view. The subscription is handed to addSubscribe. A non-null result goes to onSuccess, and an
 * error is printed and then passed to onFailer.
 */
package com.melrofen.persimmon.ui.party.msg;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class MsgListPresenter extends BasePresenter<MsgListContract.View> implements MsgListContract.Presenter {

    public Activity mActivity;
    public MsgListContract.View mView;

    public MsgListPresenter(Activity activity, MsgListContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getNewsInfo(String type,String pageNum, String pageSize) {
        // The type and both paging strings are passed through unchanged.
        addSubscribe(DataManager.getInstance().getArticleList(type, pageNum, pageSize).subscribe(new Action1<ArticleListInfo>() {
            @Override
            public void call(ArticleListInfo respondInfoInfo) {
                // A null result reaches neither view callback.
                if (respondInfoInfo != null) {
                    mView.onSuccess(respondInfoInfo);

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }
}
