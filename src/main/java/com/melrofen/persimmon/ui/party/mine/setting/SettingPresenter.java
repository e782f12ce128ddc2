/*
 * Sends the setting screen's profile updates through DataManager as RxJava 1 subscriptions
 * registered with addSubscribe. Each call stands alone here; the avatar order, upload first and
 * then setUpdataHead with the returned id, is driven by the activity's onUpdataPic. Non-null
 * results go to the matching View callback and null ones are dropped. Errors go to handleError,
 * then the stack trace, then View.onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.setting;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UpdataPicInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * These are the same objects passed to the superclass, kept here so the anonymous callbacks
     * can reach them.
     */
    public Activity mActivity;
    public SettingContract.View mView;

    public SettingPresenter(Activity context, SettingContract.View view) {
        super(context, view);
        mActivity=context;
        mView=view;
    }

    @Override
    public void setUpdataPic(String picData) {
        // picData is the full data URI text built by the activity, sent as a single request.
        addSubscribe(DataManager.getInstance().uploadpic(picData).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo bean) {
                if (bean!=null){
                    mView.onUpdataPic(bean);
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

    @Override
    public void setUpdataHead(String image_ids) {
        // image_ids holds the one id taken from the upload result, and it is sent through
        // DataManager.setUpdataPic even though that name matches a different method of this class.
        addSubscribe(DataManager.getInstance().setUpdataPic(image_ids).subscribe(new Action1<UpdataPicInfo>() {
            @Override
            public void call(UpdataPicInfo bean) {
                if (bean!=null){
                    mView.onUpdataHead(bean);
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

    @Override
    public void setUpdataNickName(String nickname) {
        // No length or content check is made here; the dialog only guarantees non-empty text.
        addSubscribe(DataManager.getInstance().setUpdataNickName(nickname).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                if (bean!=null){
                    mView.onUpdataNickName(bean);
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
