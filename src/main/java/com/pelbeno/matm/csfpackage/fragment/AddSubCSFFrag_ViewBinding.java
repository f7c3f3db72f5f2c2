/*
 * Binds the views of the add-sub-CSF layout to fields of AddSubCSFFrag and routes clicks on three
 * of them to selectPick, action and listBTN. The constructor must run on the UI thread once the
 * layout under source is inflated. Every lookup is required, so a missing id or a view of the
 * wrong class throws right there in the constructor. The three clickable views are kept in private
 * fields so that unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class AddSubCSFFrag_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields; it becomes null after unbind, which marks
   * this binding as used up.
   */
  private AddSubCSFFrag target;

  private View aadharattachBtnView;

  private View actionBtnView;

  private View listBtnView;

  @UiThread
  public AddSubCSFFrag_ViewBinding(final AddSubCSFFrag target, View source) {
    this.target = target;

    target.addsubcsf_process_screen = Utils.findRequiredViewAsType(source, R.id.addsubcsf_process_screen, "field 'addsubcsf_process_screen'", LinearLayout.class);
    target.addsubcsf_mob_input = Utils.findRequiredViewAsType(source, R.id.addsubcsf_mob_input, "field 'addsubcsf_mob_input'", EditText.class);
    target.addsubcsf_email_input = Utils.findRequiredViewAsType(source, R.id.addsubcsf_email_input, "field 'addsubcsf_email_input'", EditText.class);
    target.addsubcsf_aadhar_input = Utils.findRequiredViewAsType(source, R.id.addsubcsf_aadhar_input, "field 'addsubcsf_aadhar_input'", EditText.class);
    target.addsubcsf_remarks_input = Utils.findRequiredViewAsType(source, R.id.addsubcsf_remarks_input, "field 'addsubcsf_remarks_input'", EditText.class);
    target.addsubcsf_name_input = Utils.findRequiredViewAsType(source, R.id.addsubcsf_name_input, "field 'addsubcsf_name_input'", EditText.class);
    View view;
    // The description names both the field and the method, so a lookup failure says which binding
    // could not be satisfied.
    view = Utils.findRequiredView(source, R.id.addsubcsf_aadharattach_btn, "field 'addsubcsf_aadharattach_btn' and method 'selectPick'");
    // castView re-types the view already found instead of searching again, because the untyped
    // View is also needed for the listener below.
    target.addsubcsf_aadharattach_btn = Utils.castView(view, R.id.addsubcsf_aadharattach_btn, "field 'addsubcsf_aadharattach_btn'", RelativeLayout.class);
    // Kept only so that unbind can remove the listener later.
    aadharattachBtnView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset runs,
    // so a fast double tap calls selectPick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPick();
      }
    });
    target.addsubcsf_attachpath = Utils.findRequiredViewAsType(source, R.id.addsubcsf_attachpath, "field 'addsubcsf_attachpath'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addsubcsf_action_btn, "field 'addsubcsf_action_btn' and method 'action'");
    target.addsubcsf_action_btn = Utils.castView(view, R.id.addsubcsf_action_btn, "field 'addsubcsf_action_btn'", Button.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
    // This button is bound by method only, so the fragment gets no field for it and unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.addsubcsf_list_btn, "method 'listBTN'");
    listBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listBTN();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubCSFFrag target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addsubcsf_process_screen = null;
    target.addsubcsf_mob_input = null;
    target.addsubcsf_email_input = null;
    target.addsubcsf_aadhar_input = null;
    target.addsubcsf_remarks_input = null;
    target.addsubcsf_name_input = null;
    target.addsubcsf_aadharattach_btn = null;
    target.addsubcsf_attachpath = null;
    target.addsubcsf_action_btn = null;

    // Removing each listener drops the anonymous class's reference to target from the view.
    aadharattachBtnView.setOnClickListener(null);
    aadharattachBtnView = null;
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    listBtnView.setOnClickListener(null);
    listBtnView = null;
  }
}
