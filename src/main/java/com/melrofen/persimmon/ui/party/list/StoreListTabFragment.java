/*
 * Shows one category's stores as a paged list with pull-to-refresh and load-more, and lets the
 * user open a store's details, its map location or a phone call. The category id comes from the
 * fragment arguments and the coordinates from saved preferences. initIntent issues the first page
 * request, and each refresh or load-more also asks the presenter, which answers through
 * onStoreList or onFailer. PAGE_NO, hasLoadMore and isFristLoad link those request sites to the
 * callbacks: the first successful reply builds the adapter, and later replies replace or append
 * rows depending on which kind of request was issued last. Tapping a phone button stores the
 * number, checks the call permission, then asks for confirmation before opening the dialer.
 */
package com.melrofen.persimmon.ui.party.list;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.HomeStoreAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreListTabFragment extends BaseFragment<StoretListPresenter> implements StoreListContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private StoretListPresenter mPresenter;

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private HomeStoreAdapter mStoreAdapter;
    /**
     * Read by the click handlers to turn an adapter position into a store row; it is null until
     * the first reply builds the adapter.
     */
    private List<StoreListInfo.DataBean.ListBean> mBeanList;

    /**
     * True when the last request issued was a load-more; onStoreList uses it to choose between
     * appending and replacing rows, and onFailer uses it to undo the page advance.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until the first 200 reply with non-null data creates and attaches the adapter;
     * every later reply reuses that adapter.
     */
    private boolean isFristLoad = true;
    private String mCateId;

    /**
     * Page numbers start at 1. A refresh resets this to 1 and each load-more advances it by one; a
     * failed load-more steps it back, so the next one asks for the same page again.
     */
    private int PAGE_NO = 1;
    /**
     * Rows asked for per page, sent with every request.
     */
    private int PAGE_SIZE = 10;

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private String mMLon;
    private String mMLat;


    public StoreListTabFragment() {

    }


    /**
     * The id stored here is the category id that initIntent reads back under the same "id" key.
     */
    public static StoreListTabFragment newInstance(String param1) {
        StoreListTabFragment fragment = new StoreListTabFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(ViewGroup container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_store_list_tab, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void loadData() {
        // The refresh callbacks and the layout manager are set up before initIntent sends the
        // first request, so the reply finds them in place.
        initRecycleView();
        initListener();
        initIntent();
    }


    private void initIntent() {
        Bundle bundle = getArguments();
        // Without arguments no request is sent, so the adapter and list are never built.
        if (bundle != null) {
            mCateId = bundle.getString("id");
            // Both coordinates default to empty strings when none were saved, and they go to every
            // page request as text.
            mMLon = (String) SharedPreferencesUtils.getParam(getActivity(), "save_location_lon","");
            mMLat = (String) SharedPreferencesUtils.getParam(getActivity(), "save_location_lat","");
            if (mTipDialog != null) {
               mTipDialog.show();
            }

            // PAGE_NO is 1 on a fresh fragment, so this asks for the first page.
            mPresenter.getStoreListInfo(mCateId, PAGE_NO, PAGE_SIZE, mMLon, mMLat);
        }
    }

    private void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public StoretListPresenter getPresenter() {
        // Creates the presenter lazily. initIntent and the refresh callbacks use mPresenter
        // directly, so this must have run before them.
        if (mPresenter == null) {
            mPresenter = new StoretListPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    /**
     * 申请拨打电话权限
     */
    private void requirePhonePermission() {
        String[] permissions = new String[]{
                Manifest.permission.CALL_PHONE
        };
        // With the permission already granted the confirmation dialog opens at once; otherwise
        // EasyPermissions reports the outcome through onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            showMessagePositiveDialog();
        } else {
            EasyPermissions.requestPermissions(this,
                    "该功能需要获取拨打电话权限，请允于通过！",
                    REQUEST_PHONE_CODE, permissions);
        }
    }


    private void initRecycleView() {
        // Load-more fires by itself when the list is scrolled to its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and clears the load-more flag, so the reply
                // replaces the rows instead of being appended.
                PAGE_NO = 1;
                mPresenter.getStoreListInfo(mCateId, PAGE_NO, PAGE_SIZE, mMLon, mMLat);
                hasLoadMore = false;
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request; for example, with pages 1 and 2 shown,
                // this asks for page 3.
                PAGE_NO++;
                mPresenter.getStoreListInfo(mCateId, PAGE_NO, PAGE_SIZE, mMLon, mMLat);
                hasLoadMore = true;
            }
        });
    }


    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        if (hasLoadMore) {
            PAGE_NO--;
        }
        // Both spinners are stopped whichever one started the request, and resetNoMoreData lets
        // load-more fire again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onStoreCate(StoreCateListInfo storeCateListInfo) {

    }

    @Override
    public void onStoreList(StoreListInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        // Only 200 and 422 are handled; any other status just stops the spinners and hides the
        // dialog, leaving the rows as they were.
        int status_code = info.getStatus();
        switch (status_code) {
            case 200:
                StoreListInfo.DataBean dataBean = info.getData();
                // A 200 reply with null data changes neither the rows nor the empty view.
                if (dataBean != null) {
                    // Compared with PAGE_NO so that a load-more reply is appended only while
                    // PAGE_NO has not passed it; for example, with pages 3, a reply for page 4 is
                    // dropped.
                    int pages = dataBean.getPage_info().getPage_num();
                    if (isFristLoad) {
                        mStoreAdapter = new HomeStoreAdapter(dataBean.getList(), R.layout.item_home_store);
                        // The adapter's own list, which later replies fill even when this one had
                        // none.
                        mBeanList = mStoreAdapter.getData();
                        mRecyclerView.setAdapter(mStoreAdapter);
                        // These listeners are attached once, together with the adapter. They read
                        // mBeanList, so rows appended or replaced later can still be reached by
                        // position.
                        mStoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_location:
                                        if (mBeanList != null && mBeanList.size() != 0) {
                                            StoreListInfo.DataBean.ListBean listBean = mBeanList.get(position);
                                            if (listBean != null) {
                                                String lon = listBean.getLon();
                                                String lat = listBean.getLat();
                                                Intent intent = new Intent(getActivity(), LoactionMapActivity.class);
                                                // Without coordinates the map shows only the
                                                // user's own location.
                                                if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
                                                    intent.putExtra("lon", Double.parseDouble(lon));
                                                    intent.putExtra("lat", Double.parseDouble(lat));
                                                }
                                                startActivity(intent);
                                            }
                                        }
                                        break;
                                    case R.id.tv_play_mobile:
                                        if (mBeanList != null && mBeanList.size() != 0) {
                                            StoreListInfo.DataBean.ListBean listBean = mBeanList.get(position);
                                            // The number is kept in a field because the dialog's
                                            // confirm button reads it later, possibly after a
                                            // permission request.
                                            mStoreTel = listBean.getTel();
                                            requirePhonePermission();
                                        }
                                        break;
                                }
                            }
                        });
                        mStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opens the detail screen for the tapped store, passing its id
                                // under "id".
                                if (mBeanList != null && mBeanList.size() != 0) {
                                    StoreListInfo.DataBean.ListBean listBean = mBeanList.get(position);
                                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                                    intent.putExtra("id",listBean.getId());
                                    getActivity().startActivity(intent);
                                }
                            }
                        });
                        isFristLoad = false;
                    } else {
                        if (!hasLoadMore) {
                            // A refresh reply replaces every row; for example, after three pages
                            // were loaded only the new first page remains.
                            mStoreAdapter.replaceData(dataBean.getList());
                        } else {
                            if (PAGE_NO <= pages) {
                                List<StoreListInfo.DataBean.ListBean> dps = dataBean.getList();
                                mStoreAdapter.addData(dps);
                            }
                        }
                    }
                    // The empty view shows whenever the adapter holds no rows after this reply,
                    // whether it came from the first load, a refresh or an append.
                    List<StoreListInfo.DataBean.ListBean> dps = mStoreAdapter.getData();
                    if (dps == null || dps.size() == 0) {
                        rl_empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        rl_empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 422:
                // A 422 reply shows its message and leaves the rows unchanged.
                String msg = info.getMsg();
                showToast(msg);
                break;
        }

    }


    //tel
    private String mStoreTel;
    /**
     * Request code handed to EasyPermissions; onPermissionsGranted does not check it.
     */
    private final int REQUEST_PHONE_CODE = 1001;

    /**
     * Cancel only dismisses the dialog. Confirm opens the dialer with mStoreTel filled in when it
     * is non-empty; ACTION_DIAL does not place the call itself.
     */
    private void showMessagePositiveDialog() {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("拨打电话")
                .setMessage("是否拨打商家电话？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(mStoreTel)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStoreTel));
                            startActivity(intent);
                        }
                    }
                }).create(mCurrentDialogStyle).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant reported here opens the confirmation dialog, whatever the request code.
        showMessagePositiveDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("用户授权失败");
        // Once the user has chosen not to be asked again, the request dialog can no longer appear,
        // so the app settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
