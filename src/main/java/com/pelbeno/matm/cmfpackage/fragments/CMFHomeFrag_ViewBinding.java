/*
 * Links CMFHomeFrag to its inflated layout. The constructor, reached through ButterKnife.bind,
 * finds the wallet label and stores it in the fragment, then finds each of the ten clickable views
 * and gives it a listener that calls the matching annotated method. Each clickable view is also
 * kept in a field so unbind can remove its listener and drop the reference, along with the
 * fragment and its label field.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class CMFHomeFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  private CMFHomeFrag target;

  private View cmfhomeCompAddBtn;

  private View cmfhomeCallBtn;

  private View cmfHomeCsfskuLayout;

  private View cmfHomeCsftopupLayout;

  private View cmfHomeCspTopupLayout;

  private View cmfHomeTopinLayout;

  private View cmfHomeTxnrepLayout;

  private View cmfHomeLedgerrepLayout;

  private View cmfHomeTopinrepLayout;

  private View cmfHomeTopinlistLayout;

  @UiThread
  public CMFHomeFrag_ViewBinding(final CMFHomeFrag target, View source) {
    // Kept so that unbind can clear the fragment's bound field later.
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is not in the layout, naming the field or method in
    // the message, so a layout missing any of these ids fails at bind time rather than on a later
    // tap.
    target.cmf_home_userwallet_limit = Utils.findRequiredViewAsType(source, R.id.cmf_home_userwallet_limit, "field 'cmf_home_userwallet_limit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmfhome_comp_add_btn, "method 'goToAdd'");
    cmfhomeCompAddBtn = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, across all such listeners, so a quick double tap opens one screen or
    // places one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAdd();
      }
    });
    // The descriptive string only labels the error message; the anonymous listener below decides
    // which method is called.
    view = Utils.findRequiredView(source, R.id.cmfhome_call_btn, "method 'callHelpDesk'");
    cmfhomeCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callHelpDesk();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_csfsku_layout, "method 'selfSKU'");
    cmfHomeCsfskuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfSKU();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_csftopup_layout, "method 'csfTopUp'");
    cmfHomeCsftopupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfTopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_csptopup_layout, "method 'cspTopUp'");
    cmfHomeCspTopupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cspTopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_topin_layout, "method 'topIn'");
    cmfHomeTopinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_txnrep_layout, "method 'cmfTxnLIst'");
    cmfHomeTxnrepLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmfTxnLIst();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_ledgerrep_layout, "method 'cmfLedgerList'");
    cmfHomeLedgerrepLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmfLedgerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_topinrep_layout, "method 'cmfTopIn'");
    cmfHomeTopinrepLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmfTopIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cmf_home_topinlist_layout, "method 'cmfTopInlist'");
    cmfHomeTopinlistLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cmfTopInlist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFHomeFrag target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the label field and each listener removes the references between the views and the
    // fragment once its view is gone.
    target.cmf_home_userwallet_limit = null;

    cmfhomeCompAddBtn.setOnClickListener(null);
    cmfhomeCompAddBtn = null;
    cmfhomeCallBtn.setOnClickListener(null);
    cmfhomeCallBtn = null;
    cmfHomeCsfskuLayout.setOnClickListener(null);
    cmfHomeCsfskuLayout = null;
    cmfHomeCsftopupLayout.setOnClickListener(null);
    cmfHomeCsftopupLayout = null;
    cmfHomeCspTopupLayout.setOnClickListener(null);
    cmfHomeCspTopupLayout = null;
    cmfHomeTopinLayout.setOnClickListener(null);
    cmfHomeTopinLayout = null;
    cmfHomeTxnrepLayout.setOnClickListener(null);
    cmfHomeTxnrepLayout = null;
    cmfHomeLedgerrepLayout.setOnClickListener(null);
    cmfHomeLedgerrepLayout = null;
    cmfHomeTopinrepLayout.setOnClickListener(null);
    cmfHomeTopinrepLayout = null;
    cmfHomeTopinlistLayout.setOnClickListener(null);
    cmfHomeTopinlistLayout = null;
  }
}
