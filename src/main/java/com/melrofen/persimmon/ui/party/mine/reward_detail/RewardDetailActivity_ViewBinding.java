/*
 * Connects RewardDetailActivity's view fields to the views of a loaded layout, and later releases
 * them. The constructor looks up each required id under a root view and assigns the result to the
 * matching field. unbind sets every one of those fields back to null and forgets the activity. The
 * activity's content must already be set when binding runs, since every lookup happens at once,
 * and each binding object can be unbound only once.
 */
package com.melrofen.persimmon.ui.party.mine.reward_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;

public class RewardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private RewardDetailActivity target;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is not of the given class. A layout change therefore
    // fails here instead of causing a NullPointerException later.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // fake_status_bar is declared as a plain View, so the untyped lookup is enough and no type is
    // checked.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    // Expects the rounded image view class from the imported library; a plain ImageView under
    // riv_image would fail the type check.
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_play_mobile = Utils.findRequiredViewAsType(source, R.id.tv_play_mobile, "field 'tv_play_mobile'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_line_up = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'tv_line_up'", TextView.class);
    target.tv_reward_money = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tv_reward_money'", TextView.class);
    target.tv_reward_state = Utils.findRequiredViewAsType(source, R.id.tv_reward_state, "field 'tv_reward_state'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_sign_out_up = Utils.findRequiredViewAsType(source, R.id.tv_sign_out_up, "field 'tv_sign_out_up'", TextView.class);
    target.ll_mobile_view = Utils.findRequiredViewAsType(source, R.id.ll_mobile_view, "field 'll_mobile_view'", LinearLayout.class);
    target.ll_line_up = Utils.findRequiredViewAsType(source, R.id.ll_line_up, "field 'll_line_up'", LinearLayout.class);
    target.ll_reward_status = Utils.findRequiredViewAsType(source, R.id.ll_reward_status, "field 'll_reward_status'", LinearLayout.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.iv_back = null;
    target.fake_status_bar = null;
    target.riv_image = null;
    target.tv_name = null;
    target.tv_detail = null;
    target.tv_mobile = null;
    target.tv_play_mobile = null;
    target.tv_location = null;
    target.tv_order_num = null;
    target.tv_pay_time = null;
    target.tv_pay_type = null;
    target.tv_pay_price = null;
    target.tv_line_up = null;
    target.tv_reward_money = null;
    target.tv_reward_state = null;
    target.tv_service = null;
    target.tv_sign_out_up = null;
    target.ll_mobile_view = null;
    target.ll_line_up = null;
    target.ll_reward_status = null;
    target.tv_toolbar = null;
    target.ll_service = null;
  }
}
