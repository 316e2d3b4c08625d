// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request (Envelope, Body, the body
// SoapObject and its children) and reads the reply body into SoapObject/SoapPrimitive nodes.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** When true, xsi:type is written only for values whose class differs from the declared type. */
    public boolean implicitTypes;
    /** Rows {namespace, name, class, marshal}. */
    private final List<Object[]> mappings = new ArrayList<Object[]>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** This client never writes id/root adornments. */
    public void setAddAdornments(boolean addAdornments) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        mappings.add(new Object[] {namespace, name, clazz, marshal});
    }

    /**
     * {namespace, type name, mapped class or null, marshal or null} of a value; [2] is set only for
     * classes given to addMapping.
     */
    protected Object[] getInfo(Object type, Object instance) {
        for (Object[] m : mappings)
            if (m[2] == instance.getClass()) return m;
        if (instance instanceof SoapObject)
            return new Object[] {((SoapObject) instance).getNamespace(), ((SoapObject) instance).getName(), null, null};
        return new Object[] {xsd, instance instanceof String ? "string" : "anyType", null, null};
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", xsi);
        writer.setPrefix("d", xsd);
        writer.setPrefix("v", env);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        Object[] qName = getInfo(null, bodyOut);
        writer.startTag((String) qName[0], (String) qName[1]);
        writeElement(writer, bodyOut, null, qName[3]);
        writer.endTag((String) qName[0], (String) qName[1]);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.endDocument();
    }

    /** Writes the attributes and content of one child element; its tags are already written. */
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {
        if (obj == null || obj == SoapPrimitive.NullNilElement) {
            writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
            return;
        }
        Object[] qName = getInfo(null, obj);
        if (!implicitTypes || obj.getClass() != type.type)
            writer.attribute(xsi, "type", writer.getPrefix((String) qName[0], true) + ":" + qName[1]);
        writeElement(writer, obj, type, qName[3]);
    }

    /** Writes the content of an element: by its marshal, as child elements, or as text. */
    protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal)
            throws IOException {
        if (marshal != null) {
            ((Marshal) marshal).writeInstance(writer, element);
        } else if (element instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) element;
            for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                PropertyInfo info = soapObject.getPropertyInfo(i);
                writer.startTag(info.namespace, info.name);
                writeProperty(writer, info.getValue(), info);
                writer.endTag(info.namespace, info.name);
            }
        } else {
            writer.text(element.toString());
        }
    }

    /**
     * Reads a SOAP 1.1 reply: bodyIn becomes the Body's first element (read), a SoapFault for a
     * Fault, or null for an empty Body. Header blocks are skipped.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG && !"Body".equals(parser.getName()))
            read(parser);
        parser.require(XmlPullParser.START_TAG, env, "Body");
        bodyIn = null;
        if (parser.nextTag() == XmlPullParser.START_TAG) {
            boolean fault = env.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
            Object body = read(parser);
            bodyIn = fault ? new SoapFault((SoapObject) body) : body;
        }
    }

    /**
     * Reads the element at the parser's start tag up to its end tag. An element with child elements
     * becomes a SoapObject (children as PropertyInfo named by element), one without becomes a
     * SoapPrimitive of its text (null text for xsi:nil/xsi:null), and a type with a marshal is
     * read by it. The node's namespace and name are those of its xsi:type, or else the element's.
     */
    private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace(), name = parser.getName();
        boolean nil = false;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (!parser.getAttributeNamespace(i).endsWith("XMLSchema-instance")) continue;
            String attribute = parser.getAttributeName(i), value = parser.getAttributeValue(i);
            if (attribute.equals("type")) {
                int colon = value.indexOf(':');
                namespace = parser.getNamespace(colon < 0 ? "" : value.substring(0, colon));
                name = value.substring(colon + 1);
            } else if (attribute.equals("nil") || attribute.equals("null")) {
                nil = value.equals("true") || value.equals("1");
            }
        }
        if (!nil)
            for (Object[] m : mappings)
                if (m[0].equals(namespace) && m[1].equals(name))
                    return ((Marshal) m[3]).readInstance(parser, namespace, name, null);
        SoapObject soapObject = null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (soapObject == null) soapObject = new SoapObject(namespace, name);
                PropertyInfo info = new PropertyInfo();
                info.namespace = parser.getNamespace();
                info.name = parser.getName();
                info.setValue(read(parser));
                soapObject.addProperty(info);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (soapObject != null) return soapObject;
        return new SoapPrimitive(namespace, name, nil ? null : text.toString());
    }
}
