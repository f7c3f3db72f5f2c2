/*
 * Connects LedgerListFrag's annotated fields and click methods to views found under a given root
 * view, and later removes those links. The constructor looks up each id in source and fails with a
 * message naming the field if a view is missing or of the wrong type. It attaches debounced click
 * listeners that call frmDate, toDate and search. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.pelbeno.matm.fragments;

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

public class LedgerListFrag_ViewBinding implements Unbinder {
  private LedgerListFrag target;

  /**
   * The from-date button, kept so unbind can remove its click listener.
   */
  private View view2131297220;

  /**
   * The to-date button, kept so unbind can remove its click listener.
   */
  private View view2131297228;

  /**
   * The search button, kept so unbind can remove its click listener.
   */
  private View view2131297227;

  /**
   * Fills every bound field before returning, so the fragment's code that reads them must run
   * after this.
   */
  @UiThread
  public LedgerListFrag_ViewBinding(final LedgerListFrag target, View source) {
    this.target = target;

    View view;
    target.ledger_process_screen = Utils.findRequiredViewAsType(source, R.id.ledger_process_screen, "field 'ledger_process_screen'", LinearLayout.class);
    target.ledgerlist_filter = Utils.findRequiredViewAsType(source, R.id.ledgerlist_filter, "field 'ledgerlist_filter'", ImageView.class);
    // The view is looked up once and used both as the field value and as the click source;
    // castView checks its type against RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ledgerlist_frmdate_btn, "field 'ledgerlist_frmdate_btn' and method 'frmDate'");
    target.ledgerlist_frmdate_btn = Utils.castView(view, R.id.ledgerlist_frmdate_btn, "field 'ledgerlist_frmdate_btn'", RelativeLayout.class);
    view2131297220 = view;
    // Debounced, so rapid repeat taps do not each open a date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frmDate();
      }
    });
    target.ledgerlist_frmdate_value = Utils.findRequiredViewAsType(source, R.id.ledgerlist_frmdate_value, "field 'ledgerlist_frmdate_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ledgerlist_todate_btn, "field 'ledgerlist_todate_btn' and method 'toDate'");
    target.ledgerlist_todate_btn = Utils.castView(view, R.id.ledgerlist_todate_btn, "field 'ledgerlist_todate_btn'", RelativeLayout.class);
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDate();
      }
    });
    target.ledgerlist_todate_value = Utils.findRequiredViewAsType(source, R.id.ledgerlist_todate_value, "field 'ledgerlist_todate_value'", TextView.class);
    target.usertype_lay = Utils.findRequiredViewAsType(source, R.id.usertype_lay, "field 'usertype_lay'", LinearLayout.class);
    target.ledgerlist_user_selector = Utils.findRequiredViewAsType(source, R.id.ledgerlist_user_selector, "field 'ledgerlist_user_selector'", SearchableSpinner.class);
    target.filter_layout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filter_layout'", LinearLayout.class);
    target.ledger_swipe_container = Utils.findRequiredViewAsType(source, R.id.ledger_swipe_container, "field 'ledger_swipe_container'", SwipeRefreshLayout.class);
    target.ledgerlist_recycle = Utils.findRequiredViewAsType(source, R.id.ledgerlist_recycle, "field 'ledgerlist_recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ledgerlist_searchbtn, "field 'ledgerlist_searchbtn' and method 'search'");
    target.ledgerlist_searchbtn = Utils.castView(view, R.id.ledgerlist_searchbtn, "field 'ledgerlist_searchbtn'", RelativeLayout.class);
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LedgerListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ledger_process_screen = null;
    target.ledgerlist_filter = null;
    target.ledgerlist_frmdate_btn = null;
    target.ledgerlist_frmdate_value = null;
    target.ledgerlist_todate_btn = null;
    target.ledgerlist_todate_value = null;
    target.usertype_lay = null;
    target.ledgerlist_user_selector = null;
    target.filter_layout = null;
    target.ledger_swipe_container = null;
    target.ledgerlist_recycle = null;
    target.ledgerlist_searchbtn = null;

    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
