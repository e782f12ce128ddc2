/*
 * Forwards the screen's two requests to DataManager and passes the non-null replies to the view.
 * Each failure is printed and reported through onFailer. Each subscription is handed to
 * addSubscribe so the base presenter holds it. mView is the same view object passed to the base
 * constructor.
 */
package com.melrofen.persimmon.ui.party.mall.evaluate;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.net.DataManager;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter{

    public Activity mActivity;
    public EvaluateContract.View mView;

    public EvaluatePresenter(Activity activity, EvaluateContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }


    @Override
    public void addEvaluate(String type, String mOrderId , String starNum,String content, String mMoreImage) {

        // Arguments go to DataManager in the contract's order; a null reply is dropped without any
        // callback, so the view's dialog stays open.
        Subscription subscription = DataManager.getInstance().addEvaluate(type, mOrderId, starNum, content, mMoreImage)
                .subscribe(new Action1<AllBean>() {
                    @Override
                    public void call(AllBean allBean) {
                        if(allBean !=null){
                            mView.onAddEvaluate(allBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the submit path passes the error to the base handleError before
                        // notifying the view; the upload path skips it.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });

        // Registers the subscription with the base presenter.
        addSubscribe(subscription);

    }

    @Override
    public void upLoadMoreImage(ArrayList<String> mImageList) {

        Subscription subscription = DataManager.getInstance().uploadMorePic(mImageList)
                .subscribe(new Action1<UploadPicInfo>() {
                    @Override
                    public void call(UploadPicInfo mUploadPicInfo) {

                        // A null upload reply likewise produces no callback.
                        if(mUploadPicInfo !=null){
                            mView.onLoadMorePic(mUploadPicInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                });

        addSubscribe(subscription);

    }

}
