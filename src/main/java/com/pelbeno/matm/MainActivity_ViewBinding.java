/*
 * Connects MainActivity's fields to its layout's toolbar, drawer, navigation view, bottom
 * navigation bar, expandable menu list and progress screen. Construction looks up each view by id
 * and stores it on the activity; no listeners are attached here. unbind clears all six fields and
 * throws if it has already run.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; that is the check unbind relies on.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups start at the window's decor view, so they only succeed after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so binding stops at the first
    // mismatch.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.nav_expandablelist = Utils.findRequiredViewAsType(source, R.id.nav_expandablelist, "field 'nav_expandablelist'", ExpandableListView.class);
    target.mainactivity_process_screen = Utils.findRequiredViewAsType(source, R.id.mainactivity_process_screen, "field 'mainactivity_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.bottomNavigationView = null;
    target.nav_expandablelist = null;
    target.mainactivity_process_screen = null;
  }
}
