/*
 * Connects ExChangeMallFragment's view fields to the inflated layout and disconnects them again.
 * The constructor looks up each of the thirteen views by id in source and assigns it to the
 * matching field, and unbind later clears all of them. The pair runs once: bind, then a single
 * unbind.
 */
package com.melrofen.persimmon.ui.party.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;
import com.youth.banner.Banner;

public class ExChangeMallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private ExChangeMallFragment target;

  @UiThread
  public ExChangeMallFragment_ViewBinding(ExChangeMallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, so a layout change fails here at bind time.
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.ll_seach_shizi = Utils.findRequiredViewAsType(source, R.id.ll_seach_shizi, "field 'll_seach_shizi'", LinearLayout.class);
    target.ll_exchange_note = Utils.findRequiredViewAsType(source, R.id.ll_exchange_note, "field 'll_exchange_note'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_sign_in = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tv_seach = Utils.findRequiredViewAsType(source, R.id.tv_seach, "field 'tv_seach'", TextView.class);
    target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
    target.tv_sign_text = Utils.findRequiredViewAsType(source, R.id.tv_sign_text, "field 'tv_sign_text'", TextView.class);
    target.tv_score_success = Utils.findRequiredViewAsType(source, R.id.tv_score_success, "field 'tv_score_success'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // fake_status_bar is needed only as a plain View, so no type check is made.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeMallFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views can
    // be garbage collected while the fragment instance lives on.
    target.tv_collect = null;
    target.ll_seach_shizi = null;
    target.ll_exchange_note = null;
    target.mBanner = null;
    target.tv_sign_in = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tv_seach = null;
    target.tv_user_score = null;
    target.tv_sign_text = null;
    target.tv_score_success = null;
    target.mRefreshLayout = null;
    target.fake_status_bar = null;
  }
}
