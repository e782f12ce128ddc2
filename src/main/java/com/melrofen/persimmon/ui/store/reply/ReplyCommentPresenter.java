/*
 * Sends a reply request through DataManager and routes the outcome to the view: a non-null
 * response goes to onReplyComment, and an error goes to onFailer and then to the inherited
 * handleError.
 */
package com.melrofen.persimmon.ui.store.reply;

import android.app.Activity;

import com.melrofen.persimmon.base.BasePresenter;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.net.DataManager;

import rx.functions.Action1;

public class ReplyCommentPresenter extends BasePresenter<ReplyCommentContract.View> implements ReplyCommentContract.Presenter {

    public Activity mActivity;
    public ReplyCommentContract.View mView;

    public ReplyCommentPresenter(Activity activity, ReplyCommentContract.View view) {
        super(activity, view);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void replyComment(String pid, String content) {
        addSubscribe(DataManager.getInstance().replyComment(pid, content).subscribe(new Action1<AllBean>() {
            @Override
            public void call(AllBean bean) {
                // A null response is dropped with no callback, so the screen stays as it is.
                if (bean != null){
                    mView.onReplyComment(bean);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error is logged, reported to the view and then passed to handleError, in
                // that order.
                throwable.printStackTrace();
                mView.onFailer(throwable);
                handleError(throwable);
            }
        }));
    }
}
