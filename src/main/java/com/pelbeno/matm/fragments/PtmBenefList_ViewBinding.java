/*
 * Connects PtmBenefList's annotated fields to views in its inflated layout, routes clicks on the
 * add button to addBenef, and undoes both in unbind. The constructor does all lookups at once.
 * unbind may run only once, and afterwards the fragment's view fields are null again.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class PtmBenefList_ViewBinding implements Unbinder {
    private PtmBenefList target;

    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View view7f0904d2;

    @UiThread
    public PtmBenefList_ViewBinding(final PtmBenefList target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has a different type.
        target.ptm_beneflist_process_screen = Utils.findRequiredViewAsType(source, R.id.ptm_beneflist_process_screen, "field 'ptm_beneflist_process_screen'", LinearLayout.class);
        target.ptm_beneflist_swipe_container = Utils.findRequiredViewAsType(source, R.id.ptm_beneflist_swipe_container, "field 'ptm_beneflist_swipe_container'", SwipeRefreshLayout.class);
        target.ptm_beneflist_recycle = Utils.findRequiredViewAsType(source, R.id.ptm_beneflist_recycle, "field 'ptm_beneflist_recycle'", RecyclerView.class);
        // The add button is looked up once and serves both the field and the click handler, so it
        // is cast afterwards rather than found twice.
        view = Utils.findRequiredView(source, R.id.ptm_beneflist_ac_add_btn, "field 'ptm_beneflist_ac_add_btn' and method 'addBenef'");
        target.ptm_beneflist_ac_add_btn = Utils.castView(view, R.id.ptm_beneflist_ac_add_btn, "field 'ptm_beneflist_ac_add_btn'", RelativeLayout.class);
        view7f0904d2 = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick calls addBenef.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBenef();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PtmBenefList target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptm_beneflist_process_screen = null;
        target.ptm_beneflist_swipe_container = null;
        target.ptm_beneflist_recycle = null;
        target.ptm_beneflist_ac_add_btn = null;

        // Removing the listener stops the detached button from calling into the fragment.
        view7f0904d2.setOnClickListener(null);
        view7f0904d2 = null;
    }
}
