/*
 * Collects a transfer amount and mode for one sender and beneficiary passed in the fragment
 * arguments, asks for the fee on that amount, then commits the transfer and on success swaps in
 * DmtV1TxnRecieptFrag. onCreateView reads the arguments and calls bindData, which ties the amount
 * field's Done/Enter key to the fee request and the radio group to the mode field. The send button
 * goes through isVAlidate and a confirmation dialog before the commit call. Both DmtEkoAPI calls
 * answer through getResponse on this same object, so api_tag must be set just before each call to
 * tell getResponse which reply format to parse.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.DmtEkoAPI;

import java.sql.Timestamp;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// dmt txn fragment
public class DMTV1MTTxnFrag extends Fragment implements ApiDataInterface {

    /**
     * Shown before each API call and hidden again on every reply path except a successful commit,
     * where the whole fragment is replaced instead.
     */
    @BindView(R.id.dmtv1_MTtxn_process_screen) LinearLayout dmtv1_MTtxn_process_screen;

    @BindView(R.id.dmtv1_MTtxn_sendermob) TextView dmtv1_MTtxn_sendermob;
    @BindView(R.id.dmtv1_MTtxn_benefname) TextView dmtv1_MTtxn_benefname;
    @BindView(R.id.dmtv1_MTtxn_benefac) TextView dmtv1_MTtxn_benefac;
    @BindView(R.id.dmtv1_MTtxn_benefifsc) TextView dmtv1_MTtxn_benefifsc;

    @BindView(R.id.dmtv1_MTtxn_type_radiogrp) RadioGroup dmtv1_MTtxn_type_radiogrp;
    @BindView(R.id.dmtv1_MTtxn_type_impsBtn) RadioButton dmtv1_MTtxn_type_impsBtn;
    @BindView(R.id.dmtv1_MTtxn_type_neftBtn) RadioButton dmtv1_MTtxn_type_neftBtn;

    @BindView(R.id.dmtv1_MTtxn_amount_input)
    EditText dmtv1_MTtxn_amount_input;

    @BindView(R.id.dmtv1_MTtxn_txnfee_tag)
    TextView dmtv1_MTtxn_txnfee_tag;

    @BindView(R.id.dmtv1_MTtxn_availlimit)
    TextView dmtv1_MTtxn_availlimit;

    @BindView(R.id.dmtv1_MTtxn_action_btn)
    Button dmtv1_MTtxn_action_btn;


    /**
     * Holds this fragment itself and is handed to DmtEkoAPI as the callback, so every reply lands
     * in getResponse.
     */
    private ApiDataInterface apiDataInterface;
    private View Mroot;

    //bundles data
    private Bundle bundle;

    /**
     * Holds "getTxn" or "fund"; getResponse reads it when a reply arrives, not when the call was
     * made, so it must be set before each DmtEkoAPI call.
     */
    private String api_tag = "";

    /**
     * Filled from the arguments in onCreateView and shown by bindData, but the commit in
     * showpayDialog reads the same keys from bundle again rather than using these fields.
     */
    private String remitter_number ="";
    private String benef_id ="";
    private String benef_ac = "";
    private String benef_ifsc = "";
    private String benef_name = "";

    /**
     * Sent to both DmtEkoAPI calls; it starts at IMPS so a transfer can go out without touching
     * the radio group, and only the radio listener changes it.
     */
    private int mode = 2; // 1 = neft, 2 = imps


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_transfer_money, null);
        // Fills the @BindView fields and hooks send to the action button; it has to run before
        // bindData touches any view.
        ButterKnife.bind(this, Mroot);

        bundle = getArguments();
        apiDataInterface = this;
        // Arguments are read and views wired only when AppUtilities.isUserSessionExpire returns
        // true; otherwise the inflated view is returned with no listeners and no beneficiary text.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                remitter_number  = bundle.getString("remitter_number");
                benef_id  = bundle.getString("benef_id");
                benef_ac  = bundle.getString("benef_ac");
                benef_ifsc  = bundle.getString("benef_ifsc");
                benef_name  = bundle.getString("benef_name");
                bindData();
            } catch (Exception e) {
                // Any exception from reading arguments or binding is shown as an error dialog, and
                // the view is still returned.
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
        return Mroot;
    }

    // function to bind all view data
    private void bindData() throws Exception {
        dmtv1_MTtxn_amount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent, while the soft keyboard's Done action
                // can come with a null event, so both cases are checked; returning false leaves
                // the keyboard's own handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.i("ContentValues", "Enter pressed");
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name)+" app needs network connection ! Kindly switch on device network.");
                        } else {
                            if (dmtv1_MTtxn_amount_input.getText().toString().trim().equals("")) {
                                AppUtilities.showMessageDialog(getActivity(),"Amount cannot blank!!!");
                            } else {
                                dmtv1_MTtxn_process_screen.setVisibility(View.VISIBLE);
                                api_tag = "getTxn";
                                // Example: text "500" with mode 2 asks for the fee on 500.0 over
                                // IMPS. Text such as "12a" makes Double.parseDouble throw, and the
                                // catch below hides the progress screen and shows the error.
                                DmtEkoAPI.GetTxnFee(Double.parseDouble(dmtv1_MTtxn_amount_input.getText().toString().trim()),
                                        mode, apiDataInterface);
                            }
                        }
                    } catch (Exception e) {
                        dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
                return false;
            }
        });

        // select transfer mode
        dmtv1_MTtxn_type_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Reads the group's checked id rather than checkedId; any other id leaves mode as
                // it was.
                if (dmtv1_MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.dmtv1_MTtxn_type_impsBtn) {
                    mode = 2;
                } else if (dmtv1_MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.dmtv1_MTtxn_type_neftBtn) {
                    mode = 1;
                }
            }
        });

        // binding bene data
        if (!remitter_number.equals("") || !benef_id.equals("") || !benef_ac.equals("") || !benef_ifsc.equals("")|| !benef_name.equals("")) {
            dmtv1_MTtxn_sendermob.setText("Sender Mob : "+remitter_number);
            dmtv1_MTtxn_benefname.setText("Bene Name : "+benef_name);
            dmtv1_MTtxn_benefac.setText("Bene A/C No : "+benef_ac);
            dmtv1_MTtxn_benefifsc.setText("Bene IFSC : "+benef_ifsc);
        }
    }

    /**
     * Builds and shows the confirmation step between validation in send and the commit call.
     */
    private void showpayDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
        builder.setMessage("Are you sure to continue ?");
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Only DONE starts the commit; the cancel button just closes the dialog and nothing is
        // sent.
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (!AppUtilities.isNetworkConnected(getActivity())) {
                        AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name)+" app needs network connection ! Kindly switch on device network.");
                    } else {
                        try {
                            // The timestamp is taken at the moment DONE is pressed and passed
                            // along with the commit.
                            String ts = getTimeStamp();
                            dmtv1_MTtxn_process_screen.setVisibility(View.VISIBLE);
                            api_tag = "fund";
                            // The amount is parsed from the field as it is now, which can differ
                            // from the amount last used for the fee lookup.
                            DmtEkoAPI.TransactionCommit(bundle.getString("remitter_number"),
                                    bundle.getString("benef_id"), bundle.getString("benef_ifsc"),
                                    Double.parseDouble(dmtv1_MTtxn_amount_input.getText().toString().trim()),
                                    "", mode, bundle.getString("benef_name"),
                                    bundle.getString("benef_ac"), ts,
                                    apiDataInterface);
                        } catch (Exception e) {
                            // This inner catch hides the progress screen and shows the error;
                            // the outer catch below only sees errors from the network
                            // check.
                            dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }
                    }
                } catch (Exception e) {
                    dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }
        });
        final AlertDialog dialog = builder.create();
        // Not cancelable, so back press or a touch outside cannot close it; one of the two buttons
        // must be chosen.
        dialog.setCancelable(false);

        // BadTokenException is swallowed so showing the dialog after the activity window is gone
        // does not crash; the dialog is simply not shown.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {}
    }

    /**
     * Runs from the button's click listener; nothing is sent unless validation passes and DONE is
     * then pressed.
     */
    @OnClick(R.id.dmtv1_MTtxn_action_btn)
    void send() {
        if (isVAlidate()) {
            showpayDialog();
        }
    }

    //get timestamp function
    private String getTimeStamp() {
        // Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.f… in the device's default time
        // zone.
        long timeInMilliseconds = new Date().getTime();
        Timestamp timestamp  = new Timestamp(timeInMilliseconds);
        return timestamp.toString();
    }

    /**
     * mode starts at 2 and the radio listener only sets 1 or 2, so in practice the blank-amount
     * check is the one that can fail here.
     */
    private boolean isVAlidate() {
        if (mode == 0) {
            AppUtilities.showMessageDialog(getActivity(),"Kindly select Txn type !!! ");
            return false;
        } else if (dmtv1_MTtxn_amount_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(),"Amount cannot be blank!!! ");
            return false;
        }
        return true;
    }

    @Override
    public void getResponse(String response) {
        Log.e(api_tag, response);
        // Any reply containing "Error: " is treated as a failure before api_tag is looked at, and
        // its text is shown as it is.
        if (response.contains("Error: ")) {
            dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else if (api_tag.equals("getTxn")) {
            try{
                // The fee reply is a JSON array whose first object carries status: "0" shows
                // txnfee, while "1" or any other value shows description. An empty array only
                // hides the progress screen.
                JSONArray transaction_list = new JSONArray(response);
                dmtv1_MTtxn_process_screen.setVisibility(View.GONE);

                if (transaction_list.length() != 0) {
                    JSONObject trans_obj = transaction_list.getJSONObject(0);
                    if (trans_obj.get("status").toString().equals("1")) {
                        dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), trans_obj.get("description").toString());
                    } else if (trans_obj.get("status").toString().equals("0")) {
                        // Example: txnfee "10" is shown as "TxnFee* : 10 ₹".
                        dmtv1_MTtxn_txnfee_tag.setText("TxnFee* : "+trans_obj.getString("txnfee")+" \u20b9");
                        dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                    } else {
                        dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), trans_obj.get("description").toString());
                    }
                }
            } catch (JSONException je) {
                dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), je);
            } catch (Exception e) {
                dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        } else if (api_tag.equals("fund")) {
            try {
                // The commit reply is a single JSON object; status "0" means success, and anything
                // else shows its message.
                JSONObject o = new JSONObject(response);
                if (o.getString("status").equals("1")) {
                    dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), o.get("message").toString());
                } else if (o.getString("status").equals("0")){
                    JSONArray data = o.getJSONArray("data");

                    // A new local Bundle that hides the arguments field; it carries only the data
                    // array, as a JSON string under "data".
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data.toString());

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment frag = new DmtV1TxnRecieptFrag();
                    frag.setArguments(bundle);
                    // Replacing the content of R.id.container removes this fragment, which is why
                    // the progress screen is not hidden on this path.
                    ft.replace(R.id.container, frag);
                    ft.commit();

                } else {
                    dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), o.get("message").toString());
                }
            } catch (JSONException je) {
                dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), je);
            } catch (Exception e) {
                dmtv1_MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
