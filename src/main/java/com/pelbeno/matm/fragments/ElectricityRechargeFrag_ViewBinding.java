/*
 * Connects ElectricityRechargeFrag's annotated fields to views found in the inflated layout and
 * routes the two button clicks to electricityRecharge and cancel. The constructor does all lookups
 * up front. unbind undoes them by clearing the fields and detaching the click listeners, and it
 * can be called only once.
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
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class ElectricityRechargeFrag_ViewBinding implements Unbinder {
    private ElectricityRechargeFrag target;

    /**
     * Keep the two button views so unbind can detach the click listeners set on them.
     */
    private View view7f090307;
    private View view7f09030a;

    @UiThread
    public ElectricityRechargeFrag_ViewBinding(final ElectricityRechargeFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the quoted string names the field in that error.
        target.electrecharge_process_screen = Utils.findRequiredViewAsType(source, R.id.electrecharge_process_screen, "field 'electrecharge_process_screen'", LinearLayout.class);
        target.electrecharge_operator_selector = Utils.findRequiredViewAsType(source, R.id.electrecharge_operator_selector, "field 'electrecharge_operator_selector'", SearchableSpinner.class);
        target.electrecharge_acnumber_input_lay = Utils.findRequiredViewAsType(source, R.id.electrecharge_acnumber_input_lay, "field 'electrecharge_acnumber_input_lay'", TextInputLayout.class);
        target.electrecharge_acnumber_input = Utils.findRequiredViewAsType(source, R.id.electrecharge_acnumber_input, "field 'electrecharge_acnumber_input'", EditText.class);
        target.electrecharge_cusname_input_lay = Utils.findRequiredViewAsType(source, R.id.electrecharge_cusname_input_lay, "field 'electrecharge_cusname_input_lay'", TextInputLayout.class);
        target.electrecharge_cusname_input = Utils.findRequiredViewAsType(source, R.id.electrecharge_cusname_input, "field 'electrecharge_cusname_input'", EditText.class);
        target.electrecharge_cycle_input_lay = Utils.findRequiredViewAsType(source, R.id.electrecharge_cycle_input_lay, "field 'electrecharge_cycle_input_lay'", TextInputLayout.class);
        target.electrecharge_cycle_input = Utils.findRequiredViewAsType(source, R.id.electrecharge_cycle_input, "field 'electrecharge_cycle_input'", EditText.class);
        target.electrecharge_amount_input_lay = Utils.findRequiredViewAsType(source, R.id.electrecharge_amount_input_lay, "field 'electrecharge_amount_input_lay'", TextInputLayout.class);
        target.electrecharge_amount_input = Utils.findRequiredViewAsType(source, R.id.electrecharge_amount_input, "field 'electrecharge_amount_input'", EditText.class);
        target.tvFees = Utils.findRequiredViewAsType(source, R.id.electrecharge_txnfee_tag, "field 'tvFees'", TextView.class);

        // The action button is looked up once and used both for the field and for the click
        // handler, so the description names both.
        View view = Utils.findRequiredView(source, R.id.electrecharge_action_btn, "field 'electrecharge_action_btn' and method 'electricityRecharge'");
        target.electrecharge_action_btn = Utils.castView(view, R.id.electrecharge_action_btn, "field 'electrecharge_action_btn'", Button.class);
        view7f090307 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so taps landing together do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.electricityRecharge();
            }
        });

        view = Utils.findRequiredView(source, R.id.electrecharge_cancel_btn, "field 'electrecharge_cancel_btn' and method 'cancel'");
        target.electrecharge_cancel_btn = Utils.castView(view, R.id.electrecharge_cancel_btn, "field 'electrecharge_cancel_btn'", Button.class);
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectricityRechargeFrag target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its references to the destroyed views.
        target.electrecharge_process_screen = null;
        target.electrecharge_operator_selector = null;
        target.electrecharge_acnumber_input_lay = null;
        target.electrecharge_acnumber_input = null;
        target.electrecharge_cusname_input_lay = null;
        target.electrecharge_cusname_input = null;
        target.electrecharge_cycle_input_lay = null;
        target.electrecharge_cycle_input = null;
        target.electrecharge_amount_input_lay = null;
        target.electrecharge_amount_input = null;
        target.tvFees = null;
        target.electrecharge_action_btn = null;
        target.electrecharge_cancel_btn = null;

        // Listeners are removed so the buttons no longer hold a reference back to the fragment
        // through the click handlers.
        view7f090307.setOnClickListener(null);
        view7f090307 = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
    }
}
