/*
 * Callback with one method that hands a boolean to its implementer.
 */
package id.go.pritedex.webdash.utilities;

public interface interfaceFragmentActivity {
    void passDataToActivity(boolean value);
}
