/*
 * Shows province values as a single-column list with one highlighted row. The highlighted row is
 * the one whose adapter position equals the index last passed to setSelectItem, and it gets the
 * white01 background with orange_08 text.
 */
package com.melrofen.persimmon.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;

import java.util.List;

public class ChangeProvinceAdapter extends BaseQuickAdapter<ProvinceAndCityInfo.DataBean, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first province is highlighted before
     * any selection.
     */
    private int position;
    public ChangeProvinceAdapter(List<ProvinceAndCityInfo.DataBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * Stores the index without notifying the adapter. The caller must trigger a rebind for the new
     * highlight to show.
     */
    public void setSelectItem(int position){
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceAndCityInfo.DataBean item) {

        helper.setText(R.id.tv_content, item.getValue());

        TextView tv_content = helper.getView(R.id.tv_content);

        int pos = helper.getAdapterPosition();

        // Every bind paints the default colors first, so a reused view never keeps an old
        // highlight.
        tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.white00));
        tv_content.setTextColor(mContext.getResources().getColor(R.color.black01));

        if (position == pos){
            tv_content.setBackgroundColor(mContext.getResources().getColor(R.color.white01));
            tv_content.setTextColor(mContext.getResources().getColor(R.color.orange_08));
        }

    }
}
