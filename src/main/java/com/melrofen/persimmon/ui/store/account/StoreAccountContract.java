/*
 * Pairs the account screen's callbacks with the presenter requests that feed them. getShoreInfo
 * answers through onShoreInfo or onFailer, and getRechargeList through onRechargeList or
 * onRechargeListFailer.
 */
package com.melrofen.persimmon.ui.store.account;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.StoreInfo;

public class StoreAccountContract {
    interface View extends IView {
        void onFailer(Throwable e);
        void onRechargeListFailer(Throwable e);
        void onShoreInfo(StoreInfo info);
        void onRechargeList(RechargeListInfo info);
    }

    interface Presenter {
        void getShoreInfo();
        void getRechargeList(String pageNo,String pageSize);
    }
}
