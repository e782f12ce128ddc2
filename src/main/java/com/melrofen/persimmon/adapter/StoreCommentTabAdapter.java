/*
 * Binds store comment rows: reviewer name, avatar, star label and rating bar, text, time, and
 * either the shop's reply or a reply button. Posted photos go into a nine-image grid through the
 * inner adapter. That adapter loads each thumbnail with Glide. On a tap, it first records every
 * thumbnail's screen rectangle with computeBoundsBackward, then opens the full-screen preview at
 * the tapped index. A new photo list and grid adapter are built on every bind, so a recycled row
 * never keeps the previous comment's photos.
 */
package com.melrofen.persimmon.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.StoreCommentListInfo;
import com.melrofen.persimmon.bean.UserViewInfo;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentTabAdapter extends BaseQuickAdapter<StoreCommentListInfo.DataBean.ListBean,BaseViewHolder>{
    private ProductItemCommentAdapter mCommentAdapter;
    /**
     * Host activity, used to launch the photo preview when a grid image is tapped.
     */
    private Activity mActivity;

    public StoreCommentTabAdapter(List<StoreCommentListInfo.DataBean.ListBean> dataList, int layoutResId, Activity activity) {
        super(layoutResId, dataList);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCommentListInfo.DataBean.ListBean item) {
        // Taps on the reply button are delivered to the adapter's child-click listener rather than
        // the row click; the button is visible only while the comment has no reply.
        helper.addOnClickListener(R.id.tv_reply);
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_star_num, item.getStarts_name());
        helper.setText(R.id.tv_comment_detail, item.getContent());
        helper.setText(R.id.tv_comment_time, item.getTime());

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.space_header);
        Glide.with(mContext)
                .load(item.getUser_thumb()).apply(options)
                .into((RoundedImageView) helper.getView(R.id.iv_business_header));

        LinearLayout replyLayout = helper.getView(R.id.ll_reply_view);
        TextView replyButton = helper.getView(R.id.tv_reply);
        // Calling equals on the literal keeps a null flag from throwing: null, or any value other
        // than "1", counts as unreplied.
        if ("1".equals(item.getIs_reply())) {
            replyLayout.setVisibility(View.VISIBLE);
            replyButton.setVisibility(View.GONE);

            helper.setText(R.id.tv_reply_content, item.getReply());
            helper.setText(R.id.tv_reply_time, item.getReply_time());
        } else  {
            replyLayout.setVisibility(View.GONE);
            replyButton.setVisibility(View.VISIBLE);
        }


        float starts = item.getStarts();
        CBRatingBar commentRatingBar = helper.getView(R.id.rating_bar);
        // Progress is the star count times 20, so 4 stars gives 80 and 5 stars gives 100.
        commentRatingBar.setStarProgress(starts*20);

        List<String> currentThumb = item.getThumb();
        NineGridImageView multiImageView = helper.getView(R.id.ngiv_image);
        // A null or empty photo list hides the grid, so a recycled row shows no images from an
        // earlier comment.
        if (currentThumb != null && currentThumb.size() != 0) {
            multiImageView.setVisibility(View.VISIBLE);
            ArrayList<UserViewInfo> mMThumbViewInfoList = new ArrayList<>();
            for (String url : currentThumb) {
                UserViewInfo info = new UserViewInfo(url);
                mMThumbViewInfoList.add(info);
            }

            multiImageView.setAdapter(new myAdapter(mMThumbViewInfoList, multiImageView));
            multiImageView.setImagesData(mMThumbViewInfoList);
            multiImageView.setShowStyle(0);

        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }


    /**
     * Grid adapter for one comment's photos; it keeps the list and grid it was built with so that
     * a tap can measure that grid's children.
     */
    private class myAdapter extends NineGridImageViewAdapter<UserViewInfo> {
        ArrayList<UserViewInfo> mMThumbViewInfoList;
        NineGridImageView<UserViewInfo> mNgiv_image;
        private myAdapter(ArrayList<UserViewInfo> mMThumbViewInfoList, NineGridImageView<UserViewInfo> ngiv_image) {
            this.mMThumbViewInfoList = mMThumbViewInfoList;
            mNgiv_image = ngiv_image;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo t) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.space_list);
            Glide.with(mContext)
                    .load(t.getUrl()).apply(options)
                    .into(imageView);
        }
        @Override
        protected void onItemImageClick(Context context, int index, List<UserViewInfo> list) {
            // Bounds are filled in before the preview starts because the builder is handed these
            // same info objects.
            computeBoundsBackward(mNgiv_image, mMThumbViewInfoList);
            final GPreviewBuilder builder2 = GPreviewBuilder.from(mActivity)
                    .setData(mMThumbViewInfoList)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot);
            builder2.start();
        }
    }

    /**
     * Copies each grid child's global visible rectangle into the info at the same index. infoList
     * must hold at least as many entries as the grid has children, and a null child leaves an
     * empty Rect.
     */
    private void computeBoundsBackward(NineGridImageView<UserViewInfo> nineGridImageView, ArrayList<UserViewInfo> infoList) {
        for (int i = 0; i < nineGridImageView.getChildCount(); i++) {
            View itemView = nineGridImageView.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            infoList.get(i).setBounds(bounds);
            infoList.get(i).setUrl(infoList.get(i).getUrl());
        }
    }
}
