/*
 * Pairs the record detail screen with its presenter: the presenter starts fetches, and the view
 * receives results or failures through callbacks.
 */
package com.melrofen.persimmon.ui.party.record.detail;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;

public class RecordDetailContract {

    interface View extends IView {

        void onRecrdDetailInfo(RecordDetailInfo recordDetailInfo);
        void onUserIdInfo(UserIdInfo userIdInfo);
        /**
         * One failure callback shared by both presenter requests.
         */
        void onFailer(Throwable throwable);
    }

    interface Presenter {

          void onRecordDetailInfo(String id);
          void getUserAuthInfo();
    }
}
