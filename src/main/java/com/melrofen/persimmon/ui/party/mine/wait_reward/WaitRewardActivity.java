/*
 * Shows one paged list of reward records, titled by the intent's "type" extra. The values "2" and
 * "3" pick the title and are also sent with every request. The activity asks its presenter for
 * pages, and the presenter answers through onRewardListInfo or onFailer. Those callbacks stop the
 * loading dialog and the refresh layout's indicators, then build, append to or replace the
 * adapter's list. PAGE_NO, hasLoadMore and isFristLoad are the state the request listeners share
 * with the reply callbacks. Tapping a row opens its detail screen with the row id and the same
 * type.
 */
package com.melrofen.persimmon.ui.party.mine.wait_reward;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.WaitRewardAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.RewardListInfo;
import com.melrofen.persimmon.ui.party.mine.reward_detail.RewardDetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

/**
 * 描述: 代领取，已领取的
 */

public class WaitRewardActivity extends BaseActivity<WaitRewoardPresenter> implements WaitRewardContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Created once by getPresenter and then reused; initIntent and the refresh listeners call it
     * directly.
     */
    private WaitRewoardPresenter mPresenter;
    private WaitRewardAdapter mAdapter;
    /**
     * Set by a load-more and cleared by a refresh. Replies read it to choose append over replace,
     * and failures read it to give the page back.
     */
    private boolean hasLoadMore = false;
    /**
     * True until the first 200 reply with data, which builds the adapter; later replies reuse that
     * adapter.
     */
    private boolean isFristLoad = true;

    /**
     * One-based number of the page last requested. It is sent as a decimal string, as is
     * PAGE_SIZE, the number of rows asked for per page.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;
    /**
     * The "type" extra: it sets the title, is sent with each request and is passed on to the
     * detail screen.
     */
    private String mType;

    @Override
    public int getLayout() {
        return R.layout.activity_wait_rewoard;
    }

    @Override
    protected WaitRewoardPresenter getPresenter() {
        if (mPresenter == null) {

            mPresenter = new WaitRewoardPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // The status bar is made translucent with dark icons; fitterScreen then sizes a
        // placeholder view to the status bar's height.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        // initIntent also sends the first page request, before the refresh listeners are set.
        initIntent();
        initListener();
        initRecycleview();
        initData();
    }

    private void initIntent() {
        mType = getIntent().getStringExtra("type");
        // Only "2" and "3" set a title and load data. Any other value, or none, keeps the layout's
        // title and sends no request, so the list stays empty until a refresh.
        if ("2".equals(mType)) {
            tv_title.setText("已奖励");
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            mPresenter.onRewardList(mType, PAGE_NO + "", PAGE_SIZE + "");
        } else if ("3".equals(mType)) {
            tv_title.setText("待奖励");
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            mPresenter.onRewardList(mType, PAGE_NO + "", PAGE_SIZE + "");
        }
    }

    private void initData() {
    }

    private void initRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(WaitRewardActivity.this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // A refresh restarts at page 1, and since hasLoadMore is cleared, its reply
                // replaces the list.
                PAGE_NO = 1;
                mPresenter.onRewardList(mType, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded, PAGE_NO becomes 3 and page 3 is
                // requested; its reply is appended.
                PAGE_NO++;
                mPresenter.onRewardList(mType, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    /**
     * 适配刘海屏, 动态设置高度
     */
    private void fitterScreen() {
        if (mIsNeed) {
            // When mIsNeed is set, the placeholder gets full width and the status bar's height.
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(WaitRewardActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Both indicators are stopped whichever action started the request, and no-more-data is
        // cleared so load-more works again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onRewardListInfo(RewardListInfo datas) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // datas is not null here, because the presenter drops null results before calling this
        // method.
        int statusCode = datas.getStatus();
        // Statuses other than 200 and 422 only stop the indicators above.
        switch (statusCode) {
            case 200: {
                RewardListInfo.DataBean data = datas.getData();
                if (data != null) {
                    // page_num is the bound PAGE_NO is checked against, both before appending and
                    // before ending load-more.
                    int page_num = data.getPage_info().getPage_num();

                    // The first reply that carries data builds the adapter, even if a refresh
                    // asked for it.
                    if (isFristLoad) {
                        List<RewardListInfo.DataBean.ListBean> beanList = data.getList();
                        mAdapter = new WaitRewardAdapter(R.layout.item_wait_reward, beanList);
                        mRecyclerView.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The list is read from the adapter at click time, so rows added
                                // by later pages are found. An empty list or a null row does
                                // nothing.
                                List<RewardListInfo.DataBean.ListBean> beanList = mAdapter.getData();
                                if (beanList == null || beanList.size() == 0) {
                                    return;
                                }
                                RewardListInfo.DataBean.ListBean listBean = beanList.get(position);
                                if (listBean == null) {
                                    return;
                                }
                                String id = listBean.getId();
                                Intent intent = new Intent(WaitRewardActivity.this, RewardDetailActivity.class);
                                intent.putExtra("id",id);
                                // The detail screen receives the row id and this screen's type.
                                intent.putExtra("type",mType);
                                WaitRewardActivity.this.startActivity(intent);
                            }
                        });
                        isFristLoad = false;
                    } else {
                        if (hasLoadMore) {
                            // A load-more reply past page_num is not appended. For example, with
                            // page_num 3, a reply for PAGE_NO 4 leaves the list unchanged.
                            if (PAGE_NO <= page_num) {
                                List<RewardListInfo.DataBean.ListBean> list = data.getList();
                                mAdapter.addData(list);
                            }
                        } else {
                            List<RewardListInfo.DataBean.ListBean> list = data.getList();
                            // A refresh reply replaces every page shown so far.
                            mAdapter.replaceData(list);
                        }
                    }
                    // The empty view and the list swap visibility based on the adapter's contents,
                    // so an empty first page or an empty refresh shows the empty view.
                    List<RewardListInfo.DataBean.ListBean> data1 = mAdapter.getData();
                    if (data1 == null || data1.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    }
                    // The last page ends load-more until the next refresh, so scrolling past it
                    // asks for no further pages.
                    if (PAGE_NO >= page_num) {
                        // Example: with page_num 2, once page 2 arrives PAGE_NO is 2, so load-more
                        // is ended.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            }
            case 422: {
                // 422 only shows the server message. The list stays as it was, and a refused
                // load-more gives its page back, as a failed one does.
                if (hasLoadMore) {
                    PAGE_NO--;
                }
                showToast(datas.getMsg());
                break;
            }


        }
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }
}
