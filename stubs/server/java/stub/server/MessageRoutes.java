// Stand-in server routes for the user's messages: messages by kind, newest first, unread until listed; others add them as things happen.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageRoutes implements Router.Routes {
    /** The kinds, as the app's list paths name them. */
    public static final String ORDER = "orderMsg", ACCOUNT = "accountMsg", ACTIVITY = "activityMsg",
            PRODUCT = "productMsg", SYSTEM = "sysMsg";
    private static final List<String> KINDS = Arrays.asList(ORDER, ACCOUNT, ACTIVITY, PRODUCT, SYSTEM);
    /** The overview's keys of each kind's latest message and unread count (it says systemMsg, not sysMsg). */
    private static final String[][] OVERVIEW = {{"orderMsg", "orderSum"}, {"accountMsg", "accountSum"},
            {"activityMsg", "activitySum"}, {"productMsg", "productSum"}, {"systemMsg", "systemSum"}};

    private static final class Message {
        final String kind;
        final JsonObject json;
        boolean read;

        Message(String kind, JsonObject json) {
            this.kind = kind;
            this.json = json;
        }
    }

    private final Accounts accounts;
    private final Map<Accounts.User, List<Message>> messages = new HashMap<>();

    public MessageRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    /**
     * Adds an unread message, dated now, for the user. kind is one of ORDER, ACCOUNT, ACTIVITY, PRODUCT, SYSTEM;
     * extra (may be null) holds the kind's own fields: ORDER needs "orderNo" and "orderStatus" (e.g. WAITDELIVERY)
     * and may have "orderRemark"; ACTIVITY has "url" (picture) and "activtyurl" (the page a tap opens); ACCOUNT may
     * have "activtyurl". Returns a copy of the stored message.
     */
    public synchronized JsonObject add(Accounts.User user, String kind, String title, String msg, JsonObject extra) {
        if (!KINDS.contains(kind)) throw new IllegalArgumentException("unknown message kind " + kind);
        JsonObject m = extra == null ? new JsonObject() : extra.deepCopy();
        if (ORDER.equals(kind) && (!m.has("orderStatus") || m.get("orderStatus").isJsonNull()))
            throw new IllegalArgumentException("an order message needs its orderStatus");
        m.addProperty("title", title);
        m.addProperty("msg", msg);
        m.addProperty("gmtCreated", Data.time(System.currentTimeMillis()));
        list(user).add(new Message(kind, m));
        return m.deepCopy();
    }

    /** How many of the user's messages are unread (the "Me" tab's red dot). */
    public synchronized int unread(Accounts.User user) {
        int n = 0;
        for (Message m : list(user)) {
            if (!m.read) n++;
        }
        return n;
    }

    private List<Message> list(Accounts.User user) {
        List<Message> l = messages.get(user);
        if (l == null) messages.put(user, l = new ArrayList<>());
        return l;
    }

    /** The user's messages of a kind, newest first. */
    private List<Message> of(Accounts.User user, String kind) {
        List<Message> out = new ArrayList<>();
        List<Message> l = list(user);
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.get(i).kind.equals(kind)) out.add(l.get(i));
        }
        return out;
    }

    @Override
    public void register(Router r) {
        // Each kind's latest message (null when none) and its unread count.
        r.post("api/usermessage/msg", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                JsonObject data = new JsonObject();
                synchronized (MessageRoutes.this) {
                    for (int k = 0; k < KINDS.size(); k++) {
                        List<Message> l = of(u, KINDS.get(k));
                        int unread = 0;
                        for (Message m : l) {
                            if (!m.read) unread++;
                        }
                        data.add(OVERVIEW[k][0], l.isEmpty() ? JsonNull.INSTANCE : l.get(0).json.deepCopy());
                        data.addProperty(OVERVIEW[k][1], unread);
                    }
                }
                return Reply.ok(data);
            }
        });
        // One page of a kind, newest first; the messages on it are read from now on.
        r.post("api/usermessage/msg/{kind}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                String kind = req.param("kind");
                if (!KINDS.contains(kind)) return Reply.fail("404", "没有这类消息");
                synchronized (MessageRoutes.this) {
                    List<Message> l = of(u, kind);
                    List<JsonElement> items = new ArrayList<>();
                    for (Message m : l) items.add(m.json.deepCopy());
                    JsonObject page = Reply.page(items, req);
                    int from = page.get("number").getAsInt() * page.get("size").getAsInt();
                    for (int i = from; i < from + page.get("numberOfElements").getAsInt(); i++) l.get(i).read = true;
                    return Reply.ok(page);
                }
            }
        });
        // Staff: a message for the user with that phone, as if something had happened: {"kind","title","msg", kind's own fields}.
        r.post("stub/messages/{phone}", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.find(req.param("phone"));
                JsonObject in = req.json();
                if (u == null) return Reply.fail("404", "no such user");
                if (in == null || !in.has("kind") || !in.has("title")) return Reply.fail("400", "kind and title are needed");
                JsonObject extra = in.deepCopy();
                String kind = extra.remove("kind").getAsString();
                String title = extra.remove("title").getAsString();
                JsonElement msg = extra.remove("msg");
                try {
                    return Reply.ok(add(u, kind, title, msg == null ? "" : msg.getAsString(), extra));
                } catch (IllegalArgumentException e) {
                    return Reply.fail("400", e.getMessage());
                }
            }
        });
    }
}
