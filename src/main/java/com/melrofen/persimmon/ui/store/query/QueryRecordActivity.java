/*
 * Queries store records between two dates the user picks, then shows an order count, a total and a
 * list of records. Tapping either date row opens a date picker limited to dates up to the present,
 * which writes the chosen day into its text view. The query button sends both texts to
 * QueryRecordPresenter with empty type, page and page size. The answer comes back in
 * onQueryShopList, which fills the totals and shows either a new list adapter or the empty view.
 */
package com.melrofen.persimmon.ui.store.query;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.StoreTabAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QueryRecordActivity extends BaseActivity<QueryRecordPresenter> implements QueryRecordContract.View, View.OnClickListener {

    /**
     * Only getPresenter assigns this field, creating the presenter once. The tv_query handler
     * relies on it being set by then.
     */
    private QueryRecordPresenter mPresenter;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.ll_recycleview_view)
    LinearLayout ll_recycleview_view;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;

    @Override
    public int getLayout() {
        return R.layout.activity_query_record;
    }

    @Override
    protected QueryRecordPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new QueryRecordPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        //设置主页面布局状态栏文字及图标为深色
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        fitterScreen();
        initData();
    }

    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }

    private void initData() {
        //设置布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not hand scroll events to a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);

        iv_back.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
    }

    @Override
    public void onQueryShopList(StoreList storeList) {
        int status = storeList.getStatus();
        switch (status) {
            case 200:
                // When status is 200 but data is null, the totals, the list and the empty view all
                // stay as they were.
                StoreList.DataBean data = storeList.getData();
                if (data != null) {
                    String count = data.getCount();
                    String num = data.getNum();
                    // num goes to tv_order_num and count goes to tv_all_price. Both are shown
                    // exactly as the server sends them.
                    tv_order_num.setText(num);
                    tv_all_price.setText(count);

                    final List<StoreList.DataBean.ListBean> arrayList = data.getList();
                    if (arrayList == null || arrayList.size() == 0) {
                        cl_empty.setVisibility(View.VISIBLE);
                        ll_recycleview_view.setVisibility(View.GONE);
                        // tv_tishi is shown or hidden together with the list, so it never appears
                        // next to the empty view.
                        tv_tishi.setVisibility(View.GONE);
                    } else {
                        cl_empty.setVisibility(View.GONE);
                        ll_recycleview_view.setVisibility(View.VISIBLE);
                        tv_tishi.setVisibility(View.VISIBLE);
                        // Each non-empty response builds a new adapter for that list, discarding
                        // the previous one.
                        StoreTabAdapter storeTabAdapter = new StoreTabAdapter(arrayList, R.layout.item_store_tab);
                        mRecyclerView.setAdapter(storeTabAdapter);
                    }
                }
                break;
            case 422:
                String message = storeList.getMsg();
                showToast(message);
                break;
            default:
        }
    }

    @Override
    public void onFailer(Throwable throwable) {

    }

    @Override
    public void onClick(View v) {
        // All three calendars are rebuilt on every click. endDate is the current moment, so the
        // picker never offers a day after today. Calendar months count from zero, so the middle
        // argument of each set call is one less than the month the picker shows.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        startDate.set(2001, 1, 1);
        selectDate.set(2019, 8, 8);

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_time:
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(QueryRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_start_time.setText(getTime(date));
                    }
                }).setRangDate(startDate, endDate).setDate(selectDate);
                timePickerBuilder.build().show();
                break;
            case R.id.ll_end_time:
                TimePickerBuilder timePickerBuilder2 = new TimePickerBuilder(QueryRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_end_time.setText(getTime(date));
                    }
                }).setRangDate(startDate, endDate).setDate(selectDate);
                timePickerBuilder2.build().show();
                break;
            case R.id.tv_query:
                // The trimmed text of each date view is sent as it is. Before any pick, that is
                // whatever the layout put there.
                String startTime = tv_start_time.getText().toString().trim();
                String endTime = tv_end_time.getText().toString().trim();
                // The type, page and page size are sent as empty strings. Only the two dates
                // change from one query to the next.
                mPresenter.queryShopList("","","",startTime,endTime);
                break;
            default:
        }
    }

    /**
     * Formats a picked date as a four-digit year, two-digit month and two-digit day joined by
     * hyphens. A new formatter with the default locale is created on each call.
     */
    private String getTime(Date date2) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date2);
    }

}
