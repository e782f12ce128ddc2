/*
 * Binds exchange records to list rows. Each row shows the goods name, description and image, plus
 * a cost line whose visible parts depend on whether the price and the score are positive.
 */
package com.melrofen.persimmon.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ExRecordListInfo;

import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExRecordListInfo.DataBean.ListBean, BaseViewHolder> {

    public ExchangeRecordAdapter(List<ExRecordListInfo.DataBean.ListBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExRecordListInfo.DataBean.ListBean item) {
        // getGoods() must be non-null, since it is dereferenced here and again for the description
        // and the thumbnail.
        helper.setText(R.id.tv_name, item.getGoods().getName());
        helper.setText(R.id.tv_detail, item.getGoods().getDescription());

        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_yuan = helper.getView(R.id.tv_yuan);
        TextView tv_add = helper.getView(R.id.tv_add);
        TextView tv_score = helper.getView(R.id.tv_score);
        TextView tv_shizi = helper.getView(R.id.tv_shizi);


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.space_list);
        Glide.with(mContext)
                .load(item.getGoods().getThumb())
                .apply(requestOptions)
                .into((RoundedImageView) helper.getView(R.id.riv_image));


        float price = item.getPrice();
        int score = item.getScore();

        // Four cases, and each branch sets the visibility of all five views, so a recycled row
        // never keeps a previous layout. When both are positive, all views are shown, joined by
        // tv_add. Price only shows tv_price and tv_yuan. Score only shows tv_score and tv_shizi.
        // Neither positive hides all five.
        if (price > 0 && score > 0) {
            tv_price.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            // Concatenating the float uses Float.toString, so a price of 10 is shown as "10.0" and
            // 9.9 as "9.9". The score is an int and prints without decimals.
            helper.setText(R.id.tv_price, item.getPrice() + "");
            helper.setText(R.id.tv_score, item.getScore() + "");
        } else if (price > 0 && score <= 0) {
            tv_add.setVisibility(View.GONE);
            tv_shizi.setVisibility(View.GONE);

            tv_price.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);

            tv_score.setVisibility(View.GONE);
            helper.setText(R.id.tv_price, item.getPrice() + "");
        } else if (price <= 0 && score > 0) {
            tv_add.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);

            tv_score.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_score, item.getScore() + "");
        } else {
            tv_add.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);

            tv_score.setVisibility(View.GONE);
            tv_shizi.setVisibility(View.GONE);
        }

    }
}
