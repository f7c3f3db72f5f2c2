/*
 * Wires TransactionListFrag to its layout: nine fields are filled from views found by id, and two
 * views get click handlers that call the fragment's search and selDate methods. The clickable
 * views are kept in their own fields so unbind can remove their listeners after clearing the
 * fragment's fields, releasing the fragment from those views.
 */
package com.pelbeno.matm.fragments;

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

public class TransactionListFrag_ViewBinding implements Unbinder {
  private TransactionListFrag target;

  /**
   * Held only so unbind can detach the search click listener.
   */
  private View translistSearchbtnView;

  private View translistSeldateBtnView;

  @UiThread
  public TransactionListFrag_ViewBinding(final TransactionListFrag target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener.
    View view;
    target.translist_status_lay = Utils.findRequiredViewAsType(source, R.id.translist_status_lay, "field 'translist_status_lay'", LinearLayout.class);
    target.translist_status_selector = Utils.findRequiredViewAsType(source, R.id.translist_status_selector, "field 'translist_status_selector'", SearchableSpinner.class);
    target.translist_serachlay = Utils.findRequiredViewAsType(source, R.id.translist_serachlay, "field 'translist_serachlay'", LinearLayout.class);
    target.translist_user_selector = Utils.findRequiredViewAsType(source, R.id.translist_user_selector, "field 'translist_user_selector'", SearchableSpinner.class);
    // The search button is both a field and a click target, so it is found once as a plain View
    // and then cast, keeping one reference for the listener.
    view = Utils.findRequiredView(source, R.id.translist_searchbtn, "field 'translist_searchbtn' and method 'search'");
    target.translist_searchbtn = Utils.castView(view, R.id.translist_searchbtn, "field 'translist_searchbtn'", RelativeLayout.class);
    translistSearchbtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.translist_process_screen = Utils.findRequiredViewAsType(source, R.id.translist_process_screen, "field 'translist_process_screen'", LinearLayout.class);
    target.translist_recycle = Utils.findRequiredViewAsType(source, R.id.translist_recycle, "field 'translist_recycle'", RecyclerView.class);
    // The field name and the id differ here: swipeLayout is filled from swipe_container.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.translist_seldate_value = Utils.findRequiredViewAsType(source, R.id.translist_seldate_value, "field 'translist_seldate_value'", TextView.class);
    // The date button has no field of its own; only its listener, which calls selDate, is
    // attached.
    view = Utils.findRequiredView(source, R.id.translist_seldate_btn, "method 'selDate'");
    translistSeldateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionListFrag target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.translist_status_lay = null;
    target.translist_status_selector = null;
    target.translist_serachlay = null;
    target.translist_user_selector = null;
    target.translist_searchbtn = null;
    target.translist_process_screen = null;
    target.translist_recycle = null;
    target.swipeLayout = null;
    target.translist_seldate_value = null;

    // Listeners are removed after the fields are nulled, so the views no longer hold the inner
    // listeners that reference the fragment.
    translistSearchbtnView.setOnClickListener(null);
    translistSearchbtnView = null;
    translistSeldateBtnView.setOnClickListener(null);
    translistSeldateBtnView = null;
  }
}
