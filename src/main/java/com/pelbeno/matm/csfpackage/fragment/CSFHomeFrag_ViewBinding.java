/*
 * Wires CSFHomeFrag's three fields and eleven tile click handlers to views found under source, and
 * unbind undoes all of it. All lookups are required, so a missing id or a view of the wrong class
 * throws in the constructor. Each clickable view is kept in its own private field, because unbind
 * needs the exact instance to detach its listener. The constructor runs on the UI thread, and
 * unbind may be called only once.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class CSFHomeFrag_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind checks this and throws.
   */
  private CSFHomeFrag target;

  /**
   * This and the fields below exist only so unbind can reach each clickable view again.
   */
  private View topinrepLayoutView;

  private View mapedsubcsfLayoutView;

  private View selfskuLayoutView;

  private View channeltopupLayoutView;

  private View topinLayoutView;

  private View addsubcsfLayoutView;

  private View mapsubcsfLayoutView;

  private View addcspLayoutView;

  private View txnrepLayoutView;

  private View ledgerrepLayoutView;

  private View topinlistLayoutView;

  @UiThread
  public CSFHomeFrag_ViewBinding(final CSFHomeFrag target, View source) {
    this.target = target;

    target.csf_home_process_screen = Utils.findRequiredViewAsType(source, R.id.csf_home_process_screen, "field 'csf_home_process_screen'", LinearLayout.class);
    target.csf_home_userwallet_limit = Utils.findRequiredViewAsType(source, R.id.csf_home_userwallet_limit, "field 'csf_home_userwallet_limit'", TextView.class);
    View view;
    // Only this tile is both a field and a click target; the other tiles are bound by method
    // alone.
    view = Utils.findRequiredView(source, R.id.csf_home_topinrep_layout, "field 'csf_home_topinrep_layout' and method 'csfTopIn'");
    target.csf_home_topinrep_layout = Utils.castView(view, R.id.csf_home_topinrep_layout, "field 'csf_home_topinrep_layout'", RelativeLayout.class);
    topinrepLayoutView = view;
    // The debouncing listener drops a second click that comes before the first one's reset, so a
    // double tap does not push two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfTopIn();
      }
    });
    // The id and method names are used exactly as they appear in CSFHomeFrag.
    view = Utils.findRequiredView(source, R.id.csf_home_mapedsubcsf_layout, "method 'mappedlist'");
    mapedsubcsfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mappedlist();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_selfsku_layout, "method 'selfSKU'");
    selfskuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selfSKU();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_channeltopup_layout, "method 'channelTopUp'");
    channeltopupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.channelTopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_topin_layout, "method 'topIn'");
    topinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_addsubcsf_layout, "method 'addSubCSF'");
    addsubcsfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSubCSF();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_mapsubcsf_layout, "method 'mapSubCSF'");
    mapsubcsfLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapSubCSF();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_addcsp_layout, "method 'addCSP'");
    addcspLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCSP();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_txnrep_layout, "method 'csfTxnLIst'");
    txnrepLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfTxnLIst();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_ledgerrep_layout, "method 'csfLedgerList'");
    ledgerrepLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfLedgerList();
      }
    });
    view = Utils.findRequiredView(source, R.id.csf_home_topinlist_layout, "method 'csfTopInlist'");
    topinlistLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.csfTopInlist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSFHomeFrag target = this.target;
    // Calling unbind again after it has run throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields declared with @BindView are cleared; Mroot belongs to the fragment and is not
    // touched.
    target.csf_home_process_screen = null;
    target.csf_home_userwallet_limit = null;
    target.csf_home_topinrep_layout = null;

    // Each listener is removed before its field is nulled, so the views stop holding the anonymous
    // classes that reference target.
    topinrepLayoutView.setOnClickListener(null);
    topinrepLayoutView = null;
    mapedsubcsfLayoutView.setOnClickListener(null);
    mapedsubcsfLayoutView = null;
    selfskuLayoutView.setOnClickListener(null);
    selfskuLayoutView = null;
    channeltopupLayoutView.setOnClickListener(null);
    channeltopupLayoutView = null;
    topinLayoutView.setOnClickListener(null);
    topinLayoutView = null;
    addsubcsfLayoutView.setOnClickListener(null);
    addsubcsfLayoutView = null;
    mapsubcsfLayoutView.setOnClickListener(null);
    mapsubcsfLayoutView = null;
    addcspLayoutView.setOnClickListener(null);
    addcspLayoutView = null;
    txnrepLayoutView.setOnClickListener(null);
    txnrepLayoutView = null;
    ledgerrepLayoutView.setOnClickListener(null);
    ledgerrepLayoutView = null;
    topinlistLayoutView.setOnClickListener(null);
    topinlistLayoutView = null;
  }
}
