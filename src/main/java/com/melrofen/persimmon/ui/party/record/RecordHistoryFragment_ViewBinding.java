/*
 * Connects the eleven annotated view fields of RecordHistoryFragment to views inside the given
 * root view, and releases them. The constructor performs every lookup in one pass when the binding
 * is created. unbind clears the target reference before nulling the fields, so it works once and
 * any later call throws IllegalStateException.
 */
package com.melrofen.persimmon.ui.party.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class RecordHistoryFragment_ViewBinding implements Unbinder {
  private RecordHistoryFragment target;

  @UiThread
  public RecordHistoryFragment_ViewBinding(RecordHistoryFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view is not of the
    // requested class. Renaming a layout id therefore breaks this binding as soon as it is
    // created.
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    target.rl_reward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'rl_reward'", RelativeLayout.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // fake_status_bar is the only field bound as a plain View, since the fragment changes only its
    // layout params.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_history_price = Utils.findRequiredViewAsType(source, R.id.tv_history_price, "field 'tv_history_price'", TextView.class);
    target.tv_record_price = Utils.findRequiredViewAsType(source, R.id.tv_record_price, "field 'tv_record_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that reads these fields gets null. The fragment object no
    // longer holds references to the views.
    target.rl_record = null;
    target.rl_reward = null;
    target.tv_record = null;
    target.tv_reward = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.fake_status_bar = null;
    target.tv_title = null;
    target.tv_history_price = null;
    target.tv_record_price = null;
  }
}
