/*
 * Maps one employee record between a ksoap2 SOAP response and thirteen string fields. Reading goes
 * from loadFromSoap through loadProperty, which matches each incoming property by its element name
 * and stores the text into the matching field. Writing goes through the KvmSerializable members
 * getPropertyCount, getPropertyInfo and getProperty, which expose the same fields by a fixed index
 * from 0 to 12. The two index methods must list the fields in the same order, or a serializer
 * would pair a name with another field's value.
 */
package id.go.pritedex.webdash.wsdl;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TMPresult_pegawai_data extends AttributeContainer implements KvmSerializable {
    public String email;
    public String jabatan;
    public String nipbaru;
    public String nama;
    public String niplama;
    public String status;
    public String unitkerja;
    public String unitkerja_id;
    public String url_foto;
    public String wilayah;
    public String wilayah_id;
    /**
     * These two fields have no public access here; they are written only by loadProperty and read
     * only through getProperty indices 0 and 1.
     */
    private String keterangan;
    private String kode;

    /**
     * A null source returns at once and leaves every field as it was. A source that is not an
     * AttributeContainer makes the cast throw ClassCastException, and a container that is not a
     * SoapObject is skipped silently. Properties are handled in their order in the SoapObject, so
     * a name that appears twice keeps the later value. Fields whose names are absent keep their
     * earlier values, so reusing one instance can mix data from two responses.
     */
    public void loadFromSoap(Object source, TMPExtendedSoapSerializationEnvelope envelope) {
        if (source == null)
            return;
        AttributeContainer container = (AttributeContainer) source;
        if ((container instanceof SoapObject)) {
            SoapObject soapObject = (SoapObject) container;
            int propertyCount = soapObject.getPropertyCount();
            // The result of loadProperty is ignored, so a property with an unknown name is simply
            // skipped.
            for (int index = 0; index < propertyCount; index++) {
                PropertyInfo info = soapObject.getPropertyInfo(index);
                loadProperty(info, soapObject, envelope);
            }
        }
    }

    /**
     * The name is tested against the thirteen known names in turn, and the first match handles it.
     * The method returns true for any known name, even when its value is null or of another type
     * and nothing is stored. It returns false only for an unknown name. For example, a property
     * named "nama" whose value is a SoapPrimitive with text "X" sets nama to "X" and returns true.
     */
    private boolean loadProperty(PropertyInfo info, SoapObject soapObject, TMPExtendedSoapSerializationEnvelope envelope) {
        Object value = info.getValue();
        // Every branch follows this pattern. The class test is an exact match, so only a plain
        // SoapPrimitive takes the first path and is read through toString. A plain String is
        // stored as it is, and any other type leaves the field unchanged.
        if (info.name.equals("kode")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    // If the primitive's text is null, the field keeps its earlier value instead
                    // of being cleared.
                    if (primitive.toString() != null)
                        this.kode = primitive.toString();
                } else if ((value instanceof String)) {
                    this.kode = ((String) value);
                }
            return true;
        }
        if (info.name.equals("keterangan")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.keterangan = primitive.toString();
                } else if ((value instanceof String)) {
                    this.keterangan = ((String) value);
                }
            return true;
        }
        if (info.name.equals("niplama")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.niplama = primitive.toString();
                } else if ((value instanceof String)) {
                    this.niplama = ((String) value);
                }
            return true;
        }
        if (info.name.equals("nipbaru")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.nipbaru = primitive.toString();
                } else if ((value instanceof String)) {
                    this.nipbaru = ((String) value);
                }
            return true;
        }
        if (info.name.equals("nama")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.nama = primitive.toString();
                } else if ((value instanceof String)) {
                    this.nama = ((String) value);
                }
            return true;
        }
        if (info.name.equals("unitkerja")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.unitkerja = primitive.toString();
                } else if ((value instanceof String)) {
                    this.unitkerja = ((String) value);
                }
            return true;
        }
        if (info.name.equals("wilayah")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.wilayah = primitive.toString();
                } else if ((value instanceof String)) {
                    this.wilayah = ((String) value);
                }
            return true;
        }
        if (info.name.equals("jabatan")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.jabatan = primitive.toString();
                } else if ((value instanceof String)) {
                    this.jabatan = ((String) value);
                }
            return true;
        }
        if (info.name.equals("status")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.status = primitive.toString();
                } else if ((value instanceof String)) {
                    this.status = ((String) value);
                }
            return true;
        }
        if (info.name.equals("email")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.email = primitive.toString();
                } else if ((value instanceof String)) {
                    this.email = ((String) value);
                }
            return true;
        }
        if (info.name.equals("unitkerja_id")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.unitkerja_id = primitive.toString();
                } else if ((value instanceof String)) {
                    this.unitkerja_id = ((String) value);
                }
            return true;
        }
        if (info.name.equals("wilayah_id")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.wilayah_id = primitive.toString();
                } else if ((value instanceof String)) {
                    this.wilayah_id = ((String) value);
                }
            return true;
        }
        if (info.name.equals("url_foto")) //String
        {
            if (value != null)
                if (value.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive primitive = (SoapPrimitive) value;
                    if (primitive.toString() != null)
                        this.url_foto = primitive.toString();
                } else if ((value instanceof String)) {
                    this.url_foto = ((String) value);
                }
            return true;
        }
        // Reached only when the name matches none of the thirteen fields.
        return false;
    }

    /**
     * The index order here must match getPropertyInfo, where index 0 is kode and index 12 is
     * url_foto. Any index outside 0 to 12, including a negative one, returns null rather than
     * throwing.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.kode;
        if (index == 1)
            return this.keterangan;
        if (index == 2)
            return this.niplama;
        if (index == 3)
            return this.nipbaru;
        if (index == 4)
            return this.nama;
        if (index == 5)
            return this.unitkerja;
        if (index == 6)
            return this.wilayah;
        if (index == 7)
            return this.jabatan;
        if (index == 8)
            return this.status;
        if (index == 9)
            return this.email;
        if (index == 10)
            return this.unitkerja_id;
        if (index == 11)
            return this.wilayah_id;
        if (index == 12)
            return this.url_foto;
        return null;
    }

    /**
     * This count must equal one more than the highest index handled by getProperty and
     * getPropertyInfo. With indices 0 through 12 that is 13, so adding a field means raising this
     * number and extending both methods.
     */
    public int getPropertyCount() {
        return 13;
    }

    /**
     * The method writes the type and name for the given index into the caller's info object. It
     * does not return a new object, and it does not read the properties table. Every index is
     * typed as a string. An index outside 0 to 12 leaves info exactly as it was passed in.
     */
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
        if (index == 0) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "kode";
            info.namespace = "";
        }
        if (index == 1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "keterangan";
            info.namespace = "";
        }
        if (index == 2) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "niplama";
            info.namespace = "";
        }
        if (index == 3) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "nipbaru";
            info.namespace = "";
        }
        if (index == 4) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "nama";
            info.namespace = "";
        }
        if (index == 5) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "unitkerja";
            info.namespace = "";
        }
        if (index == 6) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "wilayah";
            info.namespace = "";
        }
        if (index == 7) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "jabatan";
            info.namespace = "";
        }
        if (index == 8) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "status";
            info.namespace = "";
        }
        if (index == 9) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "email";
            info.namespace = "";
        }
        if (index == 10) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "unitkerja_id";
            info.namespace = "";
        }
        if (index == 11) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "wilayah_id";
            info.namespace = "";
        }
        if (index == 12) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "url_foto";
            info.namespace = "";
        }
    }

    public void setProperty(int index, Object value) {
    }
}
