/*
 * Runs the refund OTP step of a money transfer. The sender types a four-digit code into a pin
 * view, can ask for a new code, and submits the code with an optional remark. Both requests pass
 * this fragment as the ApiDataInterface. Before each call the fragment sets api_tag so that
 * getResponse knows which reply it is reading. The fragment arguments must hold "RemiterMobile"
 * and "referance". A progress overlay is shown before each request and hidden on each reply or
 * error path.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;
import com.goodiebag.pinview.Pinview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DMTV1RefundOTPFrag extends Fragment implements ApiDataInterface {

    private Bundle bundle;
    private View Mroot;
    private ApiDataInterface apiDataInterface;

    @BindView(R.id.dmtv1_refund_process_screen)
    LinearLayout dmtv1_refund_process_screen;
    @BindView(R.id.dmtv1_refundbenefotp_input)
    Pinview dmtv1_refundbenefotp_input;
    @BindView(R.id.dmtv1_refundotp_resendbtn)
    Button dmtv1_refundotp_resendbtn;
    @BindView(R.id.dmtv1_refundotp_action_btn)
    Button dmtv1_refundotp_action_btn;
    @BindView(R.id.dmtv1_refundotp_tag)
    TextView dmtv1_refundotp_tag;
    @BindView(R.id.dmtv1_refundotp_remarkinput)
    EditText dmtv1_refundotp_remarkinput;


    /**
     * Holds "resendOtp" or "verifyotp". It must be set before the API call because getResponse
     * dispatches on it. While it is still empty, getResponse ignores a parsed reply.
     */
    private String api_tag = "";

    /**
     * Written by the pin listener and again by otpverify, which always rereads the pin view before
     * sending.
     */
    private String otp_value = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_refundotp, null);
        ButterKnife.bind(this, Mroot);

        bundle = getArguments();
        apiDataInterface = this;

        // Submit starts disabled and is enabled only from onDataEntered, so the user cannot verify
        // before typing a code.
        dmtv1_refundotp_action_btn.setEnabled(false);

        // The prompt appends the sender mobile number taken from the fragment arguments, so those
        // arguments must already be set when the view is created.
        dmtv1_refundotp_tag.setText("Please input the One Time Password which was sent to sender mobile number. " + bundle.getString("RemiterMobile"));

        dmtv1_refundbenefotp_input.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean b) {
                // Nothing ever disables the button again once it is enabled, even if digits are
                // later deleted, so otpverify checks the value itself.
                otp_value = pinview.getValue();
                dmtv1_refundotp_action_btn.setEnabled(true);
                dmtv1_refundotp_action_btn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorAccent));
            }
        });

        return Mroot;
    }


    @OnClick(R.id.dmtv1_refundotp_resendbtn)
    void otpResend() {
        try {
            // With no network, only a dialog is shown and the overlay stays hidden, since no reply
            // will come.
            if (!AppUtilities.isNetworkConnected(getActivity()))
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            else {
                dmtv1_refund_process_screen.setVisibility(View.VISIBLE);
                // Set before the call so the reply is read with the capitalised "Status" and
                // "Description" keys.
                api_tag = "resendOtp";
                // The transaction reference from the arguments identifies the refund that needs a
                // new code. Anything thrown lands in the catch below, which hides the overlay
                // again.
                DmtEkoAPI.RefundOTP(bundle.getString("referance"), this);
            }
        } catch (Exception e) {
            dmtv1_refund_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }

    }

    @OnClick(R.id.dmtv1_refundotp_action_btn)
    void otpverify() {
        otp_value = dmtv1_refundbenefotp_input.getValue();
        // An empty pin view is rejected before the length check runs.
        if (otp_value.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
        } else {
            // Accepts only a four-box pin view that is completely filled. For example, with three
            // digits typed the length is 3, which differs from the pin length 4, so the
            // invalid-OTP dialog appears.
            if (dmtv1_refundbenefotp_input.getPinLength() == 4 && otp_value.length() == dmtv1_refundbenefotp_input.getPinLength()) {
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity()))
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    else {
                        dmtv1_refund_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "verifyotp";
                        // Integer.valueOf drops leading zeros, so a code typed as 0123 is sent as
                        // 123. A non-numeric value throws into the catch, which hides the overlay
                        // and shows the error. The remark is sent as typed, even when it is empty.
                        DmtEkoAPI.Refund(bundle.getString("referance"), Integer.valueOf(otp_value), dmtv1_refundotp_remarkinput.getText().toString(), apiDataInterface);
                    }
                } catch (Exception e) {
                    dmtv1_refund_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            } else {
                AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // Any reply containing "Error: " is shown as it stands and is never parsed as JSON.
        if (response.contains("Error: ")) {
            dmtv1_refund_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                // A normal reply is a JSON array whose first object carries the result; any
                // further elements are ignored.
                JSONArray json_response = new JSONArray(response);
                if (json_response.length() != 0) {
                    JSONObject jObj_response = json_response.getJSONObject(0);
                    if (api_tag.equals("resendOtp")) {
                        // Both outcomes do the same thing: hide the overlay and show the server
                        // description, leaving the user on this screen.
                        if (jObj_response.get("Status").toString().equals("1")) {
                            dmtv1_refund_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("Description").toString());
                        } else {
                            dmtv1_refund_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("Description").toString());
                        }
                    } else if (api_tag.equals("verifyotp")) {
                        // The verify reply uses lowercase "status" and "description", unlike the
                        // resend reply. A missing key throws JSONException, which is caught below.
                        if (jObj_response.get("status").toString().equals("1")) {
                            dmtv1_refund_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("description").toString());
                        } else {
                            // Any status other than "1" shows the description and then replaces
                            // the container with the transaction list, pushing this step onto the
                            // back stack under the HomeFrag name. Status "1" keeps the user here.
                            dmtv1_refund_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("description").toString());
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.container, new TransactionListFrag()).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }
                    }

                } else {
                    dmtv1_refund_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No response received. Please try again.");
                }

            } catch (JSONException je) {
                // Both catches hide the overlay, so the screen is not left blocked after a failed
                // parse.
                dmtv1_refund_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), je);
            } catch (Exception e) {
                dmtv1_refund_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
