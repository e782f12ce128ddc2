/*
 * Hosts the merchant comment list screen. It makes the status bar translucent with dark icons,
 * sizes a placeholder view to the status bar height, wires the back button to close the screen,
 * and fills a two-page ViewPager whose tabs come from the inner adapter. Page 0 shows a
 * StoreCommentTabFragment created with type "0" under the tab 待回复, and page 1 one created with
 * type "1" under 已回复. No presenter is used; each tab fragment loads its own data.
 */
package com.melrofen.persimmon.ui.store.comment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

/**
 * 商户---->评论列表
 */
public class StoreCommentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void initEventAndData() {
        // The status bar is made translucent before fitterScreen runs, so the fake_status_bar
        // sized there is what keeps the layout clear of the status bar.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
        initData();
    }

    private void fitterScreen() {
        // Only when the inherited mIsNeed flag is set; otherwise fake_status_bar keeps the height
        // from its layout.
        if (mIsNeed){
            //1.获取刘海屏或者状态栏矩形
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;

            //2.把statusBarHeight赋值给fake_status_bar，主要是获取该控件的高度
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * setupWithViewPager builds one tab per adapter page and labels it from getPageTitle, so the
     * adapter must be set on the pager first. With two pages and an offscreen limit of 2, both tab
     * fragments stay alive when switching tabs.
     */
    private void initData() {

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // 设置最多可以缓存几个界面
        mViewPager.setOffscreenPageLimit(2);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is registered with this listener, so any other id falls through the switch
        // and nothing happens.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_store_comment;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    /**
     * getCount fixes the pager at two pages. getItem and getPageTitle map position 0 to type "0"
     * and 待回复, and every other position to type "1" and 已回复, so adding a page means changing all
     * three methods.
     */
    class MyPagerAdapter extends FragmentPagerAdapter{

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //创建Fragment并且返回,viewpager要显示几个子页面，这个方法就会被执行几次
            if (position == 0){
                return StoreCommentTabFragment.newInstance("0");
            }else {
                return StoreCommentTabFragment.newInstance("1");
            }
        }

        @Override
        public int getCount() {
            //返回有多少个子页面
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //返回tab选项卡的文本值
            if (position == 0){
                return "待回复";
            }else {
                return "已回复";
            }
        }
    }
}
