/*
 * Looks up each view the profile fragment binds by its id in the inflated layout and stores it in
 * the matching fragment field, then clears those fields again on unbind. The constructor must run
 * before MineFragment touches any bound view. unbind works once per binding, and a second call
 * throws. Every lookup is required, so a layout missing one of these ids fails at binding time
 * instead of later through a null field.
 */
package com.melrofen.persimmon.ui.party.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.view.MyNestedScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", RoundedImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_wait_order = Utils.findRequiredViewAsType(source, R.id.tv_wait_order, "field 'tv_wait_order'", TextView.class);
    target.tv_already_order = Utils.findRequiredViewAsType(source, R.id.tv_already_order, "field 'tv_already_order'", TextView.class);
    target.tv_shizi_num = Utils.findRequiredViewAsType(source, R.id.tv_shizi_num, "field 'tv_shizi_num'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", MyNestedScrollView.class);
    target.rl_balance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rl_balance'", RelativeLayout.class);
    target.rl_shizi = Utils.findRequiredViewAsType(source, R.id.rl_shizi, "field 'rl_shizi'", RelativeLayout.class);
    target.rl_auth = Utils.findRequiredViewAsType(source, R.id.rl_auth, "field 'rl_auth'", RelativeLayout.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.rl_band_card = Utils.findRequiredViewAsType(source, R.id.rl_band_card, "field 'rl_band_card'", RelativeLayout.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.rl_help = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_wait_reward = Utils.findRequiredViewAsType(source, R.id.ll_wait_reward, "field 'll_wait_reward'", LinearLayout.class);
    target.ll_finish_reward = Utils.findRequiredViewAsType(source, R.id.ll_finish_reward, "field 'll_finish_reward'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.btn_exit_login = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'btn_exit_login'", Button.class);
    // fake_status_bar is declared as a plain View, so it is fetched without a type cast.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.ll_cash_out = Utils.findRequiredViewAsType(source, R.id.ll_cash_out, "field 'll_cash_out'", LinearLayout.class);
    target.ll_shizi = Utils.findRequiredViewAsType(source, R.id.ll_shizi, "field 'll_shizi'", LinearLayout.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference first lets the fragment be released independently of this binder
    // object.
    this.target = null;

    // Nulling each field stops the fragment from holding on to views after its layout is gone.
    target.iv_header = null;
    target.tv_username = null;
    target.tv_mobile = null;
    target.tv_balance = null;
    target.tv_wait_order = null;
    target.tv_already_order = null;
    target.tv_shizi_num = null;
    target.mScrollView = null;
    target.rl_balance = null;
    target.rl_shizi = null;
    target.rl_auth = null;
    target.rl_location = null;
    target.rl_band_card = null;
    target.rl_service = null;
    target.rl_about = null;
    target.rl_help = null;
    target.ll_toolbar = null;
    target.tv_title = null;
    target.ll_wait_reward = null;
    target.ll_finish_reward = null;
    target.mRefreshLayout = null;
    target.btn_exit_login = null;
    target.fake_status_bar = null;
    target.ll_cash_out = null;
    target.ll_shizi = null;
    target.iv_setting = null;
  }
}
