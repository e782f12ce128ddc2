/*
 * Pairs the view callbacks that request results arrive at with the presenter requests that produce
 * them, shared by the account activity and its tab fragments.
 */
package com.melrofen.persimmon.ui.party.mine.shizi;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;

public class ShiziAccountContract {
    interface View extends IView {
        void onFailer(Throwable e); //请求失败

        void onUserMineInfo(MineUserInfo info); //获取商户个人信息成功

        void onScoreDetailList(ScoreDetailListInfo info); //视子明细


    }


    interface Presenter {
        void getUserMineInfo(); //获取商户个人信息


        void getScoreDetailist(String type, String pageNo, String pageSize); //视子明细


    }
}
