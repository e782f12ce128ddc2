// Stand-in for previewlibrary's com.previewlibrary.loader.IZoomMediaLoader: the image loader the app
// hands to ZoomMediaLoader (the app's widget.TestImageLoader implements it). GPreviewActivity calls
// displayImage for each image it shows.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    /** Loads the image at path (a URL or a file path) into imageView. */
    void displayImage(Context context, String path, ImageView imageView);
}
