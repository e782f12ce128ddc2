package com.melrofen.persimmon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.db.HistorySearch;

import java.util.List;

/**
 * Shows saved search-history entries by title.
 */
public class HistoryRlVAdapter extends BaseQuickAdapter<HistorySearch, BaseViewHolder> {

    public HistoryRlVAdapter(List<HistorySearch> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistorySearch item) {
        helper.setText(R.id.tv_title, item.getTitle());

    }


    /**
     * Clears only the in-memory list this adapter shows and then redraws the rows. Nothing here
     * removes stored HistorySearch records.
     */
    public void clearDate() {
        this.getData().clear();
        notifyDataSetChanged();
    }

}
