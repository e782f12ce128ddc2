/*
 * Runs a store search screen. On start it shows keywords saved in the local HistorySearch table
 * and hot words from the server. A search can start from typed text, a saved keyword or a hot
 * word, and each one asks the presenter for page 1 with the stored longitude and latitude. Results
 * come back through getSearchData, which reads PAGE_NO, hasLoadMore and isFristLoad to decide
 * whether to build the list adapter, replace its rows or append a page. Tapping a row opens its
 * store detail, and tapping its call button goes through the CALL_PHONE permission and a confirm
 * dialog to the dialer.
 */
package com.melrofen.persimmon.ui.party.search;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.AppApplication;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.HistoryRlVAdapter;
import com.melrofen.persimmon.adapter.SearchRLVAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.HotWordsInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.db.HistorySearch;
import com.melrofen.persimmon.db.HistorySearchDao;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.melrofen.persimmon.view.FlowLayout;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view of HistorySearchContract, as the click handler for the back, search and delete
 * buttons, and as the receiver of EasyPermissions results for the phone permission.
 */
public class HistorySearchActivity extends BaseActivity<HistorySearchPresenter> implements HistorySearchContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_keywords)
    EditText et_keywords;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowlayout;
    @BindView(R.id.rcv_search)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview_search)
    RecyclerView recycleview_search;
    @BindView(R.id.cl_search_view)
    ConstraintLayout cl_search_view;
    @BindView(R.id.cl_history_view)
    ConstraintLayout cl_history_view;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.ll_history_view)
    LinearLayout ll_history_view;


    /**
     * Created lazily by getPresenter and used directly by the handlers below, so it must exist
     * before initEventAndData runs.
     */
    private HistorySearchPresenter mPresenter;
    /**
     * False for a first page and true for a load-more; getSearchData uses it to choose between
     * replacing and appending, and onFailer uses it to decide whether to roll PAGE_NO back.
     */
    private boolean hasLoadMore = false;
    /**
     * Stays true until the first result arrives; that result creates mSearchRLVAdapter and its
     * listeners, and later results reuse them.
     */
    private boolean isFristLoad = true;
    private SearchRLVAdapter mSearchRLVAdapter;
    /**
     * Counts from 1. Every new search and refresh resets it to 1, and load-more increments it
     * before requesting; a failed load-more steps it back.
     */
    private int PAGE_NO = 1;
    /**
     * Rows asked for per page, sent as a string with every search.
     */
    private int PAGE_SIZE = 10;
    private HistoryRlVAdapter mHistoryRlVAdapter;
    private LayoutInflater mInflater;
    private HistorySearchDao mHistorySearchDao;
    /**
     * Phone number of the row whose call button was tapped last; the confirm dialog reads it and
     * dials only when it is non-empty.
     */
    private String mStoreTel;
    private int mCurrentDialogStyle = com.qmuiteam.qmui.R.style.QMUI_Dialog;
    /**
     * 经度
     */
    private String mLocation_lon;
    /**
     * 纬度
     */
    private String mLocation_lat;
    /**
     * Tag for the phone permission request; the grant and deny callbacks below act without
     * checking it.
     */
    private final int REQUEST_PHONE_CODE = 1001;

    @Override
    public int getLayout() {
        return R.layout.activity_history_search;
    }

    @Override
    protected HistorySearchPresenter getPresenter() {
        // Builds the presenter once and returns the same instance on later calls.
        if (mPresenter == null) {
            mPresenter = new HistorySearchPresenter(this, this);
        }

        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // A translucent status bar lets the layout draw beneath it, which is why fitterScreen pads
        // with fake_status_bar; light mode switches the status bar icons to dark.
        QMUIStatusBarHelper.translucent(this);  // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        // initListener runs before initData, so the history and hot-word requests start before the
        // saved location is read; searches read the location only later, when the user acts.
        initListener();
        initRefresh();
        initData();
    }

    private void initData() {
        // Missing keys fall back to empty strings, and these are then sent as they are for
        // longitude and latitude.
        mLocation_lat = (String) SharedPreferencesUtils.getParam(this, "save_location_lat", "");
        mLocation_lon = (String) SharedPreferencesUtils.getParam(this, "save_location_lon", "");

    }

    private void initListener() {
        //如果用到一个表，直接下面的方法就行
        mHistorySearchDao = AppApplication.getDaoInstant().getHistorySearchDao();
        mInflater = LayoutInflater.from(this);
        // Saved keywords are queried at once and handed to onSqlSearchData before the click
        // listeners are set; hot words come back through onHotWords.
        mPresenter.getSqlSearch(mHistorySearchDao);
        mPresenter.getHotWords();
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

    }

    /**
     * If CALL_PHONE is already granted, the confirm dialog opens at once; otherwise
     * EasyPermissions shows the rationale and asks, and the answer reaches onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void requirePhonePermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            showMessagePositiveDialog();
        } else {
            EasyPermissions.requestPermissions(this, "该功能需要获取拨打电话权限，请允于通过！", REQUEST_PHONE_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls the grant or deny callback
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        showMessagePositiveDialog();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("用户授权失败");
        // When the user chose not to be asked again, the settings screen is the only way left to
        // grant the permission, so AppSettingsDialog sends them there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();

        }
    }

    private void showMessagePositiveDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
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
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user; an empty mStoreTel just closes the dialog.
                        if (!TextUtils.isEmpty(mStoreTel)) {
                            //开始调用系统拨号
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStoreTel));
                            startActivity(intent);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }


    private void fitterScreen() {
        // mIsNeed comes from BaseActivity; when it is set, fake_status_bar gets the status bar
        // height as a spacer so the toolbar is not drawn under the translucent bar.
        if (mIsNeed) {
            //将刘海屏解析为状态栏
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }

    }

    private void initRefresh() {
        recycleview_search.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1 with whatever the box holds now; unlike the
                // search button it also sends an empty keyword, and hasLoadMore false makes the
                // result replace the list.
                PAGE_NO = 1;
                String search = et_keywords.getText().toString().trim();
                mPresenter.searchHistory(PAGE_NO, PAGE_SIZE, mLocation_lon, mLocation_lat, search);
                hasLoadMore = false;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Bumps the page before asking, for example from 1 to 2 for the second page;
                // hasLoadMore true makes the result append, and onFailer steps the page back if
                // the request fails.
                PAGE_NO++;
                String search = et_keywords.getText().toString().trim();
                mPresenter.searchHistory(PAGE_NO, PAGE_SIZE, mLocation_lon, mLocation_lat, search);
                hasLoadMore = true;
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:

                String content = et_keywords.getText().toString().trim();
                // Only a non-empty trimmed keyword starts a search; text made only of spaces
                // counts as empty and just shows a toast.
                if (!TextUtils.isEmpty(content)) {
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                    // 新的搜索从第一页开始
                    PAGE_NO = 1;
                    hasLoadMore = false;
                    mPresenter.searchHistory(PAGE_NO, PAGE_SIZE, mLocation_lon, mLocation_lat, content);
                    //保存搜索记录
                    HistorySearch historySearch = new HistorySearch();
                    historySearch.setTitle(content);
                    // Each press of the search button stores the keyword as a new history row
                    // after the request has been sent.
                    mHistorySearchDao.insert(historySearch);

                } else {
                    Toast.makeText(mContext, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_delete:
                //清空历史记录
                if (mHistorySearchDao == null) {
                    return;
                }
                // Deletes every saved keyword, hides the history block and clears the on-screen
                // adapter if one was built.
                mHistorySearchDao.deleteAll();
                ll_history_view.setVisibility(View.GONE);
                if (mHistoryRlVAdapter != null) {
                    mHistoryRlVAdapter.clearDate();
                }
                break;
            default:
        }
    }

    @Override
    public void getSearchData(StoreListInfo searchData) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (searchData != null) {
            StoreListInfo.DataBean data = searchData.getData();
            if (data != null) {
                // page_num caps the appending below: with page_num 3, a load-more that asks for
                // page 4 has its rows dropped, and the list stays as it was.
                int page_num = data.getPage_info().getPage_num();
                // The listeners below index beanList, the adapter's own list that every later
                // result fills, by position.
                if (isFristLoad) {
                    // The very first result builds the adapter no matter which gesture brought it,
                    // and later results only reuse it.
                    mSearchRLVAdapter = new SearchRLVAdapter(data.getList(), R.layout.item_search_product_list);
                    List<StoreListInfo.DataBean.ListBean> beanList = mSearchRLVAdapter.getData();
                    recycleview_search.setAdapter(mSearchRLVAdapter);

                    mSearchRLVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                            int id = view.getId();
                            switch (id) {
                                case R.id.tv_play_mobile:
                                    // The tapped row's phone number goes into mStoreTel before the
                                    // permission flow starts, because the confirm dialog reads it
                                    // from there.
                                    if (beanList != null && beanList.size() != 0) {
                                        StoreListInfo.DataBean.ListBean listBean = beanList.get(position);
                                        mStoreTel = listBean.getTel();
                                        requirePhonePermission();
                                    }
                                    break;
                                default:
                            }

                        }
                    });
                    mSearchRLVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (beanList != null && beanList.size() != 0) {
                                StoreListInfo.DataBean.ListBean listBean = beanList.get(position);
                                Intent intent = new Intent(HistorySearchActivity.this, StoreDetailActivity.class);
                                // The store id is passed to StoreDetailActivity under the key id.
                                intent.putExtra("id",listBean.getId());
                                startActivity(intent);
                            }
                        }
                    });
                    isFristLoad = false;
                } else {

                    // A new search, a tapped keyword or a refresh replaces all rows; a load-more
                    // appends them.
                    if (!hasLoadMore) {
                        List<StoreListInfo.DataBean.ListBean> listBeanList = data.getList();
                        mSearchRLVAdapter.replaceData(listBeanList);
                    } else {
                        if (PAGE_NO <= page_num) {
                            List<StoreListInfo.DataBean.ListBean> listBeanList = data.getList();
                            mSearchRLVAdapter.addData(listBeanList);
                        }

                    }
                }
                // Visibility is decided from every row the adapter now holds, not just this page,
                // so an empty later page keeps the earlier results on screen.
                List<StoreListInfo.DataBean.ListBean> list = mSearchRLVAdapter.getData();
                //判断List是否为空，为空显示空布局，否则显示搜索结果
                if (list == null || list.size() == 0) {
                    cl_empty.setVisibility(View.VISIBLE);
                    cl_history_view.setVisibility(View.GONE);
                    cl_search_view.setVisibility(View.VISIBLE);
                    recycleview_search.setVisibility(View.GONE);
                } else {
                    cl_empty.setVisibility(View.GONE);
                    cl_history_view.setVisibility(View.GONE);
                    cl_search_view.setVisibility(View.VISIBLE);
                    recycleview_search.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onFailer(Throwable e) {
        // Stops both indicators and the dialog; the list is left as it was, and a failed load-more
        // steps the page back so the next one asks for the same page again.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onHotWords(HotWordsInfo hotWordsInfo) {
        if (hotWordsInfo != null) {
            int status = hotWordsInfo.getStatus();
            // Status 422 only shows a toast, 200 fills the flow layout with the words, and any
            // other status is ignored.
            switch (status) {
                case 422:
                    showToast("获取热搜词汇");
                    break;
                case 200:
                    List<HotWordsInfo.DataBean> data = hotWordsInfo.getData();
                    setFlowlayoutData(data);
                    break;
                default:
            }
        }
    }

    @Override
    public void onSqlSearchData(List<HistorySearch> list) {
        // Switches from the search panel to the history panel every time, even for an empty list;
        // the keyword block inside it is shown only when there are saved keywords.
        cl_search_view.setVisibility(View.GONE);
        cl_history_view.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (list != null && list.size() != 0) {
            ll_history_view.setVisibility(View.VISIBLE);
            // The adapter is built only here, so when the history was empty at start
            // mHistoryRlVAdapter stays null and the delete button skips clearing it.
            mHistoryRlVAdapter = new HistoryRlVAdapter(list, R.layout.item_history_rlv);
            mRecyclerView.setAdapter(mHistoryRlVAdapter);
            mHistoryRlVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tapped saved keyword is put back in the box and searched from page 1;
                    // unlike the search button, this neither shows mTipDialog nor stores a new
                    // history row.
                    if (list != null && list.size() != 0) {
                        HistorySearch historySearch = list.get(position);
                        if (historySearch != null) {
                            String title = historySearch.getTitle();
                            et_keywords.setText(title);
                            PAGE_NO = 1;
                            hasLoadMore = false;
                            mPresenter.searchHistory(PAGE_NO, PAGE_SIZE, mLocation_lon, mLocation_lat, title);
                        }
                    }
                }
            });
        } else {
            ll_history_view.setVisibility(View.GONE);
        }


    }


    private void setFlowlayoutData(List<HotWordsInfo.DataBean> list) {
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {

                // Each word gets its own inflated item; the flow layout is passed as parent only
                // for layout params, and the item is attached later by addView at the end of the
                // loop body.
                ConstraintLayout layout = (ConstraintLayout) mInflater.inflate(R.layout.layout_hot_search, mFlowlayout, false);
                TextView tv_name = layout.findViewById(R.id.tv_name);
                HotWordsInfo.DataBean bean = list.get(i);
                final String searchName  = bean.getWords();
                tv_name.setText(searchName  );
                tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The word is captured per item, so each tag searches its own text;
                        // tapping a tag with an empty word does nothing.
                        if (!TextUtils.isEmpty(searchName)){
                            if (mTipDialog != null) {
                                mTipDialog.show();
                            }
                            et_keywords.setText(searchName );
                            PAGE_NO = 1;
                            hasLoadMore = false;
                            mPresenter.searchHistory(PAGE_NO, PAGE_SIZE, mLocation_lon, mLocation_lat, searchName );
                        }

                    }
                });
                mFlowlayout.addView(layout);

            }

        }
    }
}
