/*
 * Fills MainActivity's @BindView fields for Butter Knife. Each field is looked up by its id in a
 * source view, which by default is the window's decor view. unbind clears the fields and the
 * stored target, so a second call fails.
 */
package com.melrofen.persimmon.ui.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrofen.persimmon.R;
import com.melrofen.persimmon.view.NoAnimationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type. The quoted field
    // name is used in its error message.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_mall = Utils.findRequiredViewAsType(source, R.id.rb_mall, "field 'rb_mall'", RadioButton.class);
    target.rb_record = Utils.findRequiredViewAsType(source, R.id.rb_record, "field 'rb_record'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoAnimationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null after the first unbind, so this guard throws if unbind runs a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.rb_home = null;
    target.rb_mall = null;
    target.rb_record = null;
    target.rb_mine = null;
    target.ll_add = null;
    target.mViewPager = null;
  }
}
