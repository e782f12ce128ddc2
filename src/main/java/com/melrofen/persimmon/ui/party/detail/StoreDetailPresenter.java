/*
 * Fetches a store's detail and its comment list from DataManager and passes each non-null result
 * to the view. Each request is registered through addSubscribe, and its parameters are forwarded
 * unchanged in the order given. The success handler drops a null response. The error handler runs
 * handleError, prints the stack trace and then calls the view's onFailer.
 */
package com.melrofen.persimmon.ui.party.detail;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.bean.ShopDetailInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.View> implements StoreDetailContract.Presenter {

    public Activity mActivity;
    /**
     * Holds the same view that was passed to the base presenter; both callbacks report through
     * this field.
     */
    public StoreDetailContract.View mView;

    public StoreDetailPresenter(Activity context , StoreDetailContract.View view) {
        super(context, view);

        mActivity = context;
        mView = view;
    }

    @Override
    public void onStoreDetail(String id,String lon ,String lat) {
          // Despite its callback-like name, this method starts the detail request, with lon passed
          // before lat.
          addSubscribe(DataManager.getInstance().getStopDetail(id,lon,lat).subscribe(new Action1<ShopDetailInfo>() {
              @Override
              public void call(ShopDetailInfo shopDetailInfo) {
                  // A null result is dropped without telling the view.
                  if (shopDetailInfo!=null){
                      mView.onStoreDetail(shopDetailInfo);
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  handleError(throwable);
                  throwable.printStackTrace();
                  // The view hears of the failure only after handleError has run.
                  mView.onFailer(throwable);
              }
          }));
    }

    @Override
    public void getCommentList(String type, String id, String page, String limit) {
        // type, id, page and limit are passed through as strings; the activity sends empty page
        // and limit.
        addSubscribe(DataManager.getInstance().getStopDetailCommitList(type,id,page,limit).subscribe(new Action1<ShopCommentListInfo>() {
            @Override
            public void call(ShopCommentListInfo shopCommentListInfo) {
                if (shopCommentListInfo!=null){
                    mView.onCommentList(shopCommentListInfo);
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
