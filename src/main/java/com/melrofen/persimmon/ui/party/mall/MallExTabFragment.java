/*
 * Shows one tab of exchangeable goods as a two-column grid that pages through results ten at a
 * time. The fragment is made with an id in its arguments, and updateArguments can later add a
 * score. loadData, refresh and load-more each read both values and pass them to the presenter's
 * getGoodsList. Responses come back through onGoodListInfo or onFailer. These share the page
 * number, hasLoadMore and isFristLoad with the listeners to decide whether to build the adapter,
 * replace its rows or append a page, and whether the grid or the empty view is shown.
 */
package com.melrofen.persimmon.ui.party.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.MallExTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.GoodCateInfo;
import com.melrofen.persimmon.bean.GoodsListInfo;
import com.melrofen.persimmon.bean.SignInfo;
import com.melrofen.persimmon.bean.UserSignInfo;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.view.GridSpacingItemDecoration;

import java.util.List;

/**
 * Acts as the presenter's view. Only onGoodListInfo and onFailer do work; the other contract
 * callbacks are left empty.
 */
public class MallExTabFragment extends BaseFragment<ExChangePresenter>
        implements ExChangeContract.View,View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    private MallExTabAdapter mMallExTabAdapter;
    /**
     * Set only by getPresenter; loadData and both listeners call this field directly.
     */
    private ExChangePresenter mPresenter;


    /**
     * Tab id read from the arguments in loadData; it stays null until then.
     */
    private String mId;
    /**
     * Holds the list from the latest first or replacing response; the empty view and the
     * item-click guard both test it.
     */
    private List<GoodsListInfo.DataBean.ListBean> mBeanList;
    /**
     * True from a load-more request until refresh or loadData clears it; tells the response and
     * failure handlers whether PAGE_NO was advanced.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until a status-200 response with data builds the adapter, so the adapter is made
     * once per loadData.
     */
    private boolean isFristLoad = true;
    /**
     * Page most recently requested, starting at 1.
     */
    private int PAGE_NO = 1;
    /**
     * Rows asked for per page.
     */
    private int PAGE_SIZE = 10;

    /**
     * Stores only the id. The score argument is absent until updateArguments writes it, so
     * requests send 0 until then.
     */
    public static MallExTabFragment newInstance(String id){
        MallExTabFragment tabFragment = new MallExTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    protected View initView(ViewGroup viewGroup) {
        // With attachToRoot false, the inflated layout itself is returned, not viewGroup.
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.fragment_mall_ex_tab, viewGroup, false);
        return rootView;
    }

    /**
     * Requests data only when arguments exist. Every request sends the stored score, as a string
     * (for example 0 becomes "0").
     */
    @Override
    protected void loadData() {
        // Runs on every loadData call, so the list settings and both listeners are applied again
        // each time.
        initRecycleView();
        initListener();
        if(getArguments() != null){
            mId = getArguments().getString("id");
            int authScore = getArguments().getInt("score", 0);
            // Resets the paging state so that a page rebuilt after load-more asks for page 1 again,
            // and the next response is handled as a first load and builds a new adapter.
            isFristLoad = true;
            hasLoadMore = false;
            PAGE_NO = 1;
            mPresenter.getGoodsList(mId,authScore+"",PAGE_NO,PAGE_SIZE);

        }
    }

    @Override
    public ExChangePresenter getPresenter() {
        // Creates the presenter on the first call and returns that same instance afterwards.
        if(mPresenter == null){
            mPresenter = new ExChangePresenter(getActivity(),this);
        }
        return mPresenter;
    }

    /**
     * 更新积分参数
     * @param authScore
     */
    public void updateArguments(int authScore) {
        // Only stores the score and sends no request; the next loadData, refresh or load-more
        // picks it up. Without arguments the value is dropped.
        Bundle args = getArguments();
        if(args != null){
            args.putInt("score", authScore);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

    }

    private void initRecycleView() {

        // Pull-down refresh is switched off, while load-more fires on its own when the list
        // reaches its end.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returns to page 1, and hasLoadMore is cleared right after the request is sent,
                // so the response replaces the rows.
                PAGE_NO = 1;
                mPresenter.getGoodsList(mId,getArguments().getInt("score", 0)+"",PAGE_NO,PAGE_SIZE);
                hasLoadMore = false;
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before asking, e.g. from page 1 to 2; onFailer steps it back if the
                // request fails.
                PAGE_NO++;
                mPresenter.getGoodsList(mId,getArguments().getInt("score", 0)+"",PAGE_NO,PAGE_SIZE);
                hasLoadMore = true;
            }
        });


    }

    private void initListener() {

    }

    /**
     * Stops both indicators so the layout can trigger again. A failed load-more asks for the same
     * page next time.
     */
    @Override
    public void onFailer(Throwable e) {
        if (hasLoadMore) {
            PAGE_NO--;
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onGoodListInfo(GoodsListInfo goodsListInfo) {
        // The indicators are stopped before the status check, so a response with any status ends
        // the animation, including one not handled below.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        int status = goodsListInfo.getStatus();
        // Only 200 and 422 are acted on; any other status changes nothing but the indicators.
        switch (status) {
            case 200:
                GoodsListInfo.DataBean dataBean = goodsListInfo.getData();
                if (dataBean != null) {
                    GoodsListInfo.DataBean.PageInfoBean page_info = dataBean.getPage_info();
                    // Total page count from the server, used only to drop a load-more page beyond
                    // it.
                    int page_num = page_info.getPage_num();
                    if(isFristLoad){
                        mBeanList = dataBean.getList();
                        mMallExTabAdapter = new MallExTabAdapter(mBeanList, R.layout.item_mall_ex_tab);
                        mRecyclerView.setAdapter(mMallExTabAdapter);
                        mMallExTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                // Ignores clicks while the stored list is null or empty.
                                if(mBeanList == null || mBeanList.size() == 0){
                                    return;
                                }
                                // The adapter's list also holds the rows that load-more appended.
                                GoodsListInfo.DataBean.ListBean listBean = mMallExTabAdapter.getData().get(position);
                                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                                intent.putExtra("id",listBean.getId());
                                getActivity().startActivity(intent);

                            }
                        });
                        isFristLoad = false;
                    }
                    else {
                        // A later response that is not a load-more, such as a refresh, swaps in
                        // the new rows.
                        if(!hasLoadMore){
                            mBeanList = dataBean.getList();
                            mMallExTabAdapter.replaceData(mBeanList);
                        }
                        else {
                            // Appends only while the requested page is within the reported count.
                            // With page_num 3, a response for PAGE_NO 4 adds nothing.
                            if(PAGE_NO <= page_num){
                                List<GoodsListInfo.DataBean.ListBean> list = dataBean.getList();
                                mMallExTabAdapter.addData(list);
                            }
                        }
                    }
                }
                // This also runs when data is null, and then the previous mBeanList decides which
                // view shows.
                if(mBeanList == null || mBeanList.size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    cl_empty.setVisibility(View.VISIBLE);
                }
                else {
                    cl_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                break;
            case 422:
                // Shows the server's message text.
                showToast(goodsListInfo.getMsg());
                break;
        }

    }

    @Override
    public void onGoodCate(GoodCateInfo goodCateInfo) {

    }

    @Override
    public void onSignIn(UserSignInfo userSignInfo) {

    }

    @Override
    public void onSignInfo(SignInfo signInfo) {

    }

    @Override
    public void onBannerAdData(BannerAdInfo bannerAdInfo) {

    }


}
