/*
 * Runs a money-transfer screen for one beneficiary. It shows the sender and beneficiary passed in
 * its arguments, lets the user pick IMPS or NEFT, asks the server for a fee when the amount is
 * submitted from the keyboard, and sends the transfer after a confirm dialog. Both requests go
 * through PtmDMTAPI with this fragment as the callback, and api_tag records which request was sent
 * last so getResponse knows how to parse the reply. The process-screen overlay is shown before
 * each request and hidden on every failure path. A successful transfer replaces this fragment with
 * PtmTxnRecieptFrag.
 */
package com.pelbeno.matm.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

/**
 * Acts as its own ApiDataInterface, so every PtmDMTAPI reply arrives in getResponse below.
 */
public class PtmMTTxnFrag extends Fragment implements ApiDataInterface {
    /**
     * Holds the arguments from getArguments; the transfer request reads its beneficiary values
     * from here again rather than from the string fields below.
     */
    private Bundle bundle;
    /**
     * Always this fragment, assigned in onCreateView, so the anonymous listeners can pass the
     * callback without qualifying this.
     */
    private ApiDataInterface apiDataInterface;
    /**
     * Either "getTxn" or "fund", and it must be set before each request because getResponse
     * branches on whatever value it holds when the reply arrives; with an empty tag a non-error
     * reply is only logged.
     */
    private String api_tag="";
    private View Mroot;
    /**
     * These copies of the argument values only fill the header labels in bindData, and they stay
     * empty strings if onCreateView never reads the bundle.
     */
    private String remitter_number="";
    private String benef_id="";
    private String benef_ac="";
    private String benef_ifsc="";
    private String benef_name="";
    /**
     * Sent with FundTransfer; it stays IMPS until the radio group listener sees a different
     * selection.
     */
    private String mode="IMPS";

    /**
     * Overlay shown while a request is in flight; every error path hides it again.
     */
    @BindView(R.id.ptm_MTtxn_process_screen)
    LinearLayout ptm_MTtxn_process_screen;

    @BindView(R.id.ptm_MTtxn_sendermob)
    TextView ptm_MTtxn_sendermob;

    @BindView(R.id.ptm_MTtxn_benefname)
    TextView ptm_MTtxn_benefname;

    @BindView(R.id.ptm_MTtxn_benefac)
    TextView ptm_MTtxn_benefac;

    @BindView(R.id.ptm_MTtxn_benefifsc)
    TextView ptm_MTtxn_benefifsc;

    @BindView(R.id.ptm_MTtxn_type_radiogrp)
    RadioGroup ptm_MTtxn_type_radiogrp;

    @BindView(R.id.ptm_MTtxn_type_impsBtn)
    RadioButton ptm_MTtxn_type_impsBtn;

    @BindView(R.id.ptm_MTtxn_type_neftBtn)
    RadioButton ptm_MTtxn_type_neftBtn;

    @BindView(R.id.ptm_MTtxn_amount_input)
    EditText ptm_MTtxn_amount_input;

    @BindView(R.id.ptm_MTtxn_txnfee_tag)
    TextView ptm_MTtxn_txnfee_tag;

    @BindView(R.id.ptm_MTtxn_availlimit)
    TextView ptm_MTtxn_availlimit;

    @BindView(R.id.ptm_MTtxn_action_btn)
    Button ptm_MTtxn_action_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        Mroot = inflater.inflate(R.layout.fragment_ptm_dmt_transfer, null);
        // Binding must come before bindData, which touches the bound views; ButterKnife fills the
        // @BindView fields and wires send() to the action button.
        ButterKnife.bind(this,Mroot);
        bundle=getArguments();
        apiDataInterface=this;
        // Arguments are read and listeners attached only when AppUtilities.isUserSessionExpire
        // returns true; otherwise the layout is returned with no editor or radio listener and no
        // labels.
        if(AppUtilities.isUserSessionExpire(getActivity())){
            try {
                // Any exception here or in bindData, for example a null arguments bundle, is shown
                // as an error dialog, and the view is still returned.
                remitter_number = bundle.getString("remitter_number");
                benef_id = bundle.getString("benef_id");
                benef_ac = bundle.getString("benef_ac");
                benef_ifsc = bundle.getString("benef_ifsc");
                benef_name = bundle.getString("benef_name");

                bindData();

            } catch (Exception ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }

    /**
     * Attaches the amount and mode listeners and fills the header labels; the views must already
     * be bound and the argument fields already copied.
     */
    private void bindData() throws Exception{
        ptm_MTtxn_amount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key or IME "done" action fetches the transaction fee
                if ((event != null&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||(actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.i("ContentValues", "Enter pressed");
                    try{
                        // The fee lookup needs network and a non-blank trimmed amount; for input "
                        // 500 " the request carries "500".
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");

                        }else {
                            if(ptm_MTtxn_amount_input.getText().toString().trim().equals("")){
                                AppUtilities.showMessageDialog(getActivity(),"Amount cannot blank!!!");
                            }else {
                                ptm_MTtxn_process_screen.setVisibility(View.VISIBLE);
                                // The tag is set before the call so that the reply is parsed as a
                                // fee response.
                                api_tag = "getTxn";
                                // Reads the sender from the bundle, not from remitter_number.
                                PtmDMTAPI.GetTxnFee(bundle.getString("remitter_number"),ptm_MTtxn_amount_input.getText().toString().trim(),apiDataInterface);
                            }
                        }

                    }catch (Exception ex){
                        // Hides the overlay again when the request could not be started.
                        ptm_MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), ex);
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's own handling of
                // the action still runs.
                return false;
            }
        });

