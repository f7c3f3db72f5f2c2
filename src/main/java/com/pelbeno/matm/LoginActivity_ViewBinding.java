/*
 * Connects LoginActivity's fields to its layout's views and wires two click handlers: the
 * forgot-password link calls ForgotPWD and the action button calls signIN. The constructor looks
 * up each view, stores it on the activity and attaches debounced listeners. unbind nulls every
 * field and detaches both listeners. It throws if called again after the bindings are cleared.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are set to null.
   */
  private View view7f0903e7;

  private View view7f0903e6;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.login_usercode_input = Utils.findRequiredViewAsType(source, R.id.login_usercode_input, "field 'login_usercode_input'", AutoCompleteTextView.class);
    target.login_password_input = Utils.findRequiredViewAsType(source, R.id.login_password_input, "field 'login_password_input'", EditText.class);
    // Looked up untyped, then castView checks it is a TextView, since the same view is also the
    // click source.
    view = Utils.findRequiredView(source, R.id.login_forgot_pwd_link, "field 'login_forgot_pwd_link' and method 'ForgotPWD'");
    target.login_forgot_pwd_link = Utils.castView(view, R.id.login_forgot_pwd_link, "field 'login_forgot_pwd_link'", TextView.class);
    view7f0903e7 = view;
    // Debounced, so a quick double tap on the link runs ForgotPWD once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgotPWD();
      }
    });
    // The local variable is reused for the second clickable view; its first value is already saved
    // in the field above.
    view = Utils.findRequiredView(source, R.id.login_action_btn, "field 'login_action_btn' and method 'signIN'");
    target.login_action_btn = Utils.castView(view, R.id.login_action_btn, "field 'login_action_btn'", Button.class);
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIN();
      }
    });
    // Like every required lookup here, this throws if the id is missing, which stops binding
    // partway.
    target.login_process_screen = Utils.findRequiredViewAsType(source, R.id.login_process_screen, "field 'login_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Rejects a second unbind instead of letting it fail on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_usercode_input = null;
    target.login_password_input = null;
    target.login_forgot_pwd_link = null;
    target.login_action_btn = null;
    target.login_process_screen = null;

    // Removing the listeners drops their references to the activity.
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}
