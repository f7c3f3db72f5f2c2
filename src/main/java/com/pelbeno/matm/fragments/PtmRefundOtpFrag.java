/*
 * Collects an OTP for refunding a transaction and submits it, with an option to resend. The
 * arguments bundle must carry "RemiterMobile" and "transid", and both requests pass them to
 * PtmDMTAPI with this fragment as the callback. The verify button starts disabled and is enabled
 * once the PIN view reports entered data, which also stores the value in otp_value. api_tag names
 * the last request so getResponse can decide whether a successful reply should open the
 * transaction list.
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
import com.pelbeno.matm.applibrary.PtmDMTAPI;
import com.goodiebag.pinview.Pinview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtmRefundOtpFrag extends Fragment implements ApiDataInterface {

    private ApiDataInterface apiDataInterface;
    private Bundle bundle;
    /**
     * Either "resendOtp" or "verifyotp", set just before each request and read by getResponse;
     * with an empty tag a non-error reply is only parsed.
     */
    private String api_tag="";
    /**
     * Holds the PIN view's value as of the last onDataEntered callback or verify press, and stays
     * empty until the first callback.
     */
    private String otp_value="";

    private View Mroot;
    @BindView(R.id.ptmotp_tag)
    TextView ptmotp_tag;

    @BindView(R.id.ptmotp_input)
    Pinview ptmotp_input;

    @BindView(R.id.ptmotp_action_btn)
    Button ptmotp_action_btn;

    @BindView(R.id.ptmotp_resendbtn)
    Button ptmotp_resendbtn;

    @BindView(R.id.ptmotp_process_screen)
    LinearLayout ptmotp_process_screen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied.
        Mroot = inflater.inflate(R.layout.fragment_ptm_otprefund_screen, null);
        ButterKnife.bind(this,Mroot);
        bundle=getArguments();
        apiDataInterface=this;

        // The button stays disabled until the PIN listener fires, and nothing here disables it
        // again afterwards.
        ptmotp_action_btn.setEnabled(false);
        ptmotp_tag.setText("Please input the One Time Password which was sent to sender mobile number. "+bundle.getString("RemiterMobile"));
        ptmotp_input.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // Each callback overwrites otp_value with the view's current value and turns the
                // button green.
                otp_value = pinview.getValue();
                ptmotp_action_btn.setEnabled(true);
                ptmotp_action_btn.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
            }
        });
        return Mroot;
    }

    /**
     * Requests a new OTP for the same mobile and transaction; the reply's Description is shown
     * whatever its Status.
     */
    @OnClick(R.id.ptmotp_resendbtn)
    void otpResend() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");

            }else {
                ptmotp_process_screen.setVisibility(View.VISIBLE);
                api_tag = "resendOtp";
                PtmDMTAPI.RefundOTP(bundle.getString("RemiterMobile"),bundle.getString("transid"),this);
            }
        } catch (Exception ex) {
            ptmotp_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    @OnClick(R.id.ptmotp_action_btn)
    void otpverify() {
        // Reads the PIN view's current value, rejects it when empty, and then proceeds only if
        // ptmotp_input.getPinLength() returns 4 and every box is filled; both rejections show
        // the same message.
        otp_value = ptmotp_input.getValue();
        if(otp_value.equals("")){
            AppUtilities.showMessageDialog(getActivity(),"OTP is not valid!!!");
        }else{
            if(ptmotp_input.getPinLength()==4 && otp_value.length()==ptmotp_input.getPinLength()){
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                    } else {
                        ptmotp_process_screen.setVisibility(View.VISIBLE);
                        // The tag is set before the call so that a success reply leads to the
                        // transaction list.
                        api_tag = "verifyotp";
                        PtmDMTAPI.RefundRejectedTxn(bundle.getString("RemiterMobile"),bundle.getString("transid"), otp_value,apiDataInterface);
                    }
                } catch (Exception ex) {
                    ptmotp_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }else{
                AppUtilities.showMessageDialog(getActivity(),"OTP is not valid!!!");
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // Error replies are detected by substring and shown verbatim, without JSON parsing.
        if (response.contains("Error: ")) {
            ptmotp_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array hides the overlay and asks the user to try again.
                if(jsonArray.length()!=0){
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // For a resend, F and any other status both hide the overlay and show
                    // Description.
                    if (api_tag.equals("resendOtp")) {
                        if (jsonObject.get("Status").toString().equals("F")) {
                            ptmotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            ptmotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        }
                    } else if (api_tag.equals("verifyotp")) {
                        // For a verify, any status other than F counts as success.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            ptmotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            ptmotp_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                            FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                            // Opens TransactionListFrag and records the transaction on the back
                            // stack under HomeFrag's class name, so Back pops it and restores this
                            // OTP screen.
                            fragmentManager.replace(R.id.container, new TransactionListFrag()).addToBackStack(HomeFrag.class.getName());
                            fragmentManager.commit();
                        }
                    }
                } else {
                    ptmotp_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No response received. Please try again.");
                }
            } catch (JSONException e) {
                ptmotp_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                ptmotp_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
