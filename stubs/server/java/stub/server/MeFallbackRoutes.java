// Stand-in server: a stop-gap E-U1 (api/user/info) and E-U6 (api/user/homeMsg) until AccountRoutes answers them; registered last, so those win.
package stub.server;

import com.google.gson.JsonObject;

public final class MeFallbackRoutes implements Router.Routes {
    private final Accounts accounts;
    private final CouponRoutes coupons;
    private final MessageRoutes messages;

    public MeFallbackRoutes(Accounts accounts, CouponRoutes coupons, MessageRoutes messages) {
        this.accounts = accounts;
        this.coupons = coupons;
        this.messages = messages;
    }

    @Override
    public void register(Router r) {
        // E-U1: an unknown token is an HTTP 401, which logs the app out.
        r.get("api/user/info", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.error(401, "请先登录");
                JsonObject o = new JsonObject();
                o.addProperty("uuid", u.uuid);
                o.addProperty("phone", u.phone);
                o.addProperty("nickname", u.nickname);
                o.addProperty("head", u.head);
                o.addProperty("gender", u.gender);
                o.addProperty("birth", u.birth);
                o.addProperty("age", u.age);
                o.addProperty("invitcode", u.invitcode);
                return Reply.ok(o);
            }
        });
        // E-U6: the deposit balance, the unused coupons and the unread messages.
        r.get("api/user/homeMsg", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                JsonObject o = new JsonObject();
                synchronized (u) {
                    o.addProperty("userWallet", DepositRoutes.money(u.balance));
                }
                o.addProperty("userCoupon", coupons.unused(u));
                o.addProperty("userMsg", messages.unread(u));
                return Reply.ok(o);
            }
        });
    }
}
