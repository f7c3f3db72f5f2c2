/*
 * Binds MPSubCSFList's annotated view fields to the views in its layout and sends taps on the
 * search container to dsearch. Every view is resolved by ID in the constructor, so the layout must
 * contain all seven. unbind clears the same fields and the click listener, and it may run only
 * once.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class MPSubCSFList_ViewBinding implements Unbinder {
  private MPSubCSFList target;

  /**
   * Kept separately so unbind can still remove the listener after the target reference has been
   * cleared.
   */
  private View mpcsflistSearchbtnView;

  @UiThread
  public MPSubCSFList_ViewBinding(final MPSubCSFList target, View source) {
    this.target = target;

    View view;
    target.mpcsflist_process_screen = Utils.findRequiredViewAsType(source, R.id.mpcsflist_process_screen, "field 'mpcsflist_process_screen'", LinearLayout.class);
    target.mpcsflist_searchlay = Utils.findRequiredViewAsType(source, R.id.mpcsflist_searchlay, "field 'mpcsflist_searchlay'", LinearLayout.class);
    target.mpcsflist_csf_selector = Utils.findRequiredViewAsType(source, R.id.mpcsflist_csf_selector, "field 'mpcsflist_csf_selector'", SearchableSpinner.class);
    // Fetched as a plain View so that one instance gets both the RelativeLayout field and the
    // listener. The message text names both the field and the method if the ID is missing.
    view = Utils.findRequiredView(source, R.id.mpcsflist_searchbtn, "field 'mpcsflist_searchbtn' and method 'dsearch'");
    target.mpcsflist_searchbtn = Utils.castView(view, R.id.mpcsflist_searchbtn, "field 'mpcsflist_searchbtn'", RelativeLayout.class);
    mpcsflistSearchbtnView = view;
    // The debouncing wrapper ignores repeat taps that arrive before the previous one has been
    // handled, so a fast double tap normally sends one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dsearch();
      }
    });
    target.mpcsflist_swipe_container = Utils.findRequiredViewAsType(source, R.id.mpcsflist_swipe_container, "field 'mpcsflist_swipe_container'", SwipeRefreshLayout.class);
    target.mpcsflist_recycle = Utils.findRequiredViewAsType(source, R.id.mpcsflist_recycle, "field 'mpcsflist_recycle'", RecyclerView.class);
    target.mpcsflist_spinnertag = Utils.findRequiredViewAsType(source, R.id.mpcsflist_spinnertag, "field 'mpcsflist_spinnertag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPSubCSFList target = this.target;
    // A null target means the bindings were already released, and calling unbind again is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpcsflist_process_screen = null;
    target.mpcsflist_searchlay = null;
    target.mpcsflist_csf_selector = null;
    target.mpcsflist_searchbtn = null;
    target.mpcsflist_swipe_container = null;
    target.mpcsflist_recycle = null;
    target.mpcsflist_spinnertag = null;

    // The listener captured the fragment, so it is detached here to stop the search view from
    // keeping the fragment reachable.
    mpcsflistSearchbtnView.setOnClickListener(null);
    mpcsflistSearchbtnView = null;
  }
}
