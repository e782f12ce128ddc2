/*
 * Connects QueryRecordActivity's thirteen view fields to the views of its layout, and clears them
 * again on unbind. The one-argument constructor takes the activity window's decor view as the
 * root. The two-argument constructor finds each id under a given root and checks its type. unbind
 * sets every field to null and refuses to run twice.
 */
package com.melrofen.persimmon.ui.store.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class QueryRecordActivity_ViewBinding implements Unbinder {
  private QueryRecordActivity target;

  @UiThread
  public QueryRecordActivity_ViewBinding(QueryRecordActivity target) {
    // Delegates with the whole window's decor view, so each id is searched across the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryRecordActivity_ViewBinding(QueryRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, so a layout
    // change that drops or retypes a view fails here rather than later.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // fake_status_bar is a plain View, so it uses the lookup without a type argument.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.ll_recycleview_view = Utils.findRequiredViewAsType(source, R.id.ll_recycleview_view, "field 'll_recycleview_view'", LinearLayout.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryRecordActivity target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails at the check above.
    this.target = null;

    target.iv_back = null;
    target.ll_start_time = null;
    target.ll_end_time = null;
    target.tv_query = null;
    target.tv_order_num = null;
    target.tv_all_price = null;
    target.mRecyclerView = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.fake_status_bar = null;
    target.ll_recycleview_view = null;
    target.tv_tishi = null;
    target.cl_empty = null;
  }
}
