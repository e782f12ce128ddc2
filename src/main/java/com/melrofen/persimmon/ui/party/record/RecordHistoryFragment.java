/*
 * Shows a history screen with two tabs, each a RecordListTabFragment in a ViewPager, under a
 * collapsing app bar that displays two monthly totals. loadData wires the tab headers and the app
 * bar listener, builds the pager, sizes the status bar placeholder, and then asks the presenter
 * for the monthly counts. The answer comes back through onOrderCountInfo, which fills in the
 * totals. A HistoryEvent posted on EventBus while the fragment's view exists triggers the same
 * request again. Header clicks and page swipes both restyle the headers, so the highlighted tab
 * follows the visible page either way.
 */
package com.melrofen.persimmon.ui.party.record;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.OrderMonthCountInfo;
import com.melrofen.persimmon.event.HistoryEvent;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.AppBarStateChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordHistoryFragment extends BaseFragment<RecordHistoryPresenter> implements
        RecordHistoryContract.View,
        View.OnClickListener,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rl_reward)
    RelativeLayout rl_reward;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_reward)
    TextView tv_reward;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_history_price)
    TextView tv_history_price;
    @BindView(R.id.tv_record_price)
    TextView tv_record_price;

    /**
     * This is assigned only in getPresenter; loadData and onMessageEvent call through it without a
     * null check.
     */
    private RecordHistoryPresenter mPresenter;

    @Override
    protected View initView(ViewGroup container) {
    	// Paired with the unregister in onDestroyView. EventBus throws if the same instance is
    	// registered twice while still registered.
    	EventBus.getDefault().register(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_record_history, container, false);
        return view;
    }

    @Override
    protected void loadData() {
        // The request goes last. Its result arrives later through onOrderCountInfo, which writes
        // to tv_history_price and tv_record_price.
        initListener();
        initViewpager();
        fitterScreen();
        mPresenter.getOrderCount();
    }

    private void initListener() {
        rl_record.setOnClickListener(this);
        rl_reward.setOnClickListener(this);
        // The toolbar fades in as the app bar collapses. The fraction is |verticalOffset| over the total
        // scroll range, e.g. 100 / 200 gives 0.5.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // The toolbar's base color keeps its RGB and gets its alpha scaled by changeAlpha. The
            // title is white when expanded and in any in-between state, and turns black only once
            // State.COLLAPSED is reported.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                //根据alpha设置toolbar背景色
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white00), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                //根据state改变标题颜色
                if (state == State.EXPANDED) {
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                } else if (state == State.COLLAPSED) {
                    tv_title.setTextColor(getResources().getColor(R.color.black01));
                } else {
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                }
            }
        });
    }

    //根据比例获取颜色
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only alpha is scaled, and the cast truncates. An opaque color (alpha 255) at fraction
        // 0.5 gives 127, and fraction 0 gives a fully transparent color.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void fitterScreen() {
        // The placeholder is resized only when the inherited mIsNeed flag is set; it then gets the
        // status bar height in place of WRAP_CONTENT.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Delivered on the main thread. Flags 0 and 1 both refetch the monthly counts; any other flag,
     * or a null event, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HistoryEvent event) {
        if (event != null) {
            switch (event.getFlag()) {
                case 0:
                    mPresenter.getOrderCount();
                    break;
                case 1:
                    mPresenter.getOrderCount();
                    break;
            }
        }
    }

    @Override
    public RecordHistoryPresenter getPresenter() {
        // Created on the first call and reused afterward. This is the only place mPresenter is
        // set, with the hosting activity and this fragment as its view.
        if (mPresenter == null) {
            mPresenter = new RecordHistoryPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    private void initViewpager() {
        // Uses the child fragment manager because the tab pages are nested inside this fragment's
        // own view.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The fragment listens for page changes itself, so swipes restyle the tab headers through
        // onPageSelected.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onOrderCountInfo(OrderMonthCountInfo orderMonthCountInfo) {
        // Only statuses 200 and 422 are handled; any other status is ignored. On 200 the consume
        // figure goes to tv_history_price and the income figure to tv_record_price, and a null
        // data block leaves both texts unchanged. On 422 the server message is shown as a toast.
        switch (orderMonthCountInfo.getStatus()) {
            case 200:
                OrderMonthCountInfo.DataBean data = orderMonthCountInfo.getData();
                if (data != null) {
                    tv_history_price.setText(data.getMonth_consume());
                    tv_record_price.setText(data.getMonth_income());
                }
                break;
            case 422:
                showToast(orderMonthCountInfo.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Highlights the clicked header in orange_01 with its pressed icon, dims the other in
        // black07 with its normal icon, and then moves the pager. When that changes the page,
        // onPageSelected applies the same styling again, so the two blocks must be kept identical.
        switch (v.getId()) {
            case R.id.rl_record:
                tv_record.setTextColor(getResources().getColor(R.color.orange_01));
                tv_reward.setTextColor(getResources().getColor(R.color.black07));
                Drawable consume_press = getResources().getDrawable(R.mipmap.icon_consume_press);
                // setCompoundDrawables draws with the drawable's current bounds, which start
                // empty. The bounds are set to the minimum size first; without them the icon would
                // not show.
                consume_press.setBounds(0, 0, consume_press.getMinimumWidth(), consume_press.getMinimumHeight());
                tv_record.setCompoundDrawables(consume_press, null, null, null);
                Drawable reward_normal = getResources().getDrawable(R.mipmap.icon_reward_normal);
                reward_normal.setBounds(0, 0, reward_normal.getMinimumWidth(), reward_normal.getMinimumHeight());
                tv_reward.setCompoundDrawables(reward_normal, null, null, null);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_reward:
                tv_record.setTextColor(getResources().getColor(R.color.black07));
                tv_reward.setTextColor(getResources().getColor(R.color.orange_01));
                Drawable consume_normal = getResources().getDrawable(R.mipmap.icon_consume_normal);
                consume_normal.setBounds(0, 0, consume_normal.getMinimumWidth(), consume_normal.getMinimumHeight());
                tv_record.setCompoundDrawables(consume_normal, null, null, null);
                Drawable reward_press = getResources().getDrawable(R.mipmap.icon_reward_press);
                reward_press.setBounds(0, 0, reward_press.getMinimumWidth(), reward_press.getMinimumHeight());
                tv_reward.setCompoundDrawables(reward_press, null, null, null);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onClick without moving the pager: page 0 highlights the record header and page 1
        // the reward header. Because getCount is 2, no other position arrives here.
        switch (position) {
            case 0:
                tv_record.setTextColor(getResources().getColor(R.color.orange_01));
                tv_reward.setTextColor(getResources().getColor(R.color.black07));
                Drawable consume_press = getResources().getDrawable(R.mipmap.icon_consume_press);
                consume_press.setBounds(0, 0, consume_press.getMinimumWidth(), consume_press.getMinimumHeight());
                tv_record.setCompoundDrawables(consume_press, null, null, null);
                Drawable reward_normal = getResources().getDrawable(R.mipmap.icon_reward_normal);
                reward_normal.setBounds(0, 0, reward_normal.getMinimumWidth(), reward_normal.getMinimumHeight());
                tv_reward.setCompoundDrawables(reward_normal, null, null, null);
                break;
            case 1:
                tv_record.setTextColor(getResources().getColor(R.color.black07));
                tv_reward.setTextColor(getResources().getColor(R.color.orange_01));
                Drawable consume_normal = getResources().getDrawable(R.mipmap.icon_consume_normal);
                consume_normal.setBounds(0, 0, consume_normal.getMinimumWidth(), consume_normal.getMinimumHeight());
                tv_record.setCompoundDrawables(consume_normal, null, null, null);
                Drawable reward_press = getResources().getDrawable(R.mipmap.icon_reward_press);
                reward_press.setBounds(0, 0, reward_press.getMinimumWidth(), reward_press.getMinimumHeight());
                tv_reward.setCompoundDrawables(reward_press, null, null, null);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView, which runs on every view creation.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Supplies exactly two pages, both built from the same tab fragment with different second
     * arguments, and gives no page titles.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets "1" and every other position gets "2". FragmentPagerAdapter calls this
            // only when a page's fragment does not exist yet, so the arguments are fixed when the
            // page is created.
            if (position == 0) return RecordListTabFragment.newInstance("id", "1");
            else return RecordListTabFragment.newInstance("id", "2");
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
