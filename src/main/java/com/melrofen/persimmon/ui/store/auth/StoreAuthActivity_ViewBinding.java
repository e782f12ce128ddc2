/*
 * Connects StoreAuthActivity's @BindView fields to views in its layout by id and detaches them
 * again. The constructor looks up each of the ten ids under a root view and assigns it to the
 * matching field, failing with the quoted field name when an id is missing or the view has the
 * wrong type. unbind then clears the fields so the activity no longer holds the views.
 */
package com.melrofen.persimmon.ui.store.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class StoreAuthActivity_ViewBinding implements Unbinder {
  private StoreAuthActivity target;

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAuthActivity_ViewBinding(StoreAuthActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_user = Utils.findRequiredViewAsType(source, R.id.tv_store_user, "field 'tv_store_user'", TextView.class);
    target.tv_store_mobile = Utils.findRequiredViewAsType(source, R.id.tv_store_mobile, "field 'tv_store_mobile'", TextView.class);
    target.tv_legal_name = Utils.findRequiredViewAsType(source, R.id.tv_legal_name, "field 'tv_legal_name'", TextView.class);
    target.tv_legal_id = Utils.findRequiredViewAsType(source, R.id.tv_legal_id, "field 'tv_legal_id'", TextView.class);
    target.iv_license = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'iv_license'", ImageView.class);
    target.iv_legal_id = Utils.findRequiredViewAsType(source, R.id.iv_legal_id, "field 'iv_legal_id'", ImageView.class);
    target.iv_legal_license = Utils.findRequiredViewAsType(source, R.id.iv_legal_license, "field 'iv_legal_license'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAuthActivity target = this.target;
    // A second unbind call throws instead of silently repeating, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_store_name = null;
    target.tv_store_user = null;
    target.tv_store_mobile = null;
    target.tv_legal_name = null;
    target.tv_legal_id = null;
    target.iv_license = null;
    target.iv_legal_id = null;
    target.iv_legal_license = null;
  }
}
