/*
 * Wraps WebAPIRequest.InvokeAPIPTMDMT in an AsyncTask so the blocking SOAP call runs off the main
 * thread, and hands the result to an ApiDataInterface callback. Method name and parameters are
 * fixed at construction. doInBackground stores any exception, and onPostExecute turns a null
 * result into an error string built from it.
 */
package com.pelbeno.matm.applibrary;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParserException;

public class WebAPIConnectionPtmDMT extends   AsyncTask<String, Void, String> {
    private ApiDataInterface apiDataInterface;
    /**
     * Set only when the call throws, and read by onPostExecute to build the error text.
     */
    private Exception exception;
    private String methodName;

        private Hashtable<String, String> params;

        public WebAPIConnectionPtmDMT(String methodName, Hashtable<String, String> params, ApiDataInterface apiDataInterface) throws IOException, XmlPullParserException {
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
            resultValue = WebAPIRequest.InvokeAPIPTMDMT(methodName, params);
        } catch (Exception e) {
            this.exception = e;
            resultValue = null;
        }
        return resultValue;
    }

    @Override
    protected void onProgressUpdate(Void... values) {

    }

    /**
     * Runs on the main thread after doInBackground. Non-null text is forwarded as is, and null
     * becomes "Error: " plus the stored exception's message.
     */
    protected void onPostExecute(String response) {
        if(response != null){
            apiDataInterface.getResponse(response);
        }else{
            apiDataInterface.getResponse("Error: " + exception.getMessage());
        }
    }

}
