/*
 * Shows exchange records as a paged list with pull-to-refresh and load-more. Requests go through
 * the presenter with the current page number and size, and the answer comes back in onExRecordList
 * or onFailer. PAGE_NO, hasLoadMore and isFristLoad are shared between the gesture listeners and
 * those callbacks. The first successful page builds the adapter, later refreshes replace its rows,
 * and load-more appends them. Tapping a row opens the detail screen for that record's id.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ExchangeRecordAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ExRecordListInfo;
import com.melrofen.persimmon.ui.party.mall.ex_record_detail.ExChangeRecordDetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

public class ExChangeRecordActivity extends BaseActivity<ExChangeRecordPresenter> implements ExChangeRecordContract.View ,View.OnClickListener{

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;//占位View
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rcv_record)
    RecyclerView rcv_record;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private ExChangeRecordPresenter mPresenter;
    private ExchangeRecordAdapter mRecordAdapter;
    /**
     * One-based page index sent with each request; refresh resets it to 1, load-more advances it,
     * and a failed load-more steps it back.
     */
    private int PAGE_NO = 1;
    /**
     * Fixed page size, sent as text alongside the page number.
     */
    private int PAGE_SIZE = 10;
    /**
     * Records which gesture made the latest request: true for load-more, false for refresh.
     * onExRecordList reads it to decide whether to append or replace.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until the first successful response with data builds the adapter; after that,
     * responses update the existing adapter.
     */
    private boolean isFristLoad = true;
    @Override
    protected ExChangeRecordPresenter getPresenter() {
        // Creates the presenter once and returns the same instance on later calls, so every page
        // request goes through one presenter and its subscriptions.
        if (mPresenter == null) {
            mPresenter = new ExChangeRecordPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);        // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏ui
        fitterScreen();
        initRecycleview();
        initData();
        iv_back.setOnClickListener(this);
    }

    private void initData() {
        // The tip dialog is shown only for this initial load; pull gestures rely on the refresh
        // layout's own indicators.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        mPresenter.getExRecordList(PAGE_NO +"",PAGE_SIZE +"");
    }

    private void initRecycleview() {
        rcv_record.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, discarding how far load-more had gone.
                PAGE_NO = 1;
                mPresenter.getExRecordList(PAGE_NO +"",PAGE_SIZE +"");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before asking for it; for example, after pages 1 and 2
                // have loaded, this requests page 3.
                PAGE_NO++;
                mPresenter.getExRecordList(PAGE_NO +"",PAGE_SIZE +"");
                hasLoadMore = true;
            }
        });
    }

    /**
     * 填充屏幕，让状态栏与view融为一体
     */
    private void fitterScreen() {
        // mIsNeed comes from the base activity; only when it is set does the spacer take the
        // status bar's height, otherwise it keeps its layout size.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Both indicators are stopped because either gesture may have started the request. A
        // failed load-more asks for the same page next time.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onExRecordList(ExRecordListInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Indicators are stopped and the no-more-data state cleared before the status is checked,
        // so a 422 or an unknown status still ends any pull animation.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        int status = info.getStatus();
        switch (status) {
            // Only 200 updates the list, and 422 shows the server message; any other status leaves
            // the list as it was.
            case 200:
                ExRecordListInfo.DataBean data = info.getData();
                if (data != null) {
                    ExRecordListInfo.DataBean.PageInfoBean pageInfoBean = data.getPage_info();
                    // page_num is compared against PAGE_NO as the last page number: with 3 pages,
                    // a load-more that reaches PAGE_NO 4 appends nothing.
                    int total_num = pageInfoBean.getPage_num();
                    // The first response with data creates the adapter and its click handler,
                    // whichever gesture produced it.
                    if (isFristLoad == true) {
                        List<ExRecordListInfo.DataBean.ListBean> data1 = data.getList();
                        mRecordAdapter = new ExchangeRecordAdapter(data1,R.layout.item_exchange_record);
                        rcv_record.setAdapter(mRecordAdapter);
                        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the adapter's current list so the position matches the
                                // rows after any replace or append.
                                List<ExRecordListInfo.DataBean.ListBean> data = mRecordAdapter.getData();
                                if (data == null || data.size() == 0) {
                                    return;
                                }
                                String id = data.get(position).getId();
                                Intent intent = new Intent(ExChangeRecordActivity.this,ExChangeRecordDetailActivity.class);
                                // The detail screen reads this id under the same orderId key.
                                intent.putExtra("orderId",id);
                                startActivity(intent);
                            }
                        });
                        isFristLoad = false;
                    } else {
                        // A refresh response replaces all rows, while a load-more response is
                        // appended.
                        if (hasLoadMore == false) {
                            List<ExRecordListInfo.DataBean.ListBean> data1 = data.getList();
                            mRecordAdapter.replaceData(data1);
                        } else {
                            if (PAGE_NO <= total_num) {
                                List<ExRecordListInfo.DataBean.ListBean> data1 = data.getList();
                                mRecordAdapter.addData(data1);
                            }
                        }
                    }
                    // The empty view follows the adapter's full list, not the latest page, so an
                    // empty extra page keeps earlier rows visible.
                    List<ExRecordListInfo.DataBean.ListBean> data1 = mRecordAdapter.getData();
                    if (data1 == null || data1.size() == 0) {
                        rcv_record.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        rcv_record.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
