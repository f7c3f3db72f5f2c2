/*
 * Lets the user choose prepaid or postpaid, pick an operator from a searchable spinner, enter a
 * mobile number and an amount, and submit a recharge. Operator lists come from AppGlobal's shared
 * prepaid and postpaid arrays. When either array is null, BindService requests them through
 * ServicesAPIMethod, and getResponse loads the reply and calls BindService again. Choosing an
 * operator copies its service id, code, agency id and fee into fields, and mobRecharge passes
 * those fields to TransactionAPIMethod. Both requests answer through getResponse, and api_name
 * records which request was sent last so the reply is handled the right way.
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
import android.widget.RadioGroup;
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

public class MobRechargeFrag extends Fragment implements ApiDataInterface {
    /**
     * ServiceId 0 means no operator is chosen, and isValidate relies on that. selectedId holds the
     * radio group's checked id as of the last BindService, and the item listener and mobRecharge
     * read this cached value rather than the live group.
     */
    private int AgencyId = 0,ServiceId=0,selectedId;
    private double TxnFees=0;
    private String ServiceCode;
    @BindView(R.id.mobrecharge_operator_selector)
    SearchableSpinner mobrecharge_operator_selector;
    @BindView(R.id.mobrecharge_action_btn)
    Button mobrecharge_action_btn;
    @BindView(R.id.mobrecharge_cancel_btn)Button mobrecharge_cancel_btn;
    @BindView(R.id.mobrecharge_txnfee_tag)
    TextView tvFees;
    @BindView(R.id.mobrecharge_mobile_input)
    EditText mobrecharge_mobile_input;
    @BindView(R.id.mobrecharge_amount_input)
    EditText mobrecharge_amount_input;
    @BindView(R.id.mobrecharge_process_screen)
    LinearLayout mobrecharge_process_screen;
    @BindView(R.id.mobrecharge_type_radiogrp)
    RadioGroup mobrecharge_type_radiogrp;
    private View Mroot;
    private String api_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, and ButterKnife then fills the @BindView fields from this
        // root.
        Mroot = inflater.inflate(R.layout.fragment_mobilerecharge, null);
        ButterKnife.bind(this, Mroot);
        // Listeners and the operator list are set up only when isUserSessionExpire returns true;
        // otherwise the view is returned with no handlers attached.
        if (AppUtilities.isUserSessionExpire(getActivity())){
        try {
            bindEvents();
            BindService();

        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }}

        return Mroot;
    }

    private void bindEvents() throws Exception {
        // Switching between prepaid and postpaid clears the chosen operator and fee before
        // rebinding, because a position in the new list would point to a different service.
        mobrecharge_type_radiogrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    ServiceId = AgencyId = 0;
                    ServiceCode = "";
                    TxnFees = 0;
                    tvFees.setText(R.string.text_numamount_def);
                    BindService();
                } catch (Exception ex) {
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        });
        mobrecharge_operator_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Position 0 counts as no operator. For example, position 3 in prepaid mode
                    // reads service_Prepaid_array.get(3). This works because changeArray builds
                    // the spinner rows in list order, so row i matches list entry i.
                    if (position > 0) {
                        ServicesProviderData objArr;
                        if (selectedId == R.id.mobrecharge_type_prepaidBtn)
                            objArr = AppGlobal.service_Prepaid_array.get(position);
                        else
                            objArr = AppGlobal.service_lstPostpaid_array.get(position);

                        // Each getter's value is parsed from its text form. A value that is not
                        // numeric throws, and the catch below shows it in an error dialog.
                        ServiceId = Integer.parseInt(String.valueOf(objArr.getService_id()));
                        ServiceCode = String.valueOf(objArr.getService_code());
                        AgencyId = Integer.parseInt(String.valueOf(objArr.getAgencyid()));
                        TxnFees = Double.parseDouble(String.valueOf(objArr.getTxnFee()));
                        tvFees.setText("Txn fee* : " + TxnFees);
                    } else {
                        ServiceId = AgencyId = 0;
                        ServiceCode = "";
                        TxnFees = 0;
                        tvFees.setText("0.00");
                    }
                } catch (Exception ex) {
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    protected void BindService() throws Exception {
        try {
            // Both lists must be present. If either one is null, the whole list is requested
            // again.
            if (AppGlobal.service_Prepaid_array != null &&
                    AppGlobal.service_lstPostpaid_array != null) {
                // Stored here so that later selections index the same list that was bound to the
                // spinner.
                selectedId = mobrecharge_type_radiogrp.getCheckedRadioButtonId();
                if (selectedId == R.id.mobrecharge_type_prepaidBtn) {
                    ArrayAdapter<String> a = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.service_Prepaid_array));
                    a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mobrecharge_operator_selector.setAdapter(a);
                    mobrecharge_operator_selector.setPositiveButton("OK");
                } else {
                    ArrayAdapter<String> a = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.service_lstPostpaid_array));
                    a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mobrecharge_operator_selector.setAdapter(a);
                }
            } else {
                // Service lists not loaded yet: fetch them, the response rebinds the spinner
                try {
                    mobrecharge_process_screen.setVisibility(View.VISIBLE);
                    api_name="LoadServiceData";
                    ServicesAPIMethod.ListService(0, MobRechargeFrag.this);
                } catch (Exception ex) {
                    mobrecharge_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), ex);
                }
            }
        } catch (Exception ex) {
            // Rethrown to the caller, whose own catch shows the error dialog.
            throw ex;
        }
    }

    private void clearControls(){
        // Called after a transaction with a nonzero status, so the next recharge starts with no
        // operator, empty inputs and zero fee.
        mobrecharge_operator_selector.setSelection(0);
        mobrecharge_mobile_input.setText("");
        mobrecharge_amount_input.setText("");
        tvFees.setText(R.string.text_numamount_def);
        AgencyId = ServiceId = 0;
        ServiceCode="";
        TxnFees=0;
    }

    /**
     * Builds the labels in list order, so spinner row i matches objArr.get(i). An empty list gives
     * an empty array.
     */
    private String[] changeArray(ArrayList<ServicesProviderData> objArr) {
        String[] datalst = new String[objArr.size()];
        for (int i = 0; i < objArr.size(); i++) {
            datalst[i] = objArr.get(i).getService_name();
        }
        return datalst;
    }

    /**
     * The checks run in order and stop at the first failure, which shows its message and focuses
     * that field. The mobile number is checked only by length: 9 characters fail, 10 or more pass.
     * Any value from parseAmount below 10 is rejected, so exactly 10 is accepted.
     */
    private Boolean isValidate() {
        if (ServiceId == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select Operator !!!");
            mobrecharge_operator_selector.requestFocus();
            return false;
        } else if (mobrecharge_mobile_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Mobile Number !!!");
            mobrecharge_mobile_input.requestFocus();
            return false;
        } else if (mobrecharge_mobile_input.getText().length() < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Valid Mobile Number !!!");
            mobrecharge_mobile_input.requestFocus();
            return false;
        } else if (mobrecharge_amount_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Please enter recharge amount !!!");
            mobrecharge_amount_input.requestFocus();
            return false;
        } else if (AppUtilities.parseAmount(mobrecharge_amount_input.getText().toString()) < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Invalid Recharge amount !!! Recharge Amount should be greater than Rs.10");
            mobrecharge_amount_input.requestFocus();
            return false;
        } else return true;
    }

    @OnClick(R.id.mobrecharge_action_btn)
    void mobRecharge() {
        if (isValidate()) {
            try {
                // The progress screen stays visible until getResponse hides it, or until the catch
                // below hides it if the call cannot start.
                mobrecharge_process_screen.setVisibility(View.VISIBLE);
                api_name="Transact";
                // The first argument is 1 for prepaid and 2 otherwise. The amount goes through
                // Integer.parseInt, so text such as "10.5" throws NumberFormatException here and
                // ends in the catch.
                TransactionAPIMethod.Transaction((selectedId == R.id.mobrecharge_type_prepaidBtn) ? 1 : 2, AgencyId, ServiceId, ServiceCode,
                        mobrecharge_mobile_input.getText().toString(), "","", Integer.parseInt(mobrecharge_amount_input.getText().toString()),TxnFees,MobRechargeFrag.this);
            } catch (Exception ex) {
                mobrecharge_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

    @OnClick(R.id.mobrecharge_cancel_btn)
    void cancel(){
        getActivity().onBackPressed();
    }


    @Override
    public void getResponse(String apiData) {
        // Hidden first, so every reply, including an error, ends the progress state.
        mobrecharge_process_screen.setVisibility(View.GONE);
        // Any reply that contains "Error: " is shown as it is, without any JSON parsing.
        if (apiData.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), apiData);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(apiData);
                // Only the first element of the array is read.
                if (jsonArray.length()!=0) {
                    JSONObject json = jsonArray.getJSONObject(0);
                    if(api_name.equals("Transact")) {
                            // A status of "0" leaves the form filled in, and any other status
                            // clears it. The description is shown in both cases.
                            if (json.get("status").toString().equals("0")) {
                                AppUtilities.showMessageDialog(getActivity(), json.get("description").toString());
                            } else {
                                clearControls();
                                AppUtilities.showMessageDialog(getActivity(), json.get("description").toString());
                            }
                    }
                    else if(api_name.equals("LoadServiceData")) {
                        try {
                            // After LoadService fills the shared lists from json, BindService
                            // either binds the spinner if both lists are set or requests them
                            // again.
                            ServicesAPIMethod.LoadService(json);
                            BindService();
                        } catch (Exception ex) {
                            AppUtilities.showErrorDialog(getActivity(), ex);
                        }
                    }
                }else
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
            } catch (JSONException ex) {
                AppUtilities.showErrorDialog(getActivity(), ex);
            }
        }
    }

}
