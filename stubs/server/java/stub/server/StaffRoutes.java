// Stand-in server: calls that only tests and tries make (staff work and what a phone would receive); the app never makes them.
package stub.server;

import com.google.gson.JsonObject;

public final class StaffRoutes implements Router.Routes {
    private final Accounts accounts;

    public StaffRoutes(Accounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void register(Router r) {
        // A user with a token, as if registered and logged in: {"phone","password","nickname"} -> {"token","uuid"}.
        r.post("stub/users", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                String phone = in.get("phone").getAsString();
                Accounts.User u = accounts.find(phone);
                if (u == null) {
                    u = accounts.register(phone, in.has("password") ? in.get("password").getAsString() : "123456");
                }
                if (in.has("nickname")) u.nickname = in.get("nickname").getAsString();
                JsonObject out = new JsonObject();
                out.addProperty("token", accounts.issueToken(u));
                out.addProperty("uuid", u.uuid);
                return Reply.ok(out);
            }
        });
        // The SMS code last sent to a phone for a purpose (what the phone would show).
        r.get("stub/sms/{phone}/{purpose}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                String code = accounts.lastCode(req.param("phone"), req.param("purpose"));
                return code == null ? Reply.fail("404", "no code") : Reply.ok(code);
            }
        });
    }
}
