/*
 * Connects the three view fields of DmtV1TxnRecieptFrag to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and fails if a view is missing or has the
 * wrong type. unbind sets the fields back to null and may be called only once.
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

public class DmtV1TxnRecieptFrag_ViewBinding implements Unbinder {
  private DmtV1TxnRecieptFrag target;

  @UiThread
  public DmtV1TxnRecieptFrag_ViewBinding(DmtV1TxnRecieptFrag target, View source) {
    this.target = target;

    target.dmtv1_reciept_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_reciept_process_screen, "field 'dmtv1_reciept_process_screen'", LinearLayout.class);
    target.dmtv1_recieptswipe_container = Utils.findRequiredViewAsType(source, R.id.dmtv1_recieptswipe_container, "field 'dmtv1_recieptswipe_container'", SwipeRefreshLayout.class);
    target.dmtv1_reciept_recycle = Utils.findRequiredViewAsType(source, R.id.dmtv1_reciept_recycle, "field 'dmtv1_reciept_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DmtV1TxnRecieptFrag target = this.target;
    // Clearing target before the fields are nulled is what lets a second unbind call be caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_reciept_process_screen = null;
    target.dmtv1_recieptswipe_container = null;
    target.dmtv1_reciept_recycle = null;
  }
}
