/*
 * Collects a new beneficiary's bank, account number, IFSC code and name for the remitter whose
 * number comes in the fragment arguments, and sends them to the money transfer API. When the view
 * is created it asks for the bank list, which fills the searchable bank spinner and sets the
 * verification charge; picking a bank stores its code and prefills the IFSC field. The verify
 * button validates the form and opens a charge dialog whose callback, getEvent, asks for an
 * account name check, while the add button validates and registers the recipient. Each request
 * sets api_tag first, because the single getResponse callback reads it to decide how to handle the
 * reply.
 */
package com.pelbeno.matm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MTBankData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBenefFrag extends Fragment implements ApiDataInterface, TaskEventInteface {

    /**
     * Root view inflated in onCreateView; its window token is used to hide the soft keyboard
     * before verify and add.
     */
    private View Mroot;
    /**
     * Names the request in flight: "getBank", "verify" or "add". It is set just before each API
     * call and read in getResponse, so it must be assigned before the call whose reply it
     * describes.
     */
    private String api_tag = "";

    /**
     * Progress overlay: made visible when a request starts, and hidden on each failure path and
     * after a bank list or verify reply is handled.
     */
    @BindView(R.id.addbenef_process_screen)
    LinearLayout addbenef_process_screen;

    @BindView(R.id.addbenef_bank_selector)
    SearchableSpinner addbenef_bank_selector;
    @BindView(R.id.addbenef_ac_input)
    EditText addbenef_ac_input;
    @BindView(R.id.addbenef_ifsc_input)
    EditText addbenef_ifsc_input;
    @BindView(R.id.addbenef_name_input)
    EditText addbenef_name_input;
    @BindView(R.id.addbenef_action_btn)
    Button addbenef_action_btn;

    /**
     * The fragment arguments. "remitter_number" is read for the verify and add requests, and after
     * a successful add the same object gains "benef_id" and is handed on to BenefListFrag.
     */
    private Bundle bundle;
    /**
     * Numeric code of the chosen bank; 0 means no bank has been picked yet, which isvalidate
     * rejects.
     */
    private int bank_id = 0;

    @BindView(R.id.acveri_tag)
    TextView acveri_tag;

    /**
     * Fee shown in the account verification dialog; it stays 0 until a successful bank list reply
     * supplies VerificationCharge.
     */
    private Double VerificationCharge = Double.valueOf(0);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Mroot = inflater.inflate(R.layout.fragment_addbeneficiary, null);
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();
        // The spinner listener and the bank request are set up only when
        // AppUtilities.isUserSessionExpire returns true; otherwise the bare inflated view is
        // returned.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            //set Bank selector
            addbenef_bank_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Spinner position i indexes benef_array because getBenefArray builds the
                    // adapter's names in the same order. The bank code must be numeric text, for
                    // example "12" becomes 12.
                    bank_id = Integer.parseInt(benef_array.get(i).getBankcode());
                    // Prefills the IFSC field from the bank entry; a bank whose reply had "null"
                    // gives an empty field for the user to fill.
                    addbenef_ifsc_input.setText(benef_array.get(i).getIfsccode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    addbenef_process_screen.setVisibility(View.VISIBLE);
                    // Tagged before the call so that getResponse reads the reply as the bank list.
                    api_tag = "getBank";
                    MoneyTransferAPIMethod.getBankList(this);
                }
            } catch (Exception ex) {
                addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }

    /**
     * Bank entries in the same order as the spinner names; cleared and rebuilt by getBenefArray on
     * each bank list reply.
     */
    private ArrayList<MTBankData> benef_array = new ArrayList<>();

    @Override
    public void getResponse(String response) {
        Log.e(api_tag, response);
        // Any reply that contains the text "Error: " is shown as it is, without JSON parsing.
        if (response.contains("Error: ")) {
            addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Only the first object of the reply array is read. An empty array matches no
                // branch, so no dialog appears and the overlay is not hidden here.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (api_tag.equals("getBank")) {
                        // For the bank list, only Status "F" counts as failure; any other status
                        // reads the charge and the Data array.
                        if (jsonObject.get("Status").toString().equals("F")) {
                            addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            VerificationCharge = jsonObject.getDouble("VerificationCharge");
                            // The spinner is filled before the overlay is hidden; a bad item in
                            // Data throws into the catch blocks below.
                            getBenefArray(jsonObject.getJSONArray("Data"));
                            addbenef_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("verify")) {
                        if (jsonObject.get("Status").toString().equals("F")) {
                            addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            // A verified account passes three checks in turn: TxnStatus "S", then
                            // Data.errorCode "00", then the inner data object. Each level that
                            // fails shows its own message.
                            if (jsonObject.getString("TxnStatus").equals("S")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                                if (jsonObject1.getString("errorCode").equals("00")) {
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                    addbenef_process_screen.setVisibility(View.GONE);
                                    // The inner txnStatus only changes the wording: "00" reads
                                    // Success and anything else reads Failed, but the returned
                                    // name is copied either way.
                                    AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account Name is  " + jsonObject2.getString("name") + ". Verification status is  " + (jsonObject2.getString("txnStatus").equals("00") ? "Success" : "Failed"));
                                    // The looked-up name fills the name field and turns it green,
                                    // so a later add sends this name unless the user edits it.
                                    addbenef_name_input.setText(jsonObject2.getString("name"));
                                    addbenef_name_input.setTextColor(getActivity().getResources().getColor(R.color.green));
                                } else {
                                    addbenef_process_screen.setVisibility(View.GONE);
                                    AppUtilities.showMessageDialog(getActivity(), jsonObject1.get("Reason").toString());
                                }
                            } else {
                                addbenef_process_screen.setVisibility(View.GONE);
                                // Here the raw TxnStatus value itself is the message.
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("TxnStatus"));
                            }

                        }
                    } else if (api_tag.equals("add")) {
                        // Unlike the other two replies, any Status other than "S" counts as a
                        // failure here.
                        if (!jsonObject.get("Status").toString().equals("S")) {
                            addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("Description").toString());
                        } else {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                            if (jsonObject1.getString("errorCode").equals("00")) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                // The new recipientId goes into the same arguments bundle, so
                                // BenefListFrag receives both remitter_number and benef_id.
                                bundle.putString("benef_id", jsonObject2.getString("recipientId"));

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                Fragment mFrag = new BenefListFrag();
                                mFrag.setArguments(bundle);
                                // Replaces this screen in R.id.container. The overlay is not
                                // hidden because this fragment leaves the screen, and the back
                                // stack entry is named after HelpdeskFragment.
                                transaction.replace(R.id.container, mFrag).addToBackStack(HelpdeskFragment.class.getName());
                                transaction.commit();
                            } else {
                                addbenef_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), "Error Msg : " + jsonObject1.getString("errorMsg"));
                            }
                        }
                    }
                }

            } catch (JSONException ex) {
                addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            } catch (Exception ex) {
                addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    /**
     * Rebuilds benef_array and a parallel array of bank names from Data, then sets the names as
     * the spinner's source. Each item needs the bankname, bankcode and ifsc keys, or getString
     * throws into getResponse's catch.
     */
    private void getBenefArray(JSONArray jsonArray) throws Exception {
        String[] benefName = new String[jsonArray.length()];
        benef_array.clear();
        JSONObject jsonObject;
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.getJSONObject(i);
            // The literal text "null" for ifsc is stored as an empty string; the first argument is
            // always passed as 0.
            benef_array.add(new MTBankData(0, jsonObject.getString("bankname"), jsonObject.getString("bankcode"), jsonObject.getString("ifsc").equals("null") ? "" : jsonObject.getString("ifsc")));
            benefName[i] = jsonObject.getString("bankname");
        }
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, benefName);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addbenef_bank_selector.setAdapter(stringArrayAdapter);
        // Label for the button in the searchable spinner's dialog.
        addbenef_bank_selector.setPositiveButton("OK");
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one message; it
     * returns true only when every check passes. For example, account "12345" trims to 5
     * characters and fails the minimum of 6, and IFSC "ABCD012345" has 10 characters and fails the
     * minimum of 11.
     */
    private boolean isvalidate() throws Exception {
        boolean fl = true;
        if (bank_id == 0) {
            fl = false;
            AppUtilities.showMessageDialog(getActivity(), "Please select beneficiary Bank!!!");
        } else {
            if (addbenef_ac_input.getText().toString().trim().equals("")) {
                fl = false;
                AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number cannot Blank!!!");
            } else {
                if (addbenef_ac_input.getText().toString().trim().length() < 6) {
                    fl = false;
                    AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number is not valid!!!");
                } else {
                    if (addbenef_ifsc_input.getText().toString().trim().equals("")) {
                        fl = false;
                        AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code cannot Blank!!!");
                    } else {
                        if (addbenef_ifsc_input.getText().toString().trim().length() < 11) {
                            fl = false;
                            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code is not valid!!!");
                        } else {
                            // The name is not trimmed, so a name made only of spaces passes.
                            if (addbenef_name_input.getText().toString().equals("")) {
                                fl = false;
                                AppUtilities.showMessageDialog(getActivity(), "Beneficiary name cannot Blank!!!");
                            }
                        }
                    }
                }
            }
        }

        return fl;
    }

    /**
     * Hides the keyboard, validates, and opens the charge dialog with the current
     * VerificationCharge; the dialog reports back through getEvent. A failed check has already
     * shown its own message.
     */
    @OnClick(R.id.addbenef_ac_verify_btn)
    void accVerify() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);

        try {
            if (isvalidate()) {
                AppUtilities.showAccVerifyDialog(getActivity(), VerificationCharge, this);
            }

        } catch (Exception e) {
        }


    }

    /**
     * Validates, then registers the recipient under the remitter number from the arguments, with
     * the chosen bank code and the form's name, IFSC and account number; the reply reaches
     * getResponse tagged "add".
     */
    @OnClick(R.id.addbenef_action_btn)
    void addRec() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);

        try {
            if (isvalidate()) {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    addbenef_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "add";
                    // These values are sent without trimming, unlike the verification request.
                    MoneyTransferAPIMethod.RecipientReg(bank_id, addbenef_name_input.getText().toString(), bundle.getString("remitter_number"),
                            addbenef_ifsc_input.getText().toString(), addbenef_ac_input.getText().toString(), AddBenefFrag.this);
                }
            }
        } catch (Exception ex) {

        }


    }

    // Callback from the account verification dialog: starts the verification request
    @Override
    public void getEvent(String response, int id) {
        // The response and id arguments are not read; only the network state and the current form
        // values decide the request.
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_tag = "verify";
                addbenef_process_screen.setVisibility(View.VISIBLE);
                // Sends the trimmed account number and IFSC, and the bank code as text; for
                // example, bank_id 12 becomes "12".
                MoneyTransferAPIMethod.recipientAccVerify(bundle.getString("remitter_number"), addbenef_ac_input.getText().toString().trim(),
                        addbenef_ifsc_input.getText().toString().trim(), bank_id + "", AddBenefFrag.this);
            }
        } catch (Exception ex) {
            addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

}
