/*
 * Pairs the requests the screen makes (submit a review, upload images) with the callbacks that
 * deliver their replies or failures back to the screen.
 */
package com.melrofen.persimmon.ui.party.mall.evaluate;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UploadPicInfo;

import java.util.ArrayList;

public class EvaluateContract {

    interface View extends IView{

        /**
         * Shared failure callback for both requests.
         */
        void onFailer(Throwable throwable);

        void onAddEvaluate(AllBean allBean);

        void onLoadMorePic(UploadPicInfo mUploadPicInfo);
    }

    interface Presenter{

        void addEvaluate(String type, String mOrderId ,String starNum,String content, String mMoreImage);

        void upLoadMoreImage(ArrayList<String> mImageList);


    }

}
