/*
 * Copies the views of the two-spinner top-in layout into the CSPTopInFrag fields and sends button
 * clicks to cspTopin; unbind reverses this. The constructor looks up each view in source by id and
 * fails if a view is missing or has the wrong type. The button view is kept so its click listener
 * can be detached later. unbind works only once: a second call throws because target is already
 * null.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CSPTopInFrag_ViewBinding implements Unbinder {
  private CSPTopInFrag target;

  /**
   * Held only so that unbind can remove the click listener from the button.
   */
  private View view7f0901be;

  @UiThread
  public CSPTopInFrag_ViewBinding(final CSPTopInFrag target, View source) {
    this.target = target;

    View view;
    target.cmf_csptopin_process_screen = Utils.findRequiredViewAsType(source, R.id.cmf_csptopin_process_screen, "field 'cmf_csptopin_process_screen'", LinearLayout.class);
    target.cmf_csptopin_csf_selector = Utils.findRequiredViewAsType(source, R.id.cmf_csptopin_csf_selector, "field 'cmf_csptopin_csf_selector'", SearchableSpinner.class);
    target.cmf_csptopin_csp_selector = Utils.findRequiredViewAsType(source, R.id.cmf_csptopin_csp_selector, "field 'cmf_csptopin_csp_selector'", SearchableSpinner.class);
    target.cmf_csptopin_topinamount_input = Utils.findRequiredViewAsType(source, R.id.cmf_csptopin_topinamount_input, "field 'cmf_csptopin_topinamount_input'", EditText.class);
    target.cmf_csptopin_topinremarks_input = Utils.findRequiredViewAsType(source, R.id.cmf_csptopin_topinremarks_input, "field 'cmf_csptopin_topinremarks_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cmf_csptopin_action_btn, "field 'cmf_csptopin_action_btn' and method 'cspTopin'");
    target.cmf_csptopin_action_btn = Utils.castView(view, R.id.cmf_csptopin_action_btn, "field 'cmf_csptopin_action_btn'", Button.class);
    view7f0901be = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls cspTopin once instead of posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cspTopin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSPTopInFrag target = this.target;
    // Nulling target straight after this check makes a later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmf_csptopin_process_screen = null;
    target.cmf_csptopin_csf_selector = null;
    target.cmf_csptopin_csp_selector = null;
    target.cmf_csptopin_topinamount_input = null;
    target.cmf_csptopin_topinremarks_input = null;
    target.cmf_csptopin_action_btn = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
