// Stand-in server routes for the user's orders after ordering: lists and details, cancel, confirm receipt, logistics, delete, refunds, and the staff calls for shipping and refunding.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class MyOrderRoutes implements Router.Routes {
    /** States of the older flow and of refunds that Orders does not name. */
    static final String REFUND = "REFUND", REFUNDSUCESS = "REFUNDSUCESS", STILLRFUND = "STILLRFUND",
            OFFICALDELIVER = "OFFICALDELIVER", UNDELIVER = "UNDELIVER";
    /** What each list tab (its path) shows; ALL leaves out cancelled orders, which no list row draws. */
    private static final List<String> ALL = Arrays.asList(Orders.WAITPAY, Orders.WAITDELIVERY, Orders.DELIVER, Orders.ON,
            Orders.COMPLETED);
    /** An unpaid freight may be paid for this long after ordering (the order detail's remainingTime). */
    static final long FREIGHT_MILLIS = 30 * 60 * 1000;

    private final Accounts accounts;
    private final Orders orders;
    private final MessageRoutes messages;
    private final JsonObject reasons = Data.read("reasons.json");

    public MyOrderRoutes(Accounts accounts, Orders orders, MessageRoutes messages) {
        this.accounts = accounts;
        this.orders = orders;
        this.messages = messages;
    }

    private interface OrderHandler {
        Reply handle(Req req, Accounts.User u, Orders.Order o) throws Exception;
    }

    /** A route on one of the caller's orders, by id or order number: 401 anonymous, 404 not the caller's. */
    private Router.Handler order(final OrderHandler h) {
        return new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (orders) {
                    Orders.Order o = orders.find(u, req.param("orderId"));
                    if (o == null) return Reply.fail("404", "订单不存在");
                    return h.handle(req, u, o);
                }
            }
        };
    }

    @Override
    public void register(Router r) {
        // The caller's orders of a tab, newest first, paged; ON is the "已发货" tab (DELIVER and ON).
        r.get("api3.0/order/orderList/{orderStatus}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                String tab = req.param("orderStatus");
                if (!"ALL".equals(tab) && !ALL.contains(tab)) return Reply.fail("400", "订单状态不正确");
                List<JsonObject> rows = new ArrayList<>();
                synchronized (orders) {
                    for (Orders.Order o : orders.of(u)) {
                        if (o.legacy || !ALL.contains(o.status)) continue;
                        boolean shown = "ALL".equals(tab) || tab.equals(o.status)
                                || (Orders.ON.equals(tab) && Orders.DELIVER.equals(o.status));
                        if (shown) rows.add(row(o));
                    }
                }
                return Reply.ok(Reply.page(rows, req));
            }
        });
        // order/view/OrderData {goodsSku, order}.
        r.get("api3.0/order/orderInfo/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                JsonObject d = new JsonObject();
                d.add("goodsSku", sku(o));
                d.add("order", detail(o));
                return Reply.ok(d);
            }
        }));
        // Cancel an order not yet shipped; its deposit is unfrozen into the user's balance.
        r.get("api3.0/order/orderCancel/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                String why = cancel(o, null);
                return why == null ? Reply.ok("取消成功") : Reply.fail("400", why);
            }
        }));
        // Confirm receipt of a shipped order: it is completed and its rental starts, one item a unit.
        r.get("api3.0/order/orderConfirm/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                if (!Orders.DELIVER.equals(o.status) && !Orders.ON.equals(o.status)) return Reply.fail("400", "订单未发货，不能确认收货");
                o.status = Orders.COMPLETED;
                o.extra.addProperty("rentStartTime", Orders.now());
                int n = orders.receive(o).size();
                message(o, "订单已完成", "您已确认收货，" + n + "件商品开始计租。");
                return Reply.ok("已确认收货");
            }
        }));
        // order.logistics.LogisticsDetailData {exprCom, nu, data: trace newest first}.
        r.get("api3.0/order/orderExpress/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                JsonObject d = new JsonObject();
                d.addProperty("exprCom", str(o, "exprCom"));
                d.addProperty("nu", str(o, "nu"));
                d.add("data", trace(o));
                return Reply.ok(d);
            }
        }));

        // data.OrderDetailData {remainingTime, order}; order messages pass the order number.
        r.get("api/order/orderInfo/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                JsonObject d = new JsonObject();
                long left = Orders.WAITPAYDELIVERY.equals(o.status) ? FREIGHT_MILLIS - (System.currentTimeMillis() - millis(o.created)) : 0;
                d.addProperty("remainingTime", Math.max(0, left));
                d.add("order", legacyDetail(o));
                return Reply.ok(d);
            }
        }));
        // Delete a closed order.
        r.delete("api/order/order/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                boolean closed = Orders.CANCEL.equals(o.status) || UNDELIVER.equals(o.status) || Orders.COMPLETED.equals(o.status)
                        || REFUNDSUCESS.equals(o.status) || (REFUND.equals(o.status) && REFUNDSUCESS.equals(str(o, "refundProgress")));
                if (!closed) return Reply.fail("400", "订单未结束，不能删除");
                orders.remove(o);
                return Reply.ok("删除成功");
            }
        }));
        // The trace of the caller's shipment with that tracking number (persona.TimeAxisOrderData; Data never null).
        r.get("userexpress", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.envelope("401", "请先登录", new JsonArray());
                String nu = req.query("nu");
                synchronized (orders) {
                    for (Orders.Order o : orders.of(u)) {
                        if (nu != null && !nu.isEmpty() && nu.equals(str(o, "nu"))) return Reply.ok(trace(o));
                    }
                }
                return Reply.envelope("404", "没有物流信息", new JsonArray());
            }
        });
        // The reasons to cancel and to ask for a refund.
        r.get("api/order/reason", reasons("cancel"));
        r.get("api/order/refun_reason", reasons("refund"));
        // persona.ProgressData of the order's refund.
        r.get("api/order/refund/progress/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                if (!o.extra.has("refundProgress")) return Reply.fail("404", "该订单没有退款");
                JsonObject d = new JsonObject();
                d.addProperty("orderNo", o.orderNo);
                d.addProperty("money", o.extra.get("refundMoney").getAsDouble());
                d.addProperty("refundReason", str(o, "refundReason"));
                d.addProperty("refundProgress", str(o, "refundProgress"));
                d.add("statement", o.extra.getAsJsonArray("statement").deepCopy());
                return Reply.ok(d);
            }
        }));
        // After the fixed api/order/... routes: a reason applied to an order. A paid order not yet shipped
        // gets a refund request with it; an older-flow order that may still be cancelled is cancelled with it.
        r.get("api/order/{reasonId}/{orderId}", order(new OrderHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u, Orders.Order o) {
                JsonObject reason = reason(req.param("reasonId"));
                if (reason == null) return Reply.fail("404", "原因不存在");
                String name = reason.get("name").getAsString();
                if (Orders.WAITDELIVERY.equals(o.status)) {
                    refund(o, name);
                    return Reply.ok("退款申请已提交");
                }
                String why = cancel(o, name);
                return why == null ? Reply.ok("取消成功") : Reply.fail("400", "该订单不能退款");
            }
        }));

        // Staff: ship a paid order {"exprCom","nu","boxNo","trace":[texts, oldest first],"status":"ON"}, all optional:
        // WAITDELIVERY -> DELIVER (or ON) with a courier, tracking number and box numbers (default orderNo-1, -2, ...);
        // an older-flow order by official delivery OFFICALWAITDELIVERY -> OFFICALDELIVER with a sign-for code.
        r.post("stub/orders/{orderId}/ship", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                if (in == null) in = new JsonObject();
                synchronized (orders) {
                    Orders.Order o = orders.find(req.param("orderId"));
                    if (o == null) return Reply.fail("404", "no such order");
                    boolean official = Orders.OFFICALWAITDELIVERY.equals(o.status);
                    if (!official && !Orders.WAITDELIVERY.equals(o.status)) return Reply.fail("400", "not waiting for delivery: " + o.status);
                    String status = official ? OFFICALDELIVER : Orders.ON.equals(text(in, "status", null)) && !o.legacy ? Orders.ON : Orders.DELIVER;
                    StringBuilder boxes = new StringBuilder();
                    for (int i = 1; i <= o.quantity; i++) boxes.append(i == 1 ? "" : ",").append(o.orderNo).append('-').append(i);
                    o.extra.addProperty("boxNo", text(in, "boxNo", boxes.toString()));
                    List<String> lines = new ArrayList<>();
                    if (in.has("trace")) {
                        for (JsonElement e : in.getAsJsonArray("trace")) lines.add(e.getAsString());
                    }
                    if (official) {
                        o.extra.addProperty("code", String.format(Locale.ROOT, "%04d", (int) (Math.random() * 10000)));
                        if (lines.isEmpty()) lines.add("官方配送员已取货，正在为您配送");
                    } else {
                        String com = text(in, "exprCom", "顺丰速运");
                        o.extra.addProperty("exprCom", com);
                        o.extra.addProperty("nu", text(in, "nu", "SF" + o.orderNo.substring(Math.max(0, o.orderNo.length() - 10))));
                        if (lines.isEmpty()) lines.addAll(Arrays.asList("商家已发货，等待" + com + "揽收", com + "已揽收，正发往目的地"));
                    }
                    JsonArray trace = new JsonArray();
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < lines.size(); i++) {
                        JsonObject t = new JsonObject();
                        t.addProperty("ftime", Data.time(now - (lines.size() - 1 - i) * 60000L));
                        t.addProperty("context", lines.get(i));
                        trace.add(t);
                    }
                    o.extra.add("trace", trace);
                    o.status = status;
                    o.extra.addProperty("deliveryAt", Orders.now());
                    message(o, official ? "订单配送中" : "订单已发货", official ? "您的验证码为" + str(o, "code") + "，签收请明示。"
                            : str(o, "exprCom") + " " + str(o, "nu"));
                    return Reply.ok(o.toJson());
                }
            }
        });
        // Staff: a refund asked for is paid back (STILLRFUND -> REFUNDSUCESS); an older-flow order's deposit, taken
        // from the balance, goes back to it.
        r.post("stub/orders/{orderId}/refunded", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                synchronized (orders) {
                    Orders.Order o = orders.find(req.param("orderId"));
                    if (o == null) return Reply.fail("404", "no such order");
                    if (!REFUND.equals(o.status) || !STILLRFUND.equals(str(o, "refundProgress"))) return Reply.fail("400", "no refund under way");
                    o.extra.addProperty("refundProgress", REFUNDSUCESS);
                    double money = o.extra.get("refundMoney").getAsDouble();
                    statement(o, "退款成功，¥" + DepositRoutes.money(money) + "已原路退回");
                    if (o.legacy) {
                        synchronized (o.user) {
                            o.user.balance = Orders.money(o.user.balance + o.total);
                        }
                    }
                    message(o, "退款成功", "订单金额已原路退回，请注意查收。");
                    return Reply.ok(o.toJson());
                }
            }
        });
    }

    /**
     * Cancels an order not yet shipped: a v3 one in WAITDELIVERY, an older-flow one waiting for its freight or for
     * official delivery. Its deposit is unfrozen into the user's balance. Returns null when done, else why not.
     */
    private String cancel(Orders.Order o, String reason) {
        boolean may = o.legacy ? Orders.WAITPAYDELIVERY.equals(o.status) || Orders.OFFICALWAITDELIVERY.equals(o.status)
                : Orders.WAITDELIVERY.equals(o.status);
        if (!may) return Orders.WAITPAY.equals(o.status) ? "订单未支付，不能取消" : "订单已发货或已结束，不能取消";
        o.status = Orders.CANCEL;
        if (reason != null) o.extra.addProperty("reasonName", reason);
        synchronized (o.user) {
            o.user.balance = Orders.money(o.user.balance + o.total);
        }
        message(o, "订单已取消", "押金" + DepositRoutes.money(o.total) + "元已解冻，如需退款，请前往我的押金中退款。");
        return null;
    }

    /** A refund request: REFUND, still refunding, for what was paid online (a v3 deposit, an older order's freight). */
    private void refund(Orders.Order o, String reason) {
        o.status = REFUND;
        o.extra.addProperty("refundProgress", STILLRFUND);
        o.extra.addProperty("refundReason", reason);
        boolean freight = o.extra.has("freightPaid") && o.extra.get("freightPaid").getAsBoolean();
        o.extra.addProperty("refundMoney", o.legacy ? (freight ? o.extra.get("freightType").getAsDouble() : 0) : o.total);
        o.extra.add("statement", new JsonArray());
        statement(o, "退款申请已提交，退款原因：" + reason);
        message(o, "退款申请已提交", "退款原因：" + reason);
    }

    /** persona.ProgressData.DataBean.StatementBean, added to the order's refund timeline. */
    private void statement(Orders.Order o, String text) {
        JsonObject s = new JsonObject();
        s.addProperty("uuid", UUID.randomUUID().toString());
        s.addProperty("statement", text);
        s.addProperty("outTradeNo", (String) null);
        s.addProperty("gmtCreated", Orders.now());
        s.addProperty("gmtUpdated", Orders.now());
        o.extra.getAsJsonArray("statement").add(s);
    }

    /** An order message (MessageRoutes) for the order in its new state. */
    private void message(Orders.Order o, String title, String msg) {
        JsonObject extra = new JsonObject();
        extra.addProperty("orderNo", o.orderNo);
        extra.addProperty("orderStatus", o.status);
        messages.add(o.user, MessageRoutes.ORDER, title, msg, extra);
    }

    private Router.Handler reasons(final String kind) {
        return new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                if (accounts.user(req) == null) return Reply.fail("401", "请先登录");
                return Reply.ok(reasons.getAsJsonArray(kind).deepCopy());
            }
        };
    }

    private JsonObject reason(String id) {
        for (String kind : new String[]{"refund", "cancel"}) {
            for (JsonElement e : reasons.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("uuid").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** data.OrderListData.DataBean.ContentBean. */
    private static JsonObject row(Orders.Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.id);
        r.addProperty("orderNo", o.orderNo);
        r.addProperty("name", o.goods.get("name").getAsString());
        r.addProperty("pictureUrl", o.goods.get("pictureUrl").getAsString());
        r.add("goodsSkuSpecValuesList", sku(o).get("goodsSkuSpecValuesList"));
        r.addProperty("depositPrice", o.deposit);
        r.addProperty("productNum", o.quantity);
        r.addProperty("orderStatus", o.status);
        r.addProperty("totalMoney", o.total);
        r.addProperty("productPledgeMoney", o.total);
        r.add("orderDelivery", o.address.deepCopy());
        return r;
    }

    /** home.beans.GoodSku at ordering time; an older-flow order has none, so only its deposit and no spec values. */
    private static JsonObject sku(Orders.Order o) {
        if (o.sku != null) return o.sku.deepCopy();
        JsonObject s = new JsonObject();
        s.addProperty("goodsId", o.goods.get("productId").getAsString());
        s.addProperty("depositPrice", o.deposit);
        s.add("goodsSkuSpecValuesList", new JsonArray());
        return s;
    }

    /** order/view/OrderBase. */
    private static JsonObject detail(Orders.Order o) {
        JsonObject d = common(o);
        d.addProperty("productNum", o.quantity);
        d.addProperty("totalMoney", o.total);
        d.addProperty("payType", o.payType);
        d.addProperty("payAt", o.paidAt);
        d.addProperty("productId", o.goods.get("productId").getAsString());
        return d;
    }

    /** data.OrderDetailData.DataBean.OrderBean. */
    private static JsonObject legacyDetail(Orders.Order o) {
        JsonObject d = common(o);
        d.addProperty("ownExpress", o.extra.has("ownExpress") && o.extra.get("ownExpress").getAsBoolean());
        d.addProperty("deliveryTime", str(o, "deliveryTime"));
        d.addProperty("deliveryTimeAt", str(o, "deliveryTimeAt"));
        double freight = o.extra.has("freightType") ? o.extra.get("freightType").getAsDouble() : 0;
        d.addProperty("freightType", freight);
        d.addProperty("estimatedDeliveryDay", str(o, "estimatedDeliveryDay"));
        d.addProperty("code", str(o, "code"));
        d.addProperty("productPledgeMoney", o.total);
        d.addProperty("productPledgeMoneyPayType", o.paid);
        d.addProperty("rentDays", 0);
        d.addProperty("discountName", "");
        boolean freightPaid = o.extra.has("freightPaid") && o.extra.get("freightPaid").getAsBoolean();
        d.addProperty("payMoney", freight);
        d.addProperty("actualPay", freightPaid ? freight : 0);
        d.addProperty("damageMoney", 0);
        d.addProperty("maintenanceCostStatus", "NONEEDPAY");
        return d;
    }

    /** What both details share. */
    private static JsonObject common(Orders.Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("uuid", o.id);
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderStatus", o.status);
        d.addProperty("gmtCreated", o.created);
        d.addProperty("boxNo", str(o, "boxNo") == null ? "" : str(o, "boxNo"));
        d.addProperty("nu", str(o, "nu"));
        d.addProperty("exprCom", str(o, "exprCom"));
        d.addProperty("pictureUrl", o.goods.get("pictureUrl").getAsString());
        d.addProperty("refundProgress", str(o, "refundProgress"));
        d.addProperty("reasonName", str(o, "reasonName"));
        d.addProperty("rentStartTime", str(o, "rentStartTime"));
        d.addProperty("deliveryAt", str(o, "deliveryAt"));
        d.add("orderDelivery", o.address.deepCopy());
        d.add("orderProduct", o.goods.deepCopy());
        return d;
    }

    /** The order's trace, newest first. */
    private static JsonArray trace(Orders.Order o) {
        JsonArray out = new JsonArray();
        if (!o.extra.has("trace")) return out;
        JsonArray t = o.extra.getAsJsonArray("trace");
        for (int i = t.size() - 1; i >= 0; i--) out.add(t.get(i).deepCopy());
        return out;
    }

    private static String str(Orders.Order o, String key) {
        return o.extra.has(key) && !o.extra.get(key).isJsonNull() ? o.extra.get(key).getAsString() : null;
    }

    private static String text(JsonObject in, String key, String def) {
        return in.has(key) && !in.get(key).isJsonNull() && !in.get(key).getAsString().isEmpty() ? in.get(key).getAsString() : def;
    }

    private static long millis(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
