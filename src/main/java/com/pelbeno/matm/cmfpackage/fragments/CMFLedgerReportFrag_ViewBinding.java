/*
 * Connects CMFLedgerReportFrag's annotated fields to views in its inflated layout and sends clicks
 * on the from-date, to-date and search buttons to frmDate, toDate and search. The constructor does
 * every lookup at once and fails, naming the quoted field, if a required view is missing or has
 * the wrong type. unbind undoes this by clearing the fields and click listeners.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CMFLedgerReportFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means unbind has already run.
   */
  private CMFLedgerReportFrag target;

  /**
   * view7f0901ef, view7f0901f3 and view7f0901f2 keep the three clickable views so unbind can
   * detach their listeners after the fragment's fields are cleared.
   */
  private View view7f0901ef;

  private View view7f0901f3;

  private View view7f0901f2;

  @UiThread
  public CMFLedgerReportFrag_ViewBinding(final CMFLedgerReportFrag target, View source) {
    this.target = target;

    View view;
    target.cmfledger_process_screen = Utils.findRequiredViewAsType(source, R.id.cmfledger_process_screen, "field 'cmfledger_process_screen'", LinearLayout.class);
    // The error text names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.cmfledgerlist_frmdate_btn, "field 'cmfledgerlist_frmdate_btn' and method 'frmDate'");
    target.cmfledgerlist_frmdate_btn = Utils.castView(view, R.id.cmfledgerlist_frmdate_btn, "field 'cmfledgerlist_frmdate_btn'", RelativeLayout.class);
    view7f0901ef = view;
    // ButterKnife's DebouncingOnClickListener guards against repeated clicks in quick succession,
    // so a fast double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frmDate();
      }
    });
    target.cmfledgerlist_frmdate_value = Utils.findRequiredViewAsType(source, R.id.cmfledgerlist_frmdate_value, "field 'cmfledgerlist_frmdate_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmfledgerlist_todate_btn, "field 'cmfledgerlist_todate_btn' and method 'toDate'");
    target.cmfledgerlist_todate_btn = Utils.castView(view, R.id.cmfledgerlist_todate_btn, "field 'cmfledgerlist_todate_btn'", RelativeLayout.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    target.cmfledgerlist_todate_value = Utils.findRequiredViewAsType(source, R.id.cmfledgerlist_todate_value, "field 'cmfledgerlist_todate_value'", TextView.class);
    target.cmfledgerlist_csf_selector = Utils.findRequiredViewAsType(source, R.id.cmfledgerlist_csf_selector, "field 'cmfledgerlist_csf_selector'", SearchableSpinner.class);
    target.cmfledgerlist_csp_selector = Utils.findRequiredViewAsType(source, R.id.cmfledgerlist_csp_selector, "field 'cmfledgerlist_csp_selector'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.cmfledgerlist_searchbtn, "field 'cmfledgerlist_searchbtn' and method 'search'");
    target.cmfledgerlist_searchbtn = Utils.castView(view, R.id.cmfledgerlist_searchbtn, "field 'cmfledgerlist_searchbtn'", RelativeLayout.class);
    view7f0901f2 = view;
    // Search clicks use the same debouncing, which keeps a quick double tap from sending two
    // ledger requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.cmfledger_swipe_container = Utils.findRequiredViewAsType(source, R.id.cmfledger_swipe_container, "field 'cmfledger_swipe_container'", SwipeRefreshLayout.class);
    target.cmfledgerlist_recycle = Utils.findRequiredViewAsType(source, R.id.cmfledgerlist_recycle, "field 'cmfledgerlist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFLedgerReportFrag target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree.
    target.cmfledger_process_screen = null;
    target.cmfledgerlist_frmdate_btn = null;
    target.cmfledgerlist_frmdate_value = null;
    target.cmfledgerlist_todate_btn = null;
    target.cmfledgerlist_todate_value = null;
    target.cmfledgerlist_csf_selector = null;
    target.cmfledgerlist_csp_selector = null;
    target.cmfledgerlist_searchbtn = null;
    target.cmfledger_swipe_container = null;
    target.cmfledgerlist_recycle = null;

    // Listeners are removed before the view references are dropped, so the views can no longer
    // call into the fragment.
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
