/*
 * Binds the eight views of ShipUpdateAddressActivity into the activity's fields by their layout
 * ids, using ButterKnife's Utils helpers, and clears them on unbind. Binding has to happen after
 * the layout is set and before any field is used. unbind may be called only once.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class ShipUpdateAddressActivity_ViewBinding implements Unbinder {
  private ShipUpdateAddressActivity target;

  @UiThread
  public ShipUpdateAddressActivity_ViewBinding(ShipUpdateAddressActivity target) {
    // The one-argument form searches the activity's window decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipUpdateAddressActivity_ViewBinding(ShipUpdateAddressActivity target, View source) {
    this.target = target;

    // Any missing id throws at once and names the field from the quoted text; the typed lookups
    // also fail when the view has a different class than the field, for example a non-CheckBox
    // under cb_normal_address.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    target.cb_normal_address = Utils.findRequiredViewAsType(source, R.id.cb_normal_address, "field 'cb_normal_address'", CheckBox.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipUpdateAddressActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity would hit null views.
    target.fake_status_bar = null;
    target.iv_back = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_address = null;
    target.et_detail_address = null;
    target.cb_normal_address = null;
    target.tv_sub = null;
  }
}
