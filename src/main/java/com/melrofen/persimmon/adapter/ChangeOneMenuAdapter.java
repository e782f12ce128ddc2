/*
 * Lists province or city values in one column. The single row whose adapter position matches the
 * index given to setSelectItem is drawn with the white01 background and orange_08 text, and every
 * other row gets the default colors.
 */
package com.melrofen.persimmon.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;

import java.util.List;

public class ChangeOneMenuAdapter  extends BaseQuickAdapter<ProvinceAndCityInfo.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. It defaults to 0, so the first row is highlighted
     * until setSelectItem is called.
     */
    private int position;
    public ChangeOneMenuAdapter(List<ProvinceAndCityInfo.DataBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index. Rows repaint only after the caller notifies the adapter that its data
     * changed.
     */
    public void setSelectItem(int position){
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceAndCityInfo.DataBean item) {
        helper.setText(R.id.tv_content, item.getValue());

        TextView tv_content = helper.getView(R.id.tv_content);

        int pos = helper.getAdapterPosition();

        // Defaults are reset on every bind because a recycled view may still carry the highlight
        // from another position.
        tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.white00));
        tv_content.setTextColor(mContext.getResources().getColor(R.color.black01));

        if (position == pos){
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.white01));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.orange_08));
        }

    }
}
