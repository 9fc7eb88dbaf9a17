// Stand-in for the app's web API (service/ApiQuery base .../ws/v1): answers its GET queries from data.json and files/.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Serves the API under "/ws/v1" (the prefix may also be left out) and the placeholder files under "/files/".
 * Data keys starting with "_" are for selection only and never served; a key "x_offset" (days from today) is
 * served as "x" = yyyy-MM-dd; "{base}" in a string becomes "http://" + the request's Host.
 * Run: java stubs/webapi/WebApiServer.java [port] (from the project root, or -Dwebapi.dir=path/to/stubs/webapi).
 */
public final class WebApiServer implements HttpHandler {
    public static final String PREFIX = "/ws/v1";
    private static final int PAGE_SIZE = 20;
    private static final Set<String> PAGED = Set.of("jobaviz", "lokaviz");
    private static final Set<String> WITH_CONTENTS = Set.of("scholarships", "assistances");
    private static final Set<String> NOT_COLLECTIONS = Set.of("regions", "splash", "menus");
    private static boolean log;

    private final Path dir;
    private final Map<String, Object> data;

    private WebApiServer(Path dir) throws IOException {
        this.dir = dir;
        this.data = map(new Json(Files.readString(dir.resolve("data.json"))).value());
    }

    public static void main(String[] args) throws IOException {
        log = true;
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Web API stand-in: http://127.0.0.1:" + server.getAddress().getPort() + PREFIX);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one); the bound port is getAddress().getPort(); stop(0) ends it. */
    public static HttpServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("webapi.dir", "stubs/webapi"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new WebApiServer(dir));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "webapi");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(PREFIX + "/")) {
                path = path.substring(PREFIX.length());
            }
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            Object result = null;
            body = null;
            if (!"GET".equals(ex.getRequestMethod())) {
                code = 405;
                ex.getResponseHeaders().set("Allow", "GET");
            } else if (seg.size() == 2 && seg.get(0).equals("files") && seg.get(1).matches("[\\w-]+\\.\\w+")) {
                Path file = dir.resolve("files").resolve(seg.get(1));
                if (Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = seg.get(1).endsWith(".pdf") ? "application/pdf" : seg.get(1).endsWith(".png") ? "image/png" : "application/octet-stream";
                }
            } else {
                result = route(seg, query(ex.getRequestURI().getRawQuery()));
                if (result != null) body = Json.write(export(result, base)).getBytes(StandardCharsets.UTF_8);
            }
            if (body == null && code == 200) code = 404;
        } catch (NumberFormatException e) {
            code = 400;
            body = null;
        } catch (RuntimeException e) {
            code = 500;
            body = null;
            e.printStackTrace();
        }
        if (body == null) {
            body = ("{\"error\":" + code + "}").getBytes(StandardCharsets.UTF_8);
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        // The app keeps what it fetched only when the answer may be cached.
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=300");
        // PDF documents go out chunked, with no Content-Length, as a server that streams them sends them.
        ex.sendResponseHeaders(code, "application/pdf".equals(type) ? 0 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Null means 404. Region 0 is the zone flow's "no region" (a new Region()): any region. */
    private Object route(List<String> s, Map<String, String> q) {
        if (s.isEmpty()) return null;
        if (s.get(0).equals("regions")) {
            if (s.size() == 1) return regions(null);
            if (s.size() == 2 && s.get(1).equals("zones")) return regions(q.get("type"));
            String region = s.get(1).equals("0") ? null : s.get(1);
            if (region != null && find(list("regions"), region) == null) return null;
            if (region != null && s.size() == 3 && s.get(2).equals("splash")) return splash("_region", region, null);
            return s.size() > 2 ? collection(s.subList(2, s.size()), region, q) : null;
        }
        if (s.get(0).equals("zones")) {
            if (s.size() == 1) return zones(q.get("type"));
            return s.size() == 3 && s.get(2).equals("splash") ? splash("_zone", s.get(1), q.get("type")) : null;
        }
        return collection(s, null, q);
    }

    /** [name], [name, id], [restaurants, id, menus]; by region (path) and zone (param "zone"). */
    private Object collection(List<String> s, String region, Map<String, String> q) {
        String name = s.get(0);
        if (NOT_COLLECTIONS.contains(name) || list(name) == null) return null;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object o : list(name)) {
            Map<String, Object> item = map(o);
            if ((region == null || region.equals(regionOf(item))) && (!q.containsKey("zone") || q.get("zone").equals(str(item.get("_zone"))))) {
                items.add(item);
            }
        }
        if (PAGED.contains(name)) return s.size() == 1 ? page(items, q) : null;
        if (s.size() == 1) return items;
        Map<String, Object> item = find(items, s.get(1));
        if (item == null || s.size() > 3) return null;
        if (s.size() == 3) {
            Object menus = s.get(2).equals("menus") && name.equals("restaurants") ? map(data.get("menus")).get(s.get(1)) : null;
            return nonEmpty(menus);
        }
        return WITH_CONTENTS.contains(name) ? nonEmpty(item.get("_contents")) : List.of(item);
    }

    /** Job and housing offers: the CROUS "code", the search criteria, then page "page" of 20. */
    private Object page(List<Map<String, Object>> items, Map<String, String> q) {
        String regionOfCode = null;
        for (Object r : list("regions")) {
            if (q.containsKey("code") && q.get("code").equals(map(r).get("_identify"))) regionOfCode = str(map(r).get("id"));
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if ((!q.containsKey("code") || str(regionOf(item)).equals(regionOfCode)) && matches(map(item.get("_match")), q)) hits.add(item);
        }
        int page = Math.max(1, q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1);
        int from = Math.min((page - 1) * PAGE_SIZE, hits.size());
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("nb_results", hits.size());
        query.put("page", page);
        query.put("per_page", PAGE_SIZE);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("query", query);
        result.put("results", hits.subList(from, Math.min(from + PAGE_SIZE, hits.size())));
        return result;
    }

    /** A criterion the offer knows: a flag filters only when "1"; else the offer's code is one of the comma list. */
    private static boolean matches(Map<String, Object> match, Map<String, String> q) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            String v = e.getValue();
            if (e.getKey().equals("code_lieu")) {
                Map<String, Object> places = map(match.get("lieu"));
                boolean in = q.containsKey("type_lieu") ? v.equals(str(places.get(q.get("type_lieu")))) : places.containsValue(v);
                if (!in) return false;
                continue;
            }
            Object has = match.get(e.getKey());
            if (has instanceof Boolean) {
                if (v.equals("1") && !(Boolean) has) return false;
            } else if (has != null && !Arrays.asList(v.split(",")).contains(str(has))) {
                return false;
            }
        }
        return true;
    }

    /** Regions with their zones; with a type, only zones that have items of that type (and regions left with some). */
    private List<Object> regions(String type) {
        List<Object> out = new ArrayList<>();
        for (Object o : list("regions")) {
            Map<String, Object> region = new LinkedHashMap<>(map(o));
            List<Object> zones = new ArrayList<>();
            for (Object z : (List<?>) region.get("zones")) {
                if (type == null || hasItems(type, z)) zones.add(z);
            }
            region.put("zones", zones);
            if (type == null || !zones.isEmpty()) out.add(region);
        }
        return out;
    }

    private List<Object> zones(String type) {
        List<Object> out = new ArrayList<>();
        for (Object o : list("regions")) {
            for (Object z : (List<?>) map(o).get("zones")) {
                if (type == null || hasItems(type, z)) out.add(z);
            }
        }
        return out;
    }

    private boolean hasItems(String type, Object zone) {
        List<Object> items = NOT_COLLECTIONS.contains(type) ? null : list(type);
        if (items != null) {
            for (Object item : items) {
                if (str(map(zone).get("id")).equals(str(map(item).get("_zone")))) return true;
            }
        }
        return false;
    }

    /** The splash object of a region ("_region") or zone ("_zone"), of the asked type if it has one. */
    private Object splash(String key, String id, String type) {
        for (Object o : list("splash")) {
            Map<String, Object> splash = map(o);
            if (id.equals(str(splash.get(key))) && (type == null || splash.get("_type") == null || type.equals(splash.get("_type")))) {
                return splash;
            }
        }
        return null;
    }

    /** "_region", else "regionId", else the region of "_zone". */
    private String regionOf(Map<String, Object> item) {
        Object region = item.containsKey("_region") ? item.get("_region") : item.get("regionId");
        if (region == null && item.get("_zone") != null) {
            for (Object r : list("regions")) {
                if (find((List<?>) map(r).get("zones"), str(item.get("_zone"))) != null) region = map(r).get("id");
            }
        }
        return region == null ? null : str(region);
    }

    private List<Object> list(String key) {
        Object v = data.get(key);
        return v instanceof List ? castList(v) : null;
    }

    private static Map<String, Object> find(List<?> items, String id) {
        for (Object o : items) {
            if (id.equals(str(map(o).get("id")))) return map(o);
        }
        return null;
    }

    private static Object nonEmpty(Object list) {
        return list instanceof List && !((List<?>) list).isEmpty() ? list : null;
    }

    /** The served form of the data: no "_" keys, dates from day offsets, links on this server. */
    private static Object export(Object o, String base) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(o).entrySet()) {
                String k = e.getKey();
                if (k.startsWith("_")) continue;
                if (k.endsWith("_offset") && e.getValue() instanceof Number) {
                    out.put(k.substring(0, k.length() - 7), LocalDate.now().plusDays(((Number) e.getValue()).longValue()).toString());
                } else {
                    out.put(k, export(e.getValue(), base));
                }
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<?>) o) out.add(export(v, base));
            return out;
        }
        return o instanceof String ? ((String) o).replace("{base}", base) : o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String str(Object o) {
        return o instanceof Double && (Double) o == Math.rint((Double) o) ? Long.toString(((Double) o).longValue()) : String.valueOf(o);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object o) {
        return (List<Object>) o;
    }

    /** Just enough JSON: objects keep their key order, integers are Long, other numbers Double. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                do {
                    skip();
                    String k = (String) value();
                    skip();
                    expect(':');
                    m.put(k, value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("} expected at " + i);
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                do {
                    l.add(value());
                    skip();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("] expected at " + i);
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') { ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16); i += 4; }
                        else if (ch == 'n') ch = '\n';
                        else if (ch == 't') ch = '\t';
                        else if (ch == 'r') ch = '\r';
                        else if (ch == 'b') ch = '\b';
                        else if (ch == 'f') ch = '\f';
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("value expected at " + i);
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException(c + " expected at " + (i - 1));
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<String, Object> e : map(o).entrySet()) {
                    b.append(sep);
                    write(e.getKey(), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                String sep = "";
                for (Object v : (List<?>) o) {
                    b.append(sep);
                    write(v, b);
                    sep = ",";
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(o);
            }
        }
    }
}
