/*
 * Binds StoreCommentTabFragment's refresh layout, recycler view and empty view from the inflated
 * view passed in, and unbind clears them. Only the two-argument constructor exists, which matches
 * the ButterKnife.bind(this, view) call in the fragment's initView.
 */
package com.melrofen.persimmon.ui.store.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class StoreCommentTabFragment_ViewBinding implements Unbinder {
  private StoreCommentTabFragment target;

  @UiThread
  public StoreCommentTabFragment_ViewBinding(StoreCommentTabFragment target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is missing or the view has another type, and
    // it names the field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentTabFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_empty = null;
  }
}
