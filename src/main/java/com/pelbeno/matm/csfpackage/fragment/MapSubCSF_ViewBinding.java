/*
 * Connects MapSubCSF's annotated fields to the views of its inflated layout and routes taps on the
 * action button to cspMap. The constructor looks up each view by id in source and assigns it to
 * the fragment. unbind reverses this by nulling those fields and removing the click listener. The
 * binding holds its target until unbind, and a second unbind throws IllegalStateException.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class MapSubCSF_ViewBinding implements Unbinder {
  private MapSubCSF target;

  /**
   * Keeps the action button so that unbind can remove the click listener set on it.
   */
  private View view7f0903f3;

  @UiThread
  public MapSubCSF_ViewBinding(final MapSubCSF target, View source) {
    this.target = target;

    View view;
    target.mapsubcsf_process_screen = Utils.findRequiredViewAsType(source, R.id.mapsubcsf_process_screen, "field 'mapsubcsf_process_screen'", LinearLayout.class);
    target.mapcsp_subcsf_selector = Utils.findRequiredViewAsType(source, R.id.mapcsp_subcsf_selector, "field 'mapcsp_subcsf_selector'", SearchableSpinner.class);
    target.mapcsp_csp_selector = Utils.findRequiredViewAsType(source, R.id.mapcsp_csp_selector, "field 'mapcsp_csp_selector'", SearchableSpinner.class);
    target.mapcsp_cspnumber = Utils.findRequiredViewAsType(source, R.id.mapcsp_cspnumber, "field 'mapcsp_cspnumber'", TextView.class);
    target.mapcsp_cspemail = Utils.findRequiredViewAsType(source, R.id.mapcsp_cspemail, "field 'mapcsp_cspemail'", TextView.class);
    target.mapcsp_cspdist = Utils.findRequiredViewAsType(source, R.id.mapcsp_cspdist, "field 'mapcsp_cspdist'", TextView.class);
    target.mapcsp_cspstate = Utils.findRequiredViewAsType(source, R.id.mapcsp_cspstate, "field 'mapcsp_cspstate'", TextView.class);
    target.mapcsp_cspadd = Utils.findRequiredViewAsType(source, R.id.mapcsp_cspadd, "field 'mapcsp_cspadd'", TextView.class);
    target.mapcsp_csppincode = Utils.findRequiredViewAsType(source, R.id.mapcsp_csppincode, "field 'mapcsp_csppincode'", TextView.class);
    target.mapcsp_remarks_input = Utils.findRequiredViewAsType(source, R.id.mapcsp_remarks_input, "field 'mapcsp_remarks_input'", EditText.class);
    // The button is looked up once and serves both as the bound field and as the source of clicks.
    view = Utils.findRequiredView(source, R.id.mapcsp_action_btn, "field 'mapcsp_action_btn' and method 'cspMap'");
    target.mapcsp_action_btn = Utils.castView(view, R.id.mapcsp_action_btn, "field 'mapcsp_action_btn'", Button.class);
    view7f0903f3 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach cspMap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cspMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSubCSF target = this.target;
    // target is cleared right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapsubcsf_process_screen = null;
    target.mapcsp_subcsf_selector = null;
    target.mapcsp_csp_selector = null;
    target.mapcsp_cspnumber = null;
    target.mapcsp_cspemail = null;
    target.mapcsp_cspdist = null;
    target.mapcsp_cspstate = null;
    target.mapcsp_cspadd = null;
    target.mapcsp_csppincode = null;
    target.mapcsp_remarks_input = null;
    target.mapcsp_action_btn = null;

    // Removing the listener drops the button's reference back to the fragment through the
    // anonymous listener.
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
  }
}
