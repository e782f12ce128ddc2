/*
 * Shows stores in tabs, one tab for each store category loaded at start. On start it sizes a
 * status-bar placeholder, makes the status bar translucent with dark text, reads the intent, shows
 * the tip dialog and asks the presenter for the categories. When onStoreCate gets status 200 and a
 * non-empty list, it builds one StoreListTabFragment per category in a ViewPager. It links that
 * pager to the TabLayout and opens the tab at the intent's position. Status 422 shows the message
 * as a toast.
 */
package com.melrofen.persimmon.ui.party.list;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.utils.DensityUtil;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

public class StoreListActivity extends BaseActivity<StoretListPresenter> implements View.OnClickListener, StoreListContract.View {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Created once in getPresenter and reused; initData requests the categories through this
     * field.
     */
    private StoretListPresenter mPresenter;
    /**
     * The tab index to open once the categories arrive; it defaults to 0 when the intent has no
     * position.
     */
    private int mPosition;
    private String mCateId;

    @Override
    public int getLayout() {
        return R.layout.activity_store_list;
    }

    @Override
    protected StoretListPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoretListPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // The placeholder is sized first, before the status bar turns translucent and content can
        // draw under it.
        fitterScreen();
        // 透明状态栏
        QMUIStatusBarHelper.translucent(this);
        // 设置状态栏的文字深色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initIntent();
        initListener();
        initData();
        initTablayout();
    }

    private void initIntent() {
        mCateId = getIntent().getStringExtra("id");
        mPosition = getIntent().getIntExtra("position", 0);

    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    private void initData() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        mPresenter.getStoreCate();
    }

    private void initTablayout() {
        // The first child of the TabLayout is cast to LinearLayout, the row that holds the tab
        // views. The dividers go between those tabs, inset by 15dp at each end.
        LinearLayout linearLayout = (LinearLayout) mTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,
                R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(DensityUtil.dip2px(this, 15));
    }

    private void fitterScreen() {
        // mIsNeed comes from BaseActivity. Only when it is set does the placeholder take the
        // status bar's height; otherwise it keeps its layout size.
        if (mIsNeed) {
            int statusHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            // LinearLayout params are used, so the placeholder's parent is expected to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onStoreList(StoreListInfo storeList) {
    }

    @Override
    public void onStoreCate(StoreCateListInfo storeCateList) {
        // The dialog is dismissed before the status is checked, so it closes for every status,
        // including ones the switch ignores.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        switch (storeCateList.getStatus()) {
            case 200:
                List<StoreCateListInfo.DataBean> data = storeCateList.getData();
                // A null or empty list leaves the pager without an adapter, so no tabs appear.
                if (data != null && data.size() != 0) {
                    MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), data);
                    // The offscreen limit is set to the tab count so every created fragment stays
                    // alive. For example, 5 categories give a limit of 5.
                    mViewPager.setOffscreenPageLimit(data.size());
                    mViewPager.setAdapter(myPagerAdapter);
                    mTablayout.setupWithViewPager(mViewPager);
                    // This is called after the adapter is set, because ViewPager clamps the index
                    // to the page count. For example, position 7 with 4 tabs opens the last tab.
                    mViewPager.setCurrentItem(mPosition);
                }
                break;
            case 422:
                showToast(storeCateList.getMsg());
                break;
        }

    }

    @Override
    public void onFailer(Throwable throwable) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the most recently created fragment. It is only read back when the list is empty,
         * and at that point it may still be null.
         */
        private StoreListTabFragment mTabFragment;
        private List<StoreCateListInfo.DataBean> mDataList;

        public MyPagerAdapter(FragmentManager fm, List<StoreCateListInfo.DataBean> dataList) {
            super(fm);
            mDataList = dataList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position).getName();
        }

        @Override
        public Fragment getItem(int i) {
            if (mDataList == null || mDataList.size() == 0) {
                return mTabFragment;
            }
            // FragmentPagerAdapter calls this only for positions that have no fragment yet, and
            // each call makes a new fragment keyed by that category's id.
            mTabFragment = StoreListTabFragment.newInstance(mDataList.get(i).getId());
            return mTabFragment;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return mDataList == null ? 0 : mDataList.size();
        }
    }
}
