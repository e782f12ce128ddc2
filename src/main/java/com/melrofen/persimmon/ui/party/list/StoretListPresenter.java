/*
 * Fetches store categories and paged store lists through DataManager and hands each result or
 * error to the view. Both requests register their subscription through addSubscribe. A successful
 * non-null result goes to onStoreCate or onStoreList. An error is passed to handleError, printed,
 * then reported through onFailer.
 */
package com.melrofen.persimmon.ui.party.list;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

public class StoretListPresenter extends BasePresenter<StoreListContract.View> implements StoreListContract.Presenter {
    public Activity mActivity;
    /**
     * The same view that is also passed to the base class; the callbacks below call it directly.
     */
    public StoreListContract.View mView;

    public StoretListPresenter(Activity activity, StoreListContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;

    }


    @Override
    public void getStoreCate() {
        Subscription subscription = DataManager.getInstance().getStoreCate()
                .subscribe(new Action1<StoreCateListInfo>() {
                    @Override
                    public void call(StoreCateListInfo storeCateListInfo) {
                        if (storeCateListInfo != null) {
                            mView.onStoreCate(storeCateListInfo);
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
        addSubscribe(subscription);
    }

    @Override
    public void getStoreListInfo(String cid, int pageNo, int pageSize, String lon, String lat) {
        // Page number and size are sent as strings; the second and last arguments are always empty
        // strings here.
        Subscription subscription = DataManager.getInstance().getStoreList(cid, "", pageNo + "", pageSize + "", lon, lat, "")
                .subscribe(new Action1<StoreListInfo>() {
                    @Override
                    public void call(StoreListInfo storeListInfo) {
                        // A null result calls neither view method.
                        if (storeListInfo != null) {
                            mView.onStoreList(storeListInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The fragment's onFailer relies on this call to stop its spinners and to
                        // step PAGE_NO back after a failed load-more.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });
        addSubscribe(subscription);
    }
}
