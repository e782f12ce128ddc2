/*
 * Shows the user's shipping addresses in a list, lets them delete or edit an entry, and returns
 * the tapped address to the caller unless the "setting" extra is set to "setting". onResume asks
 * ShipAddressListPresenter for the list. The reply comes back through onAddressList, which
 * switches between the empty layout and a freshly built adapter. A delete goes through the
 * presenter to onAddressDetele, which asks for the list again on success. Add and edit open
 * ShipUpdateAddressActivity, and onResume reloads the list when the user comes back.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ShipAddressListAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.view.GridSpacingItemDecoration;

import java.util.List;

public class ShipAddressListActivity extends BaseActivity<ShipAddressListPresenter> implements ShipAddressListContract.View, View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    private ShipAddressListPresenter mPresenter;
    /**
     * Rows from the last successful load; the click listeners index it by adapter position, so it
     * must stay the same list the adapter was built from.
     */
    private List<AddressListInfo.DataBean.ListBean> mBeanList;
    private ShipAddressListAdapter mAddressAdapter;
    /**
     * Value of the "setting" extra, or null when it is absent; only the exact string "setting"
     * turns off returning an address on item tap.
     */
    private String mFlag;
    private int mPosition;

    @Override
    protected ShipAddressListPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShipAddressListPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what refreshes the list after returning from the add or
        // edit screen, as well as on first show.
        mPresenter.getAddress();
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initRecycleView();
        initIntent();
    }

    private void initIntent() {
        mFlag = getIntent().getStringExtra("setting");
    }

    private void initRecycleView() {
        tv_add_address.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        mRecyclerView.setItemViewCacheSize(10);
    }

    private void fitterScreen() {
        // When the inherited mIsNeed flag is set, the placeholder view is sized to the status bar
        // height so content starts below the translucent bar set in initEventAndData.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAddressList(AddressListInfo info) {
        int status = info.getStatus();
        // Only 200 and 422 are handled; any other status leaves the views as they were.
        switch (status) {
            case 200:
                //获取收货地址列表
                AddressListInfo.DataBean data = info.getData();
                // A 200 reply without data returns before touching visibility, so whatever was
                // shown last stays on screen.
                if (data == null) {
                    return;
                }
                mBeanList = data.getList();
                // Null and empty lists both show ll_empty and hide the RecyclerView; the previous
                // adapter stays attached but hidden.
                if (mBeanList == null||mBeanList.size()==0){
                    ll_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                ll_empty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // A new adapter and new listeners are built on every successful load, so each
                // reload replaces all rows.
                mAddressAdapter = new ShipAddressListAdapter(R.layout.item_ship_address, mBeanList);
                mAddressAdapter.setHasStableIds(true);
                mAddressAdapter.openLoadAnimation();
                mRecyclerView.setAdapter(mAddressAdapter);
                mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        mPosition = position;
                        switch (view.getId()) {
                            //删除地址
                            case R.id.tv_delete:
                                // The row leaves the screen only when onAddressDetele gets a 200
                                // reply and reloads the list.
                                AddressListInfo.DataBean.ListBean itemBean = mBeanList.get(position);
                                if (itemBean != null) {
                                    String addressId = itemBean.getId();
                                    mPresenter.getAddressDelete(addressId);
                                }
                                break;
                            //修改地址
                            case R.id.tv_edit:
                                AddressListInfo.DataBean.ListBean infoBean = mBeanList.get(position);
                                Intent intent = new Intent(ShipAddressListActivity.this, ShipUpdateAddressActivity.class);
                                // The whole row bean goes under "infoBean", which
                                // ShipUpdateAddressActivity reads with getSerializableExtra to
                                // prefill its form and keep the id.
                                intent.putExtra("infoBean", infoBean);
                                startActivity(intent);
                                break;
                        }
                    }
                });
                mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // With mFlag null or any value but "setting", the tap is a pick: a caller
                        // that passed no extra gets result code 1 with the bean under "item_info",
                        // and this screen closes.
                        if (!"setting".equals(mFlag)) {
                            AddressListInfo.DataBean.ListBean bean = mBeanList.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("item_info", bean);
                            ShipAddressListActivity.this.setResult(1, intent);
                            finish();
                        }
                    }
                });
                break;
            case 422:
                showToast(info.getMsg());
                ll_empty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAddressDetele(AllBean bean) {
        int status = bean.getStatus();
        switch (status) {
            case 200:
                // Success triggers a fresh getAddress that comes back through onAddressList; a 422
                // only shows the server message and keeps the current list.
                mPresenter.getAddress();
                showToast(bean.getMsg());

                break;
            case 422:
                showToast(bean.getMsg());
                break;

        }
    }

    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address:
            // Both add buttons open the edit screen without an "infoBean" extra, so its form
            // starts blank.
            case R.id.tv_add:
                startActivity(new Intent(this, ShipUpdateAddressActivity.class));
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ship_address_list;
    }
}
