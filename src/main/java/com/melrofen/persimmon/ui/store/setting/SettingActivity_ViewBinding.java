/*
 * Fills the settings screen's seven view fields by looking up their ids under a root view, and
 * nulls them in unbind. The one-argument form looks them up under the window's decor view, so the
 * layout has to be in place first.
 */
package com.melrofen.persimmon.ui.store.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // fake_status_bar is fetched untyped as a plain View. The other six use typed lookups, which
    // throw IllegalStateException when the view is missing or of another class.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_store_info = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'll_store_info'", LinearLayout.class);
    target.ll_store_auth = Utils.findRequiredViewAsType(source, R.id.ll_store_auth, "field 'll_store_auth'", LinearLayout.class);
    target.ll_store_bank = Utils.findRequiredViewAsType(source, R.id.ll_store_bank, "field 'll_store_bank'", LinearLayout.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    target.btn_exit_login = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'btn_exit_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target; after unbind, all of the
    // activity's bound fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.ll_store_info = null;
    target.ll_store_auth = null;
    target.ll_store_bank = null;
    target.switcher = null;
    target.btn_exit_login = null;
  }
}
