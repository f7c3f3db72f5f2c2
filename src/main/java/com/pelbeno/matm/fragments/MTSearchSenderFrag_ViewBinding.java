/*
 * Connects MTSearchSenderFrag's annotated view fields and click handlers to the views inside a
 * given root view, and undoes that wiring. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it into the fragment. When it returns, every bound
 * field is set; otherwise an exception has been thrown. unbind clears those fields and the two
 * click listeners, and it can run only once per instance.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;

public class MTSearchSenderFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the bound fields can be cleared. A null value marks the binding as
   * already released.
   */
  private MTSearchSenderFrag target;

  /**
   * Keeps the action button view so unbind can still remove its listener after the fragment's own
   * field has been nulled.
   */
  private View view7f09045a;

  /**
   * Keeps the enroll button view for the same reason.
   */
  private View view7f09045b;

  @UiThread
  public MTSearchSenderFrag_ViewBinding(final MTSearchSenderFrag target, View source) {
    this.target = target;

    View view;
    target.mt_searchsender_process_screen = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_process_screen, "field 'mt_searchsender_process_screen'", LinearLayout.class);
    target.mt_searchsender_mobile_input = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_mobile_input, "field 'mt_searchsender_mobile_input'", EditText.class);
    // The description string goes into the exception message if the view is absent, naming both
    // the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.mt_searchsender_action_btn, "field 'mt_searchsender_action_btn' and method 'searchSender'");
    target.mt_searchsender_action_btn = Utils.castView(view, R.id.mt_searchsender_action_btn, "field 'mt_searchsender_action_btn'", Button.class);
    view7f09045a = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores further clicks until the
    // main thread has handled the current one, and then call searchSender.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSender();
      }
    });
    target.mt_searchsender_lay = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_lay, "field 'mt_searchsender_lay'", CardView.class);
    target.mt_searchsender_prftag = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_prftag, "field 'mt_searchsender_prftag'", TextView.class);
    target.mt_searchsender_hiddenlay = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_hiddenlay, "field 'mt_searchsender_hiddenlay'", LinearLayout.class);
    target.mt_searchsender_number = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_number, "field 'mt_searchsender_number'", TextView.class);
    target.mt_searchsender_name = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_name, "field 'mt_searchsender_name'", TextView.class);
    target.mt_searchsender_pin = Utils.findRequiredViewAsType(source, R.id.mt_searchsender_pin, "field 'mt_searchsender_pin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mt_searchsender_enroll_btn, "field 'mt_searchsender_enroll_btn' and method 'enroll'");
    target.mt_searchsender_enroll_btn = Utils.castView(view, R.id.mt_searchsender_enroll_btn, "field 'mt_searchsender_enroll_btn'", Button.class);
    view7f09045b = view;
    // Wired the same way, forwarding to enroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enroll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MTSearchSenderFrag target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mt_searchsender_process_screen = null;
    target.mt_searchsender_mobile_input = null;
    target.mt_searchsender_action_btn = null;
    target.mt_searchsender_lay = null;
    target.mt_searchsender_prftag = null;
    target.mt_searchsender_hiddenlay = null;
    target.mt_searchsender_number = null;
    target.mt_searchsender_name = null;
    target.mt_searchsender_pin = null;
    target.mt_searchsender_enroll_btn = null;

    // Listeners are detached through the saved view references because the fragment's button
    // fields were nulled just above.
    view7f09045a.setOnClickListener(null);
    view7f09045a = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
  }
}
