/*
 * Binds ProfileFragment's four text views and its logout row by id, and routes clicks on the row
 * to logout through a debouncing listener. The row is kept in a field so unbind can remove that
 * listener after clearing the fragment's references. A second unbind throws because target is
 * already null.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Kept because unbind sets target.prf_logout to null before it removes the click listener.
   */
  private View logoutView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.prf_usercode = Utils.findRequiredViewAsType(source, R.id.prf_usercode, "field 'prf_usercode'", TextView.class);
    target.prf_wallet = Utils.findRequiredViewAsType(source, R.id.prf_wallet, "field 'prf_wallet'", TextView.class);
    target.prf_mobile = Utils.findRequiredViewAsType(source, R.id.prf_mobile, "field 'prf_mobile'", TextView.class);
    target.prf_email = Utils.findRequiredViewAsType(source, R.id.prf_email, "field 'prf_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prf_logout, "field 'prf_logout' and method 'logout'");
    target.prf_logout = Utils.castView(view, R.id.prf_logout, "field 'prf_logout'", LinearLayout.class);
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
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prf_usercode = null;
    target.prf_wallet = null;
    target.prf_mobile = null;
    target.prf_email = null;
    target.prf_logout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the row
    // no longer keeps the fragment reachable.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
