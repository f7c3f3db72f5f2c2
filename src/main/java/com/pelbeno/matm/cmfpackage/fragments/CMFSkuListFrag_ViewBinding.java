/*
 * Connects CMFSkuListFrag's annotated fields to views in its inflated layout and sends clicks on
 * the search button to searchSKU. The constructor looks up each view by id, with Utils failing
 * when a view is missing or of the wrong type. It keeps the search button in view7f0901e5 so that
 * unbind can remove its listener.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CMFSkuListFrag_ViewBinding implements Unbinder {
  private CMFSkuListFrag target;

  private View view7f0901e5;

  @UiThread
  public CMFSkuListFrag_ViewBinding(final CMFSkuListFrag target, View source) {
    this.target = target;

    View view;
    target.cmf_skulist_process_screen = Utils.findRequiredViewAsType(source, R.id.cmf_skulist_process_screen, "field 'cmf_skulist_process_screen'", LinearLayout.class);
    target.cmf_skufor_radiogrp = Utils.findRequiredViewAsType(source, R.id.cmf_skufor_radiogrp, "field 'cmf_skufor_radiogrp'", RadioGroup.class);
    target.cmfskulist_user_selector = Utils.findRequiredViewAsType(source, R.id.cmfskulist_user_selector, "field 'cmfskulist_user_selector'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.cmf_skulist_searchbtn, "field 'cmf_skulist_searchbtn' and method 'searchSKU'");
    target.cmf_skulist_searchbtn = Utils.castView(view, R.id.cmf_skulist_searchbtn, "field 'cmf_skulist_searchbtn'", RelativeLayout.class);
    view7f0901e5 = view;
    // ButterKnife's DebouncingOnClickListener filters out quick repeat clicks, so a fast double
    // tap calls searchSKU once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSKU();
      }
    });
    target.cmf_skulist_swipe_container = Utils.findRequiredViewAsType(source, R.id.cmf_skulist_swipe_container, "field 'cmf_skulist_swipe_container'", SwipeRefreshLayout.class);
    target.cmf_skulist_recycle = Utils.findRequiredViewAsType(source, R.id.cmf_skulist_recycle, "field 'cmf_skulist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFSkuListFrag target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy.
    target.cmf_skulist_process_screen = null;
    target.cmf_skufor_radiogrp = null;
    target.cmfskulist_user_selector = null;
    target.cmf_skulist_searchbtn = null;
    target.cmf_skulist_swipe_container = null;
    target.cmf_skulist_recycle = null;

    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
  }
}
