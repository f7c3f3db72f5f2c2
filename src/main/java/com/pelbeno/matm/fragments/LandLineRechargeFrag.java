/*
 * Runs a landline recharge screen: the user picks an operator from a searchable list, enters a
 * number and an amount, and submits a transaction. The operator list comes from
 * AppGlobal.service_lstLandLine_array. When that list is null, it is requested through
 * ServicesAPIMethod, and the reply reaches getResponse, which loads it and then binds the spinner.
 * Choosing an operator copies its ids, code and fee into fields that validation and the
 * transaction call read later. Both requests answer through getResponse, and the api_name field,
 * set just before each call, decides how a reply is read, so a reply is always handled according
 * to the request sent last.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.ServicesAPIMethod;
import com.pelbeno.matm.applibrary.TransactionAPIMethod;
import com.pelbeno.matm.models.ServicesProviderData;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandLineRechargeFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * ServiceTypeId stays 4 and goes with every transaction. ServiceId, AgencyId, ServiceCode and
     * TxnFees hold the selected operator, and a ServiceId of 0 means none is chosen, which
     * isValidate checks. AgencyId starts at 1 but is set to 0 whenever the selection or the form
     * is reset.
     */
    private int ServiceTypeId = 4, ServiceId, AgencyId = 1;
    private String ServiceCode;
    /**
     * Holds the name of the request sent last, either "LoadServiceData" or "Transact"; getResponse
     * compares it to decide how to read the reply.
     */
    private String api_name;
    private double TxnFees;

    @BindView(R.id.landlinerecharge_process_screen)
    LinearLayout landlinerecharge_process_screen;
    @BindView(R.id.landlinerecharge_operator_selector)
    SearchableSpinner landlinerecharge_operator_selector;
    @BindView(R.id.landlinerecharge_number_input)
    EditText landlinerecharge_number_input;
    @BindView(R.id.landlinerecharge_amount_input)
    EditText landlinerecharge_amount_input;
    @BindView(R.id.landlinerecharge_txnfee_tag)
    TextView tvFees;
    @BindView(R.id.landlinerecharge_action_btn)
    Button dthrecharge_action_btn;
    @BindView(R.id.landlinerecharge_cancel_btn)
    Button dthrecharge_cancel_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills the @BindView fields
        // and wires the two @OnClick methods, so the views can be used only after bind.
        Mroot = inflater.inflate(R.layout.fragment_landlinerecharge, null);
        ButterKnife.bind(this, Mroot);
        // The listener and the operator list are set up only when AppUtilities.isUserSessionExpire
        // returns true. Otherwise the layout is returned empty and no operator can be selected.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            landlinerecharge_operator_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Position 0 counts as no operator. Spinner positions index the same list
                        // the adapter was built from, in the same order, so position 3 reads
                        // AppGlobal.service_lstLandLine_array.get(3).
                        if (position > 0) {
                            ServicesProviderData spd = AppGlobal.service_lstLandLine_array.get(position);
                            ServiceId = Integer.parseInt(String.valueOf(spd.getService_id()));
                            ServiceCode = String.valueOf(spd.getService_code());
                            AgencyId = Integer.parseInt(String.valueOf(spd.getAgencyid()));
                            TxnFees = Double.parseDouble(String.valueOf(spd.getTxnFee()));
                            // The fee is shown as double text; for example, a fee of 5 gives "Txn
                            // fee* : 5.0".
                            tvFees.setText("Txn fee* : " + TxnFees);
                        } else {
                            // Clears the selection state so that isValidate rejects a submit until
                            // a real operator is chosen.
                            ServiceId = AgencyId = 0;
                            ServiceCode = "";
                            TxnFees = 0;
                            tvFees.setText("0.00");
                        }
                    } catch (Exception err) {
                        // A parse failure on any operator value is shown in a dialog, and the
                        // fields set before the failure keep their new values.
                        AppUtilities.showErrorDialog(getActivity(), err);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            try {
                BindService();
            } catch (Exception err) {
                AppUtilities.showErrorDialog(getActivity(), err);
            }
        }
        return Mroot;
    }

    /**
     * Either starts the list request or, when the list is already in AppGlobal, fills the spinner.
     * After the list reply is loaded, getResponse calls this again; if the list is still null at
     * that point, another request is sent.
     */
    protected void BindService() throws Exception {
        try {
            if (AppGlobal.service_lstLandLine_array == null) {
                try {
                    // The progress panel stays visible until getResponse hides it, or until the
                    // catch below hides it if the call throws.
                    landlinerecharge_process_screen.setVisibility(View.VISIBLE);
                    api_name = "LoadServiceData";
                    ServicesAPIMethod.ListService(0, this);
                } catch (Exception err) {
                    landlinerecharge_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), err);
                }
            } else {
                // Operator names are added in list order, so spinner positions line up with list
                // indices.
                ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.service_lstLandLine_array));
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                landlinerecharge_operator_selector.setAdapter(aa);
                // Sets the label of the confirm button in the SearchableSpinner's search dialog.
                landlinerecharge_operator_selector.setPositiveButton("OK");
            }
        } catch (Exception err) {
            throw err;
        }
    }


    private void clearControls() {
        // Resets the form after a successful transaction. Unlike the position-0 branch of the
        // listener, this sets the fee label from text_numamount_def instead of "0.00".
        landlinerecharge_operator_selector.setSelection(0);
        landlinerecharge_number_input.setText("");
        landlinerecharge_amount_input.setText("");
        tvFees.setText(R.string.text_numamount_def);
        ServiceId = AgencyId = 0;
        ServiceCode = "";
        TxnFees = 0;
    }

    /**
     * Maps each provider to its name at the same index; an empty list gives an empty array.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> arlList) {
        String[] btnArray = new String[arlList.size()];
        for (int i = 0; i < arlList.size(); i++) {
            ServicesProviderData spd = arlList.get(i);
            btnArray[i] = spd.getService_name();
        }
        return btnArray;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and focuses that
     * field. The number needs at least 10 characters, and the amount must parse to at least 10:
     * "9" is rejected and "10" passes.
     */
    private Boolean isValidate() {
        if (ServiceId == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select Operator !!!");
            landlinerecharge_operator_selector.requestFocus();
            return false;
        } else if (landlinerecharge_number_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter LandLine Number !!!");
            landlinerecharge_number_input.requestFocus();
            return false;
        } else if (landlinerecharge_number_input.getText().length() < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Valid LandLine Number !!!");
            landlinerecharge_number_input.requestFocus();
            return false;
        } else if (landlinerecharge_amount_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Recharge amount !!!");
            landlinerecharge_amount_input.requestFocus();
            return false;
        } else if (AppUtilities.parseAmount(landlinerecharge_amount_input.getText().toString()) < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Invalid Recharge amount !!! Recharge Amount should be greater than Rs.10");
            landlinerecharge_amount_input.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick(R.id.landlinerecharge_action_btn)
    void dthRecharge() {
        if (isValidate()) {
            try {
                landlinerecharge_process_screen.setVisibility(View.VISIBLE);
                api_name = "Transact";
                // Sends the fixed ServiceTypeId of 4, the selected operator's ids, code and fee,
                // the typed number, two empty strings and the amount parsed with Integer.parseInt.
                // For example, "150" sends 150, while "150.5" throws NumberFormatException into
                // the catch below. The reply comes back to getResponse.
                TransactionAPIMethod.Transaction(ServiceTypeId, AgencyId, ServiceId, ServiceCode, landlinerecharge_number_input.getText().toString(), "", "", Integer.parseInt(landlinerecharge_amount_input.getText().toString()), TxnFees, this);
            } catch (Exception err) {
                // Hides the panel shown above when the amount parse or the call throws.
                landlinerecharge_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), err);
            }
        }
    }

    @OnClick(R.id.landlinerecharge_cancel_btn)
    void cancel() {
        // Hands off to the host activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void getResponse(String value) {
        // The panel is hidden for every reply, whichever request it answers and whether or not it
        // parses.
        landlinerecharge_process_screen.setVisibility(View.GONE);
        // A reply that contains "Error: " anywhere is shown as it is, without JSON parsing.
        if (value.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), value);
        } else {
            try {
                JSONArray jResponse = new JSONArray(value);
                if (jResponse.length() != 0) {
                    // Only the first element of the array is read.
                    JSONObject jObject = jResponse.getJSONObject(0);

                    if (api_name.equals("Transact")) {
                        // A status of "0" shows the description and keeps the inputs; any other
                        // status clears the form first. If the "status" or "description" key is
                        // missing, JSONException is thrown and handled below.
                        if (jObject.get("status").toString().equals("0")) {
                            AppUtilities.showMessageDialog(getActivity(), jObject.get("description").toString());
                        } else {
                            clearControls();
                            AppUtilities.showMessageDialog(getActivity(), jObject.get("description").toString());
                        }
                    } else if (api_name.equals("LoadServiceData")) {
                        try {
                            // Passes the first object to ServicesAPIMethod.LoadService, then runs
                            // BindService again to fill the spinner from AppGlobal.
                            ServicesAPIMethod.LoadService(jObject);
                            BindService();
                        } catch (Exception err) {
                            AppUtilities.showErrorDialog(getActivity(), err);
                        }
                    }
                } else {
                    // An empty array from either request only shows a message, and the form is
                    // left as it was.
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException err) {
                AppUtilities.showErrorDialog(getActivity(), err);
            }
        }
    }
}
