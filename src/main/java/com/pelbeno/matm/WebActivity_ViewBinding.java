/*
 * Connects a WebActivity to the views in its layout. The constructor looks up seven required views
 * by id, stores them in the activity's fields, and attaches debounced click listeners to three of
 * them that call activity methods. unbind reverses this by clearing those fields and removing the
 * listeners. It can succeed only once per binding; a second call throws.
 */
package com.pelbeno.matm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private WebActivity target;

  /**
   * The three click-bound views are kept here so unbind can still remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View yesbankBackbtnView;

  private View mantraApkBtnView;

  private View refreshBtnView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content;
    // the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.webview_process_screen = Utils.findRequiredViewAsType(source, R.id.webview_process_screen, "field 'webview_process_screen'", LinearLayout.class);
    // Looked up once as a plain View so the same object serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.yesbank_backbtn, "field 'yesbank_backbtn' and method 'backtoxpresso'");
    target.yesbank_backbtn = Utils.castView(view, R.id.yesbank_backbtn, "field 'yesbank_backbtn'", ImageView.class);
    yesbankBackbtnView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been handled, so a rapid double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backtoxpresso();
      }
    });
    target.yesbank_webview = Utils.findRequiredViewAsType(source, R.id.yesbank_webview, "field 'yesbank_webview'", AdvancedWebView.class);
    view = Utils.findRequiredView(source, R.id.mantra_apk_btn, "field 'mantra_apk_btn' and method 'goApk'");
    target.mantra_apk_btn = Utils.castView(view, R.id.mantra_apk_btn, "field 'mantra_apk_btn'", TextView.class);
    mantraApkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goApk();
      }
    });
    target.walletinfo = Utils.findRequiredViewAsType(source, R.id.walletinfo, "field 'walletinfo'", TextView.class);
    target.web_usernametag = Utils.findRequiredViewAsType(source, R.id.web_usernametag, "field 'web_usernametag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refresh_btn' and method 'waleetREfresh'");
    target.refresh_btn = Utils.castView(view, R.id.refresh_btn, "field 'refresh_btn'", ImageView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waleetREfresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Fails fast on a second call instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_process_screen = null;
    target.yesbank_backbtn = null;
    target.yesbank_webview = null;
    target.mantra_apk_btn = null;
    target.walletinfo = null;
    target.web_usernametag = null;
    target.refresh_btn = null;

    // Listeners are removed so these views stop holding the anonymous classes that reference the
    // activity.
    yesbankBackbtnView.setOnClickListener(null);
    yesbankBackbtnView = null;
    mantraApkBtnView.setOnClickListener(null);
    mantraApkBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
