// Stand-in server: a response (status, content type, bytes) and the app's JSON envelope and page helpers.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public final class Reply {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** {"Code":code,"Message":message,"RequestId":..,"Data":data} with HTTP 200 (business errors too, see endpoints.md 0.3). */
    public static Reply envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        o.addProperty("RequestId", UUID.randomUUID().toString());
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return json(200, o);
    }

    public static Reply ok(JsonElement data) {
        return envelope("200", "OK", data);
    }

    public static Reply ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    /** Business error: HTTP 200, Code != "200"; the text goes to both Message and Data (login/register toast Data). */
    public static Reply fail(String code, String text) {
        return envelope(code, text, new JsonPrimitive(text));
    }

    /** HTTP-level error (the clients' onError); only used where the app should react to it, e.g. 401 → logout. */
    public static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", String.valueOf(status));
        o.addProperty("Message", message);
        o.add("Data", JsonNull.INSTANCE);
        return json(status, o);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Spring-Data-like page of items for the request's page (0-based, default 0) and size (default 20) queries. */
    public static JsonObject page(List<? extends JsonElement> items, Req req) {
        int size = Math.max(1, req.queryInt("size", 20));
        int number = Math.max(0, req.queryInt("page", 0));
        int total = items.size();
        int totalPages = Math.max(1, (total + size - 1) / size);
        JsonArray content = new JsonArray();
        for (long i = (long) number * size; i < Math.min(total, ((long) number + 1) * size); i++) content.add(items.get((int) i));
        JsonObject p = new JsonObject();
        p.add("content", content);
        p.addProperty("number", number);
        p.addProperty("size", size);
        p.addProperty("totalPages", totalPages);
        p.addProperty("totalElements", total);
        p.addProperty("numberOfElements", content.size());
        p.addProperty("first", number == 0);
        p.addProperty("last", number >= totalPages - 1);
        return p;
    }
}
