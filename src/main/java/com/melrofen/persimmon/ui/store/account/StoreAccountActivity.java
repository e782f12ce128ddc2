/*
 * Shows the store's balance and frozen amount above a paged list of recharge records, under a
 * collapsing header whose toolbar fades in as it scrolls. initEventAndData sets up the status bar,
 * listeners and list, then requests page 1 of the records. onResume reloads the store info each
 * time the screen comes back. The presenter answers through onShoreInfo, onRechargeList, onFailer
 * and onRechargeListFailer, which dismiss the tip dialog, stop the spinners and create, replace or
 * append adapter rows. PAGE_NO, hasLoadMore and isFristLoad are shared by the refresh listeners
 * and these callbacks.
 */
package com.melrofen.persimmon.ui.store.account;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.StoreAccountAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.ui.pay.CashOutStoreActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class StoreAccountActivity extends BaseActivity<StoreAccountPresenter> implements View.OnClickListener, StoreAccountContract.View {
    /**
     * Created lazily by getPresenter. initData, onResume and the listeners read this field
     * directly, so getPresenter must have run first.
     */
    private StoreAccountPresenter mPresenter;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_cash_out)
    TextView tv_cash_out;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_freeze)
    TextView tv_freeze;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;

    private ArrayList<String> mStoreList = new ArrayList<>();
    private StoreAccountAdapter mAccountAdapter;

    /**
     * True while the latest record request is a load-more. It decides between append and replace
     * in onRechargeList, and whether onRechargeListFailer steps PAGE_NO back.
     */
    private boolean hasLoadMore = false;
    /**
     * Cleared when the first 200 response with data creates mAccountAdapter. The adapter is null
     * until then.
     */
    private boolean isFristLoad = true;
    /**
     * 1-based page index. Refresh resets it to 1, load-more increments it before requesting, and
     * onRechargeListFailer steps it back on failure.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;//默认10条


    @Override
    protected StoreAccountPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoreAccountPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // Content is drawn beneath a translucent status bar, which is why fitterScreen sizes a
        // spacer view to the bar's height.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        fitterScreen();
        initListener();
        initRecycleview();
        initData();
    }

    private void initData() {
        mPresenter.getRechargeList(PAGE_NO + "", PAGE_SIZE + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Requesting on each resume keeps the balance and frozen amount current, for example after
        // coming back from the cash-out screen.
        mPresenter.getShoreInfo();
    }

    private void initRecycleview() {
        iv_back.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE_NO = 1;
                mPresenter.getRechargeList(PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1, PAGE_NO becomes 2 and "2" is requested. A failure sets it
                // back to 1.
                PAGE_NO++;
                mPresenter.getRechargeList(PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    private void fitterScreen() {
        // The spacer is resized only when mIsNeed is set. Otherwise it keeps the height from the
        // layout.
        if (mIsNeed) {
            int mStatusBarH = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = mStatusBarH;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    private void initListener() {
        tv_cash_out.setOnClickListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // The alpha fraction is |verticalOffset| / totalScrollRange. For example, an
                // offset of -150 with a range of 300 gives 0.5, half of the color's own alpha.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white00), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Expanded uses the white00 title and the white back icon. Collapsed uses the
                // black01 title and the plain icon. Any state in between keeps the white00 title
                // with the plain icon.
                if (state == State.EXPANDED) {
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                } else if (state == State.COLLAPSED) {
                    tv_title.setTextColor(getResources().getColor(R.color.black01));
                    iv_back.setImageResource(R.mipmap.icon_back);
                } else {
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_back.setImageResource(R.mipmap.icon_back);
                }
            }
        });
    }

    /**
     * Scales only the alpha channel and keeps the color's red, green and blue. For example, alpha
     * 255 with fraction 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cash_out:
                startActivity(new Intent(this, CashOutStoreActivity.class));
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * The recharge list failed: its spinners stop, and a failed load-more steps the page back so
     * the next load-more asks for the same page again.
     */
    @Override
    public void onRechargeListFailer(Throwable e) {
        // Reusing onFailer dismisses the tip dialog before the spinners are stopped.
        onFailer(e);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onShoreInfo(StoreInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Only 200 and 422 are handled. Other statuses leave the shown amounts unchanged.
        switch (info.getStatus()) {
            case 200:
                StoreInfo.DataBean data = info.getData();
                if (data != null) {
                    tv_balance.setText(data.getBalance());
                    tv_freeze.setText(data.getFreeze_count());
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onRechargeList(RechargeListInfo info) {
        // The spinners are stopped and the no-more-data state is reset for every response,
        // whatever its status.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        switch (info.getStatus()) {
            case 200:
                RechargeListInfo.DataBean data = info.getData();
                if (data != null) {
                    // The page count from the server, used as the highest page index whose rows
                    // are appended.
                    int page_num = data.getPage_info().getPage_num();
                    if (isFristLoad) {
                        List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                        mAccountAdapter = new StoreAccountAdapter(list, R.layout.item_store_account);
                        recyclerView.setAdapter(mAccountAdapter);
                        isFristLoad = false;
                    } else {
                        if (!hasLoadMore) {
                            List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                            mAccountAdapter.replaceData(list);
                        } else {
                            // With page_num 2, a load-more for page 3 adds no rows.
                            if (PAGE_NO <= page_num) {
                                List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                                mAccountAdapter.addData(list);
                            }
                        }
                    }

                    // The empty view depends on the adapter's whole list, so a load-more that adds
                    // nothing keeps the rows already shown.
                    List<RechargeListInfo.DataBean.ListBean> data1 = mAccountAdapter.getData();
                    if (data1 != null && data1.size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        cl_empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        cl_empty.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_store_account;
    }
}
