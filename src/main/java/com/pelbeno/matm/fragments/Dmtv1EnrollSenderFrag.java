/*
 * Runs a two-step sender enrollment for the mobile number given in the "mob" argument. The action
 * button's label picks the step. With "Submit" it checks the name and sends a create request, and
 * a reply with status id "0" shows the OTP field and renames the button "Verify". With "Verify" it
 * checks the OTP and sends a verify request, and a resend button asks for a new OTP. All three
 * requests report back to getResponse, which reads the api_tag field, set just before each
 * request, to know how to handle the reply.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dmtv1EnrollSenderFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * Holds "enroll", "Verify" or "Resend" for the request in flight. A later request overwrites
     * it, so each reply is read by the rules of the last request sent.
     */
    private String api_tag = "";
    /**
     * argBundle holds the incoming arguments and is read for "mob" on every request. bundle is
     * built only after a successful verify, to carry the sender's details to the next screen.
     */
    private Bundle bundle, argBundle;

    @BindView(R.id.dmtv1_enrollsender_sender_nolable)
    TextView dmtv1_enrollsender_sender_nolable;
    @BindView(R.id.dmtv1_enrollsender_name_input)
    EditText dmtv1_enrollsender_name_input;
    /**
     * Bound to the OTP input view; isValidate and postVerifyCust read the OTP from this field.
     */
    @BindView(R.id.dmtv1_enrollsender_otp_input)
    EditText dmtv1_enrollsender_pincode_input;
    @BindView(R.id.dmtv1_enrollsender_otp_lay)
    LinearLayout dmtv1_enrollsender_otp_lay;
    @BindView(R.id.dmtv1_enrollsender_process_screen)
    LinearLayout dmtv1_enrollsender_process_screen;
    @BindView(R.id.dmtv1_enrollsender_action_btn)
    Button dmtv1_enrollsender_action_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_enrollsender, null);
        ButterKnife.bind(this, Mroot);

        AppUtilities.isUserSessionExpire(getActivity());
        argBundle = getArguments();
        // The arguments must carry "mob": it is shown here and sent with every request.
        dmtv1_enrollsender_sender_nolable.setText(argBundle.getString("mob"));

        return Mroot;
    }

    @OnClick(R.id.dmtv1_enrollsender_resendotpbtn)
    void enrollResendOTP() {
        InitiateCustomerVerification();
    }

    private void postCreateCust() {
        try {
            // Without a network only a message is shown, and api_tag and the progress overlay stay
            // as they were.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                // The overlay is hidden again only in getResponse or in the catch below, so every
                // reply path has to hide it.
                dmtv1_enrollsender_process_screen.setVisibility(View.VISIBLE);
                // Set before the call so that the reply is handled as an enroll reply.
                api_tag = "enroll";
                DmtEkoAPI.CreateUpdateCustomer(argBundle.getString("mob"), dmtv1_enrollsender_name_input.getText().toString().trim(), this);
            }
        } catch (Exception e) {
            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    private void postVerifyCust() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                dmtv1_enrollsender_process_screen.setVisibility(View.VISIBLE);
                api_tag = "Verify";
                // Sends the trimmed OTP typed into the OTP field together with the mobile number.
                DmtEkoAPI.VerifyCustomer(argBundle.getString("mob"), dmtv1_enrollsender_pincode_input.getText().toString().trim(), this);
            }
        } catch (Exception e) {
            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    private void InitiateCustomerVerification() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                dmtv1_enrollsender_process_screen.setVisibility(View.VISIBLE);
                // The resend reply only shows its message and changes neither the OTP field nor
                // the button label.
                api_tag = "Resend";
                DmtEkoAPI.InitiateCustomerVerification(argBundle.getString("mob"), this);
            }
        } catch (Exception e) {
            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.dmtv1_enrollsender_action_btn)
    void enrollSender() {
        // The button label holds the step state: getResponse changes it to "Verify" after an
        // enroll reply with status "0". Any other label makes a click do nothing.
        if (dmtv1_enrollsender_action_btn.getText().toString().equals("Submit")) {
            if (isValidate("name")) {
                postCreateCust();
            }
        } else if (dmtv1_enrollsender_action_btn.getText().toString().equals("Verify")) {
            if (isValidate("otp")) {
                postVerifyCust();
            }
        }
    }


    private boolean isValidate(String validationType) {
        // Any type other than "name" gets the OTP check.
        if (validationType.equals("name")) {
            if (dmtv1_enrollsender_name_input.getText().toString().trim().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Sender name cannot blank!!!");
                return false;
            }
        } else {
            if (dmtv1_enrollsender_pincode_input.getText().toString().trim().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "OTP cannot blank!!!");
                return false;
            } else if (dmtv1_enrollsender_pincode_input.getText().toString().trim().length() < 3) {
                AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
                return false;
            }
        }
        return true;
    }

    @Override
    public void getResponse(String dataStr) {
        // A reply containing "Error: " anywhere is shown as it is, not parsed as JSON.
        if (dataStr.contains("Error: ")) {
            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), dataStr);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(dataStr);
                if (jsonArray.length() != 0) {
                    // Only the first object of the reply array is read.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (api_tag.equals("enroll")) {
                        // For enroll, status "1" and any other unknown status only show the
                        // message. Only "0" moves the form to the OTP step.
                        if (jsonObject.get("response_status_id").toString().equals("1")) {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                            dmtv1_enrollsender_otp_lay.setVisibility(View.VISIBLE);
                            dmtv1_enrollsender_action_btn.setText("Verify");
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        } else {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        }
                    } else if (api_tag.equals("Verify")) {
                        if (jsonObject.get("response_status_id").toString().equals("1")) {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                            JSONObject jsonobj =   jsonObject.getJSONObject("data");
                            bundle = new Bundle();
                            // The literal string "null" is replaced by "0": customer_id "null"
                            // gives remitter_id "0", and "1234" stays "1234".
                            bundle.putString("remitter_id", !jsonobj.getString("customer_id").equals("null") ? jsonobj.getString("customer_id") : "0");
                            // The sender name comes from the input field, not from the reply.
                            bundle.putString("remitter_name", dmtv1_enrollsender_name_input.getText().toString().trim());
                            bundle.putString("remitter_number", argBundle.getString("mob"));

                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());

                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            Fragment fg = new DMTV1AddBenefFrag();
                            fg.setArguments(bundle);
                            // The form is replaced without being added to the back stack, so Back
                            // does not bring it back.
                            ft.replace(R.id.container, fg);
                            ft.commit();
                        } else {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        }
                    } else if (api_tag.equals("Resend")) {
                        if (jsonObject.get("response_status_id").toString().equals("1")) {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        } else {
                            dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        }
                    }
                }
            } catch (JSONException je) {
                dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), je);
            } catch (Exception e) {
                dmtv1_enrollsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

}
