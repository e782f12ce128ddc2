/*
 * Connects PayCodeTypeActivity's eleven view fields to the views with the same ids and clears them
 * again. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument constructor, which looks up every field. Typed fields use
 * findRequiredViewAsType, which throws if the id is missing or the view has the wrong class.
 * fake_status_bar is a plain View, so it uses findRequiredView with no cast. unbind nulls the
 * stored target before it clears all eleven fields, so a second call fails instead of repeating.
 * All lookups must finish before the activity's initEventAndData runs, because that code uses the
 * fields at once.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;

public class PayCodeTypeActivity_ViewBinding implements Unbinder {
    private PayCodeTypeActivity target;

    @UiThread
    public PayCodeTypeActivity_ViewBinding(PayCodeTypeActivity target) {
        // The decor view covers the whole window, so ids anywhere in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCodeTypeActivity_ViewBinding(PayCodeTypeActivity target, View source) {
        this.target = target;

        // The field's type is View, so no type check is needed; the lookup still throws if the id
        // is absent.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_weichat = Utils.findRequiredViewAsType(source, R.id.rl_weichat, "field 'rl_weichat'", RelativeLayout.class);
        target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
        target.btn_sub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btn_sub'", Button.class);
        target.iv_choice_weichat = Utils.findRequiredViewAsType(source, R.id.iv_choice_weichat, "field 'iv_choice_weichat'", ImageView.class);
        target.iv_choice_ali = Utils.findRequiredViewAsType(source, R.id.iv_choice_ali, "field 'iv_choice_ali'", ImageView.class);
        target.tv_stop_name = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'tv_stop_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCodeTypeActivity target = this.target;
        // A second unbind reaches this line after the first has set target to null, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views after unbinding.
        target.fake_status_bar = null;
        target.iv_back = null;
        target.iv_header = null;
        target.et_price = null;
        target.tv_price = null;
        target.rl_weichat = null;
        target.rl_alipay = null;
        target.btn_sub = null;
        target.iv_choice_weichat = null;
        target.iv_choice_ali = null;
        target.tv_stop_name = null;
    }
}
