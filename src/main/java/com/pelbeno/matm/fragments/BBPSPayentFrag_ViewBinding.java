/*
 * Connects BBPSPayentFrag's bill-detail labels and values, its amount input, its busy overlay and
 * its parameter row layouts to views found by id in the inflated layout. Clicks on the done button
 * are sent to bbpsPay. unbind clears every field again and detaches the listener, and it may run
 * only once.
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

public class BBPSPayentFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BBPSPayentFrag target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View bbpsdDoneBtnView;

  @UiThread
  public BBPSPayentFrag_ViewBinding(final BBPSPayentFrag target, View source) {
    this.target = target;

    View view;
    // Each bill field is bound as a pair: a _tag TextView and a _value TextView. Every lookup
    // throws IllegalStateException, naming the field, when the id is absent or the view is not a
    // TextView.
    target.bbpsd_billername_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billername_tag, "field 'bbpsd_billername_tag'", TextView.class);
    target.bbpsd_billername_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billername_value, "field 'bbpsd_billername_value'", TextView.class);
    target.bbpsd_billctg_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billctg_tag, "field 'bbpsd_billctg_tag'", TextView.class);
    target.bbpsd_billctg_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billctg_value, "field 'bbpsd_billctg_value'", TextView.class);
    // Parameters a to e each get their own tag and value pair. Only b to e also get a row layout,
    // bound further below.
    target.bbpsd_paramsa_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsa_tag, "field 'bbpsd_paramsa_tag'", TextView.class);
    target.bbpsd_paramsa_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsa_value, "field 'bbpsd_paramsa_value'", TextView.class);
    target.bbpsd_paramsb_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsb_tag, "field 'bbpsd_paramsb_tag'", TextView.class);
    target.bbpsd_paramsb_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsb_value, "field 'bbpsd_paramsb_value'", TextView.class);
    target.bbpsd_paramsc_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsc_tag, "field 'bbpsd_paramsc_tag'", TextView.class);
    target.bbpsd_paramsc_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsc_value, "field 'bbpsd_paramsc_value'", TextView.class);
    target.bbpsd_paramsd_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsd_tag, "field 'bbpsd_paramsd_tag'", TextView.class);
    target.bbpsd_paramsd_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsd_value, "field 'bbpsd_paramsd_value'", TextView.class);
    target.bbpsd_paramse_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramse_tag, "field 'bbpsd_paramse_tag'", TextView.class);
    target.bbpsd_paramse_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramse_value, "field 'bbpsd_paramse_value'", TextView.class);
    // The remaining pairs follow the same pattern, one pair per field, and each id must exist in
    // the layout as a TextView.
    target.bbpsd_billperiod_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billperiod_tag, "field 'bbpsd_billperiod_tag'", TextView.class);
    target.bbpsd_billperiod_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billperiod_value, "field 'bbpsd_billperiod_value'", TextView.class);
    target.bbpsd_billduedate_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billduedate_tag, "field 'bbpsd_billduedate_tag'", TextView.class);
    target.bbpsd_billduedate_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billduedate_value, "field 'bbpsd_billduedate_value'", TextView.class);
    target.bbpsd_billdate_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billdate_tag, "field 'bbpsd_billdate_tag'", TextView.class);
    target.bbpsd_billdate_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billdate_value, "field 'bbpsd_billdate_value'", TextView.class);
    target.bbpsd_billno_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_billno_tag, "field 'bbpsd_billno_tag'", TextView.class);
    target.bbpsd_billno_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_billno_value, "field 'bbpsd_billno_value'", TextView.class);
    target.bbpsd_inichannel_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_inichannel_tag, "field 'bbpsd_inichannel_tag'", TextView.class);
    target.bbpsd_inichannel_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_inichannel_value, "field 'bbpsd_inichannel_value'", TextView.class);
    target.bbpsd_consname_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_consname_tag, "field 'bbpsd_consname_tag'", TextView.class);
    target.bbpsd_consname_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_consname_value, "field 'bbpsd_consname_value'", TextView.class);
    target.bbpsd_payermob_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_payermob_tag, "field 'bbpsd_payermob_tag'", TextView.class);
    target.bbpsd_payermob_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_payermob_value, "field 'bbpsd_payermob_value'", TextView.class);
    target.bbpsd_payername_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_payername_tag, "field 'bbpsd_payername_tag'", TextView.class);
    target.bbpsd_payername_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_payername_value, "field 'bbpsd_payername_value'", TextView.class);
    target.bbpsd_paymode_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_paymode_tag, "field 'bbpsd_paymode_tag'", TextView.class);
    target.bbpsd_paymode_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_paymode_value, "field 'bbpsd_paymode_value'", TextView.class);
    // The three amount pairs are bound like the others. The binding only connects these views and
    // sets no text on them.
    target.bbpsd_totamt_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_totamt_tag, "field 'bbpsd_totamt_tag'", TextView.class);
    target.bbpsd_totamt_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_totamt_value, "field 'bbpsd_totamt_value'", TextView.class);
    target.bbpsd_confee_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_confee_tag, "field 'bbpsd_confee_tag'", TextView.class);
    target.bbpsd_confee_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_confee_value, "field 'bbpsd_confee_value'", TextView.class);
    target.bbpsd_finamt_tag = Utils.findRequiredViewAsType(source, R.id.bbpsd_finamt_tag, "field 'bbpsd_finamt_tag'", TextView.class);
    target.bbpsd_finamt_value = Utils.findRequiredViewAsType(source, R.id.bbpsd_finamt_value, "field 'bbpsd_finamt_value'", TextView.class);
    // Looked up as a plain View and then cast, because the same view both fills the field and
    // receives the click listener. The description names both the field and bbpsPay for the error
    // message.
    view = Utils.findRequiredView(source, R.id.bbpsd_done_btn, "field 'bbpsd_done_btn' and method 'bbpsPay'");
    target.bbpsd_done_btn = Utils.castView(view, R.id.bbpsd_done_btn, "field 'bbpsd_done_btn'", Button.class);
    bbpsdDoneBtnView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs bbpsPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bbpsPay();
      }
    });
    // The lookups run in order. If one of the ids below is missing, the exception comes after the
    // done button already has its listener.
    target.bbpsd_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpsd_process_screen, "field 'bbpsd_process_screen'", LinearLayout.class);
    // Must be an EditText in the layout, otherwise the cast throws.
    target.bbpsd_quickpayamount_input = Utils.findRequiredViewAsType(source, R.id.bbpsd_quickpayamount_input, "field 'bbpsd_quickpayamount_input'", EditText.class);
    // billdet_lay and the row containers for parameters b to e are bound as LinearLayouts. No row
    // container is bound for parameter a.
    target.billdet_lay = Utils.findRequiredViewAsType(source, R.id.billdet_lay, "field 'billdet_lay'", LinearLayout.class);
    target.bbpsd_paramsb_lay = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsb_lay, "field 'bbpsd_paramsb_lay'", LinearLayout.class);
    target.bbpsd_paramsc_lay = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsc_lay, "field 'bbpsd_paramsc_lay'", LinearLayout.class);
    target.bbpsd_paramsd_lay = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramsd_lay, "field 'bbpsd_paramsd_lay'", LinearLayout.class);
    target.bbpsd_paramse_lay = Utils.findRequiredViewAsType(source, R.id.bbpsd_paramse_lay, "field 'bbpsd_paramse_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSPayentFrag target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Every field assigned in the constructor is set to null here, in the same order, so the
    // fragment keeps no view references after unbind.
    target.bbpsd_billername_tag = null;
    target.bbpsd_billername_value = null;
    target.bbpsd_billctg_tag = null;
    target.bbpsd_billctg_value = null;
    target.bbpsd_paramsa_tag = null;
    target.bbpsd_paramsa_value = null;
    target.bbpsd_paramsb_tag = null;
    target.bbpsd_paramsb_value = null;
    target.bbpsd_paramsc_tag = null;
    target.bbpsd_paramsc_value = null;
    target.bbpsd_paramsd_tag = null;
    target.bbpsd_paramsd_value = null;
    target.bbpsd_paramse_tag = null;
    target.bbpsd_paramse_value = null;
    target.bbpsd_billperiod_tag = null;
    target.bbpsd_billperiod_value = null;
    target.bbpsd_billduedate_tag = null;
    target.bbpsd_billduedate_value = null;
    target.bbpsd_billdate_tag = null;
    target.bbpsd_billdate_value = null;
    target.bbpsd_billno_tag = null;
    target.bbpsd_billno_value = null;
    target.bbpsd_inichannel_tag = null;
    target.bbpsd_inichannel_value = null;
    target.bbpsd_consname_tag = null;
    target.bbpsd_consname_value = null;
    target.bbpsd_payermob_tag = null;
    target.bbpsd_payermob_value = null;
    target.bbpsd_payername_tag = null;
    target.bbpsd_payername_value = null;
    target.bbpsd_paymode_tag = null;
    target.bbpsd_paymode_value = null;
    target.bbpsd_totamt_tag = null;
    target.bbpsd_totamt_value = null;
    target.bbpsd_confee_tag = null;
    target.bbpsd_confee_value = null;
    target.bbpsd_finamt_tag = null;
    target.bbpsd_finamt_value = null;
    // The button field is cleared along with the rest. Its listener is removed separately through
    // the saved view below.
    target.bbpsd_done_btn = null;
    target.bbpsd_process_screen = null;
    target.bbpsd_quickpayamount_input = null;
    target.billdet_lay = null;
    target.bbpsd_paramsb_lay = null;
    target.bbpsd_paramsc_lay = null;
    target.bbpsd_paramsd_lay = null;
    target.bbpsd_paramse_lay = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous class.
    bbpsdDoneBtnView.setOnClickListener(null);
    bbpsdDoneBtnView = null;
  }
}
