/*
 * Collects a new beneficiary's bank, account number, IFSC code and name, and registers the
 * beneficiary for the remitter number found in the fragment arguments. When the view is created it
 * requests the bank list. An optional verify step looks up the account holder's name, and the
 * action button submits the beneficiary. All three replies arrive in getResponse, which uses
 * api_tag to tell which reply it is reading, so each request sets api_tag before it is sent. The
 * progress overlay shown for each request is hidden again by getResponse, except after an empty
 * reply array or a successful add, which replaces this screen with DMTV1BenefList.
 */
package com.pelbeno.matm.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.pelbeno.matm.applibrary.DmtEkoAPI;
import com.pelbeno.matm.applibrary.TaskEventInteface;
import com.pelbeno.matm.models.MTBankData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own ApiDataInterface, receiving the API replies, and as its own TaskEventInteface,
 * receiving the event that follows the verify dialog.
 */
public class DMTV1AddBenefFrag extends Fragment implements ApiDataInterface, TaskEventInteface {

    /**
     * Set to this fragment in onCreateView. Only addRec passes it as the reply listener; the other
     * requests pass this directly.
     */
    private ApiDataInterface apiDataInterface;

    /**
     * Progress overlay, made visible before each API call and hidden by the reply handling.
     */
    @BindView(R.id.dmtv1_addbenef_process_screen)
    LinearLayout dmtv1_addbenef_process_screen;

    @BindView(R.id.dmtv1_addbenef_bank_selector)
    SearchableSpinner dmtv1_addbenef_bank_selector;

    @BindView(R.id.dmtv1_addbenef_ac_input)
    EditText dmtv1_addbenef_ac_input;

    @BindView(R.id.dmtv1_addbenef_ifsc_input)
    EditText dmtv1_addbenef_ifsc_input;

    @BindView(R.id.dmtv1_addbenef_name_input)
    EditText dmtv1_addbenef_name_input;

    @BindView(R.id.dmtv1_addbenef_action_btn)
    Button dmtv1_addbenef_action_btn;

    @BindView(R.id.dmtv1_acveri_tag)
    TextView acveri_tag;


    /**
     * Holds "getBank", "verify" or "add", whichever request was sent last. getResponse reads only
     * the current value, so a reply is parsed according to the latest request, not the one that
     * produced it.
     */
    private String api_tag = "";
    /**
     * Stays empty until a spinner item is chosen, and both validators reject an empty value. This
     * means the bank list must load and a selection must fire before verify or add can proceed.
     */
    private String bank_id = "";
    /**
     * Stays 0.0 until a bank list reply with a status other than "0" sets it to 4.0. accVerify
     * passes this value to the verify dialog.
     */
    private Double VerificationCharge = 0.0;
    private View Mroot;
    /**
     * Fragment arguments, read for "remitter_number". On a successful add, "benef_id" is written
     * into this bundle and the bundle is handed to the next fragment.
     */
    private Bundle bundle;
    /**
     * Has the same order as the spinner's name list, so a spinner position indexes this list
     * directly.
     */
    private ArrayList<MTBankData> benef_array = new ArrayList<>();

