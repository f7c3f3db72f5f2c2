/*
 * ButterKnife binding for CSFMainActivity: the constructor finds each annotated view by id in the
 * decor view, or in a given root, and assigns it to the matching activity field, failing with the
 * quoted field name if a view is missing or has the wrong type. unbind sets those fields back to
 * null and may run only once per binding.
 */
package com.pelbeno.matm.csfpackage;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class CSFMainActivity_ViewBinding implements Unbinder {
  private CSFMainActivity target;

  @UiThread
  public CSFMainActivity_ViewBinding(CSFMainActivity target) {
    // Using the window's decor view means setContentView must have run before binding, as
    // CSFMainActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSFMainActivity_ViewBinding(CSFMainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.csf_toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.csf_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.csf_nav_view, "field 'navigationView'", NavigationView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.csf_bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.nav_expandablelist = Utils.findRequiredViewAsType(source, R.id.csf_nav_expandablelist, "field 'nav_expandablelist'", ExpandableListView.class);
    target.mainactivity_process_screen = Utils.findRequiredViewAsType(source, R.id.csf_mainactivity_process_screen, "field 'mainactivity_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSFMainActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.bottomNavigationView = null;
    target.nav_expandablelist = null;
    target.mainactivity_process_screen = null;
  }
}
