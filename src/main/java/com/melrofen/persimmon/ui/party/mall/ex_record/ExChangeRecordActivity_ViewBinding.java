/*
 * Binds the activity's view fields to views looked up by id in a source view, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.melrofen.persimmon.ui.party.mall.ex_record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class ExChangeRecordActivity_ViewBinding implements Unbinder {
    private ExChangeRecordActivity target;

    @UiThread
    public ExChangeRecordActivity_ViewBinding(ExChangeRecordActivity target) {
        // The decor view holds the whole content layout, so every id below can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExChangeRecordActivity_ViewBinding(ExChangeRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing, naming the quoted field in the message.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rcv_record = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcv_record'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExChangeRecordActivity target = this.target;
        // A second unbind fails here because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, unbind leaves the activity's bound fields null, so they must not be used
        // until bound again.
        this.target = null;

        target.fake_status_bar = null;
        target.iv_back = null;
        target.rcv_record = null;
        target.mRefreshLayout = null;
        target.rl_empty = null;
    }
}
