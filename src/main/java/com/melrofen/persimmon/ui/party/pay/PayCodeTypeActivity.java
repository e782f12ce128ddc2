/*
 * Collects an amount and a payment method for the shop named by the sid extra, then pays through
 * the WeChat or Alipay SDK. initEventAndData registers with EventBus, sizes the fake status bar,
 * reads the extras, wires clicks and asks for permissions; the presenter loads the shop's name and
 * image, and if a fixed price was passed it creates an order at once. On submit, an existing order
 * number goes straight to getOrderMakePay; otherwise setScanAddOrder02 creates an order and its
 * callback requests payment. onOrderMakePay passes the returned fields to the chosen SDK. Success,
 * reported by the Alipay handler or by a PayNoticeEvent, opens PayCodeSuccessActivity and closes
 * this screen.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.MakePayOrderInfo;
import com.melrofen.persimmon.bean.ScanAddOrderInfo;
import com.melrofen.persimmon.bean.SiteShopViewInfo;
import com.melrofen.persimmon.event.PayNoticeEvent;
import com.melrofen.persimmon.utils.AuthResult;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PayCodeTypeActivity extends BaseActivity<PayTypePresenter> implements PayTypeContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_header)
    RoundedImageView iv_header;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_weichat)
    RelativeLayout rl_weichat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rl_alipay;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.iv_choice_weichat)
    ImageView iv_choice_weichat;
    @BindView(R.id.iv_choice_ali)
    ImageView iv_choice_ali;
    @BindView(R.id.tv_stop_name)
    TextView tv_stop_name;
    @BindView(R.id.et_price)
    EditText et_price;

    /**
     * Stays null until a method row is tapped; "1" leads to wechatPay and "2" to aliPay in
     * setServiceType, and submit is refused while it is empty.
     */
    private String payMent = null;
    private String mSid;
    /**
     * Created lazily by getPresenter; initIntent uses it without a null check, so it depends on
     * getPresenter having been called first.
     */
    private PayTypePresenter mPresenter;
    /**
     * Taken from the make-pay response and later passed to the success screen as luck_url.
     */
    private String mLuck_url;
    private String mOrder_id;
    private String mShopThumb;
    private String mShopName;
    /**
     * Set only by onScanAddOrder on the fixed-price path; while it is non-empty, submit reuses
     * this order instead of creating another, and onMessageEvent takes the price from mPrice.
     */
    private String mOrder_num;
    private String mPrice;

    @Override
    protected PayTypePresenter getPresenter() {
        // Creates a single presenter, bound to this view, and returns that same instance on later
        // calls.
        if (mPresenter == null) {
            mPresenter = new PayTypePresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // Registration must come before any payment so that a PayNoticeEvent reaches
        // onMessageEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initIntent();
        initListener();
        requireSomePermission();
    }

    private void initListener() {
        btn_sub.setOnClickListener(this);
        rl_weichat.setOnClickListener(this);
        rl_alipay.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mSid = intent.getStringExtra("sid");
        mPrice = intent.getStringExtra("price");
        // With a price extra the amount is fixed: the edit box is hidden, the label shows the
        // price, and an order is created right away. Without it, the user types the amount.
        if (!TextUtils.isEmpty(mPrice)) {
            et_price.setVisibility(View.GONE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(mPrice);
            mPresenter.setScanAddOrder(mSid, mPrice);
        } else {
            tv_price.setVisibility(View.GONE);
            et_price.setVisibility(View.VISIBLE);
        }
        // The shop details load in both cases; the answer arrives in onSiteShopView.
        mPresenter.getSiteShopView(mSid, "", "");
    }

    private void fitterScreen() {
        // mIsNeed comes from BaseActivity; when it is false, the fake bar keeps its layout height.
        if (mIsNeed) {
            //适配刘海屏
            int height = DisplayCutoutUtil.getStatusBarHeight(this);
            // The height is replaced by the status bar height, so content sits below a cutout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = height;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * The body is empty, so a failed request shows the user nothing and leaves the screen as it
     * was.
     */
    @Override
    public void onFailer(Throwable throwable) {

    }

    @Override
    public void onOrderMakePay(MakePayOrderInfo makePayOrderInfo) {
        int status = makePayOrderInfo.getStatus();
        // Only 200 with non-null data moves on to payment; 422 shows the server's message, and any
        // other status does nothing.
        switch (status) {
            case 200:
                MakePayOrderInfo.DataBean data = makePayOrderInfo.getData();
                if (data != null) {
                    setServiceType(data);
                }
                break;
            case 422:
                showToast(makePayOrderInfo.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanAddOrder(ScanAddOrderInfo scanAddOrderInfo) {
        // Only the fixed-price call from initIntent leads here; the stored number lets submit skip
        // creating a second order.
        int status = scanAddOrderInfo.getStatus();
        switch (status) {
            case 200:
                ScanAddOrderInfo.DataBean data = scanAddOrderInfo.getData();
                if (data != null) {
                    //成功创建订单
                    mOrder_num = data.getOrder_num();
                }
                break;
            case 422:
                showToast(scanAddOrderInfo.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanAddorder02(ScanAddOrderInfo scanAddOrderInfo) {
        int status = scanAddOrderInfo.getStatus();
        switch (status) {
            case 200:
                ScanAddOrderInfo.DataBean data = scanAddOrderInfo.getData();
                if (data != null) {
                    //成功创建订单
                    String order_num = data.getOrder_num();
                    // The order is created at submit time, so payment is requested at once with
                    // the method chosen before the tap.
                    mPresenter.getOrderMakePay(order_num, payMent);
                }
                break;
            case 422:
                showToast(scanAddOrderInfo.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_code_type;
    }

    @Override
    public void onSiteShopView(SiteShopViewInfo siteShopViewInfo) {
        int status = siteShopViewInfo.getStatus();
        switch (status) {
            case 200:
                SiteShopViewInfo.DataBean data = siteShopViewInfo.getData();
                if (data != null) {
                    // The thumbnail and name are kept in fields because both success paths pass
                    // them to PayCodeSuccessActivity.
                    mShopThumb = data.getThumb();
                    mShopName = data.getName();
                    RequestOptions options=new RequestOptions();
                    options.error(R.mipmap.space_list);
                    Glide.with(mContext).load(mShopThumb).apply(options).into(iv_header);
                    tv_stop_name.setText("付款给" + mShopName);
                }
                break;
            case 422:
                showToast(siteShopViewInfo.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Stores the order id and draw link, then routes by the user's choice: "1" sends the WeChat
     * fields to wechatPay, "2" sends url to aliPay as the order string, and any other value does
     * nothing.
     */
    private void setServiceType(MakePayOrderInfo.DataBean body) {
        mOrder_id = body.getOrder_id();
        String url = body.getUrl();
        String appid = body.getAppid();
        String noncestr = body.getNoncestr();
        String packages = body.getPackages();
        String partnerid = body.getPartnerid();
        String sign = body.getSign();
        String sub_appid = body.getSub_appid();
        String sub_mch_id = body.getSub_mch_id();
        String prepayid = body.getPrepayid();
        String timestamp = body.getTimestamp();
        String payment = body.getPayment();
        mLuck_url = body.getLuck_url();
        if ("1".equals(payMent)) {
            wechatPay(appid, noncestr, packages, partnerid, sign, prepayid, timestamp);
        } else if ("2".equals(payMent)) {
            aliPay(url);
        }
    }

    private void aliPay(String url) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map is
        // then posted to mHandler so the UI work happens on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayCodeTypeActivity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Tags pay-result messages; mHandler ignores messages with any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();
                    // Only resultStatus "9000" counts as success; any other value shows a failure
                    // toast and keeps this screen open for another try.
                    if (TextUtils.equals(resultStatus, "9000")){
                        String price = et_price.getText().toString().trim();
                        String price1 = tv_price.getText().toString().trim();
                        Intent intent = new Intent(PayCodeTypeActivity.this, PayCodeSuccessActivity.class);
                        intent.putExtra("shopThumb", mShopThumb);
                        intent.putExtra("shopName", mShopName);
                        intent.putExtra("luck_url", mLuck_url);
                        // The typed amount is preferred, with the fixed label as fallback; for
                        // example, a hidden, empty edit box and a label of "12.50" give "12.50".
                        intent.putExtra("price", TextUtils.isEmpty(price) ? price1 : price);
                        startActivity(intent);
                        showToast("支付成功");
                        finish();
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void wechatPay(String appid, String noncestr, String packages, String partnerid, String sign, String prepayid, String timestamp) {
        // sendReq only hands the request to WeChat; this class learns of success only through
        // onMessageEvent.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(appid);
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packages;
        request.sign = sign;
        msgApi.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayNoticeEvent event) {
        if (event != null) {
            String flag = event.getFlag();
            // Only flag "0" acts; any other flag, or a null event, is ignored.
            if ("0".equals(flag)) {
                Intent intent = new Intent(this, PayCodeSuccessActivity.class);
                intent.putExtra("shopThumb", mShopThumb);
                intent.putExtra("shopName", mShopName);
                intent.putExtra("luck_url", mLuck_url);
                // A stored order number means the amount was fixed by the extra, so mPrice is
                // sent; otherwise the typed amount is used.
                if (!TextUtils.isEmpty(mOrder_num)) {
                    intent.putExtra("price", mPrice);
                } else {
                    intent.putExtra("price", et_price.getText().toString().trim());
                }
                startActivity(intent);
                showToast("支付成功");
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sub:
                String price = et_price.getText().toString().trim();
                String price1 = tv_price.getText().toString().trim();
                // The amount may come from either field; only when both are empty is submit
                // refused.
                if (TextUtils.isEmpty(price) && TextUtils.isEmpty(price1)) {
                    showToast("价格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(payMent)) {
                    showToast("请选择支付方式");
                    return;
                }
                // Reuses the order made on the fixed-price path; otherwise setScanAddOrder02
                // creates one and onScanAddorder02 continues to getOrderMakePay.
                if (!TextUtils.isEmpty(mOrder_num)) {
                    mPresenter.getOrderMakePay(mOrder_num, payMent);
                } else {
                    mPresenter.setScanAddOrder02(mSid, TextUtils.isEmpty(price) ? price1 : price);
                }
                break;
            case R.id.rl_weichat:
                // Swaps the two check icons so that only the tapped method looks selected, then
                // records the choice.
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
            default:
                break;
        }
    }

    private void requireSomePermission() {
        // Define permission to request
        String[] params = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // If both permissions are already held, no prompt appears; otherwise they are requested
        // with request code 0.
        if (!EasyPermissions.hasPermissions(this, params)) {
            EasyPermissions.requestPermissions(this, "该功能需要获取使用读取sd卡等权限，请允于通过！",
                    0, params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("用户授权失败");
        // After a permanent denial the system will not prompt again, so the settings dialog is the
        // only way left to grant the permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        //解绑事件总线
        EventBus.getDefault().unregister(this);
    }
}
