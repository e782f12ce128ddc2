/*
 * Binds collected products into rows: name, description, a Glide thumbnail in a rounded image, and
 * a price/score area. Which parts of that area show depends on which of price and score is
 * positive. Each branch sets the visibility of every view it uses, because recycled rows may still
 * hold the state of an earlier item.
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
import com.melrofen.persimmon.bean.CollectListInfo;

import java.util.List;

public class ProductCollectAdapter extends BaseQuickAdapter<CollectListInfo.DataBean.ListBean, BaseViewHolder> {


    public ProductCollectAdapter(List<CollectListInfo.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListInfo.DataBean.ListBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_detail, item.getDescription());

        final TextView tv_price = helper.getView(R.id.tv_price);
        final TextView tv_yuan = helper.getView(R.id.tv_yuan);
        final TextView tv_add = helper.getView(R.id.tv_add);
        final TextView tv_score = helper.getView(R.id.tv_score);
        final TextView tv_shizi = helper.getView(R.id.tv_shizi);


        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        // The list placeholder shows if the thumb URL fails to load.
        Glide.with(mContext).load(item.getThumb()).apply(options).into(((RoundedImageView) helper.getView(R.id.riv_image)));

        float price = item.getPrice();
        int score = item.getScore();

        // Both positive shows price, the joining label and score. For example, price 8 and score
        // 20 show "8.0" and "20", each with its own unit label.
        if (price > 0 && score > 0) {
            // 都有
            tv_yuan.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            // A recycled row may come from an item that hid one of the two.
            tv_price.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_price, item.getPrice() + "");
            helper.setText(R.id.tv_score, item.getScore() + "");

        } else if (price <= 0 || score <= 0) {
            // 一个有
            tv_add.setVisibility(View.GONE);

            // Reached when at least one value is zero or negative, so the joining label is hidden.
            // Each side then shows its number with its unit label or hides both. Price 5 and score
            // 0 shows only "5.0" and its label.
            if (price <= 0) {
                tv_price.setVisibility(View.GONE);
                tv_yuan.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.VISIBLE);
                tv_yuan.setVisibility(View.VISIBLE);
                tv_price.setText(item.getPrice() + "");

            }

            if (score <= 0) {
                tv_score.setVisibility(View.GONE);
                tv_shizi.setVisibility(View.GONE);
            } else {
                tv_score.setVisibility(View.VISIBLE);
                tv_shizi.setVisibility(View.VISIBLE);
                tv_score.setText(item.getScore() + "");
            }

        }

    }

}
