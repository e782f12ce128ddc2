// Stand-in for NineGridImageView 1.0.x (com.jaeger.ninegridimageview.NineGridImageViewAdapter): draws
// each image of a NineGridImageView and is told which one was tapped.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected void onItemImageClick(Context context, int index, List<T> list) {
    }
}
