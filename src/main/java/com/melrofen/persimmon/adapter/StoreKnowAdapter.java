/*
 * Binds each article row's title into the store knowledge list; the row has no other bound data
 * and no click targets.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ArticleListInfo;

import java.util.List;

public class StoreKnowAdapter extends BaseQuickAdapter<ArticleListInfo.DataBean.ListBean,BaseViewHolder>{
    public StoreKnowAdapter(List<ArticleListInfo.DataBean.ListBean> dataList, int layoutResId) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.DataBean.ListBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
