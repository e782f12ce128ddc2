/*
 * Shows a payment result screen with two exits: the back icon only closes this activity, while the
 * back text opens MainActivity and then closes this one. Setup runs in initEventAndData. It makes
 * the status bar translucent with light-mode icons, sizes a placeholder view to the status bar
 * height, wires both click handlers, and reads the orderId extra from the launching intent.
 */
package com.melrofen.persimmon.ui.party.pay.pay_suc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
	private String mOrderId;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        initIntent();
    }

    /**
     * Runs only when the inherited mIsNeed flag is set; otherwise the placeholder keeps its layout
     * height. The height from DisplayCutoutUtil replaces the WRAP_CONTENT passed to the
     * constructor.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // This is null when the launching intent carries no orderId extra.
        mOrderId = intent.getStringExtra("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }
}
