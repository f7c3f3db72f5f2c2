/*
 * Drives an electricity bill payment screen. It fills a searchable operator picker from a service
 * list held in AppGlobal, loading that list from the server first when it is absent. It then
 * adjusts the account-number length and amount limit to the chosen operator's code, validates the
 * form and submits it through TransactionAPIMethod. Both server calls answer asynchronously
 * through getResponse, which uses the api_name field to tell a service-list reply from a
 * transaction reply. Selection writes ServiceId, ServiceCode, AgencyId and TxnFees; validation and
 * submission read them, and clearing the form resets them.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives server replies through ApiDataInterface.getResponse, so this instance is passed as the
 * callback to every request it makes.
 */
public class ElectricityRechargeFrag extends Fragment implements ApiDataInterface {

    @BindView(R.id.electrecharge_process_screen)
    LinearLayout electrecharge_process_screen;
    @BindView(R.id.electrecharge_operator_selector)
    SearchableSpinner electrecharge_operator_selector;
    @BindView(R.id.electrecharge_acnumber_input_lay)
    TextInputLayout electrecharge_acnumber_input_lay;
    @BindView(R.id.electrecharge_acnumber_input)
    EditText electrecharge_acnumber_input;
    @BindView(R.id.electrecharge_cusname_input_lay)
    TextInputLayout electrecharge_cusname_input_lay;
    @BindView(R.id.electrecharge_cusname_input)
    EditText electrecharge_cusname_input;
    @BindView(R.id.electrecharge_cycle_input_lay)
    TextInputLayout electrecharge_cycle_input_lay;
    @BindView(R.id.electrecharge_cycle_input)
    EditText electrecharge_cycle_input;
    @BindView(R.id.electrecharge_amount_input_lay)
    TextInputLayout electrecharge_amount_input_lay;
    @BindView(R.id.electrecharge_amount_input)
    EditText electrecharge_amount_input;
    @BindView(R.id.electrecharge_txnfee_tag)
    TextView tvFees;
    @BindView(R.id.electrecharge_action_btn)
    Button electrecharge_action_btn;
    @BindView(R.id.electrecharge_cancel_btn)
    Button electrecharge_cancel_btn;

