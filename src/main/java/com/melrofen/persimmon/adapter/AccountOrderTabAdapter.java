/*
 * Binds withdrawal records to list rows. Each row shows the creation time, the amount with a
 * leading minus sign, and a title naming the destination with its card value followed by the
 * status name.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.RechargeListInfo;

import java.util.List;

public class AccountOrderTabAdapter extends BaseQuickAdapter<RechargeListInfo.DataBean.ListBean, BaseViewHolder> {

    public AccountOrderTabAdapter(List<RechargeListInfo.DataBean.ListBean> data, int layoutResId) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RechargeListInfo.DataBean.ListBean item) {
        //时间
        helper.setText(R.id.tv_time, item.getCreate_time());
        //钱数
        helper.setText(R.id.tv_price, "-" + item.getMoney());

        String type = item.getType();
        // Type "1" is a bank card and "2" is Alipay. For any other type, tv_title is not set in
        // this bind.
        if ("1".equals(type)) {
            //银行卡
            helper.setText(R.id.tv_title, "提现至银行卡(" + item.getCard() + ")" + item.getStatus_name());
        } else if ("2".equals(type)) {
            //支付宝
            helper.setText(R.id.tv_title, "提现至支付宝(" + item.getCard() + ")" + item.getStatus_name());

        }
    }
}
