/*
 * Connects a BBPSBillPayFrag to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment. It also wires the proceed and
 * search buttons to bbpsProceed and billersearch through debouncing click listeners. unbind undoes
 * this: it clears the fragment's fields, detaches both listeners and drops its own references. It
 * may run only once, and afterwards the fragment's view fields are null.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class BBPSBillPayFrag_ViewBinding implements Unbinder {
  private BBPSBillPayFrag target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View bbpsbillpayProceedBtnView;

  private View bbpsbillpaySearchBtnView;

  @UiThread
  public BBPSBillPayFrag_ViewBinding(final BBPSBillPayFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout must hold every id used here.
    target.bbpsbillpay_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_process_screen, "field 'bbpsbillpay_process_screen'", LinearLayout.class);
    target.bbpsbillpay_billerctg_selector = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billerctg_selector, "field 'bbpsbillpay_billerctg_selector'", SearchableSpinner.class);
    target.bbpsbillpay_billername_selector = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billername_selector, "field 'bbpsbillpay_billername_selector'", SearchableSpinner.class);
    target.bbpsbillpay_billercircle_selector = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billercircle_selector, "field 'bbpsbillpay_billercircle_selector'", SearchableSpinner.class);
    target.bbpsbillpay_result_lay = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_result_lay, "field 'bbpsbillpay_result_lay'", LinearLayout.class);
    target.bbpsbillpay_billerctg_value = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billerctg_value, "field 'bbpsbillpay_billerctg_value'", TextView.class);
    target.bbpsbillpay_billername_value = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billername_value, "field 'bbpsbillpay_billername_value'", TextView.class);
    target.bbpsbillpay_billerid_value = Utils.findRequiredViewAsType(source, R.id.bbpsbillpay_billerid_value, "field 'bbpsbillpay_billerid_value'", TextView.class);
    // Fetched once and used for both the field and the click handler; the description names both
    // uses, so a failure points at each.
    view = Utils.findRequiredView(source, R.id.bbpsbillpay_proceed_btn, "field 'bbpsbillpay_proceed_btn' and method 'bbpsProceed'");
    target.bbpsbillpay_proceed_btn = Utils.castView(view, R.id.bbpsbillpay_proceed_btn, "field 'bbpsbillpay_proceed_btn'", Button.class);
    bbpsbillpayProceedBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls bbpsProceed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bbpsProceed();
      }
    });
    target.billpay_scroll = Utils.findRequiredViewAsType(source, R.id.billpay_scroll, "field 'billpay_scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.bbpsbillpay_search_btn, "field 'bbpsbillpay_search_btn' and method 'billersearch'");
    target.bbpsbillpay_search_btn = Utils.castView(view, R.id.bbpsbillpay_search_btn, "field 'bbpsbillpay_search_btn'", Button.class);
    bbpsbillpaySearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.billersearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSBillPayFrag target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the fragment once unbind
    // returns.
    this.target = null;

    target.bbpsbillpay_process_screen = null;
    target.bbpsbillpay_billerctg_selector = null;
    target.bbpsbillpay_billername_selector = null;
    target.bbpsbillpay_billercircle_selector = null;
    target.bbpsbillpay_result_lay = null;
    target.bbpsbillpay_billerctg_value = null;
    target.bbpsbillpay_billername_value = null;
    target.bbpsbillpay_billerid_value = null;
    target.bbpsbillpay_proceed_btn = null;
    target.billpay_scroll = null;
    target.bbpsbillpay_search_btn = null;

    // Removing the listeners stops the buttons calling into a fragment whose views are gone.
    bbpsbillpayProceedBtnView.setOnClickListener(null);
    bbpsbillpayProceedBtnView = null;
    bbpsbillpaySearchBtnView.setOnClickListener(null);
    bbpsbillpaySearchBtnView = null;
  }
}
