/*
 * Pairs the reward detail screen's requests with their callbacks. The presenter fetches the
 * record, cancels the order and loads user id info, and each answer comes back through View, or
 * through onFailer on error. Recharge info has no View callback.
 */
package com.melrofen.persimmon.ui.party.mine.reward_detail;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;

public class RewardDetailContract {
    interface View extends IView{
        void onRecrdDetailInfo(RecordDetailInfo bean);

        void onFailer(Throwable e);

        void onOutOrder(AllBean bean);

        void onUserIdInfo(UserIdInfo bean);
    }
    interface Presenter{
        void onRecordDetailInfo(String order_id);

        void outOrder(String order_id);

        void getIsRechargeInfo(String order_id);

        void getUserIdInfo();
    }
}
