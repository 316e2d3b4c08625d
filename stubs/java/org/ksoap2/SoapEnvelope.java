// Stand-in for ksoap2's SoapEnvelope: SOAP version constants, the SOAP 1.1 namespaces and the
// outgoing and incoming bodies.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public int version;
    public String env = "http://schemas.xmlsoap.org/soap/envelope/";
    public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
    public String xsd = "http://www.w3.org/2001/XMLSchema";
    public Object bodyOut;
    /** The reply body's first element (SoapObject or SoapPrimitive), or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
