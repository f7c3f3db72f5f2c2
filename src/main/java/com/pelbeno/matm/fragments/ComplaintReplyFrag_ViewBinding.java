/*
 * Connects ComplaintReplyFrag's annotated fields to views in its inflated layout, and sends clicks
 * on the call icon and the reply button to its call() and reply() methods. The constructor looks
 * up each view by ID and fails if a required one is missing or of the wrong type. unbind() later
 * clears those fields and detaches the listeners. Each binding can be unbound only once; a second
 * unbind throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.google.android.material.appbar.AppBarLayout;

public class ComplaintReplyFrag_ViewBinding implements Unbinder {
/**
 * Set by the constructor and nulled by unbind(), which is how a repeated unbind is detected.
 */
private ComplaintReplyFrag target;

/**
 * The two clickable views are kept so unbind() can detach their listeners.
 */
private View callView;
private View replyView;

@UiThread
public ComplaintReplyFrag_ViewBinding(final ComplaintReplyFrag target, View source) {
    this.target = target;

    // Reused for each view that needs a click handler.
    View view;
    target.compreply_process_screen = Utils.findRequiredViewAsType(source, R.id.compreply_process_screen, "field 'compreply_process_screen'", LinearLayout.class);
    target.compreplylist_swipe_container = Utils.findRequiredViewAsType(source, R.id.compreplylist_swipe_container, "field 'compreplylist_swipe_container'", SwipeRefreshLayout.class);
    target.compreply_item_id = Utils.findRequiredViewAsType(source, R.id.compreply_item_id, "field 'compreply_item_id'", TextView.class);
    target.compreply_item_status = Utils.findRequiredViewAsType(source, R.id.compreply_item_status, "field 'compreply_item_status'", TextView.class);
    target.compreply_item_status_indicator = Utils.findRequiredViewAsType(source, R.id.compreply_item_status_indicator, "field 'compreply_item_status_indicator'", ImageView.class);
    target.compreply_item_appname = Utils.findRequiredViewAsType(source, R.id.compreply_item_appname, "field 'compreply_item_appname'", TextView.class);
    target.compreply_item_comptype_descr = Utils.findRequiredViewAsType(source, R.id.compreply_item_comptype_descr, "field 'compreply_item_comptype_descr'", TextView.class);
    target.compreply_item_comp_descr = Utils.findRequiredViewAsType(source, R.id.compreply_item_comp_descr, "field 'compreply_item_comp_descr'", TextView.class);
    target.compreply_item_cus_name = Utils.findRequiredViewAsType(source, R.id.compreply_item_cus_name, "field 'compreply_item_cus_name'", TextView.class);
    target.compreply_item_compdate = Utils.findRequiredViewAsType(source, R.id.compreply_item_compdate, "field 'compreply_item_compdate'", TextView.class);
    // The call icon is looked up once, stored in its field, then given a click listener.
    view = Utils.findRequiredView(source, R.id.compreply_item_call, "field 'compreply_item_call' and method 'call'");
    target.compreply_item_call = Utils.castView(view, R.id.compreply_item_call, "field 'compreply_item_call'", ImageView.class);
    callView = view;
    // DebouncingOnClickListener lets taps that arrive together trigger call() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.call();
        }
    });
    target.compreply_toolbar = Utils.findRequiredViewAsType(source, R.id.compreply_toolbar, "field 'compreply_toolbar'", Toolbar.class);
    target.replyapp_bar = Utils.findRequiredViewAsType(source, R.id.replyapp_bar, "field 'replyapp_bar'", AppBarLayout.class);
    target.compreplylist_recycle = Utils.findRequiredViewAsType(source, R.id.compreplylist_recycle, "field 'compreplylist_recycle'", RecyclerView.class);
    // The reply button has no field; it is looked up only to attach the reply() listener.
    view = Utils.findRequiredView(source, R.id.compreply_item_reply, "method 'reply'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.reply();
        }
    });
}

/**
 * Undoes the constructor: every bound field is nulled and both click listeners are detached, so
 * neither the fragment nor the views keep references to each other.
 */
@Override
@CallSuper
public void unbind() {
    ComplaintReplyFrag target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compreply_process_screen = null;
    target.compreplylist_swipe_container = null;
    target.compreply_item_id = null;
    target.compreply_item_status = null;
    target.compreply_item_status_indicator = null;
    target.compreply_item_appname = null;
    target.compreply_item_comptype_descr = null;
    target.compreply_item_comp_descr = null;
    target.compreply_item_cus_name = null;
    target.compreply_item_compdate = null;
    target.compreply_item_call = null;
    target.compreply_toolbar = null;
    target.replyapp_bar = null;
    target.compreplylist_recycle = null;

    // Removing the listeners drops their references to the fragment before the stored views are
    // released.
    callView.setOnClickListener(null);
    callView = null;
    replyView.setOnClickListener(null);
    replyView = null;
}
}
