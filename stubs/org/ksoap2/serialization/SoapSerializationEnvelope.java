/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization), which is not served:
 * writes the request body as a SOAP 1.1 envelope and hands back the reply's first child value.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the request's child elements are written in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The text of the reply's first child (the {@code <MethodResult>}), or null when absent or empty. */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getProperties().isEmpty()) {
            return null;
        }
        Object value = ((SoapObject) bodyIn).getProperties().get(0).getValue();
        return value == null || value.toString().isEmpty() ? null : value;
    }

    /** The envelope text for bodyOut. */
    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.getNamespace();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>")
                .append('<').append(request.getName()).append(" xmlns=\"").append(escape(ns)).append("\">");
        for (PropertyInfo p : request.getProperties()) {
            sb.append('<').append(p.getName());
            if (!dotNet) {
                sb.append(" xmlns=\"\"");
            }
            sb.append('>').append(p.getValue() == null ? "" : escape(p.getValue().toString())).append("</").append(p.getName()).append('>');
        }
        return sb.append("</").append(request.getName()).append("></soap:Body></soap:Envelope>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
