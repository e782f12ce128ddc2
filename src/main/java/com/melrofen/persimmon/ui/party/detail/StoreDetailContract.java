/*
 * Pairs the screen's view callbacks for detail, comment list and failure with the presenter's two
 * requests, so the activity and StoreDetailPresenter depend only on these interfaces.
 */
package com.melrofen.persimmon.ui.party.detail;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.bean.ShopDetailInfo;

public class StoreDetailContract {

    interface View extends IView{

        void onStoreDetail(ShopDetailInfo o);

        void onCommentList(ShopCommentListInfo o);

        void onFailer(Throwable throwable);

    }

    interface Presenter {

        void onStoreDetail(String id,String lon ,String lat);

        void getCommentList(String type, String id, String page, String limit);
    }
}
