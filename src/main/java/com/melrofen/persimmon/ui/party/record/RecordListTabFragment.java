/*
 * Shows one tab of paged records of a given type in a pull-to-refresh list. loadData sends the
 * request for the first page through the presenter. Pulling down asks for page 1 again, and
 * scrolling to the end asks for the next page; each of these also posts a HistoryEvent. Responses
 * come back through onOrderRecordList or onFailer. These use the shared flags isFristLoad and
 * hasLoadMore to decide whether to build a new adapter, replace its rows or append to them, and
 * they keep PAGE_NO in step with the pages actually received.
 */
package com.melrofen.persimmon.ui.party.record;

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
import com.melrofen.persimmon.adapter.RecordListTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.RecordListInfo;
import com.melrofen.persimmon.event.HistoryEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordListTabFragment extends BaseFragment<RecordListPresenter> implements RecordListContract.View, View.OnClickListener {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;
    private String mId;
    private String mType;
    private RecordListPresenter mPresenter;
    private RecordListTabAdapter mRecordTabAdapter;
    /**
     * True after a load-more and false after a refresh; it picks append over replace and tells the
     * error paths whether to give the page back.
     */
    private boolean hasLoadMore = false;
    /**
     * While true, the next successful response builds and sets a new adapter instead of updating
     * the old one.
     */
    private boolean isFristLoad = true;
    /**
     * One-based page number, sent with each request as a string alongside PAGE_SIZE.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;

    /**
     * The id and type go into the arguments, and loadData reads them back each time the view is
     * created.
     */
    public static RecordListTabFragment newInstance(String id, String type) {
        RecordListTabFragment fragment = new RecordListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_record_list_tab, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        // Runs on every view creation; a remade view's list is new and empty, so it gets a new
        // adapter filled from the first page.
        isFristLoad = true;
        PAGE_NO = 1;
        initRecycleView();
        initListener();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
            mType = bundle.getString("type");
            // Without arguments no request is sent and the list never gets an adapter.
            mPresenter.onOrderRecordList(mType, PAGE_NO + "", PAGE_SIZE + "");
        }
    }

    private void initListener() {

    }

    @Override
    public RecordListPresenter getPresenter() {
        // Created on the first call; loadData and the refresh listeners use the field directly, so
        // this must have run before them.
        if (mPresenter == null) {
            mPresenter = new RecordListPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    private void initRecycleView() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, and clearing hasLoadMore makes the response
                // replace the rows instead of appending to them.
                PAGE_NO = 1;
                mPresenter.onOrderRecordList(mType, PAGE_NO + "", PAGE_SIZE + "");
                EventBus.getDefault().post(new HistoryEvent(0));
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so onFailer and the 422 branch step it
                // back if the page never arrives.
                PAGE_NO++;
                mPresenter.onOrderRecordList(mType, PAGE_NO + "", PAGE_SIZE + "");
                EventBus.getDefault().post(new HistoryEvent(1));
                hasLoadMore = true;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFailer(Throwable e) {
        // A failure also stops both indicators and clears the no-more state, so loading more can
        // be tried again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // A failed load-more gives its page back, so the next one asks for the same page.
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onOrderRecordList(RecordListInfo info) {
        // Every response stops both indicators and clears the no-more state; the page check
        // further down sets it again when this was the last page.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        switch (info.getStatus()) {
            case 200:
                RecordListInfo.DataBean data = info.getData();
                if (data != null) {
                    RecordListInfo.DataBean.PageInfoBean page_info = data.getPage_info();
                    // page_num is treated as the last page number in the checks below.
                    int page_num = page_info.getPage_num();
                    // The first response after the view is created sets a new adapter; later ones
                    // replace the rows after a refresh or append them after a load-more.
                    if (isFristLoad) {
                        List<RecordListInfo.DataBean.ListBean> list = data.getList();
                        //设置Adapter
                        mRecordTabAdapter = new RecordListTabAdapter(list, R.layout.item_record_list_tab, mType);
                        mRecyclerView.setAdapter(mRecordTabAdapter);
                        isFristLoad = false;
                    } else if (!hasLoadMore) {
                        List<RecordListInfo.DataBean.ListBean> list = data.getList();
                        mRecordTabAdapter.replaceData(list);
                    } else {
                        // Pages past page_num are dropped: with page_num 3, a load-more to page 4
                        // appends nothing, and the check below ends loading more.
                        if (PAGE_NO <= page_num) {
                            List<RecordListInfo.DataBean.ListBean> list = data.getList();
                            mRecordTabAdapter.addData(list);
                        }
                    }
                    // Emptiness is judged on all the rows the adapter holds, so a refresh that
                    // returns no rows shows cl_empty even if rows were shown before.
                    List<RecordListInfo.DataBean.ListBean> data1 = mRecordTabAdapter.getData();
                    if (data1 != null && data1.size() != 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        cl_empty.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        cl_empty.setVisibility(View.VISIBLE);
                    }
                    // The last page ends load-more until the next refresh, so scrolling past it
                    // asks for no further pages.
                    if (PAGE_NO >= page_num) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;
            case 422:
                // A refused load-more gives its page back, as a failed one does.
                if (hasLoadMore) {
                    PAGE_NO--;
                }
                String msg = info.getMsg();
                showToast(msg);
                break;
        }
    }

}
