/*
 * Implements ButterKnife's Unbinder for AEPSYESTxnReceipt. The constructor fills the fragment's
 * twelve view fields and attaches debounced listeners to the done and repeat buttons, which call
 * target.done() and target.repeatTxn(). unbind() nulls those fields and removes both listeners,
 * and it can succeed only once.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class AEPSYESTxnReceipt_ViewBinding implements Unbinder {
  private AEPSYESTxnReceipt target;

  /**
   * The two buttons have no fields in the fragment, so these references are the binding's only way
   * to reach them when removing their listeners.
   */
  private View viewDoneBtn;

  private View viewRepeatTxnBtn;

  /**
   * Each listed id must exist in the source layout with the matching view type. Otherwise the
   * lookup throws an exception naming the quoted field or method.
   */
  @UiThread
  public AEPSYESTxnReceipt_ViewBinding(final AEPSYESTxnReceipt target, View source) {
    this.target = target;

    View view;
    target.aepsreceipt_status_tag = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_status_tag, "field 'aepsreceipt_status_tag'", TextView.class);
    target.aepsreceipt_status_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_status_value, "field 'aepsreceipt_status_value'", TextView.class);
    target.aepsreceipt_csp_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_csp_value, "field 'aepsreceipt_csp_value'", TextView.class);
    target.aepsreceipt_txntype_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_txntype_value, "field 'aepsreceipt_txntype_value'", TextView.class);
    target.aepsreceipt_bankname_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_bankname_value, "field 'aepsreceipt_bankname_value'", TextView.class);
    target.aepsreceipt_txndescr_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_txndescr_value, "field 'aepsreceipt_txndescr_value'", TextView.class);
    target.aepsreceipt_txnid_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_txnid_value, "field 'aepsreceipt_txnid_value'", TextView.class);
    target.aepsreceipt_acbal_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_acbal_value, "field 'aepsreceipt_acbal_value'", TextView.class);
    target.aepsreceipt_rrno_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_rrno_value, "field 'aepsreceipt_rrno_value'", TextView.class);
    target.aepsreceipt_txnamount_lay = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_txnamount_lay, "field 'aepsreceipt_txnamount_lay'", LinearLayout.class);
    target.aepsreceipt_txnamount_value = Utils.findRequiredViewAsType(source, R.id.aepsreceipt_txnamount_value, "field 'aepsreceipt_txnamount_value'", TextView.class);
    target.aeps_reciept_scroll = Utils.findRequiredViewAsType(source, R.id.aeps_reciept_scroll, "field 'aeps_reciept_scroll'", NestedScrollView.class);
    // The done button is never cast to a type, because the fragment uses only its click, not the
    // view itself.
    view = Utils.findRequiredView(source, R.id.aepsreceipt_done_btn, "method 'done'");
    viewDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    // The repeat button is wired the same way. Its debounced listener limits a quick burst of taps
    // to one repeatTxn() call, so one tap does not open several transaction screens.
    view = Utils.findRequiredView(source, R.id.aepsreceipt_repeattxn_btn, "method 'repeatTxn'");
    viewRepeatTxnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repeatTxn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AEPSYESTxnReceipt target = this.target;
    // target was set to null by the first call, so calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aepsreceipt_status_tag = null;
    target.aepsreceipt_status_value = null;
    target.aepsreceipt_csp_value = null;
    target.aepsreceipt_txntype_value = null;
    target.aepsreceipt_bankname_value = null;
    target.aepsreceipt_txndescr_value = null;
    target.aepsreceipt_txnid_value = null;
    target.aepsreceipt_acbal_value = null;
    target.aepsreceipt_rrno_value = null;
    target.aepsreceipt_txnamount_lay = null;
    target.aepsreceipt_txnamount_value = null;
    target.aeps_reciept_scroll = null;

    // The anonymous listeners capture the fragment. Removing them stops the button views from
    // keeping it reachable after unbinding.
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
    viewRepeatTxnBtn.setOnClickListener(null);
    viewRepeatTxnBtn = null;
  }
}
