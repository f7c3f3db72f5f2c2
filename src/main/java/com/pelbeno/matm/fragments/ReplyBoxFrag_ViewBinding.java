/*
 * Connects a ReplyBoxFrag to its layout. The constructor fills the overlay, the three spinners,
 * the response input and the action button by id, and sends debounced taps on that button to
 * postReply(). unbind() nulls those fields and detaches the listener, and a second call throws.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class ReplyBoxFrag_ViewBinding implements Unbinder {
  private ReplyBoxFrag target;

  private View viewActionBtn;

  @UiThread
  public ReplyBoxFrag_ViewBinding(final ReplyBoxFrag target, View source) {
    this.target = target;

    View view;
    target.replybox_process_screen = Utils.findRequiredViewAsType(source, R.id.replybox_process_screen, "field 'replybox_process_screen'", LinearLayout.class);
    target.replybox_status_selector = Utils.findRequiredViewAsType(source, R.id.replybox_status_selector, "field 'replybox_status_selector'", Spinner.class);
    target.replybox_assigntype_selector = Utils.findRequiredViewAsType(source, R.id.replybox_assigntype_selector, "field 'replybox_assigntype_selector'", Spinner.class);
    target.replybox_assignuser_selector = Utils.findRequiredViewAsType(source, R.id.replybox_assignuser_selector, "field 'replybox_assignuser_selector'", Spinner.class);
    target.replybox_response_input = Utils.findRequiredViewAsType(source, R.id.replybox_response_input, "field 'replybox_response_input'", EditText.class);
    // One lookup serves as both the Button field and the click target; castView throws if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.replybox_action_btn, "field 'replybox_action_btn' and method 'postReply'");
    target.replybox_action_btn = Utils.castView(view, R.id.replybox_action_btn, "field 'replybox_action_btn'", Button.class);
    viewActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postReply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyBoxFrag target = this.target;
    // Nulling before clearing makes any repeated unbind() fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replybox_process_screen = null;
    target.replybox_status_selector = null;
    target.replybox_assigntype_selector = null;
    target.replybox_assignuser_selector = null;
    target.replybox_response_input = null;
    target.replybox_action_btn = null;

    // The listener captures target, so detaching it keeps the button from holding the fragment
    // alive.
    viewActionBtn.setOnClickListener(null);
    viewActionBtn = null;
  }
}
