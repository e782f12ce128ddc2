/*
 * Shows and edits the user's bound bank card. On start it asks the presenter for the current card
 * info and fills the form, and a card that is already bound opens read-only until the edit link is
 * tapped. Tapping the bank name fetches a bank list and shows it in a wheel dialog. A pick there
 * sets both the displayed name and mBankId from two parallel lists. Submitting checks the three
 * fields and sends them with mBankId, and a successful bind returns the card to the caller.
 */
package com.melrofen.persimmon.ui.party.mine.band;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.BankInfo;
import com.melrofen.persimmon.bean.BankListInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.WheelViewBank;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：绑定银行卡
 */
public class BandBankActivity extends BaseActivity<BandBankPresenter> implements View.OnClickListener, BandBandContract.View{
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bank_num)
    EditText et_bank_num;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    /**
     * Created lazily by getPresenter, the only place it is assigned; initEventAndData uses it
     * directly, so getPresenter must already have run.
     */
    private BandBankPresenter mPresenter;
    /**
     * One dialog is reused for every bank list, and each showing replaces its content view with a
     * freshly inflated wheel.
     */
    private Dialog mDialog;
    /**
     * Bank name last chosen on the wheel, or null when the wheel has not been scrolled since it
     * was shown.
     */
    private String mBank;
    /**
     * Id sent with a bind request; set from the loaded card info and overwritten when a bank is
     * confirmed in the wheel dialog.
     */
    private String mBankId;
    private String mCate;
    private String mName;
    /**
     * Names and ids are filled in the same loop, so index i of one list matches index i of the
     * other; the confirm handler relies on that.
     */
    private ArrayList<String> mBankList = new ArrayList<>();
    private ArrayList<String> mBankIdList = new ArrayList<>();
    @Override
    protected BandBankPresenter getPresenter() {
        if(mPresenter == null){
            mPresenter = new BandBankPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initLinster();
        // The form and the read-only or submit mode are set later, in onGetBankInfo, when this
        // request answers.
        mPresenter.getBandBankInfo();
    }

    private void initLinster() {
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        tv_bank_name.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    private void fitterScreen() {
        // mIsNeed comes from the base class; when it is set, the placeholder view takes the status
        // bar height so content sits below the translucent bar set above.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bank_name:
                // Each tap refetches the list, and onBankList then shows the wheel dialog.
                mPresenter.getBankList("4");
                break;
            case R.id.btn_sub:
                // Fields are trimmed and checked in the order bank name, holder name, card number;
                // the first empty one shows a toast and stops the submit.
                String bank_name = tv_bank_name.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                String band_num = et_bank_num.getText().toString().trim();
                if(TextUtils.isEmpty(bank_name)){
                   showToast("银行卡名称不能为空");
                   return;
               }
                if(TextUtils.isEmpty(name)){
                    showToast("姓名不能为空");
                    return;
                }
                if(TextUtils.isEmpty(band_num)){
                    showToast("银行卡卡号不能为空");
                    return;
                }
                // The bank id comes from mBankId, not the displayed name, so it reflects the
                // loaded info or the last confirmed wheel pick.
                mPresenter.setBandBank("1",name,band_num,mBankId);
                break;
            case R.id.tv_edit:
                // Switches a read-only card to edit mode: the submit button reappears with a new
                // label and both fields become focusable again; the card number field ends up with
                // focus because it asks last.
                tv_edit.setVisibility(View.GONE);
                btn_sub.setVisibility(View.VISIBLE);
                btn_sub.setText("修改");
                et_name.setFocusableInTouchMode(true);
                et_name.setFocusable(true);
                et_name.requestFocus();
                et_bank_num.setFocusableInTouchMode(true);
                et_bank_num.setFocusable(true);
                et_bank_num.requestFocus();
                break;
        }
    }

    @Override
    public void onBankList(BankListInfo info) {
        switch (info.getStatus()){
            case 200:
                // Both lists are cleared before the empty check, so an empty or missing list
                // leaves them empty and shows no dialog; statuses other than 200 and 422 are
                // ignored.
                mBankList.clear();
                mBankIdList.clear();
                List<BankListInfo.DataBean> data = info.getData();
                if(data == null || data.size() == 0){
                    return;
                }
                for (BankListInfo.DataBean bean : data) {
                    String name = bean.getName();
                    mBankList.add(name);
                    mBankIdList.add(bean.getId());
                }
                showSimpleBottomSheetList(mBankList,mBankIdList);
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    /**
     * The screen only closes when the response carries data. The caller gets result code 1 with
     * the extras "name", "bank" and "card".
     */
    @Override
    public void onBandBank(BankInfo info) {
        // Statuses other than 200 and 422 give the user no feedback.
        switch (info.getStatus()){
            case 200:
                showToast("绑定成功");
                BankInfo.DataBean data = info.getData();
                if(data != null){
                    String name = data.getName();
                    String bank_name = data.getBank_name();
                    String card = data.getCard();
                    Intent intent = new Intent();
                    intent.putExtra("name",name);
                    intent.putExtra("bank",bank_name);
                    intent.putExtra("card",card);
                    setResult(1,intent);
                    finish();
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onGetBankInfo(BankInfo info) {
        switch (info.getStatus()){
            case 200:
                BankInfo.DataBean data = info.getData();
                if(data != null){
                    // Keeping the stored bank id lets the user resubmit a changed name or number
                    // without reopening the bank wheel.
                    mBankId = data.getCid();
                    mCate = data.getCate();
                    mName = data.getName();
                    tv_bank_name.setText(mCate);
                    et_name.setText(data.getName());
                    et_bank_num.setText(data.getCard());
                    String is_bank = data.getIs_bank();
                    // Only the exact string "1" counts as already bound; anything else, including
                    // null, leaves the form editable with the submit button shown.
                    if("1".equals(is_bank)){
                        tv_edit.setVisibility(View.VISIBLE);
                        btn_sub.setVisibility(View.GONE);
                        et_name.setFocusable(false);
                        et_name.setFocusableInTouchMode(false);
                        et_bank_num.setFocusable(false);
                        et_bank_num.setFocusableInTouchMode(false);
                    }else{
                        tv_edit.setVisibility(View.GONE);
                        btn_sub.setVisibility(View.VISIBLE);
                        btn_sub.setText("提交");
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }


    @Override
    public void onFailer(Throwable error) {

    }

    private void showSimpleBottomSheetList(final ArrayList<String> list, final ArrayList<String> mBankIdList) {
        if(mDialog == null){
            mDialog = new Dialog(this,R.style.wheelviewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // A new wheel is inflated on each call, so the listeners below work on this call's lists.
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view_bank, null);
        WheelViewBank wheelView = (WheelViewBank) view.findViewById(R.id.wheel_view_wv);
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        wheelView.setOffset(1);
        wheelView.setItems(list);
        // The new wheel starts on the first item, so an earlier pick no longer stands.
        mBank = null;
        wheelView.setOnWheelViewListener(new WheelViewBank.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                 mBank = item;
            }
        });
        mDialog.setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
        // The dialog takes 68% of the display width and 40% of its height, truncated to int; on a
        // 1080 by 1920 display that gives 734 by 768 pixels.
        wl.width = (int) (display.getWidth() * 0.68); //设置的宽度
        wl.height = (int) (display.getHeight() * 0.4); //设置的高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        mDialog.show();
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a wheel pick, its position in the name list selects the id at the same
                // index; with no pick, the first bank is taken, matching the wheel's starting
                // position.
                if(!TextUtils.isEmpty(mBank)){
                    if(list != null && mBankIdList != null){
                        tv_bank_name.setText(mBank);
                        int i = list.indexOf(mBank);
                        mBankId = mBankIdList.get(i);
                    }
                }else{
                    if(list != null && list.size() != 0 && mBankIdList != null){
                        String bandDataName = list.get(0);
                        mBankId = mBankIdList.get(0);
                        tv_bank_name.setText(bandDataName);
                    }
                }
                mDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_band_bank;
    }
}
