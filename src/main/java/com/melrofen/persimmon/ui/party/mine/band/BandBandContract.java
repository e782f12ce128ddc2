/*
 * Declares the two sides of the bank card binding screen: a view that receives the bank list, the
 * bind result, the current card info or a failure, and a presenter that issues the matching three
 * requests.
 */
package com.melrofen.persimmon.ui.party.mine.band;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.BankInfo;
import com.melrofen.persimmon.bean.BankListInfo;

/**
 * 类描述：绑定银行卡
 */
public class BandBandContract {
    interface View extends IView {
        void onBankList(BankListInfo info);
        void onBandBank(BankInfo info);
        void onGetBankInfo(BankInfo info);
        void onFailer(Throwable error);
    }

    interface Presenter {
        void getBankList(String cate);
        void setBandBank(String type, String name, String card, String cid);
        void getBandBankInfo();
    }
}
