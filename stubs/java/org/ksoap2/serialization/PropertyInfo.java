// Stand-in for ksoap2's PropertyInfo: one child element of a SoapObject (its name and namespace,
// declared type and value).
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;

    public String name;
    public String namespace;
    public Object type;
    public boolean multiRef;
    private Object value;

    public Object getValue() { return value; }

    public void setValue(Object value) { this.value = value; }
}
