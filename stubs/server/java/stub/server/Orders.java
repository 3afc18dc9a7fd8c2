// Stand-in server: every user's orders, rented items and payments in memory; a payment counts only when its notice comes (stub/pay/notify).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The order store the order, rented-goods and payment routes share. All methods are synchronized on this object; a
 * route that changes several things at once does it inside {@code synchronized (orders) {...}}.
 */
public final class Orders {
    /** Order states (endpoints.md 0.7): v3 ones first, then the older flow's. */
    public static final String WAITPAY = "WAITPAY", WAITDELIVERY = "WAITDELIVERY", DELIVER = "DELIVER", ON = "ON",
            COMPLETED = "COMPLETED", CANCEL = "CANCEL", WAITPAYDELIVERY = "WAITPAYDELIVERY",
            OFFICALWAITDELIVERY = "OFFICALWAITDELIVERY";
    /** Rented-item states (goodsStatus). */
    public static final String USING = "using", GIVEBACK = "giveback", GIVEDONE = "giveDone", USERBUY = "userBuy";
    /** What a payment pays for; CASHPLEDGE is the older flow's deposit top-up of a goods (no order). */
    public static final String DEPOSIT = "deposit", RENT = "rent", BUYOUT = "buyout", FREIGHT = "freight",
            CASHPLEDGE = "cashpledge";

    public static final class Order {
        public final String id = UUID.randomUUID().toString();
        public final String orderNo;
        public final Accounts.User user;
        public String status;
        /** orderProduct: {productId, name, title, pictureUrl}. */
        public final JsonObject goods;
        /** home.beans.GoodSku at ordering time; null for an older-flow order (it has no SKU). */
        public final JsonObject sku;
        /** The delivery address at ordering time (AddressData.Datas keys). */
        public final JsonObject address;
        public final int quantity;
        /** Unit deposit. */
        public final double deposit;
        /** deposit × quantity. */
        public final double total;
        public final String created = now();
        /** The older flow's order: delivery fields in {@link #extra}. */
        public final boolean legacy;
        /** alipay / wxpay: the method of the last payment asked for. */
        public String payType;
        public boolean paid;
        public String paidAt;
        /** Free room for what later routes keep (boxNo, nu, exprCom, deliveryTime, expressFee, refund...). */
        public final JsonObject extra = new JsonObject();

        Order(String orderNo, Accounts.User user, String status, JsonObject goods, JsonObject sku, JsonObject address,
              int quantity, double deposit, boolean legacy) {
            this.orderNo = orderNo;
            this.user = user;
            this.status = status;
            this.goods = goods;
            this.sku = sku;
            this.address = address;
            this.quantity = quantity;
            this.deposit = deposit;
            this.total = money(deposit * quantity);
            this.legacy = legacy;
        }

        /** A plain snapshot (for staff calls and tries); each client route shapes its own reply. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("orderId", id);
            o.addProperty("orderNo", orderNo);
            o.addProperty("orderStatus", status);
            o.addProperty("userId", user.uuid);
            o.add("orderProduct", goods.deepCopy());
            o.add("goodsSku", sku == null ? null : sku.deepCopy());
            o.add("orderDelivery", address.deepCopy());
            o.addProperty("productNum", quantity);
            o.addProperty("depositPrice", deposit);
            o.addProperty("totalMoney", total);
            o.addProperty("payType", payType);
            o.addProperty("paid", paid);
            o.addProperty("payAt", paidAt);
            o.addProperty("gmtCreated", created);
            o.addProperty("legacy", legacy);
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            return o;
        }
    }

    /** A rented item ("my goods"): one per unit of a received order. */
    public static final class Item {
        public final String id = UUID.randomUUID().toString();
        public final Order order;
        public final String goodsNumber;
        public String status = USING;
        public String rentStartDate = now();
        public String rentEndDate;
        /** waitCheck / breaken / completion after a return; damage money when breaken. */
        public String damageStatus;
        public double damageMoney;
        /** Amount due at settlement (rent + damage), fixed when the return is inspected. */
        public double totalMoney;
        public boolean payDone;
        public final JsonObject extra = new JsonObject();

        Item(Order order, String goodsNumber) {
            this.order = order;
            this.goodsNumber = goodsNumber;
        }

        public String goodsId() {
            return order.goods.get("productId").getAsString();
        }
    }

    /** A payment asked for: its parameters went to the client; it is paid only when its notice comes. */
    public static final class Payment {
        public final String outTradeNo;
        public final Accounts.User user;
        public final String what;
        public final String payType;
        public final double amount;
        public final Order order;
        /** The rented item paid for (RENT, BUYOUT), else null. */
        public final Item item;
        public final String created = now();
        public boolean paid;
        /** How often the app reported its result (api/order/order/result); a report pays nothing. */
        public int reports;

        Payment(String outTradeNo, Accounts.User user, String what, String payType, double amount, Order order, Item item) {
            this.outTradeNo = outTradeNo;
            this.user = user;
            this.what = what;
            this.payType = payType;
            this.amount = amount;
            this.order = order;
            this.item = item;
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("outTradeNo", outTradeNo);
            o.addProperty("what", what);
            o.addProperty("payType", payType);
            o.addProperty("amount", amount);
            o.addProperty("orderId", order == null ? null : order.id);
            o.addProperty("userGoodsId", item == null ? null : item.id);
            o.addProperty("gmtCreated", created);
            o.addProperty("paid", paid);
            o.addProperty("reports", reports);
            return o;
        }
    }

