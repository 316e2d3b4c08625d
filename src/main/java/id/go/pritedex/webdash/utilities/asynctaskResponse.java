/*
 * Callback receiving a string or string-array result plus the producing task's name.
 */
package id.go.pritedex.webdash.utilities;

public interface asynctaskResponse {
    void processFinish(String output, String asyncName);
    void processFinish(String[] output, String asyncName);
}
