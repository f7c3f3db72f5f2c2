/*
 * Connects PtmAddBenefFrag to its inflated layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and stores it on the fragment. It then attaches debouncing
 * click listeners that call addRec and accVerify. unbind reverses this: it nulls the fragment's
 * view fields and clears both listeners, and it can succeed only once.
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

public class PtmAddBenefFrag_ViewBinding implements Unbinder {
  private PtmAddBenefFrag target;

  /**
   * Both buttons are kept so unbind can detach their listeners.
   */
  private View view7f0904cc;
  private View view7f0904cb;

  @UiThread
  public PtmAddBenefFrag_ViewBinding(final PtmAddBenefFrag target, View source) {
    this.target = target;

    View view;
    target.ptm_addbenef_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_addbenef_process_screen, "field 'ptm_addbenef_process_screen'", LinearLayout.class);
    target.ptm_addbenef_bank_selector = Utils.findRequiredViewAsType(source, R.id.ptm_addbenef_bank_selector, "field 'ptm_addbenef_bank_selector'", SearchableSpinner.class);
    target.ptm_addbenef_ac_input = Utils.findRequiredViewAsType(source, R.id.ptm_addbenef_ac_input, "field 'ptm_addbenef_ac_input'", EditText.class);
    target.ptm_addbenef_ifsc_input = Utils.findRequiredViewAsType(source, R.id.ptm_addbenef_ifsc_input, "field 'ptm_addbenef_ifsc_input'", EditText.class);
    target.ptm_addbenef_name_input = Utils.findRequiredViewAsType(source, R.id.ptm_addbenef_name_input, "field 'ptm_addbenef_name_input'", EditText.class);
    // Looked up untyped first because this view is both stored in a field and given a click
    // listener; the description names both and is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ptm_addbenef_action_btn, "field 'ptm_addbenef_action_btn' and method 'addRec'");
    target.ptm_addbenef_action_btn = Utils.castView(view, R.id.ptm_addbenef_action_btn, "field 'ptm_addbenef_action_btn'", Button.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRec();
      }
    });
    target.acveri_tag = Utils.findRequiredViewAsType(source, R.id.ptm_acveri_tag, "field 'acveri_tag'", TextView.class);
    // The verify button has no field on the fragment, so it is held only here, for its listener.
    view = Utils.findRequiredView(source, R.id.ptm_addbenef_ac_verify_btn, "method 'accVerify'");
    view7f0904cb = view;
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
    PtmAddBenefFrag target = this.target;
    // Because target is cleared first, a second call throws this exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptm_addbenef_process_screen = null;
    target.ptm_addbenef_bank_selector = null;
    target.ptm_addbenef_ac_input = null;
    target.ptm_addbenef_ifsc_input = null;
    target.ptm_addbenef_name_input = null;
    target.ptm_addbenef_action_btn = null;
    target.acveri_tag = null;

    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
  }
}
