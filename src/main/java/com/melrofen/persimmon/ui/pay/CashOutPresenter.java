/*
 * Connects CashOutActivity to the data layer for three requests: the SMS code, the withdrawal
 * submission and the order's cash-out data. Each method subscribes to a DataManager observable and
 * registers the subscription with the base class through addSubscribe. A non-null answer goes to
 * the matching view callback. On error each method calls handleError, prints the stack trace and
 * calls onFailer. A null answer produces no callback at all.
 */
package com.melrofen.persimmon.ui.pay;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class CashOutPresenter extends BasePresenter<CashOutContract.View> implements CashOutContract.Presenter {

    /**
     * These are kept alongside the values passed to super. The callbacks below reach the view only
     * through mView.
     */
    public Activity mActivity;
    public CashOutContract.View mView;

    public CashOutPresenter(Activity activity, CashOutContract.View cashOutView) {
        super(activity, cashOutView);
        this.mActivity = activity;
        this.mView = cashOutView;
    }

    /**
     * 短信验证码
     *
     * @param phone
     * @param type
     */
    @Override
    public void getCashSmsCode(String phone, String type) {
        // phone and type go straight to getSmsCode. The activity sends its mMobile and the fixed
        // type from its smsCode field.
        addSubscribe(
                DataManager.getInstance().getSmsCode(phone, type).subscribe(new Action1<SmsCodeInfo>() {
                    @Override
                    public void call(SmsCodeInfo smsCode) {
                        // A null answer is dropped without notifying the view.
                        if (smsCode != null) {
                            mView.onCashOutCode(smsCode);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to handleError once and to the view's onFailer, which
                        // enables the get-code button again in CashOutActivity.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                })
        );
    }

    /**
     * 提现
     *
     * @param order_no
     * @param verify_code
     * @param type
     * @param order_money
     * @param ali_account
     */
    @Override
    public void subCashOut(String order_no, String verify_code, String type, String order_money, String ali_account) {
        // All five arguments go to getRecharge in the same order. The answer reaches
        // onCashOutInfo, which opens the success screen on status 200.
        addSubscribe(
                DataManager.getInstance().getRecharge(order_no, verify_code, type, order_money, ali_account).subscribe(new Action1<CashOutInfo>() {
                    @Override
                    public void call(CashOutInfo cashOutInfo) {
                        if (cashOutInfo != null) {
                            mView.onCashOutInfo(cashOutInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the submission are handled the same way as for the SMS
                        // request, so onFailer also re-enables the get-code button here.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                })
        );
    }

    /**
     * 获取可提现的数据
     *
     * @param order_no
     */
    @Override
    public void getCashOut(String order_no) {
        // Called on each resume of the activity. The answer fills the form through
        // onGetCashOutData.
        addSubscribe(
                DataManager.getInstance().getCashOutData(order_no).subscribe(new Action1<CashOutDataInfo>() {
                    @Override
                    public void call(CashOutDataInfo dataInfo) {
                        if (dataInfo != null) {
                            mView.onGetCashOutData(dataInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed data load leaves the form empty or stale. The only visible
                        // effect is the re-enabled get-code button from onFailer, plus whatever
                        // handleError does.
                        handleError(throwable);
                        throwable.printStackTrace();
                        mView.onFailer(throwable);
                    }
                })
        );
    }
}
