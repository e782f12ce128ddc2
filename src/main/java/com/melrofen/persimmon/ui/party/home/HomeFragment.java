/*
 * Builds the home tab: on load it wires click handlers and the two lists, asks the presenter for
 * the category index, banner ads, service phone and store list, and checks permissions before
 * starting AMap location. Presenter results come back through the HomeContract.View callbacks.
 * These fill the category grid, the three featured shop images, the banner carousel and the store
 * list, and each one stops the pull-to-refresh spinner. Each successful location fix stores the
 * coordinates in fields and preferences, shows the most specific place name, and requests the
 * store list again with the new coordinates. Phone actions share a phoneType flag ("1" store, "2"
 * platform) that picks the dialog message and, after a permission grant, which saved number to
 * offer.
 */
package com.melrofen.persimmon.ui.party.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.HomeCateAdapter;
import com.melrofen.persimmon.adapter.HomeStoreAdapter;
import com.melrofen.persimmon.base.BaseFragment;
import com.melrofen.persimmon.bean.BannerAdInfo;
import com.melrofen.persimmon.bean.ServiceTelInfo;
import com.melrofen.persimmon.bean.SortIndexInfo;
import com.melrofen.persimmon.bean.StoreListInfo;
import com.melrofen.persimmon.ui.party.detail.ProductDetailActivity;
import com.melrofen.persimmon.ui.party.detail.StoreDetailActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.party.list.StoreListActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.msg.MsgListActivity;
import com.melrofen.persimmon.ui.party.search.HistorySearchActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.melrofen.persimmon.view.RecyclerViewSpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Banner clicks, view clicks, presenter results and EasyPermissions callbacks all arrive on this
 * one object, so they share the fields below.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements OnBannerListener, View.OnClickListener, HomeContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv_sort)
    RecyclerView rcv_sort;

    @BindView(R.id.rcv_store)
    RecyclerView rcv_store;

    @BindView(R.id.iv_ad_01)
    ImageView iv_ad_01;
    @BindView(R.id.iv_ad_02)
    ImageView iv_ad_02;
    @BindView(R.id.iv_ad_03)
    ImageView iv_ad_03;

    @BindView(R.id.ll_cate_index)
    LinearLayout ll_cate_index;
    @BindView(R.id.ll_recom_store)
    LinearLayout ll_recom_store;
    @BindView(R.id.tv_seach)
    TextView tv_seach;
    @BindView(R.id.iv_service)
    ImageView iv_service;
    @BindView(R.id.ll_select_store)
    LinearLayout ll_select_store;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Assigned only in getPresenter; every request in this class goes through this field, so it
     * must be set before loadData runs.
     */
    private HomePresenter mPresenter;
    /**
     * Holds the latest 200 banner response; OnBannerClick indexes it by carousel position, which
     * lines up because images are added in the same order.
     */
    private List<BannerAdInfo.DataBean> mBannerList;
    private ArrayList<String> list_title;
    /**
     * Thumb URLs handed to the banner; cleared and refilled on each banner response.
     */
    private ArrayList<String> mMImgList;
    /**
     * Both coordinates start at 0.0, so any store request sent before the first fix carries "0.0"
     * for longitude and latitude.
     */
    private double mLongitude;
    private double mLatitude;
    /**
     * Featured shops from the category index; elements 0, 1 and 2 back iv_ad_01 to iv_ad_03, both
     * for their images and for their clicks.
     */
    private List<SortIndexInfo.DataBean.IndexShopBean> mIndex_shop;
    /**
     * Style passed to create() for the call confirmation dialog.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    @Override
    protected View initView(ViewGroup container) {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void loadData() {
        // Listeners and layout managers are set before the requests go out, and the permission
        // check comes last because it may start location straight away.
        initListener();
        initRecycleview();
        initData();
        requireSomePermission();
        fitterScreen();

    }

    /**
     * 沉浸式状态栏适配
     */
    private void fitterScreen() {
        // mIsNeed is inherited; when it is true, the placeholder view at the top takes the status
        // bar height so the content below starts beneath the bar.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }

    /**
     * 高德定位客户端及参数
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;


    /**
     * Each call stops and destroys the previous client, then builds and starts a new one with the
     * default options; both loadData and pull-to-refresh reach this method.
     */
    private void initLocation() {
        // Destroying the old client first keeps a refresh from leaving an earlier client running
        // beside the new one.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The client is tied to the host activity, so this must run while the fragment is
        // attached.
        locationClient = new AMapLocationClient(getActivity());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadData starts location again when the view is created anew.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /*同意Fragment多个权限需要自动申请*/
//权限的请求码
    private final int REQUEST_LOCATION_CODE = 1000;
    /**
     * Both codes are matched in onPermissionsGranted to choose between starting location and
     * showing the dial dialog.
     */
    private final int REQUEST_PHONE_CODE = 1001;


    private void requireSomePermission() {

        //准备要申请的权限
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // All five permissions must already be held for location to start here; otherwise the
        // whole set is requested and location starts from onPermissionsGranted under
        // REQUEST_LOCATION_CODE.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            initLocation();

        } else {
//                没有获取过权限，申请权限
            EasyPermissions.requestPermissions(this, "该功能需要获取使用定位等权限，请允于通过！", REQUEST_LOCATION_CODE,
                    permissions);
        }
    }

    /**
     * tel is used directly only when the permission is already held; otherwise the grant callback
     * reads mStoreTel or mServiceTel by phoneType, so callers store the number and set phoneType
     * before calling.
     */
    private void requirePhonePermission(String tel) {

        //准备要申请的权限
        String[] permissions = {
                Manifest.permission.CALL_PHONE,};
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
//                已经打开权限
            showMessagePositiveDialog(tel);
        } else {
//                没有获取过权限，申请权限
            EasyPermissions.requestPermissions(this, "该功能需要获取拨打电话权限，请允于通过！", REQUEST_PHONE_CODE,
                    permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //成功授权或拒绝授权的结果回调到EasyPermissions.onRequestPermissionsResult方法中，剩下的就交给EasyPermissions.onRequestPermissionsResult方法处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限申请成功的回调
     *
     * @param requestCode
     * @param list
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        //参数一：申请权限的requestCode，参数二：权限列表

        switch (requestCode) {
            // The location request was granted, so the AMap client is built and started.
            case REQUEST_LOCATION_CODE:
                initLocation();
                break;
            case REQUEST_PHONE_CODE:
                // phoneType was set just before requirePhonePermission, so it tells which saved
                // number the request was for; any other value shows no dialog.
                if ("1".equals(phoneType)) {
                    showMessagePositiveDialog(mStoreTel);
                } else if ("2".equals(phoneType)) {
                    showMessagePositiveDialog(mServiceTel);
                }

                break;

        }
    }

    /**
     * 权限申请失败的回调
     *
     * @param requestCode
     * @param list
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        //参数一：申请权限的requestCode，参数二：权限列表
        showToast("用户授权失败");
        //拿到权限申请是被拒绝，而且被禁止了，就可以用AppSettingsDialog来显示弹出框，提示用户打开权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .build().show();
        }
    }


    private void initData() {
        // Title and image lists are created once here; the banner callback only clears and refills
        // them.
        list_title = new ArrayList<>();
        mMImgList = new ArrayList<>();
        mPresenter.getSortIndex();
        mPresenter.getBannerAd("1");
        mPresenter.getServiceTel();
        // Coordinates are still 0.0 here unless a fix came earlier; the location listener repeats
        // this request once it has real values.
        mPresenter.getStoreList("1", mLongitude + "", mLatitude + "");
    }

    @Override
    public HomePresenter getPresenter() {
        // Lazily builds the presenter once and reuses it afterwards.
        if (mPresenter == null) mPresenter = new HomePresenter(getActivity(), this);
        return mPresenter;
    }

    private void initListener() {
        iv_msg.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_seach.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        iv_ad_01.setOnClickListener(this);
        iv_ad_02.setOnClickListener(this);
        iv_ad_03.setOnClickListener(this);

        // Refresh repeats the four requests of initData and restarts location, so the store list
        // is asked for with the old coordinates and again after the new fix.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getSortIndex();
                mPresenter.getBannerAd("1");
                mPresenter.getServiceTel();
                mPresenter.getStoreList("1", mLongitude + "", mLatitude + "");
                initLocation();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one action; the header icons open their screens, the service icon goes
        // through the phone permission flow, and the ad images open featured shops.
        switch (v.getId()) {
            case R.id.iv_msg:
                Intent intent = new Intent(getActivity(), MsgListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_location:
                Intent intent1 = new Intent(getActivity(), LoactionMapActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_seach:
                Intent intent2 = new Intent(getActivity(), HistorySearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_service:
                // Marks the request as the platform number, so the dialog text and a later
                // permission grant both use mServiceTel.
                phoneType = "2";
                // Until onServiceTel has stored a number this passes null; the dialog still opens,
                // but its confirm button dials nothing.
                requirePhonePermission(mServiceTel);
                break;
            case R.id.iv_ad_01:
                // Each ad image needs a shop at its own index; with an empty or null list the
                // click does nothing.
                if (mIndex_shop == null || mIndex_shop.size() == 0) return;
                SortIndexInfo.DataBean.IndexShopBean bean = mIndex_shop.get(0);
                if (bean != null) {
                    String id = bean.getId();
                    Intent storeDetail = new Intent(getActivity(), StoreDetailActivity.class);
                    storeDetail.putExtra("id", id);
                    getActivity().startActivity(storeDetail);
                }
                break;
            case R.id.iv_ad_02:
                if (mIndex_shop == null || mIndex_shop.size() < 2) return;
                SortIndexInfo.DataBean.IndexShopBean bean2 = mIndex_shop.get(1);
                if (bean2 != null) {
                    String id = bean2.getId();
                    Intent storeDetail = new Intent(getActivity(), StoreDetailActivity.class);
                    storeDetail.putExtra("id", id);
                    getActivity().startActivity(storeDetail);
                }
                break;
            case R.id.iv_ad_03:
                // Example: with two featured shops, iv_ad_01 and iv_ad_02 open shops 0 and 1,
                // while iv_ad_03 returns here without acting.
                if (mIndex_shop == null || mIndex_shop.size() < 3) return;
                SortIndexInfo.DataBean.IndexShopBean bean3 = mIndex_shop.get(2);
                if (bean3 != null) {
                    String id = bean3.getId();
                    Intent storeDetail = new Intent(getActivity(), StoreDetailActivity.class);
                    storeDetail.putExtra("id", id);
                    getActivity().startActivity(storeDetail);
                }
                break;
        }
    }

    /**
     * 定位结果回调
     */
    private AMapLocationListener locationListener;

    {
        // Built in an instance initializer, so the listener exists from construction and is set on
        // every client that initLocation creates.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    //解析定位结果
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                    if (loc.getErrorCode() == 0) {
                        // The fields feed later refreshes, and the same values are saved to
                        // preferences as strings.
                        mLongitude = loc.getLongitude();
                        mLatitude = loc.getLatitude();
                        // Re-requests the first page of stores now that real coordinates are
                        // known.
                        mPresenter.getStoreList("1", mLongitude + "", mLatitude + "");
                        SharedPreferencesUtils.setParam(mContext, "save_location_lat", "" + loc.getLatitude());
                        SharedPreferencesUtils.setParam(mContext, "save_location_lon", "" + loc.getLongitude());
                        // Shows the most specific non-empty name, trying area of interest, point
                        // of interest, street, district, city, province, then country, and saves
                        // the same text for failed fixes. If all are empty, the label and saved
                        // address stay unchanged.
                        if (!TextUtils.isEmpty(loc.getAoiName())) {
                            tv_location.setText(loc.getAoiName());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getAoiName());
                        } else if (!TextUtils.isEmpty(loc.getPoiName())) {
                            tv_location.setText(loc.getPoiName());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getPoiName());
                        } else if (!TextUtils.isEmpty(loc.getStreet())) {
                            tv_location.setText(loc.getStreet());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getStreet());
                        } else if (!TextUtils.isEmpty(loc.getDistrict())) {
                            tv_location.setText(loc.getDistrict());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getDistrict());
                        } else if (!TextUtils.isEmpty(loc.getCity())) {
                            tv_location.setText(loc.getCity());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getCity());
                        } else if (!TextUtils.isEmpty(loc.getProvince())) {
                            tv_location.setText(loc.getProvince());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getProvince());
                        } else if (!TextUtils.isEmpty(loc.getCountry())) {
                            tv_location.setText(loc.getCountry());
                            SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + loc.getCountry());
                        }

                    } else {
                        //定位失败
                        String save_location_address = (String) SharedPreferencesUtils.getParam(mContext, "save_location_address", "");
                        // On failure the label falls back to the last saved address, or to an
                        // empty string if none was ever saved.
                        tv_location.setText(save_location_address);
                        Log.e("location:", "定位失败" + loc.getLocationDetail() + "\n," + loc.getErrorInfo());
                    }
                } else {
                    // A null result only shows a toast; the label and coordinates keep their
                    // earlier values.
                    showToast("定位失败，loc is null");
                }
            }
        };
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds the options for every client: high-accuracy mode, address lookup, a 30000 ms
        // network timeout, Wi-Fi scanning and cached results allowed, GPS not preferred and
        // sensors off.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setInterval(15000);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so HTTP applies to every AMap client, not only to this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }


    private void initRecycleview() {
        rcv_store.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling stops this list from sending nested scroll events to a
        // scrolling parent.
        rcv_store.setNestedScrollingEnabled(false);
        /*****设置Gridview*****/
        mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mGridLayoutManager.setReverseLayout(false);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rcv_sort.setLayoutManager(mGridLayoutManager);

        // GridView间隔
        HashMap<String, Integer> decorations = new HashMap<String, Integer>();
        // Only a bottom spacing of 20 goes into the decoration's map, so items are spaced
        // vertically only.
        decorations.put("bottom_decoration", 20);
        rcv_sort.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorations));
    }

    /**
     * Shared by the store and service buttons: "1" means a store number, "2" the platform number,
     * and an empty value gives the generic message.
     */
    private String phoneType = "";

    /**
     * Confirm opens the dialer with the number filled in rather than placing the call; with a null
     * or empty tel the dialog just closes.
     */
    private void showMessagePositiveDialog(String tel) {
        String msg = "是否拨打电话？";
        if ("1".equals(phoneType)) {
            msg = "是否拨打商家电话？";
        } else if ("2".equals(phoneType)) {
            msg = "是否拨打平台电话？";
        }
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("拨打电话")
                .setMessage(msg)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(tel)) {
                            Intent itPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));//跳转到拨号界面，同时传递电话号码
                            startActivity(itPhone);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();


    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores clicks before any banner data arrives or after an empty response has replaced
        // the list.
        if (mBannerList == null || mBannerList.size() == 0) return;
        BannerAdInfo.DataBean bean = mBannerList.get(position);
        if (bean != null) {
            String type = bean.getType();//类型；1：门店；2：产品；3：链接
            // Types "1" and "2" pass to_id as "id" to store or product detail, type "3" opens the
            // link in the web screen tagged "banner", and other types do nothing.
            if ("1".equals(type)) {
                String to_id = bean.getTo_id();
                Intent storeDetail = new Intent(getActivity(), StoreDetailActivity.class);
                storeDetail.putExtra("id", to_id);
                getActivity().startActivity(storeDetail);
            } else if ("2".equals(type)) {
                String to_id = bean.getTo_id();
                Intent productDetail = new Intent(getActivity(), ProductDetailActivity.class);
                productDetail.putExtra("id", to_id);
                getActivity().startActivity(productDetail);
            } else if ("3".equals(type)) {
                String link = bean.getLink();
                Intent intentLink = new Intent(getActivity(), H5LuckActivity.class);
                intentLink.putExtra("url", link);
                intentLink.putExtra("type", "banner");
                getActivity().startActivity(intentLink);
            }
        }
    }

    /**
     * 以下为回调 数据处理
     */

    @Override
    public void onFailer(Throwable e) {
        // A failed request only stops the spinner; views keep whatever the last successful
        // response showed.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /*分类 首页上面的数据返回*/
    @Override
    public void onSortIndexData(SortIndexInfo info) {
        // Each of the four response callbacks stops refresh and load-more, since any of them may
        // be the first to arrive.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = info.getStatus();
        // Status 200 updates the views and 422 shows the server message; any other status only
        // stops the spinner.
        switch (status) {
            case 200:
                SortIndexInfo.DataBean data = info.getData();
                if (data != null) {
                    List<SortIndexInfo.DataBean.CateListBean> cate_list = data.getCate_list();
                    if (cate_list == null || cate_list.size() == 0) {
                        ll_cate_index.setVisibility(View.GONE);

                    } else {
                        ll_cate_index.setVisibility(View.VISIBLE);
                        // A new adapter is made on every response, replacing the previous one and
                        // its click listener.
                        HomeCateAdapter homeCateAdapter = new HomeCateAdapter(cate_list, R.layout.item_home_cate);
                        rcv_sort.setAdapter(homeCateAdapter);
                        homeCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Uses the category list captured from this response, sending the
                                // category id and its grid position to the store list.
                                SortIndexInfo.DataBean.CateListBean cateListBean = cate_list.get(position);
                                String cate_id = cateListBean.getId();
                                Intent storeList = new Intent(getActivity(), StoreListActivity.class);
                                storeList.putExtra("position",position);
                                storeList.putExtra("id",cate_id);
                                startActivity(storeList);
                            }
                        });

                    }

                    // Stored in a field because the ad image clicks read it later, outside this
                    // callback.
                    mIndex_shop = data.getIndex_shop();
                    if (mIndex_shop == null || mIndex_shop.size() == 0) {
                        ll_select_store.setVisibility(View.GONE);
                    } else {
                        ll_select_store.setVisibility(View.VISIBLE);
                        // Only the first three shops get images; with one shop, iv_ad_02 and
                        // iv_ad_03 keep whatever they showed before.
                        for (int i = 0; i < mIndex_shop.size(); i++) {
                            switch (i) {
                                case 0:
                                    String thumb01 = mIndex_shop.get(i).getThumb();
                                    setIndexShopImage(this.iv_ad_01, thumb01);
                                    break;
                                case 1:
                                    String thumb02 = mIndex_shop.get(i).getThumb();
                                    setIndexShopImage(this.iv_ad_02, thumb02);
                                    break;
                                case 2:
                                    String thumb03 = mIndex_shop.get(i).getThumb();
                                    setIndexShopImage(this.iv_ad_03, thumb03);
                                    break;

                            }
                        }
                    }

                }
                break;
            case 422:
                showToast(info.getMsg());
                break;

        }
    }

    /*首页Banner数据返回*/
    @Override
    public void onBannerAdData(BannerAdInfo info) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = info.getStatus();
        switch (status) {
            case 200:
                // mBannerList is replaced even when empty, so later clicks return early, while the
                // carousel is reconfigured only when there is at least one item.
                mBannerList = info.getData();
                if (mBannerList == null || mBannerList.size() == 0) return;
                list_title.clear();
                mMImgList.clear();
                for (BannerAdInfo.DataBean bean : mBannerList) {
                    String banner = bean.getThumb();
                    // Titles and images come from the same thumb value, so both lists have one
                    // entry per banner in data order.
                    list_title.add(banner);
                    mMImgList.add(banner);
                }
                //设置banner样式（圆形指示器）
                mBanner.setBannerStyle(1);
                //设置图片加载器
                mBanner.setImageLoader(new MyLoader());
                //设置图片集合
                mBanner.setImages(mMImgList);
                //设置标题集合（当banner样式有显示title时）
                mBanner.setBannerTitles(list_title);
                //设置轮播动画效果（默认为DepthPage）
                mBanner.setBannerAnimation(Transformer.Accordion);
                //设置轮播图片间隔时间（默认为2000）
                mBanner.setDelayTime(3000);
                //设置是否为自动轮播，默认是“是”。
                mBanner.isAutoPlay(true);
                //设置指示器位置（居中）
                mBanner.setIndicatorGravity(6).setOnBannerListener(this).start();
                break;
            case 422:
                showToast(info.getMsg());
                break;

        }
    }

    /*推荐门店的列表*/
    @Override
    public void onStoreList(StoreListInfo info) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = info.getStatus();
        switch (status) {
            case 200:
                StoreListInfo.DataBean data = info.getData();
                // A null data object returns without changing the section's visibility.
                if (data == null) return;
                List<StoreListInfo.DataBean.ListBean> beanList = data.getList();
                // An empty list hides the recommended store section; a non-empty one shows it and
                // installs a fresh adapter.
                if (beanList == null || beanList.size() == 0) {
                    ll_recom_store.setVisibility(View.GONE);
                    return;
                } else {
                    ll_recom_store.setVisibility(View.VISIBLE);
                    // Rebuilt per response so the click handlers below read this beanList, and
                    // positions match the list the adapter shows.
                    HomeStoreAdapter storeAdapter = new HomeStoreAdapter(beanList, R.layout.item_home_store);
                    rcv_store.setAdapter(storeAdapter);
                    storeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                // item 中的子控件点击事件监听
                                case R.id.tv_location:
                                    // The list is captured and non-empty here, so position indexes
                                    // the item whose child view was clicked.
                                    if(beanList == null || beanList.size() == 0) return;
                                    StoreListInfo.DataBean.ListBean bean = beanList.get(position);
                                    if (bean != null) {
                                        String lon = bean.getLon();
                                        String lat = bean.getLat();
                                        Intent intent = new Intent(getActivity(), LoactionMapActivity.class);
                                        // Without coordinates the map shows only the user's own
                                        // location.
                                        if (!TextUtils.isEmpty(lon) && !TextUtils.isEmpty(lat)) {
                                            intent.putExtra("lon",Double.parseDouble(lon));
                                            intent.putExtra("lat",Double.parseDouble(lat));
                                        }
                                        startActivity(intent);
                                    }
                                    break;
                                case R.id.tv_play_mobile:
                                    if(beanList == null || beanList.size() == 0) return;
                                    StoreListInfo.DataBean.ListBean beanTel = beanList.get(position);
                                    if (beanTel != null) {
                                        // The number is saved before the permission check, so a
                                        // later grant under REQUEST_PHONE_CODE can still offer it.
                                        mStoreTel = beanTel.getTel();
                                        phoneType = "1";
                                        requirePhonePermission(mStoreTel);
                                    }
                                    break;
                            }
                        }
                    });
                    storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if(beanList == null || beanList.size() == 0) return;
                            StoreListInfo.DataBean.ListBean bean = beanList.get(position);
                            if (bean != null) {
                                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                                // Opens the store detail with the store's id, the same extra key
                                // the banner and ad clicks use.
                                intent.putExtra("id", bean.getId());
                                getActivity().startActivity(intent);
                            }

                        }
                    });
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;

        }
    }

    /**
     * Number of the store whose phone button was pressed last; read again after a phone permission
     * grant.
     */
    private String mStoreTel;

    /*服务电话*/
    @Override
    public void onServiceTel(ServiceTelInfo info) {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        int status = info.getStatus();
        switch (status) {
            case 200:
                ServiceTelInfo.DataBean data = info.getData();
                if (data == null) return;
                // Kept for the service icon and the grant callback; it stays null until a 200
                // response with data arrives.
                mServiceTel = data.getTel();
                phoneType = "2";


                break;
            case 422:
                showToast(info.getMsg());
                break;

        }
    }

    private String mServiceTel;

    /**
     * Loads banner images with Glide and shows the space_list image when loading fails; path is
     * each entry of mMImgList, a thumb string.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.space_list);
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    /*--------广告 固定的三个图片加载*/


    private void setIndexShopImage(ImageView mImageView, String path) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        Glide.with(mContext).load(path).apply(options).into(mImageView);
    }
}
