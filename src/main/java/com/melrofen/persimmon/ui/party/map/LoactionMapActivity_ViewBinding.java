/*
 * Binds the map screen's three views into LoactionMapActivity fields, and later clears them.
 * Construction looks each view up by id and fails with an exception if one is missing or of the
 * wrong type. unbind nulls the fields and may be called only once.
 */
package com.melrofen.persimmon.ui.party.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melrofen.persimmon.R;

public class LoactionMapActivity_ViewBinding implements Unbinder {
  private LoactionMapActivity target;

  @UiThread
  public LoactionMapActivity_ViewBinding(LoactionMapActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoactionMapActivity_ViewBinding(LoactionMapActivity target, View source) {
    this.target = target;

    // The MapView is bound here, but it is not usable until the activity forwards onCreate to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoactionMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes a repeated unbind hit the exception above.
    this.target = null;

    target.mMapView = null;
    target.fake_status_bar = null;
    target.iv_back = null;
  }
}
