/*
 * Assigns a TopInPendingFrag's five view fields from the views with matching ids in the source
 * layout, and throws straight away if any is missing or of another type. No listeners are set
 * here. unbind nulls the same fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class TopInPendingFrag_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check on it is what lets unbinding happen only once.
   */
  private TopInPendingFrag target;

  @UiThread
  public TopInPendingFrag_ViewBinding(TopInPendingFrag target, View source) {
    this.target = target;

    // Expected types are one RadioGroup, two RadioButtons, one SwipeRefreshLayout and one
    // RecyclerView, each checked as it is assigned.
    target.topinpendinglist_type_radaiogrp = Utils.findRequiredViewAsType(source, R.id.topinpendinglist_type_radaiogrp, "field 'topinpendinglist_type_radaiogrp'", RadioGroup.class);
    target.topinpendinglist_pending_btn = Utils.findRequiredViewAsType(source, R.id.topinpendinglist_pending_btn, "field 'topinpendinglist_pending_btn'", RadioButton.class);
    target.topinlist_rejected_btn = Utils.findRequiredViewAsType(source, R.id.topinlist_rejected_btn, "field 'topinlist_rejected_btn'", RadioButton.class);
    target.topinpendingswipe_container = Utils.findRequiredViewAsType(source, R.id.topinpendingswipe_container, "field 'topinpendingswipe_container'", SwipeRefreshLayout.class);
    target.topinpendinglist_recycle = Utils.findRequiredViewAsType(source, R.id.topinpendinglist_recycle, "field 'topinpendinglist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopInPendingFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them reachable.
    target.topinpendinglist_type_radaiogrp = null;
    target.topinpendinglist_pending_btn = null;
    target.topinlist_rejected_btn = null;
    target.topinpendingswipe_container = null;
    target.topinpendinglist_recycle = null;
  }
}
