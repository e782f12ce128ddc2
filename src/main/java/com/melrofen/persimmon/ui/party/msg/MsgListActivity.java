/*
 * Shows a paged article list of type "1" with pull-to-refresh and load-more, and each row opens a
 * detail screen by its id. The first page is requested as the screen starts. The presenter answers
 * through onSuccess or onFailer, which stop the loading dialog and the refresh layout's
 * indicators. PAGE_NO, hasLoadMore and isFristLoad link the request listeners to the replies. The
 * first reply with data builds the adapter; later replies append for load-more or replace for
 * refresh.
 */
package com.melrofen.persimmon.ui.party.msg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.melrofen.persimmon.adapter.MsgListAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

public class MsgListActivity extends BaseActivity<MsgListPresenter> implements MsgListContract.View {

    /**
     * Created lazily by getPresenter and reused for every request.
     */
    private MsgListPresenter mPresenter;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Set by a load-more and cleared by a refresh. It picks append over replace and tells onFailer
     * to give the page back.
     */
    private boolean hasLoadMore = false;
    /**
     * True until the first 200 reply with data creates the adapter.
     */
    private boolean isFristLoad = true;

    private MsgListAdapter mMsgListAdapter;

    /**
     * One-based number of the page last requested; both paging values are sent as decimal strings.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;

    @Override
    public int getLayout() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected MsgListPresenter getPresenter() {
        if (mPresenter == null) {

            mPresenter = new MsgListPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // The first page is requested before the list and its listeners are set up; onSuccess
        // handles the reply.
        mPresenter.getNewsInfo("1", PAGE_NO + "", PAGE_SIZE + "");
        fitterScreen();
        initRecyclerview();
    }

    private void initRecyclerview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MsgListActivity.this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // A refresh restarts at page 1 and clears hasLoadMore, so its reply replaces the
                // list.
                PAGE_NO = 1;

                mPresenter.getNewsInfo("1", PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so PAGE_NO names the page last asked
                // for; onFailer steps it back when that request fails.
                PAGE_NO++;
                mPresenter.getNewsInfo("1", PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    /**
     * 适配刘海屏, 动态设置高度
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(MsgListActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }

    }

    /**
     * Closes the screen; the View parameter is not read.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onSuccess(ArticleListInfo datas) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // datas is never null here, because the presenter drops null results.
        int statusCode = datas.getStatus();
        // Statuses other than 200 and 422 only stop the indicators above.
        switch (statusCode) {
            case 200: {
                ArticleListInfo.DataBean data = datas.getData();
                if (data != null) {
                    // page_num is the bound PAGE_NO is checked against before a load-more reply is
                    // appended.
                    int page_num = data.getPage_info().getPage_num();

                    if (isFristLoad) {
                        mMsgListAdapter = new MsgListAdapter(data.getList(), R.layout.item_msg_list);
                        final List<ArticleListInfo.DataBean.ListBean> beanList = mMsgListAdapter.getData();
                        // Turns on the adapter's entry animation for items.
                        mMsgListAdapter.openLoadAnimation();
                        mRecyclerView.setAdapter(mMsgListAdapter);

                        mMsgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The click handler reads the adapter's own list, which later
                                // replies fill.
                                if (beanList == null || beanList.size() == 0) {
                                    return;
                                }
                                Intent intent = new Intent(MsgListActivity.this, H5DetailActivity.class);
                                // The row at the tapped position supplies the value sent as the
                                // "id" extra.
                                intent.putExtra("id",beanList.get(position).getId());
                                MsgListActivity.this.startActivity(intent);
                            }
                        });
                        isFristLoad = false;
                    } else {
                        if (hasLoadMore) {
                            // Example: with page_num 2 and PAGE_NO 3, the reply is not appended.
                            // No no-more-data state is set here, so each further load-more keeps
                            // raising PAGE_NO.
                            if (PAGE_NO <= page_num) {
                                List<ArticleListInfo.DataBean.ListBean> list = data.getList();
                                mMsgListAdapter.addData(list);
                            }
                        } else {
                            List<ArticleListInfo.DataBean.ListBean> list = data.getList();
                            // A refresh reply replaces every page shown so far.
                            mMsgListAdapter.replaceData(list);
                        }
                    }
                }
                // This check runs on every 200 reply, even one with no data, and reads the
                // adapter's contents; before any reply had data there is no adapter, so the empty
                // view shows.
                List<ArticleListInfo.DataBean.ListBean> data1 = mMsgListAdapter == null ? null : mMsgListAdapter.getData();
                if (data1 == null || data1.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 422: {
                // A 422 shows the server message and leaves the list and PAGE_NO unchanged.
                showToast(datas.getMsg());
                break;
            }
        }

    }

    @Override
    public void onFailer(Throwable e) {
        // Stops both indicators and clears no-more-data so the user can retry. The list is left as
        // it was, and a failed load-more steps the page back so the retry asks for it again.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }
}
