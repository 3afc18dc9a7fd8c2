// Stand-in server routes for coupons (`GET api/user/coupon/{type}`): each user's coupons, seeded from coupons.json, by status.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CouponRoutes implements Router.Routes {
    public static final String NOTUSING = "NOTUSING", USED = "USED", OVERDUE = "OVERDUE";
    private static final long DAY = 24L * 3600 * 1000;

    private static final class Coupon {
        final String uuid = UUID.randomUUID().toString();
        final String name;
        final String explains;
        final long endTime;
        String status;
        long updated;

        Coupon(JsonObject seed, long now) {
            name = seed.get("name").getAsString();
            explains = seed.get("explains").getAsString();
            status = seed.get("status").getAsString();
            endTime = now + seed.get("endDays").getAsLong() * DAY;
            updated = now - seed.get("updatedDaysAgo").getAsLong() * DAY;
        }

        /** An unused coupon past its end has been overdue since then. */
        String status(long now) {
            if (NOTUSING.equals(status) && endTime < now) {
                status = OVERDUE;
                updated = endTime;
            }
            return status;
        }
    }

    private final Accounts accounts;
    private final JsonArray seeds = Data.read("coupons.json").getAsJsonArray("coupons");
    private final Map<Accounts.User, List<Coupon>> coupons = new HashMap<>();

    public CouponRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    /** How many coupons the user can still use (the "Me" tab's coupon counter). */
    public synchronized int unused(Accounts.User user) {
        int n = 0;
        long now = System.currentTimeMillis();
        for (Coupon c : list(user)) {
            if (NOTUSING.equals(c.status(now))) n++;
        }
        return n;
    }

    private List<Coupon> list(Accounts.User user) {
        List<Coupon> l = coupons.get(user);
        if (l == null) {
            l = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonElement s : seeds) l.add(new Coupon(s.getAsJsonObject(), now));
            coupons.put(user, l);
        }
        return l;
    }

    @Override
    public void register(Router r) {
        // The caller's coupons of one status, in the order they were given (the app sorts them).
        r.get("api/user/coupon/{type}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                String type = req.param("type");
                if (!Arrays.asList(NOTUSING, USED, OVERDUE).contains(type)) return Reply.fail("400", "未知的优惠券状态");
                JsonArray out = new JsonArray();
                synchronized (CouponRoutes.this) {
                    long now = System.currentTimeMillis();
                    for (Coupon c : list(u)) {
                        if (!type.equals(c.status(now))) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("uuid", c.uuid);
                        o.addProperty("name", c.name);
                        o.addProperty("explains", c.explains);
                        o.addProperty("endTime", Data.time(c.endTime));
                        o.addProperty("gmtUpdated", Data.time(c.updated));
                        o.addProperty("status", c.status);
                        out.add(o);
                    }
                }
                return Reply.ok(out);
            }
        });
    }
}
