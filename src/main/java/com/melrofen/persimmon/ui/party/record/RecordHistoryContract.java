/*
 * Declares the history screen's callbacks, for a failure or a monthly order count, and the
 * presenter call that requests the count.
 */
package com.melrofen.persimmon.ui.party.record;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.OrderMonthCountInfo;

public class RecordHistoryContract {
	interface View extends IView {
		void onFailer(Throwable e);
		void onOrderCountInfo(OrderMonthCountInfo orderMonthCountInfo);
	}
	
	interface Presenter {
		void getOrderCount();
	}
}
