package com.melrofen.persimmon.ui.party.mine.wait_reward;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.RewardListInfo;

public class WaitRewardContract {

     /**
      * The activity implements this. Every non-null reply arrives here, whatever its status code.
      */
     interface View extends IView {

        void onRewardListInfo(RewardListInfo rewardListInfo);

        void onFailer(Throwable e);
    }

     interface Presenter  {
        /**
         * type is the screen's type, "2" or "3". Page values are decimal strings.
         */
        void onRewardList(String type, String page_no, String page_size) ;

    }
}
