/*
 * Builds bill-payment, biller lookup and complaint requests. Each method puts UserData.UserCode
 * and the session key into a single JSON object along with its own fields. It then stores the
 * object's text under "JsonRequest" in a Hashtable and starts a WebAPIConnectionBBPS named after
 * the endpoint, with the caller's callback. Unlike the audit calls, the body is a bare object, not
 * wrapped in an array. UserData must hold the logged-in code and session before any call. Nothing
 * is returned, and exceptions raised while building or starting a request reach the caller
 * unchanged.
 */
package com.pelbeno.matm.applibrary;

import com.pelbeno.matm.models.UserData;

import java.util.Hashtable;

import org.json.JSONObject;

public class BBPSAPIMethod {

    /**
     * The body carries only UserCode and sessionkey; ListCircle and ListDisposition build the same
     * body for their own endpoints.
     */
    public static void ListBillerCategory(ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "ListBillerCategory";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    public static void ListCircle(ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "ListCircle";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The argument named BilleCategory goes out under the key BillerCategory; org.json's put
     * removes a key set to null, so a null category sends no BillerCategory field at all.
     */
    public static void BillerList(String BilleCategory, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("BillerCategory", BilleCategory);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "BillerList";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * A null BillerId drops the key rather than sending a null value.
     */
    public static void GetBillerDetails(String BillerId, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("BillerId", BillerId);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "GetBillerDetails";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The five ParamNameValue slots are sent by position exactly as given. A slot passed as null
     * is removed from the object, while an empty string is sent as an empty value, so callers
     * choose between an absent field and a blank one.
     */
    public static void BillFetch(String PayerName, String PayerMobileNo, String PayerEmail, String ParamNameValue1, String ParamNameValue2,
                                 String ParamNameValue3, String ParamNameValue4, String ParamNameValue5, String BillerId, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("PayerName", PayerName);
            jsonObj.put("PayerMobileNo", PayerMobileNo);
            jsonObj.put("PayerEmail", PayerEmail);
            jsonObj.put("ParamNameValue1", ParamNameValue1);
            jsonObj.put("ParamNameValue2", ParamNameValue2);
            jsonObj.put("ParamNameValue3", ParamNameValue3);
            jsonObj.put("ParamNameValue4", ParamNameValue4);
            jsonObj.put("ParamNameValue5", ParamNameValue5);
            jsonObj.put("BillerId", BillerId);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "BillFetch";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * TxnAmount is a boxed Double, so put(String, Object) is the overload chosen. A null amount
     * removes the key, and NaN or infinity makes org.json throw JSONException before any
     * connection is made. For example 250.5 goes out as the JSON number 250.5, not as a string.
     */
    public static void GetTransactionFees(Double TxnAmount, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("TxnAmount", TxnAmount);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "GetTransactionFees";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Only this method writes the session under SessionKey with a capital S; the others here use
     * sessionkey, and keys are case-sensitive. The bill number, period and dates are plain strings
     * sent without any format check. TxnAmount follows the same null and NaN rules as in
     * GetTransactionFees.
     */
    public static void BillPayment(String ReferenceNo, String PayerName, String PayerMobileNo, String PayerEmail, String ParamNameValue1, String ParamNameValue2,
                                   String ParamNameValue3, String ParamNameValue4, String ParamNameValue5, String QuickPay, String BillerId, String BillerName,
                                   String BillNumber, String BillPeriod, String BillDueDate, String BillDate, Double TxnAmount, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            // Keep this casing as it is; changing it to match the other methods changes the key
            // the endpoint receives.
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("ReferenceNo", ReferenceNo);
            jsonObj.put("PayerName", PayerName);
            jsonObj.put("PayerMobileNo", PayerMobileNo);
            jsonObj.put("PayerEmail", PayerEmail);
            jsonObj.put("ParamNameValue1", ParamNameValue1);
            jsonObj.put("ParamNameValue2", ParamNameValue2);
            jsonObj.put("ParamNameValue3", ParamNameValue3);
            jsonObj.put("ParamNameValue4", ParamNameValue4);
            jsonObj.put("ParamNameValue5", ParamNameValue5);
            jsonObj.put("QuickPay", QuickPay);
            jsonObj.put("BillerId", BillerId);
            jsonObj.put("BillerName", BillerName);
            jsonObj.put("BillNumber", BillNumber);
            jsonObj.put("BillPeriod", BillPeriod);
            jsonObj.put("BillDueDate", BillDueDate);
            jsonObj.put("BillDate", BillDate);
            jsonObj.put("TxnAmount", TxnAmount);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "BillPayment";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * EnquiryType and TxnRefMobileNo are passed through unchecked; the code does not tie the value
     * of one to the other.
     */
    public static void TransactionStatus(String EnquiryType, String TxnRefMobileNo, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("EnquiryType", EnquiryType);
            jsonObj.put("TxnRefMobileNo", TxnRefMobileNo);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "TransactionStatus";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    public static void ListDisposition(ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "ListDisposition";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The url string below is what the connection receives, so renaming the method must leave that
     * string unchanged.
     */
    public static void CompaintStatus(String ComplaintRef_Mob, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("ComplaintRef_Mob", ComplaintRef_Mob);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "CompaintStatus";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * ComplaintRegistrationType and ComplaintServiceBasedComplaintType are fixed to "T" and "B" on
     * every call. Callers can vary only the transaction reference, description, reason and biller
     * name. A null in any of those four drops its key from the request.
     */
    public static void RaiseComplaint(String ComplaintTransactionRefNo, String ComplaintDescription, String RaiseComplaintReason, String ComplaintServiceBaseBillerName, ApiDataInterface dataInterface) throws Exception {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("UserCode", UserData.UserCode);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("ComplaintRegistrationType", "T");
            jsonObj.put("ComplaintTransactionRefNo", ComplaintTransactionRefNo);
            jsonObj.put("ComplaintDescription", ComplaintDescription);
            jsonObj.put("RaiseComplaintReason", RaiseComplaintReason);
            jsonObj.put("ComplaintServiceBasedComplaintType", "B");
            jsonObj.put("ComplaintServiceBaseBillerName", ComplaintServiceBaseBillerName);
            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonObj.toString());

            String url = "RaiseComplaint";
            WebAPIConnectionBBPS mApiCall = new WebAPIConnectionBBPS(url, ht, dataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }
}
