/*
 * Pairs the comment list view's two callbacks with the presenter's single paged request; page
 * number and size travel as strings.
 */
package com.melrofen.persimmon.ui.party.detail.comment;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ShopCommentListInfo;

public class AllCommentContract {

    interface View extends IView {

        void onFailer(Throwable e);

        void onCommentList(ShopCommentListInfo info);
    }

    interface Presenter {

        void getCommentList(String type, String id, String pageNo, String pageSize);

    }
}
