/*
 * Declares how the account screens and AccountPresenter talk: the view receives recharge records,
 * the account balance, reward records or a network error, and the presenter offers the matching
 * requests.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RewardListInfo;

public class AccountContract {
    interface View extends IView {
        void onRechargeList(RechargeListInfo mRechargeListInfo);                  //    充值记录
        void onAccount(AccountInfo mAccountInfo);                                //    账户余额
        void onRewardListInfo(RewardListInfo mRewardListInfo);                    //    打赏记录
        void onFailer(Throwable mThrowable);

    }

    interface Presenter {
        /**
         * Page number and page size travel as strings; AccountOrderTabFragment builds them from
         * ints, for example "1" and "10".
         */
        void getRechargeList(String page_no,String page_size);                   //    充值记录
        void getAccount();                 //    账户余额
        void getCashoutOrderList(String type, String page_no, String page_size);
    }
}
