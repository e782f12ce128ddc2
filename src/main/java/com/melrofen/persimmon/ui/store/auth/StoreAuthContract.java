package com.melrofen.persimmon.ui.store.auth;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.StoreUpdataInfo;

/**
 * Callbacks the store verification screen receives and the single request its presenter makes.
 */
public class StoreAuthContract {
    interface View extends IView {

        void onFailer(Throwable e);

        void onShopInfo(StoreUpdataInfo storeUpdataInfo);
    }

    interface Presenter {
        void getShopInfo();

    }
}
