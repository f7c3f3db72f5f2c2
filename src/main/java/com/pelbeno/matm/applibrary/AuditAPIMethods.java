/*
 * Builds request payloads for the audit and sub-CSF endpoints from caller arguments plus the
 * logged-in session held in UserData, and hands each to a WebAPIConnection named after the
 * endpoint. Every method except the two AuditResponseAdd overloads wraps one JSON object in a
 * one-element JSONArray and stores its text under "JsonRequest" in a Hashtable. The overloads send
 * a caller string or a rebuilt object instead. UserData.UserId and SessionKey are read at call
 * time, so login must fill them first. Nothing is returned; the callback argument is passed on to
 * the connection as given.
 */
package com.pelbeno.matm.applibrary;

import com.pelbeno.matm.models.UserData;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuditAPIMethods {

    /**
     * CsfId is always the logged-in UserId, not a parameter. org.json removes a key whose value is
     * null, so a null argument leaves that field out of the request rather than sending null.
     */
    public static void addSubCSF(String UserName, String MobileNo,
                                 String Email, String Aadhar, String Remarks, String FileName, String FileByte,
                                 ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("CsfId", UserData.UserId);
            jsonObj.put("ReqMod", "MOB");
            jsonObj.put("UserName", UserName);
            jsonObj.put("MobileNo", MobileNo);
            jsonObj.put("Email", Email);
            jsonObj.put("Aadhar", Aadhar);
            jsonObj.put("Remarks", Remarks);
            jsonObj.put("FileName", FileName);
            jsonObj.put("FileByte", FileByte);
            jsonArray.put(jsonObj);

            Hashtable ht = new Hashtable();
            ht.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("SubCsfAdd", ht, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Arguments cross over on the way out: the SubCsfId argument goes as CsfId and the CspId
     * argument as SubCsfId, while CspId is always 0 and Status empty. For example mapSubCSFList(5,
     * 9, cb) sends CsfId 9, SubCsfId 5, CspId 0.
     */
    public static void mapSubCSFList(int CspId, int SubCsfId, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("CsfId", SubCsfId);
            jsonObj.put("CspId", 0);
            jsonObj.put("SubCsfId", CspId);
            jsonObj.put("Status", "");
            jsonArray.put(jsonObj);

            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("ListAssignCspToSubCsf", object, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The CspId argument is sent under the CsfId key, and MerchantId comes from the shared
     * AppGlobal.merchantId, which must be set before this call.
     */
    public static void ListUnMappedCspToSubCsf(int CspId, int SubCsfId, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("CsfId", CspId);
            jsonObj.put("SubCsfId", SubCsfId);
            jsonObj.put("MerchantId", AppGlobal.merchantId);
            jsonArray.put(jsonObj);

            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("ListUnMappedCspToSubCsf", object, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Parameter order is SubCsfId then CspId, the reverse of the two methods above; here each
     * value goes out under its own name.
     */
    public static void SubCsfCspMapping(int SubCsfId, int CspId, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("SubCsfId", SubCsfId);
            jsonObj.put("CspId", CspId);
            jsonArray.put(jsonObj);

            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("SubCsfCspMapping", object, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The SubCsfId argument is sent under the CsfId key; a null Status drops that key.
     */
    public static void ListSubCsf(int SubCsfId, String Status, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("CsfId", SubCsfId);
            jsonObj.put("Status", Status);
            jsonArray.put(jsonObj);

            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("ListSubCsf", object, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Sends the caller's string as the JsonRequest value without parsing or wrapping it, so it
     * must already have the endpoint's expected shape; a null string makes Hashtable.put throw
     * NullPointerException.
     */
    public static void AuditResponseAdd(String JsonRequest, ApiDataInterface ApiDataInterface)
            throws Exception {

        JSONObject jsonRequest = new JSONObject();
        Hashtable ht = new Hashtable();
        ht.put("JsonRequest", JsonRequest);
        WebAPIConnection mApiCall = new WebAPIConnection("AuditResponseAdd", ht, ApiDataInterface);
        mApiCall.execute();

    }

    /**
     * Re-sends a saved audit response under the current session. Parsing throws JSONException if
     * either array is missing or UserDetails is empty. Only QuestionResponse and UserDetails are
     * copied into the new top-level object, so other keys in mResponse are left out. The body is a
     * plain object, not a one-element array, and the connection gets a null callback.
     */
    public static void AuditResponseAdd(String mResponse) throws Exception {

        JSONObject mJsonObj = new JSONObject(mResponse);
        JSONArray auditQueAra = mJsonObj.getJSONArray("QuestionResponse");
        JSONArray userDet = mJsonObj.getJSONArray("UserDetails");

        // Only the first UserDetails entry gets the current SessionKey; any later entries keep the
        // key they were saved with.
        JSONObject obj = userDet.getJSONObject(0);
        obj.remove("SessionKey");
        obj.put("SessionKey", UserData.SessionKey);
        userDet.put(0, obj);

        JSONObject jsonRequest = new JSONObject();
        jsonRequest.putOpt("UserDetails", userDet);
        jsonRequest.putOpt("QuestionResponse", auditQueAra);

        Hashtable ht = new Hashtable();
        ht.put("JsonRequest", jsonRequest.toString());

        WebAPIConnection mApiCall = new WebAPIConnection("AuditResponseAdd", ht, null);
        mApiCall.execute();

    }

    public static void LastMonthTxnPayout(int CspId, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("UserId", UserData.UserId);
            jsonObj.put("SessionKey", UserData.SessionKey);
            jsonObj.put("CspId", CspId);

            jsonArray.put(jsonObj);

            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());

            WebAPIConnection mApiCall = new WebAPIConnection("LastMonthTxnPayout", object, ApiDataInterface);
            mApiCall.execute();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * This request uses lowercase userid and sessionkey, unlike the other methods here; org.json
     * keys are case-sensitive, so changing the casing changes what the endpoint receives.
     */
    public static void ListLastAuditResponse(int SubCsfId, int CspId, ApiDataInterface ApiDataInterface)
            throws Exception {
        JSONObject jsonObj = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObj.put("userid", UserData.UserId);
            jsonObj.put("sessionkey", UserData.SessionKey);
            jsonObj.put("CspId", CspId);
            jsonObj.put("SubCsfId", SubCsfId);

            jsonArray.put(jsonObj);
            Hashtable object = new Hashtable();
            object.put("JsonRequest", jsonArray.toString());
            WebAPIConnection mApiCall = new WebAPIConnection("ListLastAuditResponse", object, ApiDataInterface);
            mApiCall.execute();
        } catch (Exception e) {
            throw e;
        }
    }
}
