// Stand-in for ksoap2's SoapFault: a SOAP 1.1 Fault read from a reply, as an exception whose
// message is the faultstring.
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;

public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;
    public final Object detail;

    public SoapFault(SoapObject fault) {
        super(text(fault, "faultstring"));
        faultcode = text(fault, "faultcode");
        faultstring = getMessage();
        detail = fault.getProperty("detail");
    }

    private static String text(SoapObject fault, String name) {
        Object value = fault.getProperty(name);
        return value == null ? null : value.toString();
    }
}
