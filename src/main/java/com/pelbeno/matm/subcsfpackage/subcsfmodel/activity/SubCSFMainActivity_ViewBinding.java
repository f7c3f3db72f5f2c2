/*
 * Connects SubCSFMainActivity's two view fields to their layout views and routes clicks on the
 * user name text to refreshhome. unbind undoes all of this, and it can run only once.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class SubCSFMainActivity_ViewBinding implements Unbinder
{

    private SubCSFMainActivity target;

    private View view2131297265;

    @UiThread
    public SubCSFMainActivity_ViewBinding(SubCSFMainActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCSFMainActivity_ViewBinding(final SubCSFMainActivity target, View source) {
        this.target = target;

        View view;
        target.mainsubcsf_process_screen = Utils.findRequiredViewAsType(source, R.id.mainsubcsf_process_screen, "field 'mainsubcsf_process_screen'", LinearLayout.class);
        // Looked up once and kept in view2131297265 so that unbind can later detach the listener.
        // A missing view makes the lookup throw, with the quoted text naming the field and method.
        // The debouncing listener filters out repeated clicks arriving in quick succession.
        view = Utils.findRequiredView(source, R.id.mainsubcsf_usernametag, "field 'mainsubcsf_usernametag' and method 'refreshhome'");
        target.mainsubcsf_usernametag = Utils.castView(view, R.id.mainsubcsf_usernametag, "field 'mainsubcsf_usernametag'", TextView.class);
        view2131297265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refreshhome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubCSFMainActivity target = this.target;
        // A second call throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainsubcsf_process_screen = null;
        target.mainsubcsf_usernametag = null;

        view2131297265.setOnClickListener(null);
        view2131297265 = null;

    }

}
