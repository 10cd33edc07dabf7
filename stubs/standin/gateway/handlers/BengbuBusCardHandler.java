/*
 * Stand-in for the app's gateway server: the Bengbu bus-card top-up orders (/bengbu/...), see GatewayServer.
 */
package standin.gateway.handlers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * Top-up orders of the Bengbu bus card, placed on the card's web pages ({@link #placeOrder}) and paid at the bank's
 * cashier, which is not rebuilt: an order stays unpaid.
 * <p>
 * POST /bengbu/busCardRecharge (a, m, p = JSON {"payNo":..}): the order's state in the Bengbu server's reply shape
 * {flag, errCode (a number), errMsg, data {payNo, payOrderStatus, amt, orderType}}; payOrderStatus "0" unpaid. An
 * unknown payNo gets flag false and errCode 404, a p that is no JSON with a payNo errCode 400.
 */
public class BengbuBusCardHandler implements GatewayHandler {

    private final Map<String, String> amounts = new ConcurrentHashMap<>();

    /** A top-up order of amount (yuan); returns its pay number. */
    public String placeOrder(String amount) {
        String payNo = "BB" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        amounts.put(payNo, amount);
        return payNo;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/bengbu/busCardRecharge", request -> {
            String payNo;
            try {
                JsonObject p = JsonParser.parseString(request.param("p", "")).getAsJsonObject();
                payNo = p.get("payNo").getAsString();
            } catch (RuntimeException e) {
                return GatewayReply.json(reply(false, 400, "参数错误", null));
            }
            String amount = amounts.get(payNo);
            if (amount == null) {
                return GatewayReply.json(reply(false, 404, "订单不存在", null));
            }
            Map<String, String> order = new LinkedHashMap<>();
            order.put("payNo", payNo);
            order.put("payOrderStatus", "0");
            order.put("amt", amount);
            order.put("orderType", "busCardRecharge");
            return GatewayReply.json(reply(true, 0, "success", order));
        });
    }

    private static Map<String, Object> reply(boolean flag, int errCode, String errMsg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("flag", flag);
        reply.put("errCode", errCode);
        reply.put("errMsg", errMsg);
        reply.put("data", data);
        return reply;
    }
}
