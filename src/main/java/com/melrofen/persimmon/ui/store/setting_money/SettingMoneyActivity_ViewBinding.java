/*
 * Binds the four views of SettingMoneyActivity into its fields and releases them once.
 * Utils.findRequiredView fails when an id is missing from the source view. unbind may run only
 * once: it nulls target first, so a second call throws.
 */
package com.melrofen.persimmon.ui.store.setting_money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

/**
 * Looks up each view by id and stores it in the activity's fields; unbind clears them again.
 */
public class SettingMoneyActivity_ViewBinding implements Unbinder {
  private SettingMoneyActivity target;

  @UiThread
  public SettingMoneyActivity_ViewBinding(SettingMoneyActivity target) {
    // The decor view holds the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMoneyActivity_ViewBinding(SettingMoneyActivity target, View source) {
    this.target = target;

    // fake_status_bar is looked up as a plain View to match its View field; the other three are
    // checked against their declared types.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.et_price = null;
    target.btn_sub = null;
  }
}
