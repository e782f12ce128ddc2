package com.melrofen.persimmon.ui.party.mall.collect;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.CollectListInfo;

public class ProductCollectContract {


    /**
     * Page number and page size go as strings, for example "1" and "10".
     */
    interface Presenter {

        void getCollectList(String PAGE_NO, String PAGE_SIZE);


    }

    /**
     * One of the two callbacks ends each request, unless the response is null.
     */
    interface View extends IView {

        void onFailer(Throwable e);

        void onCollectList(CollectListInfo collectListInfo);

    }

}
