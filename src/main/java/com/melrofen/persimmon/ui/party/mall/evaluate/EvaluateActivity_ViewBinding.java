/*
 * Copies each view found by id in the layout into the activity's matching field, and unbind sets
 * those fields back to null. Binding and clearing have to follow the screen's view lifecycle, and
 * a second unbind throws because the target reference is already cleared.
 */
package com.melrofen.persimmon.ui.party.mall.evaluate;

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
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws IllegalStateException naming the field when the id is missing
    // from the layout. The AsType variants also check the view's class.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mCBRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mCBRatingBar'", CBRatingBar.class);
    target.tv_star_detail = Utils.findRequiredViewAsType(source, R.id.tv_star_detail, "field 'tv_star_detail'", TextView.class);
    target.et_advice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'et_advice'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'mRecyclerView'", RecyclerView.class);
    target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Guards against a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.mCBRatingBar = null;
    target.tv_star_detail = null;
    target.et_advice = null;
    target.mRecyclerView = null;
    target.btn_sub = null;
  }
}
