/*
 * Connects the receipt activity's layout to its fields and click handlers, and can undo that
 * later. The one-argument constructor uses the window's decor view as the search root and passes
 * it to the two-argument constructor. That constructor looks up each required view by id, stores
 * it on the target, and wires the void and home buttons to the activity's txnVoid and home
 * methods. The two button views are also kept here because unbind needs them to detach their
 * listeners. unbind may run at most once after construction.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayswiffReceiptActicity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private PayswiffReceiptActicity target;
    /**
     * Kept only so unbind can remove the click listener. The activity's own button field is
     * cleared separately.
     */
    private View voidBtnView;
    private View homeBtnView;

    @UiThread
    public PayswiffReceiptActicity_ViewBinding(PayswiffReceiptActicity target) {
        // The activity's content view must already be set, because the lookup searches the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayswiffReceiptActicity_ViewBinding(final PayswiffReceiptActicity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not a TextView. A
        // layout change that drops or retypes one of these ids therefore fails here at bind time
        // rather than later.
        target.posreceipt_ser_name = Utils.findRequiredViewAsType(source, R.id.posreceipt_ser_name, "field 'posreceipt_ser_name'", TextView.class);
        target.posreceipt_csp_name = Utils.findRequiredViewAsType(source, R.id.posreceipt_csp_name, "field 'posreceipt_csp_name'", TextView.class);
        target.posreceipt_amount = Utils.findRequiredViewAsType(source, R.id.posreceipt_amount, "field 'posreceipt_amount'", TextView.class);
        target.posreceipt_status = Utils.findRequiredViewAsType(source, R.id.posreceipt_status, "field 'posreceipt_status'", TextView.class);
        target.posreceipt_errmsg = Utils.findRequiredViewAsType(source, R.id.posreceipt_errmsg, "field 'posreceipt_errmsg'", TextView.class);
        target.posreceipt_terId = Utils.findRequiredViewAsType(source, R.id.posreceipt_terId, "field 'posreceipt_terId'", TextView.class);
        target.posreceipt_card = Utils.findRequiredViewAsType(source, R.id.posreceipt_card, "field 'posreceipt_card'", TextView.class);
        target.posreceipt_cardnumber = Utils.findRequiredViewAsType(source, R.id.posreceipt_cardnumber, "field 'posreceipt_cardnumber'", TextView.class);
        target.posreceipt_refnumber = Utils.findRequiredViewAsType(source, R.id.posreceipt_refnumber, "field 'posreceipt_refnumber'", TextView.class);
        target.posreceipt_paymentId = Utils.findRequiredViewAsType(source, R.id.posreceipt_paymentId, "field 'posreceipt_paymentId'", TextView.class);
        target.posreceipt_txnId = Utils.findRequiredViewAsType(source, R.id.posreceipt_txnId, "field 'posreceipt_txnId'", TextView.class);
        // The view is looked up once as a plain View and then cast. This lets it serve both as the
        // activity's Button field and as the host of the click listener.
        view = Utils.findRequiredView(source, R.id.posreceipt_void_btn, "field 'posreceipt_void_btn' and method 'txnVoid'");
        target.posreceipt_void_btn = Utils.castView(view, R.id.posreceipt_void_btn, "field 'posreceipt_void_btn'", Button.class);
        voidBtnView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // processed, so a quick double tap calls txnVoid once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.txnVoid();
            }
        });
        view = Utils.findRequiredView(source, R.id.posreceipt_home_btn, "field 'posreceipt_home_btn' and method 'home'");
        target.posreceipt_home_btn = Utils.castView(view, R.id.posreceipt_home_btn, "field 'posreceipt_home_btn'", Button.class);
        homeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.home();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before anything else means a second unbind call hits the null check
        // and throws, instead of touching the views again.
        PayswiffReceiptActicity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.posreceipt_ser_name = null;
        target.posreceipt_csp_name = null;
        target.posreceipt_amount = null;
        target.posreceipt_status = null;
        target.posreceipt_errmsg = null;
        target.posreceipt_terId = null;
        target.posreceipt_card = null;
        target.posreceipt_cardnumber = null;
        target.posreceipt_refnumber = null;
        target.posreceipt_paymentId = null;
        target.posreceipt_txnId = null;
        target.posreceipt_void_btn = null;
        target.posreceipt_home_btn = null;

        // Removing the listeners releases the anonymous listener objects, which hold a reference
        // to the activity.
        voidBtnView.setOnClickListener(null);
        voidBtnView = null;
        homeBtnView.setOnClickListener(null);
        homeBtnView = null;
    }
}
