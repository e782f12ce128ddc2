/*
 * Binds store search results: name, description, phone, a distance-and-address line, and a Glide
 * thumbnail in a rounded image. Taps on the phone field are routed to the adapter's child-click
 * listener.
 */
package com.melrofen.persimmon.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.StoreListInfo;

import java.util.List;

public class SearchRLVAdapter extends BaseQuickAdapter<StoreListInfo.DataBean.ListBean, BaseViewHolder> {


    public SearchRLVAdapter(List<StoreListInfo.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListInfo.DataBean.ListBean item) {

        // Registers tv_play_mobile so taps reach the adapter's OnItemChildClickListener with this
        // row's position.
        helper.addOnClickListener(R.id.tv_play_mobile);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_detail, item.getDescription());
        helper.setText(R.id.tv_mobile, item.getTel());
        // Distance comes first, then " · " and the address. For example, length 1.2 gives "距您1.2公里
        // · " followed by the address.
        helper.setText(R.id.tv_location,"距您" + item.getLength() + "公里" + " · " + item.getAddress());
        helper.setText(R.id.tv_name, item.getName());
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        Glide.with(mContext).load(item.getThumb()).apply(options).into(((RoundedImageView) helper.getView(R.id.riv_image)));

    }

}
