/*
 * Binds shop comment rows. Each row shows the user name, star label and star rating, the comment
 * text and time, the reply block, the avatar and a grid of thumbnail images. Every bind wraps the
 * row's thumbnail URLs in new UserViewInfo objects and gives the NineGridImageView a new inner
 * adapter that holds that list and the grid. When an image is tapped, computeBoundsBackward first
 * writes each thumbnail's on-screen rectangle into those objects. The preview screen is then
 * started from the stored Activity at the tapped index.
 */
package com.melrofen.persimmon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.bean.UserViewInfo;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<ShopCommentListInfo.DataBean.ListBean, BaseViewHolder> {

    /**
     * GPreviewBuilder.from takes an Activity, so the one given to the constructor is kept for
     * launching the preview.
     */
    private Activity mActivity;
    private GridLayoutManager mGridLayoutManager;
    private ProductItemCommentAdapter mCommentAdapter;


    public CommentAdapter(int layoutResId, List<ShopCommentListInfo.DataBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCommentListInfo.DataBean.ListBean item) {
        //昵称
        helper.setText(R.id.tv_name, item.getUser_name());
        //星级描述
        helper.setText(R.id.tv_star_num, item.getStarts_name());
        //评论内容
        helper.setText(R.id.tv_comment_detail, item.getContent());
        //评论时间
        helper.setText(R.id.tv_comment_time, item.getTime());
        //评论回复
        helper.setText(R.id.tv_reply_content, item.getReply());
        //评论回复时间
        helper.setText(R.id.tv_reply_time, item.getReply_time());


        //设置星级
        float starProgress = item.getStarts() * 20.0f;
        // starProgress is stars times 20, so 4 stars gives 80.
        CBRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setStarProgress(starProgress);
        //是否回复（0未回复；1已回复
        item.getIs_reply();

        LinearLayout ll_reply_view = helper.getView(R.id.ll_reply_view);
        String replyTxt = item.getReply();
        // TextUtils.isEmpty treats null and "" alike, so both hide the whole reply block,
        // including the reply time.
        if (TextUtils.isEmpty(replyTxt)) {
            ll_reply_view.setVisibility(View.GONE);
        } else {
            ll_reply_view.setVisibility(View.VISIBLE);
        }


        //头像
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.space_header);
        Glide.with(mContext)
                .load(item.getUser_thumb())
                .apply(requestOptions)
                .into((RoundedImageView) helper.getView(R.id.iv_business_header));

        //九宫格 图片
        List<String> thumbList = item.getThumb();
        // A new list is built on each bind, so each row's grid and click handler refer only to
        // that row's images.
        ArrayList<UserViewInfo> mMThumbViewInfoList = new ArrayList<>();
        for (String string : thumbList) {
            mMThumbViewInfoList.add(new UserViewInfo(string));
        }
        NineGridImageView ngiv_image = helper.getView(R.id.ngiv_image);
        ngiv_image.setAdapter(new myAdapter(mMThumbViewInfoList, ngiv_image));
        ngiv_image.setImagesData(mMThumbViewInfoList);
        ngiv_image.setShowStyle(NineGridImageView.STYLE_GRID);


    }

    /**
     * Walks the grid's children by index i and stores child i's visible global rectangle into list
     * element i, so the preview receives each thumbnail's current screen position. Child i is
     * taken to show element i. A null child leaves an empty rectangle.
     */
    private void computeBoundsBackward(NineGridImageView<UserViewInfo> ngv, ArrayList<UserViewInfo> thumbViewInfoList) {
        for (int i = 0; i < ngv.getChildCount(); i++) {
            View itemView = ngv.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            thumbViewInfoList.get(i).setBounds(bounds);
            thumbViewInfoList.get(i).setUrl(thumbViewInfoList.get(i).getUrl());
        }
    }


    /**
     * Per-row grid adapter. It holds the same list that was passed to setImagesData, plus the grid
     * itself, so a tap can measure and preview that row's images.
     */
    private class myAdapter extends NineGridImageViewAdapter<UserViewInfo> {
        ArrayList<UserViewInfo> mMThumbViewInfoList;
        NineGridImageView<UserViewInfo> mNgiv_image;

        private myAdapter(ArrayList<UserViewInfo> list, NineGridImageView<UserViewInfo> ngv) {
            this.mMThumbViewInfoList = list;
            this.mNgiv_image = ngv;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo t) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.space_list);
            Glide.with(mContext)
                    .load(t.getUrl())
                    .apply(requestOptions)
                    .into(imageView);
        }


        /**
         * The bounds are filled in before start(), so the preview gets the positions the
         * thumbnails have at the moment of the tap.
         */
        @Override
        protected void onItemImageClick(Context context, int position, List<UserViewInfo> list) {
            // 获取localView的位置
            computeBoundsBackward(mNgiv_image, mMThumbViewInfoList);
            // 打开预览
            GPreviewBuilder.from(mActivity)
                    .setData(mMThumbViewInfoList)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();

        }


    }


}
