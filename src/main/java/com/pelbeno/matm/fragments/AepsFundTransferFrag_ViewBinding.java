/*
 * Connects each view field of AepsFundTransferFrag to its view inside the given layout root and
 * sends clicks on the action button to the fragment's actionwl method. Each lookup throws if its
 * id is missing or of the wrong class, so a layout mismatch fails when the screen is built. unbind
 * nulls every field and removes the click listener, and may be called only once.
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

public class AepsFundTransferFrag_ViewBinding implements Unbinder {
  private AepsFundTransferFrag target;

  /**
   * Kept as a raw View so unbind can remove its listener after the typed field is cleared.
   */
  private View actionBtnView;

  @UiThread
  public AepsFundTransferFrag_ViewBinding(final AepsFundTransferFrag target, View source) {
    this.target = target;

    View view;
    target.aepswl_process_screen = Utils.findRequiredViewAsType(source, R.id.aepswl_process_screen, "field 'aepswl_process_screen'", LinearLayout.class);
    target.aepswl_acname = Utils.findRequiredViewAsType(source, R.id.aepswl_acname, "field 'aepswl_acname'", TextView.class);
    target.aepswl_bankname = Utils.findRequiredViewAsType(source, R.id.aepswl_bankname, "field 'aepswl_bankname'", TextView.class);
    target.aepswl_acno = Utils.findRequiredViewAsType(source, R.id.aepswl_acno, "field 'aepswl_acno'", TextView.class);
    target.aepswl_ifsccode = Utils.findRequiredViewAsType(source, R.id.aepswl_ifsccode, "field 'aepswl_ifsccode'", TextView.class);
    target.aepswl_availbal = Utils.findRequiredViewAsType(source, R.id.aepswl_availbal, "field 'aepswl_availbal'", TextView.class);
    target.aepswl_type_selector = Utils.findRequiredViewAsType(source, R.id.aepswl_type_selector, "field 'aepswl_type_selector'", SearchableSpinner.class);
    target.aepswl_amount_input = Utils.findRequiredViewAsType(source, R.id.aepswl_amount_input, "field 'aepswl_amount_input'", EditText.class);
    target.aepswl_txnfee_tag = Utils.findRequiredViewAsType(source, R.id.aepswl_txnfee_tag, "field 'aepswl_txnfee_tag'", TextView.class);
    target.aepswl_remarks_input = Utils.findRequiredViewAsType(source, R.id.aepswl_remarks_input, "field 'aepswl_remarks_input'", EditText.class);
    // Looked up as a plain View and cast separately because the same object is stored in the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.aepswl_action_btn, "field 'aepswl_action_btn' and method 'actionwl'");
    target.aepswl_action_btn = Utils.castView(view, R.id.aepswl_action_btn, "field 'aepswl_action_btn'", Button.class);
    actionBtnView = view;
    // The debouncing listener drops a repeat click arriving before the first is handled, adding to
    // the fragment's own disable-while-running guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionwl();
      }
    });
    target.aepstransfer_tag = Utils.findRequiredViewAsType(source, R.id.aepstransfer_tag, "field 'aepstransfer_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AepsFundTransferFrag target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aepswl_process_screen = null;
    target.aepswl_acname = null;
    target.aepswl_bankname = null;
    target.aepswl_acno = null;
    target.aepswl_ifsccode = null;
    target.aepswl_availbal = null;
    target.aepswl_type_selector = null;
    target.aepswl_amount_input = null;
    target.aepswl_txnfee_tag = null;
    target.aepswl_remarks_input = null;
    target.aepswl_action_btn = null;
    target.aepstransfer_tag = null;

    // Removed because the listener captures the fragment and would keep it reachable through the
    // view.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
  }
}
