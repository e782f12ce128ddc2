/*
 * Sends login, registration and SMS-code requests through DataManager and reports to
 * LoginContract.View. Each method subscribes with two actions: a non-null response goes to the
 * matching view callback, and an error is printed, passed to onFailer and then to handleError.
 * Each subscription is handed to addSubscribe from BasePresenter.
 */
package com.melrofen.persimmon.ui.login;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private Activity mActivity;
    /**
     * Kept alongside the view given to the base class, and used by every callback below.
     */
    private LoginContract.View mView;

    public LoginPresenter(Activity activity, LoginContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    //登录
    @Override
    public void goLogin(String mobile, String msmId, String code) {
        addSubscribe(DataManager.getInstance().getLogin(mobile, msmId, code)
                .subscribe(new Action1<LoginInfo>() {
                    @Override
                    public void call(LoginInfo json) {
                        // A null response is dropped, so onSuccess never receives null.
                        if(json!=null){
                            mView.onSuccess(json);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error is printed and passed to onFailer, which LoginActivity leaves
                        // empty, then to handleError, which tells the user.
                        e.printStackTrace();
                        mView.onFailer(e);
                        handleError(e);
                    }
                }));
    }

    //注册
    @Override
    public void goRegister(String mobile, String msmId, String code,String userType) {
        // userType is sent as given; LoginActivity passes "0" or "1".
        addSubscribe(DataManager.getInstance().getRegister(mobile,msmId,code,userType)
                .subscribe(new Action1<RegisterInfo>() {
                    @Override
                    public void call(RegisterInfo json) {
                        if(json!=null){
                            mView.onRegister(json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        mView.onFailer(e);
                        // The error also goes to handleError, after the view has been told.
                        handleError(e);
                    }
                }));
    }

    @Override
    public void getCode(String mobile, String type) {
        // A failure here leaves tv_code in whatever state it had; handleError tells the user.
        addSubscribe(DataManager.getInstance().getSmsCode(mobile,type)
                .subscribe(new Action1<SmsCodeInfo>() {
                    @Override
                    public void call(SmsCodeInfo json) {
                        // Only a non-null response reaches onCode, which then starts the
                        // countdown.
                        if(json!=null){
                            mView.onCode(json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        mView.onFailer(e);
                        handleError(e);
                    }
                }));
    }
}
