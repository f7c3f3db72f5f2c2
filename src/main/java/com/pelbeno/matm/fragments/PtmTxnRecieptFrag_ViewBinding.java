/*
 * Connects the receipt fragment's progress layout, swipe container and recycler view to views
 * under a given root. There are no click handlers, so unbind only nulls the three fields. unbind
 * clears target first, which makes each binding single-use.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class PtmTxnRecieptFrag_ViewBinding implements Unbinder {
  private PtmTxnRecieptFrag target;

  @UiThread
  public PtmTxnRecieptFrag_ViewBinding(PtmTxnRecieptFrag target, View source) {
    this.target = target;

    target.ptm_reciept_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_reciept_process_screen, "field 'ptm_reciept_process_screen'", LinearLayout.class);
    target.ptm_recieptswipe_container = Utils.findRequiredViewAsType(source, R.id.ptm_recieptswipe_container, "field 'ptm_recieptswipe_container'", SwipeRefreshLayout.class);
    target.ptm_reciept_recycle = Utils.findRequiredViewAsType(source, R.id.ptm_reciept_recycle, "field 'ptm_reciept_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtmTxnRecieptFrag target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptm_reciept_process_screen = null;
    target.ptm_recieptswipe_container = null;
    target.ptm_reciept_recycle = null;
  }
}
