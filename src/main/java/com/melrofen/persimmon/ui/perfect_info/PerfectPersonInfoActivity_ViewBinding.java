/*
 * Wires the views of the store and legal-representative details form into
 * PerfectPersonInfoActivity's fields, and later clears them. A constructor looks up each view by
 * its resource id under a root view and assigns it to the matching activity field. unbind drops
 * the held activity and sets every one of those fields back to null. unbind may run only once per
 * binding.
 */
package com.melrofen.persimmon.ui.perfect_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class PerfectPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; set by the constructor and cleared by unbind, where
   * null marks bindings already released.
   */
  private PerfectPersonInfoActivity target;

  /**
   * Searches the activity's whole window from its decor view, so the content view must already be
   * set or the required lookups fail.
   */
  @UiThread
  public PerfectPersonInfoActivity_ViewBinding(PerfectPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: in ButterKnife a missing id throws IllegalStateException naming the
   * field from the description string, and the AsType form also fails when the view is not of the
   * given class, so layout and field types must stay in step.
   */
  @UiThread
  public PerfectPersonInfoActivity_ViewBinding(PerfectPersonInfoActivity target, View source) {
    this.target = target;

    // Only this lookup keeps the plain View type, since no class is asked for.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_add_license = Utils.findRequiredViewAsType(source, R.id.tv_add_license, "field 'tv_add_license'", TextView.class);
    target.tv_legal_id = Utils.findRequiredViewAsType(source, R.id.tv_legal_id, "field 'tv_legal_id'", TextView.class);
    target.tv_legal_license = Utils.findRequiredViewAsType(source, R.id.tv_legal_license, "field 'tv_legal_license'", TextView.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_store_mobile = Utils.findRequiredViewAsType(source, R.id.et_store_mobile, "field 'et_store_mobile'", EditText.class);
    target.et_legal_name = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'et_legal_name'", EditText.class);
    target.et_legal_id = Utils.findRequiredViewAsType(source, R.id.et_legal_id, "field 'et_legal_id'", EditText.class);
    target.tv_store_city = Utils.findRequiredViewAsType(source, R.id.tv_store_city, "field 'tv_store_city'", TextView.class);
    target.et_store_address = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'et_store_address'", EditText.class);
    target.et_store_accout = Utils.findRequiredViewAsType(source, R.id.et_store_accout, "field 'et_store_accout'", EditText.class);
    target.iv_license = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'iv_license'", ImageView.class);
    target.iv_legal_id = Utils.findRequiredViewAsType(source, R.id.iv_legal_id, "field 'iv_legal_id'", ImageView.class);
    target.iv_legal_license = Utils.findRequiredViewAsType(source, R.id.iv_legal_license, "field 'iv_legal_license'", ImageView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.tv_store_cate = Utils.findRequiredViewAsType(source, R.id.tv_store_cate, "field 'tv_store_cate'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectPersonInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity once unbind returns.
    this.target = null;

    // After this the fields must be bound again before any use.
    target.fake_status_bar = null;
    target.mRecyclerView = null;
    target.tv_add_license = null;
    target.tv_legal_id = null;
    target.tv_legal_license = null;
    target.btn_sub = null;
    target.iv_back = null;
    target.et_store_name = null;
    target.et_user_name = null;
    target.et_store_mobile = null;
    target.et_legal_name = null;
    target.et_legal_id = null;
    target.tv_store_city = null;
    target.et_store_address = null;
    target.et_store_accout = null;
    target.iv_license = null;
    target.iv_legal_id = null;
    target.iv_legal_license = null;
    target.cb_agreement = null;
    target.tv_store_cate = null;
    target.tv_agreement = null;
  }
}
