/*
 * Declares the record list view's callbacks, for a failure or a loaded page, and the presenter
 * call that takes type, page and limit as strings.
 */
package com.melrofen.persimmon.ui.party.record;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.RecordListInfo;

public class RecordListContract {
    interface View extends IView {
        void onFailer(Throwable e);
        void onOrderRecordList(RecordListInfo recordListInfo);
    }

    interface Presenter {
        void onOrderRecordList(String type, String page, String limit);
    }
}
