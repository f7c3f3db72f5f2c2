/*
 * Connects a DMTV1RefundOTPFrag to its inflated layout. The constructor looks up six views by id
 * and stores them in the fragment's fields. It also attaches debounced click listeners that call
 * otpResend and otpverify. unbind reverses this by clearing those fields and detaching both
 * listeners, and it may run only once per binding.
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
import com.goodiebag.pinview.Pinview;

public class DMTV1RefundOTPFrag_ViewBinding implements Unbinder {
  private DMTV1RefundOTPFrag target;

  /**
   * Kept so unbind can still reach the resend button and detach its listener after the fragment
   * field has been cleared.
   */
  private View view7f0902d9;

  /**
   * Kept for the same reason for the submit button, whose listener calls otpverify.
   */
  private View view7f0902d7;

  @UiThread
  public DMTV1RefundOTPFrag_ViewBinding(final DMTV1RefundOTPFrag target, View source) {
    this.target = target;

    // Reused for both buttons. Each button is found as a plain view first, so one object can be
    // cast into the field, remembered for unbind, and given its listener.
    View view;
    target.dmtv1_refund_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_refund_process_screen, "field 'dmtv1_refund_process_screen'", LinearLayout.class);
    target.dmtv1_refundbenefotp_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_refundbenefotp_input, "field 'dmtv1_refundbenefotp_input'", Pinview.class);
    view = Utils.findRequiredView(source, R.id.dmtv1_refundotp_resendbtn, "field 'dmtv1_refundotp_resendbtn' and method 'otpResend'");
    target.dmtv1_refundotp_resendbtn = Utils.castView(view, R.id.dmtv1_refundotp_resendbtn, "field 'dmtv1_refundotp_resendbtn'", Button.class);
    view7f0902d9 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not send two
    // resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.dmtv1_refundotp_action_btn, "field 'dmtv1_refundotp_action_btn' and method 'otpverify'");
    target.dmtv1_refundotp_action_btn = Utils.castView(view, R.id.dmtv1_refundotp_action_btn, "field 'dmtv1_refundotp_action_btn'", Button.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpverify();
      }
    });
    // Required lookups fail at bind time when the id is missing from the layout or has a different
    // view type.
    target.dmtv1_refundotp_tag = Utils.findRequiredViewAsType(source, R.id.dmtv1_refundotp_tag, "field 'dmtv1_refundotp_tag'", TextView.class);
    target.dmtv1_refundotp_remarkinput = Utils.findRequiredViewAsType(source, R.id.dmtv1_refundotp_remarkinput, "field 'dmtv1_refundotp_remarkinput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DMTV1RefundOTPFrag target = this.target;
    // A second unbind throws here, before it could reach the listener views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_refund_process_screen = null;
    target.dmtv1_refundbenefotp_input = null;
    target.dmtv1_refundotp_resendbtn = null;
    target.dmtv1_refundotp_action_btn = null;
    target.dmtv1_refundotp_tag = null;
    target.dmtv1_refundotp_remarkinput = null;

    // Detaching the listeners stops a later tap from calling into a fragment whose view fields are
    // now null.
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
  }
}
