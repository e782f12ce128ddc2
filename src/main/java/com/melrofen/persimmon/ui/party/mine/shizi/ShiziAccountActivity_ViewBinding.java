/*
 * Looks up the activity's nine view fields by id in its layout and assigns them. unbind clears all
 * of them again.
 */
package com.melrofen.persimmon.ui.party.mine.shizi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class ShiziAccountActivity_ViewBinding implements Unbinder {
  private ShiziAccountActivity target;

  @UiThread
  public ShiziAccountActivity_ViewBinding(ShiziAccountActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiziAccountActivity_ViewBinding(ShiziAccountActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or, in the typed form, if the view has
    // another class; the quoted field name goes into that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // fake_status_bar is bound as a plain View, so its class is not checked.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_shizi_num = Utils.findRequiredViewAsType(source, R.id.tv_shizi_num, "field 'tv_shizi_num'", TextView.class);
    target.ll_go_exchange = Utils.findRequiredViewAsType(source, R.id.ll_go_exchange, "field 'll_go_exchange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiziAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, then every field is nulled, so the activity no longer holds its
    // views after unbind.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.fake_status_bar = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_shizi_num = null;
    target.ll_go_exchange = null;
  }
}
