/*
 * Runs the cash-out screen for one order. Each time the screen resumes it reads the order id from
 * the intent and asks the presenter for the order's data. onGetCashOutData then fills in the
 * amounts, fee, real name and bound card, and builds the share panel from the returned link. The
 * user picks a payout type in rg_type, requests an SMS code and taps submit. Submit checks the
 * input and, if every listed permission is held, opens the share panel. A withdrawal is sent only
 * from shareListener.onResult after a successful share, and a 200 answer opens
 * CashOutSuccessActivity and finishes this screen.
 */
package com.melrofen.persimmon.ui.pay;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_LOGS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.SET_DEBUG_APP;
import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;
import static android.Manifest.permission.WRITE_APN_SETTINGS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as the presenter's view, the click and radio-group listener, and the permission callback
 * target. The fields below are filled by the generated CashOutActivity_ViewBinding.
 */
public class CashOutActivity extends BaseActivity<CashOutPresenter> implements CashOutContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_cash_out_price)
    TextView tv_cash_out_price;  //可提现金额
    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;    //实际可提现金额
    @BindView(R.id.tv_process)
    TextView tv_process;         //手续费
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
    EditText et_code;   //验证码
    @BindView(R.id.et_ali_account)
    EditText et_ali_account;  //支付宝账号
    @BindView(R.id.btn_sub)
    Button btn_sub;

    /**
     * Created on first use by getPresenter. initIntent, onClick and shareListener call the
     * presenter through this field.
     */
    private CashOutPresenter mPresenter;

    /**
     * Sent as the type argument of every SMS request from this screen.
     */
    private String smsCode = "recharge"; //code

    /**
     * Set only by onGetCashOutData. Only the exact string "1" counts as bound in onClick and
     * onCheckedChanged, so null or any other value takes the unbound branch.
     */
    private String mIs_bank;   //是否绑定银行卡："1"为已绑定
    private float mUser_balance;  //用户余额
    private float mUser_recharge;  //用户设置的提现金额
    private float mMRecharge_low;  //最低提现金额
    /**
     * Starts as "2", so until onCheckedChanged runs, submit follows the ali-account branch.
     */
    private String mCashOutType = "2";  //提现方式：1银行卡 2支付宝
    private String mOrderId; //订单号
    private String mSmsId;  //验证码id
    private String mCard;  //所选银行卡
    private String mMobile;  //用户手机号
    /**
     * Request code for the bank-binding screen; onActivityResult shows the bound card only for
     * results carrying it.
     */
    private static final int BIND_BANK = 0X01;


    @Override
    protected CashOutPresenter getPresenter() {
        // Builds the presenter once and returns the same instance on later calls.
        if (mPresenter == null) {
            mPresenter = new CashOutPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // The status bar is made translucent with dark icons first, so fitterScreen can pad the
        // content under it with the placeholder view.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initListener();
        fitterScreen();
    }

    private void initIntent() {
        // Re-read on every resume. A missing extra gives null, which is passed on to getCashOut
        // and later to subCashOut.
        mOrderId = getIntent().getStringExtra("orderId");
        mPresenter.getCashOut(mOrderId);
    }

    /**
     * 设置点击监听器
     **/
    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_empty_card.setOnClickListener(this);

        rg_type.setOnCheckedChangeListener(this);
        tv_get_code.setOnClickListener(this);
        btn_sub.setOnClickListener(this);


    }

    /**
     * 适配刘海屏
     */
    private void fitterScreen() {
        // When the base-class flag mIsNeed is set, the placeholder view gets the status bar's
        // measured height. For example, with a bar 72 px high, the content starts 72 px down.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once at creation refreshes mIs_bank and the card fields
        // whenever the screen comes back to the front, for example after returning from
        // BandBankActivity.
        initIntent();

    }

    /**
     * 取得所需要的权限
     */
    private void requireSomePermission() {
        // The share panel opens directly only if all ten permissions are already held. Otherwise
        // they are requested with request code 0, and onPermissionsGranted opens the panel later.
        String[] perms = {WRITE_EXTERNAL_STORAGE,
                ACCESS_FINE_LOCATION, CALL_PHONE,
                READ_LOGS, READ_PHONE_STATE,
                READ_EXTERNAL_STORAGE, SET_DEBUG_APP,
                SYSTEM_ALERT_WINDOW, GET_ACCOUNTS,
                WRITE_APN_SETTINGS};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
            // mShareAction stays null until onGetCashOutData has received status 200 with data.
            // Before that, submit opens nothing.
            if (mShareAction != null) {
                mShareAction.open(config);//友盟分享
            }

        } else {
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！", 0, perms);
        }
    }

    /**
     * 提现回调
     *
     * @param cashOutInfo
     */
    @Override
    public void onCashOutInfo(CashOutInfo cashOutInfo) {
        int status = cashOutInfo.getStatus();
        // Only status 200 with non-null data leads anywhere. Any other answer leaves the screen as
        // it is with no message.
        if (status == 200) {
            CashOutInfo.DataBean data = cashOutInfo.getData();
            if (data != null) {
                String account = data.getAccount();
                String money = data.getMoney();
                String type = data.getType();
                // The success screen gets the server's type, money and account strings. finish()
                // then removes this screen, so back does not return to the form.
                Intent intent = new Intent(this, CashOutSuccessActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("money", money);
                intent.putExtra("account", account);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    public void onFailer(Throwable msg) {
        // Any failed request from the presenter ends here, including the data load and the submit.
        // Each one re-enables the get-code button that a tap on it had disabled.
        tv_get_code.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 允许权限回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the same panel that requireSomePermission opens when the permissions are already
        // held, so the flow continues after the user grants them.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        if (mShareAction != null) {
            mShareAction.open(config);//友盟分享
        }
    }

    /**
     * 拒绝权限回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 发送短信验证码回调
     *
     * @param smsCode
     */
    @Override
    public void onCashOutCode(SmsCodeInfo smsCode) {
        // The tap disabled the button until this answer. 200 starts the 60 s resend countdown,
        // whose ticks disable it again. 422 shows the server message. Other statuses are ignored.
        int status = smsCode.getStatus();
        tv_get_code.setEnabled(true);
        switch (status) {
            case 200:
                downTimer.start();
                String msg = smsCode.getMsg();
                SmsCodeInfo.DataBean data = smsCode.getData();
                // The countdown has already started, but the code id and the success toast depend
                // on the answer carrying data.
                if (data != null) {
                    mSmsId = data.getId();
                    showToast(msg);
                }
                break;
            case 422:
                showToast(smsCode.getMsg());
                break;
        }
    }

    /**
     * 获取提现数据回调
     *
     * @param dataInfo
     */
    @Override
    public void onGetCashOutData(CashOutDataInfo dataInfo) {
        int status = dataInfo.getStatus();
        // Only a 200 answer with data updates the fields. Otherwise the previous values stay on
        // screen.
        if (status == 200) {
            CashOutDataInfo.DataBean data = dataInfo.getData();
            if (data != null) {
                mMobile = data.getMobile();
                // The share panel is rebuilt on every load with the latest link, replacing any
                // earlier mShareAction.
                onShareBoard(data.getShare_link());
                String order_money = data.getOrder_money();
                String has_money = data.getHas_money();
                String recharge_fee = data.getRecharge_fee();
                tv_cash_out_price.setText(order_money);
                // Units are added here: a has_money of "95" shows "95元", and a recharge_fee of
                // "0.6" shows "0.6%". The order money is shown as it is, and submit reads it back
                // from tv_cash_out_price.
                tv_actual_price.setText(has_money + "元");
                tv_process.setText(recharge_fee + "%");
                tv_real_name.setText(data.getRealname());
                CashOutDataInfo.DataBean.UserBankBean user_bank = data.getUser_bank();
                // With no bank record, the card text views keep whatever they showed before.
                if (user_bank != null) {
                    tv_bank_name.setText(user_bank.getCate());
                    tv_card_name.setText(user_bank.getName());
                    tv_card_num.setText(user_bank.getCard());
                }
                // Which layouts are visible is not changed here. onCheckedChanged and
                // onActivityResult decide it, using this flag.
                mIs_bank = data.getIs_bank();
            }
        }
    }


    /**
     * 发送验证码后的倒计时
     */
    CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds. At 59000 ms left the label reads 重新发送(59), and
            // at 58999 ms it reads 58.
            tv_get_code.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            // The button is disabled again on every tick, so it stays disabled for the whole
            // countdown even though onCashOutCode enabled it.
            tv_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Ends the 60 s wait by restoring the label and the button.
            tv_get_code.setEnabled(true);
            tv_get_code.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep this closed screen and go on updating its views.
        downTimer.cancel();
    }


    /**
     * Builds the panel with the three SHARE_MEDIA targets. Tapping one only shares; the actual
     * withdrawal waits for shareListener.
     */
    private void onShareBoard(final String url) {
        mShareAction = new ShareAction(CashOutActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // An entry labelled 复制文本 shares nothing. Every other entry shares a web
                        // card for url with a fixed title, description and the launcher icon.
                        if (!snsPlatform.mShowWord.equals("复制文本")) {
                            UMWeb web = new UMWeb(url);
                            web.setTitle("提现分享 邀请好友");
                            web.setDescription("柿子优选 实体首选 让消费如此简单、快乐！！！");
                            web.setThumb(new UMImage(CashOutActivity.this, R.mipmap.ic_launcher));
                            // A fresh ShareAction is used for each tap. It is given shareListener,
                            // so a successful share is what triggers the withdrawal.
                            new ShareAction(CashOutActivity.this)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(shareListener)
                                    .share();
                        }


                    }
                });

    }


    /**
     * 友盟分享面板
     **/
    private ShareAction mShareAction;

    /**
     * 分享成功后提交提现
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The form is read again here, since this is where the request is actually sent. Empty
            // money or an empty code stops the submission with a toast.
            showToast("分享成功");
            String orderMoney = tv_cash_out_price.getText().toString().trim();
            String aliAccount = et_ali_account.getText().toString().trim();
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(orderMoney)) {
                showToast("提现金额不能为空");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                showToast("验证码不能为空");
                return;
            }

            // The card type sends an empty ali account. The ali type requires a non-empty account.
            // Any other mCashOutType value sends nothing.
            if ("1".equals(mCashOutType)) {
                mPresenter.subCashOut(mOrderId, code, mCashOutType, orderMoney, "");
            } else if ("2".equals(mCashOutType)) {
                if (TextUtils.isEmpty(aliAccount)) {
                    showToast("支付宝账户不能为空");
                    return;
                }
                mPresenter.subCashOut(mOrderId, code, mCashOutType, orderMoney, aliAccount);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed or cancelled share is only logged, so no withdrawal request is made.
            Log.e("", "分享失败" + platform.getName());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("", "取消了" + platform.getName());

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_empty_card:
                Intent intent_bank = new Intent(this, BandBankActivity.class);
                // The result comes back through onActivityResult under BIND_BANK. The refresh in
                // onResume follows.
                startActivityForResult(intent_bank, BIND_BANK);
                break;
            case R.id.tv_get_code:
                // mMobile is empty until onGetCashOutData has run. The button stays disabled until
                // the presenter answers through onCashOutCode or onFailer.
                if (!TextUtils.isEmpty(mMobile)) {
                    tv_get_code.setEnabled(false);
                    mPresenter.getCashSmsCode(mMobile, smsCode);
                } else {
                    showToast("手机号不能为空");
                }

                break;
            case R.id.btn_sub:
                // The amount is the server's order money shown in tv_cash_out_price, not a
                // user-typed value.
                String orderMoney = tv_cash_out_price.getText().toString().trim();
                String aliAccount = et_ali_account.getText().toString().trim();
                String code = et_code.getText().toString().trim();

                if (TextUtils.isEmpty(orderMoney)) {
                    showToast("提现金额不能为空");
                    return;
                }
                // The card path needs mIs_bank of "1" and a code. The ali path needs an account
                // and then a code. Both end in requireSomePermission, which only opens the share
                // panel; submission happens after sharing.
                if ("1".equals(mCashOutType)) {
                    if ("1".equals(mIs_bank)) {
                        if (TextUtils.isEmpty(code)) {
                            showToast("验证码不能为空");
                            return;
                        }
                        requireSomePermission();
                    } else {
                        showToast("请先绑定银行卡");
                    }
                } else if ("2".equals(mCashOutType)) {
                    if (TextUtils.isEmpty(aliAccount)) {
                        showToast("支付宝账户不能为空");
                        return;

                    }

                    if (TextUtils.isEmpty(code)) {
                        showToast("验证码不能为空");
                        return;
                    }

                    requireSomePermission();
                }


                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Sets the payout type and which of the three layouts shows. For example, picking the card
        // with mIs_bank still null shows ll_empty_card with its bind link.
        switch (checkedId) {
            case R.id.rb_card:
                mCashOutType = "1";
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result intent for BIND_BANK shows the card layout with the returned name,
        // bank and card, whatever the result code.
        switch (requestCode) {
            case BIND_BANK:
                if (data != null) {
                    ll_ali_view.setVisibility(View.GONE);
                    ll_card_view.setVisibility(View.VISIBLE);
                    ll_empty_card.setVisibility(View.GONE);
                    String name = data.getStringExtra("name");
                    String bank_en_name = data.getStringExtra("bank");
                    String card = data.getStringExtra("card");

                    tv_bank_name.setText(bank_en_name);
                    tv_card_name.setText(name);
                    tv_card_num.setText(card);

                }

                break;


        }
    }

    @Override
    public int getLayout() {
        // The layout inflated for this screen; it must contain every id bound in
        // CashOutActivity_ViewBinding.
        return R.layout.activity_cash_out;
    }
}
