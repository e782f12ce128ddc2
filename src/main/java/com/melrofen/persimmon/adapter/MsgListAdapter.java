/*
 * Fills each article row with its title, description and creation time, taken straight from the
 * item with no formatting or visibility changes.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ArticleListInfo;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<ArticleListInfo.DataBean.ListBean, BaseViewHolder> {


    public MsgListAdapter(List<ArticleListInfo.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.DataBean.ListBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_description, item.getDescription());
        helper.setText(R.id.tv_time, item.getCreate_time());

    }

}
