/*
 * Shows the points exchange mall: a banner carousel, one tab per goods category, the user's points
 * and a daily sign-in button. The first load and each pull-to-refresh fire the same three
 * presenter requests (banner, categories, sign info). The banner, category and sign info replies
 * each stop the refresh spinner, then act on status 200 or show the server message on 422. Sign-in
 * state from onSignInfo is kept in isSign and gates the sign-in button. A successful sign-in
 * queues a message to mHandler, which animates the reward and asks for the sign info again. The
 * search toggle isSeach reloads the categories, and the pager adapter then gives each tab either
 * the user's points or 0.
 */
package com.melrofen.persimmon.ui.party.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.GoodCateInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.bean.SignInfo;
import com.melrofen.persimmon.bean.UserSignInfo;
import com.melrofen.persimmon.event.MallExEvent;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.mall.collect.ProductCollectActivity;
import com.melrofen.persimmon.ui.party.mall.ex_record.ExChangeRecordActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExChangeMallFragment extends BaseFragment<ExChangePresenter> implements ExChangeContract.View , View.OnClickListener, OnBannerListener {

    @BindView(R.id.ll_exchange_note)
    LinearLayout ll_exchange_note;

    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.ll_seach_shizi)
    LinearLayout ll_seach_shizi;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_sign_in)
    TextView tv_sign_in;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_seach)
    TextView tv_seach;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.tv_sign_text)
    TextView tv_sign_text;
    @BindView(R.id.tv_score_success)
    TextView tv_score_success;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Set only from the server's is_sign in onSignInfo; while true, tapping sign-in shows a toast
     * instead of sending a request.
     */
    private boolean isSign = false;
    /**
     * Search mode flag flipped by the search button; the pager adapter reads it each time it hands
     * out a tab page.
     */
    private boolean isSeach = false;
    /**
     * Assigned only in getPresenter, so every other use of it depends on getPresenter having run
     * first.
     */
    private ExChangePresenter mPresenter;
    /**
     * Rise-and-fade animation built in initAnimal and played on tv_score_success after a sign-in.
     */
    private AnimationSet mSet;
    private ArrayList<String> list_title;
    private ArrayList<String> mMImgList;
    private List<BannerAdInfo.DataBean> mBannerList;
    /**
     * Points from the last sign info reply; shown in tv_user_score and passed to tab pages while
     * search mode is on.
     */
    private int mUser_score;

    @Override
    protected View initView(ViewGroup container) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_exchange_mall, container, false);
    }

    @Override
    protected void loadData() {
        initListener();
        initData();
        initBanner();
        fitterScreen();
    }

    private void fitterScreen() {
        // Only when mIsNeed is set is the spacer view sized to the status bar height, so a status
        // bar 60 px tall yields a 60 px spacer above the content.
        if(mIsNeed){
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }

    private void initBanner() {
        // Empty lists that onBannerAdData clears and refills on each successful banner reply.
        list_title = new ArrayList<>();
        mMImgList = new ArrayList<>();

    }

    private void initListener() {
        ll_exchange_note.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        ll_seach_shizi.setOnClickListener(this);
        tv_sign_in.setOnClickListener(this);
        // Pull-to-refresh repeats the three requests of initData; each reply or failure callback
        // calls finishRefresh, so whichever arrives first stops the spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getBannerAd("2");
                mPresenter.getGoodCate();
                mPresenter.getSignInfo();
            }
        });
    }

    @Override
    public ExChangePresenter getPresenter() {
        // Created lazily on the first call and reused after that, with the hosting activity and
        // this fragment as the view.
        if (mPresenter == null) {
            mPresenter = new ExChangePresenter(this.getActivity(),this);
        }
        return mPresenter;
    }

    private void initData() {
        // The animation is prepared before any request is sent, so mSet exists by the time a
        // sign-in reply reaches mHandler.
        initAnimal();
        mPresenter.getBannerAd("2");
        mPresenter.getGoodCate();
        mPresenter.getSignInfo();
    }

    private void initAnimal() {
        //设置移动
        int left = tv_score_success.getLeft();
        int top = tv_score_success.getTop();
        // The move holds x at left and takes y from top to 300 px less over 2000 ms, e.g. from 40
        // to -260, while the fade from 1 to 0 runs only for the first 1000 ms.
        TranslateAnimation mAnimation1=new TranslateAnimation(left,left,top,top-300);
        mAnimation1.setDuration(2000);
        //渐变
        AlphaAnimation mAnimation2=new AlphaAnimation(1,0);
        mAnimation2.setDuration(1000);
        mAnimation2.setFillAfter(true);

        mSet = new AnimationSet(false);//这是一个布尔变量，表示, 所有子动画是否共用一个插值器
        mSet.addAnimation(mAnimation1);//添加子动画
        mSet.addAnimation(mAnimation2);

    }

    @Override
    public void onFailer(Throwable e) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onBannerAdData(BannerAdInfo bannerAdInfo) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = bannerAdInfo.getStatus();
        // Only 200 and 422 are handled: 200 rebuilds the banner, 422 shows the server message, and
        // any other status does nothing beyond stopping the spinner.
        switch (status){
            case 200:
                List<BannerAdInfo.DataBean> banners = bannerAdInfo.getData();
                // An empty or missing list returns early, so the previous banner images stay, and
                // so does mBannerList that their taps read.
                if (banners == null || banners.size() == 0) return;
                mBannerList = banners;
                list_title.clear();
                mMImgList.clear();
                // Each banner's thumb serves as both its image and its title, so for three banners
                // both lists hold the same three strings in the same order.
                for (BannerAdInfo.DataBean bean : mBannerList){
                    String thumb = bean.getThumb();
                    list_title.add(thumb);
                    mMImgList.add(thumb);
                }
                // Every successful reply reconfigures the banner from scratch and restarts it,
                // auto-playing with 3000 ms between slides.
                mBanner.setBannerStyle(1);
                //设置图片加载器
                mBanner.setImageLoader(new MyLoader());
                mBanner.setImages(mMImgList);
                mBanner.setBannerTitles(list_title);
                mBanner.setBannerAnimation(Transformer.Accordion);
                mBanner.setDelayTime(3000);
                mBanner.isAutoPlay(true);
                mBanner.setIndicatorGravity(6)
                        .setOnBannerListener(this)
                        .start();
                //banner设置方法全部调用完毕时最后调用
                break;

            case 422:
                showToast(bannerAdInfo.getMsg());
                break;
        }
    }

    @Override
    public void onGoodCate(GoodCateInfo goodCateInfo) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = goodCateInfo.getStatus();
        switch (status){
            case 200:
                List<GoodCateInfo.DataBean> mDataBeanList = goodCateInfo.getData();
                // An empty or missing category list keeps the current tabs.
                if (mDataBeanList == null || mDataBeanList.size() == 0) return;
                // A new adapter is built on every reply, including after the search toggle, so
                // instantiateItem runs again for the pages and applies the current isSeach value.
                MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mDataBeanList);
                // The offscreen limit equals the tab count, so with 5 categories all 5 pages stay
                // in memory and are not rebuilt while swiping.
                mViewPager.setOffscreenPageLimit(mDataBeanList.size());
                mViewPager.setAdapter(adapter);
                mTabLayout.setupWithViewPager(mViewPager);
                break;

            case 422:
                showToast(goodCateInfo.getMsg());
                break;
        }
    }

    @Override
    public void onGoodListInfo(GoodsListInfo goodsListInfo) {

    }

    @Override
    public void onSignInfo(SignInfo signInfo) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = signInfo.getStatus();
        switch (status){
            case 200:
                SignInfo.DataBean dataBean = signInfo.getData();
                if (dataBean != null){
                    String is_sign = dataBean.getIs_sign();
                    dataBean.getSign_score();
                    String sign_text = dataBean.getSign_text();
                    // Stored for the search toggle as well as shown; a score of 120 is displayed
                    // as "120".
                    mUser_score = dataBean.getUser_score();
                    tv_user_score.setText(mUser_score+"");
                    tv_sign_text.setText(sign_text);
                    // Only the string "1" counts as signed in; any other value or null clears
                    // isSign, so the next tap sends a sign-in request.
                    if ("1".equals(is_sign)){
                        tv_sign_in.setText("已签到");
                        isSign = true;
                    }else {
                        tv_sign_in.setText("签到");
                        isSign = false;
                    }
                }
                break;

            case 422:
                showToast(signInfo.getMsg());
                break;
        }
    }

    @Override
    public void onSignIn(UserSignInfo userSignInfo) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = userSignInfo.getStatus();
        switch (status){
            case 200:
                UserSignInfo.DataBean dataBean = userSignInfo.getData();
                if (dataBean != null){
                    // The reward text reads "+" followed by the score, such as "+10" for 10
                    // points; with no data it keeps its earlier text but is still made visible.
                    tv_score_success.setText("+"+dataBean.getSign_score());
                }
                userSignInfo.getMsg();
                tv_score_success.setVisibility(View.VISIBLE);
                // The message with what 1 is queued to mHandler, so the animation and the sign
                // info refresh run in a later step on the handler's thread, not inside this
                // callback.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                break;

            case 422:
                showToast(userSignInfo.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_exchange_note:
                startActivity(new Intent(getActivity(), ExChangeRecordActivity.class));
                break;

            case R.id.tv_collect:
                startActivity(new Intent(getActivity(), ProductCollectActivity.class));
                break;

            case R.id.ll_seach_shizi:
                // Leaving search mode restores the search icon and reloads the categories;
                // entering it shows the close icon, posts a MallExEvent(2, 500) on the default
                // EventBus and reloads the categories, whose reply rebuilds the tabs with the
                // points filter.
                if (isSeach){
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tv_seach.setCompoundDrawables(null, null, drawable, null);
                    mPresenter.getGoodCate();
                    isSeach = false;
                }else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.mall_search_close);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tv_seach.setCompoundDrawables(null, null, drawable, null);
                    EventBus.getDefault().post(new MallExEvent(2,500));
                    mPresenter.getGoodCate();
                    isSeach = true;
                }
                break;

            case R.id.tv_sign_in:
               // isSign comes from the last sign info reply; while it is false every tap sends a
               // new sign-in request.
               if (isSign){
                   tv_sign_in.setText("已签到");
                   showToast("你已经签到过，请明日再来！");
               }else {
                   mPresenter.signIn();
               }
                break;

        }
    }

    /**
     * Loads each banner path, a thumb string, into its ImageView with Glide, showing the
     * space_list image if loading fails.
     */
    private class MyLoader extends ImageLoader{

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it reacts only to what 1 and
     * returns false, so the message is not marked as consumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        private int i=100;

        @Override
        public boolean handleMessage(Message message) {

            if (message.what == 1){
                i=i+100;
                tv_sign_in.setText("已签到");
                tv_score_success.startAnimation(mSet);
                tv_score_success.setVisibility(View.GONE);
                // Asking for the sign info again refreshes the shown points and sets isSign from
                // the server.
                mPresenter.getSignInfo();
            }
            return false;
        }
    });

    /**
     * Serves one MallExTabFragment per category, titled by the category name, which
     * setupWithViewPager turns into the tab labels.
     */
    class MyPagerAdapter extends FragmentPagerAdapter{
        private List<GoodCateInfo.DataBean> mDataList;
        public MyPagerAdapter(FragmentManager fm, List<GoodCateInfo.DataBean> list) {
            super(fm);
            mDataList = list;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            GoodCateInfo.DataBean dataBean = mDataList.get(position);
            if (dataBean != null){
                String cate_id = dataBean.getId();
                return isSeach ? MallExTabFragment.newInstance(cate_id) : MallExTabFragment.newInstance(cate_id);
            }


            return null;
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * 取出页面时按搜索状态更新其积分参数
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment the FragmentManager already holds for
            // this position when there is one and calls getItem only otherwise, so the update
            // below also reaches reused pages; in search mode with 120 points each page gets 120,
            // otherwise 0.
            MallExTabFragment fragment = (MallExTabFragment) super.instantiateItem(container, position);
            if (isSeach){
                fragment.updateArguments(mUser_score);
            }else {
                fragment.updateArguments(0);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as removed whenever the
            // adapter reports a change, so pages are instantiated again instead of kept.
            return POSITION_NONE;
        }

    }


    @Override
    public void OnBannerClick(int i) {
        if (mBannerList == null || mBannerList.size() == 0) return;
        // i is the tapped banner position, used to index the list from the last successful reply.
        BannerAdInfo.DataBean bean = mBannerList.get(i);
        if (bean != null){
            // Type "1" opens the store detail and "2" the product detail, both with to_id as extra
            // "id"; "3" opens the H5 page with the link as "url" and "banner" as "type"; any other
            // type does nothing.
            String type = bean.getType();
            if ("1".equals(type)){
                String to_id = bean.getTo_id();
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("id",to_id);
                getActivity().startActivity(intent);
            }else if ("2".equals(type)){
                String to_id = bean.getTo_id();
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("id", to_id);
                getActivity().startActivity(intent);
            }else if ("3".equals(type)){
                String link = bean.getLink();
                Intent intent = new Intent(getActivity(), H5LuckActivity.class);
                intent.putExtra("url",link);
                intent.putExtra("type","banner");
                getActivity().startActivity(intent);
            }

        }
    }
}
