/*
 * Declares the single save request of the address form, with every field passed as a string, and
 * the view callbacks for its reply or failure.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;

public class ShipAddressUpdateContract {

    interface Presenter{
        void setAddAddress(String id, String name, String phone, String address, String provinceId, String cityId, String areaId, String isDefault);
    }

    interface View extends IView{
        void onAddAddress(AllBean bean);

        void onFailer(Throwable e);
    }
}
