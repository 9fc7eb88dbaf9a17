// Stand-in for the beacon API that the com.rallarex SDK calls (UriGenerator, https://sdk.beaconapi.example/api).
package beaconapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Small working stand-in for the SDK's beacon API, on the plain JDK. It answers from its data file
 * (beaconapi.json beside this file: apps with token and secret, their beacons, the notifications the
 * beacons lead to). Every API call must carry the SDK's signature ("Authorization: kairos token:hmac"
 * and x-date, see Utils.getHmacHeaders), checked with the app's secret, or with the analytics secret for
 * analytics posts; a wrong one gets 401.
 * <pre>
 * GET    /api/v1.1/start_transaction/{client}/{uuid}/{major}/{minor}  {"transaction_id"}; 404: beacon not of the app
 * GET    /api/v1/notification/{transaction}/{client}/{uuid}/{major}/{minor}/{timestamp}/{lang}
 *        the beacon's notification, teaser in lang (else en), images for the screen sizes of the data;
 *        204: the beacon has none or the transaction had it already; 404: unknown transaction
 * POST   /api/v1/analytics/{client}/multi {"analytics":[...]}  204, events kept for the client; 400: no array
 * GET    /api/v1/analytics/{client}  the events kept for the client (to check what the SDK sent)
 * DELETE /api/v1/erase_client_history/{client}  204, the client's events and transactions are gone
 * GET    /api/images/{notification}-{w}x{h}.png, /api/pages/{notification}  a notification's image and link page
 * </pre>
 * Run from the project root: java stubs/beaconapi/BeaconApiServer.java [port (8091; 0 = any)] [data file];
 * tests can call start(0, "stubs/beaconapi/beaconapi.json") instead.
 */
public class BeaconApiServer {

    private static final class Transaction {
        final String token, client, beacon;
        boolean delivered;

        Transaction(String token, String client, String beacon) {
            this.token = token;
            this.client = client;
            this.beacon = beacon;
        }
    }

    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> apps = new HashMap<>();
    private final Map<String, Map<String, Object>> notifications = new HashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> analytics = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    BeaconApiServer(String json) {
        data = (Map<String, Object>) new Json(json).parse();
        for (Object app : (List<Object>) data.get("apps")) {
            apps.put((String) ((Map<String, Object>) app).get("token"), (Map<String, Object>) app);
        }
        for (Object n : (List<Object>) data.get("notifications")) {
            notifications.put(id(((Map<String, Object>) n).get("id")), (Map<String, Object>) n);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091,
                args.length > 1 ? args[1] : "stubs/beaconapi/beaconapi.json");
        System.out.println("Beacon API stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    /** Serves the data file on 127.0.0.1 (port 0: any free port); stop it with server.stop(0). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BeaconApiServer api = new BeaconApiServer(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", api::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] p = path.substring("/api/".length()).split("/");
            System.out.println(method + " " + path);
            if (method.equals("GET") && p.length == 2 && p[0].equals("images")) {
                image(ex, p[1]);
            } else if (method.equals("GET") && p.length == 2 && p[0].equals("pages") && notifications.containsKey(p[1])) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + teaser(notifications.get(p[1]), "en")
                        .replace("&", "&amp;").replace("<", "&lt;") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (p.length < 3 || !p[0].startsWith("v1")) {
                sendJson(ex, 404, error("unknown call"));
            } else if (method.equals("GET") && p[1].equals("analytics") && p.length == 3) {
                sendJson(ex, 200, analytics.getOrDefault(p[2], Collections.emptyList()));
            } else {
                String token = signedBy(ex, method, path, body, p[1].equals("analytics"));
                if (token == null) {
                    sendJson(ex, 401, error("missing or wrong signature"));
                } else {
                    call(ex, method + " " + p[1] + " " + p.length, p, token, body);
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 400, error(String.valueOf(e.getMessage())));
        }
    }

