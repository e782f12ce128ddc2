/*
 * Binds store rows with the name, description, phone number, a location line and a thumbnail. The
 * call and location views are registered for child clicks, so the caller's item-child-click
 * listener receives taps on them.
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

public class HomeStoreAdapter extends BaseQuickAdapter<StoreListInfo.DataBean.ListBean, BaseViewHolder> {


    public HomeStoreAdapter(List<StoreListInfo.DataBean.ListBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    /**
     * addOnClickListener only registers view ids, so the handling comes from the listener the
     * caller sets on the adapter. The location line combines distance and address. For example, a
     * length of 1.5 and an address A give "距您1.5公里 · A", with the length shown as returned.
     */
    @Override
    protected void convert(BaseViewHolder helper, StoreListInfo.DataBean.ListBean item) {
        //拨打电话 btn
        helper.addOnClickListener(R.id.tv_play_mobile);
        //查看位置
        helper.addOnClickListener(R.id.tv_location);
        //名称
        helper.setText(R.id.tv_name, item.getName());
        //描述
        helper.setText(R.id.tv_detail, item.getDescription());
        //联系电话
        helper.setText(R.id.tv_mobile, item.getTel());
        //位置
        helper.setText(R.id.tv_location, "距您" + item.getLength() + "公里" + " · " + item.getAddress());
        //名称
        helper.setText(R.id.tv_name, item.getName());


        RequestOptions requestOptions = new RequestOptions();
        // This drawable is shown when loading the store thumbnail fails.
        requestOptions.error(R.mipmap.space_list);


        Glide.with(mContext)
                .load(item.getThumb())
                .apply(requestOptions)
                .into((RoundedImageView) helper.getView(R.id.riv_image));

    }
}
