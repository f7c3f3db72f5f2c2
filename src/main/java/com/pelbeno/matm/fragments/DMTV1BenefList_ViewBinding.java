/*
 * Connects DMTV1BenefList's bound fields to views found by id under the given source view and
 * routes taps on the add button to addBenef. The constructor throws if a required view is missing
 * or has the wrong type, and unbind clears what it set.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class DMTV1BenefList_ViewBinding implements Unbinder {
  private DMTV1BenefList target;

  /**
   * Holds the add button so unbind can detach its click listener.
   */
  private View view7f0902c6;

  @UiThread
  public DMTV1BenefList_ViewBinding(final DMTV1BenefList target, View source) {
    this.target = target;

    View view;
    target.dmtv1_beneflist_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_beneflist_process_screen, "field 'dmtv1_beneflist_process_screen'", LinearLayout.class);
    target.dmtv1_beneflist_swipe_container = Utils.findRequiredViewAsType(source, R.id.dmtv1_beneflist_swipe_container, "field 'dmtv1_beneflist_swipe_container'", SwipeRefreshLayout.class);
    target.dmtv1_beneflist_recycle = Utils.findRequiredViewAsType(source, R.id.dmtv1_beneflist_recycle, "field 'dmtv1_beneflist_recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dmtv1_beneflist_ac_add_btn, "field 'dmtv1_beneflist_ac_add_btn' and method 'addBenef'");
    target.dmtv1_beneflist_ac_add_btn = Utils.castView(view, R.id.dmtv1_beneflist_ac_add_btn, "field 'dmtv1_beneflist_ac_add_btn'", RelativeLayout.class);
    view7f0902c6 = view;
    // DebouncingOnClickListener drops a tap that quickly follows another, so a double tap does not
    // open two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBenef();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DMTV1BenefList target = this.target;
    // Only the first unbind does any work; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_beneflist_process_screen = null;
    target.dmtv1_beneflist_swipe_container = null;
    target.dmtv1_beneflist_recycle = null;
    target.dmtv1_beneflist_ac_add_btn = null;

    // Removing the listener drops the button's reference to the fragment.
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
  }
}
