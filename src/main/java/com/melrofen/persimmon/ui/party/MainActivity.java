/*
 * Runs the app's main tab screen, where four fragments in a swipe pager are kept in step with a
 * bottom radio group that also recolours its labels. On start it reports this build's version code
 * through MainPresenter, and the reply comes back in onUpdataVersion, which hands it to
 * UpdateAppUtils. The add button checks camera and storage permissions with EasyPermissions before
 * opening the QR scanner. A scan result that carries the expected marker is split on commas to
 * open PayCodeTypeActivity. mPresenter is assigned only inside getPresenter, so the updateVersion
 * call in initEventAndData needs getPresenter to have run first.
 */
package com.melrofen.persimmon.ui.party;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ViewPagerFragmentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.UpdataVersionInfo;
import com.melrofen.persimmon.ui.party.home.HomeFragment;
import com.melrofen.persimmon.ui.party.mall.ExChangeMallFragment;
import com.melrofen.persimmon.ui.party.mine.MineFragment;
import com.melrofen.persimmon.ui.party.pay.PayCodeTypeActivity;
import com.melrofen.persimmon.ui.party.record.RecordHistoryFragment;
import com.melrofen.persimmon.utils.APKVersionCodeUtils;
import com.melrofen.persimmon.view.NoAnimationViewPager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import util.UpdateAppUtils;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View,View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The list order fixes the page indices 0 to 3, which both the radio listener and the page
     * listener rely on.
     */
    private ArrayList<Fragment> mFragments;
    private MainPresenter mPresenter;
    /**
     * Request code for the scanner activity; onActivityResult reacts only to results carrying it.
     */
    private final int REQUEST_CODE_SCAN = 10001;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_mall)
    RadioButton rb_mall;
    @BindView(R.id.rb_record)
    RadioButton rb_record;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.viewpager)
    NoAnimationViewPager mViewPager;
    /**
     * Permission request code, kept apart from the scan code; onPermissionsGranted opens the
     * scanner only for this code.
     */
    private final int REQUEST_CAMERA_CODE=1000;
    /**
     * Both permissions must be held before the scanner opens; onPermissionsGranted compares its
     * granted count with this array's length of 2.
     */
    private String[] str_perms = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter getPresenter() {
        // Created once and then reused; the activity is passed both as the Activity and as the
        // contract View.
        if (mPresenter==null){
            mPresenter=new MainPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        initView();
        initListener();
        // The integer version code is sent as a string along with the fixed platform "android".
        int versionCode = APKVersionCodeUtils.getVersionCode(this);
        mPresenter.updateVersion(versionCode+"","android");
    }

    private void initListener(){
        ll_add.setOnClickListener(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String mType=intent.getStringExtra("type");
        // A new intent with type "account" moves the pager to page 1. onPageSelected then checks
        // rb_mall, which recolours the labels. The null check covers a pager that is not bound
        // yet.
        if ("account".equals(mType)){
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1);
            }
        }
    }

    /*
     *初始化ViewPager
     */
    private void initView(){
        // This box is checked before the change listener is attached below, so this first check
        // does not run the recolouring switch.
        rb_home.setChecked(true);
        mFragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        ExChangeMallFragment mallFragment = new ExChangeMallFragment();
        RecordHistoryFragment recordFragment = new RecordHistoryFragment();
        MineFragment mineFragment = new MineFragment();

        mFragments.add(homeFragment);
        mFragments.add(mallFragment);
        mFragments.add(recordFragment);
        mFragments.add(mineFragment);
        mViewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.setCurrentItem(0);
        // The limit equals the page count of 4, so every fragment stays alive while another page
        // is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Tapping a button moves the pager and highlights that label while greying the other
        // three. The two listeners call each other: a swipe to page 2 checks rb_record, and this
        // listener then sets item 2 again. The pager already shows item 2, so it reports no new
        // selection and the cycle stops.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home:
                        mViewPager.setCurrentItem(0);
                        rb_home.setTextColor(getResources().getColor(R.color.orange_18));
                        rb_mall.setTextColor(getResources().getColor(R.color.gray01));
                        rb_record.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mine.setTextColor(getResources().getColor(R.color.gray01));
                        break;
                    case R.id.rb_mall:
                        mViewPager.setCurrentItem(1);
                        rb_home.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mall.setTextColor(getResources().getColor(R.color.orange_18));
                        rb_record.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mine.setTextColor(getResources().getColor(R.color.gray01));
                        break;
                    case R.id.rb_record:
                        mViewPager.setCurrentItem(2);
                        rb_home.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mall.setTextColor(getResources().getColor(R.color.gray01));
                        rb_record.setTextColor(getResources().getColor(R.color.orange_18));
                        rb_mine.setTextColor(getResources().getColor(R.color.gray01));
                        break;
                    case R.id.rb_mine:
                        mViewPager.setCurrentItem(3);
                        rb_home.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mall.setTextColor(getResources().getColor(R.color.gray01));
                        rb_record.setTextColor(getResources().getColor(R.color.gray01));
                        rb_mine.setTextColor(getResources().getColor(R.color.orange_18));
                        break;
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index back to its button, so swipes and onNewIntent also update
                // the radio group. Indices outside 0 to 3 are ignored.
                switch (position){
                    case 0:
                        rb_home.setChecked(true);
                        break;
                    case 1:
                        rb_mall.setChecked(true);
                        break;
                    case 2:
                        rb_record.setChecked(true);
                        break;
                    case 3:
                        rb_mine.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailer(Throwable throwable) {

    }

    //检查更新
    @Override
    public void onUpdataVersion(UpdataVersionInfo updataVersionInfo) {
        // The update dialog runs only for a non-null reply with status 200 and a non-null data
        // block.
        if (updataVersionInfo==null || updataVersionInfo.getStatus()!=200){

        }else {
            UpdataVersionInfo.DataBean data = updataVersionInfo.getData();
            if (data!=null){
                String apk_file_url = data.getApk_file_url();
                boolean constraint = data.isConstraint();
                int version_code = data.getVersion_code();
                String update_log = data.getUpdate_log();
                String new_version = data.getNew_version();
                String updateInfo = "优化了用户体验";
                // Each '&'-separated part of the log goes on its own line after the default text.
                // For example, "a&b" gives the default text, then "\na", then "\nb".
                if (!TextUtils.isEmpty(update_log)){
                    String[] split = update_log.split("&");
                    for (int i = 0; i < split.length; i++) {
                        updateInfo +="\n"+split[i];
                    }
                }
                 // The server's constraint flag decides whether the update is forced. The download
                 // is done in-app with a notification shown.
                 UpdateAppUtils.from(this)
                .serverVersionCode(version_code)
                .serverVersionName(new_version)
                .apkPath(apk_file_url)
                .updateInfo(updateInfo)
                .downloadBy(UpdateAppUtils.DOWNLOAD_BY_APP)
                .showNotification(true)
                .isForce(constraint)
                .update();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_add:
                //申请权限
                requireSomePermission();
                break;
        }
    }

    //动态权限申请
    private void requireSomePermission(){
        // If both permissions are already held, the scanner opens at once. Otherwise the request
        // is made with a rationale, and the result comes back through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this,str_perms)){
            //有权限去执行处理
            Intent intent =new Intent(this,CaptureActivity.class);
            startActivityForResult(intent,REQUEST_CODE_SCAN);
        }else {
            //请求权限
            EasyPermissions.requestPermissions(this,"该功能需要获取相机相关权限，请允于通过！",
                    REQUEST_CAMERA_CODE,str_perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a scan that finished with RESULT_OK; a cancelled scan or any other
        // request code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data!=null){
                String content = data.getStringExtra("codedContent");
                // The comma-split text must have 2 or 3 parts. "X,123" opens payment with sid
                // "123". "X,123,9.90" opens it with sid "123" and price "9.90". Any other count
                // opens nothing.
                if (content.contains("com.melrofen.persimmon")){
                    String splitLite = ",";
                    String[] split = content.split(splitLite);
                  if (split.length==2){
                      String s =split[1];
                      Intent intent =new Intent(MainActivity.this, PayCodeTypeActivity.class);
                      intent.putExtra("sid",s);
                      startActivity(intent);
                  }else if(split.length==3){
                      Log.e("shizi","截取2");
                      String s =split[1];
                      String s1 = split[2];
                      Intent intent =new Intent(MainActivity.this, PayCodeTypeActivity.class);
                      intent.putExtra("sid",s);
                      intent.putExtra("price",s1);
                      startActivity(intent);
                  }
                }else {
                    Log.e("shizi","其他引用");
                }
            }
        }
    }

    /**
     * 回调方法
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which sorts the permissions into granted and denied
        // and calls the two callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //有权限去执行处理
        if (requestCode==REQUEST_CAMERA_CODE && perms.size()==str_perms.length){
            Intent intent =new Intent(this,CaptureActivity.class);
            startActivityForResult(intent,REQUEST_CODE_SCAN);
        }
    }

    /**
     * 拒绝权限
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A failure toast is shown on every denial. The app settings dialog is opened only when a
        // permission was denied with "don't ask again".
        showToast("用户授权失败");
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            //如果存在禁止之后不再询问这种情况，则需要实现意见弹窗框
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long exitTime = 0;
    //双击返回退出应用
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A press at time t shows the toast and stores t. A second press at t+1500 finishes
            // the activity. A press at t+2500 shows the toast again and resets the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not close
            // the screen on the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
