/*
 * Binds StoreBandBankActivity's six @BindView fields to views found by id under a root view, and
 * clears them in unbind. Each lookup fails with the quoted field name if the id is missing or the
 * view type differs, so the layout must contain all six.
 */
package com.melrofen.persimmon.ui.store.band;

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

public class StoreBandBankActivity_ViewBinding implements Unbinder {
  private StoreBandBankActivity target;

  @UiThread
  public StoreBandBankActivity_ViewBinding(StoreBandBankActivity target) {
    // Searches from the window's decor view, which holds the activity's content once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreBandBankActivity_ViewBinding(StoreBandBankActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreBandBankActivity target = this.target;
    // Fields are nulled only once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.btn_sub = null;
    target.tv_bank_name = null;
    target.et_name = null;
    target.et_bank_num = null;
  }
}
