/*
 * Builds a JSON request from the UserId, SessionKey and UserCode held in UserData, wraps it under
 * the single parameter JsonRequest, and hands it with the caller's callback to WebAPIConnection
 * for the GetYBLDMTURL web method.
 */
package com.pelbeno.matm.applibrary;

import com.pelbeno.matm.models.UserData;

import java.util.Hashtable;

import org.json.JSONObject;

public class YesBankAPIMethods {

    public static void yesBnakRedirectURL(ApiDataInterface apiDataInterface) throws Exception{
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LoginUserId", UserData.UserId);
            jsonObject.put("SessionKey", UserData.SessionKey);
            jsonObject.put("UserCode", UserData.UserCode);

            Hashtable<String, String> params = new Hashtable<>();
            params.put("JsonRequest", jsonObject.toString());
            new WebAPIConnection("GetYBLDMTURL", params, apiDataInterface).execute();
        } catch (Exception e) {
            // Any failure while building the JSON or starting the connection is rethrown to the
            // caller unchanged.
            throw e;
        }
    }
}