    private final List<Order> orders = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private int nextNo = 1;

    /** A new order, newest last; orderNo "yyyyMMdd" + a running number. */
    public synchronized Order create(Accounts.User user, String status, JsonObject goods, JsonObject sku, JsonObject address,
                                     int quantity, double deposit, boolean legacy) {
        String no = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%06d", nextNo++);
        Order o = new Order(no, user, status, goods, sku, address, quantity, deposit, legacy);
        orders.add(o);
        return o;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> of(Accounts.User user) {
        List<Order> l = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == user) l.add(orders.get(i));
        return l;
    }

    /** The user's order by its id or its order number (order messages pass the number), or null. */
    public synchronized Order find(Accounts.User user, String idOrNo) {
        for (Order o : orders) if (o.user == user && (o.id.equals(idOrNo) || o.orderNo.equals(idOrNo))) return o;
        return null;
    }

    /** Any user's order by id or number (staff calls), or null. */
    public synchronized Order find(String idOrNo) {
        for (Order o : orders) if (o.id.equals(idOrNo) || o.orderNo.equals(idOrNo)) return o;
        return null;
    }

    public synchronized void remove(Order o) {
        orders.remove(o);
    }

    /**
     * Hands a received order's goods to the user: one USING item per unit, numbered by the box numbers it was shipped
     * with (extra "boxNo", one a unit, comma-separated), else orderNo-1, -2, ...
     */
    public synchronized List<Item> receive(Order o) {
        String boxes = o.extra.has("boxNo") && !o.extra.get("boxNo").isJsonNull() ? o.extra.get("boxNo").getAsString() : "";
        String[] box = boxes.split(",");
        List<Item> l = new ArrayList<>();
        for (int i = 1; i <= o.quantity; i++) {
            Item it = new Item(o, box.length == o.quantity && !boxes.isEmpty() ? box[i - 1].trim() : o.orderNo + "-" + i);
            items.add(it);
            l.add(it);
        }
        return l;
    }

    /** The user's rented items, newest first. */
    public synchronized List<Item> items(Accounts.User user) {
        List<Item> l = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).order.user == user) l.add(items.get(i));
        return l;
    }

    /** The user's rented item by its id, or null. */
    public synchronized Item item(Accounts.User user, String id) {
        for (Item it : items) if (it.order.user == user && it.id.equals(id)) return it;
        return null;
    }

    /** Any user's rented item by its id (staff calls), or null. */
    public synchronized Item item(String id) {
        for (Item it : items) if (it.id.equals(id)) return it;
        return null;
    }

    /** A payment asked for now (not paid). */
    public synchronized Payment ask(Accounts.User user, String what, String payType, double amount, Order order, Item item) {
        String no = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        Payment p = new Payment(no, user, what, payType, money(amount), order, item);
        payments.put(no, p);
        if (order != null) order.payType = payType;
        return p;
    }

    public synchronized Payment payment(String outTradeNo) {
        return payments.get(outTradeNo);
    }

    public synchronized List<Payment> payments(Accounts.User user) {
        List<Payment> l = new ArrayList<>();
        for (Payment p : payments.values()) if (p.user == user) l.add(p);
        return l;
    }

    /**
     * The payment notice: marks the payment paid once and does what it paid for. DEPOSIT: the order leaves WAITPAY
     * for WAITDELIVERY. FREIGHT: an older-flow order leaves WAITPAYDELIVERY for WAITDELIVERY. RENT: the item is
     * settled (giveDone) and its deposit goes back to the user's balance. BUYOUT: the item is the user's (userBuy), its
     * rental ends that day and its deposit goes back to the user's balance. CASHPLEDGE: the amount goes to the user's
     * balance.
     * Returns null when done, else why not.
     */
    public synchronized String paid(Payment p) {
        if (p.paid) return "已支付";
        p.paid = true;
        if (DEPOSIT.equals(p.what)) {
            p.order.paid = true;
            p.order.paidAt = now();
            if (WAITPAY.equals(p.order.status)) p.order.status = WAITDELIVERY;
        } else if (FREIGHT.equals(p.what)) {
            p.order.extra.addProperty("freightPaid", true);
            if (WAITPAYDELIVERY.equals(p.order.status)) p.order.status = WAITDELIVERY;
        } else if (RENT.equals(p.what)) {
            p.item.payDone = true;
            p.item.status = GIVEDONE;
            p.user.balance = money(p.user.balance + p.item.order.deposit);
        } else if (BUYOUT.equals(p.what)) {
            p.item.payDone = true;
            p.item.status = USERBUY;
            p.item.rentEndDate = now();
            p.user.balance = money(p.user.balance + p.item.order.deposit);
        } else if (CASHPLEDGE.equals(p.what)) {
            p.user.balance = money(p.user.balance + p.amount);
        }
        return null;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    public static JsonArray json(List<Order> l) {
        JsonArray a = new JsonArray();
        for (Order o : l) a.add(o.toJson());
        return a;
    }
}
