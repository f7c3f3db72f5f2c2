/*
 * Connects a BBPSCompStatus instance to the views of its layout and wires its search button to
 * searchComp, then undoes all of it on unbind. The constructor looks up each required view by id
 * in source, casts it to the field's type and stores it on target. The click listener is wrapped
 * in a debouncing listener, so rapid repeat taps are filtered before searchComp runs. unbind may
 * run only once after construction: it nulls every view field and detaches the listener, and a
 * second call throws because target has already been cleared.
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

public class BBPSCompStatus_ViewBinding implements Unbinder {
  private BBPSCompStatus target;

  /**
   * Keeps the search button after unbind has nulled target's field, so its click listener can
   * still be removed at the end of unbind.
   */
  private View view7f090118;

  @UiThread
  public BBPSCompStatus_ViewBinding(final BBPSCompStatus target, View source) {
    this.target = target;

    View view;
    target.bbpscompsta_compid_input = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compid_input, "field 'bbpscompsta_compid_input'", EditText.class);
    // One view backs both the button field and the searchComp handler, so it is fetched once as a
    // plain View and cast afterwards. The description string names both uses for the failure
    // message if the id is absent.
    view = Utils.findRequiredView(source, R.id.bbpscompsta_search_btn, "field 'bbpscompsta_search_btn' and method 'searchComp'");
    target.bbpscompsta_search_btn = Utils.castView(view, R.id.bbpscompsta_search_btn, "field 'bbpscompsta_search_btn'", Button.class);
    view7f090118 = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling searchComp until it is detached in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchComp();
      }
    });
    target.bbpscompsta_search_lay = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_search_lay, "field 'bbpscompsta_search_lay'", CardView.class);
    target.bbpscompsta_compid_value = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compid_value, "field 'bbpscompsta_compid_value'", TextView.class);
    target.bbpscompsta_compstatus_value = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compstatus_value, "field 'bbpscompsta_compstatus_value'", TextView.class);
    target.bbpscompsta_compassign_value = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compassign_value, "field 'bbpscompsta_compassign_value'", TextView.class);
    target.bbpscompsta_compreason_value = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compreason_value, "field 'bbpscompsta_compreason_value'", TextView.class);
    target.bbpscompsta_compremarks_value = Utils.findRequiredViewAsType(source, R.id.bbpscompsta_compremarks_value, "field 'bbpscompsta_compremarks_value'", TextView.class);
    target.bbpscompsts_process_screen = Utils.findRequiredViewAsType(source, R.id.bbpscompsts_process_screen, "field 'bbpscompsts_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBPSCompStatus target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.bbpscompsta_compid_input = null;
    target.bbpscompsta_search_btn = null;
    target.bbpscompsta_search_lay = null;
    target.bbpscompsta_compid_value = null;
    target.bbpscompsta_compstatus_value = null;
    target.bbpscompsta_compassign_value = null;
    target.bbpscompsta_compreason_value = null;
    target.bbpscompsta_compremarks_value = null;
    target.bbpscompsts_process_screen = null;

    // The listener is removed through the saved reference, since target.bbpscompsta_search_btn was
    // nulled a few lines earlier.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
