/*
 * Pairs each of the presenter's two requests with the view callback that receives its result, and
 * gives errors their own onFailer callback.
 */
package com.melrofen.persimmon.ui.store.code;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.NewPayOrderInfo;
import com.melrofen.persimmon.bean.StoreList;

public class PaymentCodeContract {

    interface Presenter {

        void storeNewList();

        void getNewPayOrder();
    }

    interface View extends IView {

        void onStoreNewList(StoreList s);
        void onNewPayOrder(NewPayOrderInfo s);
        void onFailer(Throwable e);
    }
}
