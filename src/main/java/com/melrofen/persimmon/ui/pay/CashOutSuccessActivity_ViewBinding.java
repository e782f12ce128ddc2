/*
 * Binds the five view fields of CashOutSuccessActivity from a root view and nulls them in unbind,
 * which throws if called twice. The one-argument constructor uses the window's decor view as the
 * root. A missing or mistyped id makes the required-view helpers throw at bind time.
 */
package com.melrofen.persimmon.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class CashOutSuccessActivity_ViewBinding implements Unbinder {
  private CashOutSuccessActivity target;

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released first so the binding stops referencing the activity.
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_bank_name = null;
    target.tv_money = null;
    target.tv_back = null;
  }
}
