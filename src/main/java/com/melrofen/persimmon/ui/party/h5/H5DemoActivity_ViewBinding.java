/*
 * Finds the web view and back arrow of H5DemoActivity by id under a source view, which is the
 * decor view by default, and stores them in its fields. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class H5DemoActivity_ViewBinding implements Unbinder {
  private H5DemoActivity target;

  @UiThread
  public H5DemoActivity_ViewBinding(H5DemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5DemoActivity_ViewBinding(H5DemoActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5DemoActivity target = this.target;
    // target is cleared just below, and this check is what turns a repeated unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mImageView = null;
  }
}
