package com.melrofen.persimmon.ui.sub_info;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

/**
 * Shown once a merchant's application is sent: it is now under review. Back closes the screen;
 * "返回登录" goes to LoginActivity, where the merchant logs in again once reviewed. No presenter.
 */
public class PerfectSubSuccessActivity extends BaseActivity implements View.OnClickListener {

    private View fake_status_bar;

    @Override
    public int getLayout() {
        return R.layout.activity_perfect_sub_success;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // No _ViewBinding exists for this screen, so its views are looked up here.
        fake_status_bar = findViewById(R.id.fake_status_bar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        fitterScreen();
    }

    private void fitterScreen() {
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
            case R.id.tv_back:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }
}
