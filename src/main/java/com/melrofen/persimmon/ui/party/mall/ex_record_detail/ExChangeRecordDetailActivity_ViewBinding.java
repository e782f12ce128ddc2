/*
 * Binds the exchange record detail screen's views to fields of ExChangeRecordDetailActivity, and
 * later clears them. A constructor looks up each view by resource id under a root view and writes
 * it straight into the activity's fields, so those fields must be reachable from this package. By
 * default the root is the activity window's decor view. unbind() reverses this once, nulling every
 * field it set. The binding keeps only the activity reference and drops it on unbind.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;

public class ExChangeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private ExChangeRecordDetailActivity target;

  /**
   * Convenience form that searches the whole window's decor view. It must run after the activity's
   * content view is set, or the lookups fail.
   */
  @UiThread
  public ExChangeRecordDetailActivity_ViewBinding(ExChangeRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves all views in one pass. The first id missing from source, or found with a different
   * view class, aborts with an exception that quotes the field description, and later fields stay
   * unassigned.
   */
  @UiThread
  public ExChangeRecordDetailActivity_ViewBinding(ExChangeRecordDetailActivity target,
      View source) {
    this.target = target;

    // Looked up without a type check, so any view class under this id is accepted.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.iv_is_default = Utils.findRequiredViewAsType(source, R.id.iv_is_default, "field 'iv_is_default'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.riv_image = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'riv_image'", RoundedImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_detail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tv_goods_detail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_shizi = Utils.findRequiredViewAsType(source, R.id.tv_shizi, "field 'tv_shizi'", TextView.class);
    target.tv_yuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tv_yuan'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_post_name = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tv_post_name'", TextView.class);
    target.tv_post_price = Utils.findRequiredViewAsType(source, R.id.tv_post_price, "field 'tv_post_price'", TextView.class);
    target.tv_price_num = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tv_price_num'", TextView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment_detail = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail, "field 'tv_comment_detail'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.tv_reply_comment = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment, "field 'tv_reply_comment'", TextView.class);
    target.tv_reply_time = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'tv_reply_time'", TextView.class);
    target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    // The field name and id differ here: the rating bar field is filled from rating_bar, so
    // renaming either side must keep this pairing.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", CBRatingBar.class);
    target.tv_star_name = Utils.findRequiredViewAsType(source, R.id.tv_star_name, "field 'tv_star_name'", TextView.class);
    target.ll_reply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'll_reply'", LinearLayout.class);
    target.tv_exchange_num = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'tv_exchange_num'", TextView.class);
    // Likewise, the nine-grid image field reads the ngiv_image id, and the view there must be a
    // NineGridImageView.
    target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.ngiv_image, "field 'mNineGridImageView'", NineGridImageView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  /**
   * Subclasses that override this must call through, as the annotation requires, so the activity's
   * fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExChangeRecordDetailActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this binding stops referencing the activity; the local copy is still used
    // to null the fields below.
    this.target = null;

    target.fake_status_bar = null;
    target.iv_back = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.iv_is_default = null;
    target.tv_address = null;
    target.riv_image = null;
    target.tv_goods_name = null;
    target.tv_goods_detail = null;
    target.tv_price = null;
    target.tv_shizi = null;
    target.tv_yuan = null;
    target.tv_add = null;
    target.tv_score = null;
    target.tv_post_name = null;
    target.tv_post_price = null;
    target.tv_price_num = null;
    target.ll_comment = null;
    target.tv_comment_detail = null;
    target.tv_comment_time = null;
    target.tv_reply_comment = null;
    target.tv_reply_time = null;
    target.tv_logistics = null;
    target.tv_evaluate = null;
    target.mRatingBar = null;
    target.tv_star_name = null;
    target.ll_reply = null;
    target.tv_exchange_num = null;
    target.mNineGridImageView = null;
    target.tv_order_num = null;
    target.tv_order_date = null;
    target.tv_remark = null;
  }
}
