/*
 * Fetches one page of the collected-products list from DataManager and passes the result to the
 * view. A successful, non-null response goes to onCollectList. An error goes through handleError,
 * is printed, and then reaches onFailer, so the view's page rollback runs after the base handling.
 * The subscription is handed to addSubscribe.
 */
package com.melrofen.persimmon.ui.party.mall.collect;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.CollectListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ProductCollectPresenter extends BasePresenter<ProductCollectContract.View> implements ProductCollectContract.Presenter {

    /**
     * Kept here as well as being passed to the base constructor.
     */
    public Activity mActivity;
    public ProductCollectContract.View mView;

    public ProductCollectPresenter(Activity mActivity, ProductCollectContract.View mView) {
        super(mActivity, mView);
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void getCollectList(String PAGE_NO, String PAGE_SIZE) {
        // Page number and size arrive here already as strings.
        addSubscribe(DataManager.getInstance().getCollectList(PAGE_NO,PAGE_SIZE).subscribe(new Action1<CollectListInfo>() {
            @Override
            public void call(CollectListInfo collectListInfo) {
                if(collectListInfo != null){
                    mView.onCollectList(collectListInfo);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));

    }
}
