/*
 * Shows a payment receipt: it reads the shop thumbnail, shop name, price and draw link from the
 * launching intent and offers two buttons. initEventAndData sets a translucent, light status bar,
 * then initIntent fills the header image and both labels, and initListener sends both button
 * clicks to onClick. The draw link is kept in a field because it is only used later, when the draw
 * button is pressed.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.ui.party.h5.H5DemoActivity;

public class PayCodeSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_header)
    RoundedImageView iv_header;
    @BindView(R.id.tv_stop_name)
    TextView tv_stop_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_back_home)
    Button btn_back_home;
    @BindView(R.id.btn_luck_draw)
    Button btn_luck_draw;
    private String mLuck_url;

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initIntent();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        String shopThumb = intent.getStringExtra("shopThumb");
        String shopName = intent.getStringExtra("shopName");
        mLuck_url = intent.getStringExtra("luck_url");
        String price = intent.getStringExtra("price");
        // If the thumbnail is null or fails to load, Glide shows the space_list image instead.
        RequestOptions options=new RequestOptions();
        options.error(R.mipmap.space_list);
        Glide.with((Context) mContext).load(shopThumb).apply(options).into(iv_header);
        // A missing shopName extra is joined as the literal text "null", because Java string
        // concatenation turns a null reference into "null".
        tv_stop_name.setText("付款给" + shopName);
        tv_price.setText("￥"+price);
    }

    private void initListener() {
        btn_back_home.setOnClickListener(this);
        btn_luck_draw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_home:
                // Back home only closes this screen and returns to whatever activity lies below
                // it.
                finish();
                break;
            case R.id.btn_luck_draw:
                //跳转H5 抽奖链接
                Intent intent = new Intent(this, H5DemoActivity.class);
                // mLuck_url may be null if the extra was absent; it is passed on unchanged,
                // together with the type "luck" for the web page screen.
                intent.putExtra("url", mLuck_url);
                intent.putExtra("type", "luck");
                startActivity(intent);
                // Finishing here means pressing back on the web page skips this receipt.
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_code_suc;
    }
}
