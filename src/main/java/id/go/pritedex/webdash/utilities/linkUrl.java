/*
 * Builds the JSON endpoint from a base address, a monitoring path and a key; the "monitoring/"
 * segment is what Fungsi.downloadUrl looks for when webdash.api redirects requests.
 */
package id.go.pritedex.webdash.utilities;

//Link Alamat URL
public class linkUrl {
    private static final String URLDasar = "https://webapi.webdash.example/";
    private static final String keyJSON = "YOUR_API_KEY";
    public static final String URLJSON = URLDasar + "monitoring/api/request/" + keyJSON;
}
