/*
 * Binds the three views of PerfectInfoActivity for ButterKnife, looked up by id under the decor
 * view or a given root, and throws when a required id is missing. unbind nulls those fields and
 * throws if called twice.
 */
package com.melrofen.persimmon.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Both type rows are looked up as LinearLayout; a view of another class under that id fails
    // the type check.
    target.ll_type_person = Utils.findRequiredViewAsType(source, R.id.ll_type_person, "field 'll_type_person'", LinearLayout.class);
    target.ll_type_store = Utils.findRequiredViewAsType(source, R.id.ll_type_store, "field 'll_type_store'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_type_person = null;
    target.ll_type_store = null;
  }
}
