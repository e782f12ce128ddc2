/*
 * Pairs the reply screen's single presenter call with the view callbacks for its result and its
 * failure.
 */
package com.melrofen.persimmon.ui.store.reply;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.AllBean;

public class ReplyCommentContract {

    interface Presenter{
        void replyComment(String pid, String content);
    }

    interface View extends IView{
        void onReplyComment(AllBean bean);
        void onFailer(Throwable throwable);
    }
}
