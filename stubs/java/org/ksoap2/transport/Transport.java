// Stand-in for ksoap2's Transport: POSTs a SOAP 1.1 envelope with HttpURLConnection and parses
// the reply into envelope.bodyIn; with debug on it keeps the request and reply text.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Serializes the envelope to UTF-8 bytes and POSTs them, using one timeout for both connecting and
 * reading. It then reads the whole reply into memory before parsing it into the envelope.
 */
public abstract class Transport {
    public boolean debug;
    public String requestDump;
    public String responseDump;
    private final String url;
    private final int timeout;

    protected Transport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * A Fault reply (HTTP 500 included) ends up in bodyIn as a SoapFault; other HTTP errors and
     * replies that are not SOAP envelopes throw.
     */
    protected void send(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlSerializer writer = factory.newSerializer();
        writer.setOutput(request, "UTF-8");
        envelope.write(writer);
        if (debug) requestDump = request.toString("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // These are the SOAP 1.1 content type and SOAPAction header whatever envelope.version is,
        // whereas ksoap2 sends application/soap+xml for VER12.
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        if (headers != null)
            for (HeaderProperty header : headers)
                connection.setRequestProperty(header.getKey(), header.getValue());
        try {
            OutputStream out = connection.getOutputStream();
            out.write(request.toByteArray());
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null || code >= 400 && code != 500) throw new IOException("HTTP " + code);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            in.close();
            if (debug) responseDump = reply.toString("UTF-8");
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(reply.toByteArray()), null);
            envelope.parse(parser);
        } finally {
            connection.disconnect();
        }
    }
}
