// Stand-in server routes for the user's rented goods: lists, rent by tiers, returns, inspection, buy-out with the deposit.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * A rented item's days run from its rental start to today, or to its return: the start day is day 1. Its rent is
 * days × the price of the tier with the largest endDays not above the days (the first tier below them all). A return
 * (with a tracking number) moves it to giveback, waiting for inspection; the inspection (a staff call) sets the damage,
 * fixes the amount due (rent + damage) and moves it to giveDone; the rent is paid through the rent payment and its notice.
 */
public final class GoodsRoutes implements Router.Routes {
    public static final String RETURNS = "/stub-server/returns.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Accounts accounts;
    private final Catalog catalog;
    private final Orders orders;
    private final JsonObject returns;

    public GoodsRoutes(Accounts accounts, Catalog catalog, Orders orders) throws Exception {
        this.accounts = accounts;
        this.catalog = catalog;
        this.orders = orders;
        try (InputStream in = GoodsRoutes.class.getResourceAsStream(RETURNS)) {
            if (in == null) throw new IllegalStateException("classpath resource " + RETURNS + " not found");
            returns = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A route on one of the caller's items: anonymous callers get Code 401, another user's or no item 404. */
    private interface ItemHandler {
        Reply handle(Req req, Accounts.User u, Orders.Item it) throws Exception;
    }

    private Router.Handler item(final ItemHandler h) {
        return new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (orders) {
                    Orders.Item it = orders.item(u, req.param("userGoodsId"));
                    if (it == null) return Reply.fail("404", "物品不存在");
                    return h.handle(req, u, it);
                }
            }
        };
    }

