/*
 * Connects AepsICICICRecieptFrag's @BindView fields to views in an inflated layout and later
 * clears them. The constructor looks up each id in source, casts it to the field's type and
 * assigns it straight into the fragment's package-private fields. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class AepsICICICRecieptFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private AepsICICICRecieptFrag target;

  @UiThread
  public AepsICICICRecieptFrag_ViewBinding(AepsICICICRecieptFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given field description,
    // when the id is missing from source. A layout without any one of these ids therefore fails at
    // bind time rather than later.
    target.aepsicicirecieptswipe_container = Utils.findRequiredViewAsType(source, R.id.aepsicicirecieptswipe_container, "field 'aepsicicirecieptswipe_container'", SwipeRefreshLayout.class);
    target.aepsicicireciept_recycle = Utils.findRequiredViewAsType(source, R.id.aepsicicireciept_recycle, "field 'aepsicicireciept_recycle'", RecyclerView.class);
    target.aepsicicireceipt_status_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_status_value, "field 'aepsicicireceipt_status_value'", TextView.class);
    target.aepsicicireceipt_txndescr_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_txndescr_value, "field 'aepsicicireceipt_txndescr_value'", TextView.class);
    target.aepsicicireceipt_txnid_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_txnid_value, "field 'aepsicicireceipt_txnid_value'", TextView.class);
    target.aepsicicireceipt_rrn_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_rrn_value, "field 'aepsicicireceipt_rrn_value'", TextView.class);
    target.aepsicicireceipt_bankname_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_bankname_value, "field 'aepsicicireceipt_bankname_value'", TextView.class);
    target.aepsicicireceipt_acbal_value = Utils.findRequiredViewAsType(source, R.id.aepsicicireceipt_acbal_value, "field 'aepsicicireceipt_acbal_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AepsICICICRecieptFrag target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so it no longer keeps the fragment reachable.
    this.target = null;

    target.aepsicicirecieptswipe_container = null;
    target.aepsicicireciept_recycle = null;
    target.aepsicicireceipt_status_value = null;
    target.aepsicicireceipt_txndescr_value = null;
    target.aepsicicireceipt_txnid_value = null;
    target.aepsicicireceipt_rrn_value = null;
    target.aepsicicireceipt_bankname_value = null;
    target.aepsicicireceipt_acbal_value = null;
  }
}
