/*
 * Connects ChangePasswordActivity's fields to the views of its layout and routes clicks on the
 * action button to changePWD. The constructor looks up each view by id, stores it on the activity
 * and attaches a click listener. unbind reverses this: it nulls the activity's fields and detaches
 * the listener. The two calls must come in that order, and a second unbind throws.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the clicked view after binding, so unbind can remove its listener even though the
   * activity's field has already been cleared.
   */
  private View view7f09032f;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.changePWD_process_screen = Utils.findRequiredViewAsType(source, R.id.changePWD_process_screen, "field 'changePWD_process_screen'", LinearLayout.class);
    target.cp_usercode_input = Utils.findRequiredViewAsType(source, R.id.cp_usercode_input, "field 'cp_usercode_input'", AutoCompleteTextView.class);
    target.fp_oldpass_input = Utils.findRequiredViewAsType(source, R.id.fp_oldpass_input, "field 'fp_oldpass_input'", EditText.class);
    target.fp_newpass_input = Utils.findRequiredViewAsType(source, R.id.fp_newpass_input, "field 'fp_newpass_input'", EditText.class);
    target.fp_cnfpass_input = Utils.findRequiredViewAsType(source, R.id.fp_cnfpass_input, "field 'fp_cnfpass_input'", EditText.class);
    // Looked up untyped first because the same view is both a field and a click target; castView
    // then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.fp_action_btn, "field 'fp_action_btn' and method 'changePWD'");
    target.fp_action_btn = Utils.castView(view, R.id.fp_action_btn, "field 'fp_action_btn'", Button.class);
    view7f09032f = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // changePWD is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePWD();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit a null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePWD_process_screen = null;
    target.cp_usercode_input = null;
    target.fp_oldpass_input = null;
    target.fp_newpass_input = null;
    target.fp_cnfpass_input = null;
    target.fp_action_btn = null;

    // Detaching the listener drops its reference to the activity.
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
