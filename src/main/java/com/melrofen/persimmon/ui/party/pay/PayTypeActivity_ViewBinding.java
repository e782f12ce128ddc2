/*
 * Connects each @BindView field of PayTypeActivity to its view in the layout and clears them again
 * later. The one-argument constructor looks views up in the activity's window decor view, while
 * the two-argument one takes any root view. unbind sets every bound field to null and may be
 * called only once.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or, for typed lookups, if the
    // view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_weichat = Utils.findRequiredViewAsType(source, R.id.rl_weichat, "field 'rl_weichat'", RelativeLayout.class);
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // fake_status_bar is declared as a plain View, so no type cast is needed.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_choice_weichat = Utils.findRequiredViewAsType(source, R.id.iv_choice_weichat, "field 'iv_choice_weichat'", ImageView.class);
    target.iv_choice_ali = Utils.findRequiredViewAsType(source, R.id.iv_choice_ali, "field 'iv_choice_ali'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    // A second unbind call throws here because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_price = null;
    target.rl_weichat = null;
    target.rl_alipay = null;
    target.tv_sub = null;
    target.fake_status_bar = null;
    target.iv_choice_weichat = null;
    target.iv_choice_ali = null;
  }
}
