/*
 * Connects TopInChildFragBeneficiery to its inflated layout. The constructor looks up five views
 * by id, casts them into the fragment's fields, and wires the action and cancel buttons to
 * benef_action and goBack through debouncing click listeners. unbind reverses this by clearing the
 * fields and both listeners, and may run only once per binding.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class TopInChildFragBeneficiery_ViewBinding implements Unbinder {
    private TopInChildFragBeneficiery target;

    private View view7f0905ae;
    private View view7f0905af;

    @UiThread
    public TopInChildFragBeneficiery_ViewBinding(final TopInChildFragBeneficiery target, View source) {
        this.target = target;

        View view;
        // A missing id in the layout, or a view of another type, makes this lookup throw an
        // exception that names the field.
        target.topin_benef_process_screen = Utils.findRequiredViewAsType(source, R.id.topin_benef_process_screen, "field 'topin_benef_process_screen'", LinearLayout.class);
        target.topin_benef_selector = Utils.findRequiredViewAsType(source, R.id.topin_benef_selector, "field 'topin_benef_selector'", SearchableSpinner.class);
        target.topin_benef_ac_input = Utils.findRequiredViewAsType(source, R.id.topin_benef_ac_input, "field 'topin_benef_ac_input'", EditText.class);
        target.topin_benef_ifsc_input = Utils.findRequiredViewAsType(source, R.id.topin_benef_ifsc_input, "field 'topin_benef_ifsc_input'", EditText.class);
        // The action button is looked up once and used both for the field and for the click
        // listener. The view is also kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.topin_benef_action_btn, "field 'topin_benef_action_btn' and method 'benef_action'");
        target.topin_benef_action_btn = Utils.castView(view, R.id.topin_benef_action_btn, "field 'topin_benef_action_btn'", Button.class);
        view7f0905ae = view;
        // The debouncing listener keeps rapid repeated taps from running the handler several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.benef_action();
            }
        });
        // The cancel button has no field in the fragment; only this listener and the kept view tie
        // it to goBack.
        view7f0905af = Utils.findRequiredView(source, R.id.topin_benef_cancel_btn, "method 'goBack'");
        view7f0905af.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopInChildFragBeneficiery target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topin_benef_process_screen = null;
        target.topin_benef_selector = null;
        target.topin_benef_ac_input = null;
        target.topin_benef_ifsc_input = null;
        target.topin_benef_action_btn = null;

        // Removing the listeners stops a late click from calling into a fragment whose view fields
        // are now null.
        view7f0905ae.setOnClickListener(null);
        view7f0905ae = null;
        view7f0905af.setOnClickListener(null);
        view7f0905af = null;
    }
}
