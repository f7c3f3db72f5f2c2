/*
 * Looks up thirteen views in an inflated layout by resource id and stores each one in a field of
 * the target HelpdeskFragment. It also attaches a click listener to five of those views; each
 * listener forwards the click to a fragment method (frmDate, toDate, viewComplaint, goToAdd or
 * callHelpDesk). The constructor must run once on the UI thread before the fragment touches these
 * fields. unbind may then be called once to undo both the field assignments and the listeners.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class HelpdeskFragment_ViewBinding implements Unbinder {
  private HelpdeskFragment target;

  /**
   * Each of these five fields keeps one clicked view so unbind can remove its listener. unbind
   * nulls the fragment's fields first, so it cannot reach the views through them.
   */
  private View frmDateBtnView;

  private View toDateBtnView;

  private View viewComplaintBtnView;

  private View addBtnView;

  private View callBtnView;

  @UiThread
  public HelpdeskFragment_ViewBinding(final HelpdeskFragment target, View source) {
    this.target = target;

    View view;
    target.helpdesk_process_screen = Utils.findRequiredViewAsType(source, R.id.helpdesk_process_screen, "field 'helpdesk_process_screen'", LinearLayout.class);
    target.helpdesk_comp_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.helpdesk_comp_type_radiogrp, "field 'helpdesk_comp_type_radiogrp'", RadioGroup.class);
    // The view is fetched once as a plain View and then cast, so the typed field and the listener
    // share one object. The description names both the field and the method so that either failure
    // can be traced.
    view = Utils.findRequiredView(source, R.id.helpdesk_comp_frmdate_btn, "field 'helpdesk_comp_frmdate_btn' and method 'frmDate'");
    target.helpdesk_comp_frmdate_btn = Utils.castView(view, R.id.helpdesk_comp_frmdate_btn, "field 'helpdesk_comp_frmdate_btn'", RelativeLayout.class);
    frmDateBtnView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the next
    // frame, so a quick double tap runs frmDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why the parameter is final. While this
        // listener is attached, the view keeps the fragment reachable.
        target.frmDate();
      }
    });
    target.helpdesk_comp_frmdate_value = Utils.findRequiredViewAsType(source, R.id.helpdesk_comp_frmdate_value, "field 'helpdesk_comp_frmdate_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.helpdesk_comp_todate_btn, "field 'helpdesk_comp_todate_btn' and method 'toDate'");
    target.helpdesk_comp_todate_btn = Utils.castView(view, R.id.helpdesk_comp_todate_btn, "field 'helpdesk_comp_todate_btn'", RelativeLayout.class);
    toDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    target.helpdesk_comp_todate_value = Utils.findRequiredViewAsType(source, R.id.helpdesk_comp_todate_value, "field 'helpdesk_comp_todate_value'", TextView.class);
    target.helpdesk_comp_id_input = Utils.findRequiredViewAsType(source, R.id.helpdesk_comp_id_input, "field 'helpdesk_comp_id_input'", EditText.class);
    target.helpdesk_csp_name_input = Utils.findRequiredViewAsType(source, R.id.helpdesk_csp_name_input, "field 'helpdesk_csp_name_input'", EditText.class);
    target.helpdesk_status_selector = Utils.findRequiredViewAsType(source, R.id.helpdesk_status_selector, "field 'helpdesk_status_selector'", Spinner.class);
    target.helpdesk_records_selector = Utils.findRequiredViewAsType(source, R.id.helpdesk_records_selector, "field 'helpdesk_records_selector'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.helpdesk_complaint_view_action_btn, "field 'helpdesk_complaint_view_action_btn' and method 'viewComplaint'");
    target.helpdesk_complaint_view_action_btn = Utils.castView(view, R.id.helpdesk_complaint_view_action_btn, "field 'helpdesk_complaint_view_action_btn'", Button.class);
    viewComplaintBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewComplaint();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpdesk_comp_add_btn, "field 'helpdesk_comp_add_btn' and method 'goToAdd'");
    target.helpdesk_comp_add_btn = Utils.castView(view, R.id.helpdesk_comp_add_btn, "field 'helpdesk_comp_add_btn'", RelativeLayout.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpdesk_call_btn, "field 'helpdesk_call_btn' and method 'callHelpDesk'");
    target.helpdesk_call_btn = Utils.castView(view, R.id.helpdesk_call_btn, "field 'helpdesk_call_btn'", RelativeLayout.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callHelpDesk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw
    // IllegalStateException instead of clearing the fragment again.
    HelpdeskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the old view hierarchy after its view
    // is torn down.
    target.helpdesk_process_screen = null;
    target.helpdesk_comp_type_radiogrp = null;
    target.helpdesk_comp_frmdate_btn = null;
    target.helpdesk_comp_frmdate_value = null;
    target.helpdesk_comp_todate_btn = null;
    target.helpdesk_comp_todate_value = null;
    target.helpdesk_comp_id_input = null;
    target.helpdesk_csp_name_input = null;
    target.helpdesk_status_selector = null;
    target.helpdesk_records_selector = null;
    target.helpdesk_complaint_view_action_btn = null;
    target.helpdesk_comp_add_btn = null;
    target.helpdesk_call_btn = null;

    // Each listener is removed before its view field is nulled. Without this step, a view that
    // outlives the binding would still call into the fragment.
    frmDateBtnView.setOnClickListener(null);
    frmDateBtnView = null;
    toDateBtnView.setOnClickListener(null);
    toDateBtnView = null;
    viewComplaintBtnView.setOnClickListener(null);
    viewComplaintBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
