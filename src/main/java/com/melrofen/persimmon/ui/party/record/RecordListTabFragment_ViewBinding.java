/*
 * Sets the three view fields of RecordListTabFragment from views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.melrofen.persimmon.ui.party.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class RecordListTabFragment_ViewBinding implements Unbinder {
  private RecordListTabFragment target;

  @UiThread
  public RecordListTabFragment_ViewBinding(RecordListTabFragment target, View source) {
    this.target = target;

    // Each lookup requires its id to be present in source with the given type; the string names
    // the field in the error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListTabFragment target = this.target;
    // Unbind works only once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cl_empty = null;
  }
}
