/*
 * Runs the list screen's two server calls through DataManager and relays each reply to the view.
 * Each call subscribes with a success action and an error action and passes the subscription to
 * the inherited addSubscribe. Failures go both to the view's onFailer and to the inherited
 * handleError.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ShipAddressListPresenter extends BasePresenter<ShipAddressListContract.View> implements ShipAddressListContract.Presenter {

    /**
     * Kept alongside the activity and view that the constructor also hands to BasePresenter; the
     * callbacks below use this field.
     */
    public ShipAddressListContract.View mView;
    public Activity mActivity;
    public ShipAddressListPresenter(Activity activity, ShipAddressListContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void getAddress() {
        addSubscribe(DataManager.getInstance().getAddressList().subscribe(new Action1<AddressListInfo>() {
            @Override
            public void call(AddressListInfo info) {
                // A null reply is dropped silently, so the view then gets neither a reply nor a
                // failure callback.
                if (info != null) {
                    mView.onAddressList(info);

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The view is told first, and then handleError runs with the same throwable.
                throwable.printStackTrace();
                mView.onFailer(throwable);
                handleError(throwable);
            }
        }));
    }

    @Override
    public void getAddressDelete(String addressId) {
        // Same shape as getAddress; the reply reaches onAddressDetele only when it is non-null.
        addSubscribe(DataManager.getInstance().getAddressDelete(addressId).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                if (bean != null) {
                    mView.onAddressDetele(bean);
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
