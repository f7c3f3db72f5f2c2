/*
 * ButterKnife binding for SubCSFHomeFrag. The constructor fills the swipe container, recycler and
 * progress overlay fields from the inflated source, and throws if any id is missing or has the
 * wrong view type. No click handlers are wired here. unbind nulls the three fields and can succeed
 * only once.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class SubCSFHomeFrag_ViewBinding implements Unbinder {
  private SubCSFHomeFrag target;

  @UiThread
  public SubCSFHomeFrag_ViewBinding(SubCSFHomeFrag target, View source) {
    this.target = target;

    // All three views are required, so the fragment's code can use them without null checks once
    // binding succeeds.
    target.homesubcsf_swipe_container = Utils.findRequiredViewAsType(source, R.id.homesubcsf_swipe_container, "field 'homesubcsf_swipe_container'", SwipeRefreshLayout.class);
    target.homesubcsf_recycle = Utils.findRequiredViewAsType(source, R.id.homesubcsf_recycle, "field 'homesubcsf_recycle'", RecyclerView.class);
    target.homesubcsf_process_screen = Utils.findRequiredViewAsType(source, R.id.homesubcsf_process_screen, "field 'homesubcsf_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCSFHomeFrag target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homesubcsf_swipe_container = null;
    target.homesubcsf_recycle = null;
    target.homesubcsf_process_screen = null;
  }
}
