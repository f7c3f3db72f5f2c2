/*
 * Binds BBPSFrag's progress layout field and wires its three menu views to billPay, txnEnq and
 * compReg through debounced click listeners, then undoes this in unbind. The menu views are not
 * stored on the fragment. Each is kept in its own field here only so unbind can remove its
 * listener. unbind may run once, since a second call finds target cleared and throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class BBPSFrag_ViewBinding implements Unbinder {
  private BBPSFrag target;

  private View view7f0900ff;

  private View view7f090104;

  private View view7f090101;

  @UiThread
  public BBPSFrag_ViewBinding(final BBPSFrag target, View source) {
    this.target = target;

    View view;
    target.bbps_process_screen = Utils.findRequiredViewAsType(source, R.id.bbps_process_screen, "field 'bbps_process_screen'", LinearLayout.class);
    // The description names only the method, because no field on BBPSFrag receives this view.
    view = Utils.findRequiredView(source, R.id.bbps_billpay_lay, "method 'billPay'");
    view7f0900ff = view;
    // Debouncing filters rapid repeat taps, so one tap leads to one fragment transaction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.bbps_txnenq_lay, "method 'txnEnq'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txnEnq();
      }
    });
    view = Utils.findRequiredView(source, R.id.bbps_compreg_lay, "method 'compReg'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compReg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSFrag target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbps_process_screen = null;

    // Removing each listener stops the menu views from calling into the fragment once bindings are
    // cleared.
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
