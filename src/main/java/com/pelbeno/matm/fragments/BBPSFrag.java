/*
 * Shows the BBPS menu after first asking the server whether BBPS is active, then lets three tap
 * targets open the bill pay, transaction enquiry or complaint status screens. onCreateView
 * inflates and binds the layout, then calls checkBBPSAccess. That method either shows a no-network
 * dialog or starts BBPSAPIMethod.ListBillerCategory with this fragment as the ApiDataInterface
 * callback. getResponse parses the reply, sets isBBPSActive and caches the Data array as text in
 * data, and the three menu handlers read both fields. Until a successful reply arrives,
 * isBBPSActive stays false, so every tap only shows the "not active" dialog.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBPSFrag extends Fragment implements ApiDataInterface {
    private View Mroot;
    @BindView(R.id.bbps_process_screen)
    LinearLayout bbps_process_screen;

    /**
     * Starts false so menu taps are refused until getResponse sets it from a server reply.
     */
    Boolean isBBPSActive = false;
    /**
     * JSON text of the server's Data array. It stays empty unless a reply reported BBPS active,
     * and billPay passes it on under the key "data".
     */
    private String data = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the layout is not attached to container, and the root element's
        // layout params from container are not applied.
        View view = inflater.inflate(R.layout.fragment_bbps, null);
        Mroot = view;
        // Binding must come before checkBBPSAccess, which uses bbps_process_screen.
        ButterKnife.bind(this, Mroot);
        checkBBPSAccess();
        return Mroot;
    }


    private void checkBBPSAccess() {
        try {
            // When offline, no request is sent and isBBPSActive stays false, so the menu stays
            // locked.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                bbps_process_screen.setVisibility(View.GONE);
                String txt = getResources().getString(R.string.app_name);
                AppUtilities.showMessageDialog(getActivity(), txt + " app needs network connection ! Kindly switch on device network.");
            } else {
                // The progress layout stays visible until getResponse hides it.
                bbps_process_screen.setVisibility(View.VISIBLE);
                // The reply comes back through getResponse on this fragment.
                BBPSAPIMethod.ListBillerCategory(BBPSFrag.this);
            }
        } catch (Exception e) {
            // Any exception while checking the network or starting the request hides the progress
            // layout and reports the exception.
            bbps_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.bbps_billpay_lay)
    void billPay() {
        // The same isBBPSActive gate guards all three menu entries.
        if(isBBPSActive) {
            Fragment frag = new BBPSBillPayFrag();
            Bundle Args = new Bundle();
            // The bill pay screen receives the cached Data array text, which is empty if no active
            // reply was seen.
            Args.putString("data", data);
            frag.setArguments(Args);

            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Adding the transaction to the back stack under this class's name lets Back return to
            // this menu.
            transaction.replace(R.id.container, frag).addToBackStack(BBPSFrag.class.getName());
            transaction.commit();
        }else{
            AppUtilities.showMessageDialog(getActivity(),"BBPS is not active!");
        }
    }

    @OnClick(R.id.bbps_txnenq_lay)
    void txnEnq() {
        if(isBBPSActive) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.container, new BBPSTxnEnqFrag()).addToBackStack(BBPSFrag.class.getName());
            transaction.commit();
        }else{
            AppUtilities.showMessageDialog(getActivity(),"BBPS is not active!");
        }
    }

    @OnClick(R.id.bbps_compreg_lay)
    void compReg() {
        if(isBBPSActive) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();

            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.container, new BBPSCompStatus()).addToBackStack(BBPSFrag.class.getName());
            transaction.commit();
        }else{
            AppUtilities.showMessageDialog(getActivity(),"BBPS is not active!");
        }
    }

    @Override
    public void getResponse(String result) {
        // Error replies are recognised by the substring "Error: " anywhere in result and are never
        // parsed as JSON.
        if (result.contains("Error: ")) {
            bbps_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), result);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(result);
                // Only the first element of the array is read. An empty array skips every branch
                // and leaves all state unchanged.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                   // For example, [{"Status":"S","isBBPSActive":true,"Data":[...]}] sets
                   // isBBPSActive to true and stores the Data text. Any Status other than "S"
                   // shows Description and leaves the menu.
                   if(jsonObject.getString("Status").equals("S")){
                       isBBPSActive = jsonObject.getBoolean("isBBPSActive");
                       if(isBBPSActive){
                           JSONArray dataArr = jsonObject.getJSONArray("Data");
                           data = dataArr.toString();
                       }else{
                           AppUtilities.showMessageDialog(getActivity(),"BBPS is not active!");
                           // Popping the back stack closes this menu when the server reports BBPS
                           // off.
                           getActivity().getSupportFragmentManager().popBackStack();
                       }
                   }else{
                       AppUtilities.showMessageDialog(getActivity(),jsonObject.getString("Description"));
                       getActivity().getSupportFragmentManager().popBackStack();
                   }
                    // Reached for every non-empty array once the status branches have run, so the
                    // progress layout is hidden in each of those cases.
                    bbps_process_screen.setVisibility(View.GONE);
                    return;
                }
            } catch (JSONException e) {
                // A missing key such as Status or isBBPSActive, or text that is not a JSON array,
                // ends up here and is shown as an error dialog.
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

    }
}
