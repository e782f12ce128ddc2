/*
 * Fetches one page of comments through DataManager and forwards the outcome to the view. A
 * non-null result goes to onCommentList; an error goes to onFailer after its stack trace is
 * printed. Each subscription is handed to addSubscribe from BasePresenter.
 */
package com.melrofen.persimmon.ui.party.detail.comment;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class AllCommentPresenter extends BasePresenter<AllCommentContract.View> implements AllCommentContract.Presenter {

    public AllCommentContract.View mView;
    public Activity mActivity;

    public AllCommentPresenter(Activity activity, AllCommentContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getCommentList(String type, String id, String pageNo, String pageSize) {
        addSubscribe(DataManager.getInstance().getStopDetailCommitList(type, id, pageNo, pageSize).subscribe(new Action1<ShopCommentListInfo>() {
            @Override
            public void call(ShopCommentListInfo shopCommentListInfo) {
                // A null result is dropped, and neither view callback runs for it.
                if (shopCommentListInfo != null) {
                    mView.onCommentList(shopCommentListInfo);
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
