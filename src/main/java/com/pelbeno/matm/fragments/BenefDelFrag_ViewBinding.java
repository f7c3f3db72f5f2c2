/*
 * Binds BenefDelFrag's overlay, pin view and two buttons from its layout, routing the resend
 * button to otpResend and the action button to otpverify through debouncing listeners. unbind
 * nulls the fields and detaches both listeners, and it throws if called twice.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.goodiebag.pinview.Pinview;

public class BenefDelFrag_ViewBinding implements Unbinder {
  private BenefDelFrag target;

  /**
   * Resend button, held so unbind can clear its listener.
   */
  private View view2131296629;

  /**
   * Action button, held for the same reason.
   */
  private View view2131296627;

  @UiThread
  public BenefDelFrag_ViewBinding(final BenefDelFrag target, View source) {
    this.target = target;

    View view;
    target.benefdel_process_screen = Utils.findRequiredViewAsType(source, R.id.benefdel_process_screen, "field 'benefdel_process_screen'", LinearLayout.class);
    target.benefdelotp_input = Utils.findRequiredViewAsType(source, R.id.benefdelotp_input, "field 'benefdelotp_input'", Pinview.class);
    // The same view fills the field and takes the click, so it is looked up once and then cast.
    // The description string names both uses in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.benefdelotp_resendbtn, "field 'benefdelotp_resendbtn' and method 'otpResend'");
    target.benefdelotp_resendbtn = Utils.castView(view, R.id.benefdelotp_resendbtn, "field 'benefdelotp_resendbtn'", Button.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.benefdelotp_action_btn, "field 'benefdelotp_action_btn' and method 'otpverify'");
    target.benefdelotp_action_btn = Utils.castView(view, R.id.benefdelotp_action_btn, "field 'benefdelotp_action_btn'", Button.class);
    view2131296627 = view;
    // Debouncing keeps a double tap from sending the OTP for verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otpverify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefDelFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.benefdel_process_screen = null;
    target.benefdelotp_input = null;
    target.benefdelotp_resendbtn = null;
    target.benefdelotp_action_btn = null;

    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
