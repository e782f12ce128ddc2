/*
 * Runs the two requests of the record detail contract through DataManager and hands each non-null
 * result to the view. Each subscription goes through addSubscribe. A failure prints its stack
 * trace, calls the view's onFailer, then goes to handleError.
 */
package com.melrofen.persimmon.ui.party.record.detail;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class RecordDetailPresenter extends BasePresenter<RecordDetailContract.View> implements RecordDetailContract.Presenter{

    /**
     * Set from the constructor argument that is also passed to super; the callbacks below call the
     * view through this field.
     */
    public RecordDetailContract.View mView;
    public Activity mActivity;

    public RecordDetailPresenter(Activity activity, RecordDetailContract.View view){
        super(activity,view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void onRecordDetailInfo(String id) {
        addSubscribe(DataManager.getInstance().getRecordDetail(id)
                .subscribe(new Action1<RecordDetailInfo>() {
                    @Override
                    public void call(RecordDetailInfo recordDetailInfo) {
                        // A null detail is dropped with no callback at all, so the view sees
                        // neither a result nor a failure.
                        if (recordDetailInfo != null)
                            mView.onRecrdDetailInfo(recordDetailInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Both requests use this same error path, so onFailer alone cannot tell
                        // which request failed.
                        mView.onFailer(throwable);
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void getUserAuthInfo() {
        // Unlike the detail request, getUserIdInfo takes no id argument.
        addSubscribe(DataManager.getInstance().getUserIdInfo()
                .subscribe(new Action1<UserIdInfo>() {
                    @Override
                    public void call(UserIdInfo userIdInfo) {
                        // As with the detail request, a null result produces no view callback.
                        if (userIdInfo != null)
                            mView.onUserIdInfo(userIdInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        handleError(throwable);
                    }
                }));
    }
}
