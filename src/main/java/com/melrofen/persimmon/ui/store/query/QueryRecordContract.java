/*
 * Pairs the store-record query screen with its presenter. The presenter takes a type, page, page
 * size and date range as strings. The view gets the list or the error.
 */
package com.melrofen.persimmon.ui.store.query;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.StoreList;

public class QueryRecordContract {

    interface View extends IView {

        void onQueryShopList(StoreList shoppingDetailList);
        void onFailer(Throwable throwable);
    }

    interface Presenter {

        void queryShopList(String type,String page,String pageSize,String startTime,String endTime);
    }

}
