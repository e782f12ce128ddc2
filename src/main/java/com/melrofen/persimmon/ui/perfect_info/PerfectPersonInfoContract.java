/*
 * Pairs requests with results for the store details screen: the Presenter starts each request, and
 * the View gets the outcome through a matching callback, with onFailer shared by every failure.
 */
package com.melrofen.persimmon.ui.perfect_info;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;

import java.util.ArrayList;

public class PerfectPersonInfoContract {
    interface View extends IView {
        void onUpdataInfo(AllBean bean);

        void onUploadPic(UploadPicInfo uploadPicInfo);

        void onFailer(Throwable e);

        void onLoadLegalIdPic(UploadPicInfo uploadPicInfo);

        void onLoadLegalLicensePic(UploadPicInfo uploadPicInfo);

        void onLoadMorePic(UploadPicInfo upload);

        void getShopCate(StoreCateListInfo storeCateListInfo);
    }

    interface Presenter {
        /**
         * Takes fifteen plain strings whose meaning rests only on their position, so callers must
         * keep this order.
         */
        void onUpdataInfo(String cate, String name, String nick, String phone,
                          String realname, String card, String license, String user_card,
                          String user_license, String area, String address,
                          String imgs, String description, String lon, String lat);

        /**
         * Each single-image method takes one image as a base64 string; they differ only in which
         * View callback gets the result.
         */
        void uploadPic(String base64);

        void upLoadLegalIdPic(String base64);

        void upLoadlegalLicense(String base64);

        void upLoadMoreImage(ArrayList<String> base64);

        void getShopCate();
    }
}
