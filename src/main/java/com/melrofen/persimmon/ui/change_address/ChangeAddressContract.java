package com.melrofen.persimmon.ui.change_address;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;

public class ChangeAddressContract {
    /** The list under a province: its cities. */
    public static final int LEVEL_CITY = 2;
    /** The list under a city: its areas. */
    public static final int LEVEL_AREA = 3;

    interface Presenter {
        /**
         * GET site/provinces.
         */
        void getProvinces();

        /**
         * GET site/citys?id=parentId: the cities of a province (LEVEL_CITY) or the areas of a city
         * (LEVEL_AREA). The reply comes back with the same parentId and level.
         */
        void getCitys(String parentId, int level);
    }

    interface View extends IView {

        void onProvinces(ProvinceAndCityInfo info);

        void onCitys(String parentId, int level, ProvinceAndCityInfo info);

        void onFailer(Throwable e);
    }
}
