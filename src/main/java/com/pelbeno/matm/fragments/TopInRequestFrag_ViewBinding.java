/*
 * Connects the four @BindView fields of TopInRequestFrag to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.LockableViewPager;
import com.layer_net.stepindicator.StepIndicator;

public class TopInRequestFrag_ViewBinding implements Unbinder {
  private TopInRequestFrag target;

  @UiThread
  public TopInRequestFrag_ViewBinding(TopInRequestFrag target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, with the
    // quoted field name in the message.
    target.topin_process_screen = Utils.findRequiredViewAsType(source, R.id.topin_process_screen, "field 'topin_process_screen'", LinearLayout.class);
    target.topin_tag = Utils.findRequiredViewAsType(source, R.id.topin_tag, "field 'topin_tag'", TextView.class);
    target.topin_step_indicator = Utils.findRequiredViewAsType(source, R.id.topin_step_indicator, "field 'topin_step_indicator'", StepIndicator.class);
    target.topin_pager = Utils.findRequiredViewAsType(source, R.id.topin_pager, "field 'topin_pager'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopInRequestFrag target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object itself lives on.
    target.topin_process_screen = null;
    target.topin_tag = null;
    target.topin_step_indicator = null;
    target.topin_pager = null;
  }
}
