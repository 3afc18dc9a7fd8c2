/*
 * Drives the pay screen WXPayEntryActivity through each payMold it is tested with (4 deposit, 1
 * freight, 2 rent, 5 buyout), with both Alipay and WeChat, and checks the payment record the
 * server keeps for each tap: its kind, order or item, and amount. The screen is steered only
 * through its static fields, so pay() relies on the caller setting them before the activity is
 * built, and it counts the payments before tapping so it can wait for the new one. A second test
 * calls the server directly and checks what it refuses: a foreign address, an unknown SKU, a zero
 * quantity, a repeated payment notice, and continuing payment of an order that is paid or belongs
 * to someone else.
 */
package com.zalrilia.android.trunk.order;

import android.view.View;

import com.google.gson.JsonObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.Ui;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StandInServer;

import static com.zalrilia.android.trunk.order.OrderFlow.*;
import static org.junit.Assert.assertEquals;

/** The server call each payMold makes with each method, and the server's rules for orders and payments. */
@RunWith(RobolectricTestRunner.class)
public class PayCallTest {

    /**
     * Started once for the class; each test uses its own phone number, so their orders and
     * payments do not mix on the shared server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static String data(JsonObject reply) {
        // A reply must carry Code "200"; otherwise the assertion fails with the whole reply as its
        // message.
        assertEquals(reply.toString(), "200", reply.get("Code").getAsString());
        // A primitive Data comes back as its plain string value, such as a bare order id; an
        // object or array comes back as its JSON text.
        return reply.get("Data").isJsonPrimitive() ? reply.get("Data").getAsString() : reply.get("Data").toString();
    }

    private static void createOrder(String token, String address, String sku, String num) throws Exception {
        // The payType is always alipay and the reply's Data is ignored, so callers read the new
        // order's id afterwards through lastOrder.
        data(call("POST", "api3.0/order/createOrder",
                "{\"addressId\":\"" + address + "\",\"sku\":\"" + sku + "\",\"payType\":\"alipay\",\"productNum\":\"" + num + "\"}", token));
    }

    /** Opens the pay screen with the statics set, pays by the method and returns the payment the server was asked for. */
    private static JsonObject pay(String phone, int payMold, boolean weChat, String title) throws Exception {
        // The screen reads payMold and the other statics (orderId, productId, userGoodsId,
        // couponId) when it is built, so all of them must be set before buildActivity; values from
        // an earlier call stay in place for the next one.
        WXPayEntryActivity.payMold = payMold;
        // Taking the count before the tap lets the wait below tell the new payment record apart
        // from the earlier ones.
        int before = payments(phone);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        View root = pay.getWindow().getDecorView();
        assertEquals(title, text(root, R.id.tv_title));
        // Alipay is used unless lin_weixin is tapped first to switch the method.
        if (weChat) click(pay.findViewById(R.id.lin_weixin));
        click(pay.findViewById(R.id.btn_pay_s));
        // The request is sent asynchronously, so the server is polled until its payment list
        // grows.
        Ui.until("payMold " + payMold + (weChat ? " wxpay" : " alipay"), () -> payments(phone) > before);
        JsonObject p = lastPayment(phone);
        assertEquals(weChat ? "wxpay" : "alipay", p.get("payType").getAsString());
        return p;
    }

