/*
 * Binds each help article to a list row that shows only its title. The layout and the data list
 * come from the caller.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ArticleListInfo;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<ArticleListInfo.DataBean.ListBean, BaseViewHolder> {
    public HelpListAdapter(List<ArticleListInfo.DataBean.ListBean> data, int layoutResId) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
