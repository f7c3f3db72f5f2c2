/*
 * Connects DmtTxnRecieptFrag to its inflated view by looking up three required views by id and
 * storing them in the fragment's fields. unbind nulls those fields and throws if it is called a
 * second time.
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

public class DmtTxnRecieptFrag_ViewBinding implements Unbinder {
  private DmtTxnRecieptFrag target;

  @UiThread
  public DmtTxnRecieptFrag_ViewBinding(DmtTxnRecieptFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.dmtreciept_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtreciept_process_screen, "field 'dmtreciept_process_screen'", LinearLayout.class);
    target.dmtrecieptswipe_container = Utils.findRequiredViewAsType(source, R.id.dmtrecieptswipe_container, "field 'dmtrecieptswipe_container'", SwipeRefreshLayout.class);
    target.dmtreciept_recycle = Utils.findRequiredViewAsType(source, R.id.dmtreciept_recycle, "field 'dmtreciept_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DmtTxnRecieptFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.dmtreciept_process_screen = null;
    target.dmtrecieptswipe_container = null;
    target.dmtreciept_recycle = null;
  }
}
