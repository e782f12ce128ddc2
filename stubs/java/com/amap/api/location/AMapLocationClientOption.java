// Stand-in for AMap location: com.amap.api.location.AMapLocationClientOption. AMapLocationClient uses
// onceLocation, interval and needAddress; the other settings belong to the outside service and are
// accepted as given.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public enum GeoLanguage {
        DEFAULT
    }

    private static AMapLocationProtocol sProtocol = AMapLocationProtocol.HTTP;

    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        sProtocol = protocol;
    }

    /**
     * This setter and the others that just return this drop their argument here, whereas the real
     * option keeps each setting.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) {
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage language) {
        return this;
    }
}
