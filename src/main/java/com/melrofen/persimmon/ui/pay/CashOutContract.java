/*
 * Pairs each presenter request with the view callback that receives its answer: getCashSmsCode
 * goes to onCashOutCode, subCashOut to onCashOutInfo and getCashOut to onGetCashOutData. Errors
 * from all three go to onFailer.
 */
package com.melrofen.persimmon.ui.pay;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;

public class CashOutContract {


    interface Presenter {

        void getCashSmsCode(String phone, String type);

        /**
         * CashOutActivity passes an empty ali_account for the bank-card type.
         */
        void subCashOut(String order_no, String verify_code, String type, String order_money, String ali_account);

        void getCashOut(String order_no);


    }

    interface View extends IView {


        void onFailer(Throwable msg);

        void onCashOutCode(SmsCodeInfo smsCode);

        void onCashOutInfo(CashOutInfo cashOutInfo);

        void onGetCashOutData(CashOutDataInfo dataInfo);
    }
}
