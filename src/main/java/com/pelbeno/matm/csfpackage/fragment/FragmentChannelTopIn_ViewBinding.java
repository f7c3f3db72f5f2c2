/*
 * Wires FragmentChannelTopIn's view fields to the views in its inflated layout and sends taps on
 * the action button to the fragment's submit method. The constructor resolves every view by ID at
 * bind time. unbind later clears those same fields and the click listener, and it may be called
 * only once per binding.
 */
package com.pelbeno.matm.csfpackage.fragment;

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

public class FragmentChannelTopIn_ViewBinding implements Unbinder {
  private FragmentChannelTopIn target;

  /**
   * Kept apart from the fragment field so unbind can still detach the listener after the fragment
   * reference has been nulled.
   */
  private View channeltopinActionBtnView;

  @UiThread
  public FragmentChannelTopIn_ViewBinding(final FragmentChannelTopIn target, View source) {
    this.target = target;

    View view;
    target.channeltopin_serachlay = Utils.findRequiredViewAsType(source, R.id.channeltopin_serachlay, "field 'channeltopin_serachlay'", LinearLayout.class);
    target.channeltopin_user_selector = Utils.findRequiredViewAsType(source, R.id.channeltopin_user_selector, "field 'channeltopin_user_selector'", SearchableSpinner.class);
    target.channeltopin_process_screen = Utils.findRequiredViewAsType(source, R.id.channeltopin_process_screen, "field 'channeltopin_process_screen'", LinearLayout.class);
    target.channeltopin_topinamount_input = Utils.findRequiredViewAsType(source, R.id.channeltopin_topinamount_input, "field 'channeltopin_topinamount_input'", EditText.class);
    target.channeltopin_topinremarks_input = Utils.findRequiredViewAsType(source, R.id.channeltopin_topinremarks_input, "field 'channeltopin_topinremarks_input'", EditText.class);
    // Looked up as a plain View first so that one instance receives both the cast Button field and
    // the click listener. A missing ID fails here at bind time, not at the first tap.
    view = Utils.findRequiredView(source, R.id.channeltopin_action_btn, "field 'channeltopin_action_btn' and method 'submit'");
    target.channeltopin_action_btn = Utils.castView(view, R.id.channeltopin_action_btn, "field 'channeltopin_action_btn'", Button.class);
    channeltopinActionBtnView = view;
    // The debouncing wrapper drops repeat taps that arrive before the previous one has been
    // handled, so a quick double tap normally runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChannelTopIn target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channeltopin_serachlay = null;
    target.channeltopin_user_selector = null;
    target.channeltopin_process_screen = null;
    target.channeltopin_topinamount_input = null;
    target.channeltopin_topinremarks_input = null;
    target.channeltopin_action_btn = null;

    // The anonymous listener captured the fragment, so clearing it stops the button from keeping
    // the fragment reachable.
    channeltopinActionBtnView.setOnClickListener(null);
    channeltopinActionBtnView = null;
  }
}
