/*
 * Connects a DTHRechargeFrag to its inflated layout. The constructor looks up the overlay, the
 * operator spinner, three inputs, the fee label and two buttons by id, and stores each in the
 * matching fragment field. The fee label goes into the field named tvFees. The submit and cancel
 * buttons get debounced click listeners that call dthRecharge and cancel. unbind clears every
 * field and detaches both listeners, and it may run only once.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class DTHRechargeFrag_ViewBinding implements Unbinder {
  private DTHRechargeFrag target;

  /**
   * Holds the submit button so unbind can detach its listener after the fragment fields are
   * cleared.
   */
  private View view7f0902ea;

  /**
   * Holds the cancel button for the same reason.
   */
  private View view7f0902ec;

  @UiThread
  public DTHRechargeFrag_ViewBinding(final DTHRechargeFrag target, View source) {
    this.target = target;

    View view;
    target.dthrecharge_process_screen = Utils.findRequiredViewAsType(source, R.id.dthrecharge_process_screen, "field 'dthrecharge_process_screen'", LinearLayout.class);
    target.dthrecharge_operator_selector = Utils.findRequiredViewAsType(source, R.id.dthrecharge_operator_selector, "field 'dthrecharge_operator_selector'", SearchableSpinner.class);
    target.dthrecharge_dth_input = Utils.findRequiredViewAsType(source, R.id.dthrecharge_dth_input, "field 'dthrecharge_dth_input'", EditText.class);
    target.dthrecharge_mobile_input = Utils.findRequiredViewAsType(source, R.id.dthrecharge_mobile_input, "field 'dthrecharge_mobile_input'", EditText.class);
    target.dthrecharge_amount_input = Utils.findRequiredViewAsType(source, R.id.dthrecharge_amount_input, "field 'dthrecharge_amount_input'", EditText.class);
    // The layout id and the field name differ here, so the lookup stores the fee label into
    // tvFees.
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.dthrecharge_txnfee_tag, "field 'tvFees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dthrecharge_action_btn, "field 'dthrecharge_action_btn' and method 'dthRecharge'");
    target.dthrecharge_action_btn = Utils.castView(view, R.id.dthrecharge_action_btn, "field 'dthrecharge_action_btn'", Button.class);
    view7f0902ea = view;
    // Debouncing drops rapid repeat taps, so a double tap does not submit two recharge
    // transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dthRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.dthrecharge_cancel_btn, "field 'dthrecharge_cancel_btn' and method 'cancel'");
    target.dthrecharge_cancel_btn = Utils.castView(view, R.id.dthrecharge_cancel_btn, "field 'dthrecharge_cancel_btn'", Button.class);
    view7f0902ec = view;
    // The cancel listener is debounced too, so a quick double tap does not trigger two back
    // navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DTHRechargeFrag target = this.target;
    // A second unbind throws here, before it could touch the listener views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so the fragment no longer holds views after unbinding.
    target.dthrecharge_process_screen = null;
    target.dthrecharge_operator_selector = null;
    target.dthrecharge_dth_input = null;
    target.dthrecharge_mobile_input = null;
    target.dthrecharge_amount_input = null;
    target.tvFees = null;
    target.dthrecharge_action_btn = null;
    target.dthrecharge_cancel_btn = null;

    // Removing the listeners stops a later tap from reaching a fragment whose view fields are now
    // null.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
  }
}
