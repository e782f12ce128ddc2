/*
 * Shows one store's details: a sliding image banner with a page counter, the store's name, phone,
 * distance and address, a thumbnail and a list of comments. It also offers actions to go back,
 * share, call the store and open its location on a map. On start it styles the status bar and
 * wires the click listeners and the comment list. It then asks the presenter for the store detail,
 * passing coordinates saved in preferences, and for the store's comments. The presenter answers
 * through onStoreDetail and onCommentList; a 200 detail response fills the views and stores the
 * phone, coordinates and share action that the click handlers read later. Share and call taps
 * first go through EasyPermissions, whose answers arrive in onPermissionsGranted or
 * onPermissionsDenied, told apart by request code.
 */
package com.melrofen.persimmon.ui.party.detail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.ZoomMediaLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.CommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.bean.ShopDetailInfo;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view and also listens for its own clicks, banner taps, page changes
 * and permission results.
 */
public class StoreDetailActivity
        extends BaseActivity<StoreDetailPresenter>
        implements StoreDetailContract.View, OnBannerListener, View.OnClickListener,
        ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_play_mobile)
    TextView tv_play_mobile;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_locat)
    TextView tv_locat;
    @BindView(R.id.iv_image)
    RoundedImageView iv_image;
    @BindView(R.id.rcv_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.tv_now_position)
    TextView tv_now_position;
    @BindView(R.id.ll_indicator_num)
    LinearLayout ll_indicator_num;
    @BindView(R.id.cv_cardview)
    CardView cv_cardview;
    /**
     * Created once by getPresenter and read directly by initData, so getPresenter must have run
     * before initData or the requests throw a NullPointerException.
     */
    private StoreDetailPresenter mPresenter;
    /**
     * Titles handed to the banner, rebuilt on every initBanner call.
     */
    private ArrayList<String> list_title;
    /**
     * Store phone from the last 200 detail response; the call dialog dials only when it is
     * non-empty.
     */
    private String mTel;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Null until a 200 detail response builds it, so share taps before then open nothing.
     */
    private ShareAction mShareAction;
    /**
     * Longitude and latitude are kept as the server's text and parsed only when the location is
     * tapped.
     */
    private String mLon;
    private String mLat;
    /**
     * Request code for the call permission; the share permissions use 1, and the permission
     * callbacks tell the two apart by this value.
     */
    private final int REQUEST_PHONE_CODE = 1001;

    @Override
    protected StoreDetailPresenter getPresenter() {
        // Lazily builds a single presenter, which serves both as the base class's presenter and as
        // the mPresenter field.
        if (mPresenter == null) {
            mPresenter = new StoreDetailPresenter(this,this);
        }
        return mPresenter;
    }

    /**
     * Banner image loader: Glide loads each path and shows the list placeholder if loading fails.
     */
    private class MyLoader extends ImageLoader{
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    @Override
    protected void initEventAndData() {
        // Registers the zoom preview loader before any views are filled.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs after the bar is made translucent, so the fake bar view can be sized to the status
        // bar the content now draws under.
        fitterScreen();
        initListener();
        // The list gets its layout manager before the requests that later set its adapter are
        // started.
        initRecycleView();
        initData();
    }

    private void requirePhonePermission() {

        String[] perms = new String[]{Manifest.permission.CALL_PHONE};
        // When already granted it goes straight to the confirmation dialog; otherwise the dialog
        // comes from onPermissionsGranted with REQUEST_PHONE_CODE.
        if (EasyPermissions.hasPermissions(this, perms)) {
            showMessagePositiveDialog();
        } else {
            EasyPermissions.requestPermissions(this, "该功能需要获取拨打电话权限，请允于通过！", REQUEST_PHONE_CODE, perms);
        }
    }

    private void fitterScreen() {

        // mIsNeed comes from the base activity; when it is false the fake bar keeps the size from
        // its layout.
        if (mIsNeed) {
            int height = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //创建LinearLayout容器的布局参数
            // The height from DisplayCutoutUtil replaces WRAP_CONTENT, so the view is exactly as
            // tall as the status bar it stands in for.
            linearParams.height = height;
            fake_status_bar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }
    }

    private void initListener() {
        // All four clickable views go to onClick, which switches on the view ID.
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_play_mobile.setOnClickListener(this);
        tv_location.setOnClickListener(this);
    }

    /**
     * Saved coordinates fall back to empty strings when none were stored. The comments are asked
     * for with type "1" (a store's comments) and with empty page and limit.
     */
    private void initData() {
        // The store ID comes from the launching intent under the key "id" and drives both
        // requests.
        String id = getIntent().getStringExtra("id");

        String lat = (String)SharedPreferencesUtils.getParam(this,"save_location_lat","");
        String lon = (String) SharedPreferencesUtils.getParam(this,"save_location_lon","");
        // Longitude is passed before latitude, matching the presenter's parameter order.
        mPresenter.onStoreDetail(id,lon,lat);
        mPresenter.getCommentList("1",id,"","");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void onStoreDetail(ShopDetailInfo o) {
        // Only statuses 200 and 422 are handled; any other status leaves the screen unchanged.
        switch (o.getStatus()) {
            case 200:
                ShopDetailInfo.DataBean data = o.getData();
                // A 200 response without data leaves the views, the stored phone and coordinates
                // and the share action untouched.
                if (data != null) {
                    String address = data.getAddress();
                    String description = data.getDescription();

                    List<String> imgs = data.getImgs();
                    String length = data.getLength();
                    String name = data.getName();
                    mTel = data.getTel();
                    String thumb = data.getThumb();
                    String share_url = data.getShareLink();
                    mLat = data.getLat();
                    mLon = data.getLon();

                    // Built here because the share link arrives only with the detail; share taps
                    // read mShareAction later.
                    onShareBoard(share_url);

                    initBanner(imgs);

                    tv_store_name.setText(name);
                    tv_mobile.setText(mTel);
                    // Plain string concatenation, so a length of 1.5 shows a distance of 1.5 km
                    // followed by the address, and a null length or address shows as the text
                    // null.
                    tv_location.setText("距您"+length+"公里 · "+address);
                    tv_locat.setText(description);

                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.space_header);
                    // The thumbnail falls back to the header placeholder when Glide fails to load
                    // it.
                    Glide.with(mContext).load(thumb).apply(options).into(iv_image);
                }
                break;
            case 422:
                // A 422 shows the server's message as a toast.
                showToast(o.getMsg());
                break;
        }
    }

    @Override
    public void onCommentList(ShopCommentListInfo o) {
        switch (o.getStatus()) {
            case 200:
                ShopCommentListInfo.DataBean data = o.getData();
                if (data != null) {
                    List<ShopCommentListInfo.DataBean.ListBean> list = data.getList();
                    // 给RecycleView搭建框架
                    CommentAdapter adapter = new CommentAdapter(R.layout.item_detail_comment, list, this);
                    adapter.openLoadAnimation();// 拓展list条目的动画
                    // 给RecyclerView设置适配器
                    mRecyclerView.setAdapter(adapter);

                    // The comment card shows only when at least one comment came back; a null or
                    // empty list hides it, and null data leaves it as it was.
                    if (list!=null&&list.size()!=0){
                        cv_cardview.setVisibility(View.VISIBLE);
                    }else {
                        cv_cardview.setVisibility(View.GONE);
                    }
                }
                break;
            case 422:
                showToast(o.getMsg());
                break;
        }
    }

    @Override
    public void onFailer(Throwable throwable) {

    }

    private void initRecycleView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 10 off-screen item views cached before they are recycled.
        mRecyclerView.setItemViewCacheSize(10);
    }

    private void initBanner(List<String> imgs){

        // The page counter shows only when there is at least one image.
        if (imgs!=null&&imgs.size()!=0){
            // With three images the total reads 3, so beside the page label the first page reads
            // 1/3.
            tv_all_num.setText(imgs.size()+"");
            ll_indicator_num.setVisibility(View.VISIBLE);
        }else {
            ll_indicator_num.setVisibility(View.GONE);
        }

        // Each title is the matching image URL, so titles and images stay the same length.
        list_title = new ArrayList<>();
        // A store may come with no image list at all.
        if (imgs != null) {
            for (String s : imgs) {
                list_title.add(s);
            }
        }

        // 1.设置样式
        mBanner.setBannerStyle(1);
        // 2.设置加载图片的方式
        mBanner.setImageLoader(new MyLoader());
        // 3.设置图片集合
        mBanner.setImages(imgs);
        // 4.设置标题集合
        mBanner.setBannerTitles(list_title);
        // 4.设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Accordion);
        // 5.1设置自动轮播时间
        mBanner.setDelayTime(3000);
        // 5.2设置是否自动轮播
        mBanner.isAutoPlay(true);

        // 6.设置指示器位置
        mBanner.setIndicatorGravity(1);

        // 7.设置点击事件
        mBanner.setOnBannerListener(this);

        //9.ViewPager监听事件
        mBanner.setOnPageChangeListener(this);

        //设置完毕后开始轮播
        mBanner.start();
    }

    /**
     * Location opens the map with the store's coordinates. They are parsed as doubles and are set
     * only by a 200 detail response, so a tap before one has come opens nothing.
     */
    @Override
    public void onClick(View v) {
        // Back closes the screen; share and call pass through their permission checks first.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                if (TextUtils.isEmpty(mLon) || TextUtils.isEmpty(mLat)) {
                    break;
                }
                // 跳转
                Intent intent = new Intent(this, LoactionMapActivity.class);
                // A coordinate that is non-empty but not numeric makes parseDouble throw
                // NumberFormatException.
                intent.putExtra("lon",Double.parseDouble(mLon));
                intent.putExtra("lat",Double.parseDouble(mLat));
                startActivity(intent);
                break;
            case R.id.iv_share:
                requireSomePermission();
                break;
            case R.id.tv_play_mobile:
                requirePhonePermission();
                break;
        }
    }

    private void requireSomePermission() {

        // Share needs all of these at once; if any one is missing, the whole set is requested
        // under code 1.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest
                .permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest
                .permission.WRITE_APN_SETTINGS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            // mShareAction is null until a 200 detail response, so the board opens only after one
            // has arrived.
            if(null!=mShareAction){
                mShareAction.open(config);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！", 1, perms);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Shows the selected page, counted from 1, followed by "/", ahead of the total in tv_all_num.
     */
    @Override
    public void onPageSelected(int position) {
        Log.e("当前页ssss：",position+"");
        tv_now_position.setText((position + 1) + "/");
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Banner taps only log the position.
     */
    @Override
    public void OnBannerClick(int position) {
        Log.e("当前页：",position+"");
    }

    private void showMessagePositiveDialog() {
        // A dialog with two actions: cancel only dismisses, while confirm dismisses and then
        // dials.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("拨打电话")
                .setMessage("是否拨打商家电话？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(mTel)){
                            // ACTION_DIAL opens the dialer with the number filled in, and the user
                            // places the call from there.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTel));
                            startActivity(intent);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 1001 is the call permission and code 1 is the share set.
        switch (requestCode){
            case REQUEST_PHONE_CODE:
                showMessagePositiveDialog();
                break;
            case 1:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                if(null!=mShareAction){
                    mShareAction.open(config);
                }
                break;

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            case REQUEST_PHONE_CODE:
                showToast("用户授权失败");
                // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
                // This will display a dialog directing them to enable the permission in app settings.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).build().show();
                }
                break;
            // For the share request the board still opens after a denial, the same as after a
            // grant.
            case 1:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                if(null!=mShareAction){
                    mShareAction.open(config);
                }
                break;
        }
    }

    private void onShareBoard(String share_url) {
        // The board lists three WeChat targets; tapping one starts a separate share of the link to
        // that platform.
        mShareAction = new ShareAction(StoreDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA
                .WEIXIN_FAVORITE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // An entry whose label equals the copy-text word is skipped, and nothing is shared
                // for it.
                if(!snsPlatform.mShowWord.equals("复制文本")){

                        // share_url is captured from the 200 detail response, while the title,
                        // description and launcher-icon thumbnail are fixed.
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle("柿子优选 店铺分享");                                   //标题
                        web.setDescription("柿子优选 实体首选 让消费如此简单、快乐！！！");//描述
                        web.setThumb(new UMImage(StoreDetailActivity.this, R.mipmap.ic_launcher));  //自定义缩略图
                        new ShareAction(StoreDetailActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();

                }
            }
        });
    }

    /**
     * Reports each share outcome only through error-level logs with an empty tag.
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
