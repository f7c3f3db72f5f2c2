/*
 * Runs one card credit or debit transaction as an Android AsyncTask. onPreExecute shows a loading
 * dialog on the UI thread, doInBackground builds and posts the request on a worker thread, and
 * onPostExecute dismisses the dialog and reports to the caller's Handler. executeRequest takes
 * merchant fields from the MerchantConfig singleton and card data from the MicroAtmBean passed in,
 * and has PbsCommon wrap them into a payload. parseResponse writes the reply into that same bean
 * and into TransactionState, setting the four fields that SendClientResponseTask reads back. Each
 * instance can execute only once, as AsyncTask requires.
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
import com.ralvario.finosdk.models.preferences.PreferenceStore;
import com.ralvario.finosdk.network.HttpClient;
import com.ralvario.finosdk.pbs.PbsCommon;
import com.ralvario.finosdk.pbs.RequestResult;
import com.ralvario.finosdk.pbs.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditDebitTransactionTask extends AsyncTask {

    private String logTag = "MAtmCreditDebitTransactionControllerSDK";
    private Context context;
    private LoadingDialog progressDialog;
    private Handler handler;
    private String url;
    /**
     * Sent to RequestBuilder.buildRequest and also written into the request as MethodId.
     */
    private int methodId = 2;
    MicroAtmBean microAtmBean;

    private MerchantConfig merchantConfig;
    private TransactionState transactionState;

    PreferenceStore sessionStore;

    public CreditDebitTransactionTask(Context context, Handler handler, MicroAtmBean microATMBean) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.paybank-gateway.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/CreditDebitTransaction";
        this.microAtmBean = microATMBean;
        merchantConfig = MerchantConfig.getInstance();
        transactionState = TransactionState.newInstance();
    }

    /**
     * Turns the raw reply into a ResponseResult whose message is "success", "fail", text from
     * Utils.handleFailResponse, or SOME_THING_WENT_WRONG. Only ResponseCode "0" succeeds, and only
     * when ResponseData is JSON whose "Uires" value is itself a JSON string. For example, code "0"
     * with ResponseData "null" gives "fail".
     */
    private ResponseResult parseResponse(String jsonString) {
        // PbsCommon decodes the server envelope, and every field below is read from its data
        // object. A null result or null data ends in the catch block.
        ResponseResult response = PbsCommon.getInstance().parseServerResponse(jsonString);

        try {
            JSONObject responseData = response.data;
            String requestId = responseData.optString("RequestId");
            String displayMessage = responseData.optString("DisplayMessage");
            String responseCode = responseData.optString("ResponseCode");
            String clientRefID = responseData.optString("ClientRefID");
            String responseMessage = responseData.optString("ResponseMessage");
            String txnData = responseData.optString("ResponseData");

            // These are stored before the code is checked, so TransactionState keeps the server's
            // code and message on failures too.
            transactionState.setDisplayMessage(displayMessage);
            transactionState.setResponseCode(responseCode);
            transactionState.setClientRefId(clientRefID);

            Logger.log(logTag, "validateResponse: " + txnData);

            String responseMsg = "";
            // optString returns "" for a missing key, so responseCode is never null here. The trim
            // accepts padded codes such as " 0".
            if (responseCode.trim().equals("0")) {

                //FOR SUCCESS RESPONSE
                if (txnData != null && txnData.equalsIgnoreCase("null") == false && txnData.equalsIgnoreCase("") == false && txnData.length() != 0) {
                    // ResponseData holds JSON that carries another JSON string under "Uires", so
                    // there are two parses. Bad JSON in either one throws into the catch block.
                    JSONObject jObject = new JSONObject(txnData);
                    String strUi = jObject.optString("Uires");
                    JSONObject jobjDetails = new JSONObject(strUi);

                    microAtmBean.setStatus(jobjDetails.optString("TxnStatus"));
                    microAtmBean.setAmount(jobjDetails.optString("TxnAmt"));
                    microAtmBean.setTransactionRefID(jobjDetails.optString("RRN"));
                    microAtmBean.setCardNumber(jobjDetails.optString("CardNumber"));
                    microAtmBean.setAvalaibleBal(jobjDetails.optString("AvailableBalance"));
                    microAtmBean.setTxnDateTime(jobjDetails.optString("TransactionDatetime"));
                    // The caller receives this bean as the success message object, so these
                    // setters decide what it sees.
                    microAtmBean.setTransactionStatus("success");
                    microAtmBean.setClientRes(jObject.optString("ClientRes"));

                    transactionState.setClientResponse(jObject.optString("ClientRes"));
                    responseMsg = "success";
                } else {
                    responseMsg = "fail";
                }//if else

            } else {

                // On a failure code, the client response is still kept when present, so
                // SendClientResponseTask can forward it.
                if (txnData != null && txnData.equalsIgnoreCase("null") == false && txnData.equalsIgnoreCase("") == false && txnData.length() != 0) {
                    JSONObject jObject = new JSONObject(txnData);
                    transactionState.setClientResponse(jObject.optString("ClientRes"));
                }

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
     * Runs on the worker thread. If PbsCommon reports that it cannot build the payload, nothing is
     * posted and its errorMessage becomes the result message.
     */
    private ResponseResult executeRequest() {

        ResponseResult responseResult = new ResponseResult();
        try {
            JSONObject requestObject = RequestBuilder.buildRequest(context, methodId, false);

            requestObject.put("ClientRefID", merchantConfig.getClientRefId());
            requestObject.put("Version", merchantConfig.getVersion());
            requestObject.put("MerchantId", merchantConfig.getMerchantId());
            requestObject.put("MethodId", methodId);
            requestObject.put("ChannelID", AppConstants.CHANNEL_ID);
            requestObject.put("SDKVersion", "1.0.5.2");

            // Loads the amount, PIN data, track 2 data and card number into the PbsCommon
            // singleton before buildRequest is called on it.
            PbsCommon.getInstance()
                    .setSeqValues("", "", merchantConfig.getAmount(), "", "",
                            microAtmBean.getPinData(), microAtmBean.getTrack2Data(), microAtmBean.getCardNumber());

            RequestResult requestResult = PbsCommon.getInstance()
                    .buildRequest(2, requestObject, buildRequestData(), AppConstants.REQUEST_KEY);

            if (requestResult.success == true) {
                DebugLogger.log(logTag + " Request :" + requestResult);

                // getBytes uses the platform default charset, which is UTF-8 on Android.
                String response = HttpClient.post(url, requestResult.payload.toString().getBytes());
                responseResult = parseResponse(response);
                DebugLogger.log(logTag + " Response :" + response);
            } else {
                responseResult.message = requestResult.errorMessage;
            }//if else
        } catch (JSONException exp) {
            responseResult.message = exp.toString();
        }//try catch

        return responseResult;
    }

    protected ResponseResult runInBackground(Object... arg0) {
        return executeRequest();
    }

    /**
     * Card fields passed to PbsCommon.buildRequest as the request data. TerminalId is sent empty.
     */
    public Object buildRequestData() {

        JSONObject object = new JSONObject();
        try {
            object.put("TerminalId", "");
            object.put("Amount", merchantConfig.getAmount());
            object.put("PIN_Data", microAtmBean.getPinData());
            object.put("Track_2_data", microAtmBean.getTrack2Data());
            object.put("card_Num", microAtmBean.getCardNumber());

        } catch (Exception e) {
        }//try catch

        return object;
    }

    /**
     * Runs on the UI thread. On success the handler gets arg1 1 with the MicroAtmBean in obj.
     * Otherwise it gets arg1 0 with the message text. If PbsCommon.isSuccess rejects the result,
     * no message is sent and PbsCommon shows a dialog instead.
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

        sessionStore = PreferenceStore.getInstance(context);

        // Created on the UI thread before doInBackground starts, and dismissed in handleResult.
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }
}
