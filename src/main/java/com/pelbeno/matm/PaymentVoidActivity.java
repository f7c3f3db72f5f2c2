/*
 * Shows the receipt for a voided card payment and reports the void to the server. onCreate parses
 * the JSON string passed in the "data" extra and fills one labelled TextView per receipt field. It
 * then sends the amount and batch number through UserAPIMethod.PaySwiffVoidNotify, passing this
 * activity, which implements ApiDataInterface. The reply text is handled in getResponse, which
 * turns it into a message dialog. The home button returns to MainActivity and closes this screen.
 */
package com.pelbeno.matm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbeno.matm.applibrary.ApiDataInterface;
import com.pelbeno.matm.applibrary.AppGlobal;
import com.pelbeno.matm.applibrary.AppUtilities;
import com.pelbeno.matm.applibrary.UserAPIMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentVoidActivity extends AppCompatActivity implements ApiDataInterface {
    @BindView(R.id.posvoidreceipt_amount) TextView posvoidreceipt_amount;
    @BindView(R.id.posvoidreceipt_batchno) TextView posvoidreceipt_batchno;
    @BindView(R.id.posvoidreceipt_cardno) TextView posvoidreceipt_cardno;
    @BindView(R.id.posvoidreceipt_csp_name) TextView posvoidreceipt_csp_name;
    @BindView(R.id.posvoidreceipt_home_btn) Button posvoidreceipt_home_btn;
    @BindView(R.id.posvoidreceipt_invoiceno) TextView posvoidreceipt_invoiceno;
    @BindView(R.id.posvoidreceipt_paymentid) TextView posvoidreceipt_paymentid;
    @BindView(R.id.posvoidreceipt_rrnno) TextView posvoidreceipt_rrnno;
    @BindView(R.id.posvoidreceipt_time) TextView posvoidreceipt_time;
    @BindView(R.id.posvoidreceipt_txnId) TextView posvoidreceipt_txnId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payswiff_void_screen);
        ButterKnife.bind(this);
        try {
            // Every key read below must be present. getString throws JSONException on the first
            // missing key, which skips the remaining fields and the notify call and shows an error
            // dialog instead.
            JSONObject resData = new JSONObject(getIntent().getExtras().getString("data"));

            // The user code and name come from AppGlobal.userData, so a code and name show as "CSP
            // Name : code[name]".
            posvoidreceipt_csp_name.setText("CSP Name : "+AppGlobal.userData.UserCode+"["+AppGlobal.userData.UserName+"]");

            posvoidreceipt_amount.setText("Amount : "+resData.getString("amount")+" Rupees");
            posvoidreceipt_batchno.setText("BatchNo : "+resData.getString("batchNo"));
            posvoidreceipt_cardno.setText("CardNumber : "+resData.getString("cardNumber"));
            posvoidreceipt_paymentid.setText("PaymentId : "+resData.getString("paymentId"));
            posvoidreceipt_invoiceno.setText("InvoiceNo : "+resData.getString("invoiceNo"));
            posvoidreceipt_time.setText("Time : "+resData.getString("time"));
            posvoidreceipt_rrnno.setText("RRNNo : "+resData.getString("rrn"));
            posvoidreceipt_txnId.setText("TransactionId : "+resData.getString("transactionId"));

            // A separate inner try reports a failure in sending the notification on its own, after
            // the receipt has already been filled in.
            try {
                // Only amount and batchNo from the receipt are sent; the other fields are
                // display-only.
                UserAPIMethod.PaySwiffVoidNotify(PaymentVoidActivity.this,resData.getString("amount"),resData.getString("batchNo"));
            } catch (Exception ex) {
                AppUtilities.showErrorDialog(PaymentVoidActivity.this,ex);
            }
        } catch (JSONException ex) {
            AppUtilities.showErrorDialog(PaymentVoidActivity.this,ex);
        }
    }

    /**
     * Finishing after starting MainActivity keeps this receipt off the back stack, so Back cannot
     * reopen it.
     */
    @OnClick(R.id.posvoidreceipt_home_btn) void home()
    {
        startActivity(new Intent(PaymentVoidActivity.this,MainActivity.class));
        finish();
    }

    @Override
    public void getResponse(String str_response) {
        Log.e("res",str_response);
        // Any reply containing "Error: " is shown as-is, without trying to parse it as JSON.
        if(str_response.contains("Error: "))
            AppUtilities.showMessageDialog(PaymentVoidActivity.this,str_response);
        else
        {
            try
            {
                // Any other reply must be a JSON array. Plain text, or a first element lacking
                // Status or Description, throws JSONException and ends in the error dialog.
                JSONArray ja_data = new JSONArray(str_response);
                if(ja_data.length()!=0)
                {
                    JSONObject jo_inner = ja_data.getJSONObject(0);

                    // Both Status outcomes show the first element's Description, and any later
                    // array elements are ignored.
                    if(jo_inner.get("Status").toString().equals("F")){
                        AppUtilities.showMessageDialog(PaymentVoidActivity.this, jo_inner.get("Description").toString());}
                    else {
                        AppUtilities.showMessageDialog(PaymentVoidActivity.this, jo_inner.get("Description").toString());
                    }
                }
                else
                {
                    // An empty array "[]" gets this fixed message instead of a Description.
                    AppUtilities.showMessageDialog(PaymentVoidActivity.this,"Data Couldn't found!!!");
                }
            }
            catch (JSONException je)
            {
                AppUtilities.showErrorDialog(PaymentVoidActivity.this,je);
            }
        }
    }
}
