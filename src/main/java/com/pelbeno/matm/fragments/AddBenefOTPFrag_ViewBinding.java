/*
 * Connects AddBenefOTPFrag to its layout. It looks up the progress screen, the Pinview, both
 * buttons and the prompt text by id and assigns them to the fragment's fields. It also wires the
 * resend and submit buttons to otpResend and otpverify through debouncing listeners. unbind clears
 * the fields and the listeners and throws if it is called twice.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.goodiebag.pinview.Pinview;

public class AddBenefOTPFrag_ViewBinding implements Unbinder {
  private AddBenefOTPFrag target;

  /**
   * Resend button, kept so that unbind can remove its listener.
   */
  private View view7f090186;

  /**
   * Submit button, kept so that unbind can remove its listener.
   */
  private View view7f090183;

  @UiThread
  public AddBenefOTPFrag_ViewBinding(final AddBenefOTPFrag target, View source) {
    this.target = target;

    View view;
    target.benefotp_process_screen = Utils.findRequiredViewAsType(source, R.id.benefotp_process_screen, "field 'benefotp_process_screen'", LinearLayout.class);
    target.benefotp_input = Utils.findRequiredViewAsType(source, R.id.benefotp_input, "field 'benefotp_input'", Pinview.class);
    view = Utils.findRequiredView(source, R.id.benefotp_resendbtn, "field 'benefotp_resendbtn' and method 'otpResend'");
    target.benefotp_resendbtn = Utils.castView(view, R.id.benefotp_resendbtn, "field 'benefotp_resendbtn'", Button.class);
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.benefotp_action_btn, "field 'benefotp_action_btn' and method 'otpverify'");
    target.benefotp_action_btn = Utils.castView(view, R.id.benefotp_action_btn, "field 'benefotp_action_btn'", Button.class);
    view7f090183 = view;
    // The debouncing listener filters out rapid repeat taps, so one tap sends one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpverify();
      }
    });
    target.otp_tag = Utils.findRequiredViewAsType(source, R.id.otp_tag, "field 'otp_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBenefOTPFrag target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.benefotp_process_screen = null;
    target.benefotp_input = null;
    target.benefotp_resendbtn = null;
    target.benefotp_action_btn = null;
    target.otp_tag = null;

    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
  }
}
