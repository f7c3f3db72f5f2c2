/*
 * Connects the sender-search fragment's ten view fields to views under a given root and sends taps
 * on the search and enroll buttons to searchSender and enroll. Each lookup requires the view to
 * exist with the stated type, and fails otherwise. The two clickable views are kept so unbind can
 * remove their listeners after nulling every field. unbind clears target first, so a binding can
 * be released only once and a second call throws. The constructor must run on the UI thread, as
 * its annotation requires.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class PtmSearchSenderFrag_ViewBinding implements Unbinder {
  private PtmSearchSenderFrag target;

  /**
   * Kept only so unbind can detach the search button's listener; view7f0904ea does the same for
   * the enroll button.
   */
  private View view7f0904e9;

  private View view7f0904ea;

  @UiThread
  public PtmSearchSenderFrag_ViewBinding(final PtmSearchSenderFrag target, View source) {
    this.target = target;

    View view;
    target.ptm_searchsender_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_process_screen, "field 'ptm_searchsender_process_screen'", LinearLayout.class);
    target.ptm_searchsender_mobile_input = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_mobile_input, "field 'ptm_searchsender_mobile_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ptm_searchsender_action_btn, "field 'ptm_searchsender_action_btn' and method 'searchSender'");
    target.ptm_searchsender_action_btn = Utils.castView(view, R.id.ptm_searchsender_action_btn, "field 'ptm_searchsender_action_btn'", Button.class);
    view7f0904e9 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // delivered, so a quick double tap starts one search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSender();
      }
    });
    target.ptm_searchsender_lay = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_lay, "field 'ptm_searchsender_lay'", CardView.class);
    target.ptm_searchsender_prftag = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_prftag, "field 'ptm_searchsender_prftag'", TextView.class);
    target.ptm_searchsender_hiddenlay = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_hiddenlay, "field 'ptm_searchsender_hiddenlay'", LinearLayout.class);
    target.ptm_searchsender_number = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_number, "field 'ptm_searchsender_number'", TextView.class);
    target.ptm_searchsender_name = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_name, "field 'ptm_searchsender_name'", TextView.class);
    target.ptm_searchsender_pin = Utils.findRequiredViewAsType(source, R.id.ptm_searchsender_pin, "field 'ptm_searchsender_pin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptm_searchsender_enroll_btn, "field 'ptm_searchsender_enroll_btn' and method 'enroll'");
    target.ptm_searchsender_enroll_btn = Utils.castView(view, R.id.ptm_searchsender_enroll_btn, "field 'ptm_searchsender_enroll_btn'", Button.class);
    view7f0904ea = view;
    // enroll uses the fragment's isEnroll state at the moment of the tap, so this one button
    // serves both the enroll action and the choose-beneficiary action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enroll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PtmSearchSenderFrag target = this.target;
    // Failing on a cleared target stops a second unbind from acting on a fragment whose fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptm_searchsender_process_screen = null;
    target.ptm_searchsender_mobile_input = null;
    target.ptm_searchsender_action_btn = null;
    target.ptm_searchsender_lay = null;
    target.ptm_searchsender_prftag = null;
    target.ptm_searchsender_hiddenlay = null;
    target.ptm_searchsender_number = null;
    target.ptm_searchsender_name = null;
    target.ptm_searchsender_pin = null;
    target.ptm_searchsender_enroll_btn = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // listeners that capture the fragment.
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
  }
}
