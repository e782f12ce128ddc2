/*
 * Connects the fragment's three view fields to views found by id under the given root, and clears
 * them again on unbind. A lookup fails during construction if no view has that id or if the view
 * has another type; the field text is used in that failure message.
 */
package com.melrofen.persimmon.ui.party.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class MallExTabFragment_ViewBinding implements Unbinder {
  private MallExTabFragment target;

  @UiThread
  public MallExTabFragment_ViewBinding(MallExTabFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallExTabFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cl_empty = null;
  }
}
