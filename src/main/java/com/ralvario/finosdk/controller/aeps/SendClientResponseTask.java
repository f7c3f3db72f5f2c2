/*
 * Forwards the stored transaction outcome to the merchant URL from MerchantConfig as a plain JSON
 * post that does not go through PbsCommon. buildRequestBody reads the client response, display
 * message, response code and client ref ID from TransactionState.getInstance(), which the
 * transaction tasks fill in from their replies. The caller passes an Integer request code to
 * execute. That code returns in arg2 of the Handler message, so the caller can tell requests
 * apart. A loading dialog covers the post and is dismissed in handleResult.
 */
package com.ralvario.finosdk.controller.aeps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.debug.Logger;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.DebugLogger;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.TransactionState;
import com.ralvario.finosdk.network.HttpClient;
import com.ralvario.finosdk.pbs.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SendClientResponseTask extends AsyncTask {

    private Context context;
    private LoadingDialog progressDialog;
    private Handler handler;
    private String url;
    private String logTag = "SendClientResponseControllerSDK";

    private TransactionState transactionState;
    /**
     * Written by runInBackground on the worker thread and read in handleResult. AsyncTask makes
     * writes made in doInBackground visible to onPostExecute.
     */
    private int requestCode;

    public SendClientResponseTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.url = MerchantConfig.getInstance().getUrl();
        transactionState = TransactionState.getInstance();
    }

    /**
     * Posts the JSON body on the worker thread and returns the parsed outcome. There is no signing
     * or envelope step here.
     */
    private ResponseResult sendRequest() {

        ResponseResult responseResult = new ResponseResult();
        String requestBody = buildRequestBody();

        DebugLogger.log(logTag + " Request :" + requestBody);

        String response = HttpClient.post(url, requestBody.getBytes());
        responseResult = parseResponse(response);

        DebugLogger.log(logTag + " Response :" + response);
        return responseResult;
    }


    /**
     * ResponseCode "0" or "1" counts as success. For example, "2" gives "fail", and a reply that
     * is null or not a JSON object gives SOME_THING_WENT_WRONG.
     */
    private ResponseResult parseResponse(String jsonString) {

        ResponseResult response = new ResponseResult();

        try {
            Logger.log(logTag, "validateResponse: " + jsonString);

            JSONObject jObject = new JSONObject(jsonString);
            String ResponseCode = jObject.optString("ResponseCode");
            if (ResponseCode.equalsIgnoreCase("0") ||
                    ResponseCode.equalsIgnoreCase("1")) {
                response.message = "success";
            } else {
                response.message = "fail";
            }//if else
        } catch (Exception e) {
            response.message = AppConstants.SOME_THING_WENT_WRONG;
        }//try catch

        return response;
    }

    private String buildRequestBody() {

        JSONObject requestObject = null;

        try {
            requestObject = new JSONObject();
            // These four values are the ones that CreditDebitTransactionTask and
            // TransactionStatusTask record from their replies.
            requestObject.put("ClientResponse", transactionState.getClientResponse());
            requestObject.put("DisplayMessage", transactionState.getDisplayMessage());
            requestObject.put("ResponseCode", transactionState.getResponseCode());
            requestObject.put("ClientRefID", transactionState.getClientRefId());
        } catch (JSONException e) {
            e.printStackTrace();
        }//try catch

        return requestObject.toString();
    }

    protected ResponseResult runInBackground(Object... arg0) {
        // The first execute argument must be an Integer. A missing or differently typed argument
        // throws on the worker thread.
        requestCode = (Integer) arg0[0];
        return sendRequest();
    }

    protected void handleResult(ResponseResult responseResult) {

        super.onPostExecute(responseResult);
        if (progressDialog != null)
            progressDialog.dismiss();

        // A success message carries no obj, only arg1 1 and the request code. A failure message
        // adds the message text in obj.
        if (responseResult.message.equals("success")) {
            Message message = new Message();
            message.arg1 = 1;
            message.arg2 = requestCode;
            handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.obj = responseResult.message;
            message.arg1 = 0;
            message.arg2 = requestCode;
            handler.sendMessage(message);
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
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT_SEND_CLIENT_RESPONSE));
        progressDialog.show();
    }
}
