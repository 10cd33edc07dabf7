/*
 * Stand-in for the app's gateway server: the services that H5 pages open by id through the mPaaS and Hydra
 * CustomJumpPlugin, the packages of the partner apps such a service names, and the authorisations those pages ask the
 * user to confirm (see GatewayServer).
 */
package standin.gateway.handlers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services of the health code (Ankang code) area, which its pages open by id; a test adds them with
 * {@link #addAkmService}, or {@link #addPartnerApp} for a service of a partner app that the user installs.
 * <p>
 * POST /akmSjUser/recommensvc/getRecommendServiceById id: a list holding the service of that id, in the JSON shape
 * of the app's MiddleInfo.RowsBean; a partner app's service names its package's address on this server
 * (nativeDownloadUrl). An unknown id gets errCode "404", a request without an id errCode "400".
 * <p>
 * GET /akm/app/download package: the installation package of that partner app ({@link #partnerPackage}); an unknown
 * package gets errCode "404".
 * <p>
 * The authorisations a health-code page asks for (a test adds them with {@link #addAuthorization}):
 * POST /prov-city-rest/authorization/getAuthorizationInfo authToken: the fields asked for, [{"filedName":..}];
 * POST /prov-city-rest/authorization/passOrReject requestInfo {"authToken":..,"authResult":"2" (pass) or "3"
 * (reject)}: keeps the user's answer and returns it, {"authResult":..}. An unknown token gets errCode "404".
 */
public class H5ServiceHandler implements GatewayHandler {

    /** One health-code service, in the JSON shape of MiddleInfo.RowsBean (the fields are sent by their names). */
    public static final class AkmService {
        public String finalId;
        public String fwmc;
        /** The screen that opens the service (a class name), or null for a web service at fwdz. */
        public String nativePage;
        public String fwdz;
        public String dzsbkId;
        public String isLogin = "0";
        public String userType = "0";
        /** A partner app's package name, the file name its package is saved as, and the address it is fetched from. */
        public String nativePackage;
        public String nativeName;
        public String nativeDownloadUrl;
    }

    private final Map<String, AkmService> akmServices = new ConcurrentHashMap<>();
    private final Map<String, List<String>> authorizationFields = new ConcurrentHashMap<>();
    private final Map<String, String> authorizationAnswers = new ConcurrentHashMap<>();

    /** Adds an authorisation that asks for the given fields of the user under authToken. */
    public void addAuthorization(String authToken, String... fields) {
        authorizationFields.put(authToken, Arrays.asList(fields));
    }

    /** The user's answer to the authorisation of authToken ("2" pass, "3" reject), or null. */
    public String authorizationAnswer(String authToken) {
        return authorizationAnswers.get(authToken);
    }

    /** Adds a service that opens the native screen nativePage. */
    public AkmService addAkmService(String id, String name, String nativePage) {
        AkmService service = new AkmService();
        service.finalId = id;
        service.fwmc = name;
        service.nativePage = nativePage;
        akmServices.put(id, service);
        return service;
    }

    /** Adds a service of the partner app nativePackage, whose screen nativePage opens once the app is installed. */
    public AkmService addPartnerApp(String id, String name, String nativePackage, String nativePage) {
        AkmService service = addAkmService(id, name, nativePage);
        service.nativePackage = nativePackage;
        service.nativeName = nativePackage + ".apk";
        return service;
    }

    /**
     * The installation package of a partner app that a service names, or null: the stand-in's own bytes (not an
     * installable archive).
     */
    public byte[] partnerPackage(String nativePackage) {
        for (AkmService service : akmServices.values()) {
            if (nativePackage != null && nativePackage.equals(service.nativePackage)) {
                return ("partner app " + nativePackage).getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public void routes(GatewayRoutes routes) {
        routes.on("/akmSjUser/recommensvc/getRecommendServiceById", request -> {
            String id = request.param("id");
            if (id == null || id.trim().isEmpty()) {
                return GatewayReply.fail("400", "缺少参数：id");
            }
            AkmService service = akmServices.get(id.trim());
            if (service == null) {
                return GatewayReply.fail("404", "服务不存在");
            }
            if (service.nativePackage != null) {
                service.nativeDownloadUrl = "http://" + request.header("host") + "/akm/app/download?package="
                        + service.nativePackage;
            }
            return GatewayReply.ok(Collections.singletonList(service));
        });
        routes.on("/akm/app/download", request -> {
            byte[] apk = partnerPackage(request.param("package"));
            if (apk == null) {
                return GatewayReply.fail("404", "安装包不存在").status(404);
            }
            return GatewayReply.bytes(apk, "application/vnd.android.package-archive");
        });
        routes.on("/prov-city-rest/authorization/getAuthorizationInfo", request -> {
            List<String> fields = authorizationFields.get(request.param("authToken", ""));
            if (fields == null) {
                return GatewayReply.fail("404", "授权信息不存在");
            }
            List<Map<String, String>> data = new ArrayList<>();
            for (String field : fields) {
                data.add(Collections.singletonMap("filedName", field));
            }
            return GatewayReply.ok(data);
        });
        routes.on("/prov-city-rest/authorization/passOrReject", request -> {
            JsonObject info;
            try {
                info = JsonParser.parseString(request.param("requestInfo", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return GatewayReply.fail("400", "缺少参数：requestInfo");
            }
            String token = info.has("authToken") ? info.get("authToken").getAsString() : "";
            String answer = info.has("authResult") ? info.get("authResult").getAsString() : "";
            if (!authorizationFields.containsKey(token)) {
                return GatewayReply.fail("404", "授权信息不存在");
            }
            authorizationAnswers.put(token, answer);
            return GatewayReply.ok(Collections.singletonMap("authResult", answer));
        });
    }
}
