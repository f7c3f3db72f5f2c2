/*
 * Connects ForgotPasswordActivity's fields to its layout's views and sends action-button clicks to
 * forgotPWD. Construction finds each view by id, assigns it to the activity and sets the listener.
 * unbind clears those fields and removes the listener. Calling unbind twice throws.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Retained only so unbind can detach the button's listener after the activity field is nulled.
   */
  private View view7f09032f;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.fp_process_screen = Utils.findRequiredViewAsType(source, R.id.fp_process_screen, "field 'fp_process_screen'", LinearLayout.class);
    target.fp_usercode_input = Utils.findRequiredViewAsType(source, R.id.fp_usercode_input, "field 'fp_usercode_input'", AutoCompleteTextView.class);
    target.fp_email_input = Utils.findRequiredViewAsType(source, R.id.fp_email_input, "field 'fp_email_input'", EditText.class);
    target.fp_mob_input = Utils.findRequiredViewAsType(source, R.id.fp_mob_input, "field 'fp_mob_input'", EditText.class);
    // Fetched untyped because the view serves both as a field and as the click source; castView
    // checks it is a Button.
    view = Utils.findRequiredView(source, R.id.fp_action_btn, "field 'fp_action_btn' and method 'forgotPWD'");
    target.fp_action_btn = Utils.castView(view, R.id.fp_action_btn, "field 'fp_action_btn'", Button.class);
    view7f09032f = view;
    // Debouncing drops repeat taps until the current click has been handled, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPWD();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Stops a repeated unbind, which would fail on the already cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fp_process_screen = null;
    target.fp_usercode_input = null;
    target.fp_email_input = null;
    target.fp_mob_input = null;
    target.fp_action_btn = null;

    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
