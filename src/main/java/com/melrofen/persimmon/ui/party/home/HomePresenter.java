/*
 * Loads the home screen's sort-index, banner-ad, store-list and service-tel data through the
 * DataManager singleton and passes each non-null result to the matching view callback. Each
 * subscription is handed to addSubscribe from BasePresenter. On error, every request prints the
 * stack trace and calls onFailer. All but getServiceTel pass the error to handleError first. A
 * null result is dropped, so the view then gets neither a data callback nor a failure callback.
 */
package com.melrofen.persimmon.ui.party.home;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.SortIndexInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public Activity mActivity;
    /**
     * The callbacks below use this copy of the view, which is set from the same argument that is
     * passed to the superclass.
     */
    public HomeContract.View mView;

    public HomePresenter(Activity activity, HomeContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }


    @Override
    public void getSortIndex() {
        addSubscribe(DataManager.getInstance().getSortIndex()
                .subscribe(new Action1<SortIndexInfo>() {
                    @Override
                    public void call(SortIndexInfo sortIndexInfo) {
                        // A null result produces no callback at all, so the view must not wait for
                        // one.
                        if (sortIndexInfo != null) {
                            mView.onSortIndexData(sortIndexInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is passed to handleError before the view's shared failure
                        // callback.
                        handleError(throwable);
                        // The trace is printed after handleError and before the view is told, in
                        // all three requests that call handleError.
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                })
        );
    }

    @Override
    public void getBannerAd(String type) {
        // The type string is passed through unchanged and picks which banner ads the DataManager
        // fetches.
        addSubscribe(DataManager.getInstance().getBannerAd(type)
                .subscribe(new Action1<BannerAdInfo>() {
                    @Override
                    public void call(BannerAdInfo bannerAdInfo) {
                        if (bannerAdInfo != null) {
                            mView.onBannerAdData(bannerAdInfo);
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

    @Override
    public void getStoreList(String recommend, String lon, String lat) {
        // Only the recommend flag and the coordinates are set. The other four arguments are
        // empty strings, so argument order matters.
        addSubscribe(DataManager.getInstance().getStoreList("", recommend, "", "", lon, lat, "")
                .subscribe(new Action1<StoreListInfo>() {
                    @Override
                    public void call(StoreListInfo storeList) {
                        // The list is handed over whole; any status inside StoreListInfo is left
                        // for the view to check.
                        if (storeList != null) {
                            mView.onStoreList(storeList);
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

    @Override
    public void getServiceTel() {
        // Unlike the other three requests, this error path skips handleError and only prints the
        // trace and calls onFailer.
        addSubscribe(DataManager.getInstance().getServiceTel()
                .subscribe(new Action1<ServiceTelInfo>() {
                    @Override
                    public void call(ServiceTelInfo info) {
                        if (info != null) {
                            mView.onServiceTel(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                })
        );
    }

}
