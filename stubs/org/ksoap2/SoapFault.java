/*
 * Stand-in for ksoap2's SoapFault (org.ksoap2), which is not served: a SOAP Fault reply, which
 * HttpTransportSE.call leaves in envelope.bodyIn; its message is the fault string.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultstring) {
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
