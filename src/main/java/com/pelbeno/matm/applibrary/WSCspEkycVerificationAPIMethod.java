/*
 * Two eKYC requests built from the session in AppGlobal.userData and sent through
 * WebAPIConnectionCspEkycVerification, which runs them in the background and reports to the given
 * ApiDataInterface. Each wraps its JSON under "JsonRequest" and rethrows any failure to the caller
 * unchanged.
 */
package com.pelbeno.matm.applibrary;

import java.util.Hashtable;

import org.json.JSONObject;

public class WSCspEkycVerificationAPIMethod {

    public static void EKYCWadhValue(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("LoggedUserType", AppGlobal.userData.UserType);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("UserCode", AppGlobal.userData.UserCode);
            // CspCode repeats the session UserCode instead of taking an argument.
            jo.put("CspCode", AppGlobal.userData.UserCode);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionCspEkycVerification wb = new WebAPIConnectionCspEkycVerification("EKYCWadhValue", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void CspEkycVerfication(String Aadhar, String BiometricData, String DeviceWadh, String EkycSessionId, int DeviceType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // This request spells the key Usercode, unlike UserCode in EKYCWadhValue; JSON keys
            // are case-sensitive, so keep the spelling when editing.
            jo.put("Usercode",AppGlobal.userData.UserCode);
            jo.put("CspCode",AppGlobal.userData.UserCode);
            jo.put("Aadhar", Aadhar);
            jo.put("BiometricData", BiometricData);
            jo.put("DeviceWadh", DeviceWadh);
            jo.put("EkycSessionId", EkycSessionId);
            jo.put("DeviceType", DeviceType);
            // Latitude and Longitude are always sent as the fixed string "0.0", not a device
            // position.
            jo.put("Latitude", "0.0");
            jo.put("Longitude", "0.0");
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnectionCspEkycVerification wb = new WebAPIConnectionCspEkycVerification("CspEkycVerfication", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }

}
