/*
 * Looks up the complaint list's processing overlay, swipe container and recycler view by id and
 * stores them on the ComplaintListFrag fields; unbind clears them once, and a second call throws
 * IllegalStateException.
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

public class ComplaintListFrag_ViewBinding implements Unbinder {
  private ComplaintListFrag target;

  @UiThread
  public ComplaintListFrag_ViewBinding(ComplaintListFrag target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field in the message.
    target.complaintlist_process_screen = Utils.findRequiredViewAsType(source, R.id.complaintlist_process_screen, "field 'complaintlist_process_screen'", LinearLayout.class);
    target.complist_swipe_container = Utils.findRequiredViewAsType(source, R.id.complist_swipe_container, "field 'complist_swipe_container'", SwipeRefreshLayout.class);
    target.complist_recycle = Utils.findRequiredViewAsType(source, R.id.complist_recycle, "field 'complist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.complaintlist_process_screen = null;
    target.complist_swipe_container = null;
    target.complist_recycle = null;
  }
}
