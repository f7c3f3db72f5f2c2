/*
 * Shows the transaction passed in the fragment arguments, loads the list of complaint reasons from
 * the server and then sends a complaint with the chosen reason and a typed description. Both
 * requests go through BBPSAPIMethod with this fragment as the callback, and the shared api_name
 * field tells getResponse which reply it is handling, so it must be set before each request. The
 * reasons list backs the spinner, and its first entry is a placeholder, so a spinner position
 * indexes reasons directly and position 0 means no choice. After a successful complaint the
 * returned id is shown and the submit button is disabled.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Raises a BBPS complaint on a transaction (args: billerid, txndate, txnamt, txnref): a reason from
// the disposition list and a description; shows the complaint id the server gives.
public class BBPSCompRegFrag extends Fragment implements ApiDataInterface {

    /**
     * Busy overlay: made visible when a request starts and hidden again when the reply arrives or
     * when starting the request throws.
     */
    @BindView(R.id.bbpscompreg_process_screen)
    LinearLayout bbpscompreg_process_screen;
    @BindView(R.id.bbpscompreg_txnref_value)
    TextView bbpscompreg_txnref_value;
    @BindView(R.id.bbpscompreg_billerid_value)
    TextView bbpscompreg_billerid_value;
    @BindView(R.id.bbpscompreg_txndate_value)
    TextView bbpscompreg_txndate_value;
    @BindView(R.id.bbpscompreg_txnamt_value)
    TextView bbpscompreg_txnamt_value;
    @BindView(R.id.bbpscompreg_reason_selector)
    Spinner bbpscompreg_reason_selector;
    @BindView(R.id.bbpscompreg_descr_input)
    EditText bbpscompreg_descr_input;
    @BindView(R.id.bbpscompreg_submit_btn)
    Button bbpscompreg_submit_btn;
    @BindView(R.id.bbpscompreg_compid_value)
    TextView bbpscompreg_compid_value;

    private View Mroot;
    /**
     * Kept after onCreateView because raiseComplaint reads txnref and billerid from it again.
     */
    private Bundle bundle;
    /**
     * Holds the name of the request last sent, and getResponse branches on it. While it is empty,
     * a success reply matches neither branch and shows nothing.
     */
    private String api_name = "";
    /**
     * Index 0 is the placeholder and each later index matches the spinner position of the same
     * reason.
     */
    private ArrayList<String> reasons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_bbpscompreg, null);
        ButterKnife.bind(this, Mroot);
        bundle = getArguments();
        // The arguments are expected to carry txnref, billerid, txndate and txnamt as strings, and
        // they are shown unchanged.
        bbpscompreg_txnref_value.setText(bundle.getString("txnref"));
        bbpscompreg_billerid_value.setText(bundle.getString("billerid"));
        bbpscompreg_txndate_value.setText(bundle.getString("txndate"));
        // The amount gets a rupee sign after it, so "150.00" is shown as "150.00 ₹".
        bbpscompreg_txnamt_value.setText(bundle.getString("txnamt") + " \u20B9");
        try {
            // With no network only a dialog is shown. The spinner then has no items, its selected
            // position is -1, and raiseComplaint rejects that through its "<= 0" check.
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                bbpscompreg_process_screen.setVisibility(View.VISIBLE);
                api_name = "ListDisposition";
                BBPSAPIMethod.ListDisposition(this);
            }
        } catch (Exception e) {
            bbpscompreg_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
        return Mroot;
    }

    @OnClick(R.id.bbpscompreg_submit_btn)
    void raiseComplaint() {
        // "<= 0" catches both the placeholder at position 0 and an empty spinner at position -1.
        if (bbpscompreg_reason_selector.getSelectedItemPosition() <= 0) {
            AppUtilities.showMessageDialog(getActivity(), "Please select complaint reason.");
        } else if (bbpscompreg_descr_input.getText().toString().trim().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), "Complaint description is mandatory.");
        } else {
            try {
                if (!AppUtilities.isNetworkConnected(getActivity())) {
                    AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
                } else {
                    bbpscompreg_process_screen.setVisibility(View.VISIBLE);
                    // Set before the call so that the reply goes to the complaint branch of
                    // getResponse.
                    api_name = "RaiseComplaint";
                    // Sends the reason text, not its index. For example, position 2 sends
                    // reasons[2], the second reason the server listed.
                    BBPSAPIMethod.RaiseComplaint(bundle.getString("txnref"), bbpscompreg_descr_input.getText().toString().trim(),
                            reasons.get(bbpscompreg_reason_selector.getSelectedItemPosition()), bundle.getString("billerid"), this);
                }
            } catch (Exception e) {
                bbpscompreg_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }

    @Override
    public void getResponse(String response) {
        // Hidden first so that every reply path, including errors and an empty array, clears the
        // overlay.
        bbpscompreg_process_screen.setVisibility(View.GONE);
        // Failures come back as plain strings containing "Error: " and are shown raw instead of
        // being parsed as JSON.
        if (response.contains("Error: ")) {
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonResponse = new JSONArray(response);
                // An empty array shows nothing further.
                if (jsonResponse.length() != 0) {
                    JSONObject serverMessage = jsonResponse.getJSONObject(0);
                    // Any status other than "S" shows the server's Description, whichever request
                    // was sent.
                    if (!serverMessage.getString("Status").equals("S")) {
                        AppUtilities.showMessageDialog(getActivity(), serverMessage.getString("Description"));
                    } else if (api_name.equals("ListDisposition")) {
                        JSONArray data = serverMessage.getJSONArray("Data");
                        // Cleared and the placeholder re-added, so loading the reasons again does
                        // not duplicate entries. For example, Data ["A","B"] gives ["--Select
                        // Reason--","A","B"].
                        reasons.clear();
                        reasons.add("--Select Reason--");
                        for (int i = 0; i < data.length(); i++)
                            reasons.add(data.getString(i));
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, reasons);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        bbpscompreg_reason_selector.setAdapter(adapter);
                    } else if (api_name.equals("RaiseComplaint")) {
                        // For this request Data is an object rather than an array, and it must
                        // hold complaintId.
                        String complaintId = serverMessage.getJSONObject("Data").getString("complaintId");
                        bbpscompreg_compid_value.setText("Complaint ID : " + complaintId);
                        bbpscompreg_compid_value.setVisibility(View.VISIBLE);
                        // Disabled so this screen cannot send a second complaint for the same
                        // transaction.
                        bbpscompreg_submit_btn.setEnabled(false);
                        AppUtilities.showMessageDialog(getActivity(), serverMessage.getString("Description") + "\nComplaint ID : " + complaintId);
                    }
                }
            } catch (JSONException e) {
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }
    }
}
