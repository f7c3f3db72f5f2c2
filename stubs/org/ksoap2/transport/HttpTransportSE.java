/*
 * Stand-in for ksoap2's HttpTransportSE (org.ksoap2.transport), which is not served: posts the
 * envelope as SOAP 1.1 over HTTP (HttpURLConnection, SOAPAction header) and parses the reply body
 * into envelope.bodyIn. A SOAP Fault is left in envelope.bodyIn as a SoapFault; any other HTTP error
 * status throws an IOException.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // Only a SoapSerializationEnvelope works here, because the request bytes come from this
        // stub's own toXml; ksoap2's HttpTransportSE serialises any SoapEnvelope through the
        // envelope's XML writer.
        byte[] body = ((SoapSerializationEnvelope) envelope).toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(timeout);
        con.setReadTimeout(timeout);
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        con.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = con.getOutputStream()) {
            out.write(body);
        }
        int code = con.getResponseCode();
        InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
        byte[] reply = in == null ? new byte[0] : readAll(in);
        con.disconnect();
        Element bodyChild = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(reply)).getDocumentElement();
            Element soapBody = firstChild(root, "Body");
            bodyChild = soapBody == null ? null : firstChild(soapBody, null);
        } catch (Exception e) {
            if (code < 400) {
                throw new XmlPullParserException("Unreadable SOAP reply: " + e.getMessage());
            }
        }
        if (bodyChild != null && "Fault".equals(bodyChild.getLocalName())) {
            Element fs = firstChild(bodyChild, "faultstring");
            envelope.bodyIn = new SoapFault(fs == null ? "SOAP Fault" : fs.getTextContent());
            return;
        }
        if (code >= 400 || bodyChild == null) {
            throw new IOException("HTTP request failed, HTTP status: " + code);
        }
        // Each child of the reply element becomes one property holding only its text content, so
        // nested elements are flattened to strings; ksoap2 instead parses the reply into nested
        // SoapObjects and SoapPrimitives.
        SoapObject result = new SoapObject(bodyChild.getNamespaceURI(), bodyChild.getLocalName());
        for (Element e = firstChild(bodyChild, null); e != null; e = next(e)) {
            PropertyInfo p = new PropertyInfo();
            p.setName(e.getLocalName());
            p.setValue(e.getTextContent());
            result.addProperty(p);
        }
        envelope.bodyIn = result;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element next(Element e) {
        for (Node n = e.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
