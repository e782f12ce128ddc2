/*
 * Declares the two-way contract for the user profile screen. The presenter fetches profile data,
 * then calls back into the view's success or failure method.
 */
package com.melrofen.persimmon.ui.party.mine;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.MineUserInfo;

public class MineContract {

    /**
     * V：View。将结果呈现给用户，提供用户交互的办法
     */
    interface View extends IView {
        /**
         * View层的监听，提供给Presenter中各种回调方法
         */
         void onUserMineInfo(MineUserInfo mineUserInfo);
         void onFailer(Throwable e);

    }

    /**
     * P: Presenter，与View接口交流。
     * 注意异步返回后，调用view层方法
     */
    interface Presenter {
        /**
         * Presenter 层的实现此接口
         */
         void getUserMineInfo();

    }
}
