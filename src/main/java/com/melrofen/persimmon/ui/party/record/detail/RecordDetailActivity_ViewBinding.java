/*
 * Looks up each view of the record detail screen by resource id and stores it in the matching
 * field of the RecordDetailActivity it is given, then clears those same fields in unbind. Every
 * lookup is required, so construction must happen after the activity's layout is in place. Unbind
 * may run once per instance, and afterwards every field it bound on the target reads null.
 */
package com.melrofen.persimmon.ui.party.record.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; the constructor sets it and unbind resets it to null, which
   * is how unbind detects a second call.
   */
  private RecordDetailActivity target;

  /**
   * Searches the whole window hierarchy from the decor view, so the activity's content view must
   * already be set or the first required lookup throws.
   */
  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    // Stored before any lookup; if a lookup below throws, the activity keeps only the fields
    // assigned before the failing one.
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is not
    // under source, and this field keeps the plain View type. The AsType calls below also cast to
    // the given class and throw with the same description when the view has another class.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.ll_mobile_view = Utils.findRequiredViewAsType(source, R.id.ll_mobile_view, "field 'll_mobile_view'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_line_up = Utils.findRequiredViewAsType(source, R.id.tv_line_up, "field 'tv_line_up'", TextView.class);
    target.tv_record_price = Utils.findRequiredViewAsType(source, R.id.tv_record_price, "field 'tv_record_price'", TextView.class);
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.ll_line_up = Utils.findRequiredViewAsType(source, R.id.ll_line_up, "field 'll_line_up'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The field name differs from the resource id here (recyclerView) and on the next line
    // (rating_bar); the quoted string names the field, so an error message names the field and not
    // the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCBRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mCBRatingBar'", CBRatingBar.class);
    target.tv_star_detail = Utils.findRequiredViewAsType(source, R.id.tv_star_detail, "field 'tv_star_detail'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.ll_comment_replay = Utils.findRequiredViewAsType(source, R.id.ll_comment_replay, "field 'll_comment_replay'", LinearLayout.class);
    target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tv_reply_content'", TextView.class);
    target.tv_reply_time = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tv_reply_time'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    // Bound as Button, so the layout view with this id must be a Button or a subclass of it,
    // otherwise the cast check throws.
    target.btn_cash_out = Utils.findRequiredViewAsType(source, R.id.btn_cash_out, "field 'btn_cash_out'", Button.class);
    target.ll_record_price = Utils.findRequiredViewAsType(source, R.id.ll_record_price, "field 'll_record_price'", LinearLayout.class);
    target.ll_record_service = Utils.findRequiredViewAsType(source, R.id.ll_record_service, "field 'll_record_service'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above instead of
    // nulling the fields twice.
    this.target = null;

    // After these assignments the activity holds none of these views; code that reads these fields
    // later gets null rather than a detached view.
    target.fake_status_bar = null;
    target.iv_back = null;
    target.ll_bottom_view = null;
    target.ll_mobile_view = null;
    target.ll_comment = null;
    target.tv_name = null;
    target.tv_detail = null;
    target.tv_mobile = null;
    target.tv_location = null;
    target.tv_order_num = null;
    target.tv_pay_time = null;
    target.tv_pay_type = null;
    target.tv_pay_price = null;
    target.tv_line_up = null;
    target.tv_record_price = null;
    target.riv_image = null;
    target.ll_line_up = null;
    target.tv_content = null;
    target.mRecyclerView = null;
    target.mCBRatingBar = null;
    target.tv_star_detail = null;
    target.tv_comment_time = null;
    target.ll_comment_replay = null;
    target.tv_reply_content = null;
    target.tv_reply_time = null;
    target.tv_evaluate = null;
    target.tv_toolbar = null;
    target.btn_cash_out = null;
    target.ll_record_price = null;
    target.ll_record_service = null;
  }
}
