/*
 * Declares the calls the identity screen makes on its presenter, and the three results the
 * presenter reports back to the view.
 */
package com.melrofen.persimmon.ui.party.mine.auth;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UserIdInfo;

public class AuthInfoContract {

    interface Presenter {

        /**
         * 获取用户是够认证的信息
         */
         void getUserAuthInfo();

        /**
         * 提交身份信息
         */
        void  setUpdataUser(String name,String idCrard);

    }

    interface View extends IView {

        /**
         * 返回用户认证信息
         */
        void onUserAuthInfo(UserIdInfo userAuthInfo);

        /**
         * AuthInfoPresenter calls this when either of its two requests fails.
         */
        void onFailer(Throwable e);

        void onUpdataUser(AllBean userAuthInfo);
    }

}
