/*
 * Finds the back arrow, status bar placeholder, web view and toolbar text view of H5LuckActivity
 * by id under a source view and stores them in its fields; unbind nulls all four. When only an
 * activity is given, the window's decor view is searched.
 */
package com.melrofen.persimmon.ui.party.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class H5LuckActivity_ViewBinding implements Unbinder {
  private H5LuckActivity target;

  @UiThread
  public H5LuckActivity_ViewBinding(H5LuckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5LuckActivity_ViewBinding(H5LuckActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5LuckActivity target = this.target;
    // Once unbind has run, target is null, so a second call throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.fake_status_bar = null;
    target.mWebView = null;
    target.tv_toolbar = null;
  }
}
