// Stand-in for AMap location: com.amap.api.location.AMapLocation, one result of AMapLocationClient:
// error code 0 with the platform's coordinates and, where the platform's Geocoder knows them, the
// address parts; otherwise an error code with its description. Unknown texts are "".
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    /** Location permission is not granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No enabled location provider knows a position yet. */
    public static final int ERROR_CODE_FAILURE_NO_LOCATION = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 5;

    private int mErrorCode;
    private String mErrorInfo = "success";
    private String mAddress = "";
    private String mCountry = "";
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";
    private String mStreet = "";
    private String mPoiName = "";
    private String mAoiName = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    void setAddress(Address a) {
        mAddress = text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
        mCountry = text(a.getCountryName());
        mProvince = text(a.getAdminArea());
        mCity = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        mDistrict = text(a.getSubLocality());
        mStreet = text(a.getThoroughfare());
        mPoiName = text(a.getFeatureName());
        mAoiName = text(a.getPremises());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getLocationDetail() {
        return mErrorCode == 0 ? getProvider() : mErrorInfo;
    }

    /**
     * This stub yields only 1 for the GPS provider and 5 for any other, whereas the real SDK
     * reports further location types.
     */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public String getAoiName() {
        return mAoiName;
    }
}
