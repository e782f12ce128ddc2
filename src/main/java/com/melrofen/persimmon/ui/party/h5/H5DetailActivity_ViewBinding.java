/*
 * Finds the back arrow, status bar placeholder, web view and four text views of H5DetailActivity
 * by id and assigns them to its fields; unbind clears all seven. The one-argument constructor
 * searches the activity's decor view. Each lookup fails when the id is missing or the view has
 * another type, and the error names the field.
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

public class H5DetailActivity_ViewBinding implements Unbinder {
  private H5DetailActivity target;

  @UiThread
  public H5DetailActivity_ViewBinding(H5DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5DetailActivity_ViewBinding(H5DetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.tv_cource = Utils.findRequiredViewAsType(source, R.id.tv_cource, "field 'tv_cource'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5DetailActivity target = this.target;
    // Because target is nulled right after this check, calling unbind twice throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.fake_status_bar = null;
    target.mWebView = null;
    target.tv_cource = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_toolbar = null;
  }
}
