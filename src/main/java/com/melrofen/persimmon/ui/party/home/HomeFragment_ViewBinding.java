/*
 * Looks up the home fragment's views under a given root view, stores them in the fragment's
 * fields, and sets those fields back to null on unbind. Each lookup fails if the id is missing,
 * and the typed lookups also fail if the view is of the wrong class. The quoted text names the
 * field in that failure message. The binding keeps a reference to the fragment until unbind, and
 * unbind may run only once.
 */
package com.melrofen.persimmon.ui.party.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings were already cleared, and unbind uses this to reject a second
   * call.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // These lookups run in the constructor, so the fragment's fields are usable as soon as the
    // binding exists and stay set until unbind.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_seach = Utils.findRequiredViewAsType(source, R.id.tv_seach, "field 'tv_seach'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.rcv_sort = Utils.findRequiredViewAsType(source, R.id.rcv_sort, "field 'rcv_sort'", RecyclerView.class);
    target.iv_ad_01 = Utils.findRequiredViewAsType(source, R.id.iv_ad_01, "field 'iv_ad_01'", ImageView.class);
    target.iv_ad_02 = Utils.findRequiredViewAsType(source, R.id.iv_ad_02, "field 'iv_ad_02'", ImageView.class);
    target.iv_ad_03 = Utils.findRequiredViewAsType(source, R.id.iv_ad_03, "field 'iv_ad_03'", ImageView.class);
    target.rcv_store = Utils.findRequiredViewAsType(source, R.id.rcv_store, "field 'rcv_store'", RecyclerView.class);
    target.ll_select_store = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'll_select_store'", LinearLayout.class);
    target.ll_cate_index = Utils.findRequiredViewAsType(source, R.id.ll_cate_index, "field 'll_cate_index'", LinearLayout.class);
    target.ll_recom_store = Utils.findRequiredViewAsType(source, R.id.ll_recom_store, "field 'll_recom_store'", LinearLayout.class);
    // The quoted name is the field, mRefreshLayout, while the layout id is refreshLayout; the two
    // need not match.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This uses the untyped lookup, so the placeholder is kept as a plain View with no cast.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset. A later call then hits the guard above
    // even if resetting the fields was interrupted.
    this.target = null;

    target.mBanner = null;
    target.tv_location = null;
    target.tv_seach = null;
    target.iv_msg = null;
    target.iv_service = null;
    target.rcv_sort = null;
    target.iv_ad_01 = null;
    target.iv_ad_02 = null;
    target.iv_ad_03 = null;
    target.rcv_store = null;
    target.ll_select_store = null;
    target.ll_cate_index = null;
    target.ll_recom_store = null;
    target.mRefreshLayout = null;
    target.fake_status_bar = null;
  }
}
