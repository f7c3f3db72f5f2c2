/*
 * AsyncTask that sends one named request through WebAPIRequest.InvokeAPI in the background and
 * hands the reply to an ApiDataInterface on the main thread. Failures are stored and reported as
 * "Error: " plus the exception message. With no listener, the reply only decides whether to clear
 * saved audit data in AppGlobal.xpresso_data. Like any AsyncTask, an instance can run only once,
 * so each request needs a new object.
 */
package com.pelbeno.matm.applibrary;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class WebAPIConnection extends AsyncTask<String, Void, String> {
    private Hashtable<String, String> _Params;
    private String _MehtodName;
    private ApiDataInterface _apiDataInterface;
    private Exception exception;

    public WebAPIConnection(String mehtodName, Hashtable<String, String> params, ApiDataInterface apiDataInterface) throws IOException, XmlPullParserException {
        this._MehtodName = mehtodName;
        this._Params = params;
        this._apiDataInterface = apiDataInterface;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            return WebAPIRequest.InvokeAPI(this._MehtodName, this._Params);
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    @Override
    protected void onPostExecute(String result) {
        if (_apiDataInterface != null) {
            if (result != null) {
                try {
                    // A NullPointerException thrown by the listener while handling a successful
                    // reply is swallowed; one thrown on the error path is not.
                    _apiDataInterface.getResponse(result);
                } catch (NullPointerException e) {
                    // ignored
                }
            } else {
                _apiDataInterface.getResponse("Error: " + this.exception.getMessage());
            }
        } else if (result != null) {
            // Without a listener, clear the stored audit data once the server accepted it
            try {
                // The reply must be a JSON array whose first object has a status; any value other
                // than "0", string or number, counts as accepted, so status 1 clears the data
                // while status 0 keeps it. A malformed reply raises JSONException and leaves the
                // data in place.
                if (this._MehtodName.equals("AuditResponseAdd") && !new JSONArray(result).getJSONObject(0).get("status").toString().equals("0")) {
                    SharedPreferences.Editor edit = AppGlobal.xpresso_data.edit();
                    edit.putString("audit_backdata", "");
                    // commit() writes synchronously, here on the main thread.
                    edit.commit();
                }
            } catch (JSONException ex) {
                // ignored
            }
        }
    }
}
