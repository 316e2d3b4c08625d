/*
 * Holds one row of monitoring figures, all kept as strings, and the comparators used to order a
 * list of such rows. Each constructor fills a different subset of fields and leaves the rest null,
 * so a comparator works only on rows built with the field it reads. Most comparators strip every
 * "-" from a value, parse it as a number and order from largest to smallest. minTotalComparator
 * and mfdComparator order from smallest to largest.
 */
package id.go.pritedex.webdash.model;

import java.util.Comparator;

public class DaftarMonitor1 {

    private String mfd, namaWilayah, npub, nbrs_en, nkeg, nbrs_id, nlinktabstatis, nlinktabdinamis, nTotal;
    private String lastdate_pub, lastdate_brsid, lastdate_brsen, lastdate_keg, lastdate_tabstatis, lastdate_tabdinamis;

    /**
     * Descending by npub: subtracting the first value from the second puts larger values first,
     * e.g. "12" against "5" gives 5 - 12 = -7, so the "12" row comes first.
     */
    public static final Comparator<DaftarMonitor1> pubComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            // Removing "-" lets values such as "2023-05-01" parse as 20230501, and also turns "-5"
            // into 5; a value of just "-" becomes empty and throws NumberFormatException, and a
            // null field throws NullPointerException.
            int perbandingan1 = Integer.parseInt(monitor1.getNpub().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getNpub().replace("-",""));
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Same descending rule as pubComparator, applied to nbrs_id.
     */
    public static final Comparator<DaftarMonitor1> brsIdComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1 = Integer.parseInt(monitor1.getNbrs_id().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getNbrs_id().replace("-",""));
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Same rule for nbrs_en, which every constructor except the four-argument one sets.
     */
    public static final Comparator<DaftarMonitor1> brsEngComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1 = Integer.parseInt(monitor1.getNbrs_en().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getNbrs_en().replace("-",""));
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Same rule for nkeg, which the four- and five-argument constructors leave null.
     */
    public static final Comparator<DaftarMonitor1> kegComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1 = Integer.parseInt(monitor1.getNkeg().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getNkeg().replace("-",""));
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Same rule for nlinktabstatis, set only by the eight-, nine- and twelve-argument
     * constructors.
     */
    public static final Comparator<DaftarMonitor1> linkTabStatisComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1 = Integer.parseInt(monitor1.getNlinktabstatis().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getNlinktabstatis().replace("-",""));
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Descending by nlinktabdinamis. When either value has a decimal point, both are parsed as
     * float, otherwise as int. Float values are rounded, so "12.6" counts as 13.
     */
    public static final Comparator<DaftarMonitor1> linkTabDinamisComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1;
            int perbandingan2;
            // Both values go through the same branch, so a mix like "3" and "2.5" is compared as
            // floats: 2.5 rounds to 3, the result is 0 and the two rows tie.
            if(monitor1.getNlinktabdinamis().contains(".") || monitor2.getNlinktabdinamis().contains(".")){
                float fperbandingan1 = Float.parseFloat(monitor1.getNlinktabdinamis().replace("-",""));
                float fperbandingan2 = Float.parseFloat(monitor2.getNlinktabdinamis().replace("-",""));
                perbandingan1 = Math.round(fperbandingan1);
                perbandingan2 = Math.round(fperbandingan2);
            }else{
                perbandingan1 = Integer.parseInt(monitor1.getNlinktabdinamis().replace("-",""));
                perbandingan2 = Integer.parseInt(monitor2.getNlinktabdinamis().replace("-",""));
            }
            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Descending by nTotal. When either value is exactly 19 characters, just the first 10
     * characters of each value, the date, are compared. Its eight digits fit in an int, unlike 19.
     */
    public static final Comparator<DaftarMonitor1> TotalComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1;
            int perbandingan2;
            // Math.min keeps a shorter value whole, so "7" against a 19-character value is
            // compared as 7.
            if(monitor1.getnTotal().length()==19 || monitor2.getnTotal().length()==19){
                String ntotal1 = monitor1.getnTotal();
                String ntotalPilih =ntotal1.substring(0,Math.min(ntotal1.length(),10)) ;
                String ntotal2 = monitor2.getnTotal();
                String ntotalPilih2 =ntotal2.substring(0,Math.min(ntotal2.length(),10)) ;
                perbandingan1 = Integer.parseInt(ntotalPilih.replace("-",""));
                perbandingan2 = Integer.parseInt(ntotalPilih2.replace("-",""));
            }else {
                // With no 19-character value, the whole of each string is parsed after dropping
                // "-".
                perbandingan1 = Integer.parseInt(monitor1.getnTotal().replace("-", ""));
                perbandingan2 = Integer.parseInt(monitor2.getnTotal().replace("-", ""));
            }

