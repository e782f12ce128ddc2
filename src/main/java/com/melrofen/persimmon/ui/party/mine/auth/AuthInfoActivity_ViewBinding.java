/*
 * Binds AuthInfoActivity's six view fields by id and sets them to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set.
 * The two-argument constructor searches any given root. Every lookup is required, and all of them
 * except fake_status_bar are also checked against their expected type.
 */
package com.melrofen.persimmon.ui.party.mine.auth;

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

public class AuthInfoActivity_ViewBinding implements Unbinder {
  private AuthInfoActivity target;

  @UiThread
  public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthInfoActivity_ViewBinding(AuthInfoActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_rela_name = Utils.findRequiredViewAsType(source, R.id.tv_rela_name, "field 'tv_rela_name'", EditText.class);
    target.tv_rela_id = Utils.findRequiredViewAsType(source, R.id.tv_rela_id, "field 'tv_rela_id'", EditText.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthInfoActivity target = this.target;
    // Unbinding twice throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_rela_name = null;
    target.tv_rela_id = null;
    target.btn_sub = null;
    target.tv_edit = null;
  }
}
