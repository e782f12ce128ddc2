/*
 * Declares the pair of interfaces for the withdrawal form: the View callbacks that
 * CashOutStorePresenter calls with server replies, and the Presenter requests that
 * CashOutStoreActivity makes. Each request answers through its matching callback or through
 * onFailer.
 */
package com.melrofen.persimmon.ui.pay;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;

public class CashOutStoreContract {
    interface View extends IView {
        void onFailer(Throwable e);

        void onCashOutInfo(CashOutInfo info);

        void onCashOutCode(SmsCodeInfo info);

        void onGetCashOutData(CashOutDataInfo info);


    }

    interface Presenter {
        void getCashSmsCode(String mobile, String type);

        void subCashOut(String order_no, String code, String payment, String pay_price, String pay_account);

        void getCashOut(String order_no);

    }
}
