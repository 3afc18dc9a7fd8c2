// Stand-in server routes for feedback (each user's opinions), the common problems and the base messages from help.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HelpRoutes implements Router.Routes {
    private final Accounts accounts;
    private final JsonObject help = Data.read("help.json");
    private final Map<Accounts.User, List<JsonObject>> feedback = new HashMap<>();

    public HelpRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void register(Router r) {
        // The caller's opinions, oldest first (the app turns the list round).
        r.get("api/user/feedback", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                JsonArray out = new JsonArray();
                synchronized (HelpRoutes.this) {
                    List<JsonObject> l = feedback.get(u);
                    if (l != null) {
                        for (JsonObject f : l) out.add(f.deepCopy());
                    }
                }
                return Reply.ok(out);
            }
        });
        // A new opinion {"advice","phone"}, kept under the caller.
        r.post("api/user/feedback", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.user(req);
                JsonObject in = req.json();
                if (u == null) return Reply.fail("401", "请先登录");
                JsonObject f = new JsonObject();
                f.addProperty("advice", in != null && in.has("advice") ? in.get("advice").getAsString() : "");
                f.addProperty("phone", in != null && in.has("phone") ? in.get("phone").getAsString() : "");
                f.addProperty("gmtCreated", Data.time(System.currentTimeMillis()));
                synchronized (HelpRoutes.this) {
                    List<JsonObject> l = feedback.get(u);
                    if (l == null) feedback.put(u, l = new ArrayList<>());
                    l.add(f);
                }
                return Reply.ok("提交成功");
            }
        });
        // The common problems: [{"title","content"}].
        r.get("api/baseMsg/question", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(help.getAsJsonArray("questions").deepCopy());
            }
        });
        // A base message by name (Url.My.CASH_REFUNDEXP asks for 退款说明): {"msgName","content"}.
        r.get("api/baseMsg/agreement", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String name = req.query("msgName");
                JsonObject texts = help.getAsJsonObject("baseMsg");
                if (name == null || !texts.has(name)) return Reply.fail("404", "没有这条说明");
                JsonObject out = new JsonObject();
                out.addProperty("msgName", name);
                out.addProperty("content", texts.get(name).getAsString());
                return Reply.ok(out);
            }
        });
    }
}
