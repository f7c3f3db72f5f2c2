/*
 * ButterKnife binding for DemoHomeFrag. The constructor looks up each required view in the
 * inflated source and assigns it to the fragment's fields. It also wires the list and logout
 * buttons to listpage and logout through debouncing click listeners. unbind reverses every
 * assignment and listener and may run only once.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class DemoHomeFrag_ViewBinding implements Unbinder {
  private DemoHomeFrag target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View listBtnView;

  private View logoutView;

  @UiThread
  public DemoHomeFrag_ViewBinding(final DemoHomeFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.prf_usercode = Utils.findRequiredViewAsType(source, R.id.subcsfdemohome_usercode, "field 'prf_usercode'", TextView.class);
    target.prf_wallet = Utils.findRequiredViewAsType(source, R.id.subcsfdemohome_wallet, "field 'prf_wallet'", TextView.class);
    target.prf_mobile = Utils.findRequiredViewAsType(source, R.id.subcsfdemohome_mobile, "field 'prf_mobile'", TextView.class);
    target.prf_email = Utils.findRequiredViewAsType(source, R.id.subcsfdemohome_email, "field 'prf_email'", TextView.class);
    // A single lookup serves both the field and the click method, hence the combined description.
    view = Utils.findRequiredView(source, R.id.subcsfdemohome_listbtn, "field 'subcsfdemohome_listbtn' and method 'listpage'");
    target.subcsfdemohome_listbtn = Utils.castView(view, R.id.subcsfdemohome_listbtn, "field 'subcsfdemohome_listbtn'", Button.class);
    listBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one burst of clicks triggers
    // listpage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listpage();
      }
    });
    // The logout view has no field in the fragment, only a click method, so it is kept here alone.
    view = Utils.findRequiredView(source, R.id.subcsfdemohome_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoHomeFrag target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prf_usercode = null;
    target.prf_wallet = null;
    target.prf_mobile = null;
    target.prf_email = null;
    target.subcsfdemohome_listbtn = null;

    listBtnView.setOnClickListener(null);
    listBtnView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
