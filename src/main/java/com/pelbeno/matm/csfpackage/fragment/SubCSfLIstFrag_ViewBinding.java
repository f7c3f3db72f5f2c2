/*
 * Links SubCSfLIstFrag to its layout: the constructor finds each view by id and stores it in the
 * fragment's fields. It also routes the search button to dsearch and the close image to zoom.
 * unbind reverses all of this so the views stop pointing back to the fragment.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.ImageView;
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

import im.delight.android.webview.AdvancedWebView;

public class SubCSfLIstFrag_ViewBinding implements Unbinder {
  private SubCSfLIstFrag target;

  /**
   * Keeps the search button so unbind can detach its click listener.
   */
  private View view7f09003e;

  /**
   * Keeps the close image for the same detach step.
   */
  private View view7f090033;

  @UiThread
  public SubCSfLIstFrag_ViewBinding(final SubCSfLIstFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so layout and field types must stay in step.
    target.adcsflist_process_screen = Utils.findRequiredViewAsType(source, R.id.adcsflist_process_screen, "field 'adcsflist_process_screen'", LinearLayout.class);
    target.adcsflist_searchlay = Utils.findRequiredViewAsType(source, R.id.adcsflist_searchlay, "field 'adcsflist_searchlay'", LinearLayout.class);
    target.adcsflist_csf_selector = Utils.findRequiredViewAsType(source, R.id.adcsflist_csf_selector, "field 'adcsflist_csf_selector'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.adcsflist_searchbtn, "field 'adcsflist_searchbtn' and method 'dsearch'");
    target.adcsflist_searchbtn = Utils.castView(view, R.id.adcsflist_searchbtn, "field 'adcsflist_searchbtn'", RelativeLayout.class);
    view7f09003e = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so a double tap
    // does not send two list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dsearch();
      }
    });
    target.adcsflist_swipe_container = Utils.findRequiredViewAsType(source, R.id.adcsflist_swipe_container, "field 'adcsflist_swipe_container'", SwipeRefreshLayout.class);
    target.adcsflist_recycle = Utils.findRequiredViewAsType(source, R.id.adcsflist_recycle, "field 'adcsflist_recycle'", RecyclerView.class);
    target.adcsflist_spinnertag = Utils.findRequiredViewAsType(source, R.id.adcsflist_spinnertag, "field 'adcsflist_spinnertag'", TextView.class);
    target.adcsflist_inlargepiclay = Utils.findRequiredViewAsType(source, R.id.adcsflist_inlargepiclay, "field 'adcsflist_inlargepiclay'", RelativeLayout.class);
    target.adcsflist_inlargepic = Utils.findRequiredViewAsType(source, R.id.adcsflist_inlargepic, "field 'adcsflist_inlargepic'", AdvancedWebView.class);
    view = Utils.findRequiredView(source, R.id.adcsflist_closepic, "field 'adcsflist_closepic' and method 'zoom'");
    target.adcsflist_closepic = Utils.castView(view, R.id.adcsflist_closepic, "field 'adcsflist_closepic'", ImageView.class);
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail fast with IllegalStateException rather than
    // clearing twice.
    SubCSfLIstFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adcsflist_process_screen = null;
    target.adcsflist_searchlay = null;
    target.adcsflist_csf_selector = null;
    target.adcsflist_searchbtn = null;
    target.adcsflist_swipe_container = null;
    target.adcsflist_recycle = null;
    target.adcsflist_spinnertag = null;
    target.adcsflist_inlargepiclay = null;
    target.adcsflist_inlargepic = null;
    target.adcsflist_closepic = null;

    // Removing the listeners stops the views from calling back into the fragment after its fields
    // are cleared.
    view7f09003e.setOnClickListener(null);
    view7f09003e = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
  }
}
