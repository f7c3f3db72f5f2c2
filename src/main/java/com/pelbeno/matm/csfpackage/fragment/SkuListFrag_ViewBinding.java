/*
 * Connects SkuListFrag's annotated view fields to views found under a given root view, routes taps
 * on the search button to searchSKU, and undoes all of it on unbind.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.LinearLayout;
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

public class SkuListFrag_ViewBinding implements Unbinder {
  private SkuListFrag target;

  /**
   * Keeps the search button so unbind can clear its click listener after the fragment's field has
   * been set to null.
   */
  private View view7f090562;

  @UiThread
  public SkuListFrag_ViewBinding(final SkuListFrag target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.csf_skulist_process_screen = Utils.findRequiredViewAsType(source, R.id.csf_skulist_process_screen, "field 'csf_skulist_process_screen'", LinearLayout.class);
    target.skulist_searchlay = Utils.findRequiredViewAsType(source, R.id.skulist_searchlay, "field 'skulist_searchlay'", LinearLayout.class);
    target.skulist_csf_selector = Utils.findRequiredViewAsType(source, R.id.skulist_csf_selector, "field 'skulist_csf_selector'", SearchableSpinner.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.skulist_searchbtn, "field 'skulist_searchbtn' and method 'searchSKU'");
    target.skulist_searchbtn = Utils.castView(view, R.id.skulist_searchbtn, "field 'skulist_searchbtn'", RelativeLayout.class);
    view7f090562 = view;
    // The debouncing listener ignores a quick repeat tap, so one fast double tap leads to a single
    // searchSKU call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSKU();
      }
    });
    target.skulist_swipe_container = Utils.findRequiredViewAsType(source, R.id.skulist_swipe_container, "field 'skulist_swipe_container'", SwipeRefreshLayout.class);
    target.skulist_recycle = Utils.findRequiredViewAsType(source, R.id.skulist_recycle, "field 'skulist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuListFrag target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csf_skulist_process_screen = null;
    target.skulist_searchlay = null;
    target.skulist_csf_selector = null;
    target.skulist_searchbtn = null;
    target.skulist_swipe_container = null;
    target.skulist_recycle = null;

    // Removing the listener drops its reference to the fragment held through target.
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
  }
}
