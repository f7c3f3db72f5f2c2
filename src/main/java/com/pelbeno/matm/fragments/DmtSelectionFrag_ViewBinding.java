/*
 * Connects DmtSelectionFrag to its inflated view. The constructor looks up required views by id,
 * stores the panel in the fragment's field and attaches click listeners that call v1Open through
 * v4Open. unbind reverses this by clearing the field and every listener. It may run only once,
 * because a second call throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class DmtSelectionFrag_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment. Null marks the bindings as already cleared.
   */
  private DmtSelectionFrag target;

  /**
   * Each button view is kept so unbind can detach its listener later.
   */
  private View v1BtnView;

  private View v2BtnView;

  private View v3BtnView;

  private View v4BtnView;

  @UiThread
  public DmtSelectionFrag_ViewBinding(final DmtSelectionFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field or method in that error.
    target.dmtselec_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtselec_process_screen, "field 'dmtselec_process_screen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dmtselec_v1btn, "method 'v1Open'");
    v1BtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v1Open();
      }
    });
    view = Utils.findRequiredView(source, R.id.dmtselec_v2btn, "method 'v2Open'");
    v2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v2Open();
      }
    });
    view = Utils.findRequiredView(source, R.id.dmtselec_v3btn, "method 'v3Open'");
    v3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v3Open();
      }
    });
    view = Utils.findRequiredView(source, R.id.dmtselec_v4btn, "method 'v4Open'");
    v4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v4Open();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DmtSelectionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the null check above.
    this.target = null;

    target.dmtselec_process_screen = null;

    // Removing the listeners drops their references back to the fragment.
    v1BtnView.setOnClickListener(null);
    v1BtnView = null;
    v2BtnView.setOnClickListener(null);
    v2BtnView = null;
    v3BtnView.setOnClickListener(null);
    v3BtnView = null;
    v4BtnView.setOnClickListener(null);
    v4BtnView = null;
  }
}
