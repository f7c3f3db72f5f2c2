/*
 * Connects LandLineRechargeFrag's annotated fields and click methods to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id and assigns it to
 * the fragment's field. It also keeps the two button views so their listeners can be removed
 * later. Clicks on the action and cancel buttons call dthRecharge and cancel through debouncing
 * listeners.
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class LandLineRechargeFrag_ViewBinding implements Unbinder {
    private LandLineRechargeFrag target;

    /**
     * Kept only so that unbind can detach the click listeners after the fragment's fields are
     * nulled.
     */
    private View actionBtnView;
    private View cancelBtnView;

    @UiThread
    public LandLineRechargeFrag_ViewBinding(LandLineRechargeFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type; the quoted text names the field in that error.
        target.landlinerecharge_process_screen = Utils.findRequiredViewAsType(source, R.id.landlinerecharge_process_screen, "field 'landlinerecharge_process_screen'", LinearLayout.class);
        target.landlinerecharge_operator_selector = Utils.findRequiredViewAsType(source, R.id.landlinerecharge_operator_selector, "field 'landlinerecharge_operator_selector'", SearchableSpinner.class);
        target.landlinerecharge_number_input = Utils.findRequiredViewAsType(source, R.id.landlinerecharge_number_input, "field 'landlinerecharge_number_input'", EditText.class);
        target.landlinerecharge_amount_input = Utils.findRequiredViewAsType(source, R.id.landlinerecharge_amount_input, "field 'landlinerecharge_amount_input'", EditText.class);
        target.tvFees = Utils.findRequiredViewAsType(source, R.id.landlinerecharge_txnfee_tag, "field 'tvFees'", TextView.class);
        // The button is looked up once as a plain View, so one reference serves the cast field,
        // the stored view and the click listener.
        View view = Utils.findRequiredView(source, R.id.landlinerecharge_action_btn, "field 'dthrecharge_action_btn' and method 'dthRecharge'");
        target.dthrecharge_action_btn = Utils.castView(view, R.id.landlinerecharge_action_btn, "field 'dthrecharge_action_btn'", Button.class);
        actionBtnView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap calls dthRecharge once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dthRecharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.landlinerecharge_cancel_btn, "field 'dthrecharge_cancel_btn' and method 'cancel'");
        target.dthrecharge_cancel_btn = Utils.castView(view, R.id.landlinerecharge_cancel_btn, "field 'dthrecharge_cancel_btn'", Button.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LandLineRechargeFrag target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.landlinerecharge_process_screen = null;
        target.landlinerecharge_operator_selector = null;
        target.landlinerecharge_number_input = null;
        target.landlinerecharge_amount_input = null;
        target.tvFees = null;
        target.dthrecharge_action_btn = null;
        target.dthrecharge_cancel_btn = null;

        // Removing the listeners stops the kept button views from calling into the fragment after
        // unbinding.
        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
