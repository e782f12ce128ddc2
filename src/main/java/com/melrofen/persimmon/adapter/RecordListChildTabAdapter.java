/*
 * Binds one record entry inside a day group: shop name, address and image when a shop is present,
 * then a line-up label and price whose form depends on the mType passed in by the parent adapter.
 * Type "1" shows the status line and the bare price; any other type hides the status line and
 * prefixes the price with "+".
 */
package com.melrofen.persimmon.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.RecordListInfo;

import java.util.List;

public class RecordListChildTabAdapter extends BaseQuickAdapter<RecordListInfo.DataBean.ListBean.DateListBean, BaseViewHolder> {

    /**
     * Set once from the constructor and shared by every row; RecordListTabAdapter passes its own
     * type down.
     */
    private String mType;

    public RecordListChildTabAdapter(List<RecordListInfo.DataBean.ListBean.DateListBean> data, int layoutId, String type) {
        super(layoutId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListInfo.DataBean.ListBean.DateListBean item) {


        RecordListInfo.DataBean.ListBean.DateListBean.ShopBean shop = item.getShop();
        // With no shop, the name, address and image views are left untouched.
        if(shop != null) {
            helper.setText(R.id.tv_shop_name, shop.getName());
            helper.setText(R.id.tv_location, shop.getAddress());

            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(mContext).load(shop.getThumb()).apply(options).into(((RoundedImageView) helper.getView(R.id.riv_image)));
        }

        TextView tv_line_up = helper.getView(R.id.tv_line_up);
        // Statuses "0", "2", "3" and "4" show the server's status name. Status "1" builds a
        // queue-position text from getStay_index, for example index 3 gives the "排号第3位" form. Any
        // other status leaves the text unset in this call.
        if("1".equals(mType)){
            String status = item.getStatus();
            if("0".equals(status)){
                helper.setText(R.id.tv_line_up,item.getStatus_name());

            }else if("1".equals(status)){
                helper.setText(R.id.tv_line_up,"排号第" + item.getStay_index() + "位");

            }else if("2".equals(status)){
                helper.setText(R.id.tv_line_up,item.getStatus_name());

            }else if("3".equals(status)){
                helper.setText(R.id.tv_line_up,item.getStatus_name());

            }else if("4".equals(status)){
                helper.setText(R.id.tv_line_up,item.getStatus_name());
            }

            tv_line_up.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_price, item.getPrice() + "");

        }else{
            tv_line_up.setVisibility(View.GONE);

            // For example, price 20 shows "+20".
            helper.setText(R.id.tv_price, "+" + item.getPrice() );
        }
    }

}
