package com.melrofen.persimmon.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrofen.persimmon.R;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * The image loader given to the photo preview (ZoomMediaLoader): Glide, with the space_list image
 * when a picture cannot be loaded.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.space_list);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
