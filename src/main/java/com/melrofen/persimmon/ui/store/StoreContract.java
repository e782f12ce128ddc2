/*
 * Pairs the store screen's callbacks with its requests. Each Presenter get method answers through
 * the matching View method, and failures arrive at onFailer.
 */
package com.melrofen.persimmon.ui.store;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;

public class StoreContract {

    interface View extends IView {

        void onShoreInfo(StoreInfo storeInfo);

        void onShoreList(StoreList storeList);

        void onFailer(Throwable e);

        void onServiceTel(ServiceTelInfo serviceTelInfo);


    }

    interface Presenter {

        void getShoreInfo();

        /**
         * Type, page and page size are taken as strings and passed through unchanged.
         */
        void getShoreList(String type, String page, String pageSize);

        void getServiceTel();
    }

}
