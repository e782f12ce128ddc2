/*
 * Binds withdrawal records: creation time, amount shown as a negative, and a title naming the
 * destination kind with the card tail and status.
 */
package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.RechargeListInfo;

import java.util.List;

public class StoreAccountAdapter extends BaseQuickAdapter<RechargeListInfo.DataBean.ListBean, BaseViewHolder> {

    public StoreAccountAdapter(List<RechargeListInfo.DataBean.ListBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListInfo.DataBean.ListBean item) {

        helper.setText(R.id.tv_time,item.getCreate_time());
        // The amount always gets a "-" prefix, so 100 shows as "-100".
        helper.setText(R.id.tv_price,"-" + item.getMoney());

        String type = item.getType();
        // Type "1" names a bank card and "2" names Alipay, each followed by the card tail and the
        // status in parentheses. Other types leave tv_title unset in this call.
        if("1".equals(type)){
            helper.setText(R.id.tv_title,"提现至银行卡尾号" + item.getCard() + "(" + item.getStatus_name() +")");
        }else if("2".equals(type)){
            helper.setText(R.id.tv_title,"提现至支付宝尾号" + item.getCard() + "(" + item.getStatus_name() +")");
        }

    }

}
