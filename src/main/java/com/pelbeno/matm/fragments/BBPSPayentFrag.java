/*
 * Shows a bill's details taken from the fragment arguments, asks the server for a convenience fee
 * on the amount, and after the user confirms, sends the bill payment and replaces itself with
 * BBPSReceiptFrag. The argument "fetchRequirement" picks the mode. With "MANDATORY", the amount is
 * the fetched billAmt and the fee request starts as soon as the view is built. In any other mode,
 * the user types an amount, which is checked and then sent for a fee quote. Each request goes to
 * BBPSAPIMethod with this fragment as listener, and getResponse uses api_name to tell which reply
 * arrived. The state shared across these steps is bundle, payAmt and api_name.
 */
package com.pelbeno.matm.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
 * Passed as the ApiDataInterface listener to every BBPSAPIMethod call, so all server replies for
 * this screen arrive in getResponse.
 */
public class BBPSPayentFrag extends Fragment implements ApiDataInterface {
    private Bundle bundle;
    /**
     * Amount sent with both the fee and the payment request. It stays 0.0 until it is set from
     * billAmt in MANDATORY mode or from the typed amount otherwise.
     */
    private Double payAmt=0.0;
    /**
     * Set to "convFee" or "BillPayment" just before each request, and read by getResponse to route
     * the reply. Only one request is tracked at a time, so a later request overwrites the tag of
     * an earlier one still in flight.
     */
    private String api_name = "";
    @BindView(R.id.bbpsd_billername_tag)
    TextView bbpsd_billername_tag;
    @BindView(R.id.bbpsd_billername_value)
    TextView bbpsd_billername_value;
    @BindView(R.id.bbpsd_billctg_tag)
    TextView bbpsd_billctg_tag;
    @BindView(R.id.bbpsd_billctg_value)
    TextView bbpsd_billctg_value;
    @BindView(R.id.bbpsd_paramsa_tag)
    TextView bbpsd_paramsa_tag;
    @BindView(R.id.bbpsd_paramsa_value)
    TextView bbpsd_paramsa_value;
    @BindView(R.id.bbpsd_paramsb_tag)
    TextView bbpsd_paramsb_tag;
    @BindView(R.id.bbpsd_paramsb_value)
    TextView bbpsd_paramsb_value;
    @BindView(R.id.bbpsd_paramsc_tag)
    TextView bbpsd_paramsc_tag;
    @BindView(R.id.bbpsd_paramsc_value)
    TextView bbpsd_paramsc_value;
    @BindView(R.id.bbpsd_paramsd_tag)
    TextView bbpsd_paramsd_tag;
    @BindView(R.id.bbpsd_paramsd_value)
    TextView bbpsd_paramsd_value;
    @BindView(R.id.bbpsd_paramse_tag)
    TextView bbpsd_paramse_tag;
    @BindView(R.id.bbpsd_paramse_value)
    TextView bbpsd_paramse_value;
    @BindView(R.id.bbpsd_billperiod_tag)
    TextView bbpsd_billperiod_tag;
    @BindView(R.id.bbpsd_billperiod_value)
    TextView bbpsd_billperiod_value;
    @BindView(R.id.bbpsd_billduedate_tag)
    TextView bbpsd_billduedate_tag;
    @BindView(R.id.bbpsd_billduedate_value)
    TextView bbpsd_billduedate_value;
    @BindView(R.id.bbpsd_billdate_tag)
    TextView bbpsd_billdate_tag;
    @BindView(R.id.bbpsd_billdate_value)
    TextView bbpsd_billdate_value;
    @BindView(R.id.bbpsd_billno_tag)
    TextView bbpsd_billno_tag;
    @BindView(R.id.bbpsd_billno_value)
    TextView bbpsd_billno_value;
    @BindView(R.id.bbpsd_inichannel_tag)
    TextView bbpsd_inichannel_tag;
    @BindView(R.id.bbpsd_inichannel_value)
    TextView bbpsd_inichannel_value;
    @BindView(R.id.bbpsd_consname_tag)
    TextView bbpsd_consname_tag;
    @BindView(R.id.bbpsd_consname_value)
    TextView bbpsd_consname_value;
    @BindView(R.id.bbpsd_payermob_tag)
    TextView bbpsd_payermob_tag;
    @BindView(R.id.bbpsd_payermob_value)
    TextView bbpsd_payermob_value;
    @BindView(R.id.bbpsd_payername_tag)
    TextView bbpsd_payername_tag;
    @BindView(R.id.bbpsd_payername_value)
    TextView bbpsd_payername_value;
    @BindView(R.id.bbpsd_paymode_tag)
    TextView bbpsd_paymode_tag;
    @BindView(R.id.bbpsd_paymode_value)
    TextView bbpsd_paymode_value;
    @BindView(R.id.bbpsd_totamt_tag)
    TextView bbpsd_totamt_tag;
    @BindView(R.id.bbpsd_totamt_value)
    TextView bbpsd_totamt_value;
    @BindView(R.id.bbpsd_confee_tag)
    TextView bbpsd_confee_tag;
    @BindView(R.id.bbpsd_confee_value)
    TextView bbpsd_confee_value;
    @BindView(R.id.bbpsd_finamt_tag)
    TextView bbpsd_finamt_tag;
    @BindView(R.id.bbpsd_finamt_value)
    TextView bbpsd_finamt_value;
    @BindView(R.id.bbpsd_done_btn)
    Button bbpsd_done_btn;
    /**
     * Progress overlay shown while a request is in flight; each reply and error path hides it
     * again.
     */
    @BindView(R.id.bbpsd_process_screen)
    LinearLayout bbpsd_process_screen;
    /**
     * Typed amount, made visible only when fetchRequirement is not "MANDATORY".
     */
    @BindView(R.id.bbpsd_quickpayamount_input)
    EditText bbpsd_quickpayamount_input;
    @BindView(R.id.billdet_lay)
    LinearLayout billdet_lay;
    /**
     * Rows for the optional second to fifth biller parameters, made visible here only when the
     * parameter name is not "NA".
     */
    @BindView(R.id.bbpsd_paramsb_lay)
    LinearLayout bbpsd_paramsb_lay;
    @BindView(R.id.bbpsd_paramsc_lay)
    LinearLayout bbpsd_paramsc_lay;
    @BindView(R.id.bbpsd_paramsd_lay)
    LinearLayout bbpsd_paramsd_lay;
    @BindView(R.id.bbpsd_paramse_lay)
    LinearLayout bbpsd_paramse_lay;

