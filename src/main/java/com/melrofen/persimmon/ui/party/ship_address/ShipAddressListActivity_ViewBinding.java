/*
 * Binds the six views of ShipAddressListActivity into the activity's fields by their layout ids,
 * using ButterKnife's Utils helpers, and clears those fields again on unbind. The constructor does
 * all the lookups at once. unbind must come after it and runs only once.
 */
package com.melrofen.persimmon.ui.party.ship_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class ShipAddressListActivity_ViewBinding implements Unbinder {
  private ShipAddressListActivity target;

  @UiThread
  public ShipAddressListActivity_ViewBinding(ShipAddressListActivity target) {
    // The one-argument form searches the activity's window decor view, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShipAddressListActivity_ViewBinding(ShipAddressListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the typed form also fails when
    // the view has a different class; the quoted text names the field in that error message.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipAddressListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once binding ends.
    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_add = null;
    target.mRecyclerView = null;
    target.ll_empty = null;
    target.tv_add_address = null;
  }
}
