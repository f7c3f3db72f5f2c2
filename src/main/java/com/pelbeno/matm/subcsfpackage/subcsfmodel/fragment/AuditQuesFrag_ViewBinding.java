/*
 * Connects the views of an AuditQuesFrag layout to the fragment's fields and routes clicks to its
 * methods, following ButterKnife's Unbinder contract. The constructor looks up every view by id in
 * the source view, checks its widget type and stores it on the target. For the eight checkboxes,
 * six radio buttons, the upload control and the action button, it also keeps a private reference
 * and installs a debounced listener that calls the matching fragment method. unbind may run only
 * once, and it clears both the fields and those sixteen listeners so the fragment and the views
 * stop referring to each other.
 */
package com.pelbeno.matm.subcsfpackage.subcsfmodel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.google.android.material.textfield.TextInputLayout;

public class AuditQuesFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. The null value is how a second unbind call is
   * detected.
   */
  private AuditQuesFrag target;

  /**
   * Each ViewRef keeps the raw clickable view so that unbind can still reach it to remove its
   * listener after the target's fields have been nulled.
   */
  private View multi1ViewRef;
  private View multi2ViewRef;
  private View multi3ViewRef;
  private View multi4ViewRef;
  private View multi5ViewRef;
  private View multi6ViewRef;
  private View multi7ViewRef;
  private View multi8ViewRef;
  private View single1ViewRef;
  private View single2ViewRef;
  private View single3ViewRef;
  private View single4ViewRef;
  private View single5ViewRef;
  private View single6ViewRef;
  private View uploadBtnViewRef;
  private View actionBtnViewRef;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required, so a layout that lacks any of these ids fails here with a message naming the field
   * instead of leaving it null.
   */
  @UiThread
  public AuditQuesFrag_ViewBinding(final AuditQuesFrag target, View source) {
    this.target = target;

    // This variable is reused for each clickable widget. It holds the found View so its listener
    // can be set and its reference kept, while castView checks the type for the field.
    View view;
    target.auditque_process_screen = Utils.findRequiredViewAsType(source, R.id.auditque_process_screen, "field 'auditque_process_screen'", LinearLayout.class);
    target.auditque_main_tag = Utils.findRequiredViewAsType(source, R.id.auditque_main_tag, "field 'auditque_main_tag'", TextView.class);
    target.auditque_numberlist_recycle = Utils.findRequiredViewAsType(source, R.id.auditque_numberlist_recycle, "field 'auditque_numberlist_recycle'", RecyclerView.class);
    target.auditque_ques_tag = Utils.findRequiredViewAsType(source, R.id.auditque_ques_tag, "field 'auditque_ques_tag'", TextView.class);
    target.auditque_multiselection_layout = Utils.findRequiredViewAsType(source, R.id.auditque_multiselection_layout, "field 'auditque_multiselection_layout'", LinearLayout.class);
    // Block containers are bound as plain fields and get no listener.
    target.auditque_multi_block1 = Utils.findRequiredViewAsType(source, R.id.auditque_multi_block1, "field 'auditque_multi_block1'", LinearLayout.class);
    // The description names both the field and the method multi1, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.auditque_multi_1, "field 'auditque_multi_1' and method 'multi1'");
    // castView fails if the found view is not a CheckBox, so changing the widget type in the
    // layout also means changing the field type in the fragment.
    target.auditque_multi_1 = Utils.castView(view, R.id.auditque_multi_1, "field 'auditque_multi_1'", CheckBox.class);
    multi1ViewRef = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap invokes multi1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi1();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_multi_2, "field 'auditque_multi_2' and method 'multi2'");
    target.auditque_multi_2 = Utils.castView(view, R.id.auditque_multi_2, "field 'auditque_multi_2'", CheckBox.class);
    multi2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi2();
      }
    });
    // Blocks two to four repeat the first block's pattern: a container field with no listener,
    // then two checkbox bindings, each routed to its own fragment method from multi3 to multi8.
    target.auditque_multi_block2 = Utils.findRequiredViewAsType(source, R.id.auditque_multi_block2, "field 'auditque_multi_block2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auditque_multi_3, "field 'auditque_multi_3' and method 'multi3'");
    target.auditque_multi_3 = Utils.castView(view, R.id.auditque_multi_3, "field 'auditque_multi_3'", CheckBox.class);
    multi3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi3();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_multi_4, "field 'auditque_multi_4' and method 'multi4'");
    target.auditque_multi_4 = Utils.castView(view, R.id.auditque_multi_4, "field 'auditque_multi_4'", CheckBox.class);
    multi4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi4();
      }
    });
    target.auditque_multi_block3 = Utils.findRequiredViewAsType(source, R.id.auditque_multi_block3, "field 'auditque_multi_block3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auditque_multi_5, "field 'auditque_multi_5' and method 'multi5'");
    target.auditque_multi_5 = Utils.castView(view, R.id.auditque_multi_5, "field 'auditque_multi_5'", CheckBox.class);
    multi5ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi5();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_multi_6, "field 'auditque_multi_6' and method 'multi6'");
    target.auditque_multi_6 = Utils.castView(view, R.id.auditque_multi_6, "field 'auditque_multi_6'", CheckBox.class);
    multi6ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi6();
      }
    });
    target.auditque_multi_block4 = Utils.findRequiredViewAsType(source, R.id.auditque_multi_block4, "field 'auditque_multi_block4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auditque_multi_7, "field 'auditque_multi_7' and method 'multi7'");
    target.auditque_multi_7 = Utils.castView(view, R.id.auditque_multi_7, "field 'auditque_multi_7'", CheckBox.class);
    multi7ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi7();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_multi_8, "field 'auditque_multi_8' and method 'multi8'");
    target.auditque_multi_8 = Utils.castView(view, R.id.auditque_multi_8, "field 'auditque_multi_8'", CheckBox.class);
    multi8ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multi8();
      }
    });
    // Each radio button sends its click to its own fragment method, single1 to single6, rather
    // than through a listener on the RadioGroup, which is bound only as a field.
    target.auditque_singleselection_layout = Utils.findRequiredViewAsType(source, R.id.auditque_singleselection_layout, "field 'auditque_singleselection_layout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.auditque_single_1, "field 'auditque_single_1' and method 'single1'");
    target.auditque_single_1 = Utils.castView(view, R.id.auditque_single_1, "field 'auditque_single_1'", RadioButton.class);
    single1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single1();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_single_2, "field 'auditque_single_2' and method 'single2'");
    target.auditque_single_2 = Utils.castView(view, R.id.auditque_single_2, "field 'auditque_single_2'", RadioButton.class);
    single2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single2();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_single_3, "field 'auditque_single_3' and method 'single3'");
    target.auditque_single_3 = Utils.castView(view, R.id.auditque_single_3, "field 'auditque_single_3'", RadioButton.class);
    single3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single3();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_single_4, "field 'auditque_single_4' and method 'single4'");
    target.auditque_single_4 = Utils.castView(view, R.id.auditque_single_4, "field 'auditque_single_4'", RadioButton.class);
    single4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single4();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_single_5, "field 'auditque_single_5' and method 'single5'");
    target.auditque_single_5 = Utils.castView(view, R.id.auditque_single_5, "field 'auditque_single_5'", RadioButton.class);
    single5ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single5();
      }
    });
    view = Utils.findRequiredView(source, R.id.auditque_single_6, "field 'auditque_single_6' and method 'single6'");
    target.auditque_single_6 = Utils.castView(view, R.id.auditque_single_6, "field 'auditque_single_6'", RadioButton.class);
    single6ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.single6();
      }
    });
    // The remarks wrapper and its EditText are bound as separate fields, and neither gets a
    // listener here, so typed text is read by the fragment directly.
    target.auditque_remarksinput_layout = Utils.findRequiredViewAsType(source, R.id.auditque_remarksinput_layout, "field 'auditque_remarksinput_layout'", TextInputLayout.class);
    target.auditque_remarks_input = Utils.findRequiredViewAsType(source, R.id.auditque_remarks_input, "field 'auditque_remarks_input'", EditText.class);
    target.auditque_upload_layout = Utils.findRequiredViewAsType(source, R.id.auditque_upload_layout, "field 'auditque_upload_layout'", LinearLayout.class);
    // The upload control is a RelativeLayout, not a Button, so the field type must stay
    // RelativeLayout. Its click calls selectPick.
    view = Utils.findRequiredView(source, R.id.auditque_upload_btn, "field 'auditque_upload_btn' and method 'selectPick'");
    target.auditque_upload_btn = Utils.castView(view, R.id.auditque_upload_btn, "field 'auditque_upload_btn'", RelativeLayout.class);
    uploadBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPick();
      }
    });
    // The attachment path and upload label are display-only TextViews with no listener.
    target.auditque_upload_attachpath = Utils.findRequiredViewAsType(source, R.id.auditque_upload_attachpath, "field 'auditque_upload_attachpath'", TextView.class);
    target.auditque_upload_tag = Utils.findRequiredViewAsType(source, R.id.auditque_upload_tag, "field 'auditque_upload_tag'", TextView.class);
    // The action button is the sixteenth and last view that gets a listener, and its click calls
    // action.
    view = Utils.findRequiredView(source, R.id.auditque_action_btn, "field 'auditque_action_btn' and method 'action'");
    target.auditque_action_btn = Utils.castView(view, R.id.auditque_action_btn, "field 'auditque_action_btn'", Button.class);
    actionBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  /**
   * CallSuper makes subclasses that override unbind still run this clearing. A second call throws
   * IllegalStateException because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuditQuesFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so a repeated call fails the check above
    // instead of nulling fields twice.
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree. Fragment code that uses
    // these fields after unbind sees null.
    target.auditque_process_screen = null;
    target.auditque_main_tag = null;
    target.auditque_numberlist_recycle = null;
    target.auditque_ques_tag = null;
    target.auditque_multiselection_layout = null;
    target.auditque_multi_block1 = null;
    target.auditque_multi_1 = null;
    target.auditque_multi_2 = null;
    target.auditque_multi_block2 = null;
    target.auditque_multi_3 = null;
    target.auditque_multi_4 = null;
    target.auditque_multi_block3 = null;
    target.auditque_multi_5 = null;
    target.auditque_multi_6 = null;
    target.auditque_multi_block4 = null;
    target.auditque_multi_7 = null;
    target.auditque_multi_8 = null;
    target.auditque_singleselection_layout = null;
    target.auditque_single_1 = null;
    target.auditque_single_2 = null;
    target.auditque_single_3 = null;
    target.auditque_single_4 = null;
    target.auditque_single_5 = null;
    target.auditque_single_6 = null;
    target.auditque_remarksinput_layout = null;
    target.auditque_remarks_input = null;
    target.auditque_upload_layout = null;
    target.auditque_upload_btn = null;
    target.auditque_upload_attachpath = null;
    target.auditque_upload_tag = null;
    target.auditque_action_btn = null;

    // Every anonymous listener captured the fragment as target, so removing each listener from its
    // kept view stops the views from referring to the fragment. The kept reference is then nulled
    // as well.
    multi1ViewRef.setOnClickListener(null);
    multi1ViewRef = null;
    multi2ViewRef.setOnClickListener(null);
    multi2ViewRef = null;
    multi3ViewRef.setOnClickListener(null);
    multi3ViewRef = null;
    multi4ViewRef.setOnClickListener(null);
    multi4ViewRef = null;
    multi5ViewRef.setOnClickListener(null);
    multi5ViewRef = null;
    multi6ViewRef.setOnClickListener(null);
    multi6ViewRef = null;
    multi7ViewRef.setOnClickListener(null);
    multi7ViewRef = null;
    multi8ViewRef.setOnClickListener(null);
    multi8ViewRef = null;
    single1ViewRef.setOnClickListener(null);
    single1ViewRef = null;
    single2ViewRef.setOnClickListener(null);
    single2ViewRef = null;
    single3ViewRef.setOnClickListener(null);
    single3ViewRef = null;
    single4ViewRef.setOnClickListener(null);
    single4ViewRef = null;
    single5ViewRef.setOnClickListener(null);
    single5ViewRef = null;
    single6ViewRef.setOnClickListener(null);
    single6ViewRef = null;
    uploadBtnViewRef.setOnClickListener(null);
    uploadBtnViewRef = null;
    actionBtnViewRef.setOnClickListener(null);
    actionBtnViewRef = null;
  }
}
