/*
 * Collects an amount and a transfer mode for one sender-to-beneficiary payment, shows the fee for
 * that amount, and then submits the transfer. Sender and beneficiary details arrive in the
 * fragment arguments. Pressing Enter or Done in the amount field requests the fee, and the action
 * button sends the transfer with the mode picked in the radio group. Both requests go through
 * MoneyTransferAPIMethod and report back to the same getResponse, which uses api_tag, set just
 * before each call, to tell the replies apart. A successful transfer replaces this screen with
 * DmtTxnRecieptFrag and passes it the returned Data array.
 */
package com.pelbeno.matm.fragments;

import static android.content.ContentValues.TAG;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pelbeno.matm.applibrary.MoneyTransferAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTTxnFrag extends Fragment implements ApiDataInterface {
    @BindView(R.id.MTtxn_process_screen)
    LinearLayout MTtxn_process_screen;
    @BindView(R.id.MTtxn_sendermob)
    TextView MTtxn_sendermob;
    @BindView(R.id.MTtxn_availlimit)
    TextView MTtxn_availlimit;
    @BindView(R.id.MTtxn_type_radiogrp)
    RadioGroup MTtxn_type_radiogrp;
    @BindView(R.id.MTtxn_type_impsBtn)
    RadioButton MTtxn_type_impsBtn;
    @BindView(R.id.MTtxn_type_neftBtn)
    RadioButton MTtxn_type_neftBtn;
    @BindView(R.id.MTtxn_benefname)
    TextView MTtxn_benefname;
    @BindView(R.id.MTtxn_benefac)
    TextView MTtxn_benefac;
    @BindView(R.id.MTtxn_benefifsc)
    TextView MTtxn_benefifsc;
    @BindView(R.id.MTtxn_amount_input)
    EditText MTtxn_amount_input;
    @BindView(R.id.MTtxn_txnfee_tag)
    TextView MTtxn_txnfee_tag;
    @BindView(R.id.MTtxn_action_btn)
    Button MTtxn_action_btn;


    private View Mroot;
    private Bundle bundle;
    /**
     * Names the request in flight: "getTxn" for the fee lookup and "fund" for the transfer.
     * getResponse reads it when a reply arrives, so if a second request starts before the first
     * answers, the earlier reply is handled under the newer tag.
     */
    private String api_tag = "";
    /**
     * mode starts as "IMPS" and changes only through the radio group listener.
     */
    private String remitter_number = "", benef_id = "", benef_ac = "", benef_ifsc = "",
            benef_name = "", mode = "IMPS";
    /**
     * Holds this fragment so the anonymous editor listener can pass it as the callback. Inside
     * that listener, this would refer to the listener object.
     */
    private ApiDataInterface apiDataInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_transfer_money, null);
        ButterKnife.bind(this, Mroot);
        // A missing key gives null here. The equals checks at the end of bindData then throw
        // NullPointerException after the listeners are already installed, and the catch turns that
        // into an error dialog.
        bundle = getArguments();
        apiDataInterface = this;
        // Fields are copied and listeners installed only when isUserSessionExpire returns true.
        // Otherwise the view is returned with no listeners on the amount field or the radio group.
        if (AppUtilities.isUserSessionExpire(getActivity()))
            try {
                remitter_number = bundle.getString("remitter_number");
                benef_id = bundle.getString("benef_id");
                benef_ac = bundle.getString("benef_ac");
                benef_ifsc = bundle.getString("benef_ifsc");
                benef_name = bundle.getString("benef_name");
                bindData();
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        return Mroot;
    }

    private void bindData() throws Exception {
        MTtxn_amount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for an Enter key event or the keyboard's Done action. Other editor actions
                // do nothing.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.i(TAG, "Enter pressed");
                    try {
                        if (!AppUtilities.isNetworkConnected(getActivity())) {
                            AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                        } else {
                            if (MTtxn_amount_input.getText().toString().trim().equals("")) {
                                AppUtilities.showMessageDialog(getActivity(), "Amount cannot blank!!!");
                            } else {
                                MTtxn_process_screen.setVisibility(View.VISIBLE);
                                // The tag is set before the call so the reply is routed to the fee
                                // branch.
                                api_tag = "getTxn";
                                // parseInt works on the trimmed text: "1500" becomes 1500. "15.5",
                                // or a value beyond int range, throws NumberFormatException, which
                                // the catch reports after hiding the overlay.
                                MoneyTransferAPIMethod.GetTxnFee(Integer.parseInt(MTtxn_amount_input.getText().toString().trim()), apiDataInterface);
                            }
                        }
                    } catch (Exception e) {
                        MTtxn_process_screen.setVisibility(View.GONE);
                        AppUtilities.showErrorDialog(getActivity(), e);
                    }
                }
                // Returning false leaves the event to the editor's default handling as well.
                return false;
            }
        });

        MTtxn_type_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than checkedId. Any other id leaves
                // mode unchanged.
                if (MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.MTtxn_type_impsBtn)
                    mode = "IMPS";
                else if (MTtxn_type_radiogrp.getCheckedRadioButtonId() == R.id.MTtxn_type_neftBtn)
                    mode = "NEFT";
            }
        });

        // The labels are written if at least one of the five values is non-empty. When all are
        // empty, the layout's own text remains.
        if (!remitter_number.equals("") || !benef_id.equals("") || !benef_ac.equals("") || !benef_ifsc.equals("") || !benef_name.equals("")) {
            MTtxn_sendermob.setText("Sender Mob : " + remitter_number);
            MTtxn_benefname.setText("Bene Name : " + benef_name);
            MTtxn_benefac.setText("Bene A/C No : " + benef_ac);
            MTtxn_benefifsc.setText("Bene IFSC : " + benef_ifsc);
        }
    }

    /**
     * Submits the transfer once isVAlidate passes and the network is available.
     */
    @OnClick(R.id.MTtxn_action_btn)
    void send() {
        if (isVAlidate())
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    MTtxn_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "fund";
                    // Sender and beneficiary values come straight from the arguments bundle, not
                    // from the copied fields. The amount is parsed as in the fee lookup, so a
                    // non-integer amount ends in the catch below.
                    MoneyTransferAPIMethod.fundTransfer(Integer.parseInt(MTtxn_amount_input.getText().toString().trim()), bundle.getString("remitter_number"), bundle.getString("benef_id"), mode, bundle.getString("benef_ac"), bundle.getString("benef_ifsc"), this);
                }
            } catch (Exception e) {
                MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
    }

    /**
     * Shows a dialog and returns false for the first failing check: empty mode first, then blank
     * amount. The amount's format is not checked here.
     */
    private boolean isVAlidate() {
        if (mode.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Kindly select Txn type !!! ");
            return false;
        }

        if (MTtxn_amount_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Amount cannot be blank!!! ");
            return false;
        }

        return true;
    }

    @Override
    public void getResponse(String data) {
        JSONArray jsonArray;
        JSONObject jb;
        JSONArray valueArray;
        // The raw reply is logged under the current api_tag.
        Log.e(api_tag, data);
        if (data.contains("Error: ")) {
            MTtxn_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                jsonArray = new JSONArray(data);
                if (jsonArray.length() != 0) {
                    jb = jsonArray.getJSONObject(0);
                    // Each tag branch has its own Status "F" check, which shows Description;
                    // otherwise it applies its own success handling.
                    if (api_tag.equals("getTxn")) {
                        if (jb.get("Status").toString().equals("F")) {
                            MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb.get("Description").toString());
                        } else {
                            // The fee is shown with a rupee sign, e.g. a TxnFee of 10 gives
                            // "TxnFee* : 10" followed by the sign.
                            MTtxn_txnfee_tag.setText("TxnFee* : " + jb.getString("TxnFee") + " \u20B9");
                            MTtxn_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("GetRemitterAvailBal")) {
                        if (jb.get("Status").toString().equals("F")) {
                            MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb.get("Description").toString());
                        } else {
                            MTtxn_availlimit.setText("Avail Limit : " + jb.getString("Data") + " \u20B9");
                            MTtxn_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("fund")) {
                        if (jb.getString("Status").equals("F")) {
                            MTtxn_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jb.get("Description").toString());
                        } else {
                            // On success, Data is an array. It is passed on as a JSON string under
                            // the key "data".
                            valueArray = jb.getJSONArray("Data");
                            Bundle aepsframedamount = new Bundle();
                            aepsframedamount.putString("data", valueArray.toString());
                            FragmentManager fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            Fragment dmtrecieptfrag = new DmtTxnRecieptFrag();
                            dmtrecieptfrag.setArguments(aepsframedamount);
                            // Replaced without addToBackStack, so this transaction adds no
                            // back-stack entry of its own.
                            fragmentTransaction.replace(R.id.container, dmtrecieptfrag);
                            fragmentTransaction.commit();
                        }
                    }
                }
            } catch (JSONException e) {
                // Both catches hide the overlay and report the exception. JSONException covers
                // malformed replies and missing keys.
                MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                MTtxn_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
