/*
 * Connects DMTV1AddBenefFrag's annotated view fields and click handlers to an inflated layout, and
 * clears them again. The constructor finds each view by id and fails if a view is missing or has
 * the wrong type. It also routes the action and verify buttons to addRec and accVerify through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the fields and removes
 * both listeners; it can run only once.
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

public class DMTV1AddBenefFrag_ViewBinding implements Unbinder {
  private DMTV1AddBenefFrag target;

  /**
   * Kept so that unbind can remove the click listener from the action button.
   */
  private View view7f0902c1;

  /**
   * Kept so that unbind can remove the click listener from the verify button, which has no field
   * in the fragment.
   */
  private View view7f0902c0;

  @UiThread
  public DMTV1AddBenefFrag_ViewBinding(final DMTV1AddBenefFrag target, View source) {
    this.target = target;

    View view;
    target.dmtv1_addbenef_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_addbenef_process_screen, "field 'dmtv1_addbenef_process_screen'", LinearLayout.class);
    target.dmtv1_addbenef_bank_selector = Utils.findRequiredViewAsType(source, R.id.dmtv1_addbenef_bank_selector, "field 'dmtv1_addbenef_bank_selector'", SearchableSpinner.class);
    target.dmtv1_addbenef_ac_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_addbenef_ac_input, "field 'dmtv1_addbenef_ac_input'", EditText.class);
    target.dmtv1_addbenef_ifsc_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_addbenef_ifsc_input, "field 'dmtv1_addbenef_ifsc_input'", EditText.class);
    target.dmtv1_addbenef_name_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_addbenef_name_input, "field 'dmtv1_addbenef_name_input'", EditText.class);
    // The action button needs both a field and a click handler, so it is found as a plain View
    // first and then cast for the field.
    view = Utils.findRequiredView(source, R.id.dmtv1_addbenef_action_btn, "field 'dmtv1_addbenef_action_btn' and method 'addRec'");
    target.dmtv1_addbenef_action_btn = Utils.castView(view, R.id.dmtv1_addbenef_action_btn, "field 'dmtv1_addbenef_action_btn'", Button.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRec();
      }
    });
    target.acveri_tag = Utils.findRequiredViewAsType(source, R.id.dmtv1_acveri_tag, "field 'acveri_tag'", TextView.class);
    // The verify button gets only a click listener; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.dmtv1_addbenef_ac_verify_btn, "method 'accVerify'");
    view7f0902c0 = view;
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
    DMTV1AddBenefFrag target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dmtv1_addbenef_process_screen = null;
    target.dmtv1_addbenef_bank_selector = null;
    target.dmtv1_addbenef_ac_input = null;
    target.dmtv1_addbenef_ifsc_input = null;
    target.dmtv1_addbenef_name_input = null;
    target.dmtv1_addbenef_action_btn = null;
    target.acveri_tag = null;

    // Removing the listeners lets the buttons stop referencing the fragment through the anonymous
    // listeners.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
  }
}
