/*
 * Declares the article list's single paged request and the view's two replies: the reply object on
 * success, or the throwable on failure.
 */
package com.melrofen.persimmon.ui.party.msg;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ArticleListInfo;

public class MsgListContract {
     interface Presenter  {
        void getNewsInfo(String type,String pageNo, String pageSize) ;

    }

     interface View extends IView {

        void onSuccess(ArticleListInfo datas);

        void onFailer(Throwable e);
    }
}
