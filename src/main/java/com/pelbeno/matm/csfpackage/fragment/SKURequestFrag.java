/*
 * Shows a form for requesting SKU units. When the view is built, it fills header labels from the
 * fragment arguments and fetches the wallet balance, then submits a unit count and remarks either
 * as a self request or as an issue to a CSF id. Both network calls report back through the single
 * getResponse callback, and api_tag records which call is pending so the callback knows which
 * reply format to parse. A balance reply updates a shared static limit and the activity wallet
 * label; a successful SKU request clears the inputs and swaps in an SKU list screen in the
 * container that matches the user type.
 */
package com.pelbeno.matm.csfpackage.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.SKUApiMethod;
import com.pelbeno.matm.applibrary.UserAPIMethod;
import com.pelbeno.matm.cmfpackage.CMFMainActivity;
import com.pelbeno.matm.cmfpackage.fragments.CMFSkuListFrag;
import com.pelbeno.matm.csfpackage.CSFMainActivity;
import com.pelbeno.matm.models.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives the replies for both the balance call and the request call through
 * ApiDataInterface.getResponse.
 */
public class SKURequestFrag extends Fragment implements ApiDataInterface{


    /**
     * Overlay that is shown while a call is in flight and hidden on every reply path and on every
     * caught failure.
     */
    @BindView(R.id.skureq_process_screen)
    LinearLayout skureq_process_screen;

    @BindView(R.id.skureq_for)
    TextView skureq_for;

    @BindView(R.id.skureq_type)
    TextView skureq_type;

    @BindView(R.id.skureq_fee)
    TextView skureq_fee;

    @BindView(R.id.skureq_availunit)
    TextView skureq_availunit;

    @BindView(R.id.skureq_availbal)
    TextView skureq_availbal;

    @BindView(R.id.skureq_unit_input)
    EditText skureq_unit_input;

    @BindView(R.id.skureq_remarks_input)
    EditText skureq_remarks_input;

    @BindView(R.id.skureq_action_btn)
    Button skureq_action_btn;


