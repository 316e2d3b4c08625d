// Stand-in for ksoap2's SoapObject: an element with child elements (a request body, or a parsed
// reply node), its children kept in document order as PropertyInfo.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject extends AttributeContainer {
    private final String namespace, name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    public void addProperty(PropertyInfo info) { properties.add(info); }

    public int getPropertyCount() { return properties.size(); }

    public PropertyInfo getPropertyInfo(int index) { return properties.get(index); }

    public boolean hasProperty(String name) {
        for (PropertyInfo info : properties)
            if (name.equals(info.name)) return true;
        return false;
    }

    /** The value of the first child with this name, or null. */
    public Object getProperty(String name) {
        for (PropertyInfo info : properties)
            if (name.equals(info.name)) return info.getValue();
        return null;
    }
}
