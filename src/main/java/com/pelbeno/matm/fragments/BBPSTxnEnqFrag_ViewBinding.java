/*
 * Connects BBPSTxnEnqFrag's annotated fields to the views in its inflated layout and routes
 * action-button taps to bbpstxnList. unbind clears those fields and the button's click listener,
 * and the binding cannot be reused after that.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class BBPSTxnEnqFrag_ViewBinding implements Unbinder {
  private BBPSTxnEnqFrag target;

  /**
   * Holds the action button so unbind can detach its listener after the fragment's field has been
   * nulled.
   */
  private View view2131296617;

  @UiThread
  public BBPSTxnEnqFrag_ViewBinding(final BBPSTxnEnqFrag target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch fails here instead of later as a null field.
    target.bbpstxnenq_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpstxnenq_process_screen, "field 'bbpstxnenq_process_screen'", LinearLayout.class);
    target.bbpstxnenq_mode_rgrp = Utils.findRequiredViewAsType(source, R.id.bbpstxnenq_mode_rgrp, "field 'bbpstxnenq_mode_rgrp'", RadioGroup.class);
    target.bbpstxnenq_searchref_input = Utils.findRequiredViewAsType(source, R.id.bbpstxnenq_searchref_input, "field 'bbpstxnenq_searchref_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bbpstxnenq_action_btn, "field 'bbpstxnenq_action_btn' and method 'bbpstxnList'");
    target.bbpstxnenq_action_btn = Utils.castView(view, R.id.bbpstxnenq_action_btn, "field 'bbpstxnenq_action_btn'", Button.class);
    view2131296617 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two status
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bbpstxnList();
      }
    });
    target.bbpstxnenq_swipe_container = Utils.findRequiredViewAsType(source, R.id.bbpstxnenq_swipe_container, "field 'bbpstxnenq_swipe_container'", SwipeRefreshLayout.class);
    target.bbpstxnenq_recycle = Utils.findRequiredViewAsType(source, R.id.bbpstxnenq_recycle, "field 'bbpstxnenq_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSTxnEnqFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbpstxnenq_process_screen = null;
    target.bbpstxnenq_mode_rgrp = null;
    target.bbpstxnenq_searchref_input = null;
    target.bbpstxnenq_action_btn = null;
    target.bbpstxnenq_swipe_container = null;
    target.bbpstxnenq_recycle = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