    private View Mroot;
    /**
     * Name of the request most recently sent; getResponse reads it to decide how to interpret the
     * reply, so it must be set before each request goes out.
     */
    private String api_name;
    private int ServiceId;
    private String ServiceCode;
    /**
     * ServiceTypeId stays 10 for every transaction from this screen; AgencyId starts at 7 but is
     * replaced by the operator's agency id on selection and set to 0 when the selection or form is
     * cleared.
     */
    private int ServiceTypeId = 10, AgencyId = 7;
    private double TxnFees;
    /**
     * Holds the single LengthFilter applied to the account number; isValidate later reads the
     * length back from the EditText's filters, not from this field.
     */
    private InputFilter[] FilterArray;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_electricityrecharge, null);
        ButterKnife.bind(this, Mroot);

        // The selection listener and service binding are set up only when
        // AppUtilities.isUserSessionExpire returns true; otherwise the inflated view is returned
        // with no operator list and no selection handling.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            electrecharge_operator_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        int MaxLen;
                        boolean cycleBtn;
                        String ACNoText;
                        // Position 0 is treated as no operator chosen, so the element at index 0
                        // of the list is never used as a service. Other positions map straight to
                        // the same index in AppGlobal.service_Electricity_array, because the
                        // adapter was built from that list in order.
                        if (i > 0) {
                            ServicesProviderData model = AppGlobal.service_Electricity_array.get(i);
                            ServiceId = Integer.parseInt(String.valueOf(model.getService_id()));
                            ServiceCode = String.valueOf(model.getService_code());
                            AgencyId = Integer.parseInt(String.valueOf(model.getAgencyid()));
                            TxnFees = Double.parseDouble(String.valueOf(model.getTxnFee()));
                            tvFees.setText("Txn fee* : " + TxnFees);
                            // Account length depends on the code: MMG 12 digits, NDE 11, IPG 10,
                            // every other code 9; only REE enables the cycle field.
                            if (ServiceCode.equals("MMG")) {
                                ACNoText = "Customer A/C No.(12 digits)";
                                MaxLen = 12;
                                cycleBtn = false;
                            } else if (ServiceCode.equals("NDE")) {
                                ACNoText = "Customer A/C No.(11 digits)";
                                MaxLen = 11;
                                cycleBtn = false;
                            } else if (ServiceCode.equals("IPG")) {
                                ACNoText = "Customer A/C No.(10 digits)";
                                MaxLen = 10;
                                cycleBtn = false;
                            } else {
                                if (ServiceCode.equals("REE"))
                                    cycleBtn = true;
                                else {
                                    cycleBtn = false;
                                    electrecharge_cycle_input.setText("");
                                }
                                ACNoText = "Customer A/C No.(9 digits)";
                                MaxLen = 9;
                            }
                            electrecharge_acnumber_input_lay.setHint(ACNoText);
                            // A fresh filter array replaces any filters the field had, so
                            // switching operators swaps the length limit; text already typed is
                            // not re-filtered, which is why isValidate still checks the exact
                            // length.
                            FilterArray = new InputFilter[1];
                            FilterArray[0] = new InputFilter.LengthFilter(MaxLen);
                            electrecharge_acnumber_input.setFilters(FilterArray);
                            // The hint mirrors the amount limit isValidate enforces: 5000 for MMG,
                            // 4000 for every other code.
                            if (ServiceCode.equals("MMG"))
                                electrecharge_amount_input_lay.setHint("Amount (Rs.1 - Rs.5000)");
                            else
                                electrecharge_amount_input_lay.setHint("Amount (Rs.1 - Rs.4000)");

                            electrecharge_cycle_input.setEnabled(cycleBtn);
                        } else {
                            // Resetting ServiceId to 0 is what makes isValidate reject the form
                            // with the select-operator message.
                            ServiceId = AgencyId = 0;
                            ServiceCode = "";
                            TxnFees = 0;
                            tvFees.setText(R.string.text_numamount_def);
                        }
                    } catch (Exception ex) {
                        AppUtilities.showErrorDialog(getActivity(), ex);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            try {
                BindService();
            } catch (Exception ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
        return Mroot;
    }

    //Bind Services Data
    protected void BindService() throws Exception {
        try {
            // The list is cached in AppGlobal. When it is absent, a request is sent and this
            // method runs again from getResponse once the reply is loaded, so the spinner is only
            // filled on that second pass.
            if (AppGlobal.service_Electricity_array == null) {
                try {
                    electrecharge_process_screen.setVisibility(View.VISIBLE);
                    api_name = "LoadServiceData";
                    // The progress overlay stays visible until getResponse hides it, or is hidden
                    // at once in the catch below if sending the request throws.
                    ServicesAPIMethod.ListService(0, ElectricityRechargeFrag.this);
                } catch (Exception ex) {
                    electrecharge_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            } else {
                // changeArray keeps list order, so spinner position i names list element i, which
                // onItemSelected relies on.
                ArrayAdapter<String> ServiceAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.service_Electricity_array));
                ServiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                electrecharge_operator_selector.setAdapter(ServiceAdapter);
                electrecharge_operator_selector.setPositiveButton("OK");
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    //Clear Controls
    private void clearControls() {
        // If this changes the selection, onItemSelected runs with position 0 and resets the same
        // service fields; the explicit resets below leave the same values either way.
        electrecharge_operator_selector.setSelection(0);
        electrecharge_acnumber_input.setText("");
        electrecharge_cusname_input.setText("");
        electrecharge_cycle_input.setText("");
        electrecharge_amount_input.setText("");
        tvFees.setText(R.string.text_numamount_def);
        AgencyId = 0;
        ServiceId = 0;
        ServiceCode = "";
        TxnFees = 0;
    }

    //Change Services Array to String Array
    private String[] changeArray(ArrayList<ServicesProviderData> array) {
        // An empty list gives an empty array and so an empty spinner; BindService calls this only
        // in its branch where the list is non-null.
        String[] newServiceArray = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            newServiceArray[i] = array.get(i).getService_name();
        }
        return newServiceArray;
    }

    //Validation
    private Boolean isValidate() throws Exception {
        try {
            // Read the account number length from the LengthFilter via reflection
            InputFilter[] filterArray = electrecharge_acnumber_input.getFilters();
            int maxLen = 0;
            // The limit is read from the first filter's private mMax field, the value passed to
            // LengthFilter in onItemSelected. With no filters, maxLen stays 0, so any non-empty
            // account number then fails the exact-length check.
            if (filterArray.length > 0) {
                Field filterLen = filterArray[0].getClass().getDeclaredField("mMax");
                filterLen.setAccessible(true);
                if (filterLen.isAccessible()) {
                    maxLen = filterLen.getInt(filterArray[0]);
                }
            }

            int maxAmount;
            // ServiceCode is on the right of equals, so a null code, as before any selection,
            // falls to the 4000 limit instead of throwing.
            if ("MMG".equals(ServiceCode))
                maxAmount = 5000;
            else
                maxAmount = 4000;

            if (ServiceId == 0) {
                AppUtilities.showMessageDialog(getActivity(), "Please select Operator !!!");
                electrecharge_operator_selector.requestFocus();
                return false;
            } else if (electrecharge_acnumber_input.getText().length() == 0) {
                AppUtilities.showMessageDialog(getActivity(), "Please Enter Account Number !!!");
                electrecharge_acnumber_input.requestFocus();
                return false;
            } else if (electrecharge_acnumber_input.getText().length() != maxLen) {
                AppUtilities.showMessageDialog(getActivity(), "Please Enter Valid Account Number !!!");
                electrecharge_acnumber_input.requestFocus();
                return false;
            } else if (electrecharge_cusname_input.getText().length() == 0) {
                AppUtilities.showMessageDialog(getActivity(), "Please Enter Customer Name !!!");
                electrecharge_cusname_input.requestFocus();
                return false;
            } else if (ServiceCode.equals("REE") && electrecharge_cycle_input.getText().length() != 10) {
                AppUtilities.showMessageDialog(getActivity(), "Please Enter Cycle !!!");
                electrecharge_cycle_input.requestFocus();
                return false;
            } else if (electrecharge_amount_input.getText().length() == 0) {
                AppUtilities.showMessageDialog(getActivity(), "Please Enter Pay amount !!!");
                electrecharge_amount_input.requestFocus();
                return false;
            } else if (Integer.parseInt(electrecharge_amount_input.getText().toString()) == 0 || Integer.parseInt(electrecharge_amount_input.getText().toString()) > maxAmount) {
                AppUtilities.showMessageDialog(getActivity(), "Invalid Pay amount !!! Pay Amount should be greater than Rs.0 or less than Rs." + maxAmount);
                electrecharge_amount_input.requestFocus();
                return false;
            }
        } catch (NoSuchFieldException e) {
            throw e;
        } catch (IllegalAccessException e) {
            throw e;
        }

        return true;
    }

    //Recharge
    @OnClick(R.id.electrecharge_action_btn)
    void electricityRecharge() {
        try {
            // Any exception from validation, including a failed parse or reflection lookup, lands
            // in the outer catch, which hides the overlay and shows the error.
            if (isValidate()) {
                try {
                    electrecharge_process_screen.setVisibility(View.VISIBLE);
                    api_name = "Transact";
                    // The cycle text is sent for every operator, empty when the field was not
                    // used; the amount is validated as an int but passed on as a double.
                    TransactionAPIMethod.Transaction(ServiceTypeId, AgencyId, ServiceId, ServiceCode, electrecharge_acnumber_input.getText().toString(), electrecharge_cusname_input.getText().toString(), electrecharge_cycle_input.getText().toString(),
                            Double.parseDouble(electrecharge_amount_input.getText().toString()), TxnFees, ElectricityRechargeFrag.this);
                } catch (Exception ex) {
                    electrecharge_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        } catch (Exception ex) {
            electrecharge_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), ex);
        }
    }

    //Cancel
    @OnClick(R.id.electrecharge_cancel_btn)
    void cancel() {
        // Leaves the screen through the host activity's back handling; the form is not cleared
        // first.
        getActivity().onBackPressed();
    }

    @Override
    public void getResponse(String response) {
        electrecharge_process_screen.setVisibility(View.GONE);
        // A reply containing "Error: " is shown to the user as it is and is not parsed as JSON.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray array = new JSONArray(response);
                if (array.length() != 0) {
                    JSONObject apiJsonResult = array.getJSONObject(0);
                    // Only the first object of the reply array is read; its meaning depends on
                    // which request api_name says was last sent.
                    if (api_name.equals("Transact")) {
                        // A status of "0" shows the description and keeps the entered values so
                        // the user can correct them and resend; any other status clears the form
                        // before showing the description.
                        if (apiJsonResult.get("status").toString().equals("0"))
                            AppUtilities.showMessageDialog(getActivity(), apiJsonResult.get("description").toString());
                        else {
                            clearControls();
                            AppUtilities.showMessageDialog(getActivity(), apiJsonResult.get("description").toString());
                        }
                    } else if (api_name.equals("LoadServiceData")) {
                        try {
                            // LoadService receives the first reply object. BindService then fills
                            // the spinner if AppGlobal.service_Electricity_array is now set, or
                            // sends another list request if it is still null.
                            ServicesAPIMethod.LoadService(apiJsonResult);
                            BindService();
                        } catch (Exception ex) {
                            AppUtilities.showErrorDialog(getActivity(), ex);
                        }
                    }
                } else
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
