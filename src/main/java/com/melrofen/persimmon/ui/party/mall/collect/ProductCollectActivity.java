/*
 * Lists the products the user has collected, ten per page, with pull-to-refresh and load-more, and
 * opens a product's detail screen on tap. initEventAndData sets up the status bar, back button and
 * list, shows the tip dialog, then asks the presenter for page 1; the refresh and load-more
 * listeners ask for the pages after that. The presenter answers through onCollectList or onFailer,
 * and both dismiss the dialog. They share PAGE_NO, hasLoadMore and isFristLoad with the listeners
 * to decide whether to build the adapter, replace its rows or append them, and when to show the
 * empty layout.
 */
package com.melrofen.persimmon.ui.party.mall.collect;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.melrofen.persimmon.adapter.ProductCollectAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.CollectListInfo;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

public class ProductCollectActivity extends BaseActivity<ProductCollectPresenter> implements ProductCollectContract.View,
        View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rcv_record)
    RecyclerView rcv_record;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Created once in getPresenter and used directly afterwards.
     */
    private ProductCollectPresenter mPresenter;
    /**
     * Rows of the last first or replacing response.
     */
    private List<CollectListInfo.DataBean.ListBean> mCollectList;
    private ProductCollectAdapter mRecordAdapter;
    /**
     * Page most recently requested. Load-more advances it, and a failed load-more steps it back.
     */
    private int PAGE_NO = 1;
    private int PAGE_SIZE = 10;
    /**
     * True after a load-more request until a refresh clears it.
     */
    private boolean hasLoadMore = false;
    /**
     * True until the first status-200 response with data builds the adapter.
     */
    private boolean isFristLoad = true;


    @Override
    public int getLayout() {
        return R.layout.activity_product_collect;
    }

    @Override
    protected ProductCollectPresenter getPresenter() {

        // Creates the presenter on the first call and returns that same instance afterwards.
        if(mPresenter == null){
            mPresenter = new ProductCollectPresenter(this,this);
        }
        return mPresenter;

    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);// 设置沉浸式透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);// 设置状态栏文字颜色
        iv_back.setOnClickListener(this);

        fitterScreen();
        initRecycleview();

        if (mTipDialog != null){
            mTipDialog.show();
        }
        // Both values are sent as strings, here "1" and "10".
        mPresenter.getCollectList(PAGE_NO+"","" + PAGE_SIZE);

    }


    private void initRecycleview() {
        // Shows one row per item.
        rcv_record.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returns to page 1, so the response replaces the rows rather than appending to
                // them.
                PAGE_NO = 1;
                mPresenter.getCollectList(PAGE_NO+"","" + PAGE_SIZE);
                hasLoadMore = false;
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. page 2 becomes 3 before the request is sent.
                PAGE_NO++;
                mPresenter.getCollectList(PAGE_NO+"","" + PAGE_SIZE);
                hasLoadMore = true;
            }
        });

    }


    /**
     * 适配刘海屏状态栏高度
     */
    private void fitterScreen() {

        // Only when mIsNeed is set does the spacer view take the status bar height; otherwise it
        // keeps its layout height.
        if(mIsNeed){
            int statusBarHeight1 = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight1;
            fake_status_bar.setLayoutParams(params);

        }

    }


    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null){
            mTipDialog.dismiss();
        }
        // A failed load-more asks for the same page next time.
        if (hasLoadMore) {
            PAGE_NO--;
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onCollectList(CollectListInfo collectListInfo) {
        if (mTipDialog != null){
            mTipDialog.dismiss();
        }
        // The indicators are stopped before the status check, so every response ends the animation
        // whatever its status.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.resetNoMoreData();
        int status = collectListInfo.getStatus();
        switch (status) {
            case 200:
                CollectListInfo.DataBean dataBean = collectListInfo.getData();
                if (dataBean != null) {
                    CollectListInfo.DataBean.PageInfoBean pageInfoBean = dataBean.getPage_info();
                    // Server's page count, used only to ignore a load-more page past it.
                    int page_num = pageInfoBean.getPage_num();
                    if(isFristLoad){
                        mCollectList = dataBean.getList();
                        mRecordAdapter = new ProductCollectAdapter(mCollectList,R.layout.item_product_collect);
                        rcv_record.setAdapter(mRecordAdapter);
                        mRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads the adapter's rows, which include appended pages, so
                                // position matches what is on screen.
                                List<CollectListInfo.DataBean.ListBean> listBeanList = mRecordAdapter.getData();
                                if(listBeanList == null || listBeanList.size() == 0){
                                    return;
                                }
                                CollectListInfo.DataBean.ListBean listBean = listBeanList.get(position);
                                // A null row is ignored.
                                if(listBean != null){
                                    String id = listBean.getId();
                                    Intent intent = new Intent(ProductCollectActivity.this, ProductDetailActivity.class);
                                    intent.putExtra("id",id);
                                    startActivity(intent);
                                }
                            }
                        });
                        isFristLoad = false;

                    }
                    else {
                        // A later response that is not a load-more, such as a refresh, replaces
                        // all rows.
                        if(!hasLoadMore){
                            mCollectList = dataBean.getList();
                            mRecordAdapter.replaceData(mCollectList);
                        }
                        else {
                            // For example, with page_num 2, the response for PAGE_NO 3 appends
                            // nothing.
                            if(PAGE_NO <= page_num){
                                List<CollectListInfo.DataBean.ListBean> listBeanList = dataBean.getList();
                                mRecordAdapter.addData(listBeanList);
                            }

                        }
                    }

                    // The empty check uses the adapter's rows, so appended pages count. A null
                    // data object leaves the visibility as it was.
                    List<CollectListInfo.DataBean.ListBean> listBeanList = mRecordAdapter.getData();
                    if(listBeanList == null || listBeanList.size() == 0){
                        rcv_record.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                    else {
                        rcv_record.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    }
                }

                break;
            case 422:
                // Shows the server's message text.
                showToast(collectListInfo.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();

                break;
        }

    }
}
