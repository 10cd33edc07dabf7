/*
 * Stand-in for the app's gateway server: the services that H5 pages open by id through the mPaaS and Hydra
 * CustomJumpPlugin (see GatewayServer).
 */
package standin.gateway.handlers;

import standin.gateway.GatewayHandler;
import standin.gateway.GatewayReply;
import standin.gateway.GatewayRoutes;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services of the health code (Ankang code) area, which its pages open by id; a test adds them with
 * {@link #addAkmService}.
 * <p>
 * POST /akmSjUser/recommensvc/getRecommendServiceById id: a list holding the service of that id, in the JSON shape
 * of the app's MiddleInfo.RowsBean. An unknown id gets errCode "404", a request without an id errCode "400".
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
    }

    private final Map<String, AkmService> akmServices = new ConcurrentHashMap<>();

    /** Adds a service that opens the native screen nativePage. */
    public AkmService addAkmService(String id, String name, String nativePage) {
        AkmService service = new AkmService();
        service.finalId = id;
        service.fwmc = name;
        service.nativePage = nativePage;
        akmServices.put(id, service);
        return service;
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
            return GatewayReply.ok(Collections.singletonList(service));
        });
    }
}
