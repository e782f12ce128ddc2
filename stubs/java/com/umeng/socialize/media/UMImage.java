// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (a share thumbnail from a resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
