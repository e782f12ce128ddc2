/*
 * Runs a withdrawal form. Each onResume asks CashOutStorePresenter for the account data, and the
 * reply sets the mobile number, real name, balance label, bound bank card and the is_bank flag.
 * The radio group switches between a bank-card panel and an Alipay panel and sets mCashOutType.
 * The code button requests an SMS code and starts a 60-second countdown, and the submit button
 * checks the form and sends it through subCashOut. A 200 answer to the submission opens
 * CashOutSuccessActivity with type, money and account and closes this screen. The code button only
 * sends once onGetCashOutData has stored mMobile, and the card panel shown depends on mIs_bank
 * from that same reply.
 */
package com.melrofen.persimmon.ui.pay;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.CashOutDataInfo;
import com.melrofen.persimmon.bean.CashOutInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class CashOutStoreActivity extends BaseActivity<CashOutStorePresenter> implements CashOutStoreContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_cash_out_price)
    TextView et_cash_out_price;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.rb_card)
    RadioButton rb_card;
    @BindView(R.id.rb_ali)
    RadioButton rb_ali;
    @BindView(R.id.ll_card_view)
    LinearLayout ll_card_view;
    @BindView(R.id.ll_ali_view)
    LinearLayout ll_ali_view;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.ll_empty_card)
    LinearLayout ll_empty_card;
    @BindView(R.id.tv_empty_card)
    TextView tv_empty_card;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_ali_account)
    EditText et_ali_account;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.tv_cash_out_price)
    TextView tv_cash_out_price;

    /**
     * Request code for the bank-binding screen; onActivityResult matches on it to fill the card
     * panel from the returned extras.
     */
    private static final int BIND_BANK = 0X01;
    private CashOutStorePresenter mPresenter;
    private float mMRecharge_low;
    private float mUser_recharge;
    private float mUser_balance;
    private String mMobile;
    /**
     * Sent as the type argument of every SMS code request made from this screen.
     */
    private String smsCode = "recharge";
    private String mCard;
    private String mSmsId;
    // "1" = bank card, "2" = Alipay
    private String mCashOutType = "2";
    /**
     * "1" shows the bound card panel when the card option is chosen; any other value, including
     * null before the data reply arrives, shows the empty-card panel with the bind link.
     */
    private String mIs_bank;
    private String mOrderId;

    @Override
    protected CashOutStorePresenter getPresenter() {
        // Created once and then reused; initIntent and onClick use mPresenter directly, so they
        // depend on this having run first.
        if (mPresenter == null) {
            mPresenter = new CashOutStorePresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initListener();
        // Runs after the status bar is made translucent, so the fake bar takes the status bar's
        // height and keeps the content below it.
        fitterScreen();
    }

    private void initIntent() {
        // An empty order number is passed for the data request.
        mPresenter.getCashOut("");
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_empty_card.setOnClickListener(this);
        rg_type.setOnCheckedChangeListener(this);
        tv_get_code.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cash_out_store;
    }

    private void fitterScreen() {
        // mIsNeed is inherited; when it is false the fake status bar keeps the size given in the
        // layout.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the balance and card details every time the screen returns,
        // including after the bank-binding screen, whose onActivityResult runs before onResume.
        initIntent();
    }

    @Override
    public void onFailer(Throwable e) {
        // Any of the three requests can fail; re-enabling here keeps the code button usable after
        // a failed SMS request, since the tap disabled it.
        tv_get_code.setEnabled(true);
    }

    @Override
    public void onCashOutInfo(CashOutInfo info) {
        // Only 200 and 422 are handled; other statuses, and a 200 with no data, leave the form as
        // it is.
        int status = info.getStatus();
        switch (status) {
            case 200:
                CashOutInfo.DataBean data = info.getData();
                if (data != null) {
                    String account = data.getAccount();
                    String money = data.getMoney();
                    String type = data.getType();
                    Intent intent = new Intent(CashOutStoreActivity.this, CashOutSuccessActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("money", money);
                    intent.putExtra("account", account);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so leaving the success
                    // screen does not return to a form that was already submitted.
                    finish();
                }
                break;
            case 422:
                String msg = info.getMsg();
                showToast(msg);
                break;
        }

    }

    /**
     * A 200 starts the 60 s resend countdown, but the SMS id is stored and the toast shown only
     * when data is present. A 422 shows the server message. The button, disabled by the tap
     * until this answer, is enabled again; the countdown's ticks disable it.
     */
    @Override
    public void onCashOutCode(SmsCodeInfo info) {
        int status = info.getStatus();
        tv_get_code.setEnabled(true);
        switch (status) {
            case 200:
                downTimer.start();
                String msg = info.getMsg();
                SmsCodeInfo.DataBean data = info.getData();
                if (data != null) {
                    mSmsId = data.getId();
                    showToast(msg);
                }
                break;
            case 422:
                String message = info.getMsg();
                showToast(message);
                break;

        }
    }

    @Override
    public void onGetCashOutData(CashOutDataInfo info) {
        int status = info.getStatus();
        switch (status) {
            case 200:
                CashOutDataInfo.DataBean data = info.getData();
                if (data != null) {
                    // Stored for the code button, which refuses to send while this is empty.
                    mMobile = data.getMobile();
                    String realname = data.getRealname();
                    tv_real_name.setText(realname);
                    // Example: a balance of 120.5 makes the label read the prefix, then 120.5,
                    // then the yuan sign.
                    tv_cash_out_price.setText("可提现金额：" + data.getUser_balance() + "元");
                    CashOutDataInfo.DataBean.UserBankBean user_bank = data.getUser_bank();
                    if (user_bank != null) {
                        tv_bank_name.setText(user_bank.getCate());
                        tv_card_name.setText(user_bank.getName());
                        tv_card_num.setText(user_bank.getCard());
                    }
                    // Panel visibility is not changed here; onCheckedChanged reads this flag on
                    // the next switch of payment type.
                    mIs_bank = data.getIs_bank();
                }
                break;
            case 422:
                String message = info.getMsg();
                showToast(message);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_empty_card:
                Intent intent = new Intent(this, BandBankActivity.class);
                startActivityForResult(intent, BIND_BANK);
                break;
            case R.id.tv_get_code:
                if (!TextUtils.isEmpty(mMobile)) {
                    // Stays disabled until onCashOutCode or onFailer answers, so repeated taps
                    // cannot stack requests.
                    tv_get_code.setEnabled(false);
                    mPresenter.getCashSmsCode(mMobile, smsCode);
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.btn_sub:
                String price = et_cash_out_price.getText().toString().trim();
                String account = et_ali_account.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // Checks run in this order: amount, code, then the Alipay account. The first empty
                // one shows its toast and stops. For example, type "2" with amount "50", code
                // "1234" and no account sends nothing.
                if (TextUtils.isEmpty(price)) {
                    showToast("提现金额不能为空");
                    return;
                } else {
                    if (TextUtils.isEmpty(code)) {
                        showToast("验证码不能为空");
                        return;
                    } else {
                        if ("1".equals(mCashOutType)) {
                            // Bank-card withdrawals send an empty account string.
                            mPresenter.subCashOut(mOrderId, code, mCashOutType, price, "");
                        } else if ("2".equals(mCashOutType)) {
                            if (TextUtils.isEmpty(account)) {
                                showToast("支付宝账户不能为空");
                                return;
                            } else {
                                mPresenter.subCashOut(mOrderId, code, mCashOutType, price, account);
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_card:
                mCashOutType = "1";
                // Choosing the card option shows either the bound card or the bind prompt, never
                // both, and always hides the Alipay panel.
                if ("1".equals(mIs_bank)) {
                    ll_ali_view.setVisibility(View.GONE);
                    ll_card_view.setVisibility(View.VISIBLE);
                    ll_empty_card.setVisibility(View.GONE);
                } else {
                    ll_ali_view.setVisibility(View.GONE);
                    ll_card_view.setVisibility(View.GONE);
                    ll_empty_card.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_ali:
                mCashOutType = "2";
                ll_card_view.setVisibility(View.GONE);
                ll_ali_view.setVisibility(View.VISIBLE);
                ll_empty_card.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Counts 60 seconds in 1-second steps; each tick shows the whole seconds left, e.g. 42,500 ms
     * remaining shows 42 by integer division.
     */
    CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            // Disabled again on every tick because onCashOutCode re-enabled the button when the
            // code answer arrived.
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_get_code.setEnabled(true);
            tv_get_code.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would otherwise keep ticking into the closed screen.
        downTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return from the bank screen that carries an Intent
        // switches to the card panel and shows its name, bank and card extras.
        if (requestCode == BIND_BANK) {
            if (data != null) {
                ll_ali_view.setVisibility(View.GONE);
                ll_card_view.setVisibility(View.VISIBLE);
                ll_empty_card.setVisibility(View.GONE);

                String name = data.getStringExtra("name");
                String bank = data.getStringExtra("bank");
                String card = data.getStringExtra("card");
                tv_bank_name.setText(bank);
                tv_card_name.setText(name);
                tv_card_num.setText(card);
            }
        }
    }
}
