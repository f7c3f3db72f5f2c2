/*
 * Connects CmfSkuEditFrag's annotated fields and its click handler to the views in the inflated
 * layout, and releases them again. The constructor fills each field from the source view and wires
 * the action button to submit. unbind reverses this and may run only once per instance.
 */
package com.pelbeno.matm.cmfpackage.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class CmfSkuEditFrag_ViewBinding implements Unbinder {
  private CmfSkuEditFrag target;

  /**
   * Kept so that unbind can remove the listener it set on the action button.
   */
  private View view7f0901f6;

  @UiThread
  public CmfSkuEditFrag_ViewBinding(final CmfSkuEditFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or belongs to a view of another type.
    target.skuedt_process_screen = Utils.findRequiredViewAsType(source, R.id.skuedt_process_screen, "field 'skuedt_process_screen'", LinearLayout.class);
    target.cmfskuedt_for = Utils.findRequiredViewAsType(source, R.id.cmfskuedt_for, "field 'cmfskuedt_for'", TextView.class);
    target.cmfskuedt_type = Utils.findRequiredViewAsType(source, R.id.cmfskuedt_type, "field 'cmfskuedt_type'", TextView.class);
    target.cmfskuedt_fee = Utils.findRequiredViewAsType(source, R.id.cmfskuedt_fee, "field 'cmfskuedt_fee'", TextView.class);
    target.cmfskuedt_availunit = Utils.findRequiredViewAsType(source, R.id.cmfskuedt_availunit, "field 'cmfskuedt_availunit'", TextView.class);
    target.cmfskuedt_fee_input = Utils.findRequiredViewAsType(source, R.id.cmfskuedt_fee_input, "field 'cmfskuedt_fee_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cmfskuedt_action_btn, "method 'submit'");
    view7f0901f6 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, which
    // limits duplicate submit calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CmfSkuEditFrag target = this.target;
    // Clearing target first makes a second unbind call fail here; CmfSkuEditFrag.onDestroyView
    // avoids that by setting its Unbinder to null after one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuedt_process_screen = null;
    target.cmfskuedt_for = null;
    target.cmfskuedt_type = null;
    target.cmfskuedt_fee = null;
    target.cmfskuedt_availunit = null;
    target.cmfskuedt_fee_input = null;

    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
