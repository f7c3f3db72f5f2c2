/*
 * Wires the six view fields of Dmtv1EnrollSenderFrag to the inflated layout, links its two click
 * handlers to buttons, and undoes both in unbind. Each lookup fails at once if the id is missing
 * or the view has the wrong type. Clicks go through DebouncingOnClickListener, which drops a
 * repeat click that comes too quickly after the one before.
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

public class Dmtv1EnrollSenderFrag_ViewBinding implements Unbinder {
  private Dmtv1EnrollSenderFrag target;

  /**
   * Keeps the action button so unbind can remove its click listener.
   */
  private View view7f0902ca;

  /**
   * Keeps the resend button, which has no field in the fragment, only so unbind can clear its
   * listener.
   */
  private View view7f0902d0;

  @UiThread
  public Dmtv1EnrollSenderFrag_ViewBinding(final Dmtv1EnrollSenderFrag target, View source) {
    this.target = target;

    View view;
    target.dmtv1_enrollsender_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_enrollsender_process_screen, "field 'dmtv1_enrollsender_process_screen'", LinearLayout.class);
    target.dmtv1_enrollsender_sender_nolable = Utils.findRequiredViewAsType(source, R.id.dmtv1_enrollsender_sender_nolable, "field 'dmtv1_enrollsender_sender_nolable'", TextView.class);
    target.dmtv1_enrollsender_name_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_enrollsender_name_input, "field 'dmtv1_enrollsender_name_input'", EditText.class);
    target.dmtv1_enrollsender_otp_lay = Utils.findRequiredViewAsType(source, R.id.dmtv1_enrollsender_otp_lay, "field 'dmtv1_enrollsender_otp_lay'", LinearLayout.class);
    // The OTP input id is bound to the field named for a pincode.
    target.dmtv1_enrollsender_pincode_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_enrollsender_otp_input, "field 'dmtv1_enrollsender_pincode_input'", EditText.class);
    // The action button is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.dmtv1_enrollsender_action_btn, "field 'dmtv1_enrollsender_action_btn' and method 'enrollSender'");
    target.dmtv1_enrollsender_action_btn = Utils.castView(view, R.id.dmtv1_enrollsender_action_btn, "field 'dmtv1_enrollsender_action_btn'", Button.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollSender();
      }
    });
    // The resend button is only a click target, so it is looked up as a plain View.
    view = Utils.findRequiredView(source, R.id.dmtv1_enrollsender_resendotpbtn, "method 'enrollResendOTP'");
    view7f0902d0 = view;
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
    Dmtv1EnrollSenderFrag target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_enrollsender_process_screen = null;
    target.dmtv1_enrollsender_sender_nolable = null;
    target.dmtv1_enrollsender_name_input = null;
    target.dmtv1_enrollsender_otp_lay = null;
    target.dmtv1_enrollsender_pincode_input = null;
    target.dmtv1_enrollsender_action_btn = null;

    // Removing the listeners drops the link from the views back to the fragment, since each
    // listener calls a method on target.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
  }
}
