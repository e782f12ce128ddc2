/*
 * Turns the screen's three requests into DataManager calls and routes each answer back to the
 * view. Every subscription is registered through addSubscribe. A non-null result goes to the
 * matching view callback, while an error is printed, passed to onFailer and then to handleError. A
 * null result reaches no callback at all.
 */
package com.melrofen.persimmon.ui.store.info_updata;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.net.DataManager;

import java.util.ArrayList;

import rx.functions.Action1;

public class StoreUpdataInfoPresenter extends BasePresenter<StoreUpdatainfoContract.View>
        implements StoreUpdatainfoContract.Presenter {
    /**
     * Kept alongside what super receives, so the callbacks below can reach the view directly.
     */
    public StoreUpdatainfoContract.View mView;
    public Activity mActivity;

    public StoreUpdataInfoPresenter(Activity activity, StoreUpdatainfoContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getShopInfo() {
        addSubscribe(DataManager.getInstance().getShopInfo().subscribe(new Action1<StoreUpdataInfo>() {
            @Override
            public void call(StoreUpdataInfo bean) {
                if (bean != null) {
                    mView.onShopInfo(bean);
                }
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

    @Override
    public void upLoadMoreImage(ArrayList<String> imageStr) {
        // The list holds one data URL per new image; the ids in the reply go to onLoadMorePic.
        addSubscribe(DataManager.getInstance().uploadMorePic(imageStr).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo bean) {
                if (bean != null) {
                    mView.onLoadMorePic(bean);
                }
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

    @Override
    public void storeUpdata(String name, String nickname, String phone, String area_label, String address, String thumb_id, String description) {
        // Arguments go in the same order as the parameters, with nickname second.
        addSubscribe(DataManager.getInstance().storeUpdata(name,nickname,phone,area_label,address,thumb_id,description).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                // A 200 or 422 status in the reply is told apart by onStoreUpdata.
                if (bean != null) {
                    mView.onStoreUpdata(bean);
                }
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
