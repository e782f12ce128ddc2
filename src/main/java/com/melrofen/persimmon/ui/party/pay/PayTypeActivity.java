/*
 * Lets the user pick WeChat or Alipay for an existing order and then starts that payment. The
 * order number and price come from the launching intent. Tapping a payment row records the choice
 * in payMent, and the submit button asks PayTypePresenter to create a pay order for that number
 * and choice. The server reply comes back through onOrderMakePay, and setServiceType uses payMent
 * to start either the WeChat request or an Alipay task on a worker thread. Alipay results come
 * back through mHandler, and a PayNoticeEvent on the EventBus can also report success and close
 * the screen.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.MakePayOrderInfo;
import com.melrofen.persimmon.bean.ScanAddOrderInfo;
import com.melrofen.persimmon.bean.SiteShopViewInfo;
import com.melrofen.persimmon.event.PayNoticeEvent;
import com.melrofen.persimmon.ui.party.pay.pay_suc.PaySuccessActivity;
import com.melrofen.persimmon.utils.AuthResult;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayTypeActivity extends BaseActivity<PayTypePresenter> implements PayTypeContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_weichat)
    RelativeLayout rl_weichat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_choice_weichat)
    ImageView iv_choice_weichat;
    @BindView(R.id.iv_choice_ali)
    ImageView iv_choice_ali;
    /**
     * Order number from the launching intent; it is sent with the chosen method when a pay order
     * is requested.
     */
    private String mOrder_num;
    /**
     * The chosen method is null until a row is tapped, then "1" for WeChat or "2" for Alipay; it
     * is sent to the server and read again in setServiceType.
     */
    private String payMent = null;
    private PayTypePresenter mPresenter;
    /**
     * Message code that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order id from the server's pay order reply; it is passed to PaySuccessActivity after an
     * Alipay success.
     */
    private String mOrder_id;
    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map that payV2 returned on the worker thread.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();

                    // Only the status "9000" counts as success; any other value, null included,
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success screen gets the order id from the pay order reply, and this
                        // screen finishes so that Back does not return to it.
                        Intent intent = new Intent(PayTypeActivity.this, PaySuccessActivity.class);
                        intent.putExtra("orderId", mOrder_id);
                        startActivity(intent);
                        finish();
                        showToast("支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected PayTypePresenter getPresenter() {
        // The presenter is created once and reused; onClick calls mPresenter directly, so it
        // relies on this having run first.
        if (mPresenter == null) {
            mPresenter = new PayTypePresenter(PayTypeActivity.this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // This registration pairs with the unregister in onDestroy; onMessageEvent receives events
        // only after this call.
        EventBus.getDefault().register(this);
        // The status bar is made translucent here, and fitterScreen then sizes the placeholder
        // view so content stays below it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initIntent();
        initListener();
        // Runs on each entry to the screen; its result only ever shows a toast and never blocks
        // payment.
        requestPermission();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mOrder_num = intent.getStringExtra("order_num");
        // A missing price shows as 0.0; the float becomes text by concatenation, so 12.5 shows as
        // "12.5" and 10 shows as "10.0".
        float price = intent.getFloatExtra("price", 0);
        String create_time = intent.getStringExtra("create_time");

        tv_price.setText(price + "");
    }

    private void initListener() {
        tv_sub.setOnClickListener(this);
        rl_weichat.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * 适配全面屏
     */
    private void fitterScreen() {
        // mIsNeed comes from BaseActivity; when it is false, the placeholder keeps its height from
        // the layout.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The placeholder height equals the status bar height, so a 72 pixel status bar gives
            // a 72 pixel spacer.
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * 生成支付订单
     *
     * @param info
     */
    @Override
    public void onOrderMakePay(MakePayOrderInfo info) {
        // Only 200 and 422 are handled; any other status does nothing, and a 200 reply with null
        // data also does nothing.
        int status = info.getStatus();
        switch (status) {
            case 200:
                MakePayOrderInfo.DataBean data = info.getData();
                if (data != null) {
                    setServiceType(data);
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    private void setServiceType(MakePayOrderInfo.DataBean bean) {
        // Kept in a field because the Alipay result arrives later, through mHandler.
        mOrder_id = bean.getOrder_id();
        String url = bean.getUrl();
        String appid = bean.getAppid();
        String noncestr = bean.getNoncestr();
        String packages = bean.getPackages();
        String partnerid = bean.getPartnerid();
        String sign = bean.getSign();
        String sub_appid = bean.getSub_appid();
        String sub_mch_id = bean.getSub_mch_id();
        String prepayid = bean.getPrepayid();
        String timestamp = bean.getTimestamp();
        String payment = bean.getPayment();
        // Branches on the choice held locally, not on the reply's payment value; while payMent is
        // still null, neither payment starts.
        if ("1".equals(payMent)) {
            //跳微信支付
            wechatPay(appid, noncestr, packages, partnerid, sign, prepayid, timestamp);
        } else if ("2".equals(payMent)) {
            //跳支付宝支付
            aliPay(url);
        }
    }

    /**
     * 支付宝支付
     *
     * @param url
     */
    private void aliPay(String url) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result map back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(url, true);
                // The result is posted rather than handled here because this code runs off the
                // main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param appid
     * @param noncestr
     * @param packages
     * @param partnerid
     * @param sign
     * @param prepayid
     * @param timestamp
     */
    private void wechatPay(String appid, String noncestr, String packages, String partnerid, String sign, String prepayid, String timestamp) {

        // The app id from the reply is registered before sendReq. sendReq only hands the request
        // over, and nothing in this method waits for the outcome.
        IWXAPI api = WXAPIFactory.createWXAPI(PayTypeActivity.this, null);
        api.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packages;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * 接收支付结果通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayNoticeEvent event) {
        if (event != null) {
            // Only the flag "0" reports success and closes the screen; other flags and null events
            // are ignored.
            if ("0".equals(event.getFlag())) {
                showToast("支付成功");
                finish();
            }
        }

    }

    /**
     * These contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void onSiteShopView(SiteShopViewInfo info) {

    }

    @Override
    public void onScanAddOrder(ScanAddOrderInfo info) {

    }

    @Override
    public void onScanAddorder02(ScanAddOrderInfo info) {

    }


    /**
     * Request failures are left to the presenter's handleError; nothing on the screen changes
     * here.
     */
    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Sends whatever payMent holds at this moment, which is null if no row has been
            // tapped.
            case R.id.tv_sub:
                //生成订单并且跳转支付
                mPresenter.getOrderMakePay(mOrder_num, payMent);
                break;
            case R.id.rl_weichat:
                // Each row marks itself and clears the other, so at most one check shows after any
                // row tap.
                iv_choice_weichat.setImageDrawable(getResources().getDrawable(R.mipmap.icon_press));
                iv_choice_ali.setImageDrawable(getResources().getDrawable(R.mipmap.icon_normal));
                payMent = "1";
                break;
            case R.id.rl_alipay:
                iv_choice_weichat.setImageDrawable(getResources().getDrawable(R.mipmap.icon_normal));
                iv_choice_ali.setImageDrawable(getResources().getDrawable(R.mipmap.icon_press));
                payMent = "2";
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 申请支付宝 SDK 所需的权限
     */
    private void requestPermission() {

        // Both permissions are requested together when either one is missing; when both are
        // already granted, nothing is asked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array, as when the request is cancelled, is treated the same as a
            // denial.
            if (grantResults.length == 0) {
                showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            }
            // Shows one toast at the first denied permission and stops; when all are granted, the
            // method does nothing.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    showToast("无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the EventBus from holding and calling this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
