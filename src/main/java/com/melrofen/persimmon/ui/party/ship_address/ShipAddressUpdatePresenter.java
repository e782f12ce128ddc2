/*
 * Sends the address form to the server through DataManager.setAddressAdd and relays the reply to
 * the view. The activity uses this one call for new and for edited addresses and passes a null id
 * for a new one. A null reply is dropped, and an error goes to the view's onFailer and then to the
 * inherited handleError.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ShipAddressUpdatePresenter extends BasePresenter<ShipAddressUpdateContract.View> implements ShipAddressUpdateContract.Presenter {

    public ShipAddressUpdateContract.View mView;
    public Activity mActivity;
    public ShipAddressUpdatePresenter(Activity activity, ShipAddressUpdateContract.View view) {
        super(activity, view);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void setAddAddress(String id, String name, String phone, String address, String provinceId, String cityId, String areaId, String isDefault) {
        // Arguments are passed on unchanged and in the order received, so their order must match
        // setAddressAdd's parameters.
        addSubscribe(DataManager.getInstance().setAddressAdd(id, name, phone, address, provinceId, cityId, areaId, isDefault).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                if (bean != null) {
                    mView.onAddAddress(bean);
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
