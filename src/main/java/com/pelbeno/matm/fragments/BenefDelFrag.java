/*
 * Shows an OTP entry screen for deleting a beneficiary, using "benef_id" and "remitter_id" from
 * the fragment arguments. The resend button calls benefDelete again. The action button, enabled
 * once the pin view reports entry, sends the OTP to benefDeleteVerify. Both requests use this
 * fragment as the callback, and api_tag records which one was sent last so getResponse can read
 * the reply. A reply with statuscode "TXN" to the verify request swaps in BenefListFrag with the
 * same arguments.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;
import com.goodiebag.pinview.Pinview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BenefDelFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.benefdel_process_screen)
    LinearLayout benefdel_process_screen;
    @BindView(R.id.benefdelotp_input)
    Pinview benefdelotp_input;
    @BindView(R.id.benefdelotp_resendbtn)
    Button benefdelotp_resendbtn;
    @BindView(R.id.benefdelotp_action_btn)
    Button benefdelotp_action_btn;

    /**
     * Same object as this fragment; it is passed to the API calls as the reply target.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot;
    /**
     * Holds "resend" or "verifyotp" and is set just before each request. getResponse branches on
     * it, so a reply is read against the latest request sent; while it is still empty, a non-error
     * reply falls through both branches.
     */
    private String api_tag = "";
    private Bundle bundle;
    /**
     * Last value the pin view reported; empty until its first data-entered callback.
     */
    private String otp_value = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_benef_delete_otp, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        // Must hold "benef_id" and "remitter_id". The same Bundle is forwarded unchanged to
        // BenefListFrag after a verified delete.
        bundle = getArguments();
        // Starts disabled. The pin view's data-entered callback is the only place that enables it,
        // and it stays enabled afterwards.
        benefdelotp_action_btn.setEnabled(false);
        benefdelotp_input.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                otp_value = pinview.getValue();
                benefdelotp_action_btn.setEnabled(true);
            }
        });
        return Mroot;
    }

    @OnClick(R.id.benefdelotp_resendbtn)
    void otpResend() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                benefdel_process_screen.setVisibility(View.VISIBLE);
                api_tag = "resend";
                // The overlay shown above is hidden either in getResponse or in the catch below.
                MoneyTransferAPIMethod.benefDelete(bundle.getString("benef_id"), bundle.getString("remitter_id"), apiDataInterface);
            }
        } catch (Exception e) {
            benefdel_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.benefdelotp_action_btn)
    void otpverify() {
        // Blocks a verify call when the pin view reported an empty value.
        if (otp_value.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    benefdel_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "verifyotp";
                    MoneyTransferAPIMethod.benefDeleteVerify(bundle.getString("benef_id"), otp_value, bundle.getString("remitter_id"), apiDataInterface);
                }
            } catch (Exception e) {
                benefdel_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void getResponse(String response) {

        if (response.contains("Error: ")) {
            benefdel_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonResponse = new JSONArray(response);
                if (jsonResponse.length() != 0) {
                    JSONObject serverMessage = jsonResponse.getJSONObject(0);
                    // For resend, any status other than "F" reads Data. Either statuscode shows
                    // Data's "data" text and hides the overlay, so the user stays on this screen
                    // to enter the OTP.
                    if (api_tag.equals("resend")) {
                        if (serverMessage.get("Status").toString().equals("F")) {
                            benefdel_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), serverMessage.get("Description").toString());
                        } else {
                            JSONObject jsonObject = serverMessage.getJSONObject("Data");
                            if (jsonObject.getString("statuscode").equals("TXN")) {
                                benefdel_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("data"));
                            } else {
                                benefdel_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("data"));
                            }
                        }
                    } else if (api_tag.equals("verifyotp")) {
                        if (serverMessage.get("Status").toString().equals("F")) {
                            benefdel_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), serverMessage.get("Description").toString());
                        } else {
                            serverMessage.getJSONObject("Data");
                            JSONObject jsonObject = serverMessage.getJSONObject("Data");
                            // Only "TXN" counts as a completed delete. The message is shown, then
                            // the list fragment replaces this one without adding a back-stack
                            // entry.
                            if (jsonObject.getString("statuscode").equals("TXN")) {
                                benefdel_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.get("data").toString());

                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                final Fragment fragment = new BenefListFrag();
                                fragment.setArguments(bundle);
                                ft.replace(R.id.container, fragment);
                                ft.commit();
                            } else {
                                benefdel_process_screen.setVisibility(View.GONE);
                                // Other codes show Data's "status" field instead of "data".
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.get("status").toString());
                            }
                        }
                    }
                } else {
                    // An empty JSON array is reported as no response from the server.
                    benefdel_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No response from server!!!");
                }
            } catch (JSONException e) {
                benefdel_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                benefdel_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
