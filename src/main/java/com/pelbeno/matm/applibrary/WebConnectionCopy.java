/*
 * Runs WebAPIRequest.InvokeAPICopy on an AsyncTask worker thread and handles the outcome on the
 * main thread in one of two ways. With a callback, a response is passed on as is and a failed call
 * becomes a fixed connectivity message. Without a callback, nothing is reported, but a successful
 * AuditResponseAdd reply empties the audit backlog stored in AppGlobal.xpresso_data.
 */
package com.pelbeno.matm.applibrary;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class WebConnectionCopy extends AsyncTask<String, Void, String> {
    private String methodName;
    private ApiDataInterface apiDataInterface;
    private Exception exception;
    private Hashtable<String, String> params;

    public WebConnectionCopy(String methodName, Hashtable<String, String> params, ApiDataInterface apiDataInterface) throws IOException, XmlPullParserException {
        super();
        this.methodName = methodName;
        this.params = params;
        this.apiDataInterface = apiDataInterface;
    }

    @Override
    protected void onPreExecute() {
    }

    protected String doInBackground(String... urls) {
        String resultValue = null;
        try {
            resultValue = WebAPIRequest.InvokeAPICopy(methodName, params);
        } catch (Exception e) {
            this.exception = e;
            resultValue = null;
        }
        return resultValue;
    }

    @Override
    protected void onProgressUpdate(Void... values) {

    }

    protected void onPostExecute(String response) {
        // A null callback sends control to the else branch, where only an AuditResponseAdd reply
        // is acted on and every other result is dropped.
        if(apiDataInterface != null){
            if(response != null){
                try {
                    apiDataInterface.getResponse(response);
                }catch (NullPointerException npe){
                    // failures inside the response handler are logged
                    Log.e("WebConnectionCopy", "Response handler failed for " + methodName, npe);
                }
            }else{
                // The stored exception is not shown here, so every failure gives the same text.
                apiDataInterface.getResponse("Network/Connectivity Error: Something went wrong! try again");
            }
        }else {

            try {
                // a successful audit upload clears the stored backlog
                if(response != null && methodName.equals("AuditResponseAdd")){
                    // The reply must be a JSON array whose first object has a status field, and
                    // any status other than "0" counts as success. For example, [{"status":"1"}]
                    // clears the backlog while [{"status":"0"}] keeps it. An empty array or a
                    // missing field throws JSONException, which the catch below absorbs.
                    JSONArray jObjcts = new JSONArray(response);
                    if (!jObjcts.getJSONObject(0).get("status").toString().equals("0")) {
                        SharedPreferences.Editor editor = AppGlobal.xpresso_data.edit();

                        // Writing an empty string, rather than removing the key, marks the backlog
                        // as cleared, and commit writes it to storage before returning.
                        editor.putString("audit_backdata","");
                        editor.commit();


                    }
                }
            } catch (JSONException je) {
                // malformed response leaves the stored data untouched
            }
        }



    }
}
