/*
 * Connects BandBankActivity's annotated view fields to the views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity's window decor
 * view as that root.
 */
package com.melrofen.persimmon.ui.party.mine.band;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class BandBankActivity_ViewBinding implements Unbinder {
  private BandBankActivity target;

  @UiThread
  public BandBankActivity_ViewBinding(BandBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandBankActivity_ViewBinding(BandBankActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id fails with the quoted field name in the message, and
    // the typed variants also cast to the field's class.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandBankActivity target = this.target;
    // A second unbind throws because the first call nulls target; after the first call, every
    // bound field of the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.btn_sub = null;
    target.tv_bank_name = null;
    target.et_name = null;
    target.et_bank_num = null;
    target.tv_edit = null;
  }
}
