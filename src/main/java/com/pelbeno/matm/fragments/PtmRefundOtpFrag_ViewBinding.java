/*
 * Connects the refund OTP fragment's fields to views found under a given root view and sends taps
 * on two buttons to otpResend and otpverify; unbind undoes all of it. The constructor looks up
 * each view by id and fails if a view is missing or has the wrong type. It keeps the two clickable
 * views so unbind can later remove their listeners. A binding can be unbound only once, and a
 * second call throws.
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

public class PtmRefundOtpFrag_ViewBinding implements Unbinder {
  private PtmRefundOtpFrag target;

  /**
   * Held only so unbind can detach the resend button's listener; view7f090500 plays the same role
   * for the action button.
   */
  private View view7f090503;

  private View view7f090500;

  @UiThread
  public PtmRefundOtpFrag_ViewBinding(final PtmRefundOtpFrag target, View source) {
    this.target = target;

    View view;
    target.ptmotp_process_screen = Utils.findRequiredViewAsType(source, R.id.ptmotp_process_screen, "field 'ptmotp_process_screen'", LinearLayout.class);
    target.ptmotp_input = Utils.findRequiredViewAsType(source, R.id.ptmotp_input, "field 'ptmotp_input'", Pinview.class);
    view = Utils.findRequiredView(source, R.id.ptmotp_resendbtn, "field 'ptmotp_resendbtn' and method 'otpResend'");
    target.ptmotp_resendbtn = Utils.castView(view, R.id.ptmotp_resendbtn, "field 'ptmotp_resendbtn'", Button.class);
    view7f090503 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been delivered, so a fast double tap reaches otpResend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptmotp_action_btn, "field 'ptmotp_action_btn' and method 'otpverify'");
    target.ptmotp_action_btn = Utils.castView(view, R.id.ptmotp_action_btn, "field 'ptmotp_action_btn'", Button.class);
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpverify();
      }
    });
    target.ptmotp_tag = Utils.findRequiredViewAsType(source, R.id.ptmotp_tag, "field 'ptmotp_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtmRefundOtpFrag target = this.target;
    // Clearing target before anything else makes the binding single-use, so a repeated unbind
    // fails loudly instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptmotp_process_screen = null;
    target.ptmotp_input = null;
    target.ptmotp_resendbtn = null;
    target.ptmotp_action_btn = null;
    target.ptmotp_tag = null;

    // Each listener is removed before its view reference is dropped, so the buttons stop holding
    // the anonymous listeners that capture the fragment.
    view7f090503.setOnClickListener(null);
    view7f090503 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
  }
}
