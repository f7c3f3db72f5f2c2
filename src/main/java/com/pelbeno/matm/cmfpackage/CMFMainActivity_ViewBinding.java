/*
 * Binds CMFMainActivity's annotated view fields by resource ID and clears them again on unbind.
 * The single-argument constructor binds against the activity window's decor view, and the
 * two-argument one does the lookups. Each lookup needs the view to exist with the declared type,
 * or binding fails before the activity can use it.
 */
package com.pelbeno.matm.cmfpackage;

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

public class CMFMainActivity_ViewBinding implements Unbinder {
  private CMFMainActivity target;

  @UiThread
  public CMFMainActivity_ViewBinding(CMFMainActivity target) {
    // Passes the window's decor view as the root that every ID is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CMFMainActivity_ViewBinding(CMFMainActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.cmf_toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.cmf_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.cmf_nav_view, "field 'navigationView'", NavigationView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.cmf_bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.nav_expandablelist = Utils.findRequiredViewAsType(source, R.id.cmf_nav_expandablelist, "field 'nav_expandablelist'", ExpandableListView.class);
    target.mainactivity_process_screen = Utils.findRequiredViewAsType(source, R.id.cmf_mainactivity_process_screen, "field 'mainactivity_process_screen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMFMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; using them after this throws NullPointerException.
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.bottomNavigationView = null;
    target.nav_expandablelist = null;
    target.mainactivity_process_screen = null;
  }
}
