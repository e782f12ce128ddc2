/*
 * Carries out the three bank card requests for the view. Each method subscribes to a DataManager
 * call, registers the subscription through addSubscribe, and forwards a non-null result to the
 * matching view callback. A failure in any of them goes through handleError, is printed, and
 * reaches the view's onFailer. mView is the same object passed to the base constructor, kept in a
 * public field for these callbacks.
 */
package com.melrofen.persimmon.ui.party.mine.band;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.BankInfo;
import com.melrofen.persimmon.bean.BankListInfo;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

/**
 * 类描述：绑定银行卡
 */
public class BandBankPresenter extends BasePresenter<BandBandContract.View> implements BandBandContract.Presenter {
    /**
     * Both fields repeat what the base constructor receives, and the callbacks below read them
     * directly.
     */
    public Activity mActivity;
    public BandBandContract.View mView;

    public BandBankPresenter(Activity mActivity, BandBandContract.View mView) {
        super(mActivity, mView);
        this.mActivity = mActivity;
        this.mView = mView;
    }

    @Override
    public void getBankList(String cate) {
        addSubscribe(DataManager.getInstance().getBankList(cate)
                .subscribe(new Action1<BankListInfo>() {
                    @Override
                    public void call(BankListInfo resultBean) {
                        // A null result is dropped without notifying the view, so onBankList never
                        // receives null.
                        if(resultBean!=null){
                            mView.onBankList(resultBean);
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
    public void setBandBank(String type, String name, String card, String cid) {
        // The four arguments go to DataManager unchanged; the activity passes a type of "1" and
        // its stored bank id as cid.
        addSubscribe(DataManager.getInstance().setBandBank(type,name,card,cid)
                .subscribe(new Action1<BankInfo>() {
                    @Override
                    public void call(BankInfo resultBean) {
                        if(resultBean!=null){
                            mView.onBandBank(resultBean);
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
    public void getBandBankInfo() {
        // Takes no arguments; the answer fills the form through onGetBankInfo.
        addSubscribe(DataManager.getInstance().getBankInfo()
                .subscribe(new Action1<BankInfo>() {
                    @Override
                    public void call(BankInfo resultBean) {
                        if(resultBean!=null){
                            mView.onGetBankInfo(resultBean);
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
