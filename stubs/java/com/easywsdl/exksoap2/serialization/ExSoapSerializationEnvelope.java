// Stand-in for EasyWSDL's ExSoapSerializationEnvelope: the ksoap2 envelope without multi-ref
// support, so no value is written as a reference and no parsed node maps to a resolved object.
package com.easywsdl.exksoap2.serialization;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class ExSoapSerializationEnvelope extends SoapSerializationEnvelope {
    public ExSoapSerializationEnvelope(int version) {
        super(version);
    }

    /** True when obj was written as a reference; never here. */
    protected boolean writeReferenceObject(XmlSerializer writer, Object obj) {
        return false;
    }

    /** The object already built for a parsed node; none here. */
    public Object getReference(Object soapObject) {
        return null;
    }
}
