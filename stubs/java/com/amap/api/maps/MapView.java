// Stand-in for AMap 3D map: com.amap.api.maps.MapView (a renderer). Draws the map's camera view
// plainly: a grid on a land colour, each marker (its icon, or a red dot) with its title, the own
// position as a blue dot, and "N" for the compass; Web Mercator scale at the camera's zoom. The camera
// survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {
    private static final String KEY_CAMERA = "com.amap.api.maps.camera";
    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (saved != null) {
            mMap.camera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], 0, 0);
        }
    }

    /**
     * Empty in this stub, whereas AMap's MapView resumes drawing the map here.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, whereas AMap's MapView pauses drawing the map here.
     */
    public void onPause() {
    }

    /**
     * Only location updates stop in this stub, whereas AMap's MapView also destroys the map here.
     */
    public void onDestroy() {
        mMap.stopLocation();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = mMap.camera;
        outState.putDoubleArray(KEY_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    /** Web Mercator pixel of a point at the camera's zoom, relative to the view's centre. */
    private float[] toScreen(LatLng point) {
        double world = 256 * Math.pow(2, mMap.camera.zoom) * getResources().getDisplayMetrics().density;
        double x = (point.longitude - mMap.camera.target.longitude) / 360 * world;
        double y = (mercatorY(mMap.camera.target.latitude) - mercatorY(point.latitude)) * world;
        return new float[]{(float) (getWidth() / 2 + x), (float) (getHeight() / 2 + y)};
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE6));
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.rgb(0xDD, 0xD8, 0xCC));
        for (float p = 0; p < Math.max(getWidth(), getHeight()); p += 64 * density) {
            canvas.drawLine(p, 0, p, getHeight(), mPaint);
            canvas.drawLine(0, p, getWidth(), p, mPaint);
        }
        for (Marker marker : mMap.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] at = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float top;
            if (icon != null) {
                top = at[1] - icon.getHeight();
                canvas.drawBitmap(icon, at[0] - icon.getWidth() / 2f, top, null);
            } else {
                top = at[1] - 8 * density;
                mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
                canvas.drawCircle(at[0], at[1], 8 * density, mPaint);
            }
            if (marker.getTitle() != null) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), at[0] - mPaint.measureText(marker.getTitle()) / 2, top - 4 * density, mPaint);
            }
        }
        if (mMap.myLocation != null) {
            float[] at = toScreen(mMap.myLocation);
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(at[0], at[1], 7 * density, mPaint);
        }
        if (mMap.compassEnabled()) {
            mPaint.setColor(Color.BLACK);
            canvas.drawText("N", getWidth() - 24 * density, 24 * density, mPaint);
        }
    }
}
