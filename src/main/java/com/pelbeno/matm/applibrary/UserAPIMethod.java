/*
 * Static helpers that each turn caller arguments and the shared session in AppGlobal into one
 * server request, then return without waiting for a reply. Each request method fills a JSONObject
 * and stores its text under the single key "JsonRequest" in a Hashtable. It then hands that table
 * and an endpoint name to a connection AsyncTask, usually WebAPIConnection, with WebConnectionCopy
 * and WebAPIConnectionmAeps used for a few endpoints. The reply arrives later through the given
 * ApiDataInterface's getResponse, so callers must handle results there and not after the call
 * returns. Methods that read AppGlobal.userData need it set beforehand, or a NullPointerException
 * is thrown before anything is sent; GetSpinnerAdapter is the one synchronous helper, turning a
 * JSON array reply into ServicesProviderData entries.
 */
package com.pelbeno.matm.applibrary;

import com.pelbeno.matm.models.ServicesProviderData;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAPIMethod {


    /**
     * Sends only the session pair UserId and SessionKey; this method and CaptureLatLong go through
     * WebConnectionCopy instead of WebAPIConnection, so their replies follow that class's
     * handling.
     */
    public static void ListLatLong(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            jo.put("UserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            new WebConnectionCopy("ListLatLong", ht, apiDataInterface).execute();
        } catch (Exception ex) {
            // Rethrows unchanged, so a JSONException from put or a failure creating the task
            // reaches the caller as is; the same pattern repeats in the other wrapped request
            // methods.
            throw ex;
        }
    }

    public static void CaptureLatLong(String latitude, String longitude, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // Coordinates are passed through as the caller's strings, with no parsing or range
            // check.
            jo.put("Latitude", latitude);
            jo.put("Longitude", longitude);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            new WebConnectionCopy("CaptureLatLong", ht, apiDataInterface).execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void GetAppVersion(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("MerchantId", AppGlobal.merchantId);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("GetAppVersion", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void UpdateAppVersion(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            // Unlike GetAppVersion, this request identifies the user by UserCode instead of
            // UserId.
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("MerchantId", AppGlobal.merchantId);
            // Version code and name are fixed literals, not read from the running app, so the
            // server receives these same values whatever build sends the request.
            jo.put("VersionCode", "30");
            jo.put("VersionName", "3.1.3");


            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("UpdateAppVersion", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void NewSession(String username, String pass, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            // The password is hashed by AppUtilities.SHAPass before sending; if that returns null,
            // no request is made and the listener is never called, so a caller waiting on
            // getResponse gets nothing.
            String password = AppUtilities.SHAPass(pass);
            if (password != null) {
                // Only the arguments and merchantId are sent here; no SessionKey or other userData
                // field is read, so this call works while AppGlobal.userData is unset.
                jo.put("UserCode", username);
                jo.put("Password", password);
                jo.put("MerchantId", AppGlobal.merchantId);

                Hashtable<String, String> ht = new Hashtable<String, String>();
                ht.put("JsonRequest", jo.toString());
                WebAPIConnection wb = new WebAPIConnection("NewSession", ht, apiDataInterface);
                wb.execute();
            }
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void ListUserGroup(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            // UserId goes out as a JSON string here, while ListLatLong and GetAvailableLimit put
            // the same field as a number; keep the form each endpoint already gets when editing.
            jo.put("UserId", Integer.toString(AppGlobal.userData.UserId));
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnection wb = new WebAPIConnection("ListUserGroup", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void GetCSPTerminalID(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnection wb = new WebAPIConnection("GetCSPTerminalID", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void GetCSPFinoTerminalID(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // Uses the same endpoint name as GetCSPTerminalID; only this added ReqType field
            // distinguishes the two requests.
            jo.put("ReqType", "FINOMATM");
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection wb = new WebAPIConnection("GetCSPTerminalID", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void FinoMATMTxn(String txnData, String body, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // TerminalId takes AppGlobal.MERCHANT_ID, a different field from the
            // AppGlobal.merchantId the other methods send as MerchantId.
            jo.put("TerminalId", AppGlobal.MERCHANT_ID);
            // The txnData argument becomes ServiceId and body becomes Amount, whatever the
            // parameter names suggest.
            jo.put("ServiceId", txnData);
            jo.put("Amount", body);
            Hashtable ht = new Hashtable();
            // Wrapping in brackets makes the server receive a one-element array such as
            // [{"UserCode":...}]; every other request in this class sends a bare object.
            ht.put("JsonRequest", "[" + jo.toString() + "]");
            // Routed through WebAPIConnectionmAeps rather than WebAPIConnection.
            WebAPIConnectionmAeps wb = new WebAPIConnectionmAeps("FinoMATMTxn", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void PaySwiffVoidNotify(ApiDataInterface apiDataInterface, String txnData, String body) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);


            // txnData is sent as txnamount and body as reference; note the listener is the first
            // parameter of this method, unlike most others here.
            jo.put("txnamount", txnData);
            jo.put("reference", body);


            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());
            WebAPIConnection wb = new WebAPIConnection("PaySwiffVoidNotify", ht, apiDataInterface);
            wb.execute();
        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void GetAvailableLimit(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("GetAvailableLimit", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void ListChannel(double UserId, String SearchValue, int UserType, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();

        try {

            // LoginUserId carries the session user while UserId carries the argument, so the two
            // can differ.
            jo.put("LoginUserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);

            // Doubles go out as JSON numbers; org.json rejects a NaN or infinite value with a
            // JSONException, and writes a whole value such as 12.0 as 12.
            jo.put("UserId", UserId);
            // The SearchValue argument is sent under the UserCode key.
            jo.put("UserCode", SearchValue);
            jo.put("UserType", UserType);
            jo.put("MerchantId", AppGlobal.merchantId);


            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ListChannel", ht, apiDataInterface);

            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }


    /**
     * Has no local try/catch, but a JSONException or a failure creating the task still propagates
     * through throws Exception, just as in the wrapped methods.
     */
    public static void ListCSF(double UserId, String usercode, double CmfId, String status, ApiDataInterface tp) throws Exception {
        JSONObject jo = new JSONObject();

        jo.put("LoginUserId", AppGlobal.userData.UserId);
        jo.put("SessionKey", AppGlobal.userData.SessionKey);

        // The UserId parameter is sent under the CsfId key.
        jo.put("CsfId", UserId);
        jo.put("UserCode", usercode);
        jo.put("CmfId", CmfId);
        jo.put("Status", status);


        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("JsonRequest", jo.toString());

        WebAPIConnection webAPIConnection = new WebAPIConnection("ListCSF", ht, tp);

        webAPIConnection.execute();

    }


    public static void ListCsp(double cspId, String cspCode, double CsfId, double CmfId, String status, ApiDataInterface tp) throws Exception {
        JSONObject jo = new JSONObject();

        jo.put("LoginUserId", AppGlobal.userData.UserId);
        jo.put("SessionKey", AppGlobal.userData.SessionKey);

        jo.put("CspId", cspId);
        // cspCode is sent under UserCode; the key order of puts does not matter in a JSON object.
        jo.put("UserCode", cspCode);
        jo.put("CmfId", CmfId);
        jo.put("CsfId", CsfId);
        jo.put("Status", status);


        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("JsonRequest", jo.toString());

        WebAPIConnection webAPIConnection = new WebAPIConnection("ListCsp", ht, tp);

        webAPIConnection.execute();

    }


    /**
     * Sends three ids as JSON numbers with the session pair; like ListCSF it has no local catch.
     */
    public static void CspRepForMgr(double cspId, double asmid, double mgrId, ApiDataInterface tp) throws Exception {
        JSONObject jo = new JSONObject();

        jo.put("LoginUserId", AppGlobal.userData.UserId);
        jo.put("SessionKey", AppGlobal.userData.SessionKey);

        jo.put("CspId", cspId);
        jo.put("AsmId", asmid);
        jo.put("MgrId", mgrId);


        Hashtable<String, String> ht = new Hashtable<String, String>();
        ht.put("JsonRequest", jo.toString());

        WebAPIConnection webAPIConnection = new WebAPIConnection("CspRepForMgr", ht, tp);

        webAPIConnection.execute();
    }


    /**
     * Parses response as a JSON array and builds one entry per element; text and value name the
     * keys for each entry's label and integer id, and non-blank code_name or code_value override
     * them. Example: response [{"Name":"A","Id":"7"}], text "Name", value "Id", blank code keys
     * and title "Select" give [("Select",0), ("A",7)]. A response that is not a JSON array throws
     * JSONException to the caller; an empty array yields only the title entry, or an empty list.
     */
    public static ArrayList<ServicesProviderData> GetSpinnerAdapter(String response, String text, String value, String code_name, String code_value, String title) throws Exception {
        ArrayList<ServicesProviderData> serviceList = new ArrayList<>();
        // A non-blank title becomes a leading entry with id 0; title, code_name and code_value
        // must be non-null because trim() is called on each.
        if (!title.trim().isEmpty())
            serviceList.add(new ServicesProviderData(title.trim(), 0));
        JSONArray jsonArray = new JSONArray(response);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject service = jsonArray.getJSONObject(i);
            ServicesProviderData servicesProviderData;
            try {
                // If either key is missing, the JSONException falls back to an empty entry, but a
                // value that is not an integer string throws NumberFormatException out of the
                // method, since only JSONException is caught.
                servicesProviderData = new ServicesProviderData(service.getString(text), Integer.parseInt(service.getString(value)));
            } catch (JSONException e) {
                servicesProviderData = new ServicesProviderData();
            }
            // These overrides run outside the catch, so a missing code_name or code_value key
            // throws JSONException out of the method instead of falling back.
            if (!code_name.trim().isEmpty())
                servicesProviderData.setService_name(service.getString(code_name));
            // get(...).toString() accepts the id as either a JSON number or a numeric string, for
            // example 7 or "7".
            if (!code_value.trim().isEmpty())
                servicesProviderData.setService_id(Integer.parseInt(service.get(code_value).toString()));
            // Each array element adds one entry, including one built by the fallback constructor.
            serviceList.add(servicesProviderData);
        }
        return serviceList;
    }


    public static void ListUser(double UserId, double parentId, int Type, ApiDataInterface apiDataInterface) throws Exception {

        JSONObject jo = new JSONObject();

        try {
            // LoginUserId is sent as a string here but as a number in ListUserApp and ListChannel.
            jo.put("LoginUserId", Integer.toString(AppGlobal.userData.UserId));
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("UserId", UserId);
            jo.put("ParentId", parentId);
            jo.put("UserType", Type);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ListUser", ht, apiDataInterface);

            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void ListUserApp(double UserId, ApiDataInterface apiDataInterface) throws Exception {

        JSONObject jo = new JSONObject();

        try {
            jo.put("LoginUserId", AppGlobal.userData.UserId);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("MerchantId", AppGlobal.merchantId);

            jo.put("UserId", UserId);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ListUserApp", ht, apiDataInterface);

            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }


    public static void ForgotPassword(String usercode, String mobilenumber, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();

        try {
            jo.put("UserCode", usercode);
            // The mobilenumber argument is sent under the EmailId key.
            jo.put("EmailId", mobilenumber);
            jo.put("MerchantId", AppGlobal.merchantId);


            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ForgotPassword", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }

    }


    // userCode is not sent; the logged-in user's code is used instead
    public static void ChangePassword(String userCode, String oldPassword, String newPassword, String confirmpassword, ApiDataInterface apiDataInterface) throws Exception {


        JSONObject jo = new JSONObject();

        try {

            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // The three password values go out exactly as passed; the SHAPass hashing used by
            // NewSession is not applied here.
            jo.put("OldPassword", oldPassword);
            jo.put("Password", newPassword);
            jo.put("ConfirmPassword", confirmpassword);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ChangePassword", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }

    public static void ListTopinforPendingRejected(String bankId, ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // The bankId argument is sent as the Status value.
            jo.put("Status", bankId);


            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ListTopinforPendingRejected", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }

    }

    public static void ListServiceMarginIndex(ApiDataInterface apiDataInterface) throws Exception {
        JSONObject jo = new JSONObject();
        try {

            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            jo.put("MerchantId", AppGlobal.merchantId);
            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ListServiceMarginIndex",ht, apiDataInterface);
            webAPIConnection.execute();
        } catch (Exception ex) {
            throw ex;
        }

    }


    public static void ChannelTopIn(int channelUserId, int amount, String remarks, ApiDataInterface apiDataInterface) throws Exception {

        JSONObject jo = new JSONObject();
        try {
            jo.put("UserCode", AppGlobal.userData.UserCode);
            jo.put("SessionKey", AppGlobal.userData.SessionKey);
            // UserType comes from the session, not from an argument.
            jo.put("UserType", AppGlobal.userData.UserType);
            // amount is an int, so only whole amounts can be sent.
            jo.put("TopinAmount", amount);
            jo.put("Remarks", remarks);
            jo.put("ChannelId", channelUserId);
            jo.put("MerchantId", AppGlobal.merchantId);

            Hashtable<String, String> ht = new Hashtable<String, String>();
            ht.put("JsonRequest", jo.toString());

            WebAPIConnection webAPIConnection = new WebAPIConnection("ChannelTopIn", ht, apiDataInterface);
            webAPIConnection.execute();

        } catch (Exception ex) {
            throw ex;
        }
    }


}
