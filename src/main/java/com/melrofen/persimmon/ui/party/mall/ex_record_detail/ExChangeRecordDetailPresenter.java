/*
 * Loads one exchange record's detail and hands it to the view. getExChangeRecordDetail subscribes
 * to the DataManager request for the given id. A non-null result goes to onExChangeRecordDetail;
 * an error goes through the base class's handleError and then to onFailer. The subscription is
 * then registered with the base presenter through addSubscribe.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record_detail;

import android.app.Activity;
import android.util.Log;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ExRecordDetailInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.Subscription;
import rx.functions.Action1;

public class ExChangeRecordDetailPresenter extends BasePresenter<ExChangeRecordDetailContract.View> implements ExChangeRecordDetailContract.Presenter {
    /**
     * Kept alongside the references passed to the base constructor, so the callbacks below can
     * reach the view directly.
     */
    public Activity mActivity;
    public ExChangeRecordDetailContract.View mView;

    public ExChangeRecordDetailPresenter(Activity activity, ExChangeRecordDetailContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getExChangeRecordDetail(String id) {
        Subscription subs = DataManager.getInstance().getExRecordDetail(id).subscribe(new Action1<ExRecordDetailInfo>() {
            @Override
            public void call(ExRecordDetailInfo exRecordDetailInfo) {
                // A null result reaches neither callback, so the view gets no success notice and
                // no failure notice.
                if(exRecordDetailInfo!=null){
                    mView.onExChangeRecordDetail(exRecordDetailInfo);
                }
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
                // getMessage() may be null; string concatenation then logs the text null rather
                // than throwing.
                Log.e("error001",throwable.getMessage()+"\n"+throwable.getCause());
            }
        });
        // Registered after subscribe returns, so if the request completes synchronously, its
        // callbacks have already run by then.
        addSubscribe(subs);
    }
}
