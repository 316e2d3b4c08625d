/*
 * Holds one region entry as strings: idProv and namaWilayah, which are final, plus idKabKot and
 * idJenis, which only the four-argument constructor sets.
 */
package id.go.pritedex.webdash.model;

public class DaftarWilayah {

    private String idJenis;
    private final String idProv, namaWilayah;
    private String idKabKot;

    public DaftarWilayah(String idProv, String idKabKot, String idJenis, String namaWilayah) {
        this.idProv = idProv;
        this.idKabKot = idKabKot;
        this.idJenis = idJenis;
        this.namaWilayah = namaWilayah;
    }

    /**
     * Leaves idKabKot and idJenis null; PilihWilayah calls substring on getIdKabKot, so entries
     * built here fail there.
     */
    public DaftarWilayah(String idProv, String namaWilayah) {
        this.idProv = idProv;
        this.namaWilayah = namaWilayah;
    }

    public String getIdProv() {
        return idProv;
    }

    public String getIdKabKot() {
        return idKabKot;
    }

    public String getIdJenis() {
        return idJenis;
    }

    public String getNamaWilayah() {
        return namaWilayah;
    }
}
