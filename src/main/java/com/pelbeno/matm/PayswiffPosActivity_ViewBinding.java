/*
 * Looks up the views of the POS payment screen under a root view, stores them in the activity's
 * fields, and wires the pay button to initiateTxn. The activity's layout must already be set,
 * because every lookup is required and fails if its view is missing or has another type. unbind
 * reverses this by dropping every view reference and the click listener, and it may run only once
 * per instance.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class PayswiffPosActivity_ViewBinding implements Unbinder {
  private PayswiffPosActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the pay button.
   */
  private View view7f0800c5;

  @UiThread
  public PayswiffPosActivity_ViewBinding(PayswiffPosActivity target) {
    // With no explicit root, the whole window's decor view is searched, so this overload suits an
    // activity whose content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayswiffPosActivity_ViewBinding(final PayswiffPosActivity target, View source) {
    this.target = target;

    View view;
    target.pos_process_screen = Utils.findRequiredViewAsType(source, R.id.pos_process_screen, "field 'pos_process_screen'", LinearLayout.class);
    target.pos_maintag = Utils.findRequiredViewAsType(source, R.id.pos_maintag, "field 'pos_maintag'", TextView.class);
    target.pos_ser_name = Utils.findRequiredViewAsType(source, R.id.pos_ser_name, "field 'pos_ser_name'", TextView.class);
    target.pos_user_name = Utils.findRequiredViewAsType(source, R.id.pos_user_name, "field 'pos_user_name'", TextView.class);
    target.pos_amt_value = Utils.findRequiredViewAsType(source, R.id.pos_amt_value, "field 'pos_amt_value'", TextView.class);
    target.pos_radioComml = Utils.findRequiredViewAsType(source, R.id.pos_radioComm, "field 'pos_radioComml'", RadioGroup.class);
    target.pos_radioBluetooth = Utils.findRequiredViewAsType(source, R.id.pos_radioBluetooth, "field 'pos_radioBluetooth'", RadioButton.class);
    target.pos_radioUSB = Utils.findRequiredViewAsType(source, R.id.pos_radioUSB, "field 'pos_radioUSB'", RadioButton.class);
    target.pos_paired_provider_selector = Utils.findRequiredViewAsType(source, R.id.pos_paired_provider_selector, "field 'pos_paired_provider_selector'", SearchableSpinner.class);
    // The button is looked up once as a plain View, so the same object can be cast into the field
    // and also keep the listener.
    view = Utils.findRequiredView(source, R.id.pos_pay, "field 'pos_pay' and method 'initiateTxn'");
    target.pos_pay = Utils.castView(view, R.id.pos_pay, "field 'pos_pay'", Button.class);
    view7f0800c5 = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a quick
    // double tap starts initiateTxn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initiateTxn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayswiffPosActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pos_process_screen = null;
    target.pos_maintag = null;
    target.pos_ser_name = null;
    target.pos_user_name = null;
    target.pos_amt_value = null;
    target.pos_radioComml = null;
    target.pos_radioBluetooth = null;
    target.pos_radioUSB = null;
    target.pos_paired_provider_selector = null;
    target.pos_pay = null;

    // The anonymous listener holds the activity, so removing it stops the button from keeping the
    // activity reachable.
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
  }
}
