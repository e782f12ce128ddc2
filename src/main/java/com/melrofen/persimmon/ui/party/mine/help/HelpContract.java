/*
 * Defines the link for the help screen: the presenter's list request and the view's success and
 * failure callbacks.
 */
package com.melrofen.persimmon.ui.party.mine.help;

import com.melrofen.persimmon.base.IView;
import com.melrofen.persimmon.bean.ArticleListInfo;

public class HelpContract {
    interface View extends IView {
        void onFailer(Throwable e);
        void onHelpInfo(ArticleListInfo info);
    }


    interface Presenter {
        void getHelpList(String type,String page,String limit);
    }
}
