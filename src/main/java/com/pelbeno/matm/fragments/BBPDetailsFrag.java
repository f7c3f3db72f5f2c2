/*
 * Collects a biller's customer reference values and payer details for a bill payment, then either
 * fetches the bill from the server or goes straight to the payment screen. onCreateView sets up to
 * five reference inputs from the fragment arguments and counts those in use in paramsNum. The
 * proceed click runs the per-field checks through isValidate, then the payer checks. When the
 * arguments mark fetching as MANDATORY, getBillFetch records "BillFetch" in api_name and calls the
 * API with this fragment as callback, and getResponse uses that name to parse the reply and build
 * the payment arguments. Otherwise the payment fragment's arguments are built from the typed
 * values with placeholder bill data.
 */
package com.pelbeno.matm.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.R;
import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.BBPSAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiDataInterface so BBPSAPIMethod can pass the raw response text back through
 * getResponse once a request finishes.
 */
public class BBPDetailsFrag extends Fragment implements ApiDataInterface {
    private View Mroot;
    /**
     * Progress overlay made visible when a bill fetch starts and set to GONE on each failure path
     * of getBillFetch and getResponse.
     */
    @BindView(R.id.bbpdetails_process_screen)
    LinearLayout bbpdetails_process_screen;
    /**
     * Read-only header rows filled from the arguments with the chosen biller's category, name and
     * id.
     */
    @BindView(R.id.bbp_billerctg_value)
    TextView bbp_billerctg_value;
    @BindView(R.id.bbp_billername_value)
    TextView bbp_billername_value;
    @BindView(R.id.bbp_billerid_value)
    TextView bbp_billerid_value;

