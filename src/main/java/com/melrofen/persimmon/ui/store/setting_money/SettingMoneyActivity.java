/*
 * Sets up a status bar spacer and two click handlers, then checks the typed amount on submit. The
 * checks run in order: empty text shows one toast, and text that does not parse or parses to zero
 * or less shows another. Only after both pass is the trimmed text, not the parsed float, put in
 * the result. A failed check leaves the screen open so the user can try again.
 */
package com.melrofen.persimmon.ui.store.setting_money;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

/**
 * Lets the merchant type a fixed amount for the payment code. A positive number is handed back
 * to PaymentCodeActivity as the String extra "price" with RESULT_OK; back returns no result. It
 * has no presenter.
 */
public class SettingMoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.btn_sub)
    Button btn_sub;

    @Override
    public int getLayout() {
        return R.layout.activity_setting_money;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }

    /**
     * Sizes fake_status_bar to the status bar height only when mIsNeed is set; the WRAP_CONTENT
     * height in the params is overwritten.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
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
            case R.id.btn_sub:
                // Trimming makes text of spaces alone count as empty, and "12.5 " is returned as
                // "12.5".
                String price = et_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入收款金额");
                    break;
                }
                // The caller reads the amount with Float.valueOf, so only a positive number
                // goes back.
                float amount;
                try {
                    amount = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as "abc" or "1.2.3", becomes 0, so it fails
                    // the same check as "0" or "-5".
                    amount = 0;
                }
                if (amount <= 0) {
                    showToast("请输入正确的金额");
                    break;
                }
                Intent intent = new Intent();
                // The trimmed string goes back as typed, so "05" passes (it parses to 5.0) and is
                // returned as "05".
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
