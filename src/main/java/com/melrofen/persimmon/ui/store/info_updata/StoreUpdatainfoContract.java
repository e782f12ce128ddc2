/*
 * Pairs the screen's callbacks with the presenter's requests: getShopInfo is answered by
 * onShopInfo, upLoadMoreImage by onLoadMorePic and storeUpdata by onStoreUpdata. In the presenter
 * shown, any of the three may end in onFailer instead.
 */
package com.melrofen.persimmon.ui.store.info_updata;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;

import java.util.ArrayList;

public class StoreUpdatainfoContract {
    interface View extends IView {
        void onFailer(Throwable throwable);
        void onShopInfo(StoreUpdataInfo bean);
        void onLoadMorePic(UploadPicInfo bean);
        void onStoreUpdata(AllBean bean);
    }

    interface Presenter {
        void getShopInfo();
        void upLoadMoreImage(ArrayList<String> imageStr);
        /**
         * The activity relies on this parameter order, with nickname second.
         */
        void storeUpdata(String name, String nickname, String phone, String area_label,String address,String thumb_id,String description);
    }
}
