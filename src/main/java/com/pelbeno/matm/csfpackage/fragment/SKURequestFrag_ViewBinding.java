/*
 * Connects SKURequestFrag's annotated fields to views found under a given root and routes
 * action-button clicks to skuReq through a debouncing listener. unbind later clears those
 * references and detaches the listener.
 */
package com.pelbeno.matm.csfpackage.fragment;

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

/**
 * Keeps the target and the button view so unbind can clear them; target becomes null once unbound.
 */
public class SKURequestFrag_ViewBinding implements Unbinder {
  private SKURequestFrag target;

  private View view7f090566;

  @UiThread
  public SKURequestFrag_ViewBinding(final SKURequestFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type, and the quoted text names the
    // field in the exception raised when it does not.
    target.skureq_process_screen = Utils.findRequiredViewAsType(source, R.id.skureq_process_screen, "field 'skureq_process_screen'", LinearLayout.class);
    target.skureq_for = Utils.findRequiredViewAsType(source, R.id.skureq_for, "field 'skureq_for'", TextView.class);
    target.skureq_type = Utils.findRequiredViewAsType(source, R.id.skureq_type, "field 'skureq_type'", TextView.class);
    target.skureq_fee = Utils.findRequiredViewAsType(source, R.id.skureq_fee, "field 'skureq_fee'", TextView.class);
    target.skureq_availunit = Utils.findRequiredViewAsType(source, R.id.skureq_availunit, "field 'skureq_availunit'", TextView.class);
    target.skureq_availbal = Utils.findRequiredViewAsType(source, R.id.skureq_availbal, "field 'skureq_availbal'", TextView.class);
    target.skureq_unit_input = Utils.findRequiredViewAsType(source, R.id.skureq_unit_input, "field 'skureq_unit_input'", EditText.class);
    target.skureq_remarks_input = Utils.findRequiredViewAsType(source, R.id.skureq_remarks_input, "field 'skureq_remarks_input'", EditText.class);
    // The button is looked up once, cast into its field, and kept in view7f090566 so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.skureq_action_btn, "field 'skureq_action_btn' and method 'skuReq'");
    target.skureq_action_btn = Utils.castView(view, R.id.skureq_action_btn, "field 'skureq_action_btn'", Button.class);
    view7f090566 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skuReq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SKURequestFrag target = this.target;
    // A second call to unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skureq_process_screen = null;
    target.skureq_for = null;
    target.skureq_type = null;
    target.skureq_fee = null;
    target.skureq_availunit = null;
    target.skureq_availbal = null;
    target.skureq_unit_input = null;
    target.skureq_remarks_input = null;
    target.skureq_action_btn = null;

    // Detaching the listener stops later clicks from calling skuReq on a fragment whose views are
    // cleared.
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
  }
}
