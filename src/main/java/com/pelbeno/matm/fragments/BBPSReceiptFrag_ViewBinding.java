/*
 * Connects a BBPSReceiptFrag to its inflated layout. The constructor looks up each receipt
 * TextView by id inside source and stores it in the matching fragment field. It then puts a
 * debounced click listener on the done button that calls target.done(). unbind() undoes this
 * exactly once: it nulls those fields and detaches the listener, so the view tree no longer keeps
 * the fragment reachable.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class BBPSReceiptFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a second call.
   */
  private BBPSReceiptFrag target;

  /**
   * Kept only so unbind() can remove the listener, because the button has no field in the
   * fragment.
   */
  private View viewDoneBtn;

  @UiThread
  public BBPSReceiptFrag_ViewBinding(final BBPSReceiptFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or the view is not a TextView, it throws
    // with the quoted field description in the message, so the layout and these fields must stay
    // in step.
    target.bbpsreceipt_status_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_status_value, "field 'bbpsreceipt_status_value'", TextView.class);
    target.bbpsreceipt_csp_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_csp_value, "field 'bbpsreceipt_csp_value'", TextView.class);
    target.bbpsreceipt_ctg_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_ctg_value, "field 'bbpsreceipt_ctg_value'", TextView.class);
    target.bbpsreceipt_billername_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_billername_value, "field 'bbpsreceipt_billername_value'", TextView.class);
    target.bbpsreceipt_billerid_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_billerid_value, "field 'bbpsreceipt_billerid_value'", TextView.class);
    target.bbpsreceipt_param_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_param_value, "field 'bbpsreceipt_param_value'", TextView.class);
    target.bbpsreceipt_fetch_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_fetch_value, "field 'bbpsreceipt_fetch_value'", TextView.class);
    target.bbpsreceipt_payername_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_payername_value, "field 'bbpsreceipt_payername_value'", TextView.class);
    target.bbpsreceipt_payermob_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_payermob_value, "field 'bbpsreceipt_payermob_value'", TextView.class);
    target.bbpsreceipt_amount_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_amount_value, "field 'bbpsreceipt_amount_value'", TextView.class);
    target.bbpsreceipt_txnid_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_txnid_value, "field 'bbpsreceipt_txnid_value'", TextView.class);
    target.bbpsreceipt_refno_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_refno_value, "field 'bbpsreceipt_refno_value'", TextView.class);
    target.bbpsreceipt_descr_value = Utils.findRequiredViewAsType(source, R.id.bbpsreceipt_descr_value, "field 'bbpsreceipt_descr_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bbpsreceipt_done_btn, "method 'done'");
    viewDoneBtn = view;
    // The debouncing listener ignores further taps until the main thread has handled the first
    // one, so a quick double tap calls done() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSReceiptFrag target = this.target;
    // The target is copied into a local and the field is nulled first, so a repeated unbind()
    // fails fast here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbpsreceipt_status_value = null;
    target.bbpsreceipt_csp_value = null;
    target.bbpsreceipt_ctg_value = null;
    target.bbpsreceipt_billername_value = null;
    target.bbpsreceipt_billerid_value = null;
    target.bbpsreceipt_param_value = null;
    target.bbpsreceipt_fetch_value = null;
    target.bbpsreceipt_payername_value = null;
    target.bbpsreceipt_payermob_value = null;
    target.bbpsreceipt_amount_value = null;
    target.bbpsreceipt_txnid_value = null;
    target.bbpsreceipt_refno_value = null;
    target.bbpsreceipt_descr_value = null;

    // Removing the listener drops the anonymous class that captured target, which would otherwise
    // keep the fragment alive through the button.
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
  }
}
