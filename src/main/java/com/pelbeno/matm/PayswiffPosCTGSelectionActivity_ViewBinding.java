/*
 * Binds the switch, amount field, action button and two charge layouts of the cash and sale
 * selection screen into PayswiffPosCTGSelectionActivity, and routes button clicks to selecProceed.
 * unbind clears those references and the listener, and it must be called at most once.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class PayswiffPosCTGSelectionActivity_ViewBinding implements Unbinder {
  private PayswiffPosCTGSelectionActivity target;

  private View view7f08018e;

  @UiThread
  public PayswiffPosCTGSelectionActivity_ViewBinding(PayswiffPosCTGSelectionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayswiffPosCTGSelectionActivity_ViewBinding(final PayswiffPosCTGSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.posctg_selection_switch = Utils.findRequiredViewAsType(source, R.id.posctg_selection_switch, "field 'posctg_selection_switch'", StickySwitch.class);
    target.posctg_selection_amount_input = Utils.findRequiredViewAsType(source, R.id.posctg_selection_amount_input, "field 'posctg_selection_amount_input'", EditText.class);
    // Fetched as a plain View so it can be cast into the field and also keep the debounced click
    // listener.
    view = Utils.findRequiredView(source, R.id.posctg_selection_action_btn, "field 'posctg_selection_action_btn' and method 'selecProceed'");
    target.posctg_selection_action_btn = Utils.castView(view, R.id.posctg_selection_action_btn, "field 'posctg_selection_action_btn'", Button.class);
    view7f08018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecProceed();
      }
    });
    // These layouts are required too, so if either id is absent the constructor throws and no
    // binding is created.
    target.Mpos_cashchargelay = Utils.findRequiredViewAsType(source, R.id.Mpos_cashchargelay, "field 'Mpos_cashchargelay'", LinearLayout.class);
    target.Mpos_salechargelay = Utils.findRequiredViewAsType(source, R.id.Mpos_salechargelay, "field 'Mpos_salechargelay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayswiffPosCTGSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posctg_selection_switch = null;
    target.posctg_selection_amount_input = null;
    target.posctg_selection_action_btn = null;
    target.Mpos_cashchargelay = null;
    target.Mpos_salechargelay = null;

    // Removing the listener drops the button's hold on the activity, which the anonymous listener
    // captured.
    view7f08018e.setOnClickListener(null);
    view7f08018e = null;
  }
}
