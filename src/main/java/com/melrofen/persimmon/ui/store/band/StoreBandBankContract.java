/*
 * Declares the bank screen's view callbacks; the presenter side has no methods.
 */
package com.melrofen.persimmon.ui.store.band;

import com.melrofen.persimmon.base.IView;

public class StoreBandBankContract {
    interface View extends IView {

        void onFailer(Throwable e);

    }

    interface Presenter {

    }
}
