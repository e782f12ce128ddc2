/*
 * Shows a read-only summary of a store's verification details. On start it styles the status bar,
 * pads a placeholder view on notched screens, wires the back button and asks the presenter for the
 * shop info. The presenter answers through onShopInfo, which fills five text fields and loads
 * three images, or shows the server's message as a toast. The presenter is created lazily in
 * getPresenter and then used directly by initData.
 */
package com.melrofen.persimmon.ui.store.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class StoreAuthActivity extends BaseActivity<StoreAuthPresenter> implements View.OnClickListener, StoreAuthContract.View {


    /**
     * Created on the first getPresenter call and reused afterwards; initData reads this field
     * directly, so getPresenter must have run before initEventAndData.
     */
    private StoreAuthPresenter mPresenter;

    @Override
    protected StoreAuthPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoreAuthPresenter(this, this);
        }
        return mPresenter;
    }

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_user)
    TextView tv_store_user;
    @BindView(R.id.tv_store_mobile)
    TextView tv_store_mobile;
    @BindView(R.id.tv_legal_name)
    TextView tv_legal_name;
    @BindView(R.id.tv_legal_id)
    TextView tv_legal_id;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.iv_legal_id)
    ImageView iv_legal_id;
    @BindView(R.id.iv_legal_license)
    ImageView iv_legal_license;


    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);//设置沉浸式透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置字体颜色
        fitterScreen();
        initListener();
        initData();
    }

    private void initData() {
        mPresenter.getShopInfo();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }


    private void fitterScreen() {
        // Only on such devices is the placeholder resized, to the height from DisplayCutoutUtil,
        // so the content below it starts under the translucent status bar; elsewhere it keeps its
        // layout size.
        if (mIsNeed) {//如果是有刘海的手机
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onShopInfo(StoreUpdataInfo storeUpdataInfo) {
        // Status 200 fills the views, 422 shows the response's msg as a toast, and any other
        // status leaves the screen unchanged.
        switch (storeUpdataInfo.getStatus()){
            case 200:
                StoreUpdataInfo.DataBean data = storeUpdataInfo.getData();
                // A 200 response with no data object also leaves every field unchanged.
                if (data!=null){
                    tv_store_name.setText(data.getName());
                    tv_store_user.setText(data.getNickname());
                    tv_store_mobile.setText(data.getPhone());
                    tv_legal_name.setText(data.getRealname());
                    tv_legal_id.setText(data.getCard());

                    // Each image gets its own options with the same error drawable, so a failed
                    // load of getLicense(), getUser_card() or getUser_license() shows that
                    // drawable instead of an empty view.
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.space_list);
                    Glide.with(mContext).load(data.getLicense()).apply(options).into(iv_license);
                    RequestOptions options2 = new RequestOptions();
                    options2.error(R.mipmap.space_list);
                    Glide.with(mContext).load(data.getUser_card()).apply(options2).into(iv_legal_id);
                    RequestOptions options3 = new RequestOptions();
                    options3.error(R.mipmap.space_list);
                    Glide.with(mContext).load(data.getUser_license()).apply(options3).into(iv_legal_license);


                }
                break;
            case 422:
                showToast(storeUpdataInfo.getMsg());
                break;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_store_auth;
    }
}
