/*
 * Holds a response with three string fields, kode, keterangan and javascript. The envelope's get
 * fills it through loadFromSoap, which walks the children of the SoapObject and stores each
 * recognized one. The KvmSerializable methods expose the same three fields by index 0 to 2 and
 * always report three properties. setProperty ignores its arguments, so the fields are filled only
 * through loadFromSoap.
 */
package id.go.pritedex.webdash.wsdl;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * RequestType class for result_emailcek.
 * 
 */
class TMPresult_emailcek extends AttributeContainer implements KvmSerializable {

	private String kode;
	private String keterangan;
	private String javascript;

	
	
    /**
     * A null response leaves every field null. A non-SoapObject response is cast but not read.
     * Children are visited in order, so a repeated name keeps its last value.
     */
    public void loadFromSoap(Object oResponseSoap,TMPExtendedSoapSerializationEnvelope __envelope) {
        if (oResponseSoap == null) return; 
        AttributeContainer container = (AttributeContainer)oResponseSoap;
        if(container instanceof SoapObject)
        { SoapObject soap = (SoapObject) container;
          int count = soap.getPropertyCount();
           for (int i1 = 0; i1< count; i1++) {
              PropertyInfo info=soap.getPropertyInfo(i1);
              loadProperty(info, soap,__envelope);
          }
        }
      }
    
    /**
     * Matches the child name exactly. A value whose class is exactly SoapPrimitive is stored
     * through its text form, and a String is stored directly. Other types leave the field
     * unchanged but still count as handled, and true is returned. Unknown names return false,
     * which loadFromSoap ignores.
     */
    private boolean loadProperty(PropertyInfo info, AttributeContainer soap,TMPExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        if (info.name.equals("kode")) {
        if (obj != null) {
          
        if (obj.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive =(SoapPrimitive) obj;
          if (primitive.toString() != null) {
              this.kode = primitive.toString();
          }
        }
        else if (obj instanceof String){
          this.kode = (String)obj;
        }
        }
        return true;
        }
        if (info.name.equals("keterangan")) {
        if (obj != null) {
          
        if (obj.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive =(SoapPrimitive) obj;
          if (primitive.toString() != null) {
              this.keterangan = primitive.toString();
          }
        }
        else if (obj instanceof String){
          this.keterangan = (String)obj;
        }
        }
        return true;
        }
        if (info.name.equals("javascript")) {
        if (obj != null) {
          
        if (obj.getClass().equals(SoapPrimitive.class)) {
          SoapPrimitive primitive =(SoapPrimitive) obj;
          if (primitive.toString() != null) {
              this.javascript = primitive.toString();
          }
        }
        else if (obj instanceof String){
          this.javascript = (String)obj;
        }
        }
        return true;
        }
        
    	return false;
    }
	
	

	
    /**
     * Indexes match getPropertyInfo: 0 is kode, 1 is keterangan, 2 is javascript, and any other
     * index gives null.
     */
    public Object getProperty(int propertyIndex) {
    	if (propertyIndex == 0) {
    		return this.kode;
    	}
    	if (propertyIndex == 1) {
    		return this.keterangan;
    	}
    	if (propertyIndex == 2) {
    		return this.javascript;
    	}
    	return null;
    }

    public int getPropertyCount() {
    	return 3;
    }

    /**
     * Fills info only for indexes 0 to 2, each declared as an unqualified string; other indexes
     * leave info untouched.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable properties, PropertyInfo info) {
    	if (propertyIndex == 0) {
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "kode";
    		info.namespace= "";
    	}
    	if (propertyIndex == 1) {
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "keterangan";
    		info.namespace= "";
    	}
    	if (propertyIndex == 2) {
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "javascript";
    		info.namespace= "";
    	}
    }
    public void setProperty(int propertyIndex, Object value) {
    }
	
}
