/*
 * Binds each goods item into a list row: title and description text, a Glide thumbnail in an image
 * view that is made square after layout, and a price/score area. Which parts of that area show
 * depends on which of price and score is positive. Rows are recycled, so every branch sets the
 * visibility of each view it relies on rather than trusting the layout's defaults.
 */
package com.melrofen.persimmon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.GoodsListInfo;

import java.util.List;

public class MallExTabAdapter extends BaseQuickAdapter<GoodsListInfo.DataBean.ListBean, BaseViewHolder> {


    public MallExTabAdapter(List<GoodsListInfo.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsListInfo.DataBean.ListBean item) {

        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_detail, item.getDescription());

        final TextView tv_yuan = helper.getView(R.id.tv_yuan);
        final TextView tv_add = helper.getView(R.id.tv_add);
        final TextView tv_shizi = helper.getView(R.id.tv_shizi);
        final TextView tv_price = helper.getView(R.id.tv_price);
        final TextView tv_score = helper.getView(R.id.tv_score);

        final ImageView iv_image = helper.getView(R.id.iv_image);


        // The listener runs after the next layout pass, when getWidth returns the measured width.
        // It removes itself first so later layouts don't rewrite the params again. Copying the
        // width into height makes the image square: a view measured 320 px wide gets a 320 px
        // height and 320 px max bounds.
        ViewTreeObserver vto2 = iv_image.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = iv_image.getWidth();
                ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
                lp.width = width;
                lp.height = width;
                iv_image.setLayoutParams(lp);
                iv_image.setMaxWidth(width);
                iv_image.setMaxHeight(width);

            }
        });


        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        // The error placeholder shows when the thumb URL fails to load. helper.getView returns the
        // same view held in iv_image.
        Glide.with(mContext).load(item.getThumb()).apply(options).into(((ImageView) helper.getView(R.id.iv_image)));



        float price = item.getPrice();
        int score = item.getScore();

        // Both positive shows the full "price + score" form. For example, price 12.5 and score 30
        // show "12.5", the joining label, then "30", each with its own unit label.
        if (price > 0 && score > 0) {
            // 都有
            tv_yuan.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            // A recycled row may come from an item that hid one of the two.
            tv_price.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);

            // A float concatenated with "" keeps Java's float formatting, so 10f shows as "10.0"
            // and 12.5f as "12.5".
            helper.setText(R.id.tv_price, item.getPrice() + "");
            helper.setText(R.id.tv_score, item.getScore() + "");

        } else if (price <= 0 || score <= 0) {
            // 一个有
            tv_add.setVisibility(View.GONE);

            // Only one value (or none) is positive, so the joining label is already hidden. Each
            // side now shows or hides its value together with its unit label. Price 0 and score 50
            // shows only "50" with its label; both zero leaves the whole area empty.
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
