/*
 * Connects PtmMTTxnFrag's annotated view fields to the views under a given root and routes clicks
 * on the action button to its send method. The constructor looks up each required view by id and
 * assigns it into the fragment, failing if a view is missing or of the wrong type. Unbind reverses
 * this by nulling every field and detaching the click listener, and it may run only once per
 * instance.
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

public class PtmMTTxnFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PtmMTTxnFrag target;

  /**
   * Kept so that unbind can remove the click listener set on the action button.
   */
  private View view7f0904bd;

  @UiThread
  public PtmMTTxnFrag_ViewBinding(final PtmMTTxnFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // named class; the quoted text names the field in that message.
    target.ptm_MTtxn_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_process_screen, "field 'ptm_MTtxn_process_screen'", LinearLayout.class);
    target.ptm_MTtxn_sendermob = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_sendermob, "field 'ptm_MTtxn_sendermob'", TextView.class);
    target.ptm_MTtxn_benefname = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_benefname, "field 'ptm_MTtxn_benefname'", TextView.class);
    target.ptm_MTtxn_benefac = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_benefac, "field 'ptm_MTtxn_benefac'", TextView.class);
    target.ptm_MTtxn_benefifsc = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_benefifsc, "field 'ptm_MTtxn_benefifsc'", TextView.class);
    target.ptm_MTtxn_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_type_radiogrp, "field 'ptm_MTtxn_type_radiogrp'", RadioGroup.class);
    target.ptm_MTtxn_type_impsBtn = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_type_impsBtn, "field 'ptm_MTtxn_type_impsBtn'", RadioButton.class);
    target.ptm_MTtxn_type_neftBtn = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_type_neftBtn, "field 'ptm_MTtxn_type_neftBtn'", RadioButton.class);
    target.ptm_MTtxn_amount_input = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_amount_input, "field 'ptm_MTtxn_amount_input'", EditText.class);
    target.ptm_MTtxn_txnfee_tag = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_txnfee_tag, "field 'ptm_MTtxn_txnfee_tag'", TextView.class);
    target.ptm_MTtxn_availlimit = Utils.findRequiredViewAsType(source, R.id.ptm_MTtxn_availlimit, "field 'ptm_MTtxn_availlimit'", TextView.class);
    // The action button is looked up once and serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.ptm_MTtxn_action_btn, "field 'ptm_MTtxn_action_btn' and method 'send'");
    target.ptm_MTtxn_action_btn = Utils.castView(view, R.id.ptm_MTtxn_action_btn, "field 'ptm_MTtxn_action_btn'", Button.class);
    view7f0904bd = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps do
    // not call send twice.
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
    PtmMTTxnFrag target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptm_MTtxn_process_screen = null;
    target.ptm_MTtxn_sendermob = null;
    target.ptm_MTtxn_benefname = null;
    target.ptm_MTtxn_benefac = null;
    target.ptm_MTtxn_benefifsc = null;
    target.ptm_MTtxn_type_radiogrp = null;
    target.ptm_MTtxn_type_impsBtn = null;
    target.ptm_MTtxn_type_neftBtn = null;
    target.ptm_MTtxn_amount_input = null;
    target.ptm_MTtxn_txnfee_tag = null;
    target.ptm_MTtxn_availlimit = null;
    target.ptm_MTtxn_action_btn = null;

    // Detaching the listener drops the button's reference to the captured fragment.
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;
  }
}
