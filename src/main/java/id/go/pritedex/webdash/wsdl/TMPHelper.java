/*
 * Finds a map key by its value using a linear scan.
 */
package id.go.pritedex.webdash.wsdl;

import java.util.Map;

class TMPHelper {
    /**
     * Returns the first key whose value equals the given one, in the map's iteration order, or
     * null if none matches. value must be non-null because equals is called on it.
     */
    static <T, E > T getKeyByValue(Map<T, E> map, E value) {
                for (Map.Entry<T, E> entry : map.entrySet()) {
                    if (value.equals(entry.getValue())) {
                        return entry.getKey();
                    }
                }
                return null;
    }
}
