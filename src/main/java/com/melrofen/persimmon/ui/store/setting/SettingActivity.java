/*
 * Store settings screen with no presenter. Its rows open the store info, store auth and bank
 * screens, and a switch stores a style flag in shared preferences. The exit button asks for
 * confirmation before logging out. On confirm it removes the saved login and location keys, starts
 * LoginActivity as the only task and finishes itself.
 */
package com.melrofen.persimmon.ui.store.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.ui.login.LoginActivity;
import com.melrofen.persimmon.ui.party.mine.band.BandBankActivity;
import com.melrofen.persimmon.ui.store.auth.StoreAuthActivity;
import com.melrofen.persimmon.ui.store.info_updata.StoreUpdataInfoActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ll_store_info)
    LinearLayout ll_store_info;

    @BindView(R.id.ll_store_auth)
    LinearLayout ll_store_auth;

    @BindView(R.id.ll_store_bank)
    LinearLayout ll_store_bank;

    @BindView(R.id.switcher)
    Switch switcher;

    @BindView(R.id.btn_exit_login)
    Button btn_exit_login;

    /**
     * Dialog theme passed to create when the logout confirmation is built.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected IPresenter getPresenter() {
        // Returning null means this screen has no presenter, and all of its actions run in the
        // activity itself.
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
    }

    /**
     * Sets the placeholder view's height to the status bar height so the content clears the
     * translucent bar; this is skipped unless the inherited mIsNeed flag is set.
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

    private void initListener() {
        iv_back.setOnClickListener(this);
        ll_store_info.setOnClickListener(this);
        ll_store_auth.setOnClickListener(this);
        ll_store_bank.setOnClickListener(this);
        btn_exit_login.setOnClickListener(this);

        // The flag is stored as the string "1" or "0" and defaults to "0"; any value other than
        // "1" shows the switch as off.
        String style = (String) SharedPreferencesUtils.getParam(this, "switch_button_style", "0");
        if ("1".equals(style)) {
            switcher.setChecked(true);
        } else {
            switcher.setChecked(false);
        }

        // The listener is attached only after the restored state is set, so restoring does not
        // write the flag back. Each later toggle saves "1" for on and "0" for off.
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SharedPreferencesUtils.setParam(SettingActivity.this, "switch_button_style", "1");
                } else {
                    SharedPreferencesUtils.setParam(SettingActivity.this, "switch_button_style", "0");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_store_info:
                //商铺信息
                startActivity(new Intent(this, StoreUpdataInfoActivity.class));
                break;
            case R.id.ll_store_auth:
                //商铺认证
                startActivity(new Intent(this, StoreAuthActivity.class));
                break;
            // Like the other rows, this opens its screen on top of this one, which stays open
            // underneath.
            case R.id.ll_store_bank:
                startActivity(new Intent(this, BandBankActivity.class));
                break;
            case R.id.btn_exit_login:
                //退出登录

                setSignOutApp();

                break;


        }
    }


    /**
     * Builds a two-button confirmation dialog. Cancel only dismisses it, and nothing is cleared
     * unless the exit action is chosen.
     */
    private void setSignOutApp() {
        new QMUIDialog.MessageDialogBuilder(this)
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
                        //执行删除任务
                        SharedPreferencesUtils.remove(SettingActivity.this, "login_token");
                        SharedPreferencesUtils.remove(SettingActivity.this, "is_examine");
                        //删除保存的坐标
                        SharedPreferencesUtils.remove(SettingActivity.this, "save_location_address");
                        SharedPreferencesUtils.remove(SettingActivity.this, "save_location_lon");
                        SharedPreferencesUtils.remove(SettingActivity.this, "save_location_lat");
                        SharedPreferencesUtils.remove(SettingActivity.this, "user_type");
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops every activity in the task, so pressing
                        // back on the login screen cannot return to a logged-in screen; finish
                        // then ends this one as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .create(mCurrentDialogStyle).show();


    }
}
