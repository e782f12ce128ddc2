/*
 * Pairs the order screen's view callbacks with its two presenter requests. getDefaultAddress
 * answers through onDefaultAddress and addGoodsOrder through onGoodsOrder, and either request may
 * end in onFailer instead.
 */
package com.melrofen.persimmon.ui.party.order;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.DefaultAddressInfo;
import com.melrofen.persimmon.bean.GoodsAddOrderInfo;

public class ExChangeOrderContract {
    interface View extends IView {
        void onFailer(Throwable error);

        void onDefaultAddress(DefaultAddressInfo defaultAddressInfo);

        void onGoodsOrder(GoodsAddOrderInfo orderInfo);
    }

    interface Presenter {
        void getDefaultAddress();

        void addGoodsOrder(String mGoodsId, String mAddressId, String num, String remark);
    }
}
