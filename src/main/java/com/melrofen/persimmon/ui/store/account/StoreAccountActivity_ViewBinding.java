/*
 * Binds the account activity's eleven view fields by id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * the given view. Each lookup throws when no view has that id or when the view is of another type.
 * unbind nulls the same fields and throws if called a second time.
 */
package com.melrofen.persimmon.ui.store.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;

public class StoreAccountActivity_ViewBinding implements Unbinder {
  private StoreAccountActivity target;

  @UiThread
  public StoreAccountActivity_ViewBinding(StoreAccountActivity target) {
    // The decor view holds the whole window, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAccountActivity_ViewBinding(StoreAccountActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Bound with findRequiredView instead of findRequiredViewAsType, because the field is a plain
    // View and no type check is needed.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.tv_cash_out = Utils.findRequiredViewAsType(source, R.id.tv_cash_out, "field 'tv_cash_out'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_freeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'tv_freeze'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAccountActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.recyclerView = null;
    target.mToolbar = null;
    target.tv_title = null;
    target.iv_back = null;
    target.fake_status_bar = null;
    target.tv_cash_out = null;
    target.tv_balance = null;
    target.tv_freeze = null;
    target.mRefreshLayout = null;
    target.cl_empty = null;
  }
}
