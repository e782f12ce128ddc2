/*
 * Binds reward records to list rows. The price is always set. When the record has a shop, the row
 * also shows the shop name, address and thumbnail, which is loaded with Glide into the rounded
 * image view.
 */
package com.melrofen.persimmon.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.RewardListInfo;

import java.util.List;

public class AccountOutCashTabAdapter extends BaseQuickAdapter<RewardListInfo.DataBean.ListBean, BaseViewHolder> {

    public AccountOutCashTabAdapter(List<RewardListInfo.DataBean.ListBean> data, int layoutResId) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RewardListInfo.DataBean.ListBean item) {
        helper.setText(R.id.tv_price, item.getPrice());

        RewardListInfo.DataBean.ListBean.ShopBean shop = item.getShop();

        // With a null shop, only tv_price is bound. The name, address and image views are left
        // untouched.
        if (shop != null) {
            helper.setText(R.id.tv_goods_name, shop.getName());
            helper.setText(R.id.tv_location, shop.getAddress());


            RequestOptions requestOptions = new RequestOptions();
            // This drawable is shown when loading the shop thumbnail fails.
            requestOptions.error(R.mipmap.space_list);
            Glide.with(mContext)
                    .load(shop.getThumb())
                    .apply(requestOptions)
                    .into((RoundedImageView) helper.getView(R.id.riv_image));
        }
    }
}
