/*
 * Connects CashOutActivity's @BindView fields to the views in its layout, in the form Butter Knife
 * generates. The constructor looks up each id under a source view (the window's decor view by
 * default), casts it where the field needs a subtype, and assigns it to the activity. A missing or
 * mistyped view fails there, and the failure names the field. unbind clears every field and may
 * run only once.
 */
package com.melrofen.persimmon.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here marks the bindings as already cleared.
   */
  private CashOutActivity target;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
      // Searches the whole window, so the layout must already be set when this runs, or the
      // lookups find no views.
      this(target, target.getWindow().getDecorView());
   }

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
    this.target = target;

    // fake_status_bar is declared as a plain View, so no type check is needed and findRequiredView
    // is used.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // The quoted text only names the field in the failure message if the view is missing or has
    // another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_cash_out_price = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_price, "field 'tv_cash_out_price'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
    target.tv_process = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tv_process'", TextView.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.rb_card = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rb_card'", RadioButton.class);
    target.rb_ali = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rb_ali'", RadioButton.class);
    target.ll_card_view = Utils.findRequiredViewAsType(source, R.id.ll_card_view, "field 'll_card_view'", LinearLayout.class);
    target.ll_ali_view = Utils.findRequiredViewAsType(source, R.id.ll_ali_view, "field 'll_ali_view'", LinearLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.ll_empty_card = Utils.findRequiredViewAsType(source, R.id.ll_empty_card, "field 'll_empty_card'", LinearLayout.class);
    target.tv_empty_card = Utils.findRequiredViewAsType(source, R.id.tv_empty_card, "field 'tv_empty_card'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_ali_account = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'et_ali_account'", EditText.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the destroyed views.
    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_cash_out_price = null;
    target.tv_actual_price = null;
    target.tv_process = null;
    target.rg_type = null;
    target.rb_card = null;
    target.rb_ali = null;
    target.ll_card_view = null;
    target.ll_ali_view = null;
    target.tv_bank_name = null;
    target.tv_card_name = null;
    target.tv_card_num = null;
    target.ll_empty_card = null;
    target.tv_empty_card = null;
    target.tv_real_name = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.et_ali_account = null;
    target.btn_sub = null;
  }
}
