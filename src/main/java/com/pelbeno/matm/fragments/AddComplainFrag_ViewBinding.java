/*
 * Connects each view field of AddComplainFrag to its view inside the given layout root and sends
 * clicks on three of those views to the fragment's tat, addComplaint and searchTrans methods. The
 * constructor does all lookups at once: Utils.findRequiredViewAsType and Utils.findRequiredView
 * throw if an id is missing from the layout or its view has the wrong class, so a layout change
 * fails when the screen is built, not later. unbind reverses everything: it nulls every field on
 * the fragment and detaches the three click listeners. It must be called at most once per binding.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class AddComplainFrag_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private AddComplainFrag target;

  /**
   * Clickable views are kept as raw View references so unbind can remove their listeners after the
   * typed fields on the fragment have been cleared.
   */
  private View esttatBtnView;

  private View actionBtnView;

  private View tranidSearchBtnView;

  @UiThread
  public AddComplainFrag_ViewBinding(final AddComplainFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its message string so a failure reports which field and id
    // could not be bound.
    target.addcompl_process_screen = Utils.findRequiredViewAsType(source, R.id.addcompl_process_screen, "field 'addcompl_process_screen'", LinearLayout.class);
    target.add_complaint_modeselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_modeselector, "field 'add_complaint_modeselector'", Spinner.class);
    target.add_complaint_logforselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_logforselector, "field 'add_complaint_logforselector'", Spinner.class);
    target.add_complaint_userselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_userselector, "field 'add_complaint_userselector'", SearchableSpinner.class);
    target.add_complaint_apptypeselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_apptypeselector, "field 'add_complaint_apptypeselector'", SearchableSpinner.class);
    target.add_complaint_ctgselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_ctgselector, "field 'add_complaint_ctgselector'", SearchableSpinner.class);
    target.add_complaint_name_input = Utils.findRequiredViewAsType(source, R.id.add_complaint_name_input, "field 'add_complaint_name_input'", EditText.class);
    target.add_complaint_mobile_input = Utils.findRequiredViewAsType(source, R.id.add_complaint_mobile_input, "field 'add_complaint_mobile_input'", EditText.class);
    target.add_complaint_email_input = Utils.findRequiredViewAsType(source, R.id.add_complaint_email_input, "field 'add_complaint_email_input'", EditText.class);
    target.add_complaint_descr_input = Utils.findRequiredViewAsType(source, R.id.add_complaint_descr_input, "field 'add_complaint_descr_input'", EditText.class);
    // Looked up as a plain View first, then cast separately, because the same object is both
    // stored in the typed field and given a click listener; the message also names the method
    // 'tat' that the click depends on.
    view = Utils.findRequiredView(source, R.id.add_complaint_esttat_btn, "field 'add_complaint_esttat_btn' and method 'tat'");
    target.add_complaint_esttat_btn = Utils.castView(view, R.id.add_complaint_esttat_btn, "field 'add_complaint_esttat_btn'", RelativeLayout.class);
    esttatBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap runs tat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the listener therefore keeps
        // the fragment reachable until unbind removes it.
        target.tat();
      }
    });
    target.add_complaint_esttat_value = Utils.findRequiredViewAsType(source, R.id.add_complaint_esttat_value, "field 'add_complaint_esttat_value'", TextView.class);
    target.add_complaint_usrtypselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_usrtypselector, "field 'add_complaint_usrtypselector'", Spinner.class);
    target.add_complaint_assign_usrselector = Utils.findRequiredViewAsType(source, R.id.add_complaint_assign_usrselector, "field 'add_complaint_assign_usrselector'", Spinner.class);
    // Same pattern as the estimated-time button: typed field, stored raw view, and a debounced
    // click that calls addComplaint.
    view = Utils.findRequiredView(source, R.id.add_complaint_action_btn, "field 'add_complaint_action_btn' and method 'addComplaint'");
    target.add_complaint_action_btn = Utils.castView(view, R.id.add_complaint_action_btn, "field 'add_complaint_action_btn'", Button.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComplaint();
      }
    });
    target.transcardlay = Utils.findRequiredViewAsType(source, R.id.transcardlay, "field 'transcardlay'", CardView.class);
    target.add_complaint_transid_lay = Utils.findRequiredViewAsType(source, R.id.add_complaint_transid_lay, "field 'add_complaint_transid_lay'", LinearLayout.class);
    target.add_complaint_transid_input = Utils.findRequiredViewAsType(source, R.id.add_complaint_transid_input, "field 'add_complaint_transid_input'", EditText.class);
    // The transaction-id search icon is bound as an ImageView and its clicks call searchTrans.
    view = Utils.findRequiredView(source, R.id.add_complaint_tranid_searchbtn, "field 'add_complaint_tranid_searchbtn' and method 'searchTrans'");
    target.add_complaint_tranid_searchbtn = Utils.castView(view, R.id.add_complaint_tranid_searchbtn, "field 'add_complaint_tranid_searchbtn'", ImageView.class);
    tranidSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchTrans();
      }
    });
    target.addcomp_transitem_transid = Utils.findRequiredViewAsType(source, R.id.addcomp_transitem_transid, "field 'addcomp_transitem_transid'", TextView.class);
    target.addcomp_transitem_status = Utils.findRequiredViewAsType(source, R.id.addcomp_transitem_status, "field 'addcomp_transitem_status'", TextView.class);
    target.addcomp_transitem_sertype_name = Utils.findRequiredViewAsType(source, R.id.addcomp_transitem_sertype_name, "field 'addcomp_transitem_sertype_name'", TextView.class);
    target.addcomp_transmobile_sertype_name = Utils.findRequiredViewAsType(source, R.id.addcomp_transmobile_sertype_name, "field 'addcomp_transmobile_sertype_name'", TextView.class);
    target.addcomp_transitem_date = Utils.findRequiredViewAsType(source, R.id.addcomp_transitem_date, "field 'addcomp_transitem_date'", TextView.class);
    target.usertypelay = Utils.findRequiredViewAsType(source, R.id.usertypelay, "field 'usertypelay'", LinearLayout.class);
    target.userlay = Utils.findRequiredViewAsType(source, R.id.userlay, "field 'userlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddComplainFrag target = this.target;
    // A second call finds target already null and throws instead of silently running on cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.addcompl_process_screen = null;
    target.add_complaint_modeselector = null;
    target.add_complaint_logforselector = null;
    target.add_complaint_userselector = null;
    target.add_complaint_apptypeselector = null;
    target.add_complaint_ctgselector = null;
    target.add_complaint_name_input = null;
    target.add_complaint_mobile_input = null;
    target.add_complaint_email_input = null;
    target.add_complaint_descr_input = null;
    target.add_complaint_esttat_btn = null;
    target.add_complaint_esttat_value = null;
    target.add_complaint_usrtypselector = null;
    target.add_complaint_assign_usrselector = null;
    target.add_complaint_action_btn = null;
    target.transcardlay = null;
    target.add_complaint_transid_lay = null;
    target.add_complaint_transid_input = null;
    target.add_complaint_tranid_searchbtn = null;
    target.addcomp_transitem_transid = null;
    target.addcomp_transitem_status = null;
    target.addcomp_transitem_sertype_name = null;
    target.addcomp_transmobile_sertype_name = null;
    target.addcomp_transitem_date = null;
    target.usertypelay = null;
    target.userlay = null;

    // Listeners are removed because each one captures the fragment; leaving them set would keep
    // the fragment reachable through its views after unbind.
    esttatBtnView.setOnClickListener(null);
    esttatBtnView = null;
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    tranidSearchBtnView.setOnClickListener(null);
    tranidSearchBtnView = null;
  }
}
