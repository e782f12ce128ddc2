/*
 * Fetches the province list, or the child list of one province or city, through DataManager and
 * passes each reply to the view. Each request is subscribed to at once and its subscription is
 * given to addSubscribe. A success reaches the view only when both the reply and mView are
 * non-null. A failure is printed, passed to handleError and then reported through onFailer.
 */
package com.melrofen.persimmon.ui.change_address;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ChangeAddressPresenter extends BasePresenter<ChangeAddressContract.View> implements ChangeAddressContract.Presenter {

    public ChangeAddressPresenter(Activity activity, ChangeAddressContract.View view) {
        super(activity, view);
    }

    @Override
    public void getProvinces() {
        addSubscribe(DataManager.getInstance().getProvincesList().subscribe(new Action1<ProvinceAndCityInfo>() {
            @Override
            public void call(ProvinceAndCityInfo info) {
                // A null reply is dropped, so the view then hears neither onProvinces nor
                // onFailer.
                if (info != null && mView != null) {
                    mView.onProvinces(info);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                handleError(throwable);
                if (mView != null) {
                    mView.onFailer(throwable);
                }
            }
        }));
    }

    @Override
    public void getCitys(final String parentId, final int level) {
        // level is not sent to the server; it only rides along to onCitys, so a LEVEL_AREA request
        // for a city id comes back tagged LEVEL_AREA.
        addSubscribe(DataManager.getInstance().getProvincesToCity(parentId).subscribe(new Action1<ProvinceAndCityInfo>() {
            @Override
            public void call(ProvinceAndCityInfo info) {
                if (info != null && mView != null) {
                    mView.onCitys(parentId, level, info);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                handleError(throwable);
                if (mView != null) {
                    mView.onFailer(throwable);
                }
            }
        }));
    }
}
