/*
 * Pairs the about view's result and error callbacks with the presenter's single request, so the
 * activity and AboutPresenter talk only through these interfaces.
 */
package com.melrofen.persimmon.ui.party.mine.about;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AboutInfo;

public class AboutContract {
    interface View extends IView {
        void onSuccess(AboutInfo mInfo);                         //    成功
        void onFailer(Throwable mThrowable);            //    联网错误

    }

    interface Presenter {
        void getAbout();                //    获取关于我们
    }
}
