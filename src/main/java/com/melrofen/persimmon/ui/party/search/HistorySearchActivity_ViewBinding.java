/*
 * Connects HistorySearchActivity's view fields to its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under that root and stores the view in the matching field of the activity.
 * unbind clears the activity reference first and then sets every bound field to null; a second
 * call throws IllegalStateException.
 */
package com.melrofen.persimmon.ui.party.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.view.FlowLayout;

public class HistorySearchActivity_ViewBinding implements Unbinder {
  private HistorySearchActivity target;

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target) {
    // The content view must already be set, since the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview_search = Utils.findRequiredViewAsType(source, R.id.recycleview_search, "field 'recycleview_search'", RecyclerView.class);
    target.cl_search_view = Utils.findRequiredViewAsType(source, R.id.cl_search_view, "field 'cl_search_view'", ConstraintLayout.class);
    target.cl_history_view = Utils.findRequiredViewAsType(source, R.id.cl_history_view, "field 'cl_history_view'", ConstraintLayout.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // fake_status_bar is a plain View, so it needs no type cast.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.ll_history_view = Utils.findRequiredViewAsType(source, R.id.ll_history_view, "field 'll_history_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail the check above.
    this.target = null;

    target.iv_back = null;
    target.et_keywords = null;
    target.tv_search = null;
    target.mFlowlayout = null;
    target.mRecyclerView = null;
    target.ll_toolbar = null;
    target.refreshLayout = null;
    target.recycleview_search = null;
    target.cl_search_view = null;
    target.cl_history_view = null;
    target.cl_empty = null;
    target.tv_delete = null;
    target.fake_status_bar = null;
    target.ll_history_view = null;
  }
}
