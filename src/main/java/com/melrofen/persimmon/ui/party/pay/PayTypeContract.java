/*
 * Declares what the pay screen and its presenter exchange: four request methods on the presenter,
 * and on the view a result callback for each plus a shared failure callback.
 */
package com.melrofen.persimmon.ui.party.pay;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.MakePayOrderInfo;
import com.melrofen.persimmon.bean.ScanAddOrderInfo;
import com.melrofen.persimmon.bean.SiteShopViewInfo;

public class PayTypeContract {
    /**
     * Each callback receives the server reply for one Presenter request; onFailer receives any
     * request's error.
     */
    interface View extends IView{
        void onFailer(Throwable e);
        void onOrderMakePay(MakePayOrderInfo info);
        void onSiteShopView(SiteShopViewInfo info);
        void onScanAddOrder(ScanAddOrderInfo info);
        void onScanAddorder02(ScanAddOrderInfo info);
    }
    interface Presenter{
        void getOrderMakePay(String orderNum,String payType);
        void setScanAddOrder(String sid,String money);
        void setScanAddOrder02(String sid, String money);
        void getSiteShopView(String id,String longitude,String latitude);
    }
}
