// Stand-in for AMap 3D map: com.amap.api.maps.AMap, the map of a MapView. Keeps the camera position,
// markers and own-position setting it is given; MapView draws them plainly. With my location enabled
// it asks AMapLocationClient for the device's position (every MyLocationStyle interval, or once) and,
// when no marker is on the map, centres the camera there.
package com.amap.api.maps;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mView;
    private final UiSettings mUiSettings;
    final List<Marker> markers = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    LatLng myLocation;
    private MyLocationStyle mStyle = new MyLocationStyle();
    private AMapLocationClient mLocationClient;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mIndoor;

    AMap(MapView view) {
        mView = view;
        mUiSettings = new UiSettings(view);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mView.invalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        mView.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        stopLocation();
        if (!enabled) {
            myLocation = null;
            mView.invalidate();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setNeedAddress(false)
                .setOnceLocation(mStyle.getInterval() <= 0)
                .setInterval(mStyle.getInterval());
        mLocationClient = new AMapLocationClient(mView.getContext());
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(location -> onMyLocation(location));
        mLocationClient.startLocation();
    }

    private void onMyLocation(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            return;
        }
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        if (markers.isEmpty()) {
            camera = new CameraPosition(myLocation, camera.zoom, camera.tilt, camera.bearing);
        }
        mView.invalidate();
    }

    void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Only stored in this stub; nothing reads mIndoor or, below, mMapType, so unlike the real map
     * neither changes what is drawn.
     */
    public void showIndoorMap(boolean enabled) {
        mIndoor = enabled;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    boolean compassEnabled() {
        return mUiSettings.compassEnabled;
    }
}
