/*
 * Shows the result of a withdrawal: the account and amount that CashOutStoreActivity puts in the
 * Intent after a 200 reply. The extras are read before the status bar is styled and the listeners
 * are set. The back arrow and the back text both just finish the screen. There is no presenter, as
 * getPresenter returns null.
 */
package com.melrofen.persimmon.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class CashOutSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_back)
    TextView tv_back;

    @Override
    protected void initEventAndData() {
        initIntent();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        fitterScreen();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cash_out_success;
    }

    private void fitterScreen() {
        // Same fake status bar sizing as on the form screen.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            String money = intent.getStringExtra("money");
            String account = intent.getStringExtra("account");
            // The account is shown in the bank-name view whatever the withdrawal type.
            tv_bank_name.setText(account);
            // With money "50" the label reads 50 followed by the yuan sign; a missing extra puts
            // "null" in front of the sign instead, since string concatenation turns null into that
            // text.
            tv_money.setText(money + "元");

        }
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
                finish();
                break;
        }
    }
}
