/*
 * Fetches the monthly order counts from DataManager and reports them to the history view. A
 * non-null result goes to onOrderCountInfo, and a null one is dropped. On error, the exception
 * goes first to the inherited handleError, is then printed, and is finally passed to onFailer. The
 * subscription is handed to the inherited addSubscribe.
 */
package com.melrofen.persimmon.ui.party.record;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.OrderMonthCountInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class RecordHistoryPresenter extends BasePresenter<RecordHistoryContract.View> implements RecordHistoryContract.Presenter {
	public Activity mActivity;
	public RecordHistoryContract.View mView;

	public RecordHistoryPresenter(Activity activity, RecordHistoryContract.View view) {
		super(activity, view);
		mActivity = activity;
		mView = view;
	}

	@Override
	public void getOrderCount() {
		addSubscribe(DataManager.getInstance().getOrderCount()
				.subscribe(new Action1<OrderMonthCountInfo>() {
					@Override
					public void call(OrderMonthCountInfo orderMonthCountInfo) {
						if (orderMonthCountInfo != null) {
							mView.onOrderCountInfo(orderMonthCountInfo);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						handleError(e);
						e.printStackTrace();
						mView.onFailer(e);
					}
				})
		);
	}
}
