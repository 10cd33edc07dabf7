/*
 * Stand-in for the app's gateway server: the checks of scanned codes (web addresses, payment codes, network-ID codes
 * and the safe-password codes of a hall's big screen), see GatewayServer.
 */
package standin.gateway.handlers;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * What the scan screen asks about a code it read.
 * <ul>
 * <li>POST /home/isSpecialCodeOrWhitelist (url, token): whether the address may open in the app, data {jumpUrl,
 * isWhite}: isWhite "1" when its host is a whitelisted domain or under one ({@link #whitelist}, government sites by
 * default), else "0"; jumpUrl is the address. A request without a url is refused with errCode 400. (A path of the
 * home area that only the scan screen calls.)</li>
 * <li>POST /pay/doPayFront.do (payCode): the cashier of a payment code that the unified public payment platform
 * issued ({@link #issueBill}), as {"returnFlag":"true","data":cashier address}; an unknown code gives
 * {"returnFlag":"false","data":message}. Bills stay unpaid: no payment service stands behind the cashier.</li>
 * <li>POST /home/qrCodeCharging (qrCode: the scanned code, URL-encoded once more by the app; appType): the charging
 * page of an EV charging pile whose code was printed on it ({@link #addChargingPile}), as data (an address); an
 * unknown code gives flag false with errCode 404. (A path of the home area that only the scan screen calls.)</li>
 * <li>POST /wzzs/queryjumpURLForApp (validateCode, sfzhsw): the identity page of a network-ID code that the network
 * identity service gave a user ({@link #netIdCode}), as data (an address naming the holder); a code it did not give, or
 * one whose ID number ending does not match, gives errCode 404.</li>
 * <li>POST /v3/securityPassWord/checkUnCertifiedToken (token, unCertifiedToken): errCode 200 when a hall's big screen
 * showed that token to the signed-in user ({@link #bigScreenToken}); a token is used once. Another token gives
 * errCode 1001 with its message, an unknown login errCode 403.</li>
 * </ul>
 */
public class ScanCodeHandler implements GatewayHandler {

    /** One bill of the payment platform. */
    public static final class Bill {
        public final String payCode = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        public final String item;
        public final String amount;

        Bill(String item, String amount) {
            this.item = item;
            this.amount = amount;
        }
    }

    private final List<String> whitelist = new CopyOnWriteArrayList<>(List.of("gov.cn"));
    private final Map<String, Bill> bills = new ConcurrentHashMap<>();
    private final Map<String, String> piles = new ConcurrentHashMap<>();
    /** Network-ID codes by validateCode: the holder's user id. */
    private final Map<String, String> netIdCodes = new ConcurrentHashMap<>();
    /** Big-screen tokens: the user id each was shown to. */
    private final Map<String, String> bigScreenTokens = new ConcurrentHashMap<>();

    /** The whitelisted domains; a test may add to it. */
    public List<String> whitelist() {
        return whitelist;
    }

    /** A payment code of the platform for an item and amount (yuan), as printed on a payment notice. */
    public Bill issueBill(String item, String amount) {
        Bill bill = new Bill(item, amount);
        bills.put(bill.payCode, bill);
        return bill;
    }

    /** An EV charging pile of a station; returns the code printed on it. */
    public String addChargingPile(String station) {
        String pileNo = "P" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
        piles.put(pileNo, station);
        return "https://evcharge.example/qr?pileNo=" + pileNo;
    }

    /** The network-ID code of a user, as the network identity app shows it: ...CTID:validateCode:ID number's last 4. */
    public String netIdCode(Accounts.Account holder) {
        String validateCode = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        netIdCodes.put(validateCode, holder.userId);
        return "https://ctid.example/scan/qrcode/CTID:" + validateCode + ":" + holder.idCard.substring(holder.idCard.length() - 4);
    }

    /** The token a hall's big screen puts in its safe-password code for a user. */
    public String bigScreenToken(Accounts.Account user) {
        String token = "uc" + UUID.randomUUID().toString().replace("-", "");
        bigScreenTokens.put(token, user.userId);
        return token;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        Accounts accounts = routes.accounts();
        routes.on("/wzzs/queryjumpURLForApp", request -> {
            Accounts.Account holder = accounts.byId(netIdCodes.get(request.param("validateCode", "")));
            String ending = request.param("sfzhsw", "");
            if (holder == null || ending.isEmpty() || !holder.idCard.endsWith(ending)) {
                return GatewayReply.fail("404", "网证二维码无效");
            }
            return GatewayReply.ok("https://ctid.example/identity?validateCode=" + request.param("validateCode")
                    + "&name=" + URLEncoder.encode(holder.name.charAt(0) + "**", StandardCharsets.UTF_8));
        });
        routes.on("/v3/securityPassWord/checkUnCertifiedToken", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return ServiceHandler.expired();
            }
            if (!bigScreenTokens.remove(request.param("unCertifiedToken", ""), user.userId)) {
                return GatewayReply.fail("1001", "二维码已失效，请刷新后重新扫码");
            }
            return GatewayReply.ok(true);
        });
        routes.on("/home/isSpecialCodeOrWhitelist", request -> {
            String url = request.param("url");
            if (url == null || url.trim().isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：url");
            }
            Map<String, String> data = new LinkedHashMap<>();
            data.put("jumpUrl", url.trim());
            data.put("isWhite", isWhite(url.trim()) ? "1" : "0");
            return GatewayReply.ok(data);
        });
        routes.on("/pay/doPayFront.do", request -> {
            Bill bill = bills.get(request.param("payCode", ""));
            Map<String, String> reply = new LinkedHashMap<>();
            if (bill == null) {
                reply.put("returnFlag", "false");
                reply.put("data", "未查询到该缴款码的待缴信息");
            } else {
                reply.put("returnFlag", "true");
                reply.put("data", "https://pay.example/cashier?payCode=" + bill.payCode + "&amount=" + bill.amount);
            }
            return GatewayReply.json(reply);
        });
        routes.on("/home/qrCodeCharging", request -> {
            String code = URLDecoder.decode(request.param("qrCode", ""), StandardCharsets.UTF_8);
            String prefix = "https://evcharge.example/qr?pileNo=";
            String pileNo = code.startsWith(prefix) ? code.substring(prefix.length()) : "";
            if (!piles.containsKey(pileNo)) {
                return GatewayReply.fail("404", "未查询到该充电桩");
            }
            return GatewayReply.ok("https://evcharge.example/charge?pileNo=" + pileNo + "&station="
                    + URLEncoder.encode(piles.get(pileNo), StandardCharsets.UTF_8));
        });
    }

    private boolean isWhite(String url) {
        String host;
        try {
            host = URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : whitelist) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
