/*
 * Stand-in for the app's gateway server: the user's personalised-recommendation setting (/feature/... switch and
 * feedback) and the guide adverts of the start, see GatewayServer.
 */
package standin.gateway.handlers;

import static standin.gateway.handlers.ServiceHandler.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gateway.Accounts;
import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRequest;
import standin.gateway.GatewayRoutes;

/**
 * The guide adverts the start shows before home (the handler's own state, none until {@link #addGuideAdvert}), each
 * user's recommendation switch (Account extra "recommendSwitch": "1" on, the default, or "0") and the reasons
 * users gave for turning it off (the handler's own state, read with {@link #feedback()}).
 * <ul>
 * <li>/feature/querySwitch (token, moduleType) answers data true or false.</li>
 * <li>/feature/setSwitch (token, moduleType, state "1"/"0") stores it and answers data true; another state is
 * refused with errCode "400".</li>
 * <li>/feature/findCheckbox answers the reasons offered: [{id, messageText, checked}]; the last, "其他", has id "999",
 * the id the app opens its free-text box for.</li>
 * <li>/feature/saveFeedback (token, ids, content) records the chosen reason ids and the text.</li>
 * <li>/v3/kpPhoto/getKpPhotoList answers the guide adverts held: {details: [{id, photoName, iconUrl, isJump,
 * jumpType, ...}]}, an advert that opens a service (jumpType "1") with the catalogue's service of its fwId
 * (bsdtBmfwVo); an empty list when there are none.</li>
 * </ul>
 * An unknown or signed-out token is refused with errCode 403.
 */
public class PrivacyHandler implements GatewayHandler {

    private static final String[] REASONS = {"推荐内容不感兴趣", "推荐内容重复", "担心个人信息泄露", "其他"};

    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> guideAdverts = new CopyOnWriteArrayList<>();

    /** Each feedback as "userId: ids | content", in the order given. */
    public List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A guide advert: its picture and name; a tap on it opens nothing. */
    public void addGuideAdvert(String id, String photoName, String iconUrl) {
        guideAdverts.add(map("id", id, "photoName", photoName, "iconUrl", iconUrl));
    }

    /**
     * A guide advert that a tap opens: jumpType "0" the page at target (jumpUrl), "1" the catalogue's service of id
     * target (fwId), "2" the handling centre's page at target (jumpUrl2).
     */
    public void addGuideAdvert(String id, String photoName, String iconUrl, String jumpType, String target) {
        String field = "1".equals(jumpType) ? "fwId" : "2".equals(jumpType) ? "jumpUrl2" : "jumpUrl";
        guideAdverts.add(map("id", id, "photoName", photoName, "iconUrl", iconUrl, "isJump", "1", "jumpType", jumpType,
                field, target));
    }

    @Override
    public void routes(GatewayRoutes routes) {
        Accounts accounts = routes.accounts();
        ServiceCatalogue catalogue = ServiceCatalogue.of(accounts);
        routes.on("/v3/kpPhoto/getKpPhotoList", request -> {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> advert : guideAdverts) {
                Map<String, Object> detail = new LinkedHashMap<>(advert);
                ServiceCatalogue.Service service = catalogue.get((String) advert.get("fwId"));
                if (service != null) {
                    detail.put("fwName", service.fwmc);
                    detail.put("bsdtBmfwVo", service);
                }
                details.add(detail);
            }
            return GatewayReply.ok(map("details", details));
        });
        routes.on("/feature/querySwitch", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            return GatewayReply.ok("1".equals(account.extra.getOrDefault("recommendSwitch", "1")));
        });
        routes.on("/feature/setSwitch", request -> {
            Accounts.Account account = accounts.byToken(request.param("token"));
            if (account == null) {
                return signedOut();
            }
            String state = request.param("state", "");
            if (!"1".equals(state) && !"0".equals(state)) {
                return GatewayReply.fail("400", "参数有误：state");
            }
            account.extra.put("recommendSwitch", state);
            return GatewayReply.ok(true);
        });
        routes.on("/feature/findCheckbox", request -> {
            List<Map<String, Object>> reasons = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("id", i == REASONS.length - 1 ? "999" : String.valueOf(i + 1));
                reason.put("messageText", REASONS[i]);
                reason.put("checked", false);
                reasons.add(reason);
            }
            return GatewayReply.ok(reasons);
        });
        routes.on("/feature/saveFeedback", request -> saveFeedback(accounts, request));
    }

    private GatewayReply saveFeedback(Accounts accounts, GatewayRequest request) {
        Accounts.Account account = accounts.byToken(request.param("token"));
        if (account == null) {
            return signedOut();
        }
        feedback.add(account.userId + ": " + request.param("ids", "") + " | " + request.param("content", ""));
        return GatewayReply.ok(null);
    }

    private static GatewayReply signedOut() {
        return GatewayReply.fail("403", "登录已失效，请重新登录");
    }
}
