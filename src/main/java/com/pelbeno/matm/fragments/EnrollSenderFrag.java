/*
 * The form shows the mobile number passed in the arguments and offers two actions, resend OTP and
 * register with name plus OTP. Both actions call MoneyTransferAPIMethod with this fragment as the
 * callback. The shared api_tag records which request went out last, and getResponse uses it so
 * that only a registration answered with Status "S" replaces this screen with AddBenefFrag,
 * passing remitter_name and remitter_number. Every other reply shows its Description. The progress
 * overlay is shown before each call and hidden when the reply or a local exception arrives.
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
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Enrols a sender that DMT v2 does not know yet (args: mob): name and OTP, then the beneficiary form.
public class EnrollSenderFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * Empty until a button is pressed, then set just before each call so getResponse can tell
     * which request it is answering.
     */
    private String api_tag = "";
    private Bundle argBundle;

    @BindView(R.id.mt_enrollsender_sender_nolable)
    TextView mt_enrollsender_sender_nolable;
    @BindView(R.id.mt_enrollsender_name_input)
    EditText mt_enrollsender_name_input;
    @BindView(R.id.mt_enrollsender_otp_input)
    EditText mt_enrollsender_otp_input;
    @BindView(R.id.mt_enrollsender_process_screen)
    LinearLayout mt_enrollsender_process_screen;
    @BindView(R.id.mt_enrollsender_action_btn)
    Button mt_enrollsender_action_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_mt_enrollsender, null);
        ButterKnife.bind(this, Mroot);

        AppUtilities.isUserSessionExpire(getActivity());
        argBundle = getArguments();
        // getArguments() must be non-null and hold "mob", which is read again for every request;
        // without it this throws while the view is created.
        mt_enrollsender_sender_nolable.setText(argBundle.getString("mob"));
        return Mroot;
    }

    @OnClick(R.id.mt_enrollsender_resendotpbtn)
    void enrollResendOTP() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                mt_enrollsender_process_screen.setVisibility(View.VISIBLE);
                api_tag = "Resend";
                // Asks for the registration OTP again for the same mobile. The reply comes back
                // with api_tag "Resend", so getResponse only ever shows its Description.
                MoneyTransferAPIMethod.RemitterResendOtp(argBundle.getString("mob"), "REGOTP", this);
            }
        } catch (Exception e) {
            // Only exceptions thrown while starting the call land here; failures reported later
            // come back through getResponse.
            mt_enrollsender_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    @OnClick(R.id.mt_enrollsender_action_btn)
    void enrollSender() {
        // Input is trimmed, so whitespace alone counts as blank. The name is checked before the
        // OTP.
        if (mt_enrollsender_name_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Sender name cannot blank!!!");
        } else if (mt_enrollsender_otp_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "OTP cannot blank!!!");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    mt_enrollsender_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "RemitterReg";
                    MoneyTransferAPIMethod.RemitterReg(argBundle.getString("mob"), mt_enrollsender_name_input.getText().toString().trim(),
                            mt_enrollsender_otp_input.getText().toString().trim(), this);
                }
            } catch (Exception e) {
                mt_enrollsender_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        mt_enrollsender_process_screen.setVisibility(View.GONE);
        // A reply containing "Error: " anywhere is shown unchanged and never parsed as JSON.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array does nothing further; the overlay is already hidden.
                if (jsonArray.length() != 0) {
                    JSONObject json = jsonArray.getJSONObject(0);
                    if (api_tag.equals("RemitterReg") && json.get("Status").toString().equals("S")) {
                        Bundle bundle = new Bundle();
                        // The name is read from the input again at reply time, so any edit made
                        // while waiting is what gets passed on.
                        bundle.putString("remitter_name", mt_enrollsender_name_input.getText().toString().trim());
                        bundle.putString("remitter_number", argBundle.getString("mob"));
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment addBenefFrag = new AddBenefFrag();
                        addBenefFrag.setArguments(bundle);
                        // The transaction is not added to the back stack, so Back does not return
                        // to this form.
                        fragmentTransaction.replace(R.id.container, addBenefFrag);
                        fragmentTransaction.commit();
                    } else {
                        AppUtilities.showMessageDialog(getActivity(), json.get("Description").toString());
                    }
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
