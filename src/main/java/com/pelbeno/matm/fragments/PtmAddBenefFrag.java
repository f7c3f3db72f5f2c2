/*
 * Lets the user add a money-transfer beneficiary. When the view is created it fetches a bank list
 * for the remitter and fills a searchable spinner with it; the user can then verify an account to
 * get its holder name, and finally register the recipient. Every network call goes through
 * PtmDMTAPI with this fragment as the callback. The shared api_tag field is set to "getBank",
 * "verify" or "add" just before each call, and getResponse branches on it to know which reply it
 * is handling. Verification goes from the verify button through a charge dialog that calls back
 * into getEvent, and a successful add replaces this screen with the beneficiary list.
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
import com.pelbeno.matm.applibrary.PtmDMTAPI;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MTBankData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtmAddBenefFrag extends Fragment implements ApiDataInterface, TaskEventInteface {

    @BindView(R.id.ptm_addbenef_process_screen)
    LinearLayout ptm_addbenef_process_screen;
    @BindView(R.id.ptm_addbenef_bank_selector)
    SearchableSpinner ptm_addbenef_bank_selector;
    @BindView(R.id.ptm_addbenef_ac_input)
    EditText ptm_addbenef_ac_input;
    @BindView(R.id.ptm_addbenef_ifsc_input)
    EditText ptm_addbenef_ifsc_input;
    @BindView(R.id.ptm_addbenef_name_input)
    EditText ptm_addbenef_name_input;
    @BindView(R.id.ptm_addbenef_action_btn)
    Button ptm_addbenef_action_btn;
    @BindView(R.id.ptm_acveri_tag)
    TextView acveri_tag;

    /**
     * Names the request in flight; getResponse reads it to choose a branch, so it must be assigned
     * before each PtmDMTAPI call.
     */
    private String api_tag;
    /**
     * Fragment arguments, read for "remitter_id" when loading banks and "remitter_number" when
     * verifying or adding; if no bundle was set, those reads throw inside their try blocks and
     * show the error dialog.
     */
    private Bundle bundle;
    private View Mroot;
    private ApiDataInterface apiDataInterface;
    /**
     * Stays empty until a spinner item is chosen; both validators test for the empty string to
     * reject a submission that has no bank.
     */
    private String bank_id = "";
    /**
     * Charge passed to the verification dialog; it remains 0.0 unless the bank list reply has
     * status S.
     */
    private Double VerificationCharge = 0.0;

    /**
     * Kept parallel to the spinner's string array, so adapter position j maps to
     * benef_array.get(j); the selection listener relies on this to find the IFSC code.
     */
    private ArrayList<MTBankData> benef_array = new ArrayList<>();

    public PtmAddBenefFrag() {
        api_tag = "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_ptm_addbenef, null);
        // Binding must run before any view field is used below; it fills those fields and attaches
        // the two button click handlers.
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;

        bundle = getArguments();

        // The selection listener and the bank fetch are set up only when this check returns true;
        // otherwise the view is returned with an empty spinner.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            ptm_addbenef_bank_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                    // Stores the chosen entry's bank name as bank_id and prefills the IFSC box
                    // from the same entry, which the user may still edit.
                    bank_id = benef_array.get(pos).getBankname();
                    ptm_addbenef_ifsc_input.setText(benef_array.get(pos).getIfsccode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    // The overlay stays visible until getResponse hides it, or until the catch
                    // below hides it if the call throws.
                    ptm_addbenef_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "getBank";
                    PtmDMTAPI.BankList(bundle.getString("remitter_id"), PtmAddBenefFrag.this);
                }
            } catch (Exception e) {
                ptm_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        }

        return Mroot;
    }

    /**
     * Single callback for all three requests. A reply that contains "Error: " is shown as it is.
     * Any other reply must parse as a JSON array whose first object carries Status. An empty array
     * matches no branch, so the overlay stays visible.
     */
    @Override
    public void getResponse(String response) {
        Log.e(api_tag, response);
        if (response.contains("Error: ")) {
            ptm_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONObject jdata;
                JSONArray jarray = new JSONArray(response);
                if (jarray.length() != 0) {
                    jdata = jarray.getJSONObject(0);
                    if (api_tag.equals("getBank")) {
                        if (jdata.get("Status").toString().equals("S")) {
                            // The charge is set only when the bank list loads with status S.
                            VerificationCharge = 4.00;
                            JSONArray data_array = jdata.getJSONArray("Data");
                            getBenefArray(data_array);
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                        } else {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("verify")) {
                        // On F the server's Description is shown. On S the returned BeneName is
                        // shown, copied into the name field and coloured green. Any other status
                        // only hides the overlay.
                        if (jdata.get("Status").toString().equals("F")) {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jdata.get("Description").toString());
                        } else if (jdata.get("Status").toString().equals("S")) {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account Name is " + " " + jdata.getString("BeneName") + ". ");
                            ptm_addbenef_name_input.setText(jdata.getString("BeneName"));
                            ptm_addbenef_name_input.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                        }
                    } else if (api_tag.equals("add")) {
                        if (jdata.get("Status").toString().equals("F")) {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jdata.get("Description").toString());
                        } else if (jdata.get("Status").toString().equals("S")) {
                            // On S, Data must be a JSON object; if it is missing, this throws and
                            // the JSONException handler reports it. The overlay is not hidden
                            // because the whole screen is then replaced by PtmBenefList, which
                            // receives the same bundle.
                            jdata.getJSONObject("Data");
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            PtmBenefList fragment = new PtmBenefList();
                            fragment.setArguments(bundle);
                            ft.replace(R.id.container, fragment).addToBackStack(HelpdeskFragment.class.getName());
                            ft.commit();
                        } else {
                            ptm_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jdata.get("Description").toString());
                        }
                    }
                }
            } catch (JSONException e) {
                ptm_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                ptm_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Rebuilds benef_array and a name array of the same length in one pass, so index j in both
     * refers to the same bank. Clearing first stops a repeated load from appending duplicates. A
     * missing bankid, bankname, bankcode or ifsccode key throws before the adapter is replaced,
     * leaving the old list in place.
     */
    private void getBenefArray(JSONArray data_array) throws Exception {
        String[] array = new String[data_array.length()];
        benef_array.clear();
        for (int j = 0; j < data_array.length(); j++) {
            JSONObject mObj = data_array.getJSONObject(j);
            benef_array.add(new MTBankData(mObj.getInt("bankid"), mObj.getString("bankname"), mObj.getString("bankcode"), mObj.getString("ifsccode")));
            array[j] = mObj.getString("bankname");
        }

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ptm_addbenef_bank_selector.setAdapter(adapter);
        ptm_addbenef_bank_selector.setPositiveButton("OK");
    }

    /**
     * Checks only the fields needed for verification and stops at the first failure, showing its
     * message. A bank must be chosen, the trimmed account number must have at least 6 characters
     * and the trimmed IFSC at least 11. For example, "  12345 " trims to 5 characters and is
     * rejected. The name is not checked here because verification supplies it.
     */
    private boolean isvalidatePreName() throws Exception {
        if (bank_id.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please select beneficiary Bank!!!");
            return false;
        } else if (ptm_addbenef_ac_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number cannot Blank!!!");
            return false;
        } else if (ptm_addbenef_ac_input.getText().toString().trim().length() < 6) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number is not valid!!!");
            return false;
        } else if (ptm_addbenef_ifsc_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code cannot Blank!!!");
            return false;
        } else if (ptm_addbenef_ifsc_input.getText().toString().trim().length() < 11) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code is not valid!!!");
            return false;
        }
        return true;
    }

    /**
     * Runs the same checks as isvalidatePreName and also requires a name; unlike the other fields,
     * the name is compared without trimming.
     */
    private boolean isvalidate() throws Exception {
        if (bank_id.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please select beneficiary Bank!!!");
            return false;
        } else if (ptm_addbenef_ac_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number cannot Blank!!!");
            return false;
        } else if (ptm_addbenef_ac_input.getText().toString().trim().length() < 6) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number is not valid!!!");
            return false;
        } else if (ptm_addbenef_ifsc_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code cannot Blank!!!");
            return false;
        } else if (ptm_addbenef_ifsc_input.getText().toString().trim().length() < 11) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code is not valid!!!");
            return false;
        } else if (ptm_addbenef_name_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary name cannot Blank!!!");
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard, then on valid input opens the charge dialog with this fragment as its
     * TaskEventInteface; the request itself is sent from getEvent.
     */
    @OnClick(R.id.ptm_addbenef_ac_verify_btn)
    void accVerify(){
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        try {
            if (isvalidatePreName())
                AppUtilities.showAccVerifyDialog(getActivity(), VerificationCharge, PtmAddBenefFrag.this);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the keyboard, validates the full form and, if a network is present, sends the
     * registration. The reply is handled by the "add" branch of getResponse.
     */
    @OnClick(R.id.ptm_addbenef_action_btn)
    void addRec(){
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        try {
            if (isvalidate())
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    ptm_addbenef_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "add";
                    // The typed values are sent untrimmed here, while getEvent trims them before
                    // verifying.
                    PtmDMTAPI.RecipientReg(bundle.getString("remitter_number"), ptm_addbenef_name_input.getText().toString(), bank_id, ptm_addbenef_ac_input.getText().toString(), ptm_addbenef_ifsc_input.getText().toString(), apiDataInterface);
                }
        } catch (Exception e) {
            ptm_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Called back from the verification dialog; neither event nor pos is read. The network check
     * and isvalidatePreName run again before the request is sent.
     */
    @Override
    public void getEvent(String event, int pos) {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else if (isvalidatePreName()) {
                api_tag = "verify";
                ptm_addbenef_process_screen.setVisibility(View.VISIBLE);
                // The current name text is sent along, even though it may still be empty at this
                // stage.
                PtmDMTAPI.RecipientAccVerification(bundle.getString("remitter_number"), ptm_addbenef_name_input.getText().toString().trim(), bank_id, ptm_addbenef_ac_input.getText().toString().trim(), ptm_addbenef_ifsc_input.getText().toString().trim(), PtmAddBenefFrag.this);
            }
        } catch (Exception e) {
            ptm_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
}
