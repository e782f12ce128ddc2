/*
 * Shows one tab of paged reward or cash-out records in a pull-to-refresh list, loaded through
 * AccountPresenter.getCashoutOrderList with the type string stored in the fragment's arguments.
 * loadData sets up the list and its refresh and load-more listeners, then asks for the first page.
 * Each answer comes back to onRewardListInfo, or to onFailer on error. PAGE_NO, hasLoadMore and
 * isFristLoad are shared between the listeners and these callbacks: the listeners move the page
 * and mark whether the request appends, and the callbacks then build the adapter, replace its rows
 * or add to them. The other view callbacks do nothing.
 */
package com.melrofen.persimmon.ui.party.mine.account;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.AccountOutCashTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.AccountInfo;
import com.melrofen.persimmon.bean.RechargeListInfo;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.ui.party.mine.reward_detail.RewardDetailActivity;

import java.util.List;

public class AccountOutCashTabFragment extends BaseFragment<AccountPresenter> implements AccountContract.View,View.OnClickListener {
    /**
     * Set only by getPresenter, while loadData and both listeners call it directly, so
     * getPresenter must have run before any of them.
     */
    private AccountPresenter mPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set by the refresh and load-more listeners; the list callbacks read it to choose between
     * replacing and appending rows, and to roll PAGE_NO back when an append fails or is refused.
     */
    private boolean hasLoadMore = false;// 是否处于加载更多

    /**
     * The string is stored under "type"; loadData reads it back and sends it with every list
     * request this tab makes.
     */
    public static AccountOutCashTabFragment newInstance(String str) {

        AccountOutCashTabFragment fragment = new AccountOutCashTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        // The layout is inflated without being attached, then bound, so the refresh layout, list
        // and empty view fields are set before loadData uses them.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_account_list_tab, container, false);
        ButterKnife.bind(this,inflate);
        return  inflate;
    }

    private String mType;

