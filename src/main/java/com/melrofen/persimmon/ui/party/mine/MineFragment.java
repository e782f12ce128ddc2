/*
 * Shows the signed-in user's profile, balance and order counts, and routes taps to other screens.
 * On every resume and on every pull-to-refresh, the fragment asks MinePresenter for profile data.
 * The presenter answers through onUserMineInfo or onFailer, and both of these stop the refresh
 * spinner. On status 200, onUserMineInfo fills the views and caches the nickname, avatar, score
 * and service phone. Later intents and the call dialog read those cached fields, so before the
 * first successful load they still hold their defaults. Scrolling toggles the toolbar title, and
 * signing out clears stored login keys and restarts at the login screen.
 */
package com.melrofen.persimmon.ui.party.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.MineUserInfo;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.party.mine.about.AboutActivity;
import com.melrofen.persimmon.ui.party.mine.account.AccountActivity;
import com.melrofen.persimmon.ui.party.mine.auth.AuthInfoActivity;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.ui.party.mine.help.HelpActivity;
import com.melrofen.persimmon.ui.party.mine.setting.SettingActivity;
import com.melrofen.persimmon.ui.party.mine.shizi.ShiziAccountActivity;
import com.melrofen.persimmon.ui.party.mine.wait_reward.WaitRewardActivity;
import com.melrofen.persimmon.ui.party.ship_address.ShipAddressListActivity;
import com.melrofen.persimmon.utils.DensityUtil;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.melrofen.persimmon.view.MyNestedScrollView;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener, MyNestedScrollView.OnScrollListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_header)
    RoundedImageView iv_header;

    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_wait_order)
    TextView tv_wait_order;
    @BindView(R.id.tv_already_order)
    TextView tv_already_order;
    @BindView(R.id.tv_shizi_num)
    TextView tv_shizi_num;
    @BindView(R.id.scrollview)
    MyNestedScrollView mScrollView;

    @BindView(R.id.rl_balance)
    RelativeLayout rl_balance;
    @BindView(R.id.rl_shizi)
    RelativeLayout rl_shizi;
    @BindView(R.id.rl_auth)
    RelativeLayout rl_auth;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_band_card)
    RelativeLayout rl_band_card;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.ll_toolbar)
    LinearLayout ll_toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_wait_reward)
    LinearLayout ll_wait_reward;
    @BindView(R.id.ll_finish_reward)
    LinearLayout ll_finish_reward;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.btn_exit_login)
    Button btn_exit_login;
    @BindView(R.id.ll_cash_out)
    LinearLayout ll_cash_out;
    @BindView(R.id.ll_shizi)
    LinearLayout ll_shizi;

    @BindView(R.id.iv_setting)
    ImageView iv_setting;

    /**
     * Only getPresenter assigns this field, so getPresenter must have run before onResume or a
     * pull-to-refresh uses it.
     */
    private MinePresenter mPresenter;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * mServicePhone stays null until a status-200 response supplies it; until then, the call
     * dialog's confirm button only closes the dialog.
     */
    private String mServicePhone,mMobile;
    /**
     * Passed to checkReadPermission, then matched again in onRequestPermissionsResult to recognise
     * the answer to the phone permission request.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Cached from the last successful load and sent as the "shizi" extra; it is 0 before any data
     * arrives.
     */
    private int mScoreShizi;
    private String mNickname,mThumb;

    @Override
    protected View initView(ViewGroup mPager) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine, mPager, false);
        return view;
    }

    @Override
    protected void loadData() {
        // Click, scroll and refresh listeners are attached here, once the views are bound, rather
        // than in initView.
        initListener();
        fitterScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened below reloads the profile.
        mPresenter.getUserMineInfo();
    }

    /**
     * 适配刘海屏
     */
    private void fitterScreen() {
        // mIsNeed is inherited; when it is false, the placeholder keeps the height set in its
        // layout.
        if (mIsNeed) {
            //获取状态栏的高度
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The placeholder takes exactly the status bar height, which pushes the content below
            // the status bar area.
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    private void initListener() {
        rl_balance.setOnClickListener(this);
        rl_shizi.setOnClickListener(this);
        rl_auth.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_band_card.setOnClickListener(this);
        rl_service.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_help.setOnClickListener(this);

        ll_wait_reward.setOnClickListener(this);

        mScrollView.setOnScrollListener(this);
        ll_finish_reward.setOnClickListener(this);

        btn_exit_login.setOnClickListener(this);
        ll_cash_out.setOnClickListener(this);
        ll_shizi.setOnClickListener(this);
        iv_setting.setOnClickListener(this);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh sends the same request as onResume; the spinner is stopped in
                // onUserMineInfo or onFailer.
                mPresenter.getUserMineInfo();
            }
        });

    }

    @Override
    public MinePresenter getPresenter() {
        // Creates the presenter on first call and returns the same instance on every later call.
        if (mPresenter == null) {
            mPresenter = new MinePresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // Only the branches that add extras assign this; the others build their Intent inline. Any
        // id not listed falls through and does nothing.
        Intent intent = null;
        switch (view.getId()) {
            // rl_balance and ll_cash_out both open AccountActivity; rl_shizi and ll_shizi both
            // open ShiziAccountActivity with the cached score.
            case R.id.rl_balance:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.rl_shizi:
                intent = new Intent(getActivity(), ShiziAccountActivity.class);
                intent.putExtra("shizi", mScoreShizi);
                startActivity(intent);
                break;
            case R.id.rl_auth:
                startActivity(new Intent(getActivity(), AuthInfoActivity.class));
                break;
            case R.id.rl_location:
                startActivity(new Intent(getActivity(), ShipAddressListActivity.class).putExtra("setting", "setting"));
                break;
            case R.id.rl_band_card:
                startActivity(new Intent(getActivity(), BandBankActivity.class));
                break;
            case R.id.rl_service:
                showMessagePositiveDialog();
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.ll_wait_reward: //等待赏金
                intent = new Intent(getActivity(), WaitRewardActivity.class);
                // Both reward entries open WaitRewardActivity; only the "type" extra differs, "3"
                // here and "2" below.
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.ll_finish_reward://完成赏金
                intent = new Intent(getActivity(), WaitRewardActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.btn_exit_login:
                setSignOutApp();
                break;
            case R.id.ll_cash_out: //提现
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.ll_shizi:
                intent = new Intent(getActivity(), ShiziAccountActivity.class);
                intent.putExtra("shizi", mScoreShizi);
                startActivity(intent);
                break;
            case R.id.iv_setting: //设置
                // thumb and nickname are null until a successful load has cached them.
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("thumb",mThumb);
                intent.putExtra("nickname",mNickname);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // The scroll offset goes through dip2px and then px2dp before the threshold test. For
        // example, if i comes out as 31, the title shows and the toolbar turns white00; if it is
        // 30 or less, the title hides and the toolbar turns transparent.
        int i = DensityUtil.px2dp(getActivity(), DensityUtil.dip2px(getActivity(), scrollY));
        if (i > 30) {
            tv_title.setVisibility(View.VISIBLE);
            ll_toolbar.setBackgroundColor(getResources().getColor(R.color.white00));
        } else {
            tv_title.setVisibility(View.GONE);
            ll_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 退出登录
     **/
    private void setSignOutApp() {
        // In this confirmation dialog, cancel only dismisses it; the negative-styled exit action
        // performs the sign-out.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("退出登录")
                .setMessage("确定要退出吗？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "退出", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Removes the login token along with the stored examine flag, saved
                        // location and user type, so none of them carries over to the next
                        // sign-in.
                        SharedPreferencesUtils.remove(getActivity(), "login_token");
                        SharedPreferencesUtils.remove(getActivity(), "is_examine");
                        SharedPreferencesUtils.remove(getActivity(), "save_location_address");
                        SharedPreferencesUtils.remove(getActivity(), "save_location_lon");
                        SharedPreferencesUtils.remove(getActivity(), "save_location_lat");
                        SharedPreferencesUtils.remove(getActivity(), "user_type");

                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // NEW_TASK combined with CLEAR_TASK empties the existing task, so pressing
                        // back on the login screen cannot return here. finish then also ends the
                        // host activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .create(mCurrentDialogStyle)
                .show();
    }

    /**
     * alertDialog 拨打电话弹出框
     */
    private void showMessagePositiveDialog() {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("拨打电话")
                .setMessage("是否拨打平台电话？")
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
                        // With no service phone cached yet, confirming just closes the dialog.
                        if (!TextUtils.isEmpty(mServicePhone)) {
                            clickRequestMultiPermisisonsBtn(mServicePhone);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    private void clickRequestMultiPermisisonsBtn(String phone) {
        // The dialer opens only when checkReadPermission returns true. Otherwise nothing happens
        // here, and onRequestPermissionsResult retries when a result carrying
        // REQUEST_CALL_PERMISSION comes in.
        boolean flag = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION);
        if (flag) {
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // If the first permission is denied, a toast is shown. An empty permissions array
            // skips the grantResults read and takes the retry branch, which runs the permission
            // check again before dialling.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                if (!TextUtils.isEmpty(mServicePhone)) {
                    clickRequestMultiPermisisonsBtn(mServicePhone);
                }
            }
        }
    }

    @Override
    public void onFailer(Throwable e) {
        // Load-more and refresh are both finished so the spinner does not stay open after an
        // error; the views keep their previous values.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onUserMineInfo(MineUserInfo mineUserInfo) {
        // The spinner is stopped before the status check, so it ends for every status, including
        // those with no branch below.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        switch (mineUserInfo.getStatus()) {
            case 200:
                //用户信息
                MineUserInfo.DataBean userinfo = mineUserInfo.getData();
                // A status-200 reply with null data leaves the views and cached fields unchanged.
                if (userinfo != null) {

                    mNickname = userinfo.getNickname();
                    mThumb = userinfo.getThumb();
                    //设置
                    tv_username.setText(userinfo.getNickname());
                    tv_mobile.setText(userinfo.getMobile());
                    tv_balance.setText(userinfo.getBalance());
                    tv_wait_order.setText(userinfo.getOrder_stay());
                    tv_already_order.setText(userinfo.getOrder_ok());
                    mScoreShizi = userinfo.getScore();
                    mMobile = userinfo.getMobile();
                    mServicePhone = userinfo.getServerPhone();
                    // The int score is joined to an empty string because setText with a bare int
                    // would treat it as a resource id.
                    tv_shizi_num.setText("" + mScoreShizi);

                    //设置头像
                    RequestOptions options = new RequestOptions();
                    // If the avatar fails to load, space_header is shown in its place.
                    options.error(R.mipmap.space_header);
                    Glide.with(mContext).load(mThumb).apply(options).into(iv_header);

                }
                break;
            // Status 422 shows the server's message; any other status is ignored once the spinner
            // has stopped.
            case 422:
                showToast(mineUserInfo.getMsg());
                break;

        }
    }
}
