/*
 * Handles a DTH recharge. The user picks an operator from a searchable spinner, enters a DTH
 * number, a mobile number and an amount, and submits one transaction. The operator list comes from
 * the shared AppGlobal.service_lstDth_array. When that list is null, the fragment fetches it first
 * and builds the spinner once the reply is loaded. Picking an operator copies its ids, code and
 * fee into fields that isValidate and dthRecharge read. Each request sets api_name first so that
 * getResponse can tell a list load from a transaction reply.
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

public class DTHRechargeFrag extends Fragment implements ApiDataInterface {

    private View Mroot;
    /**
     * Holds "LoadServiceData" or "Transact" and is assigned before each request, because
     * getResponse chooses its branch by comparing this value.
     */
    private String api_name;

    /**
     * A ServiceId of 0 means no operator is chosen, and isValidate rejects submit in that case.
     * ServiceTypeId is fixed at 3 and is sent as the first argument of every transaction.
     */
    private int ServiceId, AgencyId, ServiceTypeId = 3;
    private String ServiceCode;
    /**
     * Fee of the chosen operator. It is shown in the fee label and passed unchanged to the
     * transaction call.
     */
    private double TxnFees;

    @BindView(R.id.dthrecharge_process_screen)
    LinearLayout dthrecharge_process_screen;
    @BindView(R.id.dthrecharge_operator_selector)
    SearchableSpinner dthrecharge_operator_selector;
    @BindView(R.id.dthrecharge_dth_input)
    EditText dthrecharge_dth_input;
    @BindView(R.id.dthrecharge_mobile_input)
    EditText dthrecharge_mobile_input;
    @BindView(R.id.dthrecharge_amount_input)
    EditText dthrecharge_amount_input;
    @BindView(R.id.dthrecharge_txnfee_tag)
    TextView tvFees;
    @BindView(R.id.dthrecharge_action_btn)
    Button dthrecharge_action_btn;
    @BindView(R.id.dthrecharge_cancel_btn)
    Button dthrecharge_cancel_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_dthrecharge, null);
        ButterKnife.bind(this, Mroot);

        // The selection listener and the operator list are bound only when this check returns
        // true. Otherwise the form appears with an empty spinner and no listener.
        if (AppUtilities.isUserSessionExpire(getActivity())) {
            try {
                bindEvents();
                BindService();
            } catch (Exception e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

        return Mroot;
    }

    private void bindEvents() throws Exception {
        dthrecharge_operator_selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position 0 counts as no operator. Other positions index straight into the
                    // shared list, which works because the adapter is built from that same list in
                    // the same order.
                    if (i > 0) {
                        ServicesProviderData operator = AppGlobal.service_lstDth_array.get(i);
                        // Each value goes through String.valueOf before parsing, so this works
                        // whatever type the getters return. A non-numeric value throws and is
                        // shown by the catch. For example, a fee of 5.0 makes the label read "Txn
                        // fee* : 5.0".
                        ServiceId = Integer.parseInt(String.valueOf(operator.getService_id()));
                        ServiceCode = String.valueOf(operator.getService_code());
                        AgencyId = Integer.parseInt(String.valueOf(operator.getAgencyid()));
                        TxnFees = Double.parseDouble(String.valueOf(operator.getTxnFee()));
                        tvFees.setText("Txn fee* : " + TxnFees);
                    } else {
                        // Zeroing ServiceId makes isValidate block submit until a real operator is
                        // picked again.
                        ServiceId = AgencyId = 0;
                        ServiceCode = "";
                        TxnFees = 0.00;
                        tvFees.setText("0.00");
                    }
                } catch (Exception e) {
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    protected void BindService() throws Exception {
        try {
            // With no cached list, the fragment shows the overlay and fetches the list.
            // getResponse hands the reply to LoadService and then calls this method again, which
            // takes the adapter path once the list is set.
            if (AppGlobal.service_lstDth_array == null) {
                try {
                    dthrecharge_process_screen.setVisibility(View.VISIBLE);
                    api_name = "LoadServiceData";
                    ServicesAPIMethod.ListService(0, this);
                } catch (Exception e) {
                    dthrecharge_process_screen.setVisibility(View.GONE);
                    AppUtilities.showErrorDialog(getActivity(), e);
                }
            } else {
                // changeArray puts each operator's name at the same index, which keeps spinner
                // positions aligned with list indexes.
                ArrayAdapter<String> operatoradapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, changeArray(AppGlobal.service_lstDth_array));
                operatoradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dthrecharge_operator_selector.setAdapter(operatoradapter);
                // Sets the label of the button that closes the searchable spinner's dialog.
                dthrecharge_operator_selector.setPositiveButton("OK");
            }
        } catch (Exception e) {
            // Rethrows so onCreateView and getResponse report the failure in their own catch
            // blocks.
            throw e;
        }
    }

    private void clearControls() {
        // The fields are also zeroed below, so the form resets even if moving to position 0 fires
        // no selection event.
        dthrecharge_operator_selector.setSelection(0);
        dthrecharge_dth_input.setText("");
        dthrecharge_mobile_input.setText("");
        dthrecharge_amount_input.setText("");
        tvFees.setText(R.string.text_numamount_def);
        ServiceId = AgencyId = 0;
        ServiceCode = "";
        TxnFees = 0.0;
    }

    private String[] changeArray(ArrayList<ServicesProviderData> agencyList) {
        String[] agencyname = new String[agencyList.size()];
        for (int i = 0; i < agencyList.size(); i++) {
            agencyname[i] = agencyList.get(i).getService_name();
        }
        return agencyname;
    }

    private Boolean isValidate() {
        // Checks run in form order and stop at the first failure, moving focus to the field that
        // failed.
        if (ServiceId == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select Operator !!!");
            dthrecharge_operator_selector.requestFocus();
            return false;
        }
        if (dthrecharge_dth_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter DTH Number !!!");
            dthrecharge_dth_input.requestFocus();
            return false;
        }
        if (dthrecharge_mobile_input.getText().length() == 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Mobile Number !!!");
            dthrecharge_mobile_input.requestFocus();
            return false;
        }
        // Only a minimum length is checked: 9 digits fail, while 10 or more pass.
        if (dthrecharge_mobile_input.getText().length() < 10) {
            AppUtilities.showMessageDialog(getActivity(), "Please Enter Valid Mobile Number !!!");
            dthrecharge_mobile_input.requestFocus();
            return false;
        }
        // The amount must parse to at least 100: "99" fails and "100" passes.
        if (dthrecharge_amount_input.getText().length() == 0 || AppUtilities.parseAmount(dthrecharge_amount_input.getText().toString()) < 100) {
            AppUtilities.showMessageDialog(getActivity(), "Invalid Recharge amount !!! Recharge Amount should be greater than Rs.100");
            dthrecharge_amount_input.requestFocus();
            return false;
        }
        return true;
    }

    @OnClick(R.id.dthrecharge_action_btn)
    void dthRecharge() {
        if (isValidate()) {
            try {
                dthrecharge_process_screen.setVisibility(View.VISIBLE);
                api_name = "Transact";
                // Integer.parseInt throws on an amount with a decimal part such as "150.5". The
                // catch then hides the overlay and shows the error.
                TransactionAPIMethod.Transaction(ServiceTypeId, AgencyId, ServiceId, ServiceCode, dthrecharge_dth_input.getText().toString(), dthrecharge_mobile_input.getText().toString(), "", Integer.parseInt(dthrecharge_amount_input.getText().toString()), TxnFees, this);
            } catch (Exception p) {
                dthrecharge_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), p);
            }
        }
    }

    @OnClick(R.id.dthrecharge_cancel_btn)
    void cancel() {
        // Leaves the form through the activity's own back handling, just as a back press would.
        getActivity().onBackPressed();
    }

    @Override
    public void getResponse(String response) {
        // Hidden first so that every path, including errors and empty replies, unblocks the
        // screen.
        dthrecharge_process_screen.setVisibility(View.GONE);
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray json_response = new JSONArray(response);
                if (json_response.length() != 0) {
                    JSONObject jObj_response = json_response.getJSONObject(0);
                    if (api_name.equals("Transact")) {
                        // Status "0" keeps the entered values so the user can correct them and
                        // resubmit. Any other status clears the form before showing the
                        // description.
                        if (jObj_response.get("status").toString().equals("0"))
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("description").toString());
                        else {
                            clearControls();
                            AppUtilities.showMessageDialog(getActivity(), jObj_response.get("description").toString());
                        }
                    } else if (api_name.equals("LoadServiceData")) {
                        try {
                            // LoadService is given the first reply object, and BindService is then
                            // run again to fill the spinner.
                            ServicesAPIMethod.LoadService(jObj_response);
                            BindService();
                        } catch (Exception e) {
                            AppUtilities.showErrorDialog(getActivity(), e);
                        }
                    }
                } else {
                    // An empty array gets the same message for both request types.
                    AppUtilities.showMessageDialog(getActivity(), "Data Couldn't found!!!");
                }
            } catch (JSONException je) {
                AppUtilities.showErrorDialog(getActivity(), je);
            }
        }
    }
}