    @Test
    public void eachPayMoldCallsItsServerRouteWithEitherMethodAndNothingIsPaid() throws Exception {
        String phone = "13900006031";
        String token = Ui.signIn(RuntimeEnvironment.getApplication(), phone, "钱七");
        String home = address(token, "钱七", phone, "科技南十二路2号金蝶软件园", SHENZHEN);

        // Creating the order already adds one unpaid payment record, payment 0, before any screen
        // is opened.
        createOrder(token, home, "g0203-k2", "1");
        String unpaid = lastOrder(phone).get("orderId").getAsString();
        WXPayEntryActivity.orderId = unpaid;
        for (boolean wx : new boolean[]{false, true}) {
            JsonObject p = pay(phone, 4, wx, "押金支付");
            assertEquals("deposit", p.get("what").getAsString());
            assertEquals(unpaid, p.get("orderId").getAsString());
            assertEquals(2300.0, p.get("amount").getAsDouble(), 0.001);
        }

        Ui.server("POST", "stub/deposit/" + phone, "{\"amount\":2000}");
        // The legacy route replies with the new order id as its Data; the freight screen takes
        // that id through productId, and the route adds no payment record.
        String legacy = data(call("POST", "api/order/order", "{\"addressId\":\"" + home + "\",\"productId\":\"g0203\"}", token));
        WXPayEntryActivity.productId = legacy;
        for (boolean wx : new boolean[]{false, true}) {
            JsonObject p = pay(phone, 1, wx, "运费支付");
            assertEquals("freight", p.get("what").getAsString());
            assertEquals(legacy, p.get("orderId").getAsString());
            assertEquals(12.0, p.get("amount").getAsDouble(), 0.001);
        }

        // This second order's creation payment is marked paid by posting its notice. The handover
        // with totalMoney 75 then produces the item whose uuid the rent payments must carry.
        createOrder(token, home, "g0401-k1", "2");
        String rented = lastOrder(phone).get("orderId").getAsString();
        Ui.server("POST", "stub/pay/notify/" + lastPayment(phone).get("outTradeNo").getAsString(), null);
        Ui.server("POST", "stub/orders/" + rented + "/handover", "{\"totalMoney\":75}");
        String item = state(phone).getAsJsonArray("items").get(0).getAsJsonObject().get("uuid").getAsString();
        WXPayEntryActivity.orderId = rented;
        WXPayEntryActivity.userGoodsId = item;
        WXPayEntryActivity.couponId = "";
        // For rent the expected amount is the 75 from the handover, with couponId set to the empty
        // string.
        for (boolean wx : new boolean[]{false, true}) {
            JsonObject p = pay(phone, 2, wx, "租金支付");
            assertEquals("rent", p.get("what").getAsString());
            assertEquals(item, p.get("userGoodsId").getAsString());
            assertEquals(75.0, p.get("amount").getAsDouble(), 0.001);
        }
        for (boolean wx : new boolean[]{false, true}) {
            JsonObject p = pay(phone, 5, wx, "买断支付");
            assertEquals("buyout", p.get("what").getAsString());
            assertEquals(rented, p.get("orderId").getAsString());
            assertEquals(900.0, p.get("amount").getAsDouble(), 0.001);
        }

        JsonObject s = state(phone);
        // Orders are listed newest first, as lastOrder relies on. Index 2 is the first order,
        // still WAITPAY; index 1 is the legacy order, WAITPAYDELIVERY.
        assertEquals("WAITPAY", s.getAsJsonArray("orders").get(2).getAsJsonObject().get("orderStatus").getAsString());
        assertEquals("WAITPAYDELIVERY", s.getAsJsonArray("orders").get(1).getAsJsonObject().get("orderStatus").getAsString());
        assertEquals("using", s.getAsJsonArray("items").get(0).getAsJsonObject().get("goodsStatus").getAsString());
        assertEquals(10, s.getAsJsonArray("payments").size());
        // Payments are listed oldest first. Trace: 0 is the first order's creation payment, 1–2
        // its deposit, 3–4 the freight, 5 the second order's creation payment (notified earlier in
        // this test), 6–7 the rent and 8–9 the buyout. Only index 5 is paid, so no screen tap paid
        // anything.
        for (int i = 0; i < 10; i++) {
            assertEquals(i == 5, s.getAsJsonArray("payments").get(i).getAsJsonObject().get("paid").getAsBoolean());
        }
    }

    /** An order needs a known SKU, the user's own address and a quantity of at least 1; a notice counts once. */
    @Test
    public void theServerRefusesWhatIsNotTheUsersOrNotDue() throws Exception {
        // Two users are created straight through the server. The first one owns the address used
        // in the first refused case.
        String other = call("POST", "stub/users", "{\"phone\":\"13900006042\"}", null).getAsJsonObject("Data").get("token").getAsString();
        String theirs = address(other, "孙九", "13900006042", "西湖大道1号湖滨银泰", HANGZHOU);
        String token = call("POST", "stub/users", "{\"phone\":\"13900006041\"}", null).getAsJsonObject("Data").get("token").getAsString();
        String mine = address(token, "周八", "13900006041", "文一西路969号阿里巴巴", HANGZHOU);
        // Each row holds an address, a SKU, a quantity and the expected code: a foreign address
        // gives 404, an unknown SKU gives 404, and a quantity of 0 gives 400.
        String[][] bad = {{theirs, "g0101-k1", "1", "404"}, {mine, "g9999-k1", "1", "404"}, {mine, "g0101-k1", "0", "400"}};
        for (String[] b : bad) {
            JsonObject r = call("POST", "api3.0/order/createOrder",
                    "{\"addressId\":\"" + b[0] + "\",\"sku\":\"" + b[1] + "\",\"payType\":\"wxpay\",\"productNum\":\"" + b[2] + "\"}", token);
            assertEquals(b[3], r.get("Code").getAsString());
        }
        // The refused calls left no order behind.
        assertEquals(0, state("13900006041").getAsJsonArray("orders").size());

        createOrder(token, mine, "g0101-k6", "2");
        JsonObject order = lastOrder("13900006041");
        // Two units of g0101-k6 are expected to total 15000. The order keeps the SKU's spec values
        // and the receiver of the address it was given.
        assertEquals(15000.0, order.get("totalMoney").getAsDouble(), 0.001);
        assertEquals("金色", order.getAsJsonObject("goodsSku").getAsJsonArray("goodsSkuSpecValuesList").get(0)
                .getAsJsonObject().get("specValName").getAsString());
        assertEquals("周八", order.getAsJsonObject("orderDelivery").get("receiver").getAsString());
        // The notice for the order's creation payment is accepted once with 200; a repeat gets
        // 400. After that the order stands at WAITDELIVERY.
        String notice = "stub/pay/notify/" + lastPayment("13900006041").get("outTradeNo").getAsString();
        assertEquals("200", Ui.server("POST", notice, null).get("Code").getAsString());
        assertEquals("400", Ui.server("POST", notice, null).get("Code").getAsString());
        assertEquals("WAITDELIVERY", lastOrder("13900006041").get("orderStatus").getAsString());
        String id = order.get("orderId").getAsString();
        // Continuing payment of this now paid order is refused: 400 for its owner, 404 with
        // another user's token.
        assertEquals("400", call("POST", "api3.0/order/orderPayContinue/" + id + "/alipay", null, token).get("Code").getAsString());
        assertEquals("404", call("POST", "api3.0/order/orderPayContinue/" + id + "/alipay", null, other).get("Code").getAsString());
    }
}
