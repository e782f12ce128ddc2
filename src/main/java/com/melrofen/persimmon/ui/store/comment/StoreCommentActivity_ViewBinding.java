/*
 * Binds StoreCommentActivity's four @BindView fields to views in its layout and clears them again.
 * The single-argument constructor looks them up under the activity window's decor view, and unbind
 * nulls every field and may run only once.
 */
package com.melrofen.persimmon.ui.store.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class StoreCommentActivity_ViewBinding implements Unbinder {
  private StoreCommentActivity target;

  @UiThread
  public StoreCommentActivity_ViewBinding(StoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommentActivity_ViewBinding(StoreCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws at once, with the quoted field name in the
    // message, instead of leaving the field null. The typed variants also check the view's class.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
