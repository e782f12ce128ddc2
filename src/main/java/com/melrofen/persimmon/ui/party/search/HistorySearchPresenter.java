/*
 * Carries out the search screen's three requests and hands the answers back to its view. The store
 * search and the hot-word request go through DataManager and are registered with addSubscribe.
 * Results are forwarded only when non-null, and errors are printed and passed to onFailer. The
 * saved-keyword query runs through the given DAO on the calling thread and hands its list straight
 * to onSqlSearchData.
 */
package com.melrofen.persimmon.ui.party.search;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.HotWordsInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.db.HistorySearch;
import com.melrofen.persimmon.db.HistorySearchDao;
import com.melrofen.persimmon.net.DataManager;

import java.util.List;

import rx.functions.Action1;

public class HistorySearchPresenter extends BasePresenter<HistorySearchContract.View> implements  HistorySearchContract.Presenter{

      public HistorySearchPresenter(Activity context, HistorySearchContract.View view) {
          super(context, view);
      }

    @Override
    public void searchHistory(int pageNo, int pageSize, String lon, String lat, String keywords) {
        addSubscribe(
                DataManager.getInstance().getStoreList("","",pageNo+"",pageSize+"",lon,lat, keywords)
                        .subscribe(new Action1<StoreListInfo>() {
                            @Override
                            public void call(StoreListInfo searchData) {
                                if (searchData!=null){
                                    mView.getSearchData(searchData);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                mView.onFailer(throwable);

                            }
                        })
        );


    }

    @Override
    public void getSqlSearch(HistorySearchDao dao) {
        // Sorts descending by each of the DAO's properties in turn, so the first property decides
        // the order and the rest only break ties.
        List<HistorySearch> list = dao.queryBuilder().orderDesc(dao.getProperties()).build().list();

        mView.onSqlSearchData(list);

    }

    @Override
    public void getHotWords() {
        addSubscribe(
                DataManager.getInstance().getHotwords()
                        .subscribe(new Action1<HotWordsInfo>() {
                            @Override
                            public void call(HotWordsInfo hotWordsInfo) {
                                if (hotWordsInfo!=null){
                                    mView.onHotWords(hotWordsInfo);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Unlike the store search, this failure first goes through the
                                // base handleError and then reaches the same onFailer that the
                                // search uses.
                                handleError(throwable);
                                throwable.printStackTrace();
                                mView.onFailer(throwable);

                            }
                        })
        );

    }


}
