/*
 * Each comment row hosts a nested four-column grid of images. The grid is filled from one list of
 * six image URLs built in the constructor and shared by all rows; the row's item is not read. The
 * nested list is set up again on every bind with a new inner adapter.
 */
package com.melrofen.persimmon.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailCommentAdapter extends BaseQuickAdapter<ShopCommentListInfo.DataBean.ListBean, BaseViewHolder> {

    /**
     * Created once per adapter and passed as-is to every inner adapter, so all rows show the same
     * images.
     */
    private final ArrayList<String> mImageList = new ArrayList<>();

    public ProductDetailCommentAdapter(int layoutId, List<ShopCommentListInfo.DataBean.ListBean> data) {
        super(layoutId, data);

        mImageList.add("http://img2.3lian.com/2014/f5/157/d/119.jpg");
        mImageList.add("http://pic1.win4000.com/wallpaper/2017-11-11/5a06a6b3d5aae.jpg");
        mImageList.add("http://img.besoo.com/file/201809/11/10vagyd04pr.jpg");
        mImageList.add("http://img2.3lian.com/2014/f5/157/d/119.jpg");
        mImageList.add("http://pic1.win4000.com/wallpaper/2017-11-11/5a06a6b3d5aae.jpg");
        mImageList.add("http://img.besoo.com/file/201809/11/10vagyd04pr.jpg");
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommentListInfo.DataBean.ListBean item) {

        RecyclerView rcv_image = helper.getView(R.id.rcv_image);
        rcv_image.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Disabling nested scrolling lets the grid take its full height inside the outer list
        // rather than scrolling on its own.
        rcv_image.setNestedScrollingEnabled(false);
        // A recycled row already has its spacing.
        if (rcv_image.getItemDecorationCount() == 0) {
            // Item decorations add their offsets together, so adding a second one on a reused view
            // would double the gaps.
            rcv_image.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        }
        // The inner adapter is rebuilt on each bind, so the grid always reflects mImageList.
        ProductItemCommentAdapter adapter = new ProductItemCommentAdapter(R.layout.item_product_detail_image, mImageList);
        rcv_image.setAdapter(adapter);

    }

}
