/*
 * Connects AddBenefFrag to its layout. The constructor looks up each view by id in source, casts
 * it, and stores it in the fragment's fields, then gives the add and verify buttons debouncing
 * click listeners that call addRec and accVerify. unbind undoes all of this and can run only once.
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class AddBenefFrag_ViewBinding implements Unbinder {
  private AddBenefFrag target;

  /**
   * Keeps the add button so that unbind can remove its listener.
   */
  private View view7f090056;

  /**
   * Keeps the verify button so that unbind can remove its listener.
   */
  private View view7f090055;

  @UiThread
  public AddBenefFrag_ViewBinding(final AddBenefFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string that ButterKnife puts in its error when the layout
    // lacks the id.
    target.addbenef_process_screen = Utils.findRequiredViewAsType(source, R.id.addbenef_process_screen, "field 'addbenef_process_screen'", LinearLayout.class);
    target.addbenef_bank_selector = Utils.findRequiredViewAsType(source, R.id.addbenef_bank_selector, "field 'addbenef_bank_selector'", SearchableSpinner.class);
    target.addbenef_ac_input = Utils.findRequiredViewAsType(source, R.id.addbenef_ac_input, "field 'addbenef_ac_input'", EditText.class);
    target.addbenef_ifsc_input = Utils.findRequiredViewAsType(source, R.id.addbenef_ifsc_input, "field 'addbenef_ifsc_input'", EditText.class);
    target.addbenef_name_input = Utils.findRequiredViewAsType(source, R.id.addbenef_name_input, "field 'addbenef_name_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addbenef_action_btn, "field 'addbenef_action_btn' and method 'addRec'");
    target.addbenef_action_btn = Utils.castView(view, R.id.addbenef_action_btn, "field 'addbenef_action_btn'", Button.class);
    view7f090056 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap starts one addRec.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRec();
      }
    });
    target.acveri_tag = Utils.findRequiredViewAsType(source, R.id.acveri_tag, "field 'acveri_tag'", TextView.class);
    // The verify button has no field in the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.addbenef_ac_verify_btn, "method 'accVerify'");
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accVerify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBenefFrag target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addbenef_process_screen = null;
    target.addbenef_bank_selector = null;
    target.addbenef_ac_input = null;
    target.addbenef_ifsc_input = null;
    target.addbenef_name_input = null;
    target.addbenef_action_btn = null;
    target.acveri_tag = null;

    // The listeners are removed so the buttons no longer hold a reference to the fragment.
    view7f090056.setOnClickListener(null);
    view7f090056 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
  }
}
