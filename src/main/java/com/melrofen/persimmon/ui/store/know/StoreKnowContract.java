/*
 * Defines the two halves of the article-list screen: the presenter requests a page by column id,
 * page number and page size, all as strings. The view receives either the parsed response or the
 * error.
 */
package com.melrofen.persimmon.ui.store.know;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ArticleListInfo;

/**
 * @desc: 门店须知
 */
public class StoreKnowContract {

    interface View extends IView {
        void onFailer(Throwable throwable);
        void onArticleList(ArticleListInfo articleListInfo);
    }

    interface Presenter {
        void getArticleList(String columnUid, String pageNo, String pageSize);
    }

}
