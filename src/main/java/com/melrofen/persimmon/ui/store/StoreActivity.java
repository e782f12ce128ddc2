/*
 * Runs the merchant store screen. On start and on every pull-to-refresh it asks the presenter for
 * store info. A successful reply fills the three receipt totals and caches the store fields that
 * the payment-code screen needs. The screen holds three StoreTabFragment pages, and the toolbar
 * tints and switches its icons as the app bar collapses. Tapping the service icon checks the
 * CALL_PHONE permission, then fetches the service number, then asks for confirmation before
 * opening the dialer. Each presenter reply (onShoreInfo, onServiceTel, onFailer) also ends the
 * refresh indicator.
 */
package com.melrofen.persimmon.ui.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.StoreInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.ui.store.account.StoreAccountActivity;
import com.melrofen.persimmon.ui.store.code.PaymentCodeActivity;
import com.melrofen.persimmon.ui.store.comment.StoreCommentActivity;
import com.melrofen.persimmon.ui.store.know.StoreKnowActivity;
import com.melrofen.persimmon.ui.store.setting.SettingActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.AppBarStateChangeListener;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoreActivity extends BaseActivity<StorePresenter> implements View.OnClickListener,
        StoreContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.tv_payment_code)
    TextView tv_payment_code;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_know)
    TextView tv_know;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_day_price)
    TextView tv_day_price;
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyPagerAdapter mMyPagerAdapter;
    private String mSId;
    private String mTel;
    private String mMobile;
    private String mAddress;
    private String mThumb;
    private String mStoreName;
    private String mServiceTel;
    /**
     * Dialog theme passed to create() when building the call confirmation dialog.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_store;
    }

    private StorePresenter mPresenter;

    /**
     * Creates the presenter once and then returns the same instance, so every request and callback
     * shares one presenter; the activity serves as both its Activity and its contract View.
     */
    @Override
    protected StorePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StorePresenter(StoreActivity.this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        fitterScreen();
        initData();
        initListener();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                // A refresh reruns the same store info request; onShoreInfo or onFailer calls
                // finishRefresh to end the pull animation.
                mPresenter.getShoreInfo();
            }
        });
    }

    /**
     * Runs only when mIsNeed is set: it gives the placeholder view the status bar height so the
     * header starts below the translucent status bar.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    /**
     * The service number is fetched only while CALL_PHONE is held. Otherwise the permission is
     * requested with request code 0, and the answer comes back through onRequestPermissionsResult
     * to onPermissionsGranted or onPermissionsDenied.
     */
    private void requireSomePermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            mPresenter.getServiceTel();
        } else {
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！", 0,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // After the grant, continues the flow that requireSomePermission starts when the
        // permission is already held.
        mPresenter.getServiceTel();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("用户授权失败");
        // After a permanent denial the system no longer shows the request, so only the app
        // settings screen can grant the permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 处理QMUI的弹出响应
     */
    private void showMessagePositiveDialog(final String tel) {
        // Builds a two-button confirmation dialog. Only the confirm action opens the dialer, using
        // the number as a tel: URI. An empty or null number just closes the dialog. ACTION_DIAL
        // fills in the dialer without placing the call.
        QMUIDialog.MessageDialogBuilder qmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("拨打电话")
                .setMessage("是否拨打平台电话？");
        qmuiDialog.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });
        qmuiDialog.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    startActivity(intent);
                }
            }
        });
        qmuiDialog.create(mCurrentDialogStyle).show();
    }

    /**
     * Every tap target shares the activity's onClick, which tells them apart by view id.
     */
    private void initListener() {
        tv_payment_code.setOnClickListener(this);
        tv_balance.setOnClickListener(this);
        tv_know.setOnClickListener(this);
        tv_comment.setOnClickListener(this);

        iv_setting.setOnClickListener(this);
        iv_service.setOnClickListener(this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // The toolbar's fade is |verticalOffset| / totalScrollRange. For example, an
                // offset of -150 with a range of 300 gives 0.5, so an opaque colour gets alpha
                // (int)(255 × 0.5) = 127.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white00), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Expanded shows the light title and light icons, and collapsed shows the dark
                // title and dark icons. Any state in between keeps the light title but already
                // switches to the dark icons.
                if (state == State.EXPANDED) {
                    tv_title.setText("柿子优选商家");
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_service.setImageResource(R.mipmap.store_merchant_service);
                    iv_setting.setImageResource(R.mipmap.merchant_setting);
                } else if (state == State.COLLAPSED) {
                    tv_title.setText("收款记录");
                    tv_title.setTextColor(getResources().getColor(R.color.black01));
                    iv_service.setImageResource(R.mipmap.store_merchant_service_black);
                    iv_setting.setImageResource(R.mipmap.merchant_setting_black);
                } else {
                    tv_title.setText("柿子优选商家");
                    tv_title.setTextColor(getResources().getColor(R.color.white00));
                    iv_service.setImageResource(R.mipmap.store_merchant_service_black);
                    iv_setting.setImageResource(R.mipmap.merchant_setting_black);
                }
            }
        });
    }

    /**
     * 改变颜色
     *
     * @param color1 颜色
     * @param alpha  透明度
     */
    public int changeAlpha(int color1, float alpha) {
        // Keeps red, green and blue as they are and scales only the alpha channel by the given
        // fraction.
        int r = Color.red(color1);
        int g = Color.green(color1);
        int b = Color.blue(color1);
        int a = Color.alpha(color1);
        // The cast truncates, so 127.5 becomes 127. A fraction of 0 gives a fully transparent
        // colour.
        a = (int) (a * alpha);
        int color = Color.argb(a, r, g, b);
        return color;
    }

    private void initData() {
        // Shows the loading dialog before the first store info request; onShoreInfo or onFailer
        // dismisses it.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        mPresenter.getShoreInfo();

        // The adapter is built only once, so a repeat call does not replace the pager or recreate
        // its fragments.
        if (mMyPagerAdapter == null) {
            mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
            // A limit of 2 with three pages keeps all three tab fragments alive while swiping.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mMyPagerAdapter);
        }
        // Builds one tab per page, titled by getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Fixed three-page adapter. Positions 0, 1 and 2 map to type strings "1", "2" and "3", and any
     * position above 1 falls through to "3".
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return StoreTabFragment.newInstance("1");
            } else if (position == 1) {
                return StoreTabFragment.newInstance("2");
            } else {
                return StoreTabFragment.newInstance("3");
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "今日收款";
            } else if (position == 1) {
                return "月收款";
            } else {
                return "总收款";
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; a view without a matching case does nothing.
        switch (view.getId()) {
            case R.id.tv_payment_code://收款码
                // mSId is set only by a successful store info reply, so a tap before that is
                // ignored. Tel, thumb, address and name go along as extras, even when they are
                // null.
                if (TextUtils.isEmpty(mSId)) return;
                Intent intent_code = new Intent(StoreActivity.this, PaymentCodeActivity.class);
                intent_code.putExtra("sId", mSId);
                intent_code.putExtra("tel", mTel);
                intent_code.putExtra("thumb", mThumb);
                intent_code.putExtra("address", mAddress);
                intent_code.putExtra("name", mStoreName);
                startActivity(intent_code);
                break;
            case R.id.tv_balance://账户余额
                Intent intent_balance = new Intent(StoreActivity.this, StoreAccountActivity.class);
                startActivity(intent_balance);
                break;
            case R.id.tv_know:     //商家须知
                Intent intent_know = new Intent(StoreActivity.this, StoreKnowActivity.class);
                startActivity(intent_know);
                break;
            case R.id.tv_comment://消费点评
                Intent intent_comment = new Intent(StoreActivity.this, StoreCommentActivity.class);
                startActivity(intent_comment);
                break;
            case R.id.iv_setting: //设置
                Intent intent_setting = new Intent(StoreActivity.this, SettingActivity.class);
                startActivity(intent_setting);
                break;
            case R.id.iv_service://客服
                // Calling support goes through the permission check, not straight to the service
                // number request.
                requireSomePermission();
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {
        // Stops both the refresh and load-more indicators and hides the loading dialog. Values
        // already shown stay unchanged.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }


    @Override
    public void onShoreInfo(StoreInfo storeInfo) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }

        // Status 200 with data caches the store fields and shows the three totals. Status 422
        // shows the server message. Any other status, or 200 with null data, only ends loading and
        // keeps the previous values.
        int status = storeInfo.getStatus();
        switch (status) {
            case 200:
                StoreInfo.DataBean data = storeInfo.getData();
                if (data != null) {
                    mSId = data.getId();
                    mMobile = data.getMobile();
                    mTel = data.getTel();
                    mAddress = data.getAddress();
                    mThumb = data.getThumb();
                    mStoreName = data.getName();

                    // The totals are set as they arrive from the data bean, without any formatting
                    // here.
                    tv_day_price.setText(data.getToday_count());
                    tv_month_price.setText(data.getMonth_count());
                    tv_all_price.setText(data.getAll_count());
                }
                break;
            case 422:
                showToast(storeInfo.getMsg());
                break;
        }
    }

    @Override
    public void onShoreList(StoreList storeList) {

    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second back press within 2000 ms of the hint finishes the activity; otherwise the
            // hint is shown and its time recorded. Returning true consumes the key, so the default
            // back handling does not finish the activity on the first press.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onServiceTel(ServiceTelInfo serviceTelInfo) {
        // Unlike onShoreInfo, this callback leaves the loading dialog as it is.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();

        // Status 200 with data stores the number and opens the confirmation dialog. Status 422
        // shows the server message. Other statuses do nothing more.
        int status = serviceTelInfo.getStatus();
        switch (status) {
            case 200:
                ServiceTelInfo.DataBean data = serviceTelInfo.getData();
                if (data != null) {
                    mServiceTel = data.getTel();
                    showMessagePositiveDialog(mServiceTel);
                }
                break;
            case 422:
                showToast(serviceTelInfo.getMsg());
                break;
        }
    }
}