            return perbandingan2 - perbandingan1;
        }
    };

    /**
     * Ascending by nTotal, without the 19-character handling of TotalComparator, so a 19-character
     * value containing a space or colon throws NumberFormatException.
     */
    public static final Comparator<DaftarMonitor1> minTotalComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int perbandingan1 = Integer.parseInt(monitor1.getnTotal().replace("-",""));
            int perbandingan2 = Integer.parseInt(monitor2.getnTotal().replace("-",""));

            return perbandingan1 - perbandingan2;
        }
    };

    /**
     * Ascending by mfd; no "-" is removed here, so a leading "-" makes the value negative, e.g.
     * "-3" sorts before "1".
     */
    public static final Comparator<DaftarMonitor1> mfdComparator = new Comparator<DaftarMonitor1>() {
        @Override
        public int compare(DaftarMonitor1 monitor1, DaftarMonitor1 monitor2) {
            int mfd1 = Integer.parseInt(monitor1.getMfd());
            int mfd2 = Integer.parseInt(monitor2.getMfd());
            return mfd1 - mfd2;
        }
    };

    public String getMfd() {
        return mfd;
    }

    public String getNamaWilayah() {
        return namaWilayah;
    }

    /**
     * The constructors differ only in which fields they set; any field not passed stays null, and
     * its getter returns null.
     */
    public DaftarMonitor1(String mfd, String namaWilayah, String npub, String nbrs_id, String nbrs_en, String nkeg) {
        this.mfd = mfd;
        this.namaWilayah = namaWilayah;
        this.npub = npub;
        this.nbrs_id = nbrs_id;
        this.nbrs_en = nbrs_en;
        this.nkeg = nkeg;
    }

    public DaftarMonitor1(String mfd, String namaWilayah, String npub, String nbrs_id, String nbrs_en, String nkeg, String nlinktabstatis, String nlinktabdinamis, String nTotal) {
        this.mfd = mfd;
        this.namaWilayah = namaWilayah;
        this.npub = npub;
        this.nbrs_id = nbrs_id;
        this.nbrs_en = nbrs_en;
        this.nkeg = nkeg;
        this.nlinktabstatis = nlinktabstatis;
        this.nlinktabdinamis = nlinktabdinamis;
        this.nTotal = nTotal;
    }

    public DaftarMonitor1(String mfd, String namaWilayah, String npub, String nbrs_id, String nbrs_en, String nkeg, String nlinktabstatis, String nlinktabdinamis) {
        this.mfd = mfd;
        this.namaWilayah = namaWilayah;
        this.npub = npub;
        this.nbrs_id = nbrs_id;
        this.nbrs_en = nbrs_en;
        this.nkeg = nkeg;
        this.nlinktabstatis = nlinktabstatis;
        this.nlinktabdinamis = nlinktabdinamis;
    }

    /**
     * Sets nTotal but not npub, nkeg or either link field, so only brsIdComparator,
     * brsEngComparator, TotalComparator, minTotalComparator and mfdComparator can sort such rows.
     */
    public DaftarMonitor1(String mfd, String namaWilayah, String nbrs_id, String nbrs_en, String nTotal) {
        this.mfd = mfd;
        this.namaWilayah = namaWilayah;
        this.nbrs_id = nbrs_id;
        this.nbrs_en = nbrs_en;
        this.nTotal = nTotal;
    }

    /**
     * Sets only mfd, namaWilayah, npub and nbrs_id, so pubComparator, brsIdComparator and
     * mfdComparator are the ones that work on it.
     */
    public DaftarMonitor1(String mfd, String namaWilayah, String npub, String nbrs_id) {
        this.mfd = mfd;
        this.namaWilayah = namaWilayah;
        this.npub = npub;
        this.nbrs_id = nbrs_id;
    }

    /**
     * Leaves mfd, namaWilayah and nTotal null, pairing each count with its lastdate_ value
     * instead; mfdComparator and the nTotal comparators cannot be used on these rows.
     */
    public DaftarMonitor1(String npub, String nbrs_id, String nbrs_en, String nkeg, String nlinktabstatis, String nlinktabdinamis, String lastdate_pub, String lastdate_brsid, String lastdate_brsen, String lastdate_keg, String lastdate_tabstatis, String lastdate_tabdinamis) {
        this.npub = npub;
        this.nbrs_id = nbrs_id;
        this.nbrs_en = nbrs_en;
        this.nkeg = nkeg;
        this.nlinktabstatis = nlinktabstatis;
        this.nlinktabdinamis = nlinktabdinamis;
        this.lastdate_pub = lastdate_pub;
        this.lastdate_brsid = lastdate_brsid;
        this.lastdate_brsen = lastdate_brsen;
        this.lastdate_keg = lastdate_keg;
        this.lastdate_tabstatis = lastdate_tabstatis;
        this.lastdate_tabdinamis = lastdate_tabdinamis;
    }

    public String getNpub() {
        return npub;
    }

    public String getNbrs_id() {
        return nbrs_id;
    }

    public String getNbrs_en() {
        return nbrs_en;
    }

    public String getNkeg() {
        return nkeg;
    }

    public String getNlinktabstatis() {
        return nlinktabstatis;
    }

    public String getNlinktabdinamis() {
        return nlinktabdinamis;
    }

    public String getnTotal() {
        return nTotal;
    }

    public String getLastdate_pub() {
        return lastdate_pub;
    }

    public String getLastdate_brsid() {
        return lastdate_brsid;
    }

    public String getLastdate_brsen() {
        return lastdate_brsen;
    }

    public String getLastdate_keg() {
        return lastdate_keg;
    }

    public String getLastdate_tabstatis() {
        return lastdate_tabstatis;
    }

    public String getLastdate_tabdinamis() {
        return lastdate_tabdinamis;
    }
}
