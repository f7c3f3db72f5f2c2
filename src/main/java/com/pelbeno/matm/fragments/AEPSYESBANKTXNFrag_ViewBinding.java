/*
 * Implements ButterKnife's Unbinder for AEPSYESBANKTXNFrag. The constructor looks up each required
 * view under the given root and assigns it to the matching field of the target. It also attaches
 * debounced listeners to the scan and submit buttons, which call target.getScan() and
 * target.submit(). unbind() reverses this by nulling each field and removing both listeners, and
 * it can succeed only once per binding.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class AEPSYESBANKTXNFrag_ViewBinding implements Unbinder {
  private AEPSYESBANKTXNFrag target;

  /**
   * The binding keeps its own references to the two buttons. unbind() clears the fragment's fields
   * before detaching the listeners, so it needs these to reach the buttons.
   */
  private View viewScanBtn;

  private View viewSubmitBtn;

  /**
   * Runs on the UI thread after the layout is inflated. Each lookup throws an exception naming the
   * quoted field if the id is missing or the view has another type, so removing or retyping one of
   * these views in the layout breaks binding here.
   */
  @UiThread
  public AEPSYESBANKTXNFrag_ViewBinding(final AEPSYESBANKTXNFrag target, View source) {
    this.target = target;

    View view;
    target.aepsyes_process_screen = Utils.findRequiredViewAsType(source, R.id.aepsyes_process_screen, "field 'aepsyes_process_screen'", LinearLayout.class);
    target.aeps_txntype_selector = Utils.findRequiredViewAsType(source, R.id.aeps_txntype_selector, "field 'aeps_txntype_selector'", SearchableSpinner.class);
    target.aeps_fid_selector = Utils.findRequiredViewAsType(source, R.id.aeps_fid_selector, "field 'aeps_fid_selector'", SearchableSpinner.class);
    target.aeps_mobile_input = Utils.findRequiredViewAsType(source, R.id.aeps_mobile_input, "field 'aeps_mobile_input'", EditText.class);
    target.aeps_name_input = Utils.findRequiredViewAsType(source, R.id.aeps_name_input, "field 'aeps_name_input'", EditText.class);
    target.aeps_aadhar_input = Utils.findRequiredViewAsType(source, R.id.aeps_aadhar_input, "field 'aeps_aadhar_input'", EditText.class);
    target.aeps_amount_input = Utils.findRequiredViewAsType(source, R.id.aeps_amount_input, "field 'aeps_amount_input'", EditText.class);
    target.aeps_bank_selector = Utils.findRequiredViewAsType(source, R.id.aeps_bank_selector, "field 'aeps_bank_selector'", SearchableSpinner.class);
    // The scan button is fetched as a plain View so the same object can be cast into the fragment
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.aeps_scan_btn, "field 'aeps_scan_btn' and method 'getScan'");
    target.aeps_scan_btn = Utils.castView(view, R.id.aeps_scan_btn, "field 'aeps_scan_btn'", Button.class);
    viewScanBtn = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls getScan() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getScan();
      }
    });
    target.aeps_scan_indcator = Utils.findRequiredViewAsType(source, R.id.aeps_scan_indcator, "field 'aeps_scan_indcator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aeps_submit_btn, "field 'aeps_submit_btn' and method 'submit'");
    target.aeps_submit_btn = Utils.castView(view, R.id.aeps_submit_btn, "field 'aeps_submit_btn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.aeps_aadhar_rgrp = Utils.findRequiredViewAsType(source, R.id.aeps_aadhar_rgrp, "field 'aeps_aadhar_rgrp'", RadioGroup.class);
    target.aeps_aadhar_rbtn = Utils.findRequiredViewAsType(source, R.id.aeps_aadhar_rbtn, "field 'aeps_aadhar_rbtn'", RadioButton.class);
    target.aeps_virtualid_rbtn = Utils.findRequiredViewAsType(source, R.id.aeps_virtualid_rbtn, "field 'aeps_virtualid_rbtn'", RadioButton.class);
    target.aeps_scroll = Utils.findRequiredViewAsType(source, R.id.aeps_scroll, "field 'aeps_scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AEPSYESBANKTXNFrag target = this.target;
    // Clearing target first means a second unbind() call throws here instead of dereferencing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aepsyes_process_screen = null;
    target.aeps_txntype_selector = null;
    target.aeps_fid_selector = null;
    target.aeps_mobile_input = null;
    target.aeps_name_input = null;
    target.aeps_aadhar_input = null;
    target.aeps_amount_input = null;
    target.aeps_bank_selector = null;
    target.aeps_scan_btn = null;
    target.aeps_scan_indcator = null;
    target.aeps_submit_btn = null;
    target.aeps_aadhar_rgrp = null;
    target.aeps_aadhar_rbtn = null;
    target.aeps_virtualid_rbtn = null;
    target.aeps_scroll = null;

    // The anonymous listeners capture the fragment, so removing them stops the button views from
    // keeping it reachable.
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
