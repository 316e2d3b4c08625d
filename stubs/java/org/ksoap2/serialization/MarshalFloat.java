// Stand-in for ksoap2's MarshalFloat: xsd:float, xsd:double and xsd:decimal as Float, Double and
// BigDecimal.
package org.ksoap2.serialization;

import java.io.IOException;
import java.math.BigDecimal;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Reads the text as Float or Double by element name and as BigDecimal for any other name, whereas
 * ksoap2's own MarshalFloat throws for names other than decimal.
 */
public class MarshalFloat implements Marshal {
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        String text = parser.nextText().trim();
        if (name.equals("float")) return Float.valueOf(text);
        if (name.equals("double")) return Double.valueOf(text);
        return new BigDecimal(text);
    }

    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        writer.text(obj.toString());
    }

    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(envelope.xsd, "float", Float.class, this);
        envelope.addMapping(envelope.xsd, "double", Double.class, this);
        envelope.addMapping(envelope.xsd, "decimal", BigDecimal.class, this);
    }
}
