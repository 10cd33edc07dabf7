/*
 * Stand-in for the app's gateway server: the electronic social-security card area (/sbk/..., /dzsbk/...), see
 * GatewayServer.
 */
package standin.gateway.handlers;


import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

/**
 * Users' electronic social-security cards and the card services of each area. A card is signed (issued in the
 * national card service's pages, which are not rebuilt) with {@link #signCard}; until then the user has none.
 * <ul>
 * <li>POST /sbk/judgeSign (token): the user's card state as a list [{signFlag, signNo, regionName}]: signFlag "1"
 * signed, with its number; "0" not signed yet.</li>
 * <li>POST /sbk/getSign (token, isIndep, qrCode, returnUrl): the query string that opens the card SDK's page for the
 * user, as a JSON string: channel, the user's name and ID number (URL-encoded), a one-use sign id, and for a scanned
 * code (qrCode) the code and the address to return to; isIndep "1" asks for the page of the card alone.</li>
 * <li>POST /dzsbk/queryDzsbkForWst (xzqhbm, mobileType): the card services of that area and of the areas above it
 * ({@link #addService}), a list of {id, fwmc, fwdz, isSensitive, xzqhbm, icon}.</li>
 * </ul>
 * An unknown token gets errCode 403 with failCode 403 and an errorName (and no data), which the app answers with a
 * logout.
 */
public class SocialCardHandler implements GatewayHandler {

    private final Map<String, String> signNos = new ConcurrentHashMap<>();
    private final Map<String, String> signIds = new ConcurrentHashMap<>();
    private final List<Map<String, String>> services = new CopyOnWriteArrayList<>();

    /** The user's card was signed in the card service; returns its number. */
    public String signCard(Accounts.Account user) {
        return signNos.computeIfAbsent(user.userId, id -> "SSC" + UUID.randomUUID().toString().substring(0, 12));
    }

    /** The user a sign id was given for, or null. */
    public String signUser(String signId) {
        return signId == null ? null : signIds.get(signId);
    }

    /** A card service offered in an area (a 12-digit division code) and the areas under it. */
    public void addService(String id, String name, String address, String area, boolean sensitive) {
        Map<String, String> service = new LinkedHashMap<>();
        service.put("id", id);
        service.put("fwmc", name);
        service.put("fwdz", address);
        service.put("isSensitive", sensitive ? "1" : "0");
        service.put("xzqhbm", area);
        service.put("icon", "");
        services.add(service);
    }

    @Override
    public void routes(GatewayRoutes routes) {
        Accounts accounts = routes.accounts();
        routes.on("/sbk/judgeSign", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return signedOut();
            }
            Map<String, String> state = new LinkedHashMap<>();
            String signNo = signNos.get(user.userId);
            state.put("signFlag", signNo == null ? "0" : "1");
            state.put("signNo", signNo == null ? "" : signNo);
            state.put("regionName", "安徽省");
            return GatewayReply.ok(Collections.singletonList(state));
        });
        routes.on("/sbk/getSign", request -> {
            Accounts.Account user = accounts.byToken(request.param("token"));
            if (user == null) {
                return signedOut();
            }
            String signId = UUID.randomUUID().toString().replace("-", "");
            signIds.put(signId, user.userId);
            StringBuilder query = new StringBuilder("channelNo=wst&signId=").append(signId)
                    .append("&name=").append(encode(user.name)).append("&idCard=").append(encode(user.idCard))
                    .append("&isIndep=").append(request.param("isIndep", "0"));
            if (request.param("qrCode") != null) {
                query.append("&qrCode=").append(encode(request.param("qrCode")))
                        .append("&returnUrl=").append(encode(request.param("returnUrl", "")));
            }
            return GatewayReply.ok(query.toString());
        });
        routes.on("/dzsbk/queryDzsbkForWst", request -> {
            String area = request.param("xzqhbm", "");
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> service : services) {
                if (ServiceCatalogue.inArea(service.get("xzqhbm"), area)) {
                    found.add(service);
                }
            }
            return GatewayReply.ok(found);
        });
    }

    private static GatewayReply signedOut() {
        return GatewayReply.fail("403", "登录已失效，请重新登录").with("failCode", "403").with("errorName", "登录已失效");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
    }
}
