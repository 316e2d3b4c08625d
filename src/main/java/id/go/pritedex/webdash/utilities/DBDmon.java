/*
 * Caches the app's data in a local SQLite database with three tables: regions, monitor figures and
 * a single saved user. Each write method empties its table and refills it from the batch it is
 * given, so a table mirrors only the latest batch. Read methods rebuild model objects from cursor
 * columns by position, so constructor argument order must follow the column order of each query.
 * Passwords reach the table only through hashPass, and getUser hashes the candidate the same way
 * so the check is a plain SQL equality. The db field is reassigned by every method; write methods
 * close it, read methods leave it open.
 */
package id.go.pritedex.webdash.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import id.go.pritedex.webdash.model.DaftarMonitor1;
import id.go.pritedex.webdash.model.DaftarWilayah;
import id.go.pritedex.webdash.model.daftarUser;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DBDmon extends SQLiteOpenHelper {

    // Table names
    private static final String TabelWilayah = "tabelWilayah";
    private static final String TabelMonitor1 = "tabelMonitor1";
    private static final String TabelUser = "tabelUser";

    // Wilayah and Monitor1 table column names
    private static final String kolomIdKabKot = "idKabKot";
    private static final String kolomIdProv = "idProv";
    private static final String kolomIdJenis = "idJenis";
    private static final String kolomNamaWilayah = "namaWilayah";
    /**
     * Stored under the column name "mfd"; getScatter filters on this code's prefix and "00"
     * ending.
     */
    private static final String kolomIdWilayahProvKab = "mfd";
    /**
     * Same column name as kolomNamaWilayah, but used only in the monitor table.
     */
    private static final String kolomNamaWilayahProvKab = "namaWilayah";
    private static final String kolomPublikasi = "publikasi";
    private static final String kolomBRSIndo = "brsInd";
    private static final String kolomBRSEng = "brsEng";
    private static final String kolomKegiatan = "kegiatan";
    private static final String kolomLinkTabStat = "linkTabStat";
    private static final String kolomLinkTabDin = "linkTabDin";
    private static final String kolomTotal = "total";

    //Tabel User
    private static final String kolomNIPbaru = "nipBaru";
    private static final String kolomNipLama = "nipLama";
    private static final String kolomNama = "nama";
    private static final String kolomIdUnitKerja = "idUnitKerja";
    private static final String kolomUnitKerja = "unitKerja";
    private static final String kolomIdWilayah = "idWilayah";
    private static final String kolomWilayah = "wilayah";
    private static final String kolomEmail = "email";
    private static final String kolomFoto = "foto";
    private static final String kolomStatus = "status";
    private static final String kolomJabatan = "jabatan";
    private static final String kolomTime = "tanggal";
    private static final String kolomPass = "password";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops all
     * three tables, so the cached data and the saved user are gone until written again.
     */
    private static final int DBVersion = 7;
    private static final String DBName = "dbDmon";

    /**
     * Every method reassigns this via getWritableDatabase or getReadableDatabase before use, so
     * its value between calls is never relied on.
     */
    private SQLiteDatabase db;

    public DBDmon(Context context){
        super(context, DBName, null, DBVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase dbDmon) {
        String CREATE_TABLE_WILAYAH = "CREATE TABLE " + TabelWilayah + " ("
                + kolomIdKabKot + " TEXT PRIMARY KEY, "
                + kolomIdProv + " TEXT, "
                + kolomIdJenis + " TEXT, "
                + kolomNamaWilayah + " TEXT);";

        // No primary key here, so duplicate mfd values in one batch are all stored as separate
        // rows.
        String CREATE_TABLE_MONITOR1 = "CREATE TABLE " + TabelMonitor1 + " ("
                + kolomIdWilayahProvKab + " TEXT, "
                + kolomNamaWilayahProvKab + " TEXT, "
                + kolomPublikasi + " TEXT, "
                + kolomBRSIndo + " TEXT, "
                + kolomBRSEng + " TEXT, "
                + kolomKegiatan + " TEXT, "
                + kolomLinkTabStat + " TEXT, "
                + kolomLinkTabDin + " TEXT, "
                + kolomTotal + " TEXT);";

        // nipBaru is the primary key; the column order here is the order getUser passes values to
        // the daftarUser constructor.
        String CREATE_TABLE_USER = "CREATE TABLE " + TabelUser + " ("
                + kolomNIPbaru + " TEXT PRIMARY KEY, "
                + kolomNipLama + " TEXT, "
                + kolomNama + " TEXT, "
                + kolomIdUnitKerja + " TEXT, "
                + kolomUnitKerja + " TEXT, "
                + kolomIdWilayah + " TEXT, "
                + kolomWilayah + " TEXT, "
                + kolomEmail + " TEXT, "
                + kolomFoto + " TEXT, "
                + kolomStatus + " TEXT, "
                + kolomJabatan + " TEXT, "
                + kolomTime + " TEXT, "
                + kolomPass + " TEXT);";

        // Runs when the database file is first created, and again from onUpgrade after the drops.
        dbDmon.execSQL(CREATE_TABLE_WILAYAH);
        dbDmon.execSQL(CREATE_TABLE_MONITOR1);
        dbDmon.execSQL(CREATE_TABLE_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase dbDmon, int oldVersion, int newVersion) {
        // Drops rather than migrates, whatever the old and new versions are; IF EXISTS keeps a
        // missing table from failing the upgrade.
        dbDmon.execSQL("DROP TABLE IF EXISTS " + TabelWilayah);
        dbDmon.execSQL("DROP TABLE IF EXISTS " + TabelMonitor1);
        dbDmon.execSQL("DROP TABLE IF EXISTS " + TabelUser);

        // Create tables again
        onCreate(dbDmon);
    }

    /**
     * Replaces the saved user: the table is emptied first, so at most one user row exists, which
     * checkUser relies on when it reads only the first row.
     */
    public void addUser(daftarUser data){
        //buka koneksi database untuk ditulis datanya
        db = this.getWritableDatabase();

        db.execSQL("DELETE FROM " + TabelUser);
        //inisialisasi class ContentValues
        ContentValues value = new ContentValues();

        //insert data
        value.put(kolomNIPbaru, data.getStrNipBaru());
        value.put(kolomNipLama, data.getStrNipLama());
        value.put(kolomNama, data.getStrNama());
        value.put(kolomIdUnitKerja, data.getStrIdUnitKerja());
        value.put(kolomUnitKerja, data.getStrUnitKerja());
        value.put(kolomIdWilayah, data.getStrIdWilayah());
        value.put(kolomWilayah, data.getStrWilayah());
        value.put(kolomEmail, data.getStrEmail());
        value.put(kolomFoto, data.getStrUrl_foto());
        value.put(kolomStatus, data.getStrStatus());
        value.put(kolomJabatan, data.getStrJabatan());
        value.put(kolomTime, data.getStrTime());
        // The plain password never enters the row; the email doubles as the salt, so the same
        // password under another email gives a different hash.
        value.put(kolomPass, hashPass(data.getStrEmail(), data.getStrPassword()));

        // Mengeksekusi Insert query ke tabel user
        db.insert(TabelUser, null, value);
        db.close();
    }

    /**
     * Returns the saved user only when both the email and the hash of strCek match a row; null
     * when nothing matches.
     */
    public daftarUser getUser(String strEmail, String strCek){
        db = this.getReadableDatabase();

        String strQuery = "SELECT * FROM " + TabelUser + " WHERE " +
                kolomEmail +" = ? AND " + kolomPass + " = ?";
        // With the same email salt, the right password hashes to the same Base64 string that
        // addUser stored, so the comparison happens inside the query.
        Cursor c = db.rawQuery(strQuery, new String[]{String.valueOf(strEmail), hashPass(strEmail, strCek)});
        daftarUser data = null;

        if (c != null && c.moveToFirst()) {
            // SELECT * yields columns in table order, so the last argument is the stored hash, not
            // the typed password.
            data = new daftarUser(c.getString(0), c.getString(1), c.getString(2),c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6),c.getString(7),
                    c.getString(8), c.getString(9), c.getString(10),c.getString(11),c.getString(12));
        }
        c.close();
        return data;
    }

    /**
     * The stored form of a password: PBKDF2 over it, salted with the user's email, so the table
     * never holds the password itself.
     */
    private static String hashPass(String strEmail, String strPass) {
        try {
            // 10000 iterations and a 256-bit key length give 32 bytes, which NO_WRAP encodes as a
            // 44-character string with no line breaks; any exception, including one from a null
            // argument, is rethrown unchecked.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(strPass.toCharArray(), strEmail.getBytes("UTF-8"), 10000, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the part of the saved email before '@' and the stored hash, or null when no user is
     * saved. Example: "name@host" gives {"name", hash}. The stored email is expected to contain
     * '@', since substring does not accept the -1 that indexOf returns otherwise.
     */
    public String[] checkUser() {
        db = this.getReadableDatabase();
        String[] data = null;

        String strQuery = "SELECT " + kolomEmail + ", " + kolomPass + " FROM " + TabelUser;
        Cursor c = db.rawQuery(strQuery, null);

        if (c != null && c.moveToFirst()) {
            data = new String[]{
                    c.getString(0).substring(0,c.getString(0).indexOf("@")),c.getString(1)
            };
        }
        c.close();
        return data;
    }

    /**
     * Replaces the whole region table with list; an empty list leaves the table empty.
     */
    public void addAllWilayah(List<DaftarWilayah> list) {
        db = this.getWritableDatabase();

        // The delete runs before the transaction starts, so it stays in effect even if an insert
        // below throws.
        db.execSQL("DELETE FROM " + TabelWilayah);
        // One transaction for the batch means one commit instead of one per insert.
        db.beginTransaction();
        try {
            // One ContentValues is reused; every pass overwrites all four keys, so nothing carries
            // over from the previous element.
            ContentValues value = new ContentValues();
            for (DaftarWilayah singleWilayah: list){
                value.put(kolomIdProv, singleWilayah.getIdProv());
                value.put(kolomIdKabKot, singleWilayah.getIdKabKot());
                value.put(kolomIdJenis, singleWilayah.getIdJenis());
                value.put(kolomNamaWilayah, singleWilayah.getNamaWilayah());

                // A repeated idKabKot violates the primary key; SQLiteDatabase.insert then returns
                // -1 instead of throwing, so that element is skipped and the loop goes on.
                db.insert(TabelWilayah, null, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    public List<DaftarWilayah> getAllWilayah(String strJenis, String strProv) {
        List<DaftarWilayah> daftarWilayahs = new ArrayList<>();

        db = this.getReadableDatabase();
        Cursor c;
        String selectQuery;
        String[] selectionArgs = null;

        // An empty strProv means no province filter, and then only jenis "0", "1" or "2" filters
        // by type; any other jenis returns every row. With a province, jenis is bound as given.
        // Example: ("1", "") gives rows of type '1', ("9", "") gives all rows, ("2", "p") gives
        // type '2' rows of province "p".
        if (strProv.equals("")) {
            if (strJenis.equals("0") || strJenis.equals("1") || strJenis.equals("2")) {
                selectQuery = "SELECT * FROM " + TabelWilayah + " WHERE " + kolomIdJenis + " = ?";
                selectionArgs = new String[]{strJenis};
            } else {
                selectQuery = "SELECT " + kolomIdProv + ", " + kolomIdKabKot + ", " + kolomIdJenis + ", "
                        + kolomNamaWilayah + " FROM " + TabelWilayah;
            }
        } else {
            selectQuery = "SELECT * FROM " + TabelWilayah + " WHERE " + kolomIdJenis + " = ? AND " + kolomIdProv + " = ?";
            selectionArgs = new String[]{strJenis, strProv};
        }

        c = db.rawQuery(selectQuery, selectionArgs);

        if (c != null && c.moveToFirst()) {
            do {
                // Columns are read by position, so the constructor gets them in the order the
                // chosen SELECT lists them.
                DaftarWilayah data = new DaftarWilayah(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                daftarWilayahs.add(data);
            } while (c.moveToNext());
        }
        c.close();

        return daftarWilayahs;
    }

    /**
     * Builds "idKabKot - namaWilayah" labels, for example "a1 - Name", with the same jenis rule as
     * getAllWilayah's no-province case; no matching row gives an empty array.
     */
    public String[] getAllNamaWilayah(String strJenis) {
        db = this.getReadableDatabase();
        String selectQuery;
        String[] strNamaWilayah;

        Cursor c;
        String[] selectionArgs = null;
        if (strJenis.equals("0") || strJenis.equals("1") || strJenis.equals("2")) {
            selectQuery = "SELECT " + kolomIdKabKot + ", " + kolomNamaWilayah + " FROM " + TabelWilayah + " WHERE " + kolomIdJenis + " = ?";
            selectionArgs = new String[]{strJenis};
        } else {
            selectQuery = "SELECT " + kolomIdKabKot + ", " + kolomNamaWilayah + " FROM " + TabelWilayah;
        }
        c = db.rawQuery(selectQuery, selectionArgs);
        // Sized from the row count up front, so i never runs past the end while filling.
        strNamaWilayah = new String[c.getCount()];

        int i = 0;
        if(c.moveToFirst())
        {
            do {
                strNamaWilayah[i] = c.getString(0) + " - " + c.getString(1);
                i++;
            }
            while(c.moveToNext());
        }
        c.close();
        return strNamaWilayah;
    }

    /**
     * Rows of type '2' within one province; the '2' is a literal in the SQL and only strProv is
     * bound.
     */
    public List<DaftarWilayah> getAllKabbyProv(String strProv) {
        List<DaftarWilayah> daftarWilayahs = new ArrayList<>();

        db = this.getReadableDatabase();
        Cursor c;
        String selectQuery;

        selectQuery = "SELECT * FROM " + TabelWilayah + " WHERE " + kolomIdProv + " = ? AND " + kolomIdJenis + " = '2'";

        c = db.rawQuery(selectQuery, new String[]{strProv});

        if (c != null && c.moveToFirst()) {
            do {
                DaftarWilayah data = new DaftarWilayah(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
                daftarWilayahs.add(data);
            } while (c.moveToNext());
        }
        c.close();

        return daftarWilayahs;
    }

    /**
     * Same filter as getAllKabbyProv, returned as "id - name" labels; an unknown province gives an
     * empty array.
     */
    public String[] getAllNamaKabbyProv(String strProv) {
        db = this.getReadableDatabase();
        String selectQuery;
        String[] strNamaWilayah;

        Cursor c;
        selectQuery = "SELECT " + kolomIdKabKot + ", " + kolomNamaWilayah + " FROM " + TabelWilayah + " WHERE " + kolomIdProv + " = ? AND " + kolomIdJenis + " = '2'";
        c = db.rawQuery(selectQuery, new String[]{strProv});
        strNamaWilayah = new String[c.getCount()];

        int i = 0;
        if(c.moveToFirst())
        {
            do {
                strNamaWilayah[i] = c.getString(0) + " - " + c.getString(1);
                i++;
            }
            while(c.moveToNext());
        }
        c.close();
        return strNamaWilayah;
    }

    /**
     * Looks up the name for an id: "0000" is matched against type '0', any other id against type
     * '1'. Returns "" when nothing matches and the first row's name when several do.
     */
    public String getNamaProvById(String strIdProv){
        db = this.getReadableDatabase();
        String strNamaProv = "";
        Cursor c;
        String selectQuery;
        if (strIdProv.equals("0000")){
            selectQuery = "SELECT " + kolomNamaWilayah + " FROM " + TabelWilayah + " WHERE " + kolomIdProv + " = ? AND " + kolomIdJenis + " = '0'";
        } else {
            selectQuery = "SELECT " + kolomNamaWilayah + " FROM " + TabelWilayah + " WHERE " + kolomIdProv + " = ? AND " + kolomIdJenis + " = '1'";
        }

        c = db.rawQuery(selectQuery, new String[]{strIdProv});

        if(c.moveToFirst())
        {
            strNamaProv = c.getString(0);
        }
        c.close();

        return strNamaProv;
    }

    /**
     * Same delete-then-transaction pattern as addAllWilayah; with no primary key here, every
     * element becomes a row.
     */
    public void addAllDataMonitor1(List<DaftarMonitor1> list) {
        db = this.getWritableDatabase();

        db.execSQL("DELETE FROM " + TabelMonitor1);
        db.beginTransaction();
        try {
            ContentValues value = new ContentValues();

            for (DaftarMonitor1 singleData: list){
                value.put(kolomIdWilayahProvKab, singleData.getMfd());
                value.put(kolomNamaWilayahProvKab, singleData.getNamaWilayah());
                value.put(kolomPublikasi, singleData.getNpub());
                value.put(kolomBRSIndo, singleData.getNbrs_id());
                value.put(kolomBRSEng, singleData.getNbrs_en());
                value.put(kolomKegiatan, singleData.getNkeg());
                value.put(kolomLinkTabStat, singleData.getNlinktabstatis());
                value.put(kolomLinkTabDin, singleData.getNlinktabdinamis());
                value.put(kolomTotal, singleData.getnTotal());

                db.insert(TabelMonitor1, null, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    public List<DaftarMonitor1> getAllMonitor1() {
        List<DaftarMonitor1> daftarMonitor1s = new ArrayList<>();

        db = this.getReadableDatabase();
        Cursor c;
        String selectQuery = "SELECT * FROM " + TabelMonitor1;
        c = db.rawQuery(selectQuery, null);

        if (c != null && c.moveToFirst()) {
            do {
                // Nine columns in table order: mfd, name, publikasi, brsInd, brsEng, kegiatan,
                // linkTabStat, linkTabDin, total.
                DaftarMonitor1 data = new DaftarMonitor1(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8));
                daftarMonitor1s.add(data);
            } while (c.moveToNext());
        }
        c.close();

        return daftarMonitor1s;
    }

    /**
     * Returns mfd, name, publikasi, brsInd and brsEng for the rows chosen by strCode, whose first
     * character picks the filter.
     */
    public List<DaftarMonitor1> getScatter(String strCode) {
        List<DaftarMonitor1> daftarMonitor1s = new ArrayList<>();
        String strSQLquery;
        String strProv;
        String strValue;
        String[] selectionArgs = null;

            // A code longer than one character also carries a province prefix in its last two
            // characters: "331" gives strValue "3" and strProv "31", while "2" gives strValue "2"
            // and no prefix.
            if (strCode.length() != 1){
                strProv = strCode.substring(Math.max(0, strCode.length() - 2));
                strValue = strCode.substring(0, 1);
            } else {
                strProv = "";
                strValue = strCode;
            }

            switch (strValue){
                // Every row.
                case "0":
                    strSQLquery = "SELECT " + kolomIdWilayahProvKab + ", " + kolomNamaWilayahProvKab + ", " + kolomPublikasi +
                            ", " + kolomBRSIndo + ", " + kolomBRSEng + " FROM " + TabelMonitor1;
                    break;
                // Codes ending in "00" other than "0000"; NOT applies only to the equality,
                // because NOT binds tighter than AND in SQLite.
                case "1":
                    strSQLquery =  "SELECT " + kolomIdWilayahProvKab + ", " + kolomNamaWilayahProvKab + ", " + kolomPublikasi +
                            ", " + kolomBRSIndo + ", " + kolomBRSEng + " FROM " + TabelMonitor1 + " WHERE NOT " +
                            kolomIdWilayahProvKab + " = '" + "0000" + "' AND " + kolomIdWilayahProvKab + " LIKE '%00'";
                    break;
                // Every code not ending in "00".
                case "2":
                    strSQLquery = "SELECT " + kolomIdWilayahProvKab + ", " + kolomNamaWilayahProvKab + ", " + kolomPublikasi +
                            ", " + kolomBRSIndo + ", " + kolomBRSEng + " FROM " + TabelMonitor1 + " WHERE " +
                            kolomIdWilayahProvKab + " NOT LIKE '%00'";
                    break;
                // As case 2, limited to codes starting with strProv; ? || '%' appends the wildcard
                // to the bound value, so "31" matches "3171" but not "3100". A '%' or '_' inside
                // strProv also acts as a wildcard.
                case "3":
                    strSQLquery = "SELECT " + kolomIdWilayahProvKab + ", " + kolomNamaWilayahProvKab + ", " + kolomPublikasi +
                            ", " + kolomBRSIndo + ", " + kolomBRSEng + " FROM " + TabelMonitor1 + " WHERE " +
                            kolomIdWilayahProvKab + " NOT LIKE '%00' AND " + kolomIdWilayahProvKab + " LIKE ? || '%'";
                    selectionArgs = new String[]{strProv};
                    break;
                default:
                    strSQLquery = "";
                    break;
            }

        Cursor c;
        db = this.getReadableDatabase();

        c = db.rawQuery(strSQLquery, selectionArgs);

        if (c != null && c.moveToFirst()) {
            do {
                // Five-argument constructor matching the five selected columns.
                DaftarMonitor1 data = new DaftarMonitor1(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4));
                daftarMonitor1s.add(data);
            } while (c.moveToNext());
        }
        c.close();

        return daftarMonitor1s;
    }
}
