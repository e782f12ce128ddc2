/*
 * Shows a paged list of comments for the item whose id arrives in the launching intent, with
 * pull-to-refresh and load-more. Setup asks the presenter for page 1. Refresh and load-more set
 * PAGE_NO and hasLoadMore and then ask again. The presenter answers through onCommentList or
 * onFailer, which read hasLoadMore and isFristLoad to decide whether to build the adapter, replace
 * its rows or append to them. They then switch between the list and the empty view.
 */
package com.melrofen.persimmon.ui.party.detail.comment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.previewlibrary.ZoomMediaLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.CommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ShopCommentListInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.TestImageLoader;

import java.util.List;

public class AllCommentActivity extends BaseActivity<AllCommentPresenter> implements AllCommentContract.View {

    /**
     * Created once by getPresenter; initIntent and both refresh listeners call through it, so it
     * must be set before initEventAndData runs.
     */
    private AllCommentPresenter mPresenter;
    private CommentAdapter mCommentAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    private String mId;
    /**
     * True while the latest request came from load-more: onCommentList then appends instead of
     * replacing, and onFailer steps PAGE_NO back.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until the first 200 response with data builds the adapter; later responses reuse
     * that adapter.
     */
    private boolean isFristLoad = true;
    /**
     * One-based page number, sent as a string; refresh resets it to 1 and load-more increments it
     * before requesting.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;

    @Override
    protected AllCommentPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AllCommentPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_comment;
    }

    @Override
    protected void initEventAndData() {
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // fitterScreen and initIntent run before initrecycview, so the first page is requested
        // before the refresh listeners are attached; its answer still goes to onCommentList.
        fitterScreen();
        initIntent();
        initrecycview();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void fitterScreen() {
        // mIsNeed is inherited; when it is set, the placeholder view takes the status bar height
        // so content starts below the translucent bar.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initrecycview() {
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; clearing hasLoadMore makes the answer replace the
                // adapter's rows rather than append.
                PAGE_NO = 1;
                mPresenter.getCommentList("2", mId, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, e.g. from 2 to 3 so page "3" is asked for;
                // onFailer undoes this if the load fails.
                PAGE_NO++;
                mPresenter.getCommentList("2", mId, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    private void initIntent() {
        // A missing extra leaves mId null, and that null is passed on to the request.
        mId = getIntent().getStringExtra("id");
        mPresenter.getCommentList("2", mId, PAGE_NO + "", PAGE_SIZE + "");
    }

    @Override
    public void onFailer(Throwable e) {
        if(mTipDialog!=null){
            mTipDialog.dismiss();
        }
        // A failed load-more asks for the same page next time.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        // Calling both finish methods stops whichever indicator is running, and resetNoMoreData
        // lets load-more trigger again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onCommentList(ShopCommentListInfo info) {
        if(mTipDialog!=null){
            mTipDialog.dismiss();
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // Only 200 and 422 are handled; any other status leaves the list unchanged once the
        // indicators have stopped.
        int status = info.getStatus();
        switch (status) {
            case 200:
                ShopCommentListInfo.DataBean data = info.getData();
                if (data != null) {
                    // page_num from the response's page info bounds appending: with PAGE_NO 4 and
                    // page_num 3, the returned rows are not added.
                    int page_num = data.getPage_info().getPage_num();
                    // The first successful page builds the adapter around its list; after that a
                    // refresh replaces the rows and a load-more appends them.
                    if(isFristLoad){
                        List<ShopCommentListInfo.DataBean.ListBean> list = data.getList();
                        mCommentAdapter = new CommentAdapter(R.layout.item_detail_comment,list,this);
                        mCommentAdapter.openLoadAnimation();
                        rv_recyclerView.setAdapter(mCommentAdapter);
                        isFristLoad = false;
                    }else {
                        if (hasLoadMore) {
                            if (PAGE_NO <= page_num) {
                                List<ShopCommentListInfo.DataBean.ListBean> list = data.getList();
                                mCommentAdapter.addData(list);
                            }
                        } else {
                            List<ShopCommentListInfo.DataBean.ListBean> list = data.getList();
                            mCommentAdapter.replaceData(list);
                        }
                    }
                    // Visibility depends on all rows the adapter holds, so an empty load-more page
                    // keeps the list visible when earlier rows exist.
                    final List<ShopCommentListInfo.DataBean.ListBean> data1 = mCommentAdapter.getData();
                    if(data1==null||data1.size()==0){
                        rl_empty.setVisibility(View.VISIBLE);
                        rv_recyclerView.setVisibility(View.GONE);
                    }else {
                        rl_empty.setVisibility(View.GONE);
                        rv_recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 422:
                // Status 422 shows the server's message as a toast and leaves the list as it is.
                showToast(info.getMsg());
                break;
        }
    }
}
