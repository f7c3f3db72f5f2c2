/*
 * Sends blocking SOAP 1.1 calls to the service's .asmx endpoints and returns each result as a
 * string. Each Invoke method follows the same path. It builds a SoapObject in the tempuri.org
 * namespace named after the web method and adds every argument as a string property. It then wraps
 * the request in a .NET-style envelope, posts it with HttpTransportSE to baseUrl() plus a fixed
 * endpoint path, and throws any SOAP fault as an exception. The Invoke methods differ only in
 * endpoint path and timeout. All of them write the shared static request field before building
 * their envelope.
 */
package com.pelbeno.matm.applibrary;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebAPIRequest {
    /**
     * Holds the request most recently built by any Invoke method, and each call replaces it before
     * adding properties. Because it is public and static, a single value is shared by every caller
     * in the process.
     */
    public static SoapObject request ;

    /** Base address of every endpoint; the system property matm.base.url points it elsewhere. */
    static String baseUrl() {
        return System.getProperty("matm.base.url", "https://service.example");
    }

    /**
     * Calls a web method on the /wsmobi.asmx endpoint with a 120-second timeout. It returns the
     * text of the service's result, or throws if the transport fails, the service answers with a
     * SOAP fault, or the reply cannot be parsed.
     */
    public static String InvokeAPI(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {
        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            // Null args sends the method with no parameters. Otherwise each entry becomes one
            // property named after its key and typed as String. Hashtable allows no null keys or
            // values, and its iteration order decides the order in which parameters are written.
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }

            // SOAP 1.1 envelope; setting dotNet to true selects the ksoap2 encoding used for .NET
            // ASMX services.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/wsmobi.asmx", 120000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // A fault body is thrown as a SoapFault, so callers see a service error as an
                // exception rather than as returned text.
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                // If the body is neither a fault nor a SoapObject, this cast throws
                // ClassCastException, which reaches the caller like any other failure.
                SoapObject response = (SoapObject) envelope.bodyIn;
                // getResponse gives the result element from the body, and its string form is the
                // value returned.
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                // Both catch blocks rethrow the same exception unchanged, so callers get its
                // original type: IOException, XmlPullParserException, SoapFault or a runtime
                // exception.
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow as InvokeAPI, but against /app/wsmobi.asmx with a 240000 ms (4-minute) timeout;
     * WebConnectionCopy calls it from its background step.
     */
    public static String InvokeAPICopy(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {
        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/app/wsmobi.asmx", 240000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }



    /**
     * Same flow against /APP/WSDMTV2.asmx with a 120-second timeout.
     */
    public static String InvokeAPIB(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {

        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            // The path uses /APP in upper case, while other methods use /app, and it is sent
            // exactly as written.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/APP/WSDMTV2.asmx", 120000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Same flow against /APP/WSAEPS.asmx with a 120-second timeout; WebAPIConnectionmAeps calls it
     * from doInBackground.
     */
    public static String InvokeAPIAeps(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {

        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/APP/WSAEPS.asmx", 120000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Same flow against /APP/wsbbps.asmx with a 120-second timeout; WebAPIConnectionBBPS calls it
     * from doInBackground.
     */
    public static String InvokeAPIBBPS(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {

        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/APP/wsbbps.asmx", 120000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow, but the endpoint /WSUtilityforMT.asmx sits directly under baseUrl() rather than
     * under /app or /APP, and the timeout is 240 seconds.
     */
    public static String InvokeAPIEKODMT(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {
        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/WSUtilityforMT.asmx", 240000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow against its own endpoint under /app with a 240-second timeout;
     * WebAPIConnectionPtmDMT calls it from doInBackground.
     */
    public static String InvokeAPIPTMDMT(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {
        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/app/WSPaytmDMT.asmx", 240000);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same flow against /APP/WSCspEkycVerification.asmx with a 240-second timeout;
     * WebAPIConnectionCspEkycVerification calls it from doInBackground.
     */
    public static String InvokeWSCspEkycVerificationAPI(String methodName, Hashtable<String, String> args) throws IOException, XmlPullParserException {
        String SOAP_ACTION = "http://tempuri.org/"+ methodName;
        try {
            request = new SoapObject("http://tempuri.org/", methodName);
            if (args != null) {
                Set<String> keys = args.keySet();
                for (String key : keys) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    propertyInfo.setName(key);
                    // Set Value
                    propertyInfo.setValue(args.get(key));
                    // Set Type
                    propertyInfo.setType(String.class);
                    // Add the property to request object
                    request.addProperty(propertyInfo);
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(baseUrl() + "/APP/WSCspEkycVerification.asmx", 240000);
            try {
                // The call blocks the calling thread until a reply arrives or the 240 seconds run
                // out. Android rejects network calls on the main thread, so this must run from a
                // worker such as doInBackground.
                androidHttpTransport.call(SOAP_ACTION, envelope);
                if (envelope.bodyIn instanceof SoapFault) {
                    throw (SoapFault) envelope.bodyIn;
                }
                SoapObject response = (SoapObject) envelope.bodyIn;
                return  envelope.getResponse().toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }
    }

}
