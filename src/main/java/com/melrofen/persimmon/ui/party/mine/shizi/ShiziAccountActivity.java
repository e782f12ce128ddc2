/*
 * Shows the score account screen: a collapsing header with the current score, a back button and an
 * exchange link, above two tabs of income and spending records. initEventAndData makes the status
 * bar translucent and pads for it, wires the clicks and the header scroll listener, builds the tab
 * pager and then asks the presenter for the user's info. That reply comes back through
 * onUserMineInfo and fills the score text. Scrolling the app bar fades the toolbar background in
 * step with the offset and switches the title colour and back icon by state.
 */
package com.melrofen.persimmon.ui.party.mine.shizi;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.AppBarStateChangeListener;

/**
 * Serves as the view of its own presenter, which only ever asks for user info; each tab fragment
 * builds a separate presenter, so detail lists reach the fragments and not this class.
 */
public class ShiziAccountActivity extends BaseActivity<ShiziAccountPresenter> implements View.OnClickListener, ShiziAccountContract.View {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_shizi_num)
    TextView tv_shizi_num;
    @BindView(R.id.ll_go_exchange)
    LinearLayout ll_go_exchange;

    /**
     * Created on first call to getPresenter and reused after that.
     */
    private ShiziAccountPresenter mPresenter;

    @Override
    protected ShiziAccountPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShiziAccountPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);  // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Runs after the bar is made translucent, so the fake bar view takes up the space the real
        // status bar no longer reserves.
        fitterScreen();


        initListener();
        initIntent();
        // The pager is set up before the user info request, whose reply lands in onUserMineInfo.
        initData();

        //请求个人信息
        mPresenter.getUserMineInfo();
    }

    private void initIntent() {
        Intent intent = getIntent();
        int shizi = intent.getIntExtra("shizi" , 0);
    }


    private void initListener() {
        iv_back.setOnClickListener(this);
        ll_go_exchange.setOnClickListener(this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // verticalOffset runs from 0 when fully expanded down to minus the total scroll range
            // when collapsed; with a range of 300 and an offset of -150 the fraction is 0.5, so
            // the toolbar gets half of white00's alpha.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                //根据verticalOffset 设置toolbar 颜色透明度
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white00), Math.abs(verticalOffset*1f)/appBarLayout.getTotalScrollRange()));

                // Expanded uses a white00 title and white back icon, collapsed a black01 title and
                // the default icon, and anything in between a white00 title with the default icon.
                if (state == State.EXPANDED){   //展开状态
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                } else if (state == State.COLLAPSED){   //折叠状态
                    tv_title.setTextColor(getResources().getColor(R.color.black01));
                    iv_back.setImageResource(R.mipmap.icon_back);
                } else {   //中间状态
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back);
                }

            }
        });
    }

    /**
     * 根据滑动距离 改变顶部导航颜色
     * @param color
     * @param fraction
     * @return
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only alpha is scaled and RGB stay unchanged; alpha 255 with fraction 0.5 gives (int)
        // 127.5 = 127, fraction 0 gives fully transparent, and fraction 1 keeps the original
        // alpha.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Resizes fake_status_bar to the status bar height only when the inherited mIsNeed flag is
     * set; otherwise its layout height is left as inflated.
     */
    private void fitterScreen(){
        if (mIsNeed) {
            // 获取状态栏高度
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            // Width stays MATCH_PARENT and only the height is replaced by the status bar height.
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 沉浸式透明状态栏
            llParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(llParams);
        }
    }

    private void initData() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With just two pages, a limit of 2 keeps both pages attached when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Tabs are created from the adapter, with titles taken from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shizi_account;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and do nothing.
        switch (v.getId()){
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.ll_go_exchange: {
                //去兑换
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("type" , "account");
                // The exchange link passes type "account" to MainActivity, then finishes so back
                // does not return to this screen.
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onUserMineInfo(MineUserInfo info) {
        // Status 200 with data shows the score; 422 toasts the server message; any other status,
        // or 200 without data, leaves the screen unchanged.
        int status = info.getStatus();
        switch (status){
            case 200: {
                MineUserInfo.DataBean mMineUserInfo = info.getData();
                if (mMineUserInfo != null) {
                    // String concatenation turns the score into text, with a trailing space.
                    tv_shizi_num.setText(mMineUserInfo.getScore() + " ");

                }
                break;
            }
            case 422: {
                String msg = info.getMsg();
                showToast(msg);
                break;
            }
        }

    }

    @Override
    public void onScoreDetailList(ScoreDetailListInfo info) {

    }


    /**
     * Two fixed pages; FragmentPagerAdapter calls getItem only when a page's fragment is not
     * already held by the FragmentManager.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets type "1"; every other position gets type "2".
            if (position == 0){
                return ShiziAccountTabFragment.newInstance("1");    //收入  1
            } else {
                return ShiziAccountTabFragment.newInstance("2");    //支出  2
            }

        }

        @Override
        public int getCount() {
            return 2;
        }
        /**
         * 设置tablayout标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same split as getItem: position 0 is the income record and every
            // other position is the spending record.
            CharSequence title = null;
            if (position == 0){
                title = "收入记录";
            } else {
                title = "支出记录";
            }
            return title;
        }


    }
}
