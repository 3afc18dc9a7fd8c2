// Stand-in server routes for the deposit (what may be withdrawn, and withdrawing it): Accounts.User.balance, which orders change too.
package stub.server;

import com.google.gson.JsonObject;

import java.util.Locale;

public final class DepositRoutes implements Router.Routes {
    private final Accounts accounts;
    private final MessageRoutes messages;

    public DepositRoutes(Accounts accounts, MessageRoutes messages) {
        this.accounts = accounts;
        this.messages = messages;
    }

    /** Money as the app shows it, e.g. "299.00". */
    public static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    @Override
    public void register(Router r) {
        // The deposit not yet withdrawn.
        r.get("api/user/notwithdraw", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (u) {
                    return Reply.ok(money(u.balance));
                }
            }
        });
        // Withdraws the whole balance (it goes back the way it was paid) and tells the user's wallet messages.
        r.get("api/user/cashpledge/withdrow", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                double amount;
                synchronized (u) {
                    amount = u.balance;
                    if (amount <= 0) return Reply.fail("400", "没有可提领的押金");
                    u.balance = 0;
                }
                messages.add(u, MessageRoutes.ACCOUNT, "押金提领成功",
                        "您提领的押金" + money(amount) + "元将原路退回，1到15个工作日到账。", null);
                return Reply.ok(money(amount));
            }
        });
    }
}
