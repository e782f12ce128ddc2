/*
 * Shows the user's account: a collapsing header with the balance and frozen amount, and two tabs
 * below it backed by fragments. Start-up makes the status bar translucent, sizes the placeholder
 * view, and wires the back icon and the header scroll listener. It then requests the account and
 * attaches a two-page adapter to the ViewPager and TabLayout. As the header collapses, the toolbar
 * background fades in and the title and back icon change. The presenter answers through onAccount
 * or onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.AppBarStateChangeListener;

public class AccountActivity extends BaseActivity<AccountPresenter> implements View.OnClickListener, AccountContract.View {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_frozen)
    TextView tv_frozen;

    @Override
    public int getLayout() {
        return R.layout.activity_account;
    }

    private AccountPresenter mPresenter;

    @Override
    protected AccountPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AccountPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);//沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        fitterScreen();
        initListener();
        initData();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);

        //监听AppBarLayout滚动情况
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // The toolbar's alpha follows how far the header has scrolled. An offset of -150
                // with a scroll range of 300 gives 0.5, so an opaque color ends at alpha 127. The
                // 1.0f keeps the division in float.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white00), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Expanded gives a white title and white back icon, and collapsed gives a black01
                // title and the plain icon. Any other state keeps the white title with the plain
                // icon.
                if (state == State.EXPANDED) {  //展开状态
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                } else if (state == State.COLLAPSED) {  //折叠状态
                    tv_title.setTextColor(getResources().getColor(R.color.black01));
                    iv_back.setImageResource(R.mipmap.icon_back);
                } else {    //中间状态
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back);
                }

            }
        });
    }

    //渐变色代码
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only the existing alpha, truncating: alpha 255 with
        // fraction 0.3 gives (int) 76.5 = 76.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initData() {
        // The dialog shown here is closed by onAccount or onFailer.
        if (mTipDialog != null) {
            mTipDialog.show();
        }

        mPresenter.getAccount();
        //使用适配器将ViewPager与Fragment绑定在一起
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With a limit of 2 and only two pages, both tab fragments stay alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //viewPager加载的布局
            if (position == 0) {
                // Position 0 is the cash-out tab, created with the argument "1". Any other
                // position gives the order tab, which getCount limits to position 1.
                return AccountOutCashTabFragment.newInstance("1");

            } else {
                return AccountOrderTabFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same split as getItem, and TabLayout picks them up through
            // setupWithViewPager.
            if (position == 0) {
                return "可提项目订单" ;
            } else {
                return "提现记录";
            }
        }
    }

    @Override
    public void onFailer(Throwable mThrowable) {
        // A network error only closes the dialog, and the balance fields keep whatever text they
        // had.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onRechargeList(RechargeListInfo mRechargeListInfo) {
    }

    @Override
    public void onAccount(AccountInfo mAccountInfo) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Status 200 fills the balance and frozen amount when data is present, and 422 toasts the
        // server message. Any other status only closes the dialog.
        int status = mAccountInfo.getStatus();
        switch (status) {
            case 200:
                AccountInfo.DataBean data = mAccountInfo.getData();
                if(data != null){
                    tv_balance.setText(data.getBalance());
                    tv_frozen.setText(data.getMoney_frozen());
                }
                break;
            case 422:
                showToast(mAccountInfo.getMsg());
                break;
        }
    }

    @Override
    public void onRewardListInfo(RewardListInfo mRewardListInfo) {
    }
}
