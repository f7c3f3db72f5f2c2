/*
 * Connects an EnrollSenderFrag to its layout. The constructor fills the progress overlay, mobile
 * label, name and OTP inputs and action button fields by id. It gives the action and resend
 * buttons debounced listeners that call enrollSender() and enrollResendOTP(). unbind() nulls those
 * fields and removes both listeners, and it may run only once.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class EnrollSenderFrag_ViewBinding implements Unbinder {
  private EnrollSenderFrag target;

  private View viewActionBtn;

  private View viewResendOtpBtn;

  @UiThread
  public EnrollSenderFrag_ViewBinding(final EnrollSenderFrag target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws at once, naming the field in the message.
    target.mt_enrollsender_process_screen = Utils.findRequiredViewAsType(source, R.id.mt_enrollsender_process_screen, "field 'mt_enrollsender_process_screen'", LinearLayout.class);
    target.mt_enrollsender_sender_nolable = Utils.findRequiredViewAsType(source, R.id.mt_enrollsender_sender_nolable, "field 'mt_enrollsender_sender_nolable'", TextView.class);
    target.mt_enrollsender_name_input = Utils.findRequiredViewAsType(source, R.id.mt_enrollsender_name_input, "field 'mt_enrollsender_name_input'", EditText.class);
    target.mt_enrollsender_otp_input = Utils.findRequiredViewAsType(source, R.id.mt_enrollsender_otp_input, "field 'mt_enrollsender_otp_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mt_enrollsender_action_btn, "field 'mt_enrollsender_action_btn' and method 'enrollSender'");
    // The action button is found once and used as both field and click target; castView checks
    // that it really is a Button.
    target.mt_enrollsender_action_btn = Utils.castView(view, R.id.mt_enrollsender_action_btn, "field 'mt_enrollsender_action_btn'", Button.class);
    viewActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollSender();
      }
    });
    // The resend button is only a click target, so just its view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.mt_enrollsender_resendotpbtn, "method 'enrollResendOTP'");
    viewResendOtpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollResendOTP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollSenderFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mt_enrollsender_process_screen = null;
    target.mt_enrollsender_sender_nolable = null;
    target.mt_enrollsender_name_input = null;
    target.mt_enrollsender_otp_input = null;
    target.mt_enrollsender_action_btn = null;

    // Both listeners capture target, so removing them lets the fragment be released while the
    // layout lives on.
    viewActionBtn.setOnClickListener(null);
    viewActionBtn = null;
    viewResendOtpBtn.setOnClickListener(null);
    viewResendOtpBtn = null;
  }
}
