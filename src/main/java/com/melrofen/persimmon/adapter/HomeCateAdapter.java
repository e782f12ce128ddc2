/*
 * Drives the home category grid. It shows at most eight cells. The cell at position 7 is labelled
 * 其他, and every other cell shows its category's name and thumbnail.
 */
package com.melrofen.persimmon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.SortIndexInfo;

import java.util.List;

public class HomeCateAdapter extends BaseQuickAdapter<SortIndexInfo.DataBean.CateListBean, BaseViewHolder> {
    public HomeCateAdapter(List<SortIndexInfo.DataBean.CateListBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortIndexInfo.DataBean.CateListBean item) {

        // At position 7, the item's own name and thumbnail are not used, and no image load is
        // started for that cell.
        if (helper.getAdapterPosition() == 7) {
            helper.setText(R.id.tv_name, "其他");
        } else {
            helper.setText(R.id.tv_name, item.getName());
            RequestOptions requestOptions = new RequestOptions();
            // This drawable is shown when loading the category thumbnail fails.
            requestOptions.error(R.mipmap.space_oval_home);
            Glide.with(mContext)
                    .load(item.getThumb())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.qm_image));
        }

    }

    @Override
    public int getItemCount() {
        // At most 8 cells, seven categories plus "其他"; a shorter list shows only its own entries.
        return Math.min(8, getData().size());
    }
}
