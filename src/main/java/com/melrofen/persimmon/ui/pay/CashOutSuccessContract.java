/*
 * Declares a View with only a failure callback and a Presenter with no requests for the success
 * screen.
 */
package com.melrofen.persimmon.ui.pay;

import com.melrofen.persimmon.base.IView;

public class CashOutSuccessContract {
   interface View extends IView{
       void onFailer(Throwable e);

   }

   interface Presenter{
   }
}
