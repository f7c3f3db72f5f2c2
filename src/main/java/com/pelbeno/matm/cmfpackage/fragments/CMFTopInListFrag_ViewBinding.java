/*
 * Connects a CMFTopInListFrag's fields to views found under a given root view, and sends clicks on
 * the from-date, to-date and search views to the fragment's frmDate, toDate and search methods
 * through debounced listeners. The constructor looks up each view by resource id through
 * ButterKnife's Utils, which throws if a required view is absent or has the wrong type; the quoted
 * strings name the field, and the method where there is one, for that message. unbind undoes the
 * work by nulling every bound field and detaching the three listeners, and it may run only once
 * per instance.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class CMFTopInListFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null in unbind, and that null marks the
   * binding as cleared.
   */
  private CMFTopInListFrag target;

  /**
   * Keeps the from-date view so unbind can remove its click listener; the next two fields do the
   * same for the to-date and search views.
   */
  private View view2131296418;

  private View view2131296414;

  private View view2131296412;

  @UiThread
  public CMFTopInListFrag_ViewBinding(final CMFTopInListFrag target, View source) {
    this.target = target;

    View view;
    target.cmftopin_process_screen = Utils.findRequiredViewAsType(source, R.id.cmftopin_process_screen, "field 'cmftopin_process_screen'", LinearLayout.class);
    // The view is found and then cast in two steps rather than with findRequiredViewAsType,
    // because the plain View is also needed for the listener and for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.cmftopinlist_frmdate_btn, "field 'cmftopinlist_frmdate_btn' and method 'frmDate'");
    target.cmftopinlist_frmdate_btn = Utils.castView(view, R.id.cmftopinlist_frmdate_btn, "field 'cmftopinlist_frmdate_btn'", RelativeLayout.class);
    // Saved before the listener is attached, so that unbind always has a non-null view to clear
    // once the constructor has finished.
    view2131296418 = view;
    // DebouncingOnClickListener lets only the first click through while a click is still being
    // handled, so a quick double tap runs frmDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frmDate();
      }
    });
    target.cmftopinlist_frmdate_value = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_frmdate_value, "field 'cmftopinlist_frmdate_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cmftopinlist_todate_btn, "field 'cmftopinlist_todate_btn' and method 'toDate'");
    target.cmftopinlist_todate_btn = Utils.castView(view, R.id.cmftopinlist_todate_btn, "field 'cmftopinlist_todate_btn'", RelativeLayout.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    target.cmftopinlist_todate_value = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_todate_value, "field 'cmftopinlist_todate_value'", TextView.class);
    target.cmftopin_csflay = Utils.findRequiredViewAsType(source, R.id.cmftopin_csflay, "field 'cmftopin_csflay'", LinearLayout.class);
    target.cmftopinlist_csf_selector = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_csf_selector, "field 'cmftopinlist_csf_selector'", SearchableSpinner.class);
    target.cmftopin_csplay = Utils.findRequiredViewAsType(source, R.id.cmftopin_csplay, "field 'cmftopin_csplay'", LinearLayout.class);
    target.cmftopinlist_csp_selector = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_csp_selector, "field 'cmftopinlist_csp_selector'", SearchableSpinner.class);
    target.cmftopinlist_type_radaiogrp = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_type_radaiogrp, "field 'cmftopinlist_type_radaiogrp'", RadioGroup.class);
    target.cmftopinlist_topin_btn = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_topin_btn, "field 'cmftopinlist_topin_btn'", RadioButton.class);
    target.cmftopinlist_transfer_btn = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_transfer_btn, "field 'cmftopinlist_transfer_btn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cmftopinlist_searchbtn, "field 'cmftopinlist_searchbtn' and method 'search'");
    target.cmftopinlist_searchbtn = Utils.castView(view, R.id.cmftopinlist_searchbtn, "field 'cmftopinlist_searchbtn'", RelativeLayout.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.cmftopin_swipe_container = Utils.findRequiredViewAsType(source, R.id.cmftopin_swipe_container, "field 'cmftopin_swipe_container'", SwipeRefreshLayout.class);
    target.cmftopinlist_recycle = Utils.findRequiredViewAsType(source, R.id.cmftopinlist_recycle, "field 'cmftopinlist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFTopInListFrag target = this.target;
    // A second call to unbind throws rather than doing nothing, so the owner must call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance counts as unbound even if a later
    // step throws.
    this.target = null;

    target.cmftopin_process_screen = null;
    target.cmftopinlist_frmdate_btn = null;
    target.cmftopinlist_frmdate_value = null;
    target.cmftopinlist_todate_btn = null;
    target.cmftopinlist_todate_value = null;
    target.cmftopin_csflay = null;
    target.cmftopinlist_csf_selector = null;
    target.cmftopin_csplay = null;
    target.cmftopinlist_csp_selector = null;
    target.cmftopinlist_type_radaiogrp = null;
    target.cmftopinlist_topin_btn = null;
    target.cmftopinlist_transfer_btn = null;
    target.cmftopinlist_searchbtn = null;
    target.cmftopin_swipe_container = null;
    target.cmftopinlist_recycle = null;

    // Detaching the listeners drops the anonymous listener's captured reference to the fragment,
    // so the views no longer hold on to it.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
