/*
 * Runs a three-step address pick. On start it shows a wait dialog and asks the presenter for
 * provinces. A province tap empties the city and area columns and requests that province's cities;
 * a city tap empties the area column and requests its areas, each request passing the parent's
 * label. onProvinces and onCitys fill the matching column and drop replies for a parent no longer
 * chosen. mProvince and mCity hold the current choice.
 */
package com.melrofen.persimmon.ui.change_address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ChangeOneMenuAdapter;
import com.melrofen.persimmon.adapter.ChangeProvinceAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.ProvinceAndCityInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of that city's areas, in three columns. The
 * area's tap returns RESULT_OK with provinceValue/provinceLabel, cityValue/cityLabel and
 * areaValue/areaLabel: each Value is the name shown, each Label the id the server knows.
 */
public class ChangeAddressActivity extends BaseActivity<ChangeAddressPresenter>
        implements ChangeAddressContract.View, View.OnClickListener {

    /**
     * initEventAndData calls mPresenter directly, so it relies on getPresenter having run before
     * it.
     */
    private ChangeAddressPresenter mPresenter;
    private View fake_status_bar;
    private TextView tv_selected;

    private ChangeProvinceAdapter mProvinceAdapter;
    private ChangeOneMenuAdapter mCityAdapter;
    private ChangeOneMenuAdapter mAreaAdapter;

    /**
     * mProvince is set by a province tap. mCity is set by a city tap and reset to null whenever
     * the province changes. showSelected, onCitys and the area tap all read both.
     */
    private ProvinceAndCityInfo.DataBean mProvince;
    private ProvinceAndCityInfo.DataBean mCity;

    @Override
    public int getLayout() {
        return R.layout.activity_change_address;
    }

    @Override
    protected ChangeAddressPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ChangeAddressPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // No _ViewBinding exists for this screen, so its views are looked up here.
        fake_status_bar = findViewById(R.id.fake_status_bar);
        tv_selected = (TextView) findViewById(R.id.tv_selected);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The lists are built before the first request, so onProvinces finds mProvinceAdapter
        // ready.
        fitterScreen();
        initLists();
        // This dialog is closed by onProvinces or onFailer when the province request ends.
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        mPresenter.getProvinces();
    }

    private void fitterScreen() {
        // When mIsNeed is set, the spacer gets the status bar's height from DisplayCutoutUtil,
        // keeping content below the bar made translucent above; otherwise the layout's own height
        // stays.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initLists() {
        RecyclerView rcv_province = (RecyclerView) findViewById(R.id.rcv_province);
        RecyclerView rcv_city = (RecyclerView) findViewById(R.id.rcv_city);
        RecyclerView rcv_area = (RecyclerView) findViewById(R.id.rcv_area);
        rcv_province.setLayoutManager(new LinearLayoutManager(this));
        rcv_city.setLayoutManager(new LinearLayoutManager(this));
        rcv_area.setLayoutManager(new LinearLayoutManager(this));

        mProvinceAdapter = new ChangeProvinceAdapter(new ArrayList<ProvinceAndCityInfo.DataBean>(), R.layout.item_change_address);
        mCityAdapter = new ChangeOneMenuAdapter(new ArrayList<ProvinceAndCityInfo.DataBean>(), R.layout.item_change_address);
        mAreaAdapter = new ChangeOneMenuAdapter(new ArrayList<ProvinceAndCityInfo.DataBean>(), R.layout.item_change_address);
        // Nothing is highlighted until the user taps a row.
        mProvinceAdapter.setSelectItem(-1);
        mCityAdapter.setSelectItem(-1);
        mAreaAdapter.setSelectItem(-1);
        rcv_province.setAdapter(mProvinceAdapter);
        rcv_city.setAdapter(mCityAdapter);
        rcv_area.setAdapter(mAreaAdapter);

        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new province invalidates everything below it. mCity is reset and both lower
                // columns are emptied before the cities are requested, so a city from the old
                // province can't be returned with the new one.
                mProvince = mProvinceAdapter.getData().get(position);
                mCity = null;
                mProvinceAdapter.setSelectItem(position);
                // The list is redrawn so the highlight moves to the tapped row and leaves the old
                // one.
                mProvinceAdapter.notifyDataSetChanged();
                clearList(mCityAdapter);
                clearList(mAreaAdapter);
                showSelected();
                loadChildren(mProvince, ChangeAddressContract.LEVEL_CITY);
            }
        });
        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A city tap keeps the province but empties the area column, then requests this
                // city's areas.
                mCity = mCityAdapter.getData().get(position);
                mCityAdapter.setSelectItem(position);
                mCityAdapter.notifyDataSetChanged();
                clearList(mAreaAdapter);
                showSelected();
                loadChildren(mCity, ChangeAddressContract.LEVEL_AREA);
            }
        });
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An area tap counts only when both a province and a city are chosen; otherwise it
                // is ignored.
                if (mProvince == null || mCity == null) {
                    return;
                }
                ProvinceAndCityInfo.DataBean area = mAreaAdapter.getData().get(position);
                Intent data = new Intent();
                data.putExtra("provinceValue", mProvince.getValue());
                data.putExtra("provinceLabel", mProvince.getLabel());
                data.putExtra("cityValue", mCity.getValue());
                data.putExtra("cityLabel", mCity.getLabel());
                data.putExtra("areaValue", area.getValue());
                data.putExtra("areaLabel", area.getLabel());
                // setResult must come before finish so the caller receives RESULT_OK with this
                // Intent.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * The highlight is reset too, since a kept index would mark a row of the next list that was
     * never picked.
     */
    private void clearList(ChangeOneMenuAdapter adapter) {
        adapter.setSelectItem(-1);
        adapter.replaceData(new ArrayList<ProvinceAndCityInfo.DataBean>());
    }

    private void loadChildren(ProvinceAndCityInfo.DataBean parent, int level) {
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // onCitys compares its parentId with the current parent's label, which is how replies that
        // arrive late are spotted.
        mPresenter.getCitys(parent.getLabel(), level);
    }

    /**
     * Example: with province A and no city, the line reads A · 请选择城市; with city B as well, it
     * reads A · B · 请选择区县.
     */
    private void showSelected() {
        if (mProvince == null) {
            tv_selected.setText("请选择省份");
        } else if (mCity == null) {
            tv_selected.setText(mProvince.getValue() + " · 请选择城市");
        } else {
            tv_selected.setText(mProvince.getValue() + " · " + mCity.getValue() + " · 请选择区县");
        }
    }

    @Override
    public void onProvinces(ProvinceAndCityInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Only 200 and 422 are handled; any other status just closes the dialog and leaves the
        // column unchanged.
        switch (info.getStatus()) {
            case 200:
                List<ProvinceAndCityInfo.DataBean> data = info.getData();
                // A null data list is replaced by an empty one before it reaches the adapter.
                mProvinceAdapter.replaceData(data == null ? new ArrayList<ProvinceAndCityInfo.DataBean>() : data);
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onCitys(String parentId, int level, ProvinceAndCityInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // A reply for a row the user has since left is dropped.
        ProvinceAndCityInfo.DataBean current = level == ChangeAddressContract.LEVEL_CITY ? mProvince : mCity;
        // Example: the user taps province A, then B before A's cities arrive. A's reply carries
        // A's label, which no longer matches mProvince, so it is dropped.
        if (current == null || !TextUtils.equals(parentId, current.getLabel())) {
            return;
        }
        switch (info.getStatus()) {
            case 200:
                List<ProvinceAndCityInfo.DataBean> data = info.getData();
                // level alone picks the column: LEVEL_CITY fills the city column, and any other
                // level fills the area column.
                ChangeOneMenuAdapter adapter = level == ChangeAddressContract.LEVEL_CITY ? mCityAdapter : mAreaAdapter;
                adapter.replaceData(data == null ? new ArrayList<ProvinceAndCityInfo.DataBean>() : data);
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {
        // On failure only the dialog closes and the columns keep their contents; tapping the
        // province or city row again sends its request again.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
