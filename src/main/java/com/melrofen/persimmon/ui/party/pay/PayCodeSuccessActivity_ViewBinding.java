/*
 * Connects PayCodeSuccessActivity's five view fields to the views with the same ids and clears
 * them again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor finds each field with findRequiredViewAsType, which throws if the id is
 * missing or the view has a different type. unbind nulls the stored target before it clears the
 * fields, so a second call fails instead of repeating.
 */
package com.melrofen.persimmon.ui.party.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrofen.persimmon.R;

public class PayCodeSuccessActivity_ViewBinding implements Unbinder {
    private PayCodeSuccessActivity target;

    @UiThread
    public PayCodeSuccessActivity_ViewBinding(PayCodeSuccessActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCodeSuccessActivity_ViewBinding(PayCodeSuccessActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message when a lookup fails.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
        target.tv_stop_name = Utils.findRequiredViewAsType(source, R.id.tv_stop_name, "field 'tv_stop_name'", TextView.class);
        target.btn_back_home = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btn_back_home'", Button.class);
        target.btn_luck_draw = Utils.findRequiredViewAsType(source, R.id.btn_luck_draw, "field 'btn_luck_draw'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCodeSuccessActivity target = this.target;
        // A second unbind reaches this line after the first has set target to null, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_price = null;
        target.iv_header = null;
        target.tv_stop_name = null;
        target.btn_back_home = null;
        target.btn_luck_draw = null;
    }
}
