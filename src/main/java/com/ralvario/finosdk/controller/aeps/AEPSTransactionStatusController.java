/*
 * Fetches the status of the last transaction. Unlike the other controllers, it takes no bean
 * argument. It writes into the shared AEPSBean.getInstance() and sends that same object to the
 * handler. The request carries only a correlation id. The reply counts as success for code "0" or
 * "1", and fields from LastTxnUIRes are copied into the bean and the TransactionState singleton.
 * onPostExecute reports through the Handler or, when PbsCommon.isSuccess rejects the result,
 * through PbsCommon's dialog.
 */
package com.ralvario.finosdk.controller.aeps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ralvario.finosdk.R;
import com.ralvario.finosdk.network.HttpClient;
import com.ralvario.finosdk.controller.RequestBuilder;
import com.ralvario.finosdk.customviews.progressbar.LoadingDialog;
import com.ralvario.finosdk.logging.Logger;
import com.ralvario.finosdk.helpers.AppConstants;
import com.ralvario.finosdk.helpers.DebugLogger;
import com.ralvario.finosdk.helpers.Utils;
import com.ralvario.finosdk.models.AEPSBean;
import com.ralvario.finosdk.models.ErrorSingletone;
import com.ralvario.finosdk.models.MerchantConfig;
import com.ralvario.finosdk.models.TransactionState;
import com.ralvario.finosdk.models.preferences.PreferenceStore;
import com.ralvario.finosdk.pbs.PbsCommon;
import com.ralvario.finosdk.pbs.RequestResult;
import com.ralvario.finosdk.pbs.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AEPSTransactionStatusController extends AsyncTask<Object, Object, ResponseResult> {
    private Context context;
    private LoadingDialog progressDialog;
    private String tag = "AEPSTransactionStatusControllerSDK";
    private Handler handler;
    private String url;
    private int methodId = 520;
    private MerchantConfig merchant ;

    private TransactionState session;

    /**
     * Taken from AEPSBean.getInstance() in the constructor. Any other code holding that shared
     * instance sees the fields written by parseResponse.
     */
    private AEPSBean bean;

    public AEPSTransactionStatusController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.url = "https://partner.service.example/PaymentBankBCAPI/UIService.svc/ProcessRequest/AEPSLastTransactionStatus";
        this.merchant = MerchantConfig.getInstance();
        this.bean = AEPSBean.getInstance();
        this.session = TransactionState.getInstance();
    }

    /**
     * Parse failures, including null rr.data or malformed nested JSON, are caught. They set
     * GENERIC_ERROR_MESSAGE and store the exception text in ErrorSingletone.
     */
    private ResponseResult parseResponse(String response) {
        ResponseResult rr = PbsCommon.getInstance().parseServerResponse(response);
        try {
            JSONObject mainResponse = rr.data;

            String requestId = mainResponse.optString("RequestId");
            String code = mainResponse.optString("DisplayMessage");
            String responseCode = mainResponse.optString("ResponseCode");
            String refNo = mainResponse.optString("ClientRefID");
            String responseMessage = mainResponse.optString("ResponseMessage");
            String responseData = mainResponse.optString("ResponseData");
            session.setDisplayMessage(code);
            session.setResponseCode(responseCode);
            session.setClientRefId(refNo);
            Logger.log(tag, "validateResponse: " + responseData);

            // Both "0" and "1" after trimming count as success here, and either one turns the
            // message into "success". Any other code goes to handleFailResponse and leaves the
            // bean unchanged.
            if (responseCode.trim().equals("0") || responseCode.trim().equals("1")) {
                if (!(responseData == null || "null".equals(responseData) || responseData == "" || responseData.length() == 0)) {

                    JSONObject jsonStr = new JSONObject(responseData);
                    // LastTxnUIRes is nested JSON text and needs a second parse. If it is missing,
                    // "" is parsed, which throws and leads to the generic error.
                    String uiRes = jsonStr.optString("LastTxnUIRes");
                    JSONObject jsonUires = new JSONObject(uiRes);
                    bean.setAepsAmount(jsonUires.optString("TxnAmount"));
                    bean.setLocalDate(jsonUires.optString("DateTime"));
                    bean.setAepsTxnNo(jsonUires.optString("RefrenceNo"));
                    bean.setTransactionType(jsonUires.optString("TxnType"));
                    // The key read here is spelled "AddharNo", unlike "AdhaarNo" in the other
                    // controllers' parsers.
                    bean.setAepsUid(jsonUires.optString("AddharNo"));
                    // Reads "Status", or "status" when "Status" is absent. For example,
                    // {"status":"FAILED"} sets the status to "FAILED".
                    bean.setStatus(jsonUires.optString("Status", jsonUires.optString("status")));

                    bean.setClientRes(jsonStr.optString("LastTxnClientRes"));
                    session.setClientResponse(jsonStr.optString("LastTxnClientRes"));

                }
                code = "success";

            } else {
                // The failure path does not read ResponseData, so the session's client response
                // keeps its earlier value.
                code = Utils.handleFailResponse(context, responseCode, code);
            }
            rr.message = code;

        } catch (Exception e) {
            rr.message = AppConstants.GENERIC_ERROR_MESSAGE;
            ErrorSingletone errorSingletone = ErrorSingletone.getInstance();
            errorSingletone.setErrorMessage(rr.message);
            errorSingletone.setErrorDtlsMessage(e.toString());
        }
        return rr;
    }


    PreferenceStore preferenceStore ;

    /**
     * The envelope gets merchant fields and SDKVersion, and the PbsCommon request type is 1. No
     * setSeqValues call happens before buildRequest. A failed buildRequest returns its
     * errorMessage and skips the POST.
     */
    private ResponseResult executeRequest() {
        ResponseResult rr = new ResponseResult();
        try {

            JSONObject request = RequestBuilder.buildRequest(context, this.methodId, false);
            request.put("ClientRefID", merchant.getClientRefId());
            request.put("Version", merchant.getVersion());
            request.put("MerchantId", merchant.getMerchantId());
            request.put("Version", merchant.getVersion());
            request.put("ChannelID", AppConstants.CHANNEL_ID);
            request.put("SDKVersion", "1.0.5.2");
            RequestResult requestResult = PbsCommon.getInstance().buildRequest(1, request, buildPayload(), AppConstants.REQUEST_KEY);
            if (requestResult.success) {
                DebugLogger.log(tag + " Request :" + requestResult);
                String result = HttpClient.post(url, requestResult.payload.toString().getBytes());
                rr = parseResponse(result);
                DebugLogger.log(tag + " Response :" + result);
            } else {
                rr.message = requestResult.errorMessage;
            }

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and rr is returned with the fields of
            // a new ResponseResult. onPostExecute then sends it to isSuccess.
            e.printStackTrace();
        }
        return rr;
    }

    @Override
    protected ResponseResult doInBackground(Object... params) {
        return executeRequest();
    }

    /**
     * The payload carries only X_CORRELATION_ID, filled with the merchant's client ref id. An
     * exception leaves the object empty.
     */
    public Object buildPayload() {
        JSONObject requestObject = new JSONObject();

        try {

            requestObject.put("X_CORRELATION_ID", merchant.getClientRefId());
        } catch (Exception e) {
        }
        return requestObject;
    }

    /**
     * A success Message carries the shared bean in obj. Otherwise the message text goes out with
     * arg1 0, or PbsCommon shows the response dialog.
     */
    @Override
    protected void onPostExecute(ResponseResult result) {
        super.onPostExecute(result);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (PbsCommon.getInstance().isSuccess(result)) {
            if (result.message.equals("success")) {
                Message msg = new Message();
                msg.obj = bean;
                msg.arg1 = 1;
                this.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.obj = result.message;
                msg.arg1 = 0;
                this.handler.sendMessage(msg);
            }
        } else {
            PbsCommon.getInstance().showResponseDialog(context, result);
        }
    }

    /**
     * PreferenceStore is fetched and the loading dialog shown on the UI thread before
     * doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        preferenceStore = PreferenceStore.getInstance(context);
        progressDialog = new LoadingDialog(context, context.getString(R.string.STR_PLEASE_WAIT));
        progressDialog.show();
    }

}
