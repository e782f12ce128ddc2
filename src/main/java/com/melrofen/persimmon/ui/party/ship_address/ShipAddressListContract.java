/*
 * Pairs the list screen's two requests, load and delete by id, with the view callbacks that
 * receive each reply or failure.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;

public class ShipAddressListContract {
    interface Presenter{
        void getAddress();
        void getAddressDelete(String addressId);
    }

    interface View extends IView{
        void onAddressList(AddressListInfo info);
        void onAddressDetele(AllBean bean);

        void onFailer(Throwable e);
    }
}
