// Stand-in for AMap location: com.amap.api.location.AMapLocationClient (a device). startLocation takes
// the newest last known position of the platform's enabled providers (android.location.LocationManager)
// and, when the option asks for an address, the platform's Geocoder's address for it (looked up off
// the main thread); the result reaches the listener on the main thread, as on a phone a moment
// (FIX_DELAY_MS) after startLocation: error code 0 with longitude and latitude, or an error code and
// text when permission is missing or no position is known. Without onceLocation it repeats every
// interval until stopLocation/onDestroy.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AMapLocationClient {
    /** How long a phone takes to get a fix after startLocation. */
    static final long FIX_DELAY_MS = 1000;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mLocate = this::locate;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mMainHandler.removeCallbacks(mLocate);
        mMainHandler.postDelayed(mLocate, FIX_DELAY_MS);
    }

    public void stopLocation() {
        mStarted = false;
        mMainHandler.removeCallbacks(mLocate);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void locate() {
        if (!mStarted) {
            return;
        }
        final AMapLocation result = lastKnown();
        if (result.getErrorCode() == 0 && mOption.needAddress && Geocoder.isPresent()) {
            new Thread(() -> {
                try {
                    List<Address> found = new Geocoder(mContext).getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        result.setAddress(found.get(0));
                    }
                } catch (Exception e) {
                    // no address: the coordinates alone are reported
                }
                mMainHandler.post(() -> deliver(result));
            }).start();
        } else {
            deliver(result);
        }
        if (!mOption.onceLocation && mOption.interval > 0) {
            mMainHandler.postDelayed(mLocate, mOption.interval);
        }
    }

    private void deliver(AMapLocation location) {
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    private AMapLocation lastKnown() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    // this provider needs the permission that is missing
                }
            }
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NO_LOCATION, "暂无位置信息");
        }
        return new AMapLocation(best);
    }
}
