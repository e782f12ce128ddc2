/*
 * Runs the store details screen's requests through DataManager and hands the results to the view.
 * Each method takes an observable from DataManager.getInstance(), subscribes with a success action
 * and an error action, and passes the subscription to addSubscribe from BasePresenter. A non-null
 * result goes to the view callback matching the request, while a null one is dropped and reaches
 * no callback. Failures print the stack trace and call the view's onFailer, and all but the
 * category request then pass to handleError.
 */
package com.melrofen.persimmon.ui.perfect_info;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.net.DataManager;

import java.util.ArrayList;

import rx.functions.Action1;

public class PerfectPersonInfoPresenter extends BasePresenter<PerfectPersonInfoContract.View> implements PerfectPersonInfoContract.Presenter {
    public Activity mActivity;
    /**
     * The same view handed to the superclass, kept here for the callbacks below.
     */
    public PerfectPersonInfoContract.View mView;

    public PerfectPersonInfoPresenter(Activity activity, PerfectPersonInfoContract.View view) {
        super(activity, view);

        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void onUpdataInfo(String cate, String name, String nick, String phone,
                             String realname, String card, String license, String user_card,
                             String user_license, String area, String address,
                             String imgs, String description, String lon, String lat) {
        // Arguments go on to uploadStoreInfo in the order they arrived; since all are String,
        // swapping two still compiles and would send a value under the wrong name.
        addSubscribe(DataManager.getInstance().uploadStoreInfo(cate, name, nick, phone, realname, card, license,
                user_card, user_license, area, address, imgs, description, lon, lat)
                .subscribe(new Action1<AllBean>() {
                    @Override
                    public void call(AllBean allBean) {
                        // A null emission produces neither onUpdataInfo nor onFailer, so the view
                        // hears nothing for that request.
                        if (allBean != null) {
                            mView.onUpdataInfo(allBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view learns of the failure through onFailer before handleError runs.
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                        handleError(throwable);
                    }
                }));
    }

    @Override
    public void uploadPic(String base64) {
        // The result goes to onUploadPic, which is how the view tells this upload apart from the
        // other two single-image uploads making the identical uploadpic call.
        addSubscribe(DataManager.getInstance().uploadpic(base64).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo uploadPicInfo) {
                if (uploadPicInfo != null) {
                    mView.onUploadPic(uploadPicInfo);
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
    public void upLoadLegalIdPic(String base64) {
        // Same uploadpic call as uploadPic, but the result is routed to onLoadLegalIdPic.
        addSubscribe(DataManager.getInstance().uploadpic(base64).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo uploadPicInfo) {
                if (uploadPicInfo != null) {
                    mView.onLoadLegalIdPic(uploadPicInfo);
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
    public void upLoadlegalLicense(String base64) {
        // Same upload call again, routed to onLoadLegalLicensePic so the view places the result in
        // the operating-permit slot.
        addSubscribe(DataManager.getInstance().uploadpic(base64).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo uploadPicInfo) {
                if (uploadPicInfo != null) {
                    mView.onLoadLegalLicensePic(uploadPicInfo);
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
    public void upLoadMoreImage(ArrayList<String> base64) {
        // The whole list goes in one uploadMorePic request, handed over as it is, empty or not,
        // and the single UploadPicInfo it emits goes to onLoadMorePic.
        addSubscribe(DataManager.getInstance().uploadMorePic(base64).subscribe(new Action1<UploadPicInfo>() {
            @Override
            public void call(UploadPicInfo uploadPicInfo) {
                if (uploadPicInfo != null) {
                    mView.onLoadMorePic(uploadPicInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As for the single-image uploads, the view's onFailer and then handleError deal
                // with the error.
                throwable.printStackTrace();
                mView.onFailer(throwable);
                handleError(throwable);
            }
        }));
    }

    @Override
    public void getShopCate() {
        // The category list comes back through the view's getShopCate. Errors here skip
        // handleError.
        addSubscribe(DataManager.getInstance().getStoreCate().subscribe(new Action1<StoreCateListInfo>() {
            @Override
            public void call(StoreCateListInfo storeCateListInfo) {
                // A null list is skipped, as for the uploads.
                if (storeCateListInfo != null) {
                    mView.getShopCate(storeCateListInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }
}
