// Stand-in server routes for delivery addresses: each user's addresses in memory, exactly one default.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AddressRoutes implements Router.Routes {
    private static final String[] FIELDS = {"receiver", "phone", "village", "province", "provinceId", "city", "cityId",
            "area", "areaId"};
    private final Accounts accounts;
    private final Map<Accounts.User, List<JsonObject>> addresses = new HashMap<>();

    public AddressRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    /** The user's address with that uuid, or null (another user's is never found). */
    public synchronized JsonObject find(Accounts.User user, String uuid) {
        for (JsonObject a : list(user)) {
            if (a.get("uuid").getAsString().equals(uuid)) return a;
        }
        return null;
    }

    private List<JsonObject> list(Accounts.User user) {
        List<JsonObject> l = addresses.get(user);
        if (l == null) addresses.put(user, l = new ArrayList<>());
        return l;
    }

    private void makeDefault(List<JsonObject> l, JsonObject chosen) {
        for (JsonObject a : l) a.addProperty("defaultAddress", a == chosen ? "1" : "0");
    }

    @Override
    public void register(Router r) {
        // The caller's addresses.
        r.get("api/address/address", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (AddressRoutes.this) {
                    JsonArray out = new JsonArray();
                    for (JsonObject a : list(u)) out.add(a.deepCopy());
                    return Reply.ok(out);
                }
            }
        });
        // No uuid adds (the first becomes the default), a uuid edits the user's own; "1" clears the other defaults.
        r.post("api/address/updateAddress", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.user(req);
                JsonObject in = req.json();
                if (u == null) return Reply.fail("401", "请先登录");
                if (in == null) return Reply.fail("400", "地址不能为空");
                synchronized (AddressRoutes.this) {
                    List<JsonObject> l = list(u);
                    boolean adding = !in.has("uuid") || in.get("uuid").isJsonNull();
                    JsonObject a = adding ? new JsonObject() : find(u, in.get("uuid").getAsString());
                    if (a == null) return Reply.fail("404", "地址不存在");
                    for (String f : FIELDS) {
                        if (in.has(f) && !in.get(f).isJsonNull()) a.addProperty(f, in.get(f).getAsString());
                    }
                    if (adding) {
                        a.addProperty("uuid", UUID.randomUUID().toString());
                        a.addProperty("userId", u.uuid);
                        a.addProperty("defaultAddress", "0");
                        l.add(a);
                    }
                    boolean wantsDefault = in.has("defaultAddress") && "1".equals(in.get("defaultAddress").getAsString());
                    if (wantsDefault || l.size() == 1) makeDefault(l, a);
                    JsonObject data = new JsonObject();
                    data.addProperty("uuid", a.get("uuid").getAsString());
                    return Reply.ok(data);
                }
            }
        });
        // Deleting the default promotes the first of the others.
        r.delete("api/address/address/{uuid}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (AddressRoutes.this) {
                    JsonObject a = find(u, req.param("uuid"));
                    if (a == null) return Reply.fail("404", "地址不存在");
                    List<JsonObject> l = list(u);
                    l.remove(a);
                    if ("1".equals(a.get("defaultAddress").getAsString()) && !l.isEmpty()) makeDefault(l, l.get(0));
                    return Reply.ok("");
                }
            }
        });
    }
}
