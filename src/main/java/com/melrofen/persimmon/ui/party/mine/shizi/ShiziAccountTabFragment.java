/*
 * Shows one tab of score records as a paged list with pull-to-refresh and load-more, filtered by
 * the type given to newInstance. loadData reads the type and asks its own presenter for page 1.
 * Refresh resets to page 1 and load-more advances PAGE_NO, while hasLoadMore records which one
 * started the request. The first good reply builds the adapter; later replies replace its data on
 * refresh or append on load-more. Each good reply then shows the list or the empty view and stops
 * load-more on the last page.
 */
package com.melrofen.persimmon.ui.party.mine.shizi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ShiziAccountTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.bean.ScoreDetailListInfo;

import java.util.List;

public class ShiziAccountTabFragment extends BaseFragment<ShiziAccountPresenter> implements ShiziAccountContract.View, View.OnClickListener {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;

    private ShiziAccountPresenter mPresenter;

    private static final String TYPE = "type";
    private boolean hasLoadMore = false;    //是否是上拉加载更多 false 不是  true 是。
    /**
     * Stays true until the first 200 reply with data builds the adapter; until then
     * mShiziAccountTabAdapter is null.
     */
    private boolean isFristLoad = true;
    private ShiziAccountTabAdapter mShiziAccountTabAdapter;

    /**
     * Pages start at 1; refresh sets 1 and load-more increments before sending the request.
     */
    private int PAGE_NO = 1;     //当前页数
    private int PAGE_SIZE = 10;   //每页数量
    private String mType;

    public ShiziAccountTabFragment() {
    }

    /**
     * The type goes into the arguments, which the system restores when it recreates the fragment
     * through the empty constructor.
     */
    public static ShiziAccountTabFragment newInstance(String type) {
        ShiziAccountTabFragment fragment = new ShiziAccountTabFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup root) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_shizi_account_tab, root, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        initRecycleView();
        initListener();

        Bundle bundle = getArguments();
        // Without arguments mType stays null and no request is sent.
        if (bundle != null) {
            mType = bundle.getString(TYPE);
            // The tip dialog is shown while the first page loads and is dismissed on either reply
            // or failure.
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            //开始默认初始化
            mPresenter.getScoreDetailist(mType, "" + PAGE_NO, "" + PAGE_SIZE); //视子明细
        }
    }


    @Override
    public ShiziAccountPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShiziAccountPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    private void initRecycleView() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 and marks the request as not a load-more.
                PAGE_NO = 1;
                // 下拉刷新
                mPresenter.getScoreDetailist(mType, "" + PAGE_NO, "" + PAGE_SIZE); //视子明细
                hasLoadMore = false;
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE_NO moves ahead before the request; onFailer and the 422 branch step it
                // back.
                PAGE_NO++;
                // 上拉获取更多
                mPresenter.getScoreDetailist(mType, "" + PAGE_NO, "" + PAGE_SIZE); //视子明细
                hasLoadMore = true;

            }
        });

    }

    @Override
    public void onFailer(Throwable e) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onUserMineInfo(MineUserInfo info) {

    }

    /**
     * 视子记录列表
     *
     * @param info
     */

    @Override
    public void onScoreDetailList(ScoreDetailListInfo info) {
        // Every reply stops both indicators and clears the no-more-data state; the last-page check
        // below sets it again when needed.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = info.getStatus();
        switch (status) {
            case 200: {
                ScoreDetailListInfo.DataBean mData = info.getData();
                if (mData != null) {
                    // pageNum works as the last page number: PAGE_NO below it leaves load-more
                    // open.
                    int pageNum = mData.getPage_info().getPage_num();
                    // The first reply builds the adapter no matter whether refresh or load-more
                    // started it.
                    if (isFristLoad) {
                        List<ScoreDetailListInfo.DataBean.ListBean> mInfoData = mData.getList();
                        mShiziAccountTabAdapter = new ShiziAccountTabAdapter(mInfoData, R.layout.item_shizi_account_tab, mType);
                        mRecyclerView.setAdapter(mShiziAccountTabAdapter);
                        isFristLoad = false;
                    } else {
                        if (!hasLoadMore) { //下拉刷新
                            List<ScoreDetailListInfo.DataBean.ListBean> mInfoData = mData.getList();
                            mShiziAccountTabAdapter.replaceData(mInfoData);
                        } else {
                            // Load-more appends only while PAGE_NO is within pageNum; with pageNum
                            // 3, a reply for page 4 adds nothing.
                            if (PAGE_NO <= pageNum) {
                                List<ScoreDetailListInfo.DataBean.ListBean> mInfoData = mData.getList();
                                mShiziAccountTabAdapter.addData(mInfoData);
                            }
                        }

                    }

                    // Visibility is decided from the adapter's whole list after the change, so a
                    // refresh that returns no rows shows cl_empty.
                    List<ScoreDetailListInfo.DataBean.ListBean> mData1 = mShiziAccountTabAdapter.getData();
                    if (mData1 != null && mData1.size() != 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        cl_empty.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        cl_empty.setVisibility(View.VISIBLE);
                    }
                    // The last page ends load-more until the next refresh, so scrolling past it
                    // asks for no further pages.
                    if (PAGE_NO >= pageNum) {
                        // For example, page 2 with pageNum 2 ends loading here, and a first page
                        // with pageNum 1 ends it on the first reply.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                break;
            }
            case 422: {
                // A refused load-more gives its page back, as a failed one does.
                if (hasLoadMore) {
                    PAGE_NO--;
                }
                // The indicators are already stopped above; the list itself stays as it was.
                String msg = info.getMsg();
                showToast(msg);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void initListener() {

    }


}
