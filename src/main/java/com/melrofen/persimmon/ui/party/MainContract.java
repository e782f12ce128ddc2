/*
 * Sets out the callbacks MainActivity implements and the operations MainPresenter implements, so
 * the screen and its network work stay apart.
 */
package com.melrofen.persimmon.ui.party;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.UpdataVersionInfo;

public class MainContract {
    interface View extends IView{
        void onSuccess();

        void onFailer(Throwable throwable);

        //检查更新
        void onUpdataVersion(UpdataVersionInfo updataVersionInfo);
    }

    interface Presenter{
        void switchFragment();

        void updateVersion(String versionCode,String platform);
    }
}
