/*
 * Drives a phone-number sign-in and sign-up screen. The user enters a number, asks for an SMS
 * code, then submits, and LoginPresenter sends each request and calls back onCode, onSuccess or
 * onRegister. The string flags isLogin ("1" login, "2" register) and user_type ("0" or "1") choose
 * which request the submit and code buttons send. mMsmid carries the id from a code response into
 * the later login or register call. Successful responses save the token and user type to shared
 * preferences, then open the next screen according to the returned flags, while a 60-second
 * CountDownTimer spaces out code requests.
 */
package com.melrofen.persimmon.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.LoginInfo;
import com.melrofen.persimmon.bean.RegisterInfo;
import com.melrofen.persimmon.bean.SmsCodeInfo;
import com.melrofen.persimmon.ui.party.MainActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.perfect_info.PerfectPersonInfoActivity;
import com.melrofen.persimmon.ui.store.StoreActivity;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View,View.OnClickListener {

    /**
     * Assigned only in getPresenter; onClick calls it directly, so getPresenter must have run
     * before any click.
     */
    private LoginPresenter mPresenter;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.iv_remove)
    ImageView iv_remove;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.line_login)
    View line_login;
    @BindView(R.id.line_register)
    View line_register;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;

    /**
     * Account kind sent with a registration, "0" or "1"; set only from the launching intent's type
     * extra and "0" by default.
     */
    private String user_type = "0";
    /**
     * Id from the last successful code response; null until then, and passed as is to goLogin or
     * goRegister.
     */
    private String mMsmid;
    /**
     * Mode flag, "1" for login and "2" for register; setRegisterAttr and the two tab clicks switch
     * it.
     */
    private String isLogin = "1";

    @Override
    protected LoginPresenter getPresenter() {
        // Returns the same instance on every call, so the base class and onClick share one
        // presenter.
        if(mPresenter==null){
            mPresenter = new LoginPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);//透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);//亮色状态栏

        initIntent();
        initListener();
    }

    private void initIntent() {
        String type = getIntent().getStringExtra("type");
        // Only a type extra of "0" or "1" switches to register mode with that account kind; any
        // other value, or none, leaves login mode with user_type "0".
        if("0".equals(type)){
            user_type="0";
            setRegisterAttr();
        }else if("1".equals(type)){
            user_type="1";
            setRegisterAttr();
        }
        
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        if("0".equals(type)){
            user_type="0";
            setRegisterAttr();
        }else if("1".equals(type)){
            user_type="1";
            setRegisterAttr();
        }
    }

    /**
     * Puts the screen in register mode: underline and agreement row shown, button relabelled, tab
     * titles swapped to 24 and 30 in size and colour; matches the tv_register click but opens no
     * other screen.
     */
    private void setRegisterAttr() {
        isLogin = "2";
        line_login.setVisibility(View.INVISIBLE);
        line_register.setVisibility(View.VISIBLE);
        ll_agreement.setVisibility(View.VISIBLE);
        btn_sub.setText("注册");
        tv_login.setTextSize(24.0f);
        tv_login.setTextColor(getResources().getColor(R.color.black03));
        tv_register.setTextSize(30.0f);
        tv_register.setTextColor(getResources().getColor(R.color.black02));
    }


    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    //初始化点击监听
    private void initListener() {
        btn_sub.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_remove.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    //登录返回数据
    @Override
    public void onSuccess(LoginInfo json) {
        // Status codes other than 200 and 422 are ignored.
        if(json!=null){
            int status = json.getStatus();
            switch (status){
                case 200://获取成功
                    LoginInfo.DataBean dataBean = json.getData();
                    if(dataBean!=null){
                        String token = dataBean.getToken();
                        String isReview = dataBean.getIs_review();
                        String infoUpdate = dataBean.getIs_update();
                        String userType = dataBean.getType();
                        // Token, type and review flag are stored before routing, so the next
                        // screen can read them.
                        SharedPreferencesUtils.setParam(this,"login_token",token);
                        SharedPreferencesUtils.setParam(this,"user_type",userType);
                        SharedPreferencesUtils.setParam(this,"is_examine",isReview);
                        // Example: type "1", is_update "1", is_review "0" shows the review dialog
                        // and keeps this screen open; type "0" opens MainActivity and closes this
                        // one; an unknown type does nothing.
                        if("0".equals(userType)){//用户
                            startActivity(new Intent(this, MainActivity.class));
                            this.finish();
                        }else if("1".equals(userType)){//商家
                            if("0".equals(infoUpdate)){//未完善信息,跳转至完善信息页面
                                startActivity(new Intent(this, PerfectPersonInfoActivity.class));
                            }else if("1".equals(infoUpdate)){//完善了信息
                                if("0".equals(isReview)){//正在审核，弹出提示框
                                    ejectDialog();
                                }else if("1".equals(isReview)){//审核通过
                                    startActivity(new Intent(this,StoreActivity.class));
                                    this.finish();
                                }else if("2".equals(isReview)){//审核失败
                                    // Like the incomplete-info path, this one does not finish the
                                    // activity, so back returns here.
                                    startActivity(new Intent(this, PerfectPersonInfoActivity.class));
                                }
                            }
                        }

                    }
                    break;
                case 422://获取失败
                    showToast(json.getMsg());
                    // Two toasts in turn: the server message, then a fixed failure text.
                    showToast("登录失败");
                    break;
            }
        }
    }

    /**
     * Shows a centred dialog sized from the display: on a 1080 x 1920 screen it is 885 x 1113
     * pixels, from 0.82 and 0.58 truncated by the int cast. Touching outside or the delete icon
     * closes it.
     */
    private void ejectDialog() {
        final Dialog dialog = new Dialog(this,R.style.wheelviewDialog);
        //去掉头部
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_auth_verify, null);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

        dialog.setCanceledOnTouchOutside(true);
        // Content is set after the no-title request above, because Android throws when a window
        // feature is requested after content is added.
        dialog.setContentView(view);

        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.82);// 宽度是屏幕的0.82
        lp.height = (int)(d.getHeight()*0.58); // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        // Attributes are applied before show, so the dialog opens at this size.
        dialogWindow.setAttributes(lp);
        dialog.show();

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //注册返回数据
    @Override
    public void onRegister(RegisterInfo json) {
        // Unlike login, only token and type are saved here, not the review flag.
        int status = json.getStatus();
        switch (status){
            case 200:
                RegisterInfo.DataBean data = json.getData();
                if(data!=null){
                    showToast("注册成功");
                    String token= data.getToken();
                    String type= data.getType();
                    String isUpdate= data.getIs_update();

                    SharedPreferencesUtils.setParam(this,"login_token",token);
                    SharedPreferencesUtils.setParam(this,"user_type",type);

                    // A merchant whose is_update is anything but "0" stays on this screen after
                    // the success toast.
                    if("0".equals(type)){//用户
                        startActivity(new Intent(this, MainActivity.class));
                        this.finish();
                    }else if("1".equals(type)){//商家
                        if("0".equals(isUpdate)){//未完善信息,跳转至完善信息页面
                            startActivity(new Intent(this, PerfectPersonInfoActivity.class));
                            this.finish();
                        }
                    }

                }
                break;
            case 422:
                showToast(json.getMsg());
                break;
        }

    }

    //验证码
    @Override
    public void onCode(SmsCodeInfo json) {
        if(json!=null){
            int status = json.getStatus();
            switch (status){
                case 200://获取成功
                    SmsCodeInfo.DataBean data = json.getData();
                    if(data!=null){
                        // Kept for the submit button, which sends it with the entered code.
                        mMsmid = data.getId();
                        downTimer.start();
                        // Enabling is brief: start posts the first tick, which runs after this
                        // method returns and disables the view for the countdown.
                        tv_code.setEnabled(true);
                    }
                    break;
                case 422://获取失败
                    showToast(json.getMsg());
                    // Re-enabled and relabelled so the user can ask again at once.
                    tv_code.setEnabled(true);
                    tv_code.setText("获取验证码");
                    break;
            }
        }
    }

    /**
     * The presenter's handleError tells the user of a failed request; tv_code and the timer stay
     * as they were.
     */
    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish do not touch views after destroy.
        downTimer.cancel();
        super.onDestroy();
    }

    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_sub://提交
                // Both inputs are trimmed, so text of only spaces counts as empty.
                String number = et_number.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                if(TextUtils.isEmpty(number)){
                    Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(mContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isLogin picks the request; in register mode user_type picks the account kind,
                // and any other value sends nothing.
                if("1".equals(isLogin)){
                    mPresenter.goLogin(number,mMsmid,code);
                }else if("2".equals(isLogin)){
                    if("0".equals(user_type)){//用户
                        mPresenter.goRegister(number,mMsmid,code,"0");
                    }else if("1".equals(user_type)){//商家
                        mPresenter.goRegister(number,mMsmid,code,"1");
                    }

                }
                break;
            case R.id.tv_code://获取验证码
                String phone = et_number.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(mContext, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The second argument tells the server which flow the code is for, "login" or
                // "register".
                if("1".equals(isLogin)){
                    mPresenter.getCode(phone,"login");
                }else if("2".equals(isLogin)){
                    mPresenter.getCode(phone,"register");
                }

                break;
            case R.id.iv_back://返回
                // Back always opens MainActivity rather than returning to the previous screen.
                startActivity(new Intent(this,MainActivity.class));
                this.finish();
                break;
            case R.id.iv_remove://移除
                et_number.setText("");
                break;
            case R.id.tv_login://登陆
                // Restores login mode, undoing setRegisterAttr; the agreement row is removed with
                // GONE rather than hidden.
                isLogin = "1";
                btn_sub.setText("登录");
                line_login.setVisibility(View.VISIBLE);
                line_register.setVisibility(View.INVISIBLE);
                ll_agreement.setVisibility(View.GONE);
                tv_login.setTextSize(30.0f);
                tv_login.setTextColor(getResources().getColor(R.color.black02));
                tv_register.setTextSize(24.0f);
                tv_register.setTextColor(getResources().getColor(R.color.black03));
                break;
            case R.id.tv_register://注册
                // Switches to register mode like setRegisterAttr, then also opens
                // PerfectInfoActivity on top.
                isLogin="2";
                btn_sub.setText("注册");
                line_login.setVisibility(View.INVISIBLE);
                line_register.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.VISIBLE);
                tv_login.setTextSize(24.0f);
                tv_login.setTextColor(getResources().getColor(R.color.black03));
                tv_register.setTextSize(30.0f);
                tv_register.setTextColor(getResources().getColor(R.color.black02));
                startActivity(new Intent(this,PerfectInfoActivity.class));
                break;
            case R.id.tv_agreement://协议
                // Opens the agreement page in H5LuckActivity, passing its address and the type tag
                // "agreetment" as extras.
                Intent intent = new Intent(this,H5LuckActivity.class);
                String url = "http://api.sample-shop.example/v1/site/notice";
                intent.putExtra("url",url);
                intent.putExtra("type","agreetment");
                startActivity(intent);
                break;
        }
    }
    /**
     * Counts 60 seconds in 1-second ticks; built once with the activity and started on each
     * successful code response.
     */
    CountDownTimer downTimer = new CountDownTimer(60000,1000){

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, so 59999 ms gives 59; the view is
            // disabled on every tick.
            tv_code.setText("重新发送("+millisUntilFinished/1000+")");
            tv_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // At the end the label resets and code requests are allowed again.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };
}
