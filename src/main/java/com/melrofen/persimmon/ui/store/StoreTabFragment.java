/*
 * Shows one tab of store orders as a paged list with pull-to-refresh and auto load-more, under a
 * header with the order count and amount. loadData reads the type argument, wires the list and
 * asks the presenter for page 1. The presenter answers through onShoreList or onFailer, which stop
 * the spinners and then create, replace or append to the adapter. PAGE_NO, hasLoadMore and
 * isFristLoad are shared by the gesture listeners, the event handler and these callbacks. An
 * EventBus subscription, registered in initView and removed in onDestroyView, lets other screens
 * force a reload.
 */
package com.melrofen.persimmon.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.StoreTabAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.event.StoreTabEvent;
import com.melrofen.persimmon.ui.store.query.QueryRecordActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺管理订单
 */
public class StoreTabFragment extends BaseFragment<StorePresenter> implements StoreContract.View, View.OnClickListener {
    /**
     * Created lazily by getPresenter. loadData and the listeners read this field directly, so
     * getPresenter must have run before them.
     */
    private StorePresenter mPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all_order)
    TextView tv_all_order;//共单
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;//金额
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;

    /**
     * Taken from the "type" argument and sent with every list request. The value "3" also shows
     * the calendar button.
     */
    private String mType;
    /**
     * True while the latest request is a load-more. onShoreList uses it to choose between
     * appending and replacing, and onFailer uses it to decide whether to step PAGE_NO back.
     */
    private boolean hasLoadMore = false;
    /**
     * The first 200 response that carries data creates the adapter and clears this flag. Until
     * then mMStoreTabAdapter is null, and later responses reuse the adapter.
     */
    private boolean isFristLoad = true;
    private StoreTabAdapter mMStoreTabAdapter;
    /**
     * 1-based page index. Refresh resets it to 1; load-more increments it before requesting, and
     * onFailer steps it back when that request fails.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;//默认10条

    /**
     * Puts the type into the arguments bundle under "type", the key loadData reads back.
     */
    public static StoreTabFragment newInstance(String type) {
        StoreTabFragment mainFragment = new StoreTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        // ButterKnife.bind fills the @BindView fields from this view. Registering here pairs with
        // the unregister in onDestroyView, once per created view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_store_tab, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void loadData() {
        // The refresh and load-more listeners are set before the first request goes out.
        initRecycleView();
        initListener();

        Bundle arguments = getArguments();
        // Without arguments no type is read and no request is sent, so the list stays empty.
        if (arguments != null) {
            mType = arguments.getString("type");
            // Page values travel as strings, for example PAGE_NO 1 and PAGE_SIZE 10 become "1" and
            // "10".
            mPresenter.getShoreList(mType, PAGE_NO + "", PAGE_SIZE + "");
            if ("3".equals(mType)) {
                iv_calendar.setVisibility(View.VISIBLE);
            } else {
                iv_calendar.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        iv_calendar.setOnClickListener(this);
    }

    @Override
    public StorePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StorePresenter(getActivity(), this);
        }
        return mPresenter;
    }

    private void initRecycleView() {
        // Load-more fires on its own when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE_NO = 1;
                mPresenter.getShoreList(mType, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, PAGE_NO becomes 2 and "2" is requested. If
                // that request fails, onFailer sets it back to 1.
                PAGE_NO++;
                mPresenter.getShoreList(mType, PAGE_NO + "", PAGE_SIZE + "");
                hasLoadMore = true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreTabEvent event) {
        if (event == null) return;
        // Flag 0 reloads the list from page 1, replacing it as a refresh does.
        if (event.getFlag() == 0) {
            PAGE_NO = 1;
            hasLoadMore = false;
            mPresenter.getShoreList(mType, PAGE_NO + "", PAGE_SIZE + "");
        }
    }

    @Override
    public void onServiceTel(ServiceTelInfo info) {
    }

    @Override
    public void onShoreInfo(StoreInfo info) {

    }

    @Override
    public void onFailer(Throwable e) {
        // Both spinners are stopped so new gestures are accepted. resetNoMoreData lets load-more
        // fire again. A failed load-more steps the page back, so the next one asks for it again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        if (hasLoadMore) {
            PAGE_NO--;
        }
    }

    @Override
    public void onShoreList(StoreList list) {
        // The spinners are stopped for every response, whatever its status.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // Only 200 and 422 are handled. Any other status leaves the list and the header as they
        // were.
        switch (list.getStatus()) {
            case 200:
                StoreList.DataBean data = list.getData();
                if (data != null) {
                    StoreList.DataBean.PageInfoBean page_info = data.getPage_info();
                    // For example, a num of 12 shows "共12单".
                    tv_all_order.setText("共" + data.getNum() + "单");
                    tv_all_price.setText(data.getCount());
                    // The page count from the server, used below as the highest page index whose
                    // rows are appended.
                    int page_num = page_info.getPage_num();
                    if (isFristLoad) {
                        List<StoreList.DataBean.ListBean> list1 = data.getList();
                        mMStoreTabAdapter = new StoreTabAdapter(list1, R.layout.item_store_tab);
                        mRecyclerView.setAdapter(mMStoreTabAdapter);
                        isFristLoad = false;
                    } else {
                        if (!hasLoadMore) {
                            List<StoreList.DataBean.ListBean> list1 = data.getList();
                            mMStoreTabAdapter.replaceData(list1);
                        } else {
                            // With page_num 3, a load-more that asked for page 4 adds no rows.
                            if (PAGE_NO <= page_num) {
                                List<StoreList.DataBean.ListBean> list1 = data.getList();
                                mMStoreTabAdapter.addData(list1);
                            }
                        }
                    }

                    // The empty view is chosen from the adapter's whole list, not from this page.
                    // A load-more that adds nothing keeps the rows already shown.
                    List<StoreList.DataBean.ListBean> data1 = mMStoreTabAdapter.getData();
                    if (data1 != null && data1.size() != 0) {
                        cl_empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        cl_empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            case 422:
                // A 422 status only shows the server message. The list is left unchanged.
                showToast(list.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar:
                startActivity(new Intent(getActivity(), QueryRecordActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so onMessageEvent cannot touch released
        // views.
        EventBus.getDefault().unregister(this);
    }

}
