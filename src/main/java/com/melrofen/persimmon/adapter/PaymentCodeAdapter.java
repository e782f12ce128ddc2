/*
 * Binds payment records into rows: time and price text always, then the paying user's name and a
 * Glide-loaded avatar in a rounded image when the record carries a user.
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

public class PaymentCodeAdapter extends BaseQuickAdapter<StoreList.DataBean.ListBean, BaseViewHolder> {


    public PaymentCodeAdapter(List<StoreList.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreList.DataBean.ListBean item) {

        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_price, item.getPrice());

        StoreList.DataBean.ListBean.UserBean user = item.getUser();
        // When the user is null, tv_name and iv_header are not touched in this call, so the row's
        // header area is left as it was.
        if (user != null) {
            helper.setText(R.id.tv_name,user.getUser_name());

            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_header);
            // A failed avatar load falls back to the header placeholder image.
            Glide.with(mContext).load(user.getUser_thumb()).apply(options).into(((RoundedImageView) helper.getView(R.id.iv_header)));

        }

    }

}
