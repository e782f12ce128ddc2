/*
 * Shows a single target point on an AMap map, together with the user's own location indicator.
 * Coordinates arrive as lon and lat double extras on the starting intent. When both are non-zero,
 * a marker is placed there and the camera is centred on it; otherwise only the location display
 * runs. initEventAndData drives setup, and the lifecycle overrides forward onResume, onPause,
 * onSaveInstanceState and onDestroy to the MapView. The MapView needs onCreate before getMap is
 * used.
 */
package com.melrofen.persimmon.ui.party.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class LoactionMapActivity extends BaseActivity {
    /**
     * Map controller taken from mMapView in initIntent; it is null until then.
     */
    private AMap mMap;
    /**
     * Built from the intent even when the coordinates are missing; in that case it is 0,0 and is
     * not used.
     */
    private LatLng mLatLng;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initEventAndData() {
        // Must run before initIntent calls getMap and before the lifecycle forwards, and it
        // restores any state saved by onSaveInstanceState.
        mMapView.onCreate(mSavedInstanceState);
        //设置状态栏的样式
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Depends on fake_status_bar already being bound, and runs before the map is populated.
        fitterScreen();

        //数据初始化
        initIntent();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Example: lat 34.2 and lon 108.9 give a marker there, a camera at zoom 14 with no tilt or
     * bearing, and location type 5. A missing extra reads as 0.0 and falls into the type 2 branch
     * with no marker.
     */
    private void initIntent() {
        mMap = mMapView.getMap();

        Intent intent = getIntent();
        double lon = intent.getDoubleExtra("lon",0.0);
        double lat = intent.getDoubleExtra("lat",0.0);
        mLatLng = new LatLng(lat,lon);

        // Both coordinates must be non-zero, so a real point on the equator or prime meridian is
        // treated as absent.
        if(lon!=0&&lat!=0){
            mMap.addMarker(new MarkerOptions()
                    .position(mLatLng)
                    .title("西安")
                    .snippet("DefaultMarker")
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_gcoding)))//更改标注的图片
                    .setFlat(true));//marker平贴地图
            //相机位置
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(mLatLng,14,0,0));
            // Moved at once, not animated. initAmapData later zooms to the same level 14 again,
            // leaving the centre unchanged.
            mMap.moveCamera(cameraUpdate);
            //有目标位置时的定位模式
            initData(5);
        }else{
            //无目标位置时的定位模式
            initData(2);
        }
    }

    /**
     * 适配全面屏，异形屏
     */
    private void fitterScreen() {
        // When mIsNeed is false, the placeholder keeps its layout-defined height.
        if(mIsNeed){
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            //适配全面屏
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizes the placeholder view to exactly the status bar height, so content starts below
            // the translucent bar set earlier.
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    /**
     * Thin wrapper; the locationType value is passed through unchanged.
     */
    private void initData(int locationType) {
        initAmapData(locationType);

    }

    /**
     * 初始化高德地图
     */
    private void initAmapData(int locationType) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The value chosen by initIntent: 5 when a target is shown, and 2 otherwise.
        myLocationStyle.myLocationType(locationType);
        // The interval is in milliseconds, so continuous modes update every ten seconds.
        myLocationStyle.interval(10000);//设置连续定位模式下的定位间隔
        //设置定位蓝点的Style
        mMap.setMyLocationStyle(myLocationStyle);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        mMap.setMyLocationEnabled(true);
        //设置是否显示室内地图
        mMap.showIndoorMap(true);
        //设置地图模式为普通地图
        mMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //设置指南针是否显示
        mMap.getUiSettings().setCompassEnabled(true);
        //设置缩放级别
        mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_location_map;
    }

    /**
     * Returns null because the screen needs no data beyond its intent extras.
     */
    @Override
    protected IPresenter getPresenter() {
        return null;
    }
}
