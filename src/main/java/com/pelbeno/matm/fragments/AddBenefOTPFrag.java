/*
 * Shows a PIN entry for a one-time password sent to the mobile number in the "RemiterMobile"
 * argument, and submits it with the "transid" argument through
 * MoneyTransferAPIMethod.RefundRejectedTxn. The resend button asks for a new code of type
 * "REFUNDOTP". Both requests set api_tag before calling, and getResponse uses that tag to choose
 * how to handle the reply. A successful submission shows the server's description and opens
 * TransactionListFrag.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.goodiebag.pinview.Pinview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBenefOTPFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    @BindView(R.id.benefotp_process_screen)
    LinearLayout benefotp_process_screen;
    @BindView(R.id.benefotp_input)
    Pinview benefotp_input;
    @BindView(R.id.benefotp_resendbtn)
    Button benefotp_resendbtn;
    @BindView(R.id.benefotp_action_btn)
    Button benefotp_action_btn;
    /**
     * Either "resendOtp" or "verifyotp"; it is set before each request and read in getResponse.
     */
    private String api_tag = "";
    /**
     * The fragment arguments; they must hold "RemiterMobile" and "transid", which both requests
     * read.
     */
    private Bundle bundle;
    @BindView(R.id.otp_tag)
    TextView otp_tag;
    /**
     * Set to this in onCreateView and passed to the submit call. The resend call passes this
     * directly, so both replies reach the same getResponse.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Latest PIN value; otpverify reads it again from the view when the button is pressed.
     */
    private String otp_value = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Mroot = inflater.inflate(R.layout.fragment_benef_otp_screen, null);
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();
        apiDataInterface = this;
        // The submit button stays disabled until the Pinview reports that data was entered.
        benefotp_action_btn.setEnabled(false);
        otp_tag.setText("Please input the One Time Password which was sent to sender mobile number. " + bundle.getString("RemiterMobile"));

        benefotp_input.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // After entry the button is enabled and recolored. It is not disabled again if
                // digits are removed, so otpverify checks the value again.
                otp_value = pinview.getValue();
                benefotp_action_btn.setEnabled(true);
                benefotp_action_btn.setBackgroundColor(getActivity().getResources().getColor(R.color.colorAccent));
            }
        });

        return Mroot;
    }

    /**
     * Asks for a new code for the remitter mobile. Whatever the status, the reply's Description is
     * shown.
     */
    @OnClick(R.id.benefotp_resendbtn)
    void otpResend() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                benefotp_process_screen.setVisibility(View.VISIBLE);
                api_tag = "resendOtp";
                MoneyTransferAPIMethod.RemitterResendOtp(bundle.getString("RemiterMobile"), "REFUNDOTP", this);
            }
        } catch (Exception ex) {
            benefotp_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }

    }

    /**
     * Submits only a complete 4-digit code: the Pinview must be set to length 4 and the value must
     * fill it. For example, "123" on a 4-box pin shows "OTP is not valid!!!" and nothing is sent.
     */
    @OnClick(R.id.benefotp_action_btn)
    void otpverify() {
        otp_value = benefotp_input.getValue();
        if (!otp_value.equals("")) {
            if (benefotp_input.getPinLength() == 4 && otp_value.length() == benefotp_input.getPinLength()) {
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        benefotp_process_screen.setVisibility(View.VISIBLE);
                        api_tag = "verifyotp";
                        MoneyTransferAPIMethod.RefundRejectedTxn(bundle.getString("RemiterMobile"), bundle.getString("transid"), otp_value, apiDataInterface);
                    }
                } catch (Exception ex) {
                    benefotp_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            } else {
                AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
            }

        } else {
            AppUtilities.showMessageDialog(getActivity(), "OTP is not valid!!!");
        }

    }

    @Override
    public void getResponse(String response) {
        // Replies that contain "Error: " are shown as they are, without parsing.
        if (response.contains("Error: ")) {
            benefotp_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Only the first array element is read; for an empty array no branch runs.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("resendOtp")) {
                        // Both status outcomes hide the overlay and show Description; "F" and any
                        // other status differ only in which branch runs.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            benefotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            benefotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        }
                    } else if (api_tag.equals("verifyotp")) {
                        if (jsonObject.get("Status").toString().equals("F")) {
                            benefotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            benefotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                            // On success, this screen is replaced by TransactionListFrag with no
                            // arguments, and the back stack entry is named after HomeFrag.
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Fragment mFrag = new TransactionListFrag();
                            transaction.replace(R.id.container, mFrag).addToBackStack(HomeFrag.class.getName());
                            transaction.commit();
                        }
                    }
                }

            } catch (JSONException ex) {
                benefotp_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            } catch (Exception ex) {
                benefotp_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }
}
