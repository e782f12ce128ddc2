/*
 * Shows the checkout form for exchanging one goods item for a price, points or both, then places
 * the order and hands it to payment. setGoodInfo fills the goods section from the "goodInfo" extra
 * and keeps the price, fare and fee ratio. The presenter then loads the default address, which
 * comes back through onDefaultAddress. The quantity buttons rebuild freight, item price and total
 * from the kept values and the current text of tv_num and tv_post_price, so those views also hold
 * state. Submitting sends the goods id, address id, quantity text and remark through the
 * presenter, and onGoodsOrder opens PayTypeActivity on success.
 */
package com.melrofen.persimmon.ui.party.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AddressListInfo;
import com.melrofen.persimmon.bean.DefaultAddressInfo;
import com.melrofen.persimmon.bean.GoodsAddOrderInfo;
import com.melrofen.persimmon.bean.GoodsDetailInfo;
import com.melrofen.persimmon.ui.party.pay.PayTypeActivity;
import com.melrofen.persimmon.ui.party.ship_address.ShipAddressListActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class ExChangeOrderActivity extends BaseActivity<ExChangeOrderPresenter> implements ExChangeOrderContract.View, View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_address_empty)
    LinearLayout ll_address_empty;
    @BindView(R.id.rl_address_normal)
    RelativeLayout rl_address_normal;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.iv_is_default)
    ImageView iv_is_default;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.riv_image)
    RoundedImageView riv_image;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_detail)
    TextView tv_goods_detail;
    @BindView(R.id.tv_post_name)
    TextView tv_post_name;
    @BindView(R.id.tv_post_price)
    TextView tv_post_price;
    @BindView(R.id.tv_price_num)
    TextView tv_price_num;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_sub)
    TextView tv_sub;

    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_yuan)
    TextView tv_yuan;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_shizi)
    TextView tv_shizi;
    @BindView(R.id.tv_reduce)
    TextView tv_reduce;
    @BindView(R.id.tv_num_add)
    TextView tv_num_add;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * Id of the address the order ships to. It is null until onDefaultAddress or onActivityResult
     * supplies one, and it is sent as it stands on submit.
     */
    private String mAddressId;
    private String mGoodsId;
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int CHANGE_ADDRESS = 1;
    private ExChangeOrderPresenter mPresenter;
    /**
     * Unit price, fare and fee ratio copied from the goods in setGoodInfo. The quantity buttons
     * scale from these fields, not from the displayed price text.
     */
    private float mPrice1;
    private float mFare;
    private float mFee_ratio;
    @BindView(R.id.tv_note)
    TextView tv_note;

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_order;
    }

    @Override
    protected ExChangeOrderPresenter getPresenter() {
        // Created once and reused. initData and onClick read mPresenter directly, so it stays null
        // until this method has run.
        if (mPresenter == null) {
            mPresenter = new ExChangeOrderPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
        // Goods info is read from the intent before the address request starts. If the extra is
        // missing, mGoodsId stays null and the goods views keep their layout text.
        initIntent();
        initData();
    }

    private void initData() {
        mPresenter.getDefaultAddress();
    }

    private void initIntent() {
        GoodsDetailInfo.DataBean goodInfo = (GoodsDetailInfo.DataBean) getIntent().getSerializableExtra("goodInfo");
        if (goodInfo != null) {
            setGoodInfo(goodInfo);
        }
    }

    private void setGoodInfo(GoodsDetailInfo.DataBean goodInfo) {
        mGoodsId = goodInfo.getId();

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        // Shows the first goods image, or space_list when it fails to load.
        Glide.with(mContext).load(goodInfo.getThumb().get(0)).apply(options).into(riv_image);

        // These start as the single-unit figures. setAddData and setReduceData later rewrite
        // tv_post_price, tv_price_num and tv_all_price from them.
        mPrice1 = goodInfo.getPrice();
        mFare = goodInfo.getFare();
        mFee_ratio = goodInfo.getFee_ratio();
        tv_goods_name.setText(goodInfo.getName());
        tv_goods_detail.setText(goodInfo.getDescription());
        tv_post_name.setText(goodInfo.getExpress());
        tv_post_price.setText(goodInfo.getFare() + "");
        tv_note.setText(goodInfo.getNote());
        tv_price_num.setText(goodInfo.getPrice()+"");
        // The sum is taken before the empty string is appended, because + groups left to right.
        // For example, price 20 and fare 10 show a total of 30, not "2010".
        tv_all_price.setText(goodInfo.getPrice()+goodInfo.getFare()+"");

        // Picks which of the price, yuan, plus, score and tv_shizi views show. With both values
        // positive, the plus sign joins price and score. With price 0 and score 100, the plus,
        // price and yuan views are hidden and only score and tv_shizi are shown.
        if (goodInfo.getPrice()>0&&goodInfo.getScore()>0){//价格大于0且积分大于0  显示加号
            tv_yuan.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.VISIBLE);
            tv_shizi.setVisibility(View.VISIBLE);
            tv_score.setText(goodInfo.getScore()+"");
            tv_price.setText(goodInfo.getPrice()+"");
        }else if (goodInfo.getPrice()<=0||goodInfo.getScore()<=0){//价格或积分不大于0  隐藏加号
            tv_add.setVisibility(View.GONE);
            if (goodInfo.getPrice()<=0){
                tv_price.setVisibility(View.GONE);
                tv_yuan.setVisibility(View.GONE);
            }else {
                tv_price.setVisibility(View.VISIBLE);
                tv_yuan.setVisibility(View.VISIBLE);
                tv_price.setText(goodInfo.getPrice()+"");
            }
            if (goodInfo.getScore()<=0){
                tv_score.setVisibility(View.GONE);
                tv_shizi.setVisibility(View.GONE);
            }else {
                tv_score.setVisibility(View.VISIBLE);
                tv_shizi.setVisibility(View.VISIBLE);
                tv_score.setText(goodInfo.getScore()+"");
            }
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        // Both address panels open the picker, whichever of them is currently visible.
        ll_address_empty.setOnClickListener(this);
        tv_sub.setOnClickListener(this);
        rl_address_normal.setOnClickListener(this);
        tv_reduce.setOnClickListener(this);
        tv_num_add.setOnClickListener(this);
    }

    private void fitterScreen() {
        //设置假的系统栏高度
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.height = statusBarHeight;
            fake_status_bar.setLayoutParams(ll);
        }
    }

    @Override
    public void onFailer(Throwable error) {

    }

    @Override
    public void onDefaultAddress(DefaultAddressInfo defaultAddressInfo) {
        // Status 200 with data fills and shows the address panel. Status 422 shows the empty panel
        // so the user can tap it to pick an address. Any other status, or null data, leaves both
        // panels as they were. The default badge iv_is_default is not touched here.
        int status = defaultAddressInfo.getStatus();
        switch (status) {
            case 200:
                DefaultAddressInfo.DataBean data = defaultAddressInfo.getData();
                if (data == null) return;
                mAddressId = data.getId();
                ll_address_empty.setVisibility(View.GONE);
                rl_address_normal.setVisibility(View.VISIBLE);

                tv_name.setText(data.getName());
                tv_mobile.setText(data.getPhone());
                tv_address.setText(data.getAddress());
                break;
            case 422:
                ll_address_empty.setVisibility(View.VISIBLE);
                rl_address_normal.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGoodsOrder(GoodsAddOrderInfo orderInfo) {
        // Status 200 with data opens PayTypeActivity with the order's price, number and creation
        // time. finish() then closes this form, so pressing back does not return to an order
        // already placed. Status 422 shows the server message, and other statuses do nothing.
        int status = orderInfo.getStatus();
        switch (status) {
            case 200:
                GoodsAddOrderInfo.DataBean data = orderInfo.getData();
                if (data == null) return;
                float price = data.getPrice();
                String order_num = data.getOrder_num();
                String create_time = data.getCreate_time();
                Intent intent = new Intent(this, PayTypeActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("order_num", order_num);
                intent.putExtra("create_time", create_time);
                startActivity(intent);
                finish();
                break;
            case 422:
                showToast(orderInfo.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address_empty:
            case R.id.rl_address_normal:
                Intent intent = new Intent(this, ShipAddressListActivity.class);
                startActivityForResult(intent, CHANGE_ADDRESS);
                break;
            case R.id.tv_reduce://减
                setReduceData();
                break;
            case R.id.tv_num_add://加
                setAddData();
                break;
            case R.id.tv_sub://提交
                // Quantity is sent as the text in tv_num, as kept up to date by setAddData and
                // setReduceData.
                String num = tv_num.getText().toString();
                String remark = tv_remark.getText().toString();

                mPresenter.addGoodsOrder(mGoodsId, mAddressId, num, remark);
                break;
        }
    }

    /**
     * Refuses to go below one. Otherwise it lowers tv_num by one and subtracts one step of mFare *
     * mFee_ratio from the freight text. For example, with fare 10, ratio 0.5 and price 20,
     * quantity 2 with freight 15.0 becomes quantity 1, freight 10.0, item price 20.0 and total
     * 30.0.
     */
    private void setReduceData() {
        //数量
        int mNum = Integer.parseInt(tv_num.getText().toString());
        if (mNum<=1){
            showToast("兑换最少为一件");
            return;
        }
        tv_num.setText("" + (mNum - 1));
        // n is parsed again from the text just written, so it equals the new quantity. Freight is
        // read back from the view, so that text is the running freight. It must hold a float
        // string, or Float.valueOf throws.
        int n = Integer.parseInt(tv_num.getText().toString());
        float freight = Float.valueOf(tv_post_price.getText().toString());
        tv_post_price.setText("" + (freight - mFare *mFee_ratio));
        String text = tv_post_price.getText().toString();
        tv_price_num.setText(""+mPrice1*n);
        float a = mPrice1 * n + Float.parseFloat(text);
        tv_all_price.setText("" + a);
    }

    /**
     * Works like setReduceData but has no upper limit. With fare 10, ratio 0.5 and price 20,
     * quantity 1 with freight 10.0 becomes quantity 2, freight 15.0, item price 40.0 and total
     * 55.0.
     */
    private void setAddData() {
        int num = Integer.parseInt(tv_num.getText().toString());
        tv_num.setText("" +(num + 1));
        int n = Integer.parseInt(tv_num.getText().toString());
        float freight = Float.valueOf(tv_post_price.getText().toString());
        tv_post_price.setText("" + (freight + mFare*mFee_ratio));
        String text = tv_post_price.getText().toString();
        tv_price_num.setText(""+mPrice1*n);
        float a = mPrice1 * n + Float.parseFloat(text);
        tv_all_price.setText("" + a);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the address request is handled, and the result code is not checked. Any returned
        // intent with an "item_info" address is applied. A null intent or a missing extra keeps
        // the current address.
        if (requestCode == CHANGE_ADDRESS) {
            if (data != null) {
                AddressListInfo.DataBean.ListBean info = (AddressListInfo.DataBean.ListBean) data.getSerializableExtra("item_info");
                if (info != null) {
                    mAddressId = info.getId();
                    ll_address_empty.setVisibility(View.GONE);
                    rl_address_normal.setVisibility(View.VISIBLE);
                    tv_name.setText(info.getName());
                    tv_mobile.setText(info.getPhone());
                    // The full address joins the province, city, area and street fields with no
                    // separator between them.
                    tv_address.setText(info.getProvince() + info.getCity() + info.getArea() + info.getAddress());
                    // An is_default of "0" hides the default badge. Any other value, including
                    // null, shows it.
                    if ("0".equals(info.getIs_default())) {
                        iv_is_default.setVisibility(View.GONE);
                    } else {
                        iv_is_default.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
