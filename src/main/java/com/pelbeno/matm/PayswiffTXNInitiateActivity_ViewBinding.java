/*
 * Binds the transaction screen's progress layout to its field and clears it again. The
 * one-argument constructor searches the window's decor view, and the lookup throws if the id is
 * missing or is not a LinearLayout. unbind nulls the target first, so a second call throws instead
 * of clearing again.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayswiffTXNInitiateActivity_ViewBinding implements Unbinder {
    private PayswiffTXNInitiateActivity target;

    @UiThread
    public PayswiffTXNInitiateActivity_ViewBinding(PayswiffTXNInitiateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayswiffTXNInitiateActivity_ViewBinding(PayswiffTXNInitiateActivity target, View source) {
        this.target = target;

        target.postxn_process_screen = Utils.findRequiredViewAsType(source, R.id.postxn_process_screen, "field 'postxn_process_screen'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayswiffTXNInitiateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postxn_process_screen = null;
    }
}
