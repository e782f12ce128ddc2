/*
 * Connects each @BindView field of StoreDetailActivity to its view in the layout and releases the
 * fields again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches the given root. Each field is then assigned by ID with its type
 * checked, and a missing view fails the bind at once. unbind clears the target first and then
 * every bound field, so the activity's view fields are null afterwards and a second call throws
 * IllegalStateException.
 */
package com.melrofen.persimmon.ui.party.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.youth.banner.Banner;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_play_mobile = Utils.findRequiredViewAsType(source, R.id.tv_play_mobile, "field 'tv_play_mobile'", TextView.class);
    // fake_status_bar is taken as a plain View, so no type is checked for it.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_locat = Utils.findRequiredViewAsType(source, R.id.tv_locat, "field 'tv_locat'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.tv_all_num = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tv_all_num'", TextView.class);
    target.tv_now_position = Utils.findRequiredViewAsType(source, R.id.tv_now_position, "field 'tv_now_position'", TextView.class);
    target.ll_indicator_num = Utils.findRequiredViewAsType(source, R.id.ll_indicator_num, "field 'll_indicator_num'", LinearLayout.class);
    target.cv_cardview = Utils.findRequiredViewAsType(source, R.id.cv_cardview, "field 'cv_cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.iv_back = null;
    target.iv_share = null;
    target.mBanner = null;
    target.tv_store_name = null;
    target.tv_play_mobile = null;
    target.fake_status_bar = null;
    target.mRecyclerView = null;
    target.tv_mobile = null;
    target.tv_location = null;
    target.tv_locat = null;
    target.iv_image = null;
    target.tv_all_num = null;
    target.tv_now_position = null;
    target.ll_indicator_num = null;
    target.cv_cardview = null;
  }
}