    /**
     * Five customer reference inputs a to e, paired with argument keys ending in the same letter
     * (paramName, dataType, regex); only input a is set up unconditionally.
     */
    @BindView(R.id.bbp_cusrefa_input)
    EditText bbp_cusrefa_input;
    @BindView(R.id.bbp_cusrefb_input)
    EditText bbp_cusrefb_input;
    @BindView(R.id.bbp_cusrefc_input)
    EditText bbp_cusrefc_input;
    @BindView(R.id.bbp_cusrefd_input)
    EditText bbp_cusrefd_input;
    @BindView(R.id.bbp_cusrefe_input)
    EditText bbp_cusrefe_input;
    /**
     * Payer inputs: name and mobile must be filled before any submission, while email is optional
     * and sent as "NA" when left empty.
     */
    @BindView(R.id.bbp_payname_input)
    EditText bbp_payname_input;
    @BindView(R.id.bbp_paymob_input)
    EditText bbp_paymob_input;
    @BindView(R.id.bbp_emailid_input)
    EditText bbp_emailid_input;
    @BindView(R.id.bbp_proceed_btn)
    Button bbp_proceed_btn;
    /**
     * Fragment arguments, kept because validation, submission and response handling all read keys
     * from them long after onCreateView.
     */
    private Bundle bundle;
    /**
     * Name of the request last sent, set just before each API call so getResponse knows which
     * reply format to expect.
     */
    private String api_name = "";
    /**
     * Number of reference inputs in use; onCreateView sets it from 1 to 5 and isValidate chooses
     * how many field checks to run from it.
     */
    private int paramsNum = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_billpay_details, null);
        ButterKnife.bind(this, Mroot);
        // Each getString result below and in the checks is compared with equals, so the arguments
        // must carry billerCategoryName, billerName, billerId, paramNamea to paramNamee,
        // dataTypea, regexa to regexe and fetchRequirement, plus the dataType of each parameter
        // whose name is not "NA"; a missing key yields null and a NullPointerException.
        bundle = getArguments();
        bbp_billerctg_value.setText(bundle.getString("billerCategoryName"));
        bbp_billername_value.setText(bundle.getString("billerName"));
        bbp_billerid_value.setText(bundle.getString("billerId"));
        bbp_billerctg_value.setText(bundle.getString("billerCategoryName"));
        bbp_cusrefa_input.setHint(bundle.getString("paramNamea"));
        // Only NUMERIC and ALPHANUMERIC change the keyboard type; any other data type keeps the
        // input type defined in the layout.
        if (bundle.getString("dataTypea").equals("NUMERIC")) {
            bbp_cusrefa_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (bundle.getString("dataTypea").equals("ALPHANUMERIC")) {
            bbp_cusrefa_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Input a always counts, so paramsNum starts at 1 and each used optional parameter below
        // adds one, reaching at most 5.
        paramsNum = 1;

        // A parameter name of "NA" means the biller has no such parameter; the input then keeps
        // its layout visibility and is not counted.
        if (!bundle.getString("paramNameb").equals("NA")) {
            bbp_cusrefb_input.setHint(bundle.getString("paramNameb"));
            if (bundle.getString("dataTypeb").equals("NUMERIC")) {
                bbp_cusrefb_input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (bundle.getString("dataTypeb").equals("ALPHANUMERIC")) {
                bbp_cusrefb_input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            bbp_cusrefb_input.setVisibility(View.VISIBLE);
            paramsNum = paramsNum + 1;
        }
        if (!bundle.getString("paramNamec").equals("NA")) {
            bbp_cusrefc_input.setHint(bundle.getString("paramNamec"));
            if (bundle.getString("dataTypec").equals("NUMERIC")) {
                bbp_cusrefc_input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (bundle.getString("dataTypec").equals("ALPHANUMERIC")) {
                bbp_cusrefc_input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            bbp_cusrefc_input.setVisibility(View.VISIBLE);
            paramsNum = paramsNum + 1;
        }

        if (!bundle.getString("paramNamed").equals("NA")) {
            bbp_cusrefd_input.setHint(bundle.getString("paramNamed"));
            if (bundle.getString("dataTyped").equals("NUMERIC")) {
                bbp_cusrefd_input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (bundle.getString("dataTyped").equals("ALPHANUMERIC")) {
                bbp_cusrefd_input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            bbp_cusrefd_input.setVisibility(View.VISIBLE);
            paramsNum = paramsNum + 1;
        }

        if (!bundle.getString("paramNamee").equals("NA")) {
            bbp_cusrefe_input.setHint(bundle.getString("paramNamee"));
            if (bundle.getString("dataTypee").equals("NUMERIC")) {
                bbp_cusrefe_input.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (bundle.getString("dataTypee").equals("ALPHANUMERIC")) {
                bbp_cusrefe_input.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            bbp_cusrefe_input.setVisibility(View.VISIBLE);
            paramsNum = paramsNum + 1;
        }
        return Mroot;
    }

    /**
     * An empty value shows a mandatory message; otherwise, when regexa is non-empty, the whole
     * text must match it, since String.matches anchors at both ends, so "[0-9]{10}" accepts
     * "0123456789" but rejects "0123456789X". An empty regex skips the pattern check. Each failure
     * shows one dialog and returns false.
     */
    private boolean checkparamsA() {
        if (bbp_cusrefa_input.getText().toString().equals("")) {
            AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamea") + " is mandatory .");
            return false;
        } else {
            if (!bundle.getString("regexa").equals("")) {
                if (bbp_cusrefa_input.getText().toString().matches(bundle.getString("regexa"))) {
                    return true;
                } else {
                    AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamea") + " is not valid.");
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same rules as checkparamsA, except that emptiness counts as missing only while the input is
     * shown; isShown is false when the view or any ancestor is not visible. An empty hidden input
     * still reaches the regex check whenever regexb is non-empty.
     */
    private boolean checkparamsB() {
        if (bbp_cusrefb_input.getText().toString().equals("") && bbp_cusrefb_input.isShown()) {
            AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNameb") + " is mandatory .");
            return false;
        } else {
            if (!bundle.getString("regexb").equals("")) {
                if (bbp_cusrefb_input.getText().toString().matches(bundle.getString("regexb"))) {
                    return true;
                } else {
                    AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNameb") + " is not valid.");
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same rules as checkparamsB, applied to input c with paramNamec and regexc.
     */
    private boolean checkparamsC() {
        if (bbp_cusrefc_input.getText().toString().equals("") && bbp_cusrefc_input.isShown()) {
            AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamec") + " is mandatory .");
            return false;
        } else {
            if (!bundle.getString("regexc").equals("")) {
                if (bbp_cusrefc_input.getText().toString().matches(bundle.getString("regexc"))) {
                    return true;
                } else {
                    AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamec") + " is not valid.");
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same rules as checkparamsB, applied to input d with paramNamed and regexd.
     */
    private boolean checkparamsD() {
        if (bbp_cusrefd_input.getText().toString().equals("") && bbp_cusrefd_input.isShown()) {
            AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamed") + " is mandatory .");
            return false;
        } else {
            if (!bundle.getString("regexd").equals("")) {
                if (bbp_cusrefd_input.getText().toString().matches(bundle.getString("regexd"))) {
                    return true;
                } else {
                    AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamed") + " is not valid.");
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same rules as checkparamsB, applied to input e with paramNamee and regexe.
     */
    private boolean checkparamsE() {
        if (bbp_cusrefe_input.getText().toString().equals("") && bbp_cusrefe_input.isShown()) {
            AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamee") + " is mandatory .");
            return false;
        } else {
            if (!bundle.getString("regexe").equals("")) {
                if (bbp_cusrefe_input.getText().toString().matches(bundle.getString("regexe"))) {
                    return true;
                } else {
                    AppUtilities.showMessageDialog(getActivity(), bundle.getString("paramNamee") + " is not valid.");
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Runs the checks for the first paramsNum inputs in order a to e; && stops at the first
     * failure, so the user sees a single dialog. Example: paramsNum 3 runs A, then B only if A
     * passed, then C only if both passed. Any count outside 1 to 5 returns false and shows no
     * dialog.
     */
    private boolean isValidate(int paramsNum) {
        if (paramsNum == 1) {
            if (checkparamsA()) {
                return true;
            } else {
                return false;
            }
        } else if (paramsNum == 2) {
            if (checkparamsA() && checkparamsB()) {
                return true;
            } else {
                return false;
            }
        } else if (paramsNum == 3) {
            if (checkparamsA() && checkparamsB() && checkparamsC()) {
                return true;
            } else {
                return false;
            }
        } else if (paramsNum == 4) {
            if (checkparamsA() && checkparamsB() && checkparamsC() && checkparamsD()) {
                return true;
            } else {
                return false;
            }
        } else if (paramsNum == 5) {
            if (checkparamsA() && checkparamsB() && checkparamsC() && checkparamsD() && checkparamsE()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reference inputs are checked first, then payer mobile (non-empty and at least 10 characters,
     * so "987654321" is rejected while any longer value passes), then payer name, each failure
     * showing one dialog and stopping the submission.
     */
    @OnClick(R.id.bbp_proceed_btn)
    void bbpSubmit() {
        if (isValidate(paramsNum)) {
            // With a MANDATORY fetch the bill details must come from the server, so navigation
            // waits for the reply handled in getResponse instead of happening here.
            if (bundle.getString("fetchRequirement").equals("MANDATORY")) {
                if (bbp_paymob_input.getText().toString().equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer number is mandatory.");
                } else if (bbp_paymob_input.getText().toString().length() < 10) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer number is not valid.");
                } else if (bbp_payname_input.getText().toString().equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer name is mandatory.");
                } else {
                    getBillFetch();
                }
            } else {
                if (bbp_paymob_input.getText().toString().equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer number is mandatory.");
                } else if (bbp_paymob_input.getText().toString().length() < 10) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer number is not valid.");
                } else if (bbp_payname_input.getText().toString().equals("")) {
                    AppUtilities.showMessageDialog(getActivity(), "Payer name is mandatory.");
                } else {
                    // Without a fetch, bill fields are set to "NA" and the amount to 0.00 so the
                    // payment screen still receives every key; each reference value goes as
                    // "name=value" or "NA" when empty, e.g. paramNamea "Consumer No" with input
                    // "12345" gives "Consumer No=12345".
                    Bundle b = new Bundle();
                    b.putString("billerCategoryName", bundle.getString("billerCategoryName"));
                    b.putString("billerName", bundle.getString("billerName"));
                    b.putString("billerId", bundle.getString("billerId"));
                    b.putString("parama", bundle.getString("paramNamea"));
                    b.putString("paramvaluea", bbp_cusrefa_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamea") + "=" + bbp_cusrefa_input.getText().toString());
                    b.putString("paramb", bundle.getString("paramNameb"));
                    b.putString("paramvalueb", bbp_cusrefb_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNameb") + "=" + bbp_cusrefb_input.getText().toString());
                    b.putString("paramc", bundle.getString("paramNamec"));
                    b.putString("paramvaluec", bbp_cusrefc_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamec") + "=" + bbp_cusrefc_input.getText().toString());
                    b.putString("paramd", bundle.getString("paramNamed"));
                    b.putString("paramvalued", bbp_cusrefd_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamed") + "=" + bbp_cusrefd_input.getText().toString());
                    b.putString("parame", bundle.getString("paramNamee"));
                    b.putString("paramvaluee", bbp_cusrefe_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamee") + "=" + bbp_cusrefe_input.getText().toString());
                    b.putString("fetchRequirement", bundle.getString("fetchRequirement"));
                    b.putString("billdate", "NA");
                    b.putString("duedate", "NA");
                    b.putString("billNo", "NA");
                    b.putString("billPeriod", "NA");
                    b.putString("consumerName", "NA");
                    b.putString("initiatingChannel", "NA");
                    b.putDouble("billAmt", 0.00);
                    b.putString("payerMob", bbp_paymob_input.getText().toString());
                    b.putString("payerName", bbp_payname_input.getText().toString());
                    b.putString("payerEmail", bbp_emailid_input.getText().toString().equals("") ? "NA" : bbp_emailid_input.getText().toString());
                    b.putString("payMode", "CASH");
                    b.putString("ReferenceNo", "NA");
                    Fragment myfrag = new BBPSPayentFrag();
                    myfrag.setArguments(b);
                    // Replaces the container's content with the payment fragment and records this
                    // one on the back stack under its class name, so pressing back returns to this
                    // form.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, myfrag).addToBackStack(BBPDetailsFrag.class.getName());
                    fragmentTransaction.commit();
                }
            }
        } else if (paramsNum == 0) {
            // This branch applies the same payer checks and fetch-or-navigate choice, but checks
            // the payer fields before reading fetchRequirement.
            if (bbp_paymob_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Payer number is mandatory.");
            } else if (bbp_paymob_input.getText().toString().length() < 10) {
                AppUtilities.showMessageDialog(getActivity(), "Payer number is not valid.");
            } else if (bbp_payname_input.getText().toString().equals("")) {
                AppUtilities.showMessageDialog(getActivity(), "Payer name is mandatory.");
            } else {
                if (bundle.getString("fetchRequirement").equals("MANDATORY")) {
                    getBillFetch();
                } else {
                    // Same argument set as the non-fetch path above, built from the current inputs
                    // with placeholder bill data.
                    Bundle b = new Bundle();
                    b.putString("billerCategoryName", bundle.getString("billerCategoryName"));
                    b.putString("billerName", bundle.getString("billerName"));
                    b.putString("billerId", bundle.getString("billerId"));
                    b.putString("parama", bundle.getString("paramNamea"));
                    b.putString("paramvaluea", bbp_cusrefa_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamea") + "=" + bbp_cusrefa_input.getText().toString());
                    b.putString("paramb", bundle.getString("paramNameb"));
                    b.putString("paramvalueb", bbp_cusrefb_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNameb") + "=" + bbp_cusrefb_input.getText().toString());
                    b.putString("paramc", bundle.getString("paramNamec"));
                    b.putString("paramvaluec", bbp_cusrefc_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamec") + "=" + bbp_cusrefc_input.getText().toString());
                    b.putString("paramd", bundle.getString("paramNamed"));
                    b.putString("paramvalued", bbp_cusrefd_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamed") + "=" + bbp_cusrefd_input.getText().toString());
                    b.putString("parame", bundle.getString("paramNamee"));
                    b.putString("paramvaluee", bbp_cusrefe_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamee") + "=" + bbp_cusrefe_input.getText().toString());
                    b.putString("fetchRequirement", bundle.getString("fetchRequirement"));
                    b.putString("billdate", "NA");
                    b.putString("duedate", "NA");
                    b.putString("billNo", "NA");
                    b.putString("billPeriod", "NA");
                    b.putString("consumerName", "NA");
                    b.putString("initiatingChannel", "NA");
                    b.putDouble("billAmt", 0.00);
                    b.putString("payerMob", bbp_paymob_input.getText().toString());
                    b.putString("payerName", bbp_payname_input.getText().toString());
                    b.putString("payerEmail", bbp_emailid_input.getText().toString().equals("") ? "NA" : bbp_emailid_input.getText().toString());
                    b.putString("payMode", "CASH");
                    b.putString("ReferenceNo", "NA");
                    Fragment myfrag = new BBPSPayentFrag();
                    myfrag.setArguments(b);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, myfrag).addToBackStack(BBPDetailsFrag.class.getName());
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Records "convFee" in api_name before requesting transaction fees, so getResponse takes its
     * non-BillFetch branch and only shows the reply's Description.
     */
    private void getConFeeFetch() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                api_name = "convFee";
                BBPSAPIMethod.GetTransactionFees(100.0, this);
            }
        } catch (Exception e) {
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Sends the bill fetch request with this fragment as callback; the result arrives later
     * through getResponse, which decides whether to navigate.
     */
    private void getBillFetch() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity())) {
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            } else {
                // api_name has to be set before the call, because getResponse reads it to pick the
                // parsing path.
                api_name = "BillFetch";
                bbpdetails_process_screen.setVisibility(View.VISIBLE);
                // Reference a is always sent as "name=value" because validation already required
                // it; b to e become "NA" when their inputs are empty.
                BBPSAPIMethod.BillFetch(bbp_payname_input.getText().toString(), bbp_paymob_input.getText().toString(), bbp_emailid_input.getText().toString(),
                        bundle.getString("paramNamea") + "=" + bbp_cusrefa_input.getText().toString(),
                        bbp_cusrefb_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNameb") + "=" + bbp_cusrefb_input.getText().toString(),
                        bbp_cusrefc_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamec") + "=" + bbp_cusrefc_input.getText().toString(),
                        bbp_cusrefd_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamed") + "=" + bbp_cusrefd_input.getText().toString(),
                        bbp_cusrefe_input.getText().toString().equals("") ? "NA" : bundle.getString("paramNamee") + "=" + bbp_cusrefe_input.getText().toString(),
                        bundle.getString("billerId"), this);
            }
        } catch (Exception e) {
            // An exception while starting the request hides the overlay shown above so the form
            // can be used again.
            bbpdetails_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }

    /**
     * Receives the reply text for whichever request api_name currently records and either
     * navigates to payment or shows a message.
     */
    @Override
    public void getResponse(String data) {
        // Any reply containing "Error: " is shown exactly as received, without JSON parsing.
        if (data.contains("Error: ")) {
            bbpdetails_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), data);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                // An empty array is reported as "No data received." rather than treated as a
                // failed status.
                if (jsonArray.length() != 0) {
                    // Only the first array element is read; any further elements are ignored.
                    JSONObject JData = jsonArray.getJSONObject(0);
                    if (api_name.equals("BillFetch")) {
                        // Status "S" marks a successful call; any other status shows the reply's
                        // Description instead.
                        if (JData.getString("Status").equals("S")) {
                            JSONObject Data = JData.getJSONObject("Data");
                            String refNo = JData.getString("ReferenceNo");
                            // responseMsg is a delimited record; replacing '|' with '&' makes both
                            // characters act as separators, and fields are then read by position.
                            // split drops trailing empty strings, so a record shorter than an
                            // index read below throws and ends in the generic catch.
                            String[] respdata = Data.getString("responseMsg").replace("|", "&").split("&");
                            // Field 1 equal to "Y" marks a fetched bill; any other value shows
                            // field 3 as the message.
                            if (respdata[1].equals("Y")) {
                                Bundle b = new Bundle();
                                b.putString("billerCategoryName", bundle.getString("billerCategoryName"));
                                b.putString("billerName", bundle.getString("billerName"));
                                b.putString("billerId", bundle.getString("billerId"));
                                b.putString("parama", bundle.getString("paramNamea"));
                                // Unlike the non-fetch path, reference values here are the raw
                                // input text, with no "name=" prefix and no "NA" for empty inputs.
                                b.putString("paramvaluea", bbp_cusrefa_input.getText().toString());
                                b.putString("paramb", bundle.getString("paramNameb"));
                                b.putString("paramvalueb", bbp_cusrefb_input.getText().toString());
                                b.putString("paramc", bundle.getString("paramNamec"));
                                b.putString("paramvaluec", bbp_cusrefc_input.getText().toString());
                                b.putString("paramd", bundle.getString("paramNamed"));
                                b.putString("paramvalued", bbp_cusrefd_input.getText().toString());
                                b.putString("parame", bundle.getString("paramNamee"));
                                b.putString("paramvaluee", bbp_cusrefe_input.getText().toString());
                                b.putString("billdate", respdata[17]);
                                b.putString("duedate", respdata[18]);
                                b.putString("billNo", respdata[19]);
                                b.putString("billPeriod", respdata[20]);
                                b.putString("consumerName", respdata[9]);
                                b.putString("initiatingChannel", respdata[6]);
                                // The amount field is divided by 100, so "12345" becomes 123.45; a
                                // non-numeric field throws and lands in the generic catch.
                                b.putDouble("billAmt", Double.parseDouble(respdata[16]) / 100);
                                b.putString("payerMob", bbp_paymob_input.getText().toString());
                                b.putString("payerName", bbp_payname_input.getText().toString());
                                b.putString("payerEmail", bbp_emailid_input.getText().toString().equals("") ? "NA" : bbp_emailid_input.getText().toString());
                                b.putString("payMode", "CASH");
                                // The server's ReferenceNo is passed on in place of the "NA" sent
                                // when no fetch happens.
                                b.putString("ReferenceNo", refNo);
                                b.putString("fetchRequirement", bundle.getString("fetchRequirement"));
                                // The overlay is left visible on this path because the transaction
                                // replaces this fragment's view.
                                Fragment myfrag = new BBPSPayentFrag();
                                myfrag.setArguments(b);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.container, myfrag).addToBackStack(BBPDetailsFrag.class.getName());
                                fragmentTransaction.commit();
                            } else {
                                // Failure paths hide the overlay before showing their message so
                                // the form becomes usable again.
                                bbpdetails_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), respdata[3]);
                            }
                        } else {
                            bbpdetails_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), JData.getString("Description"));
                        }
                    } else {
                        // Replies for any other request name, such as convFee, only show
                        // Description.
                        bbpdetails_process_screen.setVisibility(View.GONE);
                        AppUtilities.showMessageDialog(getActivity(), JData.getString("Description"));
                    }
                } else {
                    bbpdetails_process_screen.setVisibility(View.GONE);
                    AppUtilities.showMessageDialog(getActivity(), "No data received.");
                }
            } catch (JSONException e) {
                // JSON errors and any other runtime error, such as a missing response field or
                // index, hide the overlay and show the exception in an error dialog.
                bbpdetails_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                bbpdetails_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }

        }
    }
}
