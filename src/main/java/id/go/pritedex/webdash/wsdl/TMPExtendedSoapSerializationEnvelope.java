/*
 * Customizes ksoap2 serialization for this service. Outgoing values get nil markers and xsi:type
 * names taken from a static table. Incoming SoapObjects are turned into result classes by
 * reflection. The table maps "namespace^^localName" keys to classes. writeProperty searches it by
 * class, and get searches it by key. get builds results by instantiating a class and invoking that
 * class's loadFromSoap with this envelope.
 */
package id.go.pritedex.webdash.wsdl;

import com.easywsdl.exksoap2.serialization.ExSoapSerializationEnvelope;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class TMPExtendedSoapSerializationEnvelope extends ExSoapSerializationEnvelope  {
    private static final String TYPE_LABEL = "type";


    /**
     * Static and shared by every envelope. A key is the namespace and the local name joined by
     * "^^", for example "urn:server^^result_login".
     */
    private static final HashMap<String,Class> classNames=new HashMap<String, Class>();

    static{

        classNames.put("urn:server^^result_login",TMPresult_login.class);
        classNames.put("urn:server^^result_pegawai_data",TMPresult_pegawai_data.class);
        classNames.put("urn:server^^result_emailcek",TMPresult_emailcek.class);

    }


    /**
     * Implicit types are on, so writeProperty adds xsi:type only when a value's runtime class
     * differs from its declared type. The registered marshals let UUID values (as xsd:guid) and
     * floating-point values serialize.
     */
    TMPExtendedSoapSerializationEnvelope(int version) {
      super(version);
      implicitTypes = true;
      setAddAdornments(false);
      new TMPMarshalGuid().register(this);
      new MarshalFloat().register(this);
    }


    @Override
    protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type)
                        throws IOException {
                    // Null and NullNilElement both emit only a nil attribute and no content. The
                    // attribute is "nil" for SOAP 1.2 and later and "null" for earlier versions.
                    if (obj == null || obj == SoapPrimitive.NullNilElement) {
                        writer.attribute(xsi, version >= SoapSerializationEnvelope.VER12 ? "nil"
                            : "null", "true");
                        return;
                    }

                    if (writeReferenceObject(writer, obj)) {
                        return ;
                    }

                    Object[] qName = getInfo(null, obj);

                    // Multi-reference properties, and values whose getInfo entry at index 2 is
                    // set, are left entirely to the base implementation.
                    if (type.multiRef || qName[2] != null) {
                        super.writeProperty(writer, obj, type);
                        return;
                    }

                    // Because the constructor sets implicitTypes, a type attribute is written only
                    // for a mismatched runtime class. Vector values and properties declared as
                    // String never get one.
                    if (!implicitTypes
                            || (obj.getClass() != type.type
                                && !(obj instanceof Vector)
                                && (type.type != String.class))) {

                        //try to get type name from the classNames
                        String typeName=TMPHelper.getKeyByValue(classNames, obj.getClass());
                        if(typeName!=null) {
                            // Example: for a TMPresult_login value, the reverse lookup gives
                            // "urn:server^^result_login", which splits into namespace "urn:server"
                            // and name "result_login". The attribute then becomes
                            // xsi:type="prefix:result_login".
                            String[] typeComponents = typeName.split("\\^\\^");
                            String namespace = typeComponents[0];
                            String name = typeComponents[1];
                            String prefix = writer.getPrefix(namespace, true);
                            writer.attribute(xsi, TYPE_LABEL, prefix + ":" + name);
                        }
                        else if (type.type instanceof String) {
                            String namespace = xsd;
                            String name = (String) type.type;
                            String[] typeComponents = name.split("\\^\\^");
                            if(typeComponents.length==2) {
                                namespace = typeComponents[0];
                                name = typeComponents[1];
                            }
                            String prefix = writer.getPrefix(namespace, true);
                            writer.attribute(xsi, TYPE_LABEL, prefix + ":" + name);
                        }
                        else
                        {
                            // Falls back to the declared namespace plus the runtime class's simple
                            // name.
                            String prefix = writer.getPrefix(type.namespace, true);
                            writer.attribute(xsi, TYPE_LABEL, prefix + ":" + obj.getClass().getSimpleName());
                        }
                    }
                    writeElement(writer, obj, type, qName[3]);
            }

             /**
              * Requires a no-argument constructor and a public loadFromSoap(Object,
              * TMPExtendedSoapSerializationEnvelope) method on the target class, which receives
              * this envelope.
              */
             private Object createObject(Object soapObject,Class IRequestType) throws InstantiationException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                      Object result = IRequestType.newInstance();
                      Method init=result.getClass().getMethod("loadFromSoap",Object.class, TMPExtendedSoapSerializationEnvelope.class);
                      init.invoke(result,soapObject,this);
                      return result;
            }

            /**
             * When instance is true, the requested class is built directly. Otherwise a reference
             * the base envelope already resolved is returned as is, a SoapObject request for
             * SoapObject is returned raw, and a table match overrides the requested class.
             * Example: an element result_login in urn:server becomes TMPresult_login whatever
             * class was asked for. Any exception is printed and turned into null.
             */
            public Object get(Object soapObject,Class IRequestType,boolean instance) {
                if(soapObject==null)
                {
                    return null;
                }
                try {
                     if(instance)
                         return createObject(soapObject,IRequestType);
                    Object reference=getReference(soapObject);
                    if (reference != null)
                        return reference;
                    if(soapObject instanceof SoapObject) {
                        if (IRequestType == SoapObject.class)
                            return soapObject;
                        String key = String.format("%s^^%s", ((SoapObject) soapObject).getNamespace(), ((SoapObject) soapObject).getName());
                        if (classNames.containsKey(key))
                            IRequestType = classNames.get(key);
                    }
                     return createObject(soapObject,IRequestType);
                 } catch (Exception e) {
                     e.printStackTrace();
                     return null;
                 }
            }

    }