    private View Mroot;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Mroot = inflater.inflate(R.layout.fragment_billdetails,null);
        // Binding must happen before any of the annotated view fields are touched below.
        ButterKnife.bind(this,Mroot);
        // Arguments must hold paramb to parame and fetchRequirement, because their values are
        // compared with equals and are never checked for null.
        bundle=getArguments();

        bbpsd_billctg_value.setText(bundle.getString("billerCategoryName"));
        // Shows the name with the id in brackets, e.g. "Power Co (123)".
        bbpsd_billername_value.setText((bundle.getString("billerName"))+" ("+bundle.getString("billerId")+")");

        bbpsd_paramsa_tag.setText(bundle.getString("parama"));
        bbpsd_paramsa_value.setText(bundle.getString("paramvaluea"));
        // "NA" marks an unused parameter slot; the same marker is checked again when the payment
        // request is built.
        if(!bundle.getString("paramb").equals("NA")) {
            bbpsd_paramsb_tag.setText(bundle.getString("paramb"));
            bbpsd_paramsb_value.setText(bundle.getString("paramvalueb"));
            bbpsd_paramsb_lay.setVisibility(View.VISIBLE);
        }
        if(!bundle.getString("paramc").equals("NA")) {
            bbpsd_paramsc_tag.setText(bundle.getString("paramc"));
            bbpsd_paramsc_value.setText(bundle.getString("paramvaluec"));
            bbpsd_paramsc_lay.setVisibility(View.VISIBLE);
        }
        if(!bundle.getString("paramd").equals("NA")) {
            bbpsd_paramsd_tag.setText(bundle.getString("paramd"));
            bbpsd_paramsd_value.setText(bundle.getString("paramvalued"));
            bbpsd_paramsd_lay.setVisibility(View.VISIBLE);
        }
        if(!bundle.getString("parame").equals("NA")) {
            bbpsd_paramse_tag.setText(bundle.getString("parame"));
            bbpsd_paramse_value.setText(bundle.getString("paramvaluee"));
            bbpsd_paramse_lay.setVisibility(View.VISIBLE);
        }
        // In MANDATORY mode the bill fields come from a prior bill fetch, and the payable amount
        // is fixed to billAmt. Concatenating the double shows 250 as "250.0".
        if(bundle.getString("fetchRequirement").equals("MANDATORY")) {
            bbpsd_billdate_value.setText(bundle.getString("billdate"));
            bbpsd_billno_value.setText(bundle.getString("billNo"));
            bbpsd_billperiod_value.setText(bundle.getString("billPeriod"));
            bbpsd_billduedate_value.setText(bundle.getString("duedate"));
            bbpsd_inichannel_value.setText(bundle.getString("initiatingChannel"));
            bbpsd_consname_value.setText(bundle.getString("consumerName"));
            payAmt=bundle.getDouble("billAmt");
            bbpsd_totamt_value.setText(""+bundle.getDouble("billAmt"));
            billdet_lay.setVisibility(View.VISIBLE);
        }
        else{
            // Without a fetched bill, the user enters the amount and presses Enter or Done to get
            // a fee quote.
            bbpsd_quickpayamount_input.setVisibility(View.VISIBLE);
            bbpsd_quickpayamount_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                        // Checks run in order: empty, not a number, below 10. Each failure clears
                        // the fee and final amount so no earlier total stays on screen.
                        if(bbpsd_quickpayamount_input.getText().toString().equals(""))
                        {
                            payAmt=0.0;
                            bbpsd_confee_value.setText("");
                            bbpsd_finamt_value.setText("");
                            AppUtilities.showMessageDialog(getActivity(),"Amount is mandatory !");
                        }
                        else if(!isValidAmount(bbpsd_quickpayamount_input.getText().toString()))
                        {
                            payAmt=0.0;
                            bbpsd_confee_value.setText("");
                            bbpsd_finamt_value.setText("");
                            AppUtilities.showMessageDialog(getActivity(),"Enter a valid amount !");
                        }
                        else if((Double.valueOf(bbpsd_quickpayamount_input.getText().toString()))<10.00)
                        {
                            // An amount below the minimum is still stored, e.g. "5" sets payAmt to
                            // 5.0, but no fee request is sent.
                            payAmt=Double.valueOf(bbpsd_quickpayamount_input.getText().toString());
                            bbpsd_confee_value.setText("");
                            bbpsd_finamt_value.setText("");
                            AppUtilities.showMessageDialog(getActivity(),"Minimum pay amount is 10 Rs !");
                        }
                        else {
                            try{
                                // E.g. "150" sets payAmt to 150.0 and requests the fee for that
                                // amount.
                                payAmt=Double.valueOf(bbpsd_quickpayamount_input.getText().toString());
                                getConFeeFetch();
                            }
                            catch (Exception e)
                            {
                                throw e;
                            }

                        }
                    }
                    // Returns false so the event is not consumed and the keyboard's default
                    // handling still runs.
                    return false;
                }
            });

        }

        bbpsd_payermob_value.setText(bundle.getString("payerMob"));
        bbpsd_payername_value.setText(bundle.getString("payerName"));
        bbpsd_paymode_value.setText(bundle.getString("payMode"));

        // The fee request runs only after every field above has been filled, because its reply
        // writes into the fee and final amount views.
        if(bundle.getString("fetchRequirement").equals("MANDATORY")) {
            getConFeeFetch();
        }

        return  Mroot;
    }

    /**
     * In MANDATORY mode the amount is fixed, so the tap goes straight to confirmation. Otherwise
     * the typed amount is checked again, because it may have changed since Done was pressed.
     */
    @OnClick(R.id.bbpsd_done_btn)
    void bbpsPay(){
        if(bundle.getString("fetchRequirement").equals("MANDATORY")) {
            showpayDialog();
        }
        else
        {
            if(bbpsd_quickpayamount_input.getText().toString().equals(""))
            {
                AppUtilities.showMessageDialog(getActivity(),"Amount is mandatory !");
            }
            else if(!isValidAmount(bbpsd_quickpayamount_input.getText().toString()))
            {
                AppUtilities.showMessageDialog(getActivity(),"Enter a valid amount !");
            }
            else if((Double.valueOf(bbpsd_quickpayamount_input.getText().toString()))<10.00)
            {
                AppUtilities.showMessageDialog(getActivity(),"Minimum pay amount is 10 Rs !");
            }
            else if(!Double.valueOf(bbpsd_quickpayamount_input.getText().toString()).equals(payAmt) || bbpsd_finamt_value.getText().toString().equals(""))
            {
                payAmt=Double.valueOf(bbpsd_quickpayamount_input.getText().toString());
                bbpsd_finamt_value.setText("");
                getConFeeFetch();
            }
            else {
                showpayDialog();

            }
        }
    }

    /**
     * Replies containing "Error: " are shown as-is. Other replies are parsed as a JSON array whose
     * first object carries Status, with "S" meaning success. Any other status shows its
     * Description.
     */
    @Override
    public void getResponse(String response) {
        Log.e(api_name,response);
        if (response.contains("Error: ")) {
            bbpsd_process_screen.setVisibility(View.GONE);
            AppUtilities.showMessageDialog(getActivity(), response);
        } else {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() != 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if (api_name.equals("convFee")) {
                            if (jsonObject.getString("Status").equals("S")) {

                                // TxnFee is read as a string. E.g. "5.90" is shown as "5.90 Rs",
                                // and the final amount for a bill of 150.0 becomes "155.9".
                                bbpsd_confee_value.setText(jsonObject.getString("TxnFee")+" Rs");
                                if(bundle.getString("fetchRequirement").equals("MANDATORY")) {
                                    bbpsd_finamt_value.setText("" + (bundle.getDouble("billAmt") + Double.valueOf(jsonObject.getString("TxnFee"))));
                                }
                                else {
                                    // In quick-pay mode the total uses the amount text currently
                                    // in the field, added to the fee.
                                    bbpsd_finamt_value.setText("" + (Double.valueOf(bbpsd_quickpayamount_input.getText().toString()) + Double.valueOf(jsonObject.getString("TxnFee"))));

                                }
                                bbpsd_process_screen.setVisibility(View.GONE);

                            } else {
                                bbpsd_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                            }

                        }
                        else if (api_name.equals("BillPayment")) {
                            if (jsonObject.getString("Status").equals("S")) {

                                if (jsonObject.getString("Status").equals("S")) {

                                    JSONObject jsonObjData = jsonObject.getJSONObject("Data");
                                    String txnId = jsonObject.getString("TxnId");
                                    // responseMsg holds '|' or '&' separated fields
                                    String responseMsg = jsonObjData.getString("responseMsg");
                                    // Turning every '|' into '&' lets one split handle both
                                    // separators. Fields are then read by position: index 7 is the
                                    // reference number and index 3 the description.
                                    responseMsg = responseMsg.replace("|", "&");
                                    String[] res = responseMsg.split("&");
                                    Bundle bundlenew=new Bundle();

                                    bundlenew.putString("billerCategoryName",bundle.getString("billerCategoryName"));
                                    bundlenew.putString("billerName",bundle.getString("billerName"));
                                    bundlenew.putString("billerId",bundle.getString("billerId"));
                                    bundlenew.putString("TxnStatus",jsonObject.getString("TxnStatus"));
                                    bundlenew.putString("parama",bundle.getString("parama"));
                                    bundlenew.putString("paramvaluea",bundle.getString("paramvaluea"));
                                    // Fewer than eight fields makes this index throw; the general
                                    // catch below turns that into an error dialog.
                                    bundlenew.putString("ReferenceNo",res[7]);
                                    bundlenew.putString("descr",res[3]);
                                    bundlenew.putString("fetchRequirement",bundle.getString("fetchRequirement"));
                                    bundlenew.putString("payerMob",bundle.getString("payerMob"));
                                    bundlenew.putString("payerName",bundle.getString("payerName"));
                                    // The receipt gets payAmt, the amount before the convenience
                                    // fee, not the total shown on this screen.
                                    bundlenew.putDouble("billAmt",payAmt);
                                    bundlenew.putString("TxnId",txnId);

                                    Fragment frag=new BBPSReceiptFrag();
                                    frag.setArguments(bundlenew);


                                    // Swaps the receipt in for this fragment in the activity's
                                    // container view, so this fragment must still be attached when
                                    // the reply arrives.
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    ft.replace(R.id.container,frag );
                                    ft.commit();

                                }
                                else
                                {
                                    bbpsd_process_screen.setVisibility(View.GONE);
                                    AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                                }

                                bbpsd_process_screen.setVisibility(View.GONE);

                            } else {
                                bbpsd_process_screen.setVisibility(View.GONE);
                                AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                            }

                        }
                         else {
                            bbpsd_process_screen.setVisibility(View.GONE);
                            AppUtilities.showMessageDialog(getActivity(), jsonObject.getString("Description"));
                        }
                }
            } catch (JSONException e) {
                bbpsd_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            } catch (Exception e) {
                bbpsd_process_screen.setVisibility(View.GONE);
                AppUtilities.showErrorDialog(getActivity(), e);
            }
        }

    }

    /**
     * The network check comes first, so no request is sent and no overlay is shown while offline.
     * api_name is set before the call so the reply is routed to the fee branch.
     */
    private void getConFeeFetch() {
        try {
            if (!AppUtilities.isNetworkConnected(getActivity()))
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            else {
                api_name = "convFee";
                bbpsd_process_screen.setVisibility(View.VISIBLE);
                BBPSAPIMethod.GetTransactionFees(payAmt,this);
            }

        } catch (Exception e) {
            bbpsd_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }

    }

    /**
     * Accepts anything Double.valueOf can parse, such as "1e3" (1000.0) or text with surrounding
     * spaces. A negative value passes here and is then rejected by the minimum-amount check.
     */
    private boolean isValidAmount(String amount) {
        try {
            Double.valueOf(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The dialog cannot be cancelled from outside, so only Cancel or DONE closes it, and only DONE
     * sends the payment.
     */
    private void showpayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.alert_title));
        builder.setMessage("Are you sure to pay ?");
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel_tag), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                payBBPSBill();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        try {
            // Showing after the activity's window is gone throws BadTokenException; it is caught
            // so the app does not crash and the dialog is simply not shown.
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
    }

    /**
     * Sends every biller parameter from the arguments. Each of the second to fifth parameters goes
     * as "name=value" (e.g. "Account=42"), or as "NA" when unused.
     */
    private void payBBPSBill() {

        try {
            if (!AppUtilities.isNetworkConnected(getActivity()))
                AppUtilities.showMessageDialog(getActivity(), getResources().getString(R.string.app_name) + " app needs network connection ! Kindly switch on device network.");
            else {
                // The tag must be set before the call so getResponse treats the reply as a payment
                // result.
                api_name = "BillPayment";
                bbpsd_process_screen.setVisibility(View.VISIBLE);
                BBPSAPIMethod.BillPayment(bundle.getString("ReferenceNo"),bundle.getString("payerName"),bundle.getString("payerMob"),bundle.getString("payerEmail")
                ,bundle.getString("paramvaluea"),bundle.getString("paramb").equals("NA")?"NA":bundle.getString("paramb")+ "="+bundle.getString("paramvalueb"),bundle.getString("paramc").equals("NA")?"NA":bundle.getString("paramc")+ "="+bundle.getString("paramvaluec")
                        ,bundle.getString("paramd").equals("NA")?"NA":bundle.getString("paramd")+ "="+bundle.getString("paramvalued"),bundle.getString("parame").equals("NA")?"NA":bundle.getString("parame")+ "="+bundle.getString("paramvaluee")
                        ,bundle.getString("fetchRequirement").equals("MANDATORY")?"N":"Y",bundle.getString("billerId"),bundle.getString("billerName"),bundle.getString("billNo"),bundle.getString("billPeriod"),bundle.getString("duedate")
                        ,bundle.getString("billdate"),payAmt,this);
            }

        } catch (Exception e) {
            bbpsd_process_screen.setVisibility(View.GONE);
            AppUtilities.showErrorDialog(getActivity(), e);
        }
    }
}
