/*
 * Builds and sends the requests for the money-transfer flow: remitter lookup and registration,
 * recipient registration, verification and deletion, fees, transfers, refunds, and two reports.
 * Each method follows the same path. It puts the caller's UserCode and SessionKey from
 * AppGlobal.userData into a json-simple JSONObject, adds its own fields, and serialises the object
 * into a single "JsonRequest" entry of a Hashtable. That table goes to a connection object along
 * with an operation name and the caller's ApiDataInterface, and then execute() runs. The methods
 * return void, so any response reaches the caller only through the ApiDataInterface passed to the
 * connection.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.simple.JSONObject;

public class MoneyTransferAPIMethod {
    /**
     * Looks up a remitter by mobile number through the RemitterDetails operation. The number is
     * sent unchanged under RemitterMobile.
     */
    public static void SerachSender(String mobileNo,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            // The credentials are read at call time from AppGlobal.userData. If userData is null,
            // a NullPointerException is thrown here, before any request is built.
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileNo);
            // Hashtable rejects null values, but toJSONString always returns a string, so this
            // single entry can never be null.
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            // The first argument names the server operation. The whole payload travels as one
            // string parameter, not as separate form fields.
            WebAPIConnectionB api_con = new WebAPIConnectionB("RemitterDetails", param, api);
            // Nothing after execute reads a result here. Callers must wait for the
            // ApiDataInterface they passed in.
            api_con.execute();
        }catch (Exception e){
            // Rethrowing the caught exception unchanged means callers see the original exception
            // type and message.
            throw e;
        }
    }

    /**
     * Asks for the remitter OTP again. The caller's reqType is passed through verbatim under
     * ReqType.
     */
    public static void RemitterResendOtp(String mobileNo,String reqType,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileNo);
            master_data.put("ReqType",reqType);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RemitterResendOtp", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Registers a remitter. The otpId argument is sent under the key OTP, next to Name and
     * RemitterMobile.
     */
    public static void RemitterReg(String mobileNo,String userName,String otpId,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileNo);
            // json-simple's JSONObject is a HashMap, so a null userName is kept and written as
            // null rather than dropped.
            master_data.put("Name",userName);
            master_data.put("OTP",otpId);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RemitterReg", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * The bank list needs no fields beyond the two credentials.
     */
    public static void getBankList(ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("BankList", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Here bankCode is a String, so it is serialised as a JSON string. For example, "12" becomes
     * "BankCode":"12", whereas RecipientReg sends a number.
     */
    public static void recipientAccVerify(String mobileNo,String acNo,String ifscCode,String bankCode,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            // ClientRefId is always sent as an empty string from this method.
            master_data.put("ClientRefId","");
            master_data.put("RemitterMobile",mobileNo);
            master_data.put("RecipientAccountNo",acNo);
            master_data.put("RecipientIFSC",ifscCode);
            master_data.put("BankCode",bankCode);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientAccVerification", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Registers a recipient. The Integer bankCode is serialised as a JSON number (12 becomes
     * "BankCode":12), and a null Integer is written as null.
     */
    public static void RecipientReg(Integer bankCode,String recipientName,String mobileNo,String ifscCode,String accNo,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("BankCode",bankCode);
            master_data.put("RecipientName",recipientName);
            master_data.put("RemitterMobile",mobileNo);
            master_data.put("RecipientIFSC",ifscCode);
            master_data.put("RecipientAccountNo",accNo);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientReg", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Validates the recipient-registration OTP. benefId goes under RecipientId and otpId under
     * OTP, and the remitter is identified by RemitterId rather than by mobile number.
     */
    public static void benefOtpVerify(String benefId,String otpId,String remitterId,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode",AppGlobal.userData.UserCode);
            master_data.put("SessionKey",AppGlobal.userData.SessionKey);
            master_data.put("RemitterId",remitterId);
            master_data.put("RecipientId",benefId);
            master_data.put("OTP",otpId);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientRegOTPValidate", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Requests a new recipient OTP. It sends the same two identifiers as benefOtpVerify but no
     * OTP.
     */
    public static void benefOtpResend(String benefId,String remitterId,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RecipientId",benefId);
            master_data.put("RemitterId",remitterId);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientResendOtp",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Sends RecipientAccDelete with the recipient id and the remitter's mobile number.
     * benefDeleteVerify then carries an OTP for the same RecipientId, identified by RemitterId
     * instead.
     */
    public static void benefDelete(String recipientId,String mobileNo,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RecipientId",recipientId);
            master_data.put("RemitterMobile",mobileNo);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientAccDelete",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Key order in the JSON is not guaranteed, because json-simple's JSONObject is backed by a
     * HashMap.
     */
    public static void benefDeleteVerify(String benefId,String otpId,String remitterId,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RecipientId",benefId);
            master_data.put("RemitterId",remitterId);
            master_data.put("OTP",otpId);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RecipientAccDeleteValidate",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Queries the remitter's available balance for the given mobile number through
     * GetRemitterAvailBal.
     */
    public static void GetRemitterAvailBal(String mobileNo,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemiterMobile",mobileNo);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("GetRemitterAvailBal", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * The amount is an int and is serialised as a JSON number, so 500 becomes "TranAmt":500. The
     * operation name is GetTxnFees.
     */
    public static void GetTxnFee(int amount,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("TranAmt",amount);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("GetTxnFees", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Requests a refund of a rejected transaction. The OTP is sent under the lower-case key otp,
     * unlike the OTP key used by the registration calls.
     */
    public static void RefundRejectedTxn(String mobileNo,String txnId,String otp,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileNo);
            master_data.put("TransactionId",txnId);
            master_data.put("otp",otp);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("RefundRejectedTxn", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Starts a transfer. tranAmount is an int, so only whole amounts can be sent, for example
     * "TransferAmount":1000. The recipient's account number and IFSC are sent alongside
     * RecipientId, and ClientRefId is left empty.
     */
    public static void fundTransfer(int tranAmount,String mobileNo,String benefId,String tranMode,String accNum,String ifscCode,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("ClientRefId","");
            master_data.put("TransferAmount",tranAmount);
            master_data.put("RemitterMobile",mobileNo);
            master_data.put("RecipientId",benefId);
            master_data.put("TransferMode",tranMode);
            master_data.put("RecipientAccountNo",accNum);
            master_data.put("RecipientIFSC",ifscCode);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnectionB api_con = new WebAPIConnectionB("FundTransfer", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Requests ledger rows for a user and date range. Unlike the methods above, it sends the
     * caller's code as LoggedUserCode and uses WebAPIConnection instead of WebAPIConnectionB. The
     * dates are forwarded as strings without any format check.
     */
    public static void ledgerReport(int sUserId,String sUserType,String sDate,String eDate,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("LoggedUserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("SearchUserId", sUserId);
            master_data.put("SearchUserType",sUserType);
            master_data.put("FromDate",sDate);
            master_data.put("ToDate",eDate);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toJSONString());
            WebAPIConnection api_con = new WebAPIConnection("LedgerDetails", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Requests top-in rows for a user and date range. The int filter is sent as the JSON number
     * FilterType.
     */
    public static void TopInReport(int sUserId,String sUserType,int filter,String sDate,String eDate,ApiDataInterface api) throws Exception{
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("LoggedUserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("SearchUserId", sUserId);
            master_data.put("SearchUserType",sUserType);
            master_data.put("FilterType",filter);
            master_data.put("FromDate",sDate);
            master_data.put("ToDate",eDate);
            Hashtable<String, String> param = new Hashtable<String, String>();
            // For json-simple, toString returns the same text as toJSONString, so this payload
            // matches the other methods.
            param.put("JsonRequest", master_data.toString());
            WebAPIConnection api_con = new WebAPIConnection("TopinDetails", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }
}
