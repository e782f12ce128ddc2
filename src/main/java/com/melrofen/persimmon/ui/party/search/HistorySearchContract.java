/*
 * Pairs the search screen's view callbacks with the requests its presenter makes: a paged store
 * search by keyword and location, saved keywords read through a DAO, and hot words, with results
 * and failures coming back through the View methods.
 */
package com.melrofen.persimmon.ui.party.search;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.HotWordsInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.db.HistorySearch;
import com.melrofen.persimmon.db.HistorySearchDao;

import java.util.List;

public class HistorySearchContract {
    interface View extends IView {
        void getSearchData(StoreListInfo searchData) ;

        void onFailer(Throwable e);

        void onHotWords(HotWordsInfo hotWordsInfo);
        void onSqlSearchData(List<HistorySearch> list);

    }

    interface Presenter {

        void searchHistory(int pageNo,int pageSize,String lon,String lat,String keywords) ;
        void getSqlSearch(HistorySearchDao dao) ;
        void getHotWords() ;
    }
}
