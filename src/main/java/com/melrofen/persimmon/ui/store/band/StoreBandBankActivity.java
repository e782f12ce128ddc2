/*
 * Screen for entering a bank account. It styles the status bar, pads a placeholder view on notched
 * screens and wires two buttons. Back closes the screen and submit shows a toast. The presenter
 * issues no requests and is created lazily in getPresenter.
 */
package com.melrofen.persimmon.ui.store.band;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class StoreBandBankActivity extends BaseActivity<StoreBandBankPresenter> implements View.OnClickListener, StoreBandBankContract.View {


    /**
     * Created on the first getPresenter call and returned on every later call.
     */
    private StoreBandBankPresenter mPresenter;

    @Override
    protected StoreBandBankPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoreBandBankPresenter(this, this);
        }
        return mPresenter;
    }

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_sub)
    Button btn_sub;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;


    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);//设置沉浸式透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置字体颜色
        fitterScreen();
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }


    private void fitterScreen() {
        // Only on such devices is the placeholder's height set to the status-bar height from
        // DisplayCutoutUtil; its width stays MATCH_PARENT.
        if (mIsNeed) {//如果是有刘海的手机
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener and are told apart by view id; ids other than the two
        // listed do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sub:
                showToast("提交");
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {

    }


    @Override
    public int getLayout() {
        return R.layout.activity_band_bank;
    }
}
