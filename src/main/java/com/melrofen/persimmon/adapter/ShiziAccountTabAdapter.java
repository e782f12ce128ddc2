/*
 * Binds score detail rows: type name, description, and the score with a sign chosen from the
 * list's type.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;

import java.util.List;

public class ShiziAccountTabAdapter extends BaseQuickAdapter<ScoreDetailListInfo.DataBean.ListBean, BaseViewHolder> {

    // 1加，2减
    private String mType;

    /**
     * The type is fixed per adapter, so every row in one list gets the same sign.
     */
    public ShiziAccountTabAdapter(List<ScoreDetailListInfo.DataBean.ListBean> data, int layoutId,String type) {
        super(layoutId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailListInfo.DataBean.ListBean item) {

        helper.setText(R.id.tv_title,item.getType_name());
        helper.setText(R.id.tv_des,item.getDescription());
        // Type "1" gives "+30", type "2" gives "-30" for score 30. Any other type leaves tv_score
        // unset in this call.
        if("1".equals(mType)){
            helper.setText(R.id.tv_score,"+" + item.getScore());
        }else if("2".equals(mType)){
            helper.setText(R.id.tv_score,"-" + item.getScore());
        }



    }
}
