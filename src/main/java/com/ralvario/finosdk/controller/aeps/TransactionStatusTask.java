/*
 * Queries the status of a card transaction as an AsyncTask. It follows the same path as the
 * credit/debit task: a loading dialog, a PbsCommon-built request posted on a worker thread, and
 * the parsed reply reported to a Handler. The request identifies the transaction only by the
 * merchant client ref ID and carries no card data. The reply updates the shared MicroAtmBean from
 * MicroAtmBean.getInstance(), and the TransactionState fields that SendClientResponseTask reads.
 */
package com.ralvario.finosdk.controller.aeps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.controller.RequestBuilder;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.Logger;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.DebugLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.MicroAtmBean;
import com.ralvario.finosdk.models.TransactionState;
import com.ralvario.finosdk.network.HttpClient;
import com.ralvario.finosdk.pbs.PbsCommon;
import com.ralvario.finosdk.pbs.RequestResult;
import com.ralvario.finosdk.pbs.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionStatusTask extends AsyncTask {

    private Context context;
    private LoadingDialog progressDialog;
    private Handler handler;
    private String url;

    /**
     * This is the shared instance, not one passed in, and the success message hands this same
     * object to the caller.
     */
    MicroAtmBean microAtmBean;

    private String logTag = "MAtmTransactionStatusControllerSDK";
    /**
     * Sent to RequestBuilder.buildRequest. PbsCommon.buildRequest receives 1 in executeRequest.
     */
    private int methodId = 0;

    private MerchantConfig merchantConfig;
    private TransactionState transactionState;

    public TransactionStatusTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.paybank-gateway.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CardTransactionStatus";
        this.merchantConfig = MerchantConfig.getInstance();
        this.microAtmBean = MicroAtmBean.getInstance();
        this.transactionState = TransactionState.newInstance();
    }


    /**
     * Unlike the credit/debit parse, both "0" and "1" succeed, and success does not depend on
     * ResponseData. For example, code "1" with ResponseData "" reports "success" and leaves the
     * bean unchanged. The "null" check here is case-sensitive.
     */
    private ResponseResult parseResponse(String jsonString) {
        ResponseResult response = PbsCommon.getInstance().parseServerResponse(jsonString);

        try {
            JSONObject responseData = response.data;
            String requestId = responseData.optString("RequestId");
            String displayMessage = responseData.optString("DisplayMessage");
            String responseCode = responseData.optString("ResponseCode");
            String clientRefID = responseData.optString("ClientRefID");
            String responseMessage = responseData.optString("ResponseMessage");
            String txnData = responseData.optString("ResponseData");

            // These are set before the code is checked, so they hold the server values on success
            // and failure alike.
            transactionState.setDisplayMessage(displayMessage);
            transactionState.setResponseCode(responseCode);
            transactionState.setClientRefId(clientRefID);

            Logger.log(logTag, "validateResponse: " + txnData);

            String responseMsg = "";
            if (responseCode.trim().equals("0") || responseCode.trim().equals("1")) {

                //FOR SUCCESS RESPONSE
                if (txnData != null && !txnData.equals("null") && !txnData.equals("") && txnData.length() != 0) {
                    // When ResponseData is present, it must be JSON holding a JSON string under
                    // "Uires". Otherwise the catch block turns the result into
                    // SOME_THING_WENT_WRONG.
                    JSONObject jObject = new JSONObject(txnData);
                    String strUi = jObject.optString("Uires");
                    JSONObject jobjDetails = new JSONObject(strUi);

                    // Status replies use different keys from the credit/debit reply: status,
                    // Amount and Localdate. They also set TransactionType, which the credit/debit
                    // task does not fill.
                    microAtmBean.setStatus(jobjDetails.optString("status"));
                    microAtmBean.setAmount(jobjDetails.optString("Amount"));

                    microAtmBean.setTxnDateTime(jobjDetails.optString("Localdate"));
                    microAtmBean.setTransactionRefID(jobjDetails.optString("RRN"));
                    microAtmBean.setTransactionType(jobjDetails.optString("TransactionType"));

                    microAtmBean.setClientRes(jObject.optString("ClientRes"));

                    transactionState.setClientResponse(jObject.optString("ClientRes"));
                }

                responseMsg = "success";
            } else {
                //FOR FAIL REASPONSE
                responseMsg = Utils.handleFailResponse(context, responseCode, displayMessage);
            }//if else

            response.message = responseMsg;
        } catch (Exception e) {
            String exp_message = AppConstants.SOME_THING_WENT_WRONG;
            response.message = exp_message;
            ErrorSingletone.getInstance().setErrorMessage(exp_message);
            ErrorSingletone.getInstance().setErrorDtlsMessage(e.toString());
        }//try catch

        return response;
    }


    /**
     * Runs on the worker thread. It builds the base request from RequestBuilder, adds the merchant
     * and channel fields, and has PbsCommon build the payload before posting.
     */
    private ResponseResult executeRequest() {

        ResponseResult responseResult = new ResponseResult();
        try {
            JSONObject requestObject = RequestBuilder.buildRequest(context, methodId, false);

            requestObject.put("ClientRefID", merchantConfig.getClientRefId());
            requestObject.put("Version", merchantConfig.getVersion());
            requestObject.put("MerchantId", merchantConfig.getMerchantId());
            requestObject.put("Version", merchantConfig.getVersion());
            requestObject.put("ChannelID", AppConstants.CHANNEL_ID);
            requestObject.put("SDKVersion", "1.0.5.2");

            RequestResult requestResult = PbsCommon.getInstance()
                    .buildRequest(1, requestObject, buildRequestData(), AppConstants.REQUEST_KEY);

            if (requestResult.success == true) {
                DebugLogger.log(logTag + " Request :" + requestResult);

                // getBytes uses the platform default charset, which is UTF-8 on Android.
                String response = HttpClient.post(url, requestResult.payload.toString().getBytes());
                responseResult = parseResponse(response);
                DebugLogger.log(logTag + " Response :" + response);
            } else {
                // When PbsCommon cannot build the payload, nothing is posted and its errorMessage
                // becomes the result.
                responseResult.message = requestResult.errorMessage;
            }//if else
        } catch (JSONException exp) {
            // A JSONException while filling the request becomes the exception text in the result
            // message.
            responseResult.message = exp.toString();
        }//try catch

        return responseResult;
    }

    protected ResponseResult runInBackground(Object... arg0) {
        return executeRequest();
    }

    /**
     * X_CORRELATION_ID reuses the merchant client ref ID, the same value sent as ClientRefID in
     * the outer request.
     */
    public Object buildRequestData() {

        JSONObject object = new JSONObject();
        try {
            object.put("TerminalId", "");
            object.put("X_CORRELATION_ID", merchantConfig.getClientRefId());

        } catch (Exception e) {
        }//try catch

        return object;
    }

    /**
     * Uses the same reporting rules as the credit/debit task. The handler gets arg1 1 with the
     * shared MicroAtmBean in obj, or arg1 0 with the message text. If isSuccess rejects the
     * result, PbsCommon shows a dialog and no message is sent.
     */
    protected void handleResult(ResponseResult responseResult) {

        super.onPostExecute(responseResult);

        if (progressDialog != null)
            progressDialog.dismiss();

        boolean isValidSign = PbsCommon.getInstance().isSuccess(responseResult);

        if (isValidSign == true) {

            if (responseResult.message.equals("success")) {
                Message message = new Message();
                message.obj = microAtmBean;
                message.arg1 = 1;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.obj = responseResult.message;
                message.arg1 = 0;
                handler.sendMessage(message);
            }//if else

        } else {
            PbsCommon.getInstance().showResponseDialog(context, responseResult);
        }//if else
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return runInBackground(arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ResponseResult) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created here on the UI thread and dismissed in handleResult.
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }
}
