// Stand-in for the app's outside services on one local port: the monitoring JSON API, the SOAP sign-in
// service (login, pegawai_data), postData's log receiver and the Firebase node x-men. Every answer is
// computed from the data file (stubs/data.json) and the request's path.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the data file once at start and indexes its regions by code in a sorted map, so region
 * lists come out in code order. One loopback context receives every path, and its handler
 * dispatches on the path prefix. An unknown path, an endpoint api does not know, or a
 * RuntimeException while answering (such as an unknown region) is sent as 404 "not found"; a SOAP
 * reply holding a Fault is sent with status 500. Dates in the data file may be relative to today,
 * so answers change with the current date. The log list is synchronized and the SOAP counter is
 * atomic, because the pool's threads share them.
 */
public class LocalServer {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String[] USER_FIELDS = {"nipbaru", "niplama", "nama", "unitkerja_id", "unitkerja",
            "wilayah_id", "wilayah", "email", "url_foto", "status", "jabatan"};
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final TreeMap<String, JsonObject> regions = new TreeMap<>();
    private final List<Map<String, String>> logs = new ArrayList<>();
    private final AtomicInteger soapCalls = new AtomicInteger();

    private LocalServer(int port, String dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement e : db.getAsJsonArray("regions")) regions.put(str(e, "code"), e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static LocalServer start(int port, String dataFile) throws IOException {
        return new LocalServer(port, dataFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The forms postData sent, oldest first (the last 100). */
    public synchronized List<Map<String, String>> getLogs() {
        return new ArrayList<>(logs);
    }

    /** Number of POSTs to /soap so far. */
    public int getSoapCalls() {
        return soapCalls.get();
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("LocalServer on http://127.0.0.1:" + s.getPort() + " (data " + args[1] + ")");
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), body = null, type = "application/json; charset=utf-8";
        int code = 200;
        try {
            if (path.startsWith("/monitoring/api/request/")) {
                String[] q = path.substring(24).split("/");
                body = api(Arrays.copyOfRange(q, 1, q.length));
            } else if (path.equals("/soap")) {
                soapCalls.incrementAndGet();
                type = "text/xml; charset=utf-8";
                body = soap(x);
                if (body.contains("<SOAP-ENV:Fault>")) code = 500;
            } else if (path.equals("/log")) {
                body = log(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else if (path.equals("/x-men.json")) {
                String base = "http://127.0.0.1:" + getPort();
                JsonObject o = new JsonObject();
                o.addProperty("wolverine", base + "/soap");
                o.addProperty("jane", str(db, "key"));
                o.addProperty("cyclops", base + "/log");
                body = o.toString();
            }
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            code = 404;
            body = "not found";
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    // ---- monitoring API: q = endpoint followed by its path parameters ----
    private String api(String[] q) {
        String d = q.length > 1 ? q[1] : "";
        int now = year();
        switch (q[0]) {
            case "list_wilayah": {
                List<JsonObject> rows = new ArrayList<>();
                for (String c : regions.keySet())
                    rows.add(row("idProv", prov(c), "idKabKot", c, "idJenis", c.equals("0000") ? "0" : c.endsWith("00") ? "1" : "2",
                            "namaWilayah", str(regions.get(c), "name")));
                return answer(rows);
            }
            case "visitor": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                List<int[]> m = months(d, y);
                for (int i = 0; i < m.size(); i++) {
                    int days = y == now && i + 1 == LocalDate.now().getMonthValue() ? LocalDate.now().getDayOfMonth() : YearMonth.of(y, i + 1).lengthOfMonth();
                    rows.add(row("visitor", m.get(i)[0], "visitorunik", m.get(i)[1],
                            "visitor_perhari", dec(m.get(i)[0] / (double) days), "visitorunik_perhari", dec(m.get(i)[1] / (double) days)));
                }
                return answer(rows);
            }
            case "list_latest_all": {
                List<JsonObject> rows = new ArrayList<>();
                JsonObject m1 = latestM1(d);
                if (m1 != null) {
                    String t = montime(m1);
                    rows.add(row("id_monitoring", "monitor1", "id_transaction", str(m1, "id"), "montime", t));
                    rows.add(row("id_monitoring", "monitor3", "id_transaction", "m3-" + d, "montime", t));
                    rows.add(row("id_monitoring", "monitor4", "id_transaction", m4id(d, now, LocalDate.now().getMonthValue()), "montime", t));
                    rows.add(row("id_monitoring", "monitor5", "id_transaction", "m5-" + d + "-" + now, "montime", t));
                }
                return answer(rows);
            }
            case "data_monitor1": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : region(d).getAsJsonArray("m1"))
                    if (str(e, "id").equals(q[2])) rows.add(m1Row(e.getAsJsonObject()));
                return answer(rows);
            }
            case "list_monitor4_tahun":
            case "list_monitor5_tahun": {
                List<JsonObject> rows = new ArrayList<>();
                for (int y = region(d).get("since").getAsInt(); y <= now; y++)
                    rows.add(row("tahun", y, "id_transaction", q[0].contains("4") ? m4id(d, y, y == now ? LocalDate.now().getMonthValue() : 12) : "m5-" + d + "-" + y));
                return answer(rows);
            }
            case "list_monitor4_bulan": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                if (y >= region(d).get("since").getAsInt() && y <= now)
                    for (int m = 1; m <= (y == now ? LocalDate.now().getMonthValue() : 12); m++)
                        rows.add(row("id_transaction", m4id(d, y, m), "tahun", y, "bulan", m));
                return answer(rows);
            }
            case "data_monitor4_712":
                return answer(List.of(pubCounts(d, Integer.parseInt(q[3]))));
            case "data_monitor4_1315": {
                YearMonth ym = YearMonth.of(Integer.parseInt(q[3]), Integer.parseInt(q[4]));
                return answer(List.of(brsCounts(d, t -> YearMonth.from(t).equals(ym))));
            }
            case "data_monitor4_16":
                return answer(List.of(copy(region(d).getAsJsonObject("m4"))));
            case "data_monitor3": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : region(d).getAsJsonArray("m3")) {
                    JsonArray a = e.getAsJsonArray();
                    rows.add(row("tahun_data", a.get(0).getAsString(), "nvar_tabdinamis", a.get(1).getAsString(), "nsubjek_tabdinamis", a.get(2).getAsString()));
                }
                return answer(rows);
            }
            case "data_monitor5_17": case "data_monitor5_18": case "data_monitor5_9": case "data_monitor5_10": {
                boolean thisYear = q[0].endsWith("17") || q[0].endsWith("18");
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : items("publikasi", d)) {
                    LocalDate r = date(p.get("rilis"));
                    if (r != null && (!thisYear || r.getYear() == y)) rows.add(row("judul_ind", str(p, "judul"), "tgl_rilis", r, "hit", str(p, "hit")));
                }
                return answer(ranked(rows, "hit", q[0].endsWith("17") || q[0].endsWith("9")));
            }
            case "data_monitor5_13": case "data_monitor5_14": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : items("brs", d)) {
                    LocalDate t = date(b.get("tgl"));
                    if (t.getYear() == y) rows.add(row("judul_ind", str(b, "judul"), "tgl_rilis_ind", t, "subjek_ind", str(b, "subjek"),
                            "hit_ind", str(b, "hit_ind"), "hit_eng", b.has("hit_eng") ? str(b, "hit_eng") : "0"));
                }
                return answer(ranked(rows, "hit_ind", q[0].endsWith("13")));
            }
            case "data_monitor5_7": {
                int y = Integer.parseInt(q[3]);
                Map<String, int[]> sums = new LinkedHashMap<>();
                for (JsonObject b : items("brs", d))
                    if (date(b.get("tgl")).getYear() == y) {
                        int[] s = sums.computeIfAbsent(str(b, "subjek"), k -> new int[2]);
                        s[0] += b.get("hit_ind").getAsInt();
                        s[1] += b.has("hit_eng") ? b.get("hit_eng").getAsInt() : 0;
                    }
                List<JsonObject> rows = new ArrayList<>();
                sums.forEach((k, s) -> rows.add(row("subjek_ind", k, "hit_ind", s[0], "hit_eng", s[1])));
                return answer(ranked(rows, "hit_ind", true));
            }
            case "data_monitor5_1": case "data_monitor5_2": case "data_monitor5_4": case "data_monitor5_5":
            case "hit_all_tstatis": case "hit_all_tdinamis": {
                boolean statis = q[0].endsWith("_1") || q[0].endsWith("_2") || q[0].endsWith("tstatis");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : tables(d, statis))
                    rows.add(row("judul_ind", str(t, "judul"), "tgl_update", date(t.get("tgl")), "subjek_ind", str(t, "subjek"), "hit", str(t, "hit")));
                boolean bottom = q[0].endsWith("_2") || q[0].endsWith("_5");
                return bottom ? answer(ranked(rows, "hit", false)) : answer(q[0].startsWith("hit_all") ? sorted(rows, "hit", true) : ranked(rows, "hit", true));
            }
            case "data_monitor5_3": case "data_monitor5_6": {
                Map<String, Integer> sums = new LinkedHashMap<>();
                for (JsonObject t : tables(d, q[0].endsWith("3"))) sums.merge(str(t, "subjek"), t.get("hit").getAsInt(), Integer::sum);
                List<JsonObject> rows = new ArrayList<>();
                sums.forEach((k, s) -> rows.add(row("subjek_ind", k, "totalhit", s)));
                return answer(sorted(rows, "totalhit", true));
            }
            case "data_compare": {
                List<JsonObject> rows = new ArrayList<>();
                for (String c : compared(d)) {
                    JsonObject r = row("mfd", c), m1 = m1Row(latestM1(c));
                    for (String k : m1.keySet()) if (k.startsWith("n")) r.add(k, m1.get(k));
                    copyInto(r, copy(region(c).getAsJsonObject("m4")));
                    copyInto(r, pubCounts(c, now));
                    copyInto(r, brsCounts(c, t -> t.getYear() == now));
                    rows.add(r);
                }
                return answer(rows);
            }
            case "lastupdate_compare": {
                List<JsonObject> rows = new ArrayList<>();
                for (String c : compared(d)) {
                    JsonObject r = row("mfd", c), m1 = m1Row(latestM1(c));
                    for (String k : m1.keySet()) if (k.startsWith("lastdate_")) r.add(k, m1.get(k));
                    r.addProperty("montime", montime(latestM1(c)));
                    rows.add(r);
                }
                return answer(rows);
            }
            case "visitor_seprov": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                for (String c : compared(d)) rows.add(visitorTotals(row("mfd", c), c, y));
                return answer(rows);
            }
            case "visitor_konten": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                for (String c : regions.keySet()) {
                    JsonObject m1 = m1Row(latestM1(c));
                    int konten = 0;
                    for (String k : new String[]{"npub", "nbrs_id", "nbrs_en", "nkeg", "nlinktabstatis", "nlinktabdinamis"}) konten += m1.get(k).getAsInt();
                    JsonObject r = visitorTotals(row("mfd", c.equals("0000") ? "0" : c), c, y);
                    r.addProperty("konten_utama", Integer.toString(konten));
                    rows.add(r);
                }
                return answer(rows);
            }
            case "sum_annual_arc": {
                int y = Integer.parseInt(q[3]);
                TreeMap<LocalDate, Integer> count = new TreeMap<>();
                for (JsonObject p : items("publikasi", null)) {
                    LocalDate j = date(p.get("jadwal"));
                    if (j != null && j.getYear() == y) count.merge(j, 1, Integer::sum);
                }
                List<JsonObject> rows = new ArrayList<>();
                count.forEach((j, n) -> rows.add(row("tgl_jadwal", j, "npub", n)));
                return answer(rows);
            }
            case "data_monitor5_16": {
                int y = Integer.parseInt(q[3]);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : items("publikasi", d)) {
                    LocalDate j = date(p.get("jadwal"));
                    if (j != null && j.getYear() == y) rows.add(row("tgl_jadwal", j, "judul_ind", str(p, "judul"), "tgl_rilis", date(p.get("rilis"))));
                }
                rows.sort(Comparator.comparing(r -> str(r, "tgl_jadwal")));
                return answer(rows);
            }
            default:
                return null;
        }
    }

    /** The envelope the app parses: ndata = row count, data = the array as text. */
    private static String answer(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        JsonObject o = new JsonObject();
        o.addProperty("ndata", Integer.toString(rows.size()));
        o.addProperty("data", a.toString());
        return o.toString();
    }

    /** A row of string values (no quote or backslash inside); null and missing dates become JSON null. */
    private static JsonObject row(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : new JsonPrimitive(kv[i + 1].toString().replace("\"", "").replace("\\", "")));
        return o;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingInt(r -> Integer.parseInt(str(r, key)));
        rows.sort(desc ? c.reversed() : c);
        return rows;
    }

    /** Top (descending) or bottom (ascending) hits, at most 5. */
    private static List<JsonObject> ranked(List<JsonObject> rows, String key, boolean top) {
        List<JsonObject> s = sorted(rows, key, top);
        return new ArrayList<>(s.subList(0, Math.min(5, s.size())));
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static String dec(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static int year() {
        return LocalDate.now().getYear();
    }

    /** A date of the data file: a number = that many days before today, MM-dd = in the current year, else yyyy-MM-dd. */
    private static LocalDate date(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.getAsJsonPrimitive().isNumber()) return LocalDate.now().minusDays(e.getAsInt());
        String s = e.getAsString();
        return LocalDate.parse(s.length() == 5 ? year() + "-" + s : s);
    }

    private static String prov(String c) {
        return c.equals("0000") ? c : c.substring(0, 2) + "00";
    }

    private static String m4id(String d, int y, int m) {
        return "m4-" + d + "-" + y + "-" + m;
    }

    private JsonObject region(String c) {
        JsonObject r = regions.get(c);
        if (r == null) throw new IllegalArgumentException("unknown region " + c);
        return r;
    }

    /** The parent row's code, then the provinces (for 0000) or the regencies of province PP (for PPxx). */
    private List<String> compared(String p) {
        List<String> l = new ArrayList<>();
        boolean nation = p.equals("0000");
        String pp = p.substring(0, 2);
        l.add(region(nation ? p : pp + "00").get("code").getAsString());
        for (String c : regions.keySet())
            if (nation ? c.endsWith("00") && !c.equals("0000") : c.startsWith(pp) && !c.endsWith("00")) l.add(c);
        return l;
    }

    private JsonObject latestM1(String c) {
        JsonObject best = null;
        for (JsonElement e : region(c).getAsJsonArray("m1"))
            if (best == null || date(e.getAsJsonObject().get("montime")).isAfter(date(best.get("montime")))) best = e.getAsJsonObject();
        return best;
    }

    private static String montime(JsonObject run) {
        return date(run.get("montime")) + " 09:00:00";
    }

    /** A monitor1 run as data_monitor1 answers it: the counts and the lastdate_* dates. */
    private static JsonObject m1Row(JsonObject run) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : run.entrySet())
            if (e.getKey().startsWith("lastdate_")) r.addProperty(e.getKey(), date(e.getValue()).toString());
            else if (!e.getKey().equals("id") && !e.getKey().equals("montime")) r.addProperty(e.getKey(), e.getValue().getAsString());
        return r;
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject r = new JsonObject();
        o.entrySet().forEach(e -> r.addProperty(e.getKey(), e.getValue().getAsString()));
        return r;
    }

    private static void copyInto(JsonObject to, JsonObject from) {
        from.entrySet().forEach(e -> to.add(e.getKey(), e.getValue()));
    }

    /** The rows of one list of the data file (publikasi, brs, tabel), of one region or (null) all. */
    private List<JsonObject> items(String list, String mfd) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(list))
            if (mfd == null || str(e, "mfd").equals(mfd)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> tables(String d, boolean statis) {
        return items("tabel", d).stream().filter(t -> str(t, "jenis").equals(statis ? "statis" : "dinamis")).collect(Collectors.toList());
    }

    /** A year's publications: ARC by schedule date (released, released on another date, cancelled, not released), non-ARC by release date. */
    private JsonObject pubCounts(String d, int y) {
        int total = 0, rilis = 0, tunda = 0, batal = 0, nonarc = 0;
        for (JsonObject p : items("publikasi", d)) {
            LocalDate j = date(p.get("jadwal")), r = date(p.get("rilis"));
            if (j == null) {
                if (r != null && r.getYear() == y) nonarc++;
            } else if (j.getYear() == y) {
                total++;
                if (r != null) {
                    rilis++;
                    if (!r.equals(j)) tunda++;
                } else if (p.has("batal")) batal++;
            }
        }
        return row("pub_arc_total", total, "pub_arc_rilis", rilis, "pub_arc_norilis", total - rilis - batal,
                "pub_arc_tunda", tunda, "pub_arc_batal", batal, "pub_nonarc", nonarc);
    }

    /** BRS released on the dates taken: brs_id all of them, brs_en those with an English edition (hit_eng). */
    private JsonObject brsCounts(String d, Predicate<LocalDate> when) {
        int id = 0, en = 0;
        for (JsonObject b : items("brs", d))
            if (when.test(date(b.get("tgl")))) {
                id++;
                if (b.has("hit_eng")) en++;
            }
        return row("brs_id", id, "brs_en", en);
    }

    /** The region's visitor months of a year ([visitor, visitorunik]); the current year is key "cur", cut at this month. */
    private List<int[]> months(String c, int y) {
        JsonObject v = region(c).getAsJsonObject("visitor");
        JsonElement e = v.get(y == year() ? "cur" : Integer.toString(y));
        List<int[]> l = new ArrayList<>();
        if (e != null)
            for (JsonElement m : e.getAsJsonArray())
                if (y != year() || l.size() < LocalDate.now().getMonthValue()) l.add(new int[]{m.getAsJsonArray().get(0).getAsInt(), m.getAsJsonArray().get(1).getAsInt()});
        return l;
    }

    private JsonObject visitorTotals(JsonObject r, String c, int y) {
        int v = 0, u = 0;
        for (int[] m : months(c, y)) {
            v += m[0];
            u += m[1];
        }
        r.addProperty("total_visitor", Integer.toString(v));
        r.addProperty("total_visitorunik", Integer.toString(u));
        return r;
    }

    // ---- SOAP sign-in service ----
    private String soap(HttpExchange x) {
        Element op;
        Map<String, String> arg = new HashMap<>();
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element body = (Element) f.newDocumentBuilder().parse(x.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0);
            op = firstElement(body.getFirstChild());
            for (Element c = firstElement(op.getFirstChild()); c != null; c = firstElement(c.getNextSibling()))
                arg.put(c.getLocalName(), c.getTextContent());
        } catch (Exception e) {
            return fault("Client", "Permintaan tidak dapat dibaca");
        }
        boolean keyOk = str(db, "key").equals(arg.get("key"));
        switch (op.getLocalName()) {
            case "login": {
                JsonObject u = user(arg.get("username"));
                boolean ok = keyOk && u != null && str(u, "password").equals(arg.get("password"));
                String text = !keyOk ? "Kunci aplikasi tidak dikenal" : ok ? "Login berhasil" : "Username atau password salah";
                return result("login", "result_login", "<kode>" + (ok ? 1 : 0) + "</kode><keterangan>" + esc(text) + "</keterangan>");
            }
            case "pegawai_data": {
                JsonObject u = user(arg.get("input"));
                if (!keyOk || u == null) return fault("Client", "Data pegawai tidak ditemukan");
                StringBuilder sb = new StringBuilder();
                for (String k : USER_FIELDS)
                    sb.append('<').append(k).append('>').append(esc(k.equals("email") ? str(u, "username") + "@office.example" : str(u, k))).append("</").append(k).append('>');
                return result("pegawai_data", "result_pegawai_data", sb.toString());
            }
            default:
                return fault("Client", "Operasi tidak dikenal: " + op.getLocalName());
        }
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    /** The user with this username (a mail suffix, if any, is dropped), or null. */
    private JsonObject user(String name) {
        if (name == null) return null;
        String bare = name.contains("@") ? name.substring(0, name.indexOf('@')) : name;
        for (JsonElement e : db.getAsJsonArray("users"))
            if (str(e, "username").equals(bare)) return e.getAsJsonObject();
        return null;
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + SOAP_NS
                + "\" xmlns:ns1=\"urn:server\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><SOAP-ENV:Body>"
                + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
    }

    private static String result(String op, String type, String fields) {
        return envelope("<ns1:" + op + "Response><return xsi:type=\"ns1:" + type + "\">" + fields + "</return></ns1:" + op + "Response>");
    }

    private static String fault(String code, String text) {
        return envelope("<SOAP-ENV:Fault><faultcode>SOAP-ENV:" + code + "</faultcode><faultstring>" + esc(text) + "</faultstring></SOAP-ENV:Fault>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- log receiver ----
    private String log(String form) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : form.split("&"))
            if (!kv.isEmpty()) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        synchronized (this) {
            logs.add(m);
            if (logs.size() > 100) logs.remove(0);
        }
        System.out.println("log: " + m);
        return "OK";
    }
}
