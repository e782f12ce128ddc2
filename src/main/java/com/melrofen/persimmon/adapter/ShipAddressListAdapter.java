/*
 * Binds shipping addresses: name, phone, one joined address line, and a default marker. Edit and
 * delete taps are routed to the adapter's child-click listener.
 */
package com.melrofen.persimmon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.AddressListInfo;

import java.util.List;

public class ShipAddressListAdapter extends BaseQuickAdapter<AddressListInfo.DataBean.ListBean, BaseViewHolder> {

    public ShipAddressListAdapter(int layoutResId, List<AddressListInfo.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListInfo.DataBean.ListBean item) {

        // Registering both ids lets the host tell edit from delete by view id in one child-click
        // callback.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_mobile,item.getPhone());

        // The parts are concatenated with no separators, in order: province, city, area, then
        // street address.
        helper.setText(R.id.tv_address,item.getProvince() + item.getCity() + item.getArea() + item.getAddress());

        String is_default = item.getIs_default();
        ImageView iv_is_default = helper.getView(R.id.iv_is_default);
        // Only "0" hides the marker; any other value, including null, shows it.
        if("0".equals(is_default)){
            iv_is_default.setVisibility(View.GONE);
        }else{
            iv_is_default.setVisibility(View.VISIBLE);
        }
    }

}
