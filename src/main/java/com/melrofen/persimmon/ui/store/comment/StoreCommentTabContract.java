/*
 * Declares the two sides of the comment-tab MVP pair. The presenter's storeCommentList takes the
 * tab type and paging values as strings, and the presenter reports the outcome through the view's
 * onStoreCommentList with the response or onFailer with the error.
 */
package com.melrofen.persimmon.ui.store.comment;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.StoreCommentListInfo;

public class StoreCommentTabContract {

    //将view层和Presenter传入                           P------->V
    interface View extends IView
    {
        void onFailer(Throwable e);

        void onStoreCommentList(StoreCommentListInfo info);
    }
    //将Presenter和Activity传入                         V------->P
    interface Presenter
    {
        void storeCommentList(String type,String page_no, String page_size);
    }
}
