/*
 * Binds the views of an MTTxnFrag layout to the fragment's fields and connects its action button
 * to the fragment's send method, then undoes both in unbind. The constructor looks up each view by
 * id inside the given source view and fails if one is missing or has the wrong type. The button is
 * also kept in a field here, so unbind can remove its click listener after the fragment's
 * references are cleared. unbind can succeed only once, because it sets target to null and a
 * second call throws.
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

public class MTTxnFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MTTxnFrag target;

  /**
   * Kept here because unbind sets the fragment's button field to null before it removes the click
   * listener.
   */
  private View actionBtnView;

  @UiThread
  public MTTxnFrag_ViewBinding(final MTTxnFrag target, View source) {
    this.target = target;

    View view;
    target.MTtxn_process_screen = Utils.findRequiredViewAsType(source, R.id.MTtxn_process_screen, "field 'MTtxn_process_screen'", LinearLayout.class);
    target.MTtxn_sendermob = Utils.findRequiredViewAsType(source, R.id.MTtxn_sendermob, "field 'MTtxn_sendermob'", TextView.class);
    target.MTtxn_benefname = Utils.findRequiredViewAsType(source, R.id.MTtxn_benefname, "field 'MTtxn_benefname'", TextView.class);
    target.MTtxn_benefac = Utils.findRequiredViewAsType(source, R.id.MTtxn_benefac, "field 'MTtxn_benefac'", TextView.class);
    target.MTtxn_benefifsc = Utils.findRequiredViewAsType(source, R.id.MTtxn_benefifsc, "field 'MTtxn_benefifsc'", TextView.class);
    target.MTtxn_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.MTtxn_type_radiogrp, "field 'MTtxn_type_radiogrp'", RadioGroup.class);
    target.MTtxn_type_impsBtn = Utils.findRequiredViewAsType(source, R.id.MTtxn_type_impsBtn, "field 'MTtxn_type_impsBtn'", RadioButton.class);
    target.MTtxn_type_neftBtn = Utils.findRequiredViewAsType(source, R.id.MTtxn_type_neftBtn, "field 'MTtxn_type_neftBtn'", RadioButton.class);
    target.MTtxn_amount_input = Utils.findRequiredViewAsType(source, R.id.MTtxn_amount_input, "field 'MTtxn_amount_input'", EditText.class);
    target.MTtxn_txnfee_tag = Utils.findRequiredViewAsType(source, R.id.MTtxn_txnfee_tag, "field 'MTtxn_txnfee_tag'", TextView.class);
    target.MTtxn_availlimit = Utils.findRequiredViewAsType(source, R.id.MTtxn_availlimit, "field 'MTtxn_availlimit'", TextView.class);
    // The button is first fetched as a plain View, so the same reference can fill the typed field
    // and also take the listener.
    view = Utils.findRequiredView(source, R.id.MTtxn_action_btn, "field 'MTtxn_action_btn' and method 'send'");
    target.MTtxn_action_btn = Utils.castView(view, R.id.MTtxn_action_btn, "field 'MTtxn_action_btn'", Button.class);
    actionBtnView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick, so a quick
    // double tap does not call send twice.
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
    MTTxnFrag target = this.target;
    // Reading target into a local first lets the fields below still be cleared after this.target
    // is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MTtxn_process_screen = null;
    target.MTtxn_sendermob = null;
    target.MTtxn_benefname = null;
    target.MTtxn_benefac = null;
    target.MTtxn_benefifsc = null;
    target.MTtxn_type_radiogrp = null;
    target.MTtxn_type_impsBtn = null;
    target.MTtxn_type_neftBtn = null;
    target.MTtxn_amount_input = null;
    target.MTtxn_txnfee_tag = null;
    target.MTtxn_availlimit = null;
    target.MTtxn_action_btn = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // button no longer keeps the fragment reachable.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
  }
}
