/*
 * Pairs the login screen's callbacks with the requests it sends: LoginPresenter implements
 * Presenter and calls back View with each parsed response or the error.
 */
package com.melrofen.persimmon.ui.login;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;

public class LoginContract {

    interface View extends IView{
        void onSuccess(LoginInfo json);
        void onRegister(RegisterInfo json);
        void onFailer(Throwable e);
        void onCode(SmsCodeInfo json);
    }

    interface Presenter{
        void goLogin(String mobile,String msmId,String code);
        void goRegister(String mobile, String msmId, String code,String userType);
        void getCode(String mobile,String type);
    }
}