    /** A staff call on any user's item. */
    private Router.Handler staff(final ItemHandler h) {
        return new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                synchronized (orders) {
                    Orders.Item it = orders.item(req.param("userGoodsId"));
                    return it == null ? Reply.fail("404", "no such item") : h.handle(req, it.order.user, it);
                }
            }
        };
    }

    @Override
    public void register(Router r) {
        // The caller's items in a state ("all": every one), newest first, paged.
        r.get("api3.0/order/myGoods/{status}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (orders) {
                    List<JsonObject> l = new ArrayList<>();
                    for (Orders.Item it : orders.items(u)) {
                        if ("all".equals(req.param("status")) || it.status.equals(req.param("status"))) l.add(json(it));
                    }
                    return Reply.ok(Reply.page(l, req));
                }
            }
        });
        // The rent so far and the tiers it is counted by.
        r.get("api3.0/order/rentalDetail/{userGoodsId}", item(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) {
                JsonObject d = new JsonObject();
                d.addProperty("useStatus", it.status);
                d.addProperty("days", days(it));
                d.addProperty("money", rent(it));
                JsonArray tiers = new JsonArray();
                for (JsonElement t : tiers(it)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("endDays", t.getAsJsonObject().get("endDays").getAsInt());
                    o.addProperty("price", t.getAsJsonObject().get("price").getAsDouble());
                    tiers.add(o);
                }
                d.add("goodsPriceList", tiers);
                return Reply.ok(d);
            }
        }));
        // A returned item's inspection, rent, damage and payment.
        r.get("api3.0/order/givebackDetail/{userGoodsId}", item(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) {
                JsonObject d = new JsonObject();
                d.addProperty("useStatus", it.status);
                d.addProperty("productStatus", it.damageStatus == null ? "" : it.damageStatus);
                d.addProperty("days", days(it));
                d.addProperty("money", rent(it));
                d.addProperty("demageMoney", it.damageMoney);
                d.addProperty("payDone", it.payDone);
                return Reply.ok(d);
            }
        }));
        // Where an item in use goes back to, and the couriers to send it with.
        r.get("api3.0/order/cooperative/{userGoodsId}", item(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) {
                if (!Orders.USING.equals(it.status)) return Reply.fail("400", "该物品不在使用中");
                JsonObject d = new JsonObject();
                for (String k : new String[]{"backAddress", "backMan", "backPhone", "backAreCode"}) d.add(k, returns.get(k));
                JsonArray couriers = new JsonArray();
                for (JsonElement c : returns.getAsJsonArray("cooperativeExpress")) {
                    JsonObject o = new JsonObject();
                    o.add("name", c);
                    couriers.add(o);
                }
                d.add("cooperativeExpress", couriers);
                return Reply.ok(d);
            }
        }));
        // An item in use sent back under a tracking number: its rent stops, it waits for inspection.
        r.get("api3.0/order/goodsGiveback/{userGoodsId}/{nu}", item(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) {
                if (!Orders.USING.equals(it.status)) return Reply.fail("400", "该物品不在使用中");
                String nu = req.param("nu").trim();
                if (nu.isEmpty()) return Reply.fail("400", "请填写快递单号");
                it.status = Orders.GIVEBACK;
                it.rentEndDate = Orders.now();
                it.damageStatus = "waitCheck";
                it.extra.addProperty("nu", nu);
                return Reply.ok("归还成功");
            }
        }));
        // An item in use bought out with its deposit: the deposit counts toward the buy-out price, the rest
        // is taken from (or what is over goes back to) the user's deposit balance.
        r.get("api3.0/order/depositBuy/{userGoodsId}", item(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) {
                if (!Orders.USING.equals(it.status)) return Reply.fail("400", "该物品不能买断");
                double balance = Orders.money(u.balance + it.order.deposit - priceBought(it));
                if (balance < 0) return Reply.fail("400", "押金不足以买断");
                u.balance = balance;
                it.status = Orders.USERBUY;
                it.rentEndDate = Orders.now();
                it.payDone = true;
                return Reply.ok("买断成功");
            }
        }));

        // Staff: a user's rented items as the app lists them (with the tracking number), and the deposit balance.
        r.get("stub/goods/{phone}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.find(req.param("phone"));
                if (u == null) return Reply.fail("404", "no such user");
                synchronized (orders) {
                    JsonArray a = new JsonArray();
                    for (Orders.Item it : orders.items(u)) {
                        JsonObject o = json(it);
                        o.add("nu", it.extra.get("nu"));
                        a.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.add("items", a);
                    d.addProperty("balance", u.balance);
                    return Reply.ok(d);
                }
            }
        });
        // Staff: {"days"}: the item's rental started so that it is now (or was at its return) on that day.
        r.post("stub/goods/{userGoodsId}/rentDays", staff(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) throws Exception {
                JsonObject in = req.json();
                if (in == null || !in.has("days") || in.get("days").getAsInt() < 1) return Reply.fail("400", "days >= 1");
                LocalDateTime end = it.rentEndDate == null ? LocalDateTime.now() : LocalDateTime.parse(it.rentEndDate, TIME);
                it.rentStartDate = end.minusDays(in.get("days").getAsInt() - 1).format(TIME);
                return Reply.ok(json(it));
            }
        }));
        // Staff: the inspection of a returned item {"damageMoney"}: broken when above 0, else intact; the amount due is
        // fixed at rent + damage and the item is done (giveDone), its rent still to pay.
        r.post("stub/goods/{userGoodsId}/inspect", staff(new ItemHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Item it) throws Exception {
                JsonObject in = req.json();
                double damage = in != null && in.has("damageMoney") ? in.get("damageMoney").getAsDouble() : 0;
                if (!Orders.GIVEBACK.equals(it.status) || !"waitCheck".equals(it.damageStatus))
                    return Reply.fail("400", "not waiting for inspection");
                if (damage < 0) return Reply.fail("400", "damageMoney >= 0");
                it.damageStatus = damage > 0 ? "breaken" : "completion";
                it.damageMoney = Orders.money(damage);
                it.totalMoney = Orders.money(rent(it) + damage);
                it.status = Orders.GIVEDONE;
                return Reply.ok(json(it));
            }
        }));
    }

    /** myorder.MyGoodsData.DataBean.ContentBean. */
    private JsonObject json(Orders.Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", it.id);
        o.addProperty("orderId", it.order.id);
        o.addProperty("goodsId", it.goodsId());
        o.addProperty("goodsNumber", it.goodsNumber);
        o.addProperty("goodsPic", it.order.goods.get("pictureUrl").getAsString());
        o.addProperty("rentStartDate", it.rentStartDate);
        o.addProperty("rentEndDate", it.rentEndDate);
        o.addProperty("rentals", rent(it));
        o.addProperty("rentDays", days(it));
        o.addProperty("goodsStatus", it.status);
        o.addProperty("goodsDemageStatus", it.damageStatus);
        o.addProperty("totalMoney", it.totalMoney);
        o.addProperty("priceBought", priceBought(it));
        o.addProperty("payDone", it.payDone);
        return o;
    }

    /** Calendar days from the rental start to today or the return, the start day counted. */
    static int days(Orders.Item it) {
        LocalDate start = LocalDateTime.parse(it.rentStartDate, TIME).toLocalDate();
        LocalDate end = it.rentEndDate == null ? LocalDate.now() : LocalDateTime.parse(it.rentEndDate, TIME).toLocalDate();
        return (int) ChronoUnit.DAYS.between(start, end) + 1;
    }

    /** days × the price of the tier with the largest endDays not above the days (the first tier below them all). */
    private double rent(Orders.Item it) {
        int days = days(it);
        JsonArray tiers = tiers(it);
        double price = tiers.get(0).getAsJsonObject().get("price").getAsDouble();
        for (JsonElement t : tiers) {
            if (t.getAsJsonObject().get("endDays").getAsInt() <= days) price = t.getAsJsonObject().get("price").getAsDouble();
        }
        return Orders.money(days * price);
    }

    /**
     * The tiers of the SKU rented in ascending endDays (a SKU sends them longest first); an older-flow order has none,
     * so its goods' own.
     */
    private JsonArray tiers(Orders.Item it) {
        if (it.order.sku == null) return catalog.goods(it.goodsId()).getAsJsonArray("tiers");
        JsonArray sent = it.order.sku.getAsJsonArray("goodsPriceList"), tiers = new JsonArray();
        for (int t = sent.size() - 1; t >= 0; t--) tiers.add(sent.get(t));
        return tiers;
    }

    private double priceBought(Orders.Item it) {
        return catalog.goods(it.goodsId()).get("priceBought").getAsDouble();
    }
}
