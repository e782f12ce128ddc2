package com.melrofen.persimmon.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Status bar sizes for the screens that draw under a translucent status bar and fill its height
 * with a fake_status_bar view.
 */
public class DisplayCutoutUtil {

    /**
     * Whether the screen draws under the status bar and so must pad its top by the status bar
     * height. That is so wherever the status bar can be made translucent (API 19 and up), with or
     * without a notch.
     */
    public static boolean needAdaptNotch(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The platform's status bar height in pixels, or 24dp when the platform gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return DensityUtil.dip2px(context, 24);
    }
}
