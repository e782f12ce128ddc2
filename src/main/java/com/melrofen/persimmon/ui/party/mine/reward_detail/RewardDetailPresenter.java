/*
 * Runs the reward detail network calls for RewardDetailContract.View on RxJava 1 observables. Each
 * public method stands alone: it subscribes once, a non-null result goes to the matching View
 * callback, and a null result is dropped without notice. An error goes first to the inherited
 * handleError, then to the stack trace, then to View.onFailer. Calls can overlap, and nothing here
 * orders them or keeps their results.
 */
package com.melrofen.persimmon.ui.party.mine.reward_detail;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.IsRechargeInfo;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

/**
 * Sends the reward detail screen's requests through DataManager. Each subscription is handed to
 * addSubscribe, and results go to mView, except getIsRechargeInfo's, which is dropped.
 */
public class RewardDetailPresenter extends BasePresenter<RewardDetailContract.View> implements RewardDetailContract.Presenter {

    /**
     * These are the same objects handed to the superclass, kept as public fields so the anonymous
     * callbacks can reach the view directly.
     */
    public Activity mActivity;
    public RewardDetailContract.View mView;

    public RewardDetailPresenter(Activity context, RewardDetailContract.View view) {
        super(context, view);
        mActivity=context;
        mView=view;
    }

    @Override
    public void onRecordDetailInfo(String order_id) {
        // The subscription is handed to addSubscribe instead of being kept here, so this class
        // never cancels a request itself.
        addSubscribe(DataManager.getInstance().getRecordDetail(order_id).subscribe(new Action1<RecordDetailInfo>() {
            @Override
            public void call(RecordDetailInfo bean) {
                // A null bean produces neither a result callback nor onFailer, so the view gets no
                // answer at all.
                if (bean!=null){
                    mView.onRecrdDetailInfo(bean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void outOrder(String order_id) {
        addSubscribe(DataManager.getInstance().setOutOrder(order_id).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                if (bean!=null){
                    mView.onOutOrder(bean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getIsRechargeInfo(String order_id) {
        addSubscribe(DataManager.getInstance().getIsRechargeInfo(order_id).subscribe(new Action1<IsRechargeInfo>() {
            @Override
            public void call(IsRechargeInfo bean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // handleError runs before onFailer, so the base presenter's shared error handling
                // happens whatever the view does with the failure.
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }

    @Override
    public void getUserIdInfo() {
        // Takes no order id; which user is meant is decided inside DataManager, not by anything
        // passed from the view.
        addSubscribe(DataManager.getInstance().getUserIdInfo().subscribe(new Action1<UserIdInfo>() {
            @Override
            public void call(UserIdInfo bean) {
                if (bean!=null){
                    mView.onUserIdInfo(bean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
                throwable.printStackTrace();
                mView.onFailer(throwable);
            }
        }));
    }
}
