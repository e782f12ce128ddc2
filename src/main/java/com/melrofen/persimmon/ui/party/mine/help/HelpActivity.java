/*
 * Shows a list of help articles and opens one in a web detail screen when tapped. On start it
 * makes the status bar translucent with dark icons, sizes a placeholder view to the status bar
 * height, shows the loading dialog and asks HelpPresenter for the list. The presenter answers
 * through onHelpInfo or onFailer. A 200 reply fills the RecyclerView through HelpListAdapter and
 * shows either the list or the empty view by item count, while a 422 reply shows the empty view
 * and the server message.
 */
package com.melrofen.persimmon.ui.party.mine.help;

import android.content.Intent;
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
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.HelpListAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ArticleListInfo;
import com.melrofen.persimmon.ui.party.h5.H5DetailActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

public class HelpActivity extends BaseActivity<HelpPresenter> implements View.OnClickListener, HelpContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    /**
     * Assigned only in getPresenter, while initEventAndData uses this field directly, so
     * getPresenter must already have run or the request throws NullPointerException.
     */
    private HelpPresenter mHelpPresenter;

    @Override
    protected HelpPresenter getPresenter() {
        if (mHelpPresenter == null) {
            // The activity is passed twice: once as the Activity and once as the HelpContract.View
            // that receives the callbacks.
            mHelpPresenter = new HelpPresenter(this, this);
        }
        return mHelpPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);        // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);       // 设置状态栏深色字体图标
        initListener();
        fitterScreen();
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Requests type "2" with an empty page and limit. The loading dialog shown above is
        // dismissed in both onHelpInfo and onFailer.
        mHelpPresenter.getHelpList("2","","");
    }

    private void initListener() {
        // RecyclerView lays out nothing without a layout manager, so this must be in place before
        // onHelpInfo sets the adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener(this);
    }

    private void fitterScreen() {
        // Only when the base flag mIsNeed is set, fake_status_bar gets the status bar's height
        // (for example 72 px tall, full width), so content starts below the translucent bar. The
        // LinearLayout params assume its parent is a LinearLayout.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Only the list is hidden; rl_empty keeps whatever visibility it already had.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onHelpInfo(ArticleListInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = info.getStatus();
        // Only 200 and 422 are handled; any other status leaves the list and empty view as they
        // were.
        switch (status) {
            case 200:
                ArticleListInfo.DataBean data = info.getData();
                if (data != null) {
                    List<ArticleListInfo.DataBean.ListBean> beanList = data.getList();
                    // A new adapter replaces any earlier one on each reply; beanList goes in as
                    // received and may be null or empty.
                    HelpListAdapter adapter = new HelpListAdapter(beanList,R.layout.item_help_list);
                    mRecyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes beanList, which is the adapter's own data, so
                            // tapping the third row reads beanList.get(2) and sends its id as the
                            // "id" extra.
                            if (beanList != null && beanList.size() != 0) {
                                ArticleListInfo.DataBean.ListBean bean = beanList.get(position);
                                Intent intent = new Intent(HelpActivity.this,H5DetailActivity.class);
                                intent.putExtra("id",bean.getId());
                                intent.putExtra("title","help");
                                startActivity(intent);
                            }
                        }
                    });
                    // With at least one item the list is shown and the empty view hidden,
                    // otherwise the reverse; when data itself is null neither view changes.
                    if (beanList != null && beanList.size() != 0) {
                        rl_empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        rl_empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            case 422:
                rl_empty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                showToast(info.getMsg());
                break;
        }
    }
}
