/*
 * Shows the detail screen for one goods item. On start it reads the item id from the launching
 * intent and asks the presenter for the item and its first comments. It then fills its views as
 * the presenter calls back into onGoodDetail, onCommentList and setCollectAdd. The detail response
 * is the hub: it stores the item bean that the exchange button passes on, stores the can-buy flag,
 * and builds the share action that the share icon opens once permissions are held. Every button
 * goes through one onClick switch, and the web view shows the item's HTML description with the
 * loading dialog shown while pages load.
 */
package com.melrofen.persimmon.ui.party.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.previewlibrary.ZoomMediaLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.CommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.CollectInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.ui.party.detail.comment.AllCommentActivity;
import com.melrofen.persimmon.ui.party.order.ExChangeOrderActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.HtmlUtils;
import com.melrofen.persimmon.widget.TestImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements
        ProductDetailContract.View, OnBannerListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;


    @BindView(R.id.rcv_comment)
    RecyclerView rcv_comment;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_sub)
    TextView tv_sub;

    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_shizi)
    TextView tv_shizi;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_fare)
    TextView tv_fare;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_all_comment)
    TextView tv_all_comment;
    @BindView(R.id.ll_comment_title)
    LinearLayout ll_comment_title;
    /**
     * initIntent and onClick use this field directly rather than going through getPresenter, so it
     * stays null until getPresenter has been called once.
     */
    private ProductDetailPresenter mPresenter;
    /**
     * Rebuilt on every banner init and holds the same strings as the image list, one title per
     * image.
     */
    private ArrayList<String> list_title;
    /**
     * Taken from the "id" extra and null if the extra is absent; it is passed unchanged to every
     * presenter request and to the all-comments screen.
     */
    private String mGoodId;
    /**
     * Set only by a detail response with status 200. Until then the exchange button puts null into
     * the goodInfo extra.
     */
    private GoodsDetailInfo.DataBean mInfoData;
    //判断是否可以购买
    private String mCanBuy;
    //友盟分享
    private ShareAction mShareAction;

    @Override
    public int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected ProductDetailPresenter getPresenter() {
        // Created on first call and cached, so later calls return the same presenter that
        // initIntent and onClick use.
        if (mPresenter == null) {
            mPresenter = new ProductDetailPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // Gives the zoom preview library its image loader before any preview can open.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // The status bar is made translucent first so content draws under it; fitterScreen then
        // sizes the placeholder view so content stays clear of the bar.
        QMUIStatusBarHelper.translucent(ProductDetailActivity.this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
        // Starts both network requests; results come back through onGoodDetail and onCommentList.
        initIntent();
        initRecycleView();
        initWebView();
    }

    /**
     * webView
     */
    private void initWebView() {
        WebSettings mSettings = mWebView.getSettings();
        //支持App内js alert交互
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setSupportZoom(true);
        // A cached copy is used whenever one exists, even if stale, and the network is used only
        // on a cache miss.
        mSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mSettings.setLoadsImagesAutomatically(true);
        // Installs the client defined below, which keeps link taps inside this view and shows or
        // hides the loading dialog around page loads.
        mWebView.setWebViewClient(webViewClient);
    }

    private void initIntent() {
        mGoodId = getIntent().getStringExtra("id");
        mPresenter.getGoodDetail(mGoodId);
        // Type "2" asks for the comments on a goods item; only the first two are shown here.
        mPresenter.getCommentList("2", mGoodId, "1", "2");
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        tv_all_comment.setOnClickListener(this);
    }

    /**
    * 适配刘海屏
    */
    private void fitterScreen() {
        //根据不同情况修改顶部占位高度
        if (mIsNeed) {
            // mIsNeed comes from the base class; when it is false the placeholder keeps the height
            // given in the layout.
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(ProductDetailActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout params heights are in pixels, so the status bar height from the util is
            // applied as a pixel height.
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    /**
    * 初始化评论列表
    */
    private void initRecycleView() {
        rcv_comment.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
    }

    //商品轮播图
    private void initBanner(List<String> images) {
        // A fresh list is made on each call, so a repeated detail response does not pile up titles
        // from earlier calls.
        list_title = new ArrayList<>();
        //创建标题的集合
        for (String image : images) {
            list_title.add(image);
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new MyLoader());
        mBanner.setImages(images);
        mBanner.setBannerTitles(list_title);
        mBanner.setBannerAnimation(Transformer.Accordion);
        // With auto-play on, the banner advances every 3000 ms, that is every 3 seconds.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        // start is called last so it runs with the loader, images, titles, animation and listener
        // set above.
        mBanner.setIndicatorGravity(6).setOnBannerListener(this).start();
    }

    /**
    * 加载轮播图
    */
    private class MyLoader extends ImageLoader {
        /**
         * Glide loads the path, an entry from the item's thumb list, into the banner's view and
         * shows the space_list image if the load fails.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(context).
                    load(path).
                    apply(options).
                    into(imageView);
        }
    }
    /**
     * Banner taps have no action.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * The presenter has already called handleError and printed the stack trace before this runs;
     * the screen itself shows nothing more.
     */
    @Override
    public void onFailer(Throwable error) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The board can open only after a detail response has created mShareAction.
            case R.id.iv_share:
                //友盟分享
                requireSomePermission();
                break;
            case R.id.iv_collect:
                //商品收藏，取消收藏
                mPresenter.setCollectAdd(mGoodId);
                break;
            case R.id.tv_all_comment:
                //全部评论
                Intent mIntent = new Intent(ProductDetailActivity.this, AllCommentActivity.class);
                mIntent.putExtra("id", mGoodId);
                startActivity(mIntent);
                break;
            case R.id.tv_sub:
                //立即兑换
                if ("0".equals(mCanBuy)) {
                    showToast("您的柿子币不足，无法兑换该商品");
                } else {
                    //能兑换商品
                    Intent intent = new Intent(ProductDetailActivity.this, ExChangeOrderActivity.class);
                    intent.putExtra("goodInfo", mInfoData);
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
    * 友盟分享（获取权限）
    */
    private void requireSomePermission() {
        // The board opens directly only when every listed permission is held. If any one is
        // missing, the whole set is requested with request code 0 and the result comes back
        // through onRequestPermissionsResult.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS};

        if (EasyPermissions.hasPermissions(this, permissions)) {
            //Already have permission, do the thing
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            // If the detail response has not arrived yet, mShareAction is null and the tap does
            // nothing.
            if (mShareAction != null)
                mShareAction.open(config);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！",
                    0, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the same board as the already-granted path in requireSomePermission and does not check
     * the full permission set again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        if (mShareAction != null)
            mShareAction.open(config);
    }

    /**
     * A denial leaves the board closed without any message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onGoodDetail(GoodsDetailInfo data) {
        // Only status 200 with a non-null data bean updates the screen. Status 422 shows the
        // server's message, and any other status leaves the views as they are.
        int status = data.getStatus();
        switch (status) {
            case 200:
                mInfoData = data.getData();
                if (mInfoData != null) {
                    tv_name.setText(mInfoData.getName());
                    tv_detail.setText(mInfoData.getDescription());
                    // Appending an empty string turns the fare value into text for setText.
                    tv_fare.setText(mInfoData.getFare() + "");
                    // The leading spaces indent the note text.
                    tv_note.setText("  " + mInfoData.getNote());
                    tv_stock.setText("库存：" + mInfoData.getNum());
                    String html_content = mInfoData.getHtml_content();
                    float price = mInfoData.getPrice();
                    int score = mInfoData.getScore();
                    //商品是否收藏
                    String is_collect = mInfoData.getIs_collect();
                    // Kept for the exchange button: "0" blocks the exchange, and any other value,
                    // null included, allows it.
                    mCanBuy = mInfoData.getCanBuy();
                    // An is_collect value other than "0" or "1" leaves the icon as it is.
                    if("0".equals(is_collect)) {
                        iv_collect.setImageDrawable(getResources().getDrawable
                                (R.mipmap.mall_start));
                    } else if("1".equals(is_collect)){
                        iv_collect.setImageDrawable(getResources().getDrawable
                                (R.mipmap.mall_collected));
                    }
                    //分享
                    onShareBoard(mInfoData.getShareLink());
                    String htmlData = HtmlUtils.getHtmlData2(html_content);
                    // With a null base URL, relative links in the HTML have nothing to resolve
                    // against; the content is loaded as UTF-8 text/html.
                    mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    // Runs before the banner is set up, so the price and score views are set even
                    // if the thumb list is empty.
                    setPriceAndScore(mInfoData, price, score);
                    initBanner(mInfoData.getThumb());
                }
                break;
            case 422:
                showToast(data.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCommentList(ShopCommentListInfo data) {
        // Only status 200 with non-null data fills the list; 422 shows the server's message.
        int status = data.getStatus();
        switch (status) {
            case 200:
                ShopCommentListInfo.DataBean infoData = data.getData();
                if (infoData != null) {
                    List<ShopCommentListInfo.DataBean.ListBean> list = infoData.getList();
                    // A new adapter is built on each response, so a repeated call replaces the
                    // list rather than adding to it.
                    CommentAdapter mCommentAdapter = new CommentAdapter(R.layout.item_detail_comment, list, this);
                    mCommentAdapter.openLoadAnimation();
                    //绑定adapter
                    rcv_comment.setAdapter(mCommentAdapter);
                    //判断评论是否存在，从而设置显隐
                    if (list == null || list.size() == 0) {
                        ll_comment_title.setVisibility(View.GONE);
                        rcv_comment.setVisibility(View.GONE);
                    } else {
                        ll_comment_title.setVisibility(View.VISIBLE);
                        rcv_comment.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 422:
                showToast(data.getMsg());
                break;
            default:
                break;
        }
    }
    private boolean isUncollected = false;
    @Override
    public void setCollectAdd(CollectInfo data) {
        int status = data.getStatus();
        switch (status) {
            case 200:
                CollectInfo.DataBean infoData = data.getData();
                if (infoData != null) {
                    String is_collect = infoData.getIs_collect();
                    if ("0".equals(is_collect)) {
                        isUncollected = true;
                        showToast("取消收藏成功");
                        iv_collect.setImageDrawable(getResources().getDrawable
                                (R.mipmap.mall_start));
                    } else if ("1".equals(is_collect)){
                        isUncollected = false;
                        showToast("收藏成功");
                        iv_collect.setImageDrawable(getResources().getDrawable
                                (R.mipmap.mall_collected));
                    }
                }
                break;
            case 422:
                showToast(data.getMsg());
                break;
            default:
                break;
        }
    }
    /**
     * 根据价格和积分来设置textView的显隐和赋值
     * @param infoData
     * @param price
     * @param score
     */
    private void setPriceAndScore(GoodsDetailInfo.DataBean infoData, float price, int score) {
        // Example: price 9.9 and score 100 show the currency, plus sign and both values. Price 0
        // and score 100 hide the price, currency and plus sign and show only the score. Price 9.9
        // and score 0 show only the price and currency.
        if (price > 0 && score > 0) {
            tv_yuan.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            // The text comes from infoData rather than from the parameters; both hold the same
            // values when onGoodDetail is the caller.
            tv_score.setText(infoData.getScore() + "");
            tv_price.setText(infoData.getPrice() + "");
        } else if (price <= 0 || score <= 0) {
            // The plus sign only joins a price and a score, so it is hidden whenever either one is
            // missing.
            tv_add.setVisibility(View.GONE);
            if (price <= 0) {
                tv_price.setVisibility(View.GONE);
                tv_yuan.setVisibility(View.GONE);
            } else {
                tv_price.setVisibility(View.VISIBLE);
                tv_yuan.setVisibility(View.VISIBLE);
                tv_price.setText(infoData.getPrice() + "");
            }
            //根据score来判别是否有积分
            if (score <= 0) {
                tv_score.setVisibility(View.GONE);
                tv_shizi.setVisibility(View.GONE);
            } else {
                tv_score.setVisibility(View.VISIBLE);
                tv_shizi.setVisibility(View.VISIBLE);
                tv_score.setText(infoData.getScore() + "");
            }
        }
    }

    /**
     * Every tapped link is loaded into this same view rather than handed to another app, because
     * the override loads it itself and returns true.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.i("alder", "拦截url:" + url);
            if (url.equals("http://www.google.com/")) {
                return true;//表示我已经处理过了
            }
            // Loaded above, so the WebView must not load it a second time.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // mTipDialog comes from the base class and may be null; it is shown when a page starts
            // and dismissed when it finishes.
            if (mTipDialog != null)
                mTipDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mTipDialog != null)
                mTipDialog.dismiss();
        }
    };
    /**
     * umeng分享，商品详情
     */
    private void onShareBoard(final String webLink) {
        // The board offers three platforms. Tapping one builds a separate one-time share for that
        // platform that carries the item link, a fixed title and description, and the app icon as
        // the thumbnail.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE).
                setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The board entry labelled for copying text is skipped, so tapping it
                        // starts no share.
                        if (!snsPlatform.mShowWord.equals("复制文本")) {
                            UMWeb web = new UMWeb(webLink);
                            web.setTitle("柿子优选 商品分享");//标题
                            web.setDescription("柿子优选 实体首选 让消费如此简单、快乐！！！");//描述
                            web.setThumb(new UMImage(ProductDetailActivity.this, R.mipmap.ic_launcher));//缩略图

                            new ShareAction(ProductDetailActivity.this).withMedia(web).setPlatform(
                                    share_media).setCallback(shareListener).share();//调用分享
                        }
                    }
                });
    }
    /**
     * Results are only logged; the user sees no message on success, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("", "分享成功" + share_media.getName());
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Log.e("", "分享失败" + share_media.getName());
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Log.e("", "取消了" + share_media.getName());
        }
    };
}
