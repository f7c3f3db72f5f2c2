/*
 * Connects a TopInChildFragRemitter's view fields to views in the source layout, and sends clicks
 * on three views to its remitterAction, selectPick and goBack methods. The constructor finds each
 * view with Utils.findRequiredView or findRequiredViewAsType, which throw if an id is absent or of
 * the wrong type. It keeps the three clickable views in its own fields. unbind is meant to run
 * once after construction: it nulls the fragment's view fields and removes the click listeners
 * from the kept views, and a second call throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class TopInChildFragRemitter_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private TopInChildFragRemitter target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * fragment's fields are cleared; the cancel view has no fragment field, so this class holds its
   * only reference.
   */
  private View view7f0905be;

  private View view7f0905bf;

  private View view7f0905c3;

  @UiThread
  public TopInChildFragRemitter_ViewBinding(final TopInChildFragRemitter target, View source) {
    this.target = target;

    View view;
    target.topin_remitter_process_screen = Utils.findRequiredViewAsType(source, R.id.topin_remitter_process_screen, "field 'topin_remitter_process_screen'", LinearLayout.class);
    target.topin_remitter_selector = Utils.findRequiredViewAsType(source, R.id.topin_remitter_selector, "field 'topin_remitter_selector'", SearchableSpinner.class);
    target.topin_remitter_name_input = Utils.findRequiredViewAsType(source, R.id.topin_remitter_name_input, "field 'topin_remitter_name_input'", EditText.class);
    target.topin_remitter_refnumber_input = Utils.findRequiredViewAsType(source, R.id.topin_remitter_refnumber_input, "field 'topin_remitter_refnumber_input'", EditText.class);
    target.topin_remitter_branchname_input = Utils.findRequiredViewAsType(source, R.id.topin_remitter_branchname_input, "field 'topin_remitter_branchname_input'", EditText.class);
    target.topin_remitter_branchcode_input = Utils.findRequiredViewAsType(source, R.id.topin_remitter_branchcode_input, "field 'topin_remitter_branchcode_input'", EditText.class);
    target.topin_remitter_remarks_input = Utils.findRequiredViewAsType(source, R.id.topin_remitter_remarks_input, "field 'topin_remitter_remarks_input'", EditText.class);
    // The action button is looked up by the remitter action id but stored in the fragment's
    // topin_benef_action_btn field; the description string names both the field and the click
    // method so a lookup failure can say what it was for.
    view = Utils.findRequiredView(source, R.id.topin_remitter_action_btn, "field 'topin_benef_action_btn' and method 'remitterAction'");
    target.topin_benef_action_btn = Utils.castView(view, R.id.topin_remitter_action_btn, "field 'topin_benef_action_btn'", Button.class);
    view7f0905be = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run remitterAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remitterAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.topin_remitter_attach_btn, "field 'topin_remitter_attach_btn' and method 'selectPick'");
    target.topin_remitter_attach_btn = Utils.castView(view, R.id.topin_remitter_attach_btn, "field 'topin_remitter_attach_btn'", RelativeLayout.class);
    view7f0905bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPick();
      }
    });
    target.topin_remitter_attachpath = Utils.findRequiredViewAsType(source, R.id.topin_remitter_attachpath, "field 'topin_remitter_attachpath'", TextView.class);
    // The cancel view is looked up only for its click handler and is not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.topin_remitter_cancel_btn, "method 'goBack'");
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopInChildFragRemitter target = this.target;
    // target is checked and cleared before anything else, so a second unbind throws instead of
    // writing to the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topin_remitter_process_screen = null;
    target.topin_remitter_selector = null;
    target.topin_remitter_name_input = null;
    target.topin_remitter_refnumber_input = null;
    target.topin_remitter_branchname_input = null;
    target.topin_remitter_branchcode_input = null;
    target.topin_remitter_remarks_input = null;
    target.topin_benef_action_btn = null;
    target.topin_remitter_attach_btn = null;
    target.topin_remitter_attachpath = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment held by
    // these views.
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f0905bf.setOnClickListener(null);
    view7f0905bf = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
  }
}
