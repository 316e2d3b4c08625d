// Stand-in for ksoap2's Marshal: reads and writes the text of one xsi type, registered on an
// envelope with addMapping.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {
    /** The parser stands on the element's start tag and is left on its end tag. */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    void writeInstance(XmlSerializer writer, Object obj) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
