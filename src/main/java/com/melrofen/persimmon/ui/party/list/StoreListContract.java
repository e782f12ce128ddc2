package com.melrofen.persimmon.ui.party.list;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreListInfo;

/**
 * Pairs the store list screen's view callbacks with its category and paged store requests.
 */
public class StoreListContract {

    interface View extends IView {
        void onStoreCate(StoreCateListInfo storeCateList);

        void onStoreList(StoreListInfo storeList);

        void onFailer(Throwable throwable);
    }


    interface Presenter {

        void getStoreCate();

        /**
         * Takes a category id, a page number, a page size and the saved longitude and latitude.
         */
        void getStoreListInfo(String cid, int pageNo, int pageSize, String lon, String lat);
    }


}
