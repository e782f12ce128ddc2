/*
 * Binds day groups of records: each row shows the day and week/time, then hosts a vertical nested
 * list of that day's entries rendered by RecordListChildTabAdapter with the same type. Tapping an
 * entry opens RecordDetailActivity, passing the type and that entry's id as extras.
 */
package com.melrofen.persimmon.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.bean.RecordListInfo;
import com.melrofen.persimmon.ui.party.record.detail.RecordDetailActivity;

import java.util.List;

public class RecordListTabAdapter extends BaseQuickAdapter<RecordListInfo.DataBean.ListBean, BaseViewHolder> {

    private String mType;

    public RecordListTabAdapter(List<RecordListInfo.DataBean.ListBean> data, int layoutId, String type) {
        super(layoutId, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListInfo.DataBean.ListBean item) {

        // For example, day 5 shows "5日"; week and time are joined by a single space.
        helper.setText(R.id.tv_day, item.getDay() + "日");
        helper.setText(R.id.tv_week,item.getWeek() + " " + item.getTime());

        RecyclerView rcv = helper.getView(R.id.recyclerView);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list lays out at full height inside the outer one.
        rcv.setNestedScrollingEnabled(false);
        final List<RecordListInfo.DataBean.ListBean.DateListBean> dateList = item.getDate_list();
        RecordListChildTabAdapter adapter = new RecordListChildTabAdapter(dateList,R.layout.item_record_list_child,mType);
        rcv.setAdapter(adapter);

        // The listener captures dateList from this bind, so position indexes the same list the
        // inner adapter is showing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A null or empty list skips navigation, so get(position) is only called when the
                // list has entries.
                if(dateList != null && dateList.size() != 0){
                    String id = dateList.get(position).getId();
                    Intent intent = new Intent(mContext, RecordDetailActivity.class);
                    intent.putExtra("type",mType);
                    intent.putExtra("id",id);
                    mContext.startActivity(intent);
                }


            }
        });

    }

}
