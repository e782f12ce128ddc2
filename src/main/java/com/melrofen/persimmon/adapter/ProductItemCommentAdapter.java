/*
 * Shows each string item as an image URL in a rounded thumbnail. Used by
 * ProductDetailCommentAdapter for the grid inside each comment row, with each cell squared to its
 * laid-out width.
 */
package com.melrofen.persimmon.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;

import java.util.List;

public class ProductItemCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public ProductItemCommentAdapter(int layoutId, List<String> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        final RoundedImageView riv_image = helper.getView(R.id.riv_image);

        ViewTreeObserver vto2 = riv_image.getViewTreeObserver();
        // Runs once after the next layout, unregisters itself, then sets width and height to the
        // measured width. A 150 px wide grid cell becomes 150 × 150.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                riv_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = riv_image.getWidth();
                ViewGroup.LayoutParams lp = riv_image.getLayoutParams();
                lp.width = width;
                lp.height = width;
                riv_image.setLayoutParams(lp);
                riv_image.setMaxWidth(width);
                riv_image.setMaxHeight(width);

            }
        });

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        // The item string is passed to Glide as the load source; a failure shows the list
        // placeholder.
        Glide.with(mContext).load(item).apply(options).into(riv_image);

    }
}
