/*
 * Shows a fund-transfer form for one bank account whose details arrive in the fragment arguments,
 * fetches the transaction fee when the amount is confirmed from the keyboard, and submits the
 * transfer from the action button. Both requests go through AepsApiMethod with this fragment as
 * the callback, so getResponse receives both and uses api_tag, set just before each request, to
 * tell them apart. The ICICI and New argument flags pick which of three API variants is called for
 * both requests. Before each request the progress overlay is shown; the response handler hides it
 * again on every path it handles.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.AepsApiMethod;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiDataInterface so API results come back to getResponse.
 */
public class AepsFundTransferFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * ftvalue of the selected transfer type; "0" means the placeholder is selected, and validation
     * rejects that value.
     */
    private String txnType = "";
    /**
     * Parallel arrays indexed by spinner position: txnTypetag holds the labels shown, txnTypeValue
     * the values sent to the API, with index 0 reserved for the placeholder.
     */
    private String[] txnTypeValue, txnTypetag;
    private Bundle bundle;
    /**
     * Names the request in flight, "GetTxnFee" or "FundTransfer", so the shared callback knows how
     * to read the reply.
     */
    private String api_tag = "";
    private ApiDataInterface apiDataInterface;

    @BindView(R.id.aepswl_process_screen)
    LinearLayout aepswl_process_screen;

    @BindView(R.id.aepswl_acname)
    TextView aepswl_acname;
    @BindView(R.id.aepswl_bankname)
    TextView aepswl_bankname;
    @BindView(R.id.aepswl_acno)
    TextView aepswl_acno;
    @BindView(R.id.aepswl_ifsccode)
    TextView aepswl_ifsccode;
    @BindView(R.id.aepswl_availbal)
    TextView aepswl_availbal;

    @BindView(R.id.aepswl_type_selector)
    SearchableSpinner aepswl_type_selector;
    @BindView(R.id.aepswl_amount_input)
    EditText aepswl_amount_input;
    @BindView(R.id.aepswl_txnfee_tag)
    TextView aepswl_txnfee_tag;
    @BindView(R.id.aepswl_remarks_input)
    EditText aepswl_remarks_input;

    @BindView(R.id.aepswl_action_btn)
    Button aepswl_action_btn;

    @BindView(R.id.aepstransfer_tag)
    TextView aepstransfer_tag;


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are read right after binding; the code expects the keys tag, ftoption,
        // accountname, bankname, accountnumber and ifsccode, plus the optional ICICI and New
        // flags.
        Mroot = inflater.inflate(R.layout.fragment_autoaepswithdrawal, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        bundle = getArguments();
        aepstransfer_tag.setText(bundle.getString("tag"));
        // If ftoption is not a JSON array or an entry lacks fttext or ftvalue, the error dialog is
        // shown and every later step in this block (labels, spinner adapter, listeners) is
        // skipped.
        try {
            JSONArray jsonArray = new JSONArray(bundle.getString("ftoption"));
            // One extra slot for the placeholder: an ftoption with 2 entries gives arrays of
            // length 3, so spinner positions 1 and 2 map to entries 0 and 1.
            txnTypetag = new String[jsonArray.length()+1];
            txnTypeValue = new String[jsonArray.length()+1];
            // index 0 holds the "Select" placeholder
            txnTypetag[0] = "Select";
            txnTypeValue[0] = "0";
            for (int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                txnTypetag[i+1] = jsonObject.getString("fttext");
                txnTypeValue[i+1] = jsonObject.getString("ftvalue");
            }
            aepswl_acname.setText("Account Name : " + bundle.getString("accountname"));
            aepswl_bankname.setText("Bank Name : " + bundle.getString("bankname"));
            aepswl_acno.setText("Account Number : " + bundle.getString("accountnumber"));
            aepswl_ifsccode.setText("IFSC : " + bundle.getString("ifsccode"));
            // The balance shown comes from the global user data, not from the arguments.
            aepswl_availbal.setText("Avail Bal : " + AppGlobal.userData.AvlLimit);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, txnTypetag);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            aepswl_type_selector.setAdapter(adapter);
            aepswl_type_selector.setPositiveButton("OK");
            aepswl_type_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes straight into txnTypeValue, which works because the adapter
                    // was built from txnTypetag with the same layout.
                    txnType = txnTypeValue[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            aepswl_amount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires on a hardware Enter key event or the keyboard's Done action.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                            (actionId == EditorInfo.IME_ACTION_DONE)) {
                        if (txnType.equals("0")){
                            AppUtilities.showMessageDialog(getActivity(), "Kindly choose Txn Type!");
                        }
                        else if (aepswl_amount_input.getText().toString().equals("")){
                            AppUtilities.showMessageDialog(getActivity(), "Amount is mandatory!");
                        }
                        else if (!aepswl_action_btn.isEnabled()){
                            return false;
                        }
                        else {
                            // Double.valueOf throws on text that is not a number, such as "12a";
                            // the catch then hides the overlay again and shows the error.
                            try {
                                aepswl_process_screen.setVisibility(View.VISIBLE);
                                api_tag = "GetTxnFee";
                                // ICICI is checked before New, so if both flags are set the ICICI
                                // variant is used; a missing flag reads as false, leaving the
                                // default GetTxnFee.
                                if (bundle.getBoolean("ICICI")) {
                                    AepsApiMethod.GetTxnFeeICIC(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, apiDataInterface);
                                }else if (bundle.getBoolean("New")) {
                                    AepsApiMethod.GetTxnFeenew(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, apiDataInterface);
                                }
                                else {
                                    AepsApiMethod.GetTxnFee(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, apiDataInterface);
                                }
                            }
                            catch (Exception e){
                                aepswl_process_screen.setVisibility(View.GONE);
                                AppUtilities.showErrorDialog(getActivity(), e);
                            }
                        }
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling for the action still runs.
                    return false;
                }
            });
        }catch (JSONException e){
            AppUtilities.showErrorDialog(getActivity(), e);
        }
        return Mroot;
    }

    /**
     * Sends the transfer after validation; the button is disabled first so a second tap cannot
     * submit again while the request runs.
     */
    @OnClick(R.id.aepswl_action_btn)
    void actionwl(){
        if (isValidate()){
            try {
                aepswl_process_screen.setVisibility(View.VISIBLE);
                api_tag = "FundTransfer";
                aepswl_action_btn.setEnabled(false);
                if (bundle.getBoolean("ICICI")) {
                    AepsApiMethod.FundTransferICIC(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, aepswl_remarks_input.getText().toString(), bundle.getString("accountnumber"), bundle.getString("ifsccode"), apiDataInterface);
                }
                else if (bundle.getBoolean("New")) {
                    AepsApiMethod.FundTransfernew(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, aepswl_remarks_input.getText().toString(), bundle.getString("accountnumber"), bundle.getString("ifsccode"), apiDataInterface);
                }
                else {
                    AepsApiMethod.FundTransfer(Double.valueOf(aepswl_amount_input.getText().toString()), txnType, aepswl_remarks_input.getText().toString(), bundle.getString("accountnumber"), bundle.getString("ifsccode"), apiDataInterface);
                }
            }
            catch (Exception e){
                aepswl_process_screen.setVisibility(View.GONE);
                aepswl_action_btn.setEnabled(true);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Same two checks as the keyboard action, in the same order; only the first failing check
     * shows a message.
     */
    private boolean isValidate(){
        if (txnType.equals("0")){
            AppUtilities.showMessageDialog(getActivity(), "Kindly choose Txn Type!");
            return false;
        }
        else if (aepswl_amount_input.getText().toString().equals("")){
            AppUtilities.showMessageDialog(getActivity(), "Amount is mandatory!");
            return false;
        }
        return true;
    }

    /**
     * Replies containing "Error: " are shown as they are; otherwise the reply is parsed as a JSON
     * array and only its first object is read.
     */
    @Override
    public void getResponse(String response) {
        if (response.contains("Error: ")){
            aepswl_process_screen.setVisibility(View.GONE);
            aepswl_action_btn.setEnabled(true);
            AppUtilities.showMessageDialog(getActivity(), response);
        }
        else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0){
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // For the fee request, status "S" means the fee value is valid and is shown;
                    // any other status shows the description instead.
                    if (api_tag.equals("GetTxnFee")){
                        if (jsonObject.getString("status").equals("S")){
                            aepswl_txnfee_tag.setText("Txn fee* : "+jsonObject.getString("txnfee"));
                            aepswl_process_screen.setVisibility(View.GONE);
                        }
                        else{
                            aepswl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("description"));
                        }
                    }
                    else if (api_tag.equals("FundTransfer")) {
                        // For a transfer, status "S" only means the request was processed;
                        // txnstatus decides whether the money moved.
                        if (jsonObject.getString("status").equals("S")) {
                            if (jsonObject.getString("txnstatus").equals("Success")) {
                                aepswl_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("txndescription"));
                                // On success the screen is popped from the back stack, so the
                                // button is left disabled.
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                            else{
                                aepswl_action_btn.setEnabled(true);
                                aepswl_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("txndescription"));
                            }
                        }
                        else {
                            aepswl_action_btn.setEnabled(true);
                            aepswl_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("description"));
                        }
                    }
                }
                else{
                    aepswl_process_screen.setVisibility(View.GONE);
                    aepswl_action_btn.setEnabled(true);
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException e) {
                aepswl_process_screen.setVisibility(View.GONE);
                aepswl_action_btn.setEnabled(true);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Returns the form to its starting state: placeholder type, empty amount and remarks, and a
     * zero fee label.
     */
    private void resetButtons() {
        aepswl_type_selector.setSelection(0);
        aepswl_amount_input.setText("");
        aepswl_remarks_input.setText("");
        aepswl_txnfee_tag.setText("Txn fee* : 0.0");
    }
}