    @Override
    protected void loadData() {

        // The list and its listeners are set up even without arguments; in that case no request is
        // sent and mType stays null.
        initRecycleView();
        initListener();


        Bundle arguments = getArguments();
        if (arguments!=null){
            mType = arguments.getString("type");
            // The dialog stays up until onRewardListInfo or onFailer dismisses it.
            if (mTipDialog!=null){
                mTipDialog.show();
            }
            // The first request sends PAGE_NO 1 and PAGE_SIZE 10 as the strings "1" and "10";
            // isFristLoad is still true, so the reply builds the adapter.
            mPresenter.getCashoutOrderList(mType,""+PAGE_NO,""+PAGE_SIZE);

        }
    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public AccountPresenter getPresenter() {
        if (mPresenter==null){
            mPresenter = new AccountPresenter(getActivity(),this);
        }
        return mPresenter;
    }

    @Override
    public void onAccount(AccountInfo accountInfo) {

    }

    @Override
    public void onRechargeList(RechargeListInfo bean) {

    }


    @Override
    public void onFailer(Throwable e) {
        //停止下拉刷新动画
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (hasLoadMore){
            PAGE_NO--;
        }
        if (mTipDialog!=null){
            mTipDialog.dismiss();
        }
    }


    private AccountOutCashTabAdapter mAccountOutCashAdapter;
    @Override
    public void onRewardListInfo(RewardListInfo bean) {

          if (mTipDialog!=null){
              mTipDialog.dismiss();
          }
        //停止下拉刷新动画
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Clearing no-more-data here lets a refresh reopen load-more; the check further down sets
        // it again when this page is the last one.
        mRefreshLayout.resetNoMoreData();


        int status = bean.getStatus();

        // Only 200 and 422 are handled; any other status changes nothing beyond the dialog and
        // animation stops above.
        switch (status){
            case 200:
                RewardListInfo.DataBean data = bean.getData();
                if (data!=null){
                    // page_num is treated as the number of the last page; it is compared with
                    // PAGE_NO both to accept appended rows and to end load-more.
                    int page_num = data.getPage_info().getPage_num();
                    // The first 200 reply with data creates the adapter from its list and wires
                    // item clicks; every later reply reuses that adapter.
                    if (isFristLoad){
                        List<RewardListInfo.DataBean.ListBean> dataList = data.getList();
                        mAccountOutCashAdapter = new AccountOutCashTabAdapter(dataList,R.layout.item_account_cashout_tab);
                        mRecyclerView.setAdapter(mAccountOutCashAdapter);
                        mAccountOutCashAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the adapter's current rows, so appended rows open too.
                                List<RewardListInfo.DataBean.ListBean> rows = mAccountOutCashAdapter.getData();
                                if (rows==null||rows.size()==0)return;
                                RewardListInfo.DataBean.ListBean listBean = rows.get(position);
                                Intent intent = new Intent(getActivity(), RewardDetailActivity.class);
                                intent.putExtra("id",listBean.getId());
                                // Type "2" is sent for every row of this tab, whatever mType
                                // holds.
                                intent.putExtra("type","2");
                                startActivity(intent);
                            }
                        });
                        isFristLoad=false;

                    }
                    else{
                        // A refresh replaces all rows with those of page 1.
                        if (!hasLoadMore){//刷新
                            List<RewardListInfo.DataBean.ListBean> list1 = data.getList();
                            mAccountOutCashAdapter.replaceData(list1);
                        }else{//加载更多
                            // Pages past page_num are dropped: with page_num 3, a load-more asking
                            // for page 4 adds nothing, and PAGE_NO stays at 4.
                            if (PAGE_NO<=page_num) {
                                List<RewardListInfo.DataBean.ListBean> list2 = data.getList();
                                mAccountOutCashAdapter.addData(list2);
                            }
                        }
                    }

                    // The empty check runs on all of the adapter's rows, not just this page, so an
                    // empty page 2 after a full page 1 keeps the list shown.
                    List<RewardListInfo.DataBean.ListBean> data1 = mAccountOutCashAdapter.getData();
                    if (data1==null||data1.size()==0){
                        mRecyclerView.setVisibility(View.GONE);
                        cl_empty.setVisibility(View.VISIBLE);

                    }else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        cl_empty.setVisibility(View.GONE);
                    }
                    // The last page ends load-more until the next refresh, so scrolling past it
                    // asks for no further pages.
                    if (PAGE_NO>=page_num){
                        // With page_num 2, load-more stays on after page 1 and is ended after page
                        // 2, because PAGE_NO 2 >= 2; with page_num 1, the first page already ends
                        // it.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }
                break;
            case 422:
                // A refused load-more gives its page back, as a failed one does.
                if (hasLoadMore){
                    PAGE_NO--;
                }
                // The server's message is shown as given, and the rows are left unchanged.
                showToast(bean.getMsg());
                break;

        }
    }
    /**
     * 第一次加载甚至无数据的时候显示
     */
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;
    /**
     * Starts true and is cleared by the first 200 reply with data; a refresh never sets it back.
     */
    private boolean isFristLoad = true;
    /**
     * The current page, counted from 1. Refresh resets it to 1, load-more raises it, and a failed
     * or refused load-more lowers it again.
     */
    private int PAGE_NO = 1;
    /**
     * The number of rows asked for per page; it never changes.
     */
    private int PAGE_SIZE = 10;
    /**
     * RecyclerView初始化
     */
    private void initRecycleView() {
        //启用加载更多
        mRefreshLayout.setEnableAutoLoadMore(true);
        // A vertical linear list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. hasLoadMore is cleared once the request is sent, and
                // the reply reads it to replace the rows rather than add to them.
                PAGE_NO = 1;
                mPresenter.getCashoutOrderList(mType,""+PAGE_NO,""+PAGE_SIZE);
                hasLoadMore = false;
            }
        });
        //上拉加载更多的监听
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the request, which is why onFailer and the 422
                // case lower it again for an append.
                PAGE_NO++;
                mPresenter.getCashoutOrderList(mType,""+PAGE_NO,""+PAGE_SIZE);
                hasLoadMore = true;
            }
        });

    }
}
