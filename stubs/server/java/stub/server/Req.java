// Stand-in server: one incoming request (method, decoded path parameters and query, headers, body, caller's token).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    /** Path after "/xy/", percent-decoded. */
    public final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> query = new LinkedHashMap<>();
    private final HttpExchange exchange;
    private String body;

    Req(HttpExchange exchange, String path) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(formDecode(k), formDecode(v));
            }
        }
    }

    /** Value of a {name} segment of the route pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public int queryInt(String name, int def) {
        String v = query.get(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** First value of a header (NewAddressActivity sends Authorization twice). */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Token of "Authorization: Bearer t" / "Bearert" / "t"; null for none, empty or "null" (anonymous). */
    public String token() {
        String h = header("Authorization");
        if (h == null) return null;
        String t = h.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        return t.isEmpty() || "null".equals(t) ? null : t;
    }

    public String body() throws IOException {
        if (body == null) {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        return body;
    }

    /** The body parsed as a JSON object whatever the content type says; null if it is empty or not an object. */
    public JsonObject json() throws IOException {
        String b = body().trim();
        if (b.isEmpty()) return null;
        try {
            JsonElement e = new JsonParser().parse(b);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
