/*
 * Connects a MobRechargeFrag to its inflated layout. Each required view is found by id and cast to
 * the type of its field, and the recharge and cancel buttons are wired to mobRecharge and cancel
 * through debouncing click listeners. Both buttons are also kept in fields here, so unbind can
 * remove their listeners after it clears the fragment's references. A missing view or a wrong type
 * fails in the constructor, and a second unbind throws because target is already null.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class MobRechargeFrag_ViewBinding implements Unbinder {
  private MobRechargeFrag target;

  /**
   * Kept so unbind can detach the recharge listener after the fragment's field is set to null.
   */
  private View actionBtnView;

  /**
   * Kept so unbind can detach the cancel listener after the fragment's field is set to null.
   */
  private View cancelBtnView;

  @UiThread
  public MobRechargeFrag_ViewBinding(final MobRechargeFrag target, View source) {
    this.target = target;

    View view;
    target.mobrecharge_process_screen = Utils.findRequiredViewAsType(source, R.id.mobrecharge_process_screen, "field 'mobrecharge_process_screen'", LinearLayout.class);
    target.mobrecharge_type_radiogrp = Utils.findRequiredViewAsType(source, R.id.mobrecharge_type_radiogrp, "field 'mobrecharge_type_radiogrp'", RadioGroup.class);
    target.mobrecharge_operator_selector = Utils.findRequiredViewAsType(source, R.id.mobrecharge_operator_selector, "field 'mobrecharge_operator_selector'", SearchableSpinner.class);
    target.mobrecharge_mobile_input = Utils.findRequiredViewAsType(source, R.id.mobrecharge_mobile_input, "field 'mobrecharge_mobile_input'", EditText.class);
    target.mobrecharge_amount_input = Utils.findRequiredViewAsType(source, R.id.mobrecharge_amount_input, "field 'mobrecharge_amount_input'", EditText.class);
    // The field name tvFees differs from its id, and the description string uses the field name,
    // so a failure names what the fragment declares.
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.mobrecharge_txnfee_tag, "field 'tvFees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobrecharge_action_btn, "field 'mobrecharge_action_btn' and method 'mobRecharge'");
    target.mobrecharge_action_btn = Utils.castView(view, R.id.mobrecharge_action_btn, "field 'mobrecharge_action_btn'", Button.class);
    actionBtnView = view;
    // Repeat taps are filtered before doClick, so a quick double tap does not submit two
    // recharges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobrecharge_cancel_btn, "field 'mobrecharge_cancel_btn' and method 'cancel'");
    target.mobrecharge_cancel_btn = Utils.castView(view, R.id.mobrecharge_cancel_btn, "field 'mobrecharge_cancel_btn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobRechargeFrag target = this.target;
    // Guards against a second unbind, which would otherwise call methods on the listener views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobrecharge_process_screen = null;
    target.mobrecharge_type_radiogrp = null;
    target.mobrecharge_operator_selector = null;
    target.mobrecharge_mobile_input = null;
    target.mobrecharge_amount_input = null;
    target.tvFees = null;
    target.mobrecharge_action_btn = null;
    target.mobrecharge_cancel_btn = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
