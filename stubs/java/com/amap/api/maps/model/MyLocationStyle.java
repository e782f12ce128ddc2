// Stand-in for AMap 3D map: com.amap.api.maps.model.MyLocationStyle (location mode and interval of
// the map's own-position dot).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int mType;
    private long mInterval;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
