/*
 * Registers a new sender. The user types a first name, a last name and the OTP, while the mobile
 * number and state come from the fragment arguments. Submitting validates the fields and calls
 * PtmDMTAPI.RemitterReg, and the resend button calls PtmDMTAPI.RemitterResendOtp. Both replies
 * come back to getResponse, where api_tag, set just before each call, decides how to read them. A
 * successful registration opens PtmAddBenefFrag with a new Bundle built from the mobile number and
 * the entered name.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.PtmDMTAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtmEnrollSenderFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * Names the request sent last. A reply is parsed by the branch for the current tag, either
     * "RemitterReg" or "Resend".
     */
    private String api_tag = "";
    /**
     * argBundle holds this fragment's arguments and must carry "mob". The Bundle built on success
     * is a separate local variable, not the bundle field.
     */
    private Bundle bundle, argBundle;
    @BindView (R.id.ptm_enrollsender_firstname_input)
    EditText ptm_enrollsender_firstname_input;
    @BindView (R.id.ptm_enrollsender_lastname_input)
    EditText ptm_enrollsender_lastname_input;
    @BindView (R.id.ptm_enrollsender_add_a_input)
    EditText ptm_enrollsender_add_a_input;
    @BindView (R.id.ptm_enrollsender_add_b_input)
    EditText ptm_enrollsender_add_b_input;
    @BindView (R.id.ptm_enrollsender_action_btn)
    Button ptm_enrollsender_action_btn;
    @BindView (R.id.ptm_enrollsender_process_screen)
    LinearLayout ptm_enrollsender_process_screen;
    @BindView (R.id.ptm_enrollsender_sender_nolable)
    TextView ptm_enrollsender_sender_nolable;
    /**
     * Despite its name, this field is bound to the OTP input. Its text is checked as the OTP and
     * sent as the second argument to RemitterReg.
     */
    @BindView (R.id.ptm_enrollsender_otp_input)
    EditText ptm_enrollsender_pincode_input;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_ptm_enrollsender, null);
        ButterKnife.bind(this, Mroot);

        AppUtilities.isUserSessionExpire(getActivity());
        // getArguments must not return null, because argBundle is dereferenced here and in every
        // request.
        argBundle = getArguments();
        ptm_enrollsender_sender_nolable.setText(argBundle.getString("mob"));
        return Mroot;
    }

    /**
     * Asks the server to send the OTP again for the same mobile number.
     */
    @OnClick (R.id.ptm_enrollsender_resendotpbtn)
    void enrollResendOTP() {
        InitiateCustomerVerification();
    }

    /**
     * Sends the mobile number, OTP, State, first name, last name and two fixed strings. When
     * offline, it only shows a dialog and leaves the overlay hidden.
     */
    private void RemitterReg() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                ptm_enrollsender_process_screen.setVisibility(View.VISIBLE);
                api_tag = "RemitterReg";
                PtmDMTAPI.RemitterReg(argBundle.getString("mob"), ptm_enrollsender_pincode_input.getText().toString().trim(), argBundle.getString("State"), ptm_enrollsender_firstname_input.getText().toString().trim(), ptm_enrollsender_lastname_input.getText().toString().trim(), "ROINET", "Northwind Retail", this);
            }
        } catch (Exception e) {
            ptm_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    private void InitiateCustomerVerification() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                ptm_enrollsender_process_screen.setVisibility(View.VISIBLE);
                api_tag = "Resend";
                PtmDMTAPI.RemitterResendOtp(argBundle.getString("mob"), this);
            }
        } catch (Exception e) {
            ptm_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Nothing is sent unless every check in isValidate passes.
     */
    @OnClick (R.id.ptm_enrollsender_action_btn)
    void enrollSender() {
        if (isValidate()) {
            RemitterReg();
        }
    }

    /**
     * Checks first name, then last name, then OTP, and stops at the first blank one with its own
     * message. The text is trimmed first, so "   " counts as blank.
     */
    private boolean isValidate() {
        if (ptm_enrollsender_firstname_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "First name cannot blank!!!");
            return false;
        } else if (ptm_enrollsender_lastname_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Last name cannot blank!!!");
            return false;
        } else {
            if (ptm_enrollsender_pincode_input.getText().toString().trim().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "OTP cannot blank!!!");
                return false;
            }
            return true;
        }
    }

    /**
     * A reply containing "Error: " is shown as is. Otherwise only the first object of a JSON array
     * is read, and an empty array gets a retry message.
     */
    @Override
    public void getResponse(String response) {

        Log.e(api_tag, response);
        if (response.contains("Error: ")) {
            ptm_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject json = jsonArray.getJSONObject(0);
                    if (api_tag.equals("RemitterReg")) {
                        // On status "S", a fresh Bundle gets remitter_id and remitter_number both
                        // set to the mobile number. remitter_name is the two names joined by one
                        // space, so "A" and "B" give "A B". The add-beneficiary screen then
                        // replaces this one.
                        if (json.get("Status").toString().equals("S")) {
                            ptm_enrollsender_process_screen.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            bundle.putString("remitter_id", argBundle.getString("mob"));
                            bundle.putString("remitter_name", ptm_enrollsender_firstname_input.getText().toString().trim() + " " + ptm_enrollsender_lastname_input.getText().toString().trim());
                            bundle.putString("remitter_number", argBundle.getString("mob"));
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Fragment addBenefFrag = new PtmAddBenefFrag();
                            addBenefFrag.setArguments(bundle);
                            fragmentTransaction.replace(R.id.container, addBenefFrag);
                            fragmentTransaction.commit();
                        } else {
                            ptm_enrollsender_process_screen.setVisibility(View.GONE);
                            // Any other registration status shows the server's Description.
                            AppUtilities.showMessageDialog(getActivity(), json.get("Description").toString());
                        }
                    } else if (api_tag.equals("Resend")) {
                        // A successful resend with isSenderExist true only hides the overlay.
                        // Every other resend outcome shows the Data value as the message.
                        if (json.getString("Status").equals("S")) {
                            if (json.getBoolean("isSenderExist")) {
                                ptm_enrollsender_process_screen.setVisibility(View.GONE);
                            } else {
                                ptm_enrollsender_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), json.get("Data").toString());
                            }
                        } else {
                            ptm_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), json.get("Data").toString());
                        }

                    }
                } else {
                    ptm_enrollsender_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No response received from server. Please try again.");
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing key hides the overlay and shows the exception.
                ptm_enrollsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                ptm_enrollsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
