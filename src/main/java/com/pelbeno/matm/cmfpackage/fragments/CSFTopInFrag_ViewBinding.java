/*
 * Copies the views of the top-in layout into the CSFTopInFrag fields and sends button clicks to
 * csfTopin; unbind undoes this. The constructor looks up each view in source by id and fails if a
 * view is missing or of the wrong type. The button view is kept so that its listener can be
 * detached later. unbind works only once: a second call throws, because target has already been
 * nulled.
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

public class CSFTopInFrag_ViewBinding implements Unbinder {
  private CSFTopInFrag target;

  /**
   * Held only so that unbind can remove the click listener from the button.
   */
  private View view7f090267;

  @UiThread
  public CSFTopInFrag_ViewBinding(final CSFTopInFrag target, View source) {
    this.target = target;

    View view;
    target.csptopin_process_screen = Utils.findRequiredViewAsType(source, R.id.csptopin_process_screen, "field 'csptopin_process_screen'", LinearLayout.class);
    target.csftopin_user_selector = Utils.findRequiredViewAsType(source, R.id.csftopin_user_selector, "field 'csftopin_user_selector'", SearchableSpinner.class);
    target.csftopin_topinamount_input = Utils.findRequiredViewAsType(source, R.id.csftopin_topinamount_input, "field 'csftopin_topinamount_input'", EditText.class);
    target.csftopin_topinremarks_input = Utils.findRequiredViewAsType(source, R.id.csftopin_topinremarks_input, "field 'csftopin_topinremarks_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.csftopin_action_btn, "field 'csftopin_action_btn' and method 'csfTopin'");
    target.csftopin_action_btn = Utils.castView(view, R.id.csftopin_action_btn, "field 'csftopin_action_btn'", Button.class);
    view7f090267 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls csfTopin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfTopin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSFTopInFrag target = this.target;
    // Nulling target straight after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csptopin_process_screen = null;
    target.csftopin_user_selector = null;
    target.csftopin_topinamount_input = null;
    target.csftopin_topinremarks_input = null;
    target.csftopin_action_btn = null;

    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
