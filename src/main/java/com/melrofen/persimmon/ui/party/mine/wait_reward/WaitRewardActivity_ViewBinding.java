/*
 * Binds the reward list activity's six view fields from a view tree and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument one
 * searches any given view, looks up each id and casts the result to the field's type; the field
 * name goes into the failure message when a view is missing or has another type. unbind nulls the
 * target and every field, and a second call throws IllegalStateException.
 */
package com.melrofen.persimmon.ui.party.mine.wait_reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class WaitRewardActivity_ViewBinding implements Unbinder {
  private WaitRewardActivity target;

  @UiThread
  public WaitRewardActivity_ViewBinding(WaitRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitRewardActivity_ViewBinding(WaitRewardActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitRewardActivity target = this.target;
    // target doubles as the bound flag: unbind clears it first, so a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mRecyclerView = null;
    target.fake_status_bar = null;
    target.mRefreshLayout = null;
    target.rl_empty = null;
    target.tv_title = null;
  }
}
