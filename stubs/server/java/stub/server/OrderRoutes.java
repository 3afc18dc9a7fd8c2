// Stand-in server routes for ordering and paying, the older rent flow and the staff calls of payments.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class OrderRoutes implements Router.Routes {
    public static final String DELIVERY = "/stub-server/delivery.json";
    /** The app id and merchant the stand-in's payment parameters name; no real Alipay or WeChat account. */
    static final String ALIPAY_APP_ID = "2021000000000000", WX_APP_ID = "wx0000000000standin", WX_PARTNER = "1900000000";

    private final Accounts accounts;
    private final Catalog catalog;
    private final AddressRoutes addresses;
    private final Orders orders;
    private final JsonObject delivery;

    public OrderRoutes(Accounts accounts, Catalog catalog, AddressRoutes addresses, Orders orders) throws Exception {
        this.accounts = accounts;
        this.catalog = catalog;
        this.addresses = addresses;
        this.orders = orders;
        try (InputStream in = OrderRoutes.class.getResourceAsStream(DELIVERY)) {
            if (in == null) throw new IllegalStateException("classpath resource " + DELIVERY + " not found");
            delivery = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A route that needs the caller: anonymous or unknown tokens get Code 401. */
    private interface UserHandler {
        Reply handle(Req req, Accounts.User u) throws Exception;
    }

    private Router.Handler user(final UserHandler h) {
        return new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.user(req);
                if (u == null) return Reply.fail("401", "请先登录");
                synchronized (orders) {
                    return h.handle(req, u);
                }
            }
        };
    }

    @Override
    public void register(Router r) {
        // Checks the SKU and the user's own address, stores the order as WAITPAY and asks for its deposit.
        r.post("api3.0/order/createOrder", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) throws Exception {
                JsonObject in = req.json();
                String payType = str(in, "payType");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                JsonObject sku = catalog.sku(str(in, "sku"));
                if (sku == null) return Reply.fail("404", "商品规格不存在");
                JsonObject address = addresses.find(u, str(in, "addressId"));
                if (address == null) return Reply.fail("404", "收货地址不存在");
                int qty;
                try {
                    qty = Integer.parseInt(str(in, "productNum").trim());
                } catch (NumberFormatException e) {
                    qty = 0;
                }
                if (qty < 1) return Reply.fail("400", "数量至少为1");
                String goodsId = sku.get("goodsId").getAsString();
                Orders.Order o = orders.create(u, Orders.WAITPAY, product(goodsId), sku, address.deepCopy(), qty,
                        sku.get("depositPrice").getAsDouble(), false);
                return pay(orders.ask(u, Orders.DEPOSIT, payType, o.total, o, null), title(goodsId) + " 押金");
            }
        }));
        // The deposit of the user's own WAITPAY order, asked for again.
        r.post("api3.0/order/orderPayContinue/{orderId}/{paytype}", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                String payType = req.param("paytype");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                Orders.Order o = orders.find(u, req.param("orderId"));
                if (o == null || o.legacy) return Reply.fail("404", "订单不存在");
                if (!Orders.WAITPAY.equals(o.status)) return Reply.fail("400", "订单无需支付");
                return pay(orders.ask(u, Orders.DEPOSIT, payType, o.total, o, null), title(o) + " 押金");
            }
        }));
        // The rent (and damage) due on a rented item.
        r.post("api3.0/order/rentPay", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) throws Exception {
                JsonObject in = req.json();
                String payType = str(in, "payType");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                Orders.Item it = orders.item(u, str(in, "userGoodsId"));
                if (it == null) return Reply.fail("404", "物品不存在");
                if (it.payDone || Orders.USERBUY.equals(it.status)) return Reply.fail("400", "无需支付租金");
                if (it.totalMoney <= 0) return Reply.fail("400", "租金尚未结算");
                return pay(orders.ask(u, Orders.RENT, payType, it.totalMoney, it.order, it), title(it.order) + " 租金");
            }
        }));
        // Buying a rented item out at its price; Alipay names the item, WeChat its order (its first open item).
        r.post("api3.0/order/buyNow", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) throws Exception {
                JsonObject in = req.json();
                String payType = str(in, "payType");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                Orders.Item it = orders.item(u, str(in, "userGoodsId"));
                if (it == null) {
                    for (Orders.Item i : orders.items(u)) {
                        if (i.order.id.equals(str(in, "orderId")) && Orders.USING.equals(i.status)) it = i;
                    }
                }
                if (it == null) return Reply.fail("404", "物品不存在");
                if (!Orders.USING.equals(it.status)) return Reply.fail("400", "该物品不能买断");
                double price = catalog.goods(it.goodsId()).get("priceBought").getAsDouble();
                return pay(orders.ask(u, Orders.BUYOUT, payType, price, it.order, it), title(it.order) + " 买断");
            }
        }));
        // The freight of an older-flow order by express (ordertype is always "deliver").
        r.post("api/order/order/pay/{orderId}/{ordertype}/{paytype}", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                String payType = req.param("paytype");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                Orders.Order o = orders.find(u, req.param("orderId"));
                if (o == null) return Reply.fail("404", "订单不存在");
                if (!Orders.WAITPAYDELIVERY.equals(o.status)) return Reply.fail("400", "无需支付运费");
                double fee = o.extra.get("freightType").getAsDouble();
                return pay(orders.ask(u, Orders.FREIGHT, payType, fee, o, null), title(o) + " 运费");
            }
        }));

        // Every goods as an older-flow product.
        r.get("api/product/Allproducts", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                JsonArray a = new JsonArray();
                for (JsonElement c : catalog.classes()) {
                    for (JsonObject g : catalog.goodsOfClass(c.getAsJsonObject().get("uuid").getAsString())) {
                        a.add(legacyProduct(g.get("uuid").getAsString(), false));
                    }
                }
                return Reply.ok(a);
            }
        });
        // An older-flow product detail.
        r.get("api/particulars/Getparticulars/{uuid}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                if (catalog.goods(req.param("uuid")) == null) return Reply.fail("404", "商品不存在");
                return Reply.ok(legacyProduct(req.param("uuid"), true));
            }
        });
        // Official delivery in the provinces the data file names, else express with a fee.
        r.get("api/order/prepare/{areaId}", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                return Reply.ok(deliveryFor(req.param("areaId")));
            }
        }));
        // 1 while the user's deposit balance does not cover the product's deposit, else 0.
        r.get("api/order/order/cashpledge/{productId}", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                JsonObject g = catalog.goods(req.param("productId"));
                if (g == null) return Reply.fail("404", "商品不存在");
                return Reply.ok(new com.google.gson.JsonPrimitive(u.balance >= g.get("deposit").getAsDouble() ? 0 : 1));
            }
        }));
        // The older flow's deposit top-up, the goods' deposit; its notice adds it to the deposit balance.
        r.get("api/order/order/cashpledge/{productId}/{paytype}", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                String payType = req.param("paytype");
                if (!isPayType(payType)) return Reply.fail("400", "支付方式不正确");
                String goodsId = req.param("productId");
                JsonObject g = catalog.goods(goodsId);
                if (g == null) return Reply.fail("404", "商品不存在");
                return pay(orders.ask(u, Orders.CASHPLEDGE, payType, g.get("deposit").getAsDouble(), null, null),
                        title(goodsId) + " 押金");
            }
        }));
        // The app's report after paying; it proves nothing, so "200" only once the payment's notice has come.
        r.post("api/order/order/result", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) {
                Orders.Payment p = orders.payment(req.query("outTradeNo"));
                if (p == null || p.user != u) return Reply.fail("404", "支付不存在");
                p.reports++;
                return p.paid ? Reply.ok("支付成功") : Reply.fail("400", "支付未完成");
            }
        }));
        // An older-flow order, its deposit taken from the user's balance; by express its freight is still due.
        r.post("api/order/order", user(new UserHandler() {
            @Override
            public Reply handle(Req req, Accounts.User u) throws Exception {
                JsonObject in = req.json();
                String goodsId = str(in, "productId");
                JsonObject g = catalog.goods(goodsId);
                if (g == null) return Reply.fail("404", "商品不存在");
                JsonObject address = addresses.find(u, str(in, "addressId"));
                if (address == null) return Reply.fail("404", "收货地址不存在");
                double deposit = g.get("deposit").getAsDouble();
                if (u.balance < deposit) return Reply.fail("400", "押金未支付");
                JsonObject terms = deliveryFor(address.has("areaId") ? address.get("areaId").getAsString() : "");
                boolean own = terms.get("ownExpress").getAsBoolean();
                if (own && (str(in, "deliveryTime").isEmpty() || str(in, "deliveryTimeAt").isEmpty()))
                    return Reply.fail("400", "请选择配送时间");
                u.balance = Orders.money(u.balance - deposit);
                Orders.Order o = orders.create(u, own ? Orders.OFFICALWAITDELIVERY : Orders.WAITPAYDELIVERY, product(goodsId),
                        null, address.deepCopy(), 1, deposit, true);
                o.paid = true;
                o.paidAt = o.created;
                o.extra.addProperty("ownExpress", own);
                o.extra.addProperty("deliveryTime", own ? str(in, "deliveryTime") : null);
                o.extra.addProperty("deliveryTimeAt", own ? str(in, "deliveryTimeAt") : null);
                o.extra.addProperty("freightType", own ? 0 : Double.parseDouble(terms.get("expressFee").getAsString()));
                o.extra.addProperty("estimatedDeliveryDay", own ? null : terms.get("estimatedDeliveryDay").getAsString());
                o.extra.addProperty("productPledgeMoney", deposit);
                o.extra.addProperty("boxNo", "");
                return Reply.ok(o.id);
            }
        }));

        // Staff: the payment notice Alipay or WeChat would send when a payment is made; the only way anything is paid.
        r.post("stub/pay/notify/{outTradeNo}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                synchronized (orders) {
                    Orders.Payment p = orders.payment(req.param("outTradeNo"));
                    if (p == null) return Reply.fail("404", "no such payment");
                    String why = orders.paid(p);
                    return why == null ? Reply.ok(p.toJson()) : Reply.fail("400", why);
                }
            }
        });
        // Staff: a user's orders (newest first), rented items and payments, by phone.
        r.get("stub/orders/{phone}", new Router.Handler() {
            @Override
            public Reply handle(Req req) {
                Accounts.User u = accounts.find(req.param("phone"));
                if (u == null) return Reply.fail("404", "no such user");
                synchronized (orders) {
                    JsonObject d = new JsonObject();
                    d.add("orders", Orders.json(orders.of(u)));
                    JsonArray items = new JsonArray(), pays = new JsonArray();
                    for (Orders.Item it : orders.items(u)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("uuid", it.id);
                        o.addProperty("orderId", it.order.id);
                        o.addProperty("goodsId", it.goodsId());
                        o.addProperty("goodsStatus", it.status);
                        o.addProperty("totalMoney", it.totalMoney);
                        o.addProperty("payDone", it.payDone);
                        items.add(o);
                    }
                    for (Orders.Payment p : orders.payments(u)) pays.add(p.toJson());
                    d.add("items", items);
                    d.add("payments", pays);
                    d.addProperty("balance", u.balance);
                    return Reply.ok(d);
                }
            }
        });
        // Staff: credit a user's deposit balance {"amount"} (as a deposit unfrozen from a cancelled order would).
        r.post("stub/deposit/{phone}", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                Accounts.User u = accounts.find(req.param("phone"));
                JsonObject in = req.json();
                if (u == null || in == null || !in.has("amount")) return Reply.fail("404", "no such user or no amount");
                synchronized (orders) {
                    u.balance = Orders.money(u.balance + in.get("amount").getAsDouble());
                    return Reply.ok(new com.google.gson.JsonPrimitive(u.balance));
                }
            }
        });
        // Staff: a paid order's goods handed over as if shipped and received (COMPLETED, one rented item per unit);
        // {"totalMoney"} optionally fixes the rent due on its items, as an inspected return would.
        r.post("stub/orders/{orderId}/handover", new Router.Handler() {
            @Override
            public Reply handle(Req req) throws Exception {
                JsonObject in = req.json();
                synchronized (orders) {
                    Orders.Order o = orders.find(req.param("orderId"));
                    if (o == null || !o.paid) return Reply.fail("404", "no such paid order");
                    o.status = Orders.COMPLETED;
                    JsonArray ids = new JsonArray();
                    for (Orders.Item it : orders.receive(o)) {
                        if (in != null && in.has("totalMoney")) it.totalMoney = in.get("totalMoney").getAsDouble();
                        ids.add(it.id);
                    }
                    return Reply.ok(ids);
                }
            }
        });
    }

    /** endpoints.md 8: Alipay {data: orderInfo, outTradeNo}; WeChat {outTradeNo, data: {appid, partnerid, ...}}. */
    private Reply pay(Orders.Payment p, String subject) {
        JsonObject d = new JsonObject();
        d.addProperty("outTradeNo", p.outTradeNo);
        String amount = String.format(Locale.ROOT, "%.2f", p.amount);
        String timestamp = Orders.now();
        if ("alipay".equals(p.payType)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", p.outTradeNo);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> f = new TreeMap<>();
            f.put("app_id", ALIPAY_APP_ID);
            f.put("biz_content", Reply.GSON.toJson(biz));
            f.put("charset", "utf-8");
            f.put("format", "json");
            f.put("method", "alipay.trade.app.pay");
            f.put("notify_url", "https://api.rental.example/xy/stub/pay/notify/" + p.outTradeNo);
            f.put("sign_type", "RSA2");
            f.put("timestamp", timestamp);
            f.put("version", "1.0");
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : f.entrySet()) s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
            // The sign appended here is the upper-case hex SHA-256 of the parameter string built
            // so far, made without any key. Alipay's RSA2, which sign_type names, is a Base64
            // SHA256withRSA signature made with the merchant's private key, so Alipay's payment
            // SDK would reject this orderInfo.
            s.append("&sign=").append(enc(digest(s.toString())));
            d.addProperty("data", s.toString());
        } else {
            JsonObject w = new JsonObject();
            w.addProperty("appid", WX_APP_ID);
            w.addProperty("partnerid", WX_PARTNER);
            // The prepay id is derived from the out-trade number. A real WeChat Pay prepay id is
            // issued by WeChat's unified-order call.
            w.addProperty("prepayid", "wx" + p.outTradeNo.substring(1));
            w.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("packageStr", "Sign=WXPay");
            w.addProperty("package", "Sign=WXPay");
            // WeChat Pay's APP sign covers the sorted key=value pairs with the merchant's API key
            // appended. This one is the first 32 hex characters of a SHA-256 of the JSON text,
            // made without any key, so WeChat would not accept the payment request.
            w.addProperty("sign", digest(w.toString()).substring(0, 32));
            d.add("data", w);
        }
        return Reply.ok(d);
    }

    /** orderProduct: {productId, name, title, pictureUrl}. */
    private JsonObject product(String goodsId) {
        JsonObject g = catalog.goods(goodsId);
        JsonObject p = new JsonObject();
        p.addProperty("productId", goodsId);
        p.addProperty("name", g.get("name").getAsString());
        p.addProperty("title", g.get("title").getAsString());
        p.addProperty("pictureUrl", catalog.image(goodsId));
        return p;
    }

    private String title(String goodsId) {
        return catalog.goods(goodsId).get("name").getAsString();
    }

    private static String title(Orders.Order o) {
        return o.goods.get("name").getAsString();
    }

    /**
     * data.ProductDetailsData.DataBean from a goods: the deposit of its plain SKU, minDay/minPrice from the first tier,
     * afterPrice the last tier's, rent[] each tier from its first day; with the detail's banner, parameters (the first
     * two always shown), gallery and weight.
     */
    private JsonObject legacyProduct(String id, boolean detail) {
        JsonObject g = catalog.goods(id);
        JsonArray tiers = g.getAsJsonArray("tiers");
        JsonObject p = new JsonObject();
        p.addProperty("uuid", id);
        p.addProperty("title", g.get("title").getAsString());
        p.addProperty("cashpledge", g.get("deposit").getAsDouble());
        JsonObject avator = new JsonObject();
        avator.addProperty("url", catalog.image(id));
        p.add("avator", avator);
        JsonArray rent = new JsonArray();
        int from = 1;
        for (JsonElement t : tiers) {
            JsonObject rb = new JsonObject();
            rb.addProperty("day", from);
            rb.addProperty("price", t.getAsJsonObject().get("price").getAsDouble());
            rent.add(rb);
            from = t.getAsJsonObject().get("endDays").getAsInt() + 1;
        }
        p.add("rent", rent);
        if (!detail) return p;
        p.addProperty("minDay", tiers.get(0).getAsJsonObject().get("endDays").getAsInt());
        p.addProperty("minPrice", tiers.get(0).getAsJsonObject().get("price").getAsDouble());
        p.addProperty("afterPrice", tiers.get(tiers.size() - 1).getAsJsonObject().get("price").getAsDouble());
        JsonObject weights = delivery.getAsJsonObject("weights");
        p.addProperty("weight", String.valueOf(weights.has(id) ? weights.get(id).getAsDouble() : delivery.get("defaultWeight").getAsDouble()));
        JsonArray lunbo = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("url", catalog.image(id + "_b" + i));
            lunbo.add(l);
        }
        p.add("lunbo", lunbo);
        JsonArray params = new JsonArray();
        int n = 0;
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("params").entrySet()) {
            JsonObject pb = new JsonObject();
            pb.addProperty("pkey", e.getKey());
            pb.addProperty("pvalue", e.getValue().getAsString());
            pb.addProperty("premark", n++ < 2 ? 1 : 0);
            params.add(pb);
        }
        p.add("parameter", params);
        JsonArray gallery = new JsonArray();
        JsonObject block = new JsonObject();
        block.add("title", picture(catalog.image(id + "_intro"), 750, 200));
        JsonArray content = new JsonArray();
        for (int i = 1; i <= 2; i++) content.add(picture(catalog.image(id + "_d" + i), 750, 1000));
        block.add("content", content);
        gallery.add(block);
        p.add("gallery", gallery);
        return p;
    }

    private static JsonObject picture(String url, int w, int h) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("width", w);
        o.addProperty("height", h);
        return o;
    }

    /** data.DeliveryData.DataBean for an area id (its province: the first two digits + "0000"). */
    private JsonObject deliveryFor(String areaId) {
        String province = areaId != null && areaId.length() >= 2 ? areaId.substring(0, 2) + "0000" : "";
        JsonObject own = delivery.getAsJsonObject("ownExpress");
        JsonObject d = new JsonObject();
        if (own.has(province)) {
            d.addProperty("ownExpress", true);
            d.addProperty("deliveryStartDay", own.getAsJsonObject(province).get("deliveryStartDay").getAsString());
            d.addProperty("deliveryDays", own.getAsJsonObject(province).get("deliveryDays").getAsString());
        } else {
            JsonObject e = delivery.getAsJsonObject("express");
            d.addProperty("ownExpress", false);
            d.addProperty("expressFee", e.get("expressFee").getAsString());
            d.addProperty("estimatedDeliveryDay", e.get("estimatedDeliveryDay").getAsString());
        }
        return d;
    }

    private static boolean isPayType(String t) {
        return "alipay".equals(t) || "wxpay".equals(t);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stand-in's mark in the place of a signature (no merchant key exists here). */
    private static String digest(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
