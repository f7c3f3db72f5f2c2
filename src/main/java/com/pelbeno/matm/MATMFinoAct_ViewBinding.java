/*
 * Connects MATMFinoAct's fields to its layout: two checkboxes, a transaction-type radio group with
 * three options, the proceed button, the amount box, the progress screen and the AEPS customer's
 * Aadhaar box and bank list. Only fields are
 * bound, with no click handlers, so the activity attaches its own listeners. unbind sets every
 * field back to null and throws on a second call.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MATMFinoAct_ViewBinding implements Unbinder {
  /**
   * Set on binding and cleared by unbind; its being null marks the bindings as cleared.
   */
  private MATMFinoAct target;

  @UiThread
  public MATMFinoAct_ViewBinding(MATMFinoAct target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MATMFinoAct_ViewBinding(MATMFinoAct target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted text names the field in that
    // error.
    target.cbMicroATM = Utils.findRequiredViewAsType(source, R.id.cb_micro_atm, "field 'cbMicroATM'", CheckBox.class);
    target.cbAEPS = Utils.findRequiredViewAsType(source, R.id.cb_aeps, "field 'cbAEPS'", CheckBox.class);
    target.rgTransactionType = Utils.findRequiredViewAsType(source, R.id.rg_trans_type, "field 'rgTransactionType'", RadioGroup.class);
    target.rbCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.rb_cw, "field 'rbCashWithdrawal'", RadioButton.class);
    target.rbLts = Utils.findRequiredViewAsType(source, R.id.rb_lts, "field 'rbLts'", RadioButton.class);
    target.rbBalanceEnquiry = Utils.findRequiredViewAsType(source, R.id.rb_be, "field 'rbBalanceEnquiry'", RadioButton.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btn_proceed, "field 'btnProceed'", Button.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.mfio_process_screen = Utils.findRequiredViewAsType(source, R.id.mfio_process_screen, "field 'mfio_process_screen'", LinearLayout.class);
    target.etAadhaar = Utils.findRequiredViewAsType(source, R.id.et_aadhaar, "field 'etAadhaar'", EditText.class);
    target.spBank = Utils.findRequiredViewAsType(source, R.id.sp_bank, "field 'spBank'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MATMFinoAct target = this.target;
    // A second unbind fails here with a clear message instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even if the activity object stays reachable.
    target.cbMicroATM = null;
    target.cbAEPS = null;
    target.rgTransactionType = null;
    target.rbCashWithdrawal = null;
    target.rbLts = null;
    target.rbBalanceEnquiry = null;
    target.btnProceed = null;
    target.etAmount = null;
    target.mfio_process_screen = null;
    target.etAadhaar = null;
    target.spBank = null;
  }
}
