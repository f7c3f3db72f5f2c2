/*
 * Stand-in for ksoap2's SoapEnvelope (org.ksoap2), which is not served: only the SOAP 1.1 version
 * constant and the outgoing/incoming body slots that WebAPIRequest uses.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The request object written by HttpTransportSE.call. */
    public Object bodyOut;
    /** The parsed reply body element, filled by HttpTransportSE.call. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
