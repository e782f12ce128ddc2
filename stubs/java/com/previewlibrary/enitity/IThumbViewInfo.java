// Stand-in for previewlibrary's com.previewlibrary.enitity.IThumbViewInfo: one entry of the preview
// (the app's bean.UserViewInfo implements it). GPreviewActivity shows getUrl().
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    /** The image address. */
    String getUrl();

    /** The thumbnail's on-screen rectangle. */
    Rect getBounds();

    /** A video address, or null for an image. */
    String getVideoUrl();
}
