/*
 * Connects PaymentVoidActivity's annotated view fields and its home click handler to the inflated
 * layout, and undoes that on unbind. The two-argument constructor looks up each view by id in
 * source, stores it in the target's field, and attaches a click listener that calls target.home().
 * The one-argument form uses the window's decor view as source, so setContentView must already
 * have run, as onCreate does before ButterKnife.bind. unbind clears every field and the listener
 * and may run only once.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentVoidActivity_ViewBinding implements Unbinder {
  private PaymentVoidActivity target;

  /**
   * Keeps the home button so unbind can still detach its listener after the target's fields have
   * been nulled.
   */
  private View view7f0904ab;

  @UiThread
  public PaymentVoidActivity_ViewBinding(PaymentVoidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentVoidActivity_ViewBinding(final PaymentVoidActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type.
    // The description string names the field in that error.
    target.posvoidreceipt_csp_name = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_csp_name, "field 'posvoidreceipt_csp_name'", TextView.class);
    target.posvoidreceipt_amount = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_amount, "field 'posvoidreceipt_amount'", TextView.class);
    target.posvoidreceipt_batchno = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_batchno, "field 'posvoidreceipt_batchno'", TextView.class);
    target.posvoidreceipt_cardno = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_cardno, "field 'posvoidreceipt_cardno'", TextView.class);
    target.posvoidreceipt_paymentid = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_paymentid, "field 'posvoidreceipt_paymentid'", TextView.class);
    target.posvoidreceipt_invoiceno = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_invoiceno, "field 'posvoidreceipt_invoiceno'", TextView.class);
    target.posvoidreceipt_time = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_time, "field 'posvoidreceipt_time'", TextView.class);
    target.posvoidreceipt_rrnno = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_rrnno, "field 'posvoidreceipt_rrnno'", TextView.class);
    target.posvoidreceipt_txnId = Utils.findRequiredViewAsType(source, R.id.posvoidreceipt_txnId, "field 'posvoidreceipt_txnId'", TextView.class);
    // The button is looked up once as a plain View so the same object can be cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.posvoidreceipt_home_btn, "field 'posvoidreceipt_home_btn' and method 'home'");
    target.posvoidreceipt_home_btn = Utils.castView(view, R.id.posvoidreceipt_home_btn, "field 'posvoidreceipt_home_btn'", Button.class);
    view7f0904ab = view;
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
    // quick double tap calls home() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentVoidActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posvoidreceipt_csp_name = null;
    target.posvoidreceipt_amount = null;
    target.posvoidreceipt_batchno = null;
    target.posvoidreceipt_cardno = null;
    target.posvoidreceipt_paymentid = null;
    target.posvoidreceipt_invoiceno = null;
    target.posvoidreceipt_time = null;
    target.posvoidreceipt_rrnno = null;
    target.posvoidreceipt_txnId = null;
    target.posvoidreceipt_home_btn = null;

    // The listener holds a reference to target, so it is removed here along with the field
    // references.
    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
  }
}
