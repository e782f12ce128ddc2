/*
 * Lists the user's recharge records one page at a time in a pull-to-refresh list, with an
 * empty-state view when there are none. Refresh resets to page 1 and load-more moves to the next
 * page. hasLoadMore tells the response handler whether to replace or append. The first successful
 * reply creates the adapter, and later ones replace its rows or add to them. Errors and refused
 * pages close the refresh indicators and hand back the page number.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.AccountOrderTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RewardListInfo;

import java.util.List;

/**
 * 账户和订单
 */
public class AccountOrderTabFragment extends BaseFragment<AccountPresenter> implements AccountContract.View, View.OnClickListener {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private AccountPresenter mPresenter;
    /**
     * True while the latest request was a load-more; it decides append versus replace and whether
     * a failure undoes PAGE_NO++.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until a 200 reply with data arrives, and until then mOrderTabAdapter is null.
     */
    private boolean isFristLoad = true;
    /**
     * 1-based number of the page last requested, or of the page before it after a failed or
     * refused load-more.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;

    private AccountOrderTabAdapter mOrderTabAdapter;

    public static AccountOrderTabFragment newInstance() {
        AccountOrderTabFragment fragment = new AccountOrderTabFragment();
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_account_tab, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void loadData() {
        initRecycleView();
        initListener();
        initData();
    }

    private void initListener() {
    }

    private void initData() {
        if (mTipDialog != null) {
            mTipDialog.show();
        }

        // The first request goes out with hasLoadMore false and isFristLoad true, so its reply
        // builds the adapter.
        mPresenter.getRechargeList("" + PAGE_NO, "" + PAGE_SIZE);
    }


    @Override
    public AccountPresenter getPresenter() {
        if (mPresenter == null) {
            // Created once with the host activity and this fragment as its view, then reused by
            // every request.
            mPresenter = new AccountPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    private void initRecycleView() {
        // With auto load-more on, reaching the bottom of the list triggers onLoadMore without a
        // pull.
        mRefreshLayout.setEnableAutoLoadMore(true);                             //是否在列表滚动到底部时自动加载更多
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //刷新列表
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE_NO = 1;
                mPresenter.getRechargeList("" + PAGE_NO, "" + PAGE_SIZE);
                hasLoadMore = false;
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, reaching the bottom asks for page 3; if that
                // fails, onFailer puts PAGE_NO back to 2.
                PAGE_NO++;
                mPresenter.getRechargeList("" + PAGE_NO, "" + PAGE_SIZE);
                hasLoadMore = true;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailer(Throwable mThrowable) {
        //结束刷新和加载状态
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onRechargeList(RechargeListInfo mRechargeListInfo) {//充值记录
        //结束刷新和加载状态
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Indicators and no-more-data are reset before the status check, so a 200 reply for the
        // last page can set no-more-data again below.
        mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }

        int status = mRechargeListInfo.getStatus();
        switch (status) {
            case 200:
                RechargeListInfo.DataBean data = mRechargeListInfo.getData();
                if (data != null) {
                    //获取总页数
                    int page_num = data.getPage_info().getPage_num();
                    if (isFristLoad) {//第一次进入加载数据
                        List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                        mOrderTabAdapter = new AccountOrderTabAdapter(list, R.layout.item_account_order_tab);
                        //设置适配器
                        mRecyclerView.setAdapter(mOrderTabAdapter);
                        isFristLoad = false;
                    } else {
                        //下拉刷新
                        if (!hasLoadMore) {
                            List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                            // A refresh reply replaces every row, so the list then shows page 1
                            // only.
                            mOrderTabAdapter.replaceData(list);
                            //         上拉加载
                        } else {
                            if (PAGE_NO <= page_num) {
                                List<RechargeListInfo.DataBean.ListBean> list = data.getList();
                                mOrderTabAdapter.addData(list);
                            }
                        }
                    }

                    //处理空状态页面
                    List<RechargeListInfo.DataBean.ListBean> mData = mOrderTabAdapter.getData();
                    // The empty view is chosen from the adapter's rows after the change, so an
                    // empty refresh reply also hides the list.
                    if (mData == null || mData.size() == 0) { //展示空状态页面
                        mRecyclerView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    }
                    // The last page ends load-more until the next refresh, so scrolling past it
                    // asks for no further pages.
                    if (PAGE_NO >= page_num) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            // 422 toasts the server message and leaves the list as it is; a refused load-more
            // gives its page back, as a failed one does.
            case 422:
                if (hasLoadMore) {
                    PAGE_NO--;
                }
                showToast(mRechargeListInfo.getMsg());
                break;
        }
    }

    @Override
    public void onAccount(AccountInfo mAccountInfo) {

    }

    @Override
    public void onRewardListInfo(RewardListInfo mRewardListInfo) {//打赏记录
    }
}
