/*
 * Binds the CSP eKYC verification screen: the constructor looks up each view by resource id in the
 * inflated layout, stores it in the matching field of the CSPEkycVerificationFrag target, and
 * wires the scan, submit and done buttons to the target's getScan, submit and back methods.
 * Construction must happen against the fragment's own layout before the fragment reads those
 * fields. unbind then reverses it once: it clears every field and detaches the three click
 * listeners. A second unbind call throws IllegalStateException because the target reference is
 * already gone.
 */
package com.pelbeno.matm.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbeno.matm.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CSPEkycVerificationFrag_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that bindings were cleared, which is what makes
   * unbind single-use.
   */
  private CSPEkycVerificationFrag target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View cspekycScanBtnView;

  private View aepsSubmitBtnView;

  private View cspekycDoneBtnView;

  @UiThread
  public CSPEkycVerificationFrag_ViewBinding(final CSPEkycVerificationFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // LinearLayout; the quoted text only feeds that error message. The field name and the layout
    // id differ here (aeps_ versus cspver_), so a rename of either must be matched by hand.
    target.aeps_process_screen = Utils.findRequiredViewAsType(source, R.id.cspver_process_screen, "field 'aeps_process_screen'", LinearLayout.class);
    target.aeps_fid_selector = Utils.findRequiredViewAsType(source, R.id.cspekyc_fid_selector, "field 'aeps_fid_selector'", SearchableSpinner.class);
    // This view serves as both a field and a click source, so it is found once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.cspekyc_scan_btn, "field 'cspekyc_scan_btn' and method 'getScan'");
    target.cspekyc_scan_btn = Utils.castView(view, R.id.cspekyc_scan_btn, "field 'cspekyc_scan_btn'", Button.class);
    cspekycScanBtnView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps starts getScan once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getScan();
      }
    });
    target.aeps_scan_indcator = Utils.findRequiredViewAsType(source, R.id.cspekyc_scan_indcator, "field 'aeps_scan_indcator'", ImageView.class);
    // Field aeps_submit_btn is bound to the cspekyc_submit_btn id; the same lookup then feeds the
    // submit click handler.
    view = Utils.findRequiredView(source, R.id.cspekyc_submit_btn, "field 'aeps_submit_btn' and method 'submit'");
    target.aeps_submit_btn = Utils.castView(view, R.id.cspekyc_submit_btn, "field 'aeps_submit_btn'", Button.class);
    aepsSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // From here the layouts, image and text views are only stored on the target; none of them gets
    // a listener.
    target.ekycverstatus_lay = Utils.findRequiredViewAsType(source, R.id.ekycverstatus_lay, "field 'ekycverstatus_lay'", LinearLayout.class);
    target.ekycver_lay = Utils.findRequiredViewAsType(source, R.id.ekycver_lay, "field 'ekycver_lay'", LinearLayout.class);
    target.cspekyc_aadharpic = Utils.findRequiredViewAsType(source, R.id.cspekyc_aadharpic, "field 'cspekyc_aadharpic'", ImageView.class);
    target.cspekyc_aadharname = Utils.findRequiredViewAsType(source, R.id.cspekyc_aadharname, "field 'cspekyc_aadharname'", TextView.class);
    target.cspekyc_City = Utils.findRequiredViewAsType(source, R.id.cspekyc_City, "field 'cspekyc_City'", TextView.class);
    target.cspekyc_DOB = Utils.findRequiredViewAsType(source, R.id.cspekyc_DOB, "field 'cspekyc_DOB'", TextView.class);
    target.cspekyc_District = Utils.findRequiredViewAsType(source, R.id.cspekyc_District, "field 'cspekyc_District'", TextView.class);
    target.cspekyc_Email = Utils.findRequiredViewAsType(source, R.id.cspekyc_Email, "field 'cspekyc_Email'", TextView.class);
    target.cspekyc_Gender = Utils.findRequiredViewAsType(source, R.id.cspekyc_Gender, "field 'cspekyc_Gender'", TextView.class);
    target.cspekyc_HouseNo = Utils.findRequiredViewAsType(source, R.id.cspekyc_HouseNo, "field 'cspekyc_HouseNo'", TextView.class);
    target.cspekyc_LandMark = Utils.findRequiredViewAsType(source, R.id.cspekyc_LandMark, "field 'cspekyc_LandMark'", TextView.class);
    target.cspekyc_Location = Utils.findRequiredViewAsType(source, R.id.cspekyc_Location, "field 'cspekyc_Location'", TextView.class);
    target.cspekyc_Phone = Utils.findRequiredViewAsType(source, R.id.cspekyc_Phone, "field 'cspekyc_Phone'", TextView.class);
    target.cspekyc_PinCode = Utils.findRequiredViewAsType(source, R.id.cspekyc_PinCode, "field 'cspekyc_PinCode'", TextView.class);
    target.cspekyc_PostOffice = Utils.findRequiredViewAsType(source, R.id.cspekyc_PostOffice, "field 'cspekyc_PostOffice'", TextView.class);
    target.cspekyc_State = Utils.findRequiredViewAsType(source, R.id.cspekyc_State, "field 'cspekyc_State'", TextView.class);
    target.cspekyc_Street = Utils.findRequiredViewAsType(source, R.id.cspekyc_Street, "field 'cspekyc_Street'", TextView.class);
    target.cspekyc_SubDistrict = Utils.findRequiredViewAsType(source, R.id.cspekyc_SubDistrict, "field 'cspekyc_SubDistrict'", TextView.class);
    target.cspekyc_TimeStamp = Utils.findRequiredViewAsType(source, R.id.cspekyc_TimeStamp, "field 'cspekyc_TimeStamp'", TextView.class);
    // The done button has no field on the fragment, so the local reference saved in
    // cspekycDoneBtnView is the only handle unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.cspekyc_done_btn, "method 'back'");
    cspekycDoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSPEkycVerificationFrag target = this.target;
    // Reading the target into a local first lets the fields be cleared after the shared reference
    // has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aeps_process_screen = null;
    target.aeps_fid_selector = null;
    target.cspekyc_scan_btn = null;
    target.aeps_scan_indcator = null;
    target.aeps_submit_btn = null;
    target.ekycverstatus_lay = null;
    target.ekycver_lay = null;
    target.cspekyc_aadharpic = null;
    target.cspekyc_aadharname = null;
    target.cspekyc_City = null;
    target.cspekyc_DOB = null;
    target.cspekyc_District = null;
    target.cspekyc_Email = null;
    target.cspekyc_Gender = null;
    target.cspekyc_HouseNo = null;
    target.cspekyc_LandMark = null;
    target.cspekyc_Location = null;
    target.cspekyc_Phone = null;
    target.cspekyc_PinCode = null;
    target.cspekyc_PostOffice = null;
    target.cspekyc_State = null;
    target.cspekyc_Street = null;
    target.cspekyc_SubDistrict = null;
    target.cspekyc_TimeStamp = null;

    // Each anonymous listener captures the target fragment, so removing them stops the views from
    // keeping the fragment reachable after unbind.
    cspekycScanBtnView.setOnClickListener(null);
    cspekycScanBtnView = null;
    aepsSubmitBtnView.setOnClickListener(null);
    aepsSubmitBtnView = null;
    cspekycDoneBtnView.setOnClickListener(null);
    cspekycDoneBtnView = null;
  }
}
