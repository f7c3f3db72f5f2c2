/*
 * Fills a FragmentTopInList's view fields and click handlers from its inflated layout, using
 * Butter Knife's lookup helpers. The constructor finds each required view by id in the source view
 * and assigns it to the matching field on the target. It also attaches debounced click listeners
 * that call the fragment's filter, frmDate, toDate and search methods. The four clickable views
 * are kept here so unbind can detach their listeners later. unbind clears everything once; calling
 * it a second time throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.ImageView;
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

public class FragmentTopInList_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FragmentTopInList target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other three view fields
   * below serve the same purpose.
   */
  private View filterView;

  private View frmDateView;

  private View toDateView;

  private View searchView;

  @UiThread
  public FragmentTopInList_ViewBinding(final FragmentTopInList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout that drops or retypes an id fails here at bind time rather than
    // later.
    target.topin_process_screen = Utils.findRequiredViewAsType(source, R.id.topin_process_screen, "field 'topin_process_screen'", LinearLayout.class);
    View view;
    // The view is fetched untyped and then cast, because the same reference is stored both in the
    // target field and in filterView for unbinding.
    view = Utils.findRequiredView(source, R.id.topinlist_filter, "field 'topinlist_filter' and method 'filter'");
    target.topinlist_filter = Utils.castView(view, R.id.topinlist_filter, "field 'topinlist_filter'", ImageView.class);
    filterView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap calls filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.topin_filter_layout = Utils.findRequiredViewAsType(source, R.id.topin_filter_layout, "field 'topin_filter_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topinlist_frmdate_btn, "field 'topinlist_frmdate_btn' and method 'frmDate'");
    target.topinlist_frmdate_btn = Utils.castView(view, R.id.topinlist_frmdate_btn, "field 'topinlist_frmdate_btn'", RelativeLayout.class);
    frmDateView = view;
    // Same pattern as the filter button: a tap on the from-date row calls frmDate, and the row is
    // remembered in frmDateView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frmDate();
      }
    });
    target.topinlist_frmdate_value = Utils.findRequiredViewAsType(source, R.id.topinlist_frmdate_value, "field 'topinlist_frmdate_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topinlist_todate_btn, "field 'topinlist_todate_btn' and method 'toDate'");
    target.topinlist_todate_btn = Utils.castView(view, R.id.topinlist_todate_btn, "field 'topinlist_todate_btn'", RelativeLayout.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    target.topinlist_todate_value = Utils.findRequiredViewAsType(source, R.id.topinlist_todate_value, "field 'topinlist_todate_value'", TextView.class);
    target.topin_userlay = Utils.findRequiredViewAsType(source, R.id.topin_userlay, "field 'topin_userlay'", LinearLayout.class);
    target.topinlist_user_selector = Utils.findRequiredViewAsType(source, R.id.topinlist_user_selector, "field 'topinlist_user_selector'", SearchableSpinner.class);
    target.topinlist_type_radaiogrp = Utils.findRequiredViewAsType(source, R.id.topinlist_type_radaiogrp, "field 'topinlist_type_radaiogrp'", RadioGroup.class);
    target.topinlist_topin_btn = Utils.findRequiredViewAsType(source, R.id.topinlist_topin_btn, "field 'topinlist_topin_btn'", RadioButton.class);
    target.topinlist_transfer_btn = Utils.findRequiredViewAsType(source, R.id.topinlist_transfer_btn, "field 'topinlist_transfer_btn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.topinlist_searchbtn, "field 'topinlist_searchbtn' and method 'search'");
    target.topinlist_searchbtn = Utils.castView(view, R.id.topinlist_searchbtn, "field 'topinlist_searchbtn'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.topin_swipe_container = Utils.findRequiredViewAsType(source, R.id.topin_swipe_container, "field 'topin_swipe_container'", SwipeRefreshLayout.class);
    target.topinlist_recycle = Utils.findRequiredViewAsType(source, R.id.topinlist_recycle, "field 'topinlist_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local and then nulling the field makes a second unbind throw instead of
    // working on an already released fragment.
    FragmentTopInList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topin_process_screen = null;
    target.topinlist_filter = null;
    target.topin_filter_layout = null;
    target.topinlist_frmdate_btn = null;
    target.topinlist_frmdate_value = null;
    target.topinlist_todate_btn = null;
    target.topinlist_todate_value = null;
    target.topin_userlay = null;
    target.topinlist_user_selector = null;
    target.topinlist_type_radaiogrp = null;
    target.topinlist_topin_btn = null;
    target.topinlist_transfer_btn = null;
    target.topinlist_searchbtn = null;
    target.topin_swipe_container = null;
    target.topinlist_recycle = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    filterView.setOnClickListener(null);
    filterView = null;
    frmDateView.setOnClickListener(null);
    frmDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
