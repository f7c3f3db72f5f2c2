/*
 * Links each of the fragment's view fields to its view in the inflated layout and routes the
 * action button's clicks to send, then clears all of it again on unbind. The constructor must run
 * on the inflated root before the fragment touches any field, and unbind may run only once per
 * binding.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class DMTV1MTTxnFrag_ViewBinding implements Unbinder {
  private DMTV1MTTxnFrag target;

  /**
   * Keeps the action button so unbind can remove the click listener set on it.
   */
  private View view7f0902b2;

  @UiThread
  public DMTV1MTTxnFrag_ViewBinding(final DMTV1MTTxnFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that error.
    target.dmtv1_MTtxn_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_process_screen, "field 'dmtv1_MTtxn_process_screen'", LinearLayout.class);
    target.dmtv1_MTtxn_sendermob = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_sendermob, "field 'dmtv1_MTtxn_sendermob'", TextView.class);
    target.dmtv1_MTtxn_benefname = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_benefname, "field 'dmtv1_MTtxn_benefname'", TextView.class);
    target.dmtv1_MTtxn_benefac = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_benefac, "field 'dmtv1_MTtxn_benefac'", TextView.class);
    target.dmtv1_MTtxn_benefifsc = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_benefifsc, "field 'dmtv1_MTtxn_benefifsc'", TextView.class);
    target.dmtv1_MTtxn_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_type_radiogrp, "field 'dmtv1_MTtxn_type_radiogrp'", RadioGroup.class);
    target.dmtv1_MTtxn_type_impsBtn = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_type_impsBtn, "field 'dmtv1_MTtxn_type_impsBtn'", RadioButton.class);
    target.dmtv1_MTtxn_type_neftBtn = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_type_neftBtn, "field 'dmtv1_MTtxn_type_neftBtn'", RadioButton.class);
    target.dmtv1_MTtxn_amount_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_amount_input, "field 'dmtv1_MTtxn_amount_input'", EditText.class);
    target.dmtv1_MTtxn_txnfee_tag = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_txnfee_tag, "field 'dmtv1_MTtxn_txnfee_tag'", TextView.class);
    target.dmtv1_MTtxn_availlimit = Utils.findRequiredViewAsType(source, R.id.dmtv1_MTtxn_availlimit, "field 'dmtv1_MTtxn_availlimit'", TextView.class);
    // The button is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.dmtv1_MTtxn_action_btn, "field 'dmtv1_MTtxn_action_btn' and method 'send'");
    target.dmtv1_MTtxn_action_btn = Utils.castView(view, R.id.dmtv1_MTtxn_action_btn, "field 'dmtv1_MTtxn_action_btn'", Button.class);
    view7f0902b2 = view;
    // The debouncing listener stops repeated clicks that arrive together from calling send more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DMTV1MTTxnFrag target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_MTtxn_process_screen = null;
    target.dmtv1_MTtxn_sendermob = null;
    target.dmtv1_MTtxn_benefname = null;
    target.dmtv1_MTtxn_benefac = null;
    target.dmtv1_MTtxn_benefifsc = null;
    target.dmtv1_MTtxn_type_radiogrp = null;
    target.dmtv1_MTtxn_type_impsBtn = null;
    target.dmtv1_MTtxn_type_neftBtn = null;
    target.dmtv1_MTtxn_amount_input = null;
    target.dmtv1_MTtxn_txnfee_tag = null;
    target.dmtv1_MTtxn_availlimit = null;
    target.dmtv1_MTtxn_action_btn = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbind.
    view7f0902b2.setOnClickListener(null);
    view7f0902b2 = null;
  }
}