        ptm_MTtxn_type_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group rather than from checkedId; any other id
                // leaves mode unchanged.
                if (ptm_MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.ptm_MTtxn_type_impsBtn) {
                    mode="IMPS";
                } else if (ptm_MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.ptm_MTtxn_type_neftBtn) {
                    mode="NEFT";
                }
            }
        });
        // The labels are filled when any one of the five values is non-empty, so a partly empty
        // set still shows, with blanks after the prefixes.
        if(!remitter_number.equals("")||!benef_id.equals("")||!benef_ac.equals("")||!benef_ifsc.equals("")||!benef_name.equals("")){
            ptm_MTtxn_sendermob.setText("Sender Mob : " + remitter_number);
            ptm_MTtxn_benefname.setText("Bene Name : " + benef_name);
            ptm_MTtxn_benefac.setText("Bene A/C No : " + benef_ac);
            ptm_MTtxn_benefifsc.setText("Bene IFSC : " + benef_ifsc);
        }
    }

    /**
     * Builds a confirmation dialog in which only DONE starts the transfer and Cancel just
     * dismisses.
     */
    private void showpayDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
        builder.setMessage("Are you sure to continue ?");

        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(),getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");

                    }else {
                        // This inner catch hides the overlay and shows the error; the outer catch
                        // sees failures from the network check.
                        try {
                            ptm_MTtxn_process_screen.setVisibility(View.VISIBLE);
                            // The tag is set before FundTransfer so that getResponse takes the
                            // fund branch.
                            api_tag = "fund";
                            // The beneficiary values come from the arguments bundle, the amount
                            // from the trimmed input and the mode from the radio selection.
                            PtmDMTAPI.FundTransfer(bundle.getString("remitter_number"), ptm_MTtxn_amount_input.getText().toString().trim(), bundle.getString("benef_id"), bundle.getString("benef_name"), mode, bundle.getString("benef_ac"), bundle.getString("benef_ifsc"), apiDataInterface);
                        } catch (Exception ex) {
                            ptm_MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(), ex);
                        }
                    }
                } catch (Exception ex) {
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        });

        final AlertDialog dialog = builder.create();
        // Back presses and outside taps cannot dismiss the dialog.
        dialog.setCancelable(false);
        try {
            // If the activity's window is no longer valid, show throws BadTokenException and the
            // dialog is simply not shown.
            dialog.show();
        }catch (WindowManager.BadTokenException r) {
        }
    }

    /**
     * Clicks reach this method through a debouncing listener; a fee lookup is not required before
     * sending.
     */
    @OnClick(R.id.ptm_MTtxn_action_btn)
    void send() {
        if (isVAlidate()) {
            showpayDialog();
        }
    }

    /**
     * Only checks that the trimmed amount is non-empty, so "   " fails while "0" or any other text
     * is passed on to the server.
     */
    private boolean isVAlidate() {
        if(ptm_MTtxn_amount_input.getText().toString().trim().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Amount cannot be blank!!! ");
            return false;
        }
        return true;
    }

    @Override
    public void getResponse(String response) {
        // Logs every reply with the current api_tag as the log tag.
        Log.e(api_tag,response);
        // Any reply containing "Error: " anywhere is treated as a failure and shown verbatim,
        // before any JSON parsing.
        if (response.contains("Error: ")) {
            ptm_MTtxn_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            if(api_tag.equals("getTxn")) {
                try {
                    // A fee reply is a JSON array whose first object holds Status, Description
                    // and, on success, TxnFee; an empty array only hides the overlay.
                    JSONArray jsonArray = new JSONArray(response);
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    if (jsonArray.length() != 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // Status F and any status other than S both show Description; only S shows
                        // the fee.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            ptm_MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else if(jsonObject.get("Status").toString().equals("S")) {
                            // For TxnFee "10" the label reads "TxnFee* : 10 ₹".
                            ptm_MTtxn_txnfee_tag.setText("TxnFee* : "+jsonObject.getString("TxnFee")+" \u20B9");
                            ptm_MTtxn_process_screen.setVisibility(View.GONE);
                        }else{
                            ptm_MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        }
                    }
                } catch (JSONException e) {
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                } catch (Exception e) {
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }else if(api_tag.equals("fund")){
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // There is no length check here, so an empty array makes getJSONObject throw
                    // JSONException, which is caught below and shown as an error.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.getString("Status").equals("F")) {
                        ptm_MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                    } else if(jsonObject.getString("Status").equals("S")) {
                        // On success the Data array is passed as a JSON string under the key
                        // "data"; the overlay is not hidden because this fragment is replaced.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("Data");

                        Bundle b = new Bundle();
                        b.putString("data", jsonArray1.toString());
                        FragmentTransaction fragmentManager = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment fragment = new PtmTxnRecieptFrag();
                        fragment.setArguments(b);
                        // Replaced without addToBackStack, so Back does not return to this form.
                        fragmentManager.replace(R.id.container, fragment);
                        fragmentManager.commit();
                    }else{
                        ptm_MTtxn_process_screen.setVisibility(View.GONE);
                        // This fallback reads "message" rather than "Description"; if that key is
                        // absent, the JSONException is caught below.
                        AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                    }
                }catch (JSONException e) {
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                } catch (Exception e) {
                    ptm_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        }
    }
}
