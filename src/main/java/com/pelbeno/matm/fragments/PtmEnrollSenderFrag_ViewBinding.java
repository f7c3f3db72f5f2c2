/*
 * Fills PtmEnrollSenderFrag's annotated fields from its inflated layout and attaches click
 * handlers: the action button calls enrollSender and the resend button calls enrollResendOTP. The
 * constructor does every lookup at once and fails on the first missing or wrongly typed view.
 * unbind clears the fields and both listeners, and it may run only once.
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

public class PtmEnrollSenderFrag_ViewBinding implements Unbinder {
    private PtmEnrollSenderFrag target;

    /**
     * Both view references are held so unbind can detach the listeners, since the resend button
     * has no field on the fragment.
     */
    private View view7f0904dc;
    private View view7f0904e4;

    @UiThread
    public PtmEnrollSenderFrag_ViewBinding(final PtmEnrollSenderFrag target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its quoted field description if the id is absent or the
        // view is of another type.
        target.ptm_enrollsender_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_process_screen, "field 'ptm_enrollsender_process_screen'", LinearLayout.class);
        target.ptm_enrollsender_sender_nolable = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_sender_nolable, "field 'ptm_enrollsender_sender_nolable'", TextView.class);
        target.ptm_enrollsender_firstname_input = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_firstname_input, "field 'ptm_enrollsender_firstname_input'", EditText.class);
        target.ptm_enrollsender_lastname_input = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_lastname_input, "field 'ptm_enrollsender_lastname_input'", EditText.class);
        target.ptm_enrollsender_add_a_input = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_add_a_input, "field 'ptm_enrollsender_add_a_input'", EditText.class);
        target.ptm_enrollsender_add_b_input = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_add_b_input, "field 'ptm_enrollsender_add_b_input'", EditText.class);
        // The field ptm_enrollsender_pincode_input is filled from the otp_input id, so the field
        // name and the id differ.
        target.ptm_enrollsender_pincode_input = Utils.findRequiredViewAsType(source, R.id.ptm_enrollsender_otp_input, "field 'ptm_enrollsender_pincode_input'", EditText.class);
        // One lookup serves both the action button field and its click handler, so the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.ptm_enrollsender_action_btn, "field 'ptm_enrollsender_action_btn' and method 'enrollSender'");
        target.ptm_enrollsender_action_btn = Utils.castView(view, R.id.ptm_enrollsender_action_btn, "field 'ptm_enrollsender_action_btn'", Button.class);
        view7f0904dc = view;
        // A debounced tap on the action button calls enrollSender, which validates the fields
        // before sending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enrollSender();
            }
        });
        // The resend view is looked up only for its listener, so the description string names just
        // the method.
        view = Utils.findRequiredView(source, R.id.ptm_enrollsender_resendotpbtn, "method 'enrollResendOTP'");
        view7f0904e4 = view;
        // Debounced like the action button; a tap calls enrollResendOTP.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enrollResendOTP();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PtmEnrollSenderFrag target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the old layout's views.
        target.ptm_enrollsender_process_screen = null;
        target.ptm_enrollsender_sender_nolable = null;
        target.ptm_enrollsender_firstname_input = null;
        target.ptm_enrollsender_lastname_input = null;
        target.ptm_enrollsender_add_a_input = null;
        target.ptm_enrollsender_add_b_input = null;
        target.ptm_enrollsender_pincode_input = null;
        target.ptm_enrollsender_action_btn = null;

        // Listeners are removed from the stored views so the detached buttons no longer call into
        // the fragment.
        view7f0904dc.setOnClickListener(null);
        view7f0904dc = null;
        view7f0904e4.setOnClickListener(null);
        view7f0904e4 = null;
    }
}
