/*
 * Connects each @BindView field of StoreUpdataInfoActivity to its view. The constructor looks up
 * each id under the given root view, and the one-argument form uses the window's decor view as
 * that root. Each typed lookup is checked against the field's class. unbind reverses this by
 * nulling every field and the stored target.
 */
package com.melrofen.persimmon.ui.store.info_updata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class StoreUpdataInfoActivity_ViewBinding implements Unbinder {
  private StoreUpdataInfoActivity target;

  @UiThread
  public StoreUpdataInfoActivity_ViewBinding(StoreUpdataInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUpdataInfoActivity_ViewBinding(StoreUpdataInfoActivity target, View source) {
    this.target = target;

    // fake_status_bar is looked up without a type, since its field is a plain View.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.et_store_mobile = Utils.findRequiredViewAsType(source, R.id.et_store_mobile, "field 'et_store_mobile'", EditText.class);
    target.tv_store_city = Utils.findRequiredViewAsType(source, R.id.tv_store_city, "field 'tv_store_city'", TextView.class);
    target.et_store_address = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'et_store_address'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.et_store_account = Utils.findRequiredViewAsType(source, R.id.et_store_account, "field 'et_store_account'", EditText.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreUpdataInfoActivity target = this.target;
    // The first unbind clears target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.et_store_name = null;
    target.et_store_mobile = null;
    target.tv_store_city = null;
    target.et_store_address = null;
    target.mRecyclerView = null;
    target.et_store_account = null;
    target.btn_sub = null;
  }
}
