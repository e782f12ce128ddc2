/*
 * Declares the article screen's single request by id and its two answers: success with the article
 * info, or failure with the error.
 */
package com.melrofen.persimmon.ui.party.h5;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.H5DetailInfo;

public class H5DetailContract {

    interface Presenter {
        void getNewsDetail(String id);
    }

    interface View extends IView{
        void onSuccess(H5DetailInfo h5DetailInfo);

        void onFailer(Throwable e);
    }
}
