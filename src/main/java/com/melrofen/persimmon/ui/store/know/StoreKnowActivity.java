/*
 * Shows a paged list of articles from one column, with pull-to-refresh, load-more and a tap that
 * opens an article's detail page. Every request goes through StoreKnowPresenter with the same
 * column id, and the answer comes back through onArticleList or onFailer. The gesture listeners
 * and those callbacks share PAGE_NO, hasLoadMore and isFristLoad. Together these decide whether a
 * response builds the adapter, replaces its rows or appends to them. After each successful
 * response the screen shows either the list or the empty view, depending on whether the adapter
 * holds any rows.
 */
package com.melrofen.persimmon.ui.store.know;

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
import com.melrofen.persimmon.adapter.StoreKnowAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

/**
 * @desc: 门店须知
 */
public class StoreKnowActivity extends BaseActivity<StoreKnowPresenter> implements View.OnClickListener, StoreKnowContract.View {

    /**
     * Only getPresenter assigns this field, creating the presenter once and reusing it. It must
     * have run before initData sends the first request.
     */
    private StoreKnowPresenter mPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Stays null until the first status-200 response that carries data, so code that reads it
     * checks for null or runs only after that response.
     */
    private StoreKnowAdapter mKnowAdapter;

    /**
     * Records which gesture issued the latest request: true after load-more, false after refresh.
     * The initial request leaves it at its starting false. onArticleList and onFailer read it to
     * choose between appending and replacing rows, and to decide whether to step the page back.
     */
    private boolean hasLoadMore = false;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @Override
    public int getLayout() {
        return R.layout.activity_store_know;
    }

    @Override
    protected StoreKnowPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoreKnowPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        //设置主页面布局状态栏文字及图标为深色
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
        initData();
        initRecycleView();
    }

    private void initRecycleView() {
        //设置布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1. Once the adapter exists, its response
                // replaces every row instead of adding to them.
                PAGE_NO = 1;
                mPresenter.getArticleList("3", "" + PAGE_NO + "", "" + PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load more asks for the next page, and the counter advances even when that
                // page is past the last one; onFailer steps it back when the request fails.
                PAGE_NO++;
                mPresenter.getArticleList("3", "" + PAGE_NO + "", "" + PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    /**
     * Runs only when the inherited mIsNeed flag is set. It sizes the placeholder view to the
     * status bar height, so the content begins below the status bar that initEventAndData made
     * translucent.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }


    /**
     * Stays true until a status-200 response with data creates the adapter. An error, a 422 or a
     * response without data leaves it true, so the next successful response still builds the
     * adapter.
     */
    private boolean isFristLoad = true;
    /**
     * Both values are sent as decimal strings, e.g. "1" and "10" for the first request.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;
    private void initData() {
        // Only the initial request shows the tip dialog. Refresh and load-more rely on the
        // layout's own indicators, and both response paths dismiss the dialog.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        mPresenter.getArticleList("3", "" + PAGE_NO + "", "" + PAGE_SIZE + "");
    }

    /**
     * The view can't tell which gesture was running, so both the refresh and the load-more
     * indicators are closed. A failed load-more steps the page back, so the next one asks for the
     * same page again.
     */
    @Override
    public void onFailer(Throwable throwable) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        //结束加载更多
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Clears any no-more-data state on the refresh layout so load-more stays available after
        // every answer.
        mRefreshLayout.resetNoMoreData();
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onArticleList(ArticleListInfo articleListInfo) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        //结束加载更多
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // Status 200 updates the list, and 422 shows the server's message. Any other status only
        // closes the indicators above and leaves the list and empty view as they were.
        int status = articleListInfo.getStatus();
        switch (status) {
            case 200:
                ArticleListInfo.DataBean data = articleListInfo.getData();
                if (data != null) {
                    // page_num comes from the response's page info and is read before the branch.
                    // Only the load-more case compares against it.
                    int page_num = data.getPage_info().getPage_num();
                    if (isFristLoad) {
                        final List<ArticleListInfo.DataBean.ListBean> beanList = data.getList();
                        // The first successful page becomes the adapter's backing data. The click
                        // listener is attached once here and then serves every later page.
                        mKnowAdapter = new StoreKnowAdapter(beanList, R.layout.item_store_know);
                        mRecyclerView.setAdapter(mKnowAdapter);
                        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes the adapter's rows, load-more pages
                                // included.
                                if (mKnowAdapter.getData() == null || mKnowAdapter.getData().size() == 0) {
                                    return;
                                }
                                Intent intent = new Intent(StoreKnowActivity.this, H5DetailActivity.class);
                                intent.putExtra("id", mKnowAdapter.getData().get(position).getId());
                                startActivity(intent);
                            }
                        });
                        isFristLoad = false;
                    } else {
                        // A non-load-more response after the adapter exists, which in practice
                        // means a refresh, swaps the whole contents for this page.
                        if (!hasLoadMore) {
                            final List<ArticleListInfo.DataBean.ListBean> beanList = data.getList();
                            mKnowAdapter.replaceData(beanList);
                        } else {
                            // A load-more page is appended only while the requested page does not
                            // exceed page_num. For example, with PAGE_NO 3 and page_num 2, the
                            // response is dropped and the rows stay as they were.
                            if (PAGE_NO <= page_num) {
                                final List<ArticleListInfo.DataBean.ListBean> beanList = data.getList();
                                mKnowAdapter.addData(beanList);
                            }
                        }
                    }
                }
                // The empty view follows the adapter's whole contents after this update, not just
                // this page. A first response without data leaves no adapter: the list is empty.
                List<ArticleListInfo.DataBean.ListBean> arrayList = mKnowAdapter == null ? null : mKnowAdapter.getData();
                if (arrayList == null || arrayList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            // A 422 only shows the server's message as a toast. The list and the empty view keep
            // their current state.
            case 422:
                String message = articleListInfo.getMsg();
                showToast(message);
                break;
        }
    }

}
