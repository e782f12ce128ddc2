/*
 * Declares the home screen's presenter requests and the view callbacks that receive their results.
 * HomePresenter answers each request through the matching callback and reports every error through
 * the shared onFailer.
 */
package com.melrofen.persimmon.ui.party.home;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.SortIndexInfo;
import com.melrofen.persimmon.bean.StoreListInfo;

public class HomeContract {

    interface View extends IView {
        void onBannerAdData(BannerAdInfo bannerAdInfo);

        void onSortIndexData(SortIndexInfo sortIndexInfo);

        void onStoreList(StoreListInfo storeList);

        void onServiceTel(ServiceTelInfo info);

        void onFailer(Throwable throwable);
    }


    interface Presenter {

        void getBannerAd(String type);

        void getSortIndex();

        /**
         * The longitude and latitude are passed as strings and sent unparsed.
         */
        void getStoreList(String recommend, String lon, String lat);

        void getServiceTel();
    }


}
