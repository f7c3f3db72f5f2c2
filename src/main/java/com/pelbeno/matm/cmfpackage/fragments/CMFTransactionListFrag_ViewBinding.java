/*
 * Connects the six annotated fields of CMFTransactionListFrag to views under the given root by
 * resource id, throwing if any is absent or has the wrong type, and unbind sets them back to null.
 * No click listeners are attached, so the search button gets no handler here.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CMFTransactionListFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CMFTransactionListFrag target;

  @UiThread
  public CMFTransactionListFrag_ViewBinding(CMFTransactionListFrag target, View source) {
    this.target = target;

    target.cmftranslist_csf_selector = Utils.findRequiredViewAsType(source, R.id.cmftranslist_csf_selector, "field 'cmftranslist_csf_selector'", SearchableSpinner.class);
    target.cmftranslist_csp_selector = Utils.findRequiredViewAsType(source, R.id.cmftranslist_csp_selector, "field 'cmftranslist_csp_selector'", SearchableSpinner.class);
    target.cmftranslist_searchbtn = Utils.findRequiredViewAsType(source, R.id.cmftranslist_searchbtn, "field 'cmftranslist_searchbtn'", RelativeLayout.class);
    target.cmftranslist_process_screen = Utils.findRequiredViewAsType(source, R.id.cmftranslist_process_screen, "field 'cmftranslist_process_screen'", LinearLayout.class);
    target.cmftranslist_recycle = Utils.findRequiredViewAsType(source, R.id.cmftranslist_recycle, "field 'cmftranslist_recycle'", RecyclerView.class);
    target.cmfswipeLayout = Utils.findRequiredViewAsType(source, R.id.cmfswipe_container, "field 'cmfswipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFTransactionListFrag target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cmftranslist_csf_selector = null;
    target.cmftranslist_csp_selector = null;
    target.cmftranslist_searchbtn = null;
    target.cmftranslist_process_screen = null;
    target.cmftranslist_recycle = null;
    target.cmfswipeLayout = null;
  }
}
