/*
 * Pairs the setting screen's three requests with their answers: picture upload, head update by
 * image id and nickname change. Each answer comes back through View, or through onFailer on error.
 */
package com.melrofen.persimmon.ui.party.mine.setting;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UpdataPicInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;

public class SettingContract {
    interface View extends IView {
        void onUpdataPic(UploadPicInfo bean);

        void onUpdataHead(UpdataPicInfo bean);

        void onUpdataNickName(AllBean bean);

        void onFailer(Throwable e);
    }
    interface Presenter{
        void setUpdataPic(String picData);

        void setUpdataHead(String image_ids);
        void setUpdataNickName(String nickname);
    }
}
