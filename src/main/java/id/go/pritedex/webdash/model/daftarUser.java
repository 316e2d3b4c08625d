/*
 * Holds one user's profile fields as strings. Most getters replace a null field with "-" (strNama
 * with an empty string) and store that value in the field, so later calls return it without the
 * check. strTime and strPassword are final and returned as given, null included.
 */
package id.go.pritedex.webdash.model;

public class daftarUser {

    private String strNipBaru, strNipLama,strNama,strIdUnitKerja,strUnitKerja,strJabatan,strEmail,strIdWilayah,strUrl_foto,strStatus;
    private final String strTime,strPassword;
    private String strWilayah;

    /**
     * The parameter order differs from the field order: strIdWilayah and strWilayah come before
     * strEmail, and strJabatan comes after strStatus, so callers must follow this list.
     */
    public daftarUser(String strNipBaru, String strNipLama, String strNama, String strIdUnitKerja, String strUnitKerja, String strIdWilayah, String strWilayah, String strEmail, String strUrl_foto, String strStatus, String strJabatan, String strTime, String strPassword) {
        this.strNipLama = strNipLama;
        this.strNipBaru = strNipBaru;
        this.strNama = strNama;
        this.strUnitKerja = strUnitKerja;
        this.strWilayah = strWilayah;
        this.strJabatan = strJabatan;
        this.strStatus = strStatus;
        this.strEmail = strEmail;
        this.strIdUnitKerja = strIdUnitKerja;
        this.strIdWilayah = strIdWilayah;
        this.strUrl_foto = strUrl_foto;
        this.strTime = strTime;
        this.strPassword = strPassword;
    }

    public String getStrNipBaru() {
        if(strNipBaru==null){
            strNipBaru="-";
        }
        return strNipBaru;
    }

    public String getStrNipLama() {
        if(strNipLama==null){
            strNipLama="-";
        }
        return strNipLama;
    }

    /**
     * Unlike the other getters, a null name becomes an empty string, not "-".
     */
    public String getStrNama() {
        if(strNama==null){
            strNama="";
        }
        return strNama;
    }

    public String getStrIdUnitKerja() {
        if(strIdUnitKerja==null){
            strIdUnitKerja="-";
        }
        return strIdUnitKerja;
    }

    public String getStrUnitKerja() {
        if(strUnitKerja==null){
            strUnitKerja="-";
        }
        return strUnitKerja;
    }

    public String getStrJabatan() {
        if(strJabatan==null){
            strJabatan="-";
        }
        return strJabatan;
    }

    public String getStrStatus() {
        if(strStatus==null){
            strStatus="-";
        }
        return strStatus;
    }

    public String getStrIdWilayah() {
        if(strIdWilayah==null){
            strIdWilayah="-";
        }
        return strIdWilayah;
    }

    public String getStrWilayah() {
        if(strWilayah==null){
            strWilayah="-";
        }
        return strWilayah;
    }

    public String getStrEmail() {
        if(strEmail==null){
            strEmail="-";
        }
        return strEmail;
    }

    public String getStrUrl_foto() {
        if(strUrl_foto==null){
            strUrl_foto="-";
        }
        return strUrl_foto;
    }

    /**
     * Accepts null; the next getStrUrl_foto call turns it back into "-".
     */
    public void setStrUrl_foto(String strUrl_foto) {
        this.strUrl_foto = strUrl_foto;
    }

    public String getStrTime() {
        return strTime;
    }

    public String getStrPassword() {
        return strPassword;
    }
}
