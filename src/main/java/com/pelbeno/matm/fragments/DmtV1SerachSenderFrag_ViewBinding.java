/*
 * Connects DmtV1SerachSenderFrag to its inflated view. The constructor looks up each required view
 * by id, checks its type and stores it in the fragment's matching field. It also wires click
 * listeners on the search and enrol buttons to searchSender and enroll. unbind clears every field
 * and both listeners, and it throws if called again.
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

public class DmtV1SerachSenderFrag_ViewBinding implements Unbinder {
  private DmtV1SerachSenderFrag target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View actionBtnView;

  private View enrollBtnView;

  @UiThread
  public DmtV1SerachSenderFrag_ViewBinding(final DmtV1SerachSenderFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has the wrong type, and the quoted
    // text names the field in the error.
    target.dmtv1_searchsender_process_screen = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_process_screen, "field 'dmtv1_searchsender_process_screen'", LinearLayout.class);
    target.dmtv1_searchsender_mobile_input = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_mobile_input, "field 'dmtv1_searchsender_mobile_input'", EditText.class);
    // A view that is both a field and a click target is found once. It is then cast to Button for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.dmtv1_searchsender_action_btn, "field 'dmtv1_searchsender_action_btn' and method 'searchSender'");
    target.dmtv1_searchsender_action_btn = Utils.castView(view, R.id.dmtv1_searchsender_action_btn, "field 'dmtv1_searchsender_action_btn'", Button.class);
    actionBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, so a
    // double tap sends one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSender();
      }
    });
    target.dmtv1_searchsender_lay = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_lay, "field 'dmtv1_searchsender_lay'", CardView.class);
    target.dmtv1_searchsender_prftag = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_prftag, "field 'dmtv1_searchsender_prftag'", TextView.class);
    target.dmtv1_searchsender_hiddenlay = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_hiddenlay, "field 'dmtv1_searchsender_hiddenlay'", LinearLayout.class);
    target.dmtv1_searchsender_number = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_number, "field 'dmtv1_searchsender_number'", TextView.class);
    target.dmtv1_searchsender_name = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_name, "field 'dmtv1_searchsender_name'", TextView.class);
    target.dmtv1_searchsender_pin = Utils.findRequiredViewAsType(source, R.id.dmtv1_searchsender_pin, "field 'dmtv1_searchsender_pin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dmtv1_searchsender_enroll_btn, "field 'dmtv1_searchsender_enroll_btn' and method 'enroll'");
    target.dmtv1_searchsender_enroll_btn = Utils.castView(view, R.id.dmtv1_searchsender_enroll_btn, "field 'dmtv1_searchsender_enroll_btn'", Button.class);
    enrollBtnView = view;
    // Taps on the enrol button reach enroll, which reads the state that the last getResponse left
    // behind.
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
    DmtV1SerachSenderFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail the null check above.
    this.target = null;

    target.dmtv1_searchsender_process_screen = null;
    target.dmtv1_searchsender_mobile_input = null;
    target.dmtv1_searchsender_action_btn = null;
    target.dmtv1_searchsender_lay = null;
    target.dmtv1_searchsender_prftag = null;
    target.dmtv1_searchsender_hiddenlay = null;
    target.dmtv1_searchsender_number = null;
    target.dmtv1_searchsender_name = null;
    target.dmtv1_searchsender_pin = null;
    target.dmtv1_searchsender_enroll_btn = null;

    // Removing the listeners drops the references they hold to the fragment.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    enrollBtnView.setOnClickListener(null);
    enrollBtnView = null;
  }
}