    @SuppressWarnings("unchecked")
    private void call(HttpExchange ex, String call, String[] p, String token, byte[] body) throws IOException {
        switch (call) {
            case "GET start_transaction 6": {
                if (beacon(token, p[3], p[4], p[5]) == null) {
                    sendJson(ex, 404, error("beacon " + p[3] + " " + p[4] + " " + p[5] + " is not one of the app's"));
                    return;
                }
                String id = UUID.randomUUID().toString();
                transactions.put(id, new Transaction(token, p[2], p[3] + "/" + p[4] + "/" + p[5]));
                sendJson(ex, 200, Collections.singletonMap("transaction_id", id));
                return;
            }
            case "GET notification 9": {
                Transaction t = transactions.get(p[2]);
                if (t == null || !t.token.equals(token) || !t.client.equals(p[3]) || !t.beacon.equals(p[4] + "/" + p[5] + "/" + p[6])) {
                    sendJson(ex, 404, error("unknown transaction"));
                    return;
                }
                Map<String, Object> n = notifications.get(id(beacon(token, p[4], p[5], p[6]).get("notification")));
                synchronized (t) {
                    if (n == null || t.delivered) {
                        send(ex, 204, null, null);
                        return;
                    }
                    t.delivered = true;
                }
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/";
                List<Object> images = new ArrayList<>();
                for (Object size : (List<Object>) n.getOrDefault("images", Collections.emptyList())) {
                    Map<String, Object> s = (Map<String, Object>) size;
                    long w = ((Number) s.get("width")).longValue(), h = ((Number) s.get("height")).longValue();
                    Map<String, Object> image = new LinkedHashMap<>(s);
                    image.put("ratio", Math.max(w, h) / (double) Math.min(w, h));
                    image.put("src", base + "images/" + id(n.get("id")) + "-" + w + "x" + h + ".png");
                    images.add(image);
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("teaser", teaser(n, p[8]));
                content.put("link", base + "pages/" + id(n.get("id")));
                content.put("images", images);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("notification_id", n.get("id"));
                reply.put("content", content);
                sendJson(ex, 200, reply);
                return;
            }
            case "POST analytics 4": {
                Object posted = new Json(new String(body, StandardCharsets.UTF_8)).parse();
                Object events = posted instanceof Map ? ((Map<String, Object>) posted).get("analytics") : null;
                if (!p[3].equals("multi") || !(events instanceof List)) {
                    sendJson(ex, 400, error("expected {\"analytics\": [...]}"));
                    return;
                }
                analytics.computeIfAbsent(p[2], k -> Collections.synchronizedList(new ArrayList<>())).addAll((List<Object>) events);
                send(ex, 204, null, null);
                return;
            }
            case "DELETE erase_client_history 3":
                analytics.remove(p[2]);
                transactions.values().removeIf(t -> t.client.equals(p[2]) && t.token.equals(token));
                send(ex, 204, null, null);
                return;
            default:
                sendJson(ex, 404, error("unknown call"));
        }
    }

    /** The app token whose secret signed the request as Utils.getHmacHeaders does, or null. */
    private String signedBy(HttpExchange ex, String method, String path, byte[] body, boolean analyticsCall) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String date = ex.getRequestHeaders().getFirst("x-date");
        if (auth == null || date == null || !auth.startsWith("kairos ") || auth.indexOf(':') < 0) {
            return null;
        }
        String token = auth.substring("kairos ".length(), auth.lastIndexOf(':'));
        Map<String, Object> app = apps.get(token);
        if (app == null) {
            return null;
        }
        String secret = (String) (analyticsCall ? data.get("analytics_secret") : app.get("secret"));
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String signed = String.join("\n", method, hex(digest("MD5", body)), type == null ? "" : type, date, "", path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String hmac = Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
            return hmac.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? token : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> beacon(String token, String uuid, String major, String minor) {
        for (Object b : (List<Object>) apps.get(token).get("beacons")) {
            Map<String, Object> beacon = (Map<String, Object>) b;
            if (uuid.equalsIgnoreCase((String) beacon.get("uuid")) && major.equals(id(beacon.get("major")))
                    && minor.equals(id(beacon.get("minor")))) {
                return beacon;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static String teaser(Map<String, Object> notification, String lang) {
        Map<String, Object> teasers = (Map<String, Object>) notification.get("teaser");
        return (String) teasers.getOrDefault(lang, teasers.get("en"));
    }

    /** A plain PNG of the asked size in the notification's colour, with a white frame. */
    private void image(HttpExchange ex, String name) throws IOException {
        Matcher m = Pattern.compile("(\\d+)-(\\d{1,4})x(\\d{1,4})\\.png").matcher(name);
        if (!m.matches() || !notifications.containsKey(m.group(1)) || Integer.parseInt(m.group(2)) > 4096 || Integer.parseInt(m.group(3)) > 4096) {
            sendJson(ex, 404, error("no such image"));
            return;
        }
        int w = Math.max(1, Integer.parseInt(m.group(2))), h = Math.max(1, Integer.parseInt(m.group(3)));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode((String) notifications.get(m.group(1)).getOrDefault("color", "#808080")));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawRect(w / 20, h / 20, w - w / 10, h - h / 10);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static Map<String, Object> error(String message) {
        return Collections.singletonMap("error", message);
    }

    private static String id(Object number) {
        return number == null ? null : String.valueOf(((Number) number).longValue());
    }

    private static void sendJson(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    /** Just enough JSON: objects (as ordered maps), arrays, strings, numbers (Long or Double), true, false, null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String text) {
            s = text;
        }

        Object parse() {
            Object value = value();
            space();
            if (i != s.length()) {
                throw new IllegalArgumentException("JSON: text after the value at " + i);
            }
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("JSON: unexpected end");
            }
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                space();
                if (i < s.length() && s.charAt(i) == close) {
                    i++;
                } else {
                    do {
                        if (c == '{') {
                            space();
                            String key = string();
                            space();
                            expect(':');
                            map.put(key, value());
                        } else {
                            list.add(value());
                        }
                        space();
                    } while (i < s.length() && s.charAt(i++) == ',');
                    if (s.charAt(i - 1) != close) {
                        throw new IllegalArgumentException("JSON: '" + close + "' expected at " + (i - 1));
                    }
                }
                return c == '{' ? map : list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?").matcher(s).region(i, s.length());
            if (!m.lookingAt()) {
                throw new IllegalArgumentException("JSON: value expected at " + i);
            }
            i = m.end();
            return m.group(1) == null && m.group(2) == null ? (Object) Long.valueOf(m.group()) : Double.valueOf(m.group());
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        continue;
                    }
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
                b.append(c);
            }
            i++;
            return b.toString();
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new IllegalArgumentException("JSON: '" + c + "' expected at " + i);
            }
            i++;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        static String write(Object v) {
            if (v instanceof Map || v instanceof List) {
                boolean map = v instanceof Map;
                StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
                for (Object o : map ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                    j.add(map ? quote(((Map.Entry<?, ?>) o).getKey().toString()) + ":" + write(((Map.Entry<?, ?>) o).getValue()) : write(o));
                }
                return j.toString();
            }
            return v instanceof String ? quote((String) v) : String.valueOf(v);
        }

        private static String quote(String text) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : text.toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < 0x20) {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            return b.append('"').toString();
        }
    }
}
