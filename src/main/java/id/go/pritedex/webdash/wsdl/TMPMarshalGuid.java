/*
 * Marshals UUID values as xsd "guid" elements, using their text form.
 */
package id.go.pritedex.webdash.wsdl;

import java.io.IOException;
import java.util.UUID;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

class TMPMarshalGuid implements Marshal {

      public Object readInstance(XmlPullParser parser, String namespace,
          String name, PropertyInfo expected) throws IOException,
          XmlPullParserException {

        // Reads the element text as a UUID; text that is not a valid UUID makes UUID.fromString
        // throw IllegalArgumentException.
        return UUID.fromString(parser.nextText());
      }

      /**
       * Must be registered on an envelope before use; after that, a UUID written or read in xsd
       * "guid" form goes through this class.
       */
      public void register(SoapSerializationEnvelope cm) {

        cm.addMapping(cm.xsd, "guid", UUID.class, this);
      }

      public void writeInstance(XmlSerializer writer, Object obj)
          throws IOException {

        writer.text(obj.toString());
      }
    }
