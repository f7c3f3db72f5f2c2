/*
 * Builds the base JSON envelope that request controllers extend with their own fields.
 */
package com.ralvario.finosdk.controller;

import android.content.Context;

import com.ralvario.finosdk.helpers.AppConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    public static JSONObject buildRequest(Context context, Integer methodId, boolean isBiometric) {
        JSONObject request = new JSONObject();
        try {
            // ProductCode and Amount become explicit JSON nulls. If a JSONException occurs, it is
            // only printed and the partly built object is returned.
            request.put("MethodId", methodId);
            request.put("IsEncrypt", AppConstants.IS_ENCRYPT ? true : false);
            request.put("ChannelID", AppConstants.CHANNEL_ID);
            request.put("ProductCode", JSONObject.NULL);
            request.put("Amount", JSONObject.NULL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
