/*
 * Shows and submits the user's real-name identity details. On start, the screen fetches the stored
 * name and card number through getUserAuthInfo. onUserAuthInfo then fills both fields and either
 * locks them behind an edit link, when is_auth is "1", or leaves them open with a submit button.
 * Tapping the edit link reopens the fields, and the button sends both trimmed values through
 * setUpdataUser. Its reply, in onUpdataUser, closes the screen on status 200. mTipDialog covers
 * the first fetch and is dismissed by either its result or onFailer.
 */
package com.melrofen.persimmon.ui.party.mine.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class AuthInfoActivity extends BaseActivity<AuthInfoPresenter> implements View.OnClickListener, AuthInfoContract.View {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_rela_name)
    EditText tv_rela_name;
    @BindView(R.id.tv_rela_id)
    EditText tv_rela_id;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    /**
     * Set only by getPresenter; initEventAndData and onClick use it directly.
     */
    private AuthInfoPresenter mPresenter;

    @Override
    public int getLayout() {
        return R.layout.activity_auth_info;
    }

    @Override
    protected AuthInfoPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new AuthInfoPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // Makes the status bar translucent with dark icons; fitterScreen then sizes the
        // placeholder view so that content starts below the bar.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();

        if (mTipDialog!=null){
            mTipDialog.show();
        }

        // The dialog shown above is dismissed either by onUserAuthInfo or by onFailer.
        mPresenter.getUserAuthInfo();
    }




    private void initListener() {

        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);

        tv_edit.setOnClickListener(this);
    }
    /**
     * 对极面屏进行兼容
     */
    private void fitterScreen() {
        // When mIsNeed is false, the placeholder keeps its height from the layout.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(AuthInfoActivity.this);
            // These params are LinearLayout params, so they match a LinearLayout parent for the
            // placeholder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);// 高度可根据状态栏大小来定
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.btn_sub:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // refused with a toast.
                String name = tv_rela_name.getText().toString().trim();
                String id = tv_rela_id.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    showToast("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(id)){
                    showToast("卡号不能为空");
                    return;
                }
                // No busy dialog is shown for the submit; the answer arrives in onUpdataUser or,
                // on error, in onFailer.
                mPresenter.setUpdataUser(name,id);
                break;
            case R.id.tv_edit:
                // Swaps the edit link for the submit button, now labelled as a change, and makes
                // both fields editable again.
                tv_edit.setVisibility(View.GONE);
                btn_sub.setVisibility(View.VISIBLE);
                btn_sub.setText("修改");

                tv_rela_name.setFocusableInTouchMode(true);
                tv_rela_name.setFocusable(true);
                tv_rela_name.requestFocus();

                tv_rela_id.setFocusableInTouchMode(true);
                tv_rela_id.setFocusable(true);
                // This is requested last, so the card field ends up holding focus.
                tv_rela_id.requestFocus();


                break;
        }
    }


    @Override
    public void onUserAuthInfo(UserIdInfo bean) {
        if (mTipDialog!=null){
            mTipDialog.dismiss();
        }
        // Only 200 and 422 act; any other status just closes the dialog.
        int status = bean.getStatus();
        switch (status){
            case 200:
                UserIdInfo.DataBean data = bean.getData();
                if (data!=null){
                    tv_rela_name.setText(data.getRealname());
                    tv_rela_id.setText(data.getCard());
                    String is_auth = data.getIs_auth();
                    // An is_auth of "1" makes both fields read-only and shows only the edit link.
                    // Any other value, including null, leaves the fields editable with a submit
                    // button.
                    if ("1".equals(is_auth)){
                        tv_edit.setVisibility(View.VISIBLE);
                        btn_sub.setVisibility(View.GONE);

                        tv_rela_name.setFocusable(false);
                        tv_rela_name.setFocusableInTouchMode(false);

                        tv_rela_id.setFocusable(false);
                        tv_rela_id.setFocusableInTouchMode(false);
                    }else {
                        tv_edit.setVisibility(View.GONE);
                        btn_sub.setVisibility(View.VISIBLE);
                        btn_sub.setText("提交");
                    }
                }
                break;
            case 422:
                showToast(bean.getMsg());
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {

        if (mTipDialog!=null){
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onUpdataUser(AllBean bean) {
        // Status 200 shows a success toast and closes the screen; 422 shows the server's message
        // and keeps the screen open; other statuses do nothing.
        int status = bean.getStatus();
        switch (status){
            case 200:
                showToast("认证成功");
                finish();

                break;
            case 422:
                showToast(bean.getMsg());
                break;
        }
    }
}
