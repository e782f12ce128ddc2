/*
 * Shows the detail of one exchange order. On each resume it reads the orderId extra and asks the
 * presenter for the detail. onExChangeRecordDetail then fills in the address, the goods with price
 * and score, and the order fields, plus either an evaluate button or the existing comment with its
 * rating, reply and image grid. It also stores the order id and express link from that response,
 * so the logistics and evaluate clicks use whatever the last response set. Tapping a grid image
 * measures every cell's screen bounds and opens a zoomable preview at that index.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ProductItemCommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ExRecordDetailInfo;
import com.melrofen.persimmon.bean.UserViewInfo;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.mall.evaluate.EvaluateActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;
import com.melrofen.persimmon.widget.TestImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExChangeRecordDetailActivity extends BaseActivity<ExChangeRecordDetailPresenter> implements ExChangeRecordDetailContract.View,View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;//占位View
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.riv_image)
    RoundedImageView riv_image;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_detail)
    TextView tv_goods_detail;
    @BindView(R.id.ngiv_image)
    NineGridImageView mNineGridImageView;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_shizi)
    TextView tv_shizi;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_exchange_num)
    TextView tv_exchange_num;
    @BindView(R.id.tv_logistics)
    TextView tv_logistics;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_is_default)
    ImageView iv_is_default;

    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_post_price)
    TextView tv_post_price;
    @BindView(R.id.tv_price_num)
    TextView tv_price_num;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;//评论数据
    @BindView(R.id.rating_bar)
    CBRatingBar mRatingBar;
    @BindView(R.id.tv_star_name)
    TextView tv_star_name;
    @BindView(R.id.tv_comment_detail)
    TextView tv_comment_detail;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.ll_reply)
    LinearLayout ll_reply;
    @BindView(R.id.tv_reply_comment)
    TextView tv_reply_comment;
    @BindView(R.id.tv_reply_time)
    TextView tv_reply_time;

    private GridLayoutManager mGridLayoutManager;
    private ProductItemCommentAdapter mCommentAdapter;
    private ExChangeRecordDetailPresenter mPresenter;
    private String mExpress_link;//快递链接
    /**
     * Set from the loaded detail and sent with the evaluate button; it stays null until a detail
     * response with data arrives.
     */
    private String mOrderId;
    @Override
    protected ExChangeRecordDetailPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ExChangeRecordDetailPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_record_detail;
    }

    @Override
    protected void initEventAndData() {
        // The preview library needs its image loader set before onItemImageClick opens a preview.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        QMUIStatusBarHelper.translucent(this);        // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏ui
        fitterScreen();
        initListener();
    }

    /**
     * Reads the order id passed by the record list under the orderId key and requests its detail.
     */
    private void initIntent() {
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("orderId");
        mPresenter.getExChangeRecordDetail(orderId);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, not only at creation, so coming back from another
        // screen such as evaluation reloads the order and its comment.
        initIntent();
    }
    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_logistics.setOnClickListener(this);
        tv_evaluate.setOnClickListener(this);
    }

    /**
     * 填充屏幕，让状态栏与view融为一体
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onExChangeRecordDetail(ExRecordDetailInfo detailInfo) {
        // Only status 200 fills the screen and 422 shows the server message; other statuses change
        // nothing.
        int status = detailInfo.getStatus();
        switch (status) {
            case 200:
                ExRecordDetailInfo.DataBean data = detailInfo.getData();
                if (data != null) {
                    ExRecordDetailInfo.DataBean.AddressBean address = data.getAddress();
                    if (address != null) {
                        tv_name.setText(address.getName());
                        tv_mobile.setText(address.getPhone());
                        String pro = address.getProvince();
                        String city = address.getCity();
                        String area = address.getArea();
                        String fullAddress = address.getAddress();
                        // Parts are joined with single spaces; Java string concatenation writes a
                        // null part as the text null.
                        tv_address.setText(pro + " " + city + " " + area + " " + fullAddress);
                        String is_default = address.getIs_default();
                        // The default marker shows only for the exact value 1; any other value,
                        // including null, hides it.
                        if ("1".equals(is_default)) {
                            iv_is_default.setVisibility(View.VISIBLE);
                        }else {
                            iv_is_default.setVisibility(View.GONE);
                        }
                    }
                    mOrderId = data.getId();
                    String express_link = data.getExpress_link();
                    // An empty or null link falls back to a fixed query page, so once a detail has
                    // loaded, the logistics button always has some URL to open.
                    if (TextUtils.isEmpty(express_link)) {
                        mExpress_link = "https://m.kuaidi100.com/app/query/?coname=YOUR_CONAME&nu=&com=";
                    }else {
                        mExpress_link = express_link;
                    }

                    setGoodsInfo(data);//商品信息
                    tv_exchange_num.setText(data.getGoods_num()+"件");
                    tv_post_name.setText(data.getExpress());
                    // The empty-string prefix turns fare and price into text whatever their type,
                    // so setText never receives a bare number as a resource id.
                    tv_post_price.setText(""+data.getFare());
                    tv_price_num.setText(""+data.getPrice());
                    tv_order_num.setText(data.getOrder_no());
                    tv_order_date.setText(data.getCreate_time());
                    tv_remark.setText(data.getRemark());
                    String is_comment = data.getIs_comment();
                    // With 0 the evaluate button shows, and with 1 the stored comment shows
                    // instead; any other value leaves both views as they were.
                    if ("0".equals(is_comment)) {//未评价
                        ll_comment.setVisibility(View.GONE);
                        tv_evaluate.setVisibility(View.VISIBLE);
                    }else if ("1".equals(is_comment)) {
                        ll_comment.setVisibility(View.VISIBLE);
                        tv_evaluate.setVisibility(View.GONE);
                        ExRecordDetailInfo.DataBean.CommentBean comment = data.getComment();
                        if (comment != null) {
                            // The reply row shows only when the reply text is non-empty, but the
                            // reply fields are filled either way.
                            if (TextUtils.isEmpty(comment.getReply())) {
                                ll_reply.setVisibility(View.GONE);
                            }else {
                                ll_reply.setVisibility(View.VISIBLE);
                            }
                            tv_comment_detail.setText(comment.getContent());
                            String starts = comment.getStarts();
                            String starts_name = comment.getStarts_name();
                            // Stars arrive as text and are scaled by 20: 4 becomes 80 and 2.5
                            // becomes 50, so 5 stars gives 100. Text that is not a number, or
                            // null, makes parseFloat throw.
                            float starProgress = Float.parseFloat(starts) * 20;
                            mRatingBar.setStarProgress(starProgress);
                            tv_star_name.setText(starts_name);
                            tv_comment_time.setText(comment.getTime());
                            tv_reply_comment.setText(comment.getReply());
                            tv_reply_time.setText(comment.getReply_time());
                            List<String> thumb = comment.getThumb();
                            // With no thumbnails the grid is hidden; otherwise each URL is wrapped
                            // in a UserViewInfo so the preview can later store its on-screen
                            // bounds.
                            if (thumb == null || thumb.size() == 0) {
                                mNineGridImageView.setVisibility(View.GONE);
                            }else {
                                mNineGridImageView.setVisibility(View.VISIBLE);
                                ArrayList<UserViewInfo> mMThumbViewInfoList = new ArrayList<>();
                                for (String s : thumb) {
                                    mMThumbViewInfoList.add(new UserViewInfo(s));
                                }
                                // The adapter and the grid get the same list, so a tapped index
                                // points at the matching entry for bounds and preview.
                                mNineGridImageView.setAdapter(new myAdapter(mMThumbViewInfoList, mNineGridImageView));
                                mNineGridImageView.setImagesData(mMThumbViewInfoList);
                                mNineGridImageView.setShowStyle(NineGridImageView.STYLE_GRID);
                            }
                        }

                    }
                }
                break;
            case 422:
                showToast(detailInfo.getMsg());
                break;
        }
    }

    /**
     * Adapter for the comment image grid; it keeps the list and the grid so that a tap can measure
     * every cell before opening the preview.
     */
    private class myAdapter extends NineGridImageViewAdapter<UserViewInfo> {
        ArrayList<UserViewInfo> mMThumbViewInfoList;
        NineGridImageView<UserViewInfo> mNgiv_image;
        private myAdapter(ArrayList<UserViewInfo> mMThumbViewInfoList, NineGridImageView<UserViewInfo> ngiv_image) {
            this.mMThumbViewInfoList = mMThumbViewInfoList;
            mNgiv_image = ngiv_image;
        }
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, UserViewInfo s) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            // Loads each thumbnail URL through Glide using the base activity's mContext, and shows
            // space_list when loading fails.
            Glide.with(mContext).load(s.getUrl()).apply(options).into(imageView);
        }

        @Override
        protected void onItemImageClick(Context context, int index, List<UserViewInfo> list) {
            // Bounds are measured at tap time, so the preview starts from where each cell
            // currently sits on screen.
            computeBoundsBackward(mNgiv_image,mMThumbViewInfoList);
            GPreviewBuilder.from(ExChangeRecordDetailActivity.this)//兼容activity和fragment
                    .setData(mMThumbViewInfoList)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }


    /**
     * 计算出所有图片相对于屏幕的坐标，这些数据将传入ImagePreview中
     */
    private void computeBoundsBackward(NineGridImageView<UserViewInfo> view,ArrayList<UserViewInfo> list) {
        // Child i of the grid is paired with list entry i, so the list needs at least as many
        // entries as the grid has children.
        for (int i = 0; i < view.getChildCount(); i++) {
            View itemView = view.getChildAt(i);
            Rect bounds = new Rect();
            // A null child leaves an empty Rect for that entry.
            if (itemView != null){
                ((ImageView)itemView).getGlobalVisibleRect(bounds);
            }
            list.get(i).setBounds(bounds);
            list.get(i).setUrl(list.get(i).getUrl());
        }
    }
    /**
     * Fills in the name, description and thumbnail, then shows the price and score parts depending
     * on which of them are positive.
     */
    private void setGoodsInfo(ExRecordDetailInfo.DataBean data) {
        ExRecordDetailInfo.DataBean.GoodsBean goods = data.getGoods();
        if (goods != null) {
            tv_goods_name.setText(goods.getName());
            tv_goods_detail.setText(goods.getDescription());
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(mContext).load(goods.getThumb()).apply(options).into(riv_image);
            // Price is parsed as a decimal and score as a whole number, so a score such as 1.5, or
            // a null field, makes parsing throw.
            float price = Float.parseFloat(goods.getPrice());
            int score = Integer.parseInt(goods.getScore());
            // When both are positive, price, score, their units and the plus sign all show.
            // Otherwise the plus sign is hidden and each part shows only if positive; for example,
            // price 0 with score 200 shows just the score and its unit.
            if (price > 0 && score > 0) {
                tv_yuan.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_shizi.setVisibility(View.VISIBLE);
                tv_price.setText(""+goods.getPrice());
                tv_score.setText(""+goods.getScore());

            }else if (price <= 0 || score <= 0) {
                tv_add.setVisibility(View.GONE);
                if (price <= 0) {
                    tv_price.setVisibility(View.GONE);
                    tv_yuan.setVisibility(View.GONE);
                }else {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_yuan.setVisibility(View.VISIBLE);
                    tv_price.setText(""+goods.getPrice());
                }
                if (score <= 0) {
                    tv_score.setVisibility(View.GONE);
                    tv_shizi.setVisibility(View.GONE);
                }else {
                    tv_score.setVisibility(View.VISIBLE);
                    tv_shizi.setVisibility(View.VISIBLE);
                    tv_score.setText(""+goods.getScore());
                }
            }
        }

    }
    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        // Logistics opens the web page with the stored express link and type logistics; evaluate
        // opens the evaluation screen with the order id and type 2.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logistics:
                Intent intent = new Intent(this, H5LuckActivity.class);
                intent.putExtra("url",mExpress_link);
                intent.putExtra("type","logistics");
                startActivity(intent);
                break;
            case R.id.tv_evaluate:
                Intent intent2 = new Intent(this, EvaluateActivity.class);
                intent2.putExtra("orderId",mOrderId);
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
        }
    }
}
