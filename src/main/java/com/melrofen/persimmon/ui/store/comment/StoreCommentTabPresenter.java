/*
 * Fetches one page of merchant comments through DataManager and routes the outcome to the tab
 * view. storeCommentList subscribes to the request and registers the subscription with the base
 * presenter through addSubscribe. A non-null response goes to onStoreCommentList. An error is
 * printed, passed to onFailer and then to handleError.
 */
package com.melrofen.persimmon.ui.store.comment;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.StoreCommentListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class StoreCommentTabPresenter extends BasePresenter<StoreCommentTabContract.View> implements StoreCommentTabContract.Presenter {

    public Activity mActivity;
    public StoreCommentTabContract.View mView;

    public StoreCommentTabPresenter(Activity activity, StoreCommentTabContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void storeCommentList(String type,String page_no, String page_size) {
        addSubscribe(DataManager.getInstance().getShopCommentList(type,page_no,page_size).subscribe(new Action1<StoreCommentListInfo>() {
            @Override
            public void call(StoreCommentListInfo getShopCommentListBean) {
                // A null response calls neither view callback, so nothing in this path stops the
                // fragment's refresh or load-more indicator.
                if (getShopCommentListBean != null) {
                    mView.onStoreCommentList(getShopCommentListBean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                e.printStackTrace();
                // onFailer runs before handleError, so the fragment's indicators and PAGE_NO are
                // restored first, whatever handleError then does.
                mView.onFailer(e);
                handleError(e);
            }
        }));
    }
}