    public DMTV1AddBenefFrag() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dmtv1_addbenef, null);
        ButterKnife.bind(this, Mroot);
        apiDataInterface = this;
        bundle = getArguments();
        // The selection listener and the bank-list request are set up only when
        // isUserSessionExpire returns true. Otherwise the view is returned with an empty spinner.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            dmtv1_addbenef_bank_selector.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> arg0,
                                           View arg1, int arg2, long arg3) {
                    // Works because getBenefArray fills benef_array and the adapter's name array
                    // in the same loop. For example, position 2 in the spinner is element 2 here.
                    bank_id = benef_array.get(arg2).getBankcode();
                    dmtv1_addbenef_ifsc_input.setText(benef_array.get(arg2).getIfsccode());
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> arg0) {
                }
            });
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                            " app needs network connection ! Kindly switch on device network.");
                } else {
                    dmtv1_addbenef_process_screen.setVisibility(View.VISIBLE);
                    // The tag is set before the call so the reply is parsed as a bank list.
                    api_tag = "getBank";
                    DmtEkoAPI.ListBank(this);
                }
            } catch (Exception e) {
                // Hides the overlay if starting the request throws, so the screen is not left
                // blocked.
                dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
        return Mroot;
    }

    @Override
    public void getResponse(String data) {
        // Any reply that contains "Error: " anywhere is shown to the user as it is, and no JSON
        // parsing is attempted.
        if (data.contains("Error: ")) {
            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                // Only the first object is read. An empty array matches no branch, so the overlay
                // keeps whatever visibility it had.
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    if (api_tag.equals("getBank")) {
                        // A status of "0" only hides the overlay, leaving the spinner and
                        // VerificationCharge unchanged.
                        if (jsonObject.get("status").toString().equals("0")) {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                        } else {
                            VerificationCharge = 4.0;
                            getBenefArray(jsonObject.getJSONArray("list"));
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                        }

                    } else if (api_tag.equals("verify")) {
                        // For verify, "1" shows the server's description as a failure message. "0"
                        // means the name was found. Any other status just hides the overlay.
                        if (jsonObject.get("status").toString().equals("1")) {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("description").toString());
                        } else if (jsonObject.get("status").toString().equals("0")) {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account Name is  "+jsonObject.getString("RecipientName")+". ");
                            // Fills the name field with the looked-up holder name and colours it
                            // green. The user can still edit the field before adding.
                            dmtv1_addbenef_name_input.setText(jsonObject.getString("RecipientName"));
                            dmtv1_addbenef_name_input.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                        }

                    } else if (api_tag.equals("add")) {
                        // The add reply uses "response_status_id" and "message" instead of
                        // "status" and "description". "1" and any unknown value both show the
                        // message, while "0" is success.
                        if (jsonObject.get("response_status_id").toString().equals("1")) {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        } else if (jsonObject.get("response_status_id").toString().equals("0")) {
                            JSONObject response_obj = jsonObject.getJSONObject("data");
                            // Adds the new recipient id to the arguments bundle. For example, a
                            // data object with recipient_id "123" becomes benef_id "123" for
                            // DMTV1BenefList.
                            bundle.putString("benef_id", response_obj.getString("recipient_id"));
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            Fragment fragment = new DMTV1BenefList();
                            fragment.setArguments(bundle);
                            // Replaces this screen in R.id.container and records the change on the
                            // back stack under HelpdeskFragment's class name, so pressing back
                            // returns here.
                            fragmentTransaction.replace(R.id.container, fragment).addToBackStack(HelpdeskFragment.class.getName());
                            fragmentTransaction.commit();

                        } else {
                            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.get("message").toString());
                        }
                    }
                }
            } catch (JSONException e) {
                // Covers missing keys or malformed JSON in any branch. The overlay is hidden and
                // the error is shown.
                dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                dmtv1_addbenef_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    /**
     * Rebuilds both the bank list and the spinner adapter from the reply's "list" array. Clearing
     * first keeps a repeated load from duplicating entries. A missing key throws, which
     * getResponse catches.
     */
    private void getBenefArray(JSONArray jsonArray) throws Exception {
        String[] bank_name_array = new String[jsonArray.length()];
        benef_array.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            // Each entry keeps bankid, bankname and bankcode, with an empty string as the fourth
            // argument.
            benef_array.add(new MTBankData(jsonObject.getInt("bankid"), jsonObject.getString("bankname"), jsonObject.getString("bankcode"), ""));
            bank_name_array[i] = jsonObject.getString("bankname");
        }

        ArrayAdapter<String> bank_adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, bank_name_array);
        bank_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dmtv1_addbenef_bank_selector.setAdapter(bank_adapter);
        // Sets the label of the searchable spinner's dialog button.
        dmtv1_addbenef_bank_selector.setPositiveButton("OK");
    }

    /**
     * Checks the fields that the name lookup needs, stopping at the first failure with a dialog.
     * Account numbers and IFSC codes are trimmed before their lengths are checked.
     */
    private boolean isvalidatePreName() throws Exception {
        if (bank_id.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please select beneficiary Bank!!!");
            return false;
        } else if (dmtv1_addbenef_ac_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number cannot Blank!!!");
            return false;
        } else if (dmtv1_addbenef_ac_input.getText().toString().trim().length() < 6) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number is not valid!!!");
            return false;
        } else if (dmtv1_addbenef_ifsc_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code cannot Blank!!!");
            return false;
        } else if (dmtv1_addbenef_ifsc_input.getText().toString().trim().length() < 11) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code is not valid!!!");
            return false;
        }

        return true;
    }


    /**
     * Applies the same checks as isvalidatePreName and then requires a name. The name is not
     * trimmed, so a name made only of spaces passes.
     */
    private boolean isvalidate() throws Exception {
        if (bank_id.equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please select beneficiary Bank!!!");
            return false;
        } else if (dmtv1_addbenef_ac_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number cannot Blank!!!");
            return false;
        } else if (dmtv1_addbenef_ac_input.getText().toString().trim().length() < 6) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account number is not valid!!!");
            return false;
        } else if (dmtv1_addbenef_ifsc_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code cannot Blank!!!");
            return false;
        } else if (dmtv1_addbenef_ifsc_input.getText().toString().trim().length() < 11) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary Account IFSC code is not valid!!!");
            return false;
        } else if (dmtv1_addbenef_name_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Beneficiary name cannot Blank!!!");
            return false;
        }
        return true;
    }

    /**
     * Hides the keyboard, checks the pre-name fields, then opens the verify dialog with the
     * current charge and this fragment as its event listener. No request is sent here.
     */
    @OnClick(R.id.dmtv1_addbenef_ac_verify_btn)
    void accVerify() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        try {
            if (isvalidatePreName()) {
                AppUtilities.showAccVerifyDialog(getActivity(), VerificationCharge, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard, validates every field, checks the network, then sends the add request
     * with api_tag "add". The reply goes to getResponse.
     */
    @OnClick(R.id.dmtv1_addbenef_action_btn)
    void addRec() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(Mroot.getWindowToken(), 0);
        try {
            if (isvalidate()) {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                            " app needs network connection ! Kindly switch on device network.");
                } else {
                    dmtv1_addbenef_process_screen.setVisibility(View.VISIBLE);
                    api_tag = "add";
                    // Name, account number and IFSC code are sent untrimmed here, while the verify
                    // request trims the account number and IFSC code.
                    DmtEkoAPI.CreateUpdateRecipient(bundle.getString("remitter_number"), dmtv1_addbenef_name_input.getText().toString(), dmtv1_addbenef_ac_input.getText().toString(), bank_id, dmtv1_addbenef_ifsc_input.getText().toString(), apiDataInterface);
                }
            }
        } catch (Exception e) {
            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Ignores eventName and eventSource. It checks the network and validates the fields again,
     * since they may have changed while the dialog was open, then requests the account name.
     */
    @Override
    public void getEvent(String eventName, int eventSource) {

        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) +
                        " app needs network connection ! Kindly switch on device network.");
            } else {
                if (isvalidatePreName()) {
                    // The tag is set before the overlay is shown and the call is made, so the
                    // reply is parsed as a verify reply.
                    api_tag = "verify";
                    dmtv1_addbenef_process_screen.setVisibility(View.VISIBLE);
                    DmtEkoAPI.GetAccountName(bundle.getString("remitter_number"),dmtv1_addbenef_ac_input.getText().toString().trim(), bank_id, dmtv1_addbenef_ifsc_input.getText().toString().trim(),this);
                }
            }

        } catch (Exception e) {
            dmtv1_addbenef_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
}
