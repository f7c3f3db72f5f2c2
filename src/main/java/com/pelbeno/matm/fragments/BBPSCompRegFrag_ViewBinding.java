/*
 * Connects BBPSCompRegFrag's view fields to views found by id in the inflated layout, and sends
 * clicks on the submit button to raiseComplaint. unbind undoes both and may run only once.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class BBPSCompRegFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BBPSCompRegFrag target;

  /**
   * Kept so that unbind can remove the listener from the same view it was attached to.
   */
  private View viewSubmitBtn;

  @UiThread
  public BBPSCompRegFrag_ViewBinding(final BBPSCompRegFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, when the id is absent or the
    // view has the wrong type, so the layout must contain every id.
    target.bbpscompreg_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_process_screen, "field 'bbpscompreg_process_screen'", LinearLayout.class);
    target.bbpscompreg_txnref_value = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_txnref_value, "field 'bbpscompreg_txnref_value'", TextView.class);
    target.bbpscompreg_billerid_value = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_billerid_value, "field 'bbpscompreg_billerid_value'", TextView.class);
    target.bbpscompreg_txndate_value = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_txndate_value, "field 'bbpscompreg_txndate_value'", TextView.class);
    target.bbpscompreg_txnamt_value = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_txnamt_value, "field 'bbpscompreg_txnamt_value'", TextView.class);
    target.bbpscompreg_reason_selector = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_reason_selector, "field 'bbpscompreg_reason_selector'", Spinner.class);
    target.bbpscompreg_descr_input = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_descr_input, "field 'bbpscompreg_descr_input'", EditText.class);
    target.bbpscompreg_compid_value = Utils.findRequiredViewAsType(source, R.id.bbpscompreg_compid_value, "field 'bbpscompreg_compid_value'", TextView.class);
    // Looked up as a plain View and then cast, because the same view both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.bbpscompreg_submit_btn, "field 'bbpscompreg_submit_btn' and method 'raiseComplaint'");
    target.bbpscompreg_submit_btn = Utils.castView(view, R.id.bbpscompreg_submit_btn, "field 'bbpscompreg_submit_btn'", Button.class);
    viewSubmitBtn = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs raiseComplaint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.raiseComplaint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSCompRegFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.bbpscompreg_process_screen = null;
    target.bbpscompreg_txnref_value = null;
    target.bbpscompreg_billerid_value = null;
    target.bbpscompreg_txndate_value = null;
    target.bbpscompreg_txnamt_value = null;
    target.bbpscompreg_reason_selector = null;
    target.bbpscompreg_descr_input = null;
    target.bbpscompreg_compid_value = null;
    target.bbpscompreg_submit_btn = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous class.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
