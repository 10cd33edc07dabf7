/*
 * Stand-in for the app's gateway server: the dictionary area (/tbsdtDict/...), see GatewayServer.
 */
package standin.gateway.handlers;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dictionary paths. The privacy agreement has a current version, the handler's own state (a test
 * changes it with setPrivacyAgreementVersion).
 * <p>
 * GET /tbsdtDict/queryPrivacyAgreementVersion?version=V answers data
 * {@code {"hasUpdate":"1"|"0","currentVersion":C}}: "1" when C is newer than the version the app
 * holds, V (numbers compared as numbers). A request without a version is refused with errCode "400".
 */
public class TbsdtDictHandler implements GatewayHandler {

    /**
     * The version reported before a test sets one.
     */
    public static final String DEFAULT_PRIVACY_VERSION = "100001";

    private volatile String privacyAgreementVersion = DEFAULT_PRIVACY_VERSION;

    public String getPrivacyAgreementVersion() {
        return privacyAgreementVersion;
    }

    public void setPrivacyAgreementVersion(String version) {
        this.privacyAgreementVersion = version;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/tbsdtDict/queryPrivacyAgreementVersion", request -> {
            String held = request.param("version");
            if (held == null || held.trim().isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：version");
            }
            String current = privacyAgreementVersion;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("hasUpdate", isNewer(current, held.trim()) ? "1" : "0");
            data.put("currentVersion", current);
            return GatewayReply.ok(data);
        });
    }

    private static boolean isNewer(String current, String held) {
        try {
            return Long.parseLong(current) > Long.parseLong(held);
        } catch (NumberFormatException e) {
            return !current.equals(held);
        }
    }
}
