/*
 * Wires a TopInChildFragOne instance to its layout. The constructor finds each required view in
 * the given source view by id, casts it to the expected widget type and stores it in the target's
 * fields. It also attaches click listeners that forward taps on the date text, the date button and
 * the action button to the target's getDatecv, getDate and fromAction methods. unbind reverses
 * this once, clearing the fields and listeners so the views no longer call into the target.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class TopInChildFragOne_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private TopInChildFragOne target;

  /**
   * Each of these three fields keeps a view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131297719;

  private View view2131297718;

  private View view2131297717;

  @UiThread
  public TopInChildFragOne_ViewBinding(final TopInChildFragOne target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source, so a layout lacking any of these views cannot be bound.
    target.topin_amount_process_screen = Utils.findRequiredViewAsType(source, R.id.topin_amount_process_screen, "field 'topin_amount_process_screen'", LinearLayout.class);
    target.topin_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.topin_type_radiogrp, "field 'topin_type_radiogrp'", RadioGroup.class);
    target.topin_from_tag = Utils.findRequiredViewAsType(source, R.id.topin_from_tag, "field 'topin_from_tag'", TextView.class);
    target.topin_from_selector = Utils.findRequiredViewAsType(source, R.id.topin_from_selector, "field 'topin_from_selector'", Spinner.class);
    target.topin_mode_selector = Utils.findRequiredViewAsType(source, R.id.topin_mode_selector, "field 'topin_mode_selector'", Spinner.class);
    target.text_topin_amount = Utils.findRequiredViewAsType(source, R.id.topin_amount_input, "field 'text_topin_amount'", EditText.class);
    // A view with both a field and a click handler is looked up once and then cast, so the
    // instance stored in the field is the same one that gets the listener and is remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.topin_from_datevalue, "field 'topin_from_datevalue' and method 'getDatecv'");
    target.topin_from_datevalue = Utils.castView(view, R.id.topin_from_datevalue, "field 'topin_from_datevalue'", TextView.class);
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDatecv();
      }
    });
    view = Utils.findRequiredView(source, R.id.topin_from_datebtn, "field 'topin_from_datebtn' and method 'getDate'");
    target.topin_from_datebtn = Utils.castView(view, R.id.topin_from_datebtn, "field 'topin_from_datebtn'", ImageView.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.topin_from_action_btn, "field 'topin_from_action_btn' and method 'fromAction'");
    target.topin_from_action_btn = Utils.castView(view, R.id.topin_from_action_btn, "field 'topin_from_action_btn'", Button.class);
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopInChildFragOne target = this.target;
    // A second call throws instead of clearing twice; target is nulled first, so this binding
    // cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topin_amount_process_screen = null;
    target.topin_type_radiogrp = null;
    target.topin_from_tag = null;
    target.topin_from_selector = null;
    target.topin_mode_selector = null;
    target.text_topin_amount = null;
    target.topin_from_datevalue = null;
    target.topin_from_datebtn = null;
    target.topin_from_action_btn = null;

    // Removing the listeners drops their references to the target, which the views would otherwise
    // keep holding.
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
  }
}
