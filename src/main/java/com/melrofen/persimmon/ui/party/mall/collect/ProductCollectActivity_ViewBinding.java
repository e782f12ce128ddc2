/*
 * Connects the activity's five view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. The two-argument form searches under any root it is given. Each lookup fails
 * during construction if the id is missing, and the typed lookups also fail if the view has
 * another type.
 */
package com.melrofen.persimmon.ui.party.mall.collect;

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

public class ProductCollectActivity_ViewBinding implements Unbinder {
  private ProductCollectActivity target;

  @UiThread
  public ProductCollectActivity_ViewBinding(ProductCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCollectActivity_ViewBinding(ProductCollectActivity target, View source) {
    this.target = target;

    // Kept as a plain View, so no type check applies here.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rcv_record = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcv_record'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCollectActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.rcv_record = null;
    target.mRefreshLayout = null;
    target.rl_empty = null;
  }
}
