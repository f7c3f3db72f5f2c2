/*
 * Wires the views of a bill-payment details layout into fields of a BBPDetailsFrag and routes taps
 * on the proceed button to its bbpSubmit method, using ButterKnife. The constructor looks up each
 * view by id in the given source view, assigns it to the fragment, and attaches a click listener
 * to the button. unbind reverses this by nulling every field and detaching the listener, and may
 * be called only once per binding.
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

public class BBPDetailsFrag_ViewBinding implements Unbinder {
  private BBPDetailsFrag target;

  /**
   * Kept only so unbind can remove the click listener from the button.
   */
  private View bbpProceedBtnView;

  @UiThread
  public BBPDetailsFrag_ViewBinding(final BBPDetailsFrag target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // type, with the quoted text naming the field in the message.
    target.bbpdetails_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpdetails_process_screen, "field 'bbpdetails_process_screen'", LinearLayout.class);
    target.bbp_billerctg_value = Utils.findRequiredViewAsType(source, R.id.bbp_billerctg_value, "field 'bbp_billerctg_value'", TextView.class);
    target.bbp_billername_value = Utils.findRequiredViewAsType(source, R.id.bbp_billername_value, "field 'bbp_billername_value'", TextView.class);
    target.bbp_billerid_value = Utils.findRequiredViewAsType(source, R.id.bbp_billerid_value, "field 'bbp_billerid_value'", TextView.class);
    target.bbp_cusrefa_input = Utils.findRequiredViewAsType(source, R.id.bbp_cusrefa_input, "field 'bbp_cusrefa_input'", EditText.class);
    target.bbp_cusrefb_input = Utils.findRequiredViewAsType(source, R.id.bbp_cusrefb_input, "field 'bbp_cusrefb_input'", EditText.class);
    target.bbp_cusrefc_input = Utils.findRequiredViewAsType(source, R.id.bbp_cusrefc_input, "field 'bbp_cusrefc_input'", EditText.class);
    target.bbp_cusrefd_input = Utils.findRequiredViewAsType(source, R.id.bbp_cusrefd_input, "field 'bbp_cusrefd_input'", EditText.class);
    target.bbp_cusrefe_input = Utils.findRequiredViewAsType(source, R.id.bbp_cusrefe_input, "field 'bbp_cusrefe_input'", EditText.class);
    target.bbp_paymob_input = Utils.findRequiredViewAsType(source, R.id.bbp_paymob_input, "field 'bbp_paymob_input'", EditText.class);
    target.bbp_payname_input = Utils.findRequiredViewAsType(source, R.id.bbp_payname_input, "field 'bbp_payname_input'", EditText.class);
    target.bbp_emailid_input = Utils.findRequiredViewAsType(source, R.id.bbp_emailid_input, "field 'bbp_emailid_input'", EditText.class);
    // The button is fetched once and reused for the field, the listener and the retained
    // reference.
    view = Utils.findRequiredView(source, R.id.bbp_proceed_btn, "field 'bbp_proceed_btn' and method 'bbpSubmit'");
    target.bbp_proceed_btn = Utils.castView(view, R.id.bbp_proceed_btn, "field 'bbp_proceed_btn'", Button.class);
    bbpProceedBtnView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bbpSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPDetailsFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call hit the exception above.
    this.target = null;

    target.bbpdetails_process_screen = null;
    target.bbp_billerctg_value = null;
    target.bbp_billername_value = null;
    target.bbp_billerid_value = null;
    target.bbp_cusrefa_input = null;
    target.bbp_cusrefb_input = null;
    target.bbp_cusrefc_input = null;
    target.bbp_cusrefd_input = null;
    target.bbp_cusrefe_input = null;
    target.bbp_paymob_input = null;
    target.bbp_payname_input = null;
    target.bbp_emailid_input = null;
    target.bbp_proceed_btn = null;

    // The anonymous listener captures target, so detaching it stops the button from holding the
    // fragment.
    bbpProceedBtnView.setOnClickListener(null);
    bbpProceedBtnView = null;
  }
}
