/*
 * Binds PaySwiffPosActivationActivity's progress-screen field to its layout view and clears it
 * again in unbind, which throws if called twice.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaySwiffPosActivationActivity_ViewBinding implements Unbinder {
  private PaySwiffPosActivationActivity target;

  @UiThread
  public PaySwiffPosActivationActivity_ViewBinding(PaySwiffPosActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySwiffPosActivationActivity_ViewBinding(PaySwiffPosActivationActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or is not a LinearLayout, naming the field.
    target.posactivation_process_screen = Utils.findRequiredViewAsType(source, R.id.posactivation_process_screen, "field 'posactivation_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySwiffPosActivationActivity target = this.target;
    // Stops a second unbind from running after the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posactivation_process_screen = null;
  }
}
