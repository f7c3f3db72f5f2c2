/*
 * Binds a home screen layout to HomeFrag. It stores twenty-two views in the fragment's fields and
 * attaches debounced click listeners to thirteen views, each forwarding to one fragment method.
 * Ten of the clickable views are also fragment fields; three (home_ekyclay, Mpos_salelayout,
 * Mpos_cashlayout) are held only here. The constructor runs once on the UI thread. unbind, called
 * at most once, nulls every fragment field, detaches all thirteen listeners and drops this class's
 * own view references.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  /**
   * These thirteen fields hold the views that received listeners, including the three the fragment
   * has no field for. unbind needs them to detach each listener after it has cleared the
   * fragment's fields.
   */
  private View moneyTransferBtnView;

  private View withdrawBtnView;

  private View withdrawIciciBtnView;

  private View withdrawNewBtnView;

  private View txnListBtnView;

  private View topInBtnView;

  private View indoNepalBtnView;

  private View aepsBtnView;

  private View dmtBtnView;

  private View bbpsBtnView;

  private View ekycLayBtnView;

  private View saleLayBtnView;

  private View cashLayBtnView;

  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    target.main_header_layout = Utils.findRequiredViewAsType(source, R.id.main_header_layout, "field 'main_header_layout'", LinearLayout.class);
    // This and each later clickable view follow the same steps: fetch it once as a View, cast it
    // into the fragment field, keep it in a local field for unbind, and then attach the listener.
    view = Utils.findRequiredView(source, R.id.home_moneytransfer_layout, "field 'home_moneytransfer_layout' and method 'money'");
    target.home_moneytransfer_layout = Utils.castView(view, R.id.home_moneytransfer_layout, "field 'home_moneytransfer_layout'", RelativeLayout.class);
    moneyTransferBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next frame. A rapid double tap therefore calls money only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the view keeps the fragment reachable until unbind
        // removes the listener.
        target.money();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_withdrawreq_layout, "field 'home_withdrawreq_layout' and method 'withdraw'");
    target.home_withdrawreq_layout = Utils.castView(view, R.id.home_withdrawreq_layout, "field 'home_withdrawreq_layout'", RelativeLayout.class);
    withdrawBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_withdrawreqicici_layout, "field 'home_withdrawreqicici_layout' and method 'fticici'");
    target.home_withdrawreqicici_layout = Utils.castView(view, R.id.home_withdrawreqicici_layout, "field 'home_withdrawreqicici_layout'", RelativeLayout.class);
    withdrawIciciBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fticici();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_withdrawreqnew_layout, "field 'home_withdrawreqnew_layout' and method 'ftnew'");
    target.home_withdrawreqnew_layout = Utils.castView(view, R.id.home_withdrawreqnew_layout, "field 'home_withdrawreqnew_layout'", RelativeLayout.class);
    withdrawNewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ftnew();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_txnlist_layout, "field 'home_txnlist_layout' and method 'txnlist'");
    target.home_txnlist_layout = Utils.castView(view, R.id.home_txnlist_layout, "field 'home_txnlist_layout'", RelativeLayout.class);
    txnListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txnlist();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_topin_layout, "field 'home_topin_layout' and method 'topIn'");
    target.home_topin_layout = Utils.castView(view, R.id.home_topin_layout, "field 'home_topin_layout'", RelativeLayout.class);
    topInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topIn();
      }
    });
    // These two text views are only stored; no listener is attached to them.
    target.home_usernamewithcode = Utils.findRequiredViewAsType(source, R.id.home_usernamewithcode, "field 'home_usernamewithcode'", TextView.class);
    target.home_userwallet_limit = Utils.findRequiredViewAsType(source, R.id.home_userwallet_limit, "field 'home_userwallet_limit'", TextView.class);
    // Unlike its neighbours, this clickable view is cast to LinearLayout. If the layout declares a
    // different class, castView throws here.
    view = Utils.findRequiredView(source, R.id.indnepal_mainlayout, "field 'indnepal_mainlayout' and method 'indonepal'");
    target.indnepal_mainlayout = Utils.castView(view, R.id.indnepal_mainlayout, "field 'indnepal_mainlayout'", LinearLayout.class);
    indoNepalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indonepal();
      }
    });
    // yesbank_mainlayout is stored as a field only and gets no click handler in this class.
    target.yesbank_mainlayout = Utils.findRequiredViewAsType(source, R.id.yesbank_mainlayout, "field 'yesbank_mainlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_aeps_layout, "field 'home_aeps_layout' and method 'aepsYes'");
    target.home_aeps_layout = Utils.castView(view, R.id.home_aeps_layout, "field 'home_aeps_layout'", RelativeLayout.class);
    aepsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aepsYes();
      }
    });
    target.home_aeps_title = Utils.findRequiredViewAsType(source, R.id.home_aeps_title, "field 'home_aeps_title'", TextView.class);
    // Clicks on the view stored as home_dmt_layout are routed to aepsicici, and the view is kept
    // in dmtBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.home_dmt_layout, "field 'home_dmt_layout' and method 'aepsicici'");
    target.home_dmt_layout = Utils.castView(view, R.id.home_dmt_layout, "field 'home_dmt_layout'", RelativeLayout.class);
    dmtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aepsicici();
      }
    });
    target.home_dmt_title = Utils.findRequiredViewAsType(source, R.id.home_dmt_title, "field 'home_dmt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bbps_layout, "field 'home_bbps_layout' and method 'bbpsYes'");
    target.home_bbps_layout = Utils.castView(view, R.id.home_bbps_layout, "field 'home_bbps_layout'", RelativeLayout.class);
    bbpsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bbpsYes();
      }
    });
    target.home_bbps_title = Utils.findRequiredViewAsType(source, R.id.home_bbps_title, "field 'home_bbps_title'", TextView.class);
    // The container and both RecyclerViews are only assigned. This class sets no adapter or layout
    // manager on them.
    target.utilbill_mainlayout = Utils.findRequiredViewAsType(source, R.id.utilbill_mainlayout, "field 'utilbill_mainlayout'", LinearLayout.class);
    target.utilbill_horizontal_recycler_view = Utils.findRequiredViewAsType(source, R.id.utilbill_horizontal_recycler_view, "field 'utilbill_horizontal_recycler_view'", RecyclerView.class);
    target.solar_horizontal_recycler_view = Utils.findRequiredViewAsType(source, R.id.solar_horizontal_recycler_view, "field 'solar_horizontal_recycler_view'", RecyclerView.class);
    target.home_process_screen = Utils.findRequiredViewAsType(source, R.id.home_process_screen, "field 'home_process_screen'", LinearLayout.class);
    target.home_ekyc_title = Utils.findRequiredViewAsType(source, R.id.home_ekyc_title, "field 'home_ekyc_title'", TextView.class);
    // This view has no fragment field, so the description mentions only the method and the view is
    // reachable only through ekycLayBtnView. Mpos_salelayout and Mpos_cashlayout below are bound
    // the same way.
    view = Utils.findRequiredView(source, R.id.home_ekyclay, "method 'homeEkyc'");
    ekycLayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeEkyc();
      }
    });
    view = Utils.findRequiredView(source, R.id.Mpos_salelayout, "method 'saleBTN'");
    saleLayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saleBTN();
      }
    });
    view = Utils.findRequiredView(source, R.id.Mpos_cashlayout, "method 'cashBTN'");
    cashLayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashBTN();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first means a repeated call throws
    // IllegalStateException rather than clearing a fragment twice.
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fragment fields are cleared, including the ten that also hold clickable
    // views. After this the fragment must not use any of them until it is bound again.
    target.main_header_layout = null;
    target.home_moneytransfer_layout = null;
    target.home_withdrawreq_layout = null;
    target.home_withdrawreqicici_layout = null;
    target.home_withdrawreqnew_layout = null;
    target.home_txnlist_layout = null;
    target.home_topin_layout = null;
    target.home_usernamewithcode = null;
    target.home_userwallet_limit = null;
    target.indnepal_mainlayout = null;
    target.yesbank_mainlayout = null;
    target.home_aeps_layout = null;
    target.home_aeps_title = null;
    target.home_dmt_layout = null;
    target.home_dmt_title = null;
    target.home_bbps_layout = null;
    target.home_bbps_title = null;
    target.utilbill_mainlayout = null;
    target.utilbill_horizontal_recycler_view = null;
    target.solar_horizontal_recycler_view = null;
    target.home_process_screen = null;
    target.home_ekyc_title = null;

    // Listeners are removed through this class's own fields, because the fragment fields above are
    // already null. Each removal comes before its reference is dropped, since nulling first would
    // leave nothing to detach.
    moneyTransferBtnView.setOnClickListener(null);
    moneyTransferBtnView = null;
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    withdrawIciciBtnView.setOnClickListener(null);
    withdrawIciciBtnView = null;
    withdrawNewBtnView.setOnClickListener(null);
    withdrawNewBtnView = null;
    txnListBtnView.setOnClickListener(null);
    txnListBtnView = null;
    topInBtnView.setOnClickListener(null);
    topInBtnView = null;
    indoNepalBtnView.setOnClickListener(null);
    indoNepalBtnView = null;
    aepsBtnView.setOnClickListener(null);
    aepsBtnView = null;
    dmtBtnView.setOnClickListener(null);
    dmtBtnView = null;
    bbpsBtnView.setOnClickListener(null);
    bbpsBtnView = null;
    // For the three views with no fragment field, these lines are the only place their listeners
    // are removed.
    ekycLayBtnView.setOnClickListener(null);
    ekycLayBtnView = null;
    saleLayBtnView.setOnClickListener(null);
    saleLayBtnView = null;
    cashLayBtnView.setOnClickListener(null);
    cashLayBtnView = null;
  }
}
