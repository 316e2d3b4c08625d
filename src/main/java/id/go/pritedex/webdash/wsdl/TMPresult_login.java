/*
 * Holds the login response with three string fields: kode and keterangan are public, while
 * javascript is private and readable only through getProperty(2). The envelope's get builds it by
 * reflection and calls loadFromSoap, which copies each recognized child of the SoapObject into its
 * field. The KvmSerializable methods expose the same three fields by index and always report three
 * properties. setProperty ignores its arguments, so the fields are filled only through
 * loadFromSoap.
 */
package id.go.pritedex.webdash.wsdl;

import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * RequestType class for result_login.
 * 
 */
public class TMPresult_login extends AttributeContainer implements KvmSerializable {

	public String kode;
	public String keterangan;
	private String javascript;

	
	
    /**
     * A null response leaves every field null. Only a SoapObject response is read. Children are
     * visited in order, so a repeated name keeps its last value.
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
     * through its text form, and a String is stored directly. Other types leave the field as it
     * was but still return true. Unrecognized names return false, which loadFromSoap ignores.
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
     * Index 0 is kode, 1 is keterangan and 2 is javascript; out-of-range indexes give null.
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
     * Only indexes 0 to 2 fill info, each as an unqualified string; other indexes leave it as it
     * was.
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
