/*
 * Pairs the view callbacks for a record-list result or a failure with a presenter request that
 * takes the page number and page size as strings.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ExRecordListInfo;

public  class ExChangeRecordContract {

    interface View extends IView {
        void onFailer(Throwable e);
        void onExRecordList(ExRecordListInfo recordListInfo);
    }

    interface Presenter {
        void getExRecordList(String page_no,String page_size);
    }
}