    /**
     * Inflated root that is bound to the fields below and returned to the framework.
     */
    private View Mroot;
    /**
     * Holds either "getBal" or "skuReq"; replies are matched only by this tag, so it must be set
     * before each call is issued.
     */
    private String api_tag="";
    /**
     * Arguments captured in onCreateView; skuReq reads SelfRequest, skuTypeID and CsfId from it,
     * so it relies on this field having been set there.
     */
    private Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.frgament_skurequest, null);
        ButterKnife.bind(this, Mroot);


        // Arguments and balance are loaded only when this check returns true; otherwise the layout
        // is returned with its labels unfilled.
        if(AppUtilities.isUserSessionExpire(getActivity())){
            skureq_process_screen.setVisibility(View.VISIBLE);
            bundle = getArguments();
            skureq_for.setText("SKU For : " + bundle.getString("csfusername"));
            skureq_type.setText("SKU TYPE : " + bundle.getString("skuType"));
            // The fee is read as a double and shown with the rupee sign, so 50 becomes "SKU FEE :
            // 50.0 ₹".
            skureq_fee.setText("SKU FEE : " + bundle.getDouble("skuFee") + " \u20b9");
            skureq_availunit.setText("AVAIL UNIT : " + bundle.getDouble("availUnit"));
            // Leaves the overlay visible until getResponse handles the "getBal" reply or
            // getBalance hides it on failure.
            getBalance();
        }

        return Mroot;
    }

    /**
     * Bound to the action button. Validation runs first, then SelfRequest "Y" chooses between
     * requesting units for the current user and issuing them to the CsfId from the arguments.
     */
    @OnClick(R.id.skureq_action_btn)
    void skuReq(){
        if(isValidate()) {
            if (bundle.getString("SelfRequest").equals("Y")) {
                try {
                    // When offline, only a dialog is shown and no call starts.
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        // The tag is set before the call so getResponse reads the reply as a
                        // request result.
                        api_tag = "skuReq";
                        skureq_process_screen.setVisibility(View.VISIBLE);
                        // Any exception from parsing the unit text or from starting the call is
                        // caught below, which hides the overlay and shows an error dialog.
                        SKUApiMethod.skuRequestSelf(bundle.getInt("skuTypeID"), Integer.parseInt(skureq_unit_input.getText().toString()),skureq_remarks_input.getText().toString(), SKURequestFrag.this);
                    }
                } catch (Exception e) {
                    skureq_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }else{
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        api_tag = "skuReq";
                        skureq_process_screen.setVisibility(View.VISIBLE);
                        // The issue path passes the target CsfId between the unit count and the
                        // remarks.
                        SKUApiMethod.SkuIssueFromCMF(bundle.getInt("skuTypeID"),Integer.parseInt(skureq_unit_input.getText().toString()),bundle.getInt("CsfId"),skureq_remarks_input.getText().toString(),SKURequestFrag.this);
                    }
                }catch (Exception e){
                    skureq_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        }
    }

    /**
     * Returns false after showing a dialog for blank, non-integer (such as "abc" or "1.5") or zero
     * input; " 3 " trims to 3 and passes.
     */
    private boolean isValidate(){
        if(skureq_unit_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "SKU Unit cannot be blank!!!");
            return false;
        }
        try {
            if (Integer.parseInt(skureq_unit_input.getText().toString().trim())==0) {
                AppUtilities.showMessageDialog(getActivity(), "SKU Unit should be greater than 0 !!!");
                return false;
            }
        } catch (NumberFormatException e) {
            AppUtilities.showMessageDialog(getActivity(), "SKU Unit is not valid !!!");
            return false;
        }
        return true;
    }

    /**
     * Replies containing "Error: " are shown as they are. Otherwise the text must be a JSON array
     * whose first object is read, using status/description/avlamount keys for the balance and
     * Status/Description keys for the request. An empty array shows a not-found message, and
     * malformed JSON shows an error dialog.
     */
    @Override
    public void getResponse(String data) {
        Log.e(api_tag,data);
        if (data.contains("Error: ")) {
            skureq_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // In a balance reply, status "0" marks failure and its description is shown.
                    if(api_tag.equals("getBal")) {
                        if (jsonObject.getString("status").equals("0")) {
                            skureq_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else {
                            // Stored in the shared static limit so other screens see it, then
                            // rendered as bold green HTML, so 1250.5 shows as "Wallet 1250.5 ₹".
                            UserData.AvlLimit = Double.parseDouble(jsonObject.get("avlamount").toString());
                            Spanned source = Html.fromHtml("Wallet<font COLOR='#379432'><b> " + UserData.AvlLimit + " \u20b9</b></font>");
                            skureq_availbal.setText(source);
                            // 2 = CSF user, 1 = CMF user
                            if(UserData.UserType == 2) {
                                if (CSFMainActivity.wallet != null) {
                                    CSFMainActivity.wallet.setText(source);
                                }
                            }else if(UserData.UserType == 1) {
                                CMFMainActivity.wallet.setText(source);
                            }
                            skureq_process_screen.setVisibility(View.GONE);
                        }
                    } else if(api_tag.equals("skuReq")){
                        skureq_process_screen.setVisibility(View.GONE);
                        // "F" marks failure and any other Status counts as success; both cases
                        // show the Description.
                        if(jsonObject.get("Status").toString().equals("F")){

                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        }else {
                            skureq_unit_input.setText(String.valueOf(""));
                            skureq_remarks_input.setText("");
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                            // User type 1 loads the CMF SKU list into cmf_container; any other
                            // type loads SkuListFrag into csf_container. Both are added to the
                            // back stack.
                            if(UserData.UserType == 1) {
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.replace(R.id.cmf_container, new CMFSkuListFrag()).addToBackStack(CMFSkuListFrag.class.getName());
                                ft.commit();
                            }else{
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.replace(R.id.csf_container, new SkuListFrag()).addToBackStack(CSFHomeFrag.class.getName());
                                ft.commit();
                            }
                        }
                    }
                    // Hides the overlay for any tag, including one matching neither branch.
                    skureq_process_screen.setVisibility(View.GONE);
                } else {
                    skureq_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                skureq_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Sets the "getBal" tag and requests the available limit; when offline or on an exception it
     * hides the overlay and shows a dialog instead.
     */
    private void getBalance() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                skureq_process_screen.setVisibility(View.GONE);
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_tag="getBal";
                UserAPIMethod.GetAvailableLimit(this);
            }
        } catch (Exception e) {
            skureq_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
}
