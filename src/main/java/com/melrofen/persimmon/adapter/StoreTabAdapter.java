/*
 * Binds store order rows. The buyer's name and avatar come from the nested user object, while the
 * creation time, price and order number come from the row itself. Avatars load through Glide, with
 * a header placeholder shown on failure.
 */
package com.melrofen.persimmon.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.StoreList;

import java.util.List;

public class StoreTabAdapter extends BaseQuickAdapter<StoreList.DataBean.ListBean,BaseViewHolder>{

    public StoreTabAdapter(List<StoreList.DataBean.ListBean> dataList, int layoutResId) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreList.DataBean.ListBean item) {
        StoreList.DataBean.ListBean.UserBean user = item.getUser();
        // With no user, the name and avatar views are left untouched, so a recycled row can still
        // show another order's buyer.
        if (user != null) {
            helper.setText(R.id.tv_store_name, user.getUser_name());

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.space_header);
            Glide.with(mContext)
                    .load(user.getUser_thumb()).apply(options)
                    .into((RoundedImageView) helper.getView(R.id.iv_header));
        }


        helper.setText(R.id.tv_pay_time, item.getCreate_time());
        // The price is shown with a plus sign in front, so a price of "12.5" reads "+12.5".
        helper.setText(R.id.tv_price, "+" + item.getPrice());
        helper.setText(R.id.tv_order_num, item.getOrder_num());

    }
}
