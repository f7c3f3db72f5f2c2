/*
 * Sends the remitter, recipient, fee, transfer and refund requests for a second money-transfer
 * channel. All of them go through WebAPIConnectionPtmDMT. Each method copies UserCode and
 * SessionKey from AppGlobal.userData into an org.json JSONObject and adds its own fields. It then
 * places the compact JSON text under "JsonRequest" in a Hashtable and calls execute() on a
 * connection built with the operation name and the caller's ApiDataInterface. Because org.json's
 * put removes a key whose value is null, a null argument leaves its field out of the payload
 * instead of sending null.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.JSONObject;

public class PtmDMTAPI {

    /**
     * Looks up a remitter by mobile number. A null mobileno results in a request with no
     * RemitterMobile key.
     */
    public static void RemitterDetails(String mobileno, ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileno);
            Hashtable<String, String> param = new Hashtable<String, String>();
            // org.json's toString yields compact JSON with no whitespace.
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RemitterDetails", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Resends the remitter OTP. Unlike the other class's version, it sends no ReqType.
     */
    public static void RemitterResendOtp(String mobileno,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileno);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RemitterResendOtp", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * The bank list here is requested per remitter, so the mobile number is included.
     */
    public static void BankList(String mobileno,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile",mobileno);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("BankList", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Registers a remitter. The otpstate value is forwarded with the OTP, and name and address are
     * split into first and last name and two address lines.
     */
    public static void RemitterReg(String mobileno,String otp,String otpstate,String fname,String lname,String address1,String address2,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("OTP", otp);
            master_data.put("OTPState", otpstate);
            master_data.put("FirstName", fname);
            master_data.put("LastName", lname);
            master_data.put("Address1", address1);
            master_data.put("Address2", address2);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RemitterReg", param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Registers a recipient by bank name rather than bank code. All values are sent as strings.
     */
    public static void RecipientReg(String mobileno,String benfname,String bankname,String accno,String ifsccode,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("RecipientName",benfname);
            master_data.put("BankName",bankname);
            master_data.put("RecipientAccountNo",accno);
            master_data.put("RecipientIFSC",ifsccode);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RecipientReg",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Builds exactly the same payload as RecipientReg, with only the operation name changed to
     * RecipientAccVerification.
     */
    public static void RecipientAccVerification(String mobileno,String benfname,String bankname,String accno,String ifsccode,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("RecipientName",benfname);
            master_data.put("BankName",bankname);
            master_data.put("RecipientAccountNo",accno);
            master_data.put("RecipientIFSC",ifsccode);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RecipientAccVerification",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * The amount stays a string, so "500" is sent as "TranAmt":"500". The operation name is
     * GetTxnFee, in the singular.
     */
    public static void GetTxnFee(String mobileno,String amount,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("TranAmt", amount);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("GetTxnFee",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Starts a transfer, sending RecipientName in addition to the recipient's id, account and
     * IFSC. No ClientRefId is sent.
     */
    public static void FundTransfer(String mobileno,String amount,String benfid,String benefname,String trnsmode,String accno,String ifsccode,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            // The amount is parsed to a JSON number, so "250.50" is sent as 250.5. A non-numeric
            // string throws NumberFormatException and a null throws NullPointerException, both
            // before any request is built.
            master_data.put("TransferAmount", Double.valueOf(amount));
            master_data.put("RecipientId", benfid);
            master_data.put("RecipientName", benefname);
            master_data.put("TransferMode", trnsmode);
            master_data.put("RecipientAccountNo", accno);
            master_data.put("RecipientIFSC", ifsccode);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("FundTransfer",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Requests a refund OTP for a transaction. It sends the mobile number and TransactionId with
     * no otp field.
     */
    public static void RefundOTP(String mobileno,String transaid,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("TransactionId", transaid);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RefundOTP",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Submits the refund with the OTP under the lower-case key otp, together with the same
     * TransactionId and mobile number sent by RefundOTP.
     */
    public static void RefundRejectedTxn(String mobileno,String transid,String otp,ApiDataInterface api) throws Exception {
        JSONObject master_data = new JSONObject();
        try {
            master_data.put("UserCode", AppGlobal.userData.UserCode);
            master_data.put("SessionKey", AppGlobal.userData.SessionKey);
            master_data.put("RemitterMobile", mobileno);
            master_data.put("TransactionId", transid);
            master_data.put("otp", otp);
            Hashtable<String, String> param = new Hashtable<String, String>();
            param.put("JsonRequest", master_data.toString());
            WebAPIConnectionPtmDMT api_con = new WebAPIConnectionPtmDMT("RefundRejectedTxn",param, api);
            api_con.execute();
        }catch (Exception e){
            throw e;
        }
    }
}
