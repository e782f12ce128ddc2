/*
 * Shows each UserViewInfo as a rounded thumbnail loaded from its URL. After the first layout, the
 * image's height is set to its width so every cell is square.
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
import com.melrofen.persimmon.bean.UserViewInfo;

import java.util.ArrayList;

public class ProductItemComment01Adapter extends BaseQuickAdapter<UserViewInfo, BaseViewHolder> {

    public ProductItemComment01Adapter(int layoutResId, ArrayList<UserViewInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserViewInfo item) {

        final RoundedImageView riv_image = helper.getView(R.id.riv_image);

        ViewTreeObserver vto2 = riv_image.getViewTreeObserver();
        // Fires once after layout, then removes itself. The measured width is copied into both
        // dimensions and both max bounds, so a 200 px wide cell becomes 200 × 200.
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
        // The list placeholder appears when the URL fails to load.
        Glide.with(mContext).load(item.getUrl()).apply(options).into(riv_image);

    }

}
