/*
 * Form for adding a shipping address or editing one passed in as "infoBean". initIntent fills the
 * fields and keeps the address id and region values. ChangeAddressActivity supplies new region
 * values through onActivityResult. The submit button checks the input, shows mTipDialog and sends
 * everything to ShipAddressUpdatePresenter. The reply comes back in onAddAddress, which closes the
 * screen on status 200.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.io.Serializable;

public class ShipUpdateAddressActivity extends BaseActivity<ShipAddressUpdatePresenter> implements ShipAddressUpdateContract.View, View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.cb_normal_address)
    CheckBox cb_normal_address;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    private ShipAddressUpdatePresenter mPresenter;
    /**
     * Request code for the region picker, matched in onActivityResult.
     */
    private static final int CHANGE_AREA = 1;
    /**
     * The three label fields hold the values sent as provinceId, cityId and areaId: from
     * getProvince_id and its siblings when editing, or from the picker's "…Label" extras.
     */
    private String mProvinceLabel;
    private String mCityLabel;
    private String mAreaLabel;
    /**
     * Default flag sent with the request; each submit rewrites it to "1" or "0" from the checkbox.
     */
    public String isChecked = "0";
    /**
     * Id of the edited address; it stays null when the screen opens without "infoBean", and that
     * null goes to the presenter as it is.
     */
    private String mId;

    @Override
    protected ShipAddressUpdatePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShipAddressUpdatePresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tv_address.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        fitterScreen();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        Serializable infoBean = intent.getSerializableExtra("infoBean");
        // Without the extra, as from the list's add buttons, the form and the region values start
        // empty.
        if (infoBean != null) {
            AddressListInfo.DataBean.ListBean listBean = (AddressListInfo.DataBean.ListBean) infoBean;
            mId = listBean.getId();
            String detailAddress = listBean.getAddress();
            String area = listBean.getArea();
            String city = listBean.getCity();
            String province = listBean.getProvince();
            String name = listBean.getName();
            String phone = listBean.getPhone();
            String isDefault = listBean.getIs_default();
            mProvinceLabel = listBean.getProvince_id();
            mCityLabel = listBean.getCity_id();
            mAreaLabel = listBean.getArea_id();
            // Only the exact string "1" checks the box; null or any other value clears it.
            if ("1".equals(isDefault)) {
                cb_normal_address.setChecked(true);
            }else {
                cb_normal_address.setChecked(false);
            }
            // The prefilled region text joins province, city and area with no separator, unlike
            // the "·" form set after picking.
            tv_address.setText(province + city + area);
            et_name.setText(name);
            et_mobile.setText(phone);
            et_detail_address.setText(detailAddress);
        }
    }

    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAddAddress(AllBean bean) {
        // The dialog is dismissed whatever the status, but only 200 shows the message and closes
        // the screen; other statuses leave the form open with no message.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = bean.getStatus();
        if (status == 200){
            showToast(bean.getMsg());
            finish();
        }
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address:
                // The picker's reply arrives in onActivityResult under CHANGE_AREA.
                startActivityForResult(new Intent(this, ChangeAddressActivity.class), CHANGE_AREA);
                break;
            case R.id.tv_sub:
                String userName = et_name.getText().toString().trim();
                String userMobile = et_mobile.getText().toString().trim();
                String userAddress = et_detail_address.getText().toString().trim();
                boolean isChecked1 = cb_normal_address.isChecked();
                // Checks run in the order name, phone, detailed address, region, and the first
                // empty field stops the submit with a toast.
                if (TextUtils.isEmpty(userName)) {
                    showToast("名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(userMobile)) {
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(userAddress)) {
                    showToast("详细地址不能为空");
                    return;
                }
                // Only the province value is checked, so a picker reply with a province but no
                // city or area still submits.
                if (TextUtils.isEmpty(mProvinceLabel)) {
                    showToast("请选择省市区");
                    return;
                }
                if (isChecked1){
                    isChecked = "1";
                }else {
                    isChecked = "0";
                }
                // The dialog stays up until onAddAddress or onFailer dismisses it.
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                mPresenter.setAddAddress(mId, userName, userMobile, userAddress, mProvinceLabel, mCityLabel, mAreaLabel, isChecked);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null reply to this request replaces all three
        // region values and the shown text; picked values A, B and C show as "A·B·C".
        if (requestCode == CHANGE_AREA && data != null) {
            String provinceValue = data.getStringExtra("provinceValue");
            mProvinceLabel = data.getStringExtra("provinceLabel");
            String cityValue = data.getStringExtra("cityValue");
            mCityLabel = data.getStringExtra("cityLabel");
            String areaValue = data.getStringExtra("areaValue");
            mAreaLabel = data.getStringExtra("areaLabel");
            tv_address.setText(provinceValue + "·" + cityValue + "·" + areaValue);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ship_update_address;
    }
}
