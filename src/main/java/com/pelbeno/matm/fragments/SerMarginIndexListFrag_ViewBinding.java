/*
 * ButterKnife binding for SerMarginIndexListFrag. The constructor finds the process screen, both
 * recyclers and the swipe container by id in the inflated layout and stores them in the fragment's
 * fields. No listeners are attached here, so unbind only nulls those four fields, and it throws
 * IllegalStateException on any call after the first.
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

public class SerMarginIndexListFrag_ViewBinding implements Unbinder {
  private SerMarginIndexListFrag target;

  @UiThread
  public SerMarginIndexListFrag_ViewBinding(SerMarginIndexListFrag target, View source) {
    this.target = target;

    target.sermarindex_process_screen = Utils.findRequiredViewAsType(source, R.id.sermarindex_process_screen, "field 'sermarindex_process_screen'", LinearLayout.class);
    target.sermarindex_servicetyperecycle = Utils.findRequiredViewAsType(source, R.id.sermarindex_servicetyperecycle, "field 'sermarindex_servicetyperecycle'", RecyclerView.class);
    target.sermarindex_swipe_container = Utils.findRequiredViewAsType(source, R.id.sermarindex_swipe_container, "field 'sermarindex_swipe_container'", SwipeRefreshLayout.class);
    target.sermarindex_recycle = Utils.findRequiredViewAsType(source, R.id.sermarindex_recycle, "field 'sermarindex_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerMarginIndexListFrag target = this.target;
    // target becomes null on the first call, so this check is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sermarindex_process_screen = null;
    target.sermarindex_servicetyperecycle = null;
    target.sermarindex_swipe_container = null;
    target.sermarindex_recycle = null;
  }
}
