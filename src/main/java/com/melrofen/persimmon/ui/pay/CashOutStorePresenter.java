/*
 * Turns the form's three requests into DataManager calls: SMS code, withdrawal submission and
 * account data. Each method subscribes to the returned observable, registers the subscription with
 * the inherited addSubscribe, and forwards a non-null reply to the matching View callback. Errors
 * go through the inherited handleError, are printed, and are then passed to onFailer, so the
 * activity hears of every failure. A null reply reaches no callback at all. mView is the same view
 * given to the superclass constructor, kept in a field here for the callbacks.
 */
package com.melrofen.persimmon.ui.pay;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class CashOutStorePresenter extends BasePresenter<CashOutStoreContract.View> implements CashOutStoreContract.Presenter {
    public Activity mActivity;
    public CashOutStoreContract.View mView;


    public CashOutStorePresenter(Activity context, CashOutStoreContract.View view) {
        super(context, view);
        mActivity = context;
        mView = view;

    }

    @Override
    public void getCashSmsCode(String mobile, String type) {
        // The mobile number and type go through unchanged; the activity passes its stored number
        // and the constant "recharge".
        addSubscribe(DataManager.getInstance().getSmsCode(mobile, type)
                .subscribe(new Action1<SmsCodeInfo>() {
                    @Override
                    public void call(SmsCodeInfo info) {
                        if (info != null) {
                            mView.onCashOutCode(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                        e.printStackTrace();
                        mView.onFailer(e);

                    }
                }));
    }

    @Override
    public void subCashOut(String order_no, String code, String payment, String pay_price, String pay_account) {
        // Maps the arguments one to one onto getRecharge in the same order: order number, code,
        // payment type, amount, account.
        addSubscribe(DataManager.getInstance().getRecharge(order_no,code,payment,pay_price,pay_account)
                .subscribe(new Action1<CashOutInfo>() {
                    @Override
                    public void call(CashOutInfo info) {
                        if (info != null) {
                            mView.onCashOutInfo(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                        e.printStackTrace();
                        mView.onFailer(e);

                    }
                }));
    }

    @Override
    public void getCashOut(String order_no) {
        // The order number is passed straight through; the activity sends an empty string.
        addSubscribe(DataManager.getInstance().getCashOutData(order_no)
                .subscribe(new Action1<CashOutDataInfo>() {
                    @Override
                    public void call(CashOutDataInfo info) {
                        if (info != null) {
                            mView.onGetCashOutData(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                        e.printStackTrace();
                        mView.onFailer(e);

                    }
                }));
    }
}
