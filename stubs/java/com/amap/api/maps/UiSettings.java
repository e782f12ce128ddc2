// Stand-in for AMap 3D map: com.amap.api.maps.UiSettings (the compass is drawn as "N" when enabled).
package com.amap.api.maps;

public final class UiSettings {
    private final MapView mView;
    boolean compassEnabled;

    UiSettings(MapView view) {
        mView = view;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        mView.invalidate();
    }
}
