/*
 * Shows one reward record, whose id and type come from the launching Intent, loads it through
 * RewardDetailPresenter, and lets the user act on it. Type "2" hides queue position and reward
 * status and makes the bottom button start cash-out after an authentication check. Type "3" shows
 * them and makes the button leave the queue after a confirm dialog. The loaded detail fills the
 * views and is cached in fields that the click handlers, call dialogs and exit dialog read later.
 * Phone taps pass a CALL_PHONE check through EasyPermissions before a confirm dialog opens the
 * dialer.
 */
package com.melrofen.persimmon.ui.party.mine.reward_detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.mine.auth.AuthInfoActivity;
import com.melrofen.persimmon.ui.pay.CashOutActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RewardDetailActivity extends BaseActivity<RewardDetailPresenter> implements RewardDetailContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_reward_state)
    TextView tv_reward_state;
    @BindView(R.id.tv_line_up)
    TextView tv_line_up;
    @BindView(R.id.tv_sign_out_up)
    TextView tv_sign_out_up;
    @BindView(R.id.tv_reward_money)
    TextView tv_reward_money;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.riv_image)
    RoundedImageView riv_image;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_line_up)
    LinearLayout ll_line_up;
    @BindView(R.id.ll_reward_status)
    LinearLayout ll_reward_status;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.tv_play_mobile)
    TextView tv_play_mobile;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.ll_mobile_view)
    LinearLayout ll_mobile_view;
    /**
     * Assigned only in getPresenter; initIntent uses it directly, so getPresenter must have run
     * before initEventAndData.
     */
    private RewardDetailPresenter mPresenter;
    private String mOrderId;
    /**
     * "2" or "3" from the Intent picks the button's behaviour; any other value keeps the layout
     * defaults and makes the button do nothing.
     */
    private String mType;
    /**
     * Assigned only in ejectDialog and dismissed by onOutOrder on success, which works because
     * outOrder is only sent from that dialog's confirm button.
     */
    private Dialog mDialog;
    /**
     * mOrder_no, mPrice and mRet_score are copied from the loaded detail for the exit dialog and
     * stay null until it arrives.
     */
    private String mOrder_no;
    private String mPrice;
    private String mRet_score;
    /**
     * Shop and platform numbers for the call dialogs; mShopTel stays null when the detail has no
     * shop.
     */
    private String mShopTel;
    private String mServerPhone;
    /**
     * Kept as strings and parsed to double only when the map is opened.
     */
    private String mLon;
    private String mLat;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * "1" means the shop number and "2" the platform number. It is set before the permission check
     * because onPermissionsGranted receives no number and must pick one, and the dialog message
     * depends on it too.
     */
    private String phoneType = "";

    @Override
    protected RewardDetailPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new RewardDetailPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);        // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);       // 设置状态栏深色字体图标
        fitterScreen();
        initIntent();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mOrderId = intent.getStringExtra("id");
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // The request goes out before the type branch, so the button text and section visibility
        // are set at once, without waiting for the reply.
        mPresenter.onRecordDetailInfo(mOrderId);
        if ("2".equals(mType)) {
            ll_line_up.setVisibility(View.GONE);
            ll_reward_status.setVisibility(View.GONE);
            tv_sign_out_up.setText("立即提现");
        } else if ("3".equals(mType)) {
            ll_line_up.setVisibility(View.VISIBLE);
            ll_reward_status.setVisibility(View.VISIBLE);
            tv_sign_out_up.setText("退出");
        }
    }

    private void fitterScreen() {
        // Same placeholder sizing as the help screen: only when mIsNeed is set, fake_status_bar
        // gets the status bar's height.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_sign_out_up.setOnClickListener(this);
        tv_play_mobile.setOnClickListener(this);
        // tv_service and ll_service share one case in onClick, so either one dials the platform
        // number.
        tv_service.setOnClickListener(this);
        ll_service.setOnClickListener(this);
        tv_location.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onRecrdDetailInfo(RecordDetailInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = info.getStatus();
        // Only 200 and 422 are handled; other statuses leave the screen unfilled apart from the
        // dismissed dialog.
        switch (status) {
            case 200:
                RecordDetailInfo.DataBean data = info.getData();
                if (data != null) {
                    // Cached for the exit dialog and the service call before the views are filled.
                    mOrder_no = data.getOrder_no();
                    mPrice = data.getPrice();
                    mRet_score = data.getRet_score();
                    mServerPhone = data.getServerPhone();
                    tv_order_num.setText(data.getOrder_no());
                    tv_pay_time.setText(data.getPay_time());
                    tv_pay_type.setText(data.getPay_type());
                    tv_pay_price.setText(data.getPrice());
                    tv_reward_state.setText(data.getStatus_name());
                    RecordDetailInfo.DataBean.StayBean stay = data.getStay();
                    if (stay != null) {
                        // Shows the queue position, e.g. index 3 becomes "第3位".
                        tv_line_up.setText("第" + stay.getIndex() + "位");
                        tv_reward_money.setText(stay.getRet_money());
                    }
                    RecordDetailInfo.DataBean.ShopBean shop = data.getShop();
                    if (shop != null) {
                        tv_name.setText(shop.getName());
                        tv_detail.setText(shop.getDescription());
                        tv_location.setText(shop.getAddress());
                        mShopTel = shop.getTel();
                        tv_mobile.setText(mShopTel);
                        RequestOptions options = new RequestOptions();
                        // Glide shows this placeholder when the thumbnail fails to load.
                        options.error(R.mipmap.space_list);
                        Glide.with(mContext).load(shop.getThumb()).apply(options).into(riv_image);
                        // With no shop, these stay null and a tap on tv_location does nothing.
                        mLat = shop.getLat();
                        mLon = shop.getLon();
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onOutOrder(AllBean bean) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = bean.getStatus();
        switch (status) {
            case 200:
                // mDialog is non-null here because this reply only follows the confirm button of
                // the dialog ejectDialog built.
                mDialog.dismiss();
                showToast("退出排队成功");
                finish();
                break;
            // On 422 the exit dialog stays open with the message toasted, so the user can retry or
            // cancel.
            case 422:
                showToast(bean.getMsg());
                break;
        }
    }

    /**
     * 立即提现是否需要认证
     */
    @Override
    public void onUserIdInfo(UserIdInfo info) {
        // No loading dialog is shown for this request, so none is dismissed. An authenticated user
        // ("1") goes on to CashOutActivity with the order id and this screen closes. Anyone else
        // is sent to AuthInfoActivity while this screen stays, so the user can come back and tap
        // again.
        int status = info.getStatus();
        switch (status) {
            case 200:
                UserIdInfo.DataBean data = info.getData();
                if (data != null) {
                    if ("1".equals(data.getIs_auth())) {
                        Intent intent = new Intent(RewardDetailActivity.this, CashOutActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(RewardDetailActivity.this, AuthInfoActivity.class));
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sign_out_up:
                // The button's action follows mType, and any type other than "2" or "3" makes the
                // tap do nothing.
                if ("2".equals(mType)) {
                    mPresenter.getUserIdInfo();
                } else if ("3".equals(mType)) {
                    ejectDialog();
                }
                break;
            case R.id.tv_play_mobile:
                // phoneType is recorded before the permission check so that a later grant still
                // knows which number was meant.
                phoneType = "1";
                requireSomePermission(mShopTel);
                break;
            case R.id.tv_service:
            case R.id.ll_service:
                phoneType = "2";
                requireSomePermission(mServerPhone);
                break;
            case R.id.tv_location:
                // Without coordinates (detail not loaded yet, or no shop in it) there is no place
                // to show.
                if (TextUtils.isEmpty(mLon) || TextUtils.isEmpty(mLat)) {
                    break;
                }
                Intent intent = new Intent(this, LoactionMapActivity.class);
                intent.putExtra("lon", Double.parseDouble(mLon));
                intent.putExtra("lat", Double.parseDouble(mLat));
                startActivity(intent);
                break;
        }
    }

    //检测拨打电话权限
    private void requireSomePermission(String tel) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With permission already held, the confirm dialog opens at once. Otherwise the request
        // uses code 0, and its result comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            showMessagePositiveDialog(tel);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！", 0, perms);
        }
    }

    //2.监听权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //3.将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any phoneType other than "1" falls through to the platform number.
        if ("1".equals(phoneType)) {
            showMessagePositiveDialog(mShopTel);
        } else {
            showMessagePositiveDialog(mServerPhone);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("用户授权失败");
        // When the user has blocked the prompt for good, asking again shows nothing, so this
        // dialog leads to the app's system settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void showMessagePositiveDialog(String tel) {
        // The message follows phoneType, not tel, so it names the kind of number even when tel is
        // empty.
        String message = "1".equals(phoneType) ? "是否拨打商家电话？" : "是否拨打平台电话？";
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("拨打电话")
                .setMessage(message)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // A null or empty number just closes the dialog. ACTION_DIAL only opens
                        // the dialer with the number filled in and does not place the call.
                        if (!TextUtils.isEmpty(tel)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            startActivity(intent);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * 退出排队
     */
    private void ejectDialog() {
        // A new Dialog is built on every tap and replaces the one held in mDialog.
        mDialog = new Dialog(this, R.style.wheelviewDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out_up, null);
        TextView tvEnsure = (TextView) layout.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancle);
        // This local tv_order_num hides the field of the same name and refers to the dialog's own
        // view.
        TextView tv_order_num = (TextView) layout.findViewById(R.id.tv_order_num);
        TextView tv_consume = (TextView) layout.findViewById(R.id.tv_consume);
        TextView tv_change_shizi = (TextView) layout.findViewById(R.id.tv_change_shizi);
        tv_order_num.setText(mOrder_no);
        tv_consume.setText("" + mPrice);
        tv_change_shizi.setText(mRet_score);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(layout);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        Window dialogWindow = mDialog.getWindow();
        // The window's attributes are edited here and take effect through setAttributes below.
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // The dialog is sized from the screen: on a 1080 x 1920 display it gets 885 px wide (1080
        // × 0.82 = 885.6, truncated) and 1113 px high (1920 × 0.58 = 1113.6, truncated).
        p.width = (int) (d.getWidth() * 0.82);    //宽度为屏幕宽度的0.82
        p.height = (int) (d.getHeight() * 0.58);  //高度设置为屏幕的0.58
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        dialogWindow.setAttributes(p);
        mDialog.show();
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog stays open while the request runs, and onOutOrder closes it only
                // on a 200 reply.
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                mPresenter.outOrder(mOrderId);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel text, the close icon and a touch outside the dialog all just dismiss
                // it, and nothing is sent.
                mDialog.dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
}
