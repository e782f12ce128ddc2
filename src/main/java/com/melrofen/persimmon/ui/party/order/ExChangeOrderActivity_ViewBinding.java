/*
 * Binds each @BindView field of ExChangeOrderActivity to its view in the layout, and later clears
 * those fields again. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches a given root view. unbind nulls every bound field and the
 * target reference, so the activity no longer holds the views through this object. A second call
 * to unbind throws IllegalStateException.
 */
package com.melrofen.persimmon.ui.party.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;

public class ExChangeOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ExChangeOrderActivity target;

  @UiThread
  public ExChangeOrderActivity_ViewBinding(ExChangeOrderActivity target) {
    // Searches the decor view, so the activity's content view must already be set for every lookup
    // to find its view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeOrderActivity_ViewBinding(ExChangeOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when its id is absent from source. The
    // AsType lookups also fail when the view has a different class. fake_status_bar is kept as a
    // plain View, so it has no type check.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_address_empty = Utils.findRequiredViewAsType(source, R.id.ll_address_empty, "field 'll_address_empty'", LinearLayout.class);
    target.rl_address_normal = Utils.findRequiredViewAsType(source, R.id.rl_address_normal, "field 'rl_address_normal'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.iv_is_default = Utils.findRequiredViewAsType(source, R.id.iv_is_default, "field 'iv_is_default'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tv_goods_detail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_shizi = Utils.findRequiredViewAsType(source, R.id.tv_shizi, "field 'tv_shizi'", TextView.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_post_price = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tv_post_price'", TextView.class);
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_add = Utils.findRequiredViewAsType(source, R.id.tv_num_add, "field 'tv_num_add'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeOrderActivity target = this.target;
    // The local copy lets the field be nulled first, so a second unbind reaches the throw instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a new binding must be added to both
    // lists.
    target.fake_status_bar = null;
    target.iv_back = null;
    target.ll_address_empty = null;
    target.rl_address_normal = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.iv_is_default = null;
    target.tv_address = null;
    target.riv_image = null;
    target.tv_goods_name = null;
    target.tv_goods_detail = null;
    target.tv_price = null;
    target.tv_shizi = null;
    target.tv_post_name = null;
    target.tv_post_price = null;
    target.tv_price_num = null;
    target.tv_all_price = null;
    target.tv_sub = null;
    target.tv_yuan = null;
    target.tv_add = null;
    target.tv_score = null;
    target.tv_note = null;
    target.tv_reduce = null;
    target.tv_num = null;
    target.tv_num_add = null;
    target.tv_remark = null;
  }
}
