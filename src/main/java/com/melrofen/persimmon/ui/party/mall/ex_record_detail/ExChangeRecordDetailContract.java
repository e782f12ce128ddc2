/*
 * Pairs the record-detail presenter, which loads one record by id, with its view, which receives
 * either the parsed record or the failure.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record_detail;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ExRecordDetailInfo;

public class ExChangeRecordDetailContract {
    interface Presenter{
        void getExChangeRecordDetail(String id);
    }
    interface View extends IView {
        void onExChangeRecordDetail(ExRecordDetailInfo info);
        void onFailer(Throwable throwable);
    }
}
