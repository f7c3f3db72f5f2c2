/*
 * Background task that runs one named call through WebAPIRequest.InvokeAPIEKODMT and delivers its
 * text to an ApiDataInterface on the main thread. A thrown exception is kept in a field and
 * reported as "Error: " plus its message; the listener must be non-null, since onPostExecute calls
 * it without a check.
 */
package com.pelbeno.matm.applibrary;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParserException;

public class WeAPIConnectionEKODMT extends AsyncTask<String, Void, String> {
    private Hashtable<String, String> _Params;
    private String _MehtodName;
    private ApiDataInterface _apiDataInterface;
    private Exception exception;

    public WeAPIConnectionEKODMT(String mehtodName, Hashtable<String, String> params, ApiDataInterface apiDataInterface) throws IOException, XmlPullParserException {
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
            // Runs off the main thread; any urls passed to execute() are ignored, as all input
            // comes from the constructor.
            return WebAPIRequest.InvokeAPIEKODMT(this._MehtodName, this._Params);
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
        if (result != null) {
            this._apiDataInterface.getResponse(result);
        } else {
            this._apiDataInterface.getResponse("Error: " + this.exception.getMessage());
        }
    }
}
