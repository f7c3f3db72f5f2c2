/*
 * Binds the fragment's annotated fields to views in its inflated root, and wires the action button
 * so each click calls cspMap. It is created through ButterKnife.bind in the fragment's
 * onCreateView. unbind releases the fragment: it nulls every bound field and removes the click
 * listener, and it can run only once.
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

public class EditMapCSPFrag_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses this as its guard.
   */
  private EditMapCSPFrag target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view7f0902f6;

  @UiThread
  public EditMapCSPFrag_ViewBinding(final EditMapCSPFrag target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, rather than leaving
    // the field null.
    target.edtmap_process_screen = Utils.findRequiredViewAsType(source, R.id.edtmap_process_screen, "field 'edtmap_process_screen'", LinearLayout.class);
    target.edtmapcsp_subcsf = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_subcsf, "field 'edtmapcsp_subcsf'", TextView.class);
    target.edtmapcsp_csp_selector = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_csp_selector, "field 'edtmapcsp_csp_selector'", SearchableSpinner.class);
    target.edtmapcsp_cspnumber = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspnumber, "field 'edtmapcsp_cspnumber'", TextView.class);
    target.edtmapcsp_cspemail = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspemail, "field 'edtmapcsp_cspemail'", TextView.class);
    target.edtmapcsp_cspdist = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspdist, "field 'edtmapcsp_cspdist'", TextView.class);
    target.edtmapcsp_cspstate = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspstate, "field 'edtmapcsp_cspstate'", TextView.class);
    target.edtmapcsp_cspadd = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspadd, "field 'edtmapcsp_cspadd'", TextView.class);
    target.edtmapcsp_csppincode = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_csppincode, "field 'edtmapcsp_csppincode'", TextView.class);
    target.edtmapcsp_cspname = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_cspname, "field 'edtmapcsp_cspname'", TextView.class);
    target.edtmapcsp_remarks_input = Utils.findRequiredViewAsType(source, R.id.edtmapcsp_remarks_input, "field 'edtmapcsp_remarks_input'", EditText.class);
    // The button is looked up once and serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.edtmapcsp_action_btn, "field 'edtmapcsp_action_btn' and method 'cspMap'");
    target.edtmapcsp_action_btn = Utils.castView(view, R.id.edtmapcsp_action_btn, "field 'edtmapcsp_action_btn'", Button.class);
    view7f0902f6 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send two mapping
    // requests.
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
    EditMapCSPFrag target = this.target;
    // A second call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtmap_process_screen = null;
    target.edtmapcsp_subcsf = null;
    target.edtmapcsp_csp_selector = null;
    target.edtmapcsp_cspnumber = null;
    target.edtmapcsp_cspemail = null;
    target.edtmapcsp_cspdist = null;
    target.edtmapcsp_cspstate = null;
    target.edtmapcsp_cspadd = null;
    target.edtmapcsp_csppincode = null;
    target.edtmapcsp_cspname = null;
    target.edtmapcsp_remarks_input = null;
    target.edtmapcsp_action_btn = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
