// Stand-in for EasyWSDL's AdvancedHttpTransportSE: a SOAP call over HTTP(S) to a URL (see Transport).
package com.easywsdl.exksoap2.transport;

import com.easywsdl.exksoap2.ws_specifications.profile.WS_Profile;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

public class AdvancedHttpTransportSE extends Transport {
    public AdvancedHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    /** outputFile and profile are not supported (the app passes null and an empty profile). */
    public void call(String soapAction, SoapSerializationEnvelope envelope, List<HeaderProperty> headers,
            File outputFile, WS_Profile profile) throws IOException, XmlPullParserException {
        send(soapAction, envelope, headers);
    }
}
