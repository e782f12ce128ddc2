/*
 * Shows one tab of a merchant's comments as a paged list with pull-to-refresh and load-more:
 * awaiting reply for type "0", already replied for type "1". The fragment asks
 * StoreCommentTabPresenter for a page, and the presenter calls back onStoreCommentList or
 * onFailer. The fields PAGE_NO, hasLoadMore and isFristLoad carry state between those calls. The
 * first successful response builds the adapter; later responses replace its rows on refresh or
 * append them on load-more. A tap on a row's reply button opens ReplyCommentActivity with that
 * comment's id.
 */
package com.melrofen.persimmon.ui.store.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.StoreCommentTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.StoreCommentListInfo;
import com.melrofen.persimmon.ui.store.reply.ReplyCommentActivity;
import com.melrofen.persimmon.widget.TestImageLoader;

import java.util.List;

/**
 * 商户---->评论列表-->待回复、已回复列表Fragment
 */
public class StoreCommentTabFragment extends BaseFragment<StoreCommentTabPresenter> implements StoreCommentTabContract.View, View.OnClickListener {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private String mType;
    private StoreCommentTabPresenter mPresenter;
    private StoreCommentTabAdapter mCommentTabAdapter;

    //标识是否是上拉加载
    private boolean hasLoadMore = false;
    /**
     * Stays true until the first status-200 response with data. That response creates
     * mCommentTabAdapter, so the refresh and load-more branches below rely on it having been
     * built.
     */
    private boolean isFristLoad = true;
    /**
     * The page number starts at 1. Refresh resets it to 1, and load-more increments it before
     * requesting; onFailer steps it back when that request fails.
     */
    private int PAGE_NO = 1;
    /**
     * Sent as a string together with PAGE_NO. The page count that PAGE_NO is compared against
     * comes from the server's page_info, not from this size.
     */
    private int PAGE_SIZE = 10;

    /**
     * @param type  标识是待回复还是已回复 0：待回复 1：已回复
     */
    public static StoreCommentTabFragment newInstance(String type) {
        StoreCommentTabFragment fragment = new StoreCommentTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned for the caller to attach.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_store_comment_tab, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    //加载数据
    @Override
    protected void loadData() {
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initRecycleView();
        initListener();
        Bundle bundle = getArguments();
        // mPresenter is only assigned inside getPresenter, so that method must have run before
        // this point. Without arguments no first request is made, and mType stays null for later
        // refreshes.
        if (bundle != null){
            mType = bundle.getString("type");
            mPresenter.storeCommentList(mType,""+PAGE_NO,""+PAGE_SIZE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            Log.e("22222","aaa2222");
        }
    }

    //获取presenter实例化的对象
    @Override
    public StoreCommentTabPresenter getPresenter() {
        // Creates the presenter once, with this fragment as its view; later calls return the same
        // instance.
        if (mPresenter == null){
            mPresenter = new StoreCommentTabPresenter(getActivity(),StoreCommentTabFragment.this);
        }
        return mPresenter;
    }

    private void initRecycleView() {
        //启动上拉刷新加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);

        //实例LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and clears hasLoadMore, so onStoreCommentList
                // replaces the rows instead of appending them.
                PAGE_NO = 1;
                mPresenter.storeCommentList(mType,""+PAGE_NO,""+PAGE_SIZE);
                hasLoadMore = false;
            }
        });

        //设置上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                PAGE_NO++;
                mPresenter.storeCommentList(mType,""+PAGE_NO,""+PAGE_SIZE);
                // This flag sends the response down the append branch of onStoreCommentList.
                hasLoadMore = true;
            }
        });
    }

    /**
     * Both indicators are stopped whichever gesture started the request. The no-more-data footer
     * is reset, so load-more works again even after the last page was reached.
     */
    @Override
    public void onFailer(Throwable e) {
        //关闭上拉加载更多
        mRefreshLayout.finishLoadMore();

        //关闭下拉刷新
        mRefreshLayout.finishRefresh();

        // 重置脚布局
        mRefreshLayout.resetNoMoreData();

        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onStoreCommentList(StoreCommentListInfo info) {
        //关闭上拉加载更多
        mRefreshLayout.finishLoadMore();

        //关闭下拉刷新
        mRefreshLayout.finishRefresh();

        // 重置脚布局
        mRefreshLayout.resetNoMoreData();

        // Only 200 and 422 are handled. Any other status stops the indicators above but leaves the
        // list and the empty view as they are.
        int status = info.getStatus();
        switch (status){
            case 200:
                StoreCommentListInfo.DataBean data = info.getData();
                // A 200 without data returns before the adapter is built, so isFristLoad stays
                // true and the next successful response still creates the adapter.
                if (data == null) return;
                // page_num acts as the last page number: below, it bounds appends and decides when
                // load-more ends.
                int page_num = data.getPage_info().getPage_num();

                if (isFristLoad){
                    List<StoreCommentListInfo.DataBean.ListBean> dataList = data.getList();
                    mCommentTabAdapter = new StoreCommentTabAdapter(dataList,R.layout.item_store_comment, getActivity());
                    mRecyclerView.setAdapter(mCommentTabAdapter);
                    mCommentTabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()){
                                case R.id.tv_reply:
                                    // The click position indexes the adapter's rows, load-more
                                    // pages included, so an empty list is guarded against first.
                                    if (mCommentTabAdapter.getData() == null || mCommentTabAdapter.getData().size() == 0)return;
                                    StoreCommentListInfo.DataBean.ListBean listBean = mCommentTabAdapter.getData().get(position);
                                    if (listBean != null){
                                        String id = listBean.getId();
                                        //评论回复
                                        Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);
                                        // The comment id is passed to the reply screen under the
                                        // key "pid".
                                        intent.putExtra("pid",id);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                        }
                    });
                    isFristLoad = false;
                }else {
                    // On refresh, page 1 replaces all rows. On load-more, rows are appended only
                    // while PAGE_NO <= page_num; for example, PAGE_NO 3 with page_num 2 drops the
                    // page.
                    if (!hasLoadMore) {

                        List<StoreCommentListInfo.DataBean.ListBean> list = data.getList();

                        mCommentTabAdapter.replaceData(list);
                    } else {
                        if (PAGE_NO <= page_num) {

                            List<StoreCommentListInfo.DataBean.ListBean> list = data.getList();

                            mCommentTabAdapter.addData(list);
                        }
                    }
                }
                // The last page ends load-more until the next refresh, so scrolling past it asks
                // for no further pages.
                if (PAGE_NO >= page_num) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty view is chosen from the adapter's whole data rather than this page, so
                // an empty load-more page keeps the earlier rows on screen.
                List<StoreCommentListInfo.DataBean.ListBean> mCommentTabAdapterData = mCommentTabAdapter.getData();
                if (mCommentTabAdapterData == null || mCommentTabAdapterData.size() == 0){
                    rl_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }else {
                    rl_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case 422:
                // A 422 only shows the server's message. The rows and the adapter stay unchanged,
                // and PAGE_NO keeps any load-more increment.
                showToast(info.getMsg());
                break;
        }
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {

    }

}
