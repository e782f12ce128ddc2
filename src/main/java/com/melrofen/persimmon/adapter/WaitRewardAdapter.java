/*
 * Binds reward rows. The price and status text come straight from the item. The shop's name,
 * address and image come from the nested shop object, and the image is loaded with Glide into a
 * rounded view, falling back to the list placeholder.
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

public class WaitRewardAdapter extends BaseQuickAdapter<RewardListInfo.DataBean.ListBean,BaseViewHolder>{
    public WaitRewardAdapter(int layoutResId, List<RewardListInfo.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardListInfo.DataBean.ListBean item) {
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_status, item.getStatus_name());

        RewardListInfo.DataBean.ListBean.ShopBean shopBean = item.getShop();
        // Without a shop, its three views keep whatever the recycled row last showed.
        if (shopBean != null) {
            helper.setText(R.id.tv_goods_name, shopBean.getName());
            helper.setText(R.id.tv_location, shopBean.getAddress());

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.space_list);
            Glide.with(mContext)
                    .load(shopBean.getThumb()).apply(options)
                    .into((RoundedImageView) helper.getView(R.id.riv_image));

        }

    }
}
