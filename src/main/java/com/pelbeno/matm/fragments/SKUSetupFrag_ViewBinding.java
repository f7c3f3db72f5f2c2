/*
 * ButterKnife binding for SKUSetupFrag. The constructor looks up each required view by id in the
 * inflated layout, casts it, stores it in the fragment's fields, and routes clicks on the action
 * button to skuupdateAction. unbind clears every field and the button's listener, and it throws if
 * called a second time.
 */
package com.pelbeno.matm.fragments;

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

public class SKUSetupFrag_ViewBinding implements Unbinder {
  private SKUSetupFrag target;

  /**
   * Keeps the action button so unbind can still remove its click listener after the fragment's
   * field is cleared.
   */
  private View view7f090554;

  @UiThread
  public SKUSetupFrag_ViewBinding(final SKUSetupFrag target, View source) {
    this.target = target;

    View view;
    target.csf_edtsku_process_screen = Utils.findRequiredViewAsType(source, R.id.csf_edtsku_process_screen, "field 'csf_edtsku_process_screen'", LinearLayout.class);
    target.skuedt_type = Utils.findRequiredViewAsType(source, R.id.skuedt_type, "field 'skuedt_type'", TextView.class);
    target.skuedt_csfname = Utils.findRequiredViewAsType(source, R.id.skuedt_csfname, "field 'skuedt_csfname'", TextView.class);
    target.skuedt_fees_input = Utils.findRequiredViewAsType(source, R.id.skuedt_fees_input, "field 'skuedt_fees_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.skuedt_action_btn, "field 'skuedt_action_btn' and method 'skuupdateAction'");
    target.skuedt_action_btn = Utils.castView(view, R.id.skuedt_action_btn, "field 'skuedt_action_btn'", Button.class);
    view7f090554 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // two fee updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skuupdateAction();
      }
    });
    target.skuedt_fee = Utils.findRequiredViewAsType(source, R.id.skuedt_fee, "field 'skuedt_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SKUSetupFrag target = this.target;
    // target becomes null on the first call, so this check is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csf_edtsku_process_screen = null;
    target.skuedt_type = null;
    target.skuedt_csfname = null;
    target.skuedt_fees_input = null;
    target.skuedt_action_btn = null;
    target.skuedt_fee = null;

    view7f090554.setOnClickListener(null);
    view7f090554 = null;
  }
}
