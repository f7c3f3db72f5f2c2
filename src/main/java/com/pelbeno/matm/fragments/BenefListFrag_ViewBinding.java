/*
 * Connects BenefListFrag's four @BindView fields to views in the inflated layout and sends clicks
 * on beneflist_ac_add_btn to addBenef. ButterKnife.bind in onCreateView creates this binding, and
 * unbind undoes every assignment it makes.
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

public class BenefListFrag_ViewBinding implements Unbinder {
  private BenefListFrag target;

  /**
   * Kept so that unbind can remove the click listener from the add button.
   */
  private View view7f090177;

  @UiThread
  public BenefListFrag_ViewBinding(final BenefListFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.beneflist_process_screen = Utils.findRequiredViewAsType(source, R.id.beneflist_process_screen, "field 'beneflist_process_screen'", LinearLayout.class);
    target.beneflist_swipe_container = Utils.findRequiredViewAsType(source, R.id.beneflist_swipe_container, "field 'beneflist_swipe_container'", SwipeRefreshLayout.class);
    target.beneflist_recycle = Utils.findRequiredViewAsType(source, R.id.beneflist_recycle, "field 'beneflist_recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.beneflist_ac_add_btn, "field 'beneflist_ac_add_btn' and method 'addBenef'");
    target.beneflist_ac_add_btn = Utils.castView(view, R.id.beneflist_ac_add_btn, "field 'beneflist_ac_add_btn'", RelativeLayout.class);
    view7f090177 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not start two fragment transactions.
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
    BenefListFrag target = this.target;
    // Because target has already been set to null, a second unbind call throws instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beneflist_process_screen = null;
    target.beneflist_swipe_container = null;
    target.beneflist_recycle = null;
    target.beneflist_ac_add_btn = null;

    // Removing the listener releases the reference that the anonymous listener holds to the
    // fragment.
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
