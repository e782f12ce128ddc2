/*
 * Connects StoreKnowActivity's view fields to the views of its layout and later clears them. The
 * one-argument constructor looks the views up in the activity window's decor view. The
 * two-argument constructor fills every field from a given root view, and unbind sets each one back
 * to null.
 */
package com.melrofen.persimmon.ui.store.know;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class StoreKnowActivity_ViewBinding implements Unbinder {
  private StoreKnowActivity target;

  @UiThread
  public StoreKnowActivity_ViewBinding(StoreKnowActivity target) {
    // Passes the whole window's decor view as the root, so every id is searched across the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreKnowActivity_ViewBinding(StoreKnowActivity target, View source) {
    this.target = target;

    // fake_status_bar is a plain View, so no cast is needed. Every other lookup also checks the
    // view's type, and a missing id or a mismatched type makes the lookup throw.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreKnowActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.rl_empty = null;
  }
}
